/*
 * Builds one greenDAO data access object per table of the database and keeps them together around
 * a single Database handed to the superclass. The constructor runs three phases in a fixed order.
 * It copies each table's DaoConfig out of the supplied map and gives the copy an identity scope of
 * the requested type. It then builds each DAO from its copy with a reference back to this session.
 * Last, it registers each DAO under its entity class so the generic methods of AbstractDaoSession
 * can route by class. Callers reach DAOs through getters, and clearIdentityScopes empties the
 * cache of every copied config.
 */
package app.dao;

import app.model.AssessmentProgress;
import app.model.IdHolder;
import app.model.PerformanceSummary;
import app.model.Question;
import app.model.QuestionTranslation;
import app.model.RecentOrganization;
import app.model.SearchEntry;
import app.model.Asset;
import app.model.RecentUser;
import app.model.Badge;
import app.model.Asset2;
import app.model.BadgeTranslation;
import app.model.Subscription;
import app.model.Certificate2;
import app.model.AuthToken;
import app.model.Choice;
import app.model.Topic;
import app.model.ChoiceTranslation;
import app.model.PeriodInsight;
import app.model.TopicProgress;
import app.model.UserProperty;
import app.model.Translation;
import app.model.ContentCounter;
import app.model.Emoji;
import app.model.User;
import app.model.FcmToken;
import app.model.UserMini;
import app.model.Credit;
import app.model.Notification;
import app.model.NotificationTranslation;
import app.model.Vacation;
import app.model.VacationCreator;
import app.model.NodeAssignment;
import app.model.Organization;
import app.model.OrgSettings;
import app.model.OrgSettingsBanner;
import app.model.OrgSettingsColors;

import learningpath.Certificate;
import learningpath.Criterion;
import learningpath.LearningPath;
import learningpath.LearningPathItem;

import app.model2.Assessment;
import app.model2.AssessmentChoice;
import app.model2.AssessmentQuestion;
import app.model2.AssessmentTranslation;
import app.model2.AssetRendition2;
import app.model2.RationaleAsset;

import app.assignment.Assignment;
import app.assignment.AssignmentAttachment;
import app.assignment.AssignmentRendition;
import app.assignment.AssignmentTranslation;
import app.assignment.InstructionAttachment;
import app.assignment.InstructionRendition;

import app.acknowledgement.Acknowledgement;
import app.acknowledgement.Feedback;
import app.acknowledgement.FeedbackAnswer;
import app.acknowledgement.FeedbackAttachment;
import app.acknowledgement.FeedbackQuestion;
import app.acknowledgement.Recipient;

import insights.CreditInsight;
import insights.InsightDataPoint;

import app.model.translation.IssueCategory;
import app.model.translation.IssueCategoryTranslation;
import app.model.translation.ReportableIssue;
import app.model.translation.ReportableIssueTranslation;

import leaderboard.Leaderboard;
import leaderboard.LeaderboardTranslation;

import app.leaderboard.model.LeaderboardMaster;
import app.leaderboard.model.MasterTeamStanding;
import app.leaderboard.model.TeamStanding;
import app.leaderboard.model.UserStanding;

import app.leaderboard.IndividualMaster;
import app.leaderboard.IndividualMasterTranslation;
import app.leaderboard.MasterLeaderboardEntry;

import app.engagement.AssignedActivationStats;
import app.engagement.BundleEngagement;
import app.engagement.BundleSummary;
import app.engagement.EngagementSummary;
import app.engagement.InvitedUser;
import app.engagement.LeaderboardTemplate;
import app.engagement.NodeSummary;
import app.engagement.ParticipantScore;
import app.engagement.UsageStatsNode;
import app.engagement.UsageStatsUser;
import app.engagement.UserEngagement;
import app.engagement.UserProfile;

import models.Poll;
import models.PollAssetRendition;
import models.PollChoiceAsset;
import models.PollChoiceAssetRendition;
import models.PollChoiceTranslation;
import models.PollQuestion;
import models.PollQuestionAsset;
import models.PollQuestionChoice;
import models.PollQuestionTranslation;
import models.PollTranslation;

import app.survey2.AssetRendition;
import app.survey2.ChoiceGraphic;
import app.survey2.SummaryEntry;
import app.survey2.SurveyAsset;
import app.survey2.SurveyGraphicTemplate;
import app.survey2.SurveyQuestion;
import app.survey2.SurveyQuestionChoice;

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

import java.util.Map;

import app.model3.AssessmentLabel;
import app.model3.AssetSource;
import app.model3.AssetTagCount;
import app.model3.AssetTranslation;
import app.model3.BadgeGroup;
import app.model3.Category;
import app.model3.Comment;
import app.model3.CommentAuthor;
import app.model3.CommentLink;
import app.model3.RenditionPreset;
import app.model3.Thumbnail;
import app.model3.TopicFilter;
import app.model3.TopicFilterTranslation;
import app.model3.UserLink;
import app.model3.LibraryAsset;
import app.model3.AssetSourceRendition;
import app.model3.Label;

import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

