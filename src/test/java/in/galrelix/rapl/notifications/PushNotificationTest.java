/*
 * Tests push delivery in two ways under Robolectric. The first writes a notification child into
 * the Firebase realtime database and waits until FirebaseNotificationRepository holds it and
 * HistoryCache holds the topic named in its payload. The second resolves the app's messaging
 * service from the manifest and starts it with a message intent. It then follows the shown
 * notification's content intent through AppStartActivity and UserLandActivity to MyBadgesActivity.
 * Finally it checks that the device token was stored once.
 */
package in.galrelix.rapl.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.model.FcmToken;

import app.model.Notification;
import app.repository.FirebaseNotificationRepository;
import app.repository.HistoryCache;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.AppStartActivity;
import in.galrelix.rapl.activities.MyBadgesActivity;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push message as the app receives it: a child written under notifications/<user id> of the
 * (stand-in) realtime database reaches the app's listener, which stores it and re-fetches the
 * topic it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends SignedInTest {

    /**
     * Pairs the arguments as alternating keys and values: an odd count throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
     * key keeps its last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void newQuestionMessageIsStoredAndItsTopicFetched() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.refreshSession();
        // The child key push-1 is later expected back as the stored notification's firebase id,
        // and user 101 sets the path it is written under.
        FirebaseDatabase.getInstance().getReference("notifications/101/push-1").setValue(map(
                "sort_id", 500L,
                "scenario", "NEW_QUESTION",
                "actionable", true,
                "payload", map("topic_id", 301L),
                "created_at", "2026-12-14T10:00:00.000Z",
                "status", map("is_read", false, "is_viewed", false),
                "translations", map("EN", map("title", "New question", "body", "Product Basics has a new question", "default", true))));

        // The listener stores the message asynchronously, so the test polls the first 10
        // notifications until any appear.
        waitFor(() -> !FirebaseNotificationRepository.getInstance().getNotifications(10).isEmpty());
        List notifications = FirebaseNotificationRepository.getInstance().getNotifications(10);
        // Only one message was written, so the first entry must be the one with key push-1.
        assertEquals("push-1", ((Notification) notifications.get(0)).getFirebaseId());
        // The topic fetch starts only after the message is stored, so it needs its own wait, and a
        // fresh HistoryCache is read on each poll.
        waitFor(() -> new HistoryCache().getTopic(301L) != null);
        assertEquals(Long.valueOf(301L), new HistoryCache().getTopic(301L).getId());
    }

    @Test
    public void deliveredMessageShowsANotificationWhoseTapOpensItsTarget() throws Exception {
        // The host hands a new-badge message to the service that the manifest declares for it.
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the service found is the one the manifest
        // declares for the messaging action.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("notificationDestination", "NEW_BADGE").putExtra("actionable", "true")
                .putExtra("title", "New badge");
        // The service class is read from the resolved manifest entry instead of being named, so
        // the test follows whatever class the manifest declares.
        ResolveInfo service = app.getPackageManager().resolveService(push, 0);
        // create runs before startCommand, as a started service requires, and startCommand
        // delivers the push intent with start id 1.
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), push)
                .create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification must use the rapl_notification channel, and the next line checks that
        // the channel was actually created.
        assertEquals("rapl_notification", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("rapl_notification"));
        // Tapping it launches the app with the message's data as typed extras.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        try (ActivityController<AppStartActivity> start =
                     Robolectric.buildActivity(AppStartActivity.class, tap).setup()) {
            // Advancing the main looper by five seconds lets work posted by the start screen run
            // before the activity it launches is read.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Intent main = shadowOf(start.get()).getNextStartedActivity();
            assertEquals(UserLandActivity.class.getName(), main.getComponent().getClassName());
            try (ActivityController<UserLandActivity> land =
                         Robolectric.buildActivity(UserLandActivity.class, main).setup()) {
                boolean badges = false;
                // The landing screen can start several activities, so every started intent is
                // drained, and the test passes if any one of them targets MyBadgesActivity.
                for (Intent next = shadowOf(land.get()).getNextStartedActivity(); next != null;
                        next = shadowOf(land.get()).getNextStartedActivity()) {
                    badges |= MyBadgesActivity.class.getName().equals(next.getComponent().getClassName());
                }
                assertTrue(badges);
                // The tapped notification is gone.
                assertEquals(0, shadowOf(manager).size());
                // PushRegistration sent the device's token to the server and stored it once accepted.
                String token = FirebaseMessaging.getInstance().getToken().getResult();
                // The token row appears only after the server accepts it, so the test polls until
                // exactly one row is stored.
                waitFor(() -> BaseApplication.getInstance().getTokenDao().count() == 1);
                assertEquals(token, ((FcmToken) BaseApplication.getInstance().getTokenDao().loadAll().get(0)).getToken());
            }
        }
    }
}
