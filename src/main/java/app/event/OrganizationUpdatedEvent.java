package app.event;

/** Posted over EventBus. */
public class OrganizationUpdatedEvent {
}
