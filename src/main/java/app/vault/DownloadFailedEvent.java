package app.vault;

/** Posted over EventBus. */
public class DownloadFailedEvent {
}
