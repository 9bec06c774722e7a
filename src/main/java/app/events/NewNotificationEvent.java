/*
 * Immutable event with a single update flag, fixed at construction and read through isUpdate.
 */
package app.events;

/** Posted over EventBus. */
public class NewNotificationEvent {

    private final boolean update;

    public NewNotificationEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
