package in.galrelix.rapl.leaderboard;

import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The leaderboard tab of the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends SignedInTest {

    @Test
    public void leaderboardTabShowsBoardsWithOwnRank() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            tabs.getTabAt(2).select();
            View root = activity.getWindow().getDecorView();
            // The first board of the first master is selected; its toppers come with the user's own row.
            waitFor(() -> texts(root).contains("Vikram Shah"));
            List<String> shown = texts(root);
            assertTrue(shown.contains("Top learners"));
            assertTrue(shown.containsAll(List.of("1", "Asha Rao", "120", "2", "60")));
        }
    }
}
