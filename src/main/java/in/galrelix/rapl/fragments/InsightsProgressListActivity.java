/*
 * Displays one of two progress lists for the current calendar month, topics or completed tests,
 * chosen by the "isFrom" bundle value. Each fetch builds the month's date range, requests one
 * page, stores the parsed rows in the repository and then rebuilds the adapter from the stored
 * rows on the UI thread. The shared pagination field decides which page comes next: a first load
 * or refresh starts at page 1, and ProgressScrollListener asks for later pages through the static
 * accessors. A refresh shows the shimmer, and each finished fetch, success or failure, hides it
 * and shows the list.
 */
package in.galrelix.rapl.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.InsightsApi;
import base.BaseActivity;
import app.binding.InsightsProgressListBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.model.AssessmentProgress;
import app.model.Pagination;
import app.model.TopicProgress;
import app.repository.InsightsRepository;
import app.ui.ProgressAdapter;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.insights.InsightParams;

import org.json.JSONException;

import java.io.IOException;

import in.galrelix.rapl.exceptions.ModelCastException;
import org.json.JSONObject;

import network.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the topic or test progress list with paging, a loading shimmer and
 * swipe-to-refresh.
 */
public final class InsightsProgressListActivity extends BaseActivity {

    /**
     * Defaults to empty, so without a bundle neither source matches and nothing is fetched.
     */
    private String sourceType = "";
    private RecyclerView recyclerView;
    private ProgressAdapter adapter;
    private EndlessScrollListener scrollListener;
    private InsightsProgressListBinding binding;
    /**
     * Paging data from the latest parsed response, shared by both fetch methods and read by the
     * scroll listener; it stays null until a response carries a body.
     */
    private Pagination pagination;

    // Accessors used by ProgressScrollListener
    static Pagination getPagination(InsightsProgressListActivity activity) {
        return activity.pagination;
    }

    static String getSourceType(InsightsProgressListActivity activity) {
        return activity.sourceType;
    }

    static void loadMoreTopicProgress(InsightsProgressListActivity activity, boolean shouldClear, boolean isLoadMore) {
        activity.fetchTopicProgress(shouldClear, isLoadMore);
    }

    static void loadMoreTestProgress(InsightsProgressListActivity activity, boolean shouldClear, boolean isLoadMore) {
        activity.fetchTestProgress(shouldClear, isLoadMore);
    }

    /**
     * Requests one page of completed assessments; shouldClear restarts at page 1 and replaces the
     * stored rows, while isLoadMore is only passed on to updateProgressList.
     */
    private void fetchTestProgress(boolean shouldClear, boolean isLoadMore) {
        InsightsRepository repository = new InsightsRepository();
        InsightParams params = new InsightParams();
        params.setType("CUSTOM");
        params.setFilter("NONE");
        DateHelpersKt.DateFormatter dateUtils = DateHelpersKt.instance;
        // Both dates come from the current date, so the range runs from the start to the end of
        // this month.
        params.setStartDate(dateUtils.formatStartOfMonthIso(dateUtils.toCalendar(new Date())));
        params.setEndDate(dateUtils.formatEndOfMonth(dateUtils.toCalendar(new Date())));

        ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Parse errors go to onFailure, so the error is shown and the list still replaces
                // the shimmer.
                try {
                    JSONObject body = ResponseParser.parseResponse(response);
                    List<AssessmentProgress> result = AssessmentProgress.fromJsonArray(
                            body != null ? body.getJSONArray("list") : null);
                    // A null body leaves the earlier pagination unchanged.
                    if (body != null) {
                        pagination = Pagination.fromJson(body.getJSONObject("pagination"));
                    }

                    // The rows are saved before the UI update is posted, so updateProgressList
                    // reads the rows just stored.
                    repository.saveAssessmentProgress(result, shouldClear);
                    // View changes are posted to the UI thread because the callback is not assumed
                    // to run there.
                    runOnUiThread(() -> updateProgressList("testProgress", isLoadMore));
                } catch (JSONException | IOException | ModelCastException e) {
                    onFailure(null, e.getMessage());
                }
            }

