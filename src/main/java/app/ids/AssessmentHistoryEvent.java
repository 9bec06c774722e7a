package app.ids;

/** Posted over EventBus. */
public class AssessmentHistoryEvent {
}
