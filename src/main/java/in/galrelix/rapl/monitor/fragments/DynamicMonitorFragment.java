/*
 * Shows a two-section monitoring dashboard, activation and usage, where each section is a
 * segmented seek bar with percentage and user-count labels, plus leaderboard links. onCreateView
 * inflates the binding once, bindViews caches its views and wires click handlers, and
 * setupFragment loads the session, sets fonts, then enables or hides each section by the user's
 * credit flags before loadData starts fetching. Each API callback parses JSON into a stats object,
 * stores it in the shared StatsRepository and calls refreshData. refreshData redraws every enabled
 * section from that repository, orders the two sections and hides the shimmer. The
 * hasActivationData and hasUsageData flags gate the group buttons, and the two manual-refresh
 * flags make the next redraw reposition the thumb labels.
 */
package in.galrelix.rapl.monitor.fragments;

import app.callback.ApiResultCallback;
import app.ui.binding.FragmentModuleMonitorBinding;
import app.ui.binding.LeaderboardShimmerBinding;
import app.ui.binding.MonitorDashboardBinding;
import network.ApiResponse;
import app.ui.state.ViewState;
import enums.RoleListType;
import app.model.SessionManager2;
import app.model.User;
import app.engagement.AssignedActivationStats;
import app.engagement.EngagementSummary;
import app.stats.StatsRepository;
import app.monitor.api.MonitorApiClient;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.monitor.activities.ActivationUnderActivity;
import in.galrelix.rapl.monitor.activities.MasterLeaderboardListActivity;
import in.galrelix.rapl.monitor.activities.RoleListActivity;
import in.galrelix.rapl.monitor.activities.RoleUserListActivity;
import in.galrelix.rapl.monitor.activities.UsageUnderActivity;
import in.galrelix.rapl.viewgroups.CustomSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicMonitorFragment extends Fragment {

    TextView usageAttemptedLabel;
    TextView usageNotAttemptedPercentText;
    TextView usageNotAvailablePercentText;
    TextView usageAttemptedPercentText;
    TextView usageByGroupText;
    TextView usageByRoleText;
    TextView usageByUserText;
    View dashboardContent;
    View loadingView;
    ShimmerFrameLayout shimmerLayout;
    ShimmerFrameLayout secondShimmerLayout;
    TextView notActivatedCountText;
    TextView activatedCountText;
    TextView usageNotAttemptedCountText;
    TextView usageNotAvailableCountText;
    TextView usageAttemptedCountText;
    TextView leaderboardTitle;
    TextView userLeaderboardText;
    TextView teamLeaderboardText;
    RelativeLayout activationByGroupLayout;
    RelativeLayout activationByRoleLayout;
    TextView activationByUserText;
    RelativeLayout activationByUserLayout;
    RelativeLayout usageByRoleLayout;
    RelativeLayout usageByGroupLayout;
    RelativeLayout usageByUserLayout;
    LinearLayout userLeaderboardLayout;
    LinearLayout teamLeaderboardLayout;
    LinearLayout activatedUsersLayout;
    LinearLayout notActivatedUsersLayout;
    LinearLayout usageAttemptedUsersLayout;
    LinearLayout usageNotAvailableUsersLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout usageNotAttemptedUsersLayout;
    LinearLayout activationView;
    /**
     * Set only on the first onCreateView; while it is non-null, later onCreateView calls skip
     * binding and setup and only refetch data.
     */
    private FragmentModuleMonitorBinding binding;
    LinearLayout usageView;
    private Activity activity;
    LinearLayout leaderboardView;
    private SessionManager2 appComponent;
    CustomSeekBar activationSeekBar;
    CustomSeekBar usageSeekBar;
    TextView activationTitle;
    TextView firstLabel;
    TextView seekBarLabel;
    private MonitorApiClient apiClient;
    TextView notActivatedLabel;
    TextView activatedLabel;
    TextView activatedPercentText;
    TextView notActivatedPercentText;
    TextView activationByGroupText;
    TextView activationByRoleText;
    TextView usageTitle;
    TextView secondLabel;
    TextView usageSeekBarLabel;
    TextView usageNotAttemptedLabel;
    TextView usageNotAvailableLabel;
    /**
     * Holds the last parsed activation and usage stats; refreshData always draws from here, so a
     * failed or offline load redraws the previous values, or the grey no-data state when nothing
     * is stored.
     */
    private final StatsRepository monitorData = new StatsRepository();
    /**
     * Every bar segment is expressed against this total, so a percentage passes through addSegment
     * unchanged: value 35 over 100 gives scale 35.
     */
    private final float MAX = 100f;
    /**
     * True after any drawn activation result and false for the grey empty state;
     * onActivationByGroupClick opens its screen only while it is true.
     */
    private boolean hasActivationData = false;
    /**
     * Usage counterpart of hasActivationData; onUsageGroupClick does nothing while it is false.
     */
    private boolean hasUsageData = false;
    /**
     * Set when an activation fetch finishes or fails, or when offline; refreshData clears it and
     * repositions the activation thumb label once.
     */
    private boolean activationManualRefresh = false;
    private boolean usageManualRefresh = false;

    public DynamicMonitorFragment() {
    }

    /**
     * Draws the bar when every assigned user is not activated: two red segments, the part over the
     * threshold flagged through setVisible(true) and the threshold part unflagged. Example: total
     * 100, threshold 20 gives segments 80 and 20, the thumb lands at 80 and the label says 80
     * after showExceededLimit.
     */
    private void music(int total, int mpr) {
        List segments = new ArrayList<>();
        addSegment(segments, MAX, total - mpr, R.color.red, true);
        addSegment(segments, MAX, mpr, R.color.red, false);
        activationSeekBar.setSegments(segments);
        // mutate() gives this bar its own thumb drawable state, so the alpha change is not shared
        // with other users of the same drawable resource; 255 makes the thumb fully visible again
        // after setupSectionSilently hid it.
        activationSeekBar.getThumb().mutate().setAlpha(255);
        // The progress is applied 100 ms later as a posted task, after the segments are set and
        // the bar is invalidated.
        activationSeekBar.postDelayed(() -> showActivationProgress(mpr), 100);
        activationSeekBar.invalidate();
        hasActivationData = true;
        setSectionColor(activationByGroupLayout, activationByGroupText, R.color.navyBlue, "Group");
        setSectionColor(activationByRoleLayout, activationByRoleText, R.color.navyBlue, "Role");
        setSectionColor(activationByUserLayout, activationByUserText, R.color.navyBlue, "Users");
        firstLabel.setVisibility(View.VISIBLE);
        showExceededLimit(mpr);
    }

    private void onActivationResponse(JSONObject jsonObject) {
        // Moves parsing and view updates onto the UI thread, since the views can only be touched
        // there whatever thread delivered the callback.
        activity.runOnUiThread(() -> handleActivationResponse(jsonObject));
    }

    /**
     * Usage counterpart of music for the case where no user is using: the same two red segments,
     * but the caller sets hasUsageData and the section colours, and the label shows the fixed
     * exceeded-usage text with no number.
     */
    private void music1(int total, int mpr) {
        List segments = new ArrayList<>();
        addSegment(segments, MAX, total - mpr, R.color.red, true);
        addSegment(segments, MAX, mpr, R.color.red, false);
        usageSeekBar.setSegments(segments);
        usageSeekBar.getThumb().mutate().setAlpha(255);
        usageSeekBar.postDelayed(() -> showUsageProgress(mpr), 100);
        usageSeekBar.invalidate();
        secondLabel.setVisibility(View.VISIBLE);
        showUsageExceeded();
    }

    private void onUsageResponse(JSONObject jsonObject) {
        activity.runOnUiThread(() -> handleUsageResponse(jsonObject));
    }

    private void setupFragment() {
        // Must run before verifyComponents, because getAccountStatus reads the credit flags
        // through appComponent.
        appComponent = ((BaseApplication) activity.getApplicationContext()).getUserSession();
        initializeTextview();
        verifyComponents();
        loadData();
    }

    /**
     * Writes the activation percentages and counts, then picks one drawing. The checks are
     * ordered: fully activated, then no assigned users, then none activated, then the mixed
     * breakdown. Example: 60% activated, 40% not, threshold 25 falls through to
     * showActivationBreakdown.
     */
    private void bindActivationStats(AssignedActivationStats stats) {
        int activatedPercentage = stats.getActivationPercentage();
        int totalUserCount = stats.getNodeUserCount();
        int nonActivationPercentage = stats.getNonActivationPercentage();
        int activatedCount = stats.getActivationCount();
        int notActivatedCount = stats.getNonActivationCount();
        int nonActivationThreshold = stats.getThreshold();
        // Hidden first; every branch below shows it again, either through showMax, music and
        // showActivationBreakdown or through the grey setSectionColor, which writes the no-data
        // text.
        firstLabel.setVisibility(View.GONE);
        activatedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage),
                activatedPercentage));
        notActivatedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage),
                nonActivationPercentage));
        // Right-to-left languages use a separate plural resource; the quantity picks the plural
        // form and the same number fills the placeholder.
        if (AppHelper.isRtlLanguage()) {
            activatedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count_rtl, activatedCount,
                    activatedCount));
            notActivatedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count_rtl, notActivatedCount,
                    notActivatedCount));
        } else {
            activatedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count, activatedCount,
                    activatedCount));
            notActivatedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count, notActivatedCount,
                    notActivatedCount));
        }
        // Tested before the zero-user check, so a 100% result always gets the full green bar.
        if (activatedPercentage == 100) {
            hasActivationData = true;
            showMax(nonActivationThreshold, activationSeekBar, seekBarLabel);
            setSectionColor(activationByGroupLayout, activationByGroupText, R.color.navyBlue, "Group");
            setSectionColor(activationByRoleLayout, activationByRoleText, R.color.navyBlue, "Role");
            setSectionColor(activationByUserLayout, activationByUserText, R.color.navyBlue, "Users");
        } else if (totalUserCount == 0) {
            hasActivationData = false;
            // No assigned users: the bar becomes one grey segment with a hidden thumb and label,
            // and the three buttons are greyed and disabled.
            setupSectionSilently(activationSeekBar, seekBarLabel);
            setSectionColor(activationByGroupLayout, activationByGroupText, R.color.brownishGray, "Group");
            setSectionColor(activationByRoleLayout, activationByRoleText, R.color.brownishGray, "Role");
            setSectionColor(activationByUserLayout, activationByUserText, R.color.brownishGray, "Users");
        } else if (nonActivationPercentage == 100) {
            music(nonActivationPercentage, nonActivationThreshold);
        } else {
            showActivationBreakdown(activatedPercentage, nonActivationPercentage, nonActivationThreshold);
        }
    }

    private void setActivationSeekListener() {
        // Programmatic setProgress calls also reach this listener, so each redraw rewrites the
        // thumb label as a percentage and schedules its repositioning.
        activationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarLabel.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), progress));
                animateCircularProgressBarOfSeekBar(seekBar, seekBarLabel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The shimmer is shown right away and the fetch begins 400 ms later; a Handler made with no
     * looper argument posts to the calling thread's looper, which is the UI thread here.
     */
    private void loadData() {
        showLoading();
        new Handler().postDelayed(this::refreshOnResume, 400);
    }

    /**
     * Writes the three usage percentages and counts, then picks one drawing in this order: all
     * attempted, all without questions, all not using, all three zero, otherwise a mixed
     * breakdown. Example: 50 not using, 20 no question, 30 attempted, threshold 40 sum to 100 and
     * go to showUsageBreakdown.
     */
    private void bindUsageStats(EngagementSummary stats) {
        int notUsingPercentage = stats.getNotUsingPercentage();
        int noQuestionPercentage = stats.getDormantPercentage();
        int attemptedPercentage = stats.getUsingPercentage();
        // The sum of the three percentages is used only to detect the empty case; it is 0 only
        // when all three are 0.
        int total = notUsingPercentage + noQuestionPercentage + attemptedPercentage;
        int attemptedCount = stats.getUsingCount();
        int notUsingCount = stats.getNotUsingCount();
        int noQuestionCount = stats.getDormantCount();
        int usageThreshold = stats.getThreshold();
        secondLabel.setVisibility(View.GONE);
        usageNotAttemptedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage),
                notUsingPercentage));
        usageNotAvailablePercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage),
                noQuestionPercentage));
        usageAttemptedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage),
                attemptedPercentage));
        if (AppHelper.isRtlLanguage()) {
            usageAttemptedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count_rtl, attemptedCount,
                    attemptedCount));
            usageNotAttemptedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count_rtl, notUsingCount,
                    notUsingCount));
            usageNotAvailableCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count_rtl, noQuestionCount,
                    noQuestionCount));
        } else {
            usageAttemptedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count, attemptedCount,
                    attemptedCount));
            usageNotAttemptedCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count, notUsingCount,
                    notUsingCount));
            usageNotAvailableCountText.setText(activity.getResources()
                    .getQuantityString(in.galrelix.rapl.monitor.R.plurals.monitor_user_count, noQuestionCount,
                    noQuestionCount));
        }
        if (attemptedPercentage == 100) {
            hasUsageData = true;
            // A full bar in green when everyone attempted; the navy variant below is used when
            // everyone lacks questions, and both show the within-limit text.
            showMax1(usageThreshold, usageSeekBar, usageSeekBarLabel, R.color.kellyGreen);
            setSectionColor(usageByGroupLayout, usageByGroupText, R.color.navyBlue, "Group");
            setSectionColor(usageByRoleLayout, usageByRoleText, R.color.navyBlue, "Role");
            setSectionColor(usageByUserLayout, usageByUserText, R.color.navyBlue, "Users");
        } else if (noQuestionPercentage == 100) {
            hasUsageData = true;
            showMax1(usageThreshold, usageSeekBar, usageSeekBarLabel, R.color.navyBlue);
            setSectionColor(usageByGroupLayout, usageByGroupText, R.color.navyBlue, "Group");
            setSectionColor(usageByRoleLayout, usageByRoleText, R.color.navyBlue, "Role");
            setSectionColor(usageByUserLayout, usageByUserText, R.color.navyBlue, "Users");
        } else if (notUsingPercentage == 100) {
            hasUsageData = true;
            // The user's threshold is passed as the split point; with 100 not using and threshold
            // 40 the red segments are 60 (flagged) and 40.
            music1(notUsingPercentage, usageThreshold);
            setSectionColor(usageByGroupLayout, usageByGroupText, R.color.navyBlue, "Group");
            setSectionColor(usageByRoleLayout, usageByRoleText, R.color.navyBlue, "Role");
            setSectionColor(usageByUserLayout, usageByUserText, R.color.navyBlue, "Users");
        } else if (total == 0) {
            hasUsageData = false;
            setupSectionSilently(usageSeekBar, usageSeekBarLabel);
            setSectionColor(usageByGroupLayout, usageByGroupText, R.color.brownishGray, "Group");
            setSectionColor(usageByRoleLayout, usageByRoleText, R.color.brownishGray, "Role");
            setSectionColor(usageByUserLayout, usageByUserText, R.color.brownishGray, "Users");
        } else {
            // The mixed case; it sets hasUsageData and the section colours itself.
            showUsageBreakdown(notUsingPercentage, noQuestionPercentage, attemptedPercentage, usageThreshold);
        }
    }

    private void setContributorsSeekListener() {
        // Mirrors setActivationSeekListener for the usage bar and its own thumb label.
        usageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                usageSeekBarLabel.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), progress));
                animateCircularProgressBarOfSeekBar(seekBar, usageSeekBarLabel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void verifyComponents() {
        // Read before any section is configured; sections whose credit flag is off are hidden and
        // get no listener.
        swipeRefreshLayout.setColorSchemeResources(R.color.navyBlue);
        boolean activationEnabled = getAccountStatus().getCredit().isActivationEnabled();
        if (activationEnabled) {
            setActivationSeekListener();
            // The touch listener returns true and so consumes every touch, which keeps the user
            // from dragging the bar; progress changes only through code.
            activationSeekBar.setOnTouchListener((v, event) -> onTouch1(v, event));
            notActivatedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), 0));
            activatedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), 0));
            if (AppHelper.isRtlLanguage()) {
                // Mirrors the bar horizontally so its segments and thumb run right to left.
                activationSeekBar.setRotationY(180f);
            }
        } else {
            activationView.setVisibility(View.GONE);
        }
        if (getAccountStatus().getCredit().isUsageEnabled()) {
            setContributorsSeekListener();
            usageSeekBar.setOnTouchListener((v, event) -> onTouch(v, event));
            // The title is only set when usage is enabled; a disabled usage view is hidden and
            // keeps its layout text.
            usageTitle.setText(getString(in.galrelix.rapl.monitor.R.string.this_week_engagement));
            usageAttemptedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), 0));
            usageNotAvailablePercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), 0));
            usageNotAttemptedPercentText.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.percentage), 0));
            if (AppHelper.isRtlLanguage()) {
                usageSeekBar.setRotationY(180f);
            }
        } else {
            usageView.setVisibility(View.GONE);
        }
        if (getAccountStatus().getCredit().isLeaderboardEnabled()) {
            // In right-to-left layouts the tinted icon is not attached; both leaderboard buttons
            // get the white background instead.
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.monitor_lb_user);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(requireContext(), R.color.navyBlue));
            if (AppHelper.isRtlLanguage()) {
                teamLeaderboardLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), in.galrelix.rapl.monitor.R.drawable.monitor_white_bg, null));
                userLeaderboardLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), in.galrelix.rapl.monitor.R.drawable.monitor_white_bg, null));
            } else {
                userLeaderboardText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else {
            leaderboardView.setVisibility(View.GONE);
        }
        // A pull-to-refresh runs onRefresh, which keeps the spinner on until hideLoading in
        // refreshData turns it off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });
    }

    /**
     * Places the thumb at 100 minus the threshold; with threshold 20 progress becomes 80.
     */
    private void showActivationProgress(int mpr) {
        activationSeekBar.setMax(100);
        // Resetting to 0 first makes the next setProgress a real change, because a SeekBar only
        // calls onProgressChanged when the value differs, so the label text and position update
        // even if the bar already showed this value.
        activationSeekBar.setProgress(0);
        activationSeekBar.setProgress(100 - mpr);
        seekBarLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the activation JSON, replaces the stored activation stats and redraws both sections
     * from the repository.
     */
    private void handleActivationResponse(JSONObject jsonObject) {
        try {
            AssignedActivationStats stats = AssignedActivationStats.fromJson(jsonObject);
            monitorData.replaceActivationStats(stats, true);
            refreshData();
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(activity, e.getMessage());
            activity.finish();
        }
    }

    private void showUsageProgress(int mpr) {
        usageSeekBar.setMax(100);
        usageSeekBar.setProgress(0);
        usageSeekBar.setProgress(100 - mpr);
        usageSeekBarLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Usage counterpart of handleActivationResponse with the same parse, store, redraw order and
     * the same finish-on-failure behaviour.
     */
    private void handleUsageResponse(JSONObject jsonObject) {
        try {
            EngagementSummary stats = EngagementSummary.fromJson(jsonObject);
            monitorData.replaceUsageStats(stats, true);
            refreshData();
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(activity, e.getMessage());
            activity.finish();
        }
    }

    /**
     * Returning true consumes the event, so the usage bar ignores drags.
     */
    private static boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Shows the spinner, then restarts the same shimmer and delayed fetch as the first load.
     */
    private void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    private static boolean onTouch1(View v, MotionEvent event) { return true; }

    /**
     * Empty-state finish: progress 0 and the thumb label hidden, to match the invisible thumb set
     * by setupSectionSilently.
     */
    private static void showLabel(CustomSeekBar seekBar, TextView tvSeekBarProgress) {
        seekBar.setMax(100);
        seekBar.setProgress(0);
        tvSeekBarProgress.setVisibility(View.GONE);
    }

    /**
     * Places the activation thumb at 100 minus the threshold for the mixed breakdown; with
     * threshold 25 progress becomes 75.
     */
    private void showActivationProgressPartial(int mpr) {
        activationSeekBar.setMax(100);
        activationSeekBar.setProgress(0);
        activationSeekBar.setProgress(100 - mpr);
        seekBarLabel.setVisibility(View.VISIBLE);
    }

    /**
     * For a full bar the thumb still marks 100 minus the threshold, not 100; threshold 10 puts it
     * at 90.
     */
    private static void showMaxValueLabel(CustomSeekBar activationProgressBar, int nonActivationThreshold, TextView seekBarLabel) {
        activationProgressBar.setMax(100);
        activationProgressBar.setProgress(0);
        activationProgressBar.setProgress(100 - nonActivationThreshold);
        seekBarLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the thumb bounds now and moves the label on the next global layout, when the label's
     * width is known.
     */
    private void positionLabel(SeekBar seekBar, TextView tv) {
        Rect thumbRect = seekBar.getThumb().getBounds();
        seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbLabelLayoutListener(this, seekBar, thumbRect, tv));
    }

    /**
     * Usage counterpart of showActivationProgressPartial; with threshold 40 progress becomes 60.
     */
    private void showUsageProgressPartial(int mpr) {
        usageSeekBar.setMax(100);
        usageSeekBar.setProgress(0);
        usageSeekBar.setProgress(100 - mpr);
        usageSeekBarLabel.setVisibility(View.VISIBLE);
    }

    private static void showMaxValueLabel1(CustomSeekBar activationProgressBar, int nonActivationThreshold, TextView seekBarLabel) {
        activationProgressBar.setMax(100);
        activationProgressBar.setProgress(0);
        activationProgressBar.setProgress(100 - nonActivationThreshold);
        seekBarLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the no-data bar: one gray segment of 100 over 100, so the whole bar is gray, an alpha
     * of 0 hides the thumb, and the label is hidden 100 ms later.
     */
    private void setupSectionSilently(
            CustomSeekBar progressBar,
            TextView labelTextView) {
        List segments = new ArrayList<>();
        addSegment(segments, MAX, MAX, R.color.gray, false);
        progressBar.setSegments(segments);
        progressBar.getThumb().mutate().setAlpha(0);
        progressBar.postDelayed(() -> showLabel(progressBar, labelTextView), 100);
        progressBar.invalidate();
    }

    private void reorderViews(AssignedActivationStats activationData, EngagementSummary usageData) {
        // Removing both sections and re-adding them sets their order; each must be removed first
        // because a view that still has a parent cannot be added again.
        MonitorDashboardBinding mvmhpb = binding.subViewModuleMonitorHomePageLyt;
        ViewGroup dashboard = mvmhpb.dynamicViewPositionContainer;
        LinearLayout activationView = mvmhpb.activationView;
        LinearLayout usageView = mvmhpb.usageView;

        // Remove existing views from parent if they exist
        dashboard.removeView(activationView);
        dashboard.removeView(usageView);

        // A disabled section is passed in as null, and so is a section with nothing stored, so
        // then the default order is kept.
        if (activationData != null && usageData != null) {
            // Example: activation 50% not activated with threshold 25, and usage 30% not using
            // with threshold 40, puts activation first; if usage were 45% not using, usage would
            // come first.
            int mpr = activationData.getNonActivationPercentage();
            int nonActivationThreshold = activationData.getThreshold();

            // Activation first: usage is below its threshold while activation is not
            if (usageData.getNotUsingPercentage().intValue() < usageData.getThreshold().intValue()
                    && mpr >= nonActivationThreshold) {
                dashboard.addView(activationView);
                dashboard.addView(usageView);
            }
            // Usage first
            else {
                dashboard.addView(usageView);
                dashboard.addView(activationView);
            }

        } else {
            // Default order when a dataset is missing
            dashboard.addView(activationView);
            dashboard.addView(usageView);
        }
    }

    /**
     * Adds one segment whose scale is value over total times 100, so with total MAX the value is
     * kept: 50f gives 50. The colour resource id goes into setIndex and the isMax flag into
     * setVisible for CustomSeekBar to read.
     */
    private void addSegment(List segments, float total, float value, int color, boolean isMax) {
        ViewState segment = new ViewState();
        float percent = (value / total) * 100f;
        segment.setScale(percent);
        segment.setIndex(color);
        segment.setVisible(isMax);
        segments.add(segment);
    }

    private void tintDrawable(TextView tv, Drawable drawable, int color) {
        // A null drawable leaves the text view as it is.
        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, activity.getResources().getColor(color, null));
            // Placed as the start drawable, so it sits on the left in left-to-right layouts and on
            // the right in right-to-left ones.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null);
        }
    }

    private void initializeTextview() {
        // Both fonts are looked up by name; semibold goes on titles, percentages, buttons and
        // thumb labels, regular on status lines and user counts.
        Typeface wsSemibold = FontManager.getFont("worksansSemiBold");
        Typeface wsRegular = FontManager.getFont("worksansRegular");
        activationTitle.setTypeface(wsSemibold);
        firstLabel.setTypeface(wsRegular);
        seekBarLabel.setTypeface(wsSemibold);
        notActivatedLabel.setTypeface(wsSemibold);
        notActivatedPercentText.setTypeface(wsSemibold);
        activatedPercentText.setTypeface(wsSemibold);
        activatedLabel.setTypeface(wsSemibold);
        activationByGroupText.setTypeface(wsSemibold);
        activationByRoleText.setTypeface(wsSemibold);
        activationByUserText.setTypeface(wsSemibold);
        usageTitle.setTypeface(wsSemibold);
        secondLabel.setTypeface(wsRegular);
        usageSeekBarLabel.setTypeface(wsSemibold);
        usageByGroupText.setTypeface(wsSemibold);
        usageByRoleText.setTypeface(wsSemibold);
        usageNotAttemptedLabel.setTypeface(wsSemibold);
        usageNotAvailableLabel.setTypeface(wsSemibold);
        usageAttemptedLabel.setTypeface(wsSemibold);
        usageNotAttemptedPercentText.setTypeface(wsSemibold);
        usageNotAvailablePercentText.setTypeface(wsSemibold);
        usageAttemptedPercentText.setTypeface(wsSemibold);
        notActivatedCountText.setTypeface(wsRegular);
        activatedCountText.setTypeface(wsRegular);
        usageAttemptedCountText.setTypeface(wsRegular);
        usageNotAttemptedCountText.setTypeface(wsRegular);
        usageNotAvailableCountText.setTypeface(wsRegular);
        usageByUserText.setTypeface(wsSemibold);
        leaderboardTitle.setTypeface(wsSemibold);
        userLeaderboardText.setTypeface(wsSemibold);
        teamLeaderboardText.setTypeface(wsSemibold);
    }

    /**
     * Swaps the dashboard for the shimmer placeholder and starts both shimmer animations until
     * hideLoading reverses this.
     */
    private void showLoading() {
        dashboardContent.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        dashboardContent.setVisibility(View.GONE);
        shimmerLayout.startShimmer();
        secondShimmerLayout.startShimmer();
    }

    /**
     * The text is filled with 100 minus the threshold; threshold 25 gives 75, the same number the
     * thumb points at.
     */
    private void showExceededLimit(int mpr) {
        firstLabel.setText(String.format(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.monitor_exceeded_limit),
                100 - mpr));
        firstLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity,
                in.galrelix.rapl.monitor.R.drawable.home_alert), null, null, null);
    }

    /**
     * Builds the mixed activation bar from green activated, red over-limit (flagged) and red
     * threshold parts. Example: 60 activated, 40 not, threshold 25 gives 60, 15 and 25, the thumb
     * at 75 and the exceeded text. With 20 not activated and threshold 25 it gives green 80 and
     * red 20 and the within-limit text.
     */
    private void showActivationBreakdown(int activatedPercentage, int nonActivationPercentage, int mpr) {
        List segments = new ArrayList<>();
        if (activatedPercentage > 0) {
            addSegment(segments, MAX, activatedPercentage, R.color.kellyGreen, false);
        }
        // How far the non-activated share goes over the threshold; 40 with threshold 25 gives 15.
        int exceeded = nonActivationPercentage - mpr;
        if (nonActivationPercentage > mpr) {
            if (exceeded > 0) {
                addSegment(segments, MAX, exceeded, R.color.red, true);
            }
            if (mpr > 0) {
                addSegment(segments, MAX, mpr, R.color.red, false);
            }
        } else if (mpr > 0) {
            addSegment(segments, MAX, nonActivationPercentage, R.color.red, false);
        }
        activationSeekBar.setSegments(segments);
        activationSeekBar.getThumb().mutate().setAlpha(255);
        activationSeekBar.postDelayed(() -> showActivationProgressPartial(mpr), 100);
        activationSeekBar.invalidate();
        hasActivationData = true;
        setSectionColor(activationByGroupLayout, activationByGroupText, R.color.navyBlue, "Group");
        setSectionColor(activationByRoleLayout, activationByRoleText, R.color.navyBlue, "Role");
        setSectionColor(activationByUserLayout, activationByUserText, R.color.navyBlue, "Users");
        firstLabel.setVisibility(View.VISIBLE);
        // Uses the same test as the segment choice, so the label always agrees with whether a
        // flagged red segment was drawn.
        if (nonActivationPercentage > mpr) {
            showExceededLimit(mpr);
        } else {
            showWithInRange();
        }
    }

    /**
     * Must run before setupFragment: it caches the views that initializeTextview and
     * verifyComponents use and connects each button and count row to its click handler.
     */
    private void bindViews() {
        FragmentModuleMonitorBinding binding = this.binding;
        swipeRefreshLayout = binding.swipeRefresh;
        MonitorDashboardBinding dashboard = binding.subViewModuleMonitorHomePageLyt;
        activationView = dashboard.activationView;
        usageView = dashboard.usageView;
        leaderboardView = dashboard.leaderboardView;
        activationSeekBar = dashboard.activationBar;
        usageSeekBar = dashboard.usageBar;
        activationTitle = dashboard.activationTitle;
        firstLabel = dashboard.activationStatus;
        seekBarLabel = dashboard.activationThumbText;
        notActivatedLabel = dashboard.notActiveWrapper;
        activatedLabel = dashboard.activeWrapper;
        activatedPercentText = dashboard.activeStatus;
        notActivatedPercentText = dashboard.notActiveStatus;
        activationByGroupText = dashboard.btnActivationByGroupWrapper;
        activationByRoleText = dashboard.btnActivationByRoleWrapper;
        usageTitle = dashboard.usageTitle;
        secondLabel = dashboard.usageStatus;
        usageSeekBarLabel = dashboard.usageThumbText;
        usageNotAttemptedLabel = dashboard.noQuestionAttemptedWrapper;
        usageNotAvailableLabel = dashboard.noQuestionAvailableWrapper;
        usageAttemptedLabel = dashboard.questionAttemptedWrapper;
        usageNotAttemptedPercentText = dashboard.noQuestionAttemptedValue;
        usageNotAvailablePercentText = dashboard.noQuestionAvailableValue;
        usageAttemptedPercentText = dashboard.questionAttemptedValue;
        usageByGroupText = dashboard.btnUsageByGroupWrapper;
        usageByRoleText = dashboard.btnUsageByRoleWrapper;
        usageByUserText = dashboard.btnUsageUsersWrapper;
        // The dashboard root and the shimmer root are swapped by showLoading and hideLoading.
        dashboardContent = dashboard.getRoot();
        LeaderboardShimmerBinding shimmer = binding.subViewModuleMonitorHomePageLoaderLyt;
        loadingView = shimmer.getRoot();
        shimmerLayout = shimmer.activationShimmer;
        secondShimmerLayout = shimmer.usageShimmer;
        notActivatedCountText = dashboard.notActiveUsers;
        activatedCountText = dashboard.activeUsers;
        usageNotAttemptedCountText = dashboard.noQuestionAttemptedUsers;
        usageNotAvailableCountText = dashboard.noQuestionAvailableUsers;
        usageAttemptedCountText = dashboard.questionAttemptedUsers;
        leaderboardTitle = dashboard.leaderboardTitle;
        userLeaderboardText = dashboard.textViewByUser;
        teamLeaderboardText = dashboard.textViewByTeam;
        activationByGroupLayout = dashboard.btnActivationByGroup;
        activationByRoleLayout = dashboard.btnActivationByRole;
        activationByUserText = dashboard.btnActivationUsersWrapper;
        activationByUserLayout = dashboard.btnActivationUsers;
        usageByRoleLayout = dashboard.btnUsageByRole;
        usageByGroupLayout = dashboard.btnUsageByGroup;
        usageByUserLayout = dashboard.btnUsageUsers;
        userLeaderboardLayout = dashboard.btnLbByUser;
        teamLeaderboardLayout = dashboard.btnLbByTeam;
        activatedUsersLayout = dashboard.activatedUserViewsContainer;
        notActivatedUsersLayout = dashboard.notActivatedUserViewsContainer;
        usageAttemptedUsersLayout = dashboard.usageQuestionsAttemptedViewContainer;
        usageNotAvailableUsersLayout = dashboard.usageNoQuestionsAvailableViewsContainer;
        usageNotAttemptedUsersLayout = dashboard.usageNoQuestionsAttemptedViewsContainer;
        activationByGroupLayout.setOnClickListener(this::onActivationByGroupClick);
        activationByRoleLayout.setOnClickListener(this::onActivationByRoleClick);
        activationByUserLayout.setOnClickListener(this::onActivationByUserClick);
        activatedUsersLayout.setOnClickListener(this::onActivatedUserCountClick);
        notActivatedUsersLayout.setOnClickListener(this::onNotActivatedUserCountClick);
        usageAttemptedUsersLayout.setOnClickListener(this::onUsageAttemptedClick);
        usageNotAttemptedUsersLayout.setOnClickListener(this::onUsageNotAttemptedClick);
        usageNotAvailableUsersLayout.setOnClickListener(this::onUsageAvailableClick);
        usageByUserLayout.setOnClickListener(this::onUsageByUserClick);
        usageByGroupLayout.setOnClickListener(this::onUsageGroupClick);
        usageByRoleLayout.setOnClickListener(this::onUsageByRoleClick);
        userLeaderboardLayout.setOnClickListener(this::onUserLeaderboardClick);
        teamLeaderboardLayout.setOnClickListener(this::onTeamLeaderboardClick);
    }

    /**
     * Fully activated bar: two 50-unit green segments fill it, the thumb goes to 100 minus the
     * threshold after 100 ms, and the status shows the within-limit text.
     */
    private void showMax(int nonActivationThreshold, CustomSeekBar activationProgressBar, TextView seekBarLabel) {
        List segments = new ArrayList<>();
        addSegment(segments, MAX, 50f, R.color.kellyGreen, false);
        addSegment(segments, MAX, 50f, R.color.kellyGreen, false);
        activationProgressBar.setSegments(segments);
        activationProgressBar.getThumb().mutate().setAlpha(255);
        activationProgressBar.postDelayed(() -> showMaxValueLabel(activationProgressBar, nonActivationThreshold, seekBarLabel), 100);
        activationProgressBar.invalidate();
        firstLabel.setVisibility(View.VISIBLE);
        showWithInRange();
    }

    /**
     * Reverses showLoading and also stops the pull-to-refresh spinner, so every path through
     * refreshData ends any refresh.
     */
    private void hideLoading() {
        dashboardContent.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        secondShimmerLayout.stopShimmer();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets the within-limit text with the thumbs-up icon at the start.
     */
    private void showWithInRange() {
        firstLabel.setText(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.monitor_within_limit));
        firstLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, in.galrelix.rapl.monitor.R.drawable.home_thumbsup), null, null, null);
    }

    /**
     * Online: fetches only the enabled sections, and each fetch ends in refreshData, so each
     * completion redraws both sections. Offline: no request is made, both manual-refresh flags are
     * set and the stored stats are drawn at once.
     */
    private void refreshOnResume() {
        if (AppHelper.isOnline(activity)) {
            if (getAccountStatus().getCredit().isActivationEnabled()) {
                loadActivationData();
            }
            if (getAccountStatus().getCredit().isUsageEnabled()) {
                loadUsageData();
            }
        } else {
            activationManualRefresh = true;
            usageManualRefresh = true;
            refreshData();
        }
    }

    /**
     * Styles one section button. "Group" and "Role" get their own icons and any other string gets
     * the user icon; the colour decides enabled or disabled, and the icon is tinted with that same
     * colour.
     */
    private void setSectionColor(RelativeLayout v, TextView tv, int color, String button) {
        Drawable mLeftDrawable;
        if (button.equals("Group")) {
            mLeftDrawable = AppCompatResources.getDrawable(activity, in.galrelix.rapl.monitor.R.drawable.module_home_by_group_active);
        }
        else if (button.equals("Role")) {
            mLeftDrawable = AppCompatResources.getDrawable(activity, R.drawable.by_role);
        }
        else {
            mLeftDrawable = AppCompatResources.getDrawable(activity, R.drawable.monitor_lb_user);
        }
        // Compared by resource id; only brownishGray counts as the disabled style, and any other
        // colour takes the enabled branch.
        if (color == R.color.brownishGray) {
            tv.setTextColor(activity.getResources().getColor(R.color.brownishGray, null));
            v.setEnabled(false);
            // A grey call writes the no-data text into the status label of the section it
            // colours and disables that section's count rows. Any other colour re-enables all
            // five.
            boolean activationSection = v == activationByGroupLayout || v == activationByRoleLayout
                    || v == activationByUserLayout;
            TextView statusLabel = activationSection ? firstLabel : secondLabel;
            statusLabel.setText(getString(in.galrelix.rapl.monitor.R.string.no_data_available));
            statusLabel.setVisibility(View.VISIBLE);
            if (activationSection) {
                activatedUsersLayout.setEnabled(false);
                notActivatedUsersLayout.setEnabled(false);
            } else {
                usageNotAttemptedUsersLayout.setEnabled(false);
                usageNotAvailableUsersLayout.setEnabled(false);
                usageAttemptedUsersLayout.setEnabled(false);
            }
        }
        else {
            tv.setTextColor(activity.getResources().getColor(R.color.navyBlue, null));
            v.setEnabled(true);
            activatedUsersLayout.setEnabled(true);
            notActivatedUsersLayout.setEnabled(true);
            usageNotAttemptedUsersLayout.setEnabled(true);
            usageNotAvailableUsersLayout.setEnabled(true);
            usageAttemptedUsersLayout.setEnabled(true);
        }
        tintDrawable(tv, mLeftDrawable, color);
    }

    private void loadActivationData() {
        // The callback turns a success into parsed JSON and a failure into a toast through
        // ErrorHandler, and both end in a redraw from stored stats.
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                activationManualRefresh = true;
                refreshData();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String message) {
                // The error toast and redraw are posted to the UI thread because they touch views.
                activity.runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    // On IOException or JSONException, a log line is written and the cached
                    // stats are redrawn instead of calling onActivationResponse.
                    JSONObject data = ResponseParser.toJson(response);
                    onActivationResponse(data);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    activity.runOnUiThread(() -> refreshData());
                } finally {
                    // Runs after a successful hand-off and after a parse failure alike, so the
                    // next redraw repositions the activation label.
                    activationManualRefresh = true;
                }
            }
        };
        // Requests run through one lazily built client; see getApi.
        getApi().fetchActivationStats(callback);
    }

    /**
     * Redraws the enabled sections from the repository and consumes their manual-refresh flags to
     * reposition thumb labels, then orders the sections and hides the loading views. A disabled
     * activation section passes null to reorderViews.
     */
    private void refreshData() {
        boolean activationEnabled = getAccountStatus().getCredit().isActivationEnabled();
        EngagementSummary usageStats = null;
        AssignedActivationStats activationStats;
        if (activationEnabled) {
            activationStats = monitorData.getActivationStats();
            applyActivationData(activationStats);
            if (activationManualRefresh) {
                activationManualRefresh = false;
                // Repositioning is posted to the UI thread and runs after the next layout pass.
                animateCircularProgressBarOfSeekBar(activationSeekBar, seekBarLabel);
            }
        } else {
            activationStats = null;
        }
        if (getAccountStatus().getCredit().isUsageEnabled()) {
            usageStats = monitorData.getUsageStats();
            applyUsageData(usageStats);
            if (usageManualRefresh) {
                usageManualRefresh = false;
                animateCircularProgressBarOfSeekBar(usageSeekBar, usageSeekBarLabel);
            }
        }
        reorderViews(activationStats, usageStats);
        hideLoading();
    }

    /**
     * The credit flags are read again from the session on every call, so each redraw follows the
     * current user profile.
     */
    private User getAccountStatus() {
        return appComponent.getUserProfile();
    }

    private void animateCircularProgressBarOfSeekBar(SeekBar seekBar, TextView tv) {
        // positionLabel is posted through runOnUiThread.
        activity.runOnUiThread(() -> positionLabel(seekBar, tv));
    }

    /**
     * Built on first use with the application context and reused for every later fetch.
     */
    private MonitorApiClient getApi() {
        if (apiClient == null) {
            apiClient = new MonitorApiClient(activity.getApplicationContext());
        }
        return apiClient;
    }

    /**
     * Unlike the activation text, the usage exceeded text takes no number.
     */
    private void showUsageExceeded() {
        secondLabel.setText(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.monitor_exceeded_usage_limit));
        secondLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, in.galrelix.rapl.monitor.R.drawable.home_alert), null, null, null);
    }

    /**
     * Usage counterpart of loadActivationData; its failure path and finally block set
     * usageManualRefresh.
     */
    private void loadUsageData() {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                usageManualRefresh = true;
                refreshData();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    // On IOException or JSONException, a log line is written and the cached
                    // stats are redrawn instead of calling onUsageResponse.
                    JSONObject data = ResponseParser.toJson(response);
                    onUsageResponse(data);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    activity.runOnUiThread(() -> refreshData());
                } finally {
                    usageManualRefresh = true;
                }
            }
        };
        // Each call creates a new callback; the result goes to onUsageResponse or to a redraw of
        // stored stats.
        getApi().fetchUsageStats(callback);
    }

    /**
     * Builds the mixed usage bar from green attempted, navy no-question and red not-using parts.
     * Example: 30 attempted, 20 no question, 50 not using, threshold 40 gives 30, 20, a flagged
     * red 10 and red 40, the thumb at 60 and the exceeded text.
     */
    private void showUsageBreakdown(int notUsingPercentage, int noQuestionPercentage, int attemptedPercentage, int mpr) {
        List segments = new ArrayList<>();
        if (attemptedPercentage > 0) {
            addSegment(segments, MAX, attemptedPercentage, R.color.kellyGreen, false);
        }
        if (noQuestionPercentage > 0) {
            addSegment(segments, MAX, noQuestionPercentage, R.color.navyBlue, false);
        }
        int exceeded = notUsingPercentage - mpr;
        if (notUsingPercentage > mpr) {
            if (exceeded > 0) {
                addSegment(segments, MAX, exceeded, R.color.red, true);
            }
            if (mpr > 0) {
                addSegment(segments, MAX, mpr, R.color.red, false);
            }
        } else if (mpr > 0 && notUsingPercentage > 0) {
            addSegment(segments, MAX, notUsingPercentage, R.color.red, false);
        }
        usageSeekBar.setSegments(segments);
        usageSeekBar.getThumb().mutate().setAlpha(255);
        usageSeekBar.postDelayed(() -> showUsageProgressPartial(mpr), 100);
        usageSeekBar.invalidate();
        hasUsageData = true;
        setSectionColor(usageByGroupLayout, usageByGroupText, R.color.navyBlue, "Group");
        setSectionColor(usageByRoleLayout, usageByRoleText, R.color.navyBlue, "Role");
        setSectionColor(usageByUserLayout, usageByUserText, R.color.navyBlue, "Users");
        secondLabel.setVisibility(View.VISIBLE);
        if (notUsingPercentage > mpr) {
            showUsageExceeded();
        } else {
            showUsageWithinRange();
        }
    }

    /**
     * Full usage bar in the given colour: two 50-unit segments, the thumb at 100 minus the
     * threshold, and the within-limit text.
     */
    private void showMax1(int nonActivationThreshold, CustomSeekBar activationProgressBar, TextView seekBarLabel, int color) {
        List segments = new ArrayList<>();
        addSegment(segments, MAX, 50f, color, false);
        addSegment(segments, MAX, 50f, color, false);
        activationProgressBar.setSegments(segments);
        activationProgressBar.getThumb().mutate().setAlpha(255);
        activationProgressBar.postDelayed(() -> showMaxValueLabel1(activationProgressBar, nonActivationThreshold, seekBarLabel), 100);
        activationProgressBar.invalidate();
        secondLabel.setVisibility(View.VISIBLE);
        showUsageWithinRange();
    }

    /**
     * Same text and icon as showWithInRange, but written to the usage status label.
     */
    private void showUsageWithinRange() {
        secondLabel.setText(activity.getResources().getString(in.galrelix.rapl.monitor.R.string.monitor_within_limit));
        secondLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, in.galrelix.rapl.monitor.R.drawable.home_thumbsup), null, null, null);
    }

    /**
     * With no stored activation stats, the section is drawn grey and its group button is locked by
     * clearing hasActivationData.
     */
    private void applyActivationData(AssignedActivationStats stats) {
        if (stats != null) {
            bindActivationStats(stats);
        } else {
            setupSectionSilently(activationSeekBar, seekBarLabel);
            setSectionColor(activationByGroupLayout, activationByGroupText, R.color.brownishGray, "Group");
            setSectionColor(activationByRoleLayout, activationByRoleText, R.color.brownishGray, "Role");
            setSectionColor(activationByUserLayout, activationByUserText, R.color.brownishGray, "Users");
            hasActivationData = false;
        }
    }

    /**
     * With no stored usage stats, the section is drawn grey and hasUsageData is cleared.
     */
    private void applyUsageData(EngagementSummary stats) {
        if (stats != null) {
            bindUsageStats(stats);
        } else {
            setupSectionSilently(usageSeekBar, usageSeekBarLabel);
            setSectionColor(usageByGroupLayout, usageByGroupText, R.color.brownishGray, "Group");
            setSectionColor(usageByRoleLayout, usageByRoleText, R.color.brownishGray, "Role");
            setSectionColor(usageByUserLayout, usageByUserText, R.color.brownishGray, "Users");
            hasUsageData = false;
        }
    }

    /**
     * Only hasUsageData is checked, with no online check, so the greyed state blocks this screen.
     */
    public void onUsageGroupClick (View v) {
        if (hasUsageData) {
            EventLogger.create(getContext(), EventLogger.EventName.MONITOR_USAGE_BY_GROUP_CLICKED).send();
            Intent intent = new Intent(activity, UsageUnderActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns if the fragment is detached; the list opens only when online and gets the list type
     * as a string extra.
     */
    public void onUsageNotAttemptedClick (View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.USAGE_NO_QUESTIONS_ATTEMPTED_USER_COUNT_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.USAGE_QUESTION_NOT_ATTEMPTED_USER.toString());
            context.startActivity(intent);
        }
    }

    /**
     * The same pattern, opening the list of users who attempted questions.
     */
    public void onUsageAttemptedClick (View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.USAGE_QUESTIONS_ATTEMPTED_USER_COUNT_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.USAGE_QUESTIONS_ATTEMPTED_USER.toString());
            context.startActivity(intent);
        }
    }

    /**
     * The same pattern, for users with no questions available.
     */
    public void onUsageAvailableClick (View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.USAGE_NO_QUESTIONS_AVAILABLE_USER_COUNT_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.USAGE_NO_QUESTION_AVAILABLE_USER.toString());
            context.startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Opens the activated-users list when online, after logging the click event.
     */
    public void onActivatedUserCountClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.MONITOR_ACTIVATION_ACTIVATED_USER_COUNT_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.ACTIVATION_ACTIVATED_USER.toString());
            context.startActivity(intent);
        }
    }

    /**
     * Passes the threshold from the stored activation stats along with the role list type.
     */
    public void onActivationByRoleClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(getContext(), EventLogger.EventName.MONITOR_ACTIVATION_BY_ROLE_CLICKED).send();
            AssignedActivationStats activationData = monitorData.getActivationStats();
            Intent intent = new Intent(activity, RoleListActivity.class);
            intent.putExtra("threshold", activationData.getThreshold());
            intent.putExtra("roleListType", RoleListType.ACTIVATION_ROLE_USER.toString());
            startActivity(intent);
        }
    }

    /**
     * Opens the not-activated users list when online.
     */
    public void onNotActivatedUserCountClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.MONITOR_ACTIVATION_NOT_ACTIVATED_USER_COUNT_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.ACTIVATION_NOT_ACTIVATED_USER.toString());
            context.startActivity(intent);
        }
    }

    /**
     * Opens the list of all activation users when online.
     */
    public void onActivationByUserClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.MONITOR_ACTIVATION_BY_USER_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.ACTIVATION_ALL_USERS.toString());
            context.startActivity(intent);
        }
    }

    /**
     * Opens the leaderboard list with isTeamLeaderboard set to true; the user leaderboard opens
     * the same activity without that extra.
     */
    void onTeamLeaderboardClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.MONITOR_TEAM_LB_CLICKED).send();
            Intent intent = new Intent(activity, MasterLeaderboardListActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("isTeamLeaderboard", true);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Opens the leaderboard list with no extras when online.
     */
    void onUserLeaderboardClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.MONITOR_USER_LB_CLICKED).send();
            Intent intent = new Intent(activity, MasterLeaderboardListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            if (binding == null) {
                binding = FragmentModuleMonitorBinding.inflate(inflater, container, false);
                bindViews();
                setupFragment();
            } else {
                refreshOnResume();
            }
        } catch (Resources.NotFoundException ignored) {
            AppHelper.openUserLand(getActivity().getApplication(), getActivity());
        }
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Passes the threshold from the stored usage stats with the usage role list type.
     */
    public void onUsageByRoleClick (View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(getContext(), EventLogger.EventName.MONITOR_USAGE_BY_ROLE_CLICKED).send();
            EngagementSummary usage = monitorData.getUsageStats();
            Intent intent = new Intent(activity, RoleListActivity.class);
            intent.putExtra("threshold", usage.getThreshold());
            intent.putExtra("roleListType", RoleListType.USAGE_ROLE_USER.toString());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens the list of all usage users when online.
     */
    public void onUsageByUserClick (View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (AppHelper.isOnline(context)) {
            EventLogger.create(context, EventLogger.EventName.MONITOR_USAGE_BY_USER_CLICKED).send();
            Intent intent = new Intent(context, RoleUserListActivity.class);
            intent.putExtra("roleListType", RoleListType.USAGE_ALL_USER.toString());
            context.startActivity(intent);
        }
    }

    /**
     * Only hasActivationData is checked, with no online check; a greyed section does not open its
     * screen.
     */
    public void onActivationByGroupClick (View v) {
        if (hasActivationData) {
            EventLogger.create(getContext(), EventLogger.EventName.MONITOR_ACTIVATION_BY_GROUP_CLICKED).send();
            Intent intent = new Intent(activity, ActivationUnderActivity.class);
            startActivity(intent);
        }
    }

}
