/*
 * Shows a paged, searchable and sortable list of master leaderboards, for teams or for individuals
 * depending on an intent flag read at startup. When the query or sort changes, the screen either
 * requests page one from the API client when the network is up or re-reads the repository when it
 * is not. The request callback parses the JSON, hands the rows to the repository and then
 * re-renders from the repository on the UI thread. Paging lives in the shared pagination field:
 * the scroll listener reads it to ask for the next page, and resets clear it so the next request
 * starts at page one. A bottom sheet picks the sort order, the toolbar search view with
 * recent-search suggestions sets the query, and a back-to-home banner reappears on touch and hides
 * itself after a delay.
 */
package in.galrelix.rapl.monitor.activities;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.repository.RecentSearchRepository;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.model.SearchEntry;
import app.model.Pagination;

import app.filter.SelectableStringAdapter;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.monitor.R;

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

import app.engagement.LeaderboardTemplate;

import app.monitor.adapter.LeaderboardMasterAdapter;

import app.ui.binding.NoInternetBinding;
import app.ui.binding.NoSearchResultsBinding;
import app.ui.binding.BackToHomeBinding;
import app.ui.binding.LeaderboardSortBinding;
import app.ui.binding.MasterLeaderboardBinding;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.DividerDecoration;
import app.util3.EventLogger;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import app.stats.LeaderboardRepository;
import app.callback.EndlessScrollListener;
import app.callback.ApiResultCallback;
import app.monitor.api.LeaderboardApiClient;
import events.BackToHomeEvent;
import network.ApiResponse;

/**
 * Acts as the sort sheet's selection listener, so a pick there arrives in onItemSelected.
 */
public class MasterLeaderboardListActivity extends BaseActivity implements SelectableStringAdapter.OnItemSelectedListener {

    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------
    private static final int VIEW_STATE_LEADERBOARD = 1;
    /**
     * Together with the state above, these are the four results of resolveViewState: rows with
     * network, rows without network, no rows with network and no rows without network.
     */
    private static final int VIEW_STATE_LEADERBOARD_OFFLINE = 2;
    private static final int VIEW_STATE_NO_RESULTS = 3;
    private static final int VIEW_STATE_NO_NET = 4;

    /**
     * Sort keys passed unchanged to both the API client and the repository; onItemSelected maps
     * the sheet's labels to them.
     */
    private static final String DEFAULT_SORT = "title";
    private static final String SORT_BY_GROUPS = "-node_count";
    private static final String SORT_BY_ROLES = "-bundle_count";

    /**
     * How long the back-to-home banner stays after the last touch or resume before it is hidden.
     */
    private static final int BACK_TO_HOME_HINT_HIDE_DELAY_MS = 5000;

    // -------------------------------------------------------------------------
    // View fields
    // -------------------------------------------------------------------------
    TextView titleText;
    Toolbar toolbar;
    LinearLayout noDataLayout;
    LinearLayout searchEmptyLayout;
    TextView searchEmptyText;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView leaderboardRecycler;
    ProgressBar progressBar;
    TextView oopsText;
    TextView noInternetText;
    TextView noConnectionText;
    ConstraintLayout errorLayout;
    LinearLayout bottomSheet;
    RecyclerView sortRecycler;
    LinearLayout sortButton;
    TextView sortLabel;
    TextView sortDropdownText;
    TextView backToHomeText;
    View sheetScrim;
    ConstraintLayout backToHomeLayout;
    LinearLayout searchResultContainer;
    TextView searchResultText;
    ImageView resetButton;

