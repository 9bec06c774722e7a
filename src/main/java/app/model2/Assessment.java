/*
 * Models an assessment together with the user's current attempt: pass rules, validity window,
 * answer counts, timing, points and certificate settings. fromJson builds one from a server
 * object, filling the attempt fields from its attempt block or with defaults when there is none,
 * and hands it ready-made translation and certificate lists. Instances made through the
 * constructor start with those lists null, and the getters then load them once from the
 * DaoSession, so attach must come before those getters or save are called. getDefaultTranslation
 * picks the translation for the signed-in user's language, falling back to the one marked as the
 * default locale.
 */
package app.model2;

import android.content.Context;

import app.model.Certificate;
import app.model.User;

import app.dao.DaoSession;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.LogUtils;

public class Assessment implements Serializable {
    
    /**
     * Transient, so Java serialization skips it; set by attach and needed by the lazy list
     * getters.
     */
    private transient DaoSession daoSession;
    
    /**
     * Also transient; derived from the session in attach and used by save.
     */
    private transient AssessmentDao assessmentDao;

    private Long id;

    private int maxAttempts;
    private int passCriteria;
    private boolean revealAnswers;

    /**
     * Read from the reveal_answer_criteria block, not from the attempt.
     */
    private boolean validityExpired;
    
    private String status;
    
    private int questionCount;

    private Date validFrom;
    private Date validUntil;
    private boolean passed;

    private int unanswered;
    private int correctlyAnswered;
    private int wronglyAnswered;

    private int iteration;
    private Date startTime;
    private Date endTime;
    private Date completedAt;
    
    private boolean history;

    /**
     * Null means not yet loaded; fromJson fills it, and otherwise getTranslations loads it on
     * first call.
     */
    private List<AssessmentTranslation> translations;

    /**
     * Follows the same lazy rule as translations and is loaded by getCertificates.
     */
    private List<Certificate> certificates;
    
    private String token;

    /**
     * The attempt's own reveal_answers flag, kept apart from the assessment-level revealAnswers.
     */
    private boolean attemptRevealAnswers;

    private boolean competent;

    private int filesCount;

    private int timeLimit;

    private boolean awardPoints;

    private int certificateTemplateCount;

    private String pointScheme;

    private String points;

    private boolean hideResults;

    /**
     * Read from the is_path key.
     */
    private boolean path;

    private int totalPoints;

    /**
     * Takes every scalar field in order but leaves translations and certificates null, so those
     * lists come from the session later.
     */
    public Assessment(Long id, int maxAttempts, int passCriteria, boolean revealAnswers, boolean validityExpired,
                      String status, int questionCount, Date validFrom, Date validUntil, boolean passed,
                      int unanswered, int correctlyAnswered, int wronglyAnswered, int iteration, Date startTime,
                      Date endTime, Date completedAt, boolean history, String token, boolean attemptRevealAnswers,
                      boolean competent, int filesCount, int timeLimit, boolean awardPoints, int certificateTemplateCount,
                      String pointScheme, String points, boolean hideResults, boolean path, int totalPoints) {
        this.id = id;
        this.maxAttempts = maxAttempts;
        this.passCriteria = passCriteria;
        this.revealAnswers = revealAnswers;
        this.validityExpired = validityExpired;
        this.status = status;
        this.questionCount = questionCount;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.passed = passed;
        this.unanswered = unanswered;
        this.correctlyAnswered = correctlyAnswered;
        this.wronglyAnswered = wronglyAnswered;
        this.iteration = iteration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.completedAt = completedAt;
        this.history = history;
        this.token = token;
        this.attemptRevealAnswers = attemptRevealAnswers;
        this.competent = competent;
        this.filesCount = filesCount;
        this.timeLimit = timeLimit;
        this.awardPoints = awardPoints;
        this.certificateTemplateCount = certificateTemplateCount;
        this.pointScheme = pointScheme;
        this.points = points;
        this.hideResults = hideResults;
        this.path = path;
        this.totalPoints = totalPoints;
    }

