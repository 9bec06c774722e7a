/*
 * Entity for a poll or survey as greenDAO stores it, built either through the full constructor or
 * from server JSON through fromJson. fromJson turns missing optional fields into null dates, null
 * counts and default colours, and it fills the translations at once. An entity loaded from the
 * database fills its translations on the first getTranslations call through its DaoSession.
 * __setDaoSession attaches the entity; update and that lazy load both need it. The status helpers
 * work from respondedAt and validUntil, and isClosed compares validUntil with the current time.
 */
package models;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;
import app.util3.AppHelper;
import app.util3.LogUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.PollsDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A poll or survey (type POLL or SURVEY), stored in POLLS. Its titles are in POLL_TRANSLATION,
 * keyed by the poll id.
 */
public class Poll implements Serializable {

    /**
     * Written in the same form optColor leaves parsed colours in, six hex digits with no '#', so
     * readers can treat both alike.
     */
    public static final String DEFAULT_PRIMARY_COLOR = "1E88E5";
    public static final String DEFAULT_SECONDARY_COLOR = "BBDEFB";
    public static final String DEFAULT_TERTIARY_COLOR = "0D47A1";
    public static final String DEFAULT_BACKGROUND_COLOR = "FFFFFF";
    public static final String DEFAULT_GRADIENT_START = "FFFFFF";
    public static final String DEFAULT_GRADIENT_END = "E3F2FD";

    /**
     * The server's poll_id; getTranslations queries the translation table with it.
     */
    private Long id;
    private String type;
    private String status;
    private Date validFrom;
    private Date validUntil;
    private Date createdAt;
    /**
     * Set by fromJson when either the caller passes history or the JSON's own history flag is
     * true.
     */
    private boolean history;
    private Date respondedAt;
    /**
     * Null when the JSON had no counter object; 0 when the counter object lacked the field,
     * because optInt then returns 0. responseTotal follows the same rule.
     */
    private Integer questionCount;
    private Integer responseTotal;
    private boolean awardPoints;
    private Date visibleSince;
    private boolean path;
    private int totalPoints;
    private boolean reportable;
    /**
     * fromJson always passes false here; only setAvailable changes it afterwards.
     */
    private boolean available;
    private String primaryColor;
    private String secondaryColor;
    private String tertiaryColor;
    private String backgroundColor;
    private String gradientStart;
    private String gradientEnd;

    /**
     * Null means not loaded yet; fromJson fills it directly, and getTranslations loads it from the
     * database otherwise.
     */
    private List<PollTranslation> translations;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PollsDao myDao;

    public Poll() {
    }

