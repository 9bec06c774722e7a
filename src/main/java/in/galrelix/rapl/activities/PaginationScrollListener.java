/*
 * Requests the next certificate page from CertificateActivity each time EndlessScrollListener
 * calls onLoadMore, but only while online and when pagination reports a next page.
 */
package in.galrelix.rapl.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EndlessScrollListener;

import app.util3.AppHelper;

public final class PaginationScrollListener extends EndlessScrollListener {
    final CertificateActivity activity;

    PaginationScrollListener(LinearLayoutManager linearLayoutManager, CertificateActivity activity) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        if (AppHelper.Utils.isInternetConnected(activity)) {
            if(CertificateActivity.getPagination(activity) != null
                    && CertificateActivity.getPagination(activity).getNextPage() != null) {
                activity.showProgress();
                CertificateActivity.reloadCertificates(activity, false);
            }
        }
    }
}
