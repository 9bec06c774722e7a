package app.event;

import events.AssetsRetrievedEvent;

/**
 * Content was synced by ContentSyncJob: which screen asked for it and, when one was given, the
 * topic or assessment id and the code of the event to post next. It is the AssetsRetrievedEvent
 * that the screens showing these assets wait for.
 */
public class ContentSyncedEvent extends AssetsRetrievedEvent {

    private final String isFrom;
    private final Long id;
    private final String code;

    public ContentSyncedEvent(String isFrom) {
        this(isFrom, null, null);
    }

    public ContentSyncedEvent(String isFrom, Long id, String code) {
        super(isFrom, id, code);
        this.isFrom = isFrom;
        this.id = id;
        this.code = code;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
