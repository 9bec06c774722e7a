/*
 * Caches learning insights in eight tables: one assessment summary with its progress rows and
 * their translations, one topic summary with its progress rows and translations, and credit
 * insights with their datasets. Reads build an object graph by attaching child rows to fields of
 * the fetched parent. Saves write the parent, then the children, then each child's translations.
 * The clean flag empties whole tables for assessments and topics. For credit insights it removes
 * only the insight matching all four keys, together with its datasets.
 */
package app.repository;

import app.model.AssessmentProgress;
import app.model.PerformanceSummary;
import app.model.PeriodInsight;
import app.model.TopicProgress;

import insights.CreditInsight;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssessmentInsightsDao;
import in.galrelix.rapl.models.dao.AssessmentProgressDao;
import in.galrelix.rapl.models.dao.AssessmentTranslationDao;
import in.galrelix.rapl.models.dao.CreditDataSetsDao;
import in.galrelix.rapl.models.dao.CreditInsightsDao;
import in.galrelix.rapl.models.dao.TopicInsightsDao;
import in.galrelix.rapl.models.dao.TopicProgressDao;
import in.galrelix.rapl.models.dao.TopicTranslationDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.dao.DaoSession;

public class InsightsRepository extends BaseRepository {
    private TopicProgressDao topicProgressDao;
    private TopicInsightsDao topicInsightsDao;
    private TopicTranslationDao topicTranslationDao;
    private AssessmentTranslationDao assessmentTranslationDao;
    private AssessmentInsightsDao assessmentInsightsDao;
    private AssessmentProgressDao assessmentProgressDao;
    private CreditInsightsDao creditInsightsDao;
    private CreditDataSetsDao creditDataSetsDao;

    public InsightsRepository() {
        initDaos();
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        topicInsightsDao = daoSession.getTopicInsightsDao();
        topicProgressDao = daoSession.getTopicProgressDao();
        topicTranslationDao = daoSession.getTopicTranslationDao();
        assessmentInsightsDao = daoSession.getAssessmentInsightsDao();
        assessmentProgressDao = daoSession.getAssessmentProgressDao();
        assessmentTranslationDao = daoSession.getAssessmentTranslationDao();
        creditInsightsDao = daoSession.getCreditInsightsDao();
        creditDataSetsDao = daoSession.getCreditDataSetsDao();
    }

    public PerformanceSummary getAssessmentInsight() {
        // unique() over the whole table means at most one summary row may be stored, which the
        // clean path of saveAssessmentInsight provides; null is returned when none is stored.
        PerformanceSummary summary = assessmentInsightsDao.queryBuilder()
                .build().unique();
        QueryBuilder<AssessmentProgress> qb = assessmentProgressDao.queryBuilder();
        if (summary != null) {
            // Only the two progress rows with the latest CompletedAt are attached, replacing
            // whatever list the summary held.
            summary.assessments = qb.orderDesc(AssessmentProgressDao.Properties.CompletedAt)
                    .limit(2).build().list();
        }
        return summary;
    }

    public List getAssessmentCompletions() {
        return assessmentProgressDao.queryBuilder()
                .orderDesc(AssessmentProgressDao.Properties.CompletedAt)
                .build().list();
    }

    /**
     * for AUTO no ordering is applied, so when rows exist for several of the accepted intervals
     * any one of them may come back
     */
    public CreditInsight getCreditInsight(String period, String interval, String category, String creditType) {
        // the requested interval is accepted, and for AUTO, which the server answers with an
        // interval of its choice, any of the standard intervals
        CreditInsight insight = (CreditInsight) creditInsightsDao.queryBuilder().where(CreditInsightsDao.Properties.CreditType.eq(creditType))
                .where(CreditInsightsDao.Properties.Category.eq(category))
                .where(CreditInsightsDao.Properties.Period.eq(period))
                .where("AUTO".equals(interval)
                        ? CreditInsightsDao.Properties.Interval.in("DAILY", "MONTHLY", "QUARTERLY", "YEARLY")
                        : CreditInsightsDao.Properties.Interval.eq(interval))
                .limit(1).unique();
        QueryBuilder qb = creditDataSetsDao.queryBuilder();
        if (insight != null) {
            // The previous list object is emptied, so any holder of it sees no datasets. The field
            // then gets the rows whose CreditId equals the insight's id.
            if (insight.datasets != null) {
                insight.datasets.clear();
            }
            insight.datasets = qb.where(CreditDataSetsDao.Properties.CreditId.eq(insight.getId())).list();
        }
        return insight;
    }

