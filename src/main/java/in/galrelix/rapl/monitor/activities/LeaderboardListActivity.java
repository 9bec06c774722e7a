/*
 * Shows a two-level leaderboard screen: a horizontal strip of leaderboards for one master id and
 * participant type, and a vertical list of entries for the strip item that is selected. Each level
 * is fetched page by page through LeaderboardApiClient. Each response is parsed from a JSON object
 * holding a "list" array and a "pagination" object, stored in a LeaderboardRepository, and then
 * read back from that repository to render. The Pagination fields and selectedId are the shared
 * state: pagination picks the next page number, and selectedId drops entry responses for a
 * leaderboard that is no longer selected. Connectivity and the presence of cached data choose
 * among the content, empty and no-connection views, and a back-to-home button appears on touch and
 * hides after five seconds without one.
 */
package in.galrelix.rapl.monitor.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.monitor.adapter.LeaderboardAdapter;
import app.monitor.adapter.SelectionAdapter;
import app.monitor.api.LeaderboardApiClient;
import base.BaseActivity;
import app.ui.binding.BackToHomeBinding;
import app.ui.binding.LeaderboardAppBarBinding;
import app.ui.binding.LeaderboardHeaderBinding;
import app.ui.binding.LeaderboardListingBinding;
import app.ui.binding.MonitorLeaderboardBinding;
import app.ui.binding.NoInternetBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.engagement.Leaderboard;
import app.engagement.LeaderboardEntry;
import app.model.Pagination;
import app.stats.LeaderboardRepository;
import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.monitor.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leaderboard.LeaderboardUser;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rapl.models.ParticipantType;

import network.ApiResponse;

import events.BackToHomeEvent;

import app.listeners.RefreshListener;

/**
 * The screen must be started with the extras leaderboardType (the exact name of a ParticipantType
 * constant), masterId and masterLBTitle. As a RefreshListener, onRefresh pages the leaderboard
 * strip.
 */
public class LeaderboardListActivity extends BaseActivity implements RefreshListener {

    /**
     * View references filled from the view binding in bindViews; every other method assumes
     * bindViews has already run.
     */
    TextView titleView;
    Toolbar toolbar;
    RecyclerView entryRecycler;
    RelativeLayout headerLayout;
    RecyclerView horizontalRecycler;
    TextView statusText;
    TextView oopsText;
    TextView noInternetText;
    TextView noConnectionText;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    ConstraintLayout errorLayout;
    View divider;
    SwipeRefreshLayout swipeRefresh;
    TextView backToHomeText;
    ConstraintLayout backToHomeLayout;
    TextView blinkingText;
    TextView dateTextView;
    TextView liveIndicator;
    ConstraintLayout dateLayout;
    TextView rangeText;
    ConstraintLayout footerLayout;

    private MonitorLeaderboardBinding binding;

    /**
     * Set from the masterId extra, and Bundle.getLong yields 0 when that extra is missing. It is a
     * repository key and is sent with every leaderboard fetch.
     */
    private Long masterId;
    private String masterTitle;
    /**
     * Stays USER when the activity starts without extras. It also decides how entries are parsed
     * and which analytics event back-to-home sends.
     */
    private ParticipantType leaderboardType = ParticipantType.USER;

    /**
     * Display values taken from the leaderboard last tapped in the strip by onUserClicked. isLive
     * is the inverse of that leaderboard's frozen flag and starts false.
     */
    private String dateLabel;
    private String rangeLabel;
    private boolean isLive;

    /**
     * Created during field initialisation on the main thread, so its delayed hide runs on the UI
     * thread. Only the back-to-home timer posts to it.
     */
    private final Handler hideHandler = new Handler();
    /**
     * Popup showing a single participant's details, kept so that a new popup can dismiss the
     * previous one.
     */
    private androidx.appcompat.app.AlertDialog loadingDialog = null;

    /**
     * Holds leaderboards keyed by master id and type, and entries keyed by leaderboard id. Fetch
     * callbacks write to it and the apply methods read from it.
     */
    private LeaderboardRepository userCache;
    private SelectionAdapter horizontalAdapter;
    private LeaderboardAdapter entryAdapter;
    private LinearLayoutManager horizontalLayoutManager;
    private LinearLayoutManager verticalLayoutManager;
    private EndlessScrollListener scrollListener;
    private LeaderboardApiClient leaderboardApi;

