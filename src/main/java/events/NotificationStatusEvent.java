/*
 * An immutable event that pairs a notification's Firebase id with whether it is now viewed (true)
 * or not viewed (false).
 */
package events;

/** Posted over EventBus. */
public class NotificationStatusEvent {

    private final String firebaseId;
    private final boolean viewed;

    public NotificationStatusEvent(String firebaseId, boolean viewed) {
        this.firebaseId = firebaseId;
        this.viewed = viewed;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public boolean isViewed() {
        return viewed;
    }
}
