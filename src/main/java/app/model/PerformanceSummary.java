/*
 * Aggregates assessment statistics over a period: counts, answer percentages and the
 * per-assessment progress list. fromJson fills every field except id from server JSON and parses
 * the assessments array through AssessmentProgress.fromJsonArray. For instances loaded by
 * greenDAO, getAssessments fetches that list lazily by id through the DaoSession given to
 * attachDaoSession.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentInsightsDao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.dao.DaoSession;
import app.util3.AppHelper;

import lombok.SneakyThrows;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class PerformanceSummary implements Serializable {

    /**
     * Package-private and left null by fromJson; getAssessments passes it to findByProgressId when
     * the list must be loaded.
     */
    Long id;
    private String period;
    private String interval;
    private Date startDate;
    private Date endDate;
    private int totalAssessments;
    private int completedAssessments;
    private int attemptedAssessments;
    private int attemptedQuestions;
    /**
     * Stored exactly as parsed, with no range check here.
     */
    private double correctPercentage;
    private double wrongPercentage;
    private double unansweredPercentage;
    /**
     * Public and settable from outside. fromJson always sets it to a non-null list, so lazy
     * loading applies only to instances built some other way.
     */
    public List assessments;

    public PerformanceSummary(Long id, String period, String interval, Date startDate, Date endDate,
            int totalAssessments, int completedAssessments, int attemptedAssessments,
            int attemptedQuestions, double correctPercentage, double wrongPercentage,
            double unansweredPercentage) {
        this.id = id;
        this.period = period;
        this.interval = interval;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalAssessments = totalAssessments;
        this.completedAssessments = completedAssessments;
        this.attemptedAssessments = attemptedAssessments;
        this.attemptedQuestions = attemptedQuestions;
        this.correctPercentage = correctPercentage;
        this.wrongPercentage = wrongPercentage;
        this.unansweredPercentage = unansweredPercentage;
    }

    /**
     * Used by fromJson, which then fills the fields through the setters.
     */
    public PerformanceSummary() {
    }

    /**
     * SneakyThrows lets checked exceptions leave without a throws clause, so callers of fromJson
     * are not made to declare ModelCastException.
     */
    @SneakyThrows
    public static PerformanceSummary fromJson(JSONObject object) {
        PerformanceSummary summary = new PerformanceSummary();
        // Every key is required. Any exception in the block, including ModelCastException from the
        // nested parse, is rethrown as a new ModelCastException carrying only the message.
        try {
            summary.setPeriod(object.getString("period"));
            summary.setInterval(object.getString("interval"));
            summary.setStartDate(AppHelper.parseDate(object.getString("start_date")));
            summary.setEndDate(AppHelper.parseDate(object.getString("end_date")));
            summary.setTotalAssessments(object.getInt("total_assessments"));
            summary.setCompletedAssessments(object.getInt("completed_assessments"));
            summary.setAttemptedAssessments(object.getInt("attempted_assessments"));
            summary.setAttemptedQuestions(object.getInt("attempted_questions"));
            summary.setCorrectPercentage(object.getDouble("correct_percentage"));
            summary.setWrongPercentage(object.getDouble("wrong_percentage"));
            summary.setUnansweredPercentage(object.getDouble("unanswered_percentage"));
            // Because fromJsonArray logs and stops on a JSONException, a malformed assessment
            // entry leaves this list holding only the entries before it instead of failing the
            // summary.
            summary.assessments = app.model.AssessmentProgress.fromJsonArray(
                    object.getJSONArray("assessments"));

        } catch (Exception e) {
            throw new ModelCastException(e.getMessage());
        }
        return summary;
    }

    public void setWrongPercentage(double wrongPercentage) {
        this.wrongPercentage = wrongPercentage;
    }

    /**
     * transient keeps the session and DAO out of Java serialization, so a deserialized summary
     * must be attached again before getAssessments can load.
     */
    private transient DaoSession daoSession;
    private transient AssessmentInsightsDao myDao;

    /**
     * A null session also clears myDao.
     */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAssessmentInsightsDao() : null;
    }

    /**
     * Throws DaoException when no list is held and no session is attached. Otherwise the query
     * runs outside the lock, and only the first stored result is kept if two threads race.
     */
    public List getAssessments() {
        if (assessments == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newAssessments = daoSession.getAssessmentProgressDao().findByProgressId(id);
            synchronized (this) {
                if (assessments == null) {
                    assessments = newAssessments;
                }
            }
        }
        return assessments;
    }

    public int getAttemptedAssessments() {
        return attemptedAssessments;
    }

    public int getAttemptedQuestions() {
        return attemptedQuestions;
    }

    public int getCompletedAssessments() {
        return completedAssessments;
    }

    public double getCorrectPercentage() {
        return correctPercentage;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public String getInterval() {
        return interval;
    }

    public String getPeriod() {
        return period;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getTotalAssessments() {
        return totalAssessments;
    }

    public double getUnansweredPercentage() {
        return unansweredPercentage;
    }

    public double getWrongPercentage() {
        return wrongPercentage;
    }

    public void setAttemptedAssessments(int attemptedAssessments) {
        this.attemptedAssessments = attemptedAssessments;
    }

    public void setAttemptedQuestions(int attemptedQuestions) {
        this.attemptedQuestions = attemptedQuestions;
    }

    public void setCompletedAssessments(int completedAssessments) {
        this.completedAssessments = completedAssessments;
    }

    public void setCorrectPercentage(double correctPercentage) {
        this.correctPercentage = correctPercentage;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTotalAssessments(int totalAssessments) {
        this.totalAssessments = totalAssessments;
    }

    public void setUnansweredPercentage(double unansweredPercentage) {
        this.unansweredPercentage = unansweredPercentage;
    }
}