    public PeriodInsight getTopicInsight() {
        // The same single-row rule as for the assessment summary applies: unique() throws if more
        // than one topic summary row is stored.
        PeriodInsight summary = (PeriodInsight) topicInsightsDao.queryBuilder().build().unique();
        QueryBuilder<TopicProgress> qb = topicProgressDao.queryBuilder();
        if (summary != null) {
            // Only the two topics with the latest MasteredAt are attached.
            summary.topics = qb.orderDesc(TopicProgressDao.Properties.MasteredAt)
                    .limit(2).build().list();
        }
        return summary;
    }

    public List getMasteredTopics() {
        return topicProgressDao.queryBuilder()
                .orderDesc(TopicProgressDao.Properties.MasteredAt)
                .build().list();
    }

    /**
     * getAssessments() must be non-null, since its size is read. Translation rows are only added
     * or replaced by key here, never deleted, even when clean is set.
     */
    public void saveAssessmentInsight(PerformanceSummary performanceSummary, boolean clean) {
        if (clean) {
            assessmentInsightsDao.deleteAll();
            assessmentProgressDao.deleteAll();
        }
        // Summary and progress rows are written first, then each progress row's translations in a
        // transaction of their own.
        assessmentInsightsDao.insertOrReplaceInTx(performanceSummary);
        assessmentProgressDao.insertOrReplaceInTx(performanceSummary.getAssessments());
        for (int i = 0; i < performanceSummary.getAssessments().size(); i++) {
            assessmentTranslationDao.insertOrReplaceInTx(((AssessmentProgress) performanceSummary.getAssessments().get(i)).getTranslations());
        }
    }

    /**
     * Works like saveAssessmentInsight without the summary: clean empties only the progress table.
     * Each element must be an AssessmentProgress, or the translation loop throws
     * ClassCastException.
     */
    public void saveAssessmentProgress(List assessments, boolean clean) {
        if (clean) {
            assessmentProgressDao.deleteAll();
        }
        assessmentProgressDao.insertOrReplaceInTx(assessments);
        for (int i = 0; i < assessments.size(); i++) {
            assessmentTranslationDao.insertOrReplaceInTx(((AssessmentProgress) assessments.get(i)).getTranslations());
        }
    }

    public void saveCreditInsight(CreditInsight creditInsight, boolean clean, String creditType, String period, String interval, String category) {
        if (clean) {
            // The lookup matches the exact interval, with no AUTO expansion as in
            // getCreditInsight, and unique() throws if several rows match.
            CreditInsight insight = (CreditInsight) creditInsightsDao.queryBuilder()
                    .where(CreditInsightsDao.Properties.CreditType.eq(creditType))
                    .where(CreditInsightsDao.Properties.Category.eq(category))
                    .where(CreditInsightsDao.Properties.Period.eq(period))
                    .where(CreditInsightsDao.Properties.Interval.eq(interval))
                    .build().unique();
            if (insight != null) {
                creditInsightsDao.delete(insight);
                // The datasets are found by the deleted insight's id, which the in-memory object
                // still holds after its row is gone.
                List misclassifications = creditDataSetsDao.queryBuilder()
                        .where(CreditDataSetsDao.Properties.CreditId.eq(insight.getId()))
                        .build().list();
                if (misclassifications != null) {
                    creditDataSetsDao.deleteInTx(misclassifications);
                }
            }
        }
        // Without clean, datasets from an earlier save under the same CreditId remain unless a new
        // dataset has the same key.
        creditInsightsDao.insertOrReplaceInTx(creditInsight);
        if (creditInsight.datasets != null) {
            creditDataSetsDao.insertOrReplaceInTx(creditInsight.datasets);
        }
    }

    /**
     * Mirrors saveAssessmentInsight for topics: clean empties the summary and progress tables,
     * getTopics() must be non-null, and topic translations are only added or replaced.
     */
    public void saveTopicInsight(PeriodInsight periodInsight, boolean clean) {
        if (clean) {
            topicInsightsDao.deleteAll();
            topicProgressDao.deleteAll();
        }
        topicInsightsDao.insertOrReplaceInTx(periodInsight);
        topicProgressDao.insertOrReplaceInTx(periodInsight.getTopics());
        for (int i = 0; i < periodInsight.getTopics().size(); i++) {
            topicTranslationDao.insertOrReplaceInTx(((TopicProgress) periodInsight.getTopics().get(i)).getTranslations());
        }
    }

    /**
     * Elements are cast to TopicProgress to reach their translations, so the list must hold only
     * TopicProgress objects.
     */
    public void saveTopicProgress(List periodInsights, boolean clean) {
        if (clean) {
            topicProgressDao.deleteAll();
        }
        topicProgressDao.insertOrReplaceInTx(periodInsights);
        for (int i = 0; i < periodInsights.size(); i++) {
            topicTranslationDao.insertOrReplaceInTx(((TopicProgress) periodInsights.get(i)).getTranslations());
        }
    }
}
