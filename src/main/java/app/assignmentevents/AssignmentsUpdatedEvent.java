package app.assignmentevents;

/** Posted over EventBus. */
public class AssignmentsUpdatedEvent {
}
