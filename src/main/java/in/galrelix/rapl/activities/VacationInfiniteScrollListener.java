/*
 * Turns scroll-driven load-more requests into page fetches for VacationsActivity, reading its
 * parsed pagination through the activity's static helpers.
 */
package in.galrelix.rapl.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EndlessScrollListener;

import app.model.Pagination;

import app.util3.AppHelper;

public final class VacationInfiniteScrollListener extends EndlessScrollListener {
    
    final VacationsActivity activity;

    VacationInfiniteScrollListener(LinearLayoutManager layoutManager, VacationsActivity activity) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Nothing loads until a first response has set the pagination, or while the helper reports
        // the activity not alive.
        if (AppHelper.helper.isActivityAlive(this.activity) && VacationsActivity.getPagination(this.activity) != null) {
            Pagination pagination = VacationsActivity.getPagination(this.activity);
            if (pagination.getNextPage() != null) {
                this.activity.showProgressBarOnUiThread();
                // Passing false makes fetchVacations request currentPage + 1, e.g. page 3 after
                // page 2.
                VacationsActivity.fetchNextPage(this.activity, false);
            }
        }
    }
}
