package in.galrelix.rapl.insights;

import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.UserLandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The insights tab of the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest extends SignedInTest {

    @Test
    public void insightsTabShowsCards() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            tabs.getTabAt(3).select();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("You have 1 topic to learn Start now"));
            assertTrue(texts(root).contains("You have 1 test to take Start now"));
            TextView points = activity.findViewById(R.id.pointsValuesTv);
            TextView badges = activity.findViewById(R.id.badgesValueTv);
            assertEquals("0 Points", points.getText().toString());
            assertEquals("1 Badges", badges.getText().toString());
        }
    }
}
