/*
 * Shows a paged, searchable list of users for one bundle, grouped either by activation or by
 * weekly usage, with a bottom-sheet picker to sort or filter it. onCreate binds the views and
 * checks login; startUp then reads the intent extras into the list type, the sort-or-filter key
 * and the picker options before setupViews wires the toolbar, lists, scrolling and refresh and
 * starts the first load. Each load first draws what the local stats cache holds through
 * updateUserList, then, when online, requests a page from the API; the parsed page is written into
 * the cache on the UI thread and the list is redrawn from the cache. The shared fields
 * roleListType, sortOrFilterKey, searchQuery, queryParams and pagination decide which cache query
 * and which request run, and the picker, the search view and swipe refresh change them before
 * reloading. A back-to-home banner is shown again on every touch and hides five seconds after the
 * last one.
 */
package in.galrelix.rapl.monitor.activities;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import app.monitor.adapter.FilterAdapter;
import app.monitor.adapter.MonitorUserListAdapter;
import app.monitor.adapter.OptionListAdapter;
import app.monitor.api.MonitorApiClient;
import base.BaseActivity;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.ui.binding.ActivityRoleUserBinding;
import app.ui.binding.BackToHomeBinding;
import app.ui.binding.NoDataCompactBinding;
import app.ui.binding.NoInternetBinding;
import app.ui.binding.NoSearchResultsBinding;
import app.ui.binding.UsersListBinding;
import app.engagement.InvitedUser;
import app.engagement.UserEngagement;
import enums.RoleListType;
import events.BackToHomeEvent;
import app.filter.SelectableStringAdapter;
import app.model.Pagination;
import app.model.SearchEntry;
import app.repository.RecentSearchRepository;
import app.stats.StatsRepository;
import app.util3.AppHelper;
import app.util3.DividerDecoration;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import network.ApiResponse;

/**
 * The activity passes itself to both picker adapters, and the text they report comes back through
 * onItemSelected.
 */
public class RoleUserListActivity extends BaseActivity implements SelectableStringAdapter.OnItemSelectedListener {

    /**
     * Extra request parameters handed to every fetchUsers call and to the by-bundle cache queries;
     * only the "status" key is written, first by setupStatusParam and later by onItemSelected.
     */
    private final Map queryParams = new HashMap();
    private ActivityRoleUserBinding binding;
    TextView titleView;
    Toolbar toolbar;
    TextView searchResultsView;
    ImageView searchIcon;
    LinearLayout searchHeader;
    TextView sortLabel;
    TextView filterValueText;
    ConstraintLayout filterContainer;
    TextView emptyTitleView;
    LinearLayout emptyContainer;
    TextView emptySearchTitle;
    TextView emptySearchHint;
    LinearLayout emptySearchContainer;
    RecyclerView userRecyclerView;
    RelativeLayout listContainer;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    RecyclerView secondaryRecyclerView;
    LinearLayout bottomSheetView;
    TextView headerTitleView;
    TextView errorTitleView;
    TextView noInternetView;
    TextView noConnectionView;
    ConstraintLayout errorContainer;
    TextView bannerTextView;
    View overlayView;
    ConstraintLayout bannerContainer;
    private ActionBar actionBar;
    private BottomSheetBehavior bottomSheetBehavior;
    private SearchView.SearchAutoComplete searchAutoComplete;
    private RecentSearchRepository recentSearches;
    /**
     * Paging state from the last parsed response; null means nothing has loaded since the last
     * reset, which makes fetchUsers request page 1 and makes onLoadMore stop.
     */
    private Pagination pagination;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private MonitorApiClient userApi;
    private StatsRepository userCache;
    private MonitorUserListAdapter userAdapter;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * Option texts for the bottom sheet, set by readIntentExtras: two sort options for the two
     * ROLE_USER types and three or four filter options for the others.
     */
    private List filterOptions;
    /**
     * Null while no search is active; set only by applySearch, and cleared by clearSearch and by
     * every text change, so text typed but not submitted counts as no search on the next load.
     */
    private String searchQuery = null;
    /**
     * Read from the "bundleId" extra, 0 when absent, and passed to the API, the cache queries and
     * the model parsers.
     */
    private Long bundleId = 0L;
    private String listTitle = null;
    private RoleListType roleListType = RoleListType.ACTIVATION_ROLE_USER;

    /**
     * One of "Activation_sort_by", "Activation_filter_by", "Usage_sort_by" or "Usage_filter_by"
     * once readIntentExtras matches a type, otherwise empty; it picks the picker adapter, the
     * cache query in updateUserList and the branch in onItemSelected, and isActivationMode reads
     * it rather than roleListType.
     */
    private String sortOrFilterKey = "";

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * the delayed banner hide runs on the UI thread.
     */
    private final Handler hideHandler = new Handler();


    // Stretches the suggestion dropdown across the whole screen width.
    private void updateDropDownWidth(View anchorView, View v,
                                     int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Screen x of the anchor plus the dropdown's own horizontal offset.
        int xPos = location[0] + searchAutoComplete.getDropDownHorizontalOffset();
        Rect displayRect = new Rect();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(displayRect);
        int screenWidth = displayRect.width();
        // The left offset is added on both sides; with a 1080 px wide display, an anchor at x = 48
        // and no offset, the dropdown becomes 1080 + 96 = 1176 px wide.
        int width = screenWidth + xPos * 2;
        searchAutoComplete.setDropDownWidth(width);
    }

