/*
 * Shows a searchable, paged list of per-role figures in one of two modes, activation or weekly
 * usage, chosen from the launching intent. List data reaches the screen only through loadRoles.
 * loadRoles reads the local StatsRepository with the current searchQuery and then picks which of
 * the content, empty, no-results or no-connection layouts is visible. Network pages from
 * MonitorApiClient are parsed, written into that repository, and then read back the same way. The
 * pagination and searchQuery fields are shared by paging, refresh and search, and resetting them
 * sends the next request back to page 1. The options menu builds the SearchView after onCreate has
 * created the services, because suggestion loading needs searchHistory.
 */
package in.galrelix.rapl.monitor.activities;

import android.content.Intent;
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

import app.monitor.adapter.RoleUserListAdapter;
import app.monitor.api.MonitorApiClient;
import base.BaseActivity;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.ui.binding.BackToHomeBinding;
import app.ui.binding.NoDataPlainBinding;
import app.ui.binding.NoInternetBinding;
import app.ui.binding.NoSearchResultsBinding;
import app.ui.binding.RoleItemsHolderBinding;
import app.ui.binding.RoleListBinding;
import app.engagement.BundleEngagement;
import app.engagement.BundleSummary;
import enums.RoleListType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleListActivity extends BaseActivity
{
    //    Views
        private RoleListBinding binding;
        /**
         * These view fields are assigned from the inflated binding in bindViews. Their names do
         * not match the binding members, so check bindViews before changing which view a field
         * controls.
         */
        TextView titleView;
        Toolbar toolbar;
        TextView searchHeaderText;
        ImageView clearMiniSearch;
        LinearLayout headerSearchLayout;
        RecyclerView listView;
        RelativeLayout containedLayout;
        SwipeRefreshLayout pullRefresh;

        TextView emptyList;
        LinearLayout emptyLayout;
        TextView searchNeg;
        TextView searchNegText;
        LinearLayout searchNegLayout;
        ProgressBar progressBar;

        TextView unableToLoadTitle;
        TextView unableToLoadMessage;
        TextView unableToLoadBody;
        androidx.constraintlayout.widget.ConstraintLayout unableToLoad;

        TextView toMainText;
        androidx.constraintlayout.widget.ConstraintLayout toMain;




    private ActionBar actionBar;
    /**
     * This is the SearchView's inner text field. It stays null until setupSearchView runs from
     * onPrepareOptionsMenu, so loadSuggestions and the dropdown listener must not run before the
     * menu is prepared.
     */
    private SearchView.SearchAutoComplete autoCompleteTextView;
    private RecentSearchRepository searchHistory;
    /**
     * Holds the paging state from the last parsed response. It is null until the first page
     * arrives, and again after resetListState. While it is null, onLoadMore sends nothing and the
     * next fetchRoles starts at page 1.
     */
    private Pagination pagination;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private RoleUserListAdapter roleAdapter;
    private MonitorApiClient roleRequester;
    private StatsRepository roleRepository;
    /**
     * Read from the "threshold" intent extra, defaulting to 0. It is handed to the adapter both
     * when the adapter is created and on every updateData call.
     */
    private Integer threshold;
    /**
     * Used only for the back-to-home banner's hide timer, so restartBannerTimer can clear every
     * pending message on it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the active search text. Null means no search, which hides the search header and
     * selects the plain empty state instead of the no-results one.
     */
    private String searchQuery = null;
    /**
     * Stays in activation mode unless readIntentExtras finds the usage type name.
     */
    private RoleListType roleListType = RoleListType.ACTIVATION_ROLE_USER;

    private void loadSuggestions()
    {
        List<SearchEntry> recentSearches;
        String[] suggestions;
        int idx;
        // History is read under the "role_listing" key, the same key that saveRecentSearch and the
        // submit check use.
        recentSearches = searchHistory.getRecentSearches("role_listing");
        suggestions = new String[recentSearches.size()];
        idx = 0;
        for (SearchEntry search : recentSearches) {
            suggestions[idx] = search.getQuery();
            idx++;
        }
        // A fresh adapter replaces the old one on every call, so a newly saved query shows up as
        // soon as this runs again. An empty history gives an empty dropdown.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
        autoCompleteTextView.setAdapter(adapter);
    }


    /* ---------------- Recycler + Pagination ---------------- */

    private void setupRecyclerView() {
        // The adapter starts empty and is filled later through updateData in showListState. It
        // needs threshold and roleListType, so readIntentExtras must run first.
        roleAdapter = new RoleUserListAdapter(
                new ArrayList<>(),
                threshold,
                roleListType,
                this
        );

        // setupPaging's scroll listener and resetListState's scroll to the top both need
        // layoutManager, so this must run before either of them.
        layoutManager = new LinearLayoutManager(this);

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(roleAdapter);
    }

    private void setupSearchView(final SearchView searchView) {
        // Styles the SearchView's internal query field and close button, which are looked up by
        // id. The field is kept in autoCompleteTextView for suggestions and dropdown sizing.
        autoCompleteTextView = (SearchView.SearchAutoComplete)
                searchView.findViewById(in.galrelix.rapl.R.id.search_src_text);

        autoCompleteTextView.setBackgroundColor(
                ContextCompat.getColor(this, in.galrelix.rapl.R.color.white));

        autoCompleteTextView.setTypeface(
                FontManager.getFont("worksansSemiBold"));

        autoCompleteTextView.setTextColor(
                ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));

        autoCompleteTextView.setHintTextColor(
                ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale));

        autoCompleteTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        autoCompleteTextView.setGravity(Gravity.CENTER_VERTICAL);

        ImageView closeButton = (ImageView) searchView.findViewById(in.galrelix.rapl.R.id.search_close_btn);
        closeButton.setImageResource(in.galrelix.rapl.R.drawable.ic_close);
        closeButton.setColorFilter(
                ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale),
                PorterDuff.Mode.SRC_ATOP);

        autoCompleteTextView.setDropDownBackgroundResource(android.R.color.white);
        autoCompleteTextView.setCursorVisible(true);

        // Both of these read autoCompleteTextView, which is assigned at the top of this method.
        attachDropDownLayoutListener(searchView);
        loadSuggestions();
        setupSearchListeners(searchView);
    }

    private void attachDropDownLayoutListener(final SearchView searchView) {
        // The anchor id comes from the text field. If no view inside the SearchView has that id,
        // no resize listener is attached and the dropdown keeps its default width.
        final View dropDownAnchor = searchView.findViewById(
                autoCompleteTextView.getDropDownAnchor());

        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener(
                    (v, left, top, right, bottom,
                     oldLeft, oldTop, oldRight, oldBottom) ->
                            resizeDropDown(dropDownAnchor, v,
                                    left, top, right, bottom,
                                    oldLeft, oldTop, oldRight, oldBottom));
        }
    }

    private void setupSwipeRefresh() {
        pullRefresh.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        pullRefresh.setOnRefreshListener(() -> onRefresh());
    }

    private void initScreen() {
        // Every state layout starts hidden, so nothing shows until loadRoles picks one.
        hideAllStates();
        setupActionBar();
        applyTypefaces();
        bindClearClick();
        setupRecyclerView();
        // Must follow setupRecyclerView, because the scroll listener is built from layoutManager.
        setupPaging();
        setupSwipeRefresh();
        // Runs last because it reads the repository and updates roleAdapter.
        loadInitial();
    }

    private void resetListState() {
        // Scrolls to the top, clears the endless listener's page count and drops pagination.
        // Loading then restarts from page 1 instead of continuing the previous result set.
        layoutManager.smoothScrollToPosition(
                listView, null, 0);
        scrollListener.resetState();
        pagination = null;
    }

    private void clearSearch() {
        searchQuery = null;
        resetListState();
        hideSearchHeader();
    }

    private void searchRoles(String query) {
        // The query is stored before the branch so both the offline repository read and the
        // network request use it. When offline, the stored rows are shown and no request is made.
        searchQuery = query;
        showProgressAndKeepScreenOn(progressBar);

        if (!AppHelper.isNetworkAvailable(this)) {
            loadRoles(false);
            hideProgressBar(progressBar);
            return;
        }
        // Passing true as isRefresh requests page 1 whatever pagination currently holds.
        fetchRoles(true, searchQuery);
    }

    private void bindClearClick() {
        clearMiniSearch.setOnClickListener(this::onClearClicked);
    }

    private void hideBanner() {
        toMain.setVisibility(View.GONE);
    }

    private void restartBannerTimer() {
        if (toMain.getVisibility() != View.VISIBLE) {
            toMain.setVisibility(View.VISIBLE);
        }
        // Each call cancels any pending hide and schedules a new one, so the banner disappears
        // 5000 ms after the latest touch or resume. Clearing all messages is fine because this
        // handler carries nothing else.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideBanner, 5000);
    }

    private void setupBackToHome() {
        Typeface typeface = FontManager.getFont("worksansSemiBold");
        toMainText.setTypeface(typeface);
        toMain.setOnClickListener(this::onBannerClicked);
    }

    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");

        titleView.setTypeface(semiBold);
        searchHeaderText.setTypeface(regular);
        emptyList.setTypeface(semiBold);
        searchNeg.setTypeface(semiBold);
        searchNegText.setTypeface(regular);
        unableToLoadBody.setTypeface(regular);
        unableToLoadTitle.setTypeface(semiBold);
        unableToLoadMessage.setTypeface(semiBold);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            showActionBarOptions();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            Drawable backDrawable;
            // Right-to-left languages get the mirrored back arrow drawable.
            if (AppHelper.isRtlLanguage()) {
                backDrawable = ContextCompat.getDrawable(this, in.galrelix.rapl.monitor.R.drawable.rtl_back_arrow_with_state_bg);
            } else {
                backDrawable = ContextCompat.getDrawable(this, in.galrelix.rapl.monitor.R.drawable.ltr_back_arrow_with_state_bg);
            }

            actionBar.setHomeAsUpIndicator(backDrawable);
            actionBar.setHomeActionContentDescription(getString(in.galrelix.rapl.monitor.R.string.navigate_up));
            // ActionBar.setElevation takes pixels, so this is 4 px, not 4 dp.
            actionBar.setElevation(4);
        }

        updateTitle();
        // Rebuilding the menu triggers onPrepareOptionsMenu, which sets up the SearchView.
        invalidateOptionsMenu();
    }

    private void updateTitle() {
        // Any mode other than activation gets the weekly engagement title.
        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            titleView.setText(getResources().getString(in.galrelix.rapl.monitor.R.string.activation));
        } else {
            titleView.setText(getResources().getString(in.galrelix.rapl.monitor.R.string.this_week_engagement));
        }
    }

    private void showSearchHeader(String searchTerm) {
        // Builds the header as the localized label in one color followed by the query in a second
        // color. Each span covers exactly its own part of the text.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString searchFor = new SpannableString(
                getResources().getString(in.galrelix.rapl.monitor.R.string.search_res_monitor)
        );

        searchFor.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.blueWhale)),
                0, searchFor.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        builder.append(searchFor);

        SpannableString term = new SpannableString(searchTerm);
        term.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, in.galrelix.rapl.R.color.navyBlue)),
                0, term.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        builder.append(term);

        headerSearchLayout.setVisibility(View.VISIBLE);
        searchHeaderText.setText(builder);
    }

    private void hideSearchHeader() {
        headerSearchLayout.setVisibility(View.GONE);
        searchHeaderText.setText("");
    }

    private void saveRecentSearch(String query) {
        // Empty queries are not stored. Since callers trim first, a query of only spaces is
        // skipped too.
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> list = new ArrayList<>();
            list.add(new SearchEntry(null, query, "role_listing"));
            searchHistory.saveRecentSearches(list, false);
        }
    }


    /**
     * First chooses the visible layout from two facts: whether items is empty and whether the
     * device is online. It then always pushes items to the adapter, so every state leaves the
     * adapter holding the current rows.
     */
    private void showListState(boolean showError, List items) {
        boolean hasData = !items.isEmpty();
        boolean online = AppHelper.isNetworkAvailable(this);

        // For example, stored rows with the network down give state 2 and simply show the list. No
        // rows while online give state 3, which becomes the plain empty view or the no-results
        // view depending on searchQuery.
        int state = pickState(hasData, online);

        switch (state) {
            case 1:
                // State 1 is the normal online list. showError is true only on the request-failure
                // path, so a failed request over an existing list adds the server error toast and
                // keeps the list visible.
                showServerError(showError);
                break;

            case 2:
                showContent();
                break;

            case 3:
                showNoResults();
                break;

            case 4:
                showNoConnection();
                break;
        }
        roleAdapter.updateData(items, threshold);
    }


    private void loadRoles(boolean showError) {
        // Reads the local repository, not the network, passing searchQuery to the lookup, so this
        // shows whatever the last successful parses stored.
        List items;
        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            items = roleRepository.findRoleActivationNodes(searchQuery);
        } else {
            items = roleRepository.findRoleUsageNodes(searchQuery);
        }

        // The header is shown before showListState runs. The no-connection state hides it again,
        // and the no-results state keeps it.
        if (searchQuery != null) {
            showSearchHeader(searchQuery);
        }
        showListState(showError, items);
    }

    private void setupPaging() {
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Progress shows on every load-more trigger. It is hidden right here when no
                // request is sent; otherwise the parse or failure handler hides it.
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkAvailable(RoleListActivity.this)) {
                    // Only request another page while the server reports one
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchRoles(false, searchQuery);
                    } else {
                        hideProgressBar(progressBar);
                    }
                } else {
                    hideProgressBar(progressBar);
                }
            }
        };
        listView.addOnScrollListener(scrollListener);
    }

    private void setupSearchListeners(SearchView searchView) {
        autoCompleteTextView.setOnItemClickListener(
                (parent, view, position, id) ->
                        onSuggestionPicked(searchView, parent, view, position, id));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimming happens before the history check, the save and the search, so leading
                // or trailing spaces never reach history or the request.
                String cleanQuery;
                cleanQuery = query.trim();
                // Only new queries are saved. Suggestions are reloaded right away so the dropdown
                // includes the new entry.
                if (searchHistory.isNewSearch(cleanQuery, "role_listing")) {
                    saveRecentSearch(cleanQuery);
                    loadSuggestions();
                }
                searchRoles(cleanQuery);
                searchView.clearFocus();
                searchView.setFocusable(false);
                // Returning false lets the SearchView also perform its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        threshold = intent.getIntExtra("threshold", 0);
        String listType = intent.getStringExtra("roleListType");

        // The type extra is compared case-insensitively with the usage enum name. A missing or
        // unrecognized value keeps the default activation mode.
        if (listType != null && listType.equalsIgnoreCase(RoleListType.USAGE_ROLE_USER.toString())) {
            roleListType = RoleListType.USAGE_ROLE_USER;
        }
    }

    private void fetchRoles(boolean isRefresh, final String query) {
        // Both outcomes move their view work onto the UI thread: failures through runOnUiThread
        // here, and successes inside postActivation and postUsage.
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                handleResponse(apiResponse);
            }

            @Override
            public void onFailure(final Integer errorCode,
                                  final String errorMessage) {

                runOnUiThread(() -> handleFailure(errorCode, errorMessage));
            }

            private void handleFailure(Integer errorCode, String errorMessage) {
                ErrorHandler.handleError(
                        new ToastEvent(
                                RoleListActivity.this,
                                errorCode,
                                null,
                                true,
                                errorMessage,
                                null));

                // Falls back to the stored rows with showError true. If the stored list is
                // non-empty, the server error toast appears on top of the ErrorHandler message.
                loadRoles(true);
                hideProgressAndStopRefreshing(progressBar, pullRefresh);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    // The response body is parsed on the callback's thread, and only list building
                    // and view updates move to the UI thread. Parse errors here are only logged.
                    JSONObject root = ResponseParser.parseResponse(response);
                    if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
                        // isRefresh is forwarded as the repository's second argument, so page-1
                        // requests and later pages reach the replace methods with different flags.
                        postActivation(root, isRefresh);
                    } else {
                        postUsage(root, isRefresh);
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(
                            Log.getStackTraceString(e));
                }
            }
        };


        int page;
        // A refresh, or missing pagination, requests page 1. Otherwise the request is for the page
        // after the stored current page, so currentPage 2 gives page 3. If the last response
        // reported zero total pages, nothing is sent.
        if (pagination == null || isRefresh) {
            page = 1;
        } else {
            if (pagination.getTotalPages() <= 0) {
                return;
            }
            page = pagination.getCurrentPage() + 1;
        }


        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            roleRequester.fetchActivationByRole(page, query, callback);
        } else {
            roleRequester.fetchUsageByRole(page, query, callback);
        }
    }

    // 1: data and online, 2: data but offline, 3: no data but online, 4: no data and offline
    private int pickState(boolean hasData, boolean online) {
        if (hasData) {
            return online ? 1 : 2;
        }
        return online ? 3 : 4;
    }

    private void postActivation(JSONObject body, boolean append) {
        // Defers parsing and the list update to the UI thread, because they touch views and the
        // shared pagination field.
        runOnUiThread(() -> parseActivation(body, append));
    }

    private void parseActivation(JSONObject body, boolean append) {
        List node = new ArrayList<>();

        try {
            // If any element of "list" fails to convert, the catch runs and the repository write
            // is skipped. Pagination is replaced only after the whole list has been converted.
            JSONArray items = body.getJSONArray("list");

            for (int i = 0; i < items.length(); i++) {
                node.add(BundleSummary
                        .fromJson(items.getJSONObject(i)));
            }

            pagination = Pagination
                    .fromJson(body.getJSONObject("pagination"));

            roleRepository.replaceRoleActivationNodes(node, append);

        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            // On a malformed payload the screen shows the message and finishes. It still falls
            // through to the reload and progress hiding below.
            finish();
        }

        // Whether parsing succeeded or not, the display is rebuilt from the repository and both
        // loading indicators are cleared.
        loadRoles(false);
        hideProgressAndStopRefreshing(progressBar, pullRefresh);
    }

    private void postUsage(JSONObject body, boolean refreshing) {
        runOnUiThread(() -> parseUsage(body, refreshing));
    }

    private void parseUsage(JSONObject payload, boolean isRefresh) {
        List engagements = new ArrayList<>();
        try {
            // Works like parseActivation, but for usage rows: each element becomes a
            // BundleEngagement and the rows are stored with replaceRoleUsageNodes.
            JSONArray dataArray = payload.getJSONArray("list");

            for (int i = 0; i < dataArray.length(); i++) {
                engagements.add(
                        BundleEngagement.fromJson(dataArray.getJSONObject(i)));
            }

            this.pagination = Pagination.fromJson(
                    payload.getJSONObject("pagination"));

            roleRepository.replaceRoleUsageNodes(engagements, isRefresh);

        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
        loadRoles(false);
        hideProgressAndStopRefreshing(progressBar, pullRefresh);
    }

    private void resizeDropDown(View anchor,
                                View v,
                                int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Sets the dropdown wider than the screen: display width plus twice the sum of the
        // anchor's on-screen x and the horizontal offset. For a 1080 px display, anchor x 24 and
        // offset 0, the width is 1080 + 48 = 1128 px. Only the anchor is read; the layout bounds
        // from the listener are ignored.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int width = location[0] + autoCompleteTextView.getDropDownHorizontalOffset();
        Rect displayFrame = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(displayFrame);
        autoCompleteTextView.setDropDownWidth(displayFrame.width() + (width * 2));
    }

    private void onRefresh() {
        // Pull-to-refresh clears paging first, so the request is for page 1. When offline, the
        // spinner stops at once and the current list stays as it is.
        keepScreenOn();
        resetListState();
        if (AppHelper.isNetworkAvailable(this)) {
            fetchRoles(true, searchQuery);
        } else {
            hideProgressAndStopRefreshing(progressBar, pullRefresh);
        }
    }

    private void onClearClicked(View v) {
        // Removes the search header, restores the menu and up arrow and drops the query. It then
        // reloads from the repository and, when online, requests page 1 of the unfiltered list.
        headerSearchLayout.setVisibility(View.GONE);
        hideSearchHeader();
        invalidateOptionsMenu();
        showActionBarOptions();
        clearSearch();
        resetListState();
        loadInitial();
    }

    private void onBannerClicked(View v) {
        // Posts the event that onBackToHomeClickedEvent handles to finish this screen, then logs
        // the click under the event name for the current mode.
        EventBus.getDefault().post(new BackToHomeEvent());
        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            EventLogger.create(this,
                    EventLogger.EventName.MONITOR_ACTIVATION_BY_ROLE_BACK_TO_HOME_CLICKED)
                    .send();
        } else {
            EventLogger.create(this,
                    EventLogger.EventName.MONITOR_USAGE_BY_ROLE_BACK_TO_HOME_CLICKED)
                    .send();
        }
    }

    /**
     * Fills the three no-internet texts and shows that layout, hiding every other state and the
     * search header.
     */
    private void showNoConnection() {
        containedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        searchNegLayout.setVisibility(View.GONE);
        unableToLoadBody.setText(getString(in.galrelix.rapl.monitor.R.string.monitor_no_active_connection));
        unableToLoadMessage.setText(getString(in.galrelix.rapl.monitor.R.string.monitor_no_internet_connection));
        unableToLoadTitle.setText(getString(in.galrelix.rapl.monitor.R.string.monitor_oops));
        unableToLoad.setVisibility(View.VISIBLE);
        hideSearchHeader();
    }

    private void showNoResults() {
        // The header is hidden here, but showEmptyRoles shows it again when a search is active.
        headerSearchLayout.setVisibility(View.GONE);
        containedLayout.setVisibility(View.GONE);
        unableToLoad.setVisibility(View.GONE);
        showEmptyRoles();
    }

    private void showContent() {
        emptyLayout.setVisibility(View.GONE);
        searchNegLayout.setVisibility(View.GONE);
        unableToLoad.setVisibility(View.GONE);
        containedLayout.setVisibility(View.VISIBLE);
    }

    private void showServerError(boolean showError) {
        if (showError) {
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.server_error));
        }
        showContent();
    }

    private void showEmptyRoles() {
        // With an active search, the no-results layout is shown with the query inserted into the
        // format string. Without one, the generic empty-roles layout is shown.
        if (searchQuery != null) {
            emptyLayout.setVisibility(View.GONE);
            searchNegLayout.setVisibility(View.VISIBLE);
            searchNeg.setText(String.format(
                    getResources().getString(in.galrelix.rapl.monitor.R.string.monitor_no_search_results),
                    searchQuery));
            searchNegText.setText(getResources()
                    .getText(in.galrelix.rapl.monitor.R.string.monitor_try_another_search_term));
            headerSearchLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            searchNegLayout.setVisibility(View.GONE);
            emptyList.setText(getResources().getString(in.galrelix.rapl.monitor.R.string.empty_roles));
            headerSearchLayout.setVisibility(View.GONE);
        }
    }

    private void hideAllStates() {
        containedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        searchNegLayout.setVisibility(View.GONE);
        unableToLoad.setVisibility(View.GONE);
    }

    private void loadInitial() {
        // Stored rows are shown first, so the screen has content while the page-1 request runs.
        // When offline, that stored data is all that appears.
        showProgressAndKeepScreenOn(progressBar);
        loadRoles(false);
        if (!AppHelper.isNetworkAvailable(this)) {
            hideProgressBar(progressBar);
        } else {
            fetchRoles(true, searchQuery);
        }
    }

    private void onSuggestionPicked(SearchView searchView, AdapterView<?> parent,
                                    View view, int position, long id) {
        // Picked suggestions are not saved again, because they already come from the stored
        // history. The trimmed text is also put back into the field.
        String query = ((String) parent.getItemAtPosition(position)).trim();
        autoCompleteTextView.setText(query);
        searchRoles(query);
        searchView.clearFocus();
    }

    /**
     * actionBar is used without a null check, so these helpers rely on setupActionBar having found
     * a support action bar.
     */
    private void hideActionBarOptions() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    private void showActionBarOptions() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Copies views out of the nested binding objects into the fields the rest of the class uses.
     * It must run before initialize, which styles and wires these views.
     */
    private void bindViews() {
        RoleListBinding root = binding;
        titleView = root.toolbarTitle;
        toolbar = root.toolbar;
        searchHeaderText = root.searchCancel;
        clearMiniSearch = root.closeSearch;
        headerSearchLayout = root.searchClear;
        RoleItemsHolderBinding itemsHolder = root.roleListLyt;
        listView = itemsHolder.roleItems;
        containedLayout = itemsHolder.container;
        pullRefresh = root.refresher;
        NoDataPlainBinding noData = root.noRolesLyt;
        emptyList = noData.noDataSubTitle;
        emptyLayout = noData.layout;
        NoSearchResultsBinding noSearchResults = root.noSearchResultsLyt;
        searchNeg = noSearchResults.noResultsTitle;
        searchNegText = noSearchResults.noResultsSubtitle;
        searchNegLayout = noSearchResults.searchSubView;
        progressBar = root.loader;
        NoInternetBinding noInternet = root.noInternetConnectionLyt;
        unableToLoadTitle = noInternet.oopsText;
        unableToLoadMessage = noInternet.noInternetText;
        unableToLoadBody = noInternet.connectivityText;
        unableToLoad = noInternet.layout;
        BackToHomeBinding backToHome = root.backToHomeViewContainer;
        toMainText = backToHome.backToHomeButton;
        toMain = backToHome.container;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        restartBannerTimer();
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    /* ---------------- Lifecycle ---------------- */

    private void checkLoginAndStart() {
        // Without a logged-in user, the screen closes before any services or screen setup happen.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
            return;
        }
        initialize();
    }

    private void initialize() {
        // Services must exist before loadInitial reads the repository. Intent extras must be read
        // before the adapter and title use threshold and roleListType.
        createServices();
        readIntentExtras();
        initScreen();
        setupBackToHome();
    }

    private void createServices() {
        searchHistory = new RecentSearchRepository();
        roleRequester = new MonitorApiClient(this);
        roleRepository = new StatsRepository();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing resource during inflation or setup sends the user to openUserLand instead
            // of crashing.
            binding = RoleListBinding.inflate(getLayoutInflater());

            setContentView(binding.getRoot());
            bindViews();




            checkLoginAndStart();
        } catch (Resources.NotFoundException failure) {
            AppHelper.openUserLand(getApplication(), this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(in.galrelix.rapl.monitor.R.menu.sub_view_search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, and the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu. Each time, the SearchView is restyled and
        // its listeners and suggestions are set up anew.
        super.onPrepareOptionsMenu(menu);

        MenuItem searchMenuItem = menu.findItem(in.galrelix.rapl.monitor.R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(in.galrelix.rapl.monitor.R.string.search_by_role_name));
        searchView.setGravity(Gravity.START);

        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                showProgressAndKeepScreenOn(progressBar);
                showActionBarOptions();
                clearSearch();

                if (AppHelper.isNetworkAvailable(RoleListActivity.this)) {
                    fetchRoles(true, searchQuery);
                } else {
                    loadRoles(false);
                    hideProgressBar(progressBar);
                }

                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The up arrow is hidden while the search field is expanded and restored when it
                // collapses.
                hideActionBarOptions();
                return true;
            }
        });

        setupSearchView(searchView);
        return true;
    }

    @Override
    public void onResume() {
        // Returning to the screen shows the banner again and restarts its timer.
        restartBannerTimer();
        super.onResume();
    }
}
