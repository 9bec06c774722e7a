/*
 * Only onItemSelected must be implemented. The two default methods do nothing, so a listener
 * overrides them only when it needs taps or an empty selection.
 */
package app.listeners;

import android.view.View;

/**
 * Choice of an item in a selector list (leaderboard chips, team selector, assessment rows). The
 * view's tag holds the item. Users that only react to selections leave the other two empty.
 */
public interface OnItemSelectedListener {
    void onItemSelected(View view, int position);

    default void onItemClick(View view) {
    }

    default void onNothingSelected(View view) {
    }
}
