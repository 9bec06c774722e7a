package app.events;

/** Posted over EventBus. */
public class ViewedEvent {
}
