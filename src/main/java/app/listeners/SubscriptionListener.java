/*
 * The row callbacks carry the entry's uniqueId and its adapter position, so the implementer can
 * act on the entry and update that row. showEmptyState takes no arguments.
 */
package app.listeners;

/**
 * Actions of the subscriptions list: unsubscribing from a subscribed entry, deleting a pending
 * request, and the list running empty after a removal.
 */
public interface SubscriptionListener {
    void onUnsubscribeRequested(String uniqueId, int pos);

    void onDeleteRequested(String uniqueId, int pos);

    void showEmptyState();
}
