package in.galrelix.rapl.activities.LearningPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.LearningPathActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A path opened from the learning path list: its header and its items from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningPathDetailsActivityTest extends SignedInTest {

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void showsPathHeaderAndItems() {
        Intent details;
        try (ActivityController<LearningPathActivity> paths =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            waitFor(() -> "Seller onboarding".equals(text(paths.get(), R.id.path_title)));
            paths.get().findViewById(R.id.viewPath).performClick();
            details = shadowOf(paths.get()).getNextStartedActivity();
        }
        assertNotNull(details);
        assertEquals(901L, details.getLongExtra("pathId", 0L));
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, details).setup()) {
            LearningPathDetailsActivity activity = controller.get();
            waitFor(() -> shows(activity, "Sales Readiness Test"));
            assertEquals("Seller onboarding", text(activity, R.id.path_heading));
            assertEquals("0 of 3 completed", text(activity, R.id.path_completed_status));
            assertEquals(true, shows(activity, "Product Basics"));
        }
    }
}
