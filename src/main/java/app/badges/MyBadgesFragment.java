/*
 * Shows the signed-in user's badges in a two-column grid, fetching pages from the server into a
 * local repository and displaying what the repository returns. When the view is created, and again
 * on each resume, refreshUi checks the organization's badge setting and the network, then
 * requestBadges calls the API. The callback parses on its own thread and hands the JSON to the UI
 * thread through dispatchResponse, where parseBadges stores the results. updateState then reads
 * the stored badges, picks one of four visibility states and feeds the adapter. The pagination
 * field is shared: requestBadges derives the next page from it, and updateState derives how many
 * rows to read.
 */
package app.badges;

import app.adapters.BadgeAdapter2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.Badge;
import app.model.Organization;
import app.model.Pagination;
import app.model.SessionManager2;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.MyBadgesActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.LeaderboardApi;

import app.prefs.PrefsStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import app.binding.BadgeBinding;
import app.util3.FontManager;
import app.util3.GridSpacingItemDecoration;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.OrgUtils;
import app.util3.DialogHelper;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;
import app.callback.ApiResultCallback;
import app.repository.LeaderboardRepository;
import app.events.BadgeUpdateEvent;

public class MyBadgesFragment extends Fragment {
    private SessionManager2 sessionStore;
    /**
     * Written by parseBadges and read by updateState, so the grid always shows stored rows rather
     * than the raw response.
     */
    private final LeaderboardRepository badgeStore =new LeaderboardRepository();
    /**
     * Passed both to the API request and to the repository query, so fetching and display use the
     * same filter.
     */
    private boolean activeOnly = true;
    /**
     * Row limit for the repository query: 15 until a pagination block arrives, then perPage times
     * currentPage.
     */
    private int pageSize = 15;
    private BadgeBinding binding;
    private String periodType;
    private String filterType;
    private MyBadgesActivity activity;
    private BadgeAdapter2 badgeAdapter;
    RecyclerView badgeList;
    TextView headerTitle;
    LinearLayout noBadgesLayout;
    ProgressBar progressBar;
    ConstraintLayout badgesContainer;
    TextView nameText;
    TextView levelText;
    TextView messageText;
    LinearLayout errorLayout;
    TextView countText;
    TextView descriptionText;
    TextView footerText;
    ImageView backButton;
    SwipeRefreshLayout refreshLayout;
    /**
     * The last pagination block from the server; null until the first response parses.
     */
    private Pagination pagination;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyBadgesActivity, because later code calls its progress and
        // device-check methods.
        activity = (MyBadgesActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = BadgeBinding.inflate(inflater, container, false);
        // The session must exist before initScreen runs, because updateCount reads the user
        // profile from it.
        sessionStore =
                ((BaseApplication) activity.getApplicationContext()).getUserSession();
        View root = binding.getRoot();
        // Must run before initScreen, since refreshUi and its helpers use the bound fields.
        bindViews();
        initScreen();
        return root;
    }

    /**
     * Binds views from layout to member variables.
     */
    private void bindViews() {
        // The fields are named for their role on this screen, so most map to binding ids with
        // different names; check the id when changing a view.
        badgeList = binding.badgeGridView;
        headerTitle = binding.badgeInactiveMessage;
        noBadgesLayout = binding.badgeInactive;
        progressBar = binding.badgeLoader;
        badgesContainer = binding.showBadgeDashboard;
        nameText = binding.oops;
        levelText = binding.noInternetText;
        messageText = binding.noBadgeData;
        errorLayout = binding.noBadgeDashboard;
        countText = binding.badgesValueTv;
        descriptionText = binding.totalBadgesTv;
        footerText = binding.badgesHeading;
        backButton = binding.backArrowBadges;
        refreshLayout = binding.creditInsightsSwipeRefreshLayout;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through the dispatcher lets any registered back callbacks run, just as
                // with the system back key.
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    /**
     * Fetch badge data from the server.
     *
     * @param clearPagination reset pagination before request
     */
    private void requestBadges(final boolean clearPagination) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onFailure(Integer statusCode, String message) {
                // The failure can arrive off the main thread, so the view changes are posted to
                // the UI thread.
                activity.runOnUiThread(() -> showFailure(statusCode, message));
            }

            private void showFailure(Integer statusCode, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(activity, statusCode, null, true, message, null));
                // Shows the server error as a toast if stored badges are still visible, or as the
                // empty-state text if there are none.
                updateState(true);
                activity.hideProgress(progressBar);
            }

