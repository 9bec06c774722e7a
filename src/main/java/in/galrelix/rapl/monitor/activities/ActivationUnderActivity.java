/*
 * Shows the child activation groups under one group in a paged, searchable list, with cached data
 * shown first and then replaced by server pages. onCreate binds views, checks the session, reads
 * the group id and name from the intent, and builds the toolbar, list, pagination listener and
 * refresh handling. fetchGroupPage requests a page, and parseGroups writes it into
 * StatsRepository. loadLocalGroups then reads the repository back, filtered by groupId and
 * searchQuery, and updateUiState picks which panel to show. The search field, swipe refresh,
 * scroll paging and back button all reset or reuse the shared searchQuery and pagination fields
 * before fetching again.
 */
package in.galrelix.rapl.monitor.activities;

import android.content.res.Resources;
import android.graphics.PorterDuff;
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

import app.monitor.adapter.ActivationAdapter;
import app.monitor.api.MonitorApiClient;
import base.BaseActivity;
import app.ui.binding.ActivationUnderBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.engagement.AssignedActivationStats;
import app.engagement.NodeSummary;
import events.BackToHomeEvent;
import app.model.Pagination;
import app.model.SearchEntry;
import network.ApiResponse;
import app.repository.RecentSearchRepository;
import app.stats.StatsRepository;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.monitor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivationUnderActivity extends BaseActivity {

    /* ---------- Views ---------- */
    TextView titleView;
    /**
     * Set as the support action bar in setupToolbar; the title itself is drawn by titleView, since
     * the built-in title is disabled.
     */
    Toolbar toolbar;
    /**
     * Shows the "search results" heading built by showSearchHeader; it is emptied and hidden again
     * by hideResults.
     */
    TextView searchHeader;
    ImageView backButton;
    LinearLayout searchHeaderLayout;
    /**
     * Holds the ActivationAdapter; the endless scroll listener added in setupPagination watches it
     * for paging.
     */
    RecyclerView recyclerView;
    RelativeLayout resultsContainer;
    SwipeRefreshLayout swipeRefresh;

    TextView emptyTitle;
    LinearLayout emptyLayout;


    TextView noResultsText;
    TextView noResultsHint;
    LinearLayout noResultsLayout;

    ProgressBar progressBar;

    TextView errorTitle;
    TextView errorSubtitle;
    TextView errorDetail;
    ConstraintLayout errorLayout;

    TextView backToHomeText;
    ConstraintLayout backToHomeLayout;



    /**
     * View binding that every view field is copied from in bindViews; it must be inflated before
     * any of those fields is used.
     */
    private ActivationUnderBinding binding;

    /**
     * Created with the activity, so its posted hide task for the back-to-home layout runs on the
     * looper of the thread that constructs the activity.
     */
    private final Handler handler = new Handler();

    /* ---------- Repositories & state ---------- */
    private RecentSearchRepository searchHistory;
    /**
     * Makes the paged network request for the activation list; its callback feeds parseGroups or
     * the failure path.
     */
    private MonitorApiClient groupRepository;
    /**
     * Local store that parsed pages are written into and that every list refresh reads back from,
     * so the screen always shows stored rows rather than the raw response.
     */
    private StatsRepository groupStore;
    /**
     * Read once from the store in initModels and passed to the adapter with every item update.
     */
    private AssignedActivationStats groupOptions;

    /* ---------- Adapters & helpers ---------- */
    private ActionBar actionBar;
    private SearchView.SearchAutoComplete searchAutoComplete;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private ActivationAdapter groupAdapter;

    /* ---------- Data / pagination state ---------- */
    private Pagination pagination;
    /**
     * Null means no search filter; a non-null value, even an empty string, filters both the
     * request and the local query and selects the no-search-results panel.
     */
    private String searchQuery = null;
    /**
     * Parent group whose children are listed; stays 0 when the intent carries no "groupId" extra.
     */
    private Long groupId = 0L;
    /**
     * Null unless the intent has "groupName"; the title and the empty-state message fall back to
     * generic strings when it is null.
     */
    private String groupName = null;

    /* ==================================================
       Lifecycle
       ================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before checkSessionAndInit, because initialize reads the bound view
        // fields. A missing resource during either step sends the user to AppHelper.openUserLand
        // instead of crashing.
        super.onCreate(savedInstanceState);
        try {
            binding = ActivationUnderBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            bindViews();
            checkSessionAndInit();
        } catch (Resources.NotFoundException n) {
            AppHelper.openUserLand(getApplication(), this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_view_search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, but the item is still passed to super so base
        // handling runs as well.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is invalidated, for example from setupToolbar and onBackClicked,
        // so the search view styling and listeners are applied again on each call.
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView search = (SearchView) item.getActionView();
        search.setMaxWidth(Integer.MAX_VALUE);
        search.setQueryHint(getString(R.string.search_by_group_name));
        search.setGravity(Gravity.START);
        search.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search clears searchQuery first, so the reload below fetches page
                // 1 without a filter, or shows the unfiltered cached rows when offline.
                showProgressAndKeepScreenOn(progressBar);
                showActionBarButtons();
                clearSearchState();

                if (AppHelper.isNetworkConnected(ActivationUnderActivity.this)) {
                    fetchGroupPage(true, groupId, searchQuery);
                } else {
                    loadLocalGroups(false);
                    hideProgressBar(progressBar);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // While the search field is expanded, the up arrow is hidden so it does not sit
                // beside the search box.
                hideActionBarButtons();
                return true;
            }
        });

        setupSearchView(search);
        return true;
    }

    @Override
    public void onResume() {
        // Each return to the screen shows the back-to-home button again and restarts its
        // five-second hide timer.
        showBackToHomeTemporarily();
        super.onResume();
    }

    /* ==================================================
       Initialisation
       ================================================== */

    private void checkSessionAndInit() {
        // Without a logged-in user, the screen closes and a long toast with a string resource is
        // shown; nothing else is set up.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
        } else {
            initialize();
        }
    }

    /**
     * Order matters: models must exist before setupViews passes groupOptions to the adapter, and
     * the intent extras must be read before loadInitialData uses groupId and groupName.
     */
    private void initialize() {
        initModels();
        readIntentExtras();
        setupViews();
        setupBackToHomeButton();
    }

    private void setupBackToHomeButton()
    {
        Typeface f ;
        f = FontManager.getFont("worksansSemiBold");
        backToHomeText.setTypeface(f);
        backToHomeLayout.setOnClickListener(this::onBackToHomeClicked);
    }

    private void bindViews()
    {
        titleView =  binding.toolbarTitle;
        toolbar = binding.toolbar;
        searchHeader =  binding.searchCancel;
        backButton =  binding.closeSearch;
        searchHeaderLayout = binding.searchClear;
        recyclerView = binding.subViewActivation.groupItemsHolder;
        resultsContainer =  binding.subViewActivation.getRoot();
        swipeRefresh =  binding.refresher;
        emptyTitle =  binding.subViewNoActivation.noDataSubTitle;
        emptyLayout =  binding.subViewNoActivation.layout;
        noResultsText =  binding.subViewNoSearchResults.noResultsTitle;
        noResultsHint =  binding.subViewNoSearchResults.noResultsSubtitle;
        noResultsLayout =  binding.subViewNoSearchResults.searchSubView;



        progressBar =  binding.loader;

        errorTitle = binding.noInternetLayout.oopsText;
        errorSubtitle =  binding.noInternetLayout.noInternetText;
        errorDetail =  binding.noInternetLayout.connectivityText;
        errorLayout =  binding.noInternetLayout.layout;


        backToHomeText = binding.subViewBackToHome.backToHomeButton;
        backToHomeLayout = binding.subViewBackToHome.container;


    }



    private void readIntentExtras() {
        // A missing "groupId" extra yields 0, which is then passed to the request and to the store
        // queries as is.
        groupId = getIntent().getLongExtra("groupId", 0L);
        if (getIntent().hasExtra("groupName")) {
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    private void initModels() {
        searchHistory = new RecentSearchRepository();
        groupRepository = new MonitorApiClient(this);
        groupStore = new StatsRepository();
        groupOptions = groupStore.getActivationStats();
    }

    /* ==================================================
       View setup
       ================================================== */

    private void setupViews() {
        // All four content panels start hidden; updateUiState later makes exactly one of them
        // visible.
        hideAllViews();

        setupToolbar();
        setupTypefaces();
        setupBackButton();

        setupRecyclerView();
        setupPagination();

        setupSwipeRefresh();

        loadInitialData();
    }

    private void setupToolbar() {
        // Sets the action bar before invalidateOptionsMenu, so that onPrepareOptionsMenu finds the
        // search item on this toolbar.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            showActionBarButtons();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // Chooses the right-to-left or left-to-right back arrow drawable from
            // AppHelper.isRtlLanguage.
            Drawable drawable = AppHelper.isRtlLanguage()
                    ? ContextCompat.getDrawable(this, R.drawable.rtl_back_arrow_with_state_bg)
                    : ContextCompat.getDrawable(this, R.drawable.ltr_back_arrow_with_state_bg);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(getString(R.string.navigate_up));
            actionBar.setElevation(4f);
        }
        updateTitle();
        invalidateOptionsMenu();
    }

    private void updateTitle() {
        if (groupName != null) {
            titleView.setText( groupName);
        } else {
            titleView.setText( getResources().getString(R.string.activation));
        }
    }


    private void setupTypefaces() {
        Typeface f = FontManager.getFont("worksansSemiBold");
        Typeface d = FontManager.getFont("worksansRegular");
        titleView.setTypeface(f);
        emptyTitle.setTypeface(f);
        noResultsText.setTypeface(f);
        errorTitle.setTypeface(f);

        noResultsHint.setTypeface(d);
        errorSubtitle.setTypeface(d);
        errorDetail.setTypeface(d);
        searchHeader.setTypeface(d);
    }

    private void setupBackButton() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void setupRecyclerView() {
        groupAdapter = new ActivationAdapter(new ArrayList<>(), groupOptions, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(groupAdapter);
    }

    private void setupPagination() {
        // Fetches the next page only when online and the last parsed pagination reports a next
        // page; every other case just hides the progress bar it has just shown.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkConnected(ActivationUnderActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchGroupPage(false, groupId, searchQuery);
                    } else {
                        hideProgressBar(progressBar);
                    }
                } else {
                    hideProgressBar(progressBar);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh() {
        // The swipe gesture calls onRefresh, which clears paging state and refetches page 1.
        swipeRefresh.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /* ==================================================
       Data loading
       ================================================== */

    private void loadInitialData() {
        // Cached rows are shown first with no error toast, so the list is filled before the
        // network page arrives or when offline.
        showProgressAndKeepScreenOn(progressBar);
        loadLocalGroups(false);
        if (AppHelper.isNetworkConnected(this)) {
            fetchGroupPage(true, groupId, searchQuery);
        } else {
            hideProgressBar(progressBar);
        }
    }

    private void fetchGroupPage(boolean initialLoad, Long groupId, String searchQuery) {
        // initialLoad, or no pagination yet, requests page 1; otherwise the page is the stored
        // current page plus one, e.g. currentPage 2 gives page 3. When totalPages is 0 or less,
        // the method returns without sending a request.
        int page = 1;
        if (pagination != null && !initialLoad) {
            // Nothing more to load
            if (pagination.getTotalPages() <= 0) return;
            page = 1 + pagination.getCurrentPage();
        }

        groupRepository.fetchActivationList(page, groupId, searchQuery, new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                processResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer statusCode, String error) {
                // Failure handling touches views, so it is run through runOnUiThread. It reports
                // the error, then reloads the cache with showError true, so a server-error toast
                // appears if cached rows exist and the network is up.
                runOnUiThread(() -> handleFailure(statusCode, error));
            }

            private void handleFailure(Integer statusCode, String error) {
                ErrorHandler.handleError(new ToastEvent(
                        ActivationUnderActivity.this,
                        statusCode,
                        null,
                        true,
                        error,
                        null
                ));
                loadLocalGroups(true);
                hideProgressAndStopRefreshing(progressBar, swipeRefresh);
            }

            public void processResponse(ApiResponse response) {
                try {
                    // A response that fails to parse is logged, and the cached rows are shown
                    // without an error toast; the progress bar and the refresh spinner are both
                    // stopped.
                    JSONObject jsonObject = ResponseParser.parseResponse(response);
                    postResponseToUi(jsonObject, initialLoad);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    runOnUiThread(() -> {
                        loadLocalGroups(false);
                        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
                    });
                }
            }
        });
    }

    /**
     * Maps data and network presence to a panel: data and network give 1 (list, with an optional
     * error toast), data only gives 2 (list), network only gives 3 (empty or no search results),
     * and neither gives 4 (no connection).
     */
    private int resolveUiState(boolean hasData, boolean hasNetwork) {
        if (hasData) {
            return hasNetwork ? 1 : 2;
        }
        return hasNetwork ? 3 : 4;
    }

    private void postResponseToUi(JSONObject jsonObject, boolean initialLoad) {
        // Parsing and the UI update are both posted to the UI thread, because parseGroups ends by
        // changing views.
        runOnUiThread(() -> parseGroups(jsonObject, initialLoad));
    }

    private void parseGroups(JSONObject jsonObject, boolean initialLoad) {
        List<NodeSummary> nodeSummaries = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each "list" element becomes a NodeSummary tied to the current groupId, so the
                // stored rows can be queried back by parent group.
                NodeSummary nodeSummary = NodeSummary.fromJson(jsonArray.getJSONObject(i), groupId);
                nodeSummaries.add(nodeSummary);
            }
            // Pagination is replaced only after the whole list parses; initialLoad tells the store
            // whether this page starts a fresh set for the group or adds to the existing one.
            pagination = Pagination.fromJson(jsonObject.getJSONObject("pagination"));
            groupStore.replaceActivationStatsNodes(nodeSummaries, initialLoad, groupId);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            // finish() does not end this method, so the list is still refreshed from the store and
            // the progress indicators are still stopped below.
            finish();
        }
        loadLocalGroups(false);
        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
    }

    private void loadLocalGroups(boolean showError) {
        // The UI is always rebuilt from the store using the current groupId and searchQuery, so a
        // search while offline filters whatever rows are already cached.
        List<NodeSummary> nodeSummaries = groupStore.findActivationStatsNodes(groupId,searchQuery);
        updateUiState(showError, nodeSummaries);
    }

    private void updateUiState(boolean showError, List<NodeSummary> nodeSummaries) {
        boolean hasData = !nodeSummaries.isEmpty();
        boolean hasNetwork = AppHelper.isNetworkConnected(this);
        int state = resolveUiState(hasData, hasNetwork);

        switch (state) {
            case 1: showError(showError); break;
            case 2: showList(); break;
            case 3: showNoResults(); break;
            case 4: showNoConnection(); break;
        }

        // The adapter gets the rows even when the list panel is hidden, so switching back to it
        // shows current data.
        groupAdapter.updateItems(nodeSummaries, groupOptions);
    }

    /* ==================================================
       State rendering
       ================================================== */

    private void showList() {
        emptyLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.VISIBLE);
    }

    private void showEmptyResults() {
        // A non-null searchQuery shows the search-specific message with the query inserted;
        // otherwise the message names the group when groupName is known, or uses the generic empty
        // text.
        if (searchQuery != null) {
            emptyLayout.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
            noResultsText.setText(String.format(getResources()
                    .getString(R.string.monitor_no_search_results), searchQuery));
            noResultsHint.setText(getResources().getText(R.string.monitor_try_another_search_term));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);
            emptyTitle.setText(groupName != null
                    ? String.format(getResources().getString(R.string.no_groups_under_group), groupName)
                    : getResources().getString(R.string.empty_groups));
        }
    }

    private void showError(boolean showError) {
        if (showError) {
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.server_error));
        }
        // A request failure with cached rows still shows the list; showError only controls whether
        // a server-error toast is shown as well.
        showList();
    }

    private void showNoResults() {
        resultsContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        showEmptyResults();
    }

    private void showNoConnection() {
        resultsContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        errorDetail.setText(getString(R.string.monitor_no_active_connection));
        errorSubtitle.setText(getString(R.string.monitor_no_internet_connection));
        errorTitle.setText(getString(R.string.monitor_oops));
        errorLayout.setVisibility(View.VISIBLE);

        // The search heading is hidden too, since there are no results for it to describe.
        hideResults();
    }

    /* ==================================================
       Search UI and logic
       ================================================== */

    private void setupSearchView(SearchView search) {
        // Looks up the SearchView's inner text field so it can be restyled and given the
        // recent-search dropdown.
        searchAutoComplete = search.findViewById(in.galrelix.rapl.R.id.search_src_text);
        // Style text field
        searchAutoComplete.setBackgroundColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));
        searchAutoComplete.setTypeface(FontManager.getFont("worksansSemiBold"));
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
        // Style close icon
        ImageView close = search.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        close.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        close.setColorFilter(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale), PorterDuff.Mode.SRC_ATOP);
        // Style dropdown
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        searchAutoComplete.setCursorVisible(true);

        setupDropDownAnchor(search);
        populateSuggestions();
        setupSearchListeners(search);
    }

    private void setupDropDownAnchor(SearchView search) {
        // The width listener is attached only if the dropdown anchor view is found.
        View anchor = search.findViewById(searchAutoComplete.getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, orr, ob) ->
                    onDropDownLayoutChanged(anchor, v, l, t, r, b, ol, ot, orr, ob));
        }
    }

    private void onDropDownLayoutChanged(View anchor, View v, int l, int t, int r, int b, int ol, int ot, int orr, int ob) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Widens the dropdown to the display width plus twice the anchor's left offset, e.g.
        // anchor x 16 and horizontal offset 0 on a 1080 px display give 1080 + 32 = 1112 px.
        int offset = loc[0] + searchAutoComplete.getDropDownHorizontalOffset();
        android.graphics.Rect rect = new android.graphics.Rect();
        getWindowManager().getDefaultDisplay().getRectSize(rect);
        int width = rect.width();
        searchAutoComplete.setDropDownWidth(width + offset * 2);
    }

    private void populateSuggestions() {
        // Recent searches are stored under the "activation_under" key, so this screen only
        // suggests its own past queries.
        List<SearchEntry> recentSearches = searchHistory.getRecentSearches("activation_under");
        String[] searches = new String[recentSearches.size()];
        for (int i = 0; i < recentSearches.size(); i++) {
            searches[i] = recentSearches.get(i).getQuery();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, searches);
        searchAutoComplete.setAdapter(adapter);
    }

    private void setupSearchListeners(SearchView search) {
        searchAutoComplete.setOnItemClickListener((parent, view, pos, id) -> onSuggestionClicked(search, parent, view, pos, id));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is trimmed before the duplicate check and before saving, so " abc "
                // and "abc" count as the same term. The suggestion list is rebuilt only when a new
                // term is saved.
                if (searchHistory.isNewSearch(query.trim(), "activation_under")) {
                    saveSearchTerm(query.trim());
                    populateSuggestions();
                }
                performSearch(query.trim());
                search.clearFocus();
                // Returning false lets the SearchView carry out its default submit action after
                // the listener has run; removing focusability keeps the keyboard from reopening.
                search.setFocusable(false);
                return false;
            }
            @Override public boolean onQueryTextChange(String newText) { return false; }
        });
    }

    private void onSuggestionClicked(SearchView search, AdapterView<?> parent, View view, int pos, long id) {
        // Picking a suggestion runs the same search as submitting it, but it does not save the
        // term again.
        String selected = ((String) parent.getItemAtPosition(pos)).trim();
        searchAutoComplete.setText(selected);
        performSearch(selected);
        search.clearFocus();
    }

    private void saveSearchTerm(String keyword) {
        // An empty trimmed query is not saved, although performSearch still runs with the empty
        // string as searchQuery.
        if (!TextUtils.isEmpty(keyword)) {
            List<SearchEntry> list = new ArrayList<>();
            list.add(new SearchEntry(null, keyword, "activation_under"));
            searchHistory.saveRecentSearches(list, false);
        }
    }

    private void performSearch(String query) {
        // The new query is stored before fetching, because both fetchGroupPage and loadLocalGroups
        // read searchQuery, and the fetch asks for page 1 so pagination starts over.
        searchQuery = query;
        showSearchHeader(query);
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkConnected(this)) {
            fetchGroupPage(true, groupId, searchQuery);
        } else {
            loadLocalGroups(false);
            hideProgressBar(progressBar);
        }
    }

    private void showSearchHeader(String query) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString head = new SpannableString(getResources().getString(R.string.search_res_monitor));
        // The fixed heading text and the query get different colours, and they are combined into a
        // single string for the heading.
        head.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)), 0, head.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(head);

        SpannableString tail = new SpannableString(query);
        tail.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)), 0, tail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(tail);

        searchHeaderLayout.setVisibility(View.VISIBLE);
        searchHeader.setText(builder);
    }

    /* ==================================================
       Pagination and refresh
       ================================================== */

    private void onRefresh() {
        // clearResults drops pagination before the fetch, so the refresh always asks for page 1.
        // When offline, only the spinner is stopped and the list keeps its current rows.
        setKeepScreenOn();
        clearResults();
        if (AppHelper.isNetworkConnected(this)) {
            fetchGroupPage(true, groupId, searchQuery);
        } else {
            hideProgressAndStopRefreshing(progressBar, swipeRefresh);
        }
    }

    /* ==================================================
       Cleanup and reset
       ================================================== */

    private void onBackClicked(View v) {
        // Clears the search, restores the action bar buttons and menu, resets paging, and then
        // reloads as on first open: cache first, then page 1 from the network.
        searchQuery = null;
        hideResults();
        invalidateOptionsMenu();
        showActionBarButtons();
        clearSearchState();
        clearResults();
        loadInitialData();
    }

    private void clearSearchState() {
        searchQuery = null;
        clearResults();
        hideResults();
    }

    private void clearResults() {
        // Scrolls back to the top and resets the endless listener's page count; the null
        // pagination then makes the next fetch page 1 and blocks onLoadMore until a page is
        // parsed.
        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        scrollListener.resetState();
        pagination = null;
    }

    private void hideResults() {
        searchHeaderLayout.setVisibility(View.GONE);
        searchHeader.setText("");
    }

    private void hideAllViews() {
        resultsContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void hideActionBarButtons() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    private void showActionBarButtons() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen shows the back-to-home button again and restarts its hide
        // timer before the event is handled.
        showBackToHomeTemporarily();
        return super.dispatchTouchEvent(ev);
    }
    private void showBackToHomeTemporarily() {
        if (backToHomeLayout.getVisibility() != View.VISIBLE) {
            backToHomeLayout.setVisibility(View.VISIBLE);
        }
        // Removing all pending tasks first leaves only one hide task queued, so the button hides
        // 5000 ms after the last touch or resume.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideBackToHome, 5000);
    }

    private void hideBackToHome() {
        backToHomeLayout.setVisibility(View.GONE);
    }

    private void onBackToHomeClicked(View view) {
        // Posts BackToHomeEvent on the default bus; onBackToHomeClickedEvent below handles that
        // event type. The click is also logged as an analytics event.
        EventBus.getDefault().post(new BackToHomeEvent());
        EventLogger.create(this, EventLogger.EventName.MONITOR_ACTIVATION_BY_GROUP_BACK_TO_HOME_CLICKED)
                .send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent event) {
        // Runs on the main thread; an activity that is already finishing is not finished a second
        // time.
        if (!this.isFinishing()) {
            finish();
        }
    }
}
