package events;

/** Posted over EventBus. */
public class QuestionBookmarkedEvent {
}
