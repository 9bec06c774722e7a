/*
 * Shows a user's individual leaderboards as a horizontal row of selectable master entries (chips)
 * above a list of leaderboard rows for the selected entry, and keeps both in step with a local
 * repository and a remote API. Server pages are fetched through LeaderboardApi. Each callback
 * hands its result to the UI thread, where the JSON is parsed, saved into LeaderboardRepository
 * and then read back, so the screen shows rows taken from the repository rather than the parsed
 * objects. Which view appears (error, vacation, no-connection or content) is decided from whether
 * rows were found locally and whether the device is online. masterId and lbId come from the
 * arguments, and a value of 0 selects paged mode.
 */
package app.badges;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters2.ItemSelectAdapter;
import app.adapters2.LeaderboardAdapter;
import app.api.LeaderboardApi;
import app.binding.IndividualLeaderboardBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.events.LeaderboardRefreshEvent;
import app.leaderboard.IndividualMaster;
import app.listeners.OnItemSelectedListener;
import app.listeners.RefreshListener;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import leaderboard.Leaderboard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import network.ApiResponse;

/**
 * Implements RefreshListener so the item adapter, which receives this fragment as that listener,
 * can ask for more rows through onRefresh.
 */
public class UserLandListFragment extends Fragment implements RefreshListener {

    /**
     * View references are filled by bindViews from the view binding and must be set before any
     * show or load method runs.
     */
    RecyclerView horizontalList;
    RelativeLayout contentLayout;
    RecyclerView itemList;
    TextView headerText, subHeaderText, titleText, detailText, messageText;
    ProgressBar progressBar;
    NestedScrollView scrollView;
    LinearLayout listContainer, vacationContainer;
    TextView sectionTitle, sectionSubtitle;
    ConstraintLayout errorLayout;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutCompat footerLayout;
    private IndividualLeaderboardBinding binding;
    private View rootView;
    private UserLandActivity activity;
    /**
     * Read from the arguments in onCreate. For masterId, 0 means all masters with server paging,
     * and a positive value means that one master only. For lbId, 0 means the selected master's
     * leaderboards are paged from the server, and any other value means that single leaderboard is
     * read locally.
     */
    private Long masterId, lbId = null;
    private ItemSelectAdapter chipAdapter;
    private LeaderboardAdapter itemAdapter;
    private LeaderboardApi remoteLoader;
    private LeaderboardRepository repository;
    /**
     * Paging state from the last master response, used to work out the next page to request and
     * whether the chip row can load more.
     */
    private Pagination masterPagination;
    /**
     * Paging state from the last leaderboard response, used for next-page requests, the hasMore
     * flag and the local page size.
     */
    private Pagination lbPagination;
    /**
     * Id whose list was last requested. A chip selection equal to it is ignored, and refresh sets
     * it back to null so the same chip can load again.
     */
    private Long lastLoadedId = null;
    /**
     * Currently selected master id. It starts as masterId when that is positive and otherwise
     * stays null until a chip is tapped.
     */
    private Long selectedId = null;
    private User userStatus;
    private SessionManager2 component;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Number of leaderboard rows read from the repository. It grows to perPage × currentPage once
     * a page has been fetched.
     */
    private int pageSize = 15;
    private boolean viaNotification;

    /** Delay before reloading the selected chip's list. */
    private static final long RELOAD_DELAY_MS = 200;

    // States returned by resolveNetworkState: whether items exist, and whether the device is online.
    private static final int SHOW_SERVER_ERROR = 1;
    private static final int SHOW_CACHED_DATA = 2;
    private static final int SHOW_NO_DATA_ERROR = 3;
    private static final int SHOW_NO_INTERNET = 4;

    /**
     * Rebuilds the item list from the repository for the current selection, with no error toast
     * and no further pages flagged.
     */
    private void reloadSelected() {
        loadPage(selectedId, false, false);
    }

