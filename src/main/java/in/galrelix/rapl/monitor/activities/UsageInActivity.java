/*
 * Shows a paged, searchable list of users' usage stats for one group, with a bottom-sheet filter
 * on engagement status. The group comes from the intent. After the login check, every load path
 * first renders users from StatsRepository. When the network is up, it then asks MonitorApiClient
 * for a page, stores the parsed users on the main thread and renders again from the store. The
 * shared fields searchQuery, the "status" entry of queryParams and pagination decide which page is
 * requested and which stored users are shown, so clearUsers resets pagination before any fresh
 * load. A home button shows for five seconds after each touch or resume, and the BackToHomeEvent
 * subscriber finishes the activity.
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

import app.monitor.adapter.OptionListAdapter;
import app.monitor.adapter.UserListAdapter;
import app.monitor.api.MonitorApiClient;
import base.BaseActivity;
import app.ui.binding.ActivityUsageInBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.engagement.UsageStatsUser;
import events.BackToHomeEvent;
import app.filter.SelectableStringAdapter;
import app.model.Pagination;
import network.ApiResponse;
import app.model.SearchEntry;
import app.repository.RecentSearchRepository;
import app.stats.StatsRepository;
import app.util3.EventLogger;
import app.util3.AppHelper;
import app.util3.DividerDecoration;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.monitor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemSelectedListener so the status sheet's adapter can report the chosen label back
 * to onItemSelected; setupStatusFilter passes this activity as that listener.
 */
public class UsageInActivity extends BaseActivity implements SelectableStringAdapter.OnItemSelectedListener {

    ImageView clearSearchButton;

    private ActionBar actionBar;
    private SearchView.SearchAutoComplete searchAutoComplete;

    private RecentSearchRepository recentSearchStore;
    private MonitorApiClient usersRepository;
    private Pagination pagination;
    private RecyclerView usersRecyclerView;
    private StatsRepository usersStore;
    private UserListAdapter usersAdapter;
    private EndlessScrollListener endlessScrollListener;
    private ProgressBar progressBar;

    private LinearLayoutManager layoutManager;
    RelativeLayout contentLayout;

    /**
     * Filter parameters sent with every fetch and also used to filter stored users; initViews sets
     * "status" to "engagement_status" and onItemSelected switches it between that value and
     * "-engagement_status".
     */
    private final Map queryParams = new HashMap<>();
    /**
     * Posts the delayed hide of the home button; showHomeButtonTemporarily clears and reposts on
     * it, so at most one hide is pending.
     */
    private final Handler handler = new Handler();

    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * Null means no search is active; showEmptyState uses null versus non-null to pick between the
     * no-users and no-results messages.
     */
    private String searchQuery = null;
    /**
     * Sent with every fetch and store lookup; readIntentExtras stores 0 when the "groupId" extra
     * is absent.
     */
    private Long groupId = 0L;
    /**
     * Stays null when the intent has no "groupName" extra, and is then what the toolbar title and
     * the empty-group message receive.
     */
    private String groupName = null;

    TextView noResultsSubtitleText,errorTitleText,noConnectionText,noInternetText,emptyTitleText,
            groupNameText,statusText,statusFilterText,searchResultsText,
            noResultsTitleText,subtitleText,homeButtonText;

    LinearLayout bottomSheet,statusLayout,searchResultsLayout,noResultsLayout,emptyLayout;
    ConstraintLayout errorLayout;

