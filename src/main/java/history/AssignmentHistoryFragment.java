/*
 * Shows the user's past assignments in a paged, pull-to-refresh list backed by
 * AssignmentRepository. Each load draws the stored assignments first. Then, when online, it
 * requests a page through the host MyLearningActivity, builds Assignment models on the UI thread,
 * saves them with their translations and redraws from the repository. The pagination field links
 * one page request to the next: scrolling asks for the page after the current one, while a swipe
 * or an assignment EventBus event clears it and reloads page 1. Rows get no click handler here.
 */
package history;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.assignment.Assignment;
import app.assignmentevents.AssignmentCompletedEvent;
import app.assignmentevents.AssignmentsUpdatedEvent;
import app.assignment.AssignmentRepository;
import app.binding.FragmentAssignmentBinding;
import app.binding.NoInternetBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.model.Pagination;
import app.util3.AppUtils;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import adapters.AssignmentHistoryAdapter;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

/**
 * The host must be a FragmentActivity and a MyLearningActivity, since loadPage casts the stored
 * activity to both before its first request.
 */
public class AssignmentHistoryFragment extends Fragment {

    /**
     * Holds history between loads. Every redraw reads getAssignments here instead of the response
     * itself.
     */
    private final AssignmentRepository store = new AssignmentRepository();

    private AssignmentHistoryAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Null before the first parsed page and again after onRefresh. While it is null, onLoadMore
     * sends no request and loadPage uses page 1.
     */
    private Pagination pagination;
    private Activity activity;
    private FragmentAssignmentBinding binding;

    ProgressBar progressBar;
    ImageView headerImage;
    LinearLayout emptyLayout;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    /**
     * The no-internet container from the included layout; emptyLayout is the separate no-history
     * view.
     */
    View emptyView;
    TextView titleView;
    TextView subtitleView;
    RelativeLayout listLayout;

    private TextView sectionTitle;
    private TextView sectionSubtitle;
    private TextView sectionLabel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only for an Activity context; otherwise the field stays null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        bindViews();

