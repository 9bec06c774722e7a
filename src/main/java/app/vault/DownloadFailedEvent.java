/*
 * An immutable EventBus message holding the id of a file whose download failed, and a source
 * string given by the poster.
 */
package app.vault;

/** Posted over EventBus. */
public class DownloadFailedEvent {

    private final Long fileId;
    private final String source;

    public DownloadFailedEvent(Long fileId, String source) {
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
