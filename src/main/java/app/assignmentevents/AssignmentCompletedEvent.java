package app.assignmentevents;

/** Posted over EventBus. */
public class AssignmentCompletedEvent {
}