    // -------------------------------------------------------------------------
    // Binding & non-view instance fields
    // -------------------------------------------------------------------------
    private MasterLeaderboardBinding binding;
    /**
     * Posts the delayed hide of the back-to-home banner; its queue is cleared on each new show, so
     * at most one hide is pending.
     */
    private final Handler handler = new Handler();
    private ActionBar actionBar;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * Paging info from the last parsed response; null makes the next fetch start at page one and
     * stops the scroll listener from loading more.
     */
    private Pagination pagination;
    private LeaderboardRepository leaderboardLoader;
    private LeaderboardApiClient leaderboardApi;
    private LeaderboardMasterAdapter leaderboardAdapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener endlessScrollListener;
    private SearchView.SearchAutoComplete searchAutoComplete;
    private RecentSearchRepository suggestionStore;
    /**
     * Null means no search filter; set by the search handlers and set back to null by reset, clear
     * and collapse actions.
     */
    private String searchQuery = null;
    private String sortOrder = DEFAULT_SORT;
    /**
     * True for the team leaderboard; set once at startup from the intent and used to pick API
     * calls, repository rows, titles and suggestion tags.
     */
    private boolean teamMode = false;
    /**
     * Set to false when the search result header is shown and back to true on reset;
     * showEmptyState reads it to decide whether that header stays visible.
     */
    private boolean searchResultsVisible = true;