/**
 * One session owns a config and a DAO for each table, and every one of them is built in the
 * constructor from the shared config map. Adding a table means touching six places together: the
 * field pair, the clone-and-initIdentityScope(type) block, the DAO construction, the registerDao(...) registration, the clearIdentityScope()
 * call in clearIdentityScopes, and usually a getter. If one of these is missed, the table is half
 * wired. The result is either a null field or a config that clearIdentityScopes never reaches.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each Config field is this session's own copy of one table's DaoConfig, and its paired Dao
     * field is the only DAO built from that copy. The identity scope lives inside the config, so
     * the entities that DAO caches and the cache clearIdentityScopes empties are the same store.
     * Both fields are final and written only in the constructor, so a pair cannot be replaced once
     * the session exists. This first pair serves IdHolder, as its registerDao call shows.
     */
    private final DaoConfig aaaDoNotDeleteConfig;
    private final AaaDoNotDeleteDao aaaDoNotDeleteDao;

    /**
     * Serves app.model.Certificate. That class has to be written out in full at its registerDao
     * call, because the simple name Certificate is imported from learningpath and belongs to the
     * learningPathCertificate pair.
     */
    private final DaoConfig assessmentCertificateConfig;
    private final AssessmentCertificateDao assessmentCertificateDao;

    /**
     * Serves PerformanceSummary. DAO names and entity names often differ in this class. The
     * registerDao call, not the field name, tells which entity class a pair handles and which
     * class the generic session methods look it up by.
     */
    private final DaoConfig assessmentInsightsConfig;
    private final AssessmentInsightsDao assessmentInsightsDao;

    private final DaoConfig assessmentProgressConfig;
    private final AssessmentProgressDao assessmentProgressDao;

    /**
     * Serves app.model.Asset. The assessmentAsset pair further down is a separate config for
     * app.model2.Asset, so entities of the two classes are cached apart even when their keys are
     * equal.
     */
    private final DaoConfig assetConfig;
    private final AssetDao assetDao;

    private final DaoConfig badgeConfig;
    private final BadgeDao badgeDao;

    private final DaoConfig badgeTranslationConfig;
    private final BadgeTranslationDao badgeTranslationDao;

    /**
     * Serves Certificate2. Three certificate pairs sit in this class: this one,
     * assessmentCertificate for app.model.Certificate, and learningPathCertificate for
     * learningpath.Certificate. Each is read from its own map key and cached in its own scope.
     */
    private final DaoConfig certificateConfig;
    private final CertificateDao certificateDao;

    private final DaoConfig choiceConfig;
    private final ChoiceDao choiceDao;

    private final DaoConfig choiceTranslationConfig;
    private final ChoiceTranslationDao choiceTranslationDao;

    /**
     * Serves UserProperty. To find the DAO for that class, search the registerDao calls by entity
     * class rather than by field name.
     */
    private final DaoConfig customProfileFieldConfig;
    private final CustomProfileFieldDao customProfileFieldDao;

    private final DaoConfig emojisConfig;
    private final EmojisDao emojisDao;

    /**
     * The field is spelled fcmToken, the DAO type and getter use FCMToken, and the entity class is
     * FcmToken. Only the DAO class is used as the map key, so the field's spelling has no effect
     * on which entry the constructor reads.
     */
    private final DaoConfig fcmTokenConfig;
    private final FCMTokenDao fcmTokenDao;

    /**
     * Serves Notification, and the translation pair below serves NotificationTranslation. The two
     * have separate configs, so each caches its own entities, and clearIdentityScopes empties
     * both.
     */
    private final DaoConfig firebaseNotificationConfig;
    private final FirebaseNotificationDao firebaseNotificationDao;

    private final DaoConfig firebaseNotificationTranslationConfig;
    private final FirebaseNotificationTranslationDao firebaseNotificationTranslationDao;

    /**
     * The five learningPath pairs serve LearningPath, learningpath.Certificate, Criterion,
     * LearningPathItem and learningpath.Translation, in that order. The details pair is the one
     * for LearningPathItem, and the criteria pair is the one for Criterion.
     */
    private final DaoConfig learningPathConfig;
    private final LearningPathDao learningPathDao;

    private final DaoConfig learningPathCertificateConfig;
    private final LearningPathCertificateDao learningPathCertificateDao;

    private final DaoConfig learningPathCriteriaConfig;
    private final LearningPathCriteriaDao learningPathCriteriaDao;

    private final DaoConfig learningPathDetailsConfig;
    private final LearningPathDetailsDao learningPathDetailsDao;

    private final DaoConfig learningPathTranslationConfig;
    private final LearningPathTranslationDao learningPathTranslationDao;

    /**
     * Serves NodeAssignment. Like every pair here, it needs a NodeDao.class entry in the
     * constructor's map. A session without that entry cannot be built at all, not even for callers
     * that never touch this table.
     */
    private final DaoConfig nodeConfig;
    private final NodeDao nodeDao;

    private final DaoConfig orgConfig;
    private final OrgDao orgDao;

    /**
     * The settings, banner and colors pairs serve OrgSettings, OrgSettingsBanner and
     * OrgSettingsColors through three separate configs. Each of those tables therefore keeps its
     * own cache and is cleared on its own line in clearIdentityScopes.
     */
    private final DaoConfig orgSettingsConfig;
    private final OrgSettingsDao orgSettingsDao;

    private final DaoConfig orgSettingsBannerConfig;
    private final OrgSettingsBannerDao orgSettingsBannerDao;

    private final DaoConfig orgSettingsColorsConfig;
    private final OrgSettingsColorsDao orgSettingsColorsDao;

    private final DaoConfig questionConfig;
    private final QuestionDao questionDao;

    private final DaoConfig questionTranslationConfig;
    private final QuestionTranslationDao questionTranslationDao;

    /**
     * The three recent pairs serve RecentOrganization, SearchEntry and RecentUser. The search pair
     * is registered under SearchEntry, not under a class named after searches.
     */
    private final DaoConfig recentOrgConfig;
    private final RecentOrgDao recentOrgDao;

    private final DaoConfig recentSearchConfig;
    private final RecentSearchDao recentSearchDao;

    private final DaoConfig recentUserConfig;
    private final RecentUserDao recentUserDao;

    /**
     * Serves Asset2. Rendition naming does not follow the entities: assetRendition serves
     * AssessmentLabel, assessmentAssetRendition serves app.model2.AssetRendition,
     * surveyAssetRendition serves app.survey2.AssetRendition, and thumbnailRendition serves
     * Thumbnail.
     */
    private final DaoConfig renditionConfig;
    private final RenditionDao renditionDao;

    private final DaoConfig subscriptionConfig;
    private final SubscriptionDao subscriptionDao;

    /**
     * Serves AuthToken. When the scope type keeps instances, a token loaded twice through this
     * session comes back as the same object until clearIdentityScopes runs. Changes made to it in
     * memory are then seen by every holder of that object.
     */
    private final DaoConfig tokenConfig;
    private final TokenDao tokenDao;

    private final DaoConfig topicConfig;
    private final TopicDao topicDao;

    private final DaoConfig topicCertificateConfig;
    private final TopicCertificateDao topicCertificateDao;

    /**
     * Serves PeriodInsight. assessmentInsights serves PerformanceSummary and creditInsights serves
     * CreditInsight; these are three unrelated configs despite the shared word.
     */
    private final DaoConfig topicInsightsConfig;
    private final TopicInsightsDao topicInsightsDao;

    private final DaoConfig topicProgressConfig;
    private final TopicProgressDao topicProgressDao;

    /**
     * Serves app.model.Translation, the class the bare name Translation resolves to through the
     * imports. The learningPathTranslation pair uses learningpath.Translation and names it in
     * full.
     */
    private final DaoConfig topicTranslationConfig;
    private final TopicTranslationDao topicTranslationDao;

    /**
     * Serves ContentCounter. Its cache belongs to this session's copy of the config, so another
     * DaoSession built from the same map keeps its own ContentCounter objects.
     */
    private final DaoConfig unseenCounterConfig;
    private final UnseenCounterDao unseenCounterDao;

    private final DaoConfig userConfig;
    private final UserDao userDao;

    private final DaoConfig userMiniConfig;
    private final UserMiniDao userMiniDao;

    /**
     * Serves Credit. AbstractDaoSession's generic methods key on the entity class, not on the
     * privilege wording of the field name, when they look this DAO up.
     */
    private final DaoConfig userPrivilegeConfig;
    private final UserPrivilegeDao userPrivilegeDao;

    private final DaoConfig vacationConfig;
    private final VacationDao vacationDao;

    private final DaoConfig vacationCreatorConfig;
    private final VacationCreatorDao vacationCreatorDao;

    /**
     * The pairs are grouped by the package of their entity class. app.model and learningpath come
     * above, app.model2 starts here, and then come app.assignment, app.acknowledgement, insights,
     * app.model.translation, leaderboard, app.leaderboard, app.model3, app.engagement, models and
     * app.survey2. The grouping is only layout; the constructor treats every pair alike.
     */
    private final DaoConfig assessmentConfig;
    private final AssessmentDao assessmentDao;

    /**
     * Serves app.model2.Asset, not app.model.Asset, which belongs to the plain asset pair. The two
     * map keys, AssetDao.class and AssessmentAssetDao.class, must both be present.
     */
    private final DaoConfig assessmentAssetConfig;
    private final AssessmentAssetDao assessmentAssetDao;

    private final DaoConfig assessmentAssetRenditionConfig;
    private final AssessmentAssetRenditionDao assessmentAssetRenditionDao;

    private final DaoConfig assessmentQuestionConfig;
    private final AssessmentQuestionDao assessmentQuestionDao;

    private final DaoConfig assessmentQuestionChoiceConfig;
    private final AssessmentQuestionChoiceDao assessmentQuestionChoiceDao;

    private final DaoConfig assessmentQuestionChoiceTranslationConfig;
    private final AssessmentQuestionChoiceTranslationDao assessmentQuestionChoiceTranslationDao;

    private final DaoConfig assessmentQuestionTranslationConfig;
    private final AssessmentQuestionTranslationDao assessmentQuestionTranslationDao;

    /**
     * The two rationale pairs serve RationaleAsset and AssetRendition2, both from app.model2. The
     * rationale rendition pair is the one registered under AssetRendition2.
     */
    private final DaoConfig assessmentRationaleAssetConfig;
    private final AssessmentRationaleAssetDao assessmentRationaleAssetDao;

    private final DaoConfig assessmentRationaleRenditionConfig;
    private final AssessmentRationaleRenditionDao assessmentRationaleRenditionDao;

    private final DaoConfig assessmentTranslationConfig;
    private final AssessmentTranslationDao assessmentTranslationDao;

    private final DaoConfig assignmentConfig;
    private final AssignmentDao assignmentDao;

    private final DaoConfig assignmentAttachmentConfig;
    private final AssignmentAttachmentDao assignmentAttachmentDao;

    /**
     * Serves AssignmentRendition, while the attachment pair above serves AssignmentAttachment.
     * Attachment and rendition are separate tables with separate caches.
     */
    private final DaoConfig assignmentAttachmentRenditionConfig;
    private final AssignmentAttachmentRenditionDao assignmentAttachmentRenditionDao;

    private final DaoConfig assignmentTranslationConfig;
    private final AssignmentTranslationDao assignmentTranslationDao;

    /**
     * The two instruction reference pairs serve InstructionAttachment and InstructionRendition
     * from app.assignment, in field order.
     */
    private final DaoConfig instructionReferenceConfig;
    private final InstructionReferenceDao instructionReferenceDao;

    private final DaoConfig instructionReferenceRenditionConfig;
    private final InstructionReferenceRenditionDao instructionReferenceRenditionDao;

    /**
     * The feedback pairs serve app.acknowledgement classes, in field order: Feedback,
     * FeedbackAttachment, FeedbackQuestion, FeedbackAnswer, Acknowledgement and Recipient. Only
     * the first and third carry the class name in the field name.
     */
    private final DaoConfig feedbackConfig;
    private final FeedbackDao feedbackDao;

    private final DaoConfig feedbackFileChoiceConfig;
    private final FeedbackFileChoiceDao feedbackFileChoiceDao;

    private final DaoConfig feedbackQuestionConfig;
    private final FeedbackQuestionDao feedbackQuestionDao;

    private final DaoConfig feedbackQuestionChoiceConfig;
    private final FeedbackQuestionChoiceDao feedbackQuestionChoiceDao;

    private final DaoConfig feedbackSubmissionConfig;
    private final FeedbackSubmissionDao feedbackSubmissionDao;

    private final DaoConfig feedbackTagConfig;
    private final FeedbackTagDao feedbackTagDao;

    /**
     * The two credit pairs serve InsightDataPoint and CreditInsight from the insights package. The
     * data sets pair is the one for InsightDataPoint.
     */
    private final DaoConfig creditDataSetsConfig;
    private final CreditDataSetsDao creditDataSetsDao;

    private final DaoConfig creditInsightsConfig;
    private final CreditInsightsDao creditInsightsDao;

    /**
     * The issue pairs serve IssueCategory, IssueCategoryTranslation, ReportableIssue and
     * ReportableIssueTranslation from app.model.translation. Each translation table has its own
     * config next to its parent's.
     */
    private final DaoConfig issueCategoryConfig;
    private final IssueCategoryDao issueCategoryDao;

    private final DaoConfig issueCategoryTranslationConfig;
    private final IssueCategoryTranslationDao issueCategoryTranslationDao;

    private final DaoConfig reportableIssueConfig;
    private final ReportableIssueDao reportableIssueDao;

    private final DaoConfig reportableIssueTranslationConfig;
    private final ReportableIssueTranslationDao reportableIssueTranslationDao;

    /**
     * Serves leaderboard.Leaderboard. The monitorLeaderboard pair further down serves
     * app.engagement.Leaderboard, a different class with the same simple name, and the two are
     * cached apart.
     */
    private final DaoConfig leaderboardConfig;
    private final LeaderboardDao leaderboardDao;

    private final DaoConfig leaderboardTranslationConfig;
    private final LeaderboardTranslationDao leaderboardTranslationDao;

    /**
     * The group pairs serve TeamStanding, UserStanding, LeaderboardMaster, MasterTeamStanding and
     * app.leaderboard.model.LeaderboardTranslation, in field order. The last of these is a
     * different class from the leaderboard.LeaderboardTranslation served by leaderboardTranslation
     * above.
     */
    private final DaoConfig groupLBTeamConfig;
    private final GroupLBTeamDao groupLBTeamDao;

    private final DaoConfig groupLBUserConfig;
    private final GroupLBUserDao groupLBUserDao;

    private final DaoConfig groupMasterLBConfig;
    private final GroupMasterLBDao groupMasterLBDao;

    private final DaoConfig groupMasterLBTeamConfig;
    private final GroupMasterLBTeamDao groupMasterLBTeamDao;

    private final DaoConfig groupMasterLBTranslationConfig;
    private final GroupMasterLBTranslationDao groupMasterLBTranslationDao;

    /**
     * The individual pairs serve app.leaderboard.LeaderboardEntry, IndividualMaster,
     * IndividualMasterTranslation and MasterLeaderboardEntry, in field order.
     */
    private final DaoConfig individualLBUserConfig;
    private final IndividualLBUserDao individualLBUserDao;

    private final DaoConfig individualMasterLBConfig;
    private final IndividualMasterLBDao individualMasterLBDao;

    private final DaoConfig individualMasterLBTranslationConfig;
    private final IndividualMasterLBTranslationDao individualMasterLBTranslationDao;

    private final DaoConfig individualMasterLBUserConfig;
    private final IndividualMasterLBUserDao individualMasterLBUserDao;

    /**
     * Serves BadgeGroup. Its translation pair serves app.model3.BadgeTranslation, which is a
     * different class from the app.model.BadgeTranslation served by badgeTranslation.
     */
    private final DaoConfig assessmentFilterConfig;
    private final AssessmentFilterDao assessmentFilterDao;

    private final DaoConfig assessmentFilterTranslationConfig;
    private final AssessmentFilterTranslationDao assessmentFilterTranslationDao;

    /**
     * Serves app.model3.AssetLink, which is not imported and so appears in full at its registerDao
     * call.
     */
    private final DaoConfig assessmentLibraryConfig;
    private final AssessmentLibraryDao assessmentLibraryDao;

    /**
     * Serves AssessmentLabel, not a rendition class. The next pairs serve Category, Comment,
     * CommentAuthor and AssetTagCount, in field order.
     */
    private final DaoConfig assetRenditionConfig;
    private final AssetRenditionDao assetRenditionDao;

    private final DaoConfig categoryFilterConfig;
    private final CategoryFilterDao categoryFilterDao;

    private final DaoConfig commentConfig;
    private final CommentDao commentDao;

    private final DaoConfig commentedUserConfig;
    private final CommentedUserDao commentedUserDao;

    private final DaoConfig emojiReactionConfig;
    private final EmojiReactionDao emojiReactionDao;

    /**
     * The two join pairs serve CommentLink and UserLink. The field names speak of library,
     * category and topic, but those two are the classes they are registered for.
     */
    private final DaoConfig joinLibraryToCategoryConfig;
    private final JoinLibraryToCategoryDao joinLibraryToCategoryDao;

    private final DaoConfig joinLibraryToTopicConfig;
    private final JoinLibraryToTopicDao joinLibraryToTopicDao;

    /**
     * The library asset pairs serve LibraryAsset, AssetSource, AssetSourceRendition,
     * AssetTranslation and RenditionPreset from app.model3, in field order.
     */
    private final DaoConfig libraryAssetConfig;
    private final LibraryAssetDao libraryAssetDao;

    private final DaoConfig libraryAssetSourceConfig;
    private final LibraryAssetSourceDao libraryAssetSourceDao;

    private final DaoConfig libraryAssetSourceRenditionConfig;
    private final LibraryAssetSourceRenditionDao libraryAssetSourceRenditionDao;

    private final DaoConfig libraryAssetTranslationConfig;
    private final LibraryAssetTranslationDao libraryAssetTranslationDao;

    private final DaoConfig libraryRenditionPresetsConfig;
    private final LibraryRenditionPresetsDao libraryRenditionPresetsDao;

    /**
     * Serves Label. After it, thumbnailRendition serves Thumbnail, and the two topic filter pairs
     * serve TopicFilter and TopicFilterTranslation.
     */
    private final DaoConfig tagFilterConfig;
    private final TagFilterDao tagFilterDao;

    private final DaoConfig thumbnailRenditionConfig;
    private final ThumbnailRenditionDao thumbnailRenditionDao;

    private final DaoConfig topicFilterConfig;
    private final TopicFilterDao topicFilterDao;

    private final DaoConfig topicFilterTranslationConfig;
    private final TopicFilterTranslationDao topicFilterTranslationDao;

    /**
     * The activation stats pairs serve AssignedActivationStats, NodeSummary and UserProfile from
     * app.engagement, in field order.
     */
    private final DaoConfig activationStatsConfig;
    private final ActivationStatsDao activationStatsDao;

    private final DaoConfig activationStatsNodeConfig;
    private final ActivationStatsNodeDao activationStatsNodeDao;

    private final DaoConfig activationStatsUserConfig;
    private final ActivationStatsUserDao activationStatsUserDao;

    /**
     * The monitor pairs serve app.engagement.Leaderboard, app.engagement.LeaderboardEntry,
     * ParticipantScore and LeaderboardTemplate, in field order.
     */
    private final DaoConfig monitorLeaderboardConfig;
    private final MonitorLeaderboardDao monitorLeaderboardDao;

    private final DaoConfig monitorLeaderboardNodeConfig;
    private final MonitorLeaderboardNodeDao monitorLeaderboardNodeDao;

    private final DaoConfig monitorLeaderboardTeamUserConfig;
    private final MonitorLeaderboardTeamUserDao monitorLeaderboardTeamUserDao;

    private final DaoConfig monitorMasterLeaderboardConfig;
    private final MonitorMasterLeaderboardDao monitorMasterLeaderboardDao;

    /**
     * The role pairs serve BundleSummary, InvitedUser, BundleEngagement and UserEngagement, in
     * field order.
     */
    private final DaoConfig roleActivationNodeConfig;
    private final RoleActivationNodeDao roleActivationNodeDao;

    private final DaoConfig roleActivationUserConfig;
    private final RoleActivationUserDao roleActivationUserDao;

    private final DaoConfig roleUsageNodeConfig;
    private final RoleUsageNodeDao roleUsageNodeDao;

    private final DaoConfig roleUsageUserConfig;
    private final RoleUsageUserDao roleUsageUserDao;

    /**
     * Serves EngagementSummary. Its node and user pairs serve UsageStatsNode and UsageStatsUser.
     */
    private final DaoConfig usageStatsConfig;
    private final UsageStatsDao usageStatsDao;

    private final DaoConfig usageStatsNodeConfig;
    private final UsageStatsNodeDao usageStatsNodeDao;

    private final DaoConfig usageStatsUserConfig;
    private final UsageStatsUserDao usageStatsUserDao;

    /**
     * The poll pairs all serve classes from the models package. Question asset maps to
     * PollQuestionAsset, question asset rendition to PollAssetRendition, choice asset to
     * PollChoiceAsset, and choice translation to PollChoiceTranslation.
     */
    private final DaoConfig pollQuestionConfig;
    private final PollQuestionDao pollQuestionDao;

    private final DaoConfig pollQuestionAssetConfig;
    private final PollQuestionAssetDao pollQuestionAssetDao;

    private final DaoConfig pollQuestionAssetRenditionConfig;
    private final PollQuestionAssetRenditionDao pollQuestionAssetRenditionDao;

    private final DaoConfig pollQuestionChoiceConfig;
    private final PollQuestionChoiceDao pollQuestionChoiceDao;

    private final DaoConfig pollQuestionChoiceAssetConfig;
    private final PollQuestionChoiceAssetDao pollQuestionChoiceAssetDao;

    private final DaoConfig pollQuestionChoiceAssetRenditionConfig;
    private final PollQuestionChoiceAssetRenditionDao pollQuestionChoiceAssetRenditionDao;

    private final DaoConfig pollQuestionChoiceTranslationConfig;
    private final PollQuestionChoiceTranslationDao pollQuestionChoiceTranslationDao;

    private final DaoConfig pollQuestionTranslationConfig;
    private final PollQuestionTranslationDao pollQuestionTranslationDao;

    private final DaoConfig pollTranslationConfig;
    private final PollTranslationDao pollTranslationDao;

    /**
     * Serves Poll. The plural appears only in the DAO name, and the map key is PollsDao.class.
     */
    private final DaoConfig pollsConfig;
    private final PollsDao pollsDao;

    /**
     * The survey pairs serve app.survey2 classes, in field order: SurveyAsset, AssetRendition,
     * ChoiceGraphic, SurveyGraphicTemplate, SurveyQuestion, SurveyQuestionChoice,
     * ChoiceTranslation, SummaryEntry and SurveyQuestionTranslation.
     */
    private final DaoConfig surveyAssetConfig;
    private final SurveyAssetDao surveyAssetDao;

    private final DaoConfig surveyAssetRenditionConfig;
    private final SurveyAssetRenditionDao surveyAssetRenditionDao;

    private final DaoConfig surveyGraphicAssetConfig;
    private final SurveyGraphicAssetDao surveyGraphicAssetDao;

    private final DaoConfig surveyGraphicsTemplateConfig;
    private final SurveyGraphicsTemplateDao surveyGraphicsTemplateDao;

    private final DaoConfig surveyQuestionConfig;
    private final SurveyQuestionDao surveyQuestionDao;

    private final DaoConfig surveyQuestionChoiceConfig;
    private final SurveyQuestionChoiceDao surveyQuestionChoiceDao;

    private final DaoConfig surveyQuestionChoiceTranslationConfig;
    private final SurveyQuestionChoiceTranslationDao surveyQuestionChoiceTranslationDao;

    private final DaoConfig surveyQuestionSummaryConfig;
    private final SurveyQuestionSummaryDao surveyQuestionSummaryDao;

    private final DaoConfig surveyQuestionTranslationConfig;
    private final SurveyQuestionTranslationDao surveyQuestionTranslationDao;

    /**
     * Precondition: daoConfigMap must hold an entry keyed by the Class object of every DAO type
     * used below, and each value must be a DaoConfig. A missing key makes Map.get return null, and the
     * clone() call that follows then throws NullPointerException. A value of another type throws
     * ClassCastException at the cast. Either way the session is never built. The map is raw and is
     * only read here; no entry is added, removed or replaced. The same type argument goes to every
     * config, so no table in this session gets a different one.
     */
    public DaoSession(final Database db, final IdentityScopeType type, final Map daoConfigMap) {
        // Java requires the superclass constructor to run first, so the Database goes to AbstractDaoSession
        // before any config or DAO in this class exists.
        super(db);

        // Every block in this section follows the same pattern: look the entry up by DAO class,
        // clone it, then call initIdentityScope(type) on the clone. The object inside daoConfigMap is never the
        // one handed to initIdentityScope(type) or to a DAO constructor. Keep the lookup key and the target field
        // matched. A block that reads AssetDao.class into badgeConfig would still compile, and the
        // mismatch would only show at run time.
        aaaDoNotDeleteConfig = ((DaoConfig) daoConfigMap.get(AaaDoNotDeleteDao.class)).clone();
        // The type argument decides caching for this table. With greenDAO's IdentityScopeType.None
        // the copy gets no scope, and each load builds a new entity object. With Session the copy
        // gets a scope that hands back one object per key until it is cleared. The same value
        // reaches every table, so this constructor offers no way to cache some tables and not
        // others.
        aaaDoNotDeleteConfig.initIdentityScope(type);

        assessmentCertificateConfig = ((DaoConfig) daoConfigMap.get(AssessmentCertificateDao.class)).clone();
        // The scope is created on the clone, so two sessions built from the same map do not share
        // cached entities. An object loaded through one session is not the object the other
        // returns for the same key.
        assessmentCertificateConfig.initIdentityScope(type);

        assessmentInsightsConfig = ((DaoConfig) daoConfigMap.get(AssessmentInsightsDao.class)).clone();
        assessmentInsightsConfig.initIdentityScope(type);

        assessmentProgressConfig = ((DaoConfig) daoConfigMap.get(AssessmentProgressDao.class)).clone();
        assessmentProgressConfig.initIdentityScope(type);

        // AssetDao.class here and AssessmentAssetDao.class further down are two different keys.
        // The map needs an entry for each, and each entry feeds a different table.
        assetConfig = ((DaoConfig) daoConfigMap.get(AssetDao.class)).clone();
        assetConfig.initIdentityScope(type);

        badgeConfig = ((DaoConfig) daoConfigMap.get(BadgeDao.class)).clone();
        badgeConfig.initIdentityScope(type);

        badgeTranslationConfig = ((DaoConfig) daoConfigMap.get(BadgeTranslationDao.class)).clone();
        badgeTranslationConfig.initIdentityScope(type);

        // CertificateDao.class here, AssessmentCertificateDao.class above and
        // LearningPathCertificateDao.class below are three separate keys. A map that holds only
        // some of them fails at the first lookup of a missing one.
        certificateConfig = ((DaoConfig) daoConfigMap.get(CertificateDao.class)).clone();
        certificateConfig.initIdentityScope(type);

        choiceConfig = ((DaoConfig) daoConfigMap.get(ChoiceDao.class)).clone();
        choiceConfig.initIdentityScope(type);

        choiceTranslationConfig = ((DaoConfig) daoConfigMap.get(ChoiceTranslationDao.class)).clone();
        choiceTranslationConfig.initIdentityScope(type);

        customProfileFieldConfig = ((DaoConfig) daoConfigMap.get(CustomProfileFieldDao.class)).clone();
        customProfileFieldConfig.initIdentityScope(type);

        emojisConfig = ((DaoConfig) daoConfigMap.get(EmojisDao.class)).clone();
        emojisConfig.initIdentityScope(type);

        // The lookup key is the DAO class FCMTokenDao, whatever the field is named.
        fcmTokenConfig = ((DaoConfig) daoConfigMap.get(FCMTokenDao.class)).clone();
        fcmTokenConfig.initIdentityScope(type);

        firebaseNotificationConfig = ((DaoConfig) daoConfigMap.get(FirebaseNotificationDao.class)).clone();
        firebaseNotificationConfig.initIdentityScope(type);

        firebaseNotificationTranslationConfig = ((DaoConfig) daoConfigMap.get(FirebaseNotificationTranslationDao.class)).clone();
        firebaseNotificationTranslationConfig.initIdentityScope(type);

        learningPathConfig = ((DaoConfig) daoConfigMap.get(LearningPathDao.class)).clone();
        learningPathConfig.initIdentityScope(type);

        learningPathCertificateConfig = ((DaoConfig) daoConfigMap.get(LearningPathCertificateDao.class)).clone();
        learningPathCertificateConfig.initIdentityScope(type);

        learningPathCriteriaConfig = ((DaoConfig) daoConfigMap.get(LearningPathCriteriaDao.class)).clone();
        learningPathCriteriaConfig.initIdentityScope(type);

        learningPathDetailsConfig = ((DaoConfig) daoConfigMap.get(LearningPathDetailsDao.class)).clone();
        learningPathDetailsConfig.initIdentityScope(type);

        learningPathTranslationConfig = ((DaoConfig) daoConfigMap.get(LearningPathTranslationDao.class)).clone();
        learningPathTranslationConfig.initIdentityScope(type);

        nodeConfig = ((DaoConfig) daoConfigMap.get(NodeDao.class)).clone();
        nodeConfig.initIdentityScope(type);

        orgConfig = ((DaoConfig) daoConfigMap.get(OrgDao.class)).clone();
        orgConfig.initIdentityScope(type);

        orgSettingsConfig = ((DaoConfig) daoConfigMap.get(OrgSettingsDao.class)).clone();
        orgSettingsConfig.initIdentityScope(type);

        orgSettingsBannerConfig = ((DaoConfig) daoConfigMap.get(OrgSettingsBannerDao.class)).clone();
        orgSettingsBannerConfig.initIdentityScope(type);

        orgSettingsColorsConfig = ((DaoConfig) daoConfigMap.get(OrgSettingsColorsDao.class)).clone();
        orgSettingsColorsConfig.initIdentityScope(type);

        questionConfig = ((DaoConfig) daoConfigMap.get(QuestionDao.class)).clone();
        questionConfig.initIdentityScope(type);

        questionTranslationConfig = ((DaoConfig) daoConfigMap.get(QuestionTranslationDao.class)).clone();
        questionTranslationConfig.initIdentityScope(type);

        recentOrgConfig = ((DaoConfig) daoConfigMap.get(RecentOrgDao.class)).clone();
        recentOrgConfig.initIdentityScope(type);

        recentSearchConfig = ((DaoConfig) daoConfigMap.get(RecentSearchDao.class)).clone();
        recentSearchConfig.initIdentityScope(type);

        recentUserConfig = ((DaoConfig) daoConfigMap.get(RecentUserDao.class)).clone();
        recentUserConfig.initIdentityScope(type);

        // RenditionDao.class is a different key from AssetRenditionDao.class further down, and
        // both must be in the map.
        renditionConfig = ((DaoConfig) daoConfigMap.get(RenditionDao.class)).clone();
        renditionConfig.initIdentityScope(type);

        subscriptionConfig = ((DaoConfig) daoConfigMap.get(SubscriptionDao.class)).clone();
        subscriptionConfig.initIdentityScope(type);

        tokenConfig = ((DaoConfig) daoConfigMap.get(TokenDao.class)).clone();
        tokenConfig.initIdentityScope(type);

        topicConfig = ((DaoConfig) daoConfigMap.get(TopicDao.class)).clone();
        topicConfig.initIdentityScope(type);

        topicCertificateConfig = ((DaoConfig) daoConfigMap.get(TopicCertificateDao.class)).clone();
        topicCertificateConfig.initIdentityScope(type);

        topicInsightsConfig = ((DaoConfig) daoConfigMap.get(TopicInsightsDao.class)).clone();
        topicInsightsConfig.initIdentityScope(type);

        topicProgressConfig = ((DaoConfig) daoConfigMap.get(TopicProgressDao.class)).clone();
        topicProgressConfig.initIdentityScope(type);

        topicTranslationConfig = ((DaoConfig) daoConfigMap.get(TopicTranslationDao.class)).clone();
        topicTranslationConfig.initIdentityScope(type);

        unseenCounterConfig = ((DaoConfig) daoConfigMap.get(UnseenCounterDao.class)).clone();
        unseenCounterConfig.initIdentityScope(type);

        // userConfig and userMiniConfig are separate copies, so a User and a UserMini with equal
        // keys are cached apart, and each is cleared on its own line in clearIdentityScopes.
        userConfig = ((DaoConfig) daoConfigMap.get(UserDao.class)).clone();
        userConfig.initIdentityScope(type);

        userMiniConfig = ((DaoConfig) daoConfigMap.get(UserMiniDao.class)).clone();
        userMiniConfig.initIdentityScope(type);

        userPrivilegeConfig = ((DaoConfig) daoConfigMap.get(UserPrivilegeDao.class)).clone();
        userPrivilegeConfig.initIdentityScope(type);

        vacationConfig = ((DaoConfig) daoConfigMap.get(VacationDao.class)).clone();
        vacationConfig.initIdentityScope(type);

        vacationCreatorConfig = ((DaoConfig) daoConfigMap.get(VacationCreatorDao.class)).clone();
        vacationCreatorConfig.initIdentityScope(type);

        // Blocks in this phase can be reordered without effect, since each reads one map entry and
        // writes only its own field. What must stay in place is the whole phase coming before the
        // DAO phase below.
        assessmentConfig = ((DaoConfig) daoConfigMap.get(AssessmentDao.class)).clone();
        assessmentConfig.initIdentityScope(type);

        assessmentAssetConfig = ((DaoConfig) daoConfigMap.get(AssessmentAssetDao.class)).clone();
        assessmentAssetConfig.initIdentityScope(type);

        assessmentAssetRenditionConfig = ((DaoConfig) daoConfigMap.get(AssessmentAssetRenditionDao.class)).clone();
        assessmentAssetRenditionConfig.initIdentityScope(type);

        assessmentQuestionConfig = ((DaoConfig) daoConfigMap.get(AssessmentQuestionDao.class)).clone();
        assessmentQuestionConfig.initIdentityScope(type);

        assessmentQuestionChoiceConfig = ((DaoConfig) daoConfigMap.get(AssessmentQuestionChoiceDao.class)).clone();
        assessmentQuestionChoiceConfig.initIdentityScope(type);

        assessmentQuestionChoiceTranslationConfig = ((DaoConfig) daoConfigMap.get(AssessmentQuestionChoiceTranslationDao.class)).clone();
        assessmentQuestionChoiceTranslationConfig.initIdentityScope(type);

        assessmentQuestionTranslationConfig = ((DaoConfig) daoConfigMap.get(AssessmentQuestionTranslationDao.class)).clone();
        assessmentQuestionTranslationConfig.initIdentityScope(type);

        assessmentRationaleAssetConfig = ((DaoConfig) daoConfigMap.get(AssessmentRationaleAssetDao.class)).clone();
        assessmentRationaleAssetConfig.initIdentityScope(type);

        assessmentRationaleRenditionConfig = ((DaoConfig) daoConfigMap.get(AssessmentRationaleRenditionDao.class)).clone();
        assessmentRationaleRenditionConfig.initIdentityScope(type);

        assessmentTranslationConfig = ((DaoConfig) daoConfigMap.get(AssessmentTranslationDao.class)).clone();
        assessmentTranslationConfig.initIdentityScope(type);

        assignmentConfig = ((DaoConfig) daoConfigMap.get(AssignmentDao.class)).clone();
        assignmentConfig.initIdentityScope(type);

        assignmentAttachmentConfig = ((DaoConfig) daoConfigMap.get(AssignmentAttachmentDao.class)).clone();
        assignmentAttachmentConfig.initIdentityScope(type);

        assignmentAttachmentRenditionConfig = ((DaoConfig) daoConfigMap.get(AssignmentAttachmentRenditionDao.class)).clone();
        assignmentAttachmentRenditionConfig.initIdentityScope(type);

        assignmentTranslationConfig = ((DaoConfig) daoConfigMap.get(AssignmentTranslationDao.class)).clone();
        assignmentTranslationConfig.initIdentityScope(type);

        instructionReferenceConfig = ((DaoConfig) daoConfigMap.get(InstructionReferenceDao.class)).clone();
        instructionReferenceConfig.initIdentityScope(type);

        instructionReferenceRenditionConfig = ((DaoConfig) daoConfigMap.get(InstructionReferenceRenditionDao.class)).clone();
        instructionReferenceRenditionConfig.initIdentityScope(type);

        feedbackConfig = ((DaoConfig) daoConfigMap.get(FeedbackDao.class)).clone();
        feedbackConfig.initIdentityScope(type);

        feedbackFileChoiceConfig = ((DaoConfig) daoConfigMap.get(FeedbackFileChoiceDao.class)).clone();
        feedbackFileChoiceConfig.initIdentityScope(type);

        feedbackQuestionConfig = ((DaoConfig) daoConfigMap.get(FeedbackQuestionDao.class)).clone();
        feedbackQuestionConfig.initIdentityScope(type);

        feedbackQuestionChoiceConfig = ((DaoConfig) daoConfigMap.get(FeedbackQuestionChoiceDao.class)).clone();
        feedbackQuestionChoiceConfig.initIdentityScope(type);

        feedbackSubmissionConfig = ((DaoConfig) daoConfigMap.get(FeedbackSubmissionDao.class)).clone();
        feedbackSubmissionConfig.initIdentityScope(type);

        feedbackTagConfig = ((DaoConfig) daoConfigMap.get(FeedbackTagDao.class)).clone();
        feedbackTagConfig.initIdentityScope(type);

        creditDataSetsConfig = ((DaoConfig) daoConfigMap.get(CreditDataSetsDao.class)).clone();
        creditDataSetsConfig.initIdentityScope(type);

        creditInsightsConfig = ((DaoConfig) daoConfigMap.get(CreditInsightsDao.class)).clone();
        creditInsightsConfig.initIdentityScope(type);

        issueCategoryConfig = ((DaoConfig) daoConfigMap.get(IssueCategoryDao.class)).clone();
        issueCategoryConfig.initIdentityScope(type);

        issueCategoryTranslationConfig = ((DaoConfig) daoConfigMap.get(IssueCategoryTranslationDao.class)).clone();
        issueCategoryTranslationConfig.initIdentityScope(type);

        reportableIssueConfig = ((DaoConfig) daoConfigMap.get(ReportableIssueDao.class)).clone();
        reportableIssueConfig.initIdentityScope(type);

        reportableIssueTranslationConfig = ((DaoConfig) daoConfigMap.get(ReportableIssueTranslationDao.class)).clone();
        reportableIssueTranslationConfig.initIdentityScope(type);

        // LeaderboardDao.class and MonitorLeaderboardDao.class are separate keys. They feed the
        // tables for leaderboard.Leaderboard and app.engagement.Leaderboard.
        leaderboardConfig = ((DaoConfig) daoConfigMap.get(LeaderboardDao.class)).clone();
        leaderboardConfig.initIdentityScope(type);

        leaderboardTranslationConfig = ((DaoConfig) daoConfigMap.get(LeaderboardTranslationDao.class)).clone();
        leaderboardTranslationConfig.initIdentityScope(type);

        groupLBTeamConfig = ((DaoConfig) daoConfigMap.get(GroupLBTeamDao.class)).clone();
        groupLBTeamConfig.initIdentityScope(type);

        groupLBUserConfig = ((DaoConfig) daoConfigMap.get(GroupLBUserDao.class)).clone();
        groupLBUserConfig.initIdentityScope(type);

        groupMasterLBConfig = ((DaoConfig) daoConfigMap.get(GroupMasterLBDao.class)).clone();
        groupMasterLBConfig.initIdentityScope(type);

        groupMasterLBTeamConfig = ((DaoConfig) daoConfigMap.get(GroupMasterLBTeamDao.class)).clone();
        groupMasterLBTeamConfig.initIdentityScope(type);

        groupMasterLBTranslationConfig = ((DaoConfig) daoConfigMap.get(GroupMasterLBTranslationDao.class)).clone();
        groupMasterLBTranslationConfig.initIdentityScope(type);

        individualLBUserConfig = ((DaoConfig) daoConfigMap.get(IndividualLBUserDao.class)).clone();
        individualLBUserConfig.initIdentityScope(type);

        individualMasterLBConfig = ((DaoConfig) daoConfigMap.get(IndividualMasterLBDao.class)).clone();
        individualMasterLBConfig.initIdentityScope(type);

        individualMasterLBTranslationConfig = ((DaoConfig) daoConfigMap.get(IndividualMasterLBTranslationDao.class)).clone();
        individualMasterLBTranslationConfig.initIdentityScope(type);

        individualMasterLBUserConfig = ((DaoConfig) daoConfigMap.get(IndividualMasterLBUserDao.class)).clone();
        individualMasterLBUserConfig.initIdentityScope(type);

        assessmentFilterConfig = ((DaoConfig) daoConfigMap.get(AssessmentFilterDao.class)).clone();
        assessmentFilterConfig.initIdentityScope(type);

        assessmentFilterTranslationConfig = ((DaoConfig) daoConfigMap.get(AssessmentFilterTranslationDao.class)).clone();
        assessmentFilterTranslationConfig.initIdentityScope(type);

        assessmentLibraryConfig = ((DaoConfig) daoConfigMap.get(AssessmentLibraryDao.class)).clone();
        assessmentLibraryConfig.initIdentityScope(type);

        assetRenditionConfig = ((DaoConfig) daoConfigMap.get(AssetRenditionDao.class)).clone();
        assetRenditionConfig.initIdentityScope(type);

        categoryFilterConfig = ((DaoConfig) daoConfigMap.get(CategoryFilterDao.class)).clone();
        categoryFilterConfig.initIdentityScope(type);

        commentConfig = ((DaoConfig) daoConfigMap.get(CommentDao.class)).clone();
        commentConfig.initIdentityScope(type);

        commentedUserConfig = ((DaoConfig) daoConfigMap.get(CommentedUserDao.class)).clone();
        commentedUserConfig.initIdentityScope(type);

        emojiReactionConfig = ((DaoConfig) daoConfigMap.get(EmojiReactionDao.class)).clone();
        emojiReactionConfig.initIdentityScope(type);

        joinLibraryToCategoryConfig = ((DaoConfig) daoConfigMap.get(JoinLibraryToCategoryDao.class)).clone();
        joinLibraryToCategoryConfig.initIdentityScope(type);

        joinLibraryToTopicConfig = ((DaoConfig) daoConfigMap.get(JoinLibraryToTopicDao.class)).clone();
        joinLibraryToTopicConfig.initIdentityScope(type);

        libraryAssetConfig = ((DaoConfig) daoConfigMap.get(LibraryAssetDao.class)).clone();
        libraryAssetConfig.initIdentityScope(type);

        libraryAssetSourceConfig = ((DaoConfig) daoConfigMap.get(LibraryAssetSourceDao.class)).clone();
        libraryAssetSourceConfig.initIdentityScope(type);

        libraryAssetSourceRenditionConfig = ((DaoConfig) daoConfigMap.get(LibraryAssetSourceRenditionDao.class)).clone();
        libraryAssetSourceRenditionConfig.initIdentityScope(type);

        libraryAssetTranslationConfig = ((DaoConfig) daoConfigMap.get(LibraryAssetTranslationDao.class)).clone();
        libraryAssetTranslationConfig.initIdentityScope(type);

        libraryRenditionPresetsConfig = ((DaoConfig) daoConfigMap.get(LibraryRenditionPresetsDao.class)).clone();
        libraryRenditionPresetsConfig.initIdentityScope(type);

        tagFilterConfig = ((DaoConfig) daoConfigMap.get(TagFilterDao.class)).clone();
        tagFilterConfig.initIdentityScope(type);

        thumbnailRenditionConfig = ((DaoConfig) daoConfigMap.get(ThumbnailRenditionDao.class)).clone();
        thumbnailRenditionConfig.initIdentityScope(type);

        topicFilterConfig = ((DaoConfig) daoConfigMap.get(TopicFilterDao.class)).clone();
        topicFilterConfig.initIdentityScope(type);

        topicFilterTranslationConfig = ((DaoConfig) daoConfigMap.get(TopicFilterTranslationDao.class)).clone();
        topicFilterTranslationConfig.initIdentityScope(type);

        activationStatsConfig = ((DaoConfig) daoConfigMap.get(ActivationStatsDao.class)).clone();
        activationStatsConfig.initIdentityScope(type);

        activationStatsNodeConfig = ((DaoConfig) daoConfigMap.get(ActivationStatsNodeDao.class)).clone();
        activationStatsNodeConfig.initIdentityScope(type);

        activationStatsUserConfig = ((DaoConfig) daoConfigMap.get(ActivationStatsUserDao.class)).clone();
        activationStatsUserConfig.initIdentityScope(type);

        monitorLeaderboardConfig = ((DaoConfig) daoConfigMap.get(MonitorLeaderboardDao.class)).clone();
        monitorLeaderboardConfig.initIdentityScope(type);

        monitorLeaderboardNodeConfig = ((DaoConfig) daoConfigMap.get(MonitorLeaderboardNodeDao.class)).clone();
        monitorLeaderboardNodeConfig.initIdentityScope(type);

        monitorLeaderboardTeamUserConfig = ((DaoConfig) daoConfigMap.get(MonitorLeaderboardTeamUserDao.class)).clone();
        monitorLeaderboardTeamUserConfig.initIdentityScope(type);

        monitorMasterLeaderboardConfig = ((DaoConfig) daoConfigMap.get(MonitorMasterLeaderboardDao.class)).clone();
        monitorMasterLeaderboardConfig.initIdentityScope(type);

        roleActivationNodeConfig = ((DaoConfig) daoConfigMap.get(RoleActivationNodeDao.class)).clone();
        roleActivationNodeConfig.initIdentityScope(type);

        roleActivationUserConfig = ((DaoConfig) daoConfigMap.get(RoleActivationUserDao.class)).clone();
        roleActivationUserConfig.initIdentityScope(type);

        roleUsageNodeConfig = ((DaoConfig) daoConfigMap.get(RoleUsageNodeDao.class)).clone();
        roleUsageNodeConfig.initIdentityScope(type);

        roleUsageUserConfig = ((DaoConfig) daoConfigMap.get(RoleUsageUserDao.class)).clone();
        roleUsageUserConfig.initIdentityScope(type);

        usageStatsConfig = ((DaoConfig) daoConfigMap.get(UsageStatsDao.class)).clone();
        usageStatsConfig.initIdentityScope(type);

        usageStatsNodeConfig = ((DaoConfig) daoConfigMap.get(UsageStatsNodeDao.class)).clone();
        usageStatsNodeConfig.initIdentityScope(type);

        usageStatsUserConfig = ((DaoConfig) daoConfigMap.get(UsageStatsUserDao.class)).clone();
        usageStatsUserConfig.initIdentityScope(type);

        pollQuestionConfig = ((DaoConfig) daoConfigMap.get(PollQuestionDao.class)).clone();
        pollQuestionConfig.initIdentityScope(type);

        pollQuestionAssetConfig = ((DaoConfig) daoConfigMap.get(PollQuestionAssetDao.class)).clone();
        pollQuestionAssetConfig.initIdentityScope(type);

        pollQuestionAssetRenditionConfig = ((DaoConfig) daoConfigMap.get(PollQuestionAssetRenditionDao.class)).clone();
        pollQuestionAssetRenditionConfig.initIdentityScope(type);

        pollQuestionChoiceConfig = ((DaoConfig) daoConfigMap.get(PollQuestionChoiceDao.class)).clone();
        pollQuestionChoiceConfig.initIdentityScope(type);

        pollQuestionChoiceAssetConfig = ((DaoConfig) daoConfigMap.get(PollQuestionChoiceAssetDao.class)).clone();
        pollQuestionChoiceAssetConfig.initIdentityScope(type);

        pollQuestionChoiceAssetRenditionConfig = ((DaoConfig) daoConfigMap.get(PollQuestionChoiceAssetRenditionDao.class)).clone();
        pollQuestionChoiceAssetRenditionConfig.initIdentityScope(type);

        pollQuestionChoiceTranslationConfig = ((DaoConfig) daoConfigMap.get(PollQuestionChoiceTranslationDao.class)).clone();
        pollQuestionChoiceTranslationConfig.initIdentityScope(type);

        pollQuestionTranslationConfig = ((DaoConfig) daoConfigMap.get(PollQuestionTranslationDao.class)).clone();
        pollQuestionTranslationConfig.initIdentityScope(type);

        pollTranslationConfig = ((DaoConfig) daoConfigMap.get(PollTranslationDao.class)).clone();
        pollTranslationConfig.initIdentityScope(type);

        pollsConfig = ((DaoConfig) daoConfigMap.get(PollsDao.class)).clone();
        pollsConfig.initIdentityScope(type);

        surveyAssetConfig = ((DaoConfig) daoConfigMap.get(SurveyAssetDao.class)).clone();
        surveyAssetConfig.initIdentityScope(type);

        surveyAssetRenditionConfig = ((DaoConfig) daoConfigMap.get(SurveyAssetRenditionDao.class)).clone();
        surveyAssetRenditionConfig.initIdentityScope(type);

        surveyGraphicAssetConfig = ((DaoConfig) daoConfigMap.get(SurveyGraphicAssetDao.class)).clone();
        surveyGraphicAssetConfig.initIdentityScope(type);

        surveyGraphicsTemplateConfig = ((DaoConfig) daoConfigMap.get(SurveyGraphicsTemplateDao.class)).clone();
        surveyGraphicsTemplateConfig.initIdentityScope(type);

        surveyQuestionConfig = ((DaoConfig) daoConfigMap.get(SurveyQuestionDao.class)).clone();
        surveyQuestionConfig.initIdentityScope(type);

        surveyQuestionChoiceConfig = ((DaoConfig) daoConfigMap.get(SurveyQuestionChoiceDao.class)).clone();
        surveyQuestionChoiceConfig.initIdentityScope(type);

        surveyQuestionChoiceTranslationConfig = ((DaoConfig) daoConfigMap.get(SurveyQuestionChoiceTranslationDao.class)).clone();
        surveyQuestionChoiceTranslationConfig.initIdentityScope(type);

        surveyQuestionSummaryConfig = ((DaoConfig) daoConfigMap.get(SurveyQuestionSummaryDao.class)).clone();
        surveyQuestionSummaryConfig.initIdentityScope(type);

        surveyQuestionTranslationConfig = ((DaoConfig) daoConfigMap.get(SurveyQuestionTranslationDao.class)).clone();
        // Last config block. A failed lookup or cast anywhere in this phase leaves the constructor
        // before any DAO is built, so no DAO ends up holding a reference to a session that never
        // finished.
        surveyQuestionTranslationConfig.initIdentityScope(type);

        // All DAOs are created only after every config above has been cloned and had initIdentityScope(type)
        // applied. Each DAO gets `this` while the constructor is still running. At that moment
        // every DAO field assigned on a later line is still null. So a DAO constructor must not
        // reach back into this session for another DAO. If it did, the result would depend on the
        // order of these lines.
        aaaDoNotDeleteDao = new AaaDoNotDeleteDao(aaaDoNotDeleteConfig, this);
        // The DAO constructor receives the config copy made above, and greenDAO's AbstractDao
        // takes its identity scope from that config. That scope is therefore the one
        // clearIdentityScopes empties, and no other session uses it.
        assessmentCertificateDao = new AssessmentCertificateDao(assessmentCertificateConfig, this);
        assessmentInsightsDao = new AssessmentInsightsDao(assessmentInsightsConfig, this);
        assessmentProgressDao = new AssessmentProgressDao(assessmentProgressConfig, this);
        // Both assetDao and assessmentAssetDao exist. This one is built from assetConfig, and
        // registerDao(...) below pairs it with app.model.Asset. The assessment one is paired with
        // app.model2.Asset.
        assetDao = new AssetDao(assetConfig, this);
        badgeDao = new BadgeDao(badgeConfig, this);
        badgeTranslationDao = new BadgeTranslationDao(badgeTranslationConfig, this);
        // CertificateDao is built from certificateConfig and later registered for Certificate2.
        // These three lines must agree on the same table: the DAO type, the config and the entity
        // class.
        certificateDao = new CertificateDao(certificateConfig, this);
        choiceDao = new ChoiceDao(choiceConfig, this);
        choiceTranslationDao = new ChoiceTranslationDao(choiceTranslationConfig, this);
        customProfileFieldDao = new CustomProfileFieldDao(customProfileFieldConfig, this);
        emojisDao = new EmojisDao(emojisConfig, this);
        fcmTokenDao = new FCMTokenDao(fcmTokenConfig, this);
        firebaseNotificationDao = new FirebaseNotificationDao(firebaseNotificationConfig, this);
        firebaseNotificationTranslationDao = new FirebaseNotificationTranslationDao(firebaseNotificationTranslationConfig, this);
        learningPathDao = new LearningPathDao(learningPathConfig, this);
        learningPathCertificateDao = new LearningPathCertificateDao(learningPathCertificateConfig, this);
        learningPathCriteriaDao = new LearningPathCriteriaDao(learningPathCriteriaConfig, this);
        learningPathDetailsDao = new LearningPathDetailsDao(learningPathDetailsConfig, this);
        learningPathTranslationDao = new LearningPathTranslationDao(learningPathTranslationConfig, this);
        nodeDao = new NodeDao(nodeConfig, this);
        orgDao = new OrgDao(orgConfig, this);
        orgSettingsDao = new OrgSettingsDao(orgSettingsConfig, this);
        orgSettingsBannerDao = new OrgSettingsBannerDao(orgSettingsBannerConfig, this);
        orgSettingsColorsDao = new OrgSettingsColorsDao(orgSettingsColorsConfig, this);
        questionDao = new QuestionDao(questionConfig, this);
        questionTranslationDao = new QuestionTranslationDao(questionTranslationConfig, this);
        recentOrgDao = new RecentOrgDao(recentOrgConfig, this);
        recentSearchDao = new RecentSearchDao(recentSearchConfig, this);
        recentUserDao = new RecentUserDao(recentUserConfig, this);
        // Built from renditionConfig, which came from the RenditionDao.class entry. Its
        // registerDao call below pairs it with Asset2.
        renditionDao = new RenditionDao(renditionConfig, this);
        subscriptionDao = new SubscriptionDao(subscriptionConfig, this);
        tokenDao = new TokenDao(tokenConfig, this);
        topicDao = new TopicDao(topicConfig, this);
        topicCertificateDao = new TopicCertificateDao(topicCertificateConfig, this);
        topicInsightsDao = new TopicInsightsDao(topicInsightsConfig, this);
        topicProgressDao = new TopicProgressDao(topicProgressConfig, this);
        topicTranslationDao = new TopicTranslationDao(topicTranslationConfig, this);
        unseenCounterDao = new UnseenCounterDao(unseenCounterConfig, this);
        userDao = new UserDao(userConfig, this);
        userMiniDao = new UserMiniDao(userMiniConfig, this);
        userPrivilegeDao = new UserPrivilegeDao(userPrivilegeConfig, this);
        vacationDao = new VacationDao(vacationConfig, this);
        vacationCreatorDao = new VacationCreatorDao(vacationCreatorConfig, this);
        assessmentDao = new AssessmentDao(assessmentConfig, this);
        assessmentAssetDao = new AssessmentAssetDao(assessmentAssetConfig, this);
        assessmentAssetRenditionDao = new AssessmentAssetRenditionDao(assessmentAssetRenditionConfig, this);
        assessmentQuestionDao = new AssessmentQuestionDao(assessmentQuestionConfig, this);
        assessmentQuestionChoiceDao = new AssessmentQuestionChoiceDao(assessmentQuestionChoiceConfig, this);
        assessmentQuestionChoiceTranslationDao = new AssessmentQuestionChoiceTranslationDao(assessmentQuestionChoiceTranslationConfig, this);
        assessmentQuestionTranslationDao = new AssessmentQuestionTranslationDao(assessmentQuestionTranslationConfig, this);
        assessmentRationaleAssetDao = new AssessmentRationaleAssetDao(assessmentRationaleAssetConfig, this);
        assessmentRationaleRenditionDao = new AssessmentRationaleRenditionDao(assessmentRationaleRenditionConfig, this);
        assessmentTranslationDao = new AssessmentTranslationDao(assessmentTranslationConfig, this);
        assignmentDao = new AssignmentDao(assignmentConfig, this);
        assignmentAttachmentDao = new AssignmentAttachmentDao(assignmentAttachmentConfig, this);
        assignmentAttachmentRenditionDao = new AssignmentAttachmentRenditionDao(assignmentAttachmentRenditionConfig, this);
        assignmentTranslationDao = new AssignmentTranslationDao(assignmentTranslationConfig, this);
        instructionReferenceDao = new InstructionReferenceDao(instructionReferenceConfig, this);
        instructionReferenceRenditionDao = new InstructionReferenceRenditionDao(instructionReferenceRenditionConfig, this);
        feedbackDao = new FeedbackDao(feedbackConfig, this);
        feedbackFileChoiceDao = new FeedbackFileChoiceDao(feedbackFileChoiceConfig, this);
        feedbackQuestionDao = new FeedbackQuestionDao(feedbackQuestionConfig, this);
        feedbackQuestionChoiceDao = new FeedbackQuestionChoiceDao(feedbackQuestionChoiceConfig, this);
        feedbackSubmissionDao = new FeedbackSubmissionDao(feedbackSubmissionConfig, this);
        feedbackTagDao = new FeedbackTagDao(feedbackTagConfig, this);
        creditDataSetsDao = new CreditDataSetsDao(creditDataSetsConfig, this);
        creditInsightsDao = new CreditInsightsDao(creditInsightsConfig, this);
        issueCategoryDao = new IssueCategoryDao(issueCategoryConfig, this);
        issueCategoryTranslationDao = new IssueCategoryTranslationDao(issueCategoryTranslationConfig, this);
        reportableIssueDao = new ReportableIssueDao(reportableIssueConfig, this);
        reportableIssueTranslationDao = new ReportableIssueTranslationDao(reportableIssueTranslationConfig, this);
        leaderboardDao = new LeaderboardDao(leaderboardConfig, this);
        leaderboardTranslationDao = new LeaderboardTranslationDao(leaderboardTranslationConfig, this);
        groupLBTeamDao = new GroupLBTeamDao(groupLBTeamConfig, this);
        groupLBUserDao = new GroupLBUserDao(groupLBUserConfig, this);
        groupMasterLBDao = new GroupMasterLBDao(groupMasterLBConfig, this);
        groupMasterLBTeamDao = new GroupMasterLBTeamDao(groupMasterLBTeamConfig, this);
        groupMasterLBTranslationDao = new GroupMasterLBTranslationDao(groupMasterLBTranslationConfig, this);
        individualLBUserDao = new IndividualLBUserDao(individualLBUserConfig, this);
        individualMasterLBDao = new IndividualMasterLBDao(individualMasterLBConfig, this);
        individualMasterLBTranslationDao = new IndividualMasterLBTranslationDao(individualMasterLBTranslationConfig, this);
        individualMasterLBUserDao = new IndividualMasterLBUserDao(individualMasterLBUserConfig, this);
        assessmentFilterDao = new AssessmentFilterDao(assessmentFilterConfig, this);
        assessmentFilterTranslationDao = new AssessmentFilterTranslationDao(assessmentFilterTranslationConfig, this);
        assessmentLibraryDao = new AssessmentLibraryDao(assessmentLibraryConfig, this);
        // AssetRenditionDao is built from assetRenditionConfig and registered for AssessmentLabel,
        // so its getter is how callers reach that table by DAO type.
        assetRenditionDao = new AssetRenditionDao(assetRenditionConfig, this);
        categoryFilterDao = new CategoryFilterDao(categoryFilterConfig, this);
        commentDao = new CommentDao(commentConfig, this);
        commentedUserDao = new CommentedUserDao(commentedUserConfig, this);
        emojiReactionDao = new EmojiReactionDao(emojiReactionConfig, this);
        joinLibraryToCategoryDao = new JoinLibraryToCategoryDao(joinLibraryToCategoryConfig, this);
        joinLibraryToTopicDao = new JoinLibraryToTopicDao(joinLibraryToTopicConfig, this);
        libraryAssetDao = new LibraryAssetDao(libraryAssetConfig, this);
        libraryAssetSourceDao = new LibraryAssetSourceDao(libraryAssetSourceConfig, this);
        libraryAssetSourceRenditionDao = new LibraryAssetSourceRenditionDao(libraryAssetSourceRenditionConfig, this);
        libraryAssetTranslationDao = new LibraryAssetTranslationDao(libraryAssetTranslationConfig, this);
        libraryRenditionPresetsDao = new LibraryRenditionPresetsDao(libraryRenditionPresetsConfig, this);
        tagFilterDao = new TagFilterDao(tagFilterConfig, this);
        thumbnailRenditionDao = new ThumbnailRenditionDao(thumbnailRenditionConfig, this);
        topicFilterDao = new TopicFilterDao(topicFilterConfig, this);
        topicFilterTranslationDao = new TopicFilterTranslationDao(topicFilterTranslationConfig, this);
        activationStatsDao = new ActivationStatsDao(activationStatsConfig, this);
        activationStatsNodeDao = new ActivationStatsNodeDao(activationStatsNodeConfig, this);
        activationStatsUserDao = new ActivationStatsUserDao(activationStatsUserConfig, this);
        monitorLeaderboardDao = new MonitorLeaderboardDao(monitorLeaderboardConfig, this);
        monitorLeaderboardNodeDao = new MonitorLeaderboardNodeDao(monitorLeaderboardNodeConfig, this);
        monitorLeaderboardTeamUserDao = new MonitorLeaderboardTeamUserDao(monitorLeaderboardTeamUserConfig, this);
        monitorMasterLeaderboardDao = new MonitorMasterLeaderboardDao(monitorMasterLeaderboardConfig, this);
        roleActivationNodeDao = new RoleActivationNodeDao(roleActivationNodeConfig, this);
        roleActivationUserDao = new RoleActivationUserDao(roleActivationUserConfig, this);
        roleUsageNodeDao = new RoleUsageNodeDao(roleUsageNodeConfig, this);
        roleUsageUserDao = new RoleUsageUserDao(roleUsageUserConfig, this);
        usageStatsDao = new UsageStatsDao(usageStatsConfig, this);
        usageStatsNodeDao = new UsageStatsNodeDao(usageStatsNodeConfig, this);
        usageStatsUserDao = new UsageStatsUserDao(usageStatsUserConfig, this);
        pollQuestionDao = new PollQuestionDao(pollQuestionConfig, this);
        pollQuestionAssetDao = new PollQuestionAssetDao(pollQuestionAssetConfig, this);
        pollQuestionAssetRenditionDao = new PollQuestionAssetRenditionDao(pollQuestionAssetRenditionConfig, this);
        pollQuestionChoiceDao = new PollQuestionChoiceDao(pollQuestionChoiceConfig, this);
        pollQuestionChoiceAssetDao = new PollQuestionChoiceAssetDao(pollQuestionChoiceAssetConfig, this);
        pollQuestionChoiceAssetRenditionDao = new PollQuestionChoiceAssetRenditionDao(pollQuestionChoiceAssetRenditionConfig, this);
        pollQuestionChoiceTranslationDao = new PollQuestionChoiceTranslationDao(pollQuestionChoiceTranslationConfig, this);
        pollQuestionTranslationDao = new PollQuestionTranslationDao(pollQuestionTranslationConfig, this);
        pollTranslationDao = new PollTranslationDao(pollTranslationConfig, this);
        pollsDao = new PollsDao(pollsConfig, this);
        surveyAssetDao = new SurveyAssetDao(surveyAssetConfig, this);
        surveyAssetRenditionDao = new SurveyAssetRenditionDao(surveyAssetRenditionConfig, this);
        surveyGraphicAssetDao = new SurveyGraphicAssetDao(surveyGraphicAssetConfig, this);
        surveyGraphicsTemplateDao = new SurveyGraphicsTemplateDao(surveyGraphicsTemplateConfig, this);
        surveyQuestionDao = new SurveyQuestionDao(surveyQuestionConfig, this);
        surveyQuestionChoiceDao = new SurveyQuestionChoiceDao(surveyQuestionChoiceConfig, this);
        surveyQuestionChoiceTranslationDao = new SurveyQuestionChoiceTranslationDao(surveyQuestionChoiceTranslationConfig, this);
        surveyQuestionSummaryDao = new SurveyQuestionSummaryDao(surveyQuestionSummaryConfig, this);
        // Last DAO. From here on every DAO field is set, and the registration calls below depend
        // on that. Moving any registerDao call above its DAO's construction would store null for
        // that entity class.
        surveyQuestionTranslationDao = new SurveyQuestionTranslationDao(surveyQuestionTranslationConfig, this);

        // Registration runs only after every DAO exists. Each call stores the DAO in
        // AbstractDaoSession's map, keyed by entity class. The session's generic insert, update,
        // delete and load methods find their DAO through that map, so a class with no entry makes
        // them throw DaoException even when a getter for its DAO exists. IdHolder is served by
        // aaaDoNotDeleteDao.
        registerDao(IdHolder.class, aaaDoNotDeleteDao);
        // The full name is needed because the simple name Certificate is imported from
        // learningpath. app.model.Certificate goes to the assessment certificate DAO.
        registerDao(app.model.Certificate.class, assessmentCertificateDao);
        registerDao(PerformanceSummary.class, assessmentInsightsDao);
        registerDao(AssessmentProgress.class, assessmentProgressDao);
        // registerDao takes a Class<T> and an AbstractDao<T, ?>, so the compiler checks each
        // entity class against the entity type the DAO class declares. A pairing whose declared
        // types disagree fails to build rather than failing at run time.
        registerDao(Asset.class, assetDao);
        registerDao(Badge.class, badgeDao);
        registerDao(BadgeTranslation.class, badgeTranslationDao);
        // Certificate2 goes to the DAO named certificateDao. The simple name Certificate, further
        // down, means learningpath.Certificate.
        registerDao(Certificate2.class, certificateDao);
        registerDao(Choice.class, choiceDao);
        registerDao(ChoiceTranslation.class, choiceTranslationDao);
        registerDao(UserProperty.class, customProfileFieldDao);
        registerDao(Emoji.class, emojisDao);
        registerDao(FcmToken.class, fcmTokenDao);
        registerDao(Notification.class, firebaseNotificationDao);
        registerDao(NotificationTranslation.class, firebaseNotificationTranslationDao);
        registerDao(LearningPath.class, learningPathDao);
        // Certificate resolves to learningpath.Certificate only through its import, so the import
        // list decides which class this line registers.
        registerDao(Certificate.class, learningPathCertificateDao);
        registerDao(Criterion.class, learningPathCriteriaDao);
        registerDao(LearningPathItem.class, learningPathDetailsDao);
        // Written in full because the simple name Translation is imported from app.model and is
        // used for the topic translation DAO.
        registerDao(learningpath.Translation.class, learningPathTranslationDao);
        registerDao(NodeAssignment.class, nodeDao);
        registerDao(Organization.class, orgDao);
        registerDao(OrgSettings.class, orgSettingsDao);
        registerDao(OrgSettingsBanner.class, orgSettingsBannerDao);
        registerDao(OrgSettingsColors.class, orgSettingsColorsDao);
        registerDao(Question.class, questionDao);
        registerDao(QuestionTranslation.class, questionTranslationDao);
        registerDao(RecentOrganization.class, recentOrgDao);
        registerDao(SearchEntry.class, recentSearchDao);
        registerDao(RecentUser.class, recentUserDao);
        // Asset2 is served by renditionDao, not by any DAO named after assets.
        registerDao(Asset2.class, renditionDao);
        registerDao(Subscription.class, subscriptionDao);
        registerDao(AuthToken.class, tokenDao);
        registerDao(Topic.class, topicDao);
        registerDao(app.model.TopicCertificate.class, topicCertificateDao);
        registerDao(PeriodInsight.class, topicInsightsDao);
        registerDao(TopicProgress.class, topicProgressDao);
        // The bare Translation here is app.model.Translation, by import.
        registerDao(Translation.class, topicTranslationDao);
        registerDao(ContentCounter.class, unseenCounterDao);
        registerDao(User.class, userDao);
        registerDao(UserMini.class, userMiniDao);
        // Credit maps to userPrivilegeDao, so a lookup by Credit.class reaches this DAO.
        registerDao(Credit.class, userPrivilegeDao);
        registerDao(Vacation.class, vacationDao);
        registerDao(VacationCreator.class, vacationCreatorDao);
        registerDao(Assessment.class, assessmentDao);
        // The app.model2 Asset is spelled out because the bare name Asset is imported from
        // app.model and already registered to assetDao. The two classes stay distinct keys in the
        // map.
        registerDao(app.model2.Asset.class, assessmentAssetDao);
        // Spelled out because the bare name AssetRendition is imported from app.survey2 and
        // registered for the survey asset rendition DAO further down.
        registerDao(app.model2.AssetRendition.class, assessmentAssetRenditionDao);
        registerDao(AssessmentQuestion.class, assessmentQuestionDao);
        registerDao(AssessmentChoice.class, assessmentQuestionChoiceDao);
        // The translation classes on this line and the next are written with app.model2, because
        // the bare names ChoiceTranslation and QuestionTranslation are imported from app.model for
        // the choice and question DAOs above.
        registerDao(app.model2.ChoiceTranslation.class, assessmentQuestionChoiceTranslationDao);
        registerDao(app.model2.QuestionTranslation.class, assessmentQuestionTranslationDao);
        registerDao(RationaleAsset.class, assessmentRationaleAssetDao);
        registerDao(AssetRendition2.class, assessmentRationaleRenditionDao);
        registerDao(AssessmentTranslation.class, assessmentTranslationDao);
        registerDao(Assignment.class, assignmentDao);
        registerDao(AssignmentAttachment.class, assignmentAttachmentDao);
        registerDao(AssignmentRendition.class, assignmentAttachmentRenditionDao);
        registerDao(AssignmentTranslation.class, assignmentTranslationDao);
        registerDao(InstructionAttachment.class, instructionReferenceDao);
        registerDao(InstructionRendition.class, instructionReferenceRenditionDao);
        registerDao(Feedback.class, feedbackDao);
        registerDao(FeedbackAttachment.class, feedbackFileChoiceDao);
        registerDao(FeedbackQuestion.class, feedbackQuestionDao);
        registerDao(FeedbackAnswer.class, feedbackQuestionChoiceDao);
        // Acknowledgement goes to feedbackSubmissionDao, and Recipient, on the next line, goes to
        // feedbackTagDao.
        registerDao(Acknowledgement.class, feedbackSubmissionDao);
        registerDao(Recipient.class, feedbackTagDao);
        registerDao(InsightDataPoint.class, creditDataSetsDao);
        registerDao(CreditInsight.class, creditInsightsDao);
        registerDao(IssueCategory.class, issueCategoryDao);
        registerDao(IssueCategoryTranslation.class, issueCategoryTranslationDao);
        registerDao(ReportableIssue.class, reportableIssueDao);
        registerDao(ReportableIssueTranslation.class, reportableIssueTranslationDao);
        // Leaderboard here is leaderboard.Leaderboard, by import. The app.engagement class with
        // the same simple name is registered in full further down.
        registerDao(Leaderboard.class, leaderboardDao);
        registerDao(LeaderboardTranslation.class, leaderboardTranslationDao);
        registerDao(TeamStanding.class, groupLBTeamDao);
        registerDao(UserStanding.class, groupLBUserDao);
        registerDao(LeaderboardMaster.class, groupMasterLBDao);
        registerDao(MasterTeamStanding.class, groupMasterLBTeamDao);
        // Written in full because the bare name LeaderboardTranslation is imported from
        // leaderboard and is registered a few lines above.
        registerDao(app.leaderboard.model.LeaderboardTranslation.class, groupMasterLBTranslationDao);
        // Two classes named LeaderboardEntry exist, in app.leaderboard and app.engagement. Neither
        // is imported, so both are written in full, and each is a separate key.
        registerDao(app.leaderboard.LeaderboardEntry.class, individualLBUserDao);
        registerDao(IndividualMaster.class, individualMasterLBDao);
        registerDao(IndividualMasterTranslation.class, individualMasterLBTranslationDao);
        registerDao(MasterLeaderboardEntry.class, individualMasterLBUserDao);
        registerDao(BadgeGroup.class, assessmentFilterDao);
        // app.model3.BadgeTranslation is spelled out because the bare BadgeTranslation is imported
        // from app.model for badgeTranslationDao.
        registerDao(app.model3.BadgeTranslation.class, assessmentFilterTranslationDao);
        registerDao(app.model3.AssetLink.class, assessmentLibraryDao);
        // AssessmentLabel goes to assetRenditionDao, and AssetTagCount, a few lines below, goes to
        // emojiReactionDao.
        registerDao(AssessmentLabel.class, assetRenditionDao);
        registerDao(Category.class, categoryFilterDao);
        registerDao(Comment.class, commentDao);
        registerDao(CommentAuthor.class, commentedUserDao);
        registerDao(AssetTagCount.class, emojiReactionDao);
        registerDao(CommentLink.class, joinLibraryToCategoryDao);
        registerDao(UserLink.class, joinLibraryToTopicDao);
        registerDao(LibraryAsset.class, libraryAssetDao);
        registerDao(AssetSource.class, libraryAssetSourceDao);
        registerDao(AssetSourceRendition.class, libraryAssetSourceRenditionDao);
        registerDao(AssetTranslation.class, libraryAssetTranslationDao);
        registerDao(RenditionPreset.class, libraryRenditionPresetsDao);
        registerDao(Label.class, tagFilterDao);
        registerDao(Thumbnail.class, thumbnailRenditionDao);
        registerDao(TopicFilter.class, topicFilterDao);
        registerDao(TopicFilterTranslation.class, topicFilterTranslationDao);
        registerDao(AssignedActivationStats.class, activationStatsDao);
        registerDao(NodeSummary.class, activationStatsNodeDao);
        registerDao(UserProfile.class, activationStatsUserDao);
        // Spelled out to keep it apart from leaderboard.Leaderboard, which is what the bare name
        // means here.
        registerDao(app.engagement.Leaderboard.class, monitorLeaderboardDao);
        registerDao(app.engagement.LeaderboardEntry.class, monitorLeaderboardNodeDao);
        registerDao(ParticipantScore.class, monitorLeaderboardTeamUserDao);
        registerDao(LeaderboardTemplate.class, monitorMasterLeaderboardDao);
        registerDao(BundleSummary.class, roleActivationNodeDao);
        registerDao(InvitedUser.class, roleActivationUserDao);
        registerDao(BundleEngagement.class, roleUsageNodeDao);
        registerDao(UserEngagement.class, roleUsageUserDao);
        registerDao(EngagementSummary.class, usageStatsDao);
        registerDao(UsageStatsNode.class, usageStatsNodeDao);
        registerDao(UsageStatsUser.class, usageStatsUserDao);
        registerDao(PollQuestion.class, pollQuestionDao);
        registerDao(PollQuestionAsset.class, pollQuestionAssetDao);
        registerDao(PollAssetRendition.class, pollQuestionAssetRenditionDao);
        registerDao(PollQuestionChoice.class, pollQuestionChoiceDao);
        registerDao(PollChoiceAsset.class, pollQuestionChoiceAssetDao);
        registerDao(PollChoiceAssetRendition.class, pollQuestionChoiceAssetRenditionDao);
        registerDao(PollChoiceTranslation.class, pollQuestionChoiceTranslationDao);
        registerDao(PollQuestionTranslation.class, pollQuestionTranslationDao);
        registerDao(PollTranslation.class, pollTranslationDao);
        registerDao(Poll.class, pollsDao);
        registerDao(SurveyAsset.class, surveyAssetDao);
        // AssetRendition here is app.survey2.AssetRendition, by import.
        registerDao(AssetRendition.class, surveyAssetRenditionDao);
        registerDao(ChoiceGraphic.class, surveyGraphicAssetDao);
        registerDao(SurveyGraphicTemplate.class, surveyGraphicsTemplateDao);
        registerDao(SurveyQuestion.class, surveyQuestionDao);
        registerDao(SurveyQuestionChoice.class, surveyQuestionChoiceDao);
        // Spelled out because the bare ChoiceTranslation means app.model.ChoiceTranslation here.
        registerDao(app.survey2.ChoiceTranslation.class, surveyQuestionChoiceTranslationDao);
        registerDao(SummaryEntry.class, surveyQuestionSummaryDao);
        // Last registration. A table added to the config and DAO phases but not here can still be
        // used through its getter, while the session's generic methods reject its entities.
        registerDao(app.survey2.SurveyQuestionTranslation.class, surveyQuestionTranslationDao);
    }

    /**
     * Returns the DAO registered for AssignmentRendition. The field is final and set once in the
     * constructor, so every call on one session returns the same instance, bound to this session's
     * config copy and its cache.
     */
    public AssignmentAttachmentRenditionDao getAssignmentAttachmentRenditionDao() {
        return assignmentAttachmentRenditionDao;
    }

    /**
     * Returns the DAO for app.engagement.Leaderboard, not the one for leaderboard.Leaderboard,
     * which getLeaderboardDao returns.
     */
    public MonitorLeaderboardDao getMonitorLeaderboardDao() {
        return monitorLeaderboardDao;
    }

    /**
     * Returns the DAO for EngagementSummary. Its node and user siblings come from
     * getUsageStatsNodeDao and getUsageStatsUserDao.
     */
    public UsageStatsDao getUsageStatsDao() {
        return usageStatsDao;
    }

    /**
     * Returns the DAO for Assignment. Its entities are cached in assignmentConfig's scope and
     * dropped by clearIdentityScopes.
     */
    public AssignmentDao getAssignmentDao() {
        return assignmentDao;
    }

    /**
     * Returns the DAO registered for app.engagement.LeaderboardEntry, not
     * app.leaderboard.LeaderboardEntry, which getIndividualLBUserDao serves.
     */
    public MonitorLeaderboardNodeDao getMonitorLeaderboardNodeDao() {
        return monitorLeaderboardNodeDao;
    }

    public UsageStatsNodeDao getUsageStatsNodeDao() {
        return usageStatsNodeDao;
    }

    /**
     * Returns the DAO for AssignmentTranslation, which has its own config and cache apart from the
     * Assignment table.
     */
    public AssignmentTranslationDao getAssignmentTranslationDao() {
        return assignmentTranslationDao;
    }

    /**
     * Returns the DAO registered for ParticipantScore.
     */
    public MonitorLeaderboardTeamUserDao getMonitorLeaderboardTeamUserDao() {
        return monitorLeaderboardTeamUserDao;
    }

    public UsageStatsUserDao getUsageStatsUserDao() {
        return usageStatsUserDao;
    }

    /**
     * Returns the DAO for Badge. Badge translations come from getBadgeTranslationDao.
     */
    public BadgeDao getBadgeDao() {
        return badgeDao;
    }

    /**
     * Returns the DAO registered for LeaderboardTemplate.
     */
    public MonitorMasterLeaderboardDao getMonitorMasterLeaderboardDao() {
        return monitorMasterLeaderboardDao;
    }

    /**
     * Returns the DAO for User. UserMini has its own DAO and cache, reached through
     * getUserMiniDao.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * Returns the DAO for app.model.BadgeTranslation. app.model3.BadgeTranslation is served by
     * getAssessmentFilterTranslationDao.
     */
    public BadgeTranslationDao getBadgeTranslationDao() {
        return badgeTranslationDao;
    }

    /**
     * Returns the DAO registered for NodeAssignment.
     */
    public NodeDao getNodeDao() {
        return nodeDao;
    }

    public UserMiniDao getUserMiniDao() {
        return userMiniDao;
    }

    /**
     * Returns the DAO registered for Category.
     */
    public CategoryFilterDao getCategoryFilterDao() {
        return categoryFilterDao;
    }

    /**
     * Returns the DAO for Organization. RecentOrganization has a separate DAO, reached through
     * getRecentOrgDao.
     */
    public OrgDao getOrgDao() {
        return orgDao;
    }

    /**
     * Returns the DAO registered for Credit.
     */
    public UserPrivilegeDao getUserPrivilegeDao() {
        return userPrivilegeDao;
    }

    /**
     * Returns the DAO registered for Certificate2, not for either class named Certificate.
     */
    public CertificateDao getCertificateDao() {
        return certificateDao;
    }

    public OrgSettingsBannerDao getOrgSettingsBannerDao() {
        return orgSettingsBannerDao;
    }

    /**
     * Returns the DAO for VacationCreator, which is kept apart from the Vacation table's DAO and
     * cache.
     */
    public VacationCreatorDao getVacationCreatorDao() {
        return vacationCreatorDao;
    }

    /**
     * Returns the DAO for app.model Choice. AssessmentChoice is served by
     * getAssessmentQuestionChoiceDao.
     */
    public ChoiceDao getChoiceDao() {
        return choiceDao;
    }

    public OrgSettingsColorsDao getOrgSettingsColorsDao() {
        return orgSettingsColorsDao;
    }

    public VacationDao getVacationDao() {
        return vacationDao;
    }

    /**
     * Returns the DAO for app.model.ChoiceTranslation. The app.model2 and app.survey2 classes of
     * that name come from getAssessmentQuestionChoiceTranslationDao and
     * getSurveyQuestionChoiceTranslationDao.
     */
    public ChoiceTranslationDao getChoiceTranslationDao() {
        return choiceTranslationDao;
    }

    public OrgSettingsDao getOrgSettingsDao() {
        return orgSettingsDao;
    }

    /**
     * Returns the DAO for Comment. CommentAuthor is served by getCommentedUserDao.
     */
    public CommentDao getCommentDao() {
        return commentDao;
    }

    /**
     * Returns the DAO registered for PollQuestionAsset.
     */
    public PollQuestionAssetDao getPollQuestionAssetDao() {
        return pollQuestionAssetDao;
    }

    public CommentedUserDao getCommentedUserDao() {
        return commentedUserDao;
    }

    /**
     * Returns the DAO registered for PollAssetRendition.
     */
    public PollQuestionAssetRenditionDao getPollQuestionAssetRenditionDao() {
        return pollQuestionAssetRenditionDao;
    }

    /**
     * Returns the DAO registered for InsightDataPoint.
     */
    public CreditDataSetsDao getCreditDataSetsDao() {
        return creditDataSetsDao;
    }

    public PollQuestionChoiceAssetDao getPollQuestionChoiceAssetDao() {
        return pollQuestionChoiceAssetDao;
    }

    public CreditInsightsDao getCreditInsightsDao() {
        return creditInsightsDao;
    }

    public PollQuestionChoiceAssetRenditionDao getPollQuestionChoiceAssetRenditionDao() {
        return pollQuestionChoiceAssetRenditionDao;
    }

    /**
     * Returns the DAO registered for UserProperty.
     */
    public CustomProfileFieldDao getCustomProfileFieldDao() {
        return customProfileFieldDao;
    }

    public PollQuestionChoiceDao getPollQuestionChoiceDao() {
        return pollQuestionChoiceDao;
    }

    /**
     * Returns the DAO registered for AssetTagCount. Emoji itself is served by getEmojisDao.
     */
    public EmojiReactionDao getEmojiReactionDao() {
        return emojiReactionDao;
    }

    public PollQuestionChoiceTranslationDao getPollQuestionChoiceTranslationDao() {
        return pollQuestionChoiceTranslationDao;
    }

    public EmojisDao getEmojisDao() {
        return emojisDao;
    }

    public PollQuestionDao getPollQuestionDao() {
        return pollQuestionDao;
    }

    /**
     * The getter's spelling follows the DAO type FCMTokenDao, while the field is fcmTokenDao.
     * Returns the DAO for FcmToken.
     */
    public FCMTokenDao getFCMTokenDao() {
        return fcmTokenDao;
    }

    public PollQuestionTranslationDao getPollQuestionTranslationDao() {
        return pollQuestionTranslationDao;
    }

    /**
     * Returns the DAO for Feedback. The related app.acknowledgement tables each have their own
     * getter.
     */
    public FeedbackDao getFeedbackDao() {
        return feedbackDao;
    }

    public PollTranslationDao getPollTranslationDao() {
        return pollTranslationDao;
    }

    public FeedbackFileChoiceDao getFeedbackFileChoiceDao() {
        return feedbackFileChoiceDao;
    }

    /**
     * Returns the DAO registered for Poll.
     */
    public PollsDao getPollsDao() {
        return pollsDao;
    }

    /**
     * Returns the DAO registered for FeedbackAnswer.
     */
    public FeedbackQuestionChoiceDao getFeedbackQuestionChoiceDao() {
        return feedbackQuestionChoiceDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public FeedbackQuestionDao getFeedbackQuestionDao() {
        return feedbackQuestionDao;
    }

    public QuestionTranslationDao getQuestionTranslationDao() {
        return questionTranslationDao;
    }

    /**
     * Returns the DAO registered for Acknowledgement.
     */
    public FeedbackSubmissionDao getFeedbackSubmissionDao() {
        return feedbackSubmissionDao;
    }

    public RecentOrgDao getRecentOrgDao() {
        return recentOrgDao;
    }

    /**
     * Returns the DAO registered for Recipient.
     */
    public FeedbackTagDao getFeedbackTagDao() {
        return feedbackTagDao;
    }

    public RecentSearchDao getRecentSearchDao() {
        return recentSearchDao;
    }

    /**
     * Returns the DAO registered for Notification.
     */
    public FirebaseNotificationDao getFirebaseNotificationDao() {
        return firebaseNotificationDao;
    }

    public RecentUserDao getRecentUserDao() {
        return recentUserDao;
    }

    public FirebaseNotificationTranslationDao getFirebaseNotificationTranslationDao() {
        return firebaseNotificationTranslationDao;
    }

    /**
     * Returns the DAO registered for Asset2.
     */
    public RenditionDao getRenditionDao() {
        return renditionDao;
    }

    /**
     * Returns the DAO registered for TeamStanding.
     */
    public GroupLBTeamDao getGroupLBTeamDao() {
        return groupLBTeamDao;
    }

    public ReportableIssueDao getReportableIssueDao() {
        return reportableIssueDao;
    }

    public GroupLBUserDao getGroupLBUserDao() {
        return groupLBUserDao;
    }

    public ReportableIssueTranslationDao getReportableIssueTranslationDao() {
        return reportableIssueTranslationDao;
    }

    /**
     * Returns the DAO registered for LeaderboardMaster.
     */
    public GroupMasterLBDao getGroupMasterLBDao() {
        return groupMasterLBDao;
    }

    /**
     * Returns the DAO registered for BundleSummary.
     */
    public RoleActivationNodeDao getRoleActivationNodeDao() {
        return roleActivationNodeDao;
    }

    public GroupMasterLBTeamDao getGroupMasterLBTeamDao() {
        return groupMasterLBTeamDao;
    }

    /**
     * Returns the DAO registered for InvitedUser.
     */
    public RoleActivationUserDao getRoleActivationUserDao() {
        return roleActivationUserDao;
    }

    /**
     * Calls clearIdentityScope() on every config this session holds. These are the objects returned by clone() in
     * the constructor, not the entries stored in daoConfigMap. The list has to match the config
     * fields one for one. A config added to the constructor but not here is skipped by this method
     * and nothing warns about it. Order does not matter here, because each line touches only its
     * own config.
     */
    public void clearIdentityScopes() {
        // Clearing drops cached objects only; rows stay in the database. After this call a load
        // builds a new object for a key, so objects callers already hold are no longer the ones
        // the session hands out, and edits on them are not seen by later loads until they are
        // saved.
        aaaDoNotDeleteConfig.clearIdentityScope();
        // With IdentityScopeType.None the configs hold no scope, and greenDAO's clearIdentityScope
        // has nothing to clear, so this method then does nothing.
        assessmentCertificateConfig.clearIdentityScope();
        assessmentInsightsConfig.clearIdentityScope();
        assessmentProgressConfig.clearIdentityScope();
        assetConfig.clearIdentityScope();
        badgeConfig.clearIdentityScope();
        badgeTranslationConfig.clearIdentityScope();
        certificateConfig.clearIdentityScope();
        choiceConfig.clearIdentityScope();
        choiceTranslationConfig.clearIdentityScope();
        customProfileFieldConfig.clearIdentityScope();
        emojisConfig.clearIdentityScope();
        fcmTokenConfig.clearIdentityScope();
        firebaseNotificationConfig.clearIdentityScope();
        firebaseNotificationTranslationConfig.clearIdentityScope();
        learningPathConfig.clearIdentityScope();
        learningPathCertificateConfig.clearIdentityScope();
        learningPathCriteriaConfig.clearIdentityScope();
        learningPathDetailsConfig.clearIdentityScope();
        learningPathTranslationConfig.clearIdentityScope();
        nodeConfig.clearIdentityScope();
        orgConfig.clearIdentityScope();
        orgSettingsConfig.clearIdentityScope();
        orgSettingsBannerConfig.clearIdentityScope();
        orgSettingsColorsConfig.clearIdentityScope();
        questionConfig.clearIdentityScope();
        questionTranslationConfig.clearIdentityScope();
        recentOrgConfig.clearIdentityScope();
        recentSearchConfig.clearIdentityScope();
        recentUserConfig.clearIdentityScope();
        renditionConfig.clearIdentityScope();
        subscriptionConfig.clearIdentityScope();
        tokenConfig.clearIdentityScope();
        topicConfig.clearIdentityScope();
        topicCertificateConfig.clearIdentityScope();
        topicInsightsConfig.clearIdentityScope();
        topicProgressConfig.clearIdentityScope();
        topicTranslationConfig.clearIdentityScope();
        unseenCounterConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
        userMiniConfig.clearIdentityScope();
        userPrivilegeConfig.clearIdentityScope();
        vacationConfig.clearIdentityScope();
        vacationCreatorConfig.clearIdentityScope();
        assessmentConfig.clearIdentityScope();
        assessmentAssetConfig.clearIdentityScope();
        assessmentAssetRenditionConfig.clearIdentityScope();
        assessmentQuestionConfig.clearIdentityScope();
        assessmentQuestionChoiceConfig.clearIdentityScope();
        assessmentQuestionChoiceTranslationConfig.clearIdentityScope();
        assessmentQuestionTranslationConfig.clearIdentityScope();
        assessmentRationaleAssetConfig.clearIdentityScope();
        assessmentRationaleRenditionConfig.clearIdentityScope();
        assessmentTranslationConfig.clearIdentityScope();
        assignmentConfig.clearIdentityScope();
        assignmentAttachmentConfig.clearIdentityScope();
        assignmentAttachmentRenditionConfig.clearIdentityScope();
        assignmentTranslationConfig.clearIdentityScope();
        instructionReferenceConfig.clearIdentityScope();
        instructionReferenceRenditionConfig.clearIdentityScope();
        feedbackConfig.clearIdentityScope();
        feedbackFileChoiceConfig.clearIdentityScope();
        feedbackQuestionConfig.clearIdentityScope();
        feedbackQuestionChoiceConfig.clearIdentityScope();
        feedbackSubmissionConfig.clearIdentityScope();
        feedbackTagConfig.clearIdentityScope();
        creditDataSetsConfig.clearIdentityScope();
        creditInsightsConfig.clearIdentityScope();
        issueCategoryConfig.clearIdentityScope();
        issueCategoryTranslationConfig.clearIdentityScope();
        reportableIssueConfig.clearIdentityScope();
        reportableIssueTranslationConfig.clearIdentityScope();
        leaderboardConfig.clearIdentityScope();
        leaderboardTranslationConfig.clearIdentityScope();
        groupLBTeamConfig.clearIdentityScope();
        groupLBUserConfig.clearIdentityScope();
        groupMasterLBConfig.clearIdentityScope();
        groupMasterLBTeamConfig.clearIdentityScope();
        groupMasterLBTranslationConfig.clearIdentityScope();
        individualLBUserConfig.clearIdentityScope();
        individualMasterLBConfig.clearIdentityScope();
        individualMasterLBTranslationConfig.clearIdentityScope();
        individualMasterLBUserConfig.clearIdentityScope();
        assessmentFilterConfig.clearIdentityScope();
        assessmentFilterTranslationConfig.clearIdentityScope();
        assessmentLibraryConfig.clearIdentityScope();
        assetRenditionConfig.clearIdentityScope();
        categoryFilterConfig.clearIdentityScope();
        commentConfig.clearIdentityScope();
        commentedUserConfig.clearIdentityScope();
        emojiReactionConfig.clearIdentityScope();
        joinLibraryToCategoryConfig.clearIdentityScope();
        joinLibraryToTopicConfig.clearIdentityScope();
        libraryAssetConfig.clearIdentityScope();
        libraryAssetSourceConfig.clearIdentityScope();
        libraryAssetSourceRenditionConfig.clearIdentityScope();
        libraryAssetTranslationConfig.clearIdentityScope();
        libraryRenditionPresetsConfig.clearIdentityScope();
        tagFilterConfig.clearIdentityScope();
        thumbnailRenditionConfig.clearIdentityScope();
        topicFilterConfig.clearIdentityScope();
        topicFilterTranslationConfig.clearIdentityScope();
        activationStatsConfig.clearIdentityScope();
        activationStatsNodeConfig.clearIdentityScope();
        activationStatsUserConfig.clearIdentityScope();
        monitorLeaderboardConfig.clearIdentityScope();
        monitorLeaderboardNodeConfig.clearIdentityScope();
        monitorLeaderboardTeamUserConfig.clearIdentityScope();
        monitorMasterLeaderboardConfig.clearIdentityScope();
        roleActivationNodeConfig.clearIdentityScope();
        roleActivationUserConfig.clearIdentityScope();
        roleUsageNodeConfig.clearIdentityScope();
        roleUsageUserConfig.clearIdentityScope();
        usageStatsConfig.clearIdentityScope();
        usageStatsNodeConfig.clearIdentityScope();
        usageStatsUserConfig.clearIdentityScope();
        pollQuestionConfig.clearIdentityScope();
        pollQuestionAssetConfig.clearIdentityScope();
        pollQuestionAssetRenditionConfig.clearIdentityScope();
        pollQuestionChoiceConfig.clearIdentityScope();
        pollQuestionChoiceAssetConfig.clearIdentityScope();
        pollQuestionChoiceAssetRenditionConfig.clearIdentityScope();
        pollQuestionChoiceTranslationConfig.clearIdentityScope();
        pollQuestionTranslationConfig.clearIdentityScope();
        pollTranslationConfig.clearIdentityScope();
        pollsConfig.clearIdentityScope();
        surveyAssetConfig.clearIdentityScope();
        surveyAssetRenditionConfig.clearIdentityScope();
        surveyGraphicAssetConfig.clearIdentityScope();
        surveyGraphicsTemplateConfig.clearIdentityScope();
        surveyQuestionConfig.clearIdentityScope();
        surveyQuestionChoiceConfig.clearIdentityScope();
        surveyQuestionChoiceTranslationConfig.clearIdentityScope();
        surveyQuestionSummaryConfig.clearIdentityScope();
        surveyQuestionTranslationConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO for app.leaderboard.model.LeaderboardTranslation.
     * leaderboard.LeaderboardTranslation comes from getLeaderboardTranslationDao.
     */
    public GroupMasterLBTranslationDao getGroupMasterLBTranslationDao() {
        return groupMasterLBTranslationDao;
    }

    public RoleUsageNodeDao getRoleUsageNodeDao() {
        return roleUsageNodeDao;
    }

    public ActivationStatsDao getActivationStatsDao() {
        return activationStatsDao;
    }

    /**
     * Returns the DAO registered for app.leaderboard.LeaderboardEntry.
     */
    public IndividualLBUserDao getIndividualLBUserDao() {
        return individualLBUserDao;
    }

    public RoleUsageUserDao getRoleUsageUserDao() {
        return roleUsageUserDao;
    }

    public ActivationStatsNodeDao getActivationStatsNodeDao() {
        return activationStatsNodeDao;
    }

    /**
     * Returns the DAO registered for IndividualMaster.
     */
    public IndividualMasterLBDao getIndividualMasterLBDao() {
        return individualMasterLBDao;
    }

    public SubscriptionDao getSubscriptionDao() {
        return subscriptionDao;
    }

    public ActivationStatsUserDao getActivationStatsUserDao() {
        return activationStatsUserDao;
    }

    public IndividualMasterLBTranslationDao getIndividualMasterLBTranslationDao() {
        return individualMasterLBTranslationDao;
    }

    public SurveyAssetDao getSurveyAssetDao() {
        return surveyAssetDao;
    }

    /**
     * Returns the DAO for app.model2.Asset. app.model.Asset comes from getAssetDao.
     */
    public AssessmentAssetDao getAssessmentAssetDao() {
        return assessmentAssetDao;
    }

    public IndividualMasterLBUserDao getIndividualMasterLBUserDao() {
        return individualMasterLBUserDao;
    }

    public SurveyAssetRenditionDao getSurveyAssetRenditionDao() {
        return surveyAssetRenditionDao;
    }

    /**
     * Returns the DAO registered for app.model2.AssetRendition.
     */
    public AssessmentAssetRenditionDao getAssessmentAssetRenditionDao() {
        return assessmentAssetRenditionDao;
    }

    /**
     * Returns the DAO registered for InstructionAttachment.
     */
    public InstructionReferenceDao getInstructionReferenceDao() {
        return instructionReferenceDao;
    }

    public SurveyGraphicAssetDao getSurveyGraphicAssetDao() {
        return surveyGraphicAssetDao;
    }

    /**
     * Returns the DAO registered for app.model.Certificate.
     */
    public AssessmentCertificateDao getAssessmentCertificateDao() {
        return assessmentCertificateDao;
    }

    public InstructionReferenceRenditionDao getInstructionReferenceRenditionDao() {
        return instructionReferenceRenditionDao;
    }

    /**
     * Returns the DAO registered for SurveyGraphicTemplate.
     */
    public SurveyGraphicsTemplateDao getSurveyGraphicsTemplateDao() {
        return surveyGraphicsTemplateDao;
    }

    public AssessmentDao getAssessmentDao() {
        return assessmentDao;
    }

    public IssueCategoryDao getIssueCategoryDao() {
        return issueCategoryDao;
    }

    public SurveyQuestionChoiceDao getSurveyQuestionChoiceDao() {
        return surveyQuestionChoiceDao;
    }

    /**
     * Returns the DAO registered for BadgeGroup.
     */
    public AssessmentFilterDao getAssessmentFilterDao() {
        return assessmentFilterDao;
    }

    public IssueCategoryTranslationDao getIssueCategoryTranslationDao() {
        return issueCategoryTranslationDao;
    }

    public SurveyQuestionChoiceTranslationDao getSurveyQuestionChoiceTranslationDao() {
        return surveyQuestionChoiceTranslationDao;
    }

    public AssessmentFilterTranslationDao getAssessmentFilterTranslationDao() {
        return assessmentFilterTranslationDao;
    }

    /**
     * Returns the DAO registered for CommentLink.
     */
    public JoinLibraryToCategoryDao getJoinLibraryToCategoryDao() {
        return joinLibraryToCategoryDao;
    }

    public SurveyQuestionDao getSurveyQuestionDao() {
        return surveyQuestionDao;
    }

    public AssessmentInsightsDao getAssessmentInsightsDao() {
        return assessmentInsightsDao;
    }

    /**
     * Returns the DAO registered for UserLink.
     */
    public JoinLibraryToTopicDao getJoinLibraryToTopicDao() {
        return joinLibraryToTopicDao;
    }

    /**
     * Returns the DAO registered for SummaryEntry.
     */
    public SurveyQuestionSummaryDao getSurveyQuestionSummaryDao() {
        return surveyQuestionSummaryDao;
    }

    /**
     * Returns the DAO registered for app.model3.AssetLink.
     */
    public AssessmentLibraryDao getAssessmentLibraryDao() {
        return assessmentLibraryDao;
    }

    public LeaderboardDao getLeaderboardDao() {
        return leaderboardDao;
    }

    public SurveyQuestionTranslationDao getSurveyQuestionTranslationDao() {
        return surveyQuestionTranslationDao;
    }

    public AssessmentProgressDao getAssessmentProgressDao() {
        return assessmentProgressDao;
    }

    public LeaderboardTranslationDao getLeaderboardTranslationDao() {
        return leaderboardTranslationDao;
    }

    /**
     * Returns the DAO registered for Label.
     */
    public TagFilterDao getTagFilterDao() {
        return tagFilterDao;
    }

    public AssessmentQuestionChoiceDao getAssessmentQuestionChoiceDao() {
        return assessmentQuestionChoiceDao;
    }

    public LearningPathCertificateDao getLearningPathCertificateDao() {
        return learningPathCertificateDao;
    }

    public ThumbnailRenditionDao getThumbnailRenditionDao() {
        return thumbnailRenditionDao;
    }

    public AssessmentQuestionChoiceTranslationDao getAssessmentQuestionChoiceTranslationDao() {
        return assessmentQuestionChoiceTranslationDao;
    }

    public LearningPathCriteriaDao getLearningPathCriteriaDao() {
        return learningPathCriteriaDao;
    }

    /**
     * Returns the DAO registered for AuthToken.
     */
    public TokenDao getTokenDao() {
        return tokenDao;
    }

    public AssessmentQuestionDao getAssessmentQuestionDao() {
        return assessmentQuestionDao;
    }

    public LearningPathDao getLearningPathDao() {
        return learningPathDao;
    }

    /**
     * Returns the DAO registered for app.model.TopicCertificate.
     */
    public TopicCertificateDao getTopicCertificateDao() {
        return topicCertificateDao;
    }

    public AssessmentQuestionTranslationDao getAssessmentQuestionTranslationDao() {
        return assessmentQuestionTranslationDao;
    }

    /**
     * Returns the DAO registered for LearningPathItem.
     */
    public LearningPathDetailsDao getLearningPathDetailsDao() {
        return learningPathDetailsDao;
    }

    public TopicDao getTopicDao() {
        return topicDao;
    }

    public AssessmentRationaleAssetDao getAssessmentRationaleAssetDao() {
        return assessmentRationaleAssetDao;
    }

    public LearningPathTranslationDao getLearningPathTranslationDao() {
        return learningPathTranslationDao;
    }

    public TopicFilterDao getTopicFilterDao() {
        return topicFilterDao;
    }

    public AssessmentRationaleRenditionDao getAssessmentRationaleRenditionDao() {
        return assessmentRationaleRenditionDao;
    }

    public LibraryAssetDao getLibraryAssetDao() {
        return libraryAssetDao;
    }

    public TopicFilterTranslationDao getTopicFilterTranslationDao() {
        return topicFilterTranslationDao;
    }

    public AssessmentTranslationDao getAssessmentTranslationDao() {
        return assessmentTranslationDao;
    }

    public LibraryAssetSourceDao getLibraryAssetSourceDao() {
        return libraryAssetSourceDao;
    }

    /**
     * Returns the DAO registered for PeriodInsight.
     */
    public TopicInsightsDao getTopicInsightsDao() {
        return topicInsightsDao;
    }

    /**
     * Returns the DAO for app.model.Asset. app.model2.Asset comes from getAssessmentAssetDao.
     */
    public AssetDao getAssetDao() {
        return assetDao;
    }

    public LibraryAssetSourceRenditionDao getLibraryAssetSourceRenditionDao() {
        return libraryAssetSourceRenditionDao;
    }

    public TopicProgressDao getTopicProgressDao() {
        return topicProgressDao;
    }

    /**
     * Returns the DAO registered for AssessmentLabel.
     */
    public AssetRenditionDao getAssetRenditionDao() {
        return assetRenditionDao;
    }

    public LibraryAssetTranslationDao getLibraryAssetTranslationDao() {
        return libraryAssetTranslationDao;
    }

    public TopicTranslationDao getTopicTranslationDao() {
        return topicTranslationDao;
    }

    public AssignmentAttachmentDao getAssignmentAttachmentDao() {
        return assignmentAttachmentDao;
    }

    public LibraryRenditionPresetsDao getLibraryRenditionPresetsDao() {
        return libraryRenditionPresetsDao;
    }

    /**
     * Returns the DAO registered for ContentCounter. Like every getter here, it only reads a final
     * field, so it can be called any number of times without side effects.
     */
    public UnseenCounterDao getUnseenCounterDao() {
        return unseenCounterDao;
    }
}
