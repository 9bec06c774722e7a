/*
 * An immutable pair of id and status. The status is a plain string, so subscribers must compare it
 * with the exact status names.
 */
package events;

/**
 * A feedback item changed: its id and what happened to it (FEEDBACK_VIEWED, FEEDBACK_DELETED, AGREED, DISAGREED).
 */
public class FeedbackEvent {

    private final Long feedbackId;
    private final String status;

    public FeedbackEvent(Long feedbackId, String status) {
        this.feedbackId = feedbackId;
        this.status = status;
    }

    public Long getFeedbackId() {
        return feedbackId;
    }

    public String getStatus() {
        return status;
    }
}
