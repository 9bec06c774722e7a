/*
 * Keeps the process-wide login state: the logged-in flag mirrored in preferences, the current user
 * and FCM token records, and the DAO session that persists them. getInstance creates the single
 * instance on first call and loads the stored user and token if the preference flag says a user is
 * logged in. The setters write both the in-memory fields and the matching tables. logout undoes
 * the session in a set order: clear the flag, detach listeners and notifications, cancel work,
 * delete files and every cached table, then restart at the organization screen.
 */
package app.model;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.google.firebase.messaging.FirebaseMessaging;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.OrganizationActivity;

import java.io.File;

import app.api.BaseApiClient;
import base.BaseActivity;
import app.dao.DaoSession;
import app.prefs.PrefsStore;
import app.util3.AppHelper;
import app.util3.EventLogger;
import app.util3.FileUtils;
import app.util3.OrgUtils;
import rapl.models.Language;

public class SessionManager2 {

    private int pageSize = 36;
    private String host = "1.1.1.1";
    private User userProfile;
    private FcmToken userData;
    private DaoSession daoSession;
    /**
     * Mirrors the "isUserLoggedIn" preference, which setLoggedIn writes and init reads back.
     */
    private boolean loggedIn;
    private static SessionManager2 instance;

    private SessionManager2() {

    }
    /**
     * Lazy, synchronized creation: only the session passed on the very first call is used. Later
     * calls return the same instance and ignore their argument, including a null one.
     */
    public static synchronized SessionManager2 getInstance(DaoSession session) {
        if (instance == null) {
            instance = new SessionManager2();
            instance.init(session);
        }
        return instance;

    }

    /**
     * The user and token rows are loaded only when both the preference flag is set and a session
     * exists. greenDAO's unique() gives null for no row and throws for more than one. The setters
     * below keep each table to a single row by deleting before inserting.
     */
    private void init(DaoSession session) {
        this.loggedIn = PrefsStore.getBoolean("isUserLoggedIn", false);
        this.daoSession = session;
        if (daoSession != null) {
            if (loggedIn) {
                this.userProfile = (User) daoSession.getUserDao().queryBuilder().unique();
                this.userData = daoSession.getFCMTokenDao().queryBuilder().unique();
            }
        }
    }


    /**
     * Calls cancelAll on the application's storage helper, so the context's application must be a
     * BaseApplication or the cast throws.
     */
    private void clearAppState(Context context) {

        ((BaseApplication) context.getApplicationContext()).getStorageHelper().cancelAll();

    }

    /**
     * Removes the Documents folder under both external and internal app-specific storage, with
     * everything inside it.
     */
    private void deleteDocuments(Context context) {

        File dir = new File(context.getExternalFilesDir(null) + "/Documents/");
        FileUtils.deleteRecursively(dir);
        FileUtils.deleteRecursively(new File(context.getFilesDir() + "/Documents/"));
    }

    public FcmToken getUserData() {
        return userData;
    }


    public User getUserProfile() {
        return userProfile;
    }

    public String getHost() {
        return host;
    }

    /**
     * Both conditions must hold. For example, the flag can be true while no user row was found at
     * startup; the profile is then null and this returns false.
     */
    public boolean isLoggedIn() {
        return this.loggedIn && this.userProfile != null;
    }

    /**
     * Started on its own thread from logout, so the token deletion is not run on the caller's
     * thread.
     */
    private static void deleteFcmToken() {

        FirebaseMessaging.getInstance().deleteToken();
    }

