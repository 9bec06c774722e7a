package app.events;

/** Posted over EventBus. */
public class LearningPathsChangedEvent extends events.PathDetailsUpdatedEvent {
}
