/*
 * Exercises the leaderboard tab: individual boards with the user's own rank, monthly boards, the
 * one-time tips, team boards, and a team's member screen online, offline and paged. The
 * class-level setup adds 21 sellers to the Sales team for a paging seed, and the rule gives that
 * seed only to tests whose names contain PageOnScroll. Helpers walk the view tree depth-first.
 * item() finds a RecyclerView child by its text, teamRow() finds a view by the TeamStanding tag on
 * it, and tip() returns the latest popup only while it is showing.
 */
package in.galrelix.rapl.leaderboard;

import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.model.TeamStanding;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.leaderboard.TeamLBUsersActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The leaderboard tab of the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends SignedInTest {

    /** The seed plus 21 sellers in the Sales team, so that its members run past the server's first page of 20. */
    private static File pagingSeed;

    /**
     * Each seller is a deep copy of the first user with a new id, name and phone number, and a
     * single Sales membership with node id 11 and role MEMBER. For i = 1 that gives user 1101,
     * last name 1 and a number ending in 1101.
     */
    @BeforeClass
    public static void seedWithSellers() throws Exception {
        JSONObject seed = seed();
        JSONArray users = seed.getJSONArray("users");
        JSONObject asha = users.getJSONObject(0);
        for (int i = 1; i <= 21; i++) {
            users.put(new JSONObject(asha.toString()).put("user_id", 1100 + i).put("first_name", "Seller").put("last_name", String.valueOf(i))
                    .put("email", "seller" + i + "@acme.example").put("mobile_number", "+91980000" + (1100 + i))
                    .put("nodes", new JSONArray().put(new JSONObject().put("node_id", 11).put("name", "Sales")
                            .put("role", "MEMBER").put("assigned_at", "2023-02-01T10:00:00.000Z"))));
        }
        // seedFile writes the seed out, and the file goes into the static field that the rule
        // reads when each test instance is built.
        pagingSeed = seedFile(seed);
    }

    /** The paging tests (named "...PageOnScroll") start the server on that seed, the others on the plain one. */
    @Rule
    public final TestRule seedForPaging = seedFor("PageOnScroll", pagingSeed);

    @Test
    public void leaderboardTabShowsBoardsWithOwnRank() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            // Tab index 2 is the leaderboard tab.
            tabs.getTabAt(2).select();
            View root = activity.getWindow().getDecorView();
            // The first board of the first master is selected; its toppers come with the user's own row.
            waitFor(() -> texts(root).contains("Vikram Shah"));
            List<String> shown = texts(root);
            assertTrue(shown.contains("Top learners"));
            // Ranks and scores are matched as separate texts: ranks 1 and 2, and scores 120 and
            // 60.
            assertTrue(shown.containsAll(List.of("1", "Asha Rao", "120", "2", "60")));
        }
    }

    /** Tapping another learner's row on the board opens the popup with that learner's details. */
    @Test
    public void boardRowOpensTheUsersDetails() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Vikram Shah"));
            // Texts.tap presses the view showing that name. The details popup is a dialog, so the
            // wait is for the latest dialog to be showing.
            Texts.tap(activity, "Vikram Shah");
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The popup must list that learner's team and role.
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("Sales", "MANAGER")));
        }
    }

    /** The item of a shown list (a chip or a board's card) that shows the given text. */
    private static View item(View view, String text) {
        // A view counts as a match only if it is a direct child of a RecyclerView and its texts
        // include the target, so the whole item is returned, not the inner TextView. The first
        // match in depth-first child order wins, and null means no item holds the text.
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = item(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void switchesLeaderboardThenPeriod() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            tabs.getTabAt(2).select();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Vikram Shah"));
            // The Monthly stars chip is found as a list item, and its first child, cast to
            // TextView, receives the click.
            TextView monthly = (TextView) ((ViewGroup) item(root, "Monthly stars")).getChildAt(0);
            monthly.performClick();
            // One board a month, newest first: February 2024 is open and had no points.
            waitFor(() -> texts(root).containsAll(List.of("February", "January", "December")));
            // The open month had no points, so 120 must not appear inside its card.
            assertFalse(texts(item(root, "February")).contains("120"));
            // January's card starts collapsed, so its expand button is pressed. The main looper is
            // then advanced a second so posted work runs before the rows are read.
            item(root, "January").findViewById(R.id.expand_collapse_btn).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // January 2024 holds the seed's points.
            waitFor(() -> texts(item(root, "January")).containsAll(List.of("Asha Rao", "120", "Vikram Shah", "60")));
        }
    }

    /** The showing tip's popup, else null. */
    private static PopupWindow tip() {
        // Robolectric reports only the latest popup, and a dismissed one is treated as no tip at
        // all.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Each board's tip is closed by its "Got it", laid out to be pressed, and stays closed when the board is shown again. */
    @Test
    public void gotItClosesEachBoardsTip() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
            // Each pass closes the tip on the current board and then switches to the team board,
            // whose own tip the second pass must find.
            for (String board : List.of("Individual leaderboard", "Team leaderboard")) {
                // The tip shows 300 ms after its board.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                waitFor(() -> tip() != null && texts(tip().getContentView()).contains(board));
                PopupWindow tip = tip();
                View gotIt = tip.getContentView().findViewById(R.id.got_it);
                // A non-zero width and height show that Got it was laid out and could be pressed,
                // not merely present in the view tree.
                assertTrue(gotIt.getWidth() > 0 && gotIt.getHeight() > 0);
                gotIt.performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // The tip reference is kept from before the click, so this checks that the same
                // popup closed.
                waitFor(() -> !tip.isShowing());
                activity.findViewById(R.id.img_team_lb_switcher).performClick();
            }
            activity.findViewById(R.id.img_individual_lb_switcher).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Returning to the individual board must not show its tip again; tip() returning null
            // means no popup is showing.
            assertEquals(null, tip());
        }
    }

    /** Opens the leaderboard tab and switches it to the team boards. */
    private static View showTeams(UserLandActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Vikram Shah"));
        activity.findViewById(R.id.img_team_lb_switcher).performClick();
        // 250 is the Sales total, 120 + 30 + 60 + 40 from its four scoring members. Waiting for it
        // ensures the team data has arrived, not just the heading.
        waitFor(() -> texts(root).contains("Top teams") && texts(root).contains("250"));
        return root;
    }

    /** The team row of the given team in the shown board. */
    private static View teamRow(View view, String name) {
        // Rows are matched by the TeamStanding model set as their tag, not by text, so the row is
        // found even when the same name appears elsewhere on screen.
        if (view.getTag() instanceof TeamStanding && name.equals(((TeamStanding) view.getTag()).getName())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = teamRow(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void teamSwitchShowsTeamBoard() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            // Sales holds Asha and Kavya (in Sales North) with 120 and 30, Vikram with 60 and Priya with 40; Support has no points.
            List<String> shown = texts(showTeams(controller.get()));
            assertTrue(shown.containsAll(List.of("Sales", "Support", "1")));
        }
    }

    @Test
    public void teamMembersListedThenShownOffline() {
        Intent members;
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            teamRow(showTeams(controller.get()), "Sales").performClick();
            // Clicking the Sales row starts TeamLBUsersActivity. Its intent is kept and used to
            // build that screen twice, first online and then offline.
            members = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(TeamLBUsersActivity.class.getName(), members.getComponent().getClassName());
        try (ActivityController<TeamLBUsersActivity> controller =
                     Robolectric.buildActivity(TeamLBUsersActivity.class, members).setup()) {
            View root = controller.get().getWindow().getDecorView();
            waitFor(() -> texts(root).containsAll(List.of("Asha Rao", "Vikram Shah")));
            assertTrue(texts(root).containsAll(List.of("Sales", "250")));
            // A member's popup shows the groups and the role that the server's answer gives.
            Texts.tap(controller.get(), "Asha Rao");
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The member popup must show the group and the role taken from the server's reply.
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("Sales North", "LEARNER")));
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network gets empty capabilities, the same switch offline() makes in
        // InsightsTest.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try (ActivityController<TeamLBUsersActivity> controller =
                     Robolectric.buildActivity(TeamLBUsersActivity.class, members).setup()) {
            View root = controller.get().getWindow().getDecorView();
            // Built again from the same intent while offline, the screen must still list members,
            // so they have to come from what the online run stored.
            waitFor(() -> texts(root).containsAll(List.of("Asha Rao", "Vikram Shah")));
        }
    }

    @Test
    public void teamMembersPageOnScroll() {
        Intent members;
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            teamRow(showTeams(controller.get()), "Sales").performClick();
            members = shadowOf(controller.get()).getNextStartedActivity();
        }
        try (ActivityController<TeamLBUsersActivity> controller =
                     Robolectric.buildActivity(TeamLBUsersActivity.class, members).setup()) {
            // The member list is paged, and scrollToPage2 checks that scrolling past page 1 brings
            // in the rest.
            RecyclerView list = controller.get().findViewById(R.id.team_lb_user_list);
            // Scrolling to the end of page 1 fetches page 2: the seed's five active members of Sales and the 21 sellers, each once.
            scrollToPage2(list, 26);
        }
    }
}