    public static Assessment fromJson(final JSONObject object) throws ModelCastException {
        // A JSONException from a required key or a bad array element is rethrown as
        // ModelCastException with the same message.
        try {
            // The opt getters return null when a block is missing, and each later read of these
            // blocks checks for that.
            final JSONObject counterObj = object.optJSONObject("counter");
            final JSONObject revealAnswerCriteriaObj = object.optJSONObject("reveal_answer_criteria");
            final JSONObject attemptObj         = object.optJSONObject("attempt");
            final JSONArray  translationsArray  = object.optJSONArray("translations");
            final JSONArray  certificatesArray  = object.optJSONArray("certificates");

            // Total points come from the attempt's points object, so they stay 0 without an
            // attempt.
            final JSONObject scoreObject = (attemptObj != null)
                    ? attemptObj.optJSONObject("points")
                    : null;

            final List<AssessmentTranslation> translations = new ArrayList<>();
            final List<Certificate>           certificates  = new ArrayList<>();

            if (translationsArray != null) {
                for (int i = 0; i < translationsArray.length(); i++) {
                    // Each translation object is given the parent's assessment_id before parsing,
                    // changing the caller's JSON in place; getLong throws, and so fromJson fails,
                    // when assessment_id is missing.
                    translationsArray.getJSONObject(i).put("assessment_id", object.getLong("assessment_id"));
                    translations.add(AssessmentTranslation.fromJson(translationsArray.getJSONObject(i)));
                }
            }

            if (certificatesArray != null) {
                for (int i = 0; i < certificatesArray.length(); i++) {
                    final JSONObject certificateObj = certificatesArray.getJSONObject(i);
                    // Certificates get the same parent id injected before they are parsed.
                    certificateObj.put("assessment_id", object.getLong("assessment_id"));
                    certificates.add(Certificate.fromJson(certificateObj));
                }
            }

            // Counters default to 0 when the counter block or the key is absent; a counter of
            // {"files":2} gives 2 files, 0 templates and 0 questions.
            final int filesCount = (counterObj != null) ? counterObj.optInt("files", 0) : 0;
            final int certificateCount = (counterObj != null) ? counterObj.optInt("certificate_templates", 0) : 0;
            final int questionCount = (counterObj != null) ? counterObj.optInt("questions", 0) : 0;

            final int totalPoints = (scoreObject != null) ? scoreObject.optInt("total_points", 0) : 0;
            
            Assessment assessment;
            
            // With an attempt block, the attempt fields come from it, and competence defaults to
            // true when its key is missing. Without one, dates and points are null, counts are 0,
            // passed is false and competent is true.
            if (attemptObj != null)
                assessment =
                    new Assessment(
                            object.getLong("assessment_id"),
                            object.optInt("max_attempts"),
                            object.optInt("pass_criteria"),
                            object.optBoolean("reveal_answers"),
                            revealAnswerCriteriaObj != null && revealAnswerCriteriaObj.optBoolean("validity_expired"),
                            object.optString("status"),
                            questionCount,
                            AppHelper.parseDate(attemptObj.optString("valid_from")),
                            AppHelper.parseDate(attemptObj.optString("valid_until")),
                            attemptObj.optBoolean("is_passed"),
                            attemptObj.optInt("unanswered"),
                            attemptObj.optInt("correctly_answered"),
                            attemptObj.optInt("wrongly_answered"),
                            attemptObj.optInt("iteration"),
                            AppHelper.parseDate(attemptObj.optString("start_time")),
                            AppHelper.parseDate(attemptObj.optString("end_time")),
                            AppHelper.parseDate(attemptObj.optString("completed_at")),
                            object.optBoolean("history", false),
                            object.optString("token", null),
                            attemptObj.optBoolean("reveal_answers"),
                            attemptObj.optBoolean("competence", true),
                            filesCount,
                            object.optInt("time_limit", 0),
                            object.optBoolean("award_points"),
                            certificateCount,
                            object.optString("point_scheme", null),
                            attemptObj.optString("points", null),
                            object.optBoolean("hide_results", false),
                            object.optBoolean("is_path", false),
                            totalPoints
                    );

            else
                assessment =
                    new Assessment(
                            object.getLong("assessment_id"),
                            object.optInt("max_attempts"),
                            object.optInt("pass_criteria"),
                            object.optBoolean("reveal_answers"),
                            revealAnswerCriteriaObj != null && revealAnswerCriteriaObj.optBoolean("validity_expired"),
                            object.optString("status"),
                            questionCount,
                            null,
                            null,
                            false,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            object.optBoolean("history", false),
                            object.optString("token", null),
                            false,
                            true,
                            filesCount,
                            object.optInt("time_limit", 0),
                            object.optBoolean("award_points"),
                            certificateCount,
                            object.optString("point_scheme", null),
                            null,
                            object.optBoolean("hide_results", false),
                            object.optBoolean("is_path", false),
                            totalPoints
                    );

            // Set directly so the getters return these lists instead of querying a session, which
            // a freshly parsed object lacks.
            assessment.translations = translations;
            assessment.certificates = certificates;

            return assessment;
            
        } catch (final JSONException e) { throw new ModelCastException(e.getMessage()); }
    }

