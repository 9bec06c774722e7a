/*
 * Shows the user's subscriptions as a paged list with swipe-to-refresh, infinite scroll, a shimmer
 * placeholder, an empty view and an offline view. onCreate binds the views and calls initialize.
 * If the launching intent has a "subscriptionId" extra, the screen subscribes first and reloads
 * the list once the result arrives; otherwise it loads the list at once. Online loads fetch page
 * one and parseSubscriptions fills the adapter, stores pagination for the scroll listener and
 * submits the rows to SubscriptionUpdate; offline loads read the repository cache. Unsubscribe and
 * delete requests open a confirmation dialog that later invokes T1 or S1 by reflection, and
 * selectedPosition carries the row position across that gap.
 */
package in.galrelix.rapl.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.SubscriptionsAdapter;
import app.api.SubscriptionApi;
import base.BaseActivity;
import app.binding.SubscriptionBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.content.SubscriptionUpdate;
import app.model.Pagination;
import app.model.Subscription;
import app.repository.SubscriptionRepository;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import app.listeners.SubscriptionListener;

/**
 * Implements SubscriptionListener and passes itself to the adapter, which can then report row
 * actions and call showEmptyState.
 */
public final class SubscriptionActivity extends BaseActivity implements SubscriptionListener {

    private SubscriptionBinding binding;
    private ConstraintLayout subscriptionEmptyView;
    private ConstraintLayout noInternetConnectionView;

    private RecyclerView subscriptionRecyclerView;
    private TextView toolbarTitle;
    private TextView emptyMessageTitle;
    private TextView emptyMessage;
    private SwipeRefreshLayout refreshLayout;
    private ShimmerFrameLayout subscriptionShimmerLayout;
    private ProgressBar progressBar;
    private SubscriptionsAdapter subscriptionAdapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener infiniteScrollListener;
    /**
     * Stays null until a non-empty page is parsed. While it is null, fetchSubscriptions(false)
     * returns without a request, and onLoadMore also checks getNextPage before asking for more.
     */
    private Pagination pagination;
    /**
     * Holds -1 until the first row action. Each unsubscribe or delete request overwrites it, and
     * S1 and T1 read it only when their network call succeeds, so the row removed is the one from
     * the most recent request.
     */
    private int selectedPosition = -1;

