/*
 * Lists the users of one team on a group or bundle leaderboard, with paging, pull-to-refresh and a
 * details popup per user. The leaderboard comes from the "lb_id", "team_id" and "type" intent
 * extras. Pages from LeaderboardApi are parsed, tagged with their leaderboard and team ids, and
 * saved into LeaderboardRepository. They are then read back from the repository, so the list
 * always shows stored rows and the same path serves offline use. The pagination field carries page
 * state between fetchPage, the endless scroll listener and loadPageData.
 */
package in.galrelix.rapl.activities.leaderboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.LeaderboardApi;
import base.BaseActivity;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.binding.TeamLeaderboardUserBinding;
import app.model.Pagination;
import network.ApiResponse;
import app.repository.LeaderboardRepository;
import app.leaderboard.model.TeamStanding;
import app.leaderboard.model.UserStanding;
import app.adapters2.UserListAdapter;
import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leaderboard.Leaderboard;
import leaderboard.LeaderboardUser;

import app.listeners.ItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamLBUsersActivity extends BaseActivity {

    // Helper methods
    private void bindHeader() {
        // Reads periodData and teamData, which readIntentExtras loads from the repository; shows
        // the formatted period and the team's points.
        periodText.setText(AppHelper.formatDateRange(periodData.getStartTime(), periodData.getEndTime(), periodData.getFrequency()));
        countText.setText(String.valueOf(teamData.getPoints()));
    }

    private void bindViews() {
        // Copies views out of the binding, including the embedded no-internet layout; must run
        // before initialize uses them.
        titleText = binding.toolbarTitle;
        toolbar = binding.toolbar;
        appBar = binding.appBarLayout;
        recyclerView = binding.userList;
        resultsCard = binding.userCardView;
        firstStatText = binding.noInternetBinding.oopsText;
        secondStatText = binding.noInternetBinding.noInternetText;
        thirdStatText = binding.noInternetBinding.checkInternetText;
        bottomBar = binding.listLayout;
        swipeRefresh = binding.refresher;
        progressBar = binding.loader;
        periodText = binding.periodWrapper;
        labelText = binding.teamAverageWrapper;
        countText = binding.teamAverage;
        noInternetImage = binding.noInternetBinding.noInternetImageView;
        headerContainer = binding.backArrowContainer;
    }

    private void startInitialLoad() {
        // updateList hides the spinner later. Online, the load restarts from page 1; offline,
        // whatever the repository already holds is shown.
        showProgressAndKeepScreenOn(progressBar);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchPage(true);
        } else {
            loadPageData(false);
        }
    }

    /**
     * Fetches one user's details for the popup. Type GROUP uses the group endpoint; any other
     * value, including a missing extra, uses the bundle endpoint. On success the parsed body goes
     * to the UI thread; on failure an error toast is shown and the spinner hidden.
     */
    private void loadCandidateDetails(Long id, Long lbId, Long teamId) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleFailure(Integer errorCode, String message) {
                ToastEvent error = new ToastEvent(TeamLBUsersActivity.this, errorCode, null, true, message, null);
                ErrorHandler.handleError(error);
                hideProgressBar(progressBar);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject data = ResponseParser.parseResponse(response);
                    postShowDetails(data);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onSuccess(Object o) {
                this.handleResponse((ApiResponse) o);
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                runOnUiThread(() -> {
                    this.handleFailure(errorCode, message);
                });
            }
        };

        if ("GROUP".equals(leaderboardType)) {
            api.loadTeamLeaderboardGroupUserDetail(id, lbId, teamId, callback);
        } else {
            api.loadTeamLeaderboardBundleUserDetail(id, lbId, teamId, callback);
        }
    }

    /**
     * Requests one page of users; a success goes through handleLeaderboardPage. A failure shows
     * the error and redisplays stored rows with reset set, which in updateList adds the
     * server-error toast when online.
     */
    private void fetchPage(boolean reset) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onFailure(Integer errorCode, String message) {
                runOnUiThread(() -> this.reportFailure(errorCode, message));
            }

            private void reportFailure(Integer errorCode, String message) {
                ToastEvent error = new ToastEvent(TeamLBUsersActivity.this, errorCode, null, true, message, null);
                ErrorHandler.handleError(error);
                loadPageData(true);
            }

            @Override
            public void onSuccess(Object response) {
                this.handleResponse((ApiResponse) response);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject data = ResponseParser.parseResponse(response);
                    postLeaderboardPage(data, reset);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };

        // A reset always asks for page 1, as does the first load before any pagination exists.
        // Otherwise a total count of 0 stops paging with no request, and the next page is current
        // + 1: after page 2 it asks for page 3.
        int page = 1;
        if (pagination != null && !reset) {
            if (pagination.getTotalCount() <= 0) return;
            page = pagination.getCurrentPage() + 1;
        }
        if ("GROUP".equals(leaderboardType)) {
            api.loadTeamLeaderboardGroupUsers(page, callback, leaderboardId, teamId);
        } else {
            api.loadTeamLeaderboardBundleUsers(page, callback, leaderboardId, teamId);
        }
    }

    // Thread Coordination

    private void postShowDetails(JSONObject data) {
        // Response callbacks may run off the main thread, so the dialog and list updates are
        // posted to it.
        runOnUiThread(() -> showDetailsDialog(data));
    }

    private void postLeaderboardPage(JSONObject body, boolean reset) {
        runOnUiThread(() -> this.handleLeaderboardPage(body, reset));
    }

    private void initialize() {
        // Without a login the activity closes with a message and skips every later step.
        // initServices must precede readIntentExtras, which uses the repository, and setupHeader
        // needs the team loaded there.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        initServices();
        readIntentExtras();
        setupHeader();
        setupViews();
    }

    private void initServices() {
        api = new LeaderboardApi(this);
        leaderboardRepo = new LeaderboardRepository();
    }

    private void setupHeader() {
        titleText.setTextSize(Dimension.SP, 20);
        titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
        titleText.setText(teamData.getName());
        headerContainer.setOnClickListener(this::onHeaderClicked);
    }

    private void showDetailsDialog(JSONObject response) {
        try {
            // Keeps a single popup by dismissing any one still showing. The spinner is hidden
            // whether parsing succeeds or not.
            if (detailsDialog != null && detailsDialog.isShowing()) {
                detailsDialog.dismiss();
            }
            detailsDialog = DialogHelper.showLeaderboardPopup(this, LeaderboardUser.fromJson(response));
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
        hideProgressBar(progressBar);
    }

    private void handleLeaderboardPage(JSONObject response, boolean fresh) {
        // Each entry in "list" gets team_id and lb_id added before parsing, so every standing
        // carries its leaderboard and team. Pagination is replaced only after all entries parse,
        // and fresh is passed to the save. The list is then redrawn from the repository. A JSON or
        // model error logs, toasts its message and closes the activity.
        ArrayList<UserStanding> models = new ArrayList<>();
        Throwable error = null;
        try {
            JSONArray data = response.getJSONArray("list");
            for (int i = 0; i < data.length(); i++) {
                JSONObject member = data.getJSONObject(i);
                member.put("team_id", teamId);
                member.put("lb_id", leaderboardId);
                models.add(UserStanding.fromJson(member));
            }
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            leaderboardRepo.saveGroupLbUsers(leaderboardId, teamId, models, fresh);
            loadPageData(false);
            return;
        } catch (ModelCastException e) {
            error = e;
        } catch (JSONException e) {
            error = e;
        }
        LogUtils.logMessage(Log.getStackTraceString(error));
        AppHelper.showLongToast(this, error.getMessage());
        finish();
    }

    private void onHeaderClicked(View view) {
        // Goes through the back dispatcher, so it reaches backCallback, which finishes the
        // activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onCandidateClicked(View view) {
        // Expects the tapped row's tag to hold its UserStanding. A user with status INACTIVE, in
        // any letter case, only gets a toast. Offline, the spinner is hidden at once and no
        // request is made.
        UserStanding candidate = (UserStanding) view.getTag();

        if (!"INACTIVE".equalsIgnoreCase(candidate.getStatus())) {
            showProgressAndKeepScreenOn(progressBar);
            if (AppHelper.isNetworkAvailable(this)) {
                // Logs the tap with the leaderboard id as master_id and the team id as node_id
                // before requesting details.
                EventLogger.create(this, EventLogger.EventName.TEAM_LB_CANDIDATE_DETAILS_CLICKED)
                        .addParam("master_id", String.valueOf(leaderboardId))
                        .addParam("node_id", String.valueOf(teamId))
                        .send();

                loadCandidateDetails(candidate.getUserId(), leaderboardId, teamId);
            } else {
                hideProgressBar(progressBar);
            }
        } else {
            AppHelper.showToast(this, getString(R.string.lb_invalid_user));
        }
    }

    private void onRefresh() {
        // Resetting the endless listener lets paging start over once the list reloads from page 1.
        scrollListener.resetState();
        recyclerView.smoothScrollToPosition(0);
        if (AppHelper.isNetworkAvailable(this)) {
            fetchPage(true);
        } else {
            loadPageData(false);
        }
    }

    /**
     * The user popup now showing, kept so a new one can replace it.
     */
    private androidx.appcompat.app.AlertDialog detailsDialog;

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TeamLeaderboardUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        initialize();

        // General Purpose Backpress callback for handling the backpress events
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void readIntentExtras() {
        Intent extras = getIntent();
        // Missing ids read as 0; a missing type is null, which selects the bundle endpoints.
        leaderboardId = extras.getLongExtra("lb_id", 0L);
        teamId = extras.getLongExtra("team_id", 0L);
        leaderboardType = extras.getStringExtra("type");

        teamData = leaderboardRepo.getGroupLbTeam(leaderboardId, teamId); // Team Details
        periodData = leaderboardRepo.getGroupLeaderboard(leaderboardId); // Date Details
    }

    private void setupList() {
        swipeRefresh.setColorSchemeResources(R.color.navyBlue);
        // The adapter starts empty and gets rows through updateList. The endless listener is given
        // this same LinearLayoutManager to tell when the end is reached.
        RecyclerView.LayoutManager candidateListLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(candidateListLayoutManager);

        ItemClickListener listener = TeamLBUsersActivity.this::onCandidateClicked;
        adapter = new UserListAdapter(this, new ArrayList<>(), listener);

        recyclerView.setAdapter(adapter);

        attachScrollListener((LinearLayoutManager) candidateListLayoutManager);

        setupRefresh();
    }

    private void setupViews() {
        bindHeader();
        applyTypefaces();
        setupList();
        startInitialLoad();
    }

    private void applyTypefaces() {
        periodText.setTypeface(FontManager.getFont("worksansSemiBold"));
        countText.setTypeface(FontManager.getFont("worksansSemiBold"));
        labelText.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void attachScrollListener(LinearLayoutManager candidateListLayoutManager) {
        scrollListener = new EndlessScrollListener(candidateListLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The spinner is always shown. fetchPage runs only when online and the server
                // reported a next page; otherwise stored rows are redisplayed, which also hides
                // the spinner.
                showProgressAndKeepScreenOn(progressBar);
                if (AppHelper.isNetworkAvailable(TeamLBUsersActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        fetchPage(false);
                    } else {
                        loadPageData(false);
                    }
                } else {
                    loadPageData(false);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Rows read from the repository; 15 until pagination is known.
     */
    private int pageSize = 15;

    private void loadPageData(boolean reset) {
        if (pagination != null) {
            // Reads every row loaded so far: 15 per page at current page 3 reads 45 rows.
            pageSize = pagination.getPerPage() * pagination.getCurrentPage();
        }
        updateList(leaderboardRepo.getGroupLbUsers(leaderboardId, teamId, pageSize), reset);
    }

    private void updateList(List<UserStanding> data, boolean reset) {
        boolean isData = !data.isEmpty();
        boolean isOnline = AppHelper.isNetworkAvailable(this);

        // Four cases from rows present and network online: 1 rows online, 2 rows offline, 3 empty
        // online, 4 empty offline. In cases 1 and 3, reset (set only by the fetch failure path)
        // adds a server-error toast.
        int state;
        if (isData) {
            if (isOnline) {
                state = 1;
            } else {
                state = 2;
            }
        } else {
            if (isOnline) {
                state = 3;
            } else {
                state = 4;
            }
        }

        switch (state) {
            case 1:
                if (reset) {
                    AppHelper.showLongToast(this, getString(R.string.server_error));
                }
                resultsCard.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
                break;

            case 2:
                resultsCard.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
                break;

            // Empty but online hides the card and explains that the team has no users to show.
            case 3:
                if (reset) {
                    AppHelper.showLongToast(this, getString(R.string.server_error));
                }
                resultsCard.setVisibility(View.GONE);
                noInternetImage.setVisibility(View.GONE);
                AppHelper.showLongToast(this, getString(R.string.team_leaderboard_node_user_error));
                break;

            case 4:
                resultsCard.setVisibility(View.GONE);
                noInternetImage.setVisibility(View.VISIBLE);
                break;
        }
        // In every case the adapter gets the rows, and both the spinner and the refresh indicator
        // stop.
        adapter.setUsers(data);
        hideProgressAndStopRefreshing(progressBar, swipeRefresh);
    }

    private EndlessScrollListener scrollListener;

    private UserListAdapter adapter;

    /**
     * The team shown in the header, loaded from the repository by id.
     */
    private TeamStanding teamData;

    private Long leaderboardId;

    private Long teamId;

    private String leaderboardType;

    private LeaderboardApi api;

    private LeaderboardRepository leaderboardRepo;

    /**
     * Page metadata from the last handled response; null until the first page, so fetchPage and
     * loadPageData fall back to their defaults.
     */
    private Pagination pagination;

    private OnBackPressedCallback backCallback;

    private TeamLeaderboardUserBinding binding;

    TextView titleText;

    Toolbar toolbar;

    AppBarLayout appBar;

    RecyclerView recyclerView;

    CardView resultsCard;

    TextView firstStatText;

    TextView secondStatText;

    TextView thirdStatText;

    LinearLayout bottomBar;

    SwipeRefreshLayout swipeRefresh;

    ProgressBar progressBar;

    private Leaderboard periodData;

    TextView periodText;

    TextView labelText;

    TextView countText;

    View noInternetImage;

    ConstraintLayout headerContainer;
}
