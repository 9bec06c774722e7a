/*
 * Holds a badge's type, category, icons, position, counter, viewed flag and last-received time,
 * together with its translations. The object can be built in two ways. fromJson fills the
 * translations eagerly from the server JSON. When the DAO layer attaches a DaoSession through
 * __setDaoSession, the translations are loaded lazily by badge id on first access instead.
 * getTranslation picks the translation in the current user's language, and update writes the
 * changed state back through the attached BadgeDao.
 */
package app.model;

import android.content.Context;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.BadgeDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;
import app.util3.LogUtils;

public class Badge implements Serializable {

    private long id;
    private String type;
    private String category;
    private String icon;
    private String invertIcon;
    private int position;
    private int counter;
    private boolean viewed;
    private Date lastReceivedAt;

    /**
     * This field is null until fromJson sets it or getTranslations loads it from the session. Once
     * set, it is never reloaded.
     */
    private List<BadgeTranslation> translations;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BadgeDao dao;

    public Badge(long id, String type, String category, String icon, String invertIcon, int position, int counter, boolean viewed, Date lastReceivedAt) {
        this.id = id;
        this.type = type;
        this.category = category;
        this.icon = icon;
        this.invertIcon = invertIcon;
        this.position = position;
        this.counter = counter;
        this.viewed = viewed;
        this.lastReceivedAt = lastReceivedAt;
    }

    /**
     * Before parsing, each translation object is given the badge's badge_id, because
     * BadgeTranslation.fromJson reads that key with a strict getter. This also changes the
     * caller's JSON in place. Any JSONException, including one from a translation, becomes a
     * ModelCastException.
     */
    public static Badge fromJson(JSONObject json) throws ModelCastException {
        Badge badge;
        try {
            JSONArray jsonArrayTranslations = json.getJSONArray("translations");

            List<BadgeTranslation> badgeTranslations = new ArrayList<>();

            for (int i = 0; i < jsonArrayTranslations.length(); i++) {
                jsonArrayTranslations.getJSONObject(i).put("badge_id", json.getLong("badge_id"));
                BadgeTranslation badgeTranslation = BadgeTranslation.fromJson(jsonArrayTranslations.getJSONObject(i));
                badgeTranslations.add(badgeTranslation);
            }

            Date lastReceivedAt = null;

            // last_received_at may be missing or JSON null; in either case the date stays null.
            if (json.has("last_received_at") && !json.isNull("last_received_at")) {
                lastReceivedAt = AppHelper.parseDate(json.getString("last_received_at"));
            }

            badge = new Badge(json.getLong("badge_id"), json.getString("type"), json.getString("category"),
                    json.getString("icon"), json.getString("invert_icon"), json.getInt("position"),
                    json.getInt("counter"), json.getBoolean("is_viewed"), lastReceivedAt);

            badge.translations = badgeTranslations;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

        return badge;
    }

    /**
     * Passing null detaches the entity: both the session and the DAO are cleared, so a later lazy
     * load or update throws DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getBadgeDao() : null;
    }

    /**
     * The list is queried outside the lock and assigned inside it only if no other thread has
     * already set it. Two racing callers may both query, but they end up sharing the first list
     * that gets stored.
     */
    public List<BadgeTranslation> getTranslations() {
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BadgeTranslation> translationsNew = daoSession.getBadgeTranslationDao().queryByBadgeId(id);
            synchronized (this) {
                if(translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public String getCategory() {
        return category;
    }

    public int getCounter() {
        return counter;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getInvertIcon() {
        return invertIcon;
    }

    public boolean isViewed() {
        return viewed;
    }

    public Date getLastReceivedAt() {
        // Returns a copy of the date so the stored value cannot be changed through the result.
        return lastReceivedAt == null ? null : new Date(lastReceivedAt.getTime());
    }

    public int getPosition() {
        return position;
    }

    /** Returns the translation in the user's language, else the default translation. */
    public BadgeTranslation getTranslation(Context context) {
        // Throws DaoException when the translations were never set and no session is attached.
        List<BadgeTranslation> badgeTranslations = getTranslations();
        BadgeTranslation badgeTranslation = null;

        if (badgeTranslations.size() == 0)
            LogUtils.logMessage("badgeTranslations.isEmpty for group ID " + id);

        // The current user's profile is looked up through the application's user session. The
        // context must therefore belong to an app whose application object is a BaseApplication.
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();

        // The first translation whose language matches the user's language, ignoring case, is
        // returned at once. Otherwise the last default translation seen is kept. For example, with
        // translations [en default, fr] and user language de, the en translation is returned; if
        // no translation is a default, the result is null.
        for (BadgeTranslation translation : badgeTranslations) {
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage()))
                return translation;
            else if(translation.isDefaultTranslation())
                badgeTranslation = translation;
        }

        if(badgeTranslation == null)
            LogUtils.logMessage("defaultTranslation is null for " +
                    "badge ID " + id);

        return badgeTranslation;
    }

    public String getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    /**
     * Writes this entity's state back through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }
}