    private SubscriptionRepository subscriptionRepository;
    private ConstraintLayout backArrow;
    private ImageView scannerImage;
    /**
     * Public and set through setSubscriptionTitle. bindViews points it at the offline view's
     * heading text.
     */
    public TextView subscriptionTitle;
    private TextView priceView;
    private TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before bindViews, because every field that bindViews
        // assigns is read from it.
        binding = SubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        // initialize receives the launch intent; a later intent delivered to this same instance is
        // handled in onNewIntent instead.
        initialize(getIntent());
    }

    private void bindViews() {
        toolbarTitle = binding.toolbarTitle;
        emptyMessageTitle = binding.subscriptionEmptyMsg;
        emptyMessage = binding.subscriptionEmptyMsg1;
        refreshLayout = binding.swipeRefresh;
        subscriptionEmptyView = binding.subscriptionEmptyMessageCv;
        noInternetConnectionView = binding.subscriptionNoInternetView.container;
        subscriptionRecyclerView = binding.subscriptionsRecycler;
        subscriptionShimmerLayout = binding.subscriptionShimmerLayout;
        progressBar = binding.vaultLoader;
        backArrow = binding.backArrowInclude.rootLayout;
        // The title, price and description fields all point at text views inside the included
        // offline view, not at list content.
        setSubscriptionTitle(binding.subscriptionNoInternetView.oopsText);
        priceView = binding.subscriptionNoInternetView.noInternetText;
        descriptionView = binding.subscriptionNoInternetView.checkInternetText;
        scannerImage = binding.scannerImage;
    }

    public final void setSubscriptionTitle(TextView view) {
        subscriptionTitle = view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same branching as initialize so that a new intent carrying a subscription id
        // subscribes again on the existing screen. The intent itself is not null-checked here.
        if (intent.getStringExtra("subscriptionId") != null) {
            subscribe(intent.getStringExtra("subscriptionId"));
        } else {
            loadSubscriptions();
        }
    }

    /// subscribe
    private void subscribe(String subscriptionId) {

        // The outcome of the subscribe call decides what happens next: the list is reloaded after
        // a failure, after a parse error, or after a non-null success body.
        ApiResultCallback subcriptionResultCallBack = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSubscribeResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                // The inner runOnUiThread is already on the UI thread, so Activity runs the reload
                // right away, after the error toast has been raised.
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(SubscriptionActivity.this, statusCode, null, true, errorMessage, null));
                    runOnUiThread(() -> {
                        loadSubscriptions();
                    });
                });

                // The error event is sent from the callback's own thread, outside the posted
                // block, so it does not wait for the UI work.
                EventLogger.create(SubscriptionActivity.this, EventLogger.EventName.AUTO_SUBSCRIPTION_ERROR).send();
            }

            public void handleSubscribeResponse(ApiResponse response) {
                JSONObject mResponse = null;
                // The success event is logged only when the parsed body is non-null. IO and JSON
                // errors are logged and the list is then reloaded.
                try {
                    mResponse = ResponseParser.parseResponse(response);
                    JSONObject subscribeResponse = mResponse;
                    if (subscribeResponse != null) {
                        // The toast and the reload are posted together, so the list refreshes only
                        // after a parsed non-null body. A null body shows no toast and does not
                        // reload.
                        runOnUiThread(() -> {
                            AppHelper.helper.showToast(SubscriptionActivity.this, getResources().getString(R.string.subscription_applied_successfully));
                            loadSubscriptions();
                        });

                        EventLogger.create(SubscriptionActivity.this, EventLogger.EventName.AUTO_SUBSCRIPTION_SUCCESS).send();
                    }
                } catch (IOException ex) {
                    LogUtils.logMessage(Log.getStackTraceString(ex));
                    runOnUiThread(() -> loadSubscriptions());
                } catch (JSONException ex2) {
                    LogUtils.logMessage(Log.getStackTraceString(ex2));
                    runOnUiThread(() -> loadSubscriptions());
                }
            }
        };

        SubscriptionApi subscriptionApi = new SubscriptionApi(this);
        subscriptionApi.subscribe(subscriptionId, subcriptionResultCallBack);

    }

    /**
     * Returns Kotlin's Unit only so that it matches a Unit-returning signature; the shown callers
     * ignore the value. Online, it keeps the screen on behind the progress bar and fetches page
     * one as a refresh; offline, it shows cached rows.
     */
    private Unit loadSubscriptions() {
        if (AppHelper.helper.isNetworkAvailable(this)) {
            showProgressAndKeepScreenOn(progressBar);
            fetchSubscriptions(true);
        } else {
            showCachedSubscriptions();
        }
        return Unit.INSTANCE;
    }

    /**
     * isRefresh chooses both the page number and the failure handling. When it is true, page one
     * is requested and a failure switches to the empty view; when it is false, the next page comes
     * from the stored pagination and a failure keeps the rows already shown.
     */
    private void fetchSubscriptions(boolean isRefresh) {
        ApiResultCallback subscriptionResultCallBack = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSubscriptionsResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                // For both kinds of fetch this hides the progress bar and raises the error toast.
                // Only a refresh also replaces the list with the empty view.
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(SubscriptionActivity.this, statusCode, null, true, errorMessage, null));
                    if (isRefresh) {
                        setContentVisible(false);
                    }
                    hideProgressBar(progressBar);
                });
            }

            public void handleSubscriptionsResponse(ApiResponse response) {
                JSONObject mResponse = null;
                try {
                    mResponse = ResponseParser.parseResponse(response);
                    JSONObject subscribeResponse = mResponse;
                    if (subscribeResponse != null) {
                        processSubscriptionResponse(subscribeResponse, isRefresh);
                    }
                } catch (IOException ex) {
                    LogUtils.logMessage(Log.getStackTraceString(ex));
                    runOnUiThread(() -> { hideShimmer(); hideProgressBar(progressBar); });
                } catch (JSONException ex2) {
                    LogUtils.logMessage(Log.getStackTraceString(ex2));
                    runOnUiThread(() -> { hideShimmer(); hideProgressBar(progressBar); });
                }
            }
        };

        int pageToFetch = 1;
        if (!isRefresh) {
            // A load-more request gets no request at all while pagination is missing or reports
            // zero or fewer total pages.
            if (pagination == null) return;
            Pagination activePage = pagination;
            if (activePage.getTotalPages() <= 0) {
                activePage = null;
            }
            if (activePage == null) return;
            // Example: with a stored current page of 2 and 5 total pages, the request is for page
            // 3.
            pageToFetch = 1 + activePage.getCurrentPage();
        }
        SubscriptionApi subscriptionApi = new SubscriptionApi(this);
        subscriptionApi.getSubscriptions(pageToFetch, subscriptionResultCallBack);
    }

    /**
     * Reads the rows stored by the repository. A non-empty list is shown without refresh; an empty
     * list shows the offline view when there is no network and the empty view otherwise. A null
     * list changes nothing on screen.
     */
    private Unit showCachedSubscriptions() {
        List storedSubscriptions = subscriptionRepository.getSubscriptions();
        if (storedSubscriptions != null) {
            if (storedSubscriptions.size() > 0) {
                setContentVisible(true);
                subscriptionAdapter.setSubscriptions(storedSubscriptions, false);
            } else if (!AppHelper.helper.isNetworkAvailable(this)) {
                hideShimmer();
                subscriptionEmptyView.setVisibility(View.GONE);
                noInternetConnectionView.setVisibility(View.VISIBLE);
                subscriptionRecyclerView.setVisibility(View.GONE);
            } else {
                setContentVisible(false);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void showEmptyState() {
        subscriptionEmptyView.setVisibility(View.VISIBLE);
    }

    private void processSubscriptionResponse(JSONObject jsonResponse, boolean refresh) {
        // Parsing is posted to the UI thread because parseSubscriptions updates the adapter and
        // view visibility.
        runOnUiThread(() -> parseSubscriptions(jsonResponse, SubscriptionActivity.this, refresh));
    }

    @Override
    public void onUnsubscribeRequested(String uniqueId, int pos) {
        selectedPosition = pos;
        try {
            DialogHelper.Companion companion = DialogHelper.Companion;
            String title = getString(R.string.unsubscribe_alert_title);
            String message = getString(R.string.unsubscribe_alert_msg);
            // The confirm and dismiss labels are passed as boxed string resource ids, not as
            // resolved text.
            Integer valueOf = Integer.valueOf(R.string.confirm);
            Integer valueOf2 = Integer.valueOf(R.string.dismiss);
            Method method = SubscriptionActivity.class.getMethod("T1", String.class);
            companion.showActionDialog(this, title, message, valueOf, valueOf2, method, uniqueId);
        } catch (NoSuchMethodException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDeleteRequested(String uniqueId, int pos) {
        selectedPosition = pos;
        try {
            DialogHelper.Companion companion = DialogHelper.Companion;
            String title = getString(R.string.delete_alert_title);
            String message = getString(R.string.delete_subscription_alert_msg);
            Integer valueOf = Integer.valueOf(R.string.confirm);
            Integer valueOf2 = Integer.valueOf(R.string.dismiss);
            Method method = SubscriptionActivity.class.getMethod("S1", String.class);
            companion.showActionDialog(this, title, message, valueOf, valueOf2, method, uniqueId);
        } catch (NoSuchMethodException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * The repository and the recycler view are set up before any load, because loadSubscriptions
     * can go straight to showCachedSubscriptions, which uses both the repository and the adapter.
     */
    private void initialize(final Intent intent) {
        subscriptionRepository = new SubscriptionRepository();
        applyTypefaces();
        setupRecyclerView();
        if (intent != null && intent.getStringExtra("subscriptionId") != null) {
            subscribe(intent.getStringExtra("subscriptionId"));
        } else {
            loadSubscriptions();
        }
        // The refresh, scanner and back listeners are attached after the first load has started;
        // the load itself does not depend on them.
        setupRefresh();
        setupScannerButton();
        backArrow.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

    }

    /**
     * Looks up each typeface by name through FontManager and also sets the refresh spinner colour.
     */
    private void applyTypefaces() {
        FontManager.Companion fm = FontManager.companion;
        toolbarTitle.setTypeface(fm.getTypeface("worksansSemiBold"));
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
        emptyMessageTitle.setTypeface(fm.getTypeface("worksansSemiBold"));
        emptyMessage.setTypeface(fm.getTypeface("worksansRegular"));
        binding.subscriptionNoInternetView.oopsText.setTypeface(fm.getTypeface("worksansSemiBold"));
        binding.subscriptionNoInternetView.noInternetText.setTypeface(fm.getTypeface("worksansSemiBold"));
        binding.subscriptionNoInternetView.checkInternetText.setTypeface(fm.getTypeface("worksansRegular"));
    }

    private void setupScannerButton() {
        scannerImage.setOnClickListener(v -> openScanner(SubscriptionActivity.this, v));
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(() -> onRefresh(this));
    }

    /**
     * Runs at the start of every swipe refresh. It clears the endless listener's page tracking so
     * that later scrolling can ask for more again, and scrolls back to the top.
     */
    private void resetScrollState() {
        infiniteScrollListener.resetState();
        layoutManager.smoothScrollToPosition(subscriptionRecyclerView, null, 0);
    }

    /**
     * The adapter receives this activity for both of its constructor arguments. The endless
     * listener is bound to the same layout manager that the recycler view uses.
     */
    private void setupRecyclerView() {
        subscriptionAdapter = new SubscriptionsAdapter(this, this);
        layoutManager = new LinearLayoutManager(this);
        infiniteScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Offline, scrolling to the end does nothing. Online, it fetches more only while
                // pagination reports a next page, and otherwise hides the progress bar. The page
                // argument is ignored because fetchSubscriptions works out the next page from the
                // stored pagination.
                if (AppHelper.helper.isNetworkAvailable(SubscriptionActivity.this)) {
                    if (pagination == null || pagination == null || pagination.getNextPage() == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    fetchSubscriptions(false);
                }

            }
        };
        subscriptionRecyclerView.addOnScrollListener(infiniteScrollListener);
        subscriptionRecyclerView.setLayoutManager(layoutManager);
        subscriptionRecyclerView.setAdapter(subscriptionAdapter);
    }

    /**
     * Makes the placeholder the only visible content by hiding the list, empty and offline views.
     * It is used before a refresh fetch.
     */
    private void showShimmer() {
        subscriptionShimmerLayout.setVisibility(View.VISIBLE);
        subscriptionRecyclerView.setVisibility(View.GONE);
        subscriptionEmptyView.setVisibility(View.GONE);
        noInternetConnectionView.setVisibility(View.GONE);
    }

    /**
     * Also ends the swipe-refresh spinner, so every path that settles the content through this
     * method stops the pull indicator as well.
     */
    private void hideShimmer() {
        refreshLayout.setRefreshing(false);
        subscriptionShimmerLayout.stopShimmer();
        subscriptionShimmerLayout.setVisibility(View.GONE);
    }

    /**
     * true shows the list and hides the empty and offline views; false shows the empty view and
     * hides the list and offline view. Both branches hide the shimmer first.
     */
    private void setContentVisible(boolean showContent) {
        hideShimmer();
        if (showContent) {
            subscriptionRecyclerView.setVisibility(View.VISIBLE);
            if (subscriptionEmptyView.getVisibility() == View.VISIBLE) {
                subscriptionEmptyView.setVisibility(View.GONE);
            }
            if (noInternetConnectionView.getVisibility() == View.VISIBLE) {
                noInternetConnectionView.setVisibility(View.GONE);
            }
        } else {
            if (noInternetConnectionView.getVisibility() == View.VISIBLE) {
                noInternetConnectionView.setVisibility(View.GONE);
            }
            subscriptionRecyclerView.setVisibility(View.GONE);
            subscriptionEmptyView.setVisibility(View.VISIBLE);
        }
    }

    // Invoked by reflection from the delete confirmation dialog, so the name must stay.
    public final void S1(final String subscriptionId) {

        // Delete uses the same unsubscribe API call as T1. The two methods differ only in the
        // adapter removal method they call on success.
        ApiResultCallback unsubscribeCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleDeleteSuccess((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(SubscriptionActivity.this, statusCode, null, true, errorMessage, null));
                });
            }

            public void handleDeleteSuccess(ApiResponse response) {
                // The response body is not read. On success, the row at selectedPosition is
                // removed and the cached entry is deleted by id, which keeps the offline cache in
                // step with the list.
                runOnUiThread(() -> {
                    subscriptionAdapter.removeSubscription(selectedPosition);
                    subscriptionRepository.deleteSubscription(subscriptionId);
                });
            }
        };

        SubscriptionApi subscriptionApi = new SubscriptionApi(this);
        subscriptionApi.unsubscribe(subscriptionId, unsubscribeCallback);
    }

    // Invoked by reflection from the unsubscribe confirmation dialog, so the name must stay.
    public final void T1(final String subscriptionId) {

        ApiResultCallback unsubscribeCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleUnsubscribeSuccess((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(SubscriptionActivity.this, statusCode, null, true, errorMessage, null));
                });
            }

            public void handleUnsubscribeSuccess(ApiResponse response) {
                // Same as the delete path, except that it calls removeSubscriptionAt on the
                // adapter.
                runOnUiThread(() -> {
                    subscriptionAdapter.removeSubscriptionAt(selectedPosition);
                    subscriptionRepository.deleteSubscription(subscriptionId);
                });
            }
        };

       SubscriptionApi subscriptionApi = new SubscriptionApi(SubscriptionActivity.this);
        subscriptionApi.unsubscribe(subscriptionId, unsubscribeCallback);
    }

    /**
     * Static and run on the UI thread through processSubscriptionResponse. For a non-empty result
     * it updates the adapter with the refresh flag, shows the list, stores the pagination object
     * and submits the rows. An empty result shows the empty view and keeps the old pagination.
     */
    private static void parseSubscriptions(JSONObject jsonResponse, SubscriptionActivity activity, boolean refresh) {
        List<Subscription> subscriptions = null;
        try {
            subscriptions = Subscription.fromJson(jsonResponse);
            if (subscriptions.size() > 0) {
                activity.subscriptionAdapter.setSubscriptions(subscriptions, refresh);
                activity.setContentVisible(true);
                // If the "pagination" object is missing, the JSONException is thrown after the
                // adapter has been updated, so the rows stay visible but pagination is not updated
                // and nothing is submitted.
                JSONObject paginationJson = jsonResponse.getJSONObject("pagination");
                activity.pagination = Pagination.fromJson(paginationJson);
                // Example: a first page of 10 rows with current page 1 is stored here, and the
                // next onLoadMore then requests page 2.
                new SubscriptionUpdate(subscriptions, refresh).submitSubscriptions();
            } else {
                activity.setContentVisible(false);
            }
        } catch (ModelCastException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            String errorMessage = ex.getMessage();
            if (errorMessage != null) {
                AppHelper.helper.showLongToast(activity, errorMessage);
            }
        } catch (JSONException ex2) {
            LogUtils.logMessage(Log.getStackTraceString(ex2));
            String errorMessage2 = ex2.getMessage();
            if (errorMessage2 != null) {
                AppHelper.helper.showLongToast(activity, errorMessage2);
            }
        }
        // Placed after the try, so the progress bar is hidden after success, after an empty result
        // and after either caught exception.
        activity.hideProgressBar(activity.progressBar);
    }

    private static void openScanner(SubscriptionActivity activity, View view) {
        // The clicked view is not used; the method only starts ScannerView.
        activity.startActivity(new Intent(activity, ScannerView.class));
    }

    /**
     * Online, it shows the shimmer and fetches page one as a refresh. Offline, it stops the
     * spinner and progress bar, keeps an already visible list with the overlays hidden, and
     * otherwise shows the offline view instead of the empty view.
     */
    private static void onRefresh(SubscriptionActivity activity) {
        activity.resetScrollState();

        if (AppHelper.helper.isNetworkAvailable(activity)) {
            activity.showShimmer();
            activity.fetchSubscriptions(true);
        } else {
            if (activity.subscriptionEmptyView.getVisibility() == View.VISIBLE) {
                activity.subscriptionEmptyView.setVisibility(View.GONE);
            }
            activity.refreshLayout.setRefreshing(false);
            activity.hideProgressBar(activity.progressBar);

            if (activity.subscriptionRecyclerView.getVisibility() == View.VISIBLE) {
                activity.noInternetConnectionView.setVisibility(View.GONE);
                activity.subscriptionEmptyView.setVisibility(View.GONE);
            } else {
                if (activity.subscriptionEmptyView.getVisibility() == View.VISIBLE) {
                    activity.subscriptionEmptyView.setVisibility(View.GONE);
                }
                activity.noInternetConnectionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up navigation takes the same back-dispatcher path as the back arrow, and
        // returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

}
