/*
 * Loads the next page of the activity's current progress list when the endless-scroll base class
 * calls onLoadMore, and stops once the shared pagination reports no next page.
 */
package in.galrelix.rapl.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EndlessScrollListener;

import app.util3.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressScrollListener extends EndlessScrollListener {
    final InsightsProgressListActivity activity;

    ProgressScrollListener(LinearLayoutManager linearLayoutManager, InsightsProgressListActivity activity) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    /**
     * The page number and item count passed in are ignored; the page comes from the activity's
     * pagination.
     */
    @Override
    public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
        // A dead activity gets no further requests.
        if (AppHelper.Companion.isActivityAlive(activity)) {
            // Null pagination means no response has been parsed yet, and a null next page means
            // the last page was reached.
            if (InsightsProgressListActivity.getPagination(activity) == null
                    || InsightsProgressListActivity.getPagination(activity).getNextPage() == null) {
                return;
            }

            if (Intrinsics.areEqual(InsightsProgressListActivity.getSourceType(activity), "topicProgress")) {
                // The flags are false and true, so the stored list is kept and the next page is
                // added to it.
                InsightsProgressListActivity.loadMoreTopicProgress(activity, false, true);
            } else if (Intrinsics.areEqual(InsightsProgressListActivity.getSourceType(activity), "testProgress")) {
                InsightsProgressListActivity.loadMoreTestProgress(activity, false, true);
            }

        }
    }
}
