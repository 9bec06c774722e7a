/*
 * Shows the members of one group, filtered by activation status, and builds the list only from a
 * local store. Pages fetched through MonitorApiClient are parsed into UserProfile objects and
 * written into StatsRepository. The list is then re-read from that store using the current group
 * id, status filter and search query. The search view, the status bottom sheet, swipe refresh and
 * endless scrolling share state through filterParams, pagination and searchQuery, and clearing
 * pagination makes the next fetch start at page one. onCreate binds views first, then checks login
 * and creates the repositories before any view setup runs.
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

import app.repository.RecentSearchRepository;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.model.SearchEntry;
import app.model.Pagination;

import app.filter.SelectableStringAdapter;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.monitor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.ui.binding.ActivationInBinding;
import app.ui.binding.BackToHomeBinding;
import app.ui.binding.NoDataBinding;
import app.ui.binding.NoInternetBinding;
import app.ui.binding.NoSearchResultsBinding;
import app.ui.binding.UserItemsHolderBinding2;

import app.util3.AppHelper;
import app.util3.DividerDecoration;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.monitor.api.MonitorApiClient;
import app.stats.StatsRepository;
import app.monitor.adapter.FilterAdapter;
import app.monitor.adapter.MemberListAdapter;
import app.engagement.UserProfile;
import network.ApiResponse;
import events.BackToHomeEvent;

public class ActivationInActivity extends BaseActivity implements SelectableStringAdapter.OnItemSelectedListener {
    /**
     * Raw map holding the single "status" sort key. The same map is passed to both the server
     * fetch and the local store query, so changing it affects both.
     */
    private final Map filterParams = new HashMap();
    /**
     * Main-thread handler used only for the delayed hide of the back-to-home button.
     */
    private final Handler handler = new Handler();
    private ActivationInBinding binding;

    private ActionBar actionBar;
    private RecentSearchRepository recentSearchStore;
    private MonitorApiClient userService;
    private StatsRepository userStore;

    private MemberListAdapter userAdapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Null until a server page has been parsed, and cleared by resetUserList. While null,
     * fetchUsers asks for page one and the scroll and search paths skip network paging.
     */
    private Pagination pagination;
    private SearchView.SearchAutoComplete searchAutoComplete;

    /**
     * Null means no active search. It holds the trimmed text of the last submitted query.
     */
    private String searchQuery = null;
    /**
     * Stays 0L when the launching intent has no "groupId" extra, because getLongExtra falls back
     * to that default.
     */
    private Long groupId = 0L;
    private String groupName = null;
    TextView groupNameText;
    private BottomSheetBehavior bottomSheetBehavior;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    Toolbar toolbar;
    TextView searchResultText;
    ImageView refreshButton;
    LinearLayout searchResultLayout;
    TextView sortByText;
    TextView statusText;
    LinearLayout statusLayout;
    TextView noUsersText;
    LinearLayout listContainer;
    TextView noResultsTitle;
    TextView noResultsHint;
    LinearLayout noResultsLayout;
    RecyclerView userRecyclerView;
    RelativeLayout listLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;

    RecyclerView sortRecyclerView;
    LinearLayout bottomSheetLayout;
    TextView headerTitleText;
    TextView errorTitleText;

    TextView noInternetText;
    TextView noConnectionText;
    ConstraintLayout errorLayout;

    TextView backToHomeText;
    View overlayView;
    ConstraintLayout backToHomeLayout;

    /**
     * Populate the recent search suggestion list for the autocomplete dropdown.
     */
    private void loadSearchSuggestions() {
        // With no stored entries this builds an empty array, so the dropdown simply has no
        // suggestions.
        List<SearchEntry> recent = recentSearchStore.getRecentSearches("activation_in");
        String[] suggestions = new String[recent.size()];
        for (int i = 0; i < suggestions.length; i++) {
            suggestions[i] = recent.get(i).getQuery();
        }
        // Replacing the adapter is what makes a newly saved query appear in the dropdown right
        // after a submit.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, suggestions);
        searchAutoComplete.setAdapter(adapter);
    }

    private void setupUserList() {
        userAdapter = new MemberListAdapter(this, new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The divider is added before the adapter is set. Because setupUserList runs once from
        // initViews, only one decoration is attached.
        DividerDecoration dividerDecoration = new DividerDecoration(
                ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        userRecyclerView.addItemDecoration(dividerDecoration);
        userRecyclerView.setLayoutManager(layoutManager);
        userRecyclerView.setAdapter(userAdapter);
    }

    private void attachDropDownLayoutListener(SearchView searchView) {
        // The anchor id comes from the autocomplete view itself, and the width listener is
        // attached only if that view exists inside this SearchView.
        final View dropDownAnchor = searchView.findViewById(searchAutoComplete.getDropDownAnchor());
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    adjustDropDownWidth(dropDownAnchor, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
    }

    private void setupSearchView(SearchView searchView) {
        // Called from onPrepareOptionsMenu, so searchAutoComplete is reassigned and the listeners
        // are re-attached each time the menu is prepared.
        searchAutoComplete = searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));
        searchAutoComplete.setTypeface(FontManager.getFont("worksansSemiBold"));
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        ImageView closeButton = searchView.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        closeButton.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        closeButton.setColorFilter(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale), PorterDuff.Mode.SRC_ATOP);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        searchAutoComplete.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
        searchAutoComplete.setCursorVisible(true);
        attachDropDownLayoutListener(searchView);
        loadSearchSuggestions();
        setupSearchListeners(searchView);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void initViews() {
        // Everything starts hidden so that nothing shows until updateViewState picks a state after
        // the first store read.
        hideAllViews();
        // Default filter value. onItemSelected later swaps it between "status" and "-status".
        filterParams.put("status", "status");
        setupActionBar();
        applyTypefaces();
        setupSortDropdown();
        setupRefreshButton();
        // Must run before setupScrollListener, which passes the layoutManager field to the endless
        // listener. Both must be ready before loadUsers touches the adapter.
        setupUserList();
        setupScrollListener();
        setupSwipeRefresh();
        // Shows stored data at once, then requests page one if online.
        loadUsers();
        setSortArrowDrawable();
    }

    private void resetUserList() {
        // Scrolls back to the top, resets the endless listener's page counting, and clears
        // pagination. Together these make the next fetchUsers call request page one.
        layoutManager.smoothScrollToPosition(userRecyclerView, null, 0);
        scrollListener.resetState();
        pagination = null;
    }

    private void resetSearch() {
        searchQuery = null;
        resetUserList();
        hideSearchResults();
    }

    private void performSearch(String query) {
        // The trimmed text is used for fetching and filtering, while the header shows the query as
        // typed.
        searchQuery = query.trim();
        showSearchHeader(query);
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkConnected(this)) {
            // Goes to the server only when the last parsed page reports a next page. showError is
            // true, so fetchUsers requests page one. Otherwise the stored list is just re-filtered
            // by the new query and the spinner is hidden straight away.
            if (pagination != null && pagination.getNextPage() != null) {
                fetchUsers(true, groupId, searchQuery);
            } else {
                refreshUsers(false);
                hideProgressBar(progressBar);
            }
        } else {
            refreshUsers(false);
            hideProgressBar(progressBar);
        }
    }

    private void setupRefreshButton() {
        refreshButton.setOnClickListener(this::onRefreshClick);
    }

    private void setupSortDropdown() {
        // The order here sets the order of rows in the sheet: not-activated first, activated
        // second.
        ArrayList<String> statusOptions = new ArrayList();
        overlayView = binding.bgBottomSheet;
        Resources resources = getResources();
        statusOptions.add(resources.getString(R.string.not_activated));
        statusOptions.add(resources.getString(R.string.activated));
        // Must run before setupStatusSheetTrigger, because tapping the status row calls setState
        // on the bottomSheetBehavior created here.
        setupBottomSheet(overlayView);
        sortRecyclerView = binding.sortListView;
        // This local layout manager belongs to the sort list only and is separate from the
        // layoutManager field used by the member list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        sortRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(
                ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        sortRecyclerView.addItemDecoration(dividerDecoration);
        // Receives the current status text as the initially selected label, and this activity as
        // the selection listener, so a tap ends in onItemSelected.
        FilterAdapter filterAdapter = new FilterAdapter(
                this,
                statusOptions,
                (String) statusText.getText(),
                this,
                overlayView,
                "Activation_sort_by"
        );
        sortRecyclerView.setAdapter(filterAdapter);
        setupStatusSheetTrigger(overlayView);
    }

    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        sortByText.setTypeface(regular);
        statusText.setTypeface(regular);
        groupNameText.setTypeface(semiBold);
        searchResultText.setTypeface(regular);
        noUsersText.setTypeface(semiBold);
        noResultsTitle.setTypeface(semiBold);
        noResultsHint.setTypeface(regular);
        headerTitleText.setTypeface(semiBold);
        noConnectionText.setTypeface(regular);
        errorTitleText.setTypeface(semiBold);
        noInternetText.setTypeface(semiBold);
    }

    private void setupBackToHomeButton() {
        Typeface typeface = FontManager.getFont("worksansSemiBold");
        backToHomeText.setTypeface(typeface);
        backToHomeLayout.setOnClickListener(this::onBackToHomeClick);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null; the home-up setup and back icon are applied only
        // when it is present.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            enableHomeUp();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Picks the mirrored back arrow for right-to-left languages.
            Drawable homeIcon = AppHelper.isRtlLanguage()
                    ? ContextCompat.getDrawable(this, R.drawable.rtl_back_arrow_with_state_bg)
                    : ContextCompat.getDrawable(this, R.drawable.ltr_back_arrow_with_state_bg);
            actionBar.setHomeAsUpIndicator(homeIcon);
            actionBar.setHomeActionContentDescription(getString(R.string.navigate_up));
            actionBar.setElevation(4f);
        }
        updateGroupTitle();
        // Makes the framework call onPrepareOptionsMenu again, which rebuilds and rewires the
        // search view.
        invalidateOptionsMenu();
    }

    private void updateGroupTitle() {
        groupNameText.setText(groupName);
    }

    private void setSortArrowDrawable() {
        int drawableRes = in.galrelix.rapl.R.drawable.ic_arrow_drop_down_24dp;
        sortByText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    private void showSearchHeader(String searchQuery) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Two spans are joined: the fixed prefix in blueWhale and the query in navyBlue. Each span
        // covers its whole piece, from 0 to its length.
        SpannableString prefix = new SpannableString(
                getResources().getString(R.string.search_res_monitor)
        );
        prefix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(prefix);
        SpannableString query = new SpannableString(searchQuery);
        query.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)), 0, query.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(query);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultText.setText(builder);
    }

    private void saveRecentSearch(String query) {
        // Null or empty queries are never stored.
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> entries = new ArrayList();
            // A single entry is stored under the "activation_in" key, the same key used when
            // reading suggestions and checking isNewSearch.
            entries.add(new SearchEntry(null, query, "activation_in"));
            recentSearchStore.saveRecentSearches(entries, false);
        }
    }

    private void updateViewState(boolean showError, List members) {
        // The list comes from the local store, so connectivity here is read at call time and not
        // from the fetch result.
        boolean hasData = !members.isEmpty();
        boolean isConnected = AppHelper.isNetworkConnected(this);
        int state = computeViewState(hasData, isConnected);
        // Worked case: a non-empty list while online gives state 1, so showServerError runs. It
        // toasts only when showError is true, then shows the list. A non-empty list while offline
        // gives 2, which shows the list with no toast.
        switch (state) {
            case 4:
                showNoConnection();
                break;
            case 3:
                showNoResults();
                break;
            case 2:
                showList();
                break;
            case 1:
                showServerError(showError);
                break;
            default:
                break;
        }
        // The adapter gets the members in every state, including the empty ones, so hidden lists
        // are still kept current.
        userAdapter.setMembers(members);
    }

    private void refreshUsers(boolean showError) {
        // This is the only place the list data comes from. It always reads back from
        // StatsRepository using the current groupId, filterParams and searchQuery.
        updateViewState(showError, userStore.findActivationStatsUsers(groupId, filterParams, searchQuery));
    }

    private void setupBottomSheet(final View overlay) {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View sheet, int newState) {
            }

            @Override
            public void onSlide(View sheet, float slideOffset) {
                // The overlay fades in step with the sheet: slideOffset 0 is transparent and 1 is
                // fully opaque.
                overlay.setAlpha(slideOffset);
                // Setting a no-op click listener makes the overlay clickable, so taps on it are
                // consumed and don't reach the views beneath.
                overlay.setOnClickListener((v) -> {
                });
            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    private void setupSearchListeners(SearchView searchView) {
        searchAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
            onSuggestionClicked(searchView, parent, view, position, id);
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only queries not already stored are saved, and the suggestions are reloaded at
                // that point.
                if (recentSearchStore.isNewSearch(query, "activation_in")) {
                    saveRecentSearch(query);
                    loadSearchSuggestions();
                }

                performSearch(query);
                // Clearing focus and making the field unfocusable stops the keyboard from staying
                // up after submit.
                searchView.clearFocus();
                searchView.setFocusable(false);
                // Returning false lets SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void setupStatusSheetTrigger(View overlay) {
        statusLayout.setOnClickListener((v) -> {
            showStatusSheet(overlay, v);
        });
    }

    private void setupScrollListener() {
        // Takes the member list's layoutManager, so setupUserList must have run first.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkConnected(ActivationInActivity.this)) {
                    // Loads more only when the server reported a next page. Passing showError
                    // false makes fetchUsers ask for currentPage + 1.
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
        userRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Must run before validateSession, because every setup step after login reads these fields.
     */
    private void bindViews() {
        groupNameText = binding.toolbarTitle;
        toolbar = binding.toolbar;
        searchResultText = binding.searchResultsKeyword;
        refreshButton = binding.closeSearch;
        searchResultLayout = binding.searchResultsTopBar;
        sortByText = binding.sortByWrapper;
        statusText = binding.selectedSort;
        statusLayout = binding.dropdownSort;
        // This sub-view holds the "no users in group" message; listContainer is its root layout.
        NoDataBinding noData = binding.subViewNoActivation;
        noUsersText = noData.noDataSubTitle;
        listContainer = noData.layout;
        NoSearchResultsBinding noResults = binding.subViewNoSearchResults;

        noResultsTitle = noResults.noResultsTitle;
        noResultsHint = noResults.noResultsSubtitle;
        noResultsLayout = noResults.searchSubView;
        UserItemsHolderBinding2 userHolder = binding.subViewActivationIn;
        userRecyclerView = userHolder.userItemsHolder;
        listLayout = userHolder.container;
        swipeRefreshLayout = binding.refresher;
        progressBar = binding.loader;
        sortRecyclerView = binding.sortListView;
        bottomSheetLayout = binding.bottomSheet;
        headerTitleText = binding.bottomSheetTitle;
        NoInternetBinding noInternet = binding.noInternetLayout;
        errorTitleText = noInternet.oopsText;
        noInternetText = noInternet.noInternetText;
        noConnectionText = noInternet.connectivityText;
        errorLayout = noInternet.layout;
        BackToHomeBinding backToHome = binding.subViewBackToHome;
        backToHomeText = backToHome.backToHomeButton;
        overlayView = binding.bgBottomSheet;
        backToHomeLayout = backToHome.container;
    }

    /**
     * These assume actionBar is non-null. They are called from setupActionBar, the menu expand and
     * collapse handlers, and the refresh button.
     */
    private void disableHomeUp() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    private void enableHomeUp() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * showError doubles as the first-page flag. Callers pass true for a fresh load, which always
     * requests page one, and false from scrolling, which requests the next page.
     */
    private void fetchUsers(boolean showError, Long groupId, String searchQuery) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                parseSuccess((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorCode, String errorMessage) {
                // Failures are moved to the UI thread before the toast and view updates.
                runOnUiThread(() -> deliverFailure(errorCode, errorMessage));
            }

            private void deliverFailure(Integer errorCode, String errorMessage) {
                ErrorHandler.handleError(new ToastEvent(ActivationInActivity.this, errorCode, null, true, errorMessage, null));
                // The screen falls back to whatever the store already holds, with the server-error
                // toast allowed.
                refreshUsers(true);
                hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
            }

            public void parseSuccess(ApiResponse result) {
                try {
                    // Parse errors here are only logged; the list and spinner are left as they
                    // were.
                    JSONObject json = ResponseParser.parseResponse(result);
                    postUsersResponse(json, showError);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        // Worked example: with currentPage 2 and totalPages 5, a scroll call (showError false)
        // requests page 3. When pagination is null or showError is true, page 1 is requested.
        int nextPage = 1;
        if (pagination != null && !showError) {
            if (pagination.getTotalPages() > 0) {
                nextPage = pagination.getCurrentPage() + 1;
            } else {
                // A parsed pagination with zero total pages means there is nothing more to
                // request, so no call is made.
                return;
            }
        }
        userService.fetchActivationNodeUsers(nextPage, groupId, searchQuery, callback, filterParams);
    }

    private void readIntentExtras() {
        // The group name stays null when the launching intent has no "groupName" extra.
        groupId = getIntent().getLongExtra("groupId", 0L);
        if (getIntent().hasExtra("groupName")) {
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    // 1: data and online, 2: data but offline, 3: no data and online, 4: no data and offline
    private int computeViewState(boolean hasData, boolean isConnected) {
        if (hasData) {
            return isConnected ? 1 : 2;
        }
        return isConnected ? 3 : 4;
    }

    private void showNoSearchResults() {
        // A non-null searchQuery shows the "no search results" view naming the query. Otherwise it
        // shows the empty-group message with groupName, and the search header is hidden.
        if (searchQuery != null) {
            listContainer.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
            noResultsTitle.setText(String.format(getResources().getString(R.string.monitor_no_search_results), searchQuery));
            noResultsHint.setText(getResources().getString(R.string.monitor_try_another_search_term));
            searchResultLayout.setVisibility(View.VISIBLE);
        } else {
            noResultsLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            noUsersText.setText(String.format(getResources().getString(R.string.no_users_in_group), groupName));
            searchResultLayout.setVisibility(View.GONE);
        }
    }

    private void postUsersResponse(JSONObject json, boolean showError) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. Either way, parsing and view changes happen on the UI thread.
        runOnUiThread(() -> {
            parseUsers(json, showError);
        });
    }

    private void hideAllViews() {
        listLayout.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void hideSearchResults() {
        searchResultLayout.setVisibility(View.GONE);
        searchResultText.setText("");
    }

    private void validateSession() {
        // When not logged in, the activity finishes and shows a long toast, and no dependencies or
        // views are set up. That leaves bottomSheetBehavior null, which onDestroy checks for.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
        } else {
            initSession();
        }
    }

    private void initSession() {
        // The repositories and client must exist before initViews, since initViews ends in
        // loadUsers. The intent extras must be read first so the title and fetch use the right
        // group.
        initDependencies();
        readIntentExtras();
        initViews();
        setupBackToHomeButton();
    }

    private void loadUsers() {
        // The stored list is shown at once under the spinner. The network result replaces it later
        // through parseUsers.
        showProgressAndKeepScreenOn(progressBar);
        refreshUsers(false);
        if (AppHelper.isNetworkConnected(this)) {
            fetchUsers(true, groupId, searchQuery);
        } else {
            hideProgressBar(progressBar);
        }
    }

    private void initDependencies() {
        recentSearchStore = new RecentSearchRepository();
        userService = new MonitorApiClient(this);
        userStore = new StatsRepository();
    }

    private void onSuggestionClicked(SearchView searchView, AdapterView parent, View view, int position, long id) {
        // The dropdown adapter holds plain strings, so the clicked item is the stored query text.
        // It is copied into the field and searched just like a submit, but without saving it
        // again.
        String query = (String) parent.getItemAtPosition(position);
        searchAutoComplete.setText(query);
        performSearch(query);
        searchView.clearFocus();
    }

    private void showStatusSheet(View overlay, View v) {
        // The overlay is shown before expanding. dispatchTouchEvent hides it again when a tap
        // lands outside the expanded sheet.
        overlay.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    private void parseUsers(JSONObject json, boolean showError) {
        ArrayList users = new ArrayList();

        try {
            JSONArray userArray = json.getJSONArray("list");
            for (int i = 0; i < userArray.length(); i++) {
                // Each user is built with the screen's groupId, which ties it to this group in the
                // store.
                UserProfile user = UserProfile.fromJson(userArray.getJSONObject(i), groupId);
                users.add(user);
            }
            // Pagination is updated only when the whole response parses. It then drives both the
            // next scroll load and the choice made in performSearch.
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));
            // Replaces the stored users for this group, passing the first-page flag through
            // unchanged.
            userStore.replaceActivationStatsUsers(users, showError, groupId);
        } catch (ModelCastException | JSONException e) {
            // On a parse or model error, the message is logged and toasted and the activity
            // finishes. The lines after the catch still re-read the store and stop the spinner.
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
        // Runs after both success and failure, so the list always shows the store's current
        // contents.
        refreshUsers(false);
        hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
    }

    private void adjustDropDownWidth(View dropDownAnchor, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        dropDownAnchor.getLocationOnScreen(location);
        // The anchor's on-screen x plus the dropdown's horizontal offset.
        int offset = location[0] + searchAutoComplete.getDropDownHorizontalOffset();
        Rect displayRect = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(displayRect);
        // Worked example: with the anchor at x 16, an offset of 0 and a 1080-pixel display, offset
        // is 16 and the dropdown width is 1080 + 32 = 1112.
        int width = displayRect.width() + offset * 2;
        searchAutoComplete.setDropDownWidth(width);
    }

    private void onRefresh() {
        // Swipe refresh clears paging so that fetchUsers requests page one. Offline, only the
        // spinners are stopped and the stored list stays as it is.
        setKeepScreenOn();
        resetUserList();
        if (AppHelper.isNetworkConnected(this)) {
            fetchUsers(true, groupId, searchQuery);
        } else {
            hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
        }
    }

    private void onRefreshClick(View view) {
        // Handles the close button on the search header. Invalidating the menu rebuilds the search
        // view; then search state and paging are cleared and the list is reloaded from page one.
        hideSearchResults();
        invalidateOptionsMenu();
        enableHomeUp();
        resetSearch();
        resetUserList();
        loadUsers();
    }

    private void hideBackToHomeLayout() {
        backToHomeLayout.setVisibility(View.GONE); // Hide the layout after 5 seconds
    }

    private void onBackToHomeClick(View view) {
        // onBackToHomeClickedEvent is this class's subscriber for that event type. A logging event
        // is also sent for the click.
        EventBus.getDefault().post(new BackToHomeEvent());
        EventLogger.create(ActivationInActivity.this, EventLogger.EventName.MONITOR_ACTIVATION_BY_GROUP_BACK_TO_HOME_CLICKED).send();
    }

    private void showNoConnection() {
        // All three texts are set every time this state is entered, before the error layout is
        // shown.
        noConnectionText.setText(getString(R.string.monitor_no_active_connection));
        noInternetText.setText(getString(R.string.monitor_no_internet_connection));
        errorTitleText.setText(getString(R.string.monitor_oops));
        listLayout.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        hideSearchResults();
    }

    private void showNoResults() {
        listLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // listContainer and noResultsLayout are not hidden here, because showNoSearchResults picks
        // which one of them to show.
        showNoSearchResults();
    }

    private void showList() {
        // Both empty-state views and the error are hidden, so only the status row and the list
        // stay visible.
        listContainer.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.VISIBLE);
    }

    private void showServerError(boolean showError) {
        if (showError) {
            // The toast appears only when the caller allowed errors. The list is shown either way.
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.server_error));
        }
        showList();
    }

    @Override
    public void onItemSelected(String item) {
        statusText.setText(item);
        String status;
        // Only the localized "activated" label stores "-status"; any other item stores "status".
        if (getString(R.string.activated).equals(item)) {
            statusText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
            status = "-status";
        } else {
            statusText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
            statusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
            status = "status";
        }

        // Any selection rewrites the shared filter, collapses the sheet, clears paging and reloads
        // from page one, so the stored list and the server request both use the new status.
        filterParams.put("status", status);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        resetUserList();
        loadUsers();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch of any kind shows the back-to-home button and restarts its hide timer.
        showBackToHomeLayout();
        if (event.getAction() == MotionEvent.ACTION_DOWN && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            bottomSheetLayout.getGlobalVisibleRect(outRect);
            // On a finger-down outside the expanded sheet, the sheet collapses and the overlay
            // hides. Returning false without calling super keeps that tap from reaching the views
            // below.
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                overlayView.setVisibility(View.GONE);
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent event) {
        // The isFinishing check stops a second finish call when the activity is already closing.
        if (!isFinishing()) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing resource during inflation or setup sends the user to the landing screen
            // instead of crashing.
            binding = ActivationInBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            bindViews();
            validateSession();
        } catch (Resources.NotFoundException e) {
            AppHelper.openUserLand(getApplication(), this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_view_search_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The behavior exists only when the session check passed and the views were set up.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen. The item is still passed on to super afterwards.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Integer.MAX_VALUE removes the width cap, so the expanded search view fills the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.search_by_first_name));
        searchView.setGravity(Gravity.START);
        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The back arrow is hidden while the search field is open and restored when it
                // collapses.
                disableHomeUp();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                showProgressAndKeepScreenOn(progressBar);
                enableHomeUp();
                // The pagination is saved before resetSearch clears it. Without this the check
                // below would always see null and never refetch.
                Pagination previousPagination = pagination;
                resetSearch();
                if (AppHelper.isNetworkConnected(ActivationInActivity.this)) {
                    if (previousPagination != null) {
                        // searchQuery has just been cleared, so this fetches page one of the
                        // unfiltered group.
                        fetchUsers(true, groupId, searchQuery);
                    } else {
                        refreshUsers(false);
                        hideProgressBar(progressBar);
                    }
                } else {
                    refreshUsers(false);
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
        showBackToHomeLayout();
        super.onResume();
    }

    private void showBackToHomeLayout() {
        if (backToHomeLayout.getVisibility() != View.VISIBLE) {
            backToHomeLayout.setVisibility(View.VISIBLE);
        }
        // Removes every pending message on this handler; the only thing posted to it is the hide
        // runnable. The five-second countdown therefore restarts from the latest touch or resume.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideBackToHomeLayout, 5000);
    }
}
