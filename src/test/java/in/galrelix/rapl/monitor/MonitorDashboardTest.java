/*
 * Robolectric tests that drive a manager's monitor screens: the home screen's monitor section,
 * activation and usage lists by group and by role, the leaderboards, and the module's install
 * messages. Before each test, signInManager replaces the session profile with the one returned by
 * a password sign-in, so every screen asks the monitor API as that manager. A test builds each
 * activity inside try-with-resources and takes the Intent a click started through shadowOf. It
 * then builds the next screen from that Intent, so navigation is checked one hop at a time. A
 * larger seed is built once for the whole class and handed to a rule keyed by "PageOnScroll".
 */
package in.galrelix.rapl.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AccountApi;
import app.engagement.UsageStatsUser;
import app.engagement.UserEngagement;
import app.model.User;
import app.stats.StatsRepository;
import app.util3.ResponseParser;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.VacationsActivity;
import in.galrelix.rapl.monitor.activities.ActivationInActivity;
import in.galrelix.rapl.monitor.activities.ActivationUnderActivity;
import in.galrelix.rapl.monitor.activities.LeaderboardListActivity;
import in.galrelix.rapl.monitor.activities.MasterLeaderboardListActivity;
import in.galrelix.rapl.monitor.activities.MonitorTeamLeaderboardUserActivity;
import in.galrelix.rapl.monitor.activities.RoleListActivity;
import in.galrelix.rapl.monitor.activities.RoleUserListActivity;
import in.galrelix.rapl.monitor.activities.UsageInActivity;
import in.galrelix.rapl.monitor.activities.UsageUnderActivity;

import java.io.File;
import java.util.List;

import network.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The monitor module of a manager: install, then the dashboard from the monitor API. */
@RunWith(RobolectricTestRunner.class)
public class MonitorDashboardTest extends SignedInTest {

    /** The seed plus 18 learners in Sales North, so that its 21 users run past a page of 20. */
    private static File pagingSeed;

    /**
     * JUnit runs this before it creates any test instance, so pagingSeed is already set when the
     * rule field at 86 reads it in its initializer.
     */
    @BeforeClass
    public static void seedWithLearners() throws Exception {
        JSONObject seed = seed();
        JSONArray users = seed.getJSONArray("users");
        // Each pass appends one learner. For i = 1 the user_id is 1101 and the name is "Learner
        // 1", and i = 18 gives 1118, so the ids stay clear of one another.
        for (int i = 1; i <= 18; i++) {
            // The template is re-parsed from users[0] each time, so each learner is a separate
            // object. Because learners are appended at the end, index 0 stays the unchanged
            // original, and every other field is copied from it. The mobile number is set to JSON
            // null rather than copied.
            users.put(new JSONObject(users.getJSONObject(0).toString()).put("user_id", 1100 + i)
                    .put("first_name", "Learner " + i).put("email", "learner" + i + "@acme.example").put("mobile_number", JSONObject.NULL));
        }
        // The seed is written to a file because the rule below takes a File, not a JSONObject.
        pagingSeed = seedFile(seed);
    }

    /**
     * The initializer runs per test instance, reading the static file prepared by
     * seedWithLearners.
     */
    @Rule
    public final TestRule seedForPaging = seedFor("PageOnScroll", pagingSeed);

    /** Signs in the manager vikram@acme.example the way SignInActivity does, in place of Asha. */
    @Before
    public void signInManager() throws Exception {
        // The cast is needed because getUserSession is reached through BaseApplication, not the
        // plain Application.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The lambda receives the callback cb that call supplies, and call hands back the
        // ApiResponse that the sign-in produced.
        ApiResponse reply = call(cb -> new AccountApi(app).signInPassword(new JSONObject().put("domain", "acme")
                .put("type", "EMAIL").put("principal", "vikram@acme.example").put("password", "manage123"), cb));
        // Storing the parsed profile in the session is what makes the later screens query as this
        // manager.
        app.getUserSession().setUserProfile(User.fromJson(ResponseParser.parseResponse(reply)));
    }

