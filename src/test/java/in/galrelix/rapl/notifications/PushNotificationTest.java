package in.galrelix.rapl.notifications;

import static org.junit.Assert.assertEquals;

import app.model.Notification;
import app.repository.FirebaseNotificationRepository;
import app.repository.HistoryCache;

import com.google.firebase.database.FirebaseDatabase;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.SignedInTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message as the app receives it: a child written under notifications/<user id> of the
 * (stand-in) realtime database reaches the app's listener, which stores it and re-fetches the
 * topic it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends SignedInTest {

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
        FirebaseDatabase.getInstance().getReference("notifications/101/push-1").setValue(map(
                "sort_id", 500L,
                "scenario", "NEW_QUESTION",
                "actionable", true,
                "payload", map("topic_id", 301L),
                "created_at", "2026-12-14T10:00:00.000Z",
                "status", map("is_read", false, "is_viewed", false),
                "translations", map("EN", map("title", "New question", "body", "Product Basics has a new question", "default", true))));

        waitFor(() -> !FirebaseNotificationRepository.getInstance().getNotifications(10).isEmpty());
        List notifications = FirebaseNotificationRepository.getInstance().getNotifications(10);
        assertEquals("push-1", ((Notification) notifications.get(0)).getFirebaseId());
        waitFor(() -> new HistoryCache().getTopic(301L) != null);
        assertEquals(Long.valueOf(301L), new HistoryCache().getTopic(301L).getId());
    }
}
