/*
 * An immutable event value. The one-argument form serves pages stored for a screen without naming
 * any topic or assessment.
 */
package events;

/**
 * Posted over EventBus once ContentSyncJob has stored a page of assets: which screen asked for it
 * and, when one was given, the topic or assessment id with its type ("TOPIC" or "ASSESSMENT").
 */
public class AssetsPersistedEvent {

    private final String isFrom;
    private final Long id;
    private final String type;

    /**
     * Leaves id and type null, so subscribers must read null as meaning that no particular topic
     * or assessment was given.
     */
    public AssetsPersistedEvent(String isFrom) {
        this(isFrom, null, null);
    }

    public AssetsPersistedEvent(String isFrom, Long id, String type) {
        this.isFrom = isFrom;
        this.id = id;
        this.type = type;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