            @Override
            public void onSuccess(Object response) {
                parseResponse((ApiResponse) response);
            }

            public void parseResponse(ApiResponse apiResponse) {
                try {
                    // Parsing runs on the callback's thread; only the view work moves to the UI
                    // thread.
                    JSONObject parsed1 = ResponseParser.parseResponse(apiResponse);
                    dispatchResponse(parsed1, clearPagination);
                } catch (IOException | JSONException e) {
                    // A parse failure is only logged; no view state changes here.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };

        // Page 1 is used for a fresh load or when no pagination is known yet.
        int nextPage = 1;
        if (pagination != null && !clearPagination) {
            // A total of zero pages or fewer means there is nothing to fetch, so no request is
            // sent.
            if (pagination.getTotalPages() <= 0) {
                return;
            }
            // For example, with current page 2 the request asks for page 3.
            nextPage = pagination.getCurrentPage() + 1;
        }

        new LeaderboardApi(activity)
                .loadBadges(nextPage, activeOnly, callback);
    }

    /**
     * Retrieve current user.
     *
     * @return user object
     */
    private User getUser() {
        return sessionStore.getUserProfile();
    }

    /**
     * Parse JSON response on the UI thread.
     *
     * @param response        server response
     * @param clearPagination whether to reset pagination
     */
    private void dispatchResponse(JSONObject response, boolean clearPagination) {
        activity.runOnUiThread(() -> parseBadges(response, clearPagination));
    }

    /**
     * Initializes basic view state and triggers data loading.
     */
    private void initScreen() {
        periodType = "LIFETIME";
        filterType = "AUTO";
        // When the check fails, only a toast appears: the list, the data load and the status bar
        // setup are all skipped.
        if (!activity.isDeviceSafe()) {
            AppHelper.showLongToast(activity, activity.getString(R.string.hacker_message));
            return;
        }

        // Pull-to-refresh is off; reloading happens through onResume instead.
        refreshLayout.setEnabled(false);
        refreshUi();
        applyStatusBar();
    }

    /**
     * Updates entire UI depending on settings and network status.
     */
    private void refreshUi() {
        setupRecycler();
        applyFonts();
        Organization orgModel = OrgUtils.getOrg(activity);
        // A missing organization or disabled badges shows the inactive layout, and no request is
        // made.
        if (orgModel != null && orgModel.getSettings().getIsBadgeEnabled()) {
            badgesContainer.setVisibility(View.VISIBLE);
            noBadgesLayout.setVisibility(View.GONE);
            if (AppHelper.isNetworkAvailable(activity)) {
                activity.showProgress(progressBar);
                // true resets to page 1 and tells the repository to replace rather than extend its
                // rows.
                requestBadges(true);
            } else {
                // Offline: shows whatever the repository already holds (state 2 or 4 in
                // updateState).
                updateState(false);
            }
        } else {
            badgesContainer.setVisibility(View.GONE);
            noBadgesLayout.setVisibility(View.VISIBLE);
        }
        // Runs in every branch; the count comes from the session profile, not from the server.
        updateCount();
    }

    /**
     * Parses badges from JSON and stores them locally.
     *
     * @param response        json response
     * @param clearPagination reset pagination
     */
    private void parseBadges(JSONObject response, boolean clearPagination) {
        List<Badge> badges = new ArrayList<>();
        List translations = new ArrayList<>();
        try {
            // The response must hold a "list" array and a "pagination" object; if either is
            // missing, a JSONException is caught below.
            JSONArray array = response.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                Badge badge = Badge.fromJson(array.getJSONObject(i));
                badges.add(badge);
                // Translations from all badges on the page are gathered so they can be saved in
                // one call.
                translations.addAll(badge.getTranslations());
            }
            // Reached only when every item parsed; a failing badge leaves the old pagination and
            // skips saving the whole page.
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            badgeStore.saveBadges(badges, clearPagination);
            badgeStore.saveBadgeTranslations(translations,clearPagination);
        } catch (ModelCastException | JSONException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            AppHelper.showLongToast(activity, ex.getMessage());
        }
        // Runs after a parse error too, so the view reflects whatever the repository already held.
        updateState(false);
        activity.hideProgress(progressBar);
    }