    public String getToken() {
        return token;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    /**
     * Returns the first translation whose language equals the user's, ignoring case; otherwise the
     * last one flagged as default locale, or null. With [en as default, fr], a user language of
     * "FR" gives fr and "de" gives en.
     */
    public AssessmentTranslation getDefaultTranslation(final Context context) {
        final List<AssessmentTranslation> assessmentTranslations = getTranslations();

        // An empty list is only logged; the loop then finds nothing, and null is returned.
        if (assessmentTranslations.isEmpty())
            LogUtils.logMessage("assessmentTranslations.isEmpty for assessment ID " + id);

        // Casts the application object to BaseApplication and reads the user profile from its
        // session.
        final User user =
                ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        AssessmentTranslation defaultTranslation = null;

        for (int i=0; i<assessmentTranslations.size(); i++) {
            final AssessmentTranslation translation = assessmentTranslations.get(i);
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return translation;
            } else if (translation.isDefaultLocale()) {
                defaultTranslation = translation;
            }
        }

        if (defaultTranslation == null)
            LogUtils.logMessage("defaultTranslation is null for topic ID " + id);

        return defaultTranslation;
    }

    /** To-many relationship, resolved on first access. */
    public List<AssessmentTranslation> getTranslations() {
        // Loads outside the lock, then stores under it only if the field is still null, so
        // concurrent first callers share one list even though the query may run more than once.
        // Throws when the object is not attached and the list is not yet loaded.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            final List<AssessmentTranslation> translationsNew = daoSession.getAssessmentTranslationDao()
                    .findByAssessmentId(id);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }
    
    public int getUnanswered() {
        return unanswered;
    }
    
    public Date getValidFrom() {
        return validFrom;
    }
    
    public Date getValidUntil() {
        return validUntil;
    }
    
    public int getWronglyAnswered() {
        return wronglyAnswered;
    }
    
    public boolean isCompetent() {
        return competent;
    }
    
    /**
     * These setters change the object in memory only; save writes it through the attached DAO.
     */
    public void setAttemptRevealAnswers(boolean attemptRevealAnswers) {
        this.attemptRevealAnswers = attemptRevealAnswers;
    }
    
    public void setCompletedAt(Date completedAt) {
        this.completedAt = completedAt;
    }
    
    public void setCorrectlyAnswered(int correctlyAnswered) {
        this.correctlyAnswered = correctlyAnswered;
    }
    
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    
    public void setHistory(boolean history) {
        this.history = history;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public void setPassed(boolean passed) {
        this.passed = passed;
    }
    
    public void setPath(boolean path) {
        this.path = path;
    }
    
    public void setIteration(int iteration) {
        this.iteration = iteration;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public void setUnanswered(int unanswered) {
        this.unanswered = unanswered;
    }
    
    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }
    
    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }
    
    public void setWronglyAnswered(int wronglyAnswered) {
        this.wronglyAnswered = wronglyAnswered;
    }
    
    /**
     * Passing null detaches the object, after which save and the unloaded list getters throw.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        assessmentDao = daoSession != null ? daoSession.getAssessmentDao() : null;
    }
    
    public Long getId() {
        return id;
    }
    
    /**
     * Requires an earlier attach with a non-null session.
     */
    public void save() {
        if (assessmentDao == null)
            throw new DaoException("Entity is detached from DAO context");
        assessmentDao.update(this);
    }
    
    public boolean isAttemptRevealAnswers() {
        return attemptRevealAnswers;
    }
    
    public boolean isAwardPoints() {
        return awardPoints;
    }

    public int getCertificateTemplateCount() {
        return certificateTemplateCount;
    }

    /**
     * Uses the same load-once pattern as getTranslations, reading certificates by this
     * assessment's id.
     */
    public List<Certificate> getCertificates() {
        if (certificates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            final List<Certificate> certificateNew =
                    daoSession.getAssessmentCertificateDao().findByAssessmentId(id);
            synchronized (this) {
                if(certificates == null) {
                    certificates = certificateNew;
                }
            }
        }
        return certificates;
    }

    /**
     * Returns the same value as isCompetent.
     */
    public boolean hasCompetence() {
        return competent;
    }
    
    public Date getCompletedAt() {
        return completedAt;
    }
    
    public int getCorrectlyAnswered() {
        return correctlyAnswered;
    }
    
    public Date getEndTime() {
        return endTime;
    }

    public boolean isHideResults() {
        return hideResults;
    }
    
    public boolean isHistory() {
        return history;
    }

    public boolean isPassed() {
        return passed;
    }
    
    public boolean isPath() {
        return path;
    }
    
    public int getIteration() {
        return iteration;
    }
    
    public int getMaxAttempts() {
        return maxAttempts;
    }
    
    public int getPassCriteria() {
        return passCriteria;
    }
    
    public String getPointScheme() {
        return pointScheme;
    }
    
    public String getPoints() {
        return points;
    }
    
    public int getQuestionCount() {
        return questionCount;
    }
    
    public boolean isValidityExpired() {
        return validityExpired;
    }
    
    public boolean isRevealAnswers() {
        return revealAnswers;
    }
    
    public Date getStartTime() {
        return startTime;
    }
    
    public String getStatus() {
        return status;
    }
    
    public int getTimeLimit() {
        return timeLimit;
    }
}
