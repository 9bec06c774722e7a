/*
 * Robolectric tests that build the signed-in main activity and the screens it leads to, then check
 * what the views show and which activity each tap starts. Server replies and Firebase writes reach
 * the screens asynchronously, so most assertions sit inside the inherited waitFor loop rather than
 * running once. The static helpers find the fragment in the container, search a view tree for a
 * text, read the next started activity and build nested maps for database writes. Tests that move
 * the server's API sunset also clear the deprecation keys in PrefsStore before and after, in a
 * finally block, because those keys outlive a single test.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.model.Notification;
import app.model.SessionManager2;
import app.model.User;
import app.prefs.PrefsStore;
import app.repository.FirebaseNotificationRepository;
import app.ui.HomeFragment;
import app.ui.MyAccountFragment;
import app.ui.NotificationsFragment;
import app.util3.AppHelper;
import app.util3.OrgUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivity;
import in.galrelix.rapl.activities.feedback.FeedbackActivity;
import in.galrelix.rapl.activities.feedback.FeedbackDetailsActivity;
import in.galrelix.rapl.activities.issue.IssueCategoryActivity;
import in.galrelix.rapl.activities.library.AssetDetailActivity;
import in.galrelix.rapl.activities.profile.ProfileActivity;
import in.galrelix.rapl.helpers.OkHttpGlideModule;
import in.galrelix.rapl.workers.GetUserCreditsWorker;
import in.galrelix.rapl.workers.GetUserProfileWorker;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen after sign-in: its bottom tabs, the home feed, the notifications and account
 * tabs drawn from the stand-in server, and the network, update and support screens around them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLandActivityTest extends SignedInTest {

    /**
     * Returns the fragment currently placed in R.id.container, or null before any is added;
     * instanceof checks on null are false, so a waitFor on it keeps polling until a fragment
     * arrives.
     */
    private static Fragment shown(UserLandActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Whether a TextView with this id under the root shows this text. */
    private static boolean shows(View root, int id, String text) {
        // Matches this node only when the id, the TextView type and the text all agree;
        // contentEquals compares the CharSequence content, so styled or spanned text still matches
        // a plain String.
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        // Depth-first search through every child, stopping at the first match; a leaf that does
        // not match, or an empty group, yields false. Two rows with the same id but different
        // titles are told apart by the text argument.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), id, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The class name of the next activity the given one started, or null. */
    private static String next(Activity activity) {
        // Robolectric removes each intent from the shadow's queue as it is returned, so a second
        // call gives the following start; tests clear the queue before a click so the result
        // belongs to that click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Forgets what earlier server replies said about the end of the API version (kept across tests). */
    private static void forgetApiDeprecation() {
        // Removing the keys, rather than writing defaults, makes reads such as getBoolean(key,
        // false) fall back to their default value, as on a first run.
        for (String key : new String[] {"api_deprecated", "api_deprecation_date_utc", "api_deprecation_version",
                "should_show_api_deprecation_popup", "update_popup_last_shown_date_utc"}) {
            PrefsStore.remove(key);
        }
    }

    /**
     * Keys sit at even positions and values at odd ones, so map("a", 1, "b", 2) gives {a=1, b=2}
     * and map() gives an empty map; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void opensHomeFeedAndSwitchesTabs() {
        // Cleared first so a popup flag or last-shown date stored by an earlier test cannot hold
        // back this test's popup.
        forgetApiDeprecation();
        // Twenty days ahead keeps the sunset in the future, which leads to the dismissible popup;
        // the force-update test uses a past date instead.
        server.setSunset(ZonedDateTime.now().plusDays(20));
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            // The home feed lists the org's open assignment once the content sync has stored it,
            // path 901 with its current item (topic 301), and the open poll 701 and survey 702.
            View root = activity.findViewById(R.id.container);
            waitFor(() -> shows(root, R.id.assignment_title, "Record your pitch"));
            waitFor(() -> shows(root, R.id.poll_item_count, "2"));
            waitFor(() -> shows(root, R.id.path_title, "Seller onboarding"));
            assertTrue(shown(activity) instanceof HomeFragment);
            // Drops the starts queued during setup, so next() reports only what the view_all click
            // opens.
            shadowOf(activity).clearNextStartedActivities();
            activity.findViewById(R.id.view_all).performClick();
            assertEquals(LearningPathActivity.class.getName(), next(activity));

            TabLayout tabs = activity.findViewById(R.id.tabs);
            // Six tabs are expected; index 4 is the account tab, as the account test also relies
            // on.
            assertEquals(6, tabs.getTabCount());
            assertEquals("Home", tabs.getTabAt(0).getText());
            tabs.getTabAt(4).select();
            waitFor(() -> shown(activity) instanceof MyAccountFragment);
            // The server announced the end of this API version in 20 days: switching tabs shows
            // the update popup once.
            assertFalse(PrefsStore.getBoolean("should_show_api_deprecation_popup", false));
            // getLatestDialog returns the most recently shown dialog, which here is the update
            // popup raised by the tab switch.
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            assertTrue(((TextView) popup.findViewById(R.id.popup_subtitle)).getText().toString().contains("days"));
        } finally {
            // Reset in finally so a failed assertion still leaves later tests with no sunset and
            // no stored deprecation state.
            server.setSunset(null);
            forgetApiDeprecation();
        }
    }

    @Test
    public void homeFollowsAMasteredQuizAndOpensThePathsFile() throws Exception {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            View root = activity.findViewById(R.id.container);
            // Waiting for the 0-of-3 baseline first proves that the later 1-of-3 comes from the
            // quiz answered here and not from data already loaded.
            waitFor(() -> shows(root, R.id.path_completed_status, "0 of 3 completed"));
            // Both questions of "Product Basics" answered right, then the mastered dialog's back.
            Intent result = QuizActivityTest.answer(QuizActivityTest.next(QuizActivityTest.answerFirstQuestion()),
                    "How long is the free trial?", "14 days");
            // The result intent built by QuizActivityTest's helpers is fed straight to
            // SubmitQuizActivity, as the quiz screen would pass it.
            try (ActivityController<SubmitQuizActivity> submit =
                         Robolectric.buildActivity(SubmitQuizActivity.class, result).setup()) {
                Texts.await(submit.get(), "Correct");
                submit.get().findViewById(R.id.next_question).performClick();
                // The mastered dialog's back button ends the quiz flow; the feed refetch is then
                // checked on the still-open main activity.
                ShadowDialog.getLatestDialog().findViewById(R.id.back_to_topics).performClick();
            }
            // The home feed is fetched again: the path's current item is now its file.
            waitFor(() -> shows(root, R.id.path_completed_status, "1 of 3 completed"));
            waitFor(() -> shows(root, R.id.vault_title, "Pricing guide"));
            shadowOf(activity).clearNextStartedActivities();
            // Texts.tap finds the view by its visible text, so it reaches the file row without
            // knowing its id.
            Texts.tap(activity, "Pricing guide");
            assertEquals(AssetDetailActivity.class.getName(), next(activity));
        }
    }

    @Test
    public void homePathCardShowsItsArrowThatOpensThePath() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            View paths = activity.findViewById(R.id.path_list_view);
            // Scoped to path_list_view, so the arrow found below belongs to the path card and not
            // to another list that reuses the id.
            waitFor(() -> shows(paths, R.id.path_title, "Seller onboarding"));
            ImageView arrow = paths.findViewById(R.id.viewPath);
            // A null drawable would mean the arrow is laid out but shows nothing.
            assertNotNull(arrow.getDrawable());
            shadowOf(activity).clearNextStartedActivities();
            arrow.performClick();
            assertEquals(LearningPathDetailsActivity.class.getName(), next(activity));
        }
    }

    @Test
    public void homeFollowsAViewedFile() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = controller.get().findViewById(R.id.container);
            waitFor(() -> shows(root, R.id.path_completed_status, "0 of 3 completed"));
            // Opens the asset directly by id, as a tap elsewhere in the app would, while the main
            // activity stays alive to observe the refetch.
            Intent intent = new Intent(controller.get(), AssetDetailActivity.class).putExtra("asset_id", 811L);
            try (ActivityController<AssetDetailActivity> detail =
                         Robolectric.buildActivity(AssetDetailActivity.class, intent).setup()) {
                // Opened once the screen holds the asset as the server sent it, as a person opens it.
                waitForCalls();
                // pdf_open is looked up inside the thumbnail view, so the tap hits the thumbnail's
                // own open control.
                detail.get().findViewById(R.id.pdf_thumbnail_view).findViewById(R.id.pdf_open).performClick();
            }
            // The path's file "Pricing guide" is viewed: the home feed is fetched again.
            waitFor(() -> shows(root, R.id.path_completed_status, "1 of 3 completed"));
        }
    }

    @Test
    public void homeBarShowsTheBellThatOpensTheNotifications() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            ImageView bell = activity.findViewById(R.id.img_go_to_notification);
            assertNotNull(bell.getDrawable());
            ((View) bell.getParent()).performClick();
            waitFor(() -> shown(activity) instanceof NotificationsFragment);
        }
    }

    @Test
    public void unviewedNotificationShowsTheRedDot() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View dot = controller.get().findViewById(R.id.img_notification_red_dot);
            // A single notification with is_viewed false is written under the same path the app
            // listens on; the empty payload map comes from map() with no arguments.
            FirebaseDatabase.getInstance().getReference("notifications/101/dot").setValue(map(
                    "sort_id", -3000L, "scenario", "NEW_FILE", "actionable", true, "payload", map(),
                    "created_at", "2026-12-15T10:00:00.000Z", "status", map("is_read", false, "is_viewed", false),
                    "translations", map("EN", map("title", "New file", "body", "Read it", "default", true))));
            // The dot's visibility changes asynchronously once the listener stores the unviewed
            // notification.
            waitFor(() -> dot.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void workersRefreshProfileAndCredits() {
        // Robolectric's application info names no process, so WorkManager is told the default one;
        // else it takes this for a secondary process and runs no work.
        WorkManagerImpl.setDelegate(null);
        // WorkManager.initialize throws IllegalStateException when an instance already exists, so
        // the delegate and the static default instance are both cleared through reflection first.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        SessionManager2 session = ((BaseApplication) app).getUserSession();
        // The stored profile is made stale, with another first name and 0 points, so the wait
        // below can pass only after both workers have written fresh values.
        User stale = session.getUserProfile();
        stale.setFirstName("Old");
        stale.setPoints(0L);
        session.setUserProfile(stale);
        // Enqueued the way UserLandActivity and the account tab do it.
        AppHelper.scheduleWorkers(app, Arrays.asList(GetUserProfileWorker.class, GetUserCreditsWorker.class));
        // Both fields are checked together because the profile and the credits come from separate
        // workers that may finish in either order.
        waitFor(() -> "Asha".equals(session.getUserProfile().getFirstName())
                && session.getUserProfile().getPoints() == 120L);
    }

    @Test
    public void orgSettingsAreFetchedAgainWhenTheServerStampsThem() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // As OrganizationActivity does once the org is chosen.
        app.subscribeToOrgSavepoints();
        try (ActivityController<SupportActivity> support =
                     Robolectric.buildActivity(SupportActivity.class).setup()) {
            // The server stamps savepoints/orgs/<org id>/setting whenever the org's settings change.
            DatabaseReference stamp = FirebaseDatabase.getInstance().getReference("savepoints/orgs/1/setting");
            // Each write carries nanoTime, so neither value matches one left from an earlier run;
            // the second write is the change the app must react to with a refetch and a toast.
            stamp.setValue("first-" + System.nanoTime());
            stamp.setValue("changed-" + System.nanoTime());
            waitFor(() -> "Settings updated".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // The org's name is read back from OrgUtils after the toast, showing that the
            // refetched settings were stored.
            assertEquals("Acme Learning", OrgUtils.getOrg().getName());
        }
    }

    @Test
    public void notificationsPageByGrowingCountAndOpenTarget() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            // 40 push messages reach the app's listener; the first one is a feedback reply.
            for (int i = 1; i <= 40; i++) {
                // sort_id runs from -3040 for home-1 to -3001 for home-40, so the feedback reply,
                // the only one carrying a payload with feedback_id 981, has the lowest value.
                FirebaseDatabase.getInstance().getReference("notifications/101/home-" + i).setValue(map(
                        "sort_id", (long) (-3041 + i),
                        "scenario", i == 1 ? "FEEDBACK_SUBMITTED" : "NEW_FILE",
                        "actionable", true,
                        "payload", i == 1 ? map("feedback_id", 981L) : map(),
                        "created_at", "2026-12-14T10:00:00.000Z",
                        "status", map("is_read", false, "is_viewed", false),
                        "translations", map("EN", map("title", "Note " + i, "body", "Body " + i, "default", true))));
            }
            FirebaseNotificationRepository repository = FirebaseNotificationRepository.getInstance();
            // The limit of 100 is above 40, so the size counts every stored notification rather
            // than one page.
            waitFor(() -> repository.getNotifications(100).size() == 40);
            int stored = 40;

            activity.findViewById(R.id.go_to_notification_img_container).performClick();
            waitFor(() -> shown(activity) instanceof NotificationsFragment);
            RecyclerView list = activity.findViewById(R.id.notification_holder);
            // The list shows whole pages of 15, as many as the rows on screen call for.
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            int shownFirst = list.getAdapter().getItemCount();
            // With 40 stored and pages of 15, the first load must be 15 or 30: fewer than 40 and a
            // multiple of 15.
            assertTrue(shownFirst < stored && shownFirst % 15 == 0);
            // Opening the tab reports every notification seen and keeps them stored.
            assertTrue(repository.getUnviewedNotifications().isEmpty());
            assertEquals(stored, repository.getNotifications(100).size());

            // Scrolling to the end asks the store for 15 more.
            list.scrollToPosition(shownFirst - 1);
            // The expected count is capped at what is stored: 15 grows to 30, while 30 grows to
            // min(40, 45) = 40.
            waitFor(() -> list.getAdapter().getItemCount() == Math.min(stored, shownFirst + 15));

            // Scrolling back and idling the looper lays out row 0;
            // findViewHolderForAdapterPosition returns null for a row that is not bound.
            list.scrollToPosition(0);
            ShadowLooper.idleMainLooper();
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_view).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(FeedbackDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(981L, opened.getLongExtra("feedbackId", 0L));
            // This relies on the one-item query returning home-1, the entry with the lowest
            // sort_id, which the tap has just marked read.
            assertTrue(((Notification) repository.getNotifications(1).get(0)).isRead());

            // Removed on the server, the notification leaves the store and the list.
            FirebaseDatabase.getInstance().getReference("notifications/101/home-1").removeValue();
            // Removing the entry on the server must shrink the store from 40 to 39 and drop its
            // row, while the next row stays.
            waitFor(() -> repository.getNotifications(100).size() == stored - 1);
            assertFalse(shows(list, R.id.notification_title, "Note 1"));
            assertTrue(shows(list, R.id.notification_title, "Note 2"));
        }
    }

    @Test
    public void accountGridOpensEachScreenAndSignOutReturnsToStart() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(4).select();
            waitFor(() -> shown(activity) instanceof MyAccountFragment);
            // Asha has no avatar: the header shows her initials.
            TextView initials = activity.findViewById(R.id.my_acc_initials_tv);
            assertEquals(View.VISIBLE, initials.getVisibility());
            // The avatar-less header shows the first letters of the user's first and last names.
            assertEquals("AR", initials.getText().toString());
            shadowOf(activity).clearNextStartedActivities();
            RecyclerView grid = activity.findViewById(R.id.my_account_recyclerview);
            // The grid shows 4 items collapsed and 7 after expanding; it is looked up again after
            // the click because the expanded grid may be a different view.
            assertEquals(4, grid.getAdapter().getItemCount());
            activity.findViewById(R.id.expand_collapse_btn).performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView expanded = activity.findViewById(R.id.my_account_recyclerview);
            assertEquals(7, expanded.getAdapter().getItemCount());

            // The order must match the grid positions, because item i is expected to open
            // screens[i].
            Class<?>[] screens = {ProfileActivity.class, LearningsActivity.class, MyBadgesActivity.class,
                    CertificateActivity.class, SubscriptionActivity.class, FeedbackActivity.class,
                    VacationsActivity.class};
            for (int i = 0; i < screens.length; i++) {
                // Scrolling and idling bind the row before it is clicked; later rows may be off
                // screen until then.
                expanded.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                expanded.findViewHolderForAdapterPosition(i).itemView.performClick();
                assertEquals(screens[i].getName(), next(activity));
                // Back from that screen: the account tab takes the next selection.
                controller.pause().resume();
            }
            int[] cards = {R.id.report_issue, R.id.about_rapl_card, R.id.my_account_notification};
            Class<?>[] cardScreens = {IssueCategoryActivity.class, SupportActivity.class,
                    PushNotificationTroubleshooterActivity.class};
            // Each card is matched to the class at the same index in cardScreens.
            for (int i = 0; i < cards.length; i++) {
                activity.findViewById(cards[i]).performClick();
                assertEquals(cardScreens[i].getName(), next(activity));
                // Back from that screen, past the half second in which the cards take no tap.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            }

            // Sign-out asks first; confirming ends the session and returns to the start.
            activity.findViewById(R.id.logout_card).performClick();
            // The first tap only opens a confirmation dialog; sign-out happens on its ok button.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            SessionManager2 session = ((BaseApplication) RuntimeEnvironment.getApplication()).getUserSession();
            // Sign-out completes asynchronously, so both the cleared session and the finishing
            // activity are polled together.
            waitFor(() -> !session.isLoggedIn() && activity.isFinishing());
            assertEquals(OrganizationActivity.class.getName(), next(activity));
            // Empty user and topic tables show that sign-out also wipes the local database, not
            // just the session.
            assertEquals(0, BaseApplication.getDaoSession().getUserDao().count());
            assertEquals(0, BaseApplication.getDaoSession().getTopicDao().count());
        }
    }

    @Test
    public void forceUpdateOpensStoreAndSupportShowsUpdateHint() {
        // The server says the API version of this build went away yesterday: its next reply opens
        // the update prompt, whose button opens the app's store page.
        forgetApiDeprecation();
        // A date already past leads to the forced update screen rather than the dismissible popup.
        server.setSunset(ZonedDateTime.now().minusDays(1));
        Application app = RuntimeEnvironment.getApplication();
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            List<Intent> started = new ArrayList<>();
            // Starts from the application context are queued on the application's shadow, not the
            // activity's, so each poll drains that queue into the list until the update screen
            // appears.
            waitFor(() -> {
                for (Intent next = shadowOf(app).getNextStartedActivity(); next != null;
                        next = shadowOf(app).getNextStartedActivity()) {
                    started.add(next);
                }
                return started.stream().anyMatch(intent -> ForceUpdateActivity.class.getName()
                        .equals(intent.getComponent().getClassName()));
            });
            // Every reply starts it again, from the app's context: the device keeps a single one.
            Intent update = started.stream().filter(intent -> ForceUpdateActivity.class.getName()
                    .equals(intent.getComponent().getClassName())).findFirst().get();
            // The manifest's singleTask launch mode is what keeps repeated starts from stacking
            // copies of the update screen.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                    app.getPackageManager().resolveActivity(update, 0).activityInfo.launchMode);
        } finally {
            server.setSunset(null);
            forgetApiDeprecation();
        }
        // Built on its own, after the sunset is reset, to check only the button's store intent.
        try (ActivityController<ForceUpdateActivity> update =
                     Robolectric.buildActivity(ForceUpdateActivity.class).setup()) {
            update.get().findViewById(R.id.ok).performClick();
            Intent store = shadowOf(update.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=in.galrelix.rapl", store.getDataString());
        }

        // The support screen shows the version and, with a newer one announced, the update hint.
        System.setProperty("remoteconfig.android_latest_version", "6484");
        try (ActivityController<SupportActivity> support =
                     Robolectric.buildActivity(SupportActivity.class).setup()) {
            SupportActivity screen = support.get();
            // Idling lets the screen's posted work fill in the version and update texts before
            // they are read.
            ShadowLooper.idleMainLooper();
            assertTrue(((TextView) screen.findViewById(R.id.version_wrapper)).getText().toString()
                    .startsWith("Version 8.23.4"));
            assertEquals(screen.getString(R.string.new_update_tip),
                    ((TextView) screen.findViewById(R.id.update)).getText().toString());
            screen.findViewById(R.id.version_layout).performClick();
            assertEquals("market://details?id=in.galrelix.rapl",
                    shadowOf(screen).getNextStartedActivity().getDataString());
            screen.findViewById(R.id.privacy_policy_layout).performClick();
            assertEquals("https://app.example/privacy-policy",
                    shadowOf(screen).getNextStartedActivity().getDataString());
        } finally {
            System.clearProperty("remoteconfig.android_latest_version");
        }
    }

    @Test
    public void networkBannerShowsOnLossAndLeavesOnReturn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try (ActivityController<SupportActivity> support =
                     Robolectric.buildActivity(SupportActivity.class).setup()) {
            // The network goes: the app's network callback finds no internet and the screen in
            // front, which has no banner view of its own, opens the status banner.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
            // Robolectric does not dispatch network changes on its own, so every registered
            // callback is called by hand.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onLost(cm.getActiveNetwork());
            }
            ShadowLooper.idleMainLooper();
            Intent banner = shadowOf(support.get()).getNextStartedActivity();
            assertNotNull(banner);
            assertEquals(NetworkStatusActivity.class.getName(), banner.getComponent().getClassName());
            // Pausing the support screen puts the status banner in front, as the system would
            // after starting it.
            support.pause();
            try (ActivityController<NetworkStatusActivity> status =
                         Robolectric.buildActivity(NetworkStatusActivity.class, banner).setup()) {
                assertEquals("You are offline",
                        ((TextView) status.get().findViewById(R.id.status_message)).getText().toString());
                // The network comes back: the banner slides away and closes.
                online();
                for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                    callback.onAvailable(cm.getActiveNetwork());
                }
                // 400 ms of looper time lets the slide-away animation run out before the activity
                // is expected to finish.
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
                assertTrue(status.get().isFinishing());
            }
        }
        // NoActionActivity closes as soon as it opens.
        try (ActivityController<NoActionActivity> none =
                     Robolectric.buildActivity(NoActionActivity.class).setup()) {
            assertTrue(none.get().isFinishing());
        }
    }

    /** The signed-in user's token goes with an image on the organization's server, not with an avatar link elsewhere. */
    @Test
    public void imageTokenOnlyForTheOrganizationServer() {
        Context app = RuntimeEnvironment.getApplication();
        // The server's base URL, with its {domain} placeholder filled in, counts as the
        // organization's server, so its image requests carry an Authorization header; any other
        // host gets none.
        assertNotNull(OkHttpGlideModule.buildGlideUrl(app, server.baseUrl().replace("{domain}", "acme") + "files/7.png").getHeaders().get("Authorization"));
        assertNull(OkHttpGlideModule.buildGlideUrl(app, "https://avatars.example.net/asha.png").getHeaders().get("Authorization"));
    }
}
