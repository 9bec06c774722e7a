/*
 * Shows the user's feedback entries in a paged, pull-to-refresh list, fetched from the server when
 * a network is available and read from the local repository otherwise. onCreate inflates the
 * binding and binds the views, then setupViews builds the recycler view and adapter before the
 * first load, so every result path has an adapter to fill. Server pages come back through an
 * ApiResultCallback that stores the pagination and hands the JSON to displayFeedbacks on the UI
 * thread. Scrolling near the end asks for the page after the stored one, and a swipe refresh
 * starts again at page one. EventBus feedback events patch the repository's list and resubmit it
 * to the adapter.
 */
package in.galrelix.rapl.activities.feedback;

import app.acknowledgement.Feedback;
import app.feedback.FeedbackAdapter;
import app.api.FeedbackApi;
import base.BaseActivity;
import app.binding.FeedbackBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.content.FeedbackListUpdate;
import app.model.Pagination;
import app.repository.FeedbackRepository;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import navigation.BackCallback;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.FeedbackEvent;

import org.greenrobot.eventbus.Subscribe;

import network.ApiResponse;

public class FeedbackActivity extends BaseActivity {
    private RecyclerView feedbackList;
    private ShimmerFrameLayout shimmerLayout;
    private ConstraintLayout noInternetLayout, emptyLayout;
    private SwipeRefreshLayout swipeRefresh;
    private FeedbackAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Null until the first successful response; it decides both the next page number and whether
     * endless scrolling fetches anything.
     */
    private Pagination pagination;
    /**
     * Used by the scroll listener's network check, so it must be set before any scroll callback
     * can fire; onCreate sets it before setupViews.
     */
    private Context context;
    private ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    TextView titleText;
    private ConstraintLayout backLayout;
    private FeedbackBinding binding;
    private BackCallback backPressedCallback;
    /**
     * Filled only by the offline path and handed to the adapter there; server results bypass it.
     */
    private final List feedbackItems = new ArrayList<>();
    private void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void bindViews() {
        titleText = binding.feedbackTitle;
        feedbackList = binding.feedbackListRv;
        shimmerLayout = binding.feedbackShimmer;
        swipeRefresh = binding.feedbackSwipeRefresh;
        noInternetLayout = binding.noInternet.container;
        emptyLayout = binding.emptyLayout.emptyContainer;
        progressBar = binding.vaultLoader;
        backLayout = binding.backArrow.rootLayout;
    }

    private void loadFeedbacks() {
        // The first load always requests page one when online, because fetchFeedbacks(true)
        // ignores any stored pagination.
        if (AppHelper.isNetworkAvailable(this)) {
            fetchFeedbacks(true);
        } else {
            loadOfflineFeedbacks();
        }
    }

