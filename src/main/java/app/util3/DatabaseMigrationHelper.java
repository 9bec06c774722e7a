/*
 * Upgrades the local greenDAO database by running schema migrations in version order.
 * getMigrations builds a new instance of each migration, passing the helper's context to those
 * whose constructors take one, and sorts them by getVersion in ascending order. onUpgrade walks
 * that sorted list and calls migrate on each migration whose version is above the stored
 * oldVersion. A database several versions behind therefore gets every missing step, in sequence,
 * within one call.
 */
package app.util3;

import android.content.Context;

import app.dao.DatabaseSchema;

import app.database.Migration;

import app.migration.AddCertificateImageUrlMigration;
import app.migration.AddCertificateIssuedAtMigration;
import app.migration.AddCertificatesEnabledMigration;
import app.migration.AddCountryIsoCodeMigration;
import app.migration.AddLeaderboardSettingsMigration;
import app.migration.AddOrgCacheForceUpdatedMigration;
import app.migration.AddOrgCountryMigration;
import app.migration.AddRegistrationTypeMigration;
import app.migration.AddScreenshotDisabledMigration;
import app.migration.AddStatsCountersMigration;
import app.migration.AddThemeColumnsMigration;
import app.migration.AddTopicLastResponseMigration;
import app.migration.AssessmentFilterMigration;
import app.migration.AssessmentHideResultMigration;
import app.migration.AssessmentPointsMigration;
import app.migration.AssessmentRationaleTableMigration;
import app.migration.AssessmentTablesMigration;
import app.migration.AssessmentTimeLimitMigration;
import app.migration.AssetRationaleMigration;
import app.migration.AssetRenditionMigration;
import app.migration.AssignmentAttachmentMigration;
import app.migration.AssignmentMigration;
import app.migration.AssignmentTablesMigration;
import app.migration.AuthTypeMigration;
import app.migration.BadgeMigration;
import app.migration.CacheRefreshMigration;
import app.migration.CertificateMigration;
import app.migration.CertificateTablesMigration;
import app.migration.ColumnsBackfillMigration;
import app.migration.CommentsMigration;
import app.migration.CreditTablesMigration;
import app.migration.CreditsLeaderboardMigration;
import app.migration.DatabaseSetupMigration;
import app.migration.DropLibraryAssetPathMigration;
import app.migration.DropPointSplitNotificationMigration;
import app.migration.EmptyMigration;
import app.migration.FcmTokenTableMigration;
import app.migration.FeedbackEnabledMigration;
import app.migration.FeedbackTablesMigration;
import app.migration.FirebaseSubActionMigration;
import app.migration.ForceLanguageMigration;
import app.migration.GroupLeaderboardMigration;
import app.migration.GroupStatusColumnMigration;
import app.migration.InsightsTablesMigration;
import app.migration.IssueCategoryPositionMigration;
import app.migration.LeaderboardColumnsMigration;
import app.migration.LeaderboardTablesMigration;
import app.migration.LeaderboardTablesMigration2;
import app.migration.LeaderboardTablesResetMigration;
import app.migration.LearningPathCertificateMigration;
import app.migration.LearningPathMigration;
import app.migration.LibraryAssetActivityMigration;
import app.migration.LibraryAssetAspectRatioMigration;
import app.migration.LibraryAssetColumnsMigration;
import app.migration.LibraryAssetOrientationMigration;
import app.migration.LibraryAssetRebuildMigration;
import app.migration.LibraryAssetSeekingMigration;
import app.migration.LibraryAssetUrlTypeMigration;
import app.migration.LibraryAssetViewsMigration;
import app.migration.LibraryDurationMigration;
import app.migration.LibraryFileViewCountMigration;
import app.migration.LibraryMarkThresholdMigration;
import app.migration.LibraryTablesMigration;
import app.migration.LibraryTablesMigration2;
import app.migration.LibraryTablesRebuildMigration;
import app.migration.LoginUsersRememberedMigration;
import app.migration.MonitorLeaderboardMigration;
import app.migration.NearestAspectRatioMigration;
import app.migration.NodeMigration;
import app.migration.OrgLogoMigration;
import app.migration.OrgSettingsConsentMigration;
import app.migration.OrgSettingsMigration;
import app.migration.OrgSettingsProtectedFieldsMigration;
import app.migration.PollQuestionAnswerMigration;
import app.migration.PollQuestionTableMigration;
import app.migration.PollQuestionsCountMigration;
import app.migration.PollTablesMigration;
import app.migration.PollsTableMigration;
import app.migration.QuestionMasteredMigration;
import app.migration.RecentOrgTableMigration;
import app.migration.RecentSearchTableMigration;
import app.migration.RecentUserTableMigration;
import app.migration.ReportableIssueMigration;
import app.migration.ReportableIssueResetMigration;
import app.migration.RoleTablesMigration;
import app.migration.StatsTablesMigration;
import app.migration.SubscriptionMigration;
import app.migration.SurveyAssetTablesMigration;
import app.migration.SurveyQuestionMigration;
import app.migration.SurveyQuestionSavePointMigration;
import app.migration.SurveyTablesMigration;
import app.migration.TagFilterTableMigration;
import app.migration.ThumbnailRenditionMigration;
import app.migration.TokenExpiresAtMigration;
import app.migration.TopicColumnsMigration;
import app.migration.TopicPackagesRebuildMigration;
import app.migration.TopicPollsColumnsMigration;
import app.migration.TopicProgressMigration;
import app.migration.TopicScheduledAtMigration;
import app.migration.TopicTotalPackagesMigration;
import app.migration.UnseenCounterTableMigration;
import app.migration.UsageStatsActiveTopicMigration;
import app.migration.UsageStatsEngagementMigration;
import app.migration.UsageStatsTablesMigration;
import app.migration.UserAvatarMigration;
import app.migration.UserBadgeCountMigration;
import app.migration.UserSelfRegisteredMigration;
import app.migration.VacationMigration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Overrides only onUpgrade; opening the database and the creation path stay with the
 * DatabaseSchema.OpenHelper base class.
 */
