/*
 * Drives the profile screen under Robolectric as the user SignedInTest signs in. One test checks
 * the shown profile fields. Another follows an avatar from the photo dialog through the gallery
 * result and the crop screen to the upload toast. The third follows an email change from the code
 * request through OtpActivity back to the still-open profile. Each test builds its own
 * ProfileActivity with setup(), which runs create, start and resume, and try-with-resources
 * destroys it at the end. Asynchronous work is awaited with the base class's waitFor instead of
 * fixed sleeps.
 */
package in.galrelix.rapl.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.EditText;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.repository.RecentUserRepository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.ChangePrincipalTest;
import in.galrelix.rapl.activities.OtpActivity;
import in.galrelix.rapl.activities.ProfileUpdateActivityTest;
import in.galrelix.rapl.activities.Texts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends SignedInTest {

    @Test
    public void showsTheSignedInUsersProfile() throws Exception {
        // setup() has already resumed the activity when the checks run, so the profile request is
        // sent; closing the controller destroys the activity.
        try (ActivityController<ProfileActivity> controller =
                     Robolectric.buildActivity(ProfileActivity.class).setup()) {
            ProfileActivity activity = controller.get();
            // Texts.assertShows matches displayed text, so each value must equal the seeded
            // profile field exactly, with no formatting added by the screen.
            Texts.assertShows(activity, "Asha");
            Texts.assertShows(activity, "Rao");
            Texts.assertShows(activity, "asha@acme.example");
            Texts.assertShows(activity, "+919800000101");
            Texts.assertShows(activity, "Acme Learning");
        }
    }

    @Test
    public void pickedAvatarIsCroppedAndUploaded() throws Exception {
        // The signed-in user is remembered before the activity is built, so the activity starts
        // with that state already in place.
        ProfileUpdateActivityTest.rememberSignedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The gallery result needs a real, readable image file, so a 200 by 200 PNG is written to
        // the cache directory; the crop rectangles below use the same 200 by 200 bounds.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(picked);
        try (ActivityController<ProfileActivity> controller =
                     Robolectric.buildActivity(ProfileActivity.class).setup()) {
            ProfileActivity activity = controller.get();
            activity.findViewById(R.id.profile_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
            // The request the gallery button started is popped and its intent handed back to
            // receiveResult, so the result reaches the handler that matches that request.
            ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
            // Accepting the picked image must start the crop screen next; the assert pins that the
            // image goes through CropImageActivity rather than straight to upload.
            ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
            // The crop answer is packed as the cropper library's ActivityResult under the extra
            // key it reads. The picked file is both the original and the cropped URI, the crop
            // point array is eight zeros, and the rectangles cover the whole 200 by 200 image, so
            // no real cropping runs.
            Intent cropped = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                    new CropImage.ActivityResult(uri, uri, null, new float[8], new Rect(0, 0, 200, 200), 0, new Rect(0, 0, 200, 200), 1));
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
            String done = activity.getString(R.string.avatar_update_success);
            // The upload completes asynchronously, so the test waits for the success toast,
            // comparing it with the resource string, instead of checking right after the result.
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            // A non-null avatar in the application's session shows that the upload reply was
            // written back to the shared session, not only toasted.
            assertNotNull(app.getUserSession().getUserProfile().getAvatar());
        }
    }

    /**
     * The code screen queues the profile sync once the new email is confirmed; Profile then shows it,
     * and the remembered account (acme remembers users) offers it for the next sign-in.
     */
    @Test
    public void confirmedEmailShowsOnProfile() throws Exception {
        // On a device the app runs in its package's process, where WorkManager itself starts queued work.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = "in.galrelix.rapl";
        try (ActivityController<ProfileActivity> controller =
                     Robolectric.buildActivity(ProfileActivity.class).setup()) {
            // askForCode drives the change-email screen to request a code for the new address and
            // returns the intent that screen started, which is what OtpActivity is built from.
            ShadowActivity.IntentForResult request =
                    ChangePrincipalTest.askForCode(ChangePrincipalTest.changeEmail(), "asha.k@acme.example");
            OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, request.intent).setup().get();
            ((EditText) otp.findViewById(R.id.otp_input)).setText(server.lastCode("asha.k@acme.example"));
            // The code typed above is the one the server last issued for that address. Confirming
            // it finishes the code screen once the server accepts it.
            otp.findViewById(R.id.btn_confirm).performClick();
            waitFor(otp::isFinishing);
            // The profile activity stays open the whole time, so the new address can only reach
            // its text through the queued sync, not through a rebuild.
            waitFor(() -> Texts.of(controller.get()).contains("asha.k@acme.example"));
            // The recent-user record for user 101 must hold the new address, read back through
            // getRole.
            assertEquals("asha.k@acme.example", new RecentUserRepository().getRecentUser(101L).getRole());
        }
    }
}
