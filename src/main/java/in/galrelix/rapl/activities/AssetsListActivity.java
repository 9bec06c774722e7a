/*
 * Shows a paged list of library assets for the topic or assessment passed in the launching intent.
 * onCreate reads the extras, builds the request query, binds views and starts fetchAssets, which
 * asks LibraryApi for a page. The response is parsed on the main thread, its pagination is saved
 * in currentPagination, and the parsed assets are handed to ContentSyncJob. The rows on screen are
 * filled only when an AssetsPersistedEvent arrives on the EventBus: the assets are read back from
 * LibraryAssetRepository and passed to the adapter. Pull-to-refresh, a return to the screen and
 * scroll-driven loads all go through fetchAssets, which picks its page from currentPagination.
 */
package in.galrelix.rapl.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.LibraryAdapter;
import app.api.LibraryApi;
import base.BaseActivity;
import app.binding.ActivityAssetsListBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.content.ContentSyncJob;
import app.filter2.LibraryAssetRepository;
import app.model.Pagination;
import app.model3.LibraryAsset;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import filters.FileFilter;
import filters.SortOrder;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.AssetsPersistedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import network.ApiResponse;

public final class AssetsListActivity extends BaseActivity {

    private static final String PARAM_TOPIC_IDS = "topics";
    private static final String PARAM_ASSESSMENT_IDS = "ASSESSMENT_LIST";
    private static final String PARAM_SORT_BY = "sort_by";
    private static final String PARAM_ALL_FILES = "ALL_FILES";

    /**
     * Keys into filterIds, also compared with the type carried by each AssetsPersistedEvent.
     */
    private static final String FILTER_TOPIC_KEY = "TOPIC";
    private static final String FILTER_ASSESSMENT_KEY = "ASSESSMENT";

    private final LibraryAssetRepository assetRepository = new LibraryAssetRepository();
    private final String paginationKey = "pagination";
    /**
     * Query sent with every page request; filled once in initParams and read again for the sort
     * order and file filter when loading from the repository.
     */
    private final Map<String, String> queryParams = new HashMap<>();
    /**
     * Holds the topic and assessment ids from the intent, only those above zero, and is passed to
     * the adapter with each non-empty list.
     */
    private final HashMap<String, Long> filterIds = new HashMap<>();

    private LibraryApi libraryService;
    private Activity activity;
    private Context context;
    private long topicId;
    private long assessmentId;
    private long pathId;
    private boolean isPath;

    private ProgressBar progressBar;
    private SwipeRefreshLayout libraryRefresher;
    private View emptyVaultView;
    private View vaultView;

    private View noInternetContainer;
    private TextView oopsText;
    private TextView checkInternetText;
    private TextView noInternetText;

    /**
     * Both are set from each parsed response. Only currentPagination is cleared on refresh and
     * restart, so the next fetch asks for page 1, and PaginationListener reads it to decide
     * whether another page exists.
     */
    private Pagination paginationInfo;
    private Pagination currentPagination;

    private LibraryAdapter libraryAdapter;
    private EndlessScrollListener scrollListener;
    private List<LibraryAsset> assets;
    private ActivityAssetsListBinding binding;

    /**
     * These static accessors let PaginationListener read private fields of the activity.
     */
    public static Pagination getCurrentPagination(AssetsListActivity activity) {
        return activity.currentPagination;
    }

    public static Context getViewContext(AssetsListActivity activity) {
        return activity.context;
    }

    public static ProgressBar getProgressBar(AssetsListActivity activity) {
        return activity.progressBar;
    }

