/*
 * Requests the next history page when the list scrolls near its end, but only with network and
 * once the fragment has pagination whose nextPage is set.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.EndlessScrollListener
import app.util3.AppHelper

class PathScrollListener(layoutManager: LinearLayoutManager, private val fragment: LearningPathHistoryFragment) :
    EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        val activity = fragment.hostActivity
        if (AppHelper.Utils.isNetworkAvailable(activity!!) && fragment.pagination != null) {
            val pagination = fragment.pagination
            if (pagination?.nextPage != null) {
                fragment.fetchPaths(false)
            }
        }
    }
}
