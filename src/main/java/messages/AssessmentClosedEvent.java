package messages;

/** Posted over EventBus. */
public class AssessmentClosedEvent {
}
