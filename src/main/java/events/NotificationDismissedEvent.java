/*
 * An immutable holder of the dismissed notification's string key, set once at construction and
 * only read afterwards.
 */
package events;

/** A notification was removed from the realtime database; it carries the notification's key. */
public class NotificationDismissedEvent {

    private final String notificationId;

    public NotificationDismissedEvent(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationId() {
        return notificationId;
    }
}
