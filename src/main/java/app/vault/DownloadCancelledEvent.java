/*
 * An immutable EventBus message holding the id of a file whose download was cancelled, and a
 * source string given by the poster.
 */
package app.vault;

/** Posted over EventBus. */
public class DownloadCancelledEvent {

    private final Long fileId;
    private final String source;

    public DownloadCancelledEvent(Long fileId, String source) {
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
