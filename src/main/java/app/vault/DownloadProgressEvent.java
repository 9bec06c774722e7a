/*
 * An immutable EventBus message reporting one file's download progress, with a source string; the
 * file id is a boxed Long, the progress a primitive long.
 */
package app.vault;

/** Posted over EventBus. */
public class DownloadProgressEvent {

    private final Long fileId;
    private final long progress;
    private final String source;

    public DownloadProgressEvent(Long fileId, long progress, String source) {
        this.fileId = fileId;
        this.progress = progress;
        this.source = source;
    }

    public Long getFileId() {
        return fileId;
    }

    public long getProgress() {
        return progress;
    }

    public String getSource() {
        return source;
    }
}