    /**
     * Page metadata from the latest leaderboard and entry responses. Null means nothing has loaded
     * yet, so the next request asks for page 1.
     */
    private Pagination userPagination;
    private Pagination teamPagination;

    /**
     * Leaderboard whose entries the vertical list shows. It is null until a strip item is tapped,
     * and null again after a swipe refresh.
     */
    private Long selectedId;

    // ---------------- lifecycle ----------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MonitorLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views must be bound before setUpScreen, which styles and fills them.
        bindViews();
        setUpScreen();
    }

    /**
     * Copies the binding's nested views into fields. The app bar's listing layout becomes
     * headerLayout, and the header binding's root becomes footerLayout.
     */
    private void bindViews() {
        LeaderboardAppBarBinding appBar = binding.subViewAppBar;
        titleView = appBar.toolbarTitle;
        toolbar = appBar.toolbar;

        LeaderboardListingBinding content = binding.subViewContent;
        entryRecycler = content.leaderboardListing;
        headerLayout = appBar.listingLayout;
        horizontalRecycler = appBar.timePeriodList;

        statusText = binding.inactiveMessage;

        NoInternetBinding noInternet = binding.subViewNoConnection;
        oopsText = noInternet.oopsText;
        noConnectionText = noInternet.connectivityText;
        noInternetText = noInternet.noInternetText;

        progressBar = binding.loader;
        contentLayout = content.container;
        errorLayout = noInternet.layout;
        divider = appBar.lbTopDivider;

        swipeRefresh = binding.refresher;

        BackToHomeBinding backToHome = binding.subViewBackToHome;
        backToHomeText = backToHome.backToHomeButton;
        backToHomeLayout = backToHome.container;

        LeaderboardHeaderBinding header = content.header;
        blinkingText = header.teamLbGreenDot;
        dateTextView = header.lastComputed;
        liveIndicator = header.live;
        dateLayout = header.teamLiveTemplateContainer;
        rangeText = header.rankPeriod;
        footerLayout = header.getRoot();
    }

    private void setUpScreen() {
        // A signed-out user gets a toast and a finished activity, and nothing else is set up.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
            return;
        }
        // Extras are read first because setUpTitle inside setUpToolbar shows masterTitle, and the
        // loads use masterId and leaderboardType.
        readIntentExtras();
        setUpToolbar();
        initServices();
        initHorizontalList();
        initEntryList();
        // The scroll listener wraps verticalLayoutManager, so it must come after initEntryList.
        setUpScrollListener();
        applyRegularTypeface();
        // Renders whatever the repository already holds for this master id and type. It then
        // requests page 1, which replaces the cached leaderboards.
        applyUserList(false, false);
        loadUserPage(true);
        // Kept hidden until showContent reveals it once there is data to show.
        headerLayout.setVisibility(View.GONE);
        setUpRefresh();
        setUpBackToHome();

        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        rangeText.setTypeface(semiBold);
    }

    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            // ParticipantType.valueOf throws if the leaderboardType extra is absent or is not an
            // exact constant name.
            leaderboardType = ParticipantType.valueOf(getIntent().getExtras().getString("leaderboardType"));
            masterId = getIntent().getExtras().getLong("masterId");
            masterTitle = getIntent().getExtras().getString("masterLBTitle");

        }
    }

    private void initServices() {
        leaderboardApi = new LeaderboardApiClient(this);
        userCache = new LeaderboardRepository();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Picks the back arrow that points the right way for right-to-left languages.
            actionBar.setHomeAsUpIndicator(AppHelper.isRtlLanguage()
                    ? androidx.core.content.ContextCompat.getDrawable(this, R.drawable.rtl_back_arrow_with_state_bg)
                    : androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ltr_back_arrow_with_state_bg));
            actionBar.setHomeActionContentDescription(getString(R.string.navigate_up));
            actionBar.setElevation(4.0F);
        }
        setUpTitle();
        invalidateOptionsMenu();
    }

    private void initHorizontalList() {
        // Starts empty: applyUserViewState fills the strip, and a tap on an item goes to
        // onUserClicked.
        horizontalAdapter = new SelectionAdapter(
                new ArrayList<>(),
                null,
                this::onUserClicked,
                this,
                this
        );
        horizontalLayoutManager = new LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);
        horizontalRecycler.setNestedScrollingEnabled(false);
        horizontalRecycler.setAdapter(horizontalAdapter);
    }

    private void initEntryList() {
        // isLive is still false here, and onUserClicked later updates the adapter through
        // setHighlightTop. Taps on entries go to onTeamClicked.
        entryAdapter = new LeaderboardAdapter(
                new ArrayList<>(),
                this::onTeamClicked,
                isLive,
                this
        );
        verticalLayoutManager = new LinearLayoutManager(this);
        entryRecycler.setLayoutManager(verticalLayoutManager);
        entryRecycler.setNestedScrollingEnabled(true);
        entryRecycler.setAdapter(entryAdapter);
    }

    private void setUpScrollListener() {
        // When the entry list nears its end, fetches the next entries page for the selected
        // leaderboard, but only if the device is online and the last response reported a next
        // page. Otherwise it re-renders the cached entries with the progress bar hidden.
        scrollListener = new EndlessScrollListener(verticalLayoutManager, 2) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (AppHelper.isOnline(LeaderboardListActivity.this)
                        && teamPagination != null
                        && teamPagination.getNextPage() != null) {
                    loadTeamEntries(false, selectedId);
                } else {
                    applyTeamList(true, selectedId,  false);
                }
            }
        };
        entryRecycler.addOnScrollListener(scrollListener);
    }

    private void setUpRefresh() {
        swipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
    }

    private void setUpBackToHome() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        backToHomeText.setTypeface(semiBold);
        backToHomeLayout.setOnClickListener(this::onBackToHomeClicked);
    }

    private void applyRegularTypeface() {
        Typeface regular = FontManager.getFont("worksansRegular");
        statusText.setTypeface(regular);
    }

    private void setUpTitle() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        titleView.setTypeface(semiBold);
        titleView.setText(masterTitle);
    }

    // ---------------- loading ----------------

    private void loadUserPage(final boolean reset) {
        // Fetches one page of leaderboards for masterId and leaderboardType. With reset true it
        // asks for page 1 and lets the repository replace its list; with reset false it asks for
        // the page after the last one loaded.
        showProgressAndKeepScreenOn(progressBar);

        final ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess ((ApiResponse)data);
            }

            @Override
            public void onFailure(Integer httpErrorCode, String error) {
                runOnUiThread(() -> showFailure(httpErrorCode, error));
            }

            // Parses each element of the list array into a Leaderboard tagged with masterId,
            // records the pagination and stores the page. Only then does it switch to the UI
            // thread and render from the repository. A parse or model error logs, shows a toast
            // and finishes the activity.
            public void handleSuccess(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    List<Leaderboard> leaderboards = new ArrayList<>();

                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        leaderboards.add(Leaderboard.fromJson(
                                jsonArray.getJSONObject(i), masterId));
                    }
                    userPagination = Pagination.fromJson(json.getJSONObject("pagination"));
                    userCache.replaceLeaderboards(
                            leaderboards, masterId, leaderboardType, reset);
                    runOnUiThread(() -> showUserList());
                } catch (IOException | JSONException | ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showLongToast(LeaderboardListActivity.this, e.getMessage());
                    finish();
                }
            }

            // Shows the error toast, then re-renders the cached leaderboards. Passing true lets a
            // server-error toast also appear when cached data exist while online.
            private void showFailure(Integer httpErrorCode, String error) {
                ErrorHandler.handleError(new ToastEvent(
                        LeaderboardListActivity.this, httpErrorCode, null, true, error, null));
                applyUserList(true, false);
                swipeRefresh.setRefreshing(false);
                hideProgressAndStopRefreshing(progressBar, swipeRefresh);
            }

            // The second flag passed on is whether the response reported a next page.
            private void showUserList() {
                applyUserList(false,
                        userPagination != null && userPagination.getNextPage() != null);
            }
        };

        // Example: after page 2 of 5 has loaded, a non-reset call requests page 3. A first load or
        // a reset requests page 1. A reported total of zero or fewer pages returns without a
        // request.
        int page = 1;
        if (userPagination != null && !reset) {
            if (userPagination.getTotalPages() <= 0) return;
            page = userPagination.getCurrentPage() + 1;
        }
        leaderboardApi.fetchLeaderboard(page, masterId, leaderboardType, callback);
    }

    /**
     * Hides the progress bar and refresh spinner, then renders the leaderboards the repository
     * holds for the current master id and type.
     */
    private void applyUserList(boolean showToast, boolean replace) {
        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
        List<Leaderboard> cached = userCache.findLeaderboards(masterId, leaderboardType);
        applyUserViewState(showToast, cached, replace);
    }

    // 1: data and online, 2: data but offline, 3: empty and online, 4: empty and offline
    private int resolveViewState(boolean hasData, boolean online) {
        // Example: data present while offline gives 2; no data while online gives 3.
        if (hasData) {
            return online ? 1 : 2;
        } else {
            return online ? 3 : 4;
        }
    }

    private void applyUserViewState(boolean showToast, List<Leaderboard> items, boolean replace) {
        // With cached data, the content views show in both connectivity cases. State 1 differs
        // only in that showError may first show a server-error toast.
        boolean hasData = !items.isEmpty();
        boolean online = AppHelper.isOnline(this);
        int state = resolveViewState(hasData, online);

        switch (state) {
            case 1: showError(showToast);
            break;
            case 2: showContent();
                break;
            // Empty while online hides both the content and the error views, and the strip never
            // asks for statusText.
            case 3: showEmpty(false);
                break;
            case 4: showNoConnection();
                break;
        }
        // The adapter is updated in every state, even with an empty list.
        horizontalAdapter.setItems(items, replace);
    }

    private void applyTeamList(boolean scrollToTop, Long leaderboardId, boolean showToast) {
        // Ignores renders for a leaderboard that is not selected. A late response for an earlier
        // tap, or one arriving after a swipe refresh cleared selectedId, therefore does not
        // overwrite the list.
        if (leaderboardId == null || !leaderboardId.equals(selectedId)) return;
        // The first flag hides the progress bar here. Passed on as showNoRecords, it also reveals
        // statusText when the list is empty while online.
        if (scrollToTop) hideProgressBar(progressBar);
        List<LeaderboardEntry> cached = userCache.findNodes(leaderboardId);
        applyTeamViewState(showToast, cached, scrollToTop);
    }

    private void applyTeamViewState(boolean showToast, List<LeaderboardEntry> items,
                               boolean showNoRecords) {
        boolean hasData = !items.isEmpty();
        boolean online = AppHelper.isOnline(this);
        int state = resolveViewState(hasData, online);

        switch (state) {
            case 1: showError(showToast);
                break;
            case 2: showContent();
                break;
            case 3: showEmpty(showNoRecords);
                break;
            case 4: showNoConnection();
                break;
        }
        entryAdapter.setItems(items);
    }

    /**
     * Fetches one page of entries for leaderboardId. With reset true it requests page 1 and the
     * repository replaces that leaderboard's entries; with reset false it requests the next page.
     * statusText is hidden first so an old no-records message does not stay up during the load.
     */
    public void loadTeamEntries(final boolean reset, final Long leaderboardId) {
        showProgressAndKeepScreenOn(progressBar);
        statusText.setVisibility(View.GONE);

        final ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess ((ApiResponse)data);
            }

            @Override
            public void onFailure(Integer httpErrorCode, String error) {
                runOnUiThread(() -> showFailure(httpErrorCode, error, leaderboardId));
            }

            public void handleSuccess(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    List<LeaderboardEntry> items = new ArrayList<>();

                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The entry parser is told whether the current leaderboard type is USER.
                        items.add(LeaderboardEntry.fromJson(
                                jsonArray.getJSONObject(i),
                                leaderboardId,
                                leaderboardType == ParticipantType.USER));
                    }
                    teamPagination = Pagination.fromJson(
                            json.getJSONObject("pagination"));
                    // Stores the page before rendering, because applyTeamList reads the new
                    // entries from the repository.
                    userCache.replaceNodes(items, leaderboardId, reset);
                    runOnUiThread(() -> showTeamList(leaderboardId));
                } catch (IOException | JSONException | ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showLongToast(LeaderboardListActivity.this, e.getMessage());
                    finish();
                    hideProgressAndStopRefreshing(progressBar, swipeRefresh);
                }
            }

            // Renders cached entries with the progress bar hidden. It also allows a server-error
            // toast when cached entries exist while online.
            private void showFailure(Integer httpErrorCode, String error, Long id) {
                ErrorHandler.handleError(new ToastEvent(
                        LeaderboardListActivity.this, httpErrorCode, null, true, error, null));
                applyTeamList(true, id,true);
            }

            private void showTeamList(Long id) {
                applyTeamList(true, id,  false);
            }
        };

        // Same paging rule as loadUserPage, but tracked by teamPagination, which onUserClicked
        // resets to null for each newly selected leaderboard.
        int page = 1;
        if (teamPagination != null && !reset) {
            if (teamPagination.getTotalPages() <= 0) {
                return;
            }
            page = teamPagination.getCurrentPage() + 1;
        }
        leaderboardApi.fetchLeaderboardNodes(
                page, leaderboardId, leaderboardType, callback);
    }

    // ---------------- state rendering ----------------

    private void showNoConnection() {
        // Fills the error texts from resources on each call and swaps the content area for the
        // error layout.
        noConnectionText.setText(getString(R.string.monitor_no_active_connection));
        noInternetText.setText(getString(R.string.monitor_no_internet_connection));
        oopsText.setText(getString(R.string.monitor_oops));
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    private void showEmpty(boolean showText) {
        // Hides the content and error layouts. statusText is made visible only when asked;
        // otherwise it is left as it was.
        errorLayout.setVisibility(View.GONE);
        if (showText) statusText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Also reveals the app-bar strip that setUpScreen hid.
     */
    private void showContent() {
        errorLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Not an error view: it may show a server-error toast, then shows the content.
     */
    private void showError(boolean showToast) {
        if (showToast) {
            AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.server_error));
        }
        showContent();
    }

    // ---------------- click handlers ----------------

    private void onUserClicked(View view, int position, Leaderboard selected) {
        // Refreshes the strip on a later pass of the message queue, so it is redrawn after the
        // click has been handled.
        horizontalRecycler.post(() -> horizontalAdapter.notifyDataSetChanged());
        // selectedId must be set before applyTeamList and loadTeamEntries, whose guard ignores any
        // other id.
        selectedId = selected.getLeaderboardId();
        // The pattern gives the full month name, a two-digit day, then 12-hour time with an AM/PM
        // marker, in the device locale.
        dateLabel = new SimpleDateFormat("MMMM dd - hh:mm aa", Locale.getDefault())
                .format(selected.getLastComputedAtLocal());
        rangeLabel = AppHelper.formatDateRange(
                selected.getStartTime(), selected.getEndTime(), selected.getFrequency());
        isLive = !selected.isFrozen();
        updateDateLabels();
        if (entryAdapter != null) {
            entryAdapter.setHighlightTop(isLive);
        }
        // Clearing the pagination and the endless-scroll state makes the next entry load start
        // from page 1 for the new leaderboard.
        teamPagination = null;
        scrollListener.resetState();
        entryRecycler.scrollToPosition(position);
        // Shows any cached entries at once with the progress bar still up. It then fetches page 1,
        // which replaces the cache.
        applyTeamList(false, selected.getLeaderboardId(), false);
        loadTeamEntries(true, selected.getLeaderboardId());
    }

    private void onTeamClicked(View view, int position, LeaderboardEntry selected) {
        // User entries open a details popup fetched by loadTeamLeaderboard. Other entries open the
        // team member screen, with the team id, name, leaderboard id, type and points as extras.
        if (selected.isUser()) {
            loadTeamLeaderboard(selected.getEntityId(), selected.getScopeId());
        } else {
            Intent intent = new Intent(this, MonitorTeamLeaderboardUserActivity.class);
            intent.putExtra("team_id", selected.getEntityId());
            intent.putExtra("name", selected.getName());
            intent.putExtra("lb_id", selected.getScopeId());
            intent.putExtra("type", leaderboardType);
            intent.putExtra("points", selected.getPoints());
            startActivity(intent);
        }
    }

    private void onSwipeRefresh() {
        // Resets scrolling and selection. With selectedId null, applyTeamList drops any entry
        // response still in flight.
        scrollListener.resetState();
        horizontalRecycler.scrollToPosition(0);
        entryRecycler.scrollToPosition(0);
        horizontalAdapter.clearSelection();
        selectedId = null;
        loadUserPage(true);
    }

    private void onBackToHomeClicked(View view) {
        // Posts on the default EventBus, and onBackToHomeClickedEvent below finishes this activity
        // when it receives the event. An analytics event matching the leaderboard type is then
        // sent.
        EventBus.getDefault().post(new BackToHomeEvent());
        if (leaderboardType == ParticipantType.USER) {
            EventLogger.create(this, EventLogger.EventName.MONITOR_USER_LB_BACK_TO_HOME_CLICKED).send();
        } else {
            EventLogger.create(this, EventLogger.EventName.MONITOR_TEAM_LB_BACK_TO_HOME_CLICKED).send();
        }
    }

    private void updateDateLabels() {
        // When dateLabel is non-empty, the next check makes the container visible whether or not
        // the leaderboard is live. With a null or empty label, the container stays as it was.
        if (dateLabel != null && !dateLabel.equals("") && !isLive) {
            dateLayout.setVisibility(View.GONE);
        }
        if (dateLabel != null && !dateLabel.equals("")) {
            dateLayout.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);
            dateTextView.setText(dateLabel);
        }
        rangeText.setText(rangeLabel);
        // Live leaderboards show the live tag and a blinking dot; frozen ones hide both.
        if (!isLive) {
            liveIndicator.setVisibility(View.GONE);
            blinkText(blinkingText, false);
        } else {
            liveIndicator.setVisibility(View.VISIBLE);
            blinkingText.setVisibility(View.VISIBLE);
            blinkText(blinkingText, true);
        }
    }

    private void blinkText(TextView textView, boolean shouldAnimate) {
        // Fades from opaque to transparent over 500 ms and back again, repeating forever, so one
        // full blink takes one second.
        Animation blink = new AlphaAnimation(1.0f, 0.0f);
        blink.setDuration(500);
        blink.setInterpolator(new LinearInterpolator());
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);

        if (shouldAnimate) {
            textView.startAnimation(blink);
        } else {
            // Stopping starts the animation and cancels it at once, then hides the view.
            textView.startAnimation(blink);
            blink.cancel();
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and on every touch. It shows the back-to-home button and restarts a
     * five-second countdown, so the button hides after five seconds without a touch.
     */
    private void resetHideTimer() {
        if (backToHomeLayout.getVisibility() != View.VISIBLE) {
            backToHomeLayout.setVisibility(View.VISIBLE);
        }
        // Clears every pending message on this handler, so only the newest countdown remains.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(this::hideBackToHome, 5000);
    }

    private void hideBackToHome() {
        backToHomeLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches one participant's record in a leaderboard and shows it in a popup. userId and
     * leaderboardId come from the tapped entry's entity id and scope id.
     */
    private void loadTeamLeaderboard(Long userId, Long leaderboardId) {
        showProgressAndKeepScreenOn(progressBar);
        final ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess ((ApiResponse)data);
            }

            @Override
            public void onFailure(Integer httpErrorCode, String error) {
                runOnUiThread(() -> showFailure(httpErrorCode, error));
            }

            public void handleSuccess(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    // The popup is built on the UI thread, so the parsed JSON is handed over
                    // there.
                    runOnUiThread(() -> showUserDialog(json));
                } catch (IOException | JSONException e) {
                    // A parse failure here is only logged, and no popup appears.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            private void showFailure(Integer httpErrorCode, String error) {
                ErrorHandler.handleError(new ToastEvent(
                        LeaderboardListActivity.this, httpErrorCode, null, true, error, null));
                hideProgressAndStopRefreshing(progressBar, swipeRefresh);
            }

            private void showUserDialog(JSONObject json) {
                try {
                    // Dismisses an earlier popup so that this path never stacks popups.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    LeaderboardUser user = LeaderboardUser.fromJson(json);
                    loadingDialog = DialogHelper.showLeaderboardPopup(
                            LeaderboardListActivity.this, user);
                } catch (ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showLongToast(LeaderboardListActivity.this, e.getMessage());
                }
                // Runs whether the popup was shown or the model failed to parse.
                hideProgressBar(progressBar);
            }
        };
        leaderboardApi.fetchIndividualLeaderboardCandidate(userId, leaderboardId, callback);
    }

    // ---------------- overrides and events ----------------

    @Override
    public void onResume() {
        // Starts the hide countdown each time the screen returns to the foreground.
        resetHideTimer();
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch keeps the back-to-home button visible, before the touch reaches any view.
        resetHideTimer();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onRefresh() {
        // Loads the next page of leaderboards when online and the last response reported one.
        // Otherwise it re-renders the cached strip.
        if (AppHelper.isOnline(this)) {
            if (userPagination != null && userPagination.getNextPage() != null) {
                loadUserPage(false);
            } else {
                applyUserList(false, false);
            }
        } else {
            applyUserList(false, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delivered on the main thread. The isFinishing check skips a second finish when the activity
     * is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }
}