    private void bindViews() {
        progressBar = binding.vaultLoader;
        libraryRefresher = binding.vaultRefresher;
        emptyVaultView = binding.emptyVaultView.container;
        vaultView = binding.vaultView.container;
        noInternetContainer = binding.noInternetConnectionContainer.container;
        oopsText = binding.noInternetConnectionContainer.oopsText;
        checkInternetText = binding.noInternetConnectionContainer.checkInternetText;
        noInternetText = binding.noInternetConnectionContainer.noInternetText;

        binding.filterBack.backArrow.setOnClickListener(
                v -> getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Maps the stored string to a FileFilter: "true" gives not-viewed files, "false" viewed files
     * and "ALL_FILES" all files; null or any other value gives NONE.
     */
    private FileFilter parseFilter(String filterValue) {
        if (filterValue != null) {
            switch (filterValue) {
                case "true":
                    return FileFilter.NOT_VIEWED_FILES;
                case "false":
                    return FileFilter.VIEWED_FILES;
                case "ALL_FILES":
                    return FileFilter.ALL_FILES;
            }
        }
        return FileFilter.NONE;
    }

    private void handleAssetsResponse(JSONObject data, FragmentActivity cachedContext) {
        // Parsing and the pagination update run on the main thread, the same thread on which
        // RecyclerView scroll callbacks read currentPagination.
        activity.runOnUiThread(() -> parseAssetsList(data, this, cachedContext));
    }

    private static void parseAssetsList(
            JSONObject data, AssetsListActivity activity, FragmentActivity cachedContext) {
        ArrayList<LibraryAsset> assets = new ArrayList<>();
        try {
            JSONArray assetsJson = data.getJSONArray("list");
            ArrayList<LibraryAsset> fileAssets = new ArrayList<>();

            for (int index = 0; index < assetsJson.length(); ++index) {
                LibraryAsset asset = LibraryAsset.fromJson(assetsJson.getJSONObject(index));
                // Only assets with a file id get their downloaded flag from the repository; the
                // others keep whatever fromJson set.
                if (asset.getFileId() != null) {
                    asset.setDownloaded(activity.assetRepository.isAssetEnabled(asset.getFileId()));
                }
                fileAssets.add(asset);
            }

            // If the list or this object fails to parse, currentPagination keeps its previous
            // value and the screen is closed by the catch blocks below.
            activity.paginationInfo = Pagination.fromJson(data.getJSONObject(activity.paginationKey));
            activity.currentPagination = activity.paginationInfo;

            // Boxed from the long fields, so an id missing from the intent arrives here as 0, not
            // null.
            Long topicId = activity.topicId;
            Long assessmentId = activity.assessmentId;
            String fileType = activity.getString(R.string.filter);

            // No rows are shown here; the list is filled later from the repository when an
            // AssetsPersistedEvent is received.
            new ContentSyncJob(
                    fileAssets,
                    false,
                    topicId,
                    assessmentId,
                    fileType
            ).run();
        } catch (ModelCastException castException) {
            // A malformed model or JSON payload logs the stack trace, shows its message when there
            // is one and closes the screen.
            LogUtils.logMessage(android.util.Log.getStackTraceString(castException));
            String message = castException.getMessage();
            if (message != null) {
                AppHelper.Utils.showLongToast(cachedContext, message);
            }
            cachedContext.finish();
        } catch (JSONException jsonException) {
            LogUtils.logMessage(android.util.Log.getStackTraceString(jsonException));
            String message = jsonException.getMessage();
            if (message != null) {
                AppHelper.Utils.showLongToast(cachedContext, message);
            }
            cachedContext.finish();
        }
    }

    /**
     * Must run after readIntentExtras, which sets topicId and assessmentId, and before
     * setupRecycler, which uses context and activity. A topic wins over an assessment: with TOPIC
     * 12 and ASSESSMENT 5 the query is topics=12 plus an ascending sort_by, and no assessment id
     * is sent. With neither above zero, nothing is added.
     */
    private void initParams() {
        libraryService = new LibraryApi(this);
        context = this;
        activity = this;

        long topicId = this.topicId;
        if (topicId > 0L) {
            queryParams.put(PARAM_TOPIC_IDS, String.valueOf(topicId));
            queryParams.put(PARAM_SORT_BY, SortOrder.ASCENDING.getValue());
        } else {
            long assessmentId = this.assessmentId;
            if (assessmentId > 0L) {
                queryParams.put(PARAM_ASSESSMENT_IDS, String.valueOf(assessmentId));
                queryParams.put(PARAM_SORT_BY, SortOrder.ASCENDING.getValue());
            }
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 for a missing key, so an absent extra never enters
            // filterIds.
            long topicId = extras.getLong("TOPIC");
            this.topicId = topicId;
            if (topicId > 0L) {
                filterIds.put(FILTER_TOPIC_KEY, topicId);
            }

            long assessmentId = extras.getLong("ASSESSMENT");
            this.assessmentId = assessmentId;
            if (assessmentId > 0L) {
                filterIds.put(FILTER_ASSESSMENT_KEY, assessmentId);
            }

            this.isPath = extras.getBoolean("isPath", false);
            this.pathId = extras.getLong("pathId", 0L);
        }
    }

    /**
     * Clearing currentPagination makes the next fetchAssets ask for page 1; resetState lets the
     * scroll listener start over on the new first page.
     */
    private void resetScrollListener() {
        currentPagination = null;
        scrollListener.resetState();
    }

    private void setupRecycler() {
        ActivityAssetsListBinding binding = this.binding;
        RecyclerView vaultItemsHolder = binding.vaultView.vaultItemsHolder;

        // On a right-to-left language the list is mirrored about its vertical axis; showAssets
        // does the same for the empty view.
        if (AppHelper.Utils.isRtlLanguage()) {
            vaultItemsHolder.setRotationY(180.0F);
        }

        ArrayList<LibraryAsset> emptyAssets = new ArrayList<>();
        // The adapter starts empty; rows arrive only through showAssets.
        libraryAdapter = new LibraryAdapter(emptyAssets, context, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        vaultItemsHolder.setLayoutManager(layoutManager);
        vaultItemsHolder.setAdapter(libraryAdapter);

        scrollListener = new PaginationListener(layoutManager, this);
        vaultItemsHolder.addOnScrollListener(scrollListener);

        libraryRefresher.setOnRefreshListener(() -> onRefresh(this, vaultItemsHolder));

        emptyVaultView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Offline, no request is made, so the progress bar shown above is hidden again and the
        // no-internet view takes the list's place.
        if (AppHelper.Utils.isNetworkAvailable(context)) {
            vaultItemsHolder.setVisibility(View.VISIBLE);
            noInternetContainer.setVisibility(View.GONE);
            fetchAssets();
        } else {
            vaultItemsHolder.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Online, paging is reset before fetching so the refreshed list restarts at page 1. Offline,
     * the refresh spinner is stopped here, because without a request showAssets is never reached
     * to stop it.
     */
    private static void onRefresh(AssetsListActivity activity, RecyclerView vaultItemsHolder) {
        if (AppHelper.Utils.isNetworkAvailable(activity.context)) {
            activity.noInternetContainer.setVisibility(View.GONE);
            vaultItemsHolder.setVisibility(View.VISIBLE);
            activity.resetScrollListener();
            activity.fetchAssets();
        } else {
            vaultItemsHolder.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.libraryRefresher.setRefreshing(false);
            activity.noInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets typefaces on the empty-list, title and no-internet texts, using the families
     * FontManager resolves by name.
     */
    private void applyFonts(ActivityAssetsListBinding binding) {
        TextView vaultTitle = binding.emptyVaultView.noVault;
        TextView vaultMessage = binding.emptyVaultView.noVaultsTitle;
        TextView headerTitle = binding.tvTitle;
        TextView errorTitle = binding.noInternetConnectionContainer.oopsText;
        TextView errorMessage = binding.noInternetConnectionContainer.noInternetText;
        TextView retryAction = binding.noInternetConnectionContainer.checkInternetText;

        FontManager.FontManagerCompanion manager = FontManager.companion;
        vaultTitle.setTypeface(manager.getTypeface("worksansSemiBold"));
        vaultMessage.setTypeface(manager.getTypeface("worksansRegular"));
        headerTitle.setTypeface(manager.getTypeface("worksansSemiBold"));
        errorTitle.setTypeface(manager.getTypeface("worksansRegular"));
        errorMessage.setTypeface(manager.getTypeface("worksansRegular"));
        retryAction.setTypeface(manager.getTypeface("worksansRegular"));
    }

    /**
     * The event's id is only checked to be positive; the repository is queried with the activity's
     * own topicId or assessmentId, plus the sort order and file filter from queryParams. An event
     * of any other type, or with id 0, leaves assets unchanged, and a list loaded earlier is shown
     * again.
     */
    private void loadAssetsFromEvent(AssetsPersistedEvent assetsPersistedEvent) {
        if (Objects.equals(assetsPersistedEvent.getType(), FILTER_TOPIC_KEY)
                && assetsPersistedEvent.getId() > 0L) {
            List<Long> topicIds = assetRepository.getTopicIds(topicId);
            assets = assetRepository.getAssetsByViewState(
                    this,
                    topicIds,
                    SortOrder.fromValue(queryParams.get(PARAM_SORT_BY)),
                    parseFilter(queryParams.get(PARAM_ALL_FILES)),
                    null
            );
        } else if (Objects.equals(assetsPersistedEvent.getType(), FILTER_ASSESSMENT_KEY)
                && assetsPersistedEvent.getId() > 0L) {
            List<Long> assessmentIds = assetRepository.getAssessmentIds(assessmentId);
            assets = assetRepository.getAssetsByViewState(
                    this,
                    assessmentIds,
                    SortOrder.fromValue(queryParams.get(PARAM_SORT_BY)),
                    parseFilter(queryParams.get(PARAM_ALL_FILES)),
                    null
            );
        }

        List<LibraryAsset> cachedAssets = assets;
        if (cachedAssets != null) {
            showAssets(cachedAssets);
        }
    }

    private void showAssets(List<LibraryAsset> libraryAssets) {
        // An empty result replaces the list with the empty view, given a gray background and 100
        // pixels of top padding; a non-empty one hands the rows and filterIds to the adapter.
        if (libraryAssets.isEmpty()) {
            emptyVaultView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            vaultView.setVisibility(View.GONE);

            if (AppHelper.Utils.isRtlLanguage()) {
                emptyVaultView.setRotationY(180.0F);
            }

            emptyVaultView.setBackgroundColor(
                    getResources().getColor(R.color.gray, null));
            emptyVaultView.setVisibility(View.VISIBLE);
            emptyVaultView.setPadding(0, 100, 0, 0);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyVaultView.setVisibility(View.GONE);
            vaultView.setVisibility(View.VISIBLE);
            libraryAdapter.updateItems(libraryAssets, filterIds);
        }

        // Both branches end the loading indicators, including a running pull-to-refresh.
        progressBar.setVisibility(View.GONE);
        libraryRefresher.setRefreshing(false);
    }

    public final void fetchAssets() {
        // The cast relies on initParams having set activity to this screen; the same reference is
        // later used to show toasts and to finish the screen on a parse error.
        FragmentActivity cachedContext = (FragmentActivity) activity;
        ApiResultCallback callback = new ApiResultCallback() {
            // Hands the failure to ErrorHandler as a ToastEvent built on the host activity with
            // the error code and message.
            private static void showError(AssetsListActivity activity, Integer errorCode, String errorMessage) {
                Activity hostActivity = activity.activity;
                ErrorHandler.handleError(
                        new ToastEvent(
                                hostActivity,
                                errorCode,
                                null,
                                true,
                                errorMessage,
                                null
                        )
                );
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer errorCode, String errorMessage) {
                // The error is posted to the main thread before it is shown.
                activity.runOnUiThread(() -> showError(AssetsListActivity.this, errorCode, errorMessage));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    // the parser does not declare the checked exceptions it can throw
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (JSONException) null;
                    }
                    // Parse and read errors below are only logged; no view is changed.
                    JSONObject data = ResponseParser.parseResponse(response);
                    handleAssetsResponse(data, cachedContext);
                } catch (IOException ioException) {
                    LogUtils.logMessage(android.util.Log.getStackTraceString(ioException));
                } catch (JSONException jsonException) {
                    LogUtils.logMessage(android.util.Log.getStackTraceString(jsonException));
                }
            }
        };

        // A load-more asks for the page after the last one received; a first load, a refresh and a
        // return to the screen, with no such page known, ask for page 1.
        Pagination pagination = currentPagination;
        // With nextPage 3 in the last response this requests page 3; with nextPage null or no
        // saved pagination it requests page 1.
        int page = pagination != null && pagination.getNextPage() != null ? pagination.getNextPage() : 1;
        getLibraryService().loadAssets(page, queryParams, callback);
    }

    public final LibraryApi getLibraryService() {
        return libraryService;
    }

    /**
     * Delivered on the main thread, so the repository query and view updates in
     * loadAssetsFromEvent run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAssetsRetrievedEvent(AssetsPersistedEvent assetsPersistedEvent) {
        loadAssetsFromEvent(assetsPersistedEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAssetsListBinding viewBinding = ActivityAssetsListBinding.inflate(getLayoutInflater());
        binding = viewBinding;
        setContentView(viewBinding.getRoot());

        // Order matters: the extras feed the query, the query step sets context and activity, and
        // setupRecycler needs the bound views.
        readIntentExtras();
        initParams();
        bindViews();

        ActivityAssetsListBinding binding = this.binding;
        applyFonts(binding);
        setupRecycler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from onStart until here, so events that arrive while the screen is
        // stopped still update its views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reloads from page 1; unlike pull-to-refresh, resetState is not
        // called on the scroll listener.
        if (AppHelper.Utils.isNetworkAvailable(context)) {
            noInternetContainer.setVisibility(View.GONE);
            currentPagination = null;
            fetchAssets();
        } else {
            progressBar.setVisibility(View.GONE);
            noInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, while registration lasts until
        // onDestroy, so this check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
