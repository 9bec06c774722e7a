/*
 * An immutable single-flag event; AssetDetailActivity posts it with true after an asset view is
 * recorded.
 */
package events;

/** Posted over EventBus. */
public class RefreshEvent {

    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
