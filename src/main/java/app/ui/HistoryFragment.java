/*
 * Shows the user's quiz history as a list that is fetched page by page and can be refreshed by
 * pulling down. onCreateView builds the view once and ends in setupRecyclerView, which starts the
 * first fetch. loadHistory asks the host's topic service for a page, and its callback hands the
 * JSON to populateHistory on the UI thread. populateHistory builds Topic objects and passes them
 * to TopicsUpdate.saveTopics. The list on screen changes only when a TopicsRetrievedEvent arrives
 * over EventBus; refreshList then reads HistoryCache and picks which layout to show. The shared
 * pagination field decides which page comes next; it is null before the first response and after a
 * refresh.
 */
package app.ui;

import app.adapters.QuizHistoryAdapter;

import app.content.TopicsUpdate;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.EndlessScrollListener;
import app.callback.ApiResultCallback;

import app.repository.HistoryCache;

import app.model.Topic;
import app.model.Pagination;

import app.binding.TopicHistoryBinding;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.TopicsRetrievedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import network.ApiResponse;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

public class HistoryFragment extends Fragment {

    /**
     * Set in onAttach only when the context is an Activity; it is later cast to FragmentActivity
     * and MyLearningActivity.
     */
    private Activity activity;
    /**
     * Inflated once per fragment instance, so the same view tree is returned each time
     * onCreateView runs again.
     */
    private TopicHistoryBinding binding;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    ConstraintLayout contentLayout;
    View emptyView;
    private TextView makeHistoryTitle;
    private TextView emptyHistoryText;
    private TextView emptyHeading;
    private QuizHistoryAdapter adapter;
    /**
     * The store that refreshList reads from; this class never writes to it directly.
     */
    private final HistoryCache historyCache = new HistoryCache();
    /**
     * Page data from the latest successful response; loadHistory and onLoadMore both read it to
     * choose or allow the next page.
     */
    private Pagination pagination;

    /**
     * Must run before applyTypefaces and setupRecyclerView, which use these fields; the last four
     * views come from the nested no-internet container.
     */
    private void bindViews() {
        progressBar = binding.historyLoader;
        refreshLayout = binding.historyRefresh;
        emptyLayout = binding.noHistory;
        contentLayout = binding.history;
        emptyView = binding.noInternetConnectionContainer.container;
        makeHistoryTitle = binding.noInternetConnectionContainer.oopsText;
        emptyHistoryText = binding.noInternetConnectionContainer.checkInternetText;
        emptyHeading = binding.noInternetConnectionContainer.noInternetText;
    }