    private void fetchFeedbacks(boolean isRefresh) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorCode, String errorMessage) {
                runOnUiThread(() -> showError(errorCode, errorMessage));
            }

            // Pagination is stored before the UI work is posted, so a scroll that follows already
            // sees the new current page; a parse failure is only logged and the loading indicators
            // are left as they are.
            private void handleResponse(ApiResponse response) {
                try {
                    JSONObject body = ResponseParser.parseResponse(response);
                    pagination = Pagination.fromJson(body.getJSONObject("pagination"));
                    runOnUiThread(() -> displayResult(body, isRefresh));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            private void displayResult(JSONObject resultObj, boolean isRefresh) {
                displayFeedbacks(resultObj, isRefresh);
            }

            private void showError(Integer errorCode, String errorMessage) {
                hideLoading();
                ErrorHandler.handleError(new ToastEvent(FeedbackActivity.this, errorCode, null, true, errorMessage, null));
            }
        };

        // A refresh starts at the first page; loading more continues after the current one
        int page = 1;
        if (!isRefresh && pagination != null) {
            // With no pages reported, no request is made and the progress bar is left in whatever
            // state the caller set.
            if (pagination.getTotalPages() <= 0) return;
            page = pagination.getCurrentPage() + 1;
        }

        new FeedbackApi(this).loadFeedbackPage(page, callback);
    }


    private void loadOfflineFeedbacks() {
        // Offline loading has no request to wait for, so the shimmer and refresh spinner are
        // stopped at once.
        hideLoading();
        FeedbackRepository feedbackRepository = new FeedbackRepository();
        feedbackItems.addAll(feedbackRepository.getAllFeedbacks());
        if (feedbackItems.size() > 0) {
            noInternetLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            feedbackList.setVisibility(View.VISIBLE);
            adapter.setItems(feedbackItems, false);
        } else {
            feedbackList.setVisibility(View.GONE);
            // The network is checked again so that an empty repository shows the no-internet view
            // when offline and the empty view otherwise.
            if (!AppHelper.isNetworkAvailable(FeedbackActivity.this)) {
                noInternetLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    private void displayFeedbacks(JSONObject resultObj, boolean isRefresh) {
        try {
            // A missing "list" key throws before hideLoading runs, so the error is logged and the
            // loading indicators stay up.
            JSONArray data = resultObj.getJSONArray("list");
            hideLoading();
            progressBar.setVisibility(View.GONE);
            if (data.length() > 0) {
                showFeedbackList();
                // The same response is parsed into feedback objects twice: once for the adapter
                // and once for FeedbackListUpdate, both given the same isRefresh flag.
                adapter.setItems(Feedback.listFromJson(resultObj), isRefresh);
                new FeedbackListUpdate(Feedback.listFromJson(resultObj), isRefresh).submitFeedbackList();
            } else {
                // An empty page shows the empty view and hides the list, even when this was a
                // load-more after earlier pages.
                emptyLayout.setVisibility(View.VISIBLE);

                if (noInternetLayout.getVisibility() == View.VISIBLE) noInternetLayout.setVisibility(View.GONE);
                if (feedbackList.getVisibility() == View.VISIBLE) feedbackList.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    private void setupViews() {
        applyTypography();
        // The recycler view and adapter must exist before loadFeedbacks, since both the offline
        // and the server paths call adapter.setItems.
        setupRecyclerView();
        loadFeedbacks();
        setupRefreshListener();
        backLayout.setOnClickListener(this::onBackClicked);
    }
    private void applyTypography() {
        titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.emptyLayout.emptyMessage.setText(R.string.feedback_empty_msg);
        binding.emptyLayout.suggestionForEmpty.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.emptyLayout.emptyMessage.setTypeface(FontManager.getFont("worksansRegular"));
        binding.noInternet.oopsText.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.noInternet.noInternetText.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.noInternet.checkInternetText.setTypeface(FontManager.getFont("worksansRegular"));
        // The gray is read with the null theme, so it comes straight from the color resource.
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.gray, null));
    }


    private void onBackClicked(View view) {
        // Routing the arrow through the back dispatcher makes it end in the same callback as the
        // system back gesture, which finishes the activity.
        getBackDispatcher().onBackPressed();
    }

    private void onRefresh() {
        if (AppHelper.isNetworkAvailable(this)) {
            // Resetting the scroll listener and scrolling to the top lets endless loading count
            // pages afresh after the list is replaced by page one.
            resetPagination();
            showShimmer();
            fetchFeedbacks(true);
        } else {
            hideLoading();
            // Offline, a list that is already showing is kept on screen; only when nothing is
            // listed does the no-internet view appear.
            if (feedbackList.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resetPagination() {
        scrollListener.resetState();
        layoutManager.smoothScrollToPosition(feedbackList, null, 0);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        feedbackList.setLayoutManager(layoutManager);

        adapter = new FeedbackAdapter(this);

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Offline scrolling does nothing at all, so no progress bar is shown for a page
                // that cannot be fetched.
                if (AppHelper.isNetworkAvailable(context)) {
                    // No stored pagination, or no next page in it, means the last page is already
                    // shown; the progress bar is hidden and no request is made.
                    if (pagination == null || pagination.getNextPage() == null)
                        progressBar.setVisibility(View.GONE);
                    else {
                        progressBar.setVisibility(View.VISIBLE);
                        fetchFeedbacks(false);
                    }
                }
            }
        };

        feedbackList.addOnScrollListener(scrollListener);
        feedbackList.setAdapter(adapter);
    }

    /**
     * Stops both loading indicators, the swipe spinner and the shimmer, but leaves the bottom
     * progress bar to its own callers.
     */
    private void hideLoading() {
        swipeRefresh.setRefreshing(false);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    private void submitFeedbacks(List data, boolean isRefresh) {
        adapter.setItems(data, isRefresh);
    }

    private void showFeedbackList() {
        // Each visibility is changed only when it differs from the wanted state.
        if (noInternetLayout.getVisibility() != View.GONE) noInternetLayout.setVisibility(View.GONE);
        if (emptyLayout.getVisibility() != View.GONE) emptyLayout.setVisibility(View.GONE);
        if (feedbackList.getVisibility() != View.VISIBLE) feedbackList.setVisibility(View.VISIBLE);
    }

    private void showShimmer() {
        // The shimmer replaces every other view while a refresh is loading; hideLoading removes it
        // again once a result or error arrives.
        shimmerLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        feedbackList.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through the same dispatcher path as the back arrow.
        getBackDispatcher().onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        context = this;
        setupViews();
        backPressedCallback = new BackCallback(true) {
            @Override
            public void handleBackPressed() {
                // Every back action from this screen ends here and closes the activity.
                finish();
            }
        };

        getBackDispatcher().addCallback(
                this,
                backPressedCallback
        );
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFeedbackUpdate(FeedbackEvent certificate) {
        FeedbackRepository feedbackRepository = new FeedbackRepository();
        // The list is reloaded from the repository rather than taken from the adapter, so the
        // resubmitted list reflects stored feedback plus this one change.
        List data = feedbackRepository.getAllFeedbacks();
        Iterator itemIterator = data.iterator();
        while (itemIterator.hasNext()) {
            Feedback item = (Feedback) itemIterator.next();
            if (item.getId().equals(certificate.getFeedbackId())) {
                switch (certificate.getStatus()) {
                    // Either answer marks the submission ACKNOWLEDGED and keeps the answer itself
                    // as the response; these changes are made on the loaded objects, and only the
                    // delete case below writes to the repository.
                    case "AGREED":
                    case "DISAGREED":
                        item.submission.setStatus("ACKNOWLEDGED");
                        item.submission.setResponse(certificate.getStatus());
                        submitFeedbacks(data, true);
                        break;
                    case "FEEDBACK_VIEWED":
                        item.submission.setViewedAt(new Date());
                        submitFeedbacks(data, true);
                        return;
                    case "FEEDBACK_DELETED":
                        feedbackRepository.deleteFeedback(certificate.getFeedbackId());
                        // Removing through the list while the iterator is still open is tolerated
                        // only because the method returns at once without calling next again.
                        data.remove(item);
                        submitFeedbacks(data, true);
                        return;
                    default:
                        // An unknown status skips this item and keeps scanning, so nothing is
                        // resubmitted unless a later item with the same id has a known status.
                        continue;
                }
                // Leaves the loop after the AGREED or DISAGREED update, since that case only
                // breaks out of the switch.
                break;
            }
        }
    }
}
