/*
 * Shows one team's member leaderboard, with the period and points in a header, a paged list of
 * members and a popup with one member's details when a row is tapped. onCreate binds the views,
 * then initActivity reads the intent extras and builds the header, toolbar and list before loading
 * data. A page fetched from the API is written to the repository, and the list is always redrawn
 * from the repository through loadFromStore, so offline and failure paths show whatever is stored.
 * A "back to home" banner appears on every touch and hides after five seconds of no touches.
 */
package in.galrelix.rapl.monitor.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.monitor.adapter.UserAdapter;

import app.monitor.api.LeaderboardApiClient;

import base.BaseActivity;

import app.ui.binding.TeamLeaderboardBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import com.google.android.material.appbar.AppBarLayout;

import app.engagement.Leaderboard;
import app.engagement.ParticipantScore;

import events.BackToHomeEvent;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leaderboard.LeaderboardUser;

import app.listeners.ItemClickListener;

import app.model.Pagination;

import network.ApiResponse;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stats.LeaderboardRepository;

import rapl.models.ParticipantType;

import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public class MonitorTeamLeaderboardUserActivity extends BaseActivity {

    /**
     * Built during construction on the main thread, so the banner-hide callbacks it posts run on
     * the UI thread; resetBannerTimer and hideHomeBanner share it.
     */
    private  final Handler          handler  = new Handler();
    private UserAdapter adapter;
    private LeaderboardApiClient api;
    private LeaderboardRepository store;
    /**
     * Paging state from the last parsed page; null until the first page arrives, and it decides
     * which page fetchLeaderboardPage asks for next.
     */
    private Pagination pagination;
    private Long leaderboardId;
    private Long teamId;
    private String userName;
    /**
     * Points from the launching intent, shown as-is in the header rather than computed from the
     * list.
     */
    private Integer points;
    private ParticipantType leaderboardType;
    private EndlessScrollListener scrollListener;
    private AlertDialog userDialog;
  private TeamLeaderboardBinding binding;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    View emptyView;
    TextView titleView;
    TextView rankText;
    TextView pointsText;
    TextView nameText;
    TextView footerText;
    TextView rankLabel;
    TextView pointsLabel;
    TextView nameLabel;
    LinearLayout container;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    androidx.recyclerview.widget.RecyclerView recyclerView;
    androidx.constraintlayout.widget.ConstraintLayout homeBanner;
    androidx.cardview.widget.CardView listCard;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        binding = TeamLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        if (i.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(i);
    }

    @Override
    public void onResume() {
        // Calling this before super.onResume makes the banner visible and restarts its five-second
        // timer each time the screen comes back.
        resetBannerTimer();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeClickedEvent(BackToHomeEvent e) {
        // Receives the event posted by the home banner's click handler, so tapping the banner here
        // also closes this screen; the isFinishing check avoids a second finish call.
        if (!isFinishing()) finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere on the screen, including scrolls, keeps the banner visible for
        // another five seconds.
        resetBannerTimer();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Several field names do not match the binding members they hold: rankText shows the period,
     * pointsText shows the points, and the three labels are texts inside the no-connectivity
     * layout.
     */
    private void bindViews() {
        titleView = binding.toolbarTitle;
        toolbar = binding.toolbar;
        appBarLayout= binding.appBarLayout;
        recyclerView = binding.teamLbUserList;
        listCard = binding.teamLbUserCardView;
        nameLabel = binding.noInternetConnectivity.oopsText ;
        rankLabel = binding.noInternetConnectivity.noInternetText ;
        pointsLabel = binding.noInternetConnectivity.connectivityText ;
        container = binding.listLayout;
        swipeRefresh = binding.refresher;
        progressBar = binding.loader;
        rankText = binding.periodWrapper;
        nameText = binding.teamAverageWrapper;
        pointsText = binding.teamAverage;
        emptyView = binding.noInternetConnectivity.layout;
        footerText = binding.backToHomeContainer.backToHomeButton;
        homeBanner = binding.backToHomeContainer.container;
    }

    private void populateHeader() {
        // Needs store and leaderboardId set first, which is why setupContent runs after
        // initServices and readIntentExtras.
        Leaderboard lb = store.findLeaderboard(leaderboardId);
        rankText.setText(AppHelper.formatDateRange(
                lb.getStartTime(), lb.getEndTime(), lb.getFrequency()));
        pointsText.setText(String.valueOf(this.points));
    }

    private void initActivity() {
        // Stops before any service or view setup when no user is logged in; finish only schedules
        // the close, so the toast after it is still shown.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        // Order matters: services and extras come before the toolbar and content because both read
        // store, leaderboardId and userName, and setupContent builds the adapter before it loads
        // data.
        initServices();
        readIntentExtras();
        setupToolbar();
        setupContent();
        setupHomeBanner();
    }

    private void initServices() {
        api = new LeaderboardApiClient(this);
        store = new LeaderboardRepository();
    }

    private void setupToolbar() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            // Picks the back-arrow drawable that matches the reading direction, so in a
            // right-to-left language the up arrow points the other way.
            ab.setHomeAsUpIndicator(AppHelper.isRtlLanguage()
                    ? ContextCompat.getDrawable(this,
                    in.galrelix.rapl.monitor.R.drawable.rtl_back_arrow_with_state_bg)
                    : ContextCompat.getDrawable(this,
                    in.galrelix.rapl.monitor.R.drawable.ltr_back_arrow_with_state_bg));
            ab.setHomeActionContentDescription(getString(in.galrelix.rapl.monitor.R.string.navigate_up));
            ab.setElevation(4f);
        }
        // The member's name from the extras becomes the screen title, with the ActionBar's own
        // title hidden.
        titleView.setText(userName);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
          // Bundle.getLong and getInt return 0 for a missing key; if there are no extras at all,
          // these fields stay null.
          this.leaderboardId   = extras.getLong("lb_id");
            teamId = extras.getLong("team_id");
            // The participant type is stored as a Serializable extra and cast back here; it is
            // passed on to every API call.
            leaderboardType = (ParticipantType) extras.get("type");
          points = extras.getInt("points");
          userName    = extras.getString("name");

        }
    }

    private void loadInitialData() {
        // The progress indicator shown here is hidden by updateListVisibility, which every path
        // through fetchLeaderboardPage or loadFromStore reaches.
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchLeaderboardPage(true);
        } else {
            loadFromStore(false);
        }
    }

    private void fetchUserRank(Long uid, Long leaderboardId, Long teamId) {
        // The callback may run off the UI thread, so both outcomes hand their UI work to
        // runOnUiThread before touching views.
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String msg) {
                runOnUiThread(() -> handleFailure(code, msg));
            }

            private void handleFailure(Integer code, String msg) {
                ToastEvent toastEvent = new ToastEvent(
                        MonitorTeamLeaderboardUserActivity.this, code, null, true, msg, null);
                // After the error is reported the spinner is hidden and no dialog is shown; the
                // list is left as it was.
                ErrorHandler.handleError(toastEvent);
                hideProgressBar(progressBar);
            }

            private void handleResponse(ApiResponse response) {
                try {
                    // A parse or I/O failure turns into a generic server-error toast instead of a
                    // crash.
                    JSONObject json = ResponseParser.parseResponse(response);
                    showUserInfo(json);
                } catch (IOException | JSONException e) {
                    LogUtils.log(Log.getStackTraceString(e));
                    runOnUiThread(() -> {
                        AppHelper.showLongToast(MonitorTeamLeaderboardUserActivity.this,
                                getString(R.string.server_error));
                        hideProgressBar(progressBar);
                    });
                }
            }
        };
        api.fetchLeaderboardCandidate(uid, leaderboardId, teamId, leaderboardType, callback);
    }

    private void showUserInfo(JSONObject json) {
        runOnUiThread(() -> showUserDialog(json));
    }

    private void fetchLeaderboardPage(boolean isRefresh) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String msg) {
                runOnUiThread(() -> handleFailure(code, msg));
            }

            private void handleFailure(Integer code, String msg) {
                ToastEvent toastEvent = new ToastEvent(
                        MonitorTeamLeaderboardUserActivity.this, code, null, true, msg, null);
                ErrorHandler.handleError(toastEvent);
                // On API failure the stored list is shown with a server-error toast, so earlier
                // pages stay visible.
                loadFromStore(true);
            }

            private void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    showLeaderboardPage(json, isRefresh);
                } catch (IOException | JSONException e) {
                    LogUtils.log(Log.getStackTraceString(e));
                    // Parse failures take the same fallback as API failures.
                    runOnUiThread(() -> loadFromStore(true));
                }
            }
        };

        // A refresh starts at page 1; otherwise continue after the current page, if more remain
        int page = isRefresh ? 1
                : ((pagination == null || pagination.getTotalPages() <= 0) ? 1 : pagination.getCurrentPage() + 1);

        // A non-refresh call with an existing pagination whose total is zero sends no request; for
        // example after an empty team's first page, scrolling fetches nothing.
        if (isRefresh || pagination == null || pagination.getTotalPages() > 0) {
            api.fetchLeaderboardUsers(page, leaderboardId, teamId, leaderboardType, callback);
        }
    }

    private void showLeaderboardPage(JSONObject data, boolean isRefresh) {
        runOnUiThread(() -> parseLeaderboardList(data, isRefresh));
    }

    private void parseLeaderboardList(JSONObject data, boolean isRefresh) {
        // Runs on the UI thread; each entry is tied to teamId so the repository can look it up by
        // team later.
        List<ParticipantScore> items = new ArrayList<>();
        try {
            JSONArray listArr = data.getJSONArray("list");
            int count = listArr.length();
            for (int i = 0; i < count; i++) {
                items.add(ParticipantScore.fromJson(listArr.getJSONObject(i), teamId));
            }
            pagination = Pagination.fromJson(data.getJSONObject("pagination"));
            // The isRefresh flag goes to the repository, which decides how this page relates to
            // rows already stored; the list is then re-read from the repository instead of using
            // items directly.
            store.replaceTeamUsers(items, teamId, isRefresh);
            loadFromStore(false);
        } catch (ModelCastException | JSONException ex) {
            LogUtils.log(Log.getStackTraceString(ex));
            AppHelper.showLongToast(this, ex.getMessage());
            // Malformed page data shows the exception message and closes the screen rather than
            // showing a partial list.
            finish();
        }
    }

    private void onUserClicked(View v) {
        showProgressAndKeepScreenOn(progressBar);
        // The cast assumes the adapter stores the row's ParticipantScore as the view's tag.
        ParticipantScore item = (ParticipantScore) v.getTag();
        if (AppHelper.isNetworkAvailable(this)) {
            fetchUserRank(item.getUserId(),
                    leaderboardId, teamId);
        } else {
            // Offline, the tap only clears the spinner it just showed; no popup or message
            // follows.
            hideProgressBar(progressBar);
        }
    }

    private void showUserDialog(JSONObject data) {
        try {
            // Dismisses any popup still open so that only one member popup is shown at a time.
            if (userDialog != null && userDialog.isShowing()) {
                userDialog.dismiss();
            }
            userDialog = DialogHelper.showLeaderboardPopup(
                    this, LeaderboardUser.fromJson(data));
        } catch (ModelCastException e) {
            LogUtils.log(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
        // Runs on both success and failure, ending the spinner shown in onUserClicked.
        hideProgressBar(progressBar);
    }

    private void resetBannerTimer() {
        if (homeBanner.getVisibility() != View.VISIBLE) {
            homeBanner.setVisibility(View.VISIBLE);
        }
        // Clearing every pending message before posting keeps only one hide pending, so the five
        // seconds count from the latest touch.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideHomeBanner, 5000);
    }

    private void hideHomeBanner() {
        homeBanner.setVisibility(View.GONE);
    }

    private void setupTypefaces() {
        rankText.setTypeface(FontManager.getFont("worksansSemiBold"));
        pointsText.setTypeface(FontManager.getFont("worksansSemiBold"));
        nameText.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    private void setupHomeBanner() {
        Typeface tf = FontManager.getFont("worksansSemiBold");
        footerText.setTypeface(tf);
        homeBanner.setOnClickListener(this::onHomeBannerClick);
    }

    private void onHomeBannerClick(View v) {
        EventBus.getDefault().post(new BackToHomeEvent());
        EventLogger.create(this,EventLogger.EventName.MONITOR_TEAM_LB_BACK_TO_HOME_CLICKED).send();
    }

    private void setupContent() {
        populateHeader();
        setupTypefaces();
        setupList();
        loadInitialData();
    }

    private void setupList() {
        swipeRefresh.setColorSchemeResources(R.color.navyBlue);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ItemClickListener listener = this::onUserClicked;
        // The adapter starts empty; rows arrive only through updateListVisibility.
        adapter = new UserAdapter(this, new ArrayList<>(), listener);
        recyclerView.setAdapter(adapter);
        setupScrollListener(layoutManager);
        setupSwipeRefresh();
    }

    private void setupScrollListener(LinearLayoutManager lm) {
        scrollListener = new EndlessScrollListener(lm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkAvailable(MonitorTeamLeaderboardUserActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchLeaderboardPage(false);
                    } else {
                        loadFromStore(false);
                    }
                } else {
                    loadFromStore(false);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        // Resetting the endless-scroll state lets loading trigger again after the list restarts at
        // page 1.
        scrollListener.resetState();
        recyclerView.smoothScrollToPosition(0);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchLeaderboardPage(true);
        } else {
            loadFromStore(false);
        }
    }

    private void loadFromStore(boolean showToast) {
        // Every path that shows the list goes through here, so the UI always reflects the
        // repository for this team.
        List<ParticipantScore> users = store.findTeamUsers(teamId);
        updateListVisibility(users, showToast);
    }

    /**
     * Sets which of the list card and the no-connectivity layout is visible from two facts,
     * whether there are rows and whether the network is up; showToast adds a server-error toast
     * only when online.
     */
    private void updateListVisibility(List<ParticipantScore> items, boolean showToast) {
        boolean hasItems = !items.isEmpty();
        boolean hasNet   = AppHelper.isNetworkAvailable(this);
        // 1: items and online, 2: items and offline, 3: empty and online, 4: empty and offline
        int state = hasItems
                ? (hasNet ? 1 : 2)
                : (hasNet ? 3 : 4);
        switch (state) {
            case 1:
                if (showToast)
                    AppHelper.showLongToast(this, getString(R.string.server_error));
                listCard.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 2:
                listCard.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 3:
                if (showToast)
                    AppHelper.showLongToast(this, getString(R.string.server_error));
                listCard.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                // In state 3 neither the list nor the offline view is shown; this toast is the
                // only feedback, and with showToast set it follows the server-error toast.
                AppHelper.showLongToast(this,
                        getString(R.string.team_leaderboard_node_user_error));
                break;
            case 4:
                listCard.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after every state, including the empty ones, and ends both the spinner and the
        // swipe-refresh animation.
        adapter.setItems(items);
        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
    }
}
