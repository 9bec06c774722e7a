/*
 * Receives callbacks about a GenieQAData item: an action with its code, message, position and
 * payload, an opening by gid, and a refresh flag.
 */
package app.callback;

import models.GenieQAData;

public interface ItemActionListener {
    void onItemAction(GenieQAData genieItem, int action, String message, int position, String payload);
    void onItemOpened(GenieQAData genieItem, String gid, int position);
    void onRefreshed(boolean b);
}
