/*
 * Shows the user's certificates in a paged list with pull-to-refresh. onCreate inflates the
 * binding, bindViews copies its views into fields, and setupViews styles them, wires the listeners
 * and adapter, then loads page 1 from the API when online or from the local repository when
 * offline. API results come back through a callback, are parsed on the UI thread and go to
 * handleResponse, which stores the page in certificates and the paging state in pagination; a
 * failed call or unparsable body falls back to the repository. PaginationScrollListener reads
 * pagination to ask for later pages, while a swipe restarts from page 1.
 */
package in.galrelix.rapl.activities;

import app.adapters.CertificateAdapter;

import app.api.CertificateApi;

import base.BaseActivity;

import app.binding.ActivityCertificatesBinding;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import app.content.CertificateLoader;

import app.model.Certificate2;
import app.model.Pagination;

import app.repository.CertificateRepository;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import in.galrelix.rapl.exceptions.ModelCastException;

import network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public final class CertificateActivity extends BaseActivity {

    public ConstraintLayout backArrow;
    public TextView titleTv;
    /**
     * Replaced by each load rather than grown here; it holds only the latest page or cached list.
     */
    public List certificates;
    public EndlessScrollListener infiniteScrollListener;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;

    private ActivityCertificatesBinding activityCertificatesBinding;
    private TextView emptyPageTitle;
    private TextView emptyPageMsg;
    private ConstraintLayout emptyLayout;
    private RecyclerView myCertificateRecyclerView;
    private TextView oopsTv;
    private ConstraintLayout noInternetConnection;
    private TextView noInternetConnectionMsg, checkInternetConnection;
    /**
     * Set only through setRequestTag; when present, onDestroy cancels that request.
     */
    private String requestTag;
    /**
     * Null until the first parsed API response, so while offline the scroll listener never asks
     * for more pages.
     */
    private Pagination pagination;
    private ShimmerFrameLayout shimmerCertificateLyt;
    private CertificateAdapter certificateAdapter;
    private CertificateRepository certificateRepository;

    /**
     * Static accessor so PaginationScrollListener can read the private paging state.
     */
    public static final Pagination getPagination(CertificateActivity certificateActivity) {
        return certificateActivity.pagination;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCertificatesBinding = ActivityCertificatesBinding.inflate(getLayoutInflater());
        setContentView(activityCertificatesBinding.getRoot());
        // bindViews must run before setupViews, because setupViews reads the fields it fills and
        // the getters throw while those fields are null.
        bindViews();
        setupViews();
    }

    private void bindViews() {

        setTitleTv(activityCertificatesBinding.myCertificatesTitleTv);
        this.setBackArrow(activityCertificatesBinding.backArrowToolbar.rootLayout);
        emptyLayout = activityCertificatesBinding.certificateEmptyLyt;
        setProgressBar(activityCertificatesBinding.certificateProgressbar);
        noInternetConnection = activityCertificatesBinding.noInternetConnection.container;
        shimmerCertificateLyt = activityCertificatesBinding.certificateShimmerLyt;
        setSwipeRefreshLayout(activityCertificatesBinding.certificateSwipeRefreshLyt);
        oopsTv = activityCertificatesBinding.noInternetConnection.oopsText;
        emptyPageTitle = activityCertificatesBinding.certificationEmptyPageTittle;
        emptyPageMsg = activityCertificatesBinding.certificateEmptyPageMsg;
        myCertificateRecyclerView = activityCertificatesBinding.myCertificatesRecyclerView;
        noInternetConnectionMsg = activityCertificatesBinding.noInternetConnection.noInternetText;
        checkInternetConnection = activityCertificatesBinding.noInternetConnection.checkInternetText;

    }

    /**
     * resetPage true asks for page 1 and is passed through to the adapter as a fresh start; false
     * asks for the page after the current one.
     */
    private void loadCertificates(boolean resetPage) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                CertificateActivity activity = CertificateActivity.this;
                // Parsing and all view changes are posted to the UI thread, whichever thread the
                // callback runs on.
                activity.runOnUiThread(() -> {
                    try {
                        JSONObject json = ResponseParser.parseResponse(apiResponse);
                        handleResponse(json, resetPage);
                    } catch (IOException | JSONException | ModelCastException e) {
                        LogUtils.logMessage(Log.getStackTraceString(e));
                        // A body that cannot be parsed is treated like a failed call, and the
                        // repository's list is shown instead.
                        loadCachedCertificates();
                    }
                });
            }

            @Override
            public void onFailure(Integer code, String message) {
                CertificateActivity activity = CertificateActivity.this;
                activity.runOnUiThread(() -> {
                    // Reports the error code and message through ErrorHandler, then falls back to
                    // the cached list.
                    ErrorHandler.handleError(new ToastEvent(activity, code, null, true, message, null));
                    loadCachedCertificates();
                });
            }
        };

        // A reset starts over at page 1; otherwise the page after the current one is requested
        int nextPage = pagination == null || resetPage ? 1 : pagination.getCurrentPage() + 1;
        // With paging state known, a follow-up request is skipped when totalPages is zero or less:
        // currentPage 2 with totalPages 5 asks for page 3, while totalPages 0 returns before any
        // call. A reset always goes through.
        if (pagination != null && !resetPage && pagination.getTotalPages() <= 0) return;

        CertificateApi api = new CertificateApi(this);
        api.loadCertificates(nextPage, callback);
    }

    /**
     * Shows the repository's certificates ordered by issue date with isAddToTop false, so an empty
     * cache only switches to the empty or offline layout when the adapter holds no rows yet.
     */
    private void loadCachedCertificates() {
        setCertificates(certificateRepository.getCertificatesByIssuedAt());
        updateViewVisibility(false);
    }

    private void handleResponse(JSONObject json, boolean resetPage) throws JSONException, ModelCastException {
        // Stores the page before anything reads certificates, so updateViewVisibility never meets
        // the unset field.
        setCertificates(Certificate2.fromJson(json));
        if (json != null) {
            // Expects a "pagination" object in the body; without it getJSONObject throws
            // JSONException, which the caller answers by loading the cache.
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));
        }
        if (!getCertificates().isEmpty()) {
            // The loader gets the same list and reset flag and runs here on the UI thread, before
            // the views are updated.
            new CertificateLoader(getCertificates(), resetPage).run();
        }
        updateViewVisibility(resetPage);
    }

    /**
     * Runs on swipe; offline it only stops the spinner and leaves the list untouched.
     */
    private void refreshCertificates() {
        if (AppHelper.Utils.isInternetConnected(this)) {
            // The shimmer stands in for the list until updateViewVisibility hides it after the
            // response or the fallback.
            shimmerCertificateLyt.setVisibility(View.VISIBLE);
            myCertificateRecyclerView.setVisibility(View.GONE);
            getSwipeRefreshLayout().setRefreshing(false);
            loadCertificates(true);
            // Clears the scroll listener's state so it starts over along with the reloaded first
            // page.
            getInfiniteScrollListener().resetState();
        } else {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    private void setupRecyclerView() {
        // Starts empty; rows arrive only through updateCertificates.
        certificateAdapter = new CertificateAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myCertificateRecyclerView.setLayoutManager(layoutManager);
        // The listener gets the activity so it can read pagination and request later pages.
        setInfiniteScrollListener(new PaginationScrollListener(layoutManager, this));
        myCertificateRecyclerView.addOnScrollListener(getInfiniteScrollListener());
        myCertificateRecyclerView.setAdapter(certificateAdapter);
    }

    /**
     * Always hides the shimmer and the progress bar. An empty first page, or an empty list with
     * nothing shown yet, shows the empty-state layout when online and the no-connection layout
     * when offline; an empty later page leaves the list as it is.
     */
    private void updateViewVisibility(boolean isAddToTop) {
        shimmerCertificateLyt.setVisibility(View.GONE);
        dismissProgress();

        if (!getCertificates().isEmpty()) {
            // isAddToTop is the load's resetPage flag, passed on to the adapter.
            certificateAdapter.updateCertificates(getCertificates(), isAddToTop);
            emptyLayout.setVisibility(View.GONE);
            noInternetConnection.setVisibility(View.GONE);
            myCertificateRecyclerView.setVisibility(View.VISIBLE);
        } else if (isAddToTop || certificateAdapter.getItemCount() == 0) {
            if (AppHelper.Utils.isInternetConnected(this)) {
                noInternetConnection.setVisibility(View.GONE);
                myCertificateRecyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                myCertificateRecyclerView.setVisibility(View.GONE);
                noInternetConnection.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestTag != null) {
            // Cancels the pending work under that tag through the application's storage helper.
            getBaseApplication().getStorageHelper().cancel(requestTag);
        }
    }

    public final void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    /**
     * These getters throw UninitializedPropertyAccessException when read before their setter has
     * run; bindViews and setupRecyclerView fill them.
     */
    public final ConstraintLayout getBackArrow() {
        ConstraintLayout layout = this.backArrow;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
        }

        return layout;
    }

    /**
     * Throws until the first setCertificates, so it is read only after a load has stored a list.
     */
    public final List getCertificates() {
        List list = this.certificates;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("certificates");
        }

        return list;
    }

    public final EndlessScrollListener getInfiniteScrollListener() {
        EndlessScrollListener listener = this.infiniteScrollListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infiniteScrollListener");
        }

        return listener;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar bar = this.progressBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        return bar;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout layout = this.swipeRefreshLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        }

        return layout;
    }

    public final TextView getTitleTv() {
        TextView textView = this.titleTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleTv");
        }

        return textView;
    }

    /**
     * Posted to the UI thread so any thread may call it; called from updateViewVisibility after
     * every load or fallback.
     */
    public final void dismissProgress() {
        final CertificateActivity activity = this;
        this.runOnUiThread((Runnable) (new Runnable() {
            public final void run() {
                activity.hideProgressBar(activity.getProgressBar());
            }
        }));
    }

    public final void setupViews() {
        // Created before any load, since loadCachedCertificates reads it.
        this.certificateRepository = new CertificateRepository();
        this.getTitleTv().setText(this.getResources().getString(R.string.my_certificates));
        TextView titleTextView = this.getTitleTv();
        FontManager.FontManagerCompanion fontManager = FontManager.companion;
        titleTextView.setTypeface(fontManager.getTypeface("worksansSemiBold"));
        // The private text views get the same null check as the getters, naming the field that was
        // never bound.
        TextView textView = this.emptyPageTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyPageTitle");
        }

        textView.setTypeface(fontManager.getTypeface("worksansSemiBold"));
        textView = this.emptyPageMsg;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyPageMsg");
        }

        textView.setTypeface(fontManager.getTypeface("worksansRegular"));
        textView = this.oopsTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oopsTv");
        }

        textView.setTypeface(fontManager.getTypeface("worksansSemiBold"));
        textView = this.noInternetConnectionMsg;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noInternetConnectionMsg");
        }

        textView.setTypeface(fontManager.getTypeface("worksansSemiBold"));
        textView = this.checkInternetConnection;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkInternetConnection");
        }

        textView.setTypeface(fontManager.getTypeface("worksansRegular"));
        final CertificateActivity activity = this;
        this.getBackArrow().setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                // Forwards to the back-press dispatcher, so the arrow acts like the system back
                // action.
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        this.getSwipeRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            public final void onRefresh() {
                activity.refreshCertificates();
            }
        });
        // The adapter and scroll listener must exist before the first load, because
        // updateViewVisibility and refreshCertificates use them.
        this.setupRecyclerView();
        // The first load picks its source by connectivity: the API for page 1 when online, the
        // repository otherwise.
        if (AppHelper.Utils.isInternetConnected(this)) {
            this.loadCertificates(true);
        } else {
            this.loadCachedCertificates();
        }

    }

    public final void setBackArrow(ConstraintLayout layout) {
        // Each setter throws on null, so a field once set stays non-null.
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.backArrow = layout;
    }

    public final void setCertificates(List list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.certificates = list;
    }

    public final void setInfiniteScrollListener(EndlessScrollListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.infiniteScrollListener = listener;
    }

    public final void setProgressBar(ProgressBar bar) {
        Intrinsics.checkNotNullParameter(bar, "<set-?>");
        this.progressBar = bar;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.swipeRefreshLayout = layout;
    }

    public final void setTitleTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.titleTv = textView;
    }

    /**
     * Called by the scroll listener before a follow-up page load; posts to the UI thread and shows
     * the bar through BaseActivity until dismissProgress hides it.
     */
    public final void showProgress() {
        final CertificateActivity activity = this;
        this.runOnUiThread((Runnable) (new Runnable() {
            public final void run() {
                activity.showProgressAndKeepScreenOn(activity.getProgressBar());
            }
        }));
    }

    /**
     * Static bridges let PaginationScrollListener reach the private load and response methods.
     */
    public static final void reloadCertificates(CertificateActivity activity, boolean resetPage) {
        activity.loadCertificates(resetPage);
    }

    public static final void loadOfflineCertificates(CertificateActivity activity) {
        activity.loadCachedCertificates();
    }

    public static final void handleResponseOnUi(CertificateActivity activity, JSONObject json, boolean resetPage) throws JSONException, ModelCastException {
        activity.handleResponse(json, resetPage);
    }
}
