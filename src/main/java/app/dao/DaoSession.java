package app.dao;

import app.model.AssessmentCertificate;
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
import app.model.Certificate3;
import app.model.PeriodInsight;
import app.model.TopicProgress;
import app.model.UserProperty;
import app.model.Translation;
import app.model.ContentCounter;
import app.model.Emoji;
import app.model.User;
import app.model.FcmToken;
import app.model.AuthChallenge;
import app.model.Credit;
import app.model.Notification;
import app.model.NotificationTranslation;
import app.model.Vacation;
import app.model.VacationCreator;
import app.model.NodeAssignment;
import app.model.Organization;
import app.model.Certificate4;
import app.model.OrgSettingsBanner;
import app.model.OrgSettingsColors;

import app.learningpath.Certificate;
import learningpath.Criterion;
import learningpath.LearningPath;
import learningpath.LearningPathItem;
import app.learningpath.LearningPathTranslation;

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

import app.leaderboard.Leaderboard;
import app.leaderboard.LeaderboardTranslation;

import app.groupleaderboard.GroupMasterLeaderboardTranslation;
import app.leaderboard.model.LeaderboardMaster;
import app.leaderboard.model.MasterTeamStanding;
import app.leaderboard.model.TeamStanding;
import app.leaderboard.model.UserStanding;

import app.leaderboard.IndividualMaster;
import app.leaderboard.IndividualMasterTranslation;
import app.individualleaderboard.LeaderboardEntry;
import app.leaderboard.MasterLeaderboardEntry;

import app.engagement.AssignedActivationStats;
import app.engagement.BundleEngagement;
import app.engagement.BundleSummary;
import app.engagement.EngagementSummary;
import app.engagement.InvitedUser;
import app.engagement.LeaderboardTemplate;
import app.monitor.MonitorLeaderboard;
import app.monitor.MonitorLeaderboardNode;
import app.engagement.NodeSummary;
import app.engagement.ParticipantScore;
import app.engagement.UsageStatsNode;
import app.engagement.UsageStatsUser;
import app.engagement.UserEngagement;
import app.monitor.UserProfile;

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

import app.model3.AssessmentFilterTranslation;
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

import tk.c_2;

import uk.d_2;

import vk.a_2;

import org.greenrobot.greendao.database.Database;

/**
 * One session owns a config and a DAO for each table, and every one of them is built in the
 * constructor from the shared config map. Adding a table means touching six places together: the
 * field pair, the clone-and-e(type) block, the DAO construction, the c(...) registration, the a()
 * call in clearIdentityScopes, and usually a getter. If one of these is missed, the table is half
 * wired. The result is either a null field or a config that clearIdentityScopes never reaches.
 */
public class DaoSession extends c_2 {

    /**
     * Each table has a config field followed by its DAO field. Both are final and set exactly once
     * in the constructor. The config field holds what clone() returned for this session, not the
     * object stored in daoConfigMap. The DAO is constructed with that same object.
     */
    private final a_2 aaaDoNotDeleteConfig;
    private final AaaDoNotDeleteDao aaaDoNotDeleteDao;

    private final a_2 assessmentCertificateConfig;
    private final AssessmentCertificateDao assessmentCertificateDao;

    private final a_2 assessmentInsightsConfig;
    private final AssessmentInsightsDao assessmentInsightsDao;

    private final a_2 assessmentProgressConfig;
    private final AssessmentProgressDao assessmentProgressDao;

    private final a_2 assetConfig;
    private final AssetDao assetDao;

    private final a_2 badgeConfig;
    private final BadgeDao badgeDao;

    private final a_2 badgeTranslationConfig;
    private final BadgeTranslationDao badgeTranslationDao;

    private final a_2 certificateConfig;
    private final CertificateDao certificateDao;

    private final a_2 choiceConfig;
    private final ChoiceDao choiceDao;

    private final a_2 choiceTranslationConfig;
    private final ChoiceTranslationDao choiceTranslationDao;

    private final a_2 customProfileFieldConfig;
    private final CustomProfileFieldDao customProfileFieldDao;

    private final a_2 emojisConfig;
    private final EmojisDao emojisDao;

    private final a_2 fcmTokenConfig;
    private final FCMTokenDao fcmTokenDao;

    private final a_2 firebaseNotificationConfig;
    private final FirebaseNotificationDao firebaseNotificationDao;

    private final a_2 firebaseNotificationTranslationConfig;
    private final FirebaseNotificationTranslationDao firebaseNotificationTranslationDao;

    private final a_2 learningPathConfig;
    private final LearningPathDao learningPathDao;

    private final a_2 learningPathCertificateConfig;
    private final LearningPathCertificateDao learningPathCertificateDao;

    private final a_2 learningPathCriteriaConfig;
    private final LearningPathCriteriaDao learningPathCriteriaDao;

    private final a_2 learningPathDetailsConfig;
    private final LearningPathDetailsDao learningPathDetailsDao;

    private final a_2 learningPathTranslationConfig;
    private final LearningPathTranslationDao learningPathTranslationDao;

    private final a_2 nodeConfig;
    private final NodeDao nodeDao;

    private final a_2 orgConfig;
    private final OrgDao orgDao;

    private final a_2 orgSettingsConfig;
    private final OrgSettingsDao orgSettingsDao;

    private final a_2 orgSettingsBannerConfig;
    private final OrgSettingsBannerDao orgSettingsBannerDao;

    private final a_2 orgSettingsColorsConfig;
    private final OrgSettingsColorsDao orgSettingsColorsDao;

    private final a_2 questionConfig;
    private final QuestionDao questionDao;

    private final a_2 questionTranslationConfig;
    private final QuestionTranslationDao questionTranslationDao;

    private final a_2 recentOrgConfig;
    private final RecentOrgDao recentOrgDao;

    private final a_2 recentSearchConfig;
    private final RecentSearchDao recentSearchDao;

    private final a_2 recentUserConfig;
    private final RecentUserDao recentUserDao;

    private final a_2 renditionConfig;
    private final RenditionDao renditionDao;

    private final a_2 subscriptionConfig;
    private final SubscriptionDao subscriptionDao;

    private final a_2 tokenConfig;
    private final TokenDao tokenDao;

    private final a_2 topicConfig;
    private final TopicDao topicDao;

    private final a_2 topicCertificateConfig;
    private final TopicCertificateDao topicCertificateDao;

    private final a_2 topicInsightsConfig;
    private final TopicInsightsDao topicInsightsDao;

    private final a_2 topicProgressConfig;
    private final TopicProgressDao topicProgressDao;

    private final a_2 topicTranslationConfig;
    private final TopicTranslationDao topicTranslationDao;

    private final a_2 unseenCounterConfig;
    private final UnseenCounterDao unseenCounterDao;

    private final a_2 userConfig;
    private final UserDao userDao;

    private final a_2 userMiniConfig;
    private final UserMiniDao userMiniDao;

    private final a_2 userPrivilegeConfig;
    private final UserPrivilegeDao userPrivilegeDao;

    private final a_2 vacationConfig;
    private final VacationDao vacationDao;

    private final a_2 vacationCreatorConfig;
    private final VacationCreatorDao vacationCreatorDao;

    private final a_2 assessmentConfig;
    private final AssessmentDao assessmentDao;

    private final a_2 assessmentAssetConfig;
    private final AssessmentAssetDao assessmentAssetDao;

    private final a_2 assessmentAssetRenditionConfig;
    private final AssessmentAssetRenditionDao assessmentAssetRenditionDao;

    private final a_2 assessmentQuestionConfig;
    private final AssessmentQuestionDao assessmentQuestionDao;

    private final a_2 assessmentQuestionChoiceConfig;
    private final AssessmentQuestionChoiceDao assessmentQuestionChoiceDao;

    private final a_2 assessmentQuestionChoiceTranslationConfig;
    private final AssessmentQuestionChoiceTranslationDao assessmentQuestionChoiceTranslationDao;

    private final a_2 assessmentQuestionTranslationConfig;
    private final AssessmentQuestionTranslationDao assessmentQuestionTranslationDao;

    private final a_2 assessmentRationaleAssetConfig;
    private final AssessmentRationaleAssetDao assessmentRationaleAssetDao;

    private final a_2 assessmentRationaleRenditionConfig;
    private final AssessmentRationaleRenditionDao assessmentRationaleRenditionDao;

    private final a_2 assessmentTranslationConfig;
    private final AssessmentTranslationDao assessmentTranslationDao;

    private final a_2 assignmentConfig;
    private final AssignmentDao assignmentDao;

    private final a_2 assignmentAttachmentConfig;
    private final AssignmentAttachmentDao assignmentAttachmentDao;

    private final a_2 assignmentAttachmentRenditionConfig;
    private final AssignmentAttachmentRenditionDao assignmentAttachmentRenditionDao;

    private final a_2 assignmentTranslationConfig;
    private final AssignmentTranslationDao assignmentTranslationDao;

