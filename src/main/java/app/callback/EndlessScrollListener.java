package app.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Requests the next page when scrolling nears the end of the list. resetState returns it to page 0
 * and waits for the first load.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // Sets the starting page index
    private int currentPage = 0;

    // The total number of items in the data set after the last load
    private int previousTotal = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 5;

    // ties the EndlessScrollListener to the layout manager
    private final RecyclerView.LayoutManager layoutManager;

    protected EndlessScrollListener(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    protected EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }


    //helper to return item position
    private int findMaxPosition(int[] positions) {
        // An empty array yields 0.
        int maxPosition = 0;
        for (int i = 0; i < positions.length; i++) {
            if (i == 0 || positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }
        return maxPosition;

    }

    /*
        when the last visible position plus the visible threshold passes the item count,
        the next page is requested and loading = true until the item count grows
     */

        @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager){
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions);
        }else if (layoutManager instanceof GridLayoutManager){
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager){
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A smaller count means the data was replaced. Paging restarts, and a count of 0 waits
        // again for the first load.
        if (totalItemCount < previousTotal) {
            this.currentPage = totalItemCount == 0 ? 0 : 1;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // Loading ends only when the count grows past the last known total. Each growth counts as
        // one page.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }
        // With a threshold of 5 and 20 items, a last visible position of 16 triggers a load,
        // because 21 > 20.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {

            // The page passed is the one after the last page counted as loaded.
            onLoadMore(currentPage + 1, totalItemCount, view);// On load
            loading = true;
        }
    }

    public void resetState(){
        currentPage = 0;
        previousTotal = 0;
        loading = true;
    }

    /**
     * Defines the process for actually loading more data.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
