/*
 * Defines the greenDAO master for a local SQLite schema of 135 entity tables, fixed at schema
 * version 109. The static createAllTables issues one createTable call per DAO, and the nested
 * OpenHelper calls it when Android creates the database file for the first time. The constructors
 * register the same DAO classes, in the same order, into the inherited config map. Each newSession
 * call hands that map and the wrapped database to a new DaoSession. Callers open the database,
 * usually through an OpenHelper subclass, build one DatabaseSchema on it and then take sessions
 * from it. The version number in the helper and in the constructor must stay equal.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import in.galrelix.rapl.models.dao.AaaDoNotDeleteDao;
import in.galrelix.rapl.models.dao.ActivationStatsDao;
import in.galrelix.rapl.models.dao.ActivationStatsNodeDao;
import in.galrelix.rapl.models.dao.ActivationStatsUserDao;
import in.galrelix.rapl.models.dao.AssessmentAssetDao;
import in.galrelix.rapl.models.dao.AssessmentAssetRenditionDao;
import in.galrelix.rapl.models.dao.AssessmentCertificateDao;
import in.galrelix.rapl.models.dao.AssessmentDao;
import in.galrelix.rapl.models.dao.AssessmentFilterDao;
import in.galrelix.rapl.models.dao.AssessmentFilterTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentInsightsDao;
import in.galrelix.rapl.models.dao.AssessmentLibraryDao;
import in.galrelix.rapl.models.dao.AssessmentProgressDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentRationaleAssetDao;
import in.galrelix.rapl.models.dao.AssessmentRationaleRenditionDao;
import in.galrelix.rapl.models.dao.AssessmentTranslationDao;
import in.galrelix.rapl.models.dao.AssetDao;
import in.galrelix.rapl.models.dao.AssetRenditionDao;
import in.galrelix.rapl.models.dao.AssignmentAttachmentDao;
import in.galrelix.rapl.models.dao.AssignmentAttachmentRenditionDao;
import in.galrelix.rapl.models.dao.AssignmentDao;
import in.galrelix.rapl.models.dao.AssignmentTranslationDao;
import in.galrelix.rapl.models.dao.BadgeDao;
import in.galrelix.rapl.models.dao.BadgeTranslationDao;
import in.galrelix.rapl.models.dao.CategoryFilterDao;
import in.galrelix.rapl.models.dao.CertificateDao;
import in.galrelix.rapl.models.dao.ChoiceDao;
import in.galrelix.rapl.models.dao.ChoiceTranslationDao;
import in.galrelix.rapl.models.dao.CommentDao;
import in.galrelix.rapl.models.dao.CommentedUserDao;
import in.galrelix.rapl.models.dao.CreditDataSetsDao;
import in.galrelix.rapl.models.dao.CreditInsightsDao;
import in.galrelix.rapl.models.dao.CustomProfileFieldDao;
import in.galrelix.rapl.models.dao.EmojiReactionDao;
import in.galrelix.rapl.models.dao.EmojisDao;
import in.galrelix.rapl.models.dao.FCMTokenDao;
import in.galrelix.rapl.models.dao.FeedbackDao;
import in.galrelix.rapl.models.dao.FeedbackFileChoiceDao;
import in.galrelix.rapl.models.dao.FeedbackQuestionChoiceDao;
import in.galrelix.rapl.models.dao.FeedbackQuestionDao;
import in.galrelix.rapl.models.dao.FeedbackSubmissionDao;
import in.galrelix.rapl.models.dao.FeedbackTagDao;
import in.galrelix.rapl.models.dao.FirebaseNotificationDao;
import in.galrelix.rapl.models.dao.FirebaseNotificationTranslationDao;
import in.galrelix.rapl.models.dao.GroupLBTeamDao;
import in.galrelix.rapl.models.dao.GroupLBUserDao;
import in.galrelix.rapl.models.dao.GroupMasterLBDao;
import in.galrelix.rapl.models.dao.GroupMasterLBTeamDao;
import in.galrelix.rapl.models.dao.GroupMasterLBTranslationDao;
import in.galrelix.rapl.models.dao.IndividualLBUserDao;
import in.galrelix.rapl.models.dao.IndividualMasterLBDao;
import in.galrelix.rapl.models.dao.IndividualMasterLBTranslationDao;
import in.galrelix.rapl.models.dao.IndividualMasterLBUserDao;
import in.galrelix.rapl.models.dao.InstructionReferenceDao;
import in.galrelix.rapl.models.dao.InstructionReferenceRenditionDao;
import in.galrelix.rapl.models.dao.IssueCategoryDao;
import in.galrelix.rapl.models.dao.IssueCategoryTranslationDao;
import in.galrelix.rapl.models.dao.JoinLibraryToCategoryDao;
import in.galrelix.rapl.models.dao.JoinLibraryToTopicDao;
import in.galrelix.rapl.models.dao.LeaderboardDao;
import in.galrelix.rapl.models.dao.LeaderboardTranslationDao;
import in.galrelix.rapl.models.dao.LearningPathCertificateDao;
import in.galrelix.rapl.models.dao.LearningPathCriteriaDao;
import in.galrelix.rapl.models.dao.LearningPathDao;
import in.galrelix.rapl.models.dao.LearningPathDetailsDao;
import in.galrelix.rapl.models.dao.LearningPathTranslationDao;
import in.galrelix.rapl.models.dao.LibraryAssetDao;
import in.galrelix.rapl.models.dao.LibraryAssetSourceDao;
import in.galrelix.rapl.models.dao.LibraryAssetSourceRenditionDao;
import in.galrelix.rapl.models.dao.LibraryAssetTranslationDao;
import in.galrelix.rapl.models.dao.LibraryRenditionPresetsDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardNodeDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardTeamUserDao;
import in.galrelix.rapl.models.dao.MonitorMasterLeaderboardDao;
import in.galrelix.rapl.models.dao.NodeDao;
import in.galrelix.rapl.models.dao.OrgDao;
import in.galrelix.rapl.models.dao.OrgSettingsBannerDao;
import in.galrelix.rapl.models.dao.OrgSettingsColorsDao;
import in.galrelix.rapl.models.dao.OrgSettingsDao;
import in.galrelix.rapl.models.dao.PollQuestionAssetDao;
import in.galrelix.rapl.models.dao.PollQuestionAssetRenditionDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetRenditionDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.PollQuestionDao;
import in.galrelix.rapl.models.dao.PollQuestionTranslationDao;
import in.galrelix.rapl.models.dao.PollTranslationDao;
import in.galrelix.rapl.models.dao.PollsDao;
import in.galrelix.rapl.models.dao.QuestionDao;
import in.galrelix.rapl.models.dao.QuestionTranslationDao;
import in.galrelix.rapl.models.dao.RecentOrgDao;
import in.galrelix.rapl.models.dao.RecentSearchDao;
import in.galrelix.rapl.models.dao.RecentUserDao;
import in.galrelix.rapl.models.dao.RenditionDao;
import in.galrelix.rapl.models.dao.ReportableIssueDao;
import in.galrelix.rapl.models.dao.ReportableIssueTranslationDao;
import in.galrelix.rapl.models.dao.RoleActivationNodeDao;
import in.galrelix.rapl.models.dao.RoleActivationUserDao;
import in.galrelix.rapl.models.dao.RoleUsageNodeDao;
import in.galrelix.rapl.models.dao.RoleUsageUserDao;
import in.galrelix.rapl.models.dao.SubscriptionDao;
import in.galrelix.rapl.models.dao.SurveyAssetDao;
import in.galrelix.rapl.models.dao.SurveyAssetRenditionDao;
import in.galrelix.rapl.models.dao.SurveyGraphicAssetDao;
import in.galrelix.rapl.models.dao.SurveyGraphicsTemplateDao;
import in.galrelix.rapl.models.dao.SurveyQuestionChoiceDao;
import in.galrelix.rapl.models.dao.SurveyQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.SurveyQuestionDao;
import in.galrelix.rapl.models.dao.SurveyQuestionSummaryDao;
import in.galrelix.rapl.models.dao.SurveyQuestionTranslationDao;
import in.galrelix.rapl.models.dao.TagFilterDao;
import in.galrelix.rapl.models.dao.ThumbnailRenditionDao;
import in.galrelix.rapl.models.dao.TokenDao;
import in.galrelix.rapl.models.dao.TopicCertificateDao;
import in.galrelix.rapl.models.dao.TopicDao;
import in.galrelix.rapl.models.dao.TopicFilterDao;
import in.galrelix.rapl.models.dao.TopicFilterTranslationDao;
import in.galrelix.rapl.models.dao.TopicInsightsDao;
import in.galrelix.rapl.models.dao.TopicProgressDao;
import in.galrelix.rapl.models.dao.TopicTranslationDao;
import in.galrelix.rapl.models.dao.UnseenCounterDao;
import in.galrelix.rapl.models.dao.UsageStatsDao;
import in.galrelix.rapl.models.dao.UsageStatsNodeDao;
import in.galrelix.rapl.models.dao.UsageStatsUserDao;
import in.galrelix.rapl.models.dao.UserDao;
import in.galrelix.rapl.models.dao.UserMiniDao;
import in.galrelix.rapl.models.dao.UserPrivilegeDao;
import in.galrelix.rapl.models.dao.VacationCreatorDao;
import in.galrelix.rapl.models.dao.VacationDao;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers all DAO classes of the database schema and opens sessions on it.
 */
