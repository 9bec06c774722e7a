/*
 * Runs the signed-in home screen: a six-position TabLayout over one fragment container, plus a
 * header, a leaderboard toggle and a profile panel. onCreate inflates the binding, bindViews
 * copies views into fields, and setupViews fills the parallel tabFragments and tabTags lists,
 * creates the API clients, builds the tabs and routes notification extras, in that order.
 * TabChangeListener feeds handleTabSelect, which swaps the fragment for the chosen position into
 * the container. Position 0 switches between home, monitor-install and reflectively loaded monitor
 * fragments using currentFragmentTag and monitorEnabled. Deep links start API calls whose
 * callbacks parse JSON, cache models and open screens on the main thread.
 */
package in.galrelix.rapl.activities;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.api.AccountApi;
import app.api.ApiDeprecationInfo;
import app.api.AssessmentApi;
import app.api.AssignmentApi;
import app.api.CertificateApi;
import app.api.FeedbackApi;
import app.api.IssueApi;
import app.api.LeaderboardApi;
import app.api.LearningPathApi;
import app.api.LibraryApi;
import app.api.NotificationStatusUpdater;
import app.api.OpinionApi;
import app.api.QuestionApi;
import app.api.TopicApi;

import app.model2.Assessment;
import app.model2.QuestionProgress;

import app.assessment.AssessmentRepository;

import app.assignment.Assignment;

import navigation.BackCallback;

import base.BaseActivity;

import app.callback.ApiResultCallback;

import vo.CertificateRequest;

import app.binding.ActivityUserLandBinding;
import app.binding.TooltipViewBinding;

import kotlinx.coroutines.Job;

import rapl.models.ApiPath;
import rapl.models.NavigationTab;
import enums.NotificationDestination;
import rapl.models.UserRole;

import events.NotificationStatusEvent;
import events.LanguageChangedEvent;
import events.LibraryFileViewEvent;
import app.event.OrganizationUpdatedEvent;
import events.UserLandTabSelectedEvent;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assessment.AssessmentInstructionActivity;
import in.galrelix.rapl.activities.assessment.RevealAnswerActivity;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.activities.assignment.AssignmentHistoryActivity;
import in.galrelix.rapl.activities.feedback.FeedbackDetailsActivity;
import in.galrelix.rapl.activities.poll.ConsumePollQuestionActivity;
import in.galrelix.rapl.activities.profile.ProfileActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.helpers.OkHttpGlideModule;
import in.galrelix.rapl.workers.GetUserCreditsWorker;
import in.galrelix.rapl.workers.GetUserProfileWorker;

import app.leaderboard.IndividualMaster;
import app.leaderboard.IndividualMasterTranslation;

import leaderboard.Leaderboard;

import app.badges.UserLandFragment;
import app.badges.UserLandListFragment;

import app.monitor.model.ValueHolder;

import app.model.Credit;
import app.model.Organization;
import app.model.SessionManager2;
import app.model.Topic;
import app.model.User;

import com.google.android.play.core.splitcompat.SplitCompat;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import network.ApiResponse;

import app.util.PeriodCodes;

import models.Poll;

import polls.PollRepository;

import app.prefs.PrefsStore;

import app.repository.HistoryCache;
import app.repository.LeaderboardRepository;

import app.content.DataSyncJob;
import app.content.PollsUpdate;

import com.google.android.gms.tasks.Task;

import app.leaderboard.model.LeaderboardMaster;
import app.leaderboard.model.LeaderboardTranslation;

import tooltip.TaskHandle;

import app.ui.HomeFragment;
import app.ui.InsightsFragment;
import app.ui.LibraryFragment;
import app.ui.MonitorModuleFragment;
import app.ui.MyAccountFragment;
import app.ui.NotificationsFragment;

import app.util3.AppUtils;
import app.util3.AssessmentResultUtils;
import app.util3.AssignmentUtils;
import app.util3.BundleUtils;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FileUtils;
import app.util3.FontManager;
import app.util3.FragmentNavigator;
import app.util3.LogUtils;
import app.util3.Navigator;
import app.util3.OrgUtils;
import app.util3.ProgressDialogHelper;
import app.util3.PushRegistration;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TabChangeListener and the anonymous ApiResultCallback classes reach private members through the
 * static getters, setters and forward methods below, each taking the activity as its first
 * argument. Callbacks switch to the UI thread with runOnUiThread before touching views. The switch
 * happens either in the callback itself or in the post method that the forward reaches.
 */
public class UserLandActivity extends BaseActivity {
    /**
     * INDIVIDUAL_LEADERBOARD and TEAM_LEADERBOARD select the toggle state. updateLeaderboardToggle
     * and animateLeaderboardUnderline treat every value other than INDIVIDUAL_LEADERBOARD as the
     * team side.
     */
    private static final String INDIVIDUAL_LEADERBOARD = "INDIVIDUAL_LEADERBOARD";
    /**
     * MONITOR_MODE and LEARNER_MODE are the two values written to currentFragmentTag.
     * renderProfileHeader compares against them ignoring case to decide which mode row is
     * highlighted.
     */
    private static final String MONITOR_MODE = "MONITOR_FRAGMENT";
    private static final String TEAM_LEADERBOARD = "TEAM_LEADERBOARD";
    private static final String LEARNER_MODE = "LEARNER_FRAGMENT";
    /**
     * Counts selections of tabs 1 to 4, each adding one in handleTabSelect. onCreate writes 0 to
     * the same key through its literal string, so the count restarts with every new instance of
     * this activity.
     */
    private static final String HOME_LAND_COUNT_KEY = "HOME_PAGE_LAND_COUNT";
    /**
     * Indexed by tab position 0 to 4 and kept in step with tabTags, which holds the fragment tag
     * for the same position. Position 0 is swapped between the home and monitor-install fragments,
     * position 1 by openFeedTab, and position 2 by the leaderboard openers. Position 5, the
     * notification tab, has no entry because openNotifications fills the container itself.
     */
    public final List tabFragments = new ArrayList<>();
    /**
     * Built in setupTabs. resetTabSelection removes it and adds it back so that a programmatic
     * select does not run handleTabSelect.
     */
    private TabChangeListener tabListener;
    private ConstraintLayout openSideButton;
    private ConstraintLayout notificationsButton;
    private ConstraintLayout sidePanel;
    private ConstraintLayout profilePanel;
    public AppBarLayout appBarLayout;
    public ConstraintLayout contentLayout;
    private ActivityUserLandBinding binding;
    /**
     * Created once by reflection in showMonitorFragment after the monitor module is installed,
     * then reused for every later switch to the monitor view.
     */
    private Fragment dynamicMonitorFragment;
    /**
     * Cached by getMonitorFragment, so position 0 reuses one install fragment while the monitor
     * module is missing.
     */
    private MonitorModuleFragment monitorInstallFragment;
    /**
     * Set by openFeedTab so the next selection of tab 1 keeps the LibraryFragment it prepared
     * instead of replacing it with a default one. handleTabSelect clears it on that use.
     */
    private boolean skipTabReload;
    private TabLayout tabLayout;
    private ConstraintLayout monitorTagView;
    private ConstraintLayout leaderboardTabs;
    private ImageView individualLbIcon;
    private ImageView teamLbIcon;
    private View individualLbIndicator;
    private View teamLbIndicator;
    private View individualLbLoader;
    private View teamLbLoader;
    private HomeFragment homeFragment;
    private ConstraintLayout genieButtonLayout;
    private ImageView homeIcon;
    private ImageView notificationDot;
    private ImageView orgLogo;
    /**
     * Measured height of contentLayout, stored once by the one-shot layout listener.
     * getToolbarHeight returns 0 until the first layout pass has run.
     */
    private int toolbarHeight;
    private TextView orgNameText;
    private TextView userNameText;
    private TextView userEmailText;
    private Button profileButton;
    private ConstraintLayout learnerTab;
    private ConstraintLayout monitorTab;
    /**
     * One-shot flag: showFragment applies a slide animation when it is set and clears it at once,
     * so only the next tab switch animates.
     */
    private boolean shouldAnimateTab;
    private ImageView profileImage;
    private TextView headerLabel;
    private ImageView learnerIcon;
    private ImageView monitorIcon;
    private TextView monitorLabel;
    private TextView learnerLabel;
    private ImageView closeButton;
    private TextView initialsText;
    private TextView avatarInitialsText;
    private ImageView profileAvatar;
    private ConstraintLayout placeholderLayout;
    private View divider;
    private TextView notificationTitle;
    private ProgressBar progressBar;
    private View backgroundView;
    TextView websiteLink;
    /**
     * SplitInstallManager used to check installed modules. It is assigned only in the logged-in
     * branch of setupViews, so isMonitorInstalled depends on that branch having run.
     */
    private SplitInstallManager preferences;
    /**
     * Copied from the user's Credit by refreshMonitorFlag, which setupViews and every selection of
     * tab 0 call. It is false when the profile has no credit.
     */
    private boolean monitorEnabled = false;
    private TopicApi insightsApi;
    private OpinionApi topicApi;
    private LibraryApi learningApi;
    private QuestionApi profileApi;
    private AssessmentApi assessmentApi;
    private AssignmentApi assignmentApi;
    private NotificationStatusUpdater notificationCounter;
    private AccountApi accountApi;
    private LeaderboardApi feedApi;
    private IssueApi concernApi;
    private FeedbackApi feedbackApi;
    private LearningPathApi quizApi;
    /**
     * Holds LEARNER_MODE or MONITOR_MODE after setupViews. The tab 0 logic reads it to decide
     * which view to restore.
     */
    private String currentFragmentTag;
    private BackCallback backPressCallback;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper. It is used for the 300 ms tooltip delay.
     */
    private final Handler handler = new Handler();

    /**
     * Position of the tab most recently unselected, written by TabChangeListener. refreshHomeTab
     * reselects it when the user leaves the notification view.
     */
    private int tabIndex = 0;
    /**
     * The navyBlue tint for selected tab icons. setupTabs assigns it before the listener is
     * attached and before the first selection, which tints with it.
     */
    private int selectedTabColor;
    private final List tabTags = new ArrayList<>();
    /**
     * Launch extras captured by setupViews and read again by setupTabs for the TabIdFromMonitor
     * position.
     */
    private Bundle extras;
    private final AssessmentRepository assessmentStore = new AssessmentRepository();
    private final ApiDeprecationInfo deprecationHelper = new ApiDeprecationInfo();
    /**
     * Identifier handed in through setPendingNotificationId. When it is set, onDestroy asks the
     * storage helper to cancel it.
     */
    private String pendingNotificationId = null;
    private SessionManager2 syncManager;
    /**
     * Flag passed to getPolls and getAssessments. It is never reassigned in this class.
     */
    private Boolean loadingEnabled = Boolean.TRUE;

    static ImageView getHomeIcon(UserLandActivity activity) {
        return activity.homeIcon;
    }

    static NotificationStatusUpdater getBadgeHelper(UserLandActivity activity) {
        return activity.notificationCounter;
    }

    static ProgressBar getProgressBar(UserLandActivity activity) {
        return activity.progressBar;
    }

    static SessionManager2 getSyncWorker(UserLandActivity activity) {
        return activity.syncManager;
    }

    static ApiDeprecationInfo getDeprecationHelper(UserLandActivity activity) {
        return activity.deprecationHelper;
    }

    /**
     * Written by the layout listener once contentLayout has been measured.
     */
    static void setToolbarHeight(UserLandActivity activity, int height) {
        activity.toolbarHeight = height;
    }

    /**
     * Written by TabChangeListener.onTabUnselected with the position being left.
     */
    static void setTabIndex(UserLandActivity activity, int index) {
        activity.tabIndex = index;
    }

    /**
     * Lets TabChangeListener run handleTabSelect with the selected-icon list and the tab that
     * fired.
     */
    static void forwardTabSelect(UserLandActivity activity, int index, List icons, TabLayout.Tab tab) {
        activity.handleTabSelect(index, icons, tab);
    }

    /**
     * Reached from applyRank, which already runs on the main thread, so
     * handleIndividualLeaderboard writes storage and touches views there.
     */
    static void forwardIndividualLeaderboard(UserLandActivity activity, JSONObject result, Long masterId, Long userId) {
        activity.handleIndividualLeaderboard(result, masterId, userId);
    }

    static void forwardTestAttempts(UserLandActivity activity, JSONObject result) {
        activity.handleTestAttempts(result);
    }

    /**
     * The assessment forwards go through post methods that call runOnUiThread. fetchAssessment and
     * loadTestReminder call them from the response handler without switching threads themselves.
     */
    static void forwardAssessmentDetails(UserLandActivity activity, JSONObject result) {
        activity.postAssessmentDetails(result);
    }

    static void forwardAssessmentList(UserLandActivity activity, JSONObject result) {
        activity.postAssessmentList(result);
    }

    static void forwardAssignmentDetails(UserLandActivity activity, JSONObject result) {
        activity.postAssignmentDetails(result);
    }

