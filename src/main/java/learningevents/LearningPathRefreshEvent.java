package learningevents;

/** Posted over EventBus. */
public class LearningPathRefreshEvent extends events.PathsUpdatedEvent {
}
