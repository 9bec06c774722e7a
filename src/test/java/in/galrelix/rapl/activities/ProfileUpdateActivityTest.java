/*
 * Exercises the first-name edit screen: a padded name saved to the server, the session profile and
 * the remembered-user entry, and a blank name rejected with an error. Before each test, user 101
 * is stored as remembered, so the save finds an entry to update. The screen is opened with the
 * same action extra the profile screen uses.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.model.RecentUser;
import app.repository.RecentUserRepository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Editing the first name, as the profile screen's first-name row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateActivityTest extends SignedInTest {

    /**
     * PrincipalActivity remembers the user who signs in when the org remembers users (acme does);
     * the name edit updates that entry.
     */
    @Before
    public void rememberedUser() {
        rememberSignedInUser();
    }

    /** Stores Asha as the remembered user, as PrincipalActivity does when the org remembers users. */
    public static void rememberSignedInUser() {
        // The entry is inserted only when none with id 101 exists, so repeated calls in one run
        // add no duplicate row.
        if (new RecentUserRepository().getRecentUser(101L) == null) {
            RecentUser recentUser = new RecentUser();
            recentUser.setEmail("acme");
            recentUser.setName("Asha Rao");
            recentUser.setRole("asha@acme.example");
            recentUser.setId(101L);
            recentUser.setSessionToken("EMAIL");
            recentUser.setLastAccessedAt(new Date());
            BaseApplication.getDaoSession().getRecentUserDao().insert(recentUser);
        }
    }

    private static ActivityController<ProfileUpdateActivity> firstNameScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileUpdateActivity.class)
                .putExtra("action_type", "action_first_name");
        return Robolectric.buildActivity(ProfileUpdateActivity.class, intent).setup();
    }

    @Test
    public void firstNameIsSavedOnTheServerAndInTheSession() {
        try (ActivityController<ProfileUpdateActivity> controller = firstNameScreen()) {
            ProfileUpdateActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.new_name)).setText("  Ashwini ");
            activity.findViewById(R.id.btn_profile_update).performClick();
            // The save goes to the server first, so the checks wait for the screen to finish.
            waitFor(activity::isFinishing);
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            assertEquals("Ashwini", app.getUserSession().getUserProfile().getFirstName());
            assertEquals("Ashwini Rao", new RecentUserRepository().getRecentUser(101L).getName());
        }
    }

    @Test
    public void emptyFirstNameShowsItsError() {
        try (ActivityController<ProfileUpdateActivity> controller = firstNameScreen()) {
            ProfileUpdateActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.new_name)).setText("   ");
            activity.findViewById(R.id.btn_profile_update).performClick();
            TextView error = activity.findViewById(R.id.profile_update_error_msg);
            // The error is read straight after the tap with no wait, so the blank check runs on
            // the tap and sends nothing.
            assertEquals(activity.getString(R.string.first_name_req), error.getText().toString());
            assertFalse(activity.isFinishing());
        }
    }
}