    static void forwardTeamLeaderboard(UserLandActivity activity, JSONObject result, Long masterId, Long userId) {
        activity.handleTeamLeaderboard(result, masterId, userId);
    }

    /**
     * Called from both the success and the failure callback of loadUserUpdates.
     * runSyncWithProgress moves the logout and the progress hiding onto the UI thread.
     */
    static void forwardSyncUi(UserLandActivity activity, SessionManager2 sessionManager, ProgressBar bar) {
        activity.runSyncWithProgress(sessionManager, bar);
    }

    static void forwardPollDetails(UserLandActivity activity, JSONObject result) {
        activity.handlePollDetails(result);
    }

    static void forwardPollList(UserLandActivity activity, JSONObject result) {
        activity.handlePollList(result);
    }

    /**
     * Called from applyInsights after the progress dialog is dismissed, already on the UI thread.
     */
    static void forwardQuizDetails(UserLandActivity activity, JSONObject result) {
        activity.handleQuizDetails(result);
    }

    /**
     * Called from loadCertificate's response handler once the certificate fields have been read.
     */
    static void forwardCertificate(UserLandActivity activity, Long id, String pdfUrl, String name, String imageUrl) {
        activity.openCertificate(id, pdfUrl, name, imageUrl);
    }

    /**
     * Schedules showLeaderboardTip 300 ms later when either per-user tooltip flag is still unset;
     * the per-type check happens there. Example: the individual flag is already true and the team
     * flag false. Tapping the individual toggle still schedules a call, but showLeaderboardTip
     * finds the individual flag set and shows nothing.
     */
    private void showLeaderboardTipIfNeeded(View icon, String leaderboardType) {
        User user = ((BaseApplication) getApplicationContext()).getUserSession().getUserProfile();
        if (!PrefsStore.getBoolean("user" + user.getId() + "IndividualLbPopupShown", false)
                || !PrefsStore.getBoolean("user" + user.getId() + "TeamLbPopupShown", false)) {
            handler.postDelayed(() -> showLeaderboardTip(leaderboardType, user, icon), 300L);
        }
    }

    /**
     * Posts the toggle update to the main looper, so it runs after the current message rather than
     * inside it and can be requested from any thread.
     */
    private void showLeaderboardTab(String leaderboardType, boolean animate) {
        new Handler(Looper.getMainLooper()).post(() -> updateLeaderboardToggle(leaderboardType, animate));
    }

    /**
     * Needs bindViews to have filled the view fields first. Everything past the login check
     * depends on the session assigned inline to syncManager. The tab lists must exist before
     * setupTabs selects a tab, and the API clients before handleNotificationIntent starts
     * requests.
     */
    private void setupViews() {
        // An invalid-organization launch only shows a toast; setup carries on.
        if (getIntent().getBooleanExtra("isInvalidOrganization", false)) {
            AppUtils.showLongToast(this, getResources().getString(R.string.invalid_org));
        }

        userNameText.setTypeface(FontManager.getFont("worksansSemiBold"));
        userEmailText.setTypeface(FontManager.getFont("worksansRegular"));
        profileButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        headerLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        websiteLink.setTypeface(FontManager.getFont("worksansSemiBold"));
        notificationTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        websiteLink.setOnClickListener(this::openWebsite);
        leaderboardTabs.setTag("LEADERBOARD");
        // Attaches the individual and team toggle click handlers before any leaderboard tab is
        // shown.
        bindLeaderboardTabClicks();

        AppUtils.loadOrgLogoOrInitials(this, orgLogo, orgNameText, false);

        openSideButton.setOnClickListener(this::closeSidePanel);
        notificationsButton.setOnClickListener(this::openSidePanel);
        genieButtonLayout.setOnClickListener(this::openGenie);
        orgNameText.setTypeface(FontManager.getFont("worksansSemiBold"));

        extras = getIntent().getExtras();
        // Without a logged-in user the activity finishes and the rest of setup is skipped. The API
        // clients, the tab lists and the split manager then stay unset.
        if (!isUserLoggedIn()) {
            finish();
            AppUtils.showLongToast(this, getString(R.string.hacker_message));
        } else {
            AppUtils.scheduleWorkers(getApplicationContext(), Arrays.asList(new Class<?>[]{GetUserProfileWorker.class, GetUserCreditsWorker.class}));
            // syncManager is assigned inside this argument list. refreshMonitorFlag and the later
            // profile lookups rely on it being set here.
            PushRegistration.registerForPushNotifications(this, syncManager = ((BaseApplication) getApplication()).getUserSession(), null);
            // Created before refreshMonitorFlag and the monitor branch, because isMonitorInstalled
            // queries it.
            preferences = SplitInstallManagerFactory.create(getApplicationContext());
            refreshMonitorFlag();
            // The add order fixes the mapping every index below relies on: 0 home, 1 library, 2
            // individual leaderboard list, 3 insights, 4 account. tabTags follows the same order.
            tabFragments.add(getLearnerFragment());
            tabFragments.add(LibraryFragment.newInstance(0L, 0L, false, "", false));
            tabFragments.add(UserLandListFragment.newInstance(0L, 0L, false));
            tabFragments.add(InsightsFragment.newInstance(null, null));
            tabFragments.add(MyAccountFragment.newInstance());

            tabTags.add("in.galrelix.rapl.HomeFragment");
            tabTags.add("in.galrelix.rapl.LIBRARYFRAGMENT");
            tabTags.add("in.galrelix.rapl.IndividualLeaderBoard");
            tabTags.add("in.galrelix.rapl.TopicHistoryFragment");
            tabTags.add("in.galrelix.rapl.MyAccountFragment");

            currentFragmentTag = LEARNER_MODE;

            // With monitor access there are three outcomes. A missing module puts the install
            // fragment in slot 0 and switches to MONITOR_MODE. An installed module with a
            // show_uninstall extra asks through a confirm dialog and stays in learner mode. An
            // installed module without TabIdFromMonitor shows the monitor fragment. A
            // TabIdFromMonitor extra keeps learner mode so setupTabs can select that tab.
            if (monitorEnabled) {
                if (!isMonitorInstalled()) {
                    currentFragmentTag = MONITOR_MODE;
                    tabFragments.set(0, getMonitorFragment());
                    tabTags.set(0, "in.galrelix.rapl.MonitorInstallFragment");
                } else {
                    if (extras != null && extras.containsKey("show_uninstall")) {
                        try {
                            // The dialog receives its yes action as a reflected Method. A failed
                            // lookup is only logged, and the dialog is not shown.
                            DialogHelper.showConfirmDialog(
                                    this,
                                    getString(R.string.alert),
                                    getString(R.string.monitor_unsuccessful_install),
                                    R.string.yes,
                                    R.string.later,
                                    AppUtils.class.getMethod("L", Activity.class),
                                    this
                            );
                        } catch (NoSuchMethodException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                        }
                    } else if (extras == null || !extras.containsKey("TabIdFromMonitor")) {
                        showMonitorFragment(true);
                        currentFragmentTag = MONITOR_MODE;
                    }
                }
            }

            // Places slot 0 in the container under its tag. setupTabs later selects a tab, which
            // runs handleTabSelect and may replace it again.
            FragmentNavigator.replaceFragment(this, R.id.container, (Fragment) tabFragments.get(0), (String) tabTags.get(0));
            // API clients are created after the first fragment. The getters return null before
            // this point, and the deep-link and tab code below calls them.
            insightsApi = new TopicApi(this);
            assessmentApi = new AssessmentApi(this);
            assignmentApi = new AssignmentApi(this);
            topicApi = new OpinionApi(this);
            learningApi = new LibraryApi(this);
            profileApi = new QuestionApi(this);
            notificationCounter = new NotificationStatusUpdater(this);
            accountApi = new AccountApi(this);
            feedApi = new LeaderboardApi(this);
            concernApi = new IssueApi(this);
            feedbackApi = new FeedbackApi(this);
            quizApi = new LearningPathApi(this);
            // && binds tighter than ||, so the welcome toast shows when there are no extras, or
            // when neither TabIdFromMonitor nor show_uninstall is present. Example: extras
            // carrying only notificationId still show the toast; extras with show_uninstall do
            // not.
            if (extras == null || !extras.containsKey("TabIdFromMonitor") && !extras.containsKey("show_uninstall")) {
                AppUtils.showToast(this, String.format(getString(R.string.welcome_text), getBaseApplication().getUserSession().getUserProfile().getFullName()));
            }
            // Runs after both tab lists are filled, since the initial selection calls showFragment
            // on them.
            setupTabs();
            getBaseApplication().subscribeToNotifications();
            // Deep links are handled after setupTabs, so the tab selections they trigger find the
            // tabs already built.
            handleNotificationIntent();
            setUserAvatar();
            setupClickListeners();
            setupGlobalLayoutListener();
            checkOrgEmojiRefresh();
            loadUserRole();
        }
    }

    /**
     * Converts validFrom to local milliseconds and returns true when that moment is already behind
     * the current time, meaning the assessment has opened. Example: validFrom one hour ago gives
     * true; tomorrow gives false.
     */
    private boolean isPastDue(Assessment assessment) {
        long validFromMillis = DateHelpersKt.toLocalMillis(assessment.getValidFrom());
        return new Date(validFromMillis).before(new Date());
    }

