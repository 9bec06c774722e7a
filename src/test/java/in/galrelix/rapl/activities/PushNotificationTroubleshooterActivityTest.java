/*
 * Runs the push troubleshooter screen in two ways. With notifications already permitted, its run
 * button takes the token-registration and test-push checks through to their success icons. Without
 * the permission, the screen asks for it and registers the token once the prompt is answered as
 * granted. Success is judged by the drawable resource each indicator image was created from, read
 * through Robolectric's shadows.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The push troubleshooter's checks, with the token registered on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTroubleshooterActivityTest extends SignedInTest {

    @Test
    public void checksRegisterTheTokenAndAskForATestPush() throws Exception {
        // The permission is granted before the screen is built. In the second test it is missing,
        // and the screen requests it instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try (ActivityController<PushNotificationTroubleshooterActivity> controller =
                     Robolectric.buildActivity(PushNotificationTroubleshooterActivity.class).setup()) {
            PushNotificationTroubleshooterActivity activity = controller.get();
            activity.findViewById(R.id.run_troubleshooting_test).performClick();
            ImageView token = activity.findViewById(R.id.register_fcm_token_indicator_img);
            ImageView push = activity.findViewById(R.id.push_notification_indicator_img);
            // The chain of checks starts a second after the tap.
            Texts.until(() -> push.getVisibility() == View.VISIBLE);
            // The push indicator comes after the token check in the chain, so once it is visible
            // the token indicator must already be shown.
            assertEquals(View.VISIBLE, token.getVisibility());
            assertEquals(R.drawable.ic_correct_question, shadowOf(token.getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.ic_correct_question, shadowOf(push.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tokenIsRegisteredOnceThePermissionPromptIsAnswered() throws Exception {
        try (ActivityController<PushNotificationTroubleshooterActivity> controller =
                     Robolectric.buildActivity(PushNotificationTroubleshooterActivity.class).setup()) {
            PushNotificationTroubleshooterActivity activity = controller.get();
            // The screen requests the permission after setup rather than during it, so the test
            // polls until a request is recorded.
            Texts.until(() -> shadowOf(activity).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Robolectric shows no permission dialog, so the answer is simulated. The permission
            // is granted on the application, then the result callback is called directly with the
            // recorded request code and permissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED});
            ImageView token = activity.findViewById(R.id.register_fcm_token_indicator_img);
            // Registration happens only after the granted result, so its indicator is polled for.
            Texts.until(() -> token.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, token.getVisibility());
            assertEquals(R.drawable.ic_correct_question, shadowOf(token.getDrawable()).getCreatedFromResId());
        }
    }
}