    /**
     * With clearPrevious true, page 1 is requested and TopicsUpdate is told to clear what is
     * stored; with false, the page after pagination's current page is requested.
     */
    private void loadHistory(boolean clearPrevious) {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        ApiResultCallback callback = new ApiResultCallback() {
            // Stops both the progress bar and the pull-to-refresh spinner, so a failed request
            // does not leave either running.
            private void showError(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(activity, errorCode, null, true, message, null));
                progressBar.setVisibility(View.INVISIBLE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object successResult) {
                // The result is cast to ApiResponse; any other type throws ClassCastException
                // here.
                handleResponse((ApiResponse) successResult);
            }

            @Override
            public void onFailure(Integer i, String str) {
                // showError changes views, so it is posted to the UI thread.
                activity.runOnUiThread(() -> showError(i, str));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    postPopulate(json, fragmentActivity, clearPrevious);
                } catch (IOException | JSONException jsonException) {
                    // Parse failures are only logged; nothing is saved and no event follows from
                    // this request.
                    LogUtils.logMessage(Log.getStackTraceString((Throwable) jsonException));
                }
            }
        };
        // Without a reset, continue after the last loaded page, or stop when there is nothing to load
        int pageNo = 1;
        // A null pagination means a first load or a refresh, so page 1 is kept whatever
        // clearPrevious is.
        if(pagination != null)
            if (!clearPrevious) {
                // For example, with currentPage 3 and totalCount 42 the request is for page 4;
                // with totalCount 0 no request is sent.
                if (pagination.getTotalCount() > 0)
                    pageNo = pagination.getCurrentPage() + 1;
                else
                    return;
            }
        ((MyLearningActivity) activity).getTopicService().getTopicsHistory(pageNo, callback);
    }

    private void postPopulate(JSONObject json, FragmentActivity fragmentActivity, boolean clearExisting) {
        // Parsing and saving run on the UI thread, where populateHistory may show a toast and
        // finish the activity.
        activity.runOnUiThread(() -> populateHistory(json, clearExisting, fragmentActivity));
    }

    /**
     * Sets fonts on the empty-history texts and the no-internet texts, and makes the refresh
     * layout visible with its spinner colour.
     */
    private void applyTypefaces() {
        applyEmptyTypefaces(binding.getRoot());
        binding.historyRefresh.setVisibility(View.VISIBLE);
        binding.historyRefresh.setColorSchemeResources(R.color.navyBlue);
        makeHistoryTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        emptyHistoryText.setTypeface(FontManager.getFont("worksansRegular"));
        emptyHeading.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * Each JSON item gets "history": true before Topic.fromJson. The translations and certificates
     * of all topics are gathered into two flat lists; for example, 2 topics with 3 translations
     * each give 6 translations. Pagination is replaced only after every item has parsed.
     */
    private void populateHistory(JSONObject json, boolean clearExisting, FragmentActivity fragmentActivity) {
        try {
            JSONArray array = json.getJSONArray("list");
            List<Topic> topics = new ArrayList<>();
            List translations = new ArrayList<>();
            List certificates = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // JSONObject.put changes the array element in place and returns the same object.
                JSONObject topic = array.getJSONObject(i).put("history", true);
                Topic historyTopic = Topic.fromJson(topic);
                topics.add(historyTopic);
                translations.addAll(historyTopic.getTranslations());
                certificates.addAll(historyTopic.getCertificates());
            }
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));
            TopicsUpdate updater = new TopicsUpdate(topics, translations, certificates, clearExisting, "HISTORY");
            updater.saveTopics();
        } catch (JSONException | ModelCastException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            AppHelper.showLongToast(fragmentActivity, ex.getMessage());
            fragmentActivity.finish();
        }
    }

    /**
     * Online, it drops pagination and resets the scroll listener's page count before reloading
     * page 1 with clearing. Offline, it only stops the indicators and keeps the current list.
     */
    private void onRefresh(EndlessScrollListener scrollListener) {
        if (AppHelper.isOnline(activity)) {
            pagination = null;
            scrollListener.resetState();
            loadHistory(true);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            refreshLayout.setRefreshing(false);
        }
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    private void setupRecyclerView() {
        RecyclerView historyList = binding.historyTopicsHolder;
        // Mirrors the list horizontally for right-to-left languages.
        if (AppHelper.isRtlLanguage()) historyList.setRotationY(180);
        // Starts empty; showItems fills it from the cache.
        adapter = new QuizHistoryAdapter(new ArrayList<>(), activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);
        LayoutTransition transition = new LayoutTransition();
        // A 100 ms transition animates views being added to or removed from the content layout.
        transition.setDuration(100);
        binding.history.setLayoutTransition(transition);
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The next page is requested only when online and the last response named a next
                // page; the page number comes from pagination inside loadHistory.
                if (AppHelper.isOnline(activity)) {
                    if (pagination != null && pagination.getNextPage() != null)
                        loadHistory(false);
                    else
                        progressBar.setVisibility(View.GONE);
                } else
                    progressBar.setVisibility(View.GONE);
            }
        };
        historyList.addOnScrollListener(scrollListener);
        // Captures this same scrollListener, so a refresh resets the listener that drives paging.
        binding.historyRefresh.setOnRefreshListener(() -> onRefresh(scrollListener));
        // Runs last, so the adapter and both listeners exist before any response arrives.
        loadInitialPage();
    }

    /**
     * The local variables shadow the fields of the same names and are looked up by id under the
     * given root.
     */
    private void applyEmptyTypefaces(View view) {
        TextView makeHistoryTitle = view.findViewById(R.id.make_history);
        TextView emptyHistoryText = view.findViewById(R.id.empty_history);
        makeHistoryTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        emptyHistoryText.setTypeface(FontManager.getFont("worksansRegular"));
    }

    private void loadInitialPage() {
        // Online, page 1 is fetched with clearing; offline, the cached topics are shown at once.
        if (AppHelper.isOnline(activity))
            loadHistory(true);
        else {
            refreshList(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With initialLoad true, the DAO session's identity scopes are cleared first, so entities are
     * read again rather than taken from its cache. The four branches cover online or offline, each
     * with an empty or non-empty cache. Offline with nothing cached shows the no-internet view.
     * Online with nothing cached shows the empty-history layout.
     */
    private void refreshList(boolean initialLoad) {
        if (initialLoad)
            BaseApplication.getDaoSession().clearIdentityScopes();
        List<Topic> items = historyCache.getCachedTopics();
        if (!AppHelper.isOnline(activity)) {
            if (!items.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showItems(items);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (items.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showItems(items);
            }
        }
    }

    /**
     * Both branches end by hiding the progress bar and stopping the refresh spinner.
     */
    private void showItems(List<Topic> items) {
        if (items.isEmpty()) {
            contentLayout.setVisibility(View.INVISIBLE);
            if (AppHelper.isRtlLanguage()) emptyLayout.setRotationY(180);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            adapter.setQuizzes(items);
        }
        progressBar.setVisibility(View.INVISIBLE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean shouldBeVisible) {
        super.setUserVisibleHint(shouldBeVisible);
        if (adapter != null) {
            // Redraws the rows when the visibility hint changes, such as when a pager switches
            // tabs; the adapter is null until the view has been created.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the registration lasts until onDestroy, and EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because refreshList changes views. It shows the cache first,
     * and on success it starts a new page-1 fetch when online.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryTopicsRetrieved(TopicsRetrievedEvent event) {
        refreshList(false);
        if (event.isSuccess())
            loadInitialPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs once; when the fragment's view is recreated, the existing root is returned
        // with its list and listeners intact.
        if (this.binding == null) {
            binding = TopicHistoryBinding.inflate(inflater, container, false);
            bindViews();
            applyTypefaces();
            setupRecyclerView();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onStart.
        EventBus.getDefault().unregister(this);
    }

}
