package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import in.galrelix.rapl.SignedInTest;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The launcher takes a signed-in user of a stored organization to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartSignedInTest extends SignedInTest {

    @Test
    public void loggedInUserGoesToUserLandActivity() {
        try (ActivityController<AppStartActivity> controller =
                     Robolectric.buildActivity(AppStartActivity.class).setup()) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(UserLandActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
