/*
 * Drives ChangePasswordActivity as the user that SignedInTest signs in, whose current password
 * these tests type as the old one. submit fills both fields and taps submit without waiting, so
 * each test waits in its own way: for the screen to finish, for a server error to show, or not at
 * all for a check made on the device.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Changing the password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends SignedInTest {

    private static void submit(ChangePasswordActivity activity, String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.old_password)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.new_password)).setText(newPassword);
        // performClick only starts the change; any reply from the server arrives later on the
        // looper.
        activity.findViewById(R.id.password_submit).performClick();
    }

    @Test
    public void passwordIsChanged() {
        try (ActivityController<ChangePasswordActivity> controller =
                     Robolectric.buildActivity(ChangePasswordActivity.class).setup()) {
            ChangePasswordActivity activity = controller.get();
            submit(activity, "learn123", "study4567");
            // The activity finishes once the server accepts the change, and the success toast is
            // then the latest one shown.
            waitFor(activity::isFinishing);
            assertEquals(activity.getString(R.string.password_update_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shortPasswordIsRefusedWithTheRulesBounds() {
        try (ActivityController<ChangePasswordActivity> controller =
                     Robolectric.buildActivity(ChangePasswordActivity.class).setup()) {
            ChangePasswordActivity activity = controller.get();
            // Three characters is below the six-character minimum that the message states.
            submit(activity, "learn123", "abc");
            // The error is read right after the click with no wait, so it is set at click time,
            // before any request could answer.
            assertEquals("Password must be 6 to 64 characters long.",
                    ((TextView) activity.findViewById(R.id.pass_error_msg)).getText().toString());
        }
    }

    @Test
    public void wrongOldPasswordIsShownAndHiddenOnEdit() {
        try (ActivityController<ChangePasswordActivity> controller =
                     Robolectric.buildActivity(ChangePasswordActivity.class).setup()) {
            ChangePasswordActivity activity = controller.get();
            submit(activity, "not-mine", "study4567");
            TextView error = activity.findViewById(R.id.old_pass_error_msg);
            // The wrong-password error comes from the server's reply, so it is awaited.
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.E1107), error.getText().toString());
            ((EditText) activity.findViewById(R.id.old_password)).setText("learn12");
            assertEquals(View.GONE, error.getVisibility());
        }
    }
}