    /**
     * Does nothing without a session. Otherwise it empties each listed table, then clears the
     * identity scopes so already cached entity objects are not returned for rows that no longer
     * exist. Finally it resets the autoincrement counters.
     */
    private void clearDaoCaches() {
        if (daoSession != null) {
            //clean dao sessions.
            daoSession.getInstructionReferenceDao().deleteAll();
            daoSession.getInstructionReferenceRenditionDao().deleteAll();
            daoSession.getAssignmentAttachmentRenditionDao().deleteAll();
            daoSession.getAssignmentAttachmentDao().deleteAll();
            daoSession.getAssignmentTranslationDao().deleteAll();
            daoSession.getAssignmentDao().deleteAll();

            daoSession.getUserDao().deleteAll();

            daoSession.getTokenDao().deleteAll();
            daoSession.getOrgDao().deleteAll();
            daoSession.getTopicDao().deleteAll();
            daoSession.getUserMiniDao().deleteAll();
            daoSession.getAssetDao().deleteAll();

            daoSession.getChoiceDao().deleteAll();
            daoSession.getChoiceTranslationDao().deleteAll();

            daoSession.getFirebaseNotificationDao().deleteAll();
            daoSession.getFirebaseNotificationTranslationDao().deleteAll();

            daoSession.getQuestionDao().deleteAll();
            daoSession.getQuestionTranslationDao().deleteAll();

            daoSession.getRenditionDao().deleteAll();

            daoSession.getOrgSettingsDao().deleteAll();
            daoSession.getOrgSettingsBannerDao().deleteAll();
            daoSession.getOrgSettingsColorsDao().deleteAll();

            daoSession.getTopicTranslationDao().deleteAll();
            daoSession.getNodeDao().deleteAll();

            //Leaderboard table entries are deleted
            daoSession.getGroupMasterLBDao().deleteAll();
            daoSession.getGroupMasterLBTranslationDao().deleteAll();
            daoSession.getGroupMasterLBTeamDao().deleteAll();
            daoSession.getIndividualMasterLBDao().deleteAll();
            daoSession.getIndividualMasterLBTranslationDao().deleteAll();
            daoSession.getIndividualMasterLBUserDao().deleteAll();
            daoSession.getLeaderboardDao().deleteAll();
            daoSession.getLeaderboardTranslationDao().deleteAll();
            daoSession.getIndividualLBUserDao().deleteAll();
            daoSession.getGroupLBTeamDao().deleteAll();
            daoSession.getGroupLBUserDao().deleteAll();
            daoSession.getBadgeDao().deleteAll();
            daoSession.getBadgeTranslationDao().deleteAll();
            daoSession.getRecentSearchDao().deleteAll();

            //library table asset entries are deleted
            daoSession.getLibraryAssetDao().deleteAll();

            daoSession.getCategoryFilterDao().deleteAll();
            daoSession.getCertificateDao().deleteAll();
            daoSession.getJoinLibraryToCategoryDao().deleteAll();
            daoSession.getCategoryFilterDao().deleteAll();
            daoSession.getCreditInsightsDao().deleteAll();
            daoSession.getCreditDataSetsDao().deleteAll();

            daoSession.getAssessmentInsightsDao().deleteAll();
            daoSession.getTopicInsightsDao().deleteAll();
            daoSession.getAssessmentProgressDao().deleteAll();
            daoSession.getTopicProgressDao().deleteAll();
            daoSession.getTopicFilterDao().deleteAll();
            daoSession.getTopicFilterTranslationDao().deleteAll();
            daoSession.getThumbnailRenditionDao().deleteAll();
            daoSession.getReportableIssueDao().deleteAll();
            daoSession.getBadgeTranslationDao().deleteAll();
            daoSession.getPollsDao().deleteAll();
            daoSession.getPollTranslationDao().deleteAll();
            daoSession.getPollQuestionDao().deleteAll();
            daoSession.getPollQuestionTranslationDao().deleteAll();
            daoSession.getPollQuestionAssetDao().deleteAll();
            daoSession.getPollQuestionAssetRenditionDao().deleteAll();
            daoSession.getPollQuestionChoiceDao().deleteAll();
            daoSession.getPollQuestionChoiceTranslationDao().deleteAll();
            daoSession.getPollQuestionChoiceAssetDao().deleteAll();
            daoSession.getPollQuestionChoiceAssetRenditionDao().deleteAll();

            //Library Asset Renditions deleted
            daoSession.getAssetRenditionDao().deleteAll();
            daoSession.getFCMTokenDao().deleteAll();

            daoSession.getAssessmentLibraryDao().deleteAll();
            daoSession.getJoinLibraryToCategoryDao().deleteAll();
            daoSession.getJoinLibraryToTopicDao().deleteAll();
            daoSession.getReportableIssueTranslationDao().deleteAll();
            daoSession.getUnseenCounterDao().deleteAll();
            daoSession.getUserPrivilegeDao().deleteAll();

            daoSession.getActivationStatsDao().deleteAll();
            daoSession.getUsageStatsDao().deleteAll();
            daoSession.getActivationStatsNodeDao().deleteAll();
            daoSession.getActivationStatsUserDao().deleteAll();
            daoSession.getRoleActivationUserDao().deleteAll();
            daoSession.getUsageStatsNodeDao().deleteAll();
            daoSession.getUsageStatsUserDao().deleteAll();
            daoSession.getRoleUsageUserDao().deleteAll();

            daoSession.getIssueCategoryDao().deleteAll();
            daoSession.getIssueCategoryTranslationDao().deleteAll();

            //assessment db data
            daoSession.getAssessmentDao().deleteAll();
            daoSession.getAssessmentFilterDao().deleteAll();
            daoSession.getAssessmentFilterTranslationDao().deleteAll();
            daoSession.getAssessmentTranslationDao().deleteAll();
            daoSession.getAssessmentQuestionDao().deleteAll();
            daoSession.getAssessmentQuestionTranslationDao().deleteAll();
            daoSession.getAssessmentQuestionChoiceDao().deleteAll();
            daoSession.getAssessmentQuestionChoiceTranslationDao().deleteAll();
            daoSession.getAssessmentAssetDao().deleteAll();
            daoSession.getAssessmentAssetRenditionDao().deleteAll();

            daoSession.getMonitorMasterLeaderboardDao().deleteAll();
            daoSession.getMonitorLeaderboardDao().deleteAll();
            daoSession.getMonitorLeaderboardNodeDao().deleteAll();
            daoSession.getMonitorLeaderboardTeamUserDao().deleteAll();
            daoSession.getAssessmentRationaleAssetDao().deleteAll();
            daoSession.getAssessmentRationaleRenditionDao().deleteAll();

            //survey
            daoSession.getSurveyAssetDao().deleteAll();
            daoSession.getSurveyAssetRenditionDao().deleteAll();
            daoSession.getSurveyGraphicAssetDao().deleteAll();
            daoSession.getSurveyGraphicsTemplateDao().deleteAll();
            daoSession.getSurveyQuestionSummaryDao().deleteAll();
            daoSession.getSurveyQuestionChoiceDao().deleteAll();
            daoSession.getSurveyQuestionChoiceTranslationDao().deleteAll();
            daoSession.getSurveyQuestionDao().deleteAll();
            daoSession.getSurveyQuestionTranslationDao().deleteAll();
            daoSession.getSubscriptionDao().deleteAll();

            //Generic Feedback
            daoSession.getFeedbackTagDao().deleteAll();
            daoSession.getFeedbackSubmissionDao().deleteAll();
            daoSession.getFeedbackQuestionChoiceDao().deleteAll();
            daoSession.getFeedbackQuestionDao().deleteAll();
            daoSession.getFeedbackFileChoiceDao().deleteAll();
            daoSession.getFeedbackDao().deleteAll();

            //Org Library
            daoSession.getLibraryAssetSourceDao().deleteAll();
            daoSession.getLibraryAssetSourceRenditionDao().deleteAll();
            daoSession.getLibraryRenditionPresetsDao().deleteAll();
            daoSession.getLibraryAssetTranslationDao().deleteAll();

            //Comments
            daoSession.getEmojisDao().deleteAll();
            daoSession.getEmojiReactionDao().deleteAll();
            daoSession.getCommentDao().deleteAll();
            daoSession.getCommentedUserDao().deleteAll();

            daoSession.clearIdentityScopes();
            resetSqliteSequence();
        }
    }

