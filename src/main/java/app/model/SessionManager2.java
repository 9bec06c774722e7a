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

/**
 * Process-wide holder of the signed-in user, the FCM token data and the DAO session. It also runs
 * the whole logout sequence.
 */
public class SessionManager2 {

    private int pageSize = 36;
    private String host = "1.1.1.1";
    private UserProfile userProfile;
    private FCMToken userData;
    private DaoSession daoSession;
    private boolean loggedIn;
    private static SessionManager2 instance;

    private SessionManager2() {

    }
    /**
     * Synchronized so two threads can't both build the instance. The session argument is used only
     * on the first call; later calls return the existing instance and ignore it.
     */
    public static synchronized SessionManager2 getInstance(DaoSession session) {
        if (instance == null) {
            instance = new SessionManager2();
            instance.init(session);
        }
        return instance;

    }

    /**
     * Restores state from preferences and the database after a process restart.
     */
    private void init(DaoSession session) {
        this.loggedIn = PrefsStore.getBoolean("isUserLoggedIn", false);
        this.daoSession = session;
        if (daoSession != null) {
            // Stored rows are read only when the preference flag says a user is logged in. Without
            // a session both fields stay null.
            if (loggedIn) {
                this.userProfile = daoSession.getUserDao().K().v();
                this.userData = daoSession.getFCMTokenDao().K().v();
            }
        }
    }


    private void clearAppState(Context context) {

        ((BaseApplication) context.getApplicationContext()).getStorageHelper().clear();

    }

    /**
     * Removes the Documents folder from both external and internal app storage.
     */
    private void deleteDocuments(Context context) {

        File dir = new File(context.getExternalFilesDir(null) + "/Documents/");
        FileUtils.deleteRecursively(dir);
        FileUtils.deleteRecursively(new File(context.getFilesDir() + "/Documents/"));
    }

    public FCMToken getUserData() {
        return userData;
    }


    public UserProfile getUserProfile() {
        return userProfile;
    }

    public String getHost() {
        return host;
    }

