package events;

/** Posted over EventBus. */
public class AssetsPersistedEvent {

    private final Long id;
    private final String type;

    public AssetsPersistedEvent(Long id, String type) {
        this.id = id;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
