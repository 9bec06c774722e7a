/*
 * Implementers read the filter value from the passed view's tag in both callbacks.
 */
package app.listener;

import android.view.View;

/**
 * Told when a filter row is checked or unchecked; the row view's tag holds the filter value.
 */
public interface FilterListener {
    void onFilterAdded(View view);

    void onFilterRemoved(View view);
}
