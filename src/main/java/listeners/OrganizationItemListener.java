package listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Actions of the recent-organization list: removing the organization in a row and typing another
 * domain.
 */
public interface OrganizationItemListener {
    /**
     * The row of the given holder is to be removed, as if it had been swiped away.
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder);

    /**
     * The footer row was picked: hide the list and show an empty domain input.
     */
    void clearInput();
}
