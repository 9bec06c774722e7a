/*
 * Receives the tapped row's view, its position and the entry it shows.
 */
package listeners;

import android.view.View;

import app.engagement.LeaderboardEntry;

/** Told which leaderboard row was tapped. */
public interface LeaderboardClickListener {
    void onLeaderboardClick(View view, int position, LeaderboardEntry entry);
}
