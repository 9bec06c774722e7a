/*
 * Groups the translations for one assessment id, either parsed from JSON or loaded lazily from a
 * greenDAO session once attached. fromJson copies the group's assessment_id into each translation
 * object before parsing it, and getTranslationForLocale picks among the translations by the
 * signed-in user's language.
 */
package app.model3;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;
import app.util3.LogUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentFilterDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeGroup implements Serializable {
    private Long assessmentId;
    private transient DaoSession daoSession;
    private transient AssessmentFilterDao filterDao;
    /**
     * Raw List; getTranslationForLocale casts it to an ArrayList of BadgeTranslation, so whatever
     * is stored here must be exactly that.
     */
    private List translations;

    public BadgeGroup(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public static BadgeGroup fromJson(JSONObject badgeGroupJSONObject) throws ModelCastException {
        try {
            JSONArray transArray = badgeGroupJSONObject.getJSONArray("translations");
            ArrayList translations = new ArrayList();
            for (int i = 0; i < transArray.length(); i++) {
                // Mutates the incoming JSON: each translation object gains the group's
                // assessment_id, which BadgeTranslation.fromJson reads as a required key.
                transArray.getJSONObject(i).put("assessment_id", badgeGroupJSONObject.getLong("assessment_id"));
                translations.add(BadgeTranslation.fromJson(transArray.getJSONObject(i)));
            }

            // Built only after every translation has parsed; a JSONException, such as a missing
            // translations array, becomes a ModelCastException, while one thrown by
            // BadgeTranslation.fromJson passes through unchanged.
            BadgeGroup group = new BadgeGroup(badgeGroupJSONObject.getLong("assessment_id"));
            group.translations = translations;
            return group;
        } catch (JSONException ex) {
            throw new ModelCastException(ex.getMessage());
        }

    }

    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        filterDao = daoSession != null ? daoSession.getAssessmentFilterDao() : null;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List getTranslations() {
        // Double-checked lazy load: the query runs outside the lock, so two threads may both
        // query, but only the first result is kept.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List translationsNew = daoSession.getAssessmentFilterTranslationDao().queryTranslations(assessmentId);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public BadgeTranslation getTranslationForLocale(Context context) {
        /*
        Return the translation that matches the User's language, else the default one.
         */
        List translations = getTranslations();
        ArrayList<BadgeTranslation> badgeTranslations = (ArrayList<BadgeTranslation>) translations;
        if (badgeTranslations.isEmpty()) {
            LogUtils.logMessage("badgeTranslations.isEmpty for group ID " + assessmentId);
        }
        // Requires an Application context that is a BaseApplication with a user profile; languages
        // are compared case-insensitively.
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        BadgeTranslation defaultTrans = null;
        // The first language match returns at once; otherwise the last default-flagged translation
        // seen wins. E.g. user language en with fr(default), EN returns EN; with fr(default),
        // de(default) it returns de.
        for (BadgeTranslation trans : badgeTranslations) {
            if (trans.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return trans;
            } else if (trans.isDefaultTranslation()) {
                defaultTrans = trans;
            }
        }
        if (defaultTrans == null) {
            LogUtils.logMessage("defaultTranslation is null for badge ID " + assessmentId);
        }
        // Null when nothing matches and no translation is default, which includes an empty list.
        return defaultTrans;
    }
}
