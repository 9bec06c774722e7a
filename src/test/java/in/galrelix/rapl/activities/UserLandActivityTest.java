package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.HomeFragment;
import app.ui.MyAccountFragment;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen after sign-in: its bottom tabs and the home feed drawn from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLandActivityTest extends SignedInTest {

    private static Fragment shown(UserLandActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensHomeFeedAndSwitchesTabs() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            // The home feed lists the org's open assignment once the content sync has stored it.
            waitFor(() -> activity.findViewById(R.id.assignment_title) != null
                    && "Record your pitch".contentEquals(
                            ((TextView) activity.findViewById(R.id.assignment_title)).getText()));
            assertTrue(shown(activity) instanceof HomeFragment);

            TabLayout tabs = activity.findViewById(R.id.tabs);
            assertEquals(6, tabs.getTabCount());
            assertEquals("Home", tabs.getTabAt(0).getText());
            tabs.getTabAt(4).select();
            waitFor(() -> shown(activity) instanceof MyAccountFragment);
        }
    }
}