    /**
     * Defers the local reload by RELOAD_DELAY_MS on a Handler created on the calling thread's
     * looper.
     */
    private void reloadLater() {
        new Handler().postDelayed(this::reloadSelected, RELOAD_DELAY_MS);
    }

    /**
     * Swipe-to-refresh handler. It clears the chip selection and the endless-scroll counters and
     * scrolls both lists to the top. In paged mode it then reloads the masters. In single-master
     * mode it reselects that master. selectedId itself is not cleared in paged mode, so any
     * earlier selection is reloaded as well.
     */
    private void refresh() {

        chipAdapter.clearSelection();
        endlessScrollListener.resetState();
        lastLoadedId = null;
        horizontalList.smoothScrollToPosition(0);
        itemList.smoothScrollToPosition(0);
        if (masterId == 0) {
            loadInitial();
        } else {
            selectedId = masterId;
        }
        if (selectedId != null) {
            loadSelected();
        }
    }

    /**
     * Ids that are null are left out of the bundle. onCreate then reads them with getLong, which
     * yields 0 for a missing key and so selects paged mode.
     */
    public static UserLandListFragment newInstance(Long masterId, Long lbId, boolean viaNotificationContent) {
        Bundle args = new Bundle();
        if (masterId != null) {
            args.putLong("MASTER_ID", masterId);
        }
        if (lbId != null) {
            args.putLong("LB_ID", lbId);
        }
        args.putBoolean("IS_VIA_NOTIFICATION", viaNotificationContent);

        UserLandListFragment fragment = new UserLandListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows the no active connection screen.
     */
    private void showNoConnection() {
        // Fills the shared error layout with connection messages and hides the list, empty-state
        // and vacation views. updateEmptyView still shows the content area if the repository has
        // any masters.
        messageText.setText(activity.getString(R.string.no_active_connection));
        detailText.setText(activity.getString(R.string.no_internet_connection));
        titleText.setText(activity.getString(R.string.oops));

        errorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        vacationContainer.setVisibility(View.GONE);
        updateEmptyView();
    }

    /**
     * With isServerError set, the error layout shows server-error texts. Otherwise the profile
     * status picks either the vacation view or the empty-state container. The scroll view is
     * hidden in both branches.
     */
    private void showStatusView(boolean isServerError) {
        if (isServerError) {
            messageText.setText(activity.getString(R.string.server_error));
            detailText.setText(activity.getString(R.string.error_occurred));
            titleText.setText(activity.getString(R.string.oops));

            errorLayout.setVisibility(View.VISIBLE);
        } else {
            if (userStatus.getStatus().equals("VACATION")) {
                errorLayout.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
                vacationContainer.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                vacationContainer.setVisibility(View.GONE);
            }
        }

        scrollView.setVisibility(View.GONE);
        updateEmptyView();
    }

    /**
     * Vacation status shows only the vacation container. Any other status shows the scroll view
     * and content area and hides the error, empty-state and vacation views.
     */
    private void showVacationOrContent() {
        if (userStatus.getStatus().equals("VACATION")) {

            listContainer.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);

            vacationContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.VISIBLE);
            vacationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A server-error toast appears only when the caller asked for error feedback and the fragment
     * is currently visible. The content or vacation view is shown either way.
     */
    private void handleServerResult(boolean isRefreshing) {
        if (isRefreshing && isVisible()) {
            AppHelper.showMessage(activity, activity.getString(R.string.server_error));
        }

        showVacationOrContent();
    }

    /**
     * Order matters: dependencies and adapters must exist before any list is shown. Vacation users
     * see only the vacation view and nothing is loaded. Screens opened from a notification show
     * cached data only. Otherwise cached chips are shown first and then refreshed from the server.
     */
    private void setupScreen() {
        showProgress();
        initDependencies();
        applyTypefaces();
        setupAdapters();

        if (userStatus.getStatus().equals("VACATION")) {
            contentLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            vacationContainer.setVisibility(View.VISIBLE);
            hideProgress();
        } else if (viaNotification) {
            showLocalList(false);
        } else {
            showOfflineFallback();
        }

        hideProgress();
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this::refresh);
    }

