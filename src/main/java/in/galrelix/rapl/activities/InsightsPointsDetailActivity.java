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
import utils.DateHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import utils.ResponseParser;
import app.util3.ToastEvent;
import insights.CreditInsight;
import params.InsightParams;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.m1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.arrays.n_2;

import in.galrelix.rapl.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import rj.c0_2;

import ti.l_2;

/**
 * Points insight screen. It shows the points total and a per-period list, and a bottom sheet
 * switches between this month and lifetime. The list is always drawn from the repository cache: a
 * network fetch only refreshes the cache and then reloads from it.
 */
public final class InsightsPointsDetailActivity extends BaseActivity {
    public PointsInsightsDetailBinding binding;
    private BottomSheetBehavior creditsDetailsBottomSheetBehavior;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    private String period;
    private String isFrom;
    private InsightsRepository insightsRepository;
    private InsightParams insightParamVO;
    private CreditInsightAdapter creditInsightAdapter;

    /**
     * Static accessors let the fetch callback reach the private params, repository and reload
     * step.
     */
    public static final InsightParams getInsightParams(InsightsPointsDetailActivity activity) {
        return activity.insightParamVO;
    }

    public static final InsightsRepository getInsightsRepository(InsightsPointsDetailActivity activity) {
        return activity.insightsRepository;
    }

    public static final void reloadCreditData(InsightsPointsDetailActivity activity) {
        activity.loadCreditData();
    }

    private final void setupBottomSheet(View anchorView) {
        creditsDetailsBottomSheetBehavior = BottomSheetBehavior.from(getBinding().bottomSheetContainer);
        bottomSheetCallback = new CreditSheetCallback(anchorView);

        BottomSheetBehavior behavior = creditsDetailsBottomSheetBehavior;
        BottomSheetBehavior.BottomSheetCallback callback = null;
        if (behavior == null) {
            l_2.p("creditsDetailsBottomSheetBehavior");
            behavior = null;
        }

        BottomSheetBehavior.BottomSheetCallback currentCallback = bottomSheetCallback;
        if (currentCallback == null) {
            l_2.p("bottomSheetCallback");
        } else {
            callback = currentCallback;
        }

        behavior.c0(callback);
    }

    /**
     * Colours the status bar with the top bar colour so the two read as one surface.
     */
    private final void applyStatusBar(int color) {
        Window window = getWindow();
        l_2.d(window, "getWindow(...)");

        View decorView = window.getDecorView();

        m1_2.a(window, decorView).c(false);

        // Integer.MIN_VALUE is Window's flag for drawing system bar backgrounds; without it
        // setStatusBarColor has no visible effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
    }