    /**
     * Clearing sqlite_sequence resets AUTOINCREMENT counters, so rows inserted after logout get
     * ids starting from 1 again.
     */
    private void resetSqliteSequence() {

        daoSession.getDatabase().execSQL("DELETE FROM sqlite_sequence");

    }

    /**
     * The flag is cleared first, so isLoggedIn is false for the rest of the logout. The
     * userProfile and userData fields themselves are not reset here; the listener removal below
     * still reads the user id from userProfile.
     */
    public void logout(Context context) {

        setLoggedIn(false);

        EventLogger.create(context, EventLogger.EventName.LOGOUT_REQUESTED).send();

        if (((BaseApplication) context.getApplicationContext()).getDataListener() != null) {
            ((BaseApplication) context.getApplicationContext()).getDatabaseReference("notifications/" + getUserProfile().getId())
                    .removeEventListener(((BaseApplication) context.getApplicationContext()).getDataListener());
            ((BaseApplication) context.getApplicationContext()).setNotificationsSubscribed(false);
        }

        // Removes every notification this app has posted, so none from the previous user stay
        // visible.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        
        if (FirebaseMessaging.getInstance() != null) {
            // Runs deleteFcmToken on a new thread.
            new Thread(SessionManager2::deleteFcmToken).start();
        }
        // Background work, storage tasks and pending API calls are cancelled before files and
        // tables are removed below, so queued work does not run against data that is being
        // deleted.
        AppHelper.cancelAllWork(context.getApplicationContext());
        clearAppState(context);
        BaseApiClient.clearPendingCalls();
        deleteDocuments(context);
        clearDaoCaches();
        OrgUtils.clearOrg();

        //reset event analytics
        EventLogger.create(context, EventLogger.EventName.RESET_EVENT_USER_PROPERTY).send();
        ((BaseApplication) context.getApplicationContext()).setDefaultLanguage(Language.EN.getCode());

        // NEW_TASK with CLEAR_TASK makes the organization screen the root of a fresh task and
        // drops the back stack, so Back cannot return to screens of the logged-out user.
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // removeAllCookies runs asynchronously, and the null argument means there is no completion
        // callback; flush asks the cookie store to persist its current state.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        // An Activity context is finished so it leaves the screen along with the rest of the
        // cleared task.
        if (context instanceof Activity) {
            ((BaseActivity) context).finish();
        }

        // These preference values are reset after the rest of the cleanup.
        PrefsStore.putInt("HOME_PAGE_LAND_COUNT", 0);
        PrefsStore.putBoolean("IS_FIRST_TIME_LOGIN_USER", false);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The field is set even without a session; with one, the table is emptied before the insert,
     * keeping the single row that init's unique() query expects.
     */
    public void setUserData(FcmToken userData) {
        this.userData = userData;
        if (daoSession != null) {
            daoSession.getFCMTokenDao().deleteAll();
            daoSession.getFCMTokenDao().insertOrReplace(userData);
        }
    }

    /**
     * With a session, the user, token and privilege tables are each replaced. The privilege table
     * is left empty when getCredit() is null. A null profile with a session throws at getToken.
     */
    public void setUserProfile(User userProfile) {
        this.userProfile = userProfile;
        if (daoSession != null) {
            daoSession.getUserDao().deleteAll();
            daoSession.getUserDao().insertOrReplace(userProfile);
            daoSession.getTokenDao().deleteAll();
            daoSession.getTokenDao().insertOrReplace(userProfile.getToken());
            daoSession.getUserPrivilegeDao().deleteAll();
            if (userProfile.getCredit() != null) {
                daoSession.getUserPrivilegeDao().insertOrReplace(userProfile.getCredit());
            }
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Uses insertOrReplace without deleting first, so earlier rows stay and only a row with the
     * same key is overwritten. Nothing is stored without a session.
     */
    public void setCategories(RecentOrganization category) {
        if (daoSession != null) {
            daoSession.getRecentOrgDao().insertOrReplace(category);
        }
    }

    /**
     * Same rule as setCategories, applied to the recent-user table.
     */
    public void setFilters(RecentUser filter) {
        if (daoSession != null) {
            daoSession.getRecentUserDao().insertOrReplace(filter);
        }
    }

    /**
     * Writes the same preference key that init reads, so the state survives a process restart.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        PrefsStore.putBoolean("isUserLoggedIn", loggedIn);

    }
}
