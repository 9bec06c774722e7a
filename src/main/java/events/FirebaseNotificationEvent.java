/*
 * An immutable event whose single flag tells subscribers whether the notification was handled.
 */
package events;

/** Posted over EventBus. */
public class FirebaseNotificationEvent {

    private final boolean handled;

    public FirebaseNotificationEvent(boolean handled) {
        this.handled = handled;
    }

    public boolean isHandled() {
        return handled;
    }
}