    /**
     * Asks the server for points using the current params. Both success and failure end in
     * loadCreditData, which hides the progress bar again.
     */
    private final void fetchPoints(boolean shouldClearInterval) {
        ApiResultCallback callback = new ApiResultCallback() {
            // On failure the cached data is shown anyway, so the screen leaves its loading state
            // instead of spinning.
            private static final void showError(InsightsPointsDetailActivity activity, Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                InsightsPointsDetailActivity.reloadCreditData(activity);
            }

            // The server's type and interval replace the requested ones before saving. Saving must
            // come before the reload, because loadCreditData looks the insight up by these same
            // values.
            private static final void onPointsLoaded(InsightsPointsDetailActivity activity, CreditInsight creditInsight) {
                InsightParams params = InsightsPointsDetailActivity.getInsightParams(activity);
                params.setType(creditInsight.getType());
                params.setInterval(creditInsight.getInterval());
                InsightsRepository repository = InsightsPointsDetailActivity.getInsightsRepository(activity);
                repository.saveCreditInsight(creditInsight, true, "points", params.getType(), params.getInterval(),
                        params.getRange());
                activity.getBinding().pointsTv.setText(String.valueOf(creditInsight.getPoints()));
                InsightsPointsDetailActivity.reloadCreditData(activity);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((c0_2) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                // View changes are posted to the UI thread because the callback thread is not
                // guaranteed to be it.
                InsightsPointsDetailActivity activity = InsightsPointsDetailActivity.this;
                activity.runOnUiThread(() -> showError(activity, code, message));
            }

            // Parsing happens on the callback's thread; only the view update is posted.
            public void handleResponse(c0_2 response) {
                JSONObject json = ResponseParser.toJson(response);
                InsightParams params = InsightsPointsDetailActivity.getInsightParams(InsightsPointsDetailActivity.this);
                CreditInsight creditInsight = CreditInsight.fromJson(json, params.getRange(), params.getCategory());
                InsightsPointsDetailActivity activity = InsightsPointsDetailActivity.this;
                activity.runOnUiThread(() -> onPointsLoaded(activity, creditInsight));
            }
        };
        // A previous response may have replaced the interval (see onPointsLoaded). On refresh a
        // lifetime request goes back to AUTO so the server picks it again.
        if (shouldClearInterval) {
            if (l_2.a(insightParamVO.getType(), "LIFETIME")) {
                insightParamVO.setInterval("AUTO");
            }
        }

        InsightsApi insightsApi = new InsightsApi(this);
        insightsApi.loadInsightsPoints(insightParamVO, 1, callback);
    }

    /**
     * When online, the list is hidden behind the progress bar until the fetch reloads it. When
     * offline, whatever is cached for the current params is shown at once.
     */
    private final void loadInitialData() {
        if (AppHelper.Companion.isNetworkAvailable(this)) {
            getBinding().swipeRefresh.setVisibility(8);
            getBinding().progressLayout.progressBar.setVisibility(0);
            fetchPoints(false);
        } else {
            loadCreditData();
        }
    }

    /**
     * Rewrites the params for the chosen label and reloads. A label matching neither string leaves
     * the params as they were but still reloads.
     */
    private final void applyPeriod(String selectedLabel) {
        if (l_2.a(selectedLabel, getResources().getString(R.string.insight_credit_this_month))) {
            insightParamVO.setType("CUSTOM");
            insightParamVO.setInterval("DAILY");
            insightParamVO.setCategory(isFrom);
            insightParamVO.setRange("currentMonth");

            DateHelper.Companion instance = DateHelper.Companion;
            // Month bounds are taken in UTC, so near midnight "this month" can differ from the
            // device's local month.
            Calendar calendarInstance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            l_2.d(calendarInstance, "getInstance(...)");
            insightParamVO.setStartDate(instance.formatStartOfMonthIso(calendarInstance));

            Calendar calendarInstance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            l_2.d(calendarInstance2, "getInstance(...)");
            insightParamVO.setEndDate(instance.formatEndDateIso(calendarInstance2));
        } else if (l_2.a(selectedLabel, getResources().getString(R.string.insight_credit_lifetime))) {
            insightParamVO.setType("LIFETIME");
            insightParamVO.setInterval("AUTO");
            insightParamVO.setCategory(isFrom);
            insightParamVO.setRange("lifetime");
            // Lifetime requests carry empty start and end dates rather than a range.
            insightParamVO.setStartDate("");
            insightParamVO.setEndDate("");
        }

        BottomSheetBehavior behavior = creditsDetailsBottomSheetBehavior;
        if (behavior == null) {
            l_2.p("creditsDetailsBottomSheetBehavior");

        }
        behavior.W0(4);

        getBinding().bgBottomSheet.setVisibility(8);
        getBinding().intervalTv.setText(selectedLabel);

        getBinding().progressLayout.progressBar.setVisibility(0);
        getBinding().swipeRefresh.setVisibility(8);

        loadInitialData();
    }

    /**
     * Expects the intent to carry both "period" and "isFrom". Order matters below: params and
     * repository must exist before the first load, and the bottom sheet behaviour must be set
     * before the listeners that use it can fire.
     */
    private final void initFromIntent(Intent intent) {
        String extra = intent.getStringExtra("period");
        l_2.b(extra);
        period = extra;
        extra = intent.getStringExtra("isFrom");
        l_2.b(extra);
        isFrom = extra;
            // Defaults match the "this month" branch of applyPeriod, except that the category here
            // is "points" rather than isFrom.
            insightParamVO = new InsightParams();
            insightsRepository = new InsightsRepository();
            insightParamVO.setType("CUSTOM");
            insightParamVO.setInterval("DAILY");
            insightParamVO.setCategory("points");
        insightParamVO.setRange("currentMonth");

        DateHelper.Companion instance = DateHelper.Companion;
        Calendar calendarInstance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        l_2.d(calendarInstance, "getInstance(...)");
            insightParamVO.setStartDate(instance.formatStartOfMonthIso(calendarInstance));

        Calendar calendarInstance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        l_2.d(calendarInstance2, "getInstance(...)");
            insightParamVO.setEndDate(instance.formatEndDateIso(calendarInstance2));

        getBinding().titleTv.setText(getResources().getString(R.string.points));
        getBinding().intervalTv.setText(getResources().getString(R.string.this_month));

        AppHelper.Companion helper = AppHelper.Companion;
        TextView intervalTv = getBinding().intervalTv;
        l_2.d(intervalTv, "intervalTv");
        helper.setBorderedBackground(intervalTv, getResources().getColor(R.color.blueWhale, (Resources.Theme) null), 50.0F, getResources().getColor(R.color.newBorder, (Resources.Theme) null));

        ConstraintLayout topBarContainer = getBinding().pointsDrillDownDetailTopBarContainer;
        l_2.d(topBarContainer, "pointsDrillDownDetailTopBarContainer");
        // The first four radius values are zero and the last four are 20.
        helper.setBackgroundWithRadii(topBarContainer, getResources().getColor(R.color.blueWhale, (Resources.Theme) null), new float[]{0.0F, 0.0F, 0.0F, 0.0F, 20.0F, 20.0F, 20.0F, 20.0F});

        applyStatusBar(getResources().getColor(R.color.blueWhale, (Resources.Theme) null));

        View bgBottomSheet = getBinding().bgBottomSheet;
        l_2.d(bgBottomSheet, "bgBottomSheet");
        setupBottomSheet(bgBottomSheet);
        setupListeners();
        applyTypefaces();
        setupRecycler();
        // This runs last, so the adapter and views it fills already exist.
        loadInitialData();
    }

    private final void applyTypefaces() {
        FontManager.Companion fontManager = FontManager.Companion;
        Typeface worksansSemiBold = fontManager.getTypeface("worksansSemiBold");
        Typeface worksansRegular = fontManager.getTypeface("worksansRegular");
        getBinding().titleTv.setTypeface(worksansSemiBold);
        getBinding().intervalTv.setTypeface(worksansRegular);
        getBinding().thisMonthTv.setTypeface(worksansRegular);
        getBinding().lifetimeTv.setTypeface(worksansRegular);

        getBinding().noInternetLayout.actionTv.setTypeface(worksansSemiBold);
        getBinding().noInternetLayout.titleTv.setTypeface(worksansSemiBold);
        getBinding().noInternetLayout.messageTv.setTypeface(worksansRegular);
        getBinding().noInternetLayout.titleTv.setTextColor(getResources().getColor(R.color.raplBlack, (Resources.Theme) null));
        getBinding().noInternetLayout.messageTv.setTextColor(getResources().getColor(R.color.raplBlack, (Resources.Theme) null));
        getBinding().noInternetLayout.titleTv.setText(getResources().getString(R.string.no_internet_connection));
        getBinding().noInternetLayout.messageTv.setText(getResources().getString(R.string.no_active_connection));

        getBinding().pointsLabelTv.setTypeface(worksansRegular);
        getBinding().pointsTv.setTypeface(worksansSemiBold);
        getBinding().emptyMsgTv.setTypeface(worksansSemiBold);
    }

    private final void setupRecycler() {
        this.creditInsightAdapter = new CreditInsightAdapter(this, null);
        // 1 is a vertical orientation; false keeps items in normal, non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        getBinding().pointsRv.setLayoutManager(layoutManager);
        RecyclerView recyclerView = getBinding().pointsRv;
        CreditInsightAdapter adapter = creditInsightAdapter;
        if (adapter == null) {
            l_2.p("creditInsightAdapter");
            adapter = null;
        }

        recyclerView.setAdapter(adapter);
    }

    private final void setupListeners() {
        getBinding().intervalTv.setOnClickListener((v) -> expandBottomSheet(this, v));
        getBinding().backBtn.setOnClickListener((v) -> onBackClick(this, v));
        getBinding().lifetimeTv.setOnClickListener((v) -> onLifetimeClick(this, v));
        getBinding().thisMonthTv.setOnClickListener((v) -> onThisMonthClick(this, v));
        getBinding().swipeRefresh.setOnRefreshListener(() -> onRefresh(this));
    }

    private static final void expandBottomSheet(InsightsPointsDetailActivity this$0, View it) {
        l_2.e(this$0, "this$0");
        BottomSheetBehavior behavior = this$0.creditsDetailsBottomSheetBehavior;
        if (behavior == null) {
            l_2.p("creditsDetailsBottomSheetBehavior");
            behavior = null;
        }

        behavior.W0(3);
        this$0.getBinding().bgBottomSheet.setVisibility(0);
    }

    private static final void onBackClick(InsightsPointsDetailActivity this$0, View it) {
        l_2.e(this$0, "this$0");
        this$0.c().l();
    }

    private static final void onLifetimeClick(InsightsPointsDetailActivity this$0, View it) {
        l_2.e(this$0, "this$0");
        String label = this$0.getResources().getString(R.string.insight_credit_lifetime);
        l_2.d(label, "getString(...)");
        this$0.applyPeriod(label);
    }

    private static final void onThisMonthClick(InsightsPointsDetailActivity this$0, View it) {
        l_2.e(this$0, "this$0");
        String label = this$0.getResources().getString(R.string.insight_credit_this_month);
        l_2.d(label, "getString(...)");
        this$0.applyPeriod(label);
    }

    /**
     * On pull to refresh, a fetch happens only when online. Passing true resets a lifetime
     * interval to AUTO first.
     */
    private static final void onRefresh(InsightsPointsDetailActivity this$0) {
        l_2.e(this$0, "this$0");
        this$0.getBinding().swipeRefresh.setVisibility(8);
        this$0.getBinding().progressLayout.progressBar.setVisibility(0);
        if (AppHelper.Companion.isNetworkAvailable(this$0)) {
            this$0.fetchPoints(true);
        } else {
            // No fetch will run to end the refresh, so the spinner is stopped and the list
            // restored here.
            this$0.getBinding().swipeRefresh.setRefreshing(false);
            this$0.getBinding().swipeRefresh.setVisibility(0);
            this$0.getBinding().progressLayout.progressBar.setVisibility(8);
        }
    }

    /**
     * Reads the cached insight for the current type, interval, range and category, then picks one
     * of three views: the list, an empty message or the no-internet layout.
     */
    private final void loadCreditData() {
        InsightsRepository repository = insightsRepository;
        if (repository == null) {
            l_2.p("insightsRepository");
            repository = null;
        }

        InsightParams typeParams = insightParamVO;
        if (typeParams == null) {
            l_2.p("insightParamVO");
            typeParams = null;
        }

        String type = typeParams.getType();
        InsightParams intervalParams = insightParamVO;
        if (intervalParams == null) {
            l_2.p("insightParamVO");
            intervalParams = null;
        }

        String interval = intervalParams.getInterval();
        InsightParams rangeParams = insightParamVO;
        if (rangeParams == null) {
            l_2.p("insightParamVO");
            rangeParams = null;
        }

        String range = rangeParams.getRange();
        InsightParams categoryParams = insightParamVO;
        if (categoryParams == null) {
            l_2.p("insightParamVO");
            categoryParams = null;
        }

        CreditInsight creditInsight = repository.getCreditInsight(type, interval, range, categoryParams.getCategory());
        // A cached insight with zero points is treated the same as no cached insight.
        if (creditInsight != null && creditInsight.getPoints() > 0) {
            List dataSetsList = creditInsight.dataSetsList;
            l_2.d(dataSetsList, "dataSetsList");
            n_2.S(dataSetsList);
            CreditInsightAdapter adapter = creditInsightAdapter;
            if (adapter == null) {
                l_2.p("creditInsightAdapter");
                adapter = null;
            }

            adapter.setCreditInsight(creditInsight);
            getBinding().noInternetLayout.container.setVisibility(8);
            getBinding().contentLayout.setVisibility(0);
            getBinding().emptyLayout.setVisibility(8);
        } else {
            // When there is no data but the network is up, an empty message explains why. The
            // no-internet layout appears only when offline.
            if (AppHelper.Companion.isNetworkAvailable(this)) {
                getBinding().noInternetLayout.container.setVisibility(8);

                int messageRes;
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
                            l_2.p("insightParamVO");
                            search = null;
                        }

                        messageRes = l_2.a(search.getRange(), "currentMonth") ? R.string.earn_month_points_empty_msg : R.string.earn_life_points_empty_msg;
                    }
                } else {
                    // With no unseen counter saved, the lifetime message is used whatever the
                    // selected range.
                    messageRes = R.string.earn_life_points_empty_msg;
                }

                getBinding().emptyMsgTv.setText(getResources().getString(messageRes));
                getBinding().emptyLayout.setVisibility(0);
            } else {
                getBinding().emptyLayout.setVisibility(8);
                getBinding().noInternetLayout.container.setVisibility(0);
            }