    /**
     * Prepares recycler view with adapter and decoration.
     */
    private void setupRecycler() {
        badgeList.setHasFixedSize(true);
        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        badgeList.setLayoutManager(layoutManager);
        // Zero spacing between cells, with the edge flag set.
        badgeList.addItemDecoration(new GridSpacingItemDecoration(2, AppHelper.dpToPx(activity, 0), true));
        // The adapter starts empty; updateState fills it.
        badgeAdapter = new BadgeAdapter2(new ArrayList<>(), activity);
        badgeList.setAdapter(badgeAdapter);
        // Resets the window's system UI flags to their default rather than light status bar icons.
        setFullscreen(false);
    }

    /**
     * Show user's badge count.
     */
    private void updateCount() {
        User user = getUser();
        // Zero or negative counts are shown as "0".
        if (user.getBadgeCount() > 0) {
            countText.setText(String.valueOf(user.getBadgeCount()));
        } else {
            countText.setText(String.valueOf(0));
        }
    }

    /**
     * Switches between dark status bar icons and the default system UI flags.
     *
     * @param enable true to use dark status bar icons
     */
    private void setFullscreen(boolean enable) {
        if (getActivity() != null) {
            if (enable) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Apply fonts to all text views.
     */
    private void applyFonts() {
        nameText.setTypeface(FontManager.getFont("worksansSemiBold"));
        levelText.setTypeface(FontManager.getFont("worksansSemiBold"));
        messageText.setTypeface(FontManager.getFont("worksansRegular"));
        descriptionText.setTypeface(FontManager.getFont("worksansRegular"));
        headerTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        countText.setTypeface(FontManager.getFont("worksansSemiBold"));
        footerText.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * Displays badge information popup once per user.
     */
    private void showBadgePopup() {
        SessionManager2 sessionStore =
                ((BaseApplication) activity.getApplicationContext()).getUserSession();
        User user = sessionStore.getUserProfile();
        // The key is per user, for example "user42BadgePopupShown" for id 42; writing true right
        // after showing the dialog makes later calls for that id skip it.
        boolean shown = PrefsStore.getBoolean("user" + user.getId() + "BadgePopupShown", false);
        if (!shown) {
            DialogHelper.showOkDialog(activity,
                    activity.getString(R.string.badges),
                    activity.getString(R.string.badge_tool_tip),
                    R.string.got_it);
            PrefsStore.putBoolean("user" + user.getId() + "BadgePopupShown", true);
        }
    }

    /**
     * Apply the status bar color.
     */
    private void applyStatusBar() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // This flag is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blueWhale));
        }
    }

    /**
     * Updates RecyclerView state depending on network & data.
     *
     * @param showError whether to show a server error
     */
    private void updateState(boolean showError) {
        if (pagination != null) {
            // Example: perPage 15 and currentPage 3 give 45 rows, covering every page loaded so
            // far.
            pageSize = pagination.getPerPage() * pagination.getCurrentPage();
        }
        List<Badge> badges = badgeStore.getBadges(activeOnly, pageSize);
        boolean dataAvailable = !badges.isEmpty();
        boolean online = AppHelper.isNetworkAvailable(activity);

        int state;
        // Four states: 1 = data and online, 2 = data and offline, 3 = no data and online, 4 = no
        // data and offline.
        if (dataAvailable) {
            state = online ? 1 : 2;
        } else {
            state = online ? 3 : 4;
        }

        switch (state) {
            case 1:
                // With data still on screen, a server error is shown only as a toast.
                if (showError) {
                    AppHelper.showLongToast(activity, activity.getString(R.string.server_error));
                }
                errorLayout.setVisibility(View.GONE);
                badgesContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                errorLayout.setVisibility(View.GONE);
                badgesContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Without showError, the empty-state text keeps whatever it last showed.
                if (showError) {
                    messageText.setText(activity.getString(R.string.server_error));
                }
                errorLayout.setVisibility(View.VISIBLE);
                badgesContainer.setVisibility(View.GONE);
                break;
            case 4:
                messageText.setText(activity.getString(R.string.no_active_connection));
                errorLayout.setVisibility(View.VISIBLE);
                badgesContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The adapter receives the full list each time; the popup check runs only when there is at
        // least one badge.
        badgeAdapter.setBadges(badges);
        if (!badges.isEmpty()) {
            showBadgePopup();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item is consumed here without further action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null when initScreen stopped at the device check, because setupRecycler
        // never ran.
        if (badgeAdapter != null) {
            badgeAdapter.setClickEnabled(true);
        }
        if (activity.isDeviceSafe()) {
            // Each resume reloads from page 1 through refreshUi.
            refreshUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateIndividualBadgeEvent(BadgeUpdateEvent event) {
        // Delivered on the main thread; it re-reads the repository without a network call.
        updateState(false);
    }
}
