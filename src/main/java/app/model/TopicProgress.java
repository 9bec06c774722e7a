/*
 * Tracks progress on one topic: when it was last answered, when it was mastered, and its
 * translations. fromJsonArray builds a list from a JSON array and fills translations eagerly. An
 * instance from the DAO instead gets them lazily through getTranslations, which needs
 * attachSession to have been called with a session.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.TopicProgressDao;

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

public class TopicProgress implements Serializable {
    /** Used to resolve relations */
    private transient DaoSession session;

    /**
     * Both DAO references are transient, so after deserialization they are null. getTranslations
     * then throws if translations was not already loaded.
     */
    private transient TopicProgressDao dao;
    private Date lastResponseAt;
    private Date masteredAt;

    private Long topicId;

    /**
     * A null value means "not loaded yet" and makes getTranslations query the database.
     */
    private List translations;

    /**
     * Translations are left null, so they will be loaded lazily.
     */
    public TopicProgress(Long topicId, Date lastResponseAt, Date masteredAt) {
        this.topicId = topicId;
        this.lastResponseAt = lastResponseAt;
        this.masteredAt = masteredAt;

    }

    public TopicProgress() {

    }

    /**
     * Keys topic_id, last_response_at, mastered_at and translations are required. A JSON error
     * is logged and, like any other failure, becomes ModelCastException.
     */
    public static List fromJsonArray(JSONArray topicProgressArray) throws ModelCastException {
        List topicProgressArrayList = new ArrayList();
        try {
            for (int i = 0; i < topicProgressArray.length(); i++) {
                JSONObject jsonObject = topicProgressArray.getJSONObject(i);
                JSONArray translationArray = jsonObject.getJSONArray("translations");
                TopicProgress topicProgress = new TopicProgress();
                topicProgress.setTopicId(jsonObject.getLong("topic_id"));
                topicProgress.setLastResponseAt(AppHelper.parseDate(jsonObject.getString("last_response_at")));
                topicProgress.setMasteredAt(AppHelper.parseDate(jsonObject.getString("mastered_at")));
                // The list is created only on the first translation. An empty "translations" array
                // therefore leaves it null, and getTranslations later queries the database, or
                // throws if no session is attached.
                List topicTranslationArrayList = null;
                for (int j = 0; j < translationArray.length(); j++) {
                    if (topicTranslationArrayList == null) {
                        topicTranslationArrayList = new ArrayList();
                    }
                    JSONObject TopicTranslationObject = translationArray.getJSONObject(j);
                    // The parent topic_id is written into each translation object because
                    // Translation.fromJson requires that key. This modifies the caller's JSON.
                    TopicTranslationObject.put("topic_id",jsonObject.getLong("topic_id"));
                    topicTranslationArrayList.add(Translation.fromJson(TopicTranslationObject));
                }
                topicProgress.translations = topicTranslationArrayList;
                topicProgressArrayList.add(topicProgress);
            }
        } catch (JSONException e) {
            LogUtils.logMessage(e.getMessage());
            throw new ModelCastException(e.getMessage());
        } catch (Exception e) {
            throw new ModelCastException(e.getMessage());
        }
        return topicProgressArrayList;

    }

    /**
     * Passing null detaches the entity by clearing both the session and the dao.
     */
    public void attachSession(DaoSession daoSession) {
        this.session = daoSession;
        dao = daoSession != null ? daoSession.getTopicProgressDao() : null;
    }

    public Date getLastResponseAt() {
        return lastResponseAt;
    }

    public Date getMasteredAt() {
        return masteredAt;
    }

    public Long getTopicId() {
        return topicId;
    }

    /**
     * Double-checked loading: the query runs outside the lock, so two threads can both query, but
     * only the first result stored is kept and returned to both.
     */
    public List getTranslations() {
        if (translations == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List translationsNew = session.getTopicTranslationDao().queryByTopicId(topicId);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }

        return translations;
    }
    public void setLastResponseAt(Date lastResponseAt) {
        this.lastResponseAt = lastResponseAt;
    }

    public void setMasteredAt(Date masteredAt) {
        this.masteredAt = masteredAt;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

}