public class DatabaseSchema extends AbstractDaoMaster {


    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Each createTable call runs one CREATE TABLE statement. With ifNotExists true the
        // statement gets an IF NOT EXISTS clause, so a table already present is left as it is.
        // With false, a table that already exists makes the statement fail with an SQLException.
        // The calls run one after another without a transaction of their own, so if this method is
        // called outside onCreate and fails midway, the tables created before the failure stay in
        // place.
        in.galrelix.rapl.models.dao.AaaDoNotDeleteDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentCertificateDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentInsightsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentProgressDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.BadgeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.BadgeTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CertificateDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ChoiceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ChoiceTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CustomProfileFieldDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.EmojisDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FCMTokenDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FirebaseNotificationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FirebaseNotificationTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LearningPathDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LearningPathCertificateDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LearningPathCriteriaDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LearningPathDetailsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LearningPathTranslationDao.createTable(db, ifNotExists);
        // Every call receives the same db and flag, so the whole schema is created either entirely
        // with IF NOT EXISTS or entirely without it. The method cannot mix the two modes per
        // table.
        in.galrelix.rapl.models.dao.NodeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.OrgDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.OrgSettingsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.OrgSettingsBannerDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.OrgSettingsColorsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.QuestionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.QuestionTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RecentOrgDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RecentSearchDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RecentUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SubscriptionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TokenDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicCertificateDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicInsightsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicProgressDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.UnseenCounterDao.createTable(db, ifNotExists);
        // These calls mirror the registerDaoClass list in the constructor entry for entry. A new
        // entity needs a line in both places. Otherwise a fresh database either lacks the table
        // behind a registered DAO, or holds a table that no session config covers.
        in.galrelix.rapl.models.dao.UserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.UserMiniDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.UserPrivilegeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.VacationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.VacationCreatorDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentAssetRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentQuestionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentQuestionChoiceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentQuestionChoiceTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentQuestionTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentRationaleAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentRationaleRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssignmentDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssignmentAttachmentDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssignmentAttachmentRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssignmentTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.InstructionReferenceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.InstructionReferenceRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FeedbackDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FeedbackFileChoiceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FeedbackQuestionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FeedbackQuestionChoiceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FeedbackSubmissionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.FeedbackTagDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CreditDataSetsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CreditInsightsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.IssueCategoryDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.IssueCategoryTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ReportableIssueDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ReportableIssueTranslationDao.createTable(db, ifNotExists);
        // Calling createAllTables(db, true) on an existing database creates only the tables that
        // are missing and leaves the data in the others intact. A table that exists with an older
        // column layout is not altered, because IF NOT EXISTS skips the whole statement for it.
        in.galrelix.rapl.models.dao.LeaderboardDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LeaderboardTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.GroupLBTeamDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.GroupLBUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.GroupMasterLBDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.GroupMasterLBTeamDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.GroupMasterLBTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.IndividualLBUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.IndividualMasterLBDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.IndividualMasterLBTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.IndividualMasterLBUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentFilterDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentFilterTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssessmentLibraryDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.AssetRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CategoryFilterDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CommentDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.CommentedUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.EmojiReactionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.JoinLibraryToCategoryDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.JoinLibraryToTopicDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LibraryAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LibraryAssetSourceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LibraryAssetSourceRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LibraryAssetTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.LibraryRenditionPresetsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TagFilterDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ThumbnailRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicFilterDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.TopicFilterTranslationDao.createTable(db, ifNotExists);
        // A line added here reaches only database files created after the change, because onCreate
        // runs once per file. An existing file at version 109 gets the new table only through
        // upgrade code or a direct call with ifNotExists true. For SQLiteOpenHelper to call
        // onUpgrade on such files, the number 109 must be raised in both the helper and the
        // constructor.
        in.galrelix.rapl.models.dao.ActivationStatsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ActivationStatsNodeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.ActivationStatsUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.MonitorLeaderboardDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.MonitorLeaderboardNodeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.MonitorLeaderboardTeamUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.MonitorMasterLeaderboardDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RoleActivationNodeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RoleActivationUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RoleUsageNodeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.RoleUsageUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.UsageStatsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.UsageStatsNodeDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.UsageStatsUserDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionAssetRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionChoiceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionChoiceAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionChoiceAssetRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionChoiceTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollQuestionTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.PollsDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyAssetRenditionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyGraphicAssetDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyGraphicsTemplateDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyQuestionDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyQuestionChoiceDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyQuestionChoiceTranslationDao.createTable(db, ifNotExists);
        in.galrelix.rapl.models.dao.SurveyQuestionSummaryDao.createTable(db, ifNotExists);
        // This is the last of the 135 calls. An exception from any createTable call stops the
        // sequence here, so the later tables are not created, and it propagates to the caller
        // unchanged.
        in.galrelix.rapl.models.dao.SurveyQuestionTranslationDao.createTable(db, ifNotExists);
    }
    
    /**
     * The class is abstract, so the app supplies a subclass. It overrides only onCreate, which
     * leaves upgrade handling to that subclass or to the library default. SQLiteOpenHelper calls
     * onUpgrade when a file's stored version is lower than 109. When the stored version is higher,
     * it calls onDowngrade, which throws by default.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Hands the fixed schema version through greenDAO to SQLiteOpenHelper, which compares
            // it with the user_version stored in the file. A new file leads to onCreate below, and
            // an older file leads to onUpgrade. The value must equal the one the DatabaseSchema
            // constructor passes to AbstractDaoMaster.
            super(context, name, 109);
        }

        /** Creates all tables. */
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            // ifNotExists is false because onCreate runs only for a file with no tables yet.
            // SQLiteOpenHelper wraps this call in a transaction. A failing createTable therefore
            // rolls back every table created before it, and the file keeps version 0, so the next
            // open tries onCreate again.
            createAllTables(db, false);
        }
    }
    
    /**
     * Stores the database and schema version in AbstractDaoMaster, then registers each DAO class.
     * This ensures daoConfigMap holds one config per table before any session is built from it.
     * The db given here is the one every session created later will use.
     */
    public DatabaseSchema(org.greenrobot.greendao.database.Database db) {
        // 109 must match the version passed by OpenHelper. AbstractDaoMaster keeps it as the value
        // getSchemaVersion returns, which callers can compare against what the open file reports.
        super(db, 109);
        // The registration order matches createAllTables. The config map is keyed by DAO class, so
        // registering the same class a second time would replace its entry rather than add a new
        // one.
        registerDaoClass(AaaDoNotDeleteDao.class);
        registerDaoClass(AssessmentCertificateDao.class);
        registerDaoClass(AssessmentInsightsDao.class);
        registerDaoClass(AssessmentProgressDao.class);
        registerDaoClass(AssetDao.class);
        registerDaoClass(BadgeDao.class);
        registerDaoClass(BadgeTranslationDao.class);
        registerDaoClass(CertificateDao.class);
        registerDaoClass(ChoiceDao.class);
        registerDaoClass(ChoiceTranslationDao.class);
        registerDaoClass(CustomProfileFieldDao.class);
        registerDaoClass(EmojisDao.class);
        registerDaoClass(FCMTokenDao.class);
        registerDaoClass(FirebaseNotificationDao.class);
        registerDaoClass(FirebaseNotificationTranslationDao.class);
        registerDaoClass(LearningPathDao.class);
        registerDaoClass(LearningPathCertificateDao.class);
        registerDaoClass(LearningPathCriteriaDao.class);
        registerDaoClass(LearningPathDetailsDao.class);
        registerDaoClass(LearningPathTranslationDao.class);
        registerDaoClass(NodeDao.class);
        registerDaoClass(OrgDao.class);
        registerDaoClass(OrgSettingsDao.class);
        registerDaoClass(OrgSettingsBannerDao.class);
        registerDaoClass(OrgSettingsColorsDao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(QuestionTranslationDao.class);
        registerDaoClass(RecentOrgDao.class);
        registerDaoClass(RecentSearchDao.class);
        registerDaoClass(RecentUserDao.class);
        registerDaoClass(RenditionDao.class);
        registerDaoClass(SubscriptionDao.class);
        registerDaoClass(TokenDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(TopicCertificateDao.class);
        registerDaoClass(TopicInsightsDao.class);
        registerDaoClass(TopicProgressDao.class);
        registerDaoClass(TopicTranslationDao.class);
        registerDaoClass(UnseenCounterDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserMiniDao.class);
        registerDaoClass(UserPrivilegeDao.class);
        registerDaoClass(VacationDao.class);
        registerDaoClass(VacationCreatorDao.class);
        registerDaoClass(AssessmentDao.class);
        registerDaoClass(AssessmentAssetDao.class);
        registerDaoClass(AssessmentAssetRenditionDao.class);
        registerDaoClass(AssessmentQuestionDao.class);
        registerDaoClass(AssessmentQuestionChoiceDao.class);
        registerDaoClass(AssessmentQuestionChoiceTranslationDao.class);
        registerDaoClass(AssessmentQuestionTranslationDao.class);
        registerDaoClass(AssessmentRationaleAssetDao.class);
        registerDaoClass(AssessmentRationaleRenditionDao.class);
        registerDaoClass(AssessmentTranslationDao.class);
        registerDaoClass(AssignmentDao.class);
        registerDaoClass(AssignmentAttachmentDao.class);
        registerDaoClass(AssignmentAttachmentRenditionDao.class);
        registerDaoClass(AssignmentTranslationDao.class);
        registerDaoClass(InstructionReferenceDao.class);
        registerDaoClass(InstructionReferenceRenditionDao.class);
        registerDaoClass(FeedbackDao.class);
        registerDaoClass(FeedbackFileChoiceDao.class);
        registerDaoClass(FeedbackQuestionDao.class);
        registerDaoClass(FeedbackQuestionChoiceDao.class);
        registerDaoClass(FeedbackSubmissionDao.class);
        registerDaoClass(FeedbackTagDao.class);
        registerDaoClass(CreditDataSetsDao.class);
        registerDaoClass(CreditInsightsDao.class);
        registerDaoClass(IssueCategoryDao.class);
        registerDaoClass(IssueCategoryTranslationDao.class);
        registerDaoClass(ReportableIssueDao.class);
        registerDaoClass(ReportableIssueTranslationDao.class);
        registerDaoClass(LeaderboardDao.class);
        registerDaoClass(LeaderboardTranslationDao.class);
        registerDaoClass(GroupLBTeamDao.class);
        registerDaoClass(GroupLBUserDao.class);
        registerDaoClass(GroupMasterLBDao.class);
        registerDaoClass(GroupMasterLBTeamDao.class);
        registerDaoClass(GroupMasterLBTranslationDao.class);
        registerDaoClass(IndividualLBUserDao.class);
        registerDaoClass(IndividualMasterLBDao.class);
        registerDaoClass(IndividualMasterLBTranslationDao.class);
        registerDaoClass(IndividualMasterLBUserDao.class);
        registerDaoClass(AssessmentFilterDao.class);
        registerDaoClass(AssessmentFilterTranslationDao.class);
        registerDaoClass(AssessmentLibraryDao.class);
        registerDaoClass(AssetRenditionDao.class);
        registerDaoClass(CategoryFilterDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(CommentedUserDao.class);
        registerDaoClass(EmojiReactionDao.class);
        registerDaoClass(JoinLibraryToCategoryDao.class);
        registerDaoClass(JoinLibraryToTopicDao.class);
        registerDaoClass(LibraryAssetDao.class);
        registerDaoClass(LibraryAssetSourceDao.class);
        registerDaoClass(LibraryAssetSourceRenditionDao.class);
        registerDaoClass(LibraryAssetTranslationDao.class);
        registerDaoClass(LibraryRenditionPresetsDao.class);
        registerDaoClass(TagFilterDao.class);
        registerDaoClass(ThumbnailRenditionDao.class);
        registerDaoClass(TopicFilterDao.class);
        registerDaoClass(TopicFilterTranslationDao.class);
        registerDaoClass(ActivationStatsDao.class);
        registerDaoClass(ActivationStatsNodeDao.class);
        registerDaoClass(ActivationStatsUserDao.class);
        registerDaoClass(MonitorLeaderboardDao.class);
        registerDaoClass(MonitorLeaderboardNodeDao.class);
        registerDaoClass(MonitorLeaderboardTeamUserDao.class);
        registerDaoClass(MonitorMasterLeaderboardDao.class);
        registerDaoClass(RoleActivationNodeDao.class);
        registerDaoClass(RoleActivationUserDao.class);
        registerDaoClass(RoleUsageNodeDao.class);
        registerDaoClass(RoleUsageUserDao.class);
        registerDaoClass(UsageStatsDao.class);
        registerDaoClass(UsageStatsNodeDao.class);
        registerDaoClass(UsageStatsUserDao.class);
        registerDaoClass(PollQuestionDao.class);
        registerDaoClass(PollQuestionAssetDao.class);
        registerDaoClass(PollQuestionAssetRenditionDao.class);
        registerDaoClass(PollQuestionChoiceDao.class);
        registerDaoClass(PollQuestionChoiceAssetDao.class);
        registerDaoClass(PollQuestionChoiceAssetRenditionDao.class);
        registerDaoClass(PollQuestionChoiceTranslationDao.class);
        registerDaoClass(PollQuestionTranslationDao.class);
        registerDaoClass(PollTranslationDao.class);
        registerDaoClass(PollsDao.class);
        registerDaoClass(SurveyAssetDao.class);
        registerDaoClass(SurveyAssetRenditionDao.class);
        registerDaoClass(SurveyGraphicAssetDao.class);
        registerDaoClass(SurveyGraphicsTemplateDao.class);
        registerDaoClass(SurveyQuestionDao.class);
        registerDaoClass(SurveyQuestionChoiceDao.class);
        registerDaoClass(SurveyQuestionChoiceTranslationDao.class);
        registerDaoClass(SurveyQuestionSummaryDao.class);
        // After this last registration the config map is complete. Nothing in this class adds to
        // it later, so every session created by newSession sees exactly these 135 DAO classes.
        registerDaoClass(SurveyQuestionTranslationDao.class);
    }
    
    /**
     * Entry point for callers holding a plain Android SQLiteDatabase. It wraps that database in
     * greenDAO's StandardDatabase, which forwards every call to it, and then runs the main
     * constructor. Both entry points therefore end with identical registrations.
     */
    public DatabaseSchema(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Uses Session scope. Within one returned session, loading the same row by key twice yields
     * the same cached entity object, and separate sessions keep separate caches. Every call builds
     * a new session object around the shared database and this master's config map.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Takes the DAO classes as raw classes, since most DAOs here extend AbstractDao without type
     * arguments.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void registerDaoClass(Class daoClass) {
        // Only delegation happens here. The superclass creates the DaoConfig for the class against
        // the master's database and puts it into daoConfigMap under that class.
        super.registerDaoClass(daoClass);
    }

    /** Builds a new DaoSession with the given identity scope. */
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives a session without an entity cache, so each load
        // builds a fresh object. Passing Session behaves like the no-argument overload. The
        // argument is passed through without a check, so null reaches DaoSession as it is.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
