/*
 * An immutable event that tells subscribers whether retrieving the topics succeeded.
 */
package events;

/** Posted over EventBus. */
public class TopicsRetrievedEvent {

    private final boolean success;

    public TopicsRetrievedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
