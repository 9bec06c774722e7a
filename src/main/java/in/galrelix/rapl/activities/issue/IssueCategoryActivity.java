/*
 * Shows a pageable list of issue categories and lets the user search reportable issues, switching
 * one RecyclerView adapter between the two lists. After onCreate binds the views and confirms the
 * user is logged in, initialize sets up fonts, the list, the first category load and the search
 * bar with recent-search suggestions. Each request goes through IssueApi with an ApiResultCallback
 * whose parsed JSON is posted with runOnUiThread, stored in categoryCache and the pagination
 * fields, then shown. The isFaqMode flag records which list the adapter holds and steers both
 * clicks and scroll paging, while offline and failure paths redisplay the categories categoryCache
 * already holds.
 */
package in.galrelix.rapl.activities.issue;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CategoryAdapter;
import app.api.IssueApi;
import base.BaseActivity;
import app.binding.IssueCategoryBinding;
import app.callback.ApiResultCallback;
import app.model.Pagination;
import app.model.SearchEntry;
import app.model.translation.IssueCategory;
import app.model.translation.ReportableIssue;
import app.repository.RecentSearchRepository;
import app.util3.AppHelper;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import app.label.LabelFormatter;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ApiResponse;

import app.listeners.ItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IssueCategoryActivity extends BaseActivity {

    /**
     * View references copied out of the binding by bindViews; every other method reads these
     * fields, so bindViews must run before any of them.
     */
    TextView titleView;
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView subtitleView;
    TextView reportButton;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    CardView listCard;
    TextView headingView;
    TextView labelView;
    TextView countView;
    ViewGroup emptyView;
    NestedScrollView scrollView;
    ConstraintLayout backContainer;
    Button searchButton;
    SearchView searchView;
    ImageView clearButton;
    LinearLayout noResultsLayout;
    ConstraintLayout resultBar;
    TextView resultText;
    ImageView clearFilterButton;

    private IssueCategoryBinding binding;
    /**
     * Written only by onListScrolled: firstVisibleIndex holds the layout manager's child count and
     * lastVisibleIndex its first visible position, and their sum is compared with totalItemCount
     * to tell whether the last row is on screen.
     */
    private int totalItemCount;
    private int firstVisibleIndex;
    private int lastVisibleIndex;
    private CategoryAdapter adapter;
    /**
     * False after showCategories hands categories to the adapter, true after a search response
     * parses without error; it picks the click target in onCategoryClick and whether a bottom
     * scroll pages categories or search results.
     */
    private boolean isFaqMode;
    /**
     * Pagination from the last parsed categories response; null until the first one arrives, which
     * makes fetchCategories request page 1.
     */
    private Pagination categoryPagination;
    /**
     * Holds the parsed categories, issues and translations; showCategories reads its category
     * list, so offline and error paths redisplay whatever it holds.
     */
    private final LabelFormatter categoryCache = new LabelFormatter();
    private RecentSearchRepository historyStore;
    /**
     * Current search text, reused when scrolling loads more search pages; set to null by the clear
     * and close paths.
     */
    private String query;
    /**
     * Null means the next searchCategories call requests page 1; any edit to the query text and
     * the clear and close paths reset it.
     */
    private Pagination searchPagination;
    /**
     * The SearchView's inner text field, assigned in setupSearchBar; the suggestion, drop-down and
     * text-setting code all need it set first.
     */
    private SearchView.SearchAutoComplete searchText;

    /**
     * Swipe-to-refresh handler: online it calls fetchCategories(true), which always requests page
     * 1; offline it redisplays the cache, and updateListVisibility stops the refresh spinner
     * either way.
     */
    private void onRefreshRequested() {
        if (AppHelper.isNetworkAvailable(this)) {
            fetchCategories(true);
        } else {
            showCategories(false);
        }
    }

    private void onCategoryClick(View view) {
        if (!isFaqMode) {
            // The view's tag holds an IssueCategory only while isFaqMode is false; showCategories
            // clears the flag as it hands categories to the adapter, and a parsed search result
            // sets it, so the cast below follows what the adapter currently shows.
            Intent intent = new Intent(this, ReportableIssueListActivity.class);
            intent.putExtra("category_id", ((IssueCategory) view.getTag()).getCategoryId());
            startActivity(intent);
        } else {
            // A search result carries both its issue id and category id, and IssueFAQActivity
            // receives both as extras.
            ReportableIssue issue = ((ReportableIssue) view.getTag());

            EventLogger.create(this, EventLogger.EventName.FAQ_VOTE_DOWN_CLICKED)
                    .addParam("category_id", String.valueOf(issue.getCategoryId())).send();

            Intent intent = new Intent(this, IssueFAQActivity.class);
            intent.putExtra("issue_id", issue.getIssueId());
            intent.putExtra("category_id", issue.getCategoryId());
            startActivity(intent);
        }
    }

    private void onReportClick(View view) {
        // Logs the same event name as the search-result click, but without a category_id
        // parameter, then opens ConcernActivity with file upload allowed.
        EventLogger.create(this, EventLogger.EventName.FAQ_VOTE_DOWN_CLICKED).send();

        Intent intent = new Intent(this, ConcernActivity.class);
        intent.putExtra("allow_file_upload", true);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Stretches the suggestion drop-down across the whole screen width.
    private void adjustDropDownWidth(View anchor, View changedView, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] coords = new int[2];
        anchor.getLocationOnScreen(coords);
        // Example: an anchor at screen x 24 with a drop-down offset of 0 gives offset 24, so on a
        // 1080-pixel-wide display the drop-down width becomes 1080 + 48 = 1128.
        int offset = coords[0] + searchText.getDropDownHorizontalOffset();
        Rect displayRect = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(displayRect);
        searchText.setDropDownWidth(displayRect.width() + offset * 2);
    }

    /**
     * Closes the search UI and reloads categories with shouldMerge false, so fetchCategories asks
     * for the page after categoryPagination's current one while pages remain, and page 1
     * otherwise.
     */
    private void onClearFilterClick(View view) {
        resultBar.setVisibility(View.GONE);
        hideSearch();
        fetchCategories(false);
        refreshLayout.setEnabled(true);
    }

    /**
     * Runs a search for a tapped recent-search entry: it puts the entry in the field, stores it as
     * query, shows the result bar and requests results, then drops focus to close the keyboard.
     */
    private void onSuggestionClick(AdapterView parent, View view, int position, long id) {
        String suggestion = (String) parent.getItemAtPosition(position);
        searchText.setText(suggestion);
        String query = suggestion;
        this.query = query;
        showSearchResultBar(false, query);
        searchCategories(query, false);
        searchView.clearFocus();
    }

    /**
     * Clear-icon handler: restores the toolbar, forgets the query and search pagination so a later
     * search starts at page 1, reloads categories, hides the result bar and re-enables swipe
     * refresh.
     */
    private void onClearClick(View view) {
        hideSearch();
        query = null;
        fetchCategories(false);
        refreshLayout.setEnabled(true);
        searchPagination = null;
        showSearchResultBar(true, "");
    }

    /**
     * Performs the same reset as onClearClick; returning false leaves the SearchView's own close
     * handling in place.
     */
    private boolean onSearchClosed() {
        hideSearch();
        query = null;
        fetchCategories(false);
        refreshLayout.setEnabled(true);
        searchPagination = null;
        showSearchResultBar(true, "");
        return false;
    }

    private void onListScrolled(LinearLayoutManager layoutManager, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only react when scrolling down to the bottom of the content.
        if (scrollView.getChildAt(scrollView.getChildCount() - 1) == null ||
                scrollY < scrollView.getChildAt(scrollView.getChildCount() - 1)
                        .getMeasuredHeight() - scrollView.getMeasuredHeight()
                || scrollY <= oldScrollY) return;

        // Example: 10 rows laid out starting at position 15 of 25 items gives 10 + 15 = 25, which
        // reaches the total and triggers the next load.
        firstVisibleIndex = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        lastVisibleIndex = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleIndex + lastVisibleIndex >= totalItemCount) {
            // Category mode loads another page only when online and the pagination reports a next
            // page; otherwise it just redisplays the cache, which also hides the progress bar.
            if (!isFaqMode) {
                if (AppHelper.isNetworkAvailable(this)) {
                    if (categoryPagination != null && categoryPagination.getNextPage() != null) {
                        showProgressAndKeepScreenOn(progressBar);
                        fetchCategories(false);
                    } else {
                        showCategories(false);
                    }
                } else {
                    showCategories(false);
                }
            } else {
                // Search mode pages with shouldMerge true; searchCategories itself returns without
                // a request once no pages remain, and nothing happens offline.
                if (AppHelper.isNetworkAvailable(this)) {
                    showProgressAndKeepScreenOn(progressBar);
                    searchCategories(query, true);
                }
            }
        }
    }

    /**
     * Fills the search field's drop-down with the query text of every recent search stored under
     * the "reportable_issue" type, in the order the repository returns them; an empty history
     * gives an empty drop-down.
     */
    private void populateSuggestions() {
        List<SearchEntry> entries =
                historyStore.getRecentSearches("reportable_issue");

        int count = entries.size();
        String[] values = new String[count];
        for (int i = 0; i < count; i++) values[i] = entries.get(i).getQuery();
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, values);

        searchText.setAdapter(adapter);
    }

    /**
     * Must run after bindViews and after historyStore is created: it assigns searchText, which
     * setupSearchView, attachDropDownLayoutListener and populateSuggestions all use, so they are
     * called only after that assignment.
     */
    private void setupSearchBar() {

        searchButton.setOnClickListener(this::openSearch);
        searchText = searchView
                .findViewById(R.id.search_src_text);
        searchText.setBackgroundColor(
                ContextCompat.getColor(this, R.color.white)
        );

        searchText.setTypeface(FontManager.getFont("worksansRegular"));
        searchText.setTextColor(ContextCompat.getColor(this, R.color.blueWhale));
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.blueWhale));
        if (AppHelper.isRtl())
            searchText.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
        // Removes the SearchView's width cap so the expanded field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.search));

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.ic_close);
        setupSearchView();
        attachDropDownLayoutListener(searchView);
        populateSuggestions();
    }


    private void setupSearchView() {

        searchText.setOnItemClickListener((parent, view, position, id) -> {
            onSuggestionClick(parent, view, position, id);
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Online, a submit stores the query and requests results from the page
                // searchPagination points to, which is page 1 after any edit, saves the text to
                // history only when it is new and refreshes the suggestions; offline only the
                // empty view is shown.
                if (AppHelper.isNetworkAvailable(IssueCategoryActivity.this)) {
                    query = text;
                    searchCategories(text, false);
                    if (historyStore.isNewSearch(text, "reportable_issue")) {
                        saveSearchHistory(text);
                        populateSuggestions();
                    }
                    showSearchResultBar(false, text);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                searchView.clearFocus();
                // The field is made unfocusable after a submit; openSearch sets it focusable again
                // the next time search opens.
                searchView.setFocusable(false);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Any edit drops the old search paging, so the next submit starts again at page 1.
                searchPagination = null;
                return false;
            }
        });

        clearButton.setOnClickListener(this::onClearClick);
        searchView.setOnCloseListener(this::onSearchClosed);
    }

    /**
     * Swaps the toolbar title, back arrow and search button for the expanded SearchView and clear
     * icon with an empty focused query, and turns off swipe refresh until one of the clear paths
     * re-enables it.
     */
    private void openSearch(View v) {
        titleView.setVisibility(View.GONE);
        backContainer.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(true);

        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setQuery("", false);
        searchView.requestFocusFromTouch();
        refreshLayout.setEnabled(false);
    }


    private void setupScrollListener(LinearLayoutManager layoutManager) {
        // Paging is driven from the outer NestedScrollView because the RecyclerView's own nested
        // scrolling is turned off in setupRecyclerView.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onListScrolled(layoutManager, scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void saveSearchHistory(String query) {
        // Empty or null text is never stored; a new entry is saved under the same
        // "reportable_issue" type that populateSuggestions and isNewSearch use.
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> recentQueries = new ArrayList<>();
            recentQueries.add(new SearchEntry(
                    null, query, "reportable_issue"));
            historyStore.saveRecentSearches(recentQueries, false);
        }
    }

    /**
     * The flag only adds a server-error toast, and only in the two online states of
     * updateListVisibility.
     */
    private void showCategories(boolean shouldFetchErrorMessage) {
        List<IssueCategory> categories = categoryCache.getCategories();
        updateListVisibility(categories, shouldFetchErrorMessage);
    }

    private void updateListVisibility(List<IssueCategory> categories, boolean fetchCategoryError) {

        // 1: data and online, 2: data and offline, 3: no data and online, 4: no data and offline
        int state;
        // Example: an empty cached list while online gives state 3, which hides the rows but keeps
        // the card and shows the issue_not_available toast, whereas offline with no data shows
        // only the empty view.
        if (!categories.isEmpty()) {

            if (AppHelper.isNetworkAvailable(this)) {
                state = 1;
            } else {
                state = 2;
            }
        } else {
            if (AppHelper.isNetworkAvailable(this)) {
                state = 3;
            } else {
                state = 4;
            }
        }

        switch (state) {
            case 1:
                if (fetchCategoryError)
                    AppHelper.showToast(this, getString(R.string.server_error));
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                listCard.setVisibility(View.VISIBLE);
                break;

            case 2:
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                listCard.setVisibility(View.VISIBLE);
                break;

            case 3:
                if (fetchCategoryError)
                    AppHelper.showToast(this, getString(R.string.server_error));
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listCard.setVisibility(View.VISIBLE);
                AppHelper.showToast(this, getString(R.string.issue_not_available));
                break;

            case 4:
                recyclerView.setVisibility(View.GONE);
                listCard.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }

        // Whatever the state, the adapter switches back to categories and isFaqMode goes false, so
        // clicks cast tags to IssueCategory and scrolling pages categories again.
        isFaqMode = false;
        adapter.setCategories(categories);
        hideProgressAndStopRefreshing(progressBar, refreshLayout);
    }

    /**
     * Besides these fields, parseSearchResults reaches binding.noSearch.noResultsSubtitle
     * directly, so binding must stay assigned for the activity's life.
     */
    private void bindViews() {
        titleView = binding.toolbarTitle;
        toolbar = binding.toolbar;
        recyclerView = binding.categoryList;
        subtitleView = binding.issueNotListedText;
        reportButton = binding.writeToUsBtn;
        progressBar = binding.loader;
        refreshLayout = binding.categoryRefresh;
        listCard = binding.otherIssueLayout;
        headingView = binding.noInternet.oops;
        labelView = binding.noInternet.noInternetText;
        countView = binding.noInternet.noInternetConnectivityText;
        emptyView = binding.noInternet.noInternetLayout;
        scrollView = binding.scrollView;
        backContainer = binding.backArrow.rootLayout;
        searchButton = binding.searchButton;
        searchView = binding.issueSearchView;
        clearButton = binding.issueCloseSearch;
        noResultsLayout = binding.noSearch.container;
        resultBar = binding.issueSearchClear;
        resultText = binding.issueSearchText;
        clearFilterButton = binding.issueSearchViewCloseIcon;
    }

    private void fetchCategories(final boolean shouldMerge) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String response) {
                // On failure an error toast is raised through ErrorHandler, then the cached
                // categories are redisplayed with the server-error flag, which also stops the
                // progress bar and refresh spinner.
                runOnUiThread(() -> reportError(code, response));
            }

            private void reportError(Integer code, String response) {
                ErrorHandler.handleError(new ToastEvent(IssueCategoryActivity.this, code, null, true
                        , response, null));
                showCategories(true);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    onCategoriesResponse(json, shouldMerge);
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                    runOnUiThread(() -> showCategories(true));
                }
            }
        };

        // A refresh starts again from the first page.
        final int nextPage = (categoryPagination != null && !shouldMerge &&
                categoryPagination.getRemaining() > 0)
                ? categoryPagination.getCurrentPage() + 1
                : 1;
        // Example: with categoryPagination at page 2 and 3 remaining, fetchCategories(false)
        // requests page 3, while fetchCategories(true) or a null or exhausted pagination requests
        // page 1.
        new IssueApi(this).getIssueCategories(nextPage, callback);
    }

    private void searchCategories(String query, boolean shouldMerge) {
        // The progress bar is shown before paging is checked, so the early return below and every
        // failure path must hide it again.
        showProgressAndKeepScreenOn(progressBar);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String response) {
                runOnUiThread(() -> reportError(code, response));
            }

            private void reportError(Integer code, String response) {
                ErrorHandler.handleError(new ToastEvent(IssueCategoryActivity.this, code, null, true
                        , response, null));
                hideProgressBar(progressBar);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    onSearchResponse(json, query, shouldMerge);
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                    runOnUiThread(() -> hideProgressBar(progressBar));
                }
            }
        };
        // Example: searchPagination at page 1 with 4 remaining requests page 2; with none
        // remaining no request is made; a null searchPagination requests page 1.
        final int nextPage;
        if (searchPagination != null) {
            if (searchPagination.getRemaining() > 0)
                nextPage = searchPagination.getCurrentPage() + 1;
            else {
                hideProgressBar(progressBar);
                return;
            }
        } else {
            nextPage = 1;
        }

        new IssueApi(this).searchIssues(query, nextPage, callback);
    }

    private void onSearchResponse(final JSONObject response, String q, boolean shouldMerge) {
        // Parsing updates views, so it is posted to the UI thread instead of running in the
        // callback.
        runOnUiThread(() -> parseSearchResults(response, q, shouldMerge));
    }

    private void onCategoriesResponse(final JSONObject response, boolean shouldMerge) {
        runOnUiThread(() -> parseCategories(response, shouldMerge));
    }

    /**
     * Despite its name this checks login: a logged-in user gets the screen set up, anyone else
     * sees the hacker_message toast as the activity finishes.
     */
    private void verifyConnection() {
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showToast(this, getString(R.string.hacker_message));
        } else {
            initialize();
        }
    }

    /**
     * Order matters: historyStore must exist before setupSearchBar reads history, and
     * setupRecyclerView must create the adapter before loadInitialData can reach
     * adapter.setCategories through showCategories.
     */
    private void initialize() {
        this.historyStore = new RecentSearchRepository();
        applyTypefaces();
        setupRecyclerView();
        loadInitialData();
        setupSearchBar();
    }

    /**
     * Builds a ReportableIssue from each item of "list", gathers every issue's translations and
     * stores each issue in categoryCache under its category id as a one-item list, then saves the
     * new search pagination.
     */
    private void parseSearchResults(JSONObject response, String q, boolean shouldMerge) {
        List<ReportableIssue> issues = new ArrayList<>();
        List translations = new ArrayList<>();

        try {
            JSONArray list = response.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                ReportableIssue issue = ReportableIssue.fromJson(list.getJSONObject(i));
                issues.add(issue);
                translations.addAll(issue.getTranslations());
                categoryCache.setIssues(issue.getCategoryId(), Collections.singletonList(issue), false);
            }
            categoryCache.setIssueTranslations(translations);

            searchPagination = Pagination.fromJson(response.getJSONObject("pagination"));

            // Results go to the adapter with the query and merge flag; an empty first page shows
            // the no-results layout with the query in its message, and an empty later page leaves
            // the screen unchanged.
            if (issues.size() > 0) {
                noResultsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                listCard.setVisibility(View.VISIBLE);
                adapter.setSearchResults(issues, q, shouldMerge);
            } else if (!shouldMerge) {
                noResultsLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                listCard.setVisibility(View.GONE);
                String message = String.format(getString(R.string.no_lib_search), q);
                binding.noSearch.noResultsSubtitle.setText(message);
            }

            // Reached only when parsing succeeded, even with zero results; a parse error leaves
            // the flag as it was and shows the error's message, and the progress bar is hidden in
            // every case.
            isFaqMode = true;
        } catch (ModelCastException | JSONException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            AppHelper.showToast(this, ex.getMessage());
        }

        hideProgressBar(progressBar);
    }

    /**
     * Builds an IssueCategory from each item of "list", saves the pagination and hands the page to
     * categoryCache with the merge flag before showCategories reads the cache back to display it;
     * a parse error ends the activity.
     */
    private void parseCategories(JSONObject response, boolean shouldMerge) {
        List<IssueCategory> categories = new ArrayList<>();
        List translations = new ArrayList<>();

        try {
            JSONArray list = response.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                IssueCategory category = IssueCategory.fromJson(list.getJSONObject(i));
                categories.add(category);
                translations.addAll(category.getTranslations());
            }

            categoryPagination = Pagination.fromJson(response.getJSONObject("pagination"));

            categoryCache.setCategories(categories, shouldMerge);
            categoryCache.setCategoryTranslations(translations);
            showCategories(false);

        } catch (ModelCastException | JSONException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            AppHelper.showToast(this, ex.getMessage());
            finish();
        }
    }


    /**
     * Shows the progress bar, then requests page 1 when online or shows the cached categories when
     * offline; both paths end by hiding it.
     */
    private void loadInitialData() {
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchCategories(true);
        } else {

            showCategories(false);
        }
    }

    /**
     * Gives the drop-down a white background and, when the anchor view exists, recomputes the
     * drop-down width on every anchor layout change; without an anchor the default width stays.
     */
    private void attachDropDownLayoutListener(SearchView searchView) {
        searchText.setDropDownBackgroundResource(R.color.white);
        View dropDownAnchor = searchView.findViewById(searchText.getDropDownAnchor());
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener(
                    (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustDropDownWidth(
                            dropDownAnchor, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            );
        }
    }

    private void setupRecyclerView() {
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, layoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);

        ItemClickListener listener = this::onCategoryClick;
        // The adapter starts with two empty lists and the current isFaqMode, which is still false
        // here, so it first holds categories.
        adapter = new CategoryAdapter(this, new ArrayList<>(), new ArrayList<>(), listener, isFaqMode);
        recyclerView.setAdapter(adapter);

        setupScrollListener(layoutManager);
        setupRefreshListener();

        reportButton.setOnClickListener(this::onReportClick);
        // With the RecyclerView's nested scrolling off, the outer NestedScrollView does the
        // scrolling and its listener receives the events used for paging.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        backContainer.setOnClickListener(this::onBackClick);
    }

    /**
     * Reverses openSearch and hides the no-results layout; swipe refresh is left alone, so each
     * caller re-enables it itself.
     */
    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);

        searchButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        backContainer.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
    }

    private void applyTypefaces() {
        Typeface boldTypeface = FontManager.getFont("worksansSemiBold");
        Typeface regularTypeface = FontManager.getFont("worksansRegular");

        titleView.setTypeface(boldTypeface);
        reportButton.setTypeface(boldTypeface);
        subtitleView.setTypeface(boldTypeface);
        countView.setTypeface(regularTypeface);
        labelView.setTypeface(boldTypeface);
        headingView.setTypeface(boldTypeface);
    }

    private void showSearchResultBar(boolean shouldHide, String result) {
        // The query is HTML-escaped before being wrapped in a font tag with the navyBlue color's
        // decimal value, so text such as a&b shows as typed instead of being read as markup; the
        // clear listener is reattached each time the bar appears.
        if (shouldHide) {
            resultBar.setVisibility(View.GONE);
        } else {
            resultBar.setVisibility(View.VISIBLE);
            String color = String.valueOf(
                    ContextCompat.getColor(this, R.color.navyBlue)
            );

            String spannable = "<font color=\"" + color + "\">"
                    + TextUtils.htmlEncode(String.valueOf(result)) + "</font>";
            String message = String.format(getString(R.string.lib_search_res), spannable);

            resultText.setText(Html.fromHtml(message));

            clearFilterButton.setOnClickListener(this::onClearFilterClick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are inflated and bound before verifyConnection, because the setup it may start
        // reads those view fields.
        super.onCreate(savedInstanceState);
        binding = IssueCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        verifyConnection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes the activity; the call still falls through to the
        // superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