    public Poll(Long id, String type, String status, Date validFrom, Date validUntil, Date createdAt, boolean history,
                Date respondedAt, Integer questionCount, Integer responseTotal, boolean awardPoints, Date visibleSince,
                boolean path, int totalPoints, boolean reportable, boolean available, String primaryColor,
                String secondaryColor, String tertiaryColor, String backgroundColor, String gradientStart,
                String gradientEnd) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.createdAt = createdAt;
        this.history = history;
        this.respondedAt = respondedAt;
        this.questionCount = questionCount;
        this.responseTotal = responseTotal;
        this.awardPoints = awardPoints;
        this.visibleSince = visibleSince;
        this.path = path;
        this.totalPoints = totalPoints;
        this.reportable = reportable;
        this.available = available;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.backgroundColor = backgroundColor;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
    }

    /**
     * Parses a poll of the opinions list or a path relation. poll_id, type and translations are
     * required; the "counter" object gives the question and response counts, and submitted_at the
     * time the user responded. The card colours are hex values without '#'; a missing one takes the
     * default of its DEFAULT_* constant.
     */
    public static Poll fromJson(JSONObject json, boolean history) throws ModelCastException {
        try {
            // getLong throws JSONException when poll_id is missing or not a number, and the catch
            // below turns that into a ModelCastException.
            long pollId = json.getLong("poll_id");
            // optJSONObject gives null when counter is missing or is not an object, which leaves
            // both counts null.
            JSONObject counter = json.optJSONObject("counter");
            // For example, fromJson(json, false) with "history": true in the JSON still builds a
            // history poll, because the two flags are OR-ed.
            Poll poll = new Poll(pollId,
                    json.getString("type"),
                    json.optString("status", null),
                    AppHelper.parseDate(optString(json, "valid_from")),
                    AppHelper.parseDate(optString(json, "valid_until")),
                    AppHelper.parseDate(optString(json, "created_at")),
                    history || json.optBoolean("history"),
                    AppHelper.parseDate(optString(json, "submitted_at")),
                    counter != null ? counter.optInt("questions") : null,
                    counter != null ? counter.optInt("responses") : null,
                    json.optBoolean("award_points"),
                    AppHelper.parseDate(optString(json, "visible_since")),
                    json.optBoolean("is_path"),
                    json.optInt("total_points"),
                    json.optBoolean("reportable"),
                    false,
                    optColor(json, "primary_color", DEFAULT_PRIMARY_COLOR),
                    optColor(json, "secondary_color", DEFAULT_SECONDARY_COLOR),
                    optColor(json, "tertiary_color", DEFAULT_TERTIARY_COLOR),
                    optColor(json, "background_color", DEFAULT_BACKGROUND_COLOR),
                    optColor(json, "gradient_start", DEFAULT_GRADIENT_START),
                    optColor(json, "gradient_end", DEFAULT_GRADIENT_END));
            // getJSONArray throws when translations is missing or is not an array, so such a poll
            // is rejected as a whole.
            JSONArray translationsJson = json.getJSONArray("translations");
            List<PollTranslation> translations = new ArrayList<>();
            for (int i = 0; i < translationsJson.length(); i++) {
                // PollTranslation.fromJson requires poll_id, so the poll's id is copied in first.
                JSONObject translationJson = translationsJson.getJSONObject(i);
                // Writes into the caller's JSON object and overwrites any poll_id the translation
                // already had.
                translationJson.put("poll_id", pollId);
                translations.add(PollTranslation.fromJson(translationJson));
            }
            poll.translations = translations;
            return poll;
        } catch (JSONException e) {
            // Only JSONException is wrapped here, and the JSON error's message becomes the
            // ModelCastException's message.
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * For example, "#1E88E5" becomes "1E88E5", while null or "" gives the fallback; replace
     * removes every '#', not just a leading one.
     */
    private static String optColor(JSONObject json, String key, String fallback) {
        String color = optString(json, key);
        return color == null || color.isEmpty() ? fallback : color.replace("#", "");
    }

    /**
     * isNull is true for a missing key and for a JSON null, so both give null instead of the text
     * "null"; other values come back as their string form.
     */
    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    /** The end of the poll's validity. */
    public Date getEndDate() {
        return validUntil;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public Date getRespondedAt() {
        return respondedAt;
    }

    public void setRespondedAt(Date respondedAt) {
        this.respondedAt = respondedAt;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public Integer getResponseTotal() {
        return responseTotal;
    }

    public boolean getAwardPoints() {
        return awardPoints;
    }

    public Date getVisibleSince() {
        return visibleSince;
    }

    public boolean isPath() {
        return path;
    }

    public void setPath(boolean path) {
        this.path = path;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    /** The last day to respond: the end of the poll's validity. */
    public Date getDueDate() {
        return validUntil;
    }

    /** True once the user has responded. */
    public boolean isCompleted() {
        // fromJson fills respondedAt from submitted_at, so a parsed poll counts as completed
        // exactly when that field held a parsable date.
        return respondedAt != null;
    }

    /** True once the poll's validity has ended. */
    public boolean isClosed() {
        // Strictly before now: a validUntil of yesterday gives true, and a null validUntil gives
        // false, so a poll with no end date never closes.
        return validUntil != null && validUntil.before(new Date());
    }

    /** True when responding awards points. */
    public boolean isRewardable() {
        return awardPoints;
    }

    /** True when the results may be shown to the user after responding. */
    public boolean isReportable() {
        return reportable;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getTertiaryColor() {
        return tertiaryColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getGradientStart() {
        return gradientStart;
    }

    public String getGradientEnd() {
        return gradientEnd;
    }

    /** To-many relationship, resolved on first access. */
    public List<PollTranslation> getTranslations() {
        // The query runs outside the lock, so two threads can both query, but only the first
        // result is stored and both return it.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A poll built with a constructor and never attached has no session, so its first
                // getTranslations call throws here.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<PollTranslation> translationsNew = daoSession.getPollTranslationDao()._queryPoll_Translations(id);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    /** The translation in the user's language, else the default one; null when neither exists. */
    public PollTranslation getTranslation(Context context) {
        // Needs a signed-in session, because the language to match comes from the session's user
        // profile.
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        PollTranslation defaultTranslation = null;
        // The first language match returns at once. Otherwise the last default seen is kept; for
        // translations fr (default) and en with a user language of "EN", en is returned.
        for (PollTranslation translation : getTranslations()) {
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return translation;
            } else if (translation.isDefault()) {
                defaultTranslation = translation;
            }
        }
        if (defaultTranslation == null) {
            LogUtils.logMessage("defaultTranslation is null for poll ID " + id);
        }
        return defaultTranslation;
    }

    /** Updates this entity through its DAO. */
    public void update() {
        // Needs the entity to be attached first, through __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Called by the DAO when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears both the session and the DAO.
        myDao = daoSession != null ? daoSession.getPollsDao() : null;
    }
}
