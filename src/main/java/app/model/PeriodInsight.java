/*
 * Carries progress statistics for one reporting period: topic counts, answered questions, the
 * certain, doubtful and misinformed percentages, and the per-topic progress list. fromJson fills a
 * blank instance through its setters and parses the topics array at once. An instance made by a
 * constructor gets its topics only after attach gives it a DaoSession, when getTopics queries them
 * by id on the first call. The DAO references are transient, so a serialized copy arrives detached
 * and can only return topics it already holds.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.TopicInsightsDao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;

public class PeriodInsight implements Serializable {

    /**
     * Stays null after fromJson, which reads no identifier. Set it through setId before getTopics
     * has to query the DAO, because the query is keyed on it.
     */
    private Long id;
    String period;
    String interval;
    Date startDate;
    Date endDate;
    int totalTopics;
    int masteredTopics;
    int attemptedTopics;
    int attemptedQuestions;
    double certainPercentage;
    double doubtfulPercentage;
    double misinformedPercentage;
    /**
     * Public and written directly by fromJson. A non-null value here makes getTopics return it
     * without touching the DAO.
     */
    public List<TopicProgress> topics;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TopicInsightsDao insightDao;

    /**
     * Leaves topics null, so the list is loaded lazily through getTopics after attach.
     */
    public PeriodInsight(Long id, String period, String interval, Date startDate,
            Date endDate, int totalTopics, int masteredTopics, int attemptedTopics,
            int attemptedQuestions, double certainPercentage, double doubtfulPercentage,
            double misinformedPercentage) {
        this.id = id;
        this.period = period;
        this.interval = interval;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalTopics = totalTopics;
        this.masteredTopics = masteredTopics;
        this.attemptedTopics = attemptedTopics;
        this.attemptedQuestions = attemptedQuestions;
        this.certainPercentage = certainPercentage;
        this.doubtfulPercentage = doubtfulPercentage;
        this.misinformedPercentage = misinformedPercentage;
    }

    public PeriodInsight() {
    }

    /**
     * SneakyThrows lets the checked ModelCastException escape without a throws clause, so callers
     * compile without handling it. Every key is required. A missing or mistyped field, or any
     * exception from the date parsing or TopicProgress.fromJsonArray, is caught by the broad catch
     * and rethrown as ModelCastException with the original message, and the partly filled instance
     * is dropped.
     */
    @SneakyThrows
    public static PeriodInsight fromJson(JSONObject jsonObject) {
        PeriodInsight periodInsight = new PeriodInsight();

        try {
            periodInsight.setPeriod(jsonObject.getString("period"));
            periodInsight.setInterval(jsonObject.getString("interval"));
            periodInsight.setStartDate(AppHelper.parseDate(jsonObject.getString("start_date")));
            periodInsight.setEndDate(AppHelper.parseDate(jsonObject.getString("end_date")));
            periodInsight.setTotalTopics(jsonObject.getInt("total_topics"));
            periodInsight.setMasteredTopics(jsonObject.getInt("mastered_topics"));
            periodInsight.setAttemptedTopics(jsonObject.getInt("attempted_topics"));
            periodInsight.setAttemptedQuestions(jsonObject.getInt("attempted_questions"));
            periodInsight.setCertainPercentage(jsonObject.getDouble("certain_percentage"));
            periodInsight.setDoubtfulPercentage(jsonObject.getDouble("doubtful_percentage"));
            periodInsight.setMisinformedPercentage(jsonObject.getDouble("misinformed_percentage"));
            // Assigned to the field directly because the class has no topics setter.
            periodInsight.topics = TopicProgress.fromJsonArray(jsonObject.getJSONArray("topics"));
        } catch (Exception e) {
            throw new ModelCastException(e.getMessage());
        }

        return periodInsight;
    }

    public void setTotalTopics(int totalTopics) {
        this.totalTopics = totalTopics;
    }

    public int getAttemptedQuestions() {
        return this.attemptedQuestions;
    }

    public int getAttemptedTopics() {
        return this.attemptedTopics;
    }

    public double getCertainPercentage() {
        return this.certainPercentage;
    }

    public double getDoubtfulPercentage() {
        return this.doubtfulPercentage;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getInterval() {
        return this.interval;
    }

    public int getMasteredTopics() {
        return this.masteredTopics;
    }

    public double getMisinformedPercentage() {
        return this.misinformedPercentage;
    }

    public String getPeriod() {
        return this.period;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public int getTotalTopics() {
        return this.totalTopics;
    }

    public void setAttemptedQuestions(int attemptedQuestions) {
        this.attemptedQuestions = attemptedQuestions;
    }

    public void setAttemptedTopics(int attemptedTopics) {
        this.attemptedTopics = attemptedTopics;
    }

    public void setCertainPercentage(double certainPercentage) {
        this.certainPercentage = certainPercentage;
    }

    public void setDoubtfulPercentage(double doubtfulPercentage) {
        this.doubtfulPercentage = doubtfulPercentage;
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

    public void setMasteredTopics(int masteredTopics) {
        this.masteredTopics = masteredTopics;
    }

    public void setMisinformedPercentage(double misinformedPercentage) {
        this.misinformedPercentage = misinformedPercentage;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<TopicProgress> getTopics() {
        // Checks without the lock first, then runs the DAO query outside the lock and checks again
        // inside the synchronized block. When two threads race, both may query, but only the first
        // result is kept and every caller sees the same list. Throws DaoException when nothing is
        // cached and no session is attached.
        if (topics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<TopicProgress> topicsNew = daoSession.getTopicProgressDao().queryById(id);
            synchronized (this) {
                if (topics == null) {
                    topics = topicsNew;
                }
            }
        }
        return topics;
    }

    /**
     * Binds this entity to a DAO session.
     */
    public void attach(DaoSession daoSession) {
        // Passing null detaches the entity: both transient references are cleared, and a later
        // getTopics call with no cached list throws.
        this.daoSession = daoSession;
        insightDao = daoSession != null ? daoSession.getTopicInsightsDao() : null;
    }

}
