/*
 * An immutable EventBus message holding the id of a file whose download finished, and a source
 * string given by the poster.
 */
package app.vault;

/** Posted over EventBus. */
public class DownloadedEvent {

    private final Long fileId;
    private final String source;

    public DownloadedEvent(Long fileId, String source) {
        this.fileId = fileId;
        this.source = source;
    }

    public Long getFileId() {
        return fileId;
    }

    public String getSource() {
        return source;
    }
}
