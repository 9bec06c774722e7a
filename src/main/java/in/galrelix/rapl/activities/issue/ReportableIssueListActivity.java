/*
 * Lists the reportable issues of one category page by page and falls back to locally cached issues
 * when the network fails or is absent. Startup runs initViews, then applyInitialState (login
 * check, fonts, category lookup, list setup, first fetch). Fetched pages go through IssueApi, are
 * parsed on the UI thread, cached in LabelFormatter, and then redrawn from that cache by
 * loadCached, so the screen shows only what the repository holds for categoryId. Scrolling to the
 * bottom of the NestedScrollView asks for the next page, and swipe-to-refresh reloads page 1. The
 * pagination, categoryId and adapter fields are shared by all these paths.
 */
package in.galrelix.rapl.activities.issue;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.IssueAdapter;
import network.ApiResponse;
import app.api.IssueApi;
import base.BaseActivity;
import app.binding.ReportableIssueListBinding;
import app.label.LabelFormatter;
import app.model.Pagination;
import app.model.translation.IssueCategory;
import app.model.translation.ReportableIssue;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import navigation.BackCallback;

import app.callback.ApiResultCallback;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportableIssueListActivity extends BaseActivity {
    TextView countView;
    TextView dateView;
    ViewGroup emptyContainer;
    TextView nameView;

    ConstraintLayout backButton;
    TextView titleView;
    Toolbar toolbar;
    private IssueAdapter adapter;
    private IssueCategory category;
    /**
     * These three fields hold the layout manager's counts from the latest bottom-of-scroll check.
     */
    private int firstVisible;
    RecyclerView recyclerView;
    TextView reportButton;
    ProgressBar progressBar;
    CardView headerCard;
    NestedScrollView scrollView;
    TextView subtitleView;
    SwipeRefreshLayout swipeRefresh;
    private int totalCount;
    private int visibleCount;
    private ReportableIssueListBinding binding;
    /**
     * Null until the first page parses; fetchPage and onScrolled read it to pick the next page.
     */
    private Pagination pagination;
    private long categoryId = 0;
    private final LabelFormatter repository = new LabelFormatter();
    private BackCallback backCallback;

    private void initViews() {
        this.recyclerView = this.binding.reportAnIssueListView;
        this.progressBar = this.binding.loader;
        this.nameView = this.binding.noInternetConnectivity.oops;
        this.countView = this.binding.noInternetConnectivity.noInternetText;
        this.dateView = this.binding.noInternetConnectivity.noInternetConnectivityText;
        this.swipeRefresh = this.binding.refresher;
        this.emptyContainer = this.binding.noInternetConnectivity.noInternetLayout;
        this.subtitleView = this.binding.issueNotListedText;
        this.reportButton = this.binding.writeToUsBtn;
        this.headerCard = this.binding.otherIssueLayout;
        this.scrollView = this.binding.scrollView;
        this.titleView = this.binding.toolbarTitle;
        this.toolbar = this.binding.toolbar;
        this.backButton = this.binding.backArrow.rootLayout;

        this.backButton.setOnClickListener(this::closeActivity);
    }

    /**
     * Every result path ends in loadCached, directly or after caching, which also clears the
     * progress and refresh indicators.
     */
    private void fetchPage(boolean refresh) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                parseSuccess((ApiResponse) obj);
            }

            @Override
            public void onFailure(Integer num, String str) {
                // Posted to the UI thread because handleFailure shows a toast and redraws views.
                ReportableIssueListActivity.this.runOnUiThread(() -> handleFailure(num, str));
            }

            private void handleFailure(Integer num, String str) {

                ToastEvent toastEvent = new ToastEvent(ReportableIssueListActivity.this, num, null, true, str, null);
                ErrorHandler.handleError(toastEvent);
                // true makes renderList report a server error if it finds cached items to show.
                ReportableIssueListActivity.this.loadCached(true);
            }

            public void parseSuccess(ApiResponse apiResponse) {
                try {
                    JSONObject jSONObjectParseResponse = ResponseParser.parseResponse(apiResponse);
                    ReportableIssueListActivity.this.dispatchListResult(jSONObjectParseResponse, refresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    // A response that can't be parsed is treated like a failure: the cached issues
                    // are shown with the server-error flag.
                    ReportableIssueListActivity.this.runOnUiThread(() -> ReportableIssueListActivity.this.loadCached(true));
                }
            }
        };
        // Picks the page: 1 when nothing has loaded yet or on refresh; otherwise the current page
        // plus one (current page 2 fetches page 3). With zero total pages it returns without a
        // request.
        int nextPage = 1;
        if (this.pagination == null || refresh) {
            nextPage = 1;
        } else if (this.pagination.getTotalPages() > 0) {
            nextPage = 1 + this.pagination.getCurrentPage();
        } else {
            // No pages to load beyond what is already shown
            return;
        }
        new IssueApi(this).getReportableIssues(this.categoryId, nextPage, callback);
    }

    private void dispatchListResult(JSONObject response, boolean refresh) {
        // Parsing touches the adapter and views, so it is moved onto the UI thread.
        runOnUiThread(() -> ReportableIssueListActivity.this.parseIssueList(response, refresh));
    }

    private void applyInitialState() {
        // The activity is closing, so the fonts, category lookup and first fetch are skipped for a
        // logged-out user.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        this.countView.setTypeface(FontManager.getFont("worksansSemiBold"));
        this.nameView.setTypeface(FontManager.getFont("worksansSemiBold"));
        this.dateView.setTypeface(FontManager.getFont("worksansSemiBold"));
        readCategory();
        bindHeader();
        loadFirstPage();
    }

    /**
     * Raw lists are filled with parsed issues and the translations each one carries, so both can
     * be cached in one pass.
     */
    private void parseIssueList(JSONObject response, boolean refresh) {
        ArrayList issues = new ArrayList();
        ArrayList translations = new ArrayList();
        try {
            JSONArray jSONArray = response.getJSONArray("list");
            for (int i = 0; i < jSONArray.length(); i++) {
                ReportableIssue mapItem = ReportableIssue.fromJson(jSONArray.getJSONObject(i));
                issues.add(mapItem);
                translations.addAll(mapItem.getTranslations());
            }
            // If "pagination" is missing, the exception fires here, before anything is cached, and
            // the activity finishes.
            this.pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            // The refresh flag is passed through, so page 1 from a refresh and a later page are
            // cached differently by the repository.
            this.repository.cacheIssues(this.categoryId, issues, refresh);
            this.repository.cacheTranslations(translations);


            // Redraws from the repository rather than from the parsed list, so earlier cached
            // pages for the category stay visible.
            loadCached(false);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
    }

    private void openFaq(View view) {
        // Depends on the clicked row's tag holding a ReportableIssue; any other tag makes this
        // cast throw.
        ReportableIssue reportableIssue = (ReportableIssue) view.getTag();
        Intent intent = new Intent(this, IssueFAQActivity.class);
        intent.putExtra("issue_id", reportableIssue.getIssueId());
        intent.putExtra("category_id", reportableIssue.getCategoryId());
        startActivity(intent);
    }

    private void openConcern(View view) {
        // No issue is chosen here, so only the category id is logged and sent, and file upload is
        // always allowed.
        EventLogger.create(this, EventLogger.EventName.FAQ_VOTE_DOWN_CLICKED).addParam("category_id", String.valueOf(this.categoryId)).send();
        Intent intent = new Intent(this, ConcernActivity.class);
        intent.putExtra("category_id", this.categoryId);
        intent.putExtra("allow_file_upload", true);
        startActivity(intent);
    }

    /**
     * scrollY is the new scroll Y and oldScrollY the old one. With a 2400px child in a 1600px
     * viewport, a downward scroll reaching Y ≥ 800 qualifies.
     */
    private void onScrolled(LinearLayoutManager linearLayoutManager, NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the scroll view reaches its bottom while scrolling down
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null && scrollY >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && scrollY > oldScrollY) {
            // A second check on the list itself: visible plus first-visible reaching the total
            // means the last row is on screen. For example, 10 items with 6 visible starting at
            // position 4 gives 10 ≥ 10.
            this.visibleCount = linearLayoutManager.getChildCount();
            this.totalCount = linearLayoutManager.getItemCount();
            this.firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            if (this.visibleCount + this.firstVisible >= this.totalCount) {
                // When offline, the cache is redrawn instead of fetching. A further fetch happens
                // only when the pagination reports a next page; otherwise the cache is redrawn,
                // which also hides the loader.
                if (!AppHelper.isNetworkAvailable(this)) {
                    loadCached(false);
                } else if (this.pagination != null && this.pagination.getNextPage() != null) {
                    showProgressAndKeepScreenOn(this.progressBar);
                    fetchPage(false);
                } else {
                    loadCached(false);
                }
            }
        }
    }

    private void onRefresh() {
        if (AppHelper.isNetworkAvailable(this)) {
            // refresh=true restarts paging at page 1.
            fetchPage(true);
        } else {
            loadCached(false);
        }
    }

    /**
     * Used only when the list is empty and the device is offline; the header card with the report
     * button is hidden too.
     */
    private void showEmpty() {
        this.recyclerView.setVisibility(View.GONE);
        this.headerCard.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Empty list while online: the header card stays so the user can still report an issue, and no
     * empty-state layout is shown.
     */
    private void showError(boolean showServerError) {
        if (showServerError) {
            AppHelper.showLongToast(this, getString(R.string.server_error));
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.GONE);
        this.headerCard.setVisibility(View.VISIBLE);
    }

    private void showList() {
        this.emptyContainer.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.headerCard.setVisibility(View.VISIBLE);
    }

    private void readCategory() {
        Intent intent = getIntent();
        // Defaults to 0 when absent; that id is then used for the API request and the cache key.
        this.categoryId = intent.getLongExtra("category_id", 0L);
        this.category = this.repository.findCategory(this.categoryId);
    }

    private void bindHeader() {
        this.titleView.setText(this.category.getTranslationFor(this).getName());
        applyTypefaces();
        setupList();
    }

    private void setupList() {
        this.swipeRefresh.setColorSchemeResources(R.color.navyBlue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        this.recyclerView.addItemDecoration(divider);
        // Starts empty; renderList supplies the items on every load.
        this.adapter = new IssueAdapter(this, new ArrayList(), view -> ReportableIssueListActivity.this.openFaq(view));
        this.recyclerView.setAdapter(this.adapter);
        setScrollListener(linearLayoutManager);
        setRefreshListener();
        // With its own nested scrolling off, the RecyclerView moves with the outer
        // NestedScrollView, which is why paging listens to that scroll view.
        ViewCompat.setNestedScrollingEnabled(this.recyclerView, false);
        this.reportButton.setOnClickListener(view -> ReportableIssueListActivity.this.openConcern(view));
    }

    private void loadFirstPage() {
        showProgressAndKeepScreenOn(this.progressBar);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchPage(true);
        } else {
            loadCached(false);
        }
    }

    private void applyTypefaces() {
        Typeface boldFont = FontManager.getFont("worksansSemiBold");
        Typeface regularFont = FontManager.getFont("worksansRegular");
        this.titleView.setTypeface(boldFont);
        this.reportButton.setTypeface(boldFont);
        this.subtitleView.setTypeface(boldFont);
        this.dateView.setTypeface(regularFont);
        this.countView.setTypeface(boldFont);
        this.nameView.setTypeface(boldFont);
    }

    private void setScrollListener(LinearLayoutManager linearLayoutManager) {
        // The cast picks NestedScrollView's listener interface for the lambda.
        this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> ReportableIssueListActivity.this.onScrolled(linearLayoutManager, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void setRefreshListener() {
        this.swipeRefresh.setOnRefreshListener(() -> ReportableIssueListActivity.this.onRefresh());
    }

    private void loadCached(boolean showServerError) {
        renderList(this.repository.findIssues(this.categoryId), showServerError);
    }

    private void renderList(List list, boolean showServerError) {
        boolean networkAvailable = AppHelper.isNetworkAvailable(this);
        // The starting value is overwritten by every branch below.
        short state = 3;

        // 1: items online, 2: items offline, 3: no items online, 4: no items offline
        if (!list.isEmpty()) {
            if (networkAvailable) {
                state = 1;
            } else {
                state = 2;
            }
        } else if (networkAvailable) {
            state = 3;
        } else {
            state = 4;
        }

        switch (state) {
            case 1:
                if (showServerError) {
                    AppHelper.showLongToast(this, getString(R.string.server_error));
                }
                showList();
                break;
            case 2:
                showList();
                break;
            case 3:
                showError(showServerError);
                break;
            case 4:
                showEmpty();
                break;
        }
        // The adapter gets the list in all four states, even when the list view is hidden.
        this.adapter.setIssues(list);
        // Stops both the loader and the swipe spinner, so every render ends the current loading
        // indicators.
        hideProgressAndStopRefreshing(this.progressBar, this.swipeRefresh);
    }

    public void closeActivity(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ReportableIssueListBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        initViews();

        applyInitialState();

        backCallback = new BackCallback(true) {
            @Override
            public void handleBackPress() {
                finish();
            }
        }; getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes and consumes the event only for this one item id; other items go to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