    /**
     * Both must hold, so a persisted flag left true with no profile loaded still counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return this.loggedIn && this.userProfile != null;
    }

    private static void deleteFcmToken() {

        FirebaseMessaging.p().m();
    }

    /**
     * Runs the same call on every DAO the session exposes, then drops cached entities and resets
     * ID counters. With no session nothing happens.
     */
    private void clearDaoCaches() {
        if (daoSession != null) {
            //clean dao sessions.
            daoSession.getInstructionReferenceDao().g();
            daoSession.getInstructionReferenceRenditionDao().g();
            daoSession.getAssignmentAttachmentRenditionDao().g();
            daoSession.getAssignmentAttachmentDao().g();
            daoSession.getAssignmentTranslationDao().g();
            daoSession.getAssignmentDao().g();

            daoSession.getUserDao().g();

            daoSession.getTokenDao().g();
            daoSession.getOrgDao().g();
            daoSession.getTopicDao().g();
            daoSession.getUserMiniDao().g();
            daoSession.getAssetDao().g();

            daoSession.getChoiceDao().g();
            daoSession.getChoiceTranslationDao().g();

            daoSession.getFirebaseNotificationDao().g();
            daoSession.getFirebaseNotificationTranslationDao().g();

            daoSession.getQuestionDao().g();
            daoSession.getQuestionTranslationDao().g();

            daoSession.getRenditionDao().g();

            daoSession.getOrgSettingsDao().g();
            daoSession.getOrgSettingsBannerDao().g();
            daoSession.getOrgSettingsColorsDao().g();

            daoSession.getTopicTranslationDao().g();
            daoSession.getNodeDao().g();

            //Leaderboard table entries are deleted
            daoSession.getGroupMasterLBDao().g();
            daoSession.getGroupMasterLBTranslationDao().g();
            daoSession.getGroupMasterLBTeamDao().g();
            daoSession.getIndividualMasterLBDao().g();
            daoSession.getIndividualMasterLBTranslationDao().g();
            daoSession.getIndividualMasterLBUserDao().g();
            daoSession.getLeaderboardDao().g();
            daoSession.getLeaderboardTranslationDao().g();
            daoSession.getIndividualLBUserDao().g();
            daoSession.getGroupLBTeamDao().g();
            daoSession.getGroupLBUserDao().g();
            daoSession.getBadgeDao().g();
            daoSession.getBadgeTranslationDao().g();
            daoSession.getRecentSearchDao().g();

            //library table asset entries are deleted
            daoSession.getLibraryAssetDao().g();

            daoSession.getCategoryFilterDao().g();
            daoSession.getCertificateDao().g();
            daoSession.getJoinLibraryToCategoryDao().g();
            daoSession.getCategoryFilterDao().g();
            daoSession.getCreditInsightsDao().g();
            daoSession.getCreditDataSetsDao().g();

            daoSession.getAssessmentInsightsDao().g();
            daoSession.getTopicInsightsDao().g();
            daoSession.getAssessmentProgressDao().g();
            daoSession.getTopicProgressDao().g();
            daoSession.getTopicFilterDao().g();
            daoSession.getTopicFilterTranslationDao().g();
            daoSession.getThumbnailRenditionDao().g();
            daoSession.getReportableIssueDao().g();
            daoSession.getBadgeTranslationDao().g();
            daoSession.getPollsDao().g();
            daoSession.getPollTranslationDao().g();
            daoSession.getPollQuestionDao().g();
            daoSession.getPollQuestionTranslationDao().g();
            daoSession.getPollQuestionAssetDao().g();
            daoSession.getPollQuestionAssetRenditionDao().g();
            daoSession.getPollQuestionChoiceDao().g();
            daoSession.getPollQuestionChoiceTranslationDao().g();
            daoSession.getPollQuestionChoiceAssetDao().g();
            daoSession.getPollQuestionChoiceAssetRenditionDao().g();

            //Library Asset Renditions deleted
            daoSession.getAssetRenditionDao().g();
            daoSession.getFCMTokenDao().g();

            daoSession.getAssessmentLibraryDao().g();
            daoSession.getJoinLibraryToCategoryDao().g();
            daoSession.getJoinLibraryToTopicDao().g();
            daoSession.getReportableIssueTranslationDao().g();
            daoSession.getUnseenCounterDao().g();
            daoSession.getUserPrivilegeDao().g();

            daoSession.getActivationStatsDao().g();
            daoSession.getUsageStatsDao().g();
            daoSession.getActivationStatsNodeDao().g();
            daoSession.getActivationStatsUserDao().g();
            daoSession.getRoleActivationUserDao().g();
            daoSession.getUsageStatsNodeDao().g();
            daoSession.getUsageStatsUserDao().g();
            daoSession.getRoleUsageUserDao().g();

            daoSession.getIssueCategoryDao().g();
            daoSession.getIssueCategoryTranslationDao().g();

            //assessment db data
            daoSession.getAssessmentDao().g();
            daoSession.getAssessmentFilterDao().g();
            daoSession.getAssessmentFilterTranslationDao().g();
            daoSession.getAssessmentTranslationDao().g();
            daoSession.getAssessmentQuestionDao().g();
            daoSession.getAssessmentQuestionTranslationDao().g();
            daoSession.getAssessmentQuestionChoiceDao().g();
            daoSession.getAssessmentQuestionChoiceTranslationDao().g();
            daoSession.getAssessmentAssetDao().g();
            daoSession.getAssessmentAssetRenditionDao().g();

            daoSession.getMonitorMasterLeaderboardDao().g();
            daoSession.getMonitorLeaderboardDao().g();
            daoSession.getMonitorLeaderboardNodeDao().g();
            daoSession.getMonitorLeaderboardTeamUserDao().g();
            daoSession.getAssessmentRationaleAssetDao().g();
            daoSession.getAssessmentRationaleRenditionDao().g();

            //survey
            daoSession.getSurveyAssetDao().g();
            daoSession.getSurveyAssetRenditionDao().g();
            daoSession.getSurveyGraphicAssetDao().g();
            daoSession.getSurveyGraphicsTemplateDao().g();
            daoSession.getSurveyQuestionSummaryDao().g();
            daoSession.getSurveyQuestionChoiceDao().g();
            daoSession.getSurveyQuestionChoiceTranslationDao().g();
            daoSession.getSurveyQuestionDao().g();
            daoSession.getSurveyQuestionTranslationDao().g();
            daoSession.getSubscriptionDao().g();

            //Generic Feedback
            daoSession.getFeedbackTagDao().g();
            daoSession.getFeedbackSubmissionDao().g();
            daoSession.getFeedbackQuestionChoiceDao().g();
            daoSession.getFeedbackQuestionDao().g();
            daoSession.getFeedbackFileChoiceDao().g();
            daoSession.getFeedbackDao().g();

            //Org Library
            daoSession.getLibraryAssetSourceDao().g();
            daoSession.getLibraryAssetSourceRenditionDao().g();
            daoSession.getLibraryRenditionPresetsDao().g();
            daoSession.getLibraryAssetTranslationDao().g();

            //Comments
            daoSession.getEmojisDao().g();
            daoSession.getEmojiReactionDao().g();
            daoSession.getCommentDao().g();
            daoSession.getCommentedUserDao().g();

            // greenDAO identity scopes would otherwise keep handing back entity objects loaded
            // before logout.
            daoSession.clearIdentityScopes();
            resetSqliteSequence();
        }
    }

