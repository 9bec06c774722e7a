/*
 * An immutable carrier of three values. It has no shorter constructor, but id and type are still
 * wrappers, so callers may pass null.
 */
package events;

/**
 * The assets of a topic or assessment were fetched: where from, whose id and which kind ("TOPIC" or "ASSESSMENT").
 */
public class AssetsRetrievedEvent {

    private final String source;
    private final Long id;
    private final String type;

    public AssetsRetrievedEvent(String source, Long id, String type) {
        this.source = source;
        this.id = id;
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