    @Test
    public void moduleInstallsThenDashboardLeadsToGroupsAndAGroupsUsers() throws Exception {
        // The Intent is declared outside the try so it outlives the closed home controller.
        Intent groups;
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            // Five users under the manager's groups: four activated, Arjun invited.
            Texts.await(activity, "4 users");
            // 80% is 4 activated out of the 5 users: 4 / 5 = 0.8.
            Texts.assertShows(activity, "80%");
            // The usage section shows the same counts; the activation answer may still be on its way.
            waitForCalls();
            // The click only queues the next Intent, and getNextStartedActivity below removes it
            // from that queue.
            activity.findViewById(R.id.btn_activation_by_group).performClick();
            groups = shadowOf(activity).getNextStartedActivity();
        }
        // Checking the target class first gives a clear failure if the button opened a different
        // screen.
        assertEquals(ActivationUnderActivity.class.getName(), groups.getComponent().getClassName());
        try (ActivityController<ActivationUnderActivity> controller =
                     Robolectric.buildActivity(ActivationUnderActivity.class, groups).setup()) {
            Texts.await(controller.get(), "Sales");
        }
        // Sales lists its own users, not those of Sales North (Asha).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationInActivity.class)
                .putExtra("groupId", 11L).putExtra("groupName", "Sales");
        // This group's users are opened straight from a built Intent; the id and name extras must
        // match what the screen reads.
        try (ActivityController<ActivationInActivity> controller =
                     Robolectric.buildActivity(ActivationInActivity.class, intent).setup()) {
            Texts.await(controller.get(), "Priya");
            // Remaining replies are let finish first; without this, the absence check could pass
            // before a late reply adds rows.
            waitForCalls();
            assertFalse(Texts.shows(controller.get(), "Asha"));
        }
    }

    @Test
    public void activationByRoleListsTheRolesUnderTheManager() throws Exception {
        try (ActivityController<RoleListActivity> controller =
                     Robolectric.buildActivity(RoleListActivity.class).setup()) {
            // The role list is checked only for the role name the seed gives.
            Texts.await(controller.get(), "LEARNER");
        }
    }

    @Test
    public void individualMasterLeaderboardsAreListed() throws Exception {
        try (ActivityController<MasterLeaderboardListActivity> controller =
                     Robolectric.buildActivity(MasterLeaderboardListActivity.class).setup()) {
            // Only the list's title is checked, once the reply arrives.
            Texts.await(controller.get(), "Top learners");
        }
    }

    @Test
    public void usageByGroupAndAGroupsUsers() throws Exception {
        Intent groups;
        // Same path as the activation test, but through the usage button.
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            Texts.await(controller.get(), "4 users");
            controller.get().findViewById(R.id.btn_usage_by_group).performClick();
            groups = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(UsageUnderActivity.class.getName(), groups.getComponent().getClassName());
        try (ActivityController<UsageUnderActivity> controller =
                     Robolectric.buildActivity(UsageUnderActivity.class, groups).setup()) {
            Texts.await(controller.get(), "Sales");
        }
        // Group id 13 is the Sales North group, whose own users include the one awaited below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsageInActivity.class)
                .putExtra("groupId", 13L).putExtra("groupName", "Sales North");
        try (ActivityController<UsageInActivity> controller =
                     Robolectric.buildActivity(UsageInActivity.class, intent).setup()) {
            Texts.await(controller.get(), "Asha");
        }
    }

    @Test
    public void roleUsersAreFilteredAndSearched() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleUserListActivity.class)
                .putExtra("roleListType", "ACTIVATION_ALL_USERS");
        try (ActivityController<RoleUserListActivity> controller =
                     Robolectric.buildActivity(RoleUserListActivity.class, intent).setup()) {
            // The filter is set by calling onItemSelected with the string resource, the same text
            // the selector passes.
            RoleUserListActivity activity = controller.get();
            Texts.await(activity, "Asha");
            // Asha is activated: the not-activated filter leaves the invited Arjun.
            activity.onItemSelected(activity.getString(R.string.not_activated));
            Texts.await(activity, "Arjun");
            assertFalse(Texts.shows(activity, "Asha"));
            // The search view sits in the toolbar's menu, so it is reached through the menu item's
            // action view.
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
            // Passing true submits the query instead of only typing it.
            search.setQuery("Zed", true);
            // The expected text fills the query into the resource's format string, so it follows
            // any change to that string.
            Texts.await(activity, String.format(activity.getString(R.string.monitor_no_search_results), "Zed"));
        }
    }

    /** Asserts that the screen lists Asha first, and Zoya once the sort sheet's "Questions attempted" is tapped. */
    private static void assertUsingUsersFirstOnTheSort(Class<? extends Activity> type, Intent intent, int list) {
        // The screen is set up from the given Intent, so each caller picks its own offline list
        // through the extras.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup()) {
            RecyclerView users = controller.get().findViewById(list);
            // Before any sort the first row is the not-using user, the first one stored.
            assertTrue(Texts.of(Texts.row(users, 0)).contains("Asha"));
            // Row 1 of the sort sheet is the "Questions attempted" option.
            Texts.row(controller.get().findViewById(R.id.sort_list_view), 1).performClick();
            // The message argument prints the row's text if the check fails.
            assertTrue(Texts.of(Texts.row(users, 0)).toString(), Texts.of(Texts.row(users, 0)).contains("Zoya"));
        }
    }

    /** Offline, from the stored users: the sort "Questions attempted" lists the users who use the app first. */
    @Test
    public void usageSortQuestionsAttemptedListsUsingUsersFirst() throws Exception {
        // Both stores are filled with the not-using user first and the using user second, so only
        // a sort can bring the using user to the top. Group 13 and bundle 7 match the extras
        // passed below.
        StatsRepository store = new StatsRepository();
        store.replaceUsageStatsUsers(List.of(new UsageStatsUser(null, 101L, 13L, "Asha", null, null, null, null, "NOT_USING", null, "", false),
                new UsageStatsUser(null, 105L, 13L, "Zoya", null, null, null, null, "USING", null, "", false)), true, 13L);
        store.replaceRoleUsageUsers(List.of(new UserEngagement(101L, 7L, "Asha", null, null, null, null, null, false, "NOT_USING", ""),
                new UserEngagement(105L, 7L, "Zoya", null, null, null, null, null, false, "USING", "")), true, 7L);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities on the active network make the screens see no usable connection, so
        // they read from the store instead of the API.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertUsingUsersFirstOnTheSort(UsageInActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsageInActivity.class)
                .putExtra("groupId", 13L).putExtra("groupName", "Sales North"), R.id.user_items_holder);
        assertUsingUsersFirstOnTheSort(RoleUserListActivity.class, new Intent(RuntimeEnvironment.getApplication(), RoleUserListActivity.class)
                .putExtra("bundleId", 7L).putExtra("roleListType", "USAGE_ROLE_USER"), R.id.users_list);
    }

    @Test
    public void teamLeaderboardLeadsToATeamsUsers() throws Exception {
        // Both Intents are kept across controllers, one per hop.
        Intent list;
        Intent team;
        try (ActivityController<MasterLeaderboardListActivity> controller = Robolectric.buildActivity(
                MasterLeaderboardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        MasterLeaderboardListActivity.class).putExtra("isTeamLeaderboard", true)).setup()) {
            Texts.await(controller.get(), "Top teams");
            Texts.tap(controller.get(), "Top teams");
            list = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(LeaderboardListActivity.class.getName(), list.getComponent().getClassName());
        try (ActivityController<LeaderboardListActivity> controller =
                     Robolectric.buildActivity(LeaderboardListActivity.class, list).setup()) {
            // The first leaderboard of the master is picked when its row is laid out.
            Texts.row(controller.get().findViewById(R.id.leaderboard_time_period_listing), 0);
            RecyclerView entries = controller.get().findViewById(R.id.leaderboard_listing);
            // The entries load after the pick, so the test polls until the adapter has rows before
            // reading row 0.
            Texts.until(() -> entries.getAdapter().getItemCount() > 0);
            View first = Texts.row(entries, 0);
            assertTrue(Texts.of(first).toString(), Texts.of(first).contains("Sales"));
            // Clicking the team row starts the screen of that team's users.
            first.performClick();
            team = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(MonitorTeamLeaderboardUserActivity.class.getName(), team.getComponent().getClassName());
        try (ActivityController<MonitorTeamLeaderboardUserActivity> controller =
                     Robolectric.buildActivity(MonitorTeamLeaderboardUserActivity.class, team).setup()) {
            Texts.await(controller.get(), "Asha");
        }
    }

    /** Collapsing the search of a group's usage list while online loads page 1 again, so that a scroll brings page 2. */
    @Test
    public void usageInAfterTheSearchCollapsesStillLoadsPageOnScroll() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsageInActivity.class)
                .putExtra("groupId", 13L).putExtra("groupName", "Sales North");
        try (ActivityController<UsageInActivity> controller =
                     Robolectric.buildActivity(UsageInActivity.class, intent).setup()) {
            RecyclerView users = controller.get().findViewById(R.id.user_items_holder);
            // 20 rows is one full page of the 21 seeded users, so a second page is still to come.
            waitFor(() -> users.getAdapter().getItemCount() == 20);
            waitForCalls();
            // The menu item is driven directly, expanding and then collapsing, as a user opening
            // and closing search would.
            MenuItem search = ((Toolbar) controller.get().findViewById(R.id.usage_in_toolbar)).getMenu().findItem(R.id.action_search);
            search.expandActionView();
            search.collapseActionView();
            // 21 is the total after page 2, the 20 of page 1 plus the one left.
            scrollToPage2(users, 21);
        }
    }

    /** The module installs while the manager is on another screen: "Monitor is ready to view" shows once. */
    @Test
    public void moduleReadyToastShowsOnceWhileOnAnotherScreen() throws Exception {
        // The lifecycle is stepped by hand, without setup, so the test controls when the home
        // screen goes to the background.
        try (ActivityController<UserLandActivity> home =
                     Robolectric.buildActivity(UserLandActivity.class).create().start().resume()) {
            home.pause().stop();
            // The toast count is taken before the other screen opens, so the check below counts
            // only new toasts.
            int shown = ShadowToast.shownToastCount();
            try (ActivityController<VacationsActivity> other = Robolectric.buildActivity(VacationsActivity.class).setup()) {
                // Idling the main looper runs the posted work that shows the toast.
                ShadowLooper.idleMainLooper();
                assertEquals("Monitor is ready to view", ShadowToast.getTextOfLatestToast());
                // Exactly one more toast proves the message was not shown twice.
                assertEquals(shown + 1, ShadowToast.shownToastCount());
            }
        }
    }

    /** The screen turns while the module installs: the dashboard then shows, without a crash. */
    @Test
    public void moduleInstallsAcrossATurnOfTheScreen() throws Exception {
        try (ActivityController<UserLandActivity> home =
                     Robolectric.buildActivity(UserLandActivity.class).create().start().resume()) {
            // recreate swaps in a new instance, so home.get() below returns the rebuilt activity.
            home.recreate();
            Texts.await(home.get(), "4 users");
        }
    }

    /** The install request fails, the module being unavailable: the failure shows with the retry, not the spinner. */
    @Test
    public void moduleInstallFailureShowsTheRetry() throws Exception {
        try (ActivityController<UserLandActivity> home =
                     Robolectric.buildActivity(UserLandActivity.class).create().start().resume()) {
            // handleInstallError is reached by reflection; ClassParameter declares the type as
            // Exception so the lookup matches that parameter even though a SplitInstallException
            // is passed.
            ReflectionHelpers.callInstanceMethod(home.get().getMonitorFragment(), "handleInstallError",
                    ClassParameter.from(Exception.class, new SplitInstallException(SplitInstallErrorCode.MODULE_UNAVAILABLE)));
            Texts.assertShows(home.get(), "The monitor module could not be installed.");
            // The download_monitor view is the retry, and it must be visible after the failure.
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.download_monitor).getVisibility());
        }
    }
}