    /**
     * Starts the instruction screen only while AppUtils.isActivityAlive holds. The click event is
     * logged with the assessment id as a string.
     */
    private void openAssessment(Assessment assessment) {
        if (AppUtils.isActivityAlive(this)) {
            EventLogger.create(this, EventLogger.EventName.TAKE_TEST_CLICKED)
                    .addParam("test_id", String.valueOf(assessment.getId()))
                    .send();

            Intent intent = new Intent(this, AssessmentInstructionActivity.class);
            intent.putExtra("assessment_id", assessment.getId());
            // An existing instance of the target in the task is brought forward, and the
            // activities above it are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Replaces slot 2 with a list fragment carrying the given ids, then selects tab 2. When tab 2
     * is already selected, select() only fires onTabReselected, so the explicit replace below is
     * what puts the new fragment on screen. When it is not, handleTabSelect keeps this instance
     * because it is a UserLandListFragment.
     */
    private void openIndividualLeaderboard(Long masterId, Long userId, boolean fromNotification) {
        EventLogger.create(this, EventLogger.EventName.USER_LB_CLICKED).send();
        UserLandListFragment newInstance = UserLandListFragment.newInstance(masterId, userId, fromNotification);
        this.tabFragments.set(2, newInstance);

        List navIcons = AppUtils.getStrokeIconRes();
        TabLayout tabLayout = this.tabLayout;
        TabLayout.Tab tabAt = tabLayout.getTabAt(2);
        if (tabAt != null) {
            tabAt.select();
            // Sets the stroke icon for position 2 and tints it with selectedTabColor, matching
            // what showFragment does for a normal selection.
            tabAt.setIcon((Integer) navIcons.get(2));

            Drawable drawable = tabAt.getIcon();
            // requireNonNull throws if the tab has no icon; the setIcon call just above gives it
            // one.
            Objects.requireNonNull(drawable);
            drawable.setColorFilter(this.selectedTabColor, PorterDuff.Mode.SRC_IN);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

        // In right-to-left languages the slide directions are mirrored. openTeamLeaderboard uses
        // the opposite pair, so the individual and team views slide in from opposite sides.
        if (AppUtils.isRtlLanguage()) {
            beginTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        beginTransaction.replace(R.id.container, newInstance, "in.galrelix.rapl.IndividualLeaderBoard").commit();
        // Runs the commit at once, so the fragment is attached before this posted task returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * History assignments open the history screen. For the others, when validFrom is present and
     * AssignmentUtils.isEditable returns true, it shows a toast made of the day label, " @ " and
     * the time of validFrom, then returns without opening anything. Otherwise it opens
     * AssignmentActivity.
     */
    private void openAssignment(Assignment assignment) {
        Date localDate;
        Intent intent;
        if (AppUtils.isActivityAlive(this)) {
            localDate = assignment.getValidFrom();

            if (!assignment.isHistory()) {
                if (localDate != null && AssignmentUtils.isEditable(assignment)) {
                    long millis = DateHelpersKt.toLocalMillis(localDate);
                    AppUtils.showLongToast(
                            this,
                            String.format(
                                    getString(R.string.assignment_valid_from_message),
                                    DateHelpersKt.formatDayLabel(millis, this)
                                            + " @ "
                                            + DateHelpersKt.formatTime(millis)
                            )
                    );
                    return;
                }

                intent = new Intent(this, AssignmentActivity.class);
            } else {
                intent = new Intent(this, AssignmentHistoryActivity.class);
            }

            intent.putExtra("assignment_id", assignment.getAssignmentId());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Mirror of openIndividualLeaderboard for teams, with a UserLandFragment in slot 2 and the
     * slide directions reversed.
     */
    private void openTeamLeaderboard(Long masterId, Long userId, boolean fromNotification) {
        EventLogger.create(this, EventLogger.EventName.TEAM_LB_CLICKED).send();
        UserLandFragment newInstance = UserLandFragment.newInstance(masterId, userId, fromNotification);
        this.tabFragments.set(2, newInstance);

        List navIcons = AppUtils.getStrokeIconRes();
        TabLayout tabLayout = this.tabLayout;
        TabLayout.Tab tabAt = tabLayout.getTabAt(2);
        if (tabAt != null) {
            tabAt.select();
            tabAt.setIcon((Integer) navIcons.get(2));

            Drawable drawable = tabAt.getIcon();
            Objects.requireNonNull(drawable);
            drawable.setColorFilter(this.selectedTabColor, PorterDuff.Mode.SRC_IN);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

        if (AppUtils.isRtlLanguage()) {
            beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            beginTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        beginTransaction.replace(R.id.container, newInstance, "in.galrelix.rapl.HomeFragment").commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * A type of "POLL" opens the poll screen with CLEAR_TOP. Any other type, including null, opens
     * the survey screen with the translated title, history false and no flags. Both carry the
     * award points.
     */
    private void openPollOrSurvey(Poll poll) {
        if (AppUtils.isActivityAlive(this)) {
            if ("POLL".equals(poll.getType())) {
                Intent intent = new Intent(this, ConsumePollQuestionActivity.class);
                intent.putExtra("poll_id", poll.getId());
                intent.putExtra("award_points", poll.getAwardPoints());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(this, ConsumeSurveyQuestionsActivity.class);
                intent2.putExtra("survey_id", poll.getId());
                intent2.putExtra("title", poll.getTranslation(this).getTitle());
                intent2.putExtra("history", false);
                intent2.putExtra("award_points", poll.getAwardPoints());
                startActivity(intent2);
            }
        }
    }

    /**
     * Runs on the UI thread through postAssessmentDetails. The parsed assessment is cached, a
     * submitted event is posted and the instructions open; a ModelCastException shows its message
     * instead. The finally block hides progressBar in every outcome.
     */
    private void handleAssessmentDetails(JSONObject obj) {
        try {
            Assessment assessment = AssessmentResultUtils.cacheTestResultFromJson(obj, false, null);

            AssessmentResultUtils.postSubmittedEvent(assessment);
            openAssessment(assessment);
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
        } finally {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first assessment, in list order, whose validFrom is null or already past, and
     * null when there is none. Example: [opens tomorrow, opened yesterday, no date] returns the
     * second.
     */
    private Assessment findAvailableAssessment(List assessments) {
        Iterator iterator = assessments.iterator();
        while (iterator.hasNext()) {
            Assessment assessment = (Assessment) iterator.next();
            if (assessment.getValidFrom() == null || isPastDue(assessment)) {
                return assessment;
            }
        }
        return null;
    }

    /**
     * Parses every entry of "list" and stores all of them with their translations. It then opens
     * the first available one, or shows a toast when none has opened yet. A missing "list" key
     * raises JSONException and shows its message. The progress bar is hidden in every case.
     */
    private void handleAssessmentList(JSONObject result) {
        try {
            JSONArray jsonArray = result.getJSONArray("list");
            List assessments = new ArrayList<>();
            List translations = new ArrayList<>();
            ArrayList certificates = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                Assessment assessment = Assessment.fromJson(jsonArray.getJSONObject(i));
                assessments.add(assessment);
                translations.addAll(assessment.getTranslations());
            }

            // Runs the sync job inline on the UI thread with an empty certificate list, before the
            // list is searched.
            new DataSyncJob(assessments, translations, certificates, true, "CURRENT").run();
            Assessment available = findAvailableAssessment(assessments);
            if (available != null) {
                openAssessment(available);
            } else {
                AppUtils.showLongToast(this, getString(R.string.E2701));
            }

        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
        } finally {
            this.progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * A null result from parseAndSaveAssignment opens nothing; the progress bar is hidden either
     * way.
     */
    private void handleAssignmentDetails(JSONObject obj) {
        Assignment assignment = AssignmentUtils.parseAndSaveAssignment(this, obj);
        if (assignment != null) {
            this.openAssignment(assignment);
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reads the profile's credit through syncManager; a missing credit leaves monitor access off.
     */
    private void refreshMonitorFlag() {
        Credit credit = syncManager.getUserProfile().getCredit();
        monitorEnabled = credit != null && credit.isMonitorEnabled();
    }

    private void hideLoader() {
        hideProgressBar(progressBar);
    }

    /**
     * Decides what tab 0 shows. With the per-user monitor_view preference true and monitor access
     * on, it shows the install fragment when the module is missing, or re-shows the current mode.
     * With the preference false but MONITOR_MODE current and access on, it shows the monitor. In
     * every other case it falls back to the home fragment and writes the preference false.
     */
    private void selectTabAt(int tabIndex, List list, TabLayout.Tab tab) {
        if (PrefsStore.getBoolean("user" + syncManager.getUserProfile().getId() + "monitor_view", false) && monitorEnabled) {
            PrefsStore.putBoolean("user" + syncManager.getUserProfile().getId() + "monitor_view", true);
            if (!isMonitorInstalled()) {
                tabFragments.set(0, getMonitorFragment());
                tabTags.set(0, "in.galrelix.rapl.MonitorInstallFragment");
                showFragment(tabIndex, list, tab);
                currentFragmentTag = MONITOR_MODE;
            } else {
                // showMonitorFragment only tints the icon it finds, so the selected-style icon is
                // set here first.
                tab.setIcon((Integer) list.get(tabIndex));
                tab.getIcon().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
                if (MONITOR_MODE.equals(currentFragmentTag)) {
                    currentFragmentTag = MONITOR_MODE;
                    showMonitorFragment(false);
                } else {
                    currentFragmentTag = LEARNER_MODE;
                    // resetToLearnerTab writes the preference false and reselects tab 0. This
                    // method then runs again and takes the last branch, which shows the home
                    // fragment.
                    resetToLearnerTab(false);
                }
            }
        } else if (MONITOR_MODE.equals(currentFragmentTag) && monitorEnabled) {
            currentFragmentTag = MONITOR_MODE;
            showMonitorFragment(false);
        } else {
            currentFragmentTag = LEARNER_MODE;
            PrefsStore.putBoolean("user" + syncManager.getUserProfile().getId() + "monitor_view", false);
            HomeFragment home = getLearnerFragment();
            tabFragments.set(0, home);
            tabTags.set(0, "in.galrelix.rapl.HomeFragment");
            showFragment(tabIndex, list, tab);
        }

    }

    /**
     * The chosen side's icon is tinted navyBlue and its underline shown; the other side gets
     * blueWhale and its underline hidden. The underline animates only when asked.
     */
    private void updateLeaderboardToggle(String leaderboardType, boolean animate) {
        if (leaderboardType.equals(INDIVIDUAL_LEADERBOARD)) {
            individualLbIcon.setColorFilter(ContextCompat.getColor(this, R.color.navyBlue));
            teamLbIcon.setColorFilter(ContextCompat.getColor(this, R.color.blueWhale));
            teamLbIndicator.setVisibility(View.GONE);
            individualLbIndicator.setVisibility(View.VISIBLE);
            animateLeaderboardUnderline(animate, individualLbIndicator, leaderboardType);
        } else {
            individualLbIcon.setColorFilter(ContextCompat.getColor(this, R.color.blueWhale));
            teamLbIcon.setColorFilter(ContextCompat.getColor(this, R.color.navyBlue));
            individualLbIndicator.setVisibility(View.GONE);
            teamLbIndicator.setVisibility(View.VISIBLE);
            animateLeaderboardUnderline(animate, teamLbIndicator, leaderboardType);
        }
    }

    /**
     * Builds up to two upper-case initials from the first characters of the names. Example:
     * "alpha" and "beta" give "AB", "alpha" with an empty last name gives "A", and null for both
     * gives "". Any exception is logged and also yields "".
     */
    private String buildInitials(String first, String last) {
        try {
            if (first != null && !first.equals("") && last != null && !last.equals("")) {
                char[] firstChars = first.toCharArray();
                char[] lastChars = last.toCharArray();
                return "" + Character.toUpperCase(firstChars[0]) + Character.toUpperCase(lastChars[0]);
            }

            if (first != null && !first.equals("")) {
                return "" + Character.toUpperCase(first.toCharArray()[0]);
            }

            if (last != null && !last.equals("")) {
                return "" + Character.toUpperCase(last.toCharArray()[0]);
            }
        } catch (Exception e) {
            LogUtils.logMessage(e.getMessage());
        }

        return "";
    }

    private void openWebsite(View view) {
        AppUtils.openUrl(this, "https://learning-app.example");
    }

    /**
     * Bound to openSideButton: hides the profile container and the genie button, then switches the
     * screen to the notification view.
     */
    private void closeSidePanel(View view) {
        sidePanel.setVisibility(View.GONE);
        genieButtonLayout.setVisibility(View.GONE);
        openNotifications();
    }

    /**
     * Bound to notificationsButton: restores the header buttons and reselects the tab stored in
     * tabIndex, the one left when the notification tab was opened.
     */
    private void openSidePanel(View view) {
        openSideButton.setVisibility(View.VISIBLE);
        sidePanel.setVisibility(View.VISIBLE);
        notificationsButton.setVisibility(View.GONE);

        refreshHomeTab();
    }

    private void openGenie(View view) {
        EventLogger.create(this, EventLogger.EventName.MY_GENIE_BUTTON_CLICKED).send();
        startActivity(new Intent(this, GenieActivity.class));
    }

    /**
     * Profile of the session captured in setupViews.
     */
    private User getUserProfile() {
        return syncManager.getUserProfile();
    }

    /**
     * Logs the session out, then calls hideProgressBar for the given bar.
     */
    private void syncAndHideProgress(SessionManager2 session, ProgressBar bar) {
        session.logout(this);
        hideProgressBar(bar);
    }

    /**
     * Close icon handler: hides the profile panel and brings back the app bar.
     */
    private void showHomeContent(View view) {
        profilePanel.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    private void onProfileHeaderClicked(View view) {
        renderProfileHeader();
    }

    private void closeProfilePanel(View view) {
        profilePanel.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Registered on placeholderLayout, so taps there are consumed by a listener that does nothing.
     */
    private static void onNoOpClick(View view) {
    }

    /**
     * Switches to learner mode with animation, closes the panel and marks the learner row as
     * chosen.
     */
    private void selectLearnerMode(View view) {
        currentFragmentTag = LEARNER_MODE;
        resetToLearnerTab(true);
        profilePanel.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        learnerTab.setBackgroundColor(getResources().getColor(R.color.gray, null));
        learnerLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        monitorLabel.setTypeface(FontManager.getFont("worksansRegular"));
    }

    /**
     * Fallback used by loadPendingFeed when no current polls are stored locally. It shows a
     * progress dialog, fetches page 1 of polls and hands the result to handlePollList on the UI
     * thread, which saves and opens the first one. A failure shows the error and a generic toast
     * and dismisses the dialog.
     */
    private void loadPendingInsight() {
        ProgressDialogHelper progress = createLoadingDialog();
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message, ProgressDialogHelper p) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                AppUtils.showToast(UserLandActivity.this, getString(R.string.notification_error_message));
                p.dismissProgress();
            }

            private void applyPolls(JSONObject result, ProgressDialogHelper p) {
                forwardPollList(UserLandActivity.this, result);
                p.dismissProgress();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message, progress));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject data = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> applyPolls(data, progress));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }
        };
        getTopicApi().getPolls(1, loadingEnabled, callback);
    }

    /**
     * Switches to monitor mode with animation, closes the panel and marks the monitor row as
     * chosen.
     */
    private void selectMonitorMode(View view) {
        currentFragmentTag = MONITOR_MODE;
        showMonitorFragment(true);
        profilePanel.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        monitorTab.setBackgroundColor(getResources().getColor(R.color.gray, null));
        learnerLabel.setTypeface(FontManager.getFont("worksansRegular"));
        monitorLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * Reads the current polls from the local PollRepository, with no network call.
     */
    private List fetchPendingItems() {
        return new PollRepository().findCurrentPolls();
    }

    private void openProfile(View view) {
        openProfileActivity();
        profilePanel.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the dialog at once. Each caller dismisses it in its success path and in its failure
     * path.
     */
    private ProgressDialogHelper createLoadingDialog() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.showProgress(getString(R.string.loading));
        return progress;
    }

    /**
     * Calls AppUtils.refreshOrgEmojis when the elapsed seconds reach the remote
     * "org_cache_max_age_in_seconds" value, read after fetchAndActivate completes. The task result
     * itself is not read. Example: 90000 elapsed against 86400 refreshes; 3600 does not.
     */
    private void refreshOrgCacheIfStale(long cachedAt, FirebaseRemoteConfig remoteConfig, Task<Boolean> session) {
        if (cachedAt >= remoteConfig.getLong("org_cache_max_age_in_seconds")) {
            AppUtils.refreshOrgEmojis(this);
        }
    }

    private void hideIndividualLoader() {
        individualLbLoader.setVisibility(View.GONE);
    }

    /**
     * Flashes the pressed-state view for 100 ms. Only when the individual underline is not already
     * visible does it switch the toggle with animation, open the default individual leaderboard
     * (ids 0) and maybe schedule the tooltip. Tapping the side that is already active only
     * flashes.
     */
    private void onIndividualLbClicked(View v) {
        individualLbLoader.setVisibility(View.VISIBLE);
        new Handler(getMainLooper()).postDelayed(this::hideIndividualLoader, 100L);
        if (individualLbIndicator.getVisibility() != View.VISIBLE) {
            showLeaderboardTab(INDIVIDUAL_LEADERBOARD, true);
            postIndividualLeaderboard(0L, 0L, false);
            showLeaderboardTipIfNeeded(individualLbIcon, INDIVIDUAL_LEADERBOARD);
        }

    }

    private void hideTeamLoader() {
        teamLbLoader.setVisibility(View.GONE);
    }

    /**
     * Same flow as onIndividualLbClicked for the team side, opening the default team leaderboard.
     */
    private void onTeamLbClicked(View v) {
        teamLbLoader.setVisibility(View.VISIBLE);
        new Handler(getMainLooper()).postDelayed(this::hideTeamLoader, 100L);

        if (teamLbIndicator.getVisibility() != View.VISIBLE) {
            showLeaderboardTab(TEAM_LEADERBOARD, true);
            postTeamLeaderboard(0L, 0L, false);
            showLeaderboardTipIfNeeded(teamLbIcon, TEAM_LEADERBOARD);
        }

    }

    /**
     * Got it handler: stores the per-user flag so the tooltip is not offered again, then dismisses
     * it.
     */
    private static void markIndividualPopupShown(User user, TaskHandle tooltip, View view) {
        PrefsStore.putBoolean("user" + user.getId() + "IndividualLbPopupShown", true);
        tooltip.dismiss();
    }

    private static void markTeamPopupShown(User user, TaskHandle tooltip, View view) {
        PrefsStore.putBoolean("user" + user.getId() + "TeamLbPopupShown", true);
        tooltip.dismiss();
    }

    /**
     * Builds the tooltip view and shows it only for the requested type, only while that type's
     * per-user flag is still false, and only while the activity is not finishing. The individual
     * tooltip is placed at coordinates from computeTipPositions(1); the team one is anchored to
     * the tapped icon.
     */
    private void showLeaderboardTip(String leaderboardType, User user, View anchor) {
        TooltipViewBinding tooltipBinding = TooltipViewBinding.inflate(getLayoutInflater());
        ConstraintLayout tooltipLayout = tooltipBinding.getRoot();

        TextView tooltipTitle = tooltipBinding.title;
        tooltipTitle.setTypeface(FontManager.getFont("worksansSemiBold"));

        TextView tooltipDescription = tooltipBinding.description;
        tooltipDescription.setTypeface(FontManager.getFont("worksansRegular"));

        Button gotItButton = tooltipBinding.gotIt;
        gotItButton.setTypeface(FontManager.getFont("worksansSemiBold"));

        // Fades in and out over 300 ms between alpha 0 and 1. Outside touches do not dismiss it,
        // so the Got it button, which also sets the flag, closes it.
        TaskHandle tooltip = (new TaskHandle(this))
                .setContentView(tooltipLayout)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setEnterAnimation(300, 0.0F, 1.0F)
                .setExitAnimation(300, 1.0F, 0.0F)
                .setFocusable(false)
                .setDismissOnOutsideTouch(false)
                .setShowArrow(true)
                .setArrowSize(8, 8)
                .setOverlayColor(ContextCompat.getColor(this, R.color.colorTrans));

        if (INDIVIDUAL_LEADERBOARD.equals(leaderboardType)
                && !PrefsStore.getBoolean("user" + user.getId() + "IndividualLbPopupShown", false)) {
            tooltip.setTargetPosition(computeTipPositions(1));
            tooltipTitle.setText(getResources().getString(R.string.individual_leaderboard));
            tooltipDescription.setText(getResources().getString(R.string.individual_lb_tool_tip_hint));
            gotItButton.setOnClickListener(v -> markIndividualPopupShown(user, tooltip, v));
            if (!isFinishing()) {
                tooltip.show();
            }
        } else if (TEAM_LEADERBOARD.equals(leaderboardType)
                && !PrefsStore.getBoolean("user" + user.getId() + "TeamLbPopupShown", false)) {
            tooltip.setTargetView(anchor);
            tooltipTitle.setText(getResources().getString(R.string.team_leaderboard));
            tooltipDescription.setText(getResources().getString(R.string.team_lb_tool_tip_hint));
            gotItButton.setOnClickListener(v -> markTeamPopupShown(user, tooltip, v));
            if (!isFinishing()) {
                tooltip.show();
            }
        }
    }

    /**
     * Shows progressBar and keeps the screen on through the base class helper.
     */
    private void showLoader() {
        showProgressAndKeepScreenOn(progressBar);
    }

    /**
     * Reselects the stored tabIndex with the selected-style icons.
     */
    private void refreshHomeTab() {
        List icons = AppUtils.getStrokeIconRes();
        selectTabByIndex(tabIndex, tabLayout, icons);
    }

    /**
     * Selects tab 4 first, so the account tab is underneath when SubscriptionActivity closes.
     */
    private void openSubscription(String subscriptionId) {
        tabLayout.getTabAt(4).select();
        Intent intent = new Intent(this, SubscriptionActivity.class);
        intent.putExtra("subscriptionId", subscriptionId);
        // A SubscriptionActivity already on top is reused instead of recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Moves the logout and the progress hiding onto the UI thread, since network callbacks call
     * it.
     */
    private void runSyncWithProgress(SessionManager2 sessionManager, ProgressBar bar) {
        runOnUiThread(() -> syncAndHideProgress(sessionManager, bar));
    }

    private void showSideMenuButton() {
        openSideButton.setVisibility(View.VISIBLE);
        notificationsButton.setVisibility(View.GONE);
    }

    private void openProfileActivity() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Calls handleTabSelect directly and then selects the tab. If the tab was not selected,
     * select() fires onTabSelected and handleTabSelect runs a second time. If it was, only
     * onTabReselected fires and the direct call is what updates the content. A missing tab at
     * index throws NullPointerException.
     */
    private void selectTabByIndex(int index, TabLayout tabLayout, List icons) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        handleTabSelect(index, icons, tab);
        tab.select();
    }

    /**
     * Selecting tab 5 runs handleTabSelect, which resets the header for tab 0 and has no case for
     * 5. This method then sets the notification header and places NotificationsFragment itself.
     * Updating the header before select() would be undone when handleTabSelect runs.
     */
    private void openNotifications() {
        notificationsButton.setVisibility(View.VISIBLE);
        openSideButton.setVisibility(View.GONE);
        notificationDot.setVisibility(View.GONE);

        TabLayout.Tab notificationTab = tabLayout.getTabAt(5);
        Objects.requireNonNull(notificationTab);
        notificationTab.select();

        // Marks every notification viewed as soon as the view opens.
        notificationCounter.markAllNotificationsViewed();
        EventLogger.create(this, EventLogger.EventName.NOTIFICATION_TAB_CLICKED).send();
        updateHeaderForTab(5);

        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.container, NotificationsFragment.newInstance(), "in.galrelix.rapl.NotificationFragment")
                .commit();
        manager.executePendingTransactions();
    }

    /**
     * Opens the stored PDF when the file exists in the Certificates subdirectory, named from the
     * certificate id plus the suffix string. Otherwise it starts a download unless a finished job
     * for pdfUrl exists. A running job also leads to a new download request, and a finished job
     * with no file does nothing.
     */
    private void openCertificate(Long certificateId, String pdfUrl, String name, String imageUrl) {
        File cached = FileUtils.findDocumentFileInSubDirectory(
                this,
                certificateId.toString() + "PDF_FILE_EXTENSION",
                "/Certificates/"
        );

        if (cached.exists()) {
            CertificateRequest certificate = new CertificateRequest();
            certificate.setName(name);
            certificate.setPath(cached.getAbsolutePath());
            certificate.setImageUrl(imageUrl);
            AppUtils.openPdfViewer(this, certificate);
        } else {
            Job downloadJob = getBaseApplication().getStorageHelper().findJob(pdfUrl);

            if (downloadJob == null || !downloadJob.isCompleted()) {
                CertificateRequest certificate = new CertificateRequest();
                certificate.setCertificateId(certificateId);
                certificate.setPdfUrl(pdfUrl);
                certificate.setName(name);
                certificate.setDirectory("Certificates");
                certificate.setImageUrl(imageUrl);
                AppUtils.downloadCertificate(this, certificate);
            }
        }
    }

    /**
     * Records the assessment id in assessmentStore before starting RevealAnswerActivity. It passes
     * the attempts, keyed by question position, as a sparse parcelable array together with the id.
     */
    private void openRevealAnswers(SparseArray attempts, Assessment assessment) {
        EventLogger.create(this, EventLogger.EventName.TEST_VIEW_RESPONSE_CLICKED)
                .addParam("test_id", String.valueOf(assessment.getId()))
                .send();

        assessmentStore.setSelectedId(assessment.getId());

        Intent intent = new Intent(this, RevealAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle attemptExtras = new Bundle();
        attemptExtras.putLong("assessment_id", assessment.getId());
        attemptExtras.putSparseParcelableArray("attempt_questions", attempts);

        intent.putExtras(attemptExtras);
        startActivity(intent);
    }

    /**
     * Returns {x, y} for the tooltip. x is a quarter or three quarters of the screen width,
     * mirrored in right-to-left languages, and y is 150 dp converted by AppUtils.dpToPx. Example:
     * width 1080 gives quarter 270, so index 1 yields x 270 left-to-right and 810 right-to-left;
     * any other index gives the reverse.
     */
    private int[] computeTipPositions(int index) {
        int quarter = getResources().getDisplayMetrics().widthPixels / 4;

        int lbTipOffset;
        if (index == 1) {
            lbTipOffset = quarter;
            if (AppUtils.isRtlLanguage()) {
                lbTipOffset = quarter * 3;
            }
        } else {
            lbTipOffset = quarter * 3;
            if (AppUtils.isRtlLanguage()) {
                lbTipOffset = quarter;
            }
        }

        int heightPx = AppUtils.dpToPx(this, 150);

        return new int[]{lbTipOffset, heightPx};
    }

    /**
     * Shown when tab 2 is selected: sets the individual side without animation, schedules its
     * tooltip if needed and reveals the toggle bar.
     */
    private void showIndividualTabView() {
        showLeaderboardTab(INDIVIDUAL_LEADERBOARD, false);
        showLeaderboardTipIfNeeded(individualLbIcon, INDIVIDUAL_LEADERBOARD);
        leaderboardTabs.setVisibility(View.VISIBLE);
    }

    private void postAssessmentDetails(JSONObject result) {
        runOnUiThread(() -> handleAssessmentDetails(result));
    }

    /**
     * The learner and monitor rows are shown only when monitorEnabled is true at this point.
     * renderProfileHeader repeats the check each time the panel opens.
     */
    private void setupClickListeners() {
        profilePanel.setOnClickListener(this::closeProfilePanel);
        placeholderLayout.setOnClickListener(UserLandActivity::onNoOpClick);
        learnerTab.setOnClickListener(this::selectLearnerMode);
        setTabControlsVisible(monitorEnabled);
        monitorTab.setOnClickListener(this::selectMonitorMode);
        profileButton.setOnClickListener(this::openProfile);
        closeButton.setOnClickListener(this::showHomeContent);
        sidePanel.setOnClickListener(this::onProfileHeaderClicked);
    }

    private void postAssessmentList(JSONObject result) {
        runOnUiThread(() -> handleAssessmentList(result));
    }

    /**
     * Formats the current time and parses it back, so both dates carry second precision in the
     * same pattern. The stored refresh date defaults to now, giving 0 elapsed seconds, and
     * Math.abs makes a stored date in the future count as elapsed time too. The listener is bound
     * to this activity, so the Tasks API removes it when the activity stops.
     */
    private void checkOrgEmojiRefresh() {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            String now = format.format(new Date());
            Date currentDate = format.parse(now);
            String lastRefreshed = PrefsStore.getString("last_org_emoji_refreshed_date", now);
            if (lastRefreshed != null && currentDate != null) {
                Date lastRefreshedDate = format.parse(lastRefreshed);
                Objects.requireNonNull(lastRefreshedDate);
                long diff = lastRefreshedDate.getTime() - currentDate.getTime();
                long elapsedSeconds = Math.abs(TimeUnit.MILLISECONDS.toSeconds(diff));
                FirebaseRemoteConfig remoteConfig = getBaseApplication().getRemoteConfig();
                remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> refreshOrgCacheIfStale(elapsedSeconds, remoteConfig, task));
            }
        } catch (ParseException e) {
            LogUtils.logMessage(e.getMessage());
        }
    }

    private void postAssignmentDetails(JSONObject result) {
        runOnUiThread(() -> handleAssignmentDetails(result));
    }

    /**
     * index must be 0 to 4, the positions with entries in the tab lists. The replace uses the
     * stored fragment and tag and runs at once; then the tab gets its selected-style icon, tinted.
     */
    private void showFragment(int index, List icons, TabLayout.Tab tab) {
        ((Fragment) tabFragments.get(index)).setHasOptionsMenu(true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction xaction = fm.beginTransaction();

        if (shouldAnimateTab) {
            shouldAnimateTab = false;
            xaction = xaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        xaction.replace(R.id.container, (Fragment) tabFragments.get(index), (String) tabTags.get(index));
        xaction.commit();
        fm.executePendingTransactions();

        tab.setIcon((Integer) icons.get(index));
        tab.getIcon().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Builds a SparseArray of QuestionProgress keyed by position; a repeated position keeps the
     * later entry. "history" is set true on the response before it is cached as a test result,
     * then the answers screen opens. The progress bar is hidden in every outcome.
     */
    private void handleTestAttempts(JSONObject obj) {
        try {
            JSONArray jsonArray = obj.getJSONArray("attempt_questions");
            SparseArray attempts = new SparseArray<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                QuestionProgress progress = QuestionProgress.fromJson(jsonArray.getJSONObject(i));
                attempts.put(progress.getPosition(), progress);
            }

            obj.put("history", true);
            openRevealAnswers(attempts, AssessmentResultUtils.cacheTestResultFromJson(obj, false, null));
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
        } finally {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Marks a tab selected without running handleTabSelect by detaching the listener around
     * select(). The selected tab gets the leaderboard position's stroke icon whatever index is
     * passed, and home and library get their unselected icons tinted blueWhale.
     */
    private void resetTabSelection(int index) {
        tabLayout.removeOnTabSelectedListener(tabListener);
        TabLayout.Tab leaderboardTab = tabLayout.getTabAt(index);

        leaderboardTab.select();
        leaderboardTab.setIcon((Integer) tabListener.selectedIcons.get(NavigationTab.LEADERBOARD.getIndex()));
        Drawable leaderboardIcon = leaderboardTab.getIcon();
        leaderboardIcon.setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);

        TabLayout.Tab homeTab = tabLayout.getTabAt(NavigationTab.HOME.getIndex());
        homeTab.setIcon((Integer) tabListener.icons.get(NavigationTab.HOME.getIndex()));
        int homeTint = ContextCompat.getColor(this, R.color.blueWhale);
        homeTab.getIcon().setColorFilter(homeTint, PorterDuff.Mode.SRC_IN);

        TabLayout.Tab libraryTab = tabLayout.getTabAt(NavigationTab.LIBRARY.getIndex());
        libraryTab.setIcon((Integer) tabListener.icons.get(NavigationTab.LIBRARY.getIndex()));
        libraryTab.getIcon().setColorFilter(homeTint, PorterDuff.Mode.SRC_IN);

        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Caches a leaderboard fetched for a notification, then opens it. The master row is built from
     * the response's dates, frequency, derived period and type, and each translation gets
     * "master_id" added before parsing. A null response shows a toast; any parse or missing-key
     * error shows its message and finishes the activity.
     */
    private void handleIndividualLeaderboard(JSONObject obj, Long masterId, Long userId) {
        LeaderboardRepository leaderboardDao = new LeaderboardRepository();

        try {
            if (obj != null) {
                JSONArray translationsJson = obj.getJSONArray("translations");
                ArrayList translations = new ArrayList<>();
                ArrayList masters = new ArrayList<>();
                masters.add(new IndividualMaster(masterId, AppUtils.parseDate(obj.getString("last_computed_at")), AppUtils.parseDate(obj.getString("start_time")), AppUtils.parseDate(obj.getString("end_time")), obj.getString("frequency"), PeriodCodes.parsePeriod(obj.getString("frequency")), obj.getString("type")));
                for (int i = 0; i < translationsJson.length(); i++) {
                    // Example: two translation objects each gain "master_id": masterId before
                    // IndividualMasterTranslation.fromJson reads them.
                    translationsJson.getJSONObject(i).put("master_id", masterId);
                    translations.add(IndividualMasterTranslation.fromJson(translationsJson.getJSONObject(i)));
                }
                leaderboardDao.saveIndividualMasterLbs(masters, false);
                leaderboardDao.saveIndividualMasterLbTranslations(translations, false);
                ArrayList leaderboards = new ArrayList<>();
                Leaderboard leaderboard = Leaderboard.fromJson(obj, masterId, false);
                leaderboards.add(leaderboard);
                ArrayList leaderboardTranslations = new ArrayList<>(leaderboard.getTranslations());
                ArrayList toppers = new ArrayList<>(leaderboard.getUserToppers());
                leaderboardDao.saveLeaderboard(masterId, false, leaderboards, true);
                leaderboardDao.saveLeaderboardTranslations(leaderboardTranslations);
                leaderboardDao.saveIndividualLbUsers(toppers);
                // Posts the open with the real ids and fromNotification true, after every table
                // has been written.
                postIndividualLeaderboard(masterId, userId, true);
            } else {
                AppUtils.showToast(this, getString(R.string.notification_error_message));
            }

        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            this.finish();
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            this.finish();
        }

    }

    /**
     * Direction table: the individual side uses the left underline animation left-to-right and the
     * right one right-to-left; the team side uses the reverse. Nothing runs when animate is false.
     */
    private void animateLeaderboardUnderline(boolean animate, View indicator, String leaderboardType) {
        if (animate) {
            Animation anim = leaderboardType.equals(INDIVIDUAL_LEADERBOARD)
                    ? (
                            AppUtils.isRtlLanguage() ? AnimationUtils.loadAnimation(this, R.anim.leaderboard_btn_under_line_right)
                            : AnimationUtils.loadAnimation(this, R.anim.leaderboard_btn_under_line_left)
                    )
                    : (
                            AppUtils.isRtlLanguage() ? AnimationUtils.loadAnimation(this, R.anim.leaderboard_btn_under_line_left)
                            : AnimationUtils.loadAnimation(this, R.anim.leaderboard_btn_under_line_right)
                    );

            indicator.startAnimation(anim);
        }
    }

    /**
     * Cancels the system notification whose Integer id came in the extras. It routes the deep link
     * only when "actionable" is true and the activity is alive.
     */
    private void handleNotificationIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (BundleUtils.hasKey(extras, "notificationId")) {
                Integer notificationId = (Integer) extras.get("notificationId");
                if (notificationId != null) {
                    NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(notificationId.intValue());
                }
            }
            if (BundleUtils.hasKey(extras, "actionable") && (Boolean) extras.get("actionable") && AppUtils.isActivityAlive(this)) {
                handleDeepLink(extras);
            }

        }
    }

    private void postPollDetailsUnused() {
    }

    /**
     * Reads the target and the ids from the extras. topicId must be stored as an Integer and the
     * other ids as Longs, or the casts throw ClassCastException. Most destinations fall back to
     * openNotifications when the id they need is absent.
     */
    private void handleDeepLink(Bundle extras) {
        NotificationDestination destination = NotificationDestination.fromValue((String) extras.get("notificationDestination"));
        Integer topicId = (Integer) extras.get("topicId");
        Long masterId = (Long) extras.get("masterId");
        Long lbId = (Long) extras.get("lbId");
        Long insightId = (Long) extras.get("insightId");
        Long assessmentId = (Long) extras.get("assessmentId");
        Long assignmentId = (Long) extras.get("assignmentId");
        Long feedbackId = (Long) extras.get("feedbackId");
        Long certificateId = (Long) extras.get("certificateId");
        extras.getString("title");

        switch (destination) {
            case ACTIVATION_ALERT:
            case USAGE_ALERT:
                Navigator.openMonitor(this);
                break;
            // Individual rank destinations need both masterId and lbId; lbId is passed as the
            // userId argument of loadLeaderboardRank.
            case LEARNER_RANK:
            case TOP_LEARNER:
                if (masterId != null && lbId != null) {
                    loadLeaderboardRank(masterId, lbId);
                } else {
                    openNotifications();
                }
                break;
            case NEW_BADGE:
                startActivity(new Intent(this, MyBadgesActivity.class));
                // The badge screen opens on top while the account tab is selected beneath it.
                this.openMyAccountTab();
                break;
            case NEW_CERTIFICATE:
                if (AppUtils.isActivityAlive(this)) {
                    loadCertificate(certificateId);
                }
                break;
            case NEW_OPINION:
                if (insightId != null) {
                    loadInsight(insightId);
                } else {
                    openNotifications();
                }
                break;
            // Group and role rank destinations use the team leaderboard path with the same pair of
            // ids.
            case TOP_LEARNER_GROUP:
            case TOP_LEARNER_ROLE:
                if (masterId != null && lbId != null) {
                    loadGroupRank(masterId, lbId);
                } else {
                    openNotifications();
                }
                break;
            case NEW_QUESTION:
            case RED_ALERT:
            case ORANGE_ALERT:
            case WELL_DONE:
                Navigator.showHome(this);
                if (topicId != null) {
                    loadTopicInsights(topicId);
                } else {
                    openNotifications();
                }
                break;
            case NEW_FILE:
            case UNSEEN_FILES:
                // Opens the library tab with default filters and the unseen flag true.
                openFeedTab(0L, 0L, false, "", true);
                break;
            case OPINION_REMINDER:
                if (insightId != null) {
                    loadInsight(insightId);
                } else {
                    // Without an insight id, stored current polls are tried first, then the
                    // network.
                    loadPendingFeed();
                }
                break;
            case NEW_TEST:
            case RETAKE_TEST:
            case TEST_UNLOCKED:
                Navigator.showHome(this);
                if (assessmentId != null) {
                    // The progress bar is hidden by the finally block of handleAssessmentDetails
                    // or by the failure callback.
                    progressBar.setVisibility(View.VISIBLE);
                    fetchAssessment(assessmentId);
                } else {
                    openNotifications();
                }
                break;
            case TEST_ANSWERS_REVEALED:
                Navigator.showHome(this);
                if (assessmentId != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadTestAnswers(assessmentId);
                } else {
                    openNotifications();
                }
                break;
            case TEST_AUTO_SUBMITTED:
            case UNKNOWN:
            case FEEDBACK_DISAGREED:
                openNotifications();
                break;
            case TEST_REMINDER:
                // The reminder loads the first page of assessments and opens the first one that
                // has opened.
                progressBar.setVisibility(View.VISIBLE);
                loadTestReminder();
                break;
            case NEW_ASSIGNMENT:
            case ASSIGNMENT_RESUBMISSION_REQUEST:
                Navigator.showHome(this);
                if (assignmentId != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadAssignment(assignmentId, false);
                } else {
                    openNotifications();
                }
                break;
            case ASSIGNMENT_GRADED:
                Navigator.showHome(this);
                if (assignmentId != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Graded assignments load from the history endpoint, and the response is
                    // marked as history before it is handled.
                    loadAssignment(assignmentId, true);
                } else {
                    openNotifications();
                }
                break;
            case FEEDBACK_SUBMITTED:
                Navigator.showHome(this);
                if (feedbackId != null) {
                    Intent intent = new Intent(this, FeedbackDetailsActivity.class);
                    intent.putExtra("feedbackId", feedbackId);
                    this.startActivity(intent);
                } else {
                    this.openNotifications();
                }
                break;
            // The two preliminary destinations open AssetsListActivity with a topic or assessment
            // id as a long, and do nothing when the id is absent.
            case TOPIC_PENDING_PRELIM:
                if (topicId != null) {
                    Intent intent = new Intent(this, AssetsListActivity.class);
                    intent.putExtra("TOPIC", topicId.longValue());
                    startActivity(intent);
                }
                break;
            case TEST_PENDING_PRELIM:
                if (assessmentId != null) {
                    Intent intent = new Intent(this, AssetsListActivity.class);
                    intent.putExtra("ASSESSMENT", assessmentId.longValue());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * A non-null avatar URL is loaded through OkHttpGlideModule.buildGlideUrl with a circle crop
     * and the account-circle drawable as placeholder and error image. Otherwise initials from
     * buildInitials are shown.
     */
    private void setUserAvatar() {
        User user = getUserProfile();
        String avatarUrl = user.getAvatar();
        if (avatarUrl != null) {
            profileImage.setVisibility(View.VISIBLE);
            initialsText.setVisibility(View.GONE);
            Glide.with(getApplicationContext())
                    .load(OkHttpGlideModule.buildGlideUrl(this, avatarUrl))
                    .apply(new RequestOptions().placeholder(R.drawable.ic_account_circle)
                            .error(R.drawable.ic_account_circle))
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImage);
        } else {
            profileImage.setVisibility(View.GONE);
            initialsText.setVisibility(View.VISIBLE);
            initialsText.setText(buildInitials(user.getFirstName(), user.getLastName()));
        }

    }

    /**
     * Serves opinion deep links: the response is parsed as a single Poll, saved with its
     * translations and opened through openPollOrSurvey. A null parse shows a toast; a
     * ModelCastException shows its message and finishes the activity.
     */
    private void handlePollDetails(JSONObject obj) {
        try {
            Poll poll = Poll.fromJson(obj, false);
            if (poll != null) {
                ArrayList polls = new ArrayList<>();
                polls.add(poll);
                ArrayList pollTranslations = new ArrayList<>(poll.getTranslations());
                new PollsUpdate(polls, pollTranslations, true).savePolls();
                openPollOrSurvey(poll);
            } else {
                AppUtils.showToast(this, getString(R.string.notification_error_message));
            }

        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            this.finish();
        }
    }

    /**
     * Shows or hides the mode header, both mode rows and the divider together.
     */
    private void setTabControlsVisible(boolean visible) {
        if (visible) {
            headerLabel.setVisibility(View.VISIBLE);
            monitorTab.setVisibility(View.VISIBLE);
            learnerTab.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            headerLabel.setVisibility(View.GONE);
            monitorTab.setVisibility(View.GONE);
            learnerTab.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Copies binding views into fields. It must run before setupViews, which reads them all.
     */
    private void bindViews() {
        contentLayout = binding.lytBottomNavigation;
        websiteLink = binding.poweredByTv;
        monitorTagView = binding.monitorLearnerSwitcherContainer;
        individualLbIcon = binding.imgIndividualLbSwitcher;
        teamLbIcon = binding.imgTeamLbSwitcher;
        individualLbIndicator = binding.individualLbUnderLine;
        teamLbIndicator = binding.teamLbUnderLine;
        individualLbLoader = binding.lbBtnPressedStateView1;
        teamLbLoader = binding.lbBtnPressedStateView2;
        leaderboardTabs = binding.lbTeamLbSwitcherContainer;
        homeIcon = binding.imgGoToNotification;
        openSideButton = binding.goToNotificationImgContainer;
        notificationDot = binding.imgNotificationRedDot;
        notificationsButton = binding.notificationBackArrowContainer;
        orgLogo = binding.imgOrgLogo;
        appBarLayout = binding.headerAppbar;
        profileImage = binding.profileImage;
        learnerTab = binding.learnerBtnContainer;
        monitorTab = binding.monitorBtnContainer;
        learnerIcon = binding.learnerRightImg;
        monitorIcon = binding.monitorRightImg;
        userNameText = binding.userDialogNameTv;
        userEmailText = binding.userDialogEmailTv;
        profileButton = binding.myDetails;
        headerLabel = binding.switchViewsTv;
        monitorLabel = binding.monitorTv;
        learnerLabel = binding.learnerTv;
        profilePanel = binding.profileDetailsContainer;
        closeButton = binding.userDetailsDialogCloseIcon;
        initialsText = binding.profileInitials;
        avatarInitialsText = binding.userDetailsProfileInitials;
        profileAvatar = binding.userDialogProfileImage;
        placeholderLayout = binding.userDialogContainer;
        sidePanel = binding.profileImageContainer;
        divider = binding.line2;
        orgNameText = binding.titleTv;
        notificationTitle = binding.notificationPageTitleTv;
        backgroundView = binding.monitorContainerLine;
        progressBar = binding.userLandLoader;
        tabLayout = binding.tabs;
        genieButtonLayout = binding.goToGenieViewContainer;
    }

    /**
     * Parses every entry of "list" and saves all polls and translations, even when the list is
     * empty. It then opens the first poll, or shows a toast for an empty list. Parse errors show
     * the message and finish the activity.
     */
    private void handlePollList(JSONObject result) {
        List polls = new ArrayList<>();
        ArrayList translations = new ArrayList<>();
        try {
            JSONArray jsonArray = result.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                Poll poll = Poll.fromJson(jsonArray.getJSONObject(i), false);
                polls.add(poll);
                translations.addAll(poll.getTranslations());
            }
            new PollsUpdate(polls, translations, true).savePolls();
            if (!polls.isEmpty()) {
                openPollOrSurvey((Poll) polls.get(0));
            } else {
                AppUtils.showToast(this, getString(R.string.notification_error_message));
            }
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            finish();
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            finish();
        }
    }

    /**
     * One-shot listener: it removes itself on its first callback, so contentLayout's measured
     * height is recorded once, after the first layout pass.
     */
    private void setupGlobalLayoutListener() {
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setToolbarHeight(UserLandActivity.this, contentLayout.getMeasuredHeight());
            }
        });
    }

    /**
     * Caches the topic with its translations and certificates, then starts QuizActivity only when
     * the backlog count is above zero. Example: backlog 3 passes questionsLeft 3; backlog 0 shows
     * the generic toast. A ModelCastException shows its message, finishes the activity and is
     * logged.
     */
    private void handleQuizDetails(JSONObject obj) {
        try {
            HistoryCache historyCache = new HistoryCache();
            Topic topic = Topic.fromJson(obj);
            historyCache.saveTopic(topic);
            historyCache.saveTranslations(topic.getTranslations());
            historyCache.saveCertificates(topic.getCertificates());
            if (topic.getBacklogCount() > 0) {
                Intent intent = new Intent(this, QuizActivity.class);
                intent.putExtra("topicTitle", topic.getTranslation(this).getTitle());
                intent.putExtra("topicId", topic.getId());
                intent.putExtra("questionsLeft", topic.getBacklogCount());
                intent.putExtra("masteryConfidenceCount", topic.getMasteryConfidenceCount());
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.notification_error_message));
            }
        } catch (ModelCastException e) {
            AppUtils.showToast(this, e.getMessage());
            finish();
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    private void bindLeaderboardTabClicks() {
        individualLbIcon.setOnClickListener(this::onIndividualLbClicked);
        teamLbIcon.setOnClickListener(this::onTeamLbClicked);
    }

    /**
     * Runs for every selection. The header is reset to the non-notification layout first, and
     * positions 1 to 4 each add one to the landing count read at entry. Position 0 defers to
     * selectTabAt, 1 recreates the library unless openFeedTab prepared one, and 2 keeps an
     * existing list fragment. Position 5 and any other value change nothing else.
     */
    private void handleTabSelect(int index, List tabIcons, TabLayout.Tab tab) {
        int viewCount = PrefsStore.getInt(HOME_LAND_COUNT_KEY, 0);
        updateHeaderForTab(0);
        switch (index) {
            case 0:
                refreshMonitorFlag();
                selectTabAt(index, tabIcons, tab);
                leaderboardTabs.setVisibility(View.GONE);
                showSideMenuButton();
                break;
            case 1:
                // Example: openFeedTab sets the flag, its selection lands here, the prepared
                // fragment is kept and the flag cleared. The next selection of tab 1 builds a
                // default fragment.
                if (!skipTabReload) {
                    tabFragments.set(1, LibraryFragment.newInstance(0L, 0L, false, "", false));
                } else {
                    skipTabReload = false;
                }

                showFragment(index, tabIcons, tab);
                showSideMenuButton();
                leaderboardTabs.setVisibility(View.GONE);
                PrefsStore.putInt(HOME_LAND_COUNT_KEY, viewCount + 1);
                break;
            case 2:
                EventLogger.create(this, EventLogger.EventName.USER_LB_CLICKED).send();
                // Any fragment in slot 2 that is not a UserLandListFragment is replaced with a
                // default one. A list fragment, including one opened with ids, is kept.
                if (!(tabFragments.get(index) instanceof UserLandListFragment)) {
                    tabFragments.set(index, UserLandListFragment.newInstance(0L, 0L, false));
                }

                showFragment(index, tabIcons, tab);
                showIndividualTabView();
                showSideMenuButton();
                PrefsStore.putInt(HOME_LAND_COUNT_KEY, viewCount + 1);
                break;
            case 3:
                EventLogger.create(this, EventLogger.EventName.LEARNER_INSIGHT_TAB).send();
                showFragment(index, tabIcons, tab);
                leaderboardTabs.setVisibility(View.GONE);
                showSideMenuButton();
                PrefsStore.putInt(HOME_LAND_COUNT_KEY, viewCount + 1);
                break;
            case 4:
                EventLogger.create(this, EventLogger.EventName.MY_ACCOUNT_TAB_CLICKED).send();
                showFragment(index, tabIcons, tab);
                leaderboardTabs.setVisibility(View.GONE);
                showSideMenuButton();
                PrefsStore.putInt(HOME_LAND_COUNT_KEY, viewCount + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Creates six tabs with titles. Positions 0 to 4 get unselected icons and view ids from
     * AppUtils.getNavMenuIds, while position 5, the notification tab, has an empty title and no
     * icon. The listener receives both icon lists before the first selection.
     */
    private void setupTabs() {
        List<Integer> tabIcons = AppUtils.getNavIconRes();
        List<Integer> selectedIcons = AppUtils.getStrokeIconRes();
        List<Integer> tabIds = AppUtils.getNavMenuIds();
        List<Integer> tabTitles = new ArrayList<>(6);
        tabTitles.add(R.string.home);
        tabTitles.add(R.string.go_to_library);
        tabTitles.add(R.string.go_to_leaderboard);
        tabTitles.add(R.string.insights);
        tabTitles.add(R.string.go_to_my_account);
        tabTitles.add(R.string.empty_string); // notification tab

        for (int i = 0; i < 6; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(getString(tabTitles.get(i)));
            tabLayout.addTab(tab);
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 5) {
                // Assumes the TabLayout's first child is the strip holding the tab views in order.
                // Weight 0 keeps the notification tab from taking a share of the width.
                LinearLayout tabContainer = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(5);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
                params.weight = 0.0f;
                tabContainer.setLayoutParams(params);
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setIcon(tabIcons.get(i));
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i).setId(tabIds.get(i));
            }
        }

        // Set before the listener is attached and before any tab is selected, since selection
        // tints with it.
        selectedTabColor = ContextCompat.getColor(this, R.color.navyBlue);
        tabListener = new TabChangeListener(tabIcons, selectedIcons);
        tabLayout.addOnTabSelectedListener(tabListener);

        // A TabIdFromMonitor extra selects that position. Otherwise the home tab is styled as
        // selected and then selected.
        if (extras != null && extras.containsKey("TabIdFromMonitor")) {
            selectTabByIndex(extras.getInt("TabIdFromMonitor"), tabLayout, selectedIcons);
        } else {
            int homeIndex = NavigationTab.HOME.getIndex();
            TabLayout.Tab home = tabLayout.getTabAt(homeIndex);
            home.setIcon(selectedIcons.get(homeIndex));
            home.getIcon().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
            selectTabByIndex(homeIndex, tabLayout, selectedIcons);
        }
    }

    /**
     * Team counterpart of handleIndividualLeaderboard. The same fields fill a LeaderboardMaster,
     * the group tables are written with the flag true, and team toppers are saved before the team
     * leaderboard is posted.
     */
    private void handleTeamLeaderboard(JSONObject obj, Long masterId, Long userId) {
        LeaderboardRepository leaderboardDao = new LeaderboardRepository();
        try {
            if (obj != null) {
                JSONArray translationsJson = obj.getJSONArray("translations");
                ArrayList translations = new ArrayList<>();
                ArrayList leaderboardMasters = new ArrayList<>();
                leaderboardMasters.add(new LeaderboardMaster(masterId, AppUtils.parseDate(obj.getString("last_computed_at")), AppUtils.parseDate(obj.getString("start_time")), AppUtils.parseDate(obj.getString("end_time")), obj.getString("frequency"), PeriodCodes.parsePeriod(obj.getString("frequency")), obj.getString("type")));
                for (int i = 0; i < translationsJson.length(); i++) {
                    translationsJson.getJSONObject(i).put("master_id", masterId);
                    translations.add(LeaderboardTranslation.fromJson(translationsJson.getJSONObject(i)));
                }
                leaderboardDao.saveGroupMasterLbs(leaderboardMasters, true);
                leaderboardDao.saveGroupMasterLbTranslations(translations, true);
                ArrayList leaderboards = new ArrayList<>();
                Leaderboard leaderboard = Leaderboard.fromJson(obj, masterId, true);
                leaderboards.add(leaderboard);
                ArrayList leaderboardTranslations = new ArrayList<>(leaderboard.getTranslations());
                ArrayList toppers = new ArrayList<>(leaderboard.getTeamToppers());
                leaderboardDao.saveLeaderboard(masterId, true, leaderboards, true);
                leaderboardDao.saveLeaderboardTranslations(leaderboardTranslations);
                leaderboardDao.saveGroupLbTeams(toppers);
                postTeamLeaderboard(masterId, userId, true);
            } else {
                AppUtils.showToast(this, getString(R.string.notification_error_message));
            }
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            this.finish();
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            this.finish();
        }

    }

    /**
     * RAPL_ADMIN always sees the genie button. ORG_ADMIN sees it only when the organization's
     * domain equals one entry of the comma-separated "ask_rapl_support_domains" preference,
     * compared exactly with no trimming. Example: "a.test,b.test" with domain "b.test" shows it;
     * "a.test, b.test" does not. Every other role hides it.
     */
    private void applyUserRole(UserRole role) {
        switch (role) {
            case RAPL_ADMIN:
                genieButtonLayout.setVisibility(View.VISIBLE);
                break;
            case ORG_ADMIN:
                String domains = PrefsStore.getString("ask_rapl_support_domains", null);
                Organization org = OrgUtils.getOrgOrLogout(this);
                if (domains != null && org != null) {
                    String[] domainArr = domains.split(",");
                    for (String d : domainArr) {
                        if (d != null && d.equals(org.getDomain())) {
                            genieButtonLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                genieButtonLayout.setVisibility(View.GONE);
                break;
            default:
                genieButtonLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Any exception is logged and leaves the genie button as it was. updateHeaderForTab calls this
     * again for every non-notification tab.
     */
    private void loadUserRole() {
        try {
            UserRole role = UserRole.fromValue(((BaseApplication) getApplicationContext()).getUserSession().getUserProfile().getRole());
            applyUserRole(role);
        } catch (Exception e) {
            LogUtils.logMessage(e.getMessage());
        }
    }

    /**
     * Public so that code running off the main thread can hide the loader.
     */
    public void hideLoaderOnUi() {
        runOnUiThread(this::hideLoader);
    }

    /**
     * Fetches one assessment. The parsed response reaches handleAssessmentDetails through
     * postAssessmentDetails on the UI thread. A failure shows the error and hides progressBar.
     */
    public void fetchAssessment(Long assessmentId) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                getProgressBar(UserLandActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    forwardAssessmentDetails(UserLandActivity.this, result);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }
        };
        getAssessmentApi().getAssessmentDetails(assessmentId, callback);
    }

    /**
     * Fills the profile panel, shows it and hides the app bar; the avatar loads from the raw URL
     * here. The current mode's row is highlighted, and a tag matching neither constant leaves both
     * rows white. The mode rows are shown only when monitorEnabled is true.
     */
    public void renderProfileHeader() {
        User user = getUserProfile();
        String avatarUrl = user.getAvatar();
        if (avatarUrl != null) {
            profileAvatar.setVisibility(View.VISIBLE);
            avatarInitialsText.setVisibility(View.GONE);
            Glide.with(getApplicationContext())
                    .load(avatarUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_account_circle)
                            .error(R.drawable.ic_account_circle))
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileAvatar);
        } else {
            profileAvatar.setVisibility(View.GONE);
            avatarInitialsText.setVisibility(View.VISIBLE);
            avatarInitialsText.setText(buildInitials(user.getFirstName(), user.getLastName()));
        }

        userNameText.setText(user.getFullName());
        userEmailText.setText(user.getEmail());
        profilePanel.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.GONE);
        if (currentFragmentTag.equalsIgnoreCase(MONITOR_MODE)) {
            monitorTab.setBackgroundColor(getResources().getColor(R.color.gray, null));
            learnerTab.setBackgroundColor(getResources().getColor(R.color.white, null));
            monitorIcon.setVisibility(View.VISIBLE);
            learnerIcon.setVisibility(View.GONE);
            monitorLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
            learnerLabel.setTypeface(FontManager.getFont("worksansRegular"));
        } else if (currentFragmentTag.equalsIgnoreCase(LEARNER_MODE)) {
            learnerTab.setBackgroundColor(getResources().getColor(R.color.gray, null));
            monitorTab.setBackgroundColor(getResources().getColor(R.color.white, null));
            learnerIcon.setVisibility(View.VISIBLE);
            monitorIcon.setVisibility(View.GONE);
            monitorLabel.setTypeface(FontManager.getFont("worksansRegular"));
            learnerLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        } else {
            learnerTab.setBackgroundColor(getResources().getColor(R.color.white, null));
            monitorTab.setBackgroundColor(getResources().getColor(R.color.white, null));
            learnerIcon.setVisibility(View.GONE);
            monitorIcon.setVisibility(View.GONE);
        }

        setTabControlsVisible(monitorEnabled);
    }

    /**
     * history picks the history endpoint and adds "history": true to the response before
     * handleAssignmentDetails runs. On failure the progress bar is hidden first, then the message
     * is parsed as JSON for its "code". A message that is not JSON is only logged.
     */
    public void loadAssignment(Long assignmentId, boolean history) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleSubmitError(String message, Integer code, Long assignmentId) {
                try {
                    getProgressBar(UserLandActivity.this).setVisibility(View.GONE);
                    int errorCode = new JSONObject(message).getInt("code");
                    AssignmentUtils.handleError(UserLandActivity.this, code, message, assignmentId, errorCode, false, AssignmentActivity.SaveMode.DISCARD);
                } catch (JSONException | NoSuchMethodException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    if (history) {
                        result.put("history", true);
                    }
                    forwardAssignmentDetails(UserLandActivity.this, result);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> handleSubmitError(message, code, assignmentId));
            }
        };
        if (!history) {
            getAssignmentApi().getAssignmentDetails(assignmentId, callback);
        } else {
            getAssignmentApi().getAssignmentHistoryDetails(assignmentId, callback);
        }
    }

    public void showLoaderOnUi() {
        runOnUiThread(this::showLoader);
    }

    public AssessmentApi getAssessmentApi() {
        return assessmentApi;
    }

    /**
     * Submits an issue report with the text and the device fields, then shows a success toast or
     * sends the failure to ErrorHandler. showMonitorFragment looks it up reflectively by name with
     * one String parameter, so it must stay public with that exact signature.
     */
    public void D4(String concern) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                AppUtils.showLongToast(UserLandActivity.this, getString(R.string.concern_success_message));
            }
        };
        Map params = new HashMap<>();
        // info passes through AppUtils.encodeUtf8. The other fields describe the sending
        // device. http.agent may be unset, and then user_agent is null.
        params.put("info", AppUtils.encodeUtf8(concern));
        params.put("channel", "ANDROID");
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        params.put("app_version", "8.23.4");
        params.put("user_agent", System.getProperty("http.agent"));
        concernApi.submitIssue(
                ApiPath.SUBMIT_CONCERN.getApiUrl(),
                new ArrayList<>(),
                params,
                callback
        );
    }

    /**
     * Loads page 1 of assessments; handleAssessmentList stores them and opens the first one that
     * has opened.
     */
    public void loadTestReminder() {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                getProgressBar(UserLandActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    forwardAssessmentList(UserLandActivity.this, result);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }
        };
        getAssessmentApi().getAssessments(1, loadingEnabled, callback);
    }

    /**
     * True when the installed-module set contains "monitor". It needs preferences, which is null
     * until setupViews passes the login check.
     */
    public boolean isMonitorInstalled() {
        return preferences.getInstalledModules().contains("monitor");
    }

    public AssignmentApi getAssignmentApi() {
        return assignmentApi;
    }

    public int getToolbarHeight() {
        return toolbarHeight;
    }

    /**
     * Logs the click, then fetches the certificate. The response must hold certificate_id, name
     * and download.pdf. download.image is optional and becomes "" through optString when absent. A
     * failure goes only to ErrorHandler; no progress view is involved.
     */
    public void loadCertificate(long certificateId) {
        EventLogger.create(this, EventLogger.EventName.VIEW_CERTIFICATE_CLICKED)
                .addParam("certificate_id", String.valueOf(certificateId))
                .send();
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(
                                UserLandActivity.this,
                                code, null,
                                true,
                                message,
                                null
                        )
                );
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    if (result != null) {
                        Long certId = result.getLong("certificate_id");
                        String name = result.getString("name");
                        String pdfUrl = result.getJSONObject("download").getString("pdf");
                        String imageUrl = result.getJSONObject("download").optString("image");
                        forwardCertificate(UserLandActivity.this, certId, pdfUrl, name, imageUrl);
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }
        };
        new CertificateApi(this).loadCertificate(certificateId, callback);
    }

    /**
     * Fetches the topic under a progress dialog. On success the dialog is dismissed and
     * handleQuizDetails runs on the UI thread.
     */
    public void loadTopicInsights(int topicId) {
        ProgressDialogHelper progress = createLoadingDialog();
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message, ProgressDialogHelper p) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                AppUtils.showToast(UserLandActivity.this, getString(R.string.notification_error_message));
                p.dismissProgress();
            }

            private void applyInsights(ProgressDialogHelper p, JSONObject object) {
                p.dismissProgress();
                forwardQuizDetails(UserLandActivity.this, object);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message, progress));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> applyInsights(progress, result));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }
        };
        getInsightsApi().getTopic(topicId, callback);
    }

    /**
     * Position 5 shows the notification title and hides the logo, name, genie button, side panel
     * and toggle bar. Every other position shows the side panel, then the logo when the
     * organization has one and the activity is alive, or the name text otherwise. It also
     * reapplies the role-based genie visibility.
     */
    public void updateHeaderForTab(int tabIndex) {
        if (tabIndex == 5) {
            notificationTitle.setVisibility(View.VISIBLE);
            notificationTitle.setText(getResources().getString(R.string.notifications));
            orgLogo.setVisibility(View.GONE);
            orgNameText.setVisibility(View.GONE);
            genieButtonLayout.setVisibility(View.GONE);
            sidePanel.setVisibility(View.GONE);
            leaderboardTabs.setVisibility(View.GONE);
        } else {
            sidePanel.setVisibility(View.VISIBLE);
            Organization organization = OrgUtils.getOrgOrLogout(this);
            if (organization.getLogo() == null || isDestroyed() || isFinishing()) {
                orgNameText.setVisibility(View.VISIBLE);
                orgNameText.setText(OrgUtils.getOrgOrLogout(this).getName());
                orgLogo.setVisibility(View.GONE);
                notificationTitle.setVisibility(View.GONE);
            } else {
                orgLogo.setVisibility(View.VISIBLE);
                orgNameText.setVisibility(View.GONE);
                notificationTitle.setVisibility(View.GONE);
            }
            loadUserRole();
        }
    }

    /**
     * The success callback switches to the UI thread before parsing. handleTestAttempts then
     * builds the attempt array and opens the answers screen.
     */
    public void loadTestAnswers(Long assessmentId) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                getProgressBar(UserLandActivity.this).setVisibility(View.GONE);
            }

            private void applyAttempts(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    forwardTestAttempts(UserLandActivity.this, result);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                runOnUiThread(() -> applyAttempts(response));
            }
        };
        getAssessmentApi().getAssessmentHistoryDetails(assessmentId, callback);
    }

    /**
     * Creates the home fragment on the first call and returns that same instance on each later
     * call.
     */
    public HomeFragment getLearnerFragment() {
        HomeFragment fragment = homeFragment;
        if (fragment == null) {
            fragment = HomeFragment.newInstance();
        }

        homeFragment = fragment;
        return fragment;
    }

    /**
     * Fetches individual leaderboard details under a progress dialog. On success
     * handleIndividualLeaderboard caches them and posts the open; on failure an error and a
     * generic toast are shown. Both paths dismiss the dialog.
     */
    public void loadLeaderboardRank(Long masterId, Long userId) {
        ProgressDialogHelper progress = createLoadingDialog();
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message, ProgressDialogHelper p) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                AppUtils.showToast(UserLandActivity.this, getString(R.string.notification_error_message));
                p.dismissProgress();
            }

            private void applyRank(JSONObject result, Long m, Long u, ProgressDialogHelper p) {
                forwardIndividualLeaderboard(UserLandActivity.this, result, m, u);
                p.dismissProgress();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> applyRank(result, masterId, userId, progress));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message, progress));
            }
        };
        getFeedApi().loadIndividualLeaderboardDetails(masterId, userId, callback);
    }

    public LeaderboardApi getFeedApi() {
        return feedApi;
    }

    public LearningPathApi getQuizApi() {
        return quizApi;
    }

    public LibraryApi getLearningApi() {
        return learningApi;
    }

    public SplitInstallManager getSplitManager() {
        return preferences;
    }

    /**
     * Creates the install fragment on the first call and returns the same instance afterwards.
     */
    public MonitorModuleFragment getMonitorFragment() {
        MonitorModuleFragment frag = monitorInstallFragment;
        if (frag == null) {
            frag = MonitorModuleFragment.newInstance();
        }

        monitorInstallFragment = frag;
        return frag;
    }

    public NotificationStatusUpdater getNotificationCounter() {
        return notificationCounter;
    }

    /**
     * Fetches an opinion by id; the response is handled as a poll through handlePollDetails.
     */
    public void loadInsight(Long insightId) {
        ProgressDialogHelper progress = createLoadingDialog();
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message, ProgressDialogHelper p) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                AppUtils.showToast(UserLandActivity.this, getString(R.string.notification_error_message));
                p.dismissProgress();
            }

            private void applyInsight(JSONObject result, ProgressDialogHelper p) {
                forwardPollDetails(UserLandActivity.this, result);
                p.dismissProgress();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message, progress));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> applyInsight(result, progress));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }
        };
        getTopicApi().getOpinion(insightId, callback);
    }

    public OpinionApi getTopicApi() {
        return topicApi;
    }

    /**
     * Team counterpart of loadLeaderboardRank, ending in handleTeamLeaderboard.
     */
    public void loadGroupRank(Long masterId, Long userId) {
        ProgressDialogHelper progress = createLoadingDialog();
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message, ProgressDialogHelper p) {
                ErrorHandler.handleError(new ToastEvent(UserLandActivity.this, code, null, true, message, null));
                AppUtils.showToast(UserLandActivity.this, getString(R.string.notification_error_message));
                p.dismissProgress();
            }

            private void applyRank(JSONObject result, Long m, Long u, ProgressDialogHelper p) {
                forwardTeamLeaderboard(UserLandActivity.this, result, m, u);
                p.dismissProgress();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject result = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> applyRank(result, masterId, userId, progress));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message, progress));
            }
        };
        getFeedApi().loadTeamLeaderboardDetails(masterId, userId, callback);
    }

    public TopicApi getInsightsApi() {
        return insightsApi;
    }

    /**
     * Posted to the main looper so callers on any thread can use it; the open runs after the
     * current message.
     */
    public void postIndividualLeaderboard(Long masterId, Long userId, boolean fromNotification) {
        new Handler(Looper.getMainLooper()).post(() -> openIndividualLeaderboard(masterId, userId, fromNotification));
    }

    /**
     * selectTab(null) clears the selection first, so the following select() always fires
     * onTabSelected, even when tab 0 was already selected. That reruns the tab 0 logic in learner
     * mode.
     */
    public void resetToLearnerTab(boolean animate) {
        shouldAnimateTab = animate;
        PrefsStore.putBoolean("user" + syncManager.getUserProfile().getId() + "monitor_view", false);
        currentFragmentTag = LEARNER_MODE;
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            tabLayout = binding.tabs;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            this.tabLayout.selectTab(null);
            tab.select();
        }
    }

    /**
     * Prepares tab 1 with the given filters and sets skipTabReload so handleTabSelect keeps the
     * prepared fragment. If tab 1 is already selected, select() only fires onTabReselected, and
     * the flag stays set until tab 1 is next selected.
     */
    public void openFeedTab(Long categoryId, Long subCategoryId, boolean filtered, String filter, boolean showUnseen) {
        skipTabReload = true;
        LibraryFragment fragment = LibraryFragment.newInstance(categoryId, subCategoryId, filtered, filter, showUnseen);
        tabFragments.set(1, fragment);
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            tabLayout = binding.tabs;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.select();
        }
    }

    public void switchToMonitorMode() {
        currentFragmentTag = MONITOR_MODE;
        showMonitorFragment(true);
    }

    /**
     * While the module is missing, it only caches the install fragment and shows nothing.
     * Otherwise SplitCompat.install makes the split's classes loadable in this activity before the
     * fragment class is created by reflection. Selecting tab 0 may run selectTabAt, which can call
     * this method again with animate false. Tab 0 is then already selected, so the nested select()
     * fires only onTabReselected and the chain stops.
     */
    public void showMonitorFragment(boolean animate) {
        try {
            if (!isMonitorInstalled()) {
                monitorInstallFragment = getMonitorFragment();
                return;
            }
            if (dynamicMonitorFragment == null) {
                SplitCompat.install(this);
                // The split must provide this class with a public no-argument constructor; any
                // reflection failure lands in the catch below.
                dynamicMonitorFragment = (Fragment) Class.forName("in.galrelix.rapl.monitor.fragments.DynamicMonitorFragment")
                        .getConstructor().newInstance();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            (animate ? transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right) : transaction)
                    .replace(R.id.container, dynamicMonitorFragment, "in.galrelix.rapl.DynamicMonitorFragment").commit();
            fragmentManager.executePendingTransactions();
            TabLayout tabLayout = this.tabLayout;
            TabLayout.Tab tab = (tabLayout == null ? binding.tabs : tabLayout).getTabAt(0);
            if (tab != null) {
                tab.select();
                tab.getIcon().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException
                 | NoSuchMethodException | InvocationTargetException e) {
            String stackTrace = Log.getStackTraceString(e);
            LogUtils.logMessage(stackTrace);
            // Offers to report the failure; on consent the stack trace is sent through D4
            try {
                DialogHelper.showConfirmDialog(this, getString(R.string.warning),
                        getString(R.string.report_an_issue_consent), R.string.yes,
                        R.string.permission_not_now,
                        UserLandActivity.class.getMethod("D4", String.class), stackTrace);
            } catch (NoSuchMethodException e2) {
                LogUtils.logMessage(Log.getStackTraceString(e2));
            }
        }
    }

    /**
     * Selects the account tab with the selected-style icons.
     */
    public void openMyAccountTab() {
        List icons = AppUtils.getStrokeIconRes();
        selectTabByIndex(4, tabLayout, icons);
    }

    /**
     * NEW_QUESTION and ORANGE_ALERT log the same new-scenario event, and RED_ALERT logs its own.
     * Other destinations log nothing.
     */
    public void logQuizNotificationClick(NotificationDestination destination) {
        switch (destination) {
            case NEW_QUESTION:
            case ORANGE_ALERT:
                EventLogger.create(this, EventLogger.EventName.QUIZ_NEW_SCENARIO_NOTIFICATION_CLICKED).send();
                break;
            case RED_ALERT:
                EventLogger.create(this, EventLogger.EventName.QUIZ_RED_ALERT_NOTIFICATION_CLICKED).send();
                break;
            default:
                break;
        }
    }

    public void postTeamLeaderboard(Long masterId, Long userId, boolean fromNotification) {
        new Handler(Looper.getMainLooper()).post(() -> openTeamLeaderboard(masterId, userId, fromNotification));
    }

    /**
     * Sets, tints and selects the tab's icon. When asked, it also tags monitorTagView with the
     * same string as MONITOR_MODE.
     */
    public void updateTabIcon(int tabIndex, int imageResId, boolean shouldInstallMonitor) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            tab.setIcon(imageResId);
            Drawable icon = tab.getIcon();
            icon.setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
            tab.select();
        }

        if (shouldInstallMonitor) {
            monitorTagView.setTag("MONITOR_FRAGMENT");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9001) {
            if (resultCode == Activity.RESULT_CANCELED) {
                AppUtils.showLongToast(this, getString(R.string.inapp_update_cancel));
            }

            if (resultCode == Activity.RESULT_OK) {
                AppUtils.showLongToast(this, getString(R.string.inapp_update_ok));
            }

            if (resultCode == 1) {
                AppUtils.showLongToast(this, getString(R.string.inapp_update_error));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserLandBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupViews();
        // A launch with isFrom "subscription" opens SubscriptionActivity over the account tab.
        if (getIntent() != null && getIntent().getStringExtra("isFrom") != null && getIntent().getStringExtra("isFrom").equals("subscription")) {
            openSubscription(getIntent().getStringExtra("subscriptionId"));
        }

        PrefsStore.putInt("HOME_PAGE_LAND_COUNT", 0);
        backPressCallback = new BackCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back pops the fragment back stack when it has entries. Otherwise
                // moveTaskToBack(true) sends the task to the background instead of finishing this
                // activity.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    moveTaskToBack(true);
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingNotificationId != null) {
            getBaseApplication().getStorageHelper().cancel(pendingNotificationId);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * For unviewed notifications the red dot is shown, unless the selected tab position is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirebaseNotificationReceivedEvent(NotificationStatusEvent event) {
        if (!event.isViewed()) {
            if (tabLayout.getSelectedTabPosition() != 1) {
                notificationDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileViewEvent(LibraryFileViewEvent event) {
        throw null;
    }

    /**
     * Reapplies the window's secure flag and the org logo or initials after the organization
     * settings change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgSettingsUpdated(OrganizationUpdatedEvent event) {
        OrgUtils.applySecureFlag(this, getWindow());
        AppUtils.loadOrgLogoOrInitials(this, orgLogo, orgNameText, false);
    }

    /**
     * Checks for an app update on each resume with request code 9001. The logo is aligned to the
     * end edge for right-to-left languages.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.checkForAppUpdate(this, 9001);
        if (AppUtils.isRtlLanguage()) {
            orgLogo.setScaleType(ImageView.ScaleType.FIT_END);
        } else {
            orgLogo.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    /**
     * Treats the holder's value as an Assessment and opens its library files screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowingLibraryFiles(ValueHolder holder) {
        Assessment assessment = holder.getValue();
        Intent intent = new Intent(this, AssetsListActivity.class);
        intent.putExtra("ASSESSMENT", assessment.getId());
        startActivity(intent);
    }

    /**
     * The isRegistered check prevents a second registration when the activity is started again,
     * since unregistering only happens in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Indexes with no tab are ignored. A forward navigation marks the tab selected without running
     * its handler and opens MyLearningActivity at its tab 1. One second later it selects the
     * account tab underneath. Otherwise the tab is simply selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLandTabSelectedEvent(UserLandTabSelectedEvent event) {
        if (tabLayout.getTabAt(event.getTabIndex()) != null) {
            if (event.isForwardNavigation()) {
                resetTabSelection(event.getTabIndex());
                (new Handler()).postDelayed(this::openMyAccountTab, 1000L);
                Intent intent = new Intent(this, MyLearningActivity.class);
                intent.putExtra("tabId", 1);
                startActivity(intent);
            } else {
                tabLayout.getTabAt(event.getTabIndex()).select();
            }
        }
    }

    /**
     * Redraws the header avatar or initials after the language change event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdatedEvent(LanguageChangedEvent event) {
        setUserAvatar();
    }

    public void setPendingNotificationId(String id) {
        pendingNotificationId = id;
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTabBackground(int colorRes) {
        backgroundView.setBackgroundColor(getResources().getColor(colorRes, null));
    }

    /**
     * Opens the first stored current poll when there is one. Only with none stored does it fall
     * back to the network through loadPendingInsight.
     */
    public void loadPendingFeed() {
        List items = fetchPendingItems();
        if (!items.isEmpty()) {
            openPollOrSurvey((Poll) items.get(0));
        } else {
            loadPendingInsight();
        }
    }

    /**
     * Shows the progress bar with the screen kept on. A logged-in session first calls the logout
     * endpoint. On success or failure alike, it then logs the local session out and hides the bar
     * on the UI thread. Otherwise that local step runs straight away.
     */
    public void loadUserUpdates() {
        showProgressAndKeepScreenOn(progressBar);
        if (syncManager.isLoggedIn()) {
            ApiResultCallback callback = new ApiResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleSyncSuccess((ApiResponse) result);
                }

                @Override
                public void onFailure(Integer code, String message) {
                    forwardSyncUi(UserLandActivity.this, getSyncWorker(UserLandActivity.this), getProgressBar(UserLandActivity.this));
                }

                public void handleSyncSuccess(ApiResponse response) {
                    forwardSyncUi(UserLandActivity.this, getSyncWorker(UserLandActivity.this), getProgressBar(UserLandActivity.this));
                }
            };
            accountApi.logout(callback);
        } else {
            runSyncWithProgress(syncManager, progressBar);
        }
    }

    /**
     * Holds the unselected icon list and the selected-icon list. Selection resumes profile and
     * org-setting sync and runs handleTabSelect. Unselection records the position and restores the
     * plain icon. Reselection, selection, and unselection of positions other than 5 may show the
     * API deprecation popup.
     */
    class TabChangeListener implements TabLayout.OnTabSelectedListener {
        final List icons;
        final List selectedIcons;

        TabChangeListener(List icons, List selectedIcons) {
            this.icons = icons;
            this.selectedIcons = selectedIcons;
        }

        private void showApiDeprecationPopup() {
            // Shown on each of those events while the "should_show_api_deprecation_popup"
            // preference is true.
            if (PrefsStore.getBoolean("should_show_api_deprecation_popup", false)) {
                DialogHelper.showUpdatePopup(
                        UserLandActivity.this,
                        getDeprecationHelper(UserLandActivity.this).getDeprecationMessage(UserLandActivity.this)
                );
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the notification tab again marks every notification viewed.
            if (tab.getPosition() == 5) {
                getBadgeHelper(UserLandActivity.this).markAllNotificationsViewed();
            }
            showApiDeprecationPopup();
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            getBaseApplication().resumeProfileSync();
            getBaseApplication().resumeOrgSettingSync();
            int selectedIndex = tab.getPosition();
            forwardTabSelect(UserLandActivity.this, selectedIndex, selectedIcons, tab);
            showApiDeprecationPopup();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Recorded first so refreshHomeTab can return here. Position 5 has no tab icon, so the
            // header notification image is reset instead.
            setTabIndex(UserLandActivity.this, tab.getPosition());
            if (tab.getPosition() == 5) {
                getHomeIcon(UserLandActivity.this).setImageResource(
                        R.drawable.ic_notification
                );
            } else {
                // Other positions get their unselected icon, tinted blueWhale.
                tab.setIcon((Integer) icons.get(tab.getPosition()));
                int color = ContextCompat.getColor(UserLandActivity.this, R.color.blueWhale);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                showApiDeprecationPopup();
            }
        }
    }
}
