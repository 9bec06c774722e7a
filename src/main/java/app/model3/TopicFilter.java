/*
 * Represents a topic used as a library filter, together with its per-language titles. fromJson
 * builds the filter and its translations entirely in memory, so getTranslations returns them
 * without any database access. A filter loaded from storage instead needs attach before
 * getTranslations, which queries the translation table by topic id once and caches the list.
 * getTranslation then picks the entry matching the signed-in user's language, falling back to the
 * default.
 */
package app.model3;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;
import app.util3.AppHelper;
import app.util3.LogUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.TopicFilterDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A topic offered as a library filter, stored in TOPIC_FILTER. Its titles are in
 * TOPIC_FILTER_TRANSLATION, keyed by the topic id.
 */
public class TopicFilter implements Serializable {

    private Long topicId;
    private transient DaoSession daoSession;
    private transient TopicFilterDao filterDao;
    /**
     * Raw list of TopicFilterTranslation. It stays null until fromJson or the first
     * getTranslations call fills it.
     */
    private List translations;

    public TopicFilter(Long topicId) {
        this.topicId = topicId;
    }

    /** Reads topic_id and its translations, like BadgeGroup.fromJson; failures become ModelCastException. */
    public static TopicFilter fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            long topicId = jsonObject.getLong("topic_id");
            JSONArray transArray = jsonObject.getJSONArray("translations");
            ArrayList translations = new ArrayList();
            for (int i = 0; i < transArray.length(); i++) {
                JSONObject trans = transArray.getJSONObject(i);
                // Each translation gets the outer topicId rather than a value from its own object.
                // Title, language and default are required, while description may be null via
                // AppHelper.
                translations.add(new TopicFilterTranslation(trans.getLong("trans_id"), topicId,
                        trans.getString("title"), AppHelper.getNullableString(trans, "description"),
                        trans.getString("language"), trans.getBoolean("default")));
            }
            TopicFilter filter = new TopicFilter(topicId);
            filter.translations = translations;
            return filter;
        } catch (JSONException ex) {
            throw new ModelCastException(ex.getMessage());
        }
    }

    /** Passing a null session detaches the filter, clearing both the session and the DAO. */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        filterDao = daoSession != null ? daoSession.getTopicFilterDao() : null;
    }

    /** To-many relationship, resolved on first access. */
    public List getTranslations() {
        // Once the list is set, it is returned even when the entity is detached.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so concurrent callers may both query; only the
            // first result is kept.
            List translationsNew = daoSession.getTopicFilterTranslationDao()._queryTopicFilter_Translations(topicId);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public Long getId() {
        return topicId;
    }

    public void setId(Long topicId) {
        this.topicId = topicId;
    }

    public Long getTopicId() {
        return topicId;
    }

    /** The translation in the user's language, else the default one; null when neither exists. */
    public TopicFilterTranslation getTranslation(Context context) {
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        TopicFilterTranslation defaultTrans = null;
        // The first translation whose language matches, ignoring case, is returned at once, e.g.
        // "FR" matches a user language of "fr". With no match, the last default entry in the list
        // is used.
        for (Object o : getTranslations()) {
            TopicFilterTranslation trans = (TopicFilterTranslation) o;
            if (trans.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return trans;
            } else if (trans.isDefault()) {
                defaultTrans = trans;
            }
        }
        if (defaultTrans == null) {
            LogUtils.logMessage("defaultTranslation is null for topic ID " + topicId);
        }
        return defaultTrans;
    }
}
