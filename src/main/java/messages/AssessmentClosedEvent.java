/*
 * Carries the id of the closed assessment; the id is fixed when the event is built.
 */
package messages;

/** Posted over EventBus. */
public class AssessmentClosedEvent {

    private final Long assessmentId;

    public AssessmentClosedEvent(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }
}
