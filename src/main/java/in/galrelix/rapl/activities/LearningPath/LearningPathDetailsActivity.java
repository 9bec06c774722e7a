/*
 * Shows one learning path: a header with its title, availability dates and completion progress,
 * and a paged list of the path's items (topics, assessments, assignments, files, polls and
 * surveys). When online, the summary and item pages come from the API. Their callbacks move to the
 * main thread, parse the JSON, write the path, its items and each item's related content to the
 * local store, and fetch fresh details for the path's current item. The item list is drawn only
 * from that store: reloadPathItems and reloadPathSummaries read it back, and the summaryLoaded and
 * itemsLoaded flags decide whether the cached copy may redraw the screen. EventBus handlers,
 * registered from onStart or onResume until onPause, clear those flags and reload from the store
 * when content is persisted or the network returns; offline, the store is read straight away.
 */
package in.galrelix.rapl.activities.LearningPath;

import app.home.LearningPathAdapter;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.AssessmentApi;
import app.api.AssignmentApi;
import app.api.LearningPathApi;
import app.api.OpinionApi;
import app.api.TopicApi;

import app.model2.Assessment;

import app.assessment.AssessmentRepository;

import app.assignment.Assignment;

import app.assignment.AssignmentRepository;

import base.BaseActivity;

import app.repository.HistoryCache;

import com.facebook.shimmer.ShimmerFrameLayout;

import events.AssetsPersistedEvent;
import events.NetworkAvailableEvent;
import events.NetworkConnectionFailedEvent;
import events.NetworkLostEvent;
import events.PollsRefreshEvent;

import app.binding.LearningPathDetailsBinding;

import events.PathDetailsUpdatedEvent;
import events.PathsUpdatedEvent;

import app.filter2.LibraryAssetRepository;

import filters.FileFilter;
import filters.SortOrder;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.helpers.LinearLayoutManagerWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import learningpath.LearningPath;
import learningpath.LearningPathItem;
import learningpath.Translation;

import app.model3.LibraryAsset;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import app.model.Pagination;
import app.model.Topic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import learningpath.LearningPathRepository;

import polls.PollRepository;

import models.Poll;

import network.ApiResponse;

import app.content.AssignmentSyncJob;
import app.content.ContentSyncJob;
import app.content.LearningPathSave;
import app.content.LearningPathSaver;
import app.content.PollsUpdate;

import app.util3.ToastEvent;
import app.util3.AppHelper;
import app.util3.AssessmentResultUtils;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;

/**
 * The Learning Path Details screen.
 *
 * This class displays a path header, handles loading and
 * caching of path items and updates UI state based on network
 * availability.  Most of the heavy lifting is delegated to
 * repositories and API classes.
 */
public class LearningPathDetailsActivity extends BaseActivity {
    // region Dependencies

    /** API used to fetch assessment details. */
    private AssessmentApi assessmentApi;

    /** API used to fetch assignment details. */
    public AssignmentApi assignmentApi;

    /** API used to fetch topic details. */
    private TopicApi topicApi;

    /** API used to fetch poll and survey details. */
    private OpinionApi opinionApi;

    /** API used to fetch learning path summaries and items. */
    private LearningPathApi learningPathApi;

    // repositories for reading cached data
    private final LearningPathRepository repository = new LearningPathRepository();
    /**
     * Read-side HistoryCache used by populateLists for cached topics; the code that writes topics
     * creates its own HistoryCache each time.
     */
    private final HistoryCache historyCache = new HistoryCache();
    /**
     * Queried only by populateLists, with a content id and an item id per path item.
     */
    private final AssessmentRepository assessmentRepository = new AssessmentRepository();
    private final AssignmentRepository assignmentRepository = new AssignmentRepository();
    /**
     * Besides serving cached file items to populateLists, it answers isAssetEnabled, so a freshly
     * parsed asset keeps its downloaded state before it is synced again.
     */
    private final LibraryAssetRepository libraryAssetRepository = new LibraryAssetRepository();
    private final PollRepository pollRepository = new PollRepository();

    // endregion

    // region UI references

    private TextView headingView;
    private TextView expiryView;
    private TextView completedStatusView;
    private TextView progressTextView;
    private ImageView progressIcon;
    /**
     * Package-private; bindViews fills them from top-level views and from the included back-arrow
     * and no-internet layouts.
     */
    ConstraintLayout pathDetailsContainer, backLayout, rootContainer, noInternetLayout;
    /**
     * Replaced on restart, so every view field below must be re-read from the new binding by
     * bindViews after each inflate.
     */
    private LearningPathDetailsBinding binding;
    private RecyclerView pathDetailsList;
    /**
     * A second placeholder list beside shimmerLayout; populateLists hides both once the store
     * holds items, and showLoading does not show it again.
     */
    private RecyclerView shimmerView;
    /**
     * Rebuilt by setupAdapter on every load; processPathSummary and populateLists push data into
     * whichever instance is current at the time.
     */
    private LearningPathAdapter adapter;
    private ProgressBar progressBar;
    private ShimmerFrameLayout shimmerLayout;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backArrowPath;
    private NestedScrollView nestedScrollView;

    // endregion

    // region State

    private EndlessScrollListener scrollListener;

    /** Holds pages information for infinite scroll. */
    private Pagination pagination;

    /** Id of the learning path being displayed. */
    private long pathId;

    // in-memory copies of cached data
    private final List pathItems = new ArrayList();
    /**
     * Per-type content lists filled by populateLists, each entry found through the content and
     * item ids of a pathItems entry. They are emptied by reloadPathItems and clearLists before any
     * refill, and their sizes also gate the onAssetsPersisted and onPollsSaved handlers.
     */
    private final List topicItems = new ArrayList();
    private final List assessmentItems = new ArrayList();
    private final List pollItems = new ArrayList();
    private final List surveyItems = new ArrayList();
    private final List fileItems = new ArrayList();
    private final List assignmentItems = new ArrayList();
    /**
     * Holds LearningPath rows read back by reloadPathSummaries; bindPathHeader uses only the
     * element at index 0.
     */
    private final List learningPaths = new ArrayList();

    // flags set once the summary or the items have been loaded from the network
    private Boolean summaryLoaded = Boolean.FALSE;
    /**
     * Set TRUE by processPathItems. While it or summaryLoaded is TRUE, reloadPathItems still
     * refreshes pathItems but skips populateLists, so the list is not redrawn.
     */
    private Boolean itemsLoaded = Boolean.FALSE;