    /**
     * Emptying sqlite_sequence restarts AUTOINCREMENT numbering, so rows written after the next
     * login get IDs from 1 again.
     */
    private void resetSqliteSequence() {

        daoSession.b().e("DELETE FROM sqlite_sequence");

    }

    /**
     * Order matters: the flag is cleared first, the notifications listener is detached using the
     * current profile's id, and local data is removed before the organization screen starts.
     */
    public void logout(Context context) {

        // Cleared before anything else so isLoggedIn() reports false for the rest of the teardown.
        // The value is also persisted.
        setLoggedIn(false);

        EventLogger.create(context, EventLogger.EventName.LOGOUT_REQUESTED).send();

        // Runs only when a listener is registered, and the subscription flag is reset along with
        // it.
        if (((BaseApplication) context.getApplicationContext()).getDataListener() != null) {
            ((BaseApplication) context.getApplicationContext()).getDatabaseReference("notifications/" + getUserProfile().getId())
                    .f(((BaseApplication) context.getApplicationContext()).getDataListener());
            ((BaseApplication) context.getApplicationContext()).setNotificationsSubscribed(false);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        
        // Runs on a separate thread so logout doesn't wait on the Firebase call.
        if (FirebaseMessaging.p() != null) {
            new Thread(SessionManager2::deleteFcmToken).start();
        }
        AppHelper.cancelAllWork(context.getApplicationContext());
        clearAppState(context);
        BaseApiClient.clearPendingCalls();
        deleteDocuments(context);
        clearDaoCaches();
        OrgUtils.clearOrg();

        //reset event analytics
        EventLogger.create(context, EventLogger.EventName.RESET_EVENT_USER_PROPERTY).send();
        ((BaseApplication) context.getApplicationContext()).setDefaultLanguage(Language.EN.getCode());

        // NEW_TASK lets this start from a non-Activity context. CLEAR_TASK drops the existing back
        // stack so no screen of the old session stays reachable.
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Passing null means no completion callback. flush writes the cleared cookie store to
        // disk.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        // Only an Activity context has a screen to finish.
        if (context instanceof Activity) {
            ((BaseActivity) context).finish();
        }

        // Reset after teardown: the landing counter starts again at 0 and the first-login flag is
        // cleared for the next user.
        PrefsStore.putInt("HOME_PAGE_LAND_COUNT", 0);
        PrefsStore.putBoolean("IS_FIRST_TIME_LOGIN_USER", false);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Keeps the field and the stored FCM token row in step. Without a session only the field
     * changes.
     */
    public void setUserData(FCMToken userData) {
        this.userData = userData;
        if (daoSession != null) {
            daoSession.getFCMTokenDao().g();
            daoSession.getFCMTokenDao().x(userData);
        }
    }

    /**
     * Profile, token and privilege rows are rewritten together. The profile must be non-null when
     * a session exists, because its token is read. Privileges are stored only when getCredit() is
     * non-null.
     */
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        if (daoSession != null) {
            daoSession.getUserDao().g();
            daoSession.getUserDao().x(userProfile);
            daoSession.getTokenDao().g();
            daoSession.getTokenDao().x(userProfile.getToken());
            daoSession.getUserPrivilegeDao().g();
            if (userProfile.getCredit() != null) {
                daoSession.getUserPrivilegeDao().x(userProfile.getCredit());
            }
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setCategories(Category category) {
        if (daoSession != null) {
            daoSession.getRecentOrgDao().x(category);
        }
    }

    public void setFilters(Filter filter) {
        if (daoSession != null) {
            daoSession.getRecentUserDao().x(filter);
        }
    }

    /**
     * Persisted under the same key init() reads, so the state survives a restart.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        PrefsStore.putBoolean("isUserLoggedIn", loggedIn);

    }
}
