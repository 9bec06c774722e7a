/*
 * Models one assessment result: its id, pass flag, completion time and translations. It is built
 * either from a server JSON array or, when loaded through greenDAO, from the database.
 * fromJsonArray fills the translations list eagerly. Otherwise getTranslations fetches it lazily
 * through the DaoSession passed to attachDaoSession, so a database-loaded instance must be
 * attached before that getter is called.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentProgressDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dao.DaoSession;
import app.model2.AssessmentTranslation;
import app.util3.AppHelper;
import app.util3.LogUtils;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentProgress {

    private Long assessmentId;
    private boolean passed;
    private Date completedAt;
    /**
     * Null until filled by fromJsonArray or by the first getTranslations call; fromJsonArray
     * leaves it null when the JSON translations array is empty, because the list is only created
     * inside the loop.
     */
    private List translations;

    public AssessmentProgress(Long assessmentId, boolean passed, Date completedAt) {
        this.assessmentId = assessmentId;
        this.passed = passed;
        this.completedAt = completedAt;
    }

    public AssessmentProgress() {
    }

    /**
     * Parses the elements in order. On a JSONException the loop stops, the message is logged and
     * the entries parsed so far are returned; any other exception is rethrown as
     * ModelCastException. An empty array yields an empty list.
     */
    public static List fromJsonArray(JSONArray jsonArray) throws ModelCastException {
        List assessmentProgresses = new ArrayList();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray assessmentTranslationArray = jsonObject.getJSONArray("translations");
                List assessmentTranslations = null;

                AssessmentProgress assessProgress = new AssessmentProgress();
                assessProgress.setAssessmentId(jsonObject.getLong("assessment_id"));
                assessProgress.setCompletedAt(AppHelper.parseDate(jsonObject.getString("completed_at")));
                assessProgress.setPassed(jsonObject.getBoolean("passed"));

                for (int j = 0; j < assessmentTranslationArray.length(); j++){
                    if (assessmentTranslations == null) {
                        assessmentTranslations = new ArrayList();
                    }
                    JSONObject assessmentTranslationObj = assessmentTranslationArray.getJSONObject(j);
                    // Copies the parent's id into each translation object, changing the caller's
                    // JSON, so that AssessmentTranslation.fromJson can read it.
                    assessmentTranslationObj.put("assessment_id", jsonObject.getLong("assessment_id"));
                    assessmentTranslations.add(AssessmentTranslation.fromJson(assessmentTranslationObj));
                }
                assessProgress.translations = assessmentTranslations;
                assessmentProgresses.add(assessProgress);
            }
        } catch (JSONException exception) {
            LogUtils.logMessage(exception.getMessage());
        } catch (Exception e) {
            throw new ModelCastException(e.getMessage());
        }
        return assessmentProgresses;

    }

    private transient DaoSession daoSession;
    private transient AssessmentProgressDao myDao;

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also sets myDao to null.
        myDao = daoSession != null ? daoSession.getAssessmentProgressDao() : null;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    public List getTranslations() {
        if (translations == null) {
            // Throws DaoException only when no list is held and no session is attached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the check inside
            // keeps only the first result that was stored.
            List newTranslations = daoSession.getAssessmentTranslationDao().findByAssessmentId(assessmentId);
            synchronized (this) {
                if (translations == null) {
                    translations = newTranslations;
                }
            }
        }
        return translations;
    }

    public Date getCompletedAt() {
        return completedAt;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setAssessmentId(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setCompletedAt(Date completedAt) {
        this.completedAt = completedAt;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