    /**
     * Read from the IS_HISTORY extra; it selects the history endpoints for both summary and items,
     * hides the remaining-items line in the header and is handed to the adapter.
     */
    private Boolean historyMode = Boolean.FALSE;

    // total reported by the last pagination response
    private int totalPages = 0;

    // endregion

    // region Lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews depends on the binding set here, and both must exist before loadInitialData,
        // which touches refreshLayout, shimmerLayout and pathDetailsList at once.
        super.onCreate(savedInstanceState);
        binding = LearningPathDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        // Created before loadInitialData because its online branch calls fetchPathSummary and
        // loadPathItemsPage immediately.
        initApis();
        loadInitialData();
        setupStatusBar();
    }

    @Override
    protected void onRestart() {
        // Returning to the screen rebuilds it: clearing pagination makes the next item request
        // start at page 1, and a new binding plus bindViews gives fresh views, a fresh adapter and
        // fresh APIs. setupStatusBar is not repeated because the window, and the flag and color
        // set on it in onCreate, is the same one.
        super.onRestart();
        // reset state and reload everything
        pagination = null;
        adapter = null;
        binding = null;
        binding = LearningPathDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initApis();
        loadInitialData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and onResume register, and EventBus throws when one subscriber registers
        // twice, so each registration is guarded by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscribers receive events only between onResume and onPause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause unregistered, this registers again on return to the foreground; when
        // onStart already registered, the guard skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bind views from the binding class and set up listeners.
     */
    private void bindViews() {
        // fonts
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        // Fonts are looked up by name from FontManager: semi-bold for the heading, completion and
        // progress text, regular for the expiry line.
        Typeface regular = FontManager.getFont("worksansRegular");
        headingView = binding.pathHeading;
        headingView.setTypeface(semiBold);
        expiryView = binding.pathExpiry;
        expiryView.setTypeface(regular);
        completedStatusView = binding.pathCompletedStatus;
        completedStatusView.setTypeface(semiBold);
        progressTextView = binding.pathProgress;
        progressTextView.setTypeface(semiBold);

        // other widgets
        pathDetailsList = binding.pathDetailsList;
        backArrowPath = binding.backArrowPath;
        progressBar = binding.progressBar;
        // The shimmer root comes from an included layout, as do the back-arrow and no-internet
        // containers below.
        shimmerLayout = binding.pathDetailsShimmer.shimmerRoot;
        shimmerView = binding.pathDetailsShimmerView;
        refreshLayout = binding.refreshLayout;
        noInternetLayout = binding.noInternetConnection.container;
        pathDetailsContainer = binding.pathDetailsContainer;
        backLayout = binding.backArrow.rootLayout;
        rootContainer = binding.rootContainer;
        progressIcon = binding.progressIcon;
        nestedScrollView = binding.nestedScrollView;

        // click listeners
        backArrowPath.setOnClickListener(v -> onBackClick(v));
        // Both back controls, the header arrow and the included back layout, end in onBackPressed.
        backLayout.setOnClickListener(v -> onCloseClick(v));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh recreates the whole activity, so onCreate runs again with the
                // same intent and every piece of state is rebuilt from its extras; the spinner is
                // stopped at once because the reload shows the shimmer instead.
                recreate();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Initialise API objects.
     */
    private void initApis() {
        // Each API gets this activity as its context; all are rebuilt on every onCreate and
        // onRestart.
        assessmentApi = new AssessmentApi(this);
        assignmentApi = new AssignmentApi(this);
        topicApi = new TopicApi(this);
        opinionApi = new OpinionApi(this);
        learningPathApi = new LearningPathApi(this);
    }

    /**
     * Load data and prepare UI when the activity starts.
     */
    private void loadInitialData() {
        // Set on every load because the refresh layout may belong to a freshly inflated binding.
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
        // The shimmer stays up and the list hidden until populateLists finds cached items.
        showLoading();

        // read path id and mode from intent extras
        readIntentExtras();

        // prepare recycler view and adapter
        setupAdapter();
        // Runs after readIntentExtras because setupAdapter builds the adapter with pathId and
        // historyMode; clearLists then empties every in-memory list so rows from an earlier load
        // cannot mix with the new ones.
        clearLists();

        // Online, both requests go out with reset true; the list appears only once reloadPathItems
        // runs with both flags clear, which the event handlers below arrange. Offline, both flags
        // are cleared so the two cache reloads redraw the header and the list right away.
        if (AppHelper.isNetworkAvailable(this)) {
            // network is available: fetch summary and first page of items
            fetchPathSummary();
            loadPathItemsPage(true);
        } else {
            // offline: load from cache
            summaryLoaded = Boolean.FALSE;
            itemsLoaded = Boolean.FALSE;
            reloadPathSummaries(false);
            reloadPathItems(false);
        }
        refreshLayout.setRefreshing(false);
        // SYSTEM_UI_FLAG_VISIBLE clears any hide or fullscreen flags left on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Reset the list state and load the path again, scrolling back to the top.
     */
    private void refreshAll() {
        // Same sequence as loadInitialData, run from onNetworkConnected: it keeps the extras
        // already read, restarts paging at page 1 by clearing pagination, passes reset false to
        // the item saver and scrolls the new list back to the top.
        pagination = null;
        adapter = null;
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
        showLoading();
        setupAdapter();
        clearLists();
        if (AppHelper.isNetworkAvailable(this)) {
            fetchPathSummary();
            loadPathItemsPage(false);
        } else {
            summaryLoaded = Boolean.FALSE;
            itemsLoaded = Boolean.FALSE;
            reloadPathSummaries(false);
            reloadPathItems(false);
        }
        pathDetailsList.scrollToPosition(0);
        refreshLayout.setRefreshing(false);
    }

    // endregion

    // region Click handlers

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    // endregion

    // region Intent extras

    /**
     * Extract the path id and mode flag from the intent extras.
     */
    private void readIntentExtras() {
        // Without extras, pathId and historyMode keep their previous values, 0 and FALSE on first
        // creation; with extras but a missing key, the Bundle getters return 0 and false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pathId = extras.getLong("pathId");
            historyMode = extras.getBoolean("IS_HISTORY");
        }
    }

    // endregion

    // region Data fetching

    /**
     * Fetch the high-level path summary from the API.
     */
    private void fetchPathSummary() {
        // call different API based on mode
        ApiResultCallback summaryCallback = new ApiResultCallback() {
            // One callback serves both the normal and the history endpoint.
            @Override
            public void onSuccess(Object responseBody) {
                // A response that fails to parse is only logged; unlike onFailure, no cache
                // fallback runs on this path.
                ApiResponse apiResponse = (ApiResponse) responseBody;
                try {
                    JSONObject json = ResponseParser.parseResponse(apiResponse);
                    onPathSummaryLoaded(json, LearningPathDetailsActivity.this);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                // The failure callback's work touches views and shows a toast, so it is posted to
                // the main thread.
                runOnUiThread(() -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(
                                LearningPathDetailsActivity.this,
                                code,
                                null,
                                true,
                                message,
                                null));
                // After the error toast the cached summary is used instead; bindPathHeader runs
                // only if summaryLoaded is still FALSE.
                reloadPathSummaries(false);
            }
        };
        if (!historyMode) {
            learningPathApi.loadPath(pathId, summaryCallback);
        } else {
            learningPathApi.loadPathHistory(pathId, summaryCallback);
        }
    }

    /**
     * Load a page of path items from the API.  The page number follows the
     * existing pagination if present and starts at one otherwise.
     *
     * @param reset passed on to the saver of the loaded items
     */
    private void loadPathItemsPage(boolean reset) {
        // Mirrors the summary callback; reset is captured by the lambda and reaches the saver
        // unchanged.
        ApiResultCallback itemsCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                ApiResponse apiResponse = (ApiResponse) responseBody;
                try {
                    JSONObject json = ResponseParser.parseResponse(apiResponse);
                    onPathItemsLoaded(json, LearningPathDetailsActivity.this, reset);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(
                                LearningPathDetailsActivity.this,
                                code,
                                null,
                                true,
                                message,
                                null));
                // A failed page falls back to the store; the list is redrawn only if both loaded
                // flags are still FALSE.
                reloadPathItems(false);
            }
        };
        // determine page number: if no pagination then start at 1; else fetch next page
        int currentPage = 1;
        // Example: after page 2 has loaded, getCurrentPage returns 2 and the request asks for page
        // 3. A reported total count of zero or less stops before any request is made; whether a
        // next page exists is checked by the scroll listener.
        if (pagination != null) {
            // stop when the pagination reports no items
            if (pagination.getTotalCount() <= 0) {
                return;
            }
            currentPage = 1 + pagination.getCurrentPage();
        }
        // Both endpoints take the same path id, page number and callback.
        if (!historyMode) {
            learningPathApi.loadPathItems(pathId, currentPage, itemsCallback);
        } else {
            learningPathApi.loadPathItemsHistory(pathId, currentPage, itemsCallback);
        }
    }

    // endregion

    // region API Callback handlers

    /**
     * Invoked when the summary has been loaded from the network.
     */
    private void onPathSummaryLoaded(JSONObject json, FragmentActivity binder) {
        // processPathSummary touches the adapter and refreshLayout, so it runs on the main thread;
        // runOnUiThread runs it at once when already there. binder is this activity and is used
        // for toasts and finish.
        runOnUiThread(() -> processPathSummary(json, binder));
    }

    /**
     * Invoked when a page of items has been loaded from the network.
     */
    private void onPathItemsLoaded(JSONObject json, FragmentActivity binder, boolean reset) {
        // The reset flag travels from loadPathItemsPage through here into LearningPathSaver.
        runOnUiThread(() -> processPathItems(json, binder, reset));
    }

    /**
     * When a topic has been loaded.
     */
    private void onTopicLoaded(JSONObject json, Long pathId) {
        // The path item id passed in only decides whether the topic is flagged as path content.
        runOnUiThread(() -> handleTopic(json, pathId));
    }

    /**
     * When an assessment has been loaded.
     */
    private void onAssessmentLoaded(JSONObject json, Long pathId) {
        runOnUiThread(() -> handleAssessment(json, pathId));
    }

    /**
     * When an assignment has been loaded.
     */
    private void onAssignmentLoaded(JSONObject json, Long pathId) {
        // pathId is not passed on; handleAssignment flags every assignment it receives as path
        // content.
        runOnUiThread(() -> handleAssignment(json));
    }

    private void handleAssessment(JSONObject json, Long pathId) {
        try {
            // A ModelCastException here shows its message but leaves the screen open, unlike the
            // parse failures in processPathSummary, which close it.
            Assessment assessment = Assessment.fromJson(json);
            // With a path item id the parsed model is flagged as path content and cached as an
            // object; without one the raw JSON is cached. Both go under "CURRENT", and the
            // submitted event is posted with the parsed model either way.
            if (pathId != null) {
                assessment.setPath(true);
                AssessmentResultUtils.cacheTestResult(assessment, false, "CURRENT");
            } else {
                AssessmentResultUtils.cacheTestResultFromJson(json, false, "CURRENT");
            }
            AssessmentResultUtils.postSubmittedEvent(assessment);
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            // requireNonNull throws a NullPointerException when the exception carries no message,
            // before the toast is shown.
            Objects.requireNonNull(e.getMessage());
            AppHelper.showLongToast(LearningPathDetailsActivity.this, e.getMessage());
        }
    }

    private void handleAssignment(JSONObject json) {
        try {
            // Parsed assignments are flagged as path content and saved through AssignmentUtils
            // with this activity as context.
            Assignment assignment = Assignment.fromJson(json);
            assignment.setPath(true);
            AssignmentUtils.saveAssignment(this, assignment);
        } catch (ModelCastException e) {
            // A cast failure is only logged.
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Clearing greenDAO's identity scopes makes the next queries read fresh rows instead of
     * returning entity instances cached in the session; the event handlers pass true after other
     * components have written the store.
     */
    private void reloadPathItems(boolean resetCache) {
        if (resetCache) {
            // clear out previous cache entries
            BaseApplication.getDaoSession().clearIdentityScopes();
        }
        // pathItems is replaced wholesale from the store, and the per-type lists are emptied even
        // when populateLists is skipped below.
        pathItems.clear();
        // reload items from cache
        List updated = loadCachedPathItems();
        pathItems.addAll(updated);
        // clear the per-type lists
        topicItems.clear();
        surveyItems.clear();
        fileItems.clear();
        assignmentItems.clear();
        assessmentItems.clear();
        pollItems.clear();
        // only re-populate lists if the summary and items have not yet been loaded from the network
        if (!summaryLoaded && !itemsLoaded) {
            // Example: once processPathItems has set itemsLoaded TRUE, a failure fallback
            // refreshes pathItems but draws nothing, while onPathDetailsUpdated clears both flags
            // first, so its reload redraws the list.
            populateLists();
        }
    }

    /**
     * Unlike reloadPathItems, only summaryLoaded gates the redraw here; itemsLoaded does not
     * matter.
     */
    private void reloadPathSummaries(boolean resetCache) {
        if (resetCache) {
            BaseApplication.getDaoSession().clearIdentityScopes();
        }
        learningPaths.clear();
        List updated = loadCachedPathSummaries();
        learningPaths.addAll(updated);
        if (!summaryLoaded) {
            bindPathHeader();
        }
    }

    // endregion

    // region Data processing helpers

    /**
     * Update the header UI based on the first path summary in the list.
     */
    private void bindPathHeader() {
        // don't do anything if there are no summaries
        if (learningPaths.isEmpty()) {
            // With no cached summary the header keeps whatever it showed before; otherwise the
            // first summary's first translation supplies the title.
            return;
        }
        // set heading text
        headingView.setText(((Translation) ((LearningPath) learningPaths.get(0)).getTranslations().get(0)).getTitle());
        // compute availability text based on start/end dates
        if (((LearningPath) learningPaths.get(0)).getValidFrom() != null && ((LearningPath) learningPaths.get(0)).getValidUntil() != null) {
            // Both dates exist: they are converted with toLocalMillis and shown as an
            // ordinal-formatted range in the availability_path text.
            Date created = new Date(DateHelpersKt.toLocalMillis(((LearningPath) learningPaths.get(0)).getValidFrom()));
            Date released = new Date(DateHelpersKt.toLocalMillis(((LearningPath) learningPaths.get(0)).getValidUntil()));
            expiryView.setVisibility(View.VISIBLE);
            expiryView.setText(String.format(getString(R.string.availability_path),
                    DateHelpersKt.formatOrdinalDate(created, true),
                    DateHelpersKt.formatOrdinalDate(released, true)));
        } else if (((LearningPath) learningPaths.get(0)).getValidFrom() != null && ((LearningPath) learningPaths.get(0)).getValidUntil() == null) {
            // Only a start date: the started_from text with a short-formatted date.
            Date created = new Date(DateHelpersKt.toLocalMillis(((LearningPath) learningPaths.get(0)).getValidFrom()));
            expiryView.setVisibility(View.VISIBLE);
            expiryView.setText(String.format(getString(R.string.started_from), DateHelpersKt.formatShortDate(created)));
        } else if (((LearningPath) learningPaths.get(0)).getValidFrom() == null && ((LearningPath) learningPaths.get(0)).getValidUntil() != null) {
            // Only an end date: the ends_path text with a short-formatted date.
            Date released = new Date(DateHelpersKt.toLocalMillis(((LearningPath) learningPaths.get(0)).getValidUntil()));
            expiryView.setVisibility(View.VISIBLE);
            expiryView.setText(String.format(getString(R.string.ends_path), DateHelpersKt.formatShortDate(released)));
        } else {
            // Neither date: GONE removes the line from the layout entirely.
            expiryView.setVisibility(View.GONE);
        }
        // calculate completion status
        int completedCount = ((LearningPath) learningPaths.get(0)).getCompletedItemsCount() + ((LearningPath) learningPaths.get(0)).getFrozenItemsCount();
        // Frozen items count as done: 4 completed plus 1 frozen of 12 items shows 5 of 12.
        completedStatusView.setText(String.format(getString(R.string.completed_path),
                String.valueOf(completedCount),
                String.valueOf(((LearningPath) learningPaths.get(0)).getItems())));
        // Remaining counts released items not yet completed or frozen: 10 released, 4 completed
        // and 1 frozen give 5. Zero or less, or history mode, hides the text and icon with
        // INVISIBLE, so they keep their space in the layout.
        int remaining = ((LearningPath) learningPaths.get(0)).getReleasedItemsCount() - ((LearningPath) learningPaths.get(0)).getCompletedItemsCount() - ((LearningPath) learningPaths.get(0)).getFrozenItemsCount();
        if (remaining > 0 && !historyMode) {
            progressIcon.setVisibility(View.VISIBLE);
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(String.format(getString(R.string.path_progress), remaining));
        } else {
            progressTextView.setVisibility(View.INVISIBLE);
            progressIcon.setVisibility(View.INVISIBLE);
        }
        // animate progress bar (only on Android 7.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // With 5 done of 12, the percentage is 41.67 and the int cast truncates it to 41.
            // setProgress with an animate flag exists only from API 24, so on older versions the
            // bar is left as it was.
            float percentage = calculateProgress(completedCount, ((LearningPath) learningPaths.get(0)).getItems());
            progressBar.setProgress((int) percentage, true);
        }
    }

    /**
     * Compute progress percentage.
     */
    public float calculateProgress(int completed, int total) {
        // Float division keeps fractions: 5 of 12 gives 41.67, where int division would give 0. A
        // total of zero gives NaN for zero completed, which an int cast turns into 0, or Infinity
        // otherwise, which casts to Integer.MAX_VALUE.
        return (float) completed / (float) total * 100.0f;
    }

    /**
     * Parse the JSON path summary and store it in the database.  Fetches the
     * details of the current item (topic, poll, assessment, etc.) the summary
     * references.
     */
    private void processPathSummary(JSONObject json, FragmentActivity binder) {
        // A one-element list, the shape that setPathSummaries and LearningPathSave take.
        List pathsList = new ArrayList();
        try {
            // parse LearningPath
            LearningPath path = LearningPath.fromJson(json);
            pathsList.add(path);
            // Copies are taken before the loop; the loop changes only the path's contentId, so
            // these lists are what is saved at the end.
            List translations = new ArrayList(path.getTranslations());
            List criteria = new ArrayList(path.getCriteria());
            List certificates = new ArrayList(path.getCertificates());
            // The adapter gets the user id from the session, the summary list, and the path's
            // validFrom as its current date.
            adapter.setCurrentUserId(getBaseApplication().getUserSession().getUserProfile().getId());
            adapter.setPathSummaries(pathsList);
            adapter.setCurrentDate(path.getValidFrom());
            // From here on reloadPathSummaries skips bindPathHeader until handleTopic, the TOPIC
            // item branch or onPathsUpdated clears the flag again.
            summaryLoaded = Boolean.TRUE;
            // process current item relations
            for (int i = 0; i < pathsList.size(); i++) {
                if (((LearningPath) pathsList.get(i)).getItemType() != null) {
                    // topic
                    if (((LearningPath) pathsList.get(i)).getItemType().equals("TOPIC")) {
                        try {
                            // A missing current_item or relation throws JSONException; this branch
                            // only prints it and carries on, while the other branches close the
                            // screen.
                            Topic topic = Topic.fromJson(json.getJSONObject("current_item").getJSONObject("relation"));
                            if (topic != null) {
                                ((LearningPath) pathsList.get(i)).setContentId(topic.getId());
                                fetchTopicDetail(topic.getId(), ((LearningPath) pathsList.get(i)).getItemId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // assessment
                    if (((LearningPath) pathsList.get(i)).getItemType().equals("ASSESSMENT")) {
                        try {
                            Assessment assessment = Assessment.fromJson(json.getJSONObject("current_item").getJSONObject("relation"));
                            if (assessment != null) {
                                ((LearningPath) pathsList.get(i)).setContentId(assessment.getId());
                                // An assessment that already has a completion time is not fetched
                                // again.
                                if (assessment.getCompletedAt() == null) {
                                    fetchAssessmentDetail(assessment.getId(), ((LearningPath) pathsList.get(i)).getItemId());
                                }
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            // finish only schedules closing the screen, so the loop and the save
                            // below still run after a parse failure.
                            binder.finish();
                        }
                    }
                    // assignment
                    if (((LearningPath) pathsList.get(i)).getItemType().equals("ASSIGNMENT")) {
                        try {
                            Assignment assignment = Assignment.fromJson(json.getJSONObject("current_item").getJSONObject("relation"));
                            if (assignment != null) {
                                ((LearningPath) pathsList.get(i)).setContentId(assignment.getAssignmentId());
                                fetchAssignmentDetail(assignment.getAssignmentId(), ((LearningPath) pathsList.get(i)).getItemId());
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                    }
                    // poll or survey
                    if (((LearningPath) pathsList.get(i)).getItemType().equals("POLL") || ((LearningPath) pathsList.get(i)).getItemType().equals("SURVEY")) {
                        try {
                            Poll poll = Poll.fromJson(json.getJSONObject("current_item").getJSONObject("relation"), false);
                            if (poll != null) {
                                ((LearningPath) pathsList.get(i)).setContentId(poll.getId());
                                fetchPollOrSurvey(poll.getId(), ((LearningPath) pathsList.get(i)).getItemId());
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                    }
                    // file (library asset)
                    if (((LearningPath) pathsList.get(i)).getItemType().equals("FILE")) {
                        List assets = new ArrayList();
                        try {
                            LibraryAsset asset = LibraryAsset.fromJson(json.getJSONObject("current_item").getJSONObject("relation"));
                            // The asset is flagged as path content; with a file id, that id
                            // becomes the contentId and its downloaded state is restored from the
                            // store. Without one, the asset is still synced.
                            asset.setPath(true);
                            if (asset.getFileId() != null) {
                                ((LearningPath) pathsList.get(i)).setContentId(asset.getFileId());
                                asset.setDownloaded(libraryAssetRepository.isAssetEnabled(asset.getFileId()));
                            }
                            assets.add(asset);
                            assets.size();
                            // The one-element asset list is handed to ContentSyncJob, which is run
                            // right here rather than scheduled elsewhere.
                            new ContentSyncJob(assets, false, 0L, 0L, "").run();
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                    }
                }
            }
            // save lists to the database
            new LearningPathSave(pathsList, translations, criteria, certificates, false).saveLearningPath(false);
            // Saves the path with its own translations, criteria and certificates.
            refreshLayout.setRefreshing(false);
        } catch (ModelCastException e) {
            // The path itself failed to parse: the message is shown and the screen closes without
            // saving anything.
            LogUtils.logMessage(Log.getStackTraceString(e));
            Objects.requireNonNull(e.getMessage());
            AppHelper.showLongToast(binder, e.getMessage());
            binder.finish();
        }
    }

    /**
     * Process a page of path items.  Splits polls, surveys, topics, assignments,
     * assessments, and files into their respective tables.  Also manages pagination.
     */
    private void processPathItems(JSONObject json, FragmentActivity binder, boolean reset) {
        // itemList collects the parsed items in response order; relationIds gathers every item's
        // criteria across the page for the saver.
        List<LearningPathItem> itemList = new ArrayList<>();
        List relationIds = new ArrayList();
        try {
            // A missing list or pagination object throws JSONException, and the outer catch closes
            // the screen.
            JSONArray listArray = json.getJSONArray("list");
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));
            // Set before any item is parsed, so a later failure in this method still leaves it
            // TRUE.
            itemsLoaded = Boolean.TRUE;
            if (pagination != null) {
                totalPages = pagination.getTotalCount();
                // Float division then ceil: 45 items at 20 per page give ceil(2.25) = 3, so only
                // the response for page 3 turns on the adapter's locked display; earlier pages
                // leave it unchanged.
                int estimatedPages = (int) Math.ceil((float) pagination.getTotalCount() / pagination.getPerPage());
                if (pagination.getCurrentPage() == estimatedPages) {
                    adapter.setShowLocked(Boolean.TRUE);
                }
            }
            for (int i = 0; i < listArray.length(); i++) {
                // First pass: every entry is parsed and stamped with the path id, in order.
                LearningPathItem item = LearningPathItem.fromJson(listArray.getJSONObject(i));
                item.setPathId(pathId);
                itemList.add(item);
                relationIds.addAll(item.getCriteria());
            }
            for (int i = 0; i < itemList.size(); i++) {
                // Second pass: each known type parses the entry again, sets pathId and the related
                // content's id as contentId, and puts it back with remove then add at the same
                // index, so order and size are kept and i still matches the same index in
                // listArray. Types no case names keep the first-pass item, without a contentId.
                switch (itemList.get(i).getType()) {
                    case "TOPIC": {
                        List topicsList = new ArrayList();
                        try {
                            Topic topic = Topic.fromJson(listArray.getJSONObject(i).getJSONObject("relation"));
                            LearningPathItem updated = LearningPathItem.fromJson(listArray.getJSONObject(i));
                            itemList.remove(i);
                            updated.setPathId(pathId);
                            updated.setContentId(topic.getId());
                            itemList.add(i, updated);
                            topic.setPath(true);
                            topicsList.add(topic);
                            if (topicsList.size() > 0) {
                                // A fresh HistoryCache per topic, with clearState before the saves
                                // under "CURRENT" and flushState after them, the same sequence
                                // handleTopic uses.
                                HistoryCache cache = new HistoryCache();
                                cache.clearState();
                                cache.saveTopics(topicsList, "CURRENT");
                                cache.saveTranslations(topic.getTranslations());
                                cache.saveCertificates(topic.getCertificates());
                                cache.flushState();
                                // Clearing summaryLoaded lets the next reloadPathSummaries redraw
                                // the header from the store.
                                summaryLoaded = Boolean.FALSE;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case "ASSESSMENT": {
                        List assessmentsList = new ArrayList();
                        try {
                            Assessment assessment = Assessment.fromJson(listArray.getJSONObject(i).getJSONObject("relation"));
                            LearningPathItem updated = LearningPathItem.fromJson(listArray.getJSONObject(i));
                            itemList.remove(i);
                            updated.setPathId(pathId);
                            updated.setContentId(assessment.getId());
                            itemList.add(i, updated);
                            assessment.setPath(true);
                            assessmentsList.add(assessment);
                            if (assessmentsList.size() > 0) {
                                // Assessments in the list are cached as test results under
                                // "CURRENT"; unlike the summary's current item, they are not
                                // fetched again.
                                AssessmentResultUtils.cacheTestResult(assessment, false, "CURRENT");
                                summaryLoaded = Boolean.FALSE;
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                        break;
                    }
                    case "ASSIGNMENT": {
                        List assignmentsList = new ArrayList();
                        try {
                            Assignment assignment = Assignment.fromJson(listArray.getJSONObject(i).getJSONObject("relation"));
                            LearningPathItem updated = LearningPathItem.fromJson(listArray.getJSONObject(i));
                            itemList.remove(i);
                            updated.setPathId(pathId);
                            updated.setContentId(assignment.getAssignmentId());
                            itemList.add(i, updated);
                            assignment.setPath(true);
                            assignmentsList.add(assignment);
                            // The assignment's attachments are copied into their own list and
                            // synced together with it.
                            List assignmentIds = new ArrayList(assignment.getAttachments());
                            if (assignmentsList.size() > 0) {
                                new AssignmentSyncJob(assignmentsList, assignmentIds, false, "CURRENT").run();
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                        break;
                    }
                    case "POLL":
                    case "SURVEY": {
                        List pollsList = new ArrayList();
                        try {
                            Poll poll = Poll.fromJson(listArray.getJSONObject(i).getJSONObject("relation"), false);
                            LearningPathItem updated = LearningPathItem.fromJson(listArray.getJSONObject(i));
                            itemList.remove(i);
                            updated.setPathId(pathId);
                            updated.setContentId(poll.getId());
                            itemList.add(i, updated);
                            poll.setPath(true);
                            pollsList.add(poll);
                            // The poll's translations are passed to PollsUpdate as its options
                            // list.
                            List options = new ArrayList(poll.getTranslations());
                            if (pollsList.size() > 0) {
                                new PollsUpdate(pollsList, options, false).savePolls();
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                        break;
                    }
                    case "FILE": {
                        List assetsList = new ArrayList();
                        try {
                            LibraryAsset asset = LibraryAsset.fromJson(listArray.getJSONObject(i).getJSONObject("relation"));
                            LearningPathItem updated = LearningPathItem.fromJson(listArray.getJSONObject(i));
                            itemList.remove(i);
                            updated.setPathId(pathId);
                            updated.setContentId(asset.getFileId());
                            itemList.add(i, updated);
                            asset.setPath(true);
                            // A null file id still reaches the item as its contentId; only the
                            // downloaded lookup is skipped.
                            if (asset.getFileId() != null) {
                                asset.setDownloaded(libraryAssetRepository.isAssetEnabled(asset.getFileId()));
                            }
                            assetsList.add(asset);
                            // One ContentSyncJob is run per file item, each with a one-element
                            // list.
                            new ContentSyncJob(assetsList, false, 0L, 0L, "").run();
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            Objects.requireNonNull(e.getMessage());
                            AppHelper.showLongToast(binder, e.getMessage());
                            binder.finish();
                        }
                        break;
                    }
                }
            }
            // persist the item list
            new LearningPathSaver(itemList, relationIds, reset).save(reset);
            // Reached only after the whole page has been handed to LearningPathSaver.
            refreshLayout.setRefreshing(false);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            Objects.requireNonNull(e.getMessage());
            AppHelper.showLongToast(binder, e.getMessage());
            binder.finish();
        }
    }

    /**
     * Handle a topic response from the API.  Wraps the topic into a history list
     * and persists it.
     */
    private void handleTopic(JSONObject json, Long pathId) {
        // A null path id leaves the topic's path flag unset; otherwise it is saved the same way
        // either way.
        try {
            List topics = new ArrayList();
            Topic topic = Topic.fromJson(json);
            if (pathId != null) {
                topic.setPath(true);
            }
            topics.add(topic);
            HistoryCache cache = new HistoryCache();
            cache.clearState();
            cache.saveTopics(topics, "CURRENT");
            cache.saveTranslations(topic.getTranslations());
            cache.saveCertificates(topic.getCertificates());
            cache.flushState();
            summaryLoaded = Boolean.FALSE;
        } catch (ModelCastException e) {
            // A topic that fails to parse is logged and the screen closes, with no toast.
            LogUtils.logMessage(Log.getStackTraceString(e));
            finish();
        }
    }

    /**
     * Handle a poll or survey update.
     */
    private void handlePollUpdate(JSONObject json, Long pathId) {
        // The poll is flagged as path content whatever pathId holds; a null parse result shows a
        // generic error toast instead of saving.
        try {
            Poll poll = Poll.fromJson(json, false);
            if (poll != null) {
                poll.setPath(true);
                List polls = new ArrayList();
                polls.add(poll);
                List options = new ArrayList(poll.getTranslations());
                new PollsUpdate(polls, options, false).savePolls();
            } else {
                AppHelper.showToast(LearningPathDetailsActivity.this, getString(R.string.notification_error_message));
            }
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            Objects.requireNonNull(e.getMessage());
            AppHelper.showLongToast(LearningPathDetailsActivity.this, e.getMessage());
        }
    }

    // endregion

    // region API call wrappers used by the adapter

    /**
     * Returns the API used to fetch assignment details.
     */
    public AssignmentApi getAssignmentApi() {
        // Returns the same AssignmentApi instance that initApis created; the field is also public.
        return assignmentApi;
    }

    /**
     * Fetch assessment details for a given assessment id.
     */
    public void fetchAssessmentDetail(Long assessmentId, Long pathId) {
        // On success the details reach handleAssessment on the main thread through
        // onAssessmentLoaded.
        ApiResultCallback assessmentCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                ApiResponse apiResponse = (ApiResponse) responseBody;
                try {
                    JSONObject json = ResponseParser.parseResponse(apiResponse);
                    onAssessmentLoaded(json, pathId);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                new ToastEvent(LearningPathDetailsActivity.this, code, null, true, message, null);
            }
        };
        assessmentApi.getAssessmentDetails(assessmentId, assessmentCallback);
    }

    /**
     * Fetch assignment details for a given assignment id.
     */
    public void fetchAssignmentDetail(Long assignmentId, Long pathId) {
        // self holds the activity so the anonymous callback can pass it to
        // AssignmentUtils.handleError.
        LearningPathDetailsActivity self = this;
        ApiResultCallback assignmentCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                ApiResponse apiResponse = (ApiResponse) responseBody;
                try {
                    JSONObject json = ResponseParser.parseResponse(apiResponse);
                    onAssignmentLoaded(json, pathId);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(message, code, assignmentId));
            }

            private void showError(String message, Integer code, Long assignmentId) {
                try {
                    // The failure message is read as JSON and its integer "code" passed on with
                    // the HTTP code and the DISCARD save mode; a message that is not JSON, or
                    // lacks that field, is only logged.
                    JSONObject json = new JSONObject(message);
                    AssignmentUtils.handleError(self, code, message, assignmentId, json.getInt("code"), false,
                            AssignmentActivity.SaveMode.DISCARD);
                } catch (JSONException | NoSuchMethodException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        assignmentApi.getAssignmentDetails(assignmentId, assignmentCallback);
    }

    /**
     * Fetch poll or survey details for a given poll id.
     */
    public void fetchPollOrSurvey(Long pollId, Long pathId) {
        // Unlike the other detail fetches, the success path posts straight to handlePollResult,
        // which forwards to handlePollUpdate.
        ApiResultCallback pollCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                ApiResponse apiResponse = (ApiResponse) responseBody;
                try {
                    JSONObject json = ResponseParser.parseResponse(apiResponse);
                    runOnUiThread(() -> handlePollResult(json, pathId));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(
                                LearningPathDetailsActivity.this,
                                code,
                                null,
                                true,
                                message,
                                null));
                // Two messages can appear: whatever ErrorHandler shows for the ToastEvent, then
                // the generic notification error toast.
                AppHelper.showToast(LearningPathDetailsActivity.this, getString(R.string.notification_error_message));
            }

            private void handlePollResult(JSONObject json, Long pathId) {
                handlePollUpdate(json, pathId);
            }
        };
        opinionApi.getOpinion(pollId, pollCallback);
    }

    /**
     * Fetch topic details for a given topic id.
     */
    private void fetchTopicDetail(Long topicId, Long pathId) {
        // On success the topic reaches handleTopic on the main thread through onTopicLoaded.
        ApiResultCallback topicCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                ApiResponse apiResponse = (ApiResponse) responseBody;
                try {
                    JSONObject json = ResponseParser.parseResponse(apiResponse);
                    onTopicLoaded(json, pathId);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                new ToastEvent(LearningPathDetailsActivity.this, code, null, true, message, null);
            }
        };
        topicApi.fetchTopic(topicId, topicCallback);
    }

    // endregion

    // region Cached data loading helpers

    /**
     * Load path items from the local cache.
     */
    private List loadCachedPathItems() {
        // Uses the pathId field as it stands at call time, so readIntentExtras must have run
        // first.
        return repository.getPathItems(pathId);
    }

    /**
     * Load path summary from the local cache.
     */
    private List loadCachedPathSummaries() {
        // Returns the stored summaries for this path id; bindPathHeader uses only the first one.
        return repository.getPaths(pathId);
    }

    // endregion

    // region UI helpers

    /**
     * Prepare the recycler view and adapter.  Configures an EndlessScrollListener
     * so that new pages of items can be fetched as the user scrolls.
     */
    private void setupAdapter() {
        // The adapter starts with eight empty lists; real content arrives later through
        // setPathSummaries, updateItems and the per-type setters.
        adapter = new LearningPathAdapter(
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                0L,
                pathId,
                historyMode,
                LearningPathDetailsActivity.this);
        // A vertical, non-reversed layout manager, shared with the endless scroll listener below.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
        pathDetailsList.setLayoutManager(layoutManager);
        pathDetailsList.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The next page is requested only when online, after a page has loaded, and when
                // the server reports a next page; the page argument is not used, because
                // loadPathItemsPage derives the number from pagination. Offline scrolling stays on
                // cached items.
                if (AppHelper.isNetworkAvailable(LearningPathDetailsActivity.this)
                        && pagination != null
                        && pagination.getNextPage() != null) {
                    loadPathItemsPage(false);
                }
            }
        };
        pathDetailsList.addOnScrollListener(scrollListener);
    }

    /**
     * Clear the in-memory caches for items and summaries.
     */
    private void clearLists() {
        // The adapter is left untouched; it is replaced separately by setupAdapter.
        pathItems.clear();
        learningPaths.clear();
        topicItems.clear();
        pollItems.clear();
        fileItems.clear();
        assignmentItems.clear();
        surveyItems.clear();
        assessmentItems.clear();
    }

    /**
     * Show the shimmer layout and hide the list while data is loading.
     */
    private void showLoading() {
        // Only the shimmer layout and the list change here; shimmerView keeps its current
        // visibility.
        shimmerLayout.setVisibility(View.VISIBLE);
        pathDetailsList.setVisibility(View.GONE);
    }

    /**
     * Populate the in-memory lists used by the adapter from the cached items.
     */
    private void populateLists() {
        // When the store has no items for this path nothing is drawn, and the shimmer stays up.
        if (!pathItems.isEmpty()) {
            shimmerView.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
            pathDetailsList.setVisibility(View.VISIBLE);
            // fill the per-type lists from the cache
            for (int i = 0; i < pathItems.size(); i++) {
                // Each item fetches its content by content id and item id from the matching store;
                // polls and surveys go to separate lists, and types not named here are skipped.
                switch (((LearningPathItem) pathItems.get(i)).getType()) {
                    case "ASSESSMENT":
                        assessmentItems.addAll(
                                assessmentRepository.getAssessments(
                                        ((LearningPathItem) pathItems.get(i)).getContentId(),
                                        ((LearningPathItem) pathItems.get(i)).getItemId(),
                                        true));
                        break;
                    case "ASSIGNMENT":
                        assignmentItems.addAll(
                                assignmentRepository.getAssignments(
                                        ((LearningPathItem) pathItems.get(i)).getContentId(),
                                        ((LearningPathItem) pathItems.get(i)).getItemId(),
                                        true));
                        break;
                    case "FILE":
                        // Files are looked up with no search text, newest first, across all file
                        // types, narrowed to this item's ids.
                        fileItems.addAll(
                                libraryAssetRepository.getFilteredAssets(
                                        this,
                                        null,
                                        SortOrder.NEWLY_ADDED,
                                        FileFilter.ALL_FILES,
                                        null,
                                        ((LearningPathItem) pathItems.get(i)).getItemId(),
                                        ((LearningPathItem) pathItems.get(i)).getContentId(),
                                        Boolean.TRUE));
                        break;
                    case "POLL":
                        pollItems.addAll(
                                pollRepository.getPolls(
                                        ((LearningPathItem) pathItems.get(i)).getContentId(),
                                        ((LearningPathItem) pathItems.get(i)).getItemId(),
                                        Boolean.TRUE));
                        break;
                    case "SURVEY":
                        surveyItems.addAll(
                                pollRepository.getSurveys(
                                        ((LearningPathItem) pathItems.get(i)).getContentId(),
                                        ((LearningPathItem) pathItems.get(i)).getItemId(),
                                        Boolean.TRUE));
                        break;
                    case "TOPIC":
                        topicItems.addAll(
                                historyCache.getTopics(
                                        ((LearningPathItem) pathItems.get(i)).getContentId(),
                                        ((LearningPathItem) pathItems.get(i)).getItemId(),
                                        Boolean.TRUE));
                        break;
                }
            }
            // set items on adapter
            adapter.updateItems(pathItems, 0);
            if (!topicItems.isEmpty()) {
                adapter.setTopicItems(pathItems, topicItems);
            }
            if (!pollItems.isEmpty()) {
                adapter.setPollItems(pathItems, pollItems);
            }
            if (!assessmentItems.isEmpty()) {
                adapter.setAssessmentItems(pathItems, assessmentItems);
            }
            if (!assignmentItems.isEmpty()) {
                adapter.setAssignmentItems(pathItems, assignmentItems);
            }
            if (!fileItems.isEmpty()) {
                adapter.setFileItems(pathItems, fileItems);
            }
            if (!surveyItems.isEmpty()) {
                adapter.setSurveyItems(pathItems, surveyItems);
            }
        }
    }

    /**
     * Configure the status bar to match the app's theme colors.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.blueWhale));
    }

    // endregion

    // region EventBus subscribers

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnected(NetworkAvailableEvent event) {
        // reset flags and refresh all content
        summaryLoaded = Boolean.FALSE;
        // Clearing both flags lets cache reloads triggered while the new requests are in flight
        // redraw the screen, until processPathSummary and processPathItems set the flags again.
        itemsLoaded = Boolean.FALSE;
        refreshAll();
        // Removes this event from EventBus's sticky store, so it is not handed again to sticky
        // subscribers that register later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionFailed(NetworkConnectionFailedEvent event) {
        // Connection failure and loss change nothing on screen here; the handlers only clear the
        // sticky copy of the event.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkDisconnected(NetworkLostEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathDetailsUpdated(PathDetailsUpdatedEvent event) {
        // refresh only the path items
        summaryLoaded = Boolean.FALSE;
        itemsLoaded = Boolean.FALSE;
        // true clears the session caches first, so the reload sees rows written by other
        // components.
        reloadPathItems(true);
        // Looking up the sticky event by class removes whatever instance of that type is stored,
        // which need not be the one just delivered.
        PathDetailsUpdatedEvent aboveSticky = EventBus.getDefault().getStickyEvent(PathDetailsUpdatedEvent.class);
        if (aboveSticky != null) {
            EventBus.getDefault().removeStickyEvent(aboveSticky);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPersisted(AssetsPersistedEvent event) {
        // File items are drawn from the store, which ContentSyncJob fills after the items arrived.
        // Once each file item's asset is drawn, a redraw would close the row whose expand stored its file again.
        if (!fileItems.isEmpty() && fileItems.size() >= countPathItems("FILE")) {
            return;
        }
        summaryLoaded = Boolean.FALSE;
        itemsLoaded = Boolean.FALSE;
        reloadPathItems(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollsSaved(PollsRefreshEvent event) {
        // Poll and survey items are drawn from the store, which PollsUpdate fills after the items arrived.
        // Once each of them is drawn, a redraw would close the row whose expand stored its poll again.
        if (pollItems.size() + surveyItems.size() >= countPathItems("POLL") + countPathItems("SURVEY")) {
            return;
        }
        summaryLoaded = Boolean.FALSE;
        itemsLoaded = Boolean.FALSE;
        reloadPathItems(true);
    }

    /** The number of the path's items of the given type. */
    private int countPathItems(String type) {
        // Counts by exact type string; an item whose type is null never matches, since equals
        // returns false for null.
        int count = 0;
        for (Object item : pathItems) {
            if (type.equals(((LearningPathItem) item).getType())) {
                count++;
            }
        }
        return count;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathsUpdated(PathsUpdatedEvent event) {
        // Only the header flag is cleared, so the summaries reload and the header redraws while
        // the item list is left alone.
        summaryLoaded = Boolean.FALSE;
        reloadPathSummaries(true);
        PathsUpdatedEvent aboveSticky = EventBus.getDefault().getStickyEvent(PathsUpdatedEvent.class);
        if (aboveSticky != null) {
            EventBus.getDefault().removeStickyEvent(aboveSticky);
        }
    }

    // endregion
}
