/*
 * An immutable event with a topic id and a result. Both are wrapper types, so either one may be
 * null.
 */
package events;

/** Posted over EventBus. */
public class QuizResultEvent {

    private final Long topicId;
    private final Boolean result;

    public QuizResultEvent(Long topicId, Boolean result) {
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
