/*
 * Shows a horizontal strip of leaderboard masters and, below it, the leaderboards of the selected
 * master, always rendering from LeaderboardRepository rather than straight from network responses.
 * Pages are requested through LeaderboardApi, parsed on the UI thread, written to the repository
 * and then read back, so the lists show every cached page. Two Pagination objects track master
 * pages and leaderboard pages. A non-zero masterId or lbId from the arguments pins the view to one
 * master or one leaderboard and skips the matching network fetch. Master selection,
 * swipe-to-refresh and scroll-triggered loads all go through the same fetch-or-cache paths, and
 * resolveState picks among the content, error, no-connection and vacation views.
 */
package app.badges;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters2.TeamLeaderboardAdapter;
import app.adapters2.TeamSelectorAdapter;
import app.api.LeaderboardApi;
import app.binding.TeamLeaderboardBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.leaderboard.model.LeaderboardMaster;
import app.model.Pagination;
import app.model.SessionManager2;
import app.model.User;
import app.repository.LeaderboardRepository;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.exceptions.ModelCastException;
import leaderboard.Leaderboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import app.listeners.OnItemSelectedListener;
import app.listeners.RefreshListener;

/**
 * Must be attached to a UserLandActivity, since onAttach casts the context to it, and the activity
 * must be logged in for any list or adapter to be created.
 */
public class UserLandFragment extends Fragment implements RefreshListener {

    /**
     * Number of cached leaderboards read per master; it starts at 15 and, once a page is parsed,
     * becomes perPage times currentPage so that every fetched page stays visible.
     */
    private int pageSize = 15;
    private UserLandActivity activity;
    private User userSession;
    LinearLayout vacationLayout;
    LinearLayout contentLayout;
    NestedScrollView scrollContainer;
    ConstraintLayout errorContainer;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    RecyclerView verticalList;
    RecyclerView horizontalList;
    private TeamSelectorAdapter horizontalAdapter;
    private TeamLeaderboardAdapter verticalAdapter;
    private View rootView;
    private EndlessScrollListener endlessScrollListener;
    private TeamLeaderboardBinding binding;
    /**
     * Id of the master whose leaderboards are requested; it stays null until a master is selected
     * or masterId is positive.
     */
    private Long selectedId = null;
    /**
     * Master last loaded into the vertical list; onMasterChanged compares against it to skip
     * repeat selections, and reloadData resets it to null so the next selection always loads.
     */
    private Long lastShownId = null;
    private LeaderboardApi timelineApi;
    private LeaderboardRepository feedStore;
    RelativeLayout footerLayout;
    /**
     * Paging state of the last parsed master page; null until the first page arrives, which makes
     * fetchMasterPage start at page 1.
     */
    private Pagination masterPagination;
    /**
     * Paging state of the last parsed leaderboard page, shared by all masters and replaced on each
     * parse.
     */
    private Pagination lbPagination;
    /**
     * Zero means all masters are listed and paged from the server; a positive value shows only
     * that cached master.
     */
    private Long masterId = null;
    /**
     * Zero means leaderboards are fetched page by page; any other value shows that single
     * leaderboard from the cache and suppresses leaderboard requests.
     */
    private Long lbId = null;
    private boolean isViaNotification = false;
    TextView headingText;
    TextView statusText;
    TextView oopsText;
    TextView noInternetText;
    TextView labelText;
    TextView detailText;
    ImageView statusImage;
    private SessionManager2 appComponent;