            @Override
            public void onFailure(Integer codes, String message) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(InsightsProgressListActivity.this, codes, null, true, message, null));
                    updateProgressList("testProgress", shouldClear);
                });
            }
        };

        // Page choice: with no pagination or a clear it is 1; with currentPage 2 and totalPages 5
        // it is 3.
        int nextPage;
        if (pagination == null || shouldClear) {
            nextPage = 1;
        } else if (pagination.getTotalPages() > 0) {
            nextPage = pagination.getCurrentPage() + 1;
        } else {
            return;
        }
        new InsightsApi(this).loadAssessmentCompleted(params, nextPage, callback);
    }

    /**
     * Follows the same steps as fetchTestProgress, but with the topic endpoint, model and
     * repository list.
     */
    private void fetchTopicProgress(boolean shouldClear, boolean isLoadMore) {
        InsightsRepository repository = new InsightsRepository();
        InsightParams params = new InsightParams();
        params.setType("CUSTOM");
        params.setFilter("NONE");
        DateHelpersKt.DateFormatter dateUtils = DateHelpersKt.instance;
        params.setStartDate(dateUtils.formatStartOfMonthIso(dateUtils.toCalendar(new Date())));
        params.setEndDate(dateUtils.formatEndOfMonth(dateUtils.toCalendar(new Date())));

        ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    JSONObject body = ResponseParser.parseResponse(response);
                    List<TopicProgress> masteredTopics = TopicProgress.fromJsonArray(
                            body != null ? body.getJSONArray("list") : null);
                    if (body != null) {
                        pagination = Pagination.fromJson(body.getJSONObject("pagination"));
                    }

                    repository.saveTopicProgress(masteredTopics, shouldClear);
                    runOnUiThread(() -> updateProgressList("topicProgress", isLoadMore));
                } catch (JSONException | IOException | ModelCastException e) {
                    onFailure(null, e.getMessage());
                }
            }

            @Override
            public void onFailure(Integer codes, String message) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(InsightsProgressListActivity.this, codes, null, true, message, null));
                    updateProgressList("topicProgress", isLoadMore);
                });
            }
        };

        int nextPage;
        if (pagination == null || shouldClear) {
            nextPage = 1;
        } else if (pagination.getTotalPages() > 0) {
            nextPage = pagination.getCurrentPage() + 1;
        } else {
            return;
        }
        new InsightsApi(this).loadTopicMastered(params, nextPage, callback);
    }

    /**
     * Pull-to-refresh stops the spinner, swaps the list for the shimmer and reloads page 1 with
     * clearing, which resets pagination on the next response.
     */
    private void onRefreshProgress(InsightsProgressListActivity activity) {
        if (AppHelper.Companion.isActivityAlive(activity)) {
            binding.refreshLayout.setRefreshing(false);
            binding.shimmerLayout.shimmerRoot.setVisibility(View.VISIBLE);
            binding.insightsRecycler.setVisibility(View.GONE);

            if (Intrinsics.areEqual(sourceType, "topicProgress")) {
                fetchTopicProgress(true, false);
            } else if (Intrinsics.areEqual(sourceType, "testProgress")) {
                fetchTestProgress(true, false);
            }
        } else {
            // A dead activity only has its spinner stopped; no request is made.
            binding.refreshLayout.setRefreshing(false);
        }

        // Runs after every refresh attempt, so the endless-scroll state starts over along with the
        // reloaded list.
        scrollListener.resetState();
    }

    /**
     * Dispatches a back press for the back arrow; the clicked view is not used.
     */
    private void onRetryClicked(InsightsProgressListActivity activity, View clickedView) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The adapter starts with two empty lists and takes sourceType, so this must run after
     * sourceType is read from the bundle.
     */
    private void setupRecyclerView() {
        recyclerView = binding.insightsRecycler;
        adapter = new ProgressAdapter(this, new ArrayList<>(), new ArrayList<>(), sourceType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // The listener holds this activity so it can read pagination and start the next fetch.
        scrollListener = new ProgressScrollListener(layoutManager, this);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.setAdapter(adapter);
    }

    /**
     * The source chooses which stored list to show. An unknown source still hides the shimmer and
     * shows the list. The stored list holds every page loaded, so it replaces the adapter's rows.
     */
    private void updateProgressList(String source, boolean isLoadMore) {
        InsightsRepository repository = new InsightsRepository();
        if (Intrinsics.areEqual(source, "topicProgress")) {
            List<TopicProgress> masteredTopics = repository.getMasteredTopics();
            adapter.setTopicProgress(masteredTopics, false);
        } else if (Intrinsics.areEqual(source, "testProgress")) {
            List<AssessmentProgress> completedForMonth = repository.getAssessmentCompletions();
            adapter.setTestProgress(completedForMonth, false);
        }
        showProgressList();
    }

    private void showProgressList() {
        binding.shimmerLayout.shimmerRoot.setVisibility(View.GONE);
        binding.insightsRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Uses binding throughout, so it runs only after onCreate has assigned it.
     */
    public void initViews() {
        binding.titleText.setTypeface(FontManager.INSTANCE.getFont("worksansSemiBold"));
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // String.valueOf turns a missing key into the text "null", which matches neither
            // source.
            sourceType = String.valueOf(bundle.getString("isFrom"));
        }

        setupRecyclerView();

        if (Intrinsics.areEqual(sourceType, "topicProgress")) {
            binding.titleText.setText(getString(R.string.viewed_quiz));
            // An alive activity fetches page 1 with clearing; otherwise only the stored rows are
            // shown.
            if (AppHelper.Companion.isActivityAlive(this)) fetchTopicProgress(true, false);
            else updateProgressList("topicProgress", false);
        } else if (Intrinsics.areEqual(sourceType, "testProgress")) {
            binding.titleText.setText(getResources().getString(R.string.completed_tests));
            if (AppHelper.Companion.isActivityAlive(this)) fetchTestProgress(true, false);
            else updateProgressList("testProgress", false);
        }

        // The refresh and back listeners are set after the first fetch starts, so they work for
        // either source.
        binding.refreshLayout.setOnRefreshListener(() -> onRefreshProgress(this));
        binding.backArrow.rootLayout.setOnClickListener(view -> onRetryClicked(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored before initViews, because every view access goes through it.
        InsightsProgressListBinding inflate = InsightsProgressListBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(binding.getRoot());
        initViews();
    }
}
