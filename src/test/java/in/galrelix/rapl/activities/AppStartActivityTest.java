/*
 * Checks what the app does with no one signed in: the objects the Application sets up, and where
 * the launcher AppStartActivity and the link handler DynamicLinkActivity send the user. Each test
 * builds an activity through setup, lets its main looper run wherever navigation is delayed, and
 * reads the intents the activity started from its shadow, through started or
 * getNextStartedActivity.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import in.galrelix.rapl.AppTest;
import in.galrelix.rapl.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start through the real Application and the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest extends AppTest {

    /** The class names of the activities the given one started, in order. */
    private static List<String> started(ActivityController<?> controller) {
        List<String> names = new ArrayList<>();
        Intent next;
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue,
        // and a second call returns an empty list.
        while ((next = shadowOf(controller.get()).getNextStartedActivity()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void applicationOpensDatabaseAndStartsLoggedOut() {
        // Robolectric creates the Application before the test, so these objects exist without any
        // activity being built.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(BaseApplication.getDaoSession());
        assertNotNull(app.getUserSession());
        // This class extends AppTest and signs no one in, unlike the tests built on SignedInTest.
        assertFalse(app.getUserSession().isLoggedIn());
        assertNotNull(app.getRemoteConfig());
    }

    @Test
    public void freshInstallGoesToOrganizationActivity() {
        try (ActivityController<AppStartActivity> controller =
                     Robolectric.buildActivity(AppStartActivity.class).setup()) {
            // Navigation is scheduled 2000 ms after the remote config answers.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Only presence is checked, not the position among the started activities.
            assertTrue(started(controller).contains(OrganizationActivity.class.getName()));
        }
    }

    @Test
    public void authCallbackLinkGoesToDynamicLinkActivity() {
        String link = "https://acme.learnly.example/sso?auth_type=SAML&code=abc&state=xyz";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppStartActivity.class)
                .setData(Uri.parse(link));
        try (ActivityController<AppStartActivity> controller =
                     Robolectric.buildActivity(AppStartActivity.class, intent).setup()) {
            // The intent is already queued when setup returns, so no idling is needed before
            // reading it.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(DynamicLinkActivity.class.getName(), next.getComponent().getClassName());
            // The whole link is passed on unchanged in the sso_uri extra.
            assertEquals(link, next.getStringExtra("sso_uri"));
        }
    }

    @Test
    public void linkWithAShortOrganizationSlugGoesToOrganizationActivity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicLinkActivity.class)
                .setData(Uri.parse("https://appdomain.example/?d=ab"));
        try (ActivityController<DynamicLinkActivity> controller =
                     Robolectric.buildActivity(DynamicLinkActivity.class, intent).setup()) {
            // Runs the work the activity posted during setup before the started intents are read.
            ShadowLooper.idleMainLooper();
            assertTrue(started(controller).contains(OrganizationActivity.class.getName()));
        }
    }
}