            getBinding().contentLayout.setVisibility(8);
        }

        // Every path ends here, which is what clears both the initial progress bar and the
        // pull-to-refresh spinner.
        getBinding().swipeRefresh.setVisibility(0);
        getBinding().progressLayout.progressBar.setVisibility(8);
        getBinding().swipeRefresh.setRefreshing(false);
    }

    public final PointsInsightsDetailBinding getBinding() {
        PointsInsightsDetailBinding currentBinding = binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            l_2.p("binding");
            return null;
        }
    }

    public final void setBinding(PointsInsightsDetailBinding binding) {
        l_2.e(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Watches every touch on the screen so that a tap outside the open sheet can be caught first.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        l_2.b(ev);
        // A touch starting outside the expanded sheet collapses it and is not passed on.
        if (ev.getAction() == 0 && creditsDetailsBottomSheetBehavior.u0() == 3) {
            // getGlobalVisibleRect is in screen coordinates, which is why it is compared with
            // getRawX and getRawY rather than getX and getY.
            Rect outRect = new Rect();
            getBinding().bottomSheetContainer.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                BottomSheetBehavior behavior = creditsDetailsBottomSheetBehavior;
                if (behavior == null) {
                    l_2.p("creditsDetailsBottomSheetBehavior");
                    behavior = null;
                }

                behavior.W0(4);
                getBinding().bgBottomSheet.setVisibility(8);
                // Returning without calling super means the tap that closes the sheet does not
                // also reach a view underneath.
                result = false;
                return result;
            }
        }

        result = super.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointsInsightsDetailBinding inflated = PointsInsightsDetailBinding.inflate(getLayoutInflater());
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        Intent startIntent = getIntent();
        l_2.d(startIntent, "getIntent(...)");
        initFromIntent(startIntent);
    }
}
