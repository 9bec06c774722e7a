/*
 * Runs the launcher and the link handler with the user that SignedInTest signs in against its
 * server, and checks the first activity each one starts and the extras it passes. The refresh test
 * rewrites the dates of the stored token before building the launcher, so that the start path has
 * to renew the token through the server first.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.model.AuthToken;
import app.model.SessionManager2;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.SignedInTest;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher takes a signed-in user of a stored organization to the main screen; so does an
 * app link, with the subscription it names.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartSignedInTest extends SignedInTest {

    @Test
    public void loggedInUserGoesToUserLandActivity() {
        try (ActivityController<AppStartActivity> controller =
                     Robolectric.buildActivity(AppStartActivity.class).setup()) {
            // Five seconds of looper time covers the launcher's delayed navigation.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(UserLandActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** A token three quarters through its life is refreshed first; the splash then closes. */
    @Test
    public void refreshedSessionGoesToUserLandAndClosesTheSplash() {
        SessionManager2 session = ((BaseApplication) RuntimeEnvironment.getApplication()).getUserSession();
        User user = session.getUserProfile();
        AuthToken token = user.getToken();
        long now = System.currentTimeMillis();
        // Issued 3,000,000 ms (50 minutes) ago and expiring in 600,000 ms (10 minutes), the token
        // is 50 minutes into a 60-minute life, about 83%, which is past the three-quarters point.
        // Every other field is copied from the signed-in token.
        user.setToken(new AuthToken(token.getId(), token.getTokenType(), token.getExpiresIn(),
                token.getAccessToken(), token.getRefreshToken(), new Date(now - 3_000_000),
                new Date(now + 600_000)));
        // The profile is stored again so that the launcher reads the new dates.
        session.setUserProfile(user);
        try (ActivityController<AppStartActivity> controller =
                     Robolectric.buildActivity(AppStartActivity.class).setup()) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // The refresh answers asynchronously, so the intent is awaited; peek leaves it queued
            // for getNextStartedActivity to take.
            waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(UserLandActivity.class.getName(), next.getComponent().getClassName());
            // isFinishing shows that the splash called finish after starting the main screen.
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void subscriptionLinkOpensTheSubscriptionInUserLand() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DynamicLinkActivity.class)
                .setData(Uri.parse("https://acme.learnly.example/join?d=acme&id=sub-sales-2024"));
        DynamicLinkActivity activity = Robolectric.buildActivity(DynamicLinkActivity.class, link)
                .setup().get();
        // No idling comes before this wait, because waitFor idles the looper itself while the link
        // is resolved.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("subscription", next.getStringExtra("isFrom"));
        assertEquals("sub-sales-2024", next.getStringExtra("subscriptionId"));
    }
}
