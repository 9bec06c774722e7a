/*
 * An immutable event with the same shape as QuizResultEvent: a topic id and a nullable Boolean
 * result.
 */
package events;

/** Posted over EventBus. */
public class TopicRefreshEvent {

    private final Long topicId;
    private final Boolean result;

    public TopicRefreshEvent(Long topicId, Boolean result) {
        this.topicId = topicId;
        this.result = result;
    }

    public Long getTopicId() {
        return topicId;
    }

    public Boolean getResult() {
        return result;
    }
}
