/*
 * Shows a user's points insight for the current month or for their whole lifetime, with a bottom
 * sheet to switch between the two. onCreate binds the layout and passes the launch intent to
 * initFromIntent, which seeds insightParamVO with current-month values, styles the views, and
 * wires the sheet, listeners and list before loading. When online, fetchPoints asks InsightsApi
 * for points, and its callback stores the parsed result in InsightsRepository. Every outcome,
 * whether success, unreadable reply or failure, ends in loadCreditData, which renders only from
 * that repository. insightParamVO is the state shared by the request, the cache write and the
 * cache read.
 */
package in.galrelix.rapl.activities;

import app.adapters.CreditInsightAdapter;
import app.api.InsightsApi;
import base.BaseActivity;
import app.binding.PointsInsightsDetailBinding;
import app.callback.ApiResultCallback;
import app.model.ContentCounter;
import app.repository.InsightsRepository;
import app.repository.UnseenCounterRepository;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import insights.CreditInsight;
import app.insights.InsightParams;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.collections.CollectionsKt;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class InsightsPointsDetailActivity extends BaseActivity {
    /**
     * Set once in onCreate through setBinding; getBinding throws while it is still unset, so no
     * view access may happen before onCreate inflates the layout.
     */
    public PointsInsightsDetailBinding binding;
    /**
     * Created in setupBottomSheet during initFromIntent; dispatchTouchEvent reads it without a
     * null check, so it must be assigned before touches are dispatched.
     */
    private BottomSheetBehavior creditsDetailsBottomSheetBehavior;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * Both are copied from required intent extras; initFromIntent fails with a
     * NullPointerException when either "period" or "isFrom" is missing.
     */
    private String period;
    private String isFrom;
    /**
     * Holds fetched insights; written by the fetch callback and read by loadCreditData.
     */
    private InsightsRepository insightsRepository;
    /**
     * Type, interval, category, range and date bounds of the selected period. The same object
     * supplies the request, the values the result is saved under and the values loadCreditData
     * looks up, so all three see the same selection.
     */
    private InsightParams insightParamVO;
    private CreditInsightAdapter creditInsightAdapter;

    /**
     * Static accessors used by the anonymous callback's static helpers, which receive the activity
     * as a parameter.
     */
    public static final InsightParams getInsightParams(InsightsPointsDetailActivity activity) {
        return activity.insightParamVO;
    }

    public static final InsightsRepository getInsightsRepository(InsightsPointsDetailActivity activity) {
        return activity.insightsRepository;
    }

    /**
     * Re-renders from the repository; every branch of the fetch callback ends here.
     */
    public static final void reloadCreditData(InsightsPointsDetailActivity activity) {
        activity.loadCreditData();
    }

    /**
     * Builds the behavior for the credit-details sheet and registers a CreditSheetCallback with
     * the dim background view as anchor, so the background fades in as the sheet opens. The null
     * checks below cannot fire here because both fields were just assigned.
     */
    private final void setupBottomSheet(View anchorView) {
        creditsDetailsBottomSheetBehavior = BottomSheetBehavior.from(getBinding().bottomSheetCreditDetails);
        bottomSheetCallback = new CreditSheetCallback(anchorView);

        BottomSheetBehavior behavior = creditsDetailsBottomSheetBehavior;
        BottomSheetBehavior.BottomSheetCallback callback = null;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditsDetailsBottomSheetBehavior");
            behavior = null;
        }

        BottomSheetBehavior.BottomSheetCallback currentCallback = bottomSheetCallback;
        if (currentCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetCallback");
        } else {
            callback = currentCallback;
        }

        behavior.addBottomSheetCallback(callback);
    }

    private final void applyStatusBar(int color) {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");

        View decorView = window.getDecorView();

        // Requests light status-bar icons (the non-light appearance) to sit on the color set
        // below.
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(false);

        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
    }

    /**
     * Requests points for the current insightParamVO; shouldClearInterval is true only when called
     * from pull-to-refresh.
     */
    private final void fetchPoints(boolean shouldClearInterval) {
        ApiResultCallback callback = new ApiResultCallback() {
            // Shows the error through ErrorHandler as a toast event, then still falls back to
            // whatever the repository holds.
            private static final void showError(InsightsPointsDetailActivity activity, Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                InsightsPointsDetailActivity.reloadCreditData(activity);
            }

            // Replaces type and interval with the period and interval the reply reports before
            // saving, so the entry is stored under the same values loadCreditData then reads. The
            // total is written to the header before the list is rendered from the repository.
            private static final void onPointsLoaded(InsightsPointsDetailActivity activity, CreditInsight creditInsight) {
                InsightParams params = InsightsPointsDetailActivity.getInsightParams(activity);
                params.setType(creditInsight.getPeriod());
                params.setInterval(creditInsight.getInterval());
                InsightsRepository repository = InsightsPointsDetailActivity.getInsightsRepository(activity);
                repository.saveCreditInsight(creditInsight, true, "points", params.getType(), params.getInterval(),
                        params.getRange());
                activity.getBinding().totalPointsValueTv.setText(String.valueOf(creditInsight.getPoints()));
                InsightsPointsDetailActivity.reloadCreditData(activity);
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    handleResponse((ApiResponse) result);
                } catch (IOException | JSONException | ModelCastException e) {
                    // A reply that cannot be read is treated like a failure: the cache is shown.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    InsightsPointsDetailActivity activity = InsightsPointsDetailActivity.this;
                    // View work is posted with runOnUiThread so it runs on the main thread
                    // whichever thread delivers the callback.
                    activity.runOnUiThread(() -> InsightsPointsDetailActivity.reloadCreditData(activity));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                InsightsPointsDetailActivity activity = InsightsPointsDetailActivity.this;
                // The same hop to the main thread happens before the toast and the reload.
                activity.runOnUiThread(() -> showError(activity, code, message));
            }

            // Converts the reply to JSON and builds a CreditInsight tagged with the request's
            // range and category. Parsing stays on the calling thread; only the result handling is
            // posted to the UI thread, and any parse error propagates to onSuccess.
            public void handleResponse(ApiResponse response) throws IOException, JSONException, ModelCastException {
                JSONObject json = ResponseParser.toJson(response);
                InsightParams params = InsightsPointsDetailActivity.getInsightParams(InsightsPointsDetailActivity.this);
                CreditInsight creditInsight = CreditInsight.fromJson(json, params.getRange(), params.getCategory());
                InsightsPointsDetailActivity activity = InsightsPointsDetailActivity.this;
                activity.runOnUiThread(() -> onPointsLoaded(activity, creditInsight));
            }
        };
        // When the stored type is "LIFETIME", a refresh resets the interval to "AUTO", undoing any
        // interval onPointsLoaded copied from an earlier reply; other types keep their stored
        // interval.
        if (shouldClearInterval) {
            if (Intrinsics.areEqual(insightParamVO.getType(), "LIFETIME")) {
                insightParamVO.setInterval("AUTO");
            }
        }

        InsightsApi insightsApi = new InsightsApi(this);
        insightsApi.loadInsightsPoints(insightParamVO, 1, callback);
    }

    /**
     * Online, it hides the list, shows the shimmer placeholder and fetches, and loadCreditData
     * later reverses both. Offline, it renders straight from the repository, which shows cached
     * data, an empty state or the no-internet panel.
     */
    private final void loadInitialData() {
        if (AppHelper.Utils.isNetworkAvailable(this)) {
            getBinding().creditInsightsSwipeRefresh.setVisibility(View.GONE);
            getBinding().pointsDataSetShimmer.shimmerLayout.setVisibility(View.VISIBLE);
            fetchPoints(false);
        } else {
            loadCreditData();
        }
    }

    /**
     * Maps the tapped label back to a period by comparing it with the same string resources the
     * click handlers pass in. A label that matches neither branch leaves insightParamVO unchanged
     * but still collapses the sheet and reloads.
     */
    private final void applyPeriod(String selectedLabel) {
        if (Intrinsics.areEqual(selectedLabel, getResources().getString(R.string.insight_credit_this_month))) {
            insightParamVO.setType("CUSTOM");
            insightParamVO.setInterval("DAILY");
            insightParamVO.setCategory("points");
            insightParamVO.setRange("currentMonth");

            DateHelpersKt.DateFormatter instance = DateHelpersKt.instance;
            // Both bounds come from UTC calendars, so the month boundaries follow UTC rather than
            // the device's time zone.
            Calendar calendarInstance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Intrinsics.checkNotNullExpressionValue(calendarInstance, "getInstance(...)");
            insightParamVO.setStartDate(instance.formatStartOfMonthIso(calendarInstance));

            Calendar calendarInstance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Intrinsics.checkNotNullExpressionValue(calendarInstance2, "getInstance(...)");
            insightParamVO.setEndDate(instance.formatEndDateIso(calendarInstance2));
        } else if (Intrinsics.areEqual(selectedLabel, getResources().getString(R.string.insight_credit_lifetime))) {
            // Lifetime requests carry empty date bounds and the "lifetime" range, which also
            // selects the lifetime empty message in loadCreditData.
            insightParamVO.setType("LIFETIME");
            insightParamVO.setInterval("AUTO");
            insightParamVO.setCategory("points");
            insightParamVO.setRange("lifetime");
            insightParamVO.setStartDate("");
            insightParamVO.setEndDate("");
        }

        BottomSheetBehavior behavior = creditsDetailsBottomSheetBehavior;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditsDetailsBottomSheetBehavior");

        }
        // 4 is BottomSheetBehavior.STATE_COLLAPSED; the dim background is hidden along with it.
        behavior.setState(4);

        getBinding().bgBottomSheet.setVisibility(View.GONE);
        getBinding().intervalTv.setText(selectedLabel);

        // The loading state is set here as well as in loadInitialData, so the placeholder is up
        // even on the offline path, where loadCreditData replaces it at once.
        getBinding().pointsDataSetShimmer.shimmerLayout.setVisibility(View.VISIBLE);
        getBinding().creditInsightsSwipeRefresh.setVisibility(View.GONE);

        loadInitialData();
    }

    /**
     * Order matters here: insightParamVO and the repository must exist before any load. The
     * adapter must also be created before loadInitialData, since the offline path calls
     * loadCreditData immediately and that uses the adapter whenever cached points exist.
     */
    private final void initFromIntent(Intent intent) {
        String extra = intent.getStringExtra("period");
        Intrinsics.checkNotNull(extra);
        period = extra;
        extra = intent.getStringExtra("isFrom");
        Intrinsics.checkNotNull(extra);
        isFrom = extra;
            // Defaults match the "this month" branch of applyPeriod, including the "points"
            // category.
            insightParamVO = new InsightParams();
            insightsRepository = new InsightsRepository();
            insightParamVO.setType("CUSTOM");
            insightParamVO.setInterval("DAILY");
            insightParamVO.setCategory("points");
        insightParamVO.setRange("currentMonth");

        DateHelpersKt.DateFormatter instance = DateHelpersKt.instance;
        Calendar calendarInstance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Intrinsics.checkNotNullExpressionValue(calendarInstance, "getInstance(...)");
            insightParamVO.setStartDate(instance.formatStartOfMonthIso(calendarInstance));

        Calendar calendarInstance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Intrinsics.checkNotNullExpressionValue(calendarInstance2, "getInstance(...)");
            insightParamVO.setEndDate(instance.formatEndDateIso(calendarInstance2));

        getBinding().creditInsightsDetailsTitle.setText(getResources().getString(R.string.points));
        getBinding().intervalTv.setText(getResources().getString(R.string.this_month));

        AppHelper.Utils helper = AppHelper.Utils;
        TextView intervalTv = getBinding().intervalTv;
        Intrinsics.checkNotNullExpressionValue(intervalTv, "intervalTv");
        helper.setBorderedBackground(intervalTv, getResources().getColor(R.color.blueWhale, (Resources.Theme) null), 50.0F, getResources().getColor(R.color.newBorder, (Resources.Theme) null));

        ConstraintLayout topBarContainer = getBinding().pointsDrillDownTopBarContainer;
        Intrinsics.checkNotNullExpressionValue(topBarContainer, "pointsDrillDownDetailTopBarContainer");
        helper.setBackgroundWithRadii(topBarContainer, getResources().getColor(R.color.blueWhale, (Resources.Theme) null), new float[]{0.0F, 0.0F, 0.0F, 0.0F, 20.0F, 20.0F, 20.0F, 20.0F});

        // The status bar takes the same blueWhale color as the top bar.
        applyStatusBar(getResources().getColor(R.color.blueWhale, (Resources.Theme) null));

        View bgBottomSheet = getBinding().bgBottomSheet;
        Intrinsics.checkNotNullExpressionValue(bgBottomSheet, "bgBottomSheet");
        // The dim background is the sheet's fade anchor. It is made visible by expandBottomSheet
        // and hidden whenever this activity collapses the sheet.
        setupBottomSheet(bgBottomSheet);
        setupListeners();
        applyTypefaces();
        setupRecycler();
        loadInitialData();
    }

    /**
     * Applies the two Work Sans weights looked up by name from FontManager, and fills in the
     * no-internet panel's texts and colors.
     */
    private final void applyTypefaces() {
        FontManager.Companion fontManager = FontManager.Companion;
        Typeface worksansSemiBold = fontManager.getTypeface("worksansSemiBold");
        Typeface worksansRegular = fontManager.getTypeface("worksansRegular");
        getBinding().creditInsightsDetailsTitle.setTypeface(worksansSemiBold);
        getBinding().intervalTv.setTypeface(worksansRegular);
        getBinding().thisMonthIntervalTv.setTypeface(worksansRegular);
        getBinding().lifetimeIntervalTv.setTypeface(worksansRegular);

        getBinding().creditInsightNoInternet.checkInternetText.setTypeface(worksansSemiBold);
        getBinding().creditInsightNoInternet.oopsText.setTypeface(worksansSemiBold);
        getBinding().creditInsightNoInternet.noInternetText.setTypeface(worksansRegular);
        getBinding().creditInsightNoInternet.oopsText.setTextColor(getResources().getColor(R.color.raplBlack, (Resources.Theme) null));
        getBinding().creditInsightNoInternet.noInternetText.setTextColor(getResources().getColor(R.color.raplBlack, (Resources.Theme) null));
        getBinding().creditInsightNoInternet.oopsText.setText(getResources().getString(R.string.no_internet_connection));
        getBinding().creditInsightNoInternet.noInternetText.setText(getResources().getString(R.string.no_active_connection));

        getBinding().totalPointsLabelTv.setTypeface(worksansRegular);
        getBinding().totalPointsValueTv.setTypeface(worksansSemiBold);
        getBinding().emptyPointsMsg.setTypeface(worksansSemiBold);
    }

    private final void setupRecycler() {
        // The adapter starts with no insight; loadCreditData supplies one once cached points
        // exist.
        this.creditInsightAdapter = new CreditInsightAdapter(this, null);
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        getBinding().recyclerViewCreditDetails.setLayoutManager(layoutManager);
        RecyclerView recyclerView = getBinding().recyclerViewCreditDetails;
        CreditInsightAdapter adapter = creditInsightAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditInsightAdapter");
            adapter = null;
        }

        recyclerView.setAdapter(adapter);
    }

    private final void setupListeners() {
        getBinding().intervalTv.setOnClickListener((v) -> expandBottomSheet(this, v));
        getBinding().backArrowPointsInsights.setOnClickListener((v) -> onBackClick(this, v));
        getBinding().lifetimeIntervalTv.setOnClickListener((v) -> onLifetimeClick(this, v));
        getBinding().thisMonthIntervalTv.setOnClickListener((v) -> onThisMonthClick(this, v));
        getBinding().creditInsightsSwipeRefresh.setOnRefreshListener(() -> onRefresh(this));
    }

    /**
     * 3 is BottomSheetBehavior.STATE_EXPANDED; showing the background dims the screen behind the
     * open sheet.
     */
    private static final void expandBottomSheet(InsightsPointsDetailActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BottomSheetBehavior behavior = activity.creditsDetailsBottomSheetBehavior;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditsDetailsBottomSheetBehavior");
            behavior = null;
        }

        behavior.setState(3);
        activity.getBinding().bgBottomSheet.setVisibility(View.VISIBLE);
    }

    private static final void onBackClick(InsightsPointsDetailActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Routed through the back dispatcher so registered back callbacks run just as for the
        // system back button.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private static final void onLifetimeClick(InsightsPointsDetailActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String label = activity.getResources().getString(R.string.insight_credit_lifetime);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        activity.applyPeriod(label);
    }

    private static final void onThisMonthClick(InsightsPointsDetailActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String label = activity.getResources().getString(R.string.insight_credit_this_month);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        activity.applyPeriod(label);
    }

    /**
     * Pull-to-refresh swaps the list for the shimmer. Online, it refetches with the interval reset
     * enabled. Offline, it undoes the swap and stops the spinner, leaving the previous content on
     * screen.
     */
    private static final void onRefresh(InsightsPointsDetailActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getBinding().creditInsightsSwipeRefresh.setVisibility(View.GONE);
        activity.getBinding().pointsDataSetShimmer.shimmerLayout.setVisibility(View.VISIBLE);
        if (AppHelper.Utils.isNetworkAvailable(activity)) {
            activity.fetchPoints(true);
        } else {
            activity.getBinding().creditInsightsSwipeRefresh.setRefreshing(false);
            activity.getBinding().creditInsightsSwipeRefresh.setVisibility(View.VISIBLE);
            activity.getBinding().pointsDataSetShimmer.shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders whatever the repository holds for the current type, interval and range plus
     * category. Cached points above zero give the list. Otherwise, online gives an empty-state
     * message and offline gives the no-internet panel.
     */
    private final void loadCreditData() {
        InsightsRepository repository = insightsRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insightsRepository");
            repository = null;
        }

        InsightParams typeParams = insightParamVO;
        if (typeParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insightParamVO");
            typeParams = null;
        }

        String type = typeParams.getType();
        InsightParams intervalParams = insightParamVO;
        if (intervalParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insightParamVO");
            intervalParams = null;
        }

        String interval = intervalParams.getInterval();
        InsightParams rangeParams = insightParamVO;
        if (rangeParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insightParamVO");
            rangeParams = null;
        }

        String range = rangeParams.getRange();
        InsightParams categoryParams = insightParamVO;
        if (categoryParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insightParamVO");
            categoryParams = null;
        }

        CreditInsight creditInsight = repository.getCreditInsight(type, interval, range, categoryParams.getCategory());
        // An insight with zero points counts as empty, as does a missing cached entry.
        if (creditInsight != null && creditInsight.getPoints() > 0) {
            List dataSetsList = creditInsight.datasets;
            Intrinsics.checkNotNullExpressionValue(dataSetsList, "dataSetsList");
            // The datasets list is reversed in place on the cached object before it reaches the
            // adapter.
            CollectionsKt.reverse(dataSetsList);
            CreditInsightAdapter adapter = creditInsightAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditInsightAdapter");
                adapter = null;
            }

            adapter.setCreditInsight(creditInsight);
            getBinding().creditInsightNoInternet.container.setVisibility(View.GONE);
            getBinding().insightsPointsListContainer.setVisibility(View.VISIBLE);
            getBinding().emptyPointsScreen.setVisibility(View.GONE);
        } else {
            if (AppHelper.Utils.isNetworkAvailable(this)) {
                getBinding().creditInsightNoInternet.container.setVisibility(View.GONE);

                int messageRes;
                // Without a counter, the lifetime message is used whatever the range. With counts
                // of 0 assessments, 0 topics, 0 surveys, 0 assignments and 0 files, the no-content
                // message is shown. If topics were 3 instead, a "currentMonth" range gives the
                // month message and any other range the lifetime one. A null count also skips the
                // no-content message.
                if (new UnseenCounterRepository().getUnseenCounter() != null) {
                    ContentCounter counter = new UnseenCounterRepository().getUnseenCounter();
                    Integer assessments = counter.getAssessments();
                    Integer topics;
                    Integer surveys;
                    Integer assignments;
                    // No content of any kind means there is nothing to earn points from yet.
                    if (assessments != null && assessments.intValue() == 0
                            && (topics = counter.getTopics()) != null && topics.intValue() == 0
                            && (surveys = counter.getSurveys()) != null && surveys.intValue() == 0
                            && (assignments = counter.getAssignments()) != null && assignments.intValue() == 0
                            && counter.getFiles().intValue() <= 0) {
                        messageRes = R.string.no_content_points_empty_msg;
                    } else {
                        InsightParams search = insightParamVO;
                        if (search == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insightParamVO");
                            search = null;
                        }

                        // The range, not the type, picks the message, so it follows the value
                        // applyPeriod or initFromIntent set.
                        messageRes = Intrinsics.areEqual(search.getRange(), "currentMonth") ? R.string.earn_month_points_empty_msg : R.string.earn_life_points_empty_msg;
                    }
                } else {
                    messageRes = R.string.earn_life_points_empty_msg;
                }

                getBinding().emptyPointsMsg.setText(getResources().getString(messageRes));
                getBinding().emptyPointsScreen.setVisibility(View.VISIBLE);
            } else {
                // Offline with no usable cache, the no-internet panel replaces the empty state.
                getBinding().emptyPointsScreen.setVisibility(View.GONE);
                getBinding().creditInsightNoInternet.container.setVisibility(View.VISIBLE);
            }

            getBinding().insightsPointsListContainer.setVisibility(View.GONE);
        }

        // Runs in every case, ending the loading state started by loadInitialData, applyPeriod or
        // onRefresh: the swipe container returns, the shimmer goes and the spinner stops.
        getBinding().creditInsightsSwipeRefresh.setVisibility(View.VISIBLE);
        getBinding().pointsDataSetShimmer.shimmerLayout.setVisibility(View.GONE);
        getBinding().creditInsightsSwipeRefresh.setRefreshing(false);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate's setBinding; the null
     * return is never reached.
     */
    public final PointsInsightsDetailBinding getBinding() {
        PointsInsightsDetailBinding currentBinding = binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Rejects null through checkNotNullParameter.
     */
    public final void setBinding(PointsInsightsDetailBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        Intrinsics.checkNotNull(ev);
        // A touch starting outside the expanded sheet collapses it and is not passed on.
        if (ev.getAction() == 0 && creditsDetailsBottomSheetBehavior.getState() == 3) {
            // Action 0 is ACTION_DOWN and state 3 is expanded. Raw coordinates are screen-based,
            // so they are tested against the sheet's global visible rect. With the rect spanning
            // y=900 to y=1600, a touch down at y=300 collapses the sheet, while one at y=1000
            // reaches the sheet normally.
            Rect outRect = new Rect();
            getBinding().bottomSheetCreditDetails.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                BottomSheetBehavior behavior = creditsDetailsBottomSheetBehavior;
                if (behavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("creditsDetailsBottomSheetBehavior");
                    behavior = null;
                }

                behavior.setState(4);
                getBinding().bgBottomSheet.setVisibility(View.GONE);
                // Returning false without calling super drops the down event, so views underneath
                // never see this gesture start.
                result = false;
                return result;
            }
        }

        result = super.dispatchTouchEvent(ev);
        return result;
    }

    /**
     * The binding must be set before initFromIntent, since every step there reaches views through
     * getBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointsInsightsDetailBinding inflated = PointsInsightsDetailBinding.inflate(getLayoutInflater());
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        Intent startIntent = getIntent();
        Intrinsics.checkNotNullExpressionValue(startIntent, "getIntent(...)");
        initFromIntent(startIntent);
    }
}
