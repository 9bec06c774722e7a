package in.galrelix.rapl.activities.profile;

import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profile screen of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends SignedInTest {

    @Test
    public void showsTheSignedInUsersProfile() throws Exception {
        try (ActivityController<ProfileActivity> controller =
                     Robolectric.buildActivity(ProfileActivity.class).setup()) {
            ProfileActivity activity = controller.get();
            Texts.assertShows(activity, "Asha");
            Texts.assertShows(activity, "Rao");
            Texts.assertShows(activity, "asha@acme.example");
            Texts.assertShows(activity, "+919800000101");
            Texts.assertShows(activity, "Acme Learning");
        }
    }
}
