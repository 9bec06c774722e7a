/*
 * An immutable EventBus message holding the id of a file that was cached, and a source string
 * given by the poster.
 */
package app.vault;

/** Posted over EventBus. */
public class FileCachedEvent {

    private final Long fileId;
    private final String source;

    public FileCachedEvent(Long fileId, String source) {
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