    RecyclerView statusRecyclerView;
    View filterSheetOverlay;
    Toolbar toolbar;
    ConstraintLayout homeButton;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onCreate before bindViews, which copies every view field below out of it.
     */
    private ActivityUsageInBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Resources.NotFoundException raised while inflating, binding or starting sends the
        // user to AppHelper.openUserLand instead of leaving a half-built screen.
        try {
            binding = ActivityUsageInBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            bindViews();
            validateAndStart();
        } catch (Resources.NotFoundException e) {
            AppHelper.openUserLand(getApplication(), this);
        }
    }

    private void validateAndStart() {
        // A user who is not logged in gets the activity finished and a toast, and the return keeps
        // initAndLoad from wiring views or starting network calls.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
            return;
        }
        initAndLoad();
    }


    private void initAndLoad() {
        // Order matters: the repositories must exist before initViews, because initViews ends in
        // reloadUsers, which reads usersStore and may fetch through usersRepository. The extras
        // must be read first so the first load and the title use the right groupId and groupName.
        initDependencies();
        readIntentExtras();
        initViews();
        setupHomeButton();
    }

    private void initDependencies() {
        recentSearchStore = new RecentSearchRepository();
        usersRepository = new MonitorApiClient(this);
        usersStore = new StatsRepository();
    }

    private void readIntentExtras() {
        groupId = getIntent().getLongExtra("groupId",0);
        if (getIntent().hasExtra("groupName")){
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    private void initViews() {
        // Hiding every state layout first means nothing shows until the first render picks one;
        // the default status is put into queryParams before reloadUsers so the first fetch and
        // store lookup already carry it.
        hideContentViews();
        queryParams.put("status", "engagement_status");
        setupActionBar();
        applyTypefaces();
        setupStatusFilter();
        setupBackButton();
        // setupRecyclerView has to precede setupScrollListener, since the endless listener is
        // built on layoutManager, and both must run before reloadUsers renders into usersAdapter.
        setupRecyclerView();
        setupScrollListener();
        setupSwipeRefresh();
        reloadUsers();
        setStatusFilterIcon();
    }

    /**
     * Several fields come from included sub-layouts: the no-activation, no-search-results,
     * no-internet and back-to-home containers.
     */
    private void bindViews() {
        groupNameText = binding.toolbarTitle;
        toolbar = binding.usageInToolbar;
        searchResultsText = binding.searchResultsKeyword;
        clearSearchButton = binding.closeSearch;
        searchResultsLayout = binding.searchResultsTopBar;
        statusFilterText = binding.sortByWrapper;
        statusText = binding.selectedSort;
        statusLayout = binding.dropdownSort;
        emptyTitleText = binding.subViewNoActivationContainer.noDataSubTitle;
        emptyLayout = binding.subViewNoActivationContainer.layout;
        noResultsTitleText = binding.subViewNoSearchResultsLyt.noResultsTitle;
        noResultsSubtitleText = binding.subViewNoSearchResultsLyt.noResultsSubtitle;
        noResultsLayout = binding.subViewNoSearchResultsLyt.searchSubView;
        usersRecyclerView = binding.subViewUsageInLayoutContainer.userItemsHolder;
        contentLayout = binding.subViewUsageInLayoutContainer.userItemsLayout;
        swipeRefreshLayout = binding.usageInRefresher;
        progressBar = binding.loader;
        subtitleText = binding.bottomSheetTitle;
        statusRecyclerView = binding.sortListView;
        bottomSheet = binding.bottomSheet;
        errorTitleText = binding.subViewNoInternetConnectionLyt.oopsText;
        noInternetText = binding.subViewNoInternetConnectionLyt.noInternetText;
        noConnectionText = binding.subViewNoInternetConnectionLyt.connectivityText;
        errorLayout = binding.subViewNoInternetConnectionLyt.layout;
        homeButtonText = binding.subViewBackToHomeViewContainer.backToHomeButton;
        filterSheetOverlay = binding.bgBottomSheet;
        homeButton = binding.subViewBackToHomeViewContainer.container;
    }

    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        statusFilterText.setTypeface(semiBold);
        statusText.setTypeface(semiBold);
        groupNameText.setTypeface(semiBold);
        searchResultsText.setTypeface(semiBold);
        emptyTitleText.setTypeface(semiBold);
        noResultsTitleText.setTypeface(semiBold);
        noResultsSubtitleText.setTypeface(regular);
        subtitleText.setTypeface(semiBold);
        noConnectionText.setTypeface(regular);
        errorTitleText.setTypeface(semiBold);
        noInternetText.setTypeface(semiBold);
    }

    /**
     * While the sheet slides, the callback sets the given view's alpha to the reported offset. The
     * callback is kept in a field so dispatchTouchEvent and onDestroy can remove it later.
     */
    private void setupBottomSheet(View sheetBg) {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View view, float v) {
                sheetBg.setAlpha(v);
                sheetBg.setOnClickListener(v1 -> {
                });
            }

            @Override
            public void onStateChanged(View view, int i) {
            }
        };

        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    private void setupStatusFilter() {
        // The sheet offers two labels in this order: no questions attempted, then questions
        // attempted; onItemSelected maps the chosen label to a status value.
        List<String> sortList = new ArrayList<>();
        filterSheetOverlay = binding.bottomSheet;
        Resources resources = getResources();
        sortList.add(resources.getString(R.string.no_questions_attempted));
        sortList.add(resources.getString(R.string.questions_attempted));
        setupBottomSheet(filterSheetOverlay);
        statusRecyclerView = binding.sortListView;
        LinearLayoutManager sortLayoutManager = new LinearLayoutManager(this);
        sortLayoutManager.setOrientation(RecyclerView.VERTICAL);
        statusRecyclerView.setLayoutManager(sortLayoutManager);
        DividerDecoration bottomSheetDivider = new DividerDecoration(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        statusRecyclerView.addItemDecoration(bottomSheetDivider);
        // The adapter gets the label now shown in statusText as its current choice, and this
        // activity as the listener it reports selections to.
        OptionListAdapter statusAdapter = new OptionListAdapter(this, sortList,(String) statusText.getText(), this,filterSheetOverlay);
        statusRecyclerView.setAdapter(statusAdapter);
        // Tapping the status dropdown opens the sheet through onStatusFilterClicked.
        statusLayout.setOnClickListener(this::onStatusFilterClicked);
    }

    private void setupBackButton() {
        // The close button in the search results header clears the search and reloads the whole
        // group.
        clearSearchButton.setOnClickListener(this::onClearSearchClicked);
    }

    /**
     * Runs last in initAndLoad, after the views exist; the button is shown and hidden later by
     * showHomeButtonTemporarily and hideHomeButton.
     */
    private void setupHomeButton() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        homeButtonText.setTypeface(semiBold);
        homeButton.setOnClickListener(this::onHomeClicked);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // enableNavigation and disableNavigation dereference actionBar, so they are only safe once
        // this call has returned a non-null bar.
        if (actionBar != null) {
            enableNavigation();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The up arrow drawable is picked by layout direction so it points the right way in
            // right-to-left languages.
            Drawable backArrow = AppHelper.isRtlLanguage()
                    ? ContextCompat.getDrawable(this, R.drawable.rtl_back_arrow_with_state_bg)
                    : ContextCompat.getDrawable(this, R.drawable.ltr_back_arrow_with_state_bg);
            actionBar.setHomeAsUpIndicator(backArrow);
            actionBar.setHomeActionContentDescription(getString(R.string.navigate_up));
            actionBar.setElevation(4);
        }

        updateHeaderTitle();
        // Invalidating the menu makes the framework call onPrepareOptionsMenu, which is where the
        // SearchView is styled and wired.
        invalidateOptionsMenu();
    }

    /**
     * Called when the search expands so the up arrow is hidden while a query is being typed; needs
     * actionBar to be non-null.
     */
    private void disableNavigation() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    /**
     * Restores the up arrow after a search is cleared or collapsed; needs actionBar to be
     * non-null.
     */
    private void enableNavigation() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    private void updateHeaderTitle() {
        groupNameText.setText(groupName);
    }

    private void setStatusFilterIcon() {
        // The arrow goes in the end slot, so it sits on the right in left-to-right layouts and on
        // the left in right-to-left ones.
        statusFilterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, in.galrelix.rapl.R.drawable.ic_arrow_drop_down_24dp, 0);
    }

    private void setupRecyclerView() {
        // The adapter starts empty; updateUsersView hands it each rendered list through setUsers.
        usersAdapter = new UserListAdapter(this, new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerDecoration divider = new DividerDecoration(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        usersRecyclerView.addItemDecoration(divider);
        usersRecyclerView.setLayoutManager(layoutManager);
        usersRecyclerView.setAdapter(usersAdapter);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
    }

    private void setupScrollListener() {
        // onLoadMore shows the progress bar first. It fetches the next page only when the device
        // is online and pagination reports a next page; in every other case it hides the bar
        // again. It passes false so fetchUsers works out the page number from pagination.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkAvailable(UsageInActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchUsers(false, groupId, searchQuery);
                    } else {
                        hideProgressBar(progressBar);
                    }
                } else {
                    hideProgressBar(progressBar);
                }
            }
        };
        usersRecyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Needs searchAutoComplete to be set already, which is why styleSearchView calls it last.
     */
    private void setupSearchListeners(SearchView searchView) {
        searchAutoComplete.setOnItemClickListener((parent, view, position, id) ->
                onSearchSuggestionClicked(searchView, parent, view, position, id));

        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The trimmed query is saved under "activation_in" only when the store reports it
                // as new, and the suggestion adapter is rebuilt so the dropdown includes it.
                if (recentSearchStore.isNewSearch(query.trim(), "activation_in")) {
                    saveRecentSearch(query.trim());
                    refreshSearchSuggestions();
                }
                // The search runs even for repeated queries. Clearing focus and making the view
                // unfocusable dismisses the keyboard, and returning false leaves SearchView's
                // default submit handling in place.
                performSearch(query.trim());
                searchView.clearFocus();
                searchView.setFocusable(false);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * A refresh, or a fetch with no pagination yet, requests page 1; otherwise it requests
     * currentPage + 1, so with currentPage 2 it asks for page 3. The parameters shadow the fields
     * of the same names.
     */
    private void fetchUsers(boolean fromSwipeRefresh, Long groupId, String searchQuery) {
        int nextPageNumber = 1;
        if (pagination != null && !fromSwipeRefresh) {
            // When the last response reported a total count of zero or less, there is nothing more
            // to page, so no request is sent.
            if (pagination.getTotalCount() <= 0) return;
            nextPageNumber = (pagination.getCurrentPage() + 1);
        }

        ApiResultCallback resultCallback =  new ApiResultCallback() {
            @Override
            public void onSuccess(Object arg) {
                ApiResponse response = (ApiResponse) arg;
                try {
                    JSONObject jsonObject = ResponseParser.parseResponse(response);
                    runUsersJsonOnUi(jsonObject, fromSwipeRefresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer errorResId, String message) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(UsageInActivity.this, errorResId, null, true, message, null));
                    refreshUsersView(true);
                    hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
                });
            }
        };

        usersRepository.fetchTopicUsageUsers(nextPageNumber, groupId, searchQuery, resultCallback, queryParams);
    }

    private void runUsersJsonOnUi(JSONObject jsonObject, boolean fromSwipeRefresh) {
        // parseUsersJson touches views and the adapter, so it has to run on the UI thread whatever
        // thread the callback arrived on.
        runOnUiThread(() -> parseUsersJson(jsonObject, fromSwipeRefresh));
    }

    /**
     * Expects a "list" array and a "pagination" object, and parses each user with the current
     * groupId. If parsing fails it shows a toast and finishes the activity. The render and the
     * progress hide after the catch run in both cases.
     */
    private void parseUsersJson(JSONObject response, boolean fromSwipeRefresh) {
        List<UsageStatsUser> users = new ArrayList<>();
        try {
            JSONArray list = response.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                users.add(UsageStatsUser.parse(list.getJSONObject(i),groupId));
            }
            // Pagination is replaced only after every list entry parsed, so a failing entry leaves
            // the previous pagination in place.
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            // The fromSwipeRefresh flag is passed on to the store together with the parsed users
            // and the group.
            usersStore.replaceUsageStatsUsers(users, fromSwipeRefresh,groupId);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
        refreshUsersView(false);
        hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
    }

    private void refreshUsersView(boolean fromSwipeRefresh) {
        // The screen is always rendered from the store, filtered by group, status and query, never
        // straight from a response, so online and offline data go down one path.
        List<UsageStatsUser> users = usersStore.findUsageStatsUsers(groupId,queryParams, searchQuery);
        updateUsersView(fromSwipeRefresh, users);
    }

    private void updateUsersView(boolean fromSwipeRefresh, List<UsageStatsUser> users) {
        // The state depends only on whether the filtered store list is empty and on whether the
        // network is up at this moment.
        int state = resolveViewState(!users.isEmpty(), AppHelper.isNetworkAvailable(this));
        switch (state) {
            case 1:
                showServerError(fromSwipeRefresh);
                break;
            case 2:
                showUsersList();
                break;
            case 3:
                showEmptySearchState();
                break;
            case 4:
                showNoConnectionState();
                break;
        }
        // The adapter gets the list in every state, including an empty one, so old rows never
        // outlive a render.
        usersAdapter.setUsers(users);
    }

    private int resolveViewState(boolean hasLocalUsers, boolean isNetworkAvailable) {
        // With users and network the result is 1, with users offline it is 2, with no users online
        // it is 3, and with no users offline it is 4. States 1 and 2 both end in showUsersList; 1
        // only adds the toast when its flag is true.
        return (hasLocalUsers ? (isNetworkAvailable ? 1 : 2) : (isNetworkAvailable ? 3 : 4));
    }


    /**
     * Only the error layout stays visible. The search header is hidden too, although searchQuery
     * keeps its value.
     */
    private void showNoConnectionState() {
        noConnectionText.setText(getString(R.string.monitor_no_active_connection));
        noInternetText.setText(getString(R.string.monitor_no_internet_connection));
        errorTitleText.setText(getString(R.string.monitor_oops));
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        hideSearchHeader();
    }

    /**
     * Reached when the store has no matching users while online; showEmptyState then picks the
     * message.
     */
    private void showEmptySearchState() {
        contentLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        showEmptyState();
    }

    private void showUsersList() {
        emptyLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
    }

    private void showServerError(boolean fromSwipeRefresh) {
        // Among the callers here, only the fetch failure callback passes true, so the toast
        // appears only after a failed request while stored users are shown.
        if (fromSwipeRefresh) AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.server_error));
        showUsersList();
    }

    /**
     * With a search active, the no-results title has the query inserted: a search for "Ann" puts
     * "Ann" into the format string. Otherwise the no-users message gets groupName, and the status
     * dropdown stays visible so another filter can be picked.
     */
    private void showEmptyState() {
        if (searchQuery != null) {
            emptyLayout.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
            noResultsTitleText.setText(String.format(getResources().getString(R.string.monitor_no_search_results), searchQuery));
            noResultsSubtitleText.setText(getResources().getText(R.string.monitor_try_another_search_term));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitleText.setText(String.format(getResources().getString(R.string.no_users_in_group),groupName));
            noResultsLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Leaves the search header and the progress bar as they are; only the five content-state
     * layouts are hidden.
     */
    private void hideContentViews() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void onClearSearchClicked(View v) {

        // Restores the menu and up arrow, drops the query and paging state, then reloads page 1
        // for the whole group.
        hideSearchHeader();
        invalidateOptionsMenu();
        enableNavigation();
        clearSearch();
        clearUsers();
        reloadUsers();
    }

    private void hideSearchHeader() {
        searchResultsLayout.setVisibility(View.GONE);
        searchResultsText.setText("");
    }

    private void clearUsers() {
        // Scrolls back to the top and resets the endless listener's page count. Setting pagination
        // to null makes the next fetchUsers request page 1 even when called with false. The
        // adapter and the store are not emptied here.
        layoutManager.smoothScrollToPosition(usersRecyclerView,null, 0);
        endlessScrollListener.resetState();
        pagination = null;
    }

    private void clearSearch() {
        searchQuery = null;
        clearUsers();
        hideSearchHeader();
    }

    private void performSearch(String query) {
        // The query is stored first because the header, the store lookup and the fetch all read
        // it.
        this.searchQuery = query;
        showSearchHeader(query);
        showProgressAndKeepScreenOn(progressBar);

        if (AppHelper.isNetworkAvailable(UsageInActivity.this)) {
            // Online, the query is sent to the server only when pagination shows more pages exist;
            // page 1 is then fetched again with the query. When everything is already stored, or
            // offline, the search filters stored users locally.
            if (pagination != null && pagination.getNextPage() != null) {
                fetchUsers(true, groupId, searchQuery);
            } else {
                refreshUsersView(false);
                hideProgressBar(progressBar);
            }
        } else {
            refreshUsersView(false);
            hideProgressBar(progressBar);
        }
    }

    private void reloadUsers() {

        showProgressAndKeepScreenOn(progressBar);
        refreshUsersView(false);

        if (AppHelper.isNetworkAvailable(UsageInActivity.this)) {
            fetchUsers(true, groupId, searchQuery);
        } else {
            hideProgressBar(progressBar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only inflation happens here; onPrepareOptionsMenu configures the SearchView each time
        // the menu is prepared again.
        getMenuInflater().inflate(R.menu.sub_view_search_menu, menu);
        return true;
    }

    private void saveRecentSearch(String query) {
        // Empty queries are not stored. The entry is saved on its own with a null first argument
        // under the "activation_in" key.
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> savedSearches = new ArrayList<>();
            SearchEntry dto = new SearchEntry(null, query, "activation_in");
            savedSearches.add(dto);
            recentSearchStore.saveRecentSearches(savedSearches, false);
        }
    }

    private void refreshSearchSuggestions() {
        // The suggestion adapter is built from scratch on each call, using the stored
        // "activation_in" queries in the order the store returns them.
        List<SearchEntry> recentSearches = recentSearchStore.getRecentSearches("activation_in");
        String[] queries = new String[recentSearches.size()];
        for (int i = 0; i < queries.length; i++) {
            queries[i] = recentSearches.get(i).getQuery();
        }
        ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, queries);
        searchAutoComplete.setAdapter(searchAdapter);
    }

    private void showSearchHeader(String query) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        SpannableString prefix = new SpannableString(getResources().getString(R.string.search_res_monitor));
        // Both spans cover their whole string, so the prefix is drawn in blueWhale and the query
        // in navyBlue.
        prefix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        result.append(prefix);
        SpannableString span = new SpannableString(query);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        result.append(span);
        searchResultsLayout.setVisibility(View.VISIBLE);
        searchResultsText.setText(result);
    }

    private void onSearchSuggestionClicked(SearchView searchView, AdapterView<?> parent, View view, int position, long id) {
        // The suggestion is trimmed, written into the field and searched. It is not saved again,
        // since it came from the recent searches.
        String suggestion = (String) parent.getItemAtPosition(position);
        searchAutoComplete.setText(suggestion.trim());
        performSearch(suggestion.trim());
        searchView.clearFocus();
    }

    private void styleSearchView(SearchView searchView) {
        // Looks up SearchView's inner text field and close button by id. Because
        // onPrepareOptionsMenu calls this each time, the listeners and suggestion adapter are
        // attached again on every menu preparation.
        searchAutoComplete = searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));
        Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
        searchAutoComplete.setTypeface(worksansSemiBold);
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        ImageView closeIcon = searchView.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        closeIcon.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        searchAutoComplete.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
        closeIcon.setColorFilter(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale), PorterDuff.Mode.SRC_ATOP);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        searchAutoComplete.setCursorVisible(true);
        attachDropDownLayoutListener(searchView);
        refreshSearchSuggestions();
        setupSearchListeners(searchView);
    }

    private void attachDropDownLayoutListener(SearchView searchView) {
        // The anchor is looked up by the id the text field reports; when none is found, the
        // dropdown keeps its default width.
        final View dropDownAnchor = searchView.findViewById(searchAutoComplete.getDropDownAnchor());
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener(this::adjustDropDownWidth);
        }
    }

    // Stretches the suggestions dropdown across the screen width.
    private void adjustDropDownWidth(View v, int l, int t, int r, int b, int oL, int oT, int oR, int oB) {
        int[] screenLocation = {0, 0};
        v.getLocationOnScreen(screenLocation);
        // The width is the screen width plus twice the anchor's left edge plus the set offset.
        // With a 1080-pixel screen, an anchor at x 24 and offset 0, that gives 1080 + 48 = 1128.
        int horizontalOffset = searchAutoComplete.getDropDownHorizontalOffset() + screenLocation[0];
        Rect viewRect = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(viewRect);
        int screenWidth = viewRect.width();
        searchAutoComplete.setDropDownWidth(screenWidth + (horizontalOffset * 2));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Assumes the menu holds action_search and that its action view is a SearchView. A maximum
        // width of Integer.MAX_VALUE lets it fill the toolbar.
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.search_by_first_name));
        searchView.setGravity(Gravity.START);
        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The up arrow is hidden while the search is open; returning true lets the item
                // expand.
                disableNavigation();
                return true;
            }

            // Collapsing the search drops the query and paging state, so while online page 1 is
            // fetched again without the query; offline the stored users are shown.
            public boolean onMenuItemActionCollapse(MenuItem item) {
                showProgressAndKeepScreenOn(progressBar);
                enableNavigation();
                clearSearch();
                if (AppHelper.isNetworkAvailable(UsageInActivity.this)) {
                    if (pagination == null || pagination.getNextPage() != null) {
                        fetchUsers(true, groupId, searchQuery);
                    } else {
                        refreshUsersView(false);
                        hideProgressBar(progressBar);
                    }
                } else {
                    refreshUsersView(false);

                    hideProgressBar(progressBar);
                }
                return true;
            }
        });
        styleSearchView(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity; the call still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onHomeClicked(View view) {
        // Every subscriber to BackToHomeEvent gets it, including onBackToHomeClickedEvent here,
        // which finishes this activity; the tap is also logged as an analytics event.
        EventBus.getDefault().post(new BackToHomeEvent());
        EventLogger.create(this, EventLogger.EventName.MONITOR_USAGE_BY_GROUP_BACK_TO_HOME_CLICKED).send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent activateActivationCodeEvent) {
        // The guard keeps a second finish from being requested when the activity is already
        // finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the home button again and starts its five-second timer.
        showHomeButtonTemporarily();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the home button timer. When the sheet is expanded, a press outside
        // its visible rectangle collapses it and removes its callback, and returning false keeps
        // that press from reaching the views below.
        showHomeButtonTemporarily();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){

                Rect outRect = new Rect();
                bottomSheet.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
                    filterSheetOverlay.setVisibility(View.GONE);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showHomeButtonTemporarily() {

        if (homeButton.getVisibility() != View.VISIBLE) {
            homeButton.setVisibility(View.VISIBLE);
        }
        // Removing pending messages first leaves only the newest hide scheduled: touches at 0 s
        // and 3 s hide the button at 8 s, not 5 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideHomeButton, 5000);
    }

    private void hideHomeButton() {
        homeButton.setVisibility(View.GONE);
    }

    private void onStatusFilterClicked(View v) {
        // The overlay is made visible before the sheet expands.
        filterSheetOverlay.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onSwipeRefresh() {
        // The swipe spinner shows progress here, so only keep-screen-on is set. Paging is reset so
        // page 1 is requested; offline, the spinner is stopped at once.
        setKeepScreenOn();
        clearUsers();
        if (AppHelper.isNetworkAvailable(this)) {
            fetchUsers(true, groupId, searchQuery);
        } else {
            hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bottomSheetBehavior is null when startup stopped before setupStatusFilter, for example
        // after a failed login check, hence the guard.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
    }

    @Override
    public void onItemSelected(String selected) {

        // The chosen label is shown in the dropdown at once, before it is mapped to a status
        // value.
        statusText.setText(selected);
        String statusValue;
        // Only the label "Questions attempted" selects "-engagement_status". Every other label
        // selects "engagement_status".
        if (getString(R.string.questions_attempted).equals(selected)) {
            statusText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
            statusValue = "-engagement_status";
        } else {
            statusText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
            statusValue = "engagement_status";
        }

        // The new status replaces the old one in queryParams. The sheet is then collapsed and
        // paging reset, so reloadUsers renders stored users and fetches page 1 under the new
        // filter.
        queryParams.put("status", statusValue);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        clearUsers();
        reloadUsers();
    }
}