    /**
     * Parses a page of leaderboard masters and stores it in the cache
     */
    private void parseMasterPage(JSONObject json, boolean reset) {
        // Every entry is parsed before anything is saved, so one bad entry leaves the cache
        // untouched and only the toast is shown.
        try {
            JSONArray jsonArray = json.getJSONArray("list");
            List<LeaderboardMaster> masters = new ArrayList<>();
            List translations = new ArrayList<>();
            List selfEntries = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LeaderboardMaster master = LeaderboardMaster.fromJson(jsonArray.getJSONObject(i));
                masters.add(master);
                translations.addAll(master.getTranslations());
                selfEntries.addAll(master.getSelfEntries());
            }
            // The stored masters, translations and teams are replaced only on a reset (page 1)
            // while all masters are listed; later pages and single-master mode append instead.
            boolean removeCache = reset && masterId == 0L;
            feedStore.saveGroupMasterLbs(masters, removeCache);
            feedStore.saveGroupMasterLbTranslations(translations, removeCache);
            feedStore.saveGroupMasterLbTeams(selfEntries, removeCache);
            // The adapter selection is cleared because the items it pointed at were just removed
            // from the cache.
            if (removeCache) horizontalAdapter.clearSelection();
            masterPagination = Pagination.fromJson(json.getJSONObject("pagination"));
            // The list is rebuilt from the cache rather than from this page, so page 3 is shown
            // together with pages 1 and 2 already stored.
            loadMastersFromCache(false);
            activity.hideProgressBar(progressBar);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            Objects.requireNonNull(e.getMessage());
            AppHelper.showLongToast(activity, e.getMessage());
        }

    }

    /**
     * Runs on swipe-to-refresh. It clears the selection and scroll state, then reloads masters and
     * the leaderboards of the current selection.
     */
    private void reloadData() {
        horizontalAdapter.clearSelection();
        endlessScrollListener.resetState();
        // Clearing lastShownId makes the next tap on the same master reload it instead of
        // returning early in onMasterChanged.
        lastShownId = null;
        horizontalList.smoothScrollToPosition(0);
        verticalList.smoothScrollToPosition(0);
        // With a pinned master there is nothing to page, so the pinned id becomes the selection.
        // Otherwise selectedId keeps the earlier choice while masters reload.
        if (masterId == 0L) loadMastersData();
        else selectedId = masterId;
        if (selectedId != null) refreshLbData();
    }

    /**
     * Both ids are unboxed by putLong, so callers must pass non-null values. Passing 0 for either
     * means it is not pinned.
     */
    public static UserLandFragment newInstance(Long masterId, Long lbId, boolean isViaNotification) {
        Bundle args = new Bundle();
        args.putLong("MASTER_ID", masterId);
        args.putLong("LB_ID", lbId);
        args.putBoolean("IS_VIA_NOTIFICATION", isViaNotification);
        UserLandFragment fragment = new UserLandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows "No Internet"
     */
    private void showNoConnection() {
        // The error container, not the scroll container, takes the screen; updateEmptyState then
        // decides whether the footer or the vacation layout is shown as well.
        statusText.setText(activity.getString(R.string.no_active_connection));
        noInternetText.setText(activity.getString(R.string.no_internet_connection));
        oopsText.setText(activity.getString(R.string.oops));
        errorContainer.setVisibility(View.VISIBLE);
        scrollContainer.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        vacationLayout.setVisibility(View.GONE);
        updateEmptyState();
    }

    /**
     * Shows "Server Error / Vacation"
     */
    private void showServerError(boolean hasCache) {
        // The flag is true only on error paths. There it shows the server-error text. Otherwise
        // the empty case falls back to the vacation layout or contentLayout.
        if (hasCache) {
            statusText.setText(activity.getString(R.string.server_error));
            noInternetText.setText(activity.getString(R.string.error_occurred));
            oopsText.setText(activity.getString(R.string.oops));
            errorContainer.setVisibility(View.VISIBLE);
        } else if (userSession.getStatus().equals("VACATION")) {
            errorContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            vacationLayout.setVisibility(View.VISIBLE);
        } else {
            errorContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            vacationLayout.setVisibility(View.GONE);
        }
        // The list container is hidden in every branch, because no items exist in this state.
        scrollContainer.setVisibility(View.GONE);
        updateEmptyState();
    }

    /**
     * Shows the leaderboard lists, handles vacation
     */
    private void showContent() {
        // Vacation status hides the lists and footer even when items are cached.
        if (userSession.getStatus().equals("VACATION")) {
            contentLayout.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            scrollContainer.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            vacationLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            scrollContainer.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            vacationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows error toast if requested + leaderboard lists
     */
    private void showErrorAndContent(boolean hasCache) {
        // The toast appears only when the caller came from a failed request. The cached lists are
        // shown either way.
        if (hasCache) AppHelper.showLongToast(activity, activity.getString(R.string.server_error));
        showContent();
    }

    /**
     * overriding onAttach to initiate context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the host activity for view, string and threading calls. Any other host fails this
        // cast.
        activity = (UserLandActivity) context;
    }

    /**
     * Reads the fragment arguments
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, masterId and lbId stay null, so newInstance is the expected way to
        // create this fragment.
        if (getArguments() != null) {
            masterId = getArguments().getLong("MASTER_ID");
            lbId = getArguments().getLong("LB_ID");
            isViaNotification = getArguments().getBoolean("IS_VIA_NOTIFICATION");
        }
    }

    /**
     * Loads data on init
     */
    private void initialize() {
        // Order matters: services and fonts need the bound views, and the adapters must exist
        // before any cache load calls setItems or updateData.
        initServices();
        applyTypefaces();
        setupAdapters();
        styleRefresh();
        if (userSession.getStatus().equals("VACATION")) {
            contentLayout.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            scrollContainer.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            vacationLayout.setVisibility(View.VISIBLE);
        } else if (isViaNotification) {
            AppHelper.isConnected(activity);
            loadMastersFromCache(false);
        } else showFallback();
    }

    /**
     * Hides the error view and colors the refresh indicator
     */
    private void styleRefresh() {
        errorContainer.setVisibility(View.GONE);
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
    }

    /**
     * Prepares the horizontal RecyclerView and its endless scroll listener
     */
    private void setupHorizontalList() {
        // The horizontal layout manager is shared with the endless scroll listener, which uses it
        // to detect when the end of the strip is reached.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(horizontalLayoutManager);
        DividerItemDecoration horizontalDivider = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        Drawable horizontalDividerDrawable = ContextCompat.getDrawable(activity, R.drawable.lb_divider);
        // Throws at once if the divider drawable cannot be resolved, rather than adding a
        // decoration with no drawable.
        Objects.requireNonNull(horizontalDividerDrawable);
        horizontalDivider.setDrawable(horizontalDividerDrawable);
        horizontalList.addItemDecoration(horizontalDivider);
        horizontalList.setAdapter(horizontalAdapter);
        endlessScrollListener = new EndlessScrollListener(horizontalLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // A next master page is requested only when online and the last parsed page
                // reports one. In every other case the cached masters are shown again.
                if (AppHelper.isConnected(activity)) {
                    if (masterPagination != null && masterPagination.getNextPage() != null) fetchMasterPage(false);
                    else loadMastersFromCache(false);
                } else loadMastersFromCache(false);
            }
        };
        horizontalList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Reloads everything on swipe to refresh
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(() -> reloadData());
    }

    /**
     * Prepares the vertical RecyclerView and its adapter
     */
    private void setupVerticalList() {
        // The adapter gets this fragment as its RefreshListener, and starts empty with the current
        // selectedId.
        verticalAdapter = new TeamLeaderboardAdapter(activity, new ArrayList<>(), selectedId, this);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(activity);
        verticalList.setLayoutManager(verticalLayoutManager);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        verticalList.setNestedScrollingEnabled(false);
        verticalList.setAdapter(verticalAdapter);
    }

    /**
     * Loads leaderboards of a master from the cache
     */
    private void loadItems(Long lbId, boolean hasNoCache, boolean pagination) {
        // The lbId parameter is the master id being shown, while this.lbId is the pinned
        // leaderboard from the arguments.
        List<Leaderboard> tempItems;
        if (this.lbId.equals(0L)) {
            // Example: perPage 10 and currentPage 3 give a pageSize of 30, so all three fetched
            // pages are read back from the cache.
            if (lbPagination != null) pageSize = lbPagination.getPerPage() * lbPagination.getCurrentPage();
            tempItems = feedStore.getLeaderboardsByMaster(lbId, true, pageSize);
        } else tempItems = feedStore.getLeaderboards(lbId, this.lbId, true);
        showList(tempItems, hasNoCache, lbId, pagination);
    }

    /**
     * Chooses UI state
     */
    private void showList(List<Leaderboard> items, boolean hasNoCache, Long lbId, boolean pagination) {
        // Online and offline each give two states, depending on whether the cache returned any
        // items; the hasNoCache flag only changes what states 1 and 3 show.
        int state = resolveState(!items.isEmpty(), AppHelper.isConnected(activity));
        switch (state) {
            case 1: showErrorAndContent(hasNoCache); break;
            case 2: showContent(); break;
            case 3: showServerError(hasNoCache); break;
            case 4: showNoConnection(); break;
        }
        // The adapter is updated after the layout state is chosen, including when it gets an empty
        // list.
        verticalAdapter.updateData(items, lbId, pagination);
        activity.hideProgressBar(progressBar);
    }

    /**
     * Chooses UI state
     */
    private void showMasters(boolean hasCache, List<LeaderboardMaster> items) {
        int state = resolveState(!items.isEmpty(), AppHelper.isConnected(activity));
        switch (state) {
            case 1: showErrorAndContent(hasCache); break;
            case 2: showContent(); break;
            case 3: showServerError(hasCache); break;
            case 4: showNoConnection(); break;
        }
        // Refreshes the activity menu and stops the swipe indicator, since every master load,
        // cached or fetched, ends here.
        activity.invalidateOptionsMenu();
        refreshLayout.setRefreshing(false);
        horizontalAdapter.setItems(items);
    }

    /**
     * Loads masters from the cache
     */
    private void loadMastersFromCache(boolean hasNoCache) {
        List<LeaderboardMaster> tempItems = new ArrayList<>();
        // A pinned master loads as a one-element list. Otherwise every stored master is read.
        if (masterId > 0L) tempItems.add(feedStore.getGroupMasterLb(masterId));
        else tempItems = feedStore.getGroupMasterLbs();
        showMasters(hasNoCache, tempItems);
    }

    /**
     * Calls API to fetch leaderboards with pagination
     */
    private void fetchLbPage(boolean isRefresh, Long lbId) {
        // Callbacks may arrive off the UI thread, so every path that touches views is posted
        // through runOnUiThread.
        ApiResultCallback callback = new ApiResultCallback() {
            /**
             * Showing the error and loading cached data if present
             */
            private void showError(Integer errorCode, String message, Long lbId) {
                ErrorHandler.handleError(new ToastEvent(activity, errorCode, null, true, message, null));
                // Falls back to whatever leaderboards are cached for this master, with hasNoCache
                // true so the error state is shown.
                loadItems(lbId, true, false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                activity.runOnUiThread(() -> showError(errorCode, message, lbId));
            }

            /**
             * Parses JSON response and hands it to the UI thread
             */
            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    // postLbPage moves parsing and the cache write onto the UI thread.
                    postLbPage(lbId, json, isRefresh);
                } catch (IOException | JSONException e) {
                    // On a parse failure the error is logged, and the cached data is shown with
                    // the refresh indicator stopped on the UI thread.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    activity.runOnUiThread(() -> {
                        loadItems(lbId, true, false);
                        refreshLayout.setRefreshing(false);
                    });
                }
            }
        };
        // A pinned leaderboard is never requested, and the callback built above then goes unused.
        if (this.lbId.equals(0L)) {
            int nextPage = 1;
            // A refresh or the first request always asks for page 1. Otherwise the next page is
            // asked for: currentPage 2 requests page 3. A zero total count sends no request.
            if (lbPagination != null && !isRefresh) {
                if (lbPagination.getTotalCount() <= 0) return;
                nextPage = lbPagination.getCurrentPage() + 1;
            }
            timelineApi.loadTeamLeaderboard(lbId, nextPage, callback);
        }
    }

    /**
     * Calls API to fetch masters with pagination
     */
    private void fetchMasterPage(boolean isRefresh) {
        ApiResultCallback callback = new ApiResultCallback() {
            /**
             * Showing the error and loading cached data if present
             */
            private void showError(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(activity, errorCode, null, true, message, null));
                // The error flag is true here, so loadMastersFromCache can show server-error or
                // toast states.
                loadMastersFromCache(true);
                activity.hideProgressBar(progressBar);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                activity.runOnUiThread(() -> showError(errorCode, message));
            }

            /**
             * Parses JSON response and hands it to the UI thread
             */
            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    // Parsing and saving happen on the UI thread through postMasterPage.
                    postMasterPage(json, isRefresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    activity.runOnUiThread(() -> {
                        // A parse failure shows the cached masters, with the error flag set.
                        loadMastersFromCache(true);
                        activity.hideProgressBar(progressBar);
                    });
                }
            }
        };
        // Masters are requested only when none is pinned. The page rule matches fetchLbPage: page
        // 1 on refresh, else currentPage plus 1, and nothing when the total count is zero.
        if (masterId == 0L) {
            int nextPage = 1;
            if (masterPagination != null && !isRefresh) {
                if (masterPagination.getTotalCount() <= 0) return;
                nextPage = masterPagination.getCurrentPage() + 1;
            }
            timelineApi.loadTeamLeaderboardUsers(nextPage, callback);
        }
    }

    /**
     * Handles logic when a master tab is selected.
     */
    private void onMasterChanged() {
        // If selection is the same as shown, do nothing.
        if (selectedId.equals(lastShownId)) return;
        // Start loading for the new selection.
        if (AppHelper.isConnected(activity)) {
            // The vertical list is emptied first, so the previous master's leaderboards are not
            // shown while the new ones load.
            activity.showProgressAndKeepScreenOn(progressBar);
            verticalAdapter.resetExpanded();
            verticalAdapter.updateData(new ArrayList<>(), selectedId, true);
            // Fetch the LB page when no single leaderboard is set, else reload from the cache
            if (lbId.equals(0L)) fetchLbPage(true, selectedId);
            else activity.runOnUiThread(this::scheduleReload);
        } else {
            // When offline, clear UI and reload from any available cache.
            verticalAdapter.resetExpanded();
            // Offline follows the same clearing steps, then reads the cache after the same delay.
            verticalAdapter.updateData(new ArrayList<>(), selectedId, true);
            activity.runOnUiThread(this::scheduleReloadCurrent);
        }
        // Record the newly shown master as the last shown master.
        lastShownId = selectedId;
    }



    /**
     * Parses the leaderboard page on the UI thread
     */
    private void postLbPage(Long lbId, JSONObject jsonObject, boolean isRefresh) {
        // Parsing updates views and adapters, so it is posted to the UI thread instead of running
        // on the callback thread.
        activity.runOnUiThread(() -> parseLbPage(jsonObject, lbId, isRefresh));
    }

    /**
     * Parses the master page on the UI thread
     */
    private void postMasterPage(JSONObject jsonObject, boolean isRefresh) {
        activity.runOnUiThread(() -> parseMasterPage(jsonObject, isRefresh));
    }

    /**
     * Loads the next leaderboard page when online, else shows the cache
     */
    @Override
    public void onRefresh() {
        // Loads the next leaderboard page for the selected master only when online and the last
        // page reports a next one. Otherwise the cache is shown again, without the error flag.
        if (AppHelper.isConnected(activity)) {
            if (lbPagination != null && lbPagination.getNextPage() != null) fetchLbPage(false, selectedId);
            else loadItems(selectedId, false, false);
        } else loadItems(selectedId, false, false);
    }

    /**
     * When the user is not logged in, only a toast is shown; the views stay bound but no adapter,
     * listener or service is created.
     */
    private void initIfAllowed() {
        if (!activity.isUserLoggedIn()) {
            AppHelper.showLongToast(activity, activity.getString(R.string.hacker_message));
        } else initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The session and profile are re-read on every view creation, even when the cached view is
        // reused.
        appComponent = ((BaseApplication)activity.getApplicationContext()).getUserSession();
        userSession = appComponent.getUserProfile();
        // The view is inflated and set up only once
        if (binding == null) {
            binding = TeamLeaderboardBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            bindViews();
            initIfAllowed();
        }
        return rootView;
    }

    /**
     * Maps binding fields to the view fields used elsewhere. It must run before applyTypefaces,
     * the adapters and any visibility change.
     */
    private void bindViews() {
        verticalList = binding.teamLeaderboardContentLytContainer.leaderboardNodeListing;
        headingText = binding.lbInactiveMessage;
        contentLayout = binding.noTeamLbLayout;
        oopsText = binding.teamNoInternetConnectionContainer.oops;
        scrollContainer = binding.teamLeaderboardContentLytContainer.scrollView;
        noInternetText = binding.teamNoInternetConnectionContainer.noInternetText;
        vacationLayout = binding.teamLbPauseLearningLayout;
        labelText = binding.teamPauseLearning;
        detailText = binding.teamPauseLearningTv;
        statusText = binding.teamNoInternetConnectionContainer.noInternetConnectivityText;
        statusImage = binding.teamNoInternetConnectionContainer.noInternetImage;
        errorContainer = binding.teamNoInternetConnectionContainer.noInternetLayout;
        refreshLayout = binding.teamLbRefresher;
        horizontalList = binding.teamLeaderboardContentLytContainer.lbRecycler.leaderboardListing;
        footerLayout = binding.teamLeaderboardContentLytContainer.lbRecycler.leaderboardListingLayout;
        progressBar = binding.teamLbLoader;
    }

    private void updateEmptyState() {
        // If any master is cached, only the footer is shown. Otherwise vacation status shows the
        // vacation layout and hides the error container and footer.
        if (hasCachedData()) {
            footerLayout.setVisibility(View.VISIBLE);
        } else if (userSession.getStatus().equals("VACATION")) {
            vacationLayout.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
        } else {
            vacationLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Online with no pinned leaderboard, page 1 is fetched for the selection. Otherwise the
     * spinner stops and the cache is shown.
     */
    private void refreshLbData() {
        if (AppHelper.isConnected(activity)) {
            if (lbId.equals(0L)) {
                fetchLbPage(true, selectedId);
            } else {
                refreshLayout.setRefreshing(false);
                loadItems(selectedId, false, false);
            }
        } else {
            refreshLayout.setRefreshing(false);
            loadItems(selectedId, false, false);
        }
    }

    private void loadMastersData() {
        // Online, page 1 of the masters is fetched, and parseMasterPage then replaces the cache.
        // Offline, the spinner stops and cached masters are shown.
        if (AppHelper.isConnected(activity)) {
            fetchMasterPage(true);
        } else {
            refreshLayout.setRefreshing(false);
            loadMastersFromCache(false);
        }
    }

    /**
     * 1: items and online, 2: items but offline, 3: no items but online, 4: no items and offline
     */
    private int resolveState(boolean hasItems, boolean isConnected) {
        // Example: items cached but no connection gives 2, so showContent runs without any error
        // text.
        if (hasItems) {
            return isConnected ? 1 : 2;
        }
        return isConnected ? 3 : 4;
    }

    private void setupAdapters() {
        // A pinned master becomes the initial selection before the adapters are built, so both
        // adapters start with it.
        if (masterId > 0L) selectedId = masterId;
        horizontalAdapter = new TeamSelectorAdapter(new ArrayList<>(), selectedId, activity, new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // The adapter must tag each item view with its Long master id, which becomes the
                // new selection.
                selectedId = (Long) view.getTag();
                onMasterChanged();
            }
            @Override
            public void onNothingSelected(View view) {}
        });
        // The horizontal list setup needs horizontalAdapter to exist, so it must be built first.
        setupHorizontalList();
        setupVerticalList();
        setupRefresh();
    }

    private void applyTypefaces() {
        headingText.setTypeface(FontManager.getFont("worksansSemiBold"));
        statusText.setTypeface(FontManager.getFont("worksansRegular"));
        noInternetText.setTypeface(FontManager.getFont("worksansSemiBold"));
        labelText.setTypeface(FontManager.getFont("worksansSemiBold"));
        detailText.setTypeface(FontManager.getFont("worksansRegular"));
        oopsText.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    private void initServices() {
        // The API client uses the activity; the repository is created once per initialization.
        timelineApi = new LeaderboardApi(activity);
        feedStore = new LeaderboardRepository();
    }

    private void showFallback() {
        // The cached masters are shown at once, then page 1 is requested when online.
        // parseMasterPage then redraws from the refreshed cache.
        loadMastersFromCache(false);
        if (AppHelper.isConnected(activity)) fetchMasterPage(true);
    }

    private boolean hasCachedData() {
        // Counts every stored master, even when one master is pinned.
        return !feedStore.getGroupMasterLbs().isEmpty();
    }

    private void reloadDelayed() {
        // Passes true as the pagination flag, like reloadCurrent.
        loadItems(selectedId, false, true);
    }

    private void scheduleReload() {
        // The no-argument Handler uses the calling thread's looper. These calls come through
        // runOnUiThread, so the delayed load runs on the UI thread.
        new Handler().postDelayed(this::reloadDelayed, 200L);
    }

    private void reloadCurrent() {
        loadItems(selectedId, false, true);
    }

    private void scheduleReloadCurrent() {
        // Same 200 ms delay as scheduleReload, used on the offline path.
        new Handler().postDelayed(this::reloadCurrent, 200L);
    }

    /**
     * Parses a page of leaderboards and stores it in the cache
     */
    private void parseLbPage(JSONObject json, Long lbId, boolean isRefresh) {
        // Every entry is parsed before the cache is written, so a malformed entry leaves the
        // stored leaderboards unchanged.
        try {
            JSONArray jsonArray = json.getJSONArray("list");
            List<Leaderboard> leaderboards = new ArrayList<>();
            List translations = new ArrayList<>();
            List teamToppers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Leaderboard leaderboard = Leaderboard.fromJson(jsonArray.getJSONObject(i), lbId, true);
                leaderboards.add(leaderboard);
                translations.addAll(leaderboard.getTranslations());
                teamToppers.addAll(leaderboard.getTeamToppers());
            }
            // Pagination is updated before loadItems, so pageSize already covers the page just
            // saved.
            lbPagination = Pagination.fromJson(json.getJSONObject("pagination"));
            // isRefresh is passed through, so page 1 from a refresh or selection is saved
            // differently from appended later pages.
            feedStore.saveLeaderboard(lbId, true, leaderboards, isRefresh);
            feedStore.saveLeaderboardTranslations(translations);
            feedStore.saveGroupLbTeams(teamToppers);
            // The adapter's pagination flag is true only when the server reports another page.
            loadItems(lbId, false, lbPagination != null && lbPagination.getNextPage() != null);
            refreshLayout.setRefreshing(false);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            Objects.requireNonNull(e.getMessage());
            AppHelper.showLongToast(activity, e.getMessage());
        }
    }
}