    /**
     * Swipe-to-refresh handler: scrolls to the top and drops the paging state, then requests page
     * 1 when online; offline it only stops the progress bar and the refresh spinner, leaving the
     * list as drawn.
     */
    private void refreshList() {
        setKeepScreenOn();
        resetList();
        if (AppHelper.isNetworkAvailable(this)) {
            fetchUsers(true, bundleId, searchQuery);
        } else {
            hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
        }
    }

    /**
     * Close icon on the search-results header: hides the header, rebuilds the options menu so the
     * search view is prepared again, clears the query and reloads from the cache and then the
     * network.
     */
    private void onSearchIconClicked(View v) {
        hideSearchHeader();
        invalidateOptionsMenu();
        enableHomeUp();
        clearSearch();
        resetList();
        reloadUsers();
    }

    private void hideBanner() {
        bannerContainer.setVisibility(View.GONE);
    }

    private void onBannerClicked(View v) {
        EventBus.getDefault().post(new BackToHomeEvent());
        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            EventLogger.create(this, EventLogger.EventName.MONITOR_ACTIVATION_BY_ROLE_BACK_TO_HOME_CLICKED).send();
        } else {
            EventLogger.create(this, EventLogger.EventName.MONITOR_USAGE_BY_ROLE_BACK_TO_HOME_CLICKED).send();
        }
    }


    /**
     * Used when there are neither cached users nor a network: every content container is hidden,
     * only the error container is shown and the search header is cleared.
     */
    private void showConnectionError() {
        noConnectionView.setText(getString(R.string.monitor_no_active_connection));
        noInternetView.setText(getString(R.string.monitor_no_internet_connection));
        errorTitleView.setText(getString(R.string.monitor_oops));
        listContainer.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        emptySearchContainer.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        hideSearchHeader();

    }

    /**
     * Hides the list, picker and error views, then showEmptyState chooses between the
     * no-search-results view and the no-users view.
     */
    private void showEmptyList() {
        listContainer.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        showEmptyState();
    }

    /**
     * The search header is left as it is while a search is active, so the query stays visible
     * above its results.
     */
    private void showUserList() {
        emptyContainer.setVisibility(View.GONE);
        emptySearchContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        filterContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        if (searchQuery == null) {
            searchHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Reached when cached users exist and the network is up; showToast is true only on the
     * request-failure path, so a normal load shows the list without a toast.
     */
    private void showServerError(boolean showToast) {
        if (showToast) {
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.server_error));
        }
        showUserList();
    }


    /**
     * Rebuilds the search dropdown from the recent searches stored under the "role_user" key, in
     * the order the repository returns them.
     */
    private void populateSearchSuggestions() {
        List entries = recentSearches.getRecentSearches("role_user");
        int count = entries.size();
        String[] suggestions = new String[count];
        for (int index = 0; index < count; index++) {
            suggestions[index] = ((SearchEntry) entries.get(index)).getQuery();
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
        searchAutoComplete.setAdapter(adapter);

    }

    private void setupUserList() {
        // The adapter starts empty and takes sortOrFilterKey at creation, so this must run after
        // readIntentExtras; later data arrives through updateData in showResultState.
        userAdapter = new MonitorUserListAdapter(this, new ArrayList(), sortOrFilterKey);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerDecoration dividerDecoration = new DividerDecoration
                (ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        userRecyclerView.addItemDecoration(dividerDecoration);
        userRecyclerView.setLayoutManager(layoutManager);
        userRecyclerView.setAdapter(userAdapter);
    }

    /**
     * If the anchor view is not found, no listener is added and the dropdown keeps its default
     * width.
     */
    private void attachDropDownLayoutListener(SearchView searchView) {
        final View dropDownAnchor = searchView.findViewById(searchAutoComplete.getDropDownAnchor());
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    updateDropDownWidth(dropDownAnchor, v, left, top, right, bottom,
                            oldLeft, oldTop, oldRight, oldBottom));
        }
    }

    /**
     * Called from onPrepareOptionsMenu, so it runs each time the menu is prepared; it styles the
     * query field and clear button, then loads suggestions and installs the query listeners.
     */
    private void setupSearchView(SearchView searchView) {
        searchAutoComplete = searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));
        searchAutoComplete.setTypeface(FontManager.getFont("worksansSemiBold"));
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));
        ImageView clearButton = searchView.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        clearButton.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        clearButton.setColorFilter(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale),
                PorterDuff.Mode.SRC_ATOP);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        searchAutoComplete.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
        searchAutoComplete.setCursorVisible(true);
        attachDropDownLayoutListener(searchView);
        populateSearchSuggestions();
        setupSearchListeners(searchView);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        // A swipe calls refreshList.
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * The order matters: views are hidden before any state is shown, queryParams gets its status
     * before the first request, the adapter and layoutManager exist before the scroll listener is
     * built from them, and all of these exist before reloadUsers draws and fetches.
     */
    private void setupViews() {
        hideAllViews();
        setupStatusParam();
        setupActionBar();
        applyTypefaces();
        setupSecondaryList();
        setupSearchButton();
        setupUserList();
        setupScrollListener();
        setupSwipeRefresh();
        reloadUsers();
        setupSortIcon();
    }

    /**
     * Needs setupUserList and setupScrollListener to have run, since it uses layoutManager and
     * scrollListener; clearing pagination makes the next fetchUsers request page 1.
     */
    private void resetList() {
        this.layoutManager.smoothScrollToPosition(userRecyclerView, null, 0);
        scrollListener.resetState();
        pagination = null;
    }

    /**
     * Dropping the query before resetList means the next load, from the cache or the network, is
     * unfiltered.
     */
    private void clearSearch() {
        searchQuery = null;
        resetList();
        hideSearchHeader();
    }

    /**
     * Online, page 1 is requested with the query; offline, the cache is filtered by the query and
     * redrawn without a toast.
     */
    private void applySearch(String query) {
        searchQuery = query;
        showSearchResultHeader(query);
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchUsers(true, bundleId, searchQuery);
        } else {
            updateUserList(false);
            hideProgressBar(progressBar);
        }
    }

    private void setupSearchButton() {
        searchIcon.setOnClickListener(this::onSearchIconClicked);
    }


    /**
     * Clearing every pending callback before posting keeps only the newest timer; touches at 0 s
     * and 3 s hide the banner at 8 s, not 5 s.
     */
    private void scheduleBannerHide() {
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(this::hideBanner, 5000L);
    }

    /**
     * The sheet title copies the label text set by readIntentExtras, so this must run after it;
     * activation keys get a FilterAdapter with the key, usage keys an OptionListAdapter, both
     * seeded with the current option text.
     */
    private void setupSecondaryList() {
        headerTitleView.setText(sortLabel.getText());
        overlayView = binding.bgBottomSheet;
        setupBottomSheet(overlayView);
        secondaryRecyclerView = binding.sortListView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        secondaryRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration decoration = new DividerDecoration(
                ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.vertical_divider));
        secondaryRecyclerView.addItemDecoration(decoration);
        if (isActivationMode()) {
            FilterAdapter filterAdapter = new FilterAdapter
                    (this, filterOptions, (String) filterValueText.getText(), this, overlayView, sortOrFilterKey);
            secondaryRecyclerView.setAdapter(filterAdapter);
        } else {
            OptionListAdapter optionAdapter = new OptionListAdapter
                    (this, filterOptions, (String) filterValueText.getText(), this, overlayView);
            secondaryRecyclerView.setAdapter(optionAdapter);
        }
        setupFilterClick(overlayView);
    }

    /**
     * ACTIVATION_ROLE_USER starts with status "status"; every other type, the other activation
     * types included, starts with "engagement_status".
     */
    private void setupStatusParam() {
        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            queryParams.put("status", "status");
        } else {
            queryParams.put("status", "engagement_status");
        }
    }

    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        sortLabel.setTypeface(regular);
        filterValueText.setTypeface(regular);
        titleView.setTypeface(semiBold);
        searchResultsView.setTypeface(regular);
        emptyTitleView.setTypeface(semiBold);
        emptySearchTitle.setTypeface(semiBold);
        emptySearchHint.setTypeface(regular);
        headerTitleView.setTypeface(semiBold);
        noConnectionView.setTypeface(regular);
        errorTitleView.setTypeface(semiBold);
        noInternetView.setTypeface(semiBold);
    }


    /**
     * Shows the banner at once and starts its five-second hide timer; a tap on it goes to
     * onBannerClicked.
     */
    private void setupBanner() {
        scheduleBannerHide();
        Typeface typeface = FontManager.getFont("worksansSemiBold");
        bannerTextView.setTypeface(typeface);
        bannerContainer.setOnClickListener(this::onBannerClicked);
    }

    /**
     * The built-in title is turned off because the title is drawn in titleView; the back arrow is
     * chosen by the language's direction.
     */
    private void setupActionBar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            enableHomeUp();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            Drawable navigationIcon = AppHelper.isRtlLanguage()
                    ? ContextCompat.getDrawable(this, R.drawable.rtl_back_arrow_with_state_bg)
                    : ContextCompat.getDrawable(this, R.drawable.ltr_back_arrow_with_state_bg);
            actionBar.setHomeAsUpIndicator(navigationIcon);
            actionBar.setHomeActionContentDescription(getString(R.string.navigate_up));
            actionBar.setElevation(4f);
        }
        // updateTitle reads listTitle, so readIntentExtras must have set it first.
        updateTitle();
        invalidateOptionsMenu();
    }

    /**
     * When listTitle is the "All users" text, the title comes from the type: USAGE_ALL_USER shows
     * the weekly engagement title and ACTIVATION_ALL_USERS the activation title; any other type
     * leaves titleView unchanged. Otherwise listTitle, which may be the bundle name, is shown.
     */
    private void updateTitle() {
        if (listTitle.equals(getResources().getString(R.string.all_users))) {
            if (roleListType.name().equals(RoleListType.USAGE_ALL_USER.name())) {
                titleView.setText(getResources().getString(R.string.this_week_engagement));
            } else if (roleListType.name().equals(RoleListType.ACTIVATION_ALL_USERS.name())) {
                titleView.setText(getResources().getString(R.string.activation));
            }
        } else {
            titleView.setText(listTitle);
        }
    }

    /**
     * The callback is kept in a field so onDestroy can remove it.
     */
    private void setupBottomSheet(View overlayView) {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the overlay fades
                // in as the sheet opens.
                overlayView.setAlpha(slideOffset);
                // An empty click listener makes the overlay clickable, so taps on it are consumed
                // and do not reach the views beneath.
                overlayView.setOnClickListener(view -> {
                });
            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    private void setupSortIcon() {
        // A relative end drawable, so the drop-down arrow moves to the left in right-to-left
        // layouts.
        sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, in.galrelix.rapl.R.drawable.ic_arrow_drop_down_24dp, 0);
    }

    /**
     * Suggestion taps go to onSuggestionSelected; typed queries go through the listener below.
     */
    private void setupSearchListeners(SearchView searchView) {
        searchAutoComplete.setOnItemClickListener((parent, view, position, id) ->
                onSuggestionSelected(searchView, parent, view, position, id));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Whitespace is trimmed before the query is compared, stored and searched, so "
                // Anna " and "Anna" are the same entry.
                String trimmed = query.trim();
                // Only queries not already stored are saved, and the dropdown is rebuilt only
                // then.
                if (recentSearches.isNewSearch(trimmed, "role_user")) {
                    saveRecentSearch(trimmed);
                    populateSearchSuggestions();
                }
                applySearch(trimmed);
                searchView.clearFocus();
                searchView.setFocusable(false);
                // Returning false lets SearchView continue its own submit handling.
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                // Any edit, including clearing the field, drops the active search until the next
                // submit.
                searchQuery = null;
                return false;
            }
        });
    }

    /**
     * Builds the header as the fixed "search results" text in one color followed by the query in
     * another.
     */
    private void showSearchResultHeader(String query) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString title = new SpannableString(getResources().getString(R.string.search_res_monitor));
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)),
                0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(title);
        SpannableString termSpan = new SpannableString(query);
        termSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)),
                0, termSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(termSpan);
        searchHeader.setVisibility(View.VISIBLE);
        searchResultsView.setText(builder);
    }

    private void setupFilterClick(View overlayView) {
        filterContainer.setOnClickListener(view -> onFilterClicked(overlayView, view));
    }

    /**
     * Empty queries are not stored; a non-empty one is saved as a single "role_user" entry with no
     * id.
     */
    private void saveRecentSearch(String query) {
        if (!TextUtils.isEmpty(query)) {
            List entries = new ArrayList();
            entries.add(new SearchEntry(null, query, "role_user"));
            recentSearches.saveRecentSearches(entries, false);
        }
    }

    private void setupScrollListener() {
        // Fires when scrolling nears the end of the list; the progress bar always appears first
        // and is hidden again whenever no request is made.
        scrollListener = new EndlessScrollListener(layoutManager) {
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkAvailable(RoleUserListActivity.this)) {
                    // A request is made only when the last response reported a next page, so
                    // offline use or a finished list just stops the spinner.
                    if (pagination != null && pagination.getNextPage() != null) {
                        // reset is false, so fetchUsers requests pagination's current page plus
                        // one and the new rows are appended in the cache.
                        fetchUsers(false, bundleId, searchQuery);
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
     * Chooses the cache query from sortOrFilterKey and roleListType and hands the result to
     * showResultState; when no branch matches, the list is drawn as empty.
     */
    private void updateUserList(boolean showToast) {
        List users = new ArrayList<>();
        if (isActivationMode()) {
            // Sort mode reads users by bundle with queryParams, so its "status" value controls the
            // order; the filter modes instead query a fixed status per type.
            if (sortOrFilterKey.equals("Activation_sort_by")) {
                users = userCache.findRoleActivationUsersByBundle(bundleId, queryParams, searchQuery);
            } else if (roleListType.name().equals(RoleListType.ACTIVATION_ACTIVATED_USER.name())) {
                // "ACTIVE", "PENDING" and null for all users are the stored status values the
                // cache query is given; usage below uses "DORMANT", "NOT_USING", "USING" and null
                // in the same way.
                users = userCache.findRoleActivationUsers("ACTIVE", searchQuery);
            } else if (roleListType.name().equals(RoleListType.ACTIVATION_NOT_ACTIVATED_USER.name())) {
                users = userCache.findRoleActivationUsers("PENDING", searchQuery);
            } else if (roleListType.name().equals(RoleListType.ACTIVATION_ALL_USERS.name())) {
                users = userCache.findRoleActivationUsers(null, searchQuery);
            }
        } else {
            if (sortOrFilterKey.equals("Usage_sort_by")) {
                users = userCache.findRoleUsageUsersByBundle(bundleId, queryParams, searchQuery);
            } else if (roleListType.name().equals(RoleListType.USAGE_NO_QUESTION_AVAILABLE_USER.name())) {
                users = userCache.findRoleUsageUsersByEngagement("DORMANT", searchQuery);
            } else if (roleListType.name().equals(RoleListType.USAGE_QUESTION_NOT_ATTEMPTED_USER.name())) {
                users = userCache.findRoleUsageUsersByEngagement("NOT_USING", searchQuery);
            } else if (roleListType.name().equals(RoleListType.USAGE_QUESTIONS_ATTEMPTED_USER.name())) {
                users = userCache.findRoleUsageUsersByEngagement("USING", searchQuery);
            } else if (roleListType.name().equals(RoleListType.USAGE_ALL_USER.name())) {
                users = userCache.findRoleUsageUsersByEngagement(null, searchQuery);
            }
        }
        showResultState(showToast, users);
    }

    /**
     * Copies the binding's views into fields; it must run before anything else reads them, which
     * is why onCreate calls it before the login check.
     */
    private void bindViews() {
        titleView = binding.toolbarTitle;
        toolbar = binding.toolbar;
        searchResultsView = binding.searchResultsKeyword;
        searchIcon = binding.closeSearch;
        searchHeader = binding.searchResultsTopBar;
        sortLabel = binding.sortByWrapper;
        filterValueText = binding.selectedSort;
        filterContainer = binding.dropdownSort;
        NoDataCompactBinding emptyBinding = binding.subViewNoRoleUserContainer;
        emptyTitleView = emptyBinding.noDataSubTitle;
        emptyContainer = emptyBinding.layout;
        NoSearchResultsBinding searchEmptyBinding = binding.subViewNoSearchResultsContainer;
        emptySearchTitle = searchEmptyBinding.noResultsTitle;
        emptySearchHint = searchEmptyBinding.noResultsSubtitle;
        emptySearchContainer = searchEmptyBinding.searchSubView;
        UsersListBinding listBinding = binding.subViewRoleUserLyt;
        userRecyclerView = listBinding.usersList;
        listContainer = listBinding.getRoot();
        swipeRefreshLayout = binding.refresher;
        progressBar = binding.loader;
        secondaryRecyclerView = binding.sortListView;
        bottomSheetView = binding.bottomSheet;
        headerTitleView = binding.bottomSheetTitle;
        NoInternetBinding noInternetBinding = binding.noInternetConnectionLyt;
        errorTitleView = noInternetBinding.oopsText;
        noInternetView = noInternetBinding.noInternetText;
        noConnectionView = noInternetBinding.connectivityText;
        errorContainer = noInternetBinding.layout;
        BackToHomeBinding bannerBinding = binding.subViewBackToHomeViewContainer;
        bannerTextView = bannerBinding.backToHomeButton;
        overlayView = binding.bgBottomSheet;
        bannerContainer = bannerBinding.container;
    }

    /**
     * Online or not is checked again here, so the state shown matches the network at draw time
     * rather than at request time.
     */
    private void showResultState(boolean showToast, List users) {
        boolean hasItems = !users.isEmpty();
        boolean isOnline = AppHelper.isNetworkAvailable(this);
        int viewState = resolveViewState(hasItems, isOnline);
        switch (viewState) {
            // Cached users and a network: the list is shown, with a toast only when showToast is
            // true.
            case 1:
                showServerError(showToast);
                break;
            case 2:
                showUserList();
                break;
            // No users but a network: the empty view, or the no-search-results view during a
            // search.
            case 3:
                showEmptyList();
                break;
            case 4:
                showConnectionError();
                break;
        }
        // The adapter gets the list in every case, so an empty result also clears rows left from
        // an earlier query.
        userAdapter.updateData(users);
    }

    /**
     * Hidden while the search view is expanded, and restored by enableHomeUp on collapse.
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
     * Activation gives three options and Usage four, with "All users" first in both; any other or
     * null category gives an empty list.
     */
    private List buildActivationOrUsageFilters(String category) {
        List options = new ArrayList<>(4);
        if ("Activation".equals(category)) {
            options.add(getResources().getString(R.string.all_users));
            options.add(getResources().getString(R.string.activated));
            options.add(getResources().getString(R.string.not_activated));
        } else if (category != null && category.equals("Usage")) {
            options.add(getResources().getString(R.string.all_users));
            options.add(getResources().getString(R.string.questions_attempted));
            options.add(getResources().getString(R.string.no_questions_available));
            options.add(getResources().getString(R.string.no_questions_attempted));
        }
        return options;
    }

    /**
     * Requires the "roleListType" extra; it is matched case-insensitively against each type's
     * name, and the matching branch sets the type, the title, the option text and color, the
     * picker options, the sort-or-filter key and the picker background.
     */
    private void readIntentExtras() {
        bundleId = getIntent().getLongExtra("bundleId", 0L);
        String typeExtra = getIntent().getStringExtra("roleListType");
        // Only the two ROLE_USER types use sort mode with buildSortOptions; every other type uses
        // filter mode with buildActivationOrUsageFilters.
        if (typeExtra.equalsIgnoreCase(RoleListType.ACTIVATION_ROLE_USER.toString())) {
            roleListType = RoleListType.ACTIVATION_ROLE_USER;
            listTitle = getResources().getString(R.string.activation);
            filterValueText.setText(getResources().getString(R.string.not_activated));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
            filterOptions = buildSortOptions("Activation");
            sortOrFilterKey = "Activation_sort_by";
            sortLabel.setText(getResources().getString(R.string.sort_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.ACTIVATION_ACTIVATED_USER.toString())) {
            roleListType = RoleListType.ACTIVATION_ACTIVATED_USER;
            listTitle = getResources().getString(R.string.activation);
            filterValueText.setText(getResources().getString(R.string.activated));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
            filterOptions = buildActivationOrUsageFilters("Activation");
            sortOrFilterKey = "Activation_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.ACTIVATION_NOT_ACTIVATED_USER.toString())) {
            roleListType = RoleListType.ACTIVATION_NOT_ACTIVATED_USER;
            listTitle = getResources().getString(R.string.activation);
            filterValueText.setText(getResources().getString(R.string.not_activated));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
            filterOptions = buildActivationOrUsageFilters("Activation");
            sortOrFilterKey = "Activation_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.ACTIVATION_ALL_USERS.toString())) {
            roleListType = RoleListType.ACTIVATION_ALL_USERS;
            listTitle = getResources().getString(R.string.all_users);
            filterValueText.setText(listTitle);
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.raplBlack));
            filterOptions = buildActivationOrUsageFilters("Activation");
            sortOrFilterKey = "Activation_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_all_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.USAGE_ROLE_USER.toString())) {
            roleListType = RoleListType.USAGE_ROLE_USER;
            listTitle = getResources().getString(R.string.this_week_engagement);
            filterValueText.setText(getResources().getString(R.string.no_questions_attempted));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
            filterOptions = buildSortOptions("Usage");
            sortOrFilterKey = "Usage_sort_by";
            sortLabel.setText(getResources().getString(R.string.sort_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.USAGE_NO_QUESTION_AVAILABLE_USER.toString())) {
            roleListType = RoleListType.USAGE_NO_QUESTION_AVAILABLE_USER;
            listTitle = getResources().getString(R.string.this_week_engagement);
            filterValueText.setText(getResources().getString(R.string.no_questions_available));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue));
            filterOptions = buildActivationOrUsageFilters("Usage");
            sortOrFilterKey = "Usage_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.no_question_available_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.USAGE_QUESTION_NOT_ATTEMPTED_USER.toString())) {
            roleListType = RoleListType.USAGE_QUESTION_NOT_ATTEMPTED_USER;
            listTitle = getResources().getString(R.string.this_week_engagement);
            filterValueText.setText(getResources().getString(R.string.no_questions_attempted));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
            filterOptions = buildActivationOrUsageFilters("Usage");
            sortOrFilterKey = "Usage_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.USAGE_QUESTIONS_ATTEMPTED_USER.toString())) {
            roleListType = RoleListType.USAGE_QUESTIONS_ATTEMPTED_USER;
            listTitle = getResources().getString(R.string.this_week_engagement);
            filterValueText.setText(getResources().getString(R.string.questions_attempted));
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
            filterOptions = buildActivationOrUsageFilters("Usage");
            sortOrFilterKey = "Usage_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
        } else if (typeExtra.equalsIgnoreCase(RoleListType.USAGE_ALL_USER.toString())) {
            roleListType = RoleListType.USAGE_ALL_USER;
            listTitle = getResources().getString(R.string.all_users);
            filterValueText.setText(listTitle);
            filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.raplBlack));
            filterOptions = buildActivationOrUsageFilters("Usage");
            sortOrFilterKey = "Usage_filter_by";
            sortLabel.setText(getResources().getString(R.string.filter_by));
            filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_all_user));
        }
        // A bundle name replaces the title chosen above, so it appears in the toolbar and in the
        // no-users message.
        if (getIntent().hasExtra("bundleName")) {
            listTitle = getIntent().getStringExtra("bundleName");
        }
    }

    /**
     * reset true asks for page 1 and makes the parsers replace the cached rows; false asks for the
     * next page and appends.
     */
    private void fetchUsers(boolean reset, Long bundleId, String query) {
        ApiResultCallback apiResultCallbackListener = new ApiResultCallback() {


            @Override
            public void onSuccess(Object object) {
                // The parsed page is applied through runOnUiThread in postActivationResult or
                // postUsageResult, since it updates views.
                ApiResponse response = (ApiResponse) object;
                handleResponse(response);
            }

            @Override
            public void onFailure(Integer value, String errorMessage) {
                // Failures are handled on the UI thread because they redraw the list and stop the
                // progress bar.
                runOnUiThread(() -> handleError(value, errorMessage));
            }

            private void handleError(Integer value, String errorMessage) {
                ToastEvent toastEvent = new ToastEvent(RoleUserListActivity.this, value, null, true, errorMessage, null);
                ErrorHandler.handleError(toastEvent);
                // After a failed request the cache is redrawn with showToast true, so with cached
                // users and a network the server-error toast appears.
                updateUserList(true);
                hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);

            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    // The parser is chosen by roleListType; the four activation types use the
                    // activation parser and every other type the usage parser.
                    if (roleListType == RoleListType.ACTIVATION_ROLE_USER
                            || roleListType == RoleListType.ACTIVATION_ACTIVATED_USER
                            || roleListType == RoleListType.ACTIVATION_NOT_ACTIVATED_USER
                            || roleListType == RoleListType.ACTIVATION_ALL_USERS) {
                        postActivationResult(json, reset);
                    } else {
                        postUsageResult(json, reset);
                    }
                } catch (IOException | JSONException e) {
                    // A response that cannot be parsed is only logged, so the progress bar stays
                    // until the next load finishes.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        int page = 1;
        // With a previous page and no reset, a page count of zero or less stops without a request;
        // otherwise a current page of 2 leads to a request for page 3.
        if (pagination != null && !reset) {
            if (pagination.getTotalPages() <= 0) {
                return;
            }
            page = pagination.getCurrentPage() + 1;
        }
        userApi.fetchUsers(page, bundleId, query, apiResultCallbackListener, queryParams, roleListType);
    }

    // 1: users and network, 2: users only, 3: network only, 4: neither
    private int resolveViewState(boolean hasUsers, boolean hasNetwork) {
        if (hasUsers) {
            return hasNetwork ? 1 : 2;
        }
        return hasNetwork ? 3 : 4;
    }

    /**
     * Any key other than "Activation" gives the two usage options.
     */
    private List buildSortOptions(String key) {
        List options = new ArrayList(2);
        if ("Activation".equals(key)) {
            options.add(getResources().getString(R.string.not_activated));
            options.add(getResources().getString(R.string.activated));
        } else {
            options.add(getResources().getString(R.string.no_questions_attempted));
            options.add(getResources().getString(R.string.questions_attempted));
        }
        return options;
    }

    /**
     * Parses and stores on the UI thread, since the result is drawn at once.
     */
    private void postActivationResult(JSONObject response, boolean isRefresh) {
        runOnUiThread(() -> parseActivationUsers(response, isRefresh));
    }

    /**
     * During a search the no-results view names the query and keeps the search header; otherwise
     * the no-users view names listTitle, and the picker stays visible so another option can be
     * chosen.
     */
    private void showEmptyState() {
        if (searchQuery != null) {
            emptyContainer.setVisibility(View.GONE);
            emptySearchContainer.setVisibility(View.VISIBLE);
            emptySearchTitle.setText(String.format(getResources().getString(R.string.monitor_no_search_results), searchQuery));
            emptySearchHint.setText(getResources().getString(R.string.monitor_try_another_search_term));
            searchHeader.setVisibility(View.VISIBLE);
        } else {
            emptySearchContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.VISIBLE);
            emptyTitleView.setText(String.format(getResources().getString(R.string.no_users_in_group), listTitle));
            searchHeader.setVisibility(View.GONE);
        }
    }

    private void postUsageResult(JSONObject response, boolean isRefresh) {
        runOnUiThread(() -> parseUsageUsers(response, isRefresh));
    }


    /**
     * Run first in setupViews so no container shows before data decides which one belongs.
     */
    private void hideAllViews() {
        listContainer.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        emptySearchContainer.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the header text too, so an old query is not shown again when the header reappears.
     */
    private void hideSearchHeader() {
        searchHeader.setVisibility(View.GONE);
        searchResultsView.setText("");
    }

    /**
     * A user who is not logged in gets a long toast and the activity finishes without any setup.
     */
    private void validateAccessAndStart() {
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
        } else {
            startUp();
        }
    }

    /**
     * The cached list is drawn first so something shows at once; online, page 1 is then requested
     * and redrawn on arrival.
     */
    private void reloadUsers() {
        showProgressAndKeepScreenOn(progressBar);
        updateUserList(false);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchUsers(true, bundleId, searchQuery);
        } else {
            hideProgressBar(progressBar);
        }
    }

    private void initDependencies() {
        recentSearches = new RecentSearchRepository();
        userApi = new MonitorApiClient(this);
        userCache = new StatsRepository();
    }

    /**
     * Dependencies come first because setupViews loads data; readIntentExtras comes before
     * setupViews because the views and picker depend on the type it reads; the banner goes last.
     */
    private void startUp() {
        initDependencies();
        readIntentExtras();
        setupViews();
        setupBanner();
    }

    /**
     * Only the two activation keys count, so the default empty key is treated as usage.
     */
    private boolean isActivationMode() {
        return sortOrFilterKey.equals("Activation_filter_by")
                || sortOrFilterKey.equals("Activation_sort_by");
    }

    /**
     * The suggestion text is trimmed and searched directly; it is not saved again because it
     * already came from the recent searches.
     */
    private void onSuggestionSelected(SearchView searchView, AdapterView parent, View clickedView,
                                      int position, long id) {
        String selected = ((String) parent.getItemAtPosition(position)).trim();
        searchAutoComplete.setText(selected);
        applySearch(selected);
        searchView.clearFocus();
    }

    /**
     * Shows the overlay and opens the sheet; dispatchTouchEvent closes it on a tap outside.
     */
    private void onFilterClicked(View overlayView, View view) {
        overlayView.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void parseActivationUsers(JSONObject response, boolean isRefresh) {
        // Each item in "list" becomes an InvitedUser tied to bundleId; the "pagination" object
        // then replaces the paging state.
        ArrayList users = new ArrayList();
        try {
            JSONArray items = response.getJSONArray("list");
            int size = items.length();
            for (int index = 0; index < size; index++) {
                JSONObject itemObject = items.getJSONObject(index);
                InvitedUser user = InvitedUser.fromJson(itemObject, bundleId);
                users.add(user);
            }
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            // During a search an empty page leaves the cache as it was, so the offline fallback
            // keeps earlier rows; without a search an empty page is still written, and with
            // isRefresh that replaces the cached rows.
            if (searchQuery != null) {
                if (!users.isEmpty()) {
                    userCache.replaceRoleActivationUsers(users, isRefresh, bundleId);
                }
            } else {
                userCache.replaceRoleActivationUsers(users, isRefresh, bundleId);
            }
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
        updateUserList(false);
        hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
    }

    private void parseUsageUsers(JSONObject response, boolean isRefresh) {
        // Same flow as parseActivationUsers, but each item becomes a UserEngagement and is written
        // through replaceRoleUsageUsers.
        ArrayList users = new ArrayList();
        try {
            JSONArray items = response.getJSONArray("list");
            int size = items.length();
            for (int index = 0; index < size; index++) {
                JSONObject itemObject = items.getJSONObject(index);
                UserEngagement user = UserEngagement.fromJson(itemObject, bundleId);
                users.add(user);
            }
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            // As in the activation parser, an empty search page is not written to the cache.
            if (searchQuery != null) {
                if (!users.isEmpty()) {
                    userCache.replaceRoleUsageUsers(users, isRefresh, bundleId);
                }
            } else {
                userCache.replaceRoleUsageUsers(users, isRefresh, bundleId);
            }
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
        updateUserList(false);
        hideProgressAndStopRefreshing(progressBar, swipeRefreshLayout);
    }

    // Applies the chosen sort or filter option and reloads the list with the matching status parameter.
    @Override
    public void onItemSelected(String selectedItem) {
        filterValueText.setText(selectedItem);
        // Stays empty when a branch sets nothing, which holds for "All users" and for every
        // "Activation_filter_by" choice; that empty value is still written to queryParams below.
        String statusValue = "";
        switch (sortOrFilterKey) {
            case "Activation_sort_by":
                listTitle = getResources().getString(R.string.activation);
                // Sort mode always returns to ACTIVATION_ROLE_USER; the two sort options differ
                // only in the leading minus on "status".
                roleListType = RoleListType.ACTIVATION_ROLE_USER;
                if (selectedItem.equals(getResources().getString(R.string.activated))) {
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
                    statusValue = "-status";
                } else if (selectedItem.equals(getResources().getString(R.string.not_activated))) {
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
                    statusValue = "status";
                }
                break;
            // Unlike activation sort mode, this case leaves roleListType as it is.
            case "Usage_sort_by":
                listTitle = getResources().getString(R.string.this_week_engagement);
                // Only "Questions attempted" takes "-engagement_status"; every other option takes
                // "engagement_status".
                if (getResources().getString(R.string.questions_attempted).equals(selectedItem)) {
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
                    statusValue = "-engagement_status";
                } else {
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
                    statusValue = "engagement_status";
                }
                break;
            case "Usage_filter_by":
                listTitle = getResources().getString(R.string.this_week_engagement);
                // Compared with the localized string resource.
                if (getResources().getString(R.string.all_users).equals(selectedItem)) {
                    roleListType = RoleListType.USAGE_ALL_USER;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.raplBlack));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_all_user));
                } else if (getResources().getString(R.string.no_questions_available).equals(selectedItem)) {
                    roleListType = RoleListType.USAGE_NO_QUESTION_AVAILABLE_USER;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.no_question_available_user));
                    statusValue = "engagement_status";
                } else if (getResources().getString(R.string.no_questions_attempted).equals(selectedItem)) {
                    roleListType = RoleListType.USAGE_QUESTION_NOT_ATTEMPTED_USER;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
                    statusValue = "engagement_status";
                } else if (getResources().getString(R.string.questions_attempted).equals(selectedItem)) {
                    roleListType = RoleListType.USAGE_QUESTIONS_ATTEMPTED_USER;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
                    statusValue = "-engagement_status";
                }
                titleView.setText(listTitle);
                break;
            case "Activation_filter_by":
                listTitle = getResources().getString(R.string.activation);
                // "All users" and "Activated" are matched against string resources here. Any other
                // text falls through to the not-activated type.
                if (getResources().getString(R.string.all_users).equals(selectedItem)) {
                    roleListType = RoleListType.ACTIVATION_ALL_USERS;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.raplBlack));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_all_user));
                } else if (getResources().getString(R.string.activated).equals(selectedItem)) {
                    roleListType = RoleListType.ACTIVATION_ACTIVATED_USER;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.kellyGreen));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.active_user));
                } else {
                    roleListType = RoleListType.ACTIVATION_NOT_ACTIVATED_USER;
                    filterValueText.setTextColor(ContextCompat.getColor(this, in.galrelix.rapl.R.color.red));
                    filterContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.not_active_user));
                }
                titleView.setText(listTitle);
                break;
        }
        // Written for every choice, so an empty value replaces the status set earlier.
        queryParams.put("status", statusValue);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Paging is dropped before reloading so the new order or filter starts again at page 1.
        resetList();
        reloadUsers();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch of any kind shows the banner again and restarts its five-second timer.
        scheduleBannerHide();
        // Only the first finger-down is checked, and only while the sheet is fully expanded.
        if (event.getAction() == MotionEvent.ACTION_DOWN && bottomSheetBehavior.getState() ==
                BottomSheetBehavior.STATE_EXPANDED) {
            Rect rect = new Rect();
            bottomSheetView.getGlobalVisibleRect(rect);
            // Raw screen coordinates are compared with the sheet's visible bounds on screen, since
            // both are in screen space.
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                overlayView.setVisibility(View.GONE);
                // Returning false without calling super means the tap that closes the sheet
                // reaches no other view.
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent event) {
        // Finishing only when not already finishing avoids a second finish if another path has
        // closed the activity.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing resource during inflation or setup sends the user to the screen opened by
        // AppHelper.openUserLand instead of crashing.
        try {
            binding = ActivityRoleUserBinding.inflate(getLayoutInflater());
            View rootView = binding.getRoot();
            setContentView(rootView);
            bindViews();
            validateAccessAndStart();
        } catch (Resources.NotFoundException e) {
            AppHelper.openUserLand(getApplication(), this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only inflates the menu; the search view is configured each time in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.sub_view_search_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The behavior is null when setup never ran, for example when the user was not logged in.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen; the item still goes to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each invalidateOptionsMenu, so the search view and its listeners are configured
     * again every time the menu is rebuilt.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Removes the width cap so the expanded search view can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        String hintText = getString(R.string.search_by_first_name);
        searchView.setQueryHint(hintText);
        searchView.setGravity(Gravity.START);
        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        menuItem.setOnActionExpandListener
                (new MenuItem.OnActionExpandListener() {


                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // The up arrow is hidden while the search view is open so the search field
                        // has the toolbar.
                        disableHomeUp();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapse clears the query and the paging, so while online a fresh page-1
                        // request is made; offline the full cached list is redrawn.
                        showProgressAndKeepScreenOn(progressBar);
                        enableHomeUp();
                        clearSearch();
                        if (AppHelper.isNetworkAvailable(RoleUserListActivity.this)) {
                            if (pagination == null || pagination.getNextPage() != null) {
                                fetchUsers(true, bundleId, searchQuery);
                            } else {
                                searchQuery = null;
                                updateUserList(false);
                                hideProgressBar(progressBar);
                            }
                        } else {
                            updateUserList(false);
                            hideProgressBar(progressBar);
                        }
                        return true;
                    }
                });
        setupSearchView(searchView);
        return true;
    }

}
