package in.galrelix.rapl.activities;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Asking Genie on the stand-in assistant host. */
@RunWith(RobolectricTestRunner.class)
public class GenieActivityTest extends SignedInTest {

    @Test
    public void questionIsAnsweredFromTheOrgsContent() throws Exception {
        try (ActivityController<GenieActivity> controller =
                     Robolectric.buildActivity(GenieActivity.class).setup()) {
            GenieActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.ask_genie_edit_tv)).setText("Which plan includes priority support?");
            activity.findViewById(R.id.ask_genie_img).performClick();
            Texts.await(activity, "Premium plan");
            assertTrue(Texts.shows(activity, "Which plan includes priority support?"));
        }
    }
}