    /**
     * Sets up a horizontal chip row with a divider drawable. requireNonNull throws if that
     * drawable cannot be loaded.
     */
    private void setupChipList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity,
                LinearLayoutCompat.HORIZONTAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.lb_divider)));
        horizontalList.addItemDecoration(itemDecoration);
        horizontalList.setAdapter(chipAdapter);
        // When the user scrolls near the end of the chips, the next master page is requested only
        // if the device is online and the last response reported a next page. In every other case
        // the cached masters are shown again.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (AppHelper.isNetworkAvailable(activity)) {
                    if (masterPagination != null && masterPagination.getNextPage() != null) {
                        loadMasterFromServer(false);
                    } else {
                        showLocalList(false);
                    }
                } else {
                    showLocalList(false);
                }
            }
        };
        horizontalList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * The item adapter starts empty with the current selection. Nested scrolling is off so this
     * list scrolls together with the enclosing NestedScrollView.
     */
    private void setupItemList() {
        itemAdapter = new LeaderboardAdapter(activity, new ArrayList<>(), this, selectedId, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        itemList.setLayoutManager(layoutManager);
        itemList.setNestedScrollingEnabled(false);
        itemList.setAdapter(itemAdapter);
    }

    /**
     * Picks the view state from the loaded rows and connectivity, then hands the rows, the
     * selected id (this parameter shadows the field) and the more-pages flag to the item adapter.
     * Example: an empty list while offline maps to SHOW_NO_INTERNET and the connection screen.
     */
    private void showResult(
            final List<Leaderboard> items,
            boolean setError,
            long selectedId,
            boolean hasMorePages) {

        switch (resolveNetworkState(!items.isEmpty(), AppHelper.isNetworkAvailable(activity))) {

            case SHOW_SERVER_ERROR:
                handleServerResult(setError);
                break;

            case SHOW_CACHED_DATA:
                showVacationOrContent();
                break;

            case SHOW_NO_DATA_ERROR:
                showStatusView(setError);
                break;

            case SHOW_NO_INTERNET:
                showNoConnection();
                break;
        }

        // The adapter is updated in every state, including the error states, so an empty list
        // clears rows left from an earlier selection.
        itemAdapter.setData(items, selectedId, hasMorePages);
        hideProgress();
    }

    /**
     * In single-master mode the list holds just the stored entry for masterId. Otherwise it holds
     * every stored master.
     */
    private void showLocalList(boolean setErrorVisibility) {
        List<IndividualMaster> items = new ArrayList<>();

        if (masterId > 0) {
            items.add(repository.getIndividualMasterLb(masterId));
        } else {
            items = repository.getIndividualMasterLbs();
        }

        showList(setErrorVisibility, items);
    }

    /**
     * Uses the same state mapping as showResult, but for the chip row. The swipe spinner is always
     * stopped, and the chips are replaced with the given items last.
     */
    private void showList(boolean setErrorVisibility,
                          List<IndividualMaster> items) {

        switch (resolveNetworkState(!items.isEmpty(), AppHelper.isNetworkAvailable(activity))) {

            case SHOW_SERVER_ERROR:
                if (setErrorVisibility) {
                    AppHelper.showMessage(activity, activity.getString(R.string.server_error));
                }
                showVacationOrContent();
                break;

            case SHOW_CACHED_DATA:
                showVacationOrContent();
                break;

            case SHOW_NO_DATA_ERROR:
                showStatusView(setErrorVisibility);
                break;

            case SHOW_NO_INTERNET:
                showNoConnection();
                break;
        }
        swipeRefresh.setRefreshing(false);
        chipAdapter.setItems(items);
    }

    /**
     * Reads rows for the given master from the repository rather than the network. Example: with
     * perPage 15 and currentPage 3 from the last response, pageSize becomes 45, so every row
     * fetched so far is returned. Before any response, the default of 15 applies.
     */
    private void loadPage(Long id, boolean setError, boolean hasMorePages) {

        List<Leaderboard> list;

        if (lbId.equals(0L)) {
            if (lbPagination != null) {
                pageSize = lbPagination.getPerPage() * lbPagination.getCurrentPage();
            }
            list = repository.getLeaderboardsByMaster(id, false, pageSize);
        } else {
            list = repository.getLeaderboards(id, lbId, false);
        }
        showResult(list, setError, id, hasMorePages);
    }

    /**
     * Shows the content area whenever at least one master is stored locally, even if an error view
     * is also visible.
     */
    private void updateEmptyView() {
        if (hasLocalItems()) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Online in paged leaderboard mode, it fetches page 1 and replaces the cache for the selected
     * master. In every other case it stops the spinner and shows the local rows.
     */
    private void loadSelected() {
        if (AppHelper.isNetworkAvailable(activity)) {
            if (lbId.equals(0L)) {
                loadLbFromServer(selectedId, true);
            } else {
                swipeRefresh.setRefreshing(false);
                loadPage(selectedId, false, false);
            }
        } else {
            swipeRefresh.setRefreshing(false);
            loadPage(selectedId, false, false);
        }
    }

    /**
     * Online, it fetches the first master page and replaces the cache. Offline, it shows the
     * stored masters.
     */
    private void loadInitial() {
        if (AppHelper.isNetworkAvailable(activity)) {
            loadMasterFromServer(true);
        } else {
            swipeRefresh.setRefreshing(false);
            showLocalList(false);
        }
    }

    /**
     * The request is sent only in paged master mode (masterId == 0). The callback's thread is not
     * assumed to be the UI thread, so both outcomes post their view work through runOnUiThread.
     */
    private void loadMasterFromServer(boolean replaceCache) {
        ApiResultCallback cb = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    handleSuccess((ApiResponse) data);
                } catch (IOException | JSONException e) {
                    // Parse failures are only logged, so the screen keeps its current state.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> handleFailure(code, message));
            }

            private void handleSuccess(ApiResponse resp)
                    throws IOException, JSONException {

                JSONObject result = ResponseParser.parseResponse(resp);
                postMasterResponse(result, replaceCache);
            }

            // After the error is reported, the cached masters are shown with error feedback
            // enabled and the spinner is stopped.
            private void handleFailure(Integer code, String message) {
                ErrorHandler.handleError(new ToastEvent(activity, code, null, true, message, null));
                showLocalList(true);
                swipeRefresh.setRefreshing(false);
            }
        };
        // replaceCache always asks for page 1. Otherwise the next page is currentPage + 1: for
        // example, after page 2 it asks for page 3. Nothing is sent when the last response
        // reported a total count of 0.
        if (masterId == 0) {
            int page = 1;
            if (masterPagination != null && !replaceCache) {
                if (masterPagination.getTotalCount() > 0) {
                    page = masterPagination.getCurrentPage() + 1;
                } else {
                    return;
                }
            }
            remoteLoader.loadIndividualLeaderboardUsers(page, cb);
        }
    }

    /**
     * Fetches one page of leaderboards for master id, only when lbId is 0. Page selection follows
     * the same rules as loadMasterFromServer, using lbPagination.
     */
    private void loadLbFromServer(
            Long id,
            boolean replaceCache) {

        ApiResultCallback cb = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    handleSuccess((ApiResponse) data);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> handleFailure(code, message));
            }

            private void handleSuccess(ApiResponse resp)
                    throws IOException, JSONException {

                JSONObject result = ResponseParser.parseResponse(resp);
                postLbResponse(result, id, replaceCache);
            }

            // On failure, the cached rows for the master are shown with setError true. If rows
            // exist and the device is online, this toasts a server error while the fragment is
            // visible.
            private void handleFailure(Integer code, String message) {
                ErrorHandler.handleError(new ToastEvent(activity, code, null, true, message, null));
                loadPage(id, true, false);
                swipeRefresh.setRefreshing(false);
            }
        };
        if (lbId.equals(0L)) {
            int page = 1;
            if (lbPagination != null && !replaceCache) {
                if (lbPagination.getTotalCount() > 0) {
                    page = lbPagination.getCurrentPage() + 1;
                } else {
                    return;
                }
            }
            remoteLoader.loadIndividualLeaderboard(id, page, cb);
        }
    }

    /**
     * Maps the two facts to a state: items and online give SHOW_SERVER_ERROR, items and offline
     * give SHOW_CACHED_DATA, no items and online give SHOW_NO_DATA_ERROR, and no items and offline
     * give SHOW_NO_INTERNET.
     */
    private int resolveNetworkState(boolean hasItems, boolean isOnline) {
        if (hasItems) {
            return isOnline ? SHOW_SERVER_ERROR : SHOW_CACHED_DATA;
        }
        return isOnline ? SHOW_NO_DATA_ERROR : SHOW_NO_INTERNET;
    }

    /**
     * Moves parsing and view updates onto the UI thread, because the response arrives through the
     * API callback.
     */
    private void postMasterResponse(final JSONObject result,
                                    boolean replaceCache) {

        activity.runOnUiThread(() ->
                parseMasterResponse(result, replaceCache));
    }

    private void postLbResponse(
            final JSONObject result,
            final Long id,
            final boolean replaceCache) {
        activity.runOnUiThread(() ->
                parseLbResponse(result, id, replaceCache));
    }

    /**
     * Called when a chip is chosen. If it differs from the last loaded id, the rows and expanded
     * states are cleared and the new list is loaded. Online in paged mode, that load is a fresh
     * server fetch. Otherwise the local reload is delayed by 200 ms. lastLoadedId is updated in
     * all cases, so tapping the same chip again does nothing.
     */
    private void reloadForSelection() {

        if (!selectedId.equals(lastLoadedId)) {
            if (AppHelper.isNetworkAvailable(activity)) {
                showProgress();
                itemAdapter.resetExpandedStates();
                itemAdapter.setData(new ArrayList<>(), selectedId, true);
                if (lbId.equals(0L)) {
                    loadLbFromServer(selectedId, true);
                } else {
                    activity.runOnUiThread(this::reloadSelectedLater);
                }
            } else {
                itemAdapter.resetExpandedStates();
                itemAdapter.setData(new ArrayList<>(), selectedId, true);
                activity.runOnUiThread(this::reloadLater);
            }
        }
        lastLoadedId = selectedId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires this fragment to be hosted by UserLandActivity, and a
        // ClassCastException is thrown otherwise.
        activity = (UserLandActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong and getBoolean return 0 and false for keys newInstance left out.
            masterId = getArguments().getLong("MASTER_ID");
            lbId = getArguments().getLong("LB_ID");
            viaNotification = getArguments().getBoolean("IS_VIA_NOTIFICATION");
        }
    }

    @Override
    public void onRefresh() {
        if (AppHelper.isNetworkAvailable(activity)) {
            if (lbPagination != null && lbPagination.getNextPage() != null) {
                loadLbFromServer(selectedId, false);
            } else {
                loadPage(selectedId, false, false);
            }
        } else {
            loadPage(selectedId, false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The session and profile are read on every call, so the vacation checks use the current
        // status even when the existing view is reused.
        component = ((BaseApplication) activity.getApplicationContext()).getUserSession();
        userStatus = component.getUserProfile();
        // The view is inflated and set up only once; later calls reuse it.
        if (binding == null) {
            binding = IndividualLeaderboardBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            bindViews();
            lastLoadedId = null;
            checkAccessAndInit();
        }

        return rootView;
    }

    /**
     * When the activity reports no logged-in user, it shows a message from a string resource and
     * leaves the screen without adapters or loaders.
     */
    private void checkAccessAndInit() {
        if (!activity.isUserLoggedIn()) {
            AppHelper.showMessage(activity, activity.getString(R.string.hacker_message));
            return;
        }
        setupScreen();
    }

    /**
     * selectedId must be set before the chip adapter is built, because it is passed in as the
     * initial selection. The chip adapter must also exist before setupChipList attaches it.
     */
    private void setupAdapters() {
        if (masterId > 0) {
            selectedId = masterId;
        }
        chipAdapter =
                new ItemSelectAdapter(new ArrayList<>(), selectedId, activity,
                        new OnItemSelectedListener() {
                            @Override
                            public void onItemClick(View v) {
                            }

                            @Override
                            public void onItemSelected(View v, int position) {
                                // Each chip view carries its master id as a Long tag, and that tag
                                // becomes the new selection.
                                selectedId = (Long) v.getTag();
                                reloadForSelection();
                            }
                        });
        setupChipList();
        setupItemList();
        setupRefresh();
    }

    /**
     * Applies the regular and semi-bold fonts loaded by FontManager to the header, vacation and
     * error texts.
     */
    private void applyTypefaces() {
        headerText.setTypeface(FontManager.getFont("worksansRegular"));
        subHeaderText.setTypeface(FontManager.getFont("worksansSemiBold"));
        sectionTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        sectionSubtitle.setTypeface(FontManager.getFont("worksansRegular"));
        messageText.setTypeface(FontManager.getFont("worksansRegular"));
        detailText.setTypeface(FontManager.getFont("worksansSemiBold"));
        titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * Cached masters are shown at once, so the screen is not blank while the first page (replacing
     * the cache) is fetched.
     */
    private void showOfflineFallback() {
        showLocalList(false);
        if (AppHelper.isNetworkAvailable(activity)) {
            loadMasterFromServer(true);
        }
    }

    private void initDependencies() {
        remoteLoader = new LeaderboardApi(activity);
        repository = new LeaderboardRepository();
    }

    /**
     * Queries all stored masters on each call, just to test whether any exist.
     */
    private boolean hasLocalItems() {
        return repository.getIndividualMasterLbs().size() > 0;
    }

    /**
     * Parses every entry in the list array, collecting each entry's translations and self rows. It
     * saves all three sets and stores the new paging state. updatePagination is true only for a
     * first-page load in paged mode; it is passed to each save and also clears the chip selection.
     * The chips are then rebuilt from the repository.
     */
    private void parseMasterResponse(JSONObject obj, boolean replaceCache) {

        ArrayList<IndividualMaster> list = new ArrayList<>();
        ArrayList translationList = new ArrayList<>();
        ArrayList userList = new ArrayList<>();

        try {
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                IndividualMaster master = IndividualMaster.fromJson(array.getJSONObject(i));
                list.add(master);
                translationList.addAll(master.getTranslations());
                userList.addAll(master.getSelf());
            }

            boolean updatePagination = replaceCache && masterId == 0;

            repository.saveIndividualMasterLbs(list, updatePagination);
            repository.saveIndividualMasterLbTranslations(translationList, updatePagination);
            repository.saveIndividualMasterLbUsers(userList, updatePagination);

            masterPagination = Pagination.fromJson(obj.getJSONObject("pagination"));

            if (updatePagination) {
                chipAdapter.clearSelection();
            }
            showLocalList(false);
        } catch (ModelCastException e1) {
            LogUtils.logMessage(Log.getStackTraceString(e1));
            AppHelper.showMessage(activity, e1.getMessage());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showMessage(activity, e.getMessage());
        }
    }

    /**
     * The masterId parameter shadows the field and holds the id of the master the page was
     * requested for. Each entry is parsed with that id, and its translations and topper users are
     * collected. Everything is saved, and the list is rebuilt from the repository with hasMore set
     * whenever the response names a next page.
     */
    private void parseLbResponse(
            JSONObject obj,
            Long masterId,
            boolean replaceCache) {

        ArrayList<Leaderboard> lbList = new ArrayList<>();
        ArrayList translationList = new ArrayList<>();
        ArrayList userList = new ArrayList<>();

        try {
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                Leaderboard lb = Leaderboard.fromJson
                        (array.getJSONObject(i), masterId, false);
                lbList.add(lb);
                translationList.addAll(lb.getTranslations());
                userList.addAll(lb.getUserToppers());
            }

            // Paging is stored before loadPage so that its page-size calculation already counts
            // this page.
            lbPagination = Pagination.fromJson(obj.getJSONObject("pagination"));

            repository.saveLeaderboard(masterId, false, lbList, replaceCache);
            repository.saveLeaderboardTranslations(translationList);
            repository.saveIndividualLbUsers(userList);

            boolean hasMore = lbPagination != null && lbPagination.getNextPage() != null;

            loadPage(masterId, false, hasMore);

            // A sticky event stays with EventBus, so subscribers that register later still receive
            // the latest refresh signal.
            EventBus.getDefault().postSticky(new LeaderboardRefreshEvent());

            swipeRefresh.setRefreshing(false);
        } catch (ModelCastException e1) {
            LogUtils.logMessage(Log.getStackTraceString(e1));
            AppHelper.showMessage(activity, e1.getMessage());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showMessage(activity, e.getMessage());
        }
    }

    /**
     * Same local reload as reloadSelected, used by the delayed path in reloadForSelection.
     */
    private void reloadSelectedNow() {
        loadPage(selectedId, false, false);
    }

    private void reloadSelectedLater() {
        // Waits 200 ms, the same value as RELOAD_DELAY_MS, before reloading the selection from the
        // repository.
        new Handler().postDelayed(this::reloadSelectedNow, 200);
    }

    /**
     * Delegates to the host activity, which shows this fragment's loader and keeps the screen on.
     */
    public void showProgress() {
        activity.showProgressAndKeepScreenOn(progressBar);
    }

    public void hideProgress() {
        activity.hideProgressBar(progressBar);
    }

    /**
     * Maps binding children to fields. Field names differ from binding ids: listContainer is the
     * no-leaderboard layout, vacationContainer is the pause-learning layout, and errorLayout is
     * the layout inside the no-connection container.
     */
    private void bindViews() {

        horizontalList =
                binding.leaderboardContentContainer.lbRecycler.leaderboardListing;

        contentLayout =
                binding.leaderboardContentContainer.lbRecycler.leaderboardListingLayout;

        itemList =
                binding.leaderboardContentContainer.leaderboardNodeListing;

        headerText =
                binding.lbInactiveMessage;

        subHeaderText =
                binding.lbInactiveMessage1;

        titleText =
                binding.noInternetConnectionContainer.oops;

        detailText =
                binding.noInternetConnectionContainer.noInternetText;

        messageText =
                binding.noInternetConnectionContainer.noInternetConnectivityText;

        progressBar =
                binding.individualLbLoader;

        scrollView =
                binding.leaderboardContentContainer.scrollView;

        listContainer =
                binding.noLbLayout;

        vacationContainer =
                binding.pauseLearningLayout;

        sectionTitle =
                binding.pauseLearning;

        sectionSubtitle =
                binding.pauseLearningTv;

        errorLayout =
                binding.noInternetConnectionContainer.noInternetLayout;

        swipeRefresh =
                binding.individualRefresher;

        footerLayout =
                binding.leaderboardContentContainer.lbRecycler.leaderboardRoot;
    }

}