    @Override
    public void onItemSelected(String item) {
        // The labels compared here must equal the strings built in setupSortSheet, ignoring case;
        // any other label, such as Name, falls back to the default sort.
        sortLabel.setText(item);
        if (item.equalsIgnoreCase("Groups count")) {
            sortOrder = SORT_BY_GROUPS;
        } else if (item.equalsIgnoreCase("Roles count")) {
            sortOrder = SORT_BY_ROLES;
        } else {
            sortOrder = DEFAULT_SORT;
        }
        // Online, page one is refetched in the new order; offline, the repository rows are re-read
        // in the new order with no server error and no more pages.
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkAvailable(MasterLeaderboardListActivity.this)) {
            fetchLeaderboard(true);
        } else {
            loadLeaderboard(false, false);
        }
        // The sheet closes after every pick, whichever path loaded the rows.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch event, of any kind, brings the back-to-home banner back and restarts its
        // hide timer.
        showBackToHomeHint();
        // A finger that goes down outside an expanded sort sheet only closes the sheet and scrim;
        // returning false without calling super keeps that touch from reaching any view beneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                sheetScrim.setVisibility(View.GONE);
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Receives the event that onBackToHomeClicked posts; the isFinishing check avoids a second
     * finish when the activity is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent backToHomeEvent) {
        if (!isFinishing()) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindViews copies its views into fields, and those fields
        // must be set before initScreen uses them.
        binding = MasterLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initScreen();
    }

    // -------------------------------------------------------------------------
    // View binding — gather all view references once after inflation
    // -------------------------------------------------------------------------
    private void bindViews() {
        MasterLeaderboardBinding b = binding;
        titleText = b.toolbarTitle;
        toolbar = b.monitorMasterLbToolbar;
        noDataLayout = b.subViewNoLeaderboardsContainer.layout;
        NoSearchResultsBinding noSearch = b.subViewNoSearchResultsContainer;
        searchEmptyLayout = noSearch.searchSubView;
        searchEmptyText = noSearch.noResultsTitle;
        swipeRefresh = b.leaderboardRefresher;
        LeaderboardSortBinding container = b.subViewMonitorLeaderboardContainer;
        leaderboardRecycler = container.leaderboardList;
        progressBar = b.loader;
        NoInternetBinding noInternet = b.leaderboardNoInternetConnection;
        oopsText = noInternet.oopsText;
        noInternetText = noInternet.noInternetText;
        noConnectionText = noInternet.connectivityText;
        errorLayout = noInternet.layout;
        bottomSheet = b.bottomSheet;
        sortRecycler = b.sortListView;
        sortButton = container.dropdownSort;
        sortLabel = container.dropdownText;
        sortDropdownText = container.sortByWrapper;
        BackToHomeBinding backHome = b.subViewBackToHomeView;
        backToHomeText = backHome.backToHomeButton;
        sheetScrim = b.bgLeaderboardSheet;
        backToHomeLayout = backHome.container;
        searchResultContainer = b.searchClear;
        searchResultText = b.searchCancel;
        resetButton = b.closeSearch;
    }

    // -------------------------------------------------------------------------
    // Leaderboard data
    // -------------------------------------------------------------------------
    private void fetchLeaderboard(Boolean reset) {
        // Progress shows and the no-search-results view hides even when no request is sent; the
        // last branch below then hides the progress again.
        showProgressAndKeepScreenOn(progressBar);
        searchEmptyLayout.setVisibility(View.GONE);

        // Build the callback
        ApiResultCallback callback = new ApiResultCallback() {
            // Parsing and the repository update run on whatever thread the client calls back on;
            // only the final render is moved to the UI thread.
            @Override public void onSuccess(Object object) {
                handleResponse((ApiResponse) object);
            }
            @Override public void onFailure(Integer errorCode, String errorMessage) {
                runOnUiThread(() -> showFailure(errorCode, errorMessage));
            }
            private void showFailure(Integer errorCode, String errorMessage) {
                // After the error is reported, repository rows are shown with the server-error
                // flag set, which leads to a toast only when rows exist and the network is up.
                ErrorHandler.handleError(new ToastEvent(MasterLeaderboardListActivity.this, errorCode, null, true, errorMessage, null));
                loadLeaderboard(true, false);
            }
            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject jsonObject = ResponseParser.parseResponse(response);
                    ArrayList<LeaderboardTemplate> leaderboards = new ArrayList<>();
                    // Each element of list becomes a template built for the current mode;
                    // pagination is read only after every row parses, so a bad row leaves the
                    // previous pagination in place.
                    JSONArray leaderboardList = jsonObject.getJSONArray("list");
                    for (int i = 0; i < leaderboardList.length(); i++) {
                        leaderboards.add(LeaderboardTemplate.fromJson(leaderboardList.getJSONObject(i), teamMode));
                    }
                    pagination = Pagination.fromJson(jsonObject.getJSONObject("pagination"));
                    // Rows go to the repository with the mode and this request's reset flag before
                    // finishLoading re-reads them for display.
                    leaderboardLoader.replaceMasterLeaderboards(leaderboards, teamMode, reset);
                } catch (JSONException | IOException | ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showLongToast(MasterLeaderboardListActivity.this, e.getMessage());
                    // On any parse or model error the message is toasted and the activity
                    // finishes, yet the render after the try block still runs.
                    finish();
                }
                runOnUiThread(this::finishLoading);
            }
            private void finishLoading() {
                // hasMore is true only when the last parsed pagination names a next page.
                loadLeaderboard(false, pagination != null && pagination.getNextPage() != null);
            }
        };

        // Decide whether to fetch or do nothing
        if (pagination == null || reset) {
            // Build request params
            int pageNumber = 1;
            // No pagination yet, or a reset, always asks for page one with the current query and
            // sort; the mode picks the group or the individual request.
            if (teamMode) {
                leaderboardApi.fetchGroupMasterLeaderboard(pageNumber, searchQuery, sortOrder, callback);
            } else {
                leaderboardApi.fetchIndividualMasterLeaderboard(pageNumber, searchQuery, sortOrder, callback);
            }

        } else if (pagination.getTotalCount() > 0) {
            // Build request params
            int pageNumber = pagination.getCurrentPage() + 1;
            // With pagination and a positive total, the next page follows the current one, e.g.
            // current page 2 asks for page 3.
            if (teamMode) {
                leaderboardApi.fetchGroupMasterLeaderboard(pageNumber, searchQuery, sortOrder, callback);
            } else {
                leaderboardApi.fetchIndividualMasterLeaderboard(pageNumber, searchQuery, sortOrder, callback);
            }
        } else {
            // A known pagination with a total count of zero sends no request and only stops the
            // progress and refresh spinners.
            hideProgressAndStopRefreshing(progressBar, swipeRefresh);
        }
    }

    // Shows the locally stored leaderboards for the current search and sort order
    private void loadLeaderboard(boolean showServerError, boolean hasMore) {
        // Spinners stop before rendering, so every caller ends its loading state here.
        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
        renderLeaderboard(showServerError, leaderboardLoader.findMasterLeaderboards(searchQuery, sortOrder, teamMode), hasMore);
    }

    private void renderLeaderboard(boolean showServerError, List<LeaderboardTemplate> leaderboards, boolean hasMore) {
        // The emptiness of the list and the network check pick one of four states; e.g. no rows
        // and no network gives the no-connection view.
        int viewState = resolveViewState(!leaderboards.isEmpty(), AppHelper.isNetworkAvailable(this));
        switch (viewState) {
            case VIEW_STATE_LEADERBOARD:
                // Rows with network show the content, plus a server-error toast only when the
                // caller flagged a failed request.
                showError(showServerError);
                break;
            case VIEW_STATE_LEADERBOARD_OFFLINE:
                showContent();
                break;
            case VIEW_STATE_NO_RESULTS:
                showEmptyState();
                break;
            case VIEW_STATE_NO_NET:
                showNoConnection();
                break;
        }
        // The adapter gets the list in every state, so an empty result also clears the rows shown
        // before.
        leaderboardAdapter.setItems(leaderboards);
    }

    private int resolveViewState(boolean hasItems, boolean hasNetwork) {
        // Rows decide list versus empty, and the network decides the variant: rows offline give 2,
        // no rows online give 3.
        if (hasItems) return hasNetwork ? VIEW_STATE_LEADERBOARD : VIEW_STATE_LEADERBOARD_OFFLINE;
        return hasNetwork ? VIEW_STATE_NO_RESULTS : VIEW_STATE_NO_NET;
    }

    private void hideStateViews() {
        // Called once during startup so no empty or error view shows before the first render.
        noDataLayout.setVisibility(View.GONE);
        searchEmptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }
    
    private void setupSortSheet() {
        final Typeface worksansRegularFontTypeFace = FontManager.getTypeface("worksansRegular");
        sortDropdownText.setTypeface(worksansRegularFontTypeFace);
        sortLabel.setTypeface(worksansRegularFontTypeFace);
        ArrayList<String> sortItems = new ArrayList<>();
        sheetScrim = findViewById(R.id.bg_leaderboard_sheet);
        // These labels are the ones onItemSelected compares, so renaming one here needs the same
        // change there.
        sortItems.add("Name");
        sortItems.add("Groups count");
        sortItems.add("Roles count");

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float v) {
                // The scrim takes the sheet's slide offset as its alpha, so it fades with the
                // sheet; the empty click listener set here swallows taps on the scrim.
                MasterLeaderboardListActivity.this.sheetScrim.setAlpha(v);
                sheetScrim.setOnClickListener(this::onScrimClick);
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_COLLAPSED){
                    // Collapsing by any route, a drag or a code call, hides the scrim.
                    sheetScrim.setVisibility(View.GONE);
                }
            }

            // Consumes clicks on the scrim so they don't reach the views below
            private void onScrimClick(View view) {

            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        sortRecycler = findViewById(R.id.sort_list_view);
        sortRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        sortRecycler.addItemDecoration(dividerDecoration);
        // The adapter starts with the label currently shown as its selection and reports picks to
        // onItemSelected through this activity; it also receives the scrim.
        SelectableStringAdapter sortAdapter = new SelectableStringAdapter(sortItems, (String) sortLabel.getText(), this, sheetScrim);
        sortRecycler.setAdapter(sortAdapter);
        // The sort control only opens the sheet; the actual reload happens on a pick.
        sortButton.setOnClickListener(this::onSortButtonClicked);
    }

    private void setupBackToHome() {
        final Typeface worksansSemiBoldFontTypeFace = FontManager.getTypeface("worksansSemiBold");
        backToHomeText.setTypeface(worksansSemiBoldFontTypeFace);
        // Tapping the banner posts the back-to-home event and logs it.
        backToHomeLayout.setOnClickListener(this::onBackToHomeClicked);
    }

    private void setupTitle() {
        // The no-data subtitle lives inside the no-data layout, so it is found there rather than
        // through the binding.
        TextView no_data_title = noDataLayout.findViewById(R.id.no_data_sub_title);
        final Typeface worksansSemiBoldFontTypeFace = FontManager.getTypeface("worksansSemiBold");
        titleText.setTypeface(worksansSemiBoldFontTypeFace);
        no_data_title.setTypeface(worksansSemiBoldFontTypeFace);
    }

    private void setupActionBar() {
        // The toolbar must become the support action bar before getSupportActionBar can return it.
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        actionBar = ab;
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            Drawable upArrow;
            // The back arrow drawable follows the language direction so it points the right way.
            if (AppHelper.isRtlLanguage()) {
                final Drawable arrow_rtl = ContextCompat.getDrawable(this, R.drawable.rtl_back_arrow_with_state_bg);
                upArrow = arrow_rtl;
            } else {
                final Drawable arrow_ltr = ContextCompat.getDrawable(this, R.drawable.ltr_back_arrow_with_state_bg);
                upArrow = arrow_ltr;
            }
            ab.setHomeAsUpIndicator(upArrow);
            ab.setHomeActionContentDescription(getString(R.string.navigate_up));
            ab.setElevation(4f);
        }
        // invalidateOptionsMenu makes the framework rebuild the menu, running onPrepareOptionsMenu
        // and so setupSearchView again; calling this from onResetClicked therefore also rebuilds
        // the search view.
        updateTitle();
        invalidateOptionsMenu();
    }

    private void updateTitle() {
        // The title text depends only on the mode read at startup.
        if (teamMode) {
            titleText.setText(getResources().getString(R.string.monitor_lb_team));
        } else {
            titleText.setText(getResources().getString(R.string.monitor_lb_individual));
        }
    }

    private void setupSortArrow() {
        // Places the dropdown arrow on the end side of the sort text, so it flips with layout
        // direction.
        sortDropdownText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, in.galrelix.rapl.R.drawable.ic_arrow_drop_down_24dp, 0);
    }

    private void showSearchResultHeader(String searchQuery) {
        // The header reads as the search prefix in one color followed by the query in another;
        // each span covers its whole part.
        SpannableStringBuilder resultText = new SpannableStringBuilder();
        SpannableString spanResultPrefix = new SpannableString(getResources().getString(R.string.search_res_monitor));
        spanResultPrefix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)), 0, spanResultPrefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        resultText.append(spanResultPrefix);

        SpannableString sampleResults = new SpannableString(searchQuery);
        sampleResults.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)), 0, sampleResults.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        resultText.append(sampleResults);

        searchResultContainer.setVisibility(View.VISIBLE);
        // Marks the header as showing for showEmptyState.
        searchResultsVisible = false;
        searchResultText.setText(resultText);
    }

    private void saveSearchSuggestion(String query) {
        // Empty or null queries are not saved; a saved entry is tagged Team or Role by mode, the
        // same tags refreshSuggestionAdapter reads back.
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> recentSearches = new ArrayList<>();
            if (teamMode) {
                recentSearches.add(new SearchEntry(null, query, "Team"));
            }
            else{
                recentSearches.add(new SearchEntry(null, query, "Role"));
            }
            suggestionStore.saveRecentSearches(recentSearches, false);
        }
    }

    private void setupSearchListeners(SearchView searchView) {
        // Picking a suggestion searches at once without saving it again.
        searchAutoComplete.setOnItemClickListener((parent, view1, position, id) -> onSuggestionClicked(searchView, parent, view1, position, id));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only a query the store reports as new is saved and the dropdown rebuilt; the
                // trimmed query is then searched and focus leaves the box.
                if (suggestionStore.isNewSearch(query.trim(), "activation_under")) {
                    saveSearchSuggestion(query.trim());
                    refreshSuggestionAdapter();
                }
                performSearch(query.trim());
                searchView.clearFocus();
                searchView.setFocusable(false);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    // -------------------------------------------------------------------------
    // Action Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the search action prepared in onPrepareOptionsMenu.
        inflater.inflate(R.menu.sub_view_search_menu, menu);
        return true;
    }

    private void setupScrollListener() {
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i, int i1, RecyclerView recyclerView) {
                // Progress shows first; a page is fetched only when online and the last response
                // named a next page, otherwise the progress hides at once.
                showProgressAndKeepScreenOn(MasterLeaderboardListActivity.this.progressBar);
                if (AppHelper.isNetworkAvailable(MasterLeaderboardListActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchLeaderboard(false);
                    } else {
                        hideProgressBar(MasterLeaderboardListActivity.this.progressBar);
                    }
                } else {
                    hideProgressBar(MasterLeaderboardListActivity.this.progressBar);
                }
            }

        };
        leaderboardRecycler.addOnScrollListener(endlessScrollListener);
    }

    private void initScreen() {
        // A logged-out user gets the activity closed and a toast, and the return skips all setup,
        // so fields such as the sort sheet behavior stay null.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
            return;
        }
        // The mode is read first, since the title, adapter, API choice and suggestions all depend
        // on it.
        readIntentExtras();
        setupActionBar();
        setupSortArrow();
        setupTitle();
        hideStateViews();
        // Helpers and the list must exist before the first render, and the list's layout manager
        // before the scroll listener that takes it.
        initHelpers();
        setupList();
        setupRefresh();
        setupScrollListener();
        setupSortSheet();
        // Repository rows show at once, then page one is requested so the response can replace
        // them.
        loadLeaderboard(false, false);
        fetchLeaderboard(true);
        setupBackToHome();
        setupResetButton();
        suggestionStore = new RecentSearchRepository();
    }

    private void initHelpers() {
        leaderboardLoader = new LeaderboardRepository();
        leaderboardApi = new LeaderboardApiClient(this);
    }

    // ── Handlers ───────────────────────────────────────────
    private void onSuggestionClicked(SearchView searchView, AdapterView<?> parent, View view, int position, long id) {
        // The suggestion text is trimmed before it fills the box and becomes the query.
        String item = ((String) parent.getItemAtPosition(position)).trim();
        searchAutoComplete.setText(item);
        performSearch(item);
        searchView.clearFocus();
    }

    private void adjustDropDownWidth(View anchor, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The dropdown gets the screen width plus twice the anchor's left edge with offset; e.g. a
        // 1080 px screen and an anchor at 16 px with zero offset give 1112 px.
        int anchorPos = location[0] + searchAutoComplete.getDropDownHorizontalOffset();
        Rect viewSize = new Rect();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(viewSize);
        int screenWidth = viewSize.width();
        searchAutoComplete.setDropDownWidth(screenWidth + anchorPos * 2);
    }

    private void onSearchCleared(ImageView closeButton, View v) {
        searchAutoComplete.setText("");
        closeButton.setVisibility(View.GONE);
        // The list reloads only when the no-search-results view is showing; otherwise clearing the
        // box leaves the current query and rows as they are.
        if (searchEmptyLayout.getVisibility() == View.VISIBLE) {
            clearSearchQuery();
            resetPaging();
            showProgressAndKeepScreenOn(progressBar);
            loadLeaderboard(false, false);
            if (AppHelper.isNetworkAvailable(this)) {
                fetchLeaderboard(true);
            }
        }
    }

    private void onRefresh() {
        // Pull to refresh always resets paging, so a successful fetch starts again at page one.
        showProgressAndKeepScreenOn(MasterLeaderboardListActivity.this.progressBar);
        resetPaging();
        if (AppHelper.isNetworkAvailable(MasterLeaderboardListActivity.this)) {
            fetchLeaderboard(true);
        } else {
            // Offline, paging is still reset, but the rows on screen stay and only the spinners
            // stop.
            hideProgressAndStopRefreshing(MasterLeaderboardListActivity.this.progressBar, swipeRefresh);
        }
    }

    private void onResetClicked(View v) {
        // Restoring the flag and rebuilding the action bar, and with it the menu, come first; then
        // query, header and paging are cleared before the rows reload.
        searchResultsVisible = true;
        setupActionBar();
        clearSearchResults();
        clearSearchQuery();
        resetPaging();
        showProgressAndKeepScreenOn(progressBar);
        loadLeaderboard(false, false);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchLeaderboard(true);
        }
    }

    private void hideBackToHomeHint() {
        backToHomeLayout.setVisibility(View.GONE);
    }

    private void onSortButtonClicked(View view) {
        // The scrim is made visible before the sheet opens so onSlide can fade it in.
        sheetScrim.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // —  Back to home button  ————————————
    private void onBackToHomeClicked(View view) {
        // The event goes to the default bus, and onBackToHomeClickedEvent is this class's handler
        // for it; an analytics event for the current mode follows.
        EventBus.getDefault().post(new BackToHomeEvent());
        if (teamMode) {
            EventLogger.create(this, EventLogger.EventName.MONITOR_TEAM_LB_BACK_TO_HOME_CLICKED).send();

        } else {
            EventLogger.create(this, EventLogger.EventName.MONITOR_USER_LB_BACK_TO_HOME_CLICKED).send();

        }
    }

    // ── View-state helpers ────────────────────────────────────────
    private void showNoConnection() {
        // Fills the no-connection view's three texts and hides the sort control, since there is
        // nothing to sort.
        noConnectionText.setText(
                getString(R.string.monitor_no_active_connection));
        noInternetText.setText(
                getString(R.string.monitor_no_internet_connection));
        oopsText.setText(getString(R.string.monitor_oops));
        searchEmptyLayout.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        sortButton.setVisibility(View.GONE);
        // The search header stays visible while one has been shown and is hidden otherwise; both
        // branches leave the flag as it was.
        if (!searchResultsVisible) {
            searchResultContainer.setVisibility(View.VISIBLE);
            searchResultsVisible = false;
        } else {
            searchResultContainer.setVisibility(View.GONE);
            searchResultsVisible = true;
        }
        errorLayout.setVisibility(View.GONE);
        // With a query, the no-search-results text includes it; without one, the mode's no-data
        // message shows and the sort button hidden above comes back.
        if (searchQuery != null) {
            searchEmptyText.setText(String.format(
                    getResources().getString(R.string.monitor_no_search_results),
                    searchQuery));
            searchEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (teamMode) {
                ((TextView) noDataLayout.findViewById(R.id.no_data_sub_title))
                        .setText(getString(R.string.monitor_no_active_lb));
            } else {
                ((TextView) noDataLayout.findViewById(R.id.no_data_sub_title))
                        .setText(getString(R.string.monitor_no_lb));
            }
            noDataLayout.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        // Hides every empty and error view and brings the sort control back for a non-empty list.
        searchEmptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        sortButton.setVisibility(View.VISIBLE);
    }

    private void showError(boolean loadedFromDB) {
        // The toast shows only when the caller flagged a failed request; content shows either way.
        if (loadedFromDB) {
            AppHelper.showLongToast(MasterLeaderboardListActivity.this,
                    getString(in.galrelix.rapl.R.string.server_error));
        }
        showContent();
    }

    private void refreshSuggestionAdapter() {
        List<SearchEntry> recentEntries;
        if (teamMode) {
            recentEntries = suggestionStore.getRecentSearches("Team");
        } else {
            recentEntries = suggestionStore.getRecentSearches("Role");
        }
        // Entries keep the store's order, and an empty store gives an empty dropdown.
        String[] suggestions = new String[recentEntries.size()];
        for (int i = 0; i < suggestions.length; i++) {
            suggestions[i] = recentEntries.get(i).getQuery();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
        searchAutoComplete.setAdapter(adapter);
    }

    private void setupList() {
        // The adapter starts empty and takes the mode at creation; rows arrive through setItems in
        // renderLeaderboard.
        leaderboardAdapter = new LeaderboardMasterAdapter(new ArrayList<>(), teamMode, this);
        layoutManager = new LinearLayoutManager(this);
        leaderboardRecycler.setLayoutManager(layoutManager);
        leaderboardRecycler.setAdapter(leaderboardAdapter);
    }

    // Widens the suggestion dropdown to the full screen width
    private void setupDropDownAnchor(SearchView searchView) {
        // The anchor is looked up by the id the text box reports; without it the dropdown keeps
        // its default width, and with it the width is recomputed on each layout change.
        View anchor = searchView.findViewById(searchAutoComplete.getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustDropDownWidth(anchor,
                    view, left, top,
                    right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom));
        }
    }

    private void setupSearchView(SearchView searchView) {
        // The inner text box is styled directly, since the search view's own setters do not cover
        // its colors, font and gravity.
        searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));
        searchAutoComplete.setTypeface(FontManager.getTypeface("worksansSemiBold"));
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
        ImageView closeButton = (ImageView) searchView.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        closeButton.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        closeButton.setColorFilter(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale), PorterDuff.Mode.SRC_ATOP);
        // The close button's click is replaced so that clearing can also reload the list when
        // needed.
        closeButton.setOnClickListener(v -> onSearchCleared(closeButton, v));
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        searchAutoComplete.setCursorVisible(true);
        setupDropDownAnchor(searchView);
        // Suggestions load before the listeners that save new ones are attached.
        refreshSuggestionAdapter();
        setupSearchListeners(searchView);
    }

    private void setupRefresh() {
        swipeRefresh.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        // A pull calls onRefresh, which resets paging before fetching.
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            // A missing bundle leaves individual mode, and a bundle without the key also gives
            // false.
            teamMode = getIntent().getExtras().getBoolean("isTeamLeaderboard");
        }
    }

    private void resetPaging() {
        // Scrolls back to the top, lets the endless listener fire again from the start, and drops
        // pagination so the next fetch asks for page one.
        layoutManager.smoothScrollToPosition(leaderboardRecycler, null, 0);
        endlessScrollListener.resetState();
        pagination = null;
    }

    private void clearSearchResults() {
        searchResultContainer.setVisibility(View.GONE);
        searchResultText.setText("");
    }

    private void performSearch(String query) {
        searchQuery = query;
        showProgressAndKeepScreenOn(progressBar);
        showSearchResultHeader(searchQuery);
        // Offline, the search filters the repository rows instead, and the progress is hidden
        // right after.
        if (AppHelper.isNetworkAvailable(this)) {
            fetchLeaderboard(true);
        } else {
            loadLeaderboard(false, false);
            hideProgressBar(progressBar);
        }
    }

    private void clearSearchQuery() {
        // Paging is reset with the query so the next fetch starts at page one.
        searchQuery = null;
        resetPaging();
        clearSearchResults();
    }

    private void setupResetButton() {
        resetButton.setOnClickListener(this::onResetClicked);
    }

    private void showBackToHomeHint() {
        if (backToHomeLayout.getVisibility() != View.VISIBLE) {
            backToHomeLayout.setVisibility(View.VISIBLE);
        }
        // Null removes every pending task on this handler, so only the newest hide is left; e.g.
        // touches at 0 s and 3 s hide the banner at 8 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideBackToHomeHint, BACK_TO_HOME_HINT_HIDE_DELAY_MS);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchAction = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchAction.getActionView();
        TextView searchTextView = (TextView) searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);
        searchTextView.setTextColor(getResources().getColor(in.galrelix.rapl.R.color.blueWhale));
        searchTextView.setHintTextColor(getResources().getColor(in.galrelix.rapl.R.color.blueWhale));
        searchTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // The maximum width lets the expanded search box take the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search by name");
        searchView.setGravity(Gravity.START);
        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                progressBar.setVisibility(View.VISIBLE);
                searchQuery = query;
                if (AppHelper.isNetworkAvailable(MasterLeaderboardListActivity.this)) {
                    fetchLeaderboard(true);
                } else {
                    loadLeaderboard(false, false);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Collapsing the search action drops the query and reloads unfiltered rows; returning true
        // lets the action expand and collapse.
        searchAction.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchQuery = null;
                progressBar.setVisibility(View.VISIBLE);
                if (AppHelper.isNetworkAvailable(MasterLeaderboardListActivity.this)) {
                    fetchLeaderboard(true);
                } else {
                    loadLeaderboard(false, false);
                }
                return true;
            }
        });
        // setupSearchView runs after the listeners above, styling the box and wiring suggestions
        // and the close button.
        setupSearchView(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen; the call is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Resuming shows the banner and starts its hide timer.
        showBackToHomeHint();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bottom sheet is not set up when the screen closes before initialisation
        if (bottomSheetBehavior != null) {
            // The sheet callback is removed so the behavior no longer holds it after the activity
            // is gone.
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
    }
}
