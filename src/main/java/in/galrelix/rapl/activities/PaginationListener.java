/*
 * Requests the next page for AssetsListActivity when the endless-scroll base class calls
 * onLoadMore, using the activity's saved pagination rather than the page number passed in.
 */
package in.galrelix.rapl.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EndlessScrollListener;
import app.model.Pagination;
import app.util3.AppHelper;

public final class PaginationListener extends EndlessScrollListener {

    final AssetsListActivity activity;

    PaginationListener(LinearLayoutManager layoutManager, AssetsListActivity activity) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // A fetch happens only when online and when the last response named a next page; otherwise
        // only the progress bar is hidden, so the end of the list or a lost connection stops
        // further requests.
        if (AppHelper.Utils.isNetworkAvailable(AssetsListActivity.getViewContext(activity))) {
            Pagination currentPagination = AssetsListActivity.getCurrentPagination(activity);
            if (currentPagination != null && currentPagination.getNextPage() != null) {
                activity.fetchAssets();
                return;
            }

            ProgressBar progressBar = AssetsListActivity.getProgressBar(activity);
            progressBar.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar = AssetsListActivity.getProgressBar(activity);
            progressBar.setVisibility(View.GONE);
        }
    }
}
