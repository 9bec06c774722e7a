package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Actions of the recent-account list: removing the account in a row and signing in with another
 * account.
 */
public interface RecentUserListener {
    /**
     * The row of the given holder is to be removed, as if it had been swiped away.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder);

    /**
     * The footer row was picked: sign in with an account that is not listed.
     */
    void openPrincipalActivity();
}