    private final a_2 instructionReferenceConfig;
    private final InstructionReferenceDao instructionReferenceDao;

    private final a_2 instructionReferenceRenditionConfig;
    private final InstructionReferenceRenditionDao instructionReferenceRenditionDao;

    private final a_2 feedbackConfig;
    private final FeedbackDao feedbackDao;

    private final a_2 feedbackFileChoiceConfig;
    private final FeedbackFileChoiceDao feedbackFileChoiceDao;

    private final a_2 feedbackQuestionConfig;
    private final FeedbackQuestionDao feedbackQuestionDao;

    private final a_2 feedbackQuestionChoiceConfig;
    private final FeedbackQuestionChoiceDao feedbackQuestionChoiceDao;

    private final a_2 feedbackSubmissionConfig;
    private final FeedbackSubmissionDao feedbackSubmissionDao;

    private final a_2 feedbackTagConfig;
    private final FeedbackTagDao feedbackTagDao;

    private final a_2 creditDataSetsConfig;
    private final CreditDataSetsDao creditDataSetsDao;

    private final a_2 creditInsightsConfig;
    private final CreditInsightsDao creditInsightsDao;

    private final a_2 issueCategoryConfig;
    private final IssueCategoryDao issueCategoryDao;

    private final a_2 issueCategoryTranslationConfig;
    private final IssueCategoryTranslationDao issueCategoryTranslationDao;

    private final a_2 reportableIssueConfig;
    private final ReportableIssueDao reportableIssueDao;

    private final a_2 reportableIssueTranslationConfig;
    private final ReportableIssueTranslationDao reportableIssueTranslationDao;

    private final a_2 leaderboardConfig;
    private final LeaderboardDao leaderboardDao;

    private final a_2 leaderboardTranslationConfig;
    private final LeaderboardTranslationDao leaderboardTranslationDao;

    private final a_2 groupLBTeamConfig;
    private final GroupLBTeamDao groupLBTeamDao;

    private final a_2 groupLBUserConfig;
    private final GroupLBUserDao groupLBUserDao;

    private final a_2 groupMasterLBConfig;
    private final GroupMasterLBDao groupMasterLBDao;

    private final a_2 groupMasterLBTeamConfig;
    private final GroupMasterLBTeamDao groupMasterLBTeamDao;

    private final a_2 groupMasterLBTranslationConfig;
    private final GroupMasterLBTranslationDao groupMasterLBTranslationDao;

    private final a_2 individualLBUserConfig;
    private final IndividualLBUserDao individualLBUserDao;

    private final a_2 individualMasterLBConfig;
    private final IndividualMasterLBDao individualMasterLBDao;

    private final a_2 individualMasterLBTranslationConfig;
    private final IndividualMasterLBTranslationDao individualMasterLBTranslationDao;

    private final a_2 individualMasterLBUserConfig;
    private final IndividualMasterLBUserDao individualMasterLBUserDao;

    private final a_2 assessmentFilterConfig;
    private final AssessmentFilterDao assessmentFilterDao;

    private final a_2 assessmentFilterTranslationConfig;
    private final AssessmentFilterTranslationDao assessmentFilterTranslationDao;

    private final a_2 assessmentLibraryConfig;
    private final AssessmentLibraryDao assessmentLibraryDao;

    private final a_2 assetRenditionConfig;
    private final AssetRenditionDao assetRenditionDao;

    private final a_2 categoryFilterConfig;
    private final CategoryFilterDao categoryFilterDao;

    private final a_2 commentConfig;
    private final CommentDao commentDao;

    private final a_2 commentedUserConfig;
    private final CommentedUserDao commentedUserDao;

    private final a_2 emojiReactionConfig;
    private final EmojiReactionDao emojiReactionDao;

    private final a_2 joinLibraryToCategoryConfig;
    private final JoinLibraryToCategoryDao joinLibraryToCategoryDao;

    private final a_2 joinLibraryToTopicConfig;
    private final JoinLibraryToTopicDao joinLibraryToTopicDao;

    private final a_2 libraryAssetConfig;
    private final LibraryAssetDao libraryAssetDao;

    private final a_2 libraryAssetSourceConfig;
    private final LibraryAssetSourceDao libraryAssetSourceDao;

    private final a_2 libraryAssetSourceRenditionConfig;
    private final LibraryAssetSourceRenditionDao libraryAssetSourceRenditionDao;

    private final a_2 libraryAssetTranslationConfig;
    private final LibraryAssetTranslationDao libraryAssetTranslationDao;

    private final a_2 libraryRenditionPresetsConfig;
    private final LibraryRenditionPresetsDao libraryRenditionPresetsDao;

    private final a_2 tagFilterConfig;
    private final TagFilterDao tagFilterDao;

    private final a_2 thumbnailRenditionConfig;
    private final ThumbnailRenditionDao thumbnailRenditionDao;

    private final a_2 topicFilterConfig;
    private final TopicFilterDao topicFilterDao;

    private final a_2 topicFilterTranslationConfig;
    private final TopicFilterTranslationDao topicFilterTranslationDao;

    private final a_2 activationStatsConfig;
    private final ActivationStatsDao activationStatsDao;

    private final a_2 activationStatsNodeConfig;
    private final ActivationStatsNodeDao activationStatsNodeDao;

    private final a_2 activationStatsUserConfig;
    private final ActivationStatsUserDao activationStatsUserDao;

    private final a_2 monitorLeaderboardConfig;
    private final MonitorLeaderboardDao monitorLeaderboardDao;

    private final a_2 monitorLeaderboardNodeConfig;
    private final MonitorLeaderboardNodeDao monitorLeaderboardNodeDao;

    private final a_2 monitorLeaderboardTeamUserConfig;
    private final MonitorLeaderboardTeamUserDao monitorLeaderboardTeamUserDao;

    private final a_2 monitorMasterLeaderboardConfig;
    private final MonitorMasterLeaderboardDao monitorMasterLeaderboardDao;

    private final a_2 roleActivationNodeConfig;
    private final RoleActivationNodeDao roleActivationNodeDao;

    private final a_2 roleActivationUserConfig;
    private final RoleActivationUserDao roleActivationUserDao;

    private final a_2 roleUsageNodeConfig;
    private final RoleUsageNodeDao roleUsageNodeDao;

    private final a_2 roleUsageUserConfig;
    private final RoleUsageUserDao roleUsageUserDao;

    private final a_2 usageStatsConfig;
    private final UsageStatsDao usageStatsDao;

    private final a_2 usageStatsNodeConfig;
    private final UsageStatsNodeDao usageStatsNodeDao;

    private final a_2 usageStatsUserConfig;
    private final UsageStatsUserDao usageStatsUserDao;

    private final a_2 pollQuestionConfig;
    private final PollQuestionDao pollQuestionDao;

    private final a_2 pollQuestionAssetConfig;
    private final PollQuestionAssetDao pollQuestionAssetDao;

    private final a_2 pollQuestionAssetRenditionConfig;
    private final PollQuestionAssetRenditionDao pollQuestionAssetRenditionDao;

    private final a_2 pollQuestionChoiceConfig;
    private final PollQuestionChoiceDao pollQuestionChoiceDao;

    private final a_2 pollQuestionChoiceAssetConfig;
    private final PollQuestionChoiceAssetDao pollQuestionChoiceAssetDao;

    private final a_2 pollQuestionChoiceAssetRenditionConfig;
    private final PollQuestionChoiceAssetRenditionDao pollQuestionChoiceAssetRenditionDao;

    private final a_2 pollQuestionChoiceTranslationConfig;
    private final PollQuestionChoiceTranslationDao pollQuestionChoiceTranslationDao;

    private final a_2 pollQuestionTranslationConfig;
    private final PollQuestionTranslationDao pollQuestionTranslationDao;

    private final a_2 pollTranslationConfig;
    private final PollTranslationDao pollTranslationDao;

    private final a_2 pollsConfig;
    private final PollsDao pollsDao;

    private final a_2 surveyAssetConfig;
    private final SurveyAssetDao surveyAssetDao;

    private final a_2 surveyAssetRenditionConfig;
    private final SurveyAssetRenditionDao surveyAssetRenditionDao;

    private final a_2 surveyGraphicAssetConfig;
    private final SurveyGraphicAssetDao surveyGraphicAssetDao;

    private final a_2 surveyGraphicsTemplateConfig;
    private final SurveyGraphicsTemplateDao surveyGraphicsTemplateDao;

    private final a_2 surveyQuestionConfig;
    private final SurveyQuestionDao surveyQuestionDao;

    private final a_2 surveyQuestionChoiceConfig;
    private final SurveyQuestionChoiceDao surveyQuestionChoiceDao;

    private final a_2 surveyQuestionChoiceTranslationConfig;
    private final SurveyQuestionChoiceTranslationDao surveyQuestionChoiceTranslationDao;

