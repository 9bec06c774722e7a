/*
 * Immutable event naming a topic by id together with whether it was updated; both values are set
 * once in the constructor and only read afterwards.
 */
package app.event;

/** Posted over EventBus. */
public class TopicUpdatedEvent {

    private final long topicId;
    private final boolean updated;

    public TopicUpdatedEvent(long topicId, boolean updated) {
        this.topicId = topicId;
        this.updated = updated;
    }

    public long getTopicId() {
        return topicId;
    }

    public boolean isUpdated() {
        return updated;
    }
}