        // Setup and the first load run on every creation. setupRecycler must come before
        // refresh, because showList uses the adapter and the scroll listener.
        setupViews();
        setupRecycler();
        setupRefresh();
        refresh();
        return view;
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Requests one page. b true means a full reload from page 1, and parseHistory later passes b
     * to saveAssignments and to updateVisibility, which then clears the DAO identity scopes. b
     * false continues after the current page: for example, currentPage 4 yields page 5.
     */
    private void loadPage(boolean b) {
        FragmentActivity activity = (FragmentActivity) this.activity;
        ApiResultCallback callback = new ApiResultCallback() {

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    dispatchHistory(json, activity, b);
                } catch (IOException | JSONException e) {
                    // Parse errors here are only logged, with no toast.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String error) {
                // The failure handler touches views, so it is posted to the UI thread.
                AssignmentHistoryFragment.this.activity.runOnUiThread(
                        () -> showError(code, error));
            }

            private void showError(Integer code, String error) {
                ErrorHandler.handleError(new ToastEvent(activity, code, null, true, error, null));
                // The stored assignments are redrawn after the toast, so an error keeps the cached
                // list on screen.
                updateVisibility(false);
                progressBar.setVisibility(View.GONE);
            }

        };
        // A full reload starts at page 1; otherwise the page after the current one is requested.
        int page = 1;
        if (pagination != null && !b) {
            // With existing pagination but no pages, a scroll-triggered load ends here without a
            // request.
            if (pagination.getTotalPages() <= 0) {
                return;
            } else {
                page += pagination.getCurrentPage();
            }
        }
        ((MyLearningActivity) this.activity)
                .getAssignmentService()
                .getAssignmentHistory(page, callback);
    }

    private void dispatchHistory(JSONObject json, FragmentActivity activity, boolean b) {
        this.activity.runOnUiThread(() -> parseHistory(json, b, activity));
    }

    private void refresh() {
        // Cached data is shown before any request. When offline, nothing is sent.
        updateVisibility(false);
        if (AppUtils.isOnline(activity)) {
            progressBar.setVisibility(View.VISIBLE);
            loadPage(true);
        }
    }

    public static AssignmentHistoryFragment newInstance() {
        return new AssignmentHistoryFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration from onResume lasts until here, so events arriving while paused are still
        // handled.
        EventBus.getDefault().unregister(this);
    }

    private void setupRecycler() {
        // Starts with no items; showList fills it later through updateItems.
        adapter = new AssignmentHistoryAdapter(new ArrayList(), activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        setupLayoutTransition();

        // The page argument is unused, because loadPage computes the page from pagination. The
        // load is skipped when there is no next page or no connection.
        scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (AppUtils.isOnline(activity)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        AssignmentHistoryFragment.this.loadPage(false);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupViews() {
        applyTypefaces();
        swipeRefresh.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        if (AppUtils.isRtlLanguage()) {
            // Mirrors the list horizontally for right-to-left languages.
            recyclerView.setRotationY(180);
        }
    }

    /**
     * Clearing pagination and the scroll state before loadPage(true) restarts from page 1 and lets
     * endless scrolling fire again. When offline, the spinners stop and the cached list stays.
     */
    private void onRefresh() {
        if (AppUtils.isOnline(activity)) {
            pagination = null;
            scrollListener.resetState();
            loadPage(true);
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds Assignment models from the list array with the history flag set, collects their
     * translations, records pagination and saves. It then redraws with b, so a full reload clears
     * the identity scopes before reading back. A JSON or model error shows a toast and finishes
     * the host activity; the progress bar is hidden either way.
     */
    private void parseHistory(JSONObject json, boolean b, FragmentActivity activity) {
        try {
            JSONArray array = json.getJSONArray("list");

            List items = new ArrayList();

            List assignments = new ArrayList();
            for (int position = 0; position < array.length(); position += 1) {
                JSONObject itemJson = array.getJSONObject(position);
                itemJson.put("history", true);
                Assignment item = Assignment.fromJson(itemJson);
                items.add(item);
                assignments.addAll(item.getTranslations());
            }
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));
            store.saveAssignments(items, b, "HISTORY");
            store.saveTranslations(assignments);
            updateVisibility(b);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(activity, e.getMessage());
            activity.finish();
        } finally {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void applyTypefaces() {
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleView.setTypeface(FontManager.getFont("worksansRegular"));
        sectionTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        sectionSubtitle.setTypeface(FontManager.getFont("worksansRegular"));
        sectionLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    private void setupLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        // Changes among listLayout's children animate over 100 ms.
        transition.setDuration(100);
        listLayout.setLayoutTransition(transition);
    }

    /**
     * Offline with items shows the list, and offline without items shows the no-internet view.
     * Online without items shows the no-history layout, and online with items shows the list. When
     * b is true, the DAO identity scopes are cleared before the read.
     */
    private void updateVisibility(boolean b) {
        if (b) BaseApplication.getDaoSession().clearIdentityScopes();
        List items = store.getAssignments();
        if (!(AppUtils.isOnline(activity))) {
            if (!items.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showList(items);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else if (items.isEmpty()) {
            // showList is not reached here, so this branch stops the swipe spinner itself.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            showList(items);
        }
    }

    /**
     * Called by both event handlers. It shows stored data, then reloads page 1 when online.
     */
    private void reload() {
        scrollListener.resetState();
        updateVisibility(false);
        onRefresh();
    }

    /**
     * Sets list or empty-layout visibility and passes the items to the adapter. It then resets the
     * endless-scroll state so reaching the end can load again, and stops both spinners.
     */
    private void showList(List assignmentList) {
        if (assignmentList.isEmpty()) {
            listLayout.setVisibility(View.GONE);
            if (AppUtils.isRtlLanguage()) {
                emptyLayout.setRotationY(180);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.updateItems(assignmentList);
        }
        scrollListener.resetState();
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Must run before setupViews and setupRecycler, which read these fields. The three section
     * text views belong to the no-internet include.
     */
    private void bindViews() {
        progressBar = binding.assignmentHistoryLoader;
        recyclerView = binding.historyAssignmentHolder;
        listLayout = binding.assignmentHistory;
        titleView = binding.title;
        subtitleView = binding.subtitle;
        headerImage = binding.image;
        emptyLayout = binding.noAssignmentHistory;
        swipeRefresh = binding.swipeRefreshLayout;
        NoInternetBinding noInternetBinding = binding.noInternetConnectionContainer;
        emptyView = noInternetBinding.container;
        sectionTitle = noInternetBinding.oopsText;
        sectionSubtitle = noInternetBinding.checkInternetText;
        sectionLabel = noInternetBinding.noInternetText;
    }

    /**
     * The adapter is null until setupRecycler has run, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean hidden) {
        super.setUserVisibleHint(hidden);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, and onResume repeats, hence the
        // check. Registering also delivers any pending sticky event immediately.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    // Sticky events are removed once handled so they are not delivered again.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAssignmentCompleted(AssignmentCompletedEvent event) {
        // The event's fields are not read; any completion triggers a cached redraw and a page-1
        // reload.
        reload();
        event = EventBus.getDefault().getStickyEvent(AssignmentCompletedEvent.class);
        if (event != null) EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAssignmentsUpdated(AssignmentsUpdatedEvent event) {
        // An update event is handled the same way as a completion: reload, then clear the sticky
        // copy.
        reload();
        event = EventBus.getDefault().getStickyEvent(AssignmentsUpdatedEvent.class);
        if (event != null) EventBus.getDefault().removeStickyEvent(event);
    }
}
