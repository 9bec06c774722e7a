/*
 * Shows a paged, searchable list of usage statistics nodes under one parent group, whose id and
 * optional name come from the launching intent. Startup runs onCreate, then verifyAccess, then
 * initScreen, which builds the services, reads the extras, wires the views and calls reloadGroups.
 * That shows cached rows at once and, when online, fetchGroups asks the API for page 1. API
 * results are parsed on the UI thread by parseGroups and written into the repository, and the list
 * is always redrawn from the repository through loadCachedGroups. The fields searchQuery, groupId
 * and pagination decide which rows are queried and which page comes next; search, refresh, scroll
 * and reset each set or clear them before fetching.
 */
package in.galrelix.rapl.monitor.activities;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.stats.StatsRepository;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import app.monitor.api.MonitorApiClient;

import app.repository.RecentSearchRepository;

import app.model.Pagination;
import app.model.SearchEntry;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.engagement.EngagementSummary;
import app.engagement.UsageStatsNode;

import network.ApiResponse;

import app.monitor.adapter.MonitorGroupAdapter;

import app.ui.binding.ActivityUsageUnderBinding;

import events.BackToHomeEvent;

import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public class UsageUnderActivity extends BaseActivity {

    TextView titleText;

    Toolbar toolbar;

    TextView searchResultText;

    ImageView resetButton;

    private SearchView.SearchAutoComplete searchAutoComplete;

    LinearLayout searchResultContainer;

    TextView emptyGroupsText;

    LinearLayout emptyContainer;

    TextView searchEmptyTitle;

    TextView searchEmptyHint;

    LinearLayout searchEmptyContainer;

    RecyclerView recyclerView;

    RelativeLayout offlineBanner;

    SwipeRefreshLayout swipeRefresh;

    ProgressBar progressBar;

    TextView errorTitle;

    TextView errorMessage;

    TextView errorHint;

    ConstraintLayout errorContainer;

    TextView homeBannerText;

    ConstraintLayout homeBanner;

    /**
     * Used only to hide the back-to-home banner after a delay; showBackBanner clears every pending
     * message on it before posting a new one.
     */
    private final Handler handler = new Handler();
    private ActionBar actionBar;
    private StatsRepository groupRepository;

    private RecentSearchRepository searchHistory;
    private MonitorGroupAdapter groupAdapter;
    private MonitorApiClient groupService;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the first successful parse; while it is null, or on a reset fetch, the next
     * request asks for page 1.
     */
    private Pagination pagination;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Loaded from the repository in initServices and handed to the adapter on each list update, so
     * initServices must run before setupRecyclerView.
     */
    private EngagementSummary groupListState;
    /**
     * Null means no filter; the same value goes to both the API request and the cache query, so
     * online and offline results match the same search.
     */
    private String searchQuery = null;

    /**
     * Left at 0 when the intent has no "groupId" extra.
     */
    private Long groupId = 0L;
    private String groupName = null;
    private ActivityUsageUnderBinding binding;
    /**
     * showSearchResultHeader sets this false, onResetClicked sets it true, and showEmptyGroups
     * reads and flips it to decide whether the search header stays shown.
     */
    private boolean searchResultVisible = true;


    /**
     * A pull on the list routes into onRefresh.
     */
    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Order matters: the scroll listener needs the layout manager made in setupRecyclerView, and
     * reloadGroups runs last because it fills the adapter and the state views set up before it.
     */
    private void setupViews() {
        hideAllStates();
        setupToolbar();
        setupFonts();
        setupResetButton();
        setupRecyclerView();
        setupScrollListener();
        setupSwipeRefresh();
        reloadGroups();
    }

    /**
     * Scrolls to the top, clears the scroll listener's paging state and drops pagination, so the
     * next fetchGroups starts again at page 1.
     */
    private void resetList() {
        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        endlessScrollListener.resetState();
        pagination =null;

    }

    private void clearSearch() {
        searchQuery = null;
        resetList();
        hideResultViews();
    }

    /**
     * Offline, the new query filters the cached rows instead of calling the API; status false
     * means no server-error toast is shown.
     */
    private void applySearch(String query) {
        searchQuery = query;
        showProgressAndKeepScreenOn(progressBar);
        showSearchResultHeader(searchQuery);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchGroups(true,groupId,searchQuery);
        } else {
            loadCachedGroups(false);
            hideProgressBar(progressBar);
        }
    }

    private void setupResetButton() {
        resetButton.setOnClickListener(this::onResetClicked);
    }

    /**
     * Called on every touch and on resume; each call restarts a 5000 ms timer, so the banner stays
     * while the user keeps touching and hides 5 seconds after the last touch.
     */
    private void showBackBanner() {
        if (homeBanner.getVisibility() != View.VISIBLE) {
            homeBanner.setVisibility(View.VISIBLE);
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideBackBanner, 5000);
    }

    private void setupHomeBanner() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        homeBannerText.setTypeface(semiBold);
        homeBanner.setOnClickListener(this::onBackHomeClicked);
    }

    private void setupFonts() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        titleText.setTypeface(semiBold);
        searchResultText.setTypeface(regular);
        emptyGroupsText.setTypeface(semiBold);
        searchEmptyTitle.setTypeface(semiBold);
        searchEmptyHint.setTypeface(regular);
        errorHint.setTypeface(regular);
        errorTitle.setTypeface(semiBold);
        errorMessage.setTypeface(semiBold);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            enableHomeUp();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The back arrow drawable is picked by text direction so it points the right way in
            // right-to-left languages.
            Drawable backArrow = AppHelper.isRtlLanguage() ? ContextCompat.getDrawable(this, in.galrelix.rapl.monitor.R.drawable.rtl_back_arrow_with_state_bg) : ContextCompat.getDrawable(this, in.galrelix.rapl.monitor.R.drawable.ltr_back_arrow_with_state_bg);
            actionBar.setHomeAsUpIndicator(backArrow);
            actionBar.setHomeActionContentDescription(getString(in.galrelix.rapl.monitor.R.string.navigate_up));
            actionBar.setElevation(4f);
        }
        updateTitle();
        // Invalidating the menu makes onPrepareOptionsMenu run, which builds and wires the search
        // view.
        invalidateOptionsMenu();
    }

    private void updateTitle() {
        if (groupName != null) {
            titleText.setText(groupName);
        } else {
            titleText.setText(getString(in.galrelix.rapl.monitor.R.string.this_week_engagement));
        }
    }

    /**
     * Builds the header as the resource prefix in one color followed by the query in another; for
     * the query "ops", the prefix text is followed by "ops" in navyBlue.
     */
    private void showSearchResultHeader(String query) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        SpannableString prefix = new SpannableString(getResources().getString(in.galrelix.rapl.monitor.R.string.search_res_monitor));
        prefix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        message.append(prefix);
        SpannableString text = new SpannableString(query);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        message.append(text);
        searchResultContainer.setVisibility(View.VISIBLE);
        searchResultVisible = false;
        searchResultText.setText(message);
    }

    private void disableHomeUp() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    private void enableHomeUp() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Without a "groupName" extra the name stays null, which selects the default title and the
     * generic empty message.
     */
    private void readIntentExtras() {
        groupId = getIntent().getLongExtra("groupId", 0);
        if (getIntent().hasExtra("groupName")) {
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    /**
     * Empty or null queries are skipped; entries are tagged "usage_under", the same tag
     * loadSearchSuggestions reads back.
     */
    private void saveSearchQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> entries = new ArrayList<>();
            SearchEntry entry = new SearchEntry(null, query, "usage_under");
            entries.add(entry);
            searchHistory.saveRecentSearches(entries, false);
        }
    }

    // 1: groups and online, 2: groups but offline, 3: no groups and online, 4: no groups and offline
    private int resolveListState(boolean hasGroups, boolean connected) {
        // For example, an empty result while online gives 3, which handleListState maps to the
        // empty-groups view.
        if (hasGroups) {
            return connected ? 1 : 2;
        }
        return connected ? 3 : 4;
    }

    /**
     * The groupId and searchQuery parameters shadow the fields of the same names and are what the
     * request uses.
     */
    private void fetchGroups(final boolean reset, final Long groupId, final String searchQuery) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((ApiResponse) result);
            }

            @Override
            public void onFailure(final Integer code, final String message) {
                // Failure handling touches views, so it is posted to the UI thread.
                UsageUnderActivity.this.runOnUiThread(() -> handleFailure(code, message));
            }

            private void handleFailure(Integer code, String message) {
                // Reports the error, then redraws from cache with status true, so if cached rows
                // exist while online, state 1 also shows the server-error toast.
                ToastEvent event = new ToastEvent(UsageUnderActivity.this, code, null, true, message, null);
                ErrorHandler.handleError(event);
                loadCachedGroups(true);
                hideProgressAndStopRefreshing(progressBar, swipeRefresh);
            }

            // This runs on the callback's thread. The parsed JSON is handed to the UI thread, and a
            // parse failure is logged before the cached groups are shown on the UI thread.
            public void handleSuccess(ApiResponse result) {
                try {
                    JSONObject response = ResponseParser.parseResponse(result);
                    // handleGroupsResponse posts the parsing itself to the UI thread, so only the
                    // try block runs on the callback's thread.
                    handleGroupsResponse(response, reset);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    UsageUnderActivity.this.runOnUiThread(() -> {
                        loadCachedGroups(true);
                        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
                    });
                }
            }


        };
        // A reset fetch or a missing pagination always asks for page 1. Otherwise, with current
        // page 2 and a positive next page, page 3 is requested; a next page of 0 or less hides the
        // progress bar and sends no request.
        int page = 1;
        if (pagination != null && !reset) {
            int hasMore = pagination.getNextPage();
            if (hasMore <= 0) {
                hideProgressBar(progressBar);
                return;
            }
            page = pagination.getCurrentPage() + 1;
        }

        groupService.fetchTopicUsageList(page, groupId, searchQuery, callback);
    }

    /**
     * status is true only on failure paths, where it lets showServerError raise a toast.
     */
    private void loadCachedGroups(boolean status) {
        List<UsageStatsNode> groups = groupRepository.findUsageStatsNodes(groupId, searchQuery);
        updateListState(status, groups);
    }

    /**
     * Connectivity is checked when the list is drawn, not when the fetch began, so a connection
     * lost mid-request is reflected in the chosen state.
     */
    private void updateListState(boolean status, List items) {
        boolean hasGroups = !items.isEmpty();
        boolean connected = AppHelper.isNetworkAvailable(this);
        int state = resolveListState(hasGroups, connected);
        handleListState(status, state);
        groupAdapter.updateItems(items, groupListState);
    }

    /**
     * Codes come from resolveListState; any other value leaves the views as they are.
     */
    private void handleListState(boolean status, int state) {
        switch (state) {
            case 1:
                showServerError(status);
                break;
            case 2:
                showOfflineBanner();
                break;
            case 3:
                showEmptyGroups();
                break;
            case 4:
                showNoConnection();
                break;
            default:
                // No action required for unsupported state values.
                break;
        }
    }

    private void hideAllStates() {
        offlineBanner.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        searchEmptyContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    /**
     * Besides the header toggle, hides the offline banner and the error panel before picking which
     * empty view to show.
     */
    private void showEmptyGroups() {
        if (!searchResultVisible){
            searchResultContainer.setVisibility(View.VISIBLE);
            searchResultVisible = false;
        }else{
            searchResultContainer.setVisibility(View.GONE);
            searchResultVisible = true;
        }

        offlineBanner.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        showEmptyState();
    }

    private void showOfflineBanner() {
        emptyContainer.setVisibility(View.GONE);
        searchEmptyContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        offlineBanner.setVisibility(View.VISIBLE);
    }

    /**
     * With an active search the search-specific empty view names the query; otherwise the generic
     * empty view mentions the group name when one was passed in.
     */
    private void showEmptyState() {
        if (searchQuery != null) {
            emptyContainer.setVisibility(View.GONE);
            searchEmptyContainer.setVisibility(View.VISIBLE);
            searchEmptyTitle.setText(String.format(getResources().getString(in.galrelix.rapl.monitor.R.string.monitor_no_search_results), searchQuery));
            searchEmptyHint.setText(getResources().getText(in.galrelix.rapl.monitor.R.string.monitor_try_another_search_term));
            return;
        }
        emptyContainer.setVisibility(View.VISIBLE);
        searchEmptyContainer.setVisibility(View.GONE);
        String message = groupName != null ? String.format(getResources().getString(in.galrelix.rapl.monitor.R.string.no_groups_under_group), groupName) : getResources().getString(in.galrelix.rapl.monitor.R.string.empty_groups);
        emptyGroupsText.setText(message);
    }

    /**
     * The toast appears only when status is true; in both cases the offline banner is shown over
     * the rows that were loaded.
     */
    private void showServerError(boolean status) {
        if (status) {
            String message = getString(in.galrelix.rapl.R.string.server_error);
            AppHelper.showLongToast(this, message);
        }
        showOfflineBanner();
    }

    /**
     * Replaces every other state view with the full-screen no-connection panel and also clears the
     * search header.
     */
    private void showNoConnection() {
        offlineBanner.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        searchEmptyContainer.setVisibility(View.GONE);
        errorHint.setText(getString(in.galrelix.rapl.monitor.R.string.monitor_no_active_connection));
        errorMessage.setText(getString(in.galrelix.rapl.monitor.R.string.monitor_no_internet_connection));
        errorTitle.setText(getString(in.galrelix.rapl.monitor.R.string.monitor_oops));
        errorContainer.setVisibility(View.VISIBLE);
        hideResultViews();
    }

    /**
     * parseGroups writes the repository and updates views, so it is run on the UI thread.
     */
    private void handleGroupsResponse(final JSONObject response, final boolean reset) {
        runOnUiThread(() -> parseGroups(response, reset));
    }

    private void hideResultViews() {
        searchResultContainer.setVisibility(View.GONE);
        searchResultText.setText("");
    }

    private void onSuggestionClicked(SearchView searchView, AdapterView<?> parent, View view, int position, long id) {
        // The selection is trimmed, put back into the search box, searched, and focus leaves the
        // field.
        String selection = ((String) parent.getItemAtPosition(position)).trim();
        searchAutoComplete.setText(selection);
        applySearch(selection);
        searchView.clearFocus();
    }

    private void setupSearchListeners(SearchView searchView) {
        searchAutoComplete.setOnItemClickListener((parent, view, position, id) -> onSuggestionClicked(searchView, parent, view, position, id));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The repository is asked about the "activation_under" tag while the query is
                // saved under "usage_under"; after a save the suggestion list is rebuilt so the
                // new query appears.
                if (searchHistory.isNewSearch(query.trim(), "activation_under")) {
                    saveSearchQuery(query.trim());
                    loadSearchSuggestions();
                }
                applySearch(query.trim());
                searchView.clearFocus();
                searchView.setFocusable(false);
                // Returning false lets the SearchView continue its own submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    /**
     * Whenever the anchor's layout changes, the drop-down width is recomputed from its new screen
     * position.
     */
    private void setupDropDownAnchor(SearchView searchView) {
        View dropDownAnchor = searchView.findViewById(searchAutoComplete.getDropDownAnchor());
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateDropDownWidth(dropDownAnchor, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
    }


    private void setupSearchView(SearchView searchView) {
        searchAutoComplete = searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));
        searchAutoComplete.setTypeface(FontManager.getFont("worksansSemiBold"));
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        ImageView closeButton = searchView.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        setupHintAlignment();
        closeButton.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        closeButton.setColorFilter(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale), PorterDuff.Mode.SRC_ATOP);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        searchAutoComplete.setCursorVisible(true);
        setupDropDownAnchor(searchView);
        loadSearchSuggestions();
        setupSearchListeners(searchView);
    }

    private void setupHintAlignment() {
        searchAutoComplete.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
    }

    // Stretches the suggestion drop-down across the whole screen width.
    private void updateDropDownWidth(View dropDownAnchor, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        dropDownAnchor.getLocationOnScreen(location);
        int anchorLeft = location[0];
        // With the anchor at x = 16 and a horizontal offset of 0, dropDownOffset is 16; on a 1080
        // px wide display the drop-down width becomes 1080 + 32 = 1112.
        int dropDownOffset = anchorLeft + searchAutoComplete.getDropDownHorizontalOffset();
        Rect rect = new Rect();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getRectSize(rect);
        int screenWidth = rect.width();
        searchAutoComplete.setDropDownWidth(screenWidth + (dropDownOffset * 2));
    }

    /**
     * Copies each saved query string, in repository order, into a one-line drop-down adapter.
     */
    private void loadSearchSuggestions() {
        List<SearchEntry> entries = searchHistory.getRecentSearches("usage_under");
        String[] data = new String[entries.size()];
        for (int index = 0; index < data.length; index++) {
            data[index] = entries.get(index).getQuery();
        }
        ArrayAdapter<String> suggestions =
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, data);
        searchAutoComplete.setAdapter(suggestions);
    }

    private void setupRecyclerView() {
        // The adapter starts empty; rows arrive later through updateItems in updateListState.
        groupAdapter = new MonitorGroupAdapter(new ArrayList<>(), groupListState, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(groupAdapter);
    }

    private void setupScrollListener() {
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkAvailable(UsageUnderActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchGroups(false, groupId,searchQuery);
                    } else {
                        hideProgressBar(progressBar);
                    }
                } else {
                    hideProgressBar(progressBar);
                }
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Every touch anywhere on the screen re-shows the back-to-home banner and then passes on
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        showBackBanner();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Offline, the list is left as it was and only the spinners stop; online, it refetches page 1
     * with the current query.
     */
    private void onRefresh() {
        setKeepScreenOn();
        resetList();
        if (AppHelper.isNetworkAvailable(this)) {
            fetchGroups(true,groupId,searchQuery);
        } else {
            hideProgressAndStopRefreshing(progressBar, swipeRefresh);
        }
    }

    /**
     * Returns to the unfiltered list: clears the header and query, restores the up button,
     * rebuilds the menu and reloads from page 1.
     */
    private void onResetClicked(View view) {
        searchResultVisible = true;
        hideResultViews();
        invalidateOptionsMenu();
        enableHomeUp();
        clearSearch();
        resetList();
        reloadGroups();
    }

    private void hideBackBanner() {
        homeBanner.setVisibility(View.GONE);
    }

    private void onBackHomeClicked(View view) {
        // Posts the event on the default bus; onBackToHomeClickedEvent in this class receives it
        // when the activity is registered, and the click is also logged.
        EventBus.getDefault().post(new BackToHomeEvent());
        EventLogger.create(this, EventLogger.EventName.MONITOR_USAGE_BY_GROUP_BACK_TO_HOME_CLICKED).send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent event) {
        // The isFinishing check avoids calling finish a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * A Resources.NotFoundException during inflation or setup sends the user to
     * AppHelper.openUserLand instead of showing this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityUsageUnderBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            bindViews();
            verifyAccess();
        } catch (Resources.NotFoundException e) {
            AppHelper.openUserLand(getApplication(), this);
        }
    }

    /**
     * Must run before verifyAccess, because every later step reads these view fields.
     */
    private void bindViews() {

        titleText = binding.toolbarTitle;
        toolbar = binding.usageToolbar;
        searchResultText = binding.showResult;
        resetButton = binding.closeSearchBtn;
        searchResultContainer = binding.searchTopBar;

        emptyGroupsText = binding.noActivationLyt.noDataSubTitle;
        emptyContainer = binding.noActivationLyt.layout;

        searchEmptyTitle = binding.subViewNoSearchResultsContainer.noResultsTitle;
        searchEmptyHint = binding.subViewNoSearchResultsContainer.noResultsSubtitle;
        searchEmptyContainer = binding.subViewNoSearchResultsContainer.searchSubView;

        recyclerView = binding.subViewUsageLyt.usageGroupList;
        offlineBanner = binding.subViewUsageLyt.getRoot();

        swipeRefresh = binding.usageRefresher;
        progressBar = binding.loader;

        errorTitle = binding.noInternetConnectionLyt.oopsText;
        errorMessage = binding.noInternetConnectionLyt.noInternetText;
        errorHint = binding.noInternetConnectionLyt.connectivityText;
        errorContainer = binding.noInternetConnectionLyt.layout;

        homeBannerText = binding.backToHomeViewLyt.backToHomeButton;
        homeBanner = binding.backToHomeViewLyt.container;
    }

    /**
     * When the user is not logged in the activity finishes with a toast and initScreen never runs,
     * so services and views stay unset.
     */
    private void verifyAccess() {
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
        } else {
            initScreen();
        }
    }

    private void initServices() {
        searchHistory = new RecentSearchRepository();
        groupService = new MonitorApiClient(this);
        groupRepository = new StatsRepository();
        // Reads the summary once; later list updates reuse this same object.
        groupListState = groupRepository.getUsageStats();
    }

    /**
     * Shows cached rows immediately, then when online refreshes from page 1; offline, the cache is
     * all that is shown.
     */
    private void reloadGroups() {
        showProgressAndKeepScreenOn(progressBar);
        loadCachedGroups(false);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchGroups(true,groupId,searchQuery);
        } else {
            hideProgressBar(progressBar);
        }
    }


    /**
     * Extras are read before setupViews so the title, the empty messages and the first fetch use
     * the passed group id and name.
     */
    private void initScreen() {
        initServices();
        readIntentExtras();
        setupViews();
        setupHomeBanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        getMenuInflater().inflate(in.galrelix.rapl.monitor.R.menu.sub_view_search_menu, optionsMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is invalidated, so the expand listener and the search view setup are
     * applied again each time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(in.galrelix.rapl.monitor.R.id.action_search);
        SearchView searchView = ((SearchView) searchItem.getActionView());
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(in.galrelix.rapl.monitor.R.string.search_by_group_name));
        searchView.setGravity(Gravity.START);
        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // While the search field is expanded, the up arrow is hidden.
                disableHomeUp();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing drops the search and shows the unfiltered list, fetched fresh from
                // page 1 when online or from cache when offline.
                showProgressAndKeepScreenOn(progressBar);
                enableHomeUp();
                clearSearch();
                if (AppHelper.isNetworkAvailable(UsageUnderActivity.this)) {
                    fetchGroups(true,groupId,searchQuery);
                } else {
                    loadCachedGroups(false);
                    hideProgressBar(progressBar);
                }
                return true;
            }
        });
        setupSearchView(searchView);
        return true;
    }

    @Override
    public void onResume() {
        // Shows the banner and starts its 5-second hide timer each time the screen returns to the
        // front.
        showBackBanner();
        super.onResume();
    }

    /**
     * Each element of "list" becomes a node tied to groupId, and pagination is stored for the next
     * page. Reset fetches pass reset true, later pages false, and both values go to the repository
     * replace call.
     */
    private void parseGroups(JSONObject response, boolean reset) {
        List<UsageStatsNode> items = new ArrayList<>();
        try {
            JSONArray dataNodes = response.getJSONArray("list");
            for (int index = 0; index < dataNodes.length(); index++) {
                JSONObject dataNode = dataNodes.getJSONObject(index);
                UsageStatsNode group = UsageStatsNode.fromJson(dataNode,groupId);
                items.add(group);
            }
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            groupRepository.replaceUsageStatsNodes(items, reset,groupId);
        } catch (ModelCastException | JSONException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppHelper.showLongToast(this, exception.getMessage());
            finish();
        }
        // The list is always redrawn from the repository, never straight from the response, so the
        // screen shows exactly what was stored.
        loadCachedGroups(false);
        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
    }
}
