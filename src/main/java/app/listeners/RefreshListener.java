/*
 * Single no-argument callback; the adapter passes no page number, so the implementer decides which
 * page comes next.
 */
package app.listeners;

/**
 * Asked by a leaderboard adapter for the next page (its "load more" row); the fragment or activity
 * fetches it, or shows the cache again when there is none.
 */
public interface RefreshListener {
    void onRefresh();
}