public class DatabaseMigrationHelper extends DatabaseSchema.OpenHelper {

    /**
     * Kept only so getMigrations can hand it to the migrations whose constructors take a Context;
     * it is held for the helper's whole lifetime.
     */
    private final Context context;

    /**
     * databaseName goes straight to the base class, which decides which database file is opened
     * and upgraded.
     */
    public DatabaseMigrationHelper(Context context, String databaseName) {
        super(context, databaseName);
        this.context = context;
    }

    /**
     * Builds a new list of new migration objects on every call, so no migration object is reused
     * between upgrades. The order in which entries are added does not decide the run order,
     * because the list is sorted before it is returned. It matters only for migrations that report
     * equal versions, which keep their added order because Collections.sort is stable.
     */
    private List<Migration> getMigrations() {
        // ADD NEW MIGRATIONS HERE
        List<Migration> migrationList = new ArrayList<>();
        // A new migration is added as one more line in this block, and its getVersion value, not
        // its position, places it in the run. It only runs for databases whose stored version is
        // below that value, so a version at or below an existing database's version is never
        // applied there.
        migrationList.add(new FcmTokenTableMigration());
        migrationList.add(new RecentUserTableMigration());
        migrationList.add(new RecentOrgTableMigration());
        migrationList.add(new NodeMigration());
        // Entries built with context, this one among them, receive the helper's context each time
        // onUpgrade calls getMigrations.
        migrationList.add(new OrgSettingsMigration(context));
        migrationList.add(new UserAvatarMigration());
        migrationList.add(new TokenExpiresAtMigration());
        migrationList.add(new CreditsLeaderboardMigration());
        migrationList.add(new QuestionMasteredMigration());
        migrationList.add(new BadgeMigration());
        migrationList.add(new AddLeaderboardSettingsMigration(context));
        migrationList.add(new LeaderboardColumnsMigration());
        migrationList.add(new RecentSearchTableMigration());
        migrationList.add(new LibraryTablesMigration());
        migrationList.add(new DropLibraryAssetPathMigration());
        migrationList.add(new AssetRenditionMigration());
        migrationList.add(new ThumbnailRenditionMigration());
        migrationList.add(new TopicScheduledAtMigration());
        migrationList.add(new TopicTotalPackagesMigration());
        migrationList.add(new ReportableIssueMigration());
        migrationList.add(new PollTablesMigration());
        migrationList.add(new TopicPollsColumnsMigration());
        migrationList.add(new LibraryDurationMigration());
        migrationList.add(new ColumnsBackfillMigration());
        migrationList.add(new TopicColumnsMigration());
        migrationList.add(new UserBadgeCountMigration());
        // Leaderboard changes are spread over several entries in this list, including the tables,
        // reset and second tables migrations; the sort by version sets their order, not their
        // place here.
        migrationList.add(new LeaderboardTablesResetMigration());
        migrationList.add(new UnseenCounterTableMigration());
        migrationList.add(new PollQuestionAnswerMigration());
        migrationList.add(new GroupLeaderboardMigration());
        migrationList.add(new DropPointSplitNotificationMigration());
        migrationList.add(new StatsTablesMigration());
        migrationList.add(new UsageStatsEngagementMigration());
        migrationList.add(new OrgLogoMigration());
        migrationList.add(new UsageStatsActiveTopicMigration());
        migrationList.add(new AddStatsCountersMigration());
        migrationList.add(new ReportableIssueResetMigration());
        migrationList.add(new AddScreenshotDisabledMigration(context));
        migrationList.add(new AddTopicLastResponseMigration());
        migrationList.add(new AssessmentTablesMigration());
        migrationList.add(new FirebaseSubActionMigration());
        migrationList.add(new LeaderboardTablesMigration());
        migrationList.add(new TopicPackagesRebuildMigration());
        migrationList.add(new LibraryAssetRebuildMigration());
        migrationList.add(new LoginUsersRememberedMigration());
        migrationList.add(new LeaderboardTablesMigration2());
        migrationList.add(new IssueCategoryPositionMigration());
        migrationList.add(new GroupStatusColumnMigration());
        migrationList.add(new AssetRationaleMigration());
        migrationList.add(new AssessmentRationaleTableMigration());
        migrationList.add(new RoleTablesMigration());
        migrationList.add(new ForceLanguageMigration());
        migrationList.add(new AuthTypeMigration(context));
        migrationList.add(new SurveyQuestionMigration());
        migrationList.add(new LibraryAssetAspectRatioMigration());
        migrationList.add(new AssessmentFilterMigration());
        migrationList.add(new AssessmentTimeLimitMigration());
        migrationList.add(new AssignmentMigration());
        migrationList.add(new AddOrgCountryMigration());
        migrationList.add(new SurveyAssetTablesMigration());
        migrationList.add(new AddRegistrationTypeMigration());
        migrationList.add(new AddCountryIsoCodeMigration());
        migrationList.add(new AssignmentAttachmentMigration(context));
        // AssignmentMigration, AssignmentAttachmentMigration and AssignmentTablesMigration are
        // separate steps; which of them runs first depends only on the versions they report.
        migrationList.add(new AssignmentTablesMigration());
        migrationList.add(new NearestAspectRatioMigration());
        migrationList.add(new SubscriptionMigration(context));
        migrationList.add(new FeedbackEnabledMigration(context));
        migrationList.add(new FeedbackTablesMigration());
        // Its name does not make it run first: like every entry, it runs at the point its
        // getVersion value gives it in the sorted list.
        migrationList.add(new DatabaseSetupMigration(context));
        migrationList.add(new LibraryTablesMigration2());
        migrationList.add(new LibraryTablesRebuildMigration());
        migrationList.add(new LibraryAssetSeekingMigration());
        migrationList.add(new OrgSettingsProtectedFieldsMigration());
        migrationList.add(new CacheRefreshMigration(context));
        migrationList.add(new LibraryMarkThresholdMigration(context));
        migrationList.add(new PollQuestionsCountMigration());
        migrationList.add(new TagFilterTableMigration());
        migrationList.add(new SurveyQuestionSavePointMigration());
        migrationList.add(new LibraryAssetViewsMigration());
        migrationList.add(new LibraryAssetActivityMigration());
        migrationList.add(new CertificateMigration());
        migrationList.add(new EmptyMigration());
        migrationList.add(new AddCertificatesEnabledMigration(context));
        migrationList.add(new AddThemeColumnsMigration(context));
        migrationList.add(new AddCertificateIssuedAtMigration());
        migrationList.add(new AddOrgCacheForceUpdatedMigration(context));
        migrationList.add(new AddCertificateImageUrlMigration());
        migrationList.add(new LibraryAssetOrientationMigration());
        migrationList.add(new VacationMigration(context));
        migrationList.add(new UserSelfRegisteredMigration());
        migrationList.add(new MonitorLeaderboardMigration());
        migrationList.add(new AssessmentPointsMigration());
        migrationList.add(new CommentsMigration(context));
        migrationList.add(new UsageStatsTablesMigration());
        migrationList.add(new SurveyTablesMigration());
        migrationList.add(new AssessmentHideResultMigration());
        migrationList.add(new PollQuestionTableMigration());
        migrationList.add(new CertificateTablesMigration());
        migrationList.add(new PollsTableMigration());
        migrationList.add(new LibraryAssetColumnsMigration());
        migrationList.add(new InsightsTablesMigration());
        migrationList.add(new CreditTablesMigration());
        migrationList.add(new LibraryFileViewCountMigration());
        migrationList.add(new LearningPathMigration());
        migrationList.add(new LearningPathCertificateMigration());
        migrationList.add(new LibraryAssetUrlTypeMigration());
        migrationList.add(new OrgSettingsConsentMigration());
        // The last entry added, but not necessarily the highest version, since run order comes
        // from the sort that follows.
        migrationList.add(new TopicProgressMigration());

        // END

        // sort by version (ascending order)
        Collections.sort(migrationList, (first, second) -> compare(first, second));
        // Returned in ascending order; onUpgrade relies on this to apply older steps before newer
        // ones.
        return migrationList;
    }

    /**
     * Orders two migrations by compareTo on their version objects, ascending: for versions 12 and
     * 9 it returns a positive value, so 9 sorts first.
     */
    private static int compare(Migration first, Migration second) {
        return first.getVersion().compareTo(second.getVersion());
    }

    /**
     * Called by the base helper with the version stored in the database and the schema's version.
     * newVersion is not read: every migration whose version is greater than oldVersion runs,
     * whatever newVersion is.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The loop goes through the ascending list, so steps run oldest first; an exception from
        // one migration ends the loop, and the later migrations in the list do not run.
        for (Migration migration : getMigrations()) {
            // The test is strictly greater. With oldVersion 40 and migrations at versions 38, 40,
            // 41 and 42, only 41 and 42 run, in that order; the one at 40 is taken as already
            // applied.
            if (oldVersion < migration.getVersion()) {
                // Each migration receives the same Database handle that was passed to onUpgrade.
                migration.migrate(db);
            }
        }
    }
}
