package in.galrelix.rapl.library;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The library tab of the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends SignedInTest {

    /** The texts of the shown TextViews under the given view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void libraryTabListsAssets() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            tabs.getTabAt(1).select();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Pricing guide"));
            assertTrue(texts(root).contains("Ticket triage"));
        }
    }
}
