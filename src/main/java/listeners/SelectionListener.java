/*
 * Receives the selected item's view, its position and the leaderboard it stands for.
 */
package listeners;

import android.view.View;

import app.engagement.Leaderboard;

/** Told which leaderboard of the horizontal picker was selected. */
public interface SelectionListener {
    void onSelected(View view, int position, Leaderboard leaderboard);
}