    private final a_2 surveyQuestionSummaryConfig;
    private final SurveyQuestionSummaryDao surveyQuestionSummaryDao;

    private final a_2 surveyQuestionTranslationConfig;
    private final SurveyQuestionTranslationDao surveyQuestionTranslationDao;

    /**
     * Precondition: daoConfigMap must hold an entry keyed by the Class object of every DAO type
     * used below, and each value must be an a_2. A missing key makes Map.get return null, and the
     * clone() call that follows then throws NullPointerException. A value of another type throws
     * ClassCastException at the cast. Either way the session is never built. The map is raw and is
     * only read here; no entry is added, removed or replaced. The same type argument goes to every
     * config, so no table in this session gets a different one.
     */
    public DaoSession(final Database db, final d_2 type, final Map daoConfigMap) {
        // Java requires the superclass constructor to run first, so the Database goes to c_2
        // before any config or DAO in this class exists.
        super(db);

        // Every block in this section follows the same pattern: look the entry up by DAO class,
        // clone it, then call e(type) on the clone. The object inside daoConfigMap is never the
        // one handed to e(type) or to a DAO constructor. Keep the lookup key and the target field
        // matched. A block that reads AssetDao.class into badgeConfig would still compile, and the
        // mismatch would only show at run time.
        aaaDoNotDeleteConfig = ((a_2) daoConfigMap.get(AaaDoNotDeleteDao.class)).clone();
        aaaDoNotDeleteConfig.e(type);

        // The map is keyed by the DAO class, not the entity class. AssessmentCertificateDao.class
        // is the key here, even though the entity later registered with this DAO is
        // AssessmentCertificate.
        assessmentCertificateConfig = ((a_2) daoConfigMap.get(AssessmentCertificateDao.class)).clone();
        assessmentCertificateConfig.e(type);

        assessmentInsightsConfig = ((a_2) daoConfigMap.get(AssessmentInsightsDao.class)).clone();
        assessmentInsightsConfig.e(type);

        assessmentProgressConfig = ((a_2) daoConfigMap.get(AssessmentProgressDao.class)).clone();
        assessmentProgressConfig.e(type);

        assetConfig = ((a_2) daoConfigMap.get(AssetDao.class)).clone();
        assetConfig.e(type);

        badgeConfig = ((a_2) daoConfigMap.get(BadgeDao.class)).clone();
        badgeConfig.e(type);

        badgeTranslationConfig = ((a_2) daoConfigMap.get(BadgeTranslationDao.class)).clone();
        badgeTranslationConfig.e(type);

        certificateConfig = ((a_2) daoConfigMap.get(CertificateDao.class)).clone();
        certificateConfig.e(type);

        choiceConfig = ((a_2) daoConfigMap.get(ChoiceDao.class)).clone();
        choiceConfig.e(type);

        choiceTranslationConfig = ((a_2) daoConfigMap.get(ChoiceTranslationDao.class)).clone();
        choiceTranslationConfig.e(type);

        customProfileFieldConfig = ((a_2) daoConfigMap.get(CustomProfileFieldDao.class)).clone();
        customProfileFieldConfig.e(type);

        emojisConfig = ((a_2) daoConfigMap.get(EmojisDao.class)).clone();
        emojisConfig.e(type);

        fcmTokenConfig = ((a_2) daoConfigMap.get(FCMTokenDao.class)).clone();
        fcmTokenConfig.e(type);

        firebaseNotificationConfig = ((a_2) daoConfigMap.get(FirebaseNotificationDao.class)).clone();
        firebaseNotificationConfig.e(type);

        firebaseNotificationTranslationConfig = ((a_2) daoConfigMap.get(FirebaseNotificationTranslationDao.class)).clone();
        firebaseNotificationTranslationConfig.e(type);

        learningPathConfig = ((a_2) daoConfigMap.get(LearningPathDao.class)).clone();
        learningPathConfig.e(type);

        learningPathCertificateConfig = ((a_2) daoConfigMap.get(LearningPathCertificateDao.class)).clone();
        learningPathCertificateConfig.e(type);

        learningPathCriteriaConfig = ((a_2) daoConfigMap.get(LearningPathCriteriaDao.class)).clone();
        learningPathCriteriaConfig.e(type);

        learningPathDetailsConfig = ((a_2) daoConfigMap.get(LearningPathDetailsDao.class)).clone();
        learningPathDetailsConfig.e(type);

        learningPathTranslationConfig = ((a_2) daoConfigMap.get(LearningPathTranslationDao.class)).clone();
        learningPathTranslationConfig.e(type);

        nodeConfig = ((a_2) daoConfigMap.get(NodeDao.class)).clone();
        nodeConfig.e(type);

        orgConfig = ((a_2) daoConfigMap.get(OrgDao.class)).clone();
        orgConfig.e(type);

        orgSettingsConfig = ((a_2) daoConfigMap.get(OrgSettingsDao.class)).clone();
        orgSettingsConfig.e(type);

        orgSettingsBannerConfig = ((a_2) daoConfigMap.get(OrgSettingsBannerDao.class)).clone();
        orgSettingsBannerConfig.e(type);

        orgSettingsColorsConfig = ((a_2) daoConfigMap.get(OrgSettingsColorsDao.class)).clone();
        orgSettingsColorsConfig.e(type);

        questionConfig = ((a_2) daoConfigMap.get(QuestionDao.class)).clone();
        questionConfig.e(type);

        questionTranslationConfig = ((a_2) daoConfigMap.get(QuestionTranslationDao.class)).clone();
        questionTranslationConfig.e(type);

        recentOrgConfig = ((a_2) daoConfigMap.get(RecentOrgDao.class)).clone();
        recentOrgConfig.e(type);

        recentSearchConfig = ((a_2) daoConfigMap.get(RecentSearchDao.class)).clone();
        recentSearchConfig.e(type);

        recentUserConfig = ((a_2) daoConfigMap.get(RecentUserDao.class)).clone();
        recentUserConfig.e(type);

        renditionConfig = ((a_2) daoConfigMap.get(RenditionDao.class)).clone();
        renditionConfig.e(type);

        subscriptionConfig = ((a_2) daoConfigMap.get(SubscriptionDao.class)).clone();
        subscriptionConfig.e(type);

        tokenConfig = ((a_2) daoConfigMap.get(TokenDao.class)).clone();
        tokenConfig.e(type);

        topicConfig = ((a_2) daoConfigMap.get(TopicDao.class)).clone();
        topicConfig.e(type);

        topicCertificateConfig = ((a_2) daoConfigMap.get(TopicCertificateDao.class)).clone();
        topicCertificateConfig.e(type);

        topicInsightsConfig = ((a_2) daoConfigMap.get(TopicInsightsDao.class)).clone();
        topicInsightsConfig.e(type);

        topicProgressConfig = ((a_2) daoConfigMap.get(TopicProgressDao.class)).clone();
        topicProgressConfig.e(type);

        topicTranslationConfig = ((a_2) daoConfigMap.get(TopicTranslationDao.class)).clone();
        topicTranslationConfig.e(type);

        unseenCounterConfig = ((a_2) daoConfigMap.get(UnseenCounterDao.class)).clone();
        unseenCounterConfig.e(type);

        userConfig = ((a_2) daoConfigMap.get(UserDao.class)).clone();
        userConfig.e(type);

        userMiniConfig = ((a_2) daoConfigMap.get(UserMiniDao.class)).clone();
        userMiniConfig.e(type);

        userPrivilegeConfig = ((a_2) daoConfigMap.get(UserPrivilegeDao.class)).clone();
        userPrivilegeConfig.e(type);

        vacationConfig = ((a_2) daoConfigMap.get(VacationDao.class)).clone();
        vacationConfig.e(type);

        vacationCreatorConfig = ((a_2) daoConfigMap.get(VacationCreatorDao.class)).clone();
        vacationCreatorConfig.e(type);

        // From this block on, the DAO classes still come from the same dao package, but their
        // entities come from app.model2, app.assignment, app.acknowledgement and the other
        // packages imported above. Only the lookup key matters here; the entity package does not.
        assessmentConfig = ((a_2) daoConfigMap.get(AssessmentDao.class)).clone();
        assessmentConfig.e(type);

        assessmentAssetConfig = ((a_2) daoConfigMap.get(AssessmentAssetDao.class)).clone();
        assessmentAssetConfig.e(type);

        assessmentAssetRenditionConfig = ((a_2) daoConfigMap.get(AssessmentAssetRenditionDao.class)).clone();
        assessmentAssetRenditionConfig.e(type);

        assessmentQuestionConfig = ((a_2) daoConfigMap.get(AssessmentQuestionDao.class)).clone();
        assessmentQuestionConfig.e(type);

        assessmentQuestionChoiceConfig = ((a_2) daoConfigMap.get(AssessmentQuestionChoiceDao.class)).clone();
        assessmentQuestionChoiceConfig.e(type);

        assessmentQuestionChoiceTranslationConfig = ((a_2) daoConfigMap.get(AssessmentQuestionChoiceTranslationDao.class)).clone();
        assessmentQuestionChoiceTranslationConfig.e(type);

        assessmentQuestionTranslationConfig = ((a_2) daoConfigMap.get(AssessmentQuestionTranslationDao.class)).clone();
        assessmentQuestionTranslationConfig.e(type);

        assessmentRationaleAssetConfig = ((a_2) daoConfigMap.get(AssessmentRationaleAssetDao.class)).clone();
        assessmentRationaleAssetConfig.e(type);

        assessmentRationaleRenditionConfig = ((a_2) daoConfigMap.get(AssessmentRationaleRenditionDao.class)).clone();
        assessmentRationaleRenditionConfig.e(type);

        assessmentTranslationConfig = ((a_2) daoConfigMap.get(AssessmentTranslationDao.class)).clone();
        assessmentTranslationConfig.e(type);

        assignmentConfig = ((a_2) daoConfigMap.get(AssignmentDao.class)).clone();
        assignmentConfig.e(type);

        assignmentAttachmentConfig = ((a_2) daoConfigMap.get(AssignmentAttachmentDao.class)).clone();
        assignmentAttachmentConfig.e(type);

        assignmentAttachmentRenditionConfig = ((a_2) daoConfigMap.get(AssignmentAttachmentRenditionDao.class)).clone();
        assignmentAttachmentRenditionConfig.e(type);

        assignmentTranslationConfig = ((a_2) daoConfigMap.get(AssignmentTranslationDao.class)).clone();
        assignmentTranslationConfig.e(type);

        instructionReferenceConfig = ((a_2) daoConfigMap.get(InstructionReferenceDao.class)).clone();
        instructionReferenceConfig.e(type);

        instructionReferenceRenditionConfig = ((a_2) daoConfigMap.get(InstructionReferenceRenditionDao.class)).clone();
        instructionReferenceRenditionConfig.e(type);

        feedbackConfig = ((a_2) daoConfigMap.get(FeedbackDao.class)).clone();
        feedbackConfig.e(type);

        feedbackFileChoiceConfig = ((a_2) daoConfigMap.get(FeedbackFileChoiceDao.class)).clone();
        feedbackFileChoiceConfig.e(type);

        feedbackQuestionConfig = ((a_2) daoConfigMap.get(FeedbackQuestionDao.class)).clone();
        feedbackQuestionConfig.e(type);

        feedbackQuestionChoiceConfig = ((a_2) daoConfigMap.get(FeedbackQuestionChoiceDao.class)).clone();
        feedbackQuestionChoiceConfig.e(type);

        feedbackSubmissionConfig = ((a_2) daoConfigMap.get(FeedbackSubmissionDao.class)).clone();
        feedbackSubmissionConfig.e(type);

        feedbackTagConfig = ((a_2) daoConfigMap.get(FeedbackTagDao.class)).clone();
        feedbackTagConfig.e(type);

        creditDataSetsConfig = ((a_2) daoConfigMap.get(CreditDataSetsDao.class)).clone();
        creditDataSetsConfig.e(type);

        creditInsightsConfig = ((a_2) daoConfigMap.get(CreditInsightsDao.class)).clone();
        creditInsightsConfig.e(type);

        issueCategoryConfig = ((a_2) daoConfigMap.get(IssueCategoryDao.class)).clone();
        issueCategoryConfig.e(type);

        issueCategoryTranslationConfig = ((a_2) daoConfigMap.get(IssueCategoryTranslationDao.class)).clone();
        issueCategoryTranslationConfig.e(type);

        reportableIssueConfig = ((a_2) daoConfigMap.get(ReportableIssueDao.class)).clone();
        reportableIssueConfig.e(type);

        reportableIssueTranslationConfig = ((a_2) daoConfigMap.get(ReportableIssueTranslationDao.class)).clone();
        reportableIssueTranslationConfig.e(type);

        leaderboardConfig = ((a_2) daoConfigMap.get(LeaderboardDao.class)).clone();
        leaderboardConfig.e(type);

        leaderboardTranslationConfig = ((a_2) daoConfigMap.get(LeaderboardTranslationDao.class)).clone();
        leaderboardTranslationConfig.e(type);

        groupLBTeamConfig = ((a_2) daoConfigMap.get(GroupLBTeamDao.class)).clone();
        groupLBTeamConfig.e(type);

        groupLBUserConfig = ((a_2) daoConfigMap.get(GroupLBUserDao.class)).clone();
        groupLBUserConfig.e(type);

        groupMasterLBConfig = ((a_2) daoConfigMap.get(GroupMasterLBDao.class)).clone();
        groupMasterLBConfig.e(type);

        groupMasterLBTeamConfig = ((a_2) daoConfigMap.get(GroupMasterLBTeamDao.class)).clone();
        groupMasterLBTeamConfig.e(type);

        groupMasterLBTranslationConfig = ((a_2) daoConfigMap.get(GroupMasterLBTranslationDao.class)).clone();
        groupMasterLBTranslationConfig.e(type);

        individualLBUserConfig = ((a_2) daoConfigMap.get(IndividualLBUserDao.class)).clone();
        individualLBUserConfig.e(type);

        individualMasterLBConfig = ((a_2) daoConfigMap.get(IndividualMasterLBDao.class)).clone();
        individualMasterLBConfig.e(type);

        individualMasterLBTranslationConfig = ((a_2) daoConfigMap.get(IndividualMasterLBTranslationDao.class)).clone();
        individualMasterLBTranslationConfig.e(type);

        individualMasterLBUserConfig = ((a_2) daoConfigMap.get(IndividualMasterLBUserDao.class)).clone();
        individualMasterLBUserConfig.e(type);

        assessmentFilterConfig = ((a_2) daoConfigMap.get(AssessmentFilterDao.class)).clone();
        assessmentFilterConfig.e(type);

        assessmentFilterTranslationConfig = ((a_2) daoConfigMap.get(AssessmentFilterTranslationDao.class)).clone();
        assessmentFilterTranslationConfig.e(type);

        assessmentLibraryConfig = ((a_2) daoConfigMap.get(AssessmentLibraryDao.class)).clone();
        assessmentLibraryConfig.e(type);

        assetRenditionConfig = ((a_2) daoConfigMap.get(AssetRenditionDao.class)).clone();
        assetRenditionConfig.e(type);

        categoryFilterConfig = ((a_2) daoConfigMap.get(CategoryFilterDao.class)).clone();
        categoryFilterConfig.e(type);

        commentConfig = ((a_2) daoConfigMap.get(CommentDao.class)).clone();
        commentConfig.e(type);

        commentedUserConfig = ((a_2) daoConfigMap.get(CommentedUserDao.class)).clone();
        commentedUserConfig.e(type);

        emojiReactionConfig = ((a_2) daoConfigMap.get(EmojiReactionDao.class)).clone();
        emojiReactionConfig.e(type);

        joinLibraryToCategoryConfig = ((a_2) daoConfigMap.get(JoinLibraryToCategoryDao.class)).clone();
        joinLibraryToCategoryConfig.e(type);

        joinLibraryToTopicConfig = ((a_2) daoConfigMap.get(JoinLibraryToTopicDao.class)).clone();
        joinLibraryToTopicConfig.e(type);

        libraryAssetConfig = ((a_2) daoConfigMap.get(LibraryAssetDao.class)).clone();
        libraryAssetConfig.e(type);

        libraryAssetSourceConfig = ((a_2) daoConfigMap.get(LibraryAssetSourceDao.class)).clone();
        libraryAssetSourceConfig.e(type);

        libraryAssetSourceRenditionConfig = ((a_2) daoConfigMap.get(LibraryAssetSourceRenditionDao.class)).clone();
        libraryAssetSourceRenditionConfig.e(type);

        libraryAssetTranslationConfig = ((a_2) daoConfigMap.get(LibraryAssetTranslationDao.class)).clone();
        libraryAssetTranslationConfig.e(type);

        libraryRenditionPresetsConfig = ((a_2) daoConfigMap.get(LibraryRenditionPresetsDao.class)).clone();
        libraryRenditionPresetsConfig.e(type);

        tagFilterConfig = ((a_2) daoConfigMap.get(TagFilterDao.class)).clone();
        tagFilterConfig.e(type);

        thumbnailRenditionConfig = ((a_2) daoConfigMap.get(ThumbnailRenditionDao.class)).clone();
        thumbnailRenditionConfig.e(type);

        topicFilterConfig = ((a_2) daoConfigMap.get(TopicFilterDao.class)).clone();
        topicFilterConfig.e(type);

        topicFilterTranslationConfig = ((a_2) daoConfigMap.get(TopicFilterTranslationDao.class)).clone();
        topicFilterTranslationConfig.e(type);

        activationStatsConfig = ((a_2) daoConfigMap.get(ActivationStatsDao.class)).clone();
        activationStatsConfig.e(type);

        activationStatsNodeConfig = ((a_2) daoConfigMap.get(ActivationStatsNodeDao.class)).clone();
        activationStatsNodeConfig.e(type);

        activationStatsUserConfig = ((a_2) daoConfigMap.get(ActivationStatsUserDao.class)).clone();
        activationStatsUserConfig.e(type);

        monitorLeaderboardConfig = ((a_2) daoConfigMap.get(MonitorLeaderboardDao.class)).clone();
        monitorLeaderboardConfig.e(type);

        monitorLeaderboardNodeConfig = ((a_2) daoConfigMap.get(MonitorLeaderboardNodeDao.class)).clone();
        monitorLeaderboardNodeConfig.e(type);

        monitorLeaderboardTeamUserConfig = ((a_2) daoConfigMap.get(MonitorLeaderboardTeamUserDao.class)).clone();
        monitorLeaderboardTeamUserConfig.e(type);

        monitorMasterLeaderboardConfig = ((a_2) daoConfigMap.get(MonitorMasterLeaderboardDao.class)).clone();
        monitorMasterLeaderboardConfig.e(type);

        roleActivationNodeConfig = ((a_2) daoConfigMap.get(RoleActivationNodeDao.class)).clone();
        roleActivationNodeConfig.e(type);

        roleActivationUserConfig = ((a_2) daoConfigMap.get(RoleActivationUserDao.class)).clone();
        roleActivationUserConfig.e(type);

        roleUsageNodeConfig = ((a_2) daoConfigMap.get(RoleUsageNodeDao.class)).clone();
        roleUsageNodeConfig.e(type);

        roleUsageUserConfig = ((a_2) daoConfigMap.get(RoleUsageUserDao.class)).clone();
        roleUsageUserConfig.e(type);

        usageStatsConfig = ((a_2) daoConfigMap.get(UsageStatsDao.class)).clone();
        usageStatsConfig.e(type);

        usageStatsNodeConfig = ((a_2) daoConfigMap.get(UsageStatsNodeDao.class)).clone();
        usageStatsNodeConfig.e(type);

        usageStatsUserConfig = ((a_2) daoConfigMap.get(UsageStatsUserDao.class)).clone();
        usageStatsUserConfig.e(type);

        pollQuestionConfig = ((a_2) daoConfigMap.get(PollQuestionDao.class)).clone();
        pollQuestionConfig.e(type);

        pollQuestionAssetConfig = ((a_2) daoConfigMap.get(PollQuestionAssetDao.class)).clone();
        pollQuestionAssetConfig.e(type);

        pollQuestionAssetRenditionConfig = ((a_2) daoConfigMap.get(PollQuestionAssetRenditionDao.class)).clone();
        pollQuestionAssetRenditionConfig.e(type);

        pollQuestionChoiceConfig = ((a_2) daoConfigMap.get(PollQuestionChoiceDao.class)).clone();
        pollQuestionChoiceConfig.e(type);

        pollQuestionChoiceAssetConfig = ((a_2) daoConfigMap.get(PollQuestionChoiceAssetDao.class)).clone();
        pollQuestionChoiceAssetConfig.e(type);

        pollQuestionChoiceAssetRenditionConfig = ((a_2) daoConfigMap.get(PollQuestionChoiceAssetRenditionDao.class)).clone();
        pollQuestionChoiceAssetRenditionConfig.e(type);

        pollQuestionChoiceTranslationConfig = ((a_2) daoConfigMap.get(PollQuestionChoiceTranslationDao.class)).clone();
        pollQuestionChoiceTranslationConfig.e(type);

        pollQuestionTranslationConfig = ((a_2) daoConfigMap.get(PollQuestionTranslationDao.class)).clone();
        pollQuestionTranslationConfig.e(type);

        pollTranslationConfig = ((a_2) daoConfigMap.get(PollTranslationDao.class)).clone();
        pollTranslationConfig.e(type);

        pollsConfig = ((a_2) daoConfigMap.get(PollsDao.class)).clone();
        pollsConfig.e(type);

        surveyAssetConfig = ((a_2) daoConfigMap.get(SurveyAssetDao.class)).clone();
        surveyAssetConfig.e(type);

        surveyAssetRenditionConfig = ((a_2) daoConfigMap.get(SurveyAssetRenditionDao.class)).clone();
        surveyAssetRenditionConfig.e(type);

        surveyGraphicAssetConfig = ((a_2) daoConfigMap.get(SurveyGraphicAssetDao.class)).clone();
        surveyGraphicAssetConfig.e(type);

        surveyGraphicsTemplateConfig = ((a_2) daoConfigMap.get(SurveyGraphicsTemplateDao.class)).clone();
        surveyGraphicsTemplateConfig.e(type);

        surveyQuestionConfig = ((a_2) daoConfigMap.get(SurveyQuestionDao.class)).clone();
        surveyQuestionConfig.e(type);

        surveyQuestionChoiceConfig = ((a_2) daoConfigMap.get(SurveyQuestionChoiceDao.class)).clone();
        surveyQuestionChoiceConfig.e(type);

        surveyQuestionChoiceTranslationConfig = ((a_2) daoConfigMap.get(SurveyQuestionChoiceTranslationDao.class)).clone();
        surveyQuestionChoiceTranslationConfig.e(type);

        surveyQuestionSummaryConfig = ((a_2) daoConfigMap.get(SurveyQuestionSummaryDao.class)).clone();
        surveyQuestionSummaryConfig.e(type);

        // This is the last config. Every config must be ready before the DAO constructions below
        // start, because each DAO takes its config as a constructor argument.
        surveyQuestionTranslationConfig = ((a_2) daoConfigMap.get(SurveyQuestionTranslationDao.class)).clone();
        surveyQuestionTranslationConfig.e(type);

        // All DAOs are created only after every config above has been cloned and had e(type)
        // applied. Each DAO gets `this` while the constructor is still running. At that moment
        // every DAO field assigned on a later line is still null. So a DAO constructor must not
        // reach back into this session for another DAO. If it did, the result would depend on the
        // order of these lines.
        aaaDoNotDeleteDao = new AaaDoNotDeleteDao(aaaDoNotDeleteConfig, this);
        assessmentCertificateDao = new AssessmentCertificateDao(assessmentCertificateConfig, this);
        assessmentInsightsDao = new AssessmentInsightsDao(assessmentInsightsConfig, this);
        assessmentProgressDao = new AssessmentProgressDao(assessmentProgressConfig, this);
        // Both assetDao and assessmentAssetDao exist. This one is built from assetConfig, and
        // c(...) below pairs it with app.model.Asset. The assessment one is paired with
        // app.model2.Asset.
        assetDao = new AssetDao(assetConfig, this);
        badgeDao = new BadgeDao(badgeConfig, this);
        badgeTranslationDao = new BadgeTranslationDao(badgeTranslationConfig, this);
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
        // renditionDao and assetRenditionDao are different DAOs with different configs. Below,
        // renditionDao is paired with Asset2 and assetRenditionDao with AssessmentLabel.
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
        // The assessment group (assessmentDao through assessmentTranslationDao) is registered
        // below against entity classes from app.model2. Several of those classes share simple
        // names with app.model classes.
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
        surveyQuestionTranslationDao = new SurveyQuestionTranslationDao(surveyQuestionTranslationConfig, this);

        // This section registers each entity class with the DAO that serves it. Every entity class
        // appears once and every DAO appears once. The pairing is set by these lines, not by
        // matching names. Many entity classes have names unrelated to their DAO: IdHolder goes
        // with aaaDoNotDeleteDao here, and AuthChallenge goes with userMiniDao further down. Look
        // an entity up in this list rather than guessing its DAO from its name. The call takes
        // `.class` literals, so the entity types are resolved at compile time. Removing an import
        // for a name used here is a compile error, not a silent change.
        c(IdHolder.class, aaaDoNotDeleteDao);
        c(AssessmentCertificate.class, assessmentCertificateDao);
        // PerformanceSummary is the entity behind assessmentInsightsDao. There is no
        // AssessmentInsights class among the imports.
        c(PerformanceSummary.class, assessmentInsightsDao);
        c(AssessmentProgress.class, assessmentProgressDao);
        c(Asset.class, assetDao);
        c(Badge.class, badgeDao);
        c(BadgeTranslation.class, badgeTranslationDao);
        // Four certificate entities come from different DAOs. Certificate2 is served by
        // certificateDao, app.learningpath.Certificate by learningPathCertificateDao, Certificate4
        // by orgSettingsDao and Certificate3 by topicCertificateDao. AssessmentCertificate is
        // separate again and uses assessmentCertificateDao.
        c(Certificate2.class, certificateDao);
        c(Choice.class, choiceDao);
        // The unqualified ChoiceTranslation is the app.model one, from the imports. The app.model2
        // and app.survey2 classes with the same simple name are written out in full further down,
        // at their own DAOs.
        c(ChoiceTranslation.class, choiceTranslationDao);
        // UserProperty is stored through customProfileFieldDao.
        c(UserProperty.class, customProfileFieldDao);
        c(Emoji.class, emojisDao);
        c(FcmToken.class, fcmTokenDao);
        // The Notification and NotificationTranslation entities go with the firebaseNotification
        // DAOs.
        c(Notification.class, firebaseNotificationDao);
        c(NotificationTranslation.class, firebaseNotificationTranslationDao);
        c(LearningPath.class, learningPathDao);
        // This Certificate is app.learningpath.Certificate, the only class imported under that
        // simple name. The numbered Certificate classes come from app.model.
        c(Certificate.class, learningPathCertificateDao);
        // Criterion, LearningPath and LearningPathItem come from the top-level learningpath
        // package, not app.learningpath. LearningPathItem is served by learningPathDetailsDao.
        c(Criterion.class, learningPathCriteriaDao);
        c(LearningPathItem.class, learningPathDetailsDao);
        c(LearningPathTranslation.class, learningPathTranslationDao);
        // NodeAssignment is the entity for nodeDao.
        c(NodeAssignment.class, nodeDao);
        c(Organization.class, orgDao);
        c(Certificate4.class, orgSettingsDao);
        c(OrgSettingsBanner.class, orgSettingsBannerDao);
        c(OrgSettingsColors.class, orgSettingsColorsDao);
        c(Question.class, questionDao);
        // The unqualified QuestionTranslation is app.model's. app.model2.QuestionTranslation is
        // registered separately with assessmentQuestionTranslationDao.
        c(QuestionTranslation.class, questionTranslationDao);
        c(RecentOrganization.class, recentOrgDao);
        // SearchEntry goes with recentSearchDao, and Asset2 with renditionDao on the line after
        // next.
        c(SearchEntry.class, recentSearchDao);
        c(RecentUser.class, recentUserDao);
        c(Asset2.class, renditionDao);
        c(Subscription.class, subscriptionDao);
        // AuthToken is served by tokenDao, and AuthChallenge (below) by userMiniDao. These two are
        // separate tables with separate configs.
        c(AuthToken.class, tokenDao);
        c(Topic.class, topicDao);
        c(Certificate3.class, topicCertificateDao);
        // PeriodInsight is served by topicInsightsDao, and the bare Translation class by
        // topicTranslationDao.
        c(PeriodInsight.class, topicInsightsDao);
        c(TopicProgress.class, topicProgressDao);
        c(Translation.class, topicTranslationDao);
        // ContentCounter is the entity for unseenCounterDao.
        c(ContentCounter.class, unseenCounterDao);
        c(User.class, userDao);
        c(AuthChallenge.class, userMiniDao);
        // Credit goes with userPrivilegeDao, not with either of the credit DAOs. Those two take
        // InsightDataPoint and CreditInsight.
        c(Credit.class, userPrivilegeDao);
        c(Vacation.class, vacationDao);
        c(VacationCreator.class, vacationCreatorDao);
        c(Assessment.class, assessmentDao);
        // The app.model2 name must be written in full here, because the bare name Asset already
        // means app.model.Asset. Dropping the prefix would compile and register the wrong class a
        // second time.
        c(app.model2.Asset.class, assessmentAssetDao);
        // Written in full because the bare name AssetRendition is imported from app.survey2 and is
        // used at surveyAssetRenditionDao.
        c(app.model2.AssetRendition.class, assessmentAssetRenditionDao);
        c(AssessmentQuestion.class, assessmentQuestionDao);
        c(AssessmentChoice.class, assessmentQuestionChoiceDao);
        // The full name keeps this apart from app.model.ChoiceTranslation, which is the imported
        // one, and from app.survey2.ChoiceTranslation.
        c(app.model2.ChoiceTranslation.class, assessmentQuestionChoiceTranslationDao);
        // The full name keeps this apart from the imported app.model.QuestionTranslation.
        c(app.model2.QuestionTranslation.class, assessmentQuestionTranslationDao);
        c(RationaleAsset.class, assessmentRationaleAssetDao);
        // AssetRendition2 is the rationale rendition entity. It is not the same as
        // app.model2.AssetRendition two lines up.
        c(AssetRendition2.class, assessmentRationaleRenditionDao);
        c(AssessmentTranslation.class, assessmentTranslationDao);
        c(Assignment.class, assignmentDao);
        c(AssignmentAttachment.class, assignmentAttachmentDao);
        // AssignmentRendition is served by assignmentAttachmentRenditionDao. InstructionAttachment
        // and InstructionRendition, below, go with the instructionReference DAOs.
        c(AssignmentRendition.class, assignmentAttachmentRenditionDao);
        c(AssignmentTranslation.class, assignmentTranslationDao);
        c(InstructionAttachment.class, instructionReferenceDao);
        c(InstructionRendition.class, instructionReferenceRenditionDao);
        c(Feedback.class, feedbackDao);
        // The feedback DAOs do not follow their entity names. FeedbackAttachment goes with the
        // file-choice DAO, FeedbackAnswer with the question-choice DAO, Acknowledgement with the
        // submission DAO and Recipient with the tag DAO.
        c(FeedbackAttachment.class, feedbackFileChoiceDao);
        c(FeedbackQuestion.class, feedbackQuestionDao);
        c(FeedbackAnswer.class, feedbackQuestionChoiceDao);
        c(Acknowledgement.class, feedbackSubmissionDao);
        c(Recipient.class, feedbackTagDao);
        // InsightDataPoint and CreditInsight come from the top-level insights package.
        c(InsightDataPoint.class, creditDataSetsDao);
        c(CreditInsight.class, creditInsightsDao);
        c(IssueCategory.class, issueCategoryDao);
        c(IssueCategoryTranslation.class, issueCategoryTranslationDao);
        c(ReportableIssue.class, reportableIssueDao);
        c(ReportableIssueTranslation.class, reportableIssueTranslationDao);
        c(Leaderboard.class, leaderboardDao);
        c(LeaderboardTranslation.class, leaderboardTranslationDao);
        // The group leaderboard entities come from app.leaderboard.model: TeamStanding,
        // UserStanding, LeaderboardMaster and MasterTeamStanding.
        // GroupMasterLeaderboardTranslation comes from app.groupleaderboard.
        c(TeamStanding.class, groupLBTeamDao);
        c(UserStanding.class, groupLBUserDao);
        c(LeaderboardMaster.class, groupMasterLBDao);
        c(MasterTeamStanding.class, groupMasterLBTeamDao);
        c(GroupMasterLeaderboardTranslation.class, groupMasterLBTranslationDao);
        // LeaderboardEntry comes from app.individualleaderboard. The master individual entities
        // come from app.leaderboard.
        c(LeaderboardEntry.class, individualLBUserDao);
        c(IndividualMaster.class, individualMasterLBDao);
        c(IndividualMasterTranslation.class, individualMasterLBTranslationDao);
        c(MasterLeaderboardEntry.class, individualMasterLBUserDao);
        // BadgeGroup is the entity for assessmentFilterDao, not for badgeDao.
        c(BadgeGroup.class, assessmentFilterDao);
        c(AssessmentFilterTranslation.class, assessmentFilterTranslationDao);
        // app.model3.AssetLink is written out in full because it is not among the app.model3
        // imports. It is served by assessmentLibraryDao.
        c(app.model3.AssetLink.class, assessmentLibraryDao);
        // AssessmentLabel is served by assetRenditionDao, and Label (further down) by
        // tagFilterDao.
        c(AssessmentLabel.class, assetRenditionDao);
        c(Category.class, categoryFilterDao);
        c(Comment.class, commentDao);
        c(CommentAuthor.class, commentedUserDao);
        // AssetTagCount goes with emojiReactionDao. The two join DAOs that follow take CommentLink
        // and UserLink.
        c(AssetTagCount.class, emojiReactionDao);
        c(CommentLink.class, joinLibraryToCategoryDao);
        c(UserLink.class, joinLibraryToTopicDao);
        c(LibraryAsset.class, libraryAssetDao);
        c(AssetSource.class, libraryAssetSourceDao);
        c(AssetSourceRendition.class, libraryAssetSourceRenditionDao);
        c(AssetTranslation.class, libraryAssetTranslationDao);
        c(RenditionPreset.class, libraryRenditionPresetsDao);
        c(Label.class, tagFilterDao);
        c(Thumbnail.class, thumbnailRenditionDao);
        c(TopicFilter.class, topicFilterDao);
        c(TopicFilterTranslation.class, topicFilterTranslationDao);
        c(AssignedActivationStats.class, activationStatsDao);
        // NodeSummary and UserProfile go with the activation-stats node and user DAOs. UserProfile
        // is imported from app.monitor, not app.engagement.
        c(NodeSummary.class, activationStatsNodeDao);
        c(UserProfile.class, activationStatsUserDao);
        c(MonitorLeaderboard.class, monitorLeaderboardDao);
        c(MonitorLeaderboardNode.class, monitorLeaderboardNodeDao);
        // ParticipantScore is served by the team-user DAO, and LeaderboardTemplate by the master
        // monitor DAO.
        c(ParticipantScore.class, monitorLeaderboardTeamUserDao);
        c(LeaderboardTemplate.class, monitorMasterLeaderboardDao);
        // The four role DAOs take engagement entities. BundleSummary and InvitedUser go with the
        // activation pair, and BundleEngagement and UserEngagement go with the usage pair.
        c(BundleSummary.class, roleActivationNodeDao);
        c(InvitedUser.class, roleActivationUserDao);
        c(BundleEngagement.class, roleUsageNodeDao);
        c(UserEngagement.class, roleUsageUserDao);
        // EngagementSummary is the entity for usageStatsDao. The node and user DAOs keep matching
        // entity names.
        c(EngagementSummary.class, usageStatsDao);
        c(UsageStatsNode.class, usageStatsNodeDao);
        c(UsageStatsUser.class, usageStatsUserDao);
        c(PollQuestion.class, pollQuestionDao);
        c(PollQuestionAsset.class, pollQuestionAssetDao);
        // Poll entities come from the top-level models package. PollAssetRendition is served by
        // the question-asset rendition DAO, and the choice-asset entities by their own DAOs.
        c(PollAssetRendition.class, pollQuestionAssetRenditionDao);
        c(PollQuestionChoice.class, pollQuestionChoiceDao);
        c(PollChoiceAsset.class, pollQuestionChoiceAssetDao);
        c(PollChoiceAssetRendition.class, pollQuestionChoiceAssetRenditionDao);
        c(PollChoiceTranslation.class, pollQuestionChoiceTranslationDao);
        c(PollQuestionTranslation.class, pollQuestionTranslationDao);
        c(PollTranslation.class, pollTranslationDao);
        // Poll itself is registered last in the poll group, with pollsDao.
        c(Poll.class, pollsDao);
        c(SurveyAsset.class, surveyAssetDao);
        // The bare AssetRendition is the app.survey2 one, from the imports.
        // app.model2.AssetRendition is registered separately above.
        c(AssetRendition.class, surveyAssetRenditionDao);
        // ChoiceGraphic is served by surveyGraphicAssetDao, and SummaryEntry (below) by
        // surveyQuestionSummaryDao.
        c(ChoiceGraphic.class, surveyGraphicAssetDao);
        c(SurveyGraphicTemplate.class, surveyGraphicsTemplateDao);
        c(SurveyQuestion.class, surveyQuestionDao);
        c(SurveyQuestionChoice.class, surveyQuestionChoiceDao);
        // This must stay fully qualified, because the bare ChoiceTranslation already refers to
        // app.model.ChoiceTranslation.
        c(app.survey2.ChoiceTranslation.class, surveyQuestionChoiceTranslationDao);
        c(SummaryEntry.class, surveyQuestionSummaryDao);
        // Also written out in full. SurveyQuestionTranslation comes from app.survey2 and is not
        // among the imports.
        c(app.survey2.SurveyQuestionTranslation.class, surveyQuestionTranslationDao);
    }

    /**
     * The getters return the DAO instances created in the constructor. Each call returns the same
     * object for the life of the session.
     */
    public AssignmentAttachmentRenditionDao getAssignmentAttachmentRenditionDao() {
        return assignmentAttachmentRenditionDao;
    }

    public MonitorLeaderboardDao getMonitorLeaderboardDao() {
        return monitorLeaderboardDao;
    }

    public UsageStatsDao getUsageStatsDao() {
        return usageStatsDao;
    }

    public AssignmentDao getAssignmentDao() {
        return assignmentDao;
    }

    public MonitorLeaderboardNodeDao getMonitorLeaderboardNodeDao() {
        return monitorLeaderboardNodeDao;
    }

    public UsageStatsNodeDao getUsageStatsNodeDao() {
        return usageStatsNodeDao;
    }

    public AssignmentTranslationDao getAssignmentTranslationDao() {
        return assignmentTranslationDao;
    }

    public MonitorLeaderboardTeamUserDao getMonitorLeaderboardTeamUserDao() {
        return monitorLeaderboardTeamUserDao;
    }

    public UsageStatsUserDao getUsageStatsUserDao() {
        return usageStatsUserDao;
    }

    public BadgeDao getBadgeDao() {
        return badgeDao;
    }

    public MonitorMasterLeaderboardDao getMonitorMasterLeaderboardDao() {
        return monitorMasterLeaderboardDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public BadgeTranslationDao getBadgeTranslationDao() {
        return badgeTranslationDao;
    }

    public NodeDao getNodeDao() {
        return nodeDao;
    }

    public UserMiniDao getUserMiniDao() {
        return userMiniDao;
    }

    public CategoryFilterDao getCategoryFilterDao() {
        return categoryFilterDao;
    }

    public OrgDao getOrgDao() {
        return orgDao;
    }

    public UserPrivilegeDao getUserPrivilegeDao() {
        return userPrivilegeDao;
    }

    public CertificateDao getCertificateDao() {
        return certificateDao;
    }

    public OrgSettingsBannerDao getOrgSettingsBannerDao() {
        return orgSettingsBannerDao;
    }

    public VacationCreatorDao getVacationCreatorDao() {
        return vacationCreatorDao;
    }

    public ChoiceDao getChoiceDao() {
        return choiceDao;
    }

    public OrgSettingsColorsDao getOrgSettingsColorsDao() {
        return orgSettingsColorsDao;
    }

    public VacationDao getVacationDao() {
        return vacationDao;
    }

    public ChoiceTranslationDao getChoiceTranslationDao() {
        return choiceTranslationDao;
    }

    public OrgSettingsDao getOrgSettingsDao() {
        return orgSettingsDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public PollQuestionAssetDao getPollQuestionAssetDao() {
        return pollQuestionAssetDao;
    }

    public CommentedUserDao getCommentedUserDao() {
        return commentedUserDao;
    }

    public PollQuestionAssetRenditionDao getPollQuestionAssetRenditionDao() {
        return pollQuestionAssetRenditionDao;
    }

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

    public CustomProfileFieldDao getCustomProfileFieldDao() {
        return customProfileFieldDao;
    }

    public PollQuestionChoiceDao getPollQuestionChoiceDao() {
        return pollQuestionChoiceDao;
    }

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
     * The getter is named getFCMTokenDao, but the field it returns is fcmTokenDao.
     */
    public FCMTokenDao getFCMTokenDao() {
        return fcmTokenDao;
    }

    public PollQuestionTranslationDao getPollQuestionTranslationDao() {
        return pollQuestionTranslationDao;
    }

    public FeedbackDao getFeedbackDao() {
        return feedbackDao;
    }

    public PollTranslationDao getPollTranslationDao() {
        return pollTranslationDao;
    }

    public FeedbackFileChoiceDao getFeedbackFileChoiceDao() {
        return feedbackFileChoiceDao;
    }

    public PollsDao getPollsDao() {
        return pollsDao;
    }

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

    public FeedbackSubmissionDao getFeedbackSubmissionDao() {
        return feedbackSubmissionDao;
    }

    public RecentOrgDao getRecentOrgDao() {
        return recentOrgDao;
    }

    public FeedbackTagDao getFeedbackTagDao() {
        return feedbackTagDao;
    }

    public RecentSearchDao getRecentSearchDao() {
        return recentSearchDao;
    }

    public FirebaseNotificationDao getFirebaseNotificationDao() {
        return firebaseNotificationDao;
    }

    public RecentUserDao getRecentUserDao() {
        return recentUserDao;
    }

    public FirebaseNotificationTranslationDao getFirebaseNotificationTranslationDao() {
        return firebaseNotificationTranslationDao;
    }

    public RenditionDao getRenditionDao() {
        return renditionDao;
    }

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

    public GroupMasterLBDao getGroupMasterLBDao() {
        return groupMasterLBDao;
    }

    public RoleActivationNodeDao getRoleActivationNodeDao() {
        return roleActivationNodeDao;
    }

    public GroupMasterLBTeamDao getGroupMasterLBTeamDao() {
        return groupMasterLBTeamDao;
    }

    public RoleActivationUserDao getRoleActivationUserDao() {
        return roleActivationUserDao;
    }

    /**
     * Calls a() on every config this session holds. These are the objects returned by clone() in
     * the constructor, not the entries stored in daoConfigMap. The list has to match the config
     * fields one for one. A config added to the constructor but not here is skipped by this method
     * and nothing warns about it. Order does not matter here, because each line touches only its
     * own config.
     */
    public void clearIdentityScopes() {
        // The aaaDoNotDelete config is included just like the others. Nothing in this method
        // singles it out.
        aaaDoNotDeleteConfig.a();
        assessmentCertificateConfig.a();
        assessmentInsightsConfig.a();
        assessmentProgressConfig.a();
        assetConfig.a();
        badgeConfig.a();
        badgeTranslationConfig.a();
        certificateConfig.a();
        choiceConfig.a();
        choiceTranslationConfig.a();
        customProfileFieldConfig.a();
        emojisConfig.a();
        fcmTokenConfig.a();
        firebaseNotificationConfig.a();
        firebaseNotificationTranslationConfig.a();
        learningPathConfig.a();
        learningPathCertificateConfig.a();
        learningPathCriteriaConfig.a();
        learningPathDetailsConfig.a();
        learningPathTranslationConfig.a();
        nodeConfig.a();
        orgConfig.a();
        orgSettingsConfig.a();
        orgSettingsBannerConfig.a();
        orgSettingsColorsConfig.a();
        questionConfig.a();
        questionTranslationConfig.a();
        recentOrgConfig.a();
        recentSearchConfig.a();
        recentUserConfig.a();
        renditionConfig.a();
        subscriptionConfig.a();
        tokenConfig.a();
        topicConfig.a();
        topicCertificateConfig.a();
        topicInsightsConfig.a();
        topicProgressConfig.a();
        topicTranslationConfig.a();
        unseenCounterConfig.a();
        userConfig.a();
        userMiniConfig.a();
        userPrivilegeConfig.a();
        vacationConfig.a();
        vacationCreatorConfig.a();
        assessmentConfig.a();
        assessmentAssetConfig.a();
        assessmentAssetRenditionConfig.a();
        assessmentQuestionConfig.a();
        assessmentQuestionChoiceConfig.a();
        assessmentQuestionChoiceTranslationConfig.a();
        assessmentQuestionTranslationConfig.a();
        assessmentRationaleAssetConfig.a();
        assessmentRationaleRenditionConfig.a();
        assessmentTranslationConfig.a();
        assignmentConfig.a();
        assignmentAttachmentConfig.a();
        assignmentAttachmentRenditionConfig.a();
        assignmentTranslationConfig.a();
        instructionReferenceConfig.a();
        instructionReferenceRenditionConfig.a();
        feedbackConfig.a();
        feedbackFileChoiceConfig.a();
        feedbackQuestionConfig.a();
        feedbackQuestionChoiceConfig.a();
        feedbackSubmissionConfig.a();
        feedbackTagConfig.a();
        creditDataSetsConfig.a();
        creditInsightsConfig.a();
        issueCategoryConfig.a();
        issueCategoryTranslationConfig.a();
        reportableIssueConfig.a();
        reportableIssueTranslationConfig.a();
        leaderboardConfig.a();
        leaderboardTranslationConfig.a();
        groupLBTeamConfig.a();
        groupLBUserConfig.a();
        groupMasterLBConfig.a();
        groupMasterLBTeamConfig.a();
        groupMasterLBTranslationConfig.a();
        individualLBUserConfig.a();
        individualMasterLBConfig.a();
        individualMasterLBTranslationConfig.a();
        individualMasterLBUserConfig.a();
        assessmentFilterConfig.a();
        assessmentFilterTranslationConfig.a();
        assessmentLibraryConfig.a();
        assetRenditionConfig.a();
        categoryFilterConfig.a();
        commentConfig.a();
        commentedUserConfig.a();
        emojiReactionConfig.a();
        joinLibraryToCategoryConfig.a();
        joinLibraryToTopicConfig.a();
        libraryAssetConfig.a();
        libraryAssetSourceConfig.a();
        libraryAssetSourceRenditionConfig.a();
        libraryAssetTranslationConfig.a();
        libraryRenditionPresetsConfig.a();
        tagFilterConfig.a();
        thumbnailRenditionConfig.a();
        topicFilterConfig.a();
        topicFilterTranslationConfig.a();
        activationStatsConfig.a();
        activationStatsNodeConfig.a();
        activationStatsUserConfig.a();
        monitorLeaderboardConfig.a();
        monitorLeaderboardNodeConfig.a();
        monitorLeaderboardTeamUserConfig.a();
        monitorMasterLeaderboardConfig.a();
        roleActivationNodeConfig.a();
        roleActivationUserConfig.a();
        roleUsageNodeConfig.a();
        roleUsageUserConfig.a();
        usageStatsConfig.a();
        usageStatsNodeConfig.a();
        usageStatsUserConfig.a();
        pollQuestionConfig.a();
        pollQuestionAssetConfig.a();
        pollQuestionAssetRenditionConfig.a();
        pollQuestionChoiceConfig.a();
        pollQuestionChoiceAssetConfig.a();
        pollQuestionChoiceAssetRenditionConfig.a();
        pollQuestionChoiceTranslationConfig.a();
        pollQuestionTranslationConfig.a();
        pollTranslationConfig.a();
        pollsConfig.a();
        surveyAssetConfig.a();
        surveyAssetRenditionConfig.a();
        surveyGraphicAssetConfig.a();
        surveyGraphicsTemplateConfig.a();
        surveyQuestionConfig.a();
        surveyQuestionChoiceConfig.a();
        surveyQuestionChoiceTranslationConfig.a();
        surveyQuestionSummaryConfig.a();
        // This is the last config. It matches the last block in the constructor, so every config
        // field in the class is covered above.
        surveyQuestionTranslationConfig.a();
    }

    public GroupMasterLBTranslationDao getGroupMasterLBTranslationDao() {
        return groupMasterLBTranslationDao;
    }

    public RoleUsageNodeDao getRoleUsageNodeDao() {
        return roleUsageNodeDao;
    }

    public ActivationStatsDao getActivationStatsDao() {
        return activationStatsDao;
    }

    public IndividualLBUserDao getIndividualLBUserDao() {
        return individualLBUserDao;
    }

    public RoleUsageUserDao getRoleUsageUserDao() {
        return roleUsageUserDao;
    }

    public ActivationStatsNodeDao getActivationStatsNodeDao() {
        return activationStatsNodeDao;
    }

    public IndividualMasterLBDao getIndividualMasterLBDao() {
        return individualMasterLBDao;
    }

    /**
     * Getters are not grouped by feature. Search by DAO name rather than expecting them next to
     * related tables.
     */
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

    public AssessmentAssetDao getAssessmentAssetDao() {
        return assessmentAssetDao;
    }

    public IndividualMasterLBUserDao getIndividualMasterLBUserDao() {
        return individualMasterLBUserDao;
    }

    public SurveyAssetRenditionDao getSurveyAssetRenditionDao() {
        return surveyAssetRenditionDao;
    }

    public AssessmentAssetRenditionDao getAssessmentAssetRenditionDao() {
        return assessmentAssetRenditionDao;
    }

    public InstructionReferenceDao getInstructionReferenceDao() {
        return instructionReferenceDao;
    }

    public SurveyGraphicAssetDao getSurveyGraphicAssetDao() {
        return surveyGraphicAssetDao;
    }

    public AssessmentCertificateDao getAssessmentCertificateDao() {
        return assessmentCertificateDao;
    }

    public InstructionReferenceRenditionDao getInstructionReferenceRenditionDao() {
        return instructionReferenceRenditionDao;
    }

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

    public JoinLibraryToCategoryDao getJoinLibraryToCategoryDao() {
        return joinLibraryToCategoryDao;
    }

    public SurveyQuestionDao getSurveyQuestionDao() {
        return surveyQuestionDao;
    }

    public AssessmentInsightsDao getAssessmentInsightsDao() {
        return assessmentInsightsDao;
    }

    public JoinLibraryToTopicDao getJoinLibraryToTopicDao() {
        return joinLibraryToTopicDao;
    }

    public SurveyQuestionSummaryDao getSurveyQuestionSummaryDao() {
        return surveyQuestionSummaryDao;
    }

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

    public TokenDao getTokenDao() {
        return tokenDao;
    }

    public AssessmentQuestionDao getAssessmentQuestionDao() {
        return assessmentQuestionDao;
    }

    public LearningPathDao getLearningPathDao() {
        return learningPathDao;
    }

    public TopicCertificateDao getTopicCertificateDao() {
        return topicCertificateDao;
    }

    public AssessmentQuestionTranslationDao getAssessmentQuestionTranslationDao() {
        return assessmentQuestionTranslationDao;
    }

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

    public TopicInsightsDao getTopicInsightsDao() {
        return topicInsightsDao;
    }

    public AssetDao getAssetDao() {
        return assetDao;
    }

    public LibraryAssetSourceRenditionDao getLibraryAssetSourceRenditionDao() {
        return libraryAssetSourceRenditionDao;
    }

    public TopicProgressDao getTopicProgressDao() {
        return topicProgressDao;
    }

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

    public UnseenCounterDao getUnseenCounterDao() {
        return unseenCounterDao;
    }
}
