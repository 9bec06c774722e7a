/*
 * Builds a learner insights screen with points and badges totals, test and topic performance bars,
 * test and topic progress lists, and a motivation banner. When the view is created it styles the
 * views and wires the listeners, then either starts a network refresh or draws straight from what
 * the repositories hold. A refresh fires the topic and test summary requests and a badges request
 * that chains into a daily points request, then a delayed unseen-counter request. Each result is
 * saved to a repository and its section is redrawn from that repository, so offline or failed
 * loads show the last cached data. Five loading flags hold the shimmer in place until the last
 * request path clears its flag and calls showContent.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import app.api.InsightsApi;
import app.api.TopicApi;
import app.callback.ApiResultCallback;
import app.binding.FragmentInsightBinding;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.InsightsPointsDetailActivity;
import in.galrelix.rapl.activities.MyBadgesActivity;
import in.galrelix.rapl.activities.TopicPerformanceSplitActivity;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.fragments.InsightsProgressListActivity;
import insights.CreditInsight;
import app.model.AssessmentProgress;
import app.model.ContentCounter;
import app.model.PerformanceSummary;
import app.model.PeriodInsight;
import app.model.TopicProgress;
import app.model.Translation;
import app.util.SupportedModules;
import network.ApiResponse;
import app.repository.InsightsRepository;
import app.repository.UnseenCounterRepository;
import app.insights.InsightParams;
import app.model2.AssessmentTranslation;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.TextStyler;
import app.util3.ToastEvent;
import app.util3.TypefaceSpan;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public static helpers lower down let the anonymous callbacks and lambdas reach the
 * fragment's private state. Each one reads or writes one field, or forwards one call, and does
 * nothing more.
 */
public final class InsightsFragment extends Fragment {

    /**
     * Single shared Factory. The arguments it stores under "param1" and "param2" are read back in
     * onCreate.
     */
    public static final Factory factory = new Factory();

    /**
     * Inflated in onCreateView. Every setup and render method goes through it, so none of them can
     * run before the view exists.
     */
    private FragmentInsightBinding binding;

    /**
     * Assigned in onAttach only when the context is an Activity. Callbacks use it for
     * runOnUiThread, network checks, dpToPx, intents and event logging, and closeLandPanel casts
     * it to UserLandActivity.
     */
    private Activity mContext;

    /**
     * Loaded by setupTypefaces. The per-section font setters read these fields, so setupTypefaces
     * has to run before them.
     */
    private Typeface semiBoldFont;
    private Typeface regularFont;

    /**
     * Cache keys for the credit insights, paired with the fixed "lifetime"/"badges" and
     * "currentMonth"/"points" tags. setupData seeds them and server responses replace them. A save
     * and a later read must use the same pair, or the read finds nothing.
     */
    private String badgesPeriod;
    private String badgesInterval;
    private String pointsPeriod;
    private String pointsInterval;

    /**
     * startRefresh sets all five flags and every request path clears its own. The
     * badge-then-points chain clears both badgesLoading and pointsLoading at its end. isLoading is
     * true while any of them is still set.
     */
    private boolean badgesLoading;
    private boolean testsLoading;
    private boolean topicsLoading;
    private boolean pointsLoading;
    private boolean unseenLoading;

    /**
     * Holds the last saved topic, test and credit insights. Callbacks write to it and the
     * load*Insight methods read from it to draw each section.
     */
    private InsightsRepository insightsRepository;
    // Counts sections that had no cached data to show
    private int pendingCallbacks;
    // When set, empty-state messages become clickable
    private boolean retryEnabled;
    /**
     * Set by setupData to the start of the current month and the current end date. The topic, test
     * and points requests send them. The lifetime badges request sends no dates.
     */
    private String startDate;
    private String endDate;
    /**
     * Filled from the "param1" and "param2" arguments in onCreate, when arguments are present.
     */
    private String argument1;
    private String argument2;

    /**
     * Lets startRefresh and the pull-to-refresh listener ignore a new refresh while any request is
     * running. Also lets showContent wait until every request has finished.
     */
    private final boolean isLoading() {
        return topicsLoading || pointsLoading || testsLoading || badgesLoading || unseenLoading;
    }

    /**
     * Lets the test-summary callback clear its flag from inside the anonymous class.
     */
    public static final void setTestsLoading(InsightsFragment fragment, boolean value) {
        fragment.testsLoading = value;
    }

    /**
     * Delegates to the factory, which puts both parameters into the fragment's argument bundle.
     */
    public static final InsightsFragment newInstance(String param1, String param2) {
        return factory.newInstance(param1, param2);
    }

    /**
     * Returns "number label" as one styled text: the number in blueWhale, semi-bold, 28dp; the
     * label in dimGray, regular, 16dp. For example, ("12", points text) shows a large blue 12, a
     * space, then the smaller grey label. TextUtils.concat keeps the spans of both parts.
     */
    private final CharSequence buildSpannedLabel(String number, String label) {
        SpannableString spannableNumber = new SpannableString(number);
        SpannableString spannableLabel = new SpannableString(label);

        int blueColor = getResources().getColor(R.color.blueWhale, null);
        spannableNumber.setSpan(new ForegroundColorSpan(blueColor), 0, spannableNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int grayColor = getResources().getColor(R.color.dimGray, null);
        spannableLabel.setSpan(new ForegroundColorSpan(grayColor), 0, spannableLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface boldTypeface = FontManager.companion.getTypeface("worksansSemiBold");
        spannableNumber.setSpan(new TypefaceSpan(boldTypeface), 0, spannableNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface regularTypeface = FontManager.companion.getTypeface("worksansRegular");
        spannableLabel.setSpan(new TypefaceSpan(regularTypeface), 0, spannableLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // AbsoluteSizeSpan with a single int takes pixels, so the dp sizes are converted first.
        // highlightFirstNumber passes dip=true instead.
        int largeSizePx = AppHelper.helper.dpToPx(mContext, 28);
        spannableNumber.setSpan(new AbsoluteSizeSpan(largeSizePx), 0, spannableNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int smallSizePx = AppHelper.helper.dpToPx(mContext, 16);
        spannableLabel.setSpan(new AbsoluteSizeSpan(smallSizePx), 0, spannableLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CharSequence concatText = TextUtils.concat(spannableNumber, " ", spannableLabel);

        return concatText;
    }

    /**
     * Runs once from onCreateView, after the binding is inflated. It sets the dates and cache
     * keys, clears all flags and the miss counter, styles and wires the views, and only then loads
     * data. Loading last means every render finds styled views and valid cache keys.
     */
    private final void setupData() {
        DateHelpersKt.DateFormatter dateFormatterHelpers = DateHelpersKt.instance;

        // Both calendars are created in UTC before being passed to the formatters, so the
        // current-month window is computed from UTC time.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        startDate = dateFormatterHelpers.formatStartOfMonthIso(calendar);

        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        endDate = dateFormatterHelpers.formatEndDateIso(endCalendar);

        // These defaults match the parameters the points and badges requests send. A cache read
        // made before any response arrives therefore uses the same keys those requests save under.
        pointsPeriod = "CUSTOM";
        pointsInterval = "DAILY";
        badgesPeriod = "LIFETIME";
        badgesInterval = "AUTO";

        pointsLoading = false;
        testsLoading = false;
        badgesLoading = false;
        topicsLoading = false;
        unseenLoading = false;

        insightsRepository = new InsightsRepository();
        // Resetting the counter here makes the first render after view creation count cache misses
        // from zero.
        pendingCallbacks = 0;

        // The font setters depend on the typeface fields set by setupTypefaces, and
        // setupPerformanceSwitchColors sets the initial tab look that the two tab listeners later
        // toggle.
        setupTypefaces();
        setupTestProgressFonts();
        setupTestPerformanceFonts();
        setupTopicProgressFonts();
        setupTopicPerformanceFonts();
        setupPerformanceSwitchColors();
        setupTextsAndIcons();
        bindClickListeners();
        applyBackgrounds();

        AppHelper.Utils helper = AppHelper.helper;
        // Online, startRefresh shows the shimmer and fetches fresh data. Offline, the cached data
        // is drawn at once, and loadSection("all") decides whether to show the no-internet layout.
        if (helper.isNetworkAvailable(mContext)) {
            startRefresh();
        } else {
            loadSection("all");
        }
    }

    /**
     * Runs from onCreateView and again from setupData. Repeating it only reassigns the same two
     * typefaces and applies them to the same views.
     */
    private final void setupTypefaces() {
        FontManager.FontManagerCompanion companionManager = FontManager.companion;

        semiBoldFont = companionManager.getTypeface("worksansSemiBold");
        regularFont = companionManager.getTypeface("worksansRegular");

        binding.badgesValueTv.setTypeface(semiBoldFont);
        binding.pointsValuesTv.setTypeface(semiBoldFont);
        binding.pointsDateTv.setTypeface(regularFont);
        binding.badgesDateTv.setTypeface(regularFont);
        binding.pointsDateTv.setTypeface(regularFont);
        binding.badgesDateTv.setTypeface(regularFont);

        binding.insightHintMsgTextView.setTypeface(semiBoldFont);
        binding.performanceSwitchTv.setTypeface(regularFont);
        binding.progressSwitchTv.setTypeface(regularFont);
        // These calls come after the regular font set just above, so both switch labels end up
        // semi-bold.
        binding.performanceSwitchTv.setTypeface(semiBoldFont);
        binding.progressSwitchTv.setTypeface(semiBoldFont);

        // Styles the texts of the no-internet layout that loadSection("all") may show.
        binding.insightsNoInternetConnection.oops.setTypeface(semiBoldFont);
        binding.insightsNoInternetConnection.noInternetText.setTypeface(semiBoldFont);
        binding.insightsNoInternetConnection.noInternetConnectivityText.setTypeface(regularFont);
    }

    /**
     * binding.testPerformance and binding.topicPerformance expose the same view names. This method
     * and setupTopicPerformanceFonts apply one scheme to both copies: titles, counts and
     * percentages semi-bold, descriptions regular.
     */
    private final void setupTestPerformanceFonts() {
        TextView titleTv = binding.testPerformance.performanceItemLabelTv;
        titleTv.setTypeface(semiBoldFont);

        TextView attemptedQuestionsTv = binding.testPerformance.performanceQuestionAttemptedTv;
        attemptedQuestionsTv.setTypeface(regularFont);

        TextView attemptedCountTv = binding.testPerformance.performanceAttemptedItemTv;
        attemptedCountTv.setTypeface(semiBoldFont);

        TextView percentageOneTv = binding.testPerformance.responsePercentageTvOne;
        percentageOneTv.setTypeface(semiBoldFont);

        TextView percentageTwoTv = binding.testPerformance.responsePercentageTvTwo;
        percentageTwoTv.setTypeface(semiBoldFont);

        TextView percentageThreeTv = binding.testPerformance.responsePercentageTvsThree;
        percentageThreeTv.setTypeface(semiBoldFont);

        TextView subtitleTv = binding.testPerformance.performanceItemsDateTv;
        subtitleTv.setTypeface(regularFont);

        TextView firstLabelTv = binding.testPerformance.correctAnswerIndicatorTv;
        firstLabelTv.setTypeface(regularFont);

        TextView secondLabelTv = binding.testPerformance.unansweredAnswerIndicatorTv;
        secondLabelTv.setTypeface(regularFont);

        TextView thirdLabelTv = binding.testPerformance.incorrectAnswerIndicatorTv;
        thirdLabelTv.setTypeface(regularFont);

        TextView emptyMessageTv = binding.testPerformance.performanceEmptyTv;
        emptyMessageTv.setTypeface(regularFont);
    }

    /**
     * Same scheme for the test progress block: item titles, the title and "view more" in
     * semi-bold, dates and counts in regular.
     */
    private final void setupTestProgressFonts() {
        TextView titleTv = binding.testProgress.progressTopicLabelTv;
        titleTv.setTypeface(semiBoldFont);

        TextView subtitleTv = binding.testProgress.progressDateTv;
        subtitleTv.setTypeface(regularFont);

        TextView firstItemTitleTv = binding.testProgress.labelForProgressItemOne;
        firstItemTitleTv.setTypeface(semiBoldFont);

        TextView secondItemTitleTv = binding.testProgress.labelForProgressItemTwo;
        secondItemTitleTv.setTypeface(semiBoldFont);

        TextView firstItemDateTv = binding.testProgress.progressItemCompletedDateTvOne;
        firstItemDateTv.setTypeface(regularFont);

        TextView secondItemDateTv = binding.testProgress.progressItemCompletedDateTvTwo;
        secondItemDateTv.setTypeface(regularFont);

        TextView viewMoreTv = binding.testProgress.topicPerformanceViewMoreTv;
        viewMoreTv.setTypeface(semiBoldFont);

        TextView completedCountTv = binding.testProgress.progressTopicCompletedTv;
        completedCountTv.setTypeface(regularFont);

        TextView emptyMessageTv = binding.testProgress.progressEmptyTv;
        emptyMessageTv.setTypeface(regularFont);
    }

    /**
     * Topic copy of the performance font scheme, so both performance cards look the same.
     */
    private final void setupTopicPerformanceFonts() {
        TextView titleTv = binding.topicPerformance.performanceItemLabelTv;
        titleTv.setTypeface(semiBoldFont);

        TextView attemptedQuestionsTv = binding.topicPerformance.performanceQuestionAttemptedTv;
        attemptedQuestionsTv.setTypeface(regularFont);

        TextView attemptedCountTv = binding.topicPerformance.performanceAttemptedItemTv;
        attemptedCountTv.setTypeface(semiBoldFont);

        TextView percentageOneTv = binding.topicPerformance.responsePercentageTvOne;
        percentageOneTv.setTypeface(semiBoldFont);

        TextView percentageTwoTv = binding.topicPerformance.responsePercentageTvTwo;
        percentageTwoTv.setTypeface(semiBoldFont);

        TextView percentageThreeTv = binding.topicPerformance.responsePercentageTvsThree;
        percentageThreeTv.setTypeface(semiBoldFont);

        TextView subtitleTv = binding.topicPerformance.performanceItemsDateTv;
        subtitleTv.setTypeface(regularFont);

        TextView firstLabelTv = binding.topicPerformance.correctAnswerIndicatorTv;
        firstLabelTv.setTypeface(regularFont);

        TextView secondLabelTv = binding.topicPerformance.unansweredAnswerIndicatorTv;
        secondLabelTv.setTypeface(regularFont);

        TextView thirdLabelTv = binding.topicPerformance.incorrectAnswerIndicatorTv;
        thirdLabelTv.setTypeface(regularFont);

        TextView emptyMessageTv = binding.topicPerformance.performanceEmptyTv;
        emptyMessageTv.setTypeface(regularFont);
    }

    /**
     * Topic copy of the progress font scheme used in setupTestProgressFonts.
     */
    private final void setupTopicProgressFonts() {
        TextView titleTv = binding.topicProgress.progressTopicLabelTv;
        titleTv.setTypeface(semiBoldFont);

        TextView subtitleTv = binding.topicProgress.progressDateTv;
        subtitleTv.setTypeface(regularFont);

        TextView firstItemTitleTv = binding.topicProgress.labelForProgressItemOne;
        firstItemTitleTv.setTypeface(semiBoldFont);

        TextView secondItemTitleTv = binding.topicProgress.labelForProgressItemTwo;
        secondItemTitleTv.setTypeface(semiBoldFont);

        TextView firstItemDateTv = binding.topicProgress.progressItemCompletedDateTvOne;
        firstItemDateTv.setTypeface(regularFont);

        TextView secondItemDateTv = binding.topicProgress.progressItemCompletedDateTvTwo;
        secondItemDateTv.setTypeface(regularFont);

        TextView viewMoreTv = binding.topicProgress.topicPerformanceViewMoreTv;
        viewMoreTv.setTypeface(semiBoldFont);

        TextView completedCountTv = binding.topicProgress.progressTopicCompletedTv;
        completedCountTv.setTypeface(regularFont);

        TextView emptyMessageTv = binding.topicProgress.progressEmptyTv;
        emptyMessageTv.setTypeface(regularFont);
    }

    /**
     * Mirrors direction arrows for right-to-left languages, sets the answer-category labels,
     * attaches the category icons and sets the card images. The topic card labels its bars
     * certain/doubtful/misinformed, while the test card labels them correct/unanswered/incorrect.
     */
    private final void setupTextsAndIcons() {
        AppHelper.Utils helper = AppHelper.helper;
        boolean isRtl = helper.isRtlLanguage();
        if (isRtl) {
            // A 180-degree rotation around the Y axis flips each arrow horizontally, so it points
            // the other way in right-to-left layouts.
            binding.insightHintMsgArrowImgView.setRotationY(180.0f);
            binding.testProgress.progressViewMoreRightArrow.setRotationY(180.0f);
            binding.topicProgress.progressViewMoreRightArrow.setRotationY(180.0f);
            binding.insightPerformanceImageView.setRotationY(180.0f);
            binding.pointsDetailArrow.setRotationY(180.0f);
            binding.badgesDetailArrow.setRotationY(180.0f);
        }

        // Instantiate Repository
        insightsRepository = new InsightsRepository();

        // Labels
        binding.topicPerformance.correctAnswerIndicatorTv.setText(getResources().getString(R.string.certain));
        binding.topicPerformance.unansweredAnswerIndicatorTv.setText(getResources().getString(R.string.doubtful));
        binding.topicPerformance.incorrectAnswerIndicatorTv.setText(getResources().getString(R.string.misinformed));

        binding.testPerformance.correctAnswerIndicatorTv.setText(getResources().getString(R.string.correct));
        binding.testPerformance.unansweredAnswerIndicatorTv.setText(getResources().getString(R.string.unanswered));
        binding.testPerformance.incorrectAnswerIndicatorTv.setText(getResources().getString(R.string.incorrect));

        // Icons
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.testPerformance.responsePercentageTvOne, R.drawable.ic_insight_correct_ans_indicator, 0, 0, 0);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.testPerformance.responsePercentageTvTwo, R.drawable.ic_insights_unanswered, 0, 0, 0);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.testPerformance.responsePercentageTvsThree, R.drawable.ic_insight_wrong_ans_indicator, 0, 0, 0);

        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.topicPerformance.responsePercentageTvOne, R.drawable.ic_insight_correct_ans_indicator, 0, 0, 0);
        // The middle topic icon differs from the test card: it shows the doubt indicator where the
        // test card shows the unanswered one.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.topicPerformance.responsePercentageTvTwo, R.drawable.ic_insight_doubt_ans_indicator, 0, 0, 0);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.topicPerformance.responsePercentageTvsThree, R.drawable.ic_insight_wrong_ans_indicator, 0, 0, 0);

        // Images
        binding.testPerformance.performanceImageView.setImageResource(R.drawable.insight_test_img);
        binding.testProgress.topicProgressImage.setImageResource(R.drawable.insight_test_img);
        // Only the test card hides its help icon. The topic card keeps its icon, which opens
        // TopicPerformanceSplitActivity.
        binding.testPerformance.insightQuestionMarkImg.setVisibility(View.GONE);
    }

    /**
     * Paints the static backgrounds. These are the tab container outline, the shared gradient on
     * the four card headers, the navyBlue banner and empty view, and the grey area behind the
     * items.
     */
    private final void applyBackgrounds() {
        AppHelper.Utils helper = AppHelper.helper;

        ConstraintLayout switchBtnContainer = binding.insightSwitchBtnContainer;
        helper.setRoundedBackground(switchBtnContainer, getResources().getColor(R.color.newBorder, null), 100.0f);

        int[] gradientColors = new int[]{
                getResources().getColor(R.color.insight_item_head_bg1, null),
                getResources().getColor(R.color.insight_item_head_bg2, null)
        };

        // Eight radius values passed to the helper. The first four are 20 and the rest are zero,
        // so only part of each header is rounded.
        float[] cornerRadii = new float[]{
                20.0f, 20.0f, 20.0f, 20.0f,
                0.0f, 0.0f, 0.0f, 0.0f
        };

        ConstraintLayout topicPerformanceHeader = binding.topicPerformance.performanceItemInnerContainerOne;
        helper.setGradientBackground(topicPerformanceHeader, gradientColors, cornerRadii);

        ConstraintLayout testPerformanceHeader = binding.testPerformance.performanceItemInnerContainerOne;
        helper.setGradientBackground(testPerformanceHeader, gradientColors, cornerRadii);

        ConstraintLayout topicProgressHeader = binding.topicProgress.progressItemInnerContainerOne;
        helper.setGradientBackground(topicProgressHeader, gradientColors, cornerRadii);

        ConstraintLayout testProgressHeader = binding.testProgress.progressItemInnerContainerOne;
        helper.setGradientBackground(testProgressHeader, gradientColors, cornerRadii);

        ConstraintLayout hitMsgBottomContainer = binding.insightHitMsgBottomContainer;
        // The banner and emptyView start navyBlue. showErrorMsg and showSuccessMsg later repaint
        // both with the colour of the chosen message.
        helper.setRoundedBackground(hitMsgBottomContainer, getResources().getColor(R.color.navyBlue, null), 26.0f);

        TextView emptyView = binding.emptyView;
        helper.setRoundedBackground(emptyView, getResources().getColor(R.color.navyBlue, null), 26.0f);

        binding.insightItemContainer.setBackgroundColor(getResources().getColor(R.color.insight_items_bg, null));
    }

    /**
     * Wires the two tab buttons, pull-to-refresh, the help icon, the banner halves, the two "view
     * more" rows and the two detail arrows. The two tab lambdas mirror each other: each shows its
     * container, colours its label navyBlue, greys the other icon, gives itself the white pill and
     * logs its tab event.
     */
    private final void bindClickListeners() {
        binding.progressSwitchContainer.setOnClickListener(v -> {
            binding.performanceItemsContainer.setVisibility(View.GONE);
            binding.progressItemsContainer.setVisibility(View.VISIBLE);

            binding.progressSwitchTv.setTextColor(getResources().getColor(R.color.navyBlue, null));
            binding.performanceSwitchTv.setTextColor(getResources().getColor(R.color.dimGray, null));

            // Performance icon greyed out, progress icon in colour
            binding.insightPerformanceImageView.setColorFilter(grayscaleFilter());
            Drawable progressIcon = binding.progressSwitchTv.getCompoundDrawablesRelative()[0];
            if (progressIcon != null) {
                progressIcon.setColorFilter(null);
            }

            // Progress button → white bg
            AppHelper.Utils helper = AppHelper.helper;
            ConstraintLayout progressBg = binding.progressSwitchContainer;
            helper.setRoundedBackground(progressBg, getResources().getColor(R.color.white, null), 100.0f);

            // Perf button → inactive border
            ConstraintLayout perfBg = binding.performanceSwitchContainer;
            helper.setRoundedBackground(perfBg, getResources().getColor(R.color.newBorder, null), 100.0f);

            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_PROGRESS_TAB).send();
        });

        binding.performanceSwitchContainer.setOnClickListener(v -> {
            binding.performanceItemsContainer.setVisibility(View.VISIBLE);
            binding.progressItemsContainer.setVisibility(View.GONE);

            binding.performanceSwitchTv.setTextColor(getResources().getColor(R.color.navyBlue, null));
            binding.progressSwitchTv.setTextColor(getResources().getColor(R.color.dimGray, null));

            // Clearing the filter restores the performance icon's colours, while the progress icon
            // below is greyed.
            binding.insightPerformanceImageView.setColorFilter(null);
            Drawable progressIcon = binding.progressSwitchTv.getCompoundDrawablesRelative()[0];
            if (progressIcon != null) {
                progressIcon.setColorFilter(grayscaleFilter());
            }

            // Perf button → white bg
            AppHelper.Utils helper = AppHelper.helper;
            ConstraintLayout perfBg = binding.performanceSwitchContainer;
            helper.setRoundedBackground(perfBg, getResources().getColor(R.color.white, null), 100.0f);

            // Progress button → inactive border
            ConstraintLayout progressBg = binding.progressSwitchContainer;
            helper.setRoundedBackground(progressBg, getResources().getColor(R.color.newBorder, null), 100.0f);

            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_PERFORMANCE_TAB).send();
        });

        // A pull made while requests are running is ignored. The spinner then stays until
        // showContent stops it when the running requests finish.
        binding.insightRefreshLayout.setOnRefreshListener(() -> {
            if (isLoading()) return;

            AppHelper.Utils helper = AppHelper.helper;
            boolean networkAvailable = helper.isNetworkAvailable(mContext);

            // Offline, the spinner stops at once and the screen is redrawn from the cache.
            if (!networkAvailable) {
                binding.insightRefreshLayout.setRefreshing(false);
                loadSection("all");
            } else {
                // Online, both the content and the no-internet layout are hidden so startRefresh's
                // shimmer is the only thing shown.
                binding.insightRefreshLayout.setRefreshing(true);
                binding.insightsContentScreen.setVisibility(View.GONE);
                binding.insightsNoInternetConnection.noInternetLayout.setVisibility(View.GONE);
                startRefresh();
            }
        });

        binding.topicPerformance.insightQuestionMarkImg.setOnClickListener(v -> {
            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_TOPIC_PERFORMANCE_HELP).send();
            startActivity(new Intent(mContext, TopicPerformanceSplitActivity.class));
        });

        // Both banner halves close the panel. showErrorMsg and showSuccessMsg disable them for
        // non-positive messages, and a disabled view does not run its click listener.
        binding.insightHitMsgBottomContainer.setOnClickListener(v -> {
            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_MSG_BOX).send();
            closeLandPanel();
        });

        binding.insightHintMsgTopContainer.setOnClickListener(v -> {
            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_MSG_BOX).send();
            closeLandPanel();
        });

        // The view-more rows open the same list screen and tell it which list to show through
        // "isFrom".
        binding.topicProgress.progressViewMoreViewsContainer.setOnClickListener(v -> {
            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_TOPIC_PROGRESS_VIEW_MORE).send();
            openProgressList("topicProgress");
        });

        binding.testProgress.progressViewMoreViewsContainer.setOnClickListener(v -> {
            EventLogger.create(mContext, EventLogger.EventName.LEARNER_INSIGHT_TEST_PROGRESS_VIEW_MORE).send();
            openProgressList("testProgress");
        });

        // The period passed is a fixed literal, not the current badgesPeriod or pointsPeriod
        // field.
        binding.badgesDetailArrow.setOnClickListener(v -> openDetailScreen("badges", "LIFETIME"));

        binding.pointsDetailArrow.setOnClickListener(v -> openDetailScreen("points", "CUSTOM"));
    }

    /**
     * Nests the arguments in a Bundle under the extra "bundle". The list screen must read them
     * through that extra, unlike openDetailScreen, which puts its values at the top level of the
     * intent.
     */
    private final void openProgressList(String screenType) {
        Intent intent = new Intent(mContext, InsightsProgressListActivity.class);
        Bundle args = new Bundle();
        args.putString("isFrom", screenType);
        intent.putExtra("bundle", args);
        startActivity(intent);
    }

    /**
     * "badges" opens the badges screen with no extras. Any other screen type opens the points
     * detail screen with "isFrom" and "period" as top-level extras. For example, ("points",
     * "CUSTOM") sends isFrom=points and period=CUSTOM.
     */
    private final void openDetailScreen(String screenType, String period) {
        Intent intent;

        boolean isBadges = "badges".equals(screenType);

        if (isBadges) {
            intent = new Intent(mContext, MyBadgesActivity.class);
        } else {
            intent = new Intent(mContext, InsightsPointsDetailActivity.class);
            Bundle args = new Bundle();
            args.putString("isFrom", screenType);
            args.putString("period", period);
            intent.putExtras(args);
        }

        startActivity(intent);
    }

    /**
     * Casts the host to UserLandActivity, so this fragment must be hosted by that activity, or the
     * cast throws ClassCastException.
     */
    private final void closeLandPanel() {
        ((UserLandActivity) mContext).resetToLearnerTab(false);
    }

    /**
     * Does nothing while a refresh is running, so requests are never doubled. All five flags are
     * set before any request starts. Otherwise a fast reply could call showContent while the other
     * flags were still false and reveal the content too early.
     */
    private final void startRefresh() {
        if (isLoading()) {
            return;
        }

        badgesLoading = true;
        topicsLoading = true;
        pointsLoading = true;
        testsLoading = true;
        unseenLoading = true;

        binding.insightsShimmerLayout.shimmerLayout.setVisibility(View.VISIBLE);
        binding.insightsContentScreen.setVisibility(View.GONE);

        // Topic, test and badges start together and may finish in any order. The points request
        // starts only after the badges reply has been saved.
        loadTopicPerformance();

        loadTestPerformance();

        loadLifetimeData();

        // The unseen-counter request starts one second later on the main looper. unseenLoading is
        // already true, so the content stays hidden at least until that request ends.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fetchUnseenCount(false);
        }, 1000L);
    }

    /**
     * Every request path calls this when it finishes, and it proceeds only once isLoading is
     * false. The last path to finish is the one that stops the spinner, removes the shimmer and
     * shows the content.
     */
    private final void showContent() {
        if (isLoading()) {
            return;
        }

        binding.insightRefreshLayout.setRefreshing(false);

        binding.insightsShimmerLayout.shimmerLayout.setVisibility(View.GONE);
        binding.insightsContentScreen.setVisibility(View.VISIBLE);

        binding.insightsNoInternetConnection.noInternetLayout.setVisibility(View.GONE);
    }

    /**
     * The banner is drawn only while the fragment is attached, since the decision reads resources
     * from requireContext.
     */
    private final void showMotivationMessage() {
        checkIfFragmentAttached(context -> updateMotivationMessage(this, context));
    }

    /**
     * Used for the "check with your admin" banner. It paints the text, colours and icon on the
     * banner and on emptyView. When isPositiveStyle is true the arrow shows and both halves are
     * clickable. Otherwise they are disabled. Unlike showSuccessMsg, it leaves the text view's
     * background as it was.
     */
    private final void showErrorMsg(String message, int backgroundColor, int textColor, Drawable iconDrawable, boolean isPositiveStyle) {
        binding.insightHintMsgTextView.setText(message);

        AppHelper.Utils helper = AppHelper.helper;

        ConstraintLayout bottomContainer = binding.insightHitMsgBottomContainer;
        helper.setRoundedBackground(bottomContainer, backgroundColor, 26.0f);

        TextView emptyView = binding.emptyView;
        helper.setRoundedBackground(emptyView, backgroundColor, 26.0f);

        binding.insightHintMsgTextView.setTextColor(textColor);
        binding.insightHintMsgImageView.setImageDrawable(iconDrawable);

        if (isPositiveStyle) {
            binding.insightHintMsgArrowImgView.setVisibility(View.VISIBLE);
            binding.insightHintMsgTopContainer.setEnabled(true);
            binding.insightHitMsgBottomContainer.setEnabled(true);
        } else {
            binding.insightHintMsgArrowImgView.setVisibility(View.GONE);
            binding.insightHintMsgTopContainer.setEnabled(false);
            binding.insightHitMsgBottomContainer.setEnabled(false);
        }
    }

    /**
     * When isPositiveStyle is true, the arrow shows, both halves are clickable and the text
     * background is removed (resource 0). Otherwise the celebration image goes behind the text and
     * the banner cannot be clicked. For example, the "great progress" banner passes false, so it
     * shows the celebration image and does not respond to taps.
     */
    private final void showSuccessMsg(String message, int backgroundColor, int textColor, Drawable iconDrawable, boolean isPositiveStyle) {
        binding.insightHintMsgTextView.setText(message);

        AppHelper.Utils helper = AppHelper.helper;

        ConstraintLayout bottomContainer = binding.insightHitMsgBottomContainer;
        helper.setRoundedBackground(bottomContainer, backgroundColor, 26.0f);

        TextView emptyView = binding.emptyView;
        helper.setRoundedBackground(emptyView, backgroundColor, 26.0f);

        binding.insightHintMsgTextView.setTextColor(textColor);
        binding.insightHintMsgImageView.setImageDrawable(iconDrawable);

        if (isPositiveStyle) {
            binding.insightHintMsgTextView.setBackgroundResource(0);
            binding.insightHintMsgArrowImgView.setVisibility(View.VISIBLE);
            binding.insightHintMsgTopContainer.setEnabled(true);
            binding.insightHitMsgBottomContainer.setEnabled(true);
        } else {
            binding.insightHintMsgTextView.setBackgroundResource(R.drawable.celebration_bg_img);
            binding.insightHintMsgArrowImgView.setVisibility(View.GONE);
            binding.insightHintMsgTopContainer.setEnabled(false);
            binding.insightHitMsgBottomContainer.setEnabled(false);
        }
    }

    /**
     * Sets the initial tab look with Performance selected. It matches what the performance tab
     * listener applies, so the first tap on either tab toggles between two consistent states.
     */
    private final void setupPerformanceSwitchColors() {
        binding.performanceSwitchTv.setTextColor(getResources().getColor(R.color.navyBlue, null));
        binding.progressSwitchTv.setTextColor(getResources().getColor(R.color.dimGray, null));

        AppHelper.Utils helper = AppHelper.helper;

        ConstraintLayout performanceContainer = binding.performanceSwitchContainer;
        helper.setRoundedBackground(
                performanceContainer,
                getResources().getColor(R.color.white, null),
                100.0f
        );

        ConstraintLayout progressContainer = binding.progressSwitchContainer;
        helper.setRoundedBackground(
                progressContainer,
                getResources().getColor(R.color.newBorder, null),
                100.0f
        );

        Drawable[] drawables = binding.progressSwitchTv.getCompoundDrawablesRelative();
        Drawable startDrawable = drawables[0];
        if (startDrawable != null) {
            startDrawable.setColorFilter(grayscaleFilter());
        }
    }

    /**
     * Requests the test summary for the startDate to endDate window with no interval. All three
     * outcomes redraw the test section from the cache, clear testsLoading and call refreshDone:
     * success after saving, an unreadable reply, and a failed request. The shimmer therefore
     * cannot stay up because of this request.
     */
    private final void loadTestPerformance() {
        InsightParams params = new InsightParams();
        params.setPeriod("CUSTOM");
        params.setInterval("NONE");
        params.setStartDate(startDate);
        params.setEndDate(endDate);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The result is cast to ApiResponse, the type this callback expects from the
                    // API layer.
                    handleSuccess((ApiResponse) result);
                } catch (IOException | JSONException e) {
                    // A reply that cannot be read ends this section's load from the cache.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    getHostActivity(InsightsFragment.this).runOnUiThread(() -> finishOnUi());
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> showErrorOnUi(errorCode, message));
            }

            private void showErrorOnUi(Integer errorCode, String message) {
                // Reports the error through ErrorHandler, then still redraws from the cache, so
                // data from an earlier load stays on screen.
                ErrorHandler.handleError(new ToastEvent(getHostActivity(InsightsFragment.this), errorCode, null, true, message, null));
                loadSectionFor(InsightsFragment.this, "test");
                setTestsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }

            public void handleSuccess(ApiResponse response) throws IOException, JSONException {
                // The summary is parsed and saved before the UI step is posted, so
                // loadSectionFor("test") reads the new data.
                PerformanceSummary summary = PerformanceSummary.fromJson(ResponseParser.parseResponse(response));
                getInsightsRepository(InsightsFragment.this).saveAssessmentInsight(summary, true);
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> finishOnUi());
            }

            private void finishOnUi() {
                loadSectionFor(InsightsFragment.this, "test");
                setTestsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }
        };

        new InsightsApi(mContext).loadAssessmentSummary(params, 1, callback);
    }

    /**
     * Topic copy of loadTestPerformance with the same window. It also treats a ModelCastException
     * from the model conversion as an unreadable reply. Every path redraws the topic section from
     * the cache and clears topicsLoading.
     */
    private final void loadTopicPerformance() {
        InsightParams params = new InsightParams();
        params.setPeriod("CUSTOM");
        params.setInterval("NONE");
        params.setStartDate(startDate);
        params.setEndDate(endDate);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    handleSuccess((ApiResponse) result);
                } catch (IOException | JSONException | ModelCastException e) {
                    // A reply that cannot be read ends this section's load from the cache.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    getHostActivity(InsightsFragment.this).runOnUiThread(() -> finishOnUi());
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> showErrorOnUi(errorCode, message));
            }

            private void showErrorOnUi(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(getHostActivity(InsightsFragment.this), errorCode, null, true, message, null));
                loadSectionFor(InsightsFragment.this, "topic");
                setTopicsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }

            public void handleSuccess(ApiResponse response) throws IOException, JSONException, ModelCastException {
                PeriodInsight topic = PeriodInsight.fromJson(ResponseParser.parseResponse(response));
                // Saved before posting to the UI thread, so finishOnUi draws the fresh topic
                // insight.
                getInsightsRepository(InsightsFragment.this).saveTopicInsight(topic, true);
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> finishOnUi());
            }

            private void finishOnUi() {
                loadSectionFor(InsightsFragment.this, "topic");
                setTopicsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }
        };

        new InsightsApi(mContext).loadTopicSummary(params, 1, callback);
    }

    /**
     * Runs only from the badges success path, through refreshDailyPoints. Every ending clears both
     * badgesLoading and pointsLoading, since the badges callback left its own flag set for this
     * request to clear.
     */
    private final void loadDailyPoints() {
        InsightParams params = new InsightParams();
        params.setPeriod("CUSTOM");
        params.setInterval("DAILY");
        params.setStartDate(startDate);
        params.setEndDate(endDate);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    handleSuccess((ApiResponse) result);
                } catch (IOException | JSONException | ModelCastException e) {
                    // A reply that cannot be read ends this section's load from the cache.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    getHostActivity(InsightsFragment.this).runOnUiThread(() -> parseFailedOnUi());
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> showErrorOnUi(errorCode, message));
            }

            private void showErrorOnUi(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(getHostActivity(InsightsFragment.this), errorCode, null, true, message, null));
                // Restores the default points keys, so the cache read that follows uses the pair
                // the request was made with.
                setPointsPeriod(InsightsFragment.this, "CUSTOM");
                setPointsInterval(InsightsFragment.this, "DAILY");
                loadSectionFor(InsightsFragment.this, "credits");
                setBadgesLoading(InsightsFragment.this, false);
                setPointsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }

            public void handleSuccess(ApiResponse response) throws IOException, JSONException, ModelCastException {
                // Only parsing happens here. The period, interval and save are applied on the UI
                // thread in finishOnUi, unlike the test and topic callbacks, which save before
                // posting.
                CreditInsight points = CreditInsight.fromJson(ResponseParser.parseResponse(response), "currentMonth", "points");
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> finishOnUi(points));
            }

            private void finishOnUi(CreditInsight points) {
                InsightsFragment fragment = InsightsFragment.this;
                setPointsPeriod(fragment, points.getPeriod());
                setPointsInterval(fragment, points.getInterval());
                // Saves under the period and interval the response reported, and
                // loadCreditsInsight reads back with those same fields. For example, if the reply
                // reports CUSTOM and DAILY, the key becomes (CUSTOM, DAILY, "currentMonth",
                // "points").
                getInsightsRepository(fragment).saveCreditInsight(points, true, "points", getPointsPeriod(fragment), getPointsInterval(fragment), "currentMonth");
                loadSectionFor(fragment, "credits");
                setBadgesLoading(fragment, false);
                setPointsLoading(fragment, false);
                refreshDone(fragment);
            }

            private void parseFailedOnUi() {
                loadSectionFor(InsightsFragment.this, "credits");
                setBadgesLoading(InsightsFragment.this, false);
                setPointsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }
        };

        new InsightsApi(mContext).loadInsightsPoints(params, 1, callback);
    }

    /**
     * Requests lifetime badges with the AUTO interval and no dates. A successful reply saves the
     * data and starts the points request, without clearing any flag or drawing anything. A failure
     * or unreadable reply draws the credits from the cache, clears both flags and never requests
     * points, so the points total keeps its cached value.
     */
    private final void loadLifetimeBadges() {
        InsightParams params = new InsightParams();
        params.setPeriod("LIFETIME");
        params.setInterval("AUTO");

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    handleSuccess((ApiResponse) result);
                } catch (IOException | JSONException | ModelCastException e) {
                    // A reply that cannot be read ends this section's load from the cache.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    getHostActivity(InsightsFragment.this).runOnUiThread(() -> parseFailedOnUi());
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> showErrorOnUi(errorCode, message));
            }

            private void showErrorOnUi(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(getHostActivity(InsightsFragment.this), errorCode, null, true, message, null));
                setBadgesPeriod(InsightsFragment.this, "LIFETIME");
                setBadgesInterval(InsightsFragment.this, "AUTO");
                loadSectionFor(InsightsFragment.this, "credits");
                setBadgesLoading(InsightsFragment.this, false);
                setPointsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }

            public void handleSuccess(ApiResponse response) throws IOException, JSONException, ModelCastException {
                CreditInsight badges = CreditInsight.fromJson(ResponseParser.parseResponse(response), "lifetime", "badges");
                // The badge cache keys are taken from the response before saving, so the save and
                // the later read in loadCreditsInsight use the same pair.
                setBadgesInterval(InsightsFragment.this, badges.getInterval());
                setBadgesPeriod(InsightsFragment.this, badges.getPeriod());
                getInsightsRepository(InsightsFragment.this).saveCreditInsight(badges, true, "badges", getBadgesPeriod(InsightsFragment.this), getBadgesInterval(InsightsFragment.this), "lifetime");
                // Chains into the points request. badgesLoading stays true until that request
                // ends.
                refreshDailyPoints(InsightsFragment.this);
            }

            private void parseFailedOnUi() {
                loadSectionFor(InsightsFragment.this, "credits");
                setBadgesLoading(InsightsFragment.this, false);
                setPointsLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }
        };

        new InsightsApi(mContext).loadInsightsBadges(params, 1, callback);
    }

    /**
     * Lets the badges callback start the points request from inside its anonymous class.
     */
    public static final void refreshDailyPoints(InsightsFragment fragment) {
        fragment.loadDailyPoints();
    }

    /**
     * Callbacks call this after clearing their flag. showContent itself decides whether every
     * request is done.
     */
    public static final void refreshDone(InsightsFragment fragment) {
        fragment.showContent();
    }

    /**
     * Asks TopicApi for the unseen counts of the supported modules. A reply is handed to
     * processUnseenResponse, which saves it and redraws the banner. A failed request and the
     * IOException and JSONException paths only clear unseenLoading and call refreshDone. Other
     * exceptions are rethrown to the caller of onSuccess.
     */
    private final void fetchUnseenCount(boolean forceRefresh) {
        Set modules = SupportedModules.getSupportedModules();

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                getHostActivity(InsightsFragment.this).runOnUiThread(() -> showErrorOnUi(errorCode, message));
            }

            // Unlike the other sections, a failure here does not redraw the motivation banner from
            // the cache. It only reports the error and releases the flag.
            private void showErrorOnUi(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(getHostActivity(InsightsFragment.this), errorCode, null, true, message, null));
                setUnseenLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }

            public void handleSuccess(ApiResponse response) {
                try {
                    JSONObject unseen = ResponseParser.parseResponse(response);
                    processUnseenResponse(InsightsFragment.this, unseen);
                } catch (Exception e) {
                    // Only read and parse failures are handled here
                    if (e instanceof IOException) {
                        LogUtils.logMessage(Log.getStackTraceString(e));
                        getHostActivity(InsightsFragment.this).runOnUiThread(() -> unseenFailedOnUi());
                    } else if (e instanceof JSONException) {
                        LogUtils.logMessage(Log.getStackTraceString(e));
                        getHostActivity(InsightsFragment.this).runOnUiThread(() -> unseenParseFailedOnUi());
                    } else {
                        throw (RuntimeException) e;
                    }
                }
            }

            // Both error paths only release the flag, so the banner keeps whatever it showed
            // before.
            private void unseenFailedOnUi() {
                setUnseenLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }

            private void unseenParseFailedOnUi() {
                setUnseenLoading(InsightsFragment.this, false);
                refreshDone(InsightsFragment.this);
            }
        };

        new TopicApi(mContext).getUnseenCounter(modules, forceRefresh, callback);
    }

    public static final void processUnseenResponse(InsightsFragment fragment, JSONObject response) {
        fragment.handleUnseenResponse(response);
    }

    /**
     * The conversion, save and redraw all run on the UI thread through the host activity.
     */
    private final void handleUnseenResponse(JSONObject jsonResponse) {
        mContext.runOnUiThread(() -> applyUnseenResponse(this, jsonResponse));
    }

    public static final void setUnseenLoading(InsightsFragment fragment, boolean value) {
        fragment.unseenLoading = value;
    }

    /**
     * Converts the JSON to a ContentCounter, saves it, redraws the banner, clears unseenLoading
     * and calls showContent. If the conversion throws ModelCastException, nothing is saved, but
     * the banner is still drawn from the last cached counts and the flag is still cleared.
     */
    private static final void applyUnseenResponse(InsightsFragment fragment, JSONObject jsonResponse) {
        try {
            ContentCounter counters = ContentCounter.fromJson(jsonResponse);
            fragment.saveUnseenCount(counters);
            fragment.loadSection("unseenCount");
            fragment.unseenLoading = false;
            fragment.showContent();
        } catch (ModelCastException e) {
            LogUtils.logWithLevel(5, "InsightsFragment", Log.getStackTraceString(e));
            fragment.loadSection("unseenCount");
            fragment.unseenLoading = false;
            fragment.showContent();
        }
    }

    /**
     * Creates a new UnseenCounterRepository on each call and saves through it.
     * updateMotivationMessage reads the counts back the same way.
     */
    private final void saveUnseenCount(ContentCounter counters) {
        new UnseenCounterRepository().saveUnseenCounter(counters, true);
    }

    /**
     * Starts only the badges request. Points follow from the badges success path.
     */
    private final void loadLifetimeData() {
        loadLifetimeBadges();
    }

    /**
     * Chooses the banner from the cached unseen counts and the cached month points. When counts
     * exist and all four task counts are non-null zeros, the choice is: files above zero gives
     * "content to learn"; points above zero with files exactly zero gives "great progress";
     * anything else gives "check with your admin". A null or non-zero task count gives "you have a
     * task to complete". With no counts, points above zero give "great progress" and otherwise
     * "check with your admin".
     */
    private static final void updateMotivationMessage(InsightsFragment fragment, Context context) {
        UnseenCounterRepository unseenRepository = new UnseenCounterRepository();

        InsightsRepository insightsRepo = fragment.insightsRepository;
        String pointsPeriodVal = fragment.pointsPeriod;
        String pointsIntervalVal = fragment.pointsInterval;
        // Read with the current points keys, so it finds the value the last points reply saved, or
        // the default-key entry when no reply has arrived.
        CreditInsight creditInsight = insightsRepo.getCreditInsight(pointsPeriodVal, pointsIntervalVal, "currentMonth", "points");

        if (unseenRepository.getUnseenCounter() != null) {
            ContentCounter newlyFetched = new UnseenCounterRepository().getUnseenCounter();

            Integer assessments = newlyFetched.getAssessments();
            Integer topics;
            Integer surveys;
            Integer assignments;

            // Each count is null-checked before its value is compared. A null count fails the test
            // and leads to the "task to complete" banner, just as a non-zero count does.
            if (assessments != null && assessments.intValue() == 0
                    && (topics = newlyFetched.getTopics()) != null && topics.intValue() == 0
                    && (surveys = newlyFetched.getSurveys()) != null && surveys.intValue() == 0
                    && (assignments = newlyFetched.getAssignments()) != null && assignments.intValue() == 0) {
                // Only counts of files remain. For example, with all four task counts at 0 and
                // files 3, the clickable "content to learn" banner appears.
                if (newlyFetched.getFiles() != null && newlyFetched.getFiles().intValue() > 0) {
                    String contentMsg = context.getResources().getString(R.string.you_have_content_to_learn);
                    Drawable contentIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_learn_content, null);
                    fragment.showSuccessMsg(
                            contentMsg,
                            context.getResources().getColor(R.color.navyBlue, null),
                            context.getResources().getColor(R.color.white, null),
                            contentIcon,
                            true
                    );
                } else {
                    Integer files;
                    // Files must be a non-null 0 here. With files null, even points above zero
                    // fall through to the admin message. For example, points 15 and files 0 give
                    // the yellow celebration banner, while points 15 and files null give the admin
                    // banner.
                    if (creditInsight != null && creditInsight.getPoints() > 0
                            && (files = newlyFetched.getFiles()) != null && files.intValue() == 0) {
                        String successMsg = context.getResources().getString(R.string.great_progress_keep_learning);
                        Drawable successIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_success_celebration, null);
                        fragment.showSuccessMsg(
                                successMsg,
                                context.getResources().getColor(R.color.moonYellow, null),
                                context.getResources().getColor(R.color.raplBlack, null),
                                successIcon,
                                false
                        );
                    } else {
                        String contactMsg = context.getResources().getString(R.string.please_check_with_your_admin);
                        Drawable contactIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_complete_task, null);
                        fragment.showErrorMsg(
                                contactMsg,
                                context.getResources().getColor(R.color.navyBlue, null),
                                context.getResources().getColor(R.color.white, null),
                                contactIcon,
                                false
                        );
                    }
                }
            } else {
                String taskMsg = context.getResources().getString(R.string.you_have_task_to_complete);
                Drawable taskIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_complete_task, null);
                fragment.showSuccessMsg(
                        taskMsg,
                        context.getResources().getColor(R.color.navyBlue, null),
                        context.getResources().getColor(R.color.white, null),
                        taskIcon,
                        true
                );
            }

        } else if (creditInsight != null && creditInsight.getPoints() > 0) {
            String successMsg = context.getResources().getString(R.string.great_progress_keep_learning);
            Drawable successIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_success_celebration, null);
            fragment.showSuccessMsg(
                    successMsg,
                    context.getResources().getColor(R.color.moonYellow, null),
                    context.getResources().getColor(R.color.raplBlack, null),
                    successIcon,
                    false
            );

        } else {
            String contactMsg = context.getResources().getString(R.string.please_check_with_your_admin);
            Drawable contactIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_complete_task, null);
            fragment.showErrorMsg(
                    contactMsg,
                    context.getResources().getColor(R.color.navyBlue, null),
                    context.getResources().getColor(R.color.white, null),
                    contactIcon,
                    false
            );
        }
    }

    /**
     * The block runs only when the fragment is added and has a context, and it is skipped silently
     * otherwise. Every cache render and the banner go through here.
     */
    private final void checkIfFragmentAttached(Consumer<Context> block) {
        if (isAdded() && getContext() != null) {
            Context ctx = requireContext();
            block.accept(ctx);
        }
    }

    /**
     * Redraws sections from the cache by name: "all", "test", "topic", "unseenCount" or "credits".
     * An unknown name does nothing. "all" draws the topic, test and credits sections and the
     * banner, in that order.
     */
    private final void loadSection(String section) {
        switch (section) {
            case "all":
                loadTopicInsight();
                loadTestInsight();
                loadCreditsInsight();
                showMotivationMessage();
                // Each of the three cache-backed renders adds one to pendingCallbacks when its
                // data is missing. With an empty cache, topic, test and credits give 1 + 1 + 1 =
                // 3, and the no-internet layout replaces the content if the network is down. The
                // counter is only reset in setupData and is checked for exact equality.
                if (pendingCallbacks == 3) {
                    AppHelper.Utils helper = AppHelper.helper;
                    boolean networkAvailable = helper.isNetworkAvailable(mContext);
                    if (!networkAvailable) {
                        binding.insightsNoInternetConnection.noInternetLayout.setVisibility(View.VISIBLE);
                        binding.insightsContentScreen.setVisibility(View.GONE);
                    }
                }
                break;
            case "test":
                loadTestInsight();
                break;
            case "topic":
                loadTopicInsight();
                break;
            case "unseenCount":
                showMotivationMessage();
                break;
            case "credits":
                loadCreditsInsight();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the request callbacks redraw one section from inside their anonymous classes.
     */
    public static final void loadSectionFor(InsightsFragment fragment, String section) {
        fragment.loadSection(section);
    }

    /**
     * Shows one answer category: the percent as text through the insight_percentage format, the
     * bar painted in the category colour with square corners, and the bar width set as that share
     * of its container. For example, 42 gives the label built from "42" and a bar 0.42 of the
     * container's width.
     */
    private final void setPercentage(int percent, int color, TextView labelView, ConstraintLayout barView, ConstraintLayout containerView) {
        String formatStr = getResources().getString(R.string.insight_percentage);
        String formatted = String.format(formatStr, Arrays.copyOf(new Object[]{String.valueOf(percent)}, 1));
        labelView.setText(formatted);

        AppHelper.Utils helper = AppHelper.helper;
        helper.setRoundedBackground(barView, color, 0.0f);

        int barId = barView.getId();
        setProgressPercent(containerView, barId, percent);
    }

    /**
     * Copies the container's current constraints, changes only the target view's percent width,
     * and applies the result back. For example, percent 37 becomes 37 / 100f = 0.37f. The float
     * division keeps the fraction, where int division would give 0.
     */
    private final void setProgressPercent(ConstraintLayout container, int targetViewId, int percent) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);

        float fraction = (float) percent / 100.0f;
        // Converting the float to a string and parsing it back yields the same float.
        constraintSet.constrainPercentWidth(targetViewId, Float.parseFloat(String.valueOf(fraction)));
        constraintSet.applyTo(container);
    }

    /**
     * Reads the cached topic insight now, then draws it only if the fragment is attached.
     */
    private final void loadTopicInsight() {
        InsightsRepository repo = insightsRepository;
        PeriodInsight cachedInsight = repo.getTopicInsight();

        checkIfFragmentAttached(ctx -> updateTopicUi(cachedInsight, this, ctx));
    }

    /**
     * Both credit insights are read with their own keys and tags. They are drawn together, since
     * updatePointsBadges updates either total only when both are present.
     */
    private final void loadCreditsInsight() {
        InsightsRepository repo = insightsRepository;
        String badgesPeriodCopy = badgesPeriod;
        String badgesIntervalCopy = badgesInterval;
        CreditInsight cachedBadges = repo.getCreditInsight(badgesPeriodCopy, badgesIntervalCopy, "lifetime", "badges");

        InsightsRepository repo2 = insightsRepository;
        String pointsPeriodCopy = pointsPeriod;
        String pointsIntervalCopy = pointsInterval;
        CreditInsight cachedPoints = repo2.getCreditInsight(pointsPeriodCopy, pointsIntervalCopy, "currentMonth", "points");
        checkIfFragmentAttached(ctx -> updatePointsBadges(cachedBadges, cachedPoints, this, ctx));
    }

    /**
     * Both present: each total gets a large number and a small label, for example the points value
     * 120 followed by the R.string.points text. If either is missing, neither total changes and
     * the render counts as one cache miss.
     */
    private static final void updatePointsBadges(CreditInsight cachedBadges, CreditInsight cachedPoints, InsightsFragment fragment, Context context) {
        if (cachedBadges != null && cachedPoints != null) {
            String pointsText = String.valueOf(cachedPoints.getPoints());
            String pointsLabel = context.getResources().getString(R.string.points);
            CharSequence spannedPoints = fragment.buildSpannedLabel(pointsText, pointsLabel);
            fragment.binding.pointsValuesTv.setText(spannedPoints);

            String badgesText = String.valueOf(cachedBadges.getPoints());
            String badgesLabel = context.getResources().getString(R.string.badges);
            CharSequence spannedBadges = fragment.buildSpannedLabel(badgesText, badgesLabel);
            fragment.binding.badgesValueTv.setText(spannedBadges);

        } else {
            fragment.pendingCallbacks += 1;
        }
    }

    /**
     * Reads the cached test summary now and draws it only while the fragment is attached.
     */
    private final void loadTestInsight() {
        InsightsRepository repo = insightsRepository;
        PerformanceSummary cachedSummary = repo.getAssessmentInsight();

        checkIfFragmentAttached(ctx -> updateTestUi(cachedSummary, this, ctx));
    }

    /**
     * Draws the test cards in one of four states, checked in order. With no tests, both cards show
     * the same empty message. With tests but none attempted, both show a "start now" prompt that
     * closes the panel when tapped. With tests attempted but none completed, both show another
     * empty message. In every other case the full bars and up to two recent tests appear. A
     * missing cache only counts as a miss.
     */
    private static final void updateTestUi(PerformanceSummary cachedSummary, InsightsFragment fragment, Context context) {
        if (cachedSummary != null) {
            String testLabel = context.getResources().getString(R.string.test);
            fragment.binding.testPerformance.performanceItemLabelTv.setText(testLabel);
            fragment.binding.testProgress.progressTopicLabelTv.setText(testLabel);

            int totalAssessments = cachedSummary.getTotalAssessments();
            if (totalAssessments == 0) {
                String singularLabel = context.getResources().getString(R.string.singular_test);

                // With no tests, the progress bar row is hidden, leaving only the empty messages.
                fragment.binding.testProgress.progressContainer.setVisibility(View.GONE);
                fragment.binding.testPerformance.performanceEmptyContainer.setVisibility(View.VISIBLE);

                String msgFormat = context.getResources().getString(R.string.insights_topic_empty_msg1);
                String formattedMsg = String.format(msgFormat, Arrays.copyOf(new Object[]{singularLabel}, 1));
                // Highlights the last occurrence of the singular label in the formatted message,
                // in regular type and suvaGray.
                SpannableString styledMsg = TextStyler.highlightLastMatch(
                        formattedMsg,
                        singularLabel,
                        FontManager.companion.getTypeface("worksansRegular"),
                        context.getResources().getColor(R.color.suvaGray, null)
                );
                fragment.showTestPerformanceEmpty(styledMsg);

                String msgFormat2 = context.getResources().getString(R.string.insights_topic_empty_msg1);
                String formattedMsg2 = String.format(msgFormat2, Arrays.copyOf(new Object[]{singularLabel}, 1));
                SpannableString styledMsg2 = TextStyler.highlightLastMatch(
                        formattedMsg2,
                        singularLabel,
                        FontManager.companion.getTypeface("worksansRegular"),
                        context.getResources().getColor(R.color.suvaGray, null)
                );
                fragment.showTestProgressEmpty(styledMsg2);
            } else if (totalAssessments > 0 && cachedSummary.getAttemptedAssessments() == 0) {
                String pluralMsg = context.getResources().getQuantityString(
                        R.plurals.insights_test_empty_msg2,
                        cachedSummary.getTotalAssessments(),
                        cachedSummary.getTotalAssessments()
                );
                int blackColor = fragment.mContext.getResources().getColor(R.color.raplBlack, null);
                SpannableString highlightedMsg = fragment.highlightFirstNumber(pluralMsg, blackColor);
                fragment.binding.testPerformance.performanceEmptyContainer.setVisibility(View.VISIBLE);

                String startNowLabel = context.getResources().getString(R.string.start_now);
                // Joining with + keeps only the characters of highlightedMsg, so the final styling
                // comes entirely from highlightKeywordAndCount on the joined text.
                String complete = highlightedMsg + " " + startNowLabel;
                TextStyler styler = TextStyler.instance;
                String countStr = String.valueOf(cachedSummary.getTotalAssessments());
                Typeface boldFont = FontManager.companion.getTypeface("worksansSemiBold");
                int navyColor = ContextCompat.getColor(context, R.color.navyBlue);
                int grayColor = ContextCompat.getColor(context, R.color.suvaGray);
                SpannableString styledStartMsg = styler.highlightKeywordAndCount(complete, countStr, boldFont, navyColor, startNowLabel, grayColor);
                // Set before showTestPerformanceEmpty so the empty messages become tappable.
                // retryEnabled is shared with the topic renders, so whichever render runs last
                // decides.
                fragment.retryEnabled = true;
                fragment.showTestPerformanceEmpty(styledStartMsg);

                fragment.binding.testProgress.progressContainer.setVisibility(View.VISIBLE);

                String progressFormatStr = context.getString(R.string.insight_completed);
                String progressStr = String.format(
                        progressFormatStr,
                        Arrays.copyOf(new Object[]{
                                cachedSummary.getCompletedAssessments(),
                                cachedSummary.getTotalAssessments()
                        }, 2)
                );
                SpannableString highlightedProgress = TextStyler.highlightLastMatch(
                        progressStr,
                        String.valueOf(cachedSummary.getCompletedAssessments()),
                        FontManager.companion.getTypeface("worksansSemiBold"),
                        ContextCompat.getColor(context, R.color.blueWhale)
                );

                fragment.binding.testProgress.progressTopicCompletedTv.setText(highlightedProgress);

                // Completed as a share of the total, truncated. For example, 3 of 8 gives 0.375 ×
                // 100 = 37.5, which becomes 37. The total is above zero in this branch, so there
                // is no division by zero.
                int progressPercent = (int) ((double) cachedSummary.getCompletedAssessments() / cachedSummary.getTotalAssessments() * 100);
                ConstraintLayout progressContainer = fragment.binding.testProgress.progressCompletedProgressbar;
                int progressBarId = fragment.binding.testProgress.percentageBgOne.getId();
                fragment.setProgressPercent(progressContainer, progressBarId, progressPercent);

                // The progress card shows the same "start now" text as the performance card, under
                // the completed bar set just above.
                fragment.showTestProgressEmpty(styledStartMsg);
            } else if (totalAssessments > 0 && cachedSummary.getCompletedAssessments() == 0) {
                String completedTestsPlural = context.getResources().getQuantityString(
                        R.plurals.tests,
                        cachedSummary.getTotalAssessments(),
                        cachedSummary.getTotalAssessments()
                );

                String emptyMsgPlural = context.getResources().getQuantityString(
                        R.plurals.insights_test_empty_msg3,
                        cachedSummary.getTotalAssessments(),
                        cachedSummary.getTotalAssessments()
                );

                SpannableString spannableText = TextStyler.highlightLastMatch(
                        emptyMsgPlural,
                        completedTestsPlural,
                        FontManager.companion.getTypeface("worksansSemiBold"),
                        context.getResources().getColor(R.color.suvaGray, null)
                );
                fragment.showTestPerformanceEmpty(spannableText);

                String emptyMsgPlural2 = context.getResources().getQuantityString(
                        R.plurals.insights_test_empty_msg3,
                        cachedSummary.getTotalAssessments(),
                        cachedSummary.getTotalAssessments()
                );

                SpannableString spannableText2 = TextStyler.highlightLastMatch(
                        emptyMsgPlural2,
                        completedTestsPlural,
                        FontManager.companion.getTypeface("worksansSemiBold"),
                        context.getResources().getColor(R.color.suvaGray, null)
                );
                fragment.showTestProgressEmpty(spannableText2);
            } else {
                // Full state: at least one test attempted and at least one completed. The detail
                // views are shown and the empty text is hidden, in case an earlier render showed
                // it.
                fragment.binding.testPerformance.performanceItemDetailContainer.setVisibility(View.VISIBLE);
                fragment.binding.testPerformance.performanceEmptyTv.setVisibility(View.GONE);
                TextView attemptedQuestionsTv = fragment.binding.testPerformance.performanceQuestionAttemptedTv;
                String attemptedQuestionsStr = String.valueOf(cachedSummary.getAttemptedQuestions());
                String questionPluralLabel = context.getResources().getQuantityString(
                        R.plurals.question_completed,
                        cachedSummary.getAttemptedQuestions()
                );
                CharSequence spannedQuestionLabel = fragment.buildSpannedLabel(attemptedQuestionsStr, questionPluralLabel);
                attemptedQuestionsTv.setText(spannedQuestionLabel);

                fragment.binding.testPerformance.performanceAttemptedItemTv.setText(
                        context.getResources().getQuantityString(
                                R.plurals.insights_attempted_tests,
                                cachedSummary.getAttemptedAssessments(),
                                cachedSummary.getAttemptedAssessments()
                        )
                );

                // Math.round gives a long, which the cast narrows. For example, 33.5 becomes 34.
                // Three rounded shares can add to 99 or 101. For example, 33.3 three times gives
                // 33 each, a total of 99.
                int correctPercent = (int) Math.round(cachedSummary.getCorrectPercentage());

                int correctBarColor = context.getResources().getColor(R.color.pastelGreen, null);

                TextView correctLabelTv = fragment.binding.testPerformance.responsePercentageTvOne;
                ConstraintLayout correctBarView = fragment.binding.testPerformance.redPercentageBgOne;
                // All three bars share one container, so each setPercentage call clones and
                // reapplies that container's constraints in turn.
                ConstraintLayout correctContainer = fragment.binding.testPerformance.percentageViewsContainer;

                fragment.setPercentage(correctPercent, correctBarColor, correctLabelTv, correctBarView, correctContainer);

                int unansweredPercent = (int) Math.round(cachedSummary.getUnansweredPercentage());

                int unansweredBarColor = context.getResources().getColor(R.color.separationLine, null);

                TextView unansweredLabelTv = fragment.binding.testPerformance.responsePercentageTvTwo;
                ConstraintLayout unansweredBarView = fragment.binding.testPerformance.percentageBgTwo;
                ConstraintLayout unansweredContainer = fragment.binding.testPerformance.percentageViewsContainer;

                fragment.setPercentage(unansweredPercent, unansweredBarColor, unansweredLabelTv, unansweredBarView, unansweredContainer);

                int wrongPercent = (int) Math.round(cachedSummary.getWrongPercentage());

                int wrongBarColor = context.getResources().getColor(R.color.insight_misinformed_bg, null);

                TextView wrongLabelTv = fragment.binding.testPerformance.responsePercentageTvsThree;
                ConstraintLayout wrongBarView = fragment.binding.testPerformance.percentageBgThree;
                ConstraintLayout wrongContainer = fragment.binding.testPerformance.percentageViewsContainer;

                fragment.setPercentage(wrongPercent, wrongBarColor, wrongLabelTv, wrongBarView, wrongContainer);

                fragment.binding.testProgress.insightProgressItemsContainer.setVisibility(View.VISIBLE);
                fragment.binding.testProgress.progressContainer.setVisibility(View.VISIBLE);
                fragment.binding.testProgress.progressEmptyTv.setVisibility(View.GONE);

                String completedFormatStr = context.getString(R.string.insight_completed);
                Object[] formatArgs = new Object[]{
                        cachedSummary.getCompletedAssessments(),
                        cachedSummary.getTotalAssessments()
                };
                String completedStr = String.format(completedFormatStr, Arrays.copyOf(formatArgs, 2));

                SpannableString styledCompletedText = TextStyler.highlightLastMatch(
                        completedStr,
                        String.valueOf(cachedSummary.getCompletedAssessments()),
                        FontManager.companion.getTypeface("worksansSemiBold"),
                        ContextCompat.getColor(context, R.color.blueWhale)
                );

                fragment.binding.testProgress.progressTopicCompletedTv.setText(styledCompletedText);

                // Same truncated share as the start-now branch. For example, 5 of 6 gives 83.
                int completedPercent = (int) ((double) cachedSummary.getCompletedAssessments() / cachedSummary.getTotalAssessments() * 100);
                ConstraintLayout completedContainer = fragment.binding.testProgress.progressCompletedProgressbar;
                int progressBarId = fragment.binding.testProgress.percentageBgOne.getId();
                fragment.setProgressPercent(completedContainer, progressBarId, completedPercent);

                List progressList = cachedSummary.getAssessments();
                // Shows the first one or two assessments, each with the title of its first
                // translation and a relative time built from its completion date. One assessment
                // hides the second row. A null or empty list falls back to the third empty message
                // on the progress card.
                if (progressList != null && !((Collection) progressList).isEmpty()) {
                    TextView firstTestTitle = fragment.binding.testProgress.labelForProgressItemOne;
                    AssessmentTranslation title0 = (AssessmentTranslation) ((AssessmentProgress) cachedSummary.getAssessments().get(0)).getTranslations().get(0);
                    firstTestTitle.setText(title0.getTitle());

                    TextView firstTestTime = fragment.binding.testProgress.progressItemCompletedDateTvOne;
                    DateHelpersKt.DateFormatter dateFormatter = DateHelpersKt.instance;
                    Date completedAt = ((AssessmentProgress) cachedSummary.getAssessments().get(0)).getCompletedAt();
                    long completedAtMillis = dateFormatter.toLocalMillis(completedAt);
                    firstTestTime.setText(dateFormatter.formatRelativeDate(completedAtMillis, fragment.mContext));

                    // The second row is filled whenever the list has more than one item, and
                    // hidden only when it has exactly one.
                    if (cachedSummary.getAssessments().size() != 1) {
                        TextView secondTestTitle = fragment.binding.testProgress.labelForProgressItemTwo;
                        AssessmentTranslation title1 = (AssessmentTranslation) ((AssessmentProgress) cachedSummary.getAssessments().get(1)).getTranslations().get(0);
                        secondTestTitle.setText(title1.getTitle());

                        TextView secondTestTime = fragment.binding.testProgress.progressItemCompletedDateTvTwo;
                        Date completedAt1 = ((AssessmentProgress) cachedSummary.getAssessments().get(1)).getCompletedAt();
                        long completedAtMillis1 = dateFormatter.toLocalMillis(completedAt1);
                        secondTestTime.setText(dateFormatter.formatRelativeDate(completedAtMillis1, fragment.mContext));
                    } else {
                        fragment.binding.testProgress.insightProgressItemInnerContainerTwo.setVisibility(View.GONE);
                    }

                    // "View more" appears only when more than two tests are completed, that is,
                    // more than the two rows can show. Its pill background is painted each time it
                    // appears.
                    if (cachedSummary.getCompletedAssessments() > 2) {
                        fragment.binding.testProgress.progressViewMoreViewsContainer.setVisibility(View.VISIBLE);

                        AppHelper.Utils helper = AppHelper.helper;
                        ConstraintLayout viewMoreContainer = fragment.binding.testProgress.progressViewMoreViewsContainer;
                        int viewMoreBgColor = context.getResources().getColor(R.color.insight_items_bg, null);
                        helper.setRoundedBackground(viewMoreContainer, viewMoreBgColor, 100.0f);
                    } else {
                        fragment.binding.testProgress.progressViewMoreViewsContainer.setVisibility(View.GONE);
                    }
                } else {
                    String testPluralLabel = context.getResources().getQuantityString(
                            R.plurals.tests,
                            cachedSummary.getTotalAssessments(),
                            cachedSummary.getTotalAssessments()
                    );

                    String emptyMsgPlural = context.getResources().getQuantityString(
                            R.plurals.insights_test_empty_msg3,
                            cachedSummary.getTotalAssessments(),
                            cachedSummary.getTotalAssessments()
                    );

                    SpannableString styledEmptyText = TextStyler.highlightLastMatch(
                            emptyMsgPlural,
                            testPluralLabel,
                            FontManager.companion.getTypeface("worksansSemiBold"),
                            context.getResources().getColor(R.color.suvaGray, null)
                    );
                    fragment.showTestProgressEmpty(styledEmptyText);
                }
            }
        } else {
            fragment.pendingCallbacks += 1;
        }
    }

    /**
     * Replaces the test performance details with a centred message. When retryEnabled is true,
     * tapping the message closes the panel. The listener is set only in that case.
     */
    private final void showTestPerformanceEmpty(SpannableString message) {
        binding.testPerformance.performanceItemDetailContainer.setVisibility(View.GONE);

        binding.testPerformance.performanceEmptyTv.setVisibility(View.VISIBLE);

        binding.testPerformance.performanceEmptyTv.setText(message);

        binding.testPerformance.performanceEmptyTv.setGravity(Gravity.CENTER);

        if (retryEnabled) {
            TextView viewToClick = binding.testPerformance.performanceEmptyTv;
            viewToClick.setOnClickListener(v -> {
                closeLandPanel();
            });
        }
    }

    /**
     * Hides the progress rows and the "view more" row before showing the message, so no leftover
     * items show beside it.
     */
    private final void showTestProgressEmpty(SpannableString message) {
        binding.testProgress.insightProgressItemsContainer.setVisibility(View.GONE);

        binding.testProgress.progressViewMoreViewsContainer.setVisibility(View.GONE);

        binding.testProgress.progressEmptyTv.setVisibility(View.VISIBLE);

        binding.testProgress.progressEmptyTv.setText(message);

        if (retryEnabled) {
            TextView target = binding.testProgress.progressEmptyTv;

            View.OnClickListener listener = v -> {
                closeLandPanel();
            };

            target.setOnClickListener(listener);
        }
    }

    /**
     * Same as the test version, except a tap also clears retryEnabled before closing the panel.
     */
    private final void showTopicPerformanceEmpty(SpannableString message) {
        binding.topicPerformance.performanceItemDetailContainer.setVisibility(View.GONE);

        binding.topicPerformance.performanceEmptyTv.setVisibility(View.VISIBLE);

        binding.topicPerformance.performanceEmptyTv.setText(message);

        binding.topicPerformance.performanceEmptyTv.setGravity(Gravity.CENTER);

        if (retryEnabled) {
            TextView targetView = binding.topicPerformance.performanceEmptyTv;

            View.OnClickListener listener = v -> {
                retryEnabled = false;
                closeLandPanel();
            };

            targetView.setOnClickListener(listener);
        }
    }

    /**
     * Topic copy of showTestProgressEmpty. The tap only closes the panel.
     */
    private final void showTopicProgressEmpty(SpannableString message) {
        binding.topicProgress.insightProgressItemsContainer.setVisibility(View.GONE);

        binding.topicProgress.progressViewMoreViewsContainer.setVisibility(View.GONE);

        binding.topicProgress.progressEmptyTv.setVisibility(View.VISIBLE);

        binding.topicProgress.progressEmptyTv.setText(message);

        if (retryEnabled) {
            TextView targetView = binding.topicProgress.progressEmptyTv;

            View.OnClickListener listener = v -> {
                closeLandPanel();
            };

            targetView.setOnClickListener(listener);
        }
    }

    /**
     * Draws the topic cards in one of three states. With no topics, both cards show the first
     * empty message. With topics but none attempted, a tappable "start now" prompt appears. With
     * topics attempted, the full bars appear and the progress card depends on the mastered count.
     * A missing cache only counts as a miss, and a negative total matches no branch and leaves the
     * views as they were.
     */
    private static final void updateTopicUi(PeriodInsight cachedInsight, InsightsFragment fragment, Context context) {
        if (cachedInsight != null) {
            int totalTopics = cachedInsight.getTotalTopics();
            if (totalTopics == 0) {
                String singularLabel = context.getResources().getString(R.string.singular_topic);

                fragment.binding.topicProgress.progressContainer.setVisibility(View.GONE);

                fragment.binding.topicPerformance.performanceEmptyContainer.setVisibility(View.VISIBLE);

                String msg = context.getResources().getString(R.string.insights_topic_empty_msg1);
                String msgString = String.format(msg, Arrays.copyOf(new Object[]{singularLabel}, 1));

                SpannableString spannableMsg = TextStyler.highlightLastMatch(
                        msgString,
                        singularLabel,
                        FontManager.companion.getTypeface("worksansRegular"),
                        context.getResources().getColor(R.color.suvaGray, null)
                );

                fragment.showTopicPerformanceEmpty(spannableMsg);

                String msg2 = context.getResources().getString(R.string.insights_topic_empty_msg1);
                String msgString2 = String.format(msg2, Arrays.copyOf(new Object[]{singularLabel}, 1));

                SpannableString spannableMsg2 = TextStyler.highlightLastMatch(
                        msgString2,
                        singularLabel,
                        FontManager.companion.getTypeface("worksansRegular"),
                        context.getResources().getColor(R.color.suvaGray, null)
                );

                fragment.showTopicProgressEmpty(spannableMsg2);

            } else if (totalTopics > 0 && cachedInsight.getAttemptedTopics() == 0) {
                String msg = context.getResources().getQuantityString(
                        R.plurals.insights_topic_empty_msg2,
                        cachedInsight.getTotalTopics(),
                        cachedInsight.getTotalTopics()
                );

                // Set before either empty view is filled, so both "start now" messages become
                // tappable.
                fragment.retryEnabled = true;

                fragment.binding.topicPerformance.performanceEmptyContainer.setVisibility(View.VISIBLE);

                String startNow = context.getResources().getString(R.string.start_now);

                String combinedMsg = msg + " " + startNow;

                TextStyler styler = TextStyler.instance;
                String totalStr = String.valueOf(cachedInsight.getTotalTopics());
                Typeface semiBold = FontManager.companion.getTypeface("worksansSemiBold");
                int navyColor = ContextCompat.getColor(context, R.color.navyBlue);
                int grayColor = ContextCompat.getColor(context, R.color.suvaGray);

                SpannableString styledMsg = styler.highlightKeywordAndCount(
                        combinedMsg,
                        totalStr,
                        semiBold,
                        navyColor,
                        startNow,
                        grayColor
                );

                fragment.showTopicPerformanceEmpty(styledMsg);

                String progressFormat = context.getString(R.string.insight_completed);

                String progressLabel = String.format(
                        progressFormat,
                        Arrays.copyOf(new Object[]{
                                cachedInsight.getMasteredTopics(),
                                cachedInsight.getTotalTopics()
                        }, 2)
                );

                SpannableString spannableProgress = TextStyler.highlightLastMatch(
                        progressLabel,
                        String.valueOf(cachedInsight.getMasteredTopics()),
                        FontManager.companion.getTypeface("worksansSemiBold"),
                        ContextCompat.getColor(context, R.color.blueWhale)
                );

                fragment.binding.topicProgress.progressContainer.setVisibility(View.VISIBLE);

                fragment.binding.topicProgress.progressTopicCompletedTv.setText(spannableProgress);

                // Mastered as a truncated share of the total. For example, 2 of 7 gives 28.57,
                // which becomes 28. The total is above zero here.
                int progressPercent = (int) ((double) cachedInsight.getMasteredTopics() / cachedInsight.getTotalTopics() * 100);
                ConstraintLayout progressContainer = fragment.binding.topicProgress.progressCompletedProgressbar;
                int progressBarId = fragment.binding.topicProgress.percentageBgOne.getId();
                fragment.setProgressPercent(progressContainer, progressBarId, progressPercent);

                fragment.showTopicProgressEmpty(styledMsg);

            } else if (totalTopics > 0 && cachedInsight.getAttemptedTopics() > 0) {
                fragment.binding.topicPerformance.performanceItemDetailContainer.setVisibility(View.VISIBLE);
                fragment.binding.topicPerformance.performanceEmptyTv.setVisibility(View.GONE);
                TextView attemptedTv = fragment.binding.topicPerformance.performanceQuestionAttemptedTv;
                String attemptedVal = String.valueOf(cachedInsight.getAttemptedQuestions());
                String questionPluralLabel = context.getResources().getQuantityString(
                        R.plurals.question_completed,
                        cachedInsight.getAttemptedQuestions()
                );

                CharSequence spannedQuestionLabel = fragment.buildSpannedLabel(attemptedVal, questionPluralLabel);
                attemptedTv.setText(spannedQuestionLabel);

                fragment.binding.topicPerformance.performanceAttemptedItemTv.setText(
                        context.getResources().getQuantityString(
                                R.plurals.insights_attempted_topics,
                                cachedInsight.getAttemptedTopics(),
                                cachedInsight.getAttemptedTopics()
                        )
                );

                // Same rounding as the test card. For example, 66.6 becomes 67.
                int certainPercent = (int) Math.round(cachedInsight.getCertainPercentage());

                int certainBarColor = context.getResources().getColor(R.color.pastelGreen, null);

                TextView certainLabelTv = fragment.binding.topicPerformance.responsePercentageTvOne;
                ConstraintLayout certainBarView = fragment.binding.topicPerformance.redPercentageBgOne;
                ConstraintLayout certainContainer = fragment.binding.topicPerformance.percentageViewsContainer;

                fragment.setPercentage(certainPercent, certainBarColor, certainLabelTv, certainBarView, certainContainer);

                int doubtfulPercent = (int) Math.round(cachedInsight.getDoubtfulPercentage());

                int doubtfulBarColor = context.getResources().getColor(R.color.insight_doubtful_bg, null);

                TextView doubtfulLabelTv = fragment.binding.topicPerformance.responsePercentageTvTwo;
                ConstraintLayout doubtfulBarView = fragment.binding.topicPerformance.percentageBgTwo;
                ConstraintLayout doubtfulContainer = fragment.binding.topicPerformance.percentageViewsContainer;

                fragment.setPercentage(doubtfulPercent, doubtfulBarColor, doubtfulLabelTv, doubtfulBarView, doubtfulContainer);

                int misinformedPercent = (int) Math.round(cachedInsight.getMisinformedPercentage());

                int misinformedBarColor = context.getResources().getColor(R.color.insight_misinformed_bg, null);
                TextView misinformedLabelTv = fragment.binding.topicPerformance.responsePercentageTvsThree;
                ConstraintLayout misinformedBarView = fragment.binding.topicPerformance.percentageBgThree;
                ConstraintLayout misinformedContainer = fragment.binding.topicPerformance.percentageViewsContainer;

                fragment.setPercentage(misinformedPercent, misinformedBarColor, misinformedLabelTv, misinformedBarView, misinformedContainer);

                int masteredTopics = cachedInsight.getMasteredTopics();
                // Nothing mastered yet: the progress card shows the third empty message, with the
                // bar row kept visible at 0%. For example, 0 of 5 gives a 0 share.
                if (masteredTopics == 0) {
                    String topicsPlural = context.getResources().getQuantityString(
                            R.plurals.small_case_topics,
                            cachedInsight.getTotalTopics(),
                            cachedInsight.getTotalTopics()
                    );

                    // Cleared before showTopicProgressEmpty, so this empty message is not tappable
                    // even if an earlier render enabled taps.
                    fragment.retryEnabled = false;

                    String msgEmptyTopics = context.getResources().getQuantityString(
                            R.plurals.insights_topic_empty_msg3,
                            cachedInsight.getTotalTopics(),
                            cachedInsight.getTotalTopics()
                    );

                    SpannableString styledEmptyTopics = TextStyler.highlightLastMatch(
                            msgEmptyTopics,
                            topicsPlural,
                            FontManager.companion.getTypeface("worksansSemiBold"),
                            context.getResources().getColor(R.color.suvaGray, null)
                    );

                    fragment.showTopicProgressEmpty(styledEmptyTopics);

                    fragment.binding.topicProgress.progressContainer.setVisibility(View.VISIBLE);

                    String progressFormat = context.getString(R.string.insight_completed);

                    String progressLabel = String.format(
                            progressFormat,
                            Arrays.copyOf(new Object[]{
                                    cachedInsight.getMasteredTopics(),
                                    cachedInsight.getTotalTopics()
                            }, 2)
                    );

                    SpannableString styledProgressText = TextStyler.highlightLastMatch(
                            progressLabel,
                            String.valueOf(cachedInsight.getMasteredTopics()),
                            FontManager.companion.getTypeface("worksansSemiBold"),
                            ContextCompat.getColor(context, R.color.blueWhale)
                    );

                    fragment.binding.topicProgress.progressTopicCompletedTv.setText(styledProgressText);

                    int progressPercent = (int) ((double) cachedInsight.getMasteredTopics() / cachedInsight.getTotalTopics() * 100);

                    ConstraintLayout progressContainer = fragment.binding.topicProgress.progressCompletedProgressbar;
                    int progressBarId = fragment.binding.topicProgress.percentageBgOne.getId();

                    fragment.setProgressPercent(progressContainer, progressBarId, progressPercent);

                } else {
                    // Topics mastered: the empty text is hidden and the list and bar are shown,
                    // before the list is checked.
                    fragment.binding.topicProgress.progressEmptyTv.setVisibility(View.GONE);

                    fragment.binding.topicProgress.insightProgressItemsContainer.setVisibility(View.VISIBLE);

                    fragment.binding.topicProgress.progressContainer.setVisibility(View.VISIBLE);

                    List progressList = cachedInsight.getTopics();

                    // Shows the first one or two mastered topics, each with the title of its first
                    // translation and a relative time built from its mastered date. A null or
                    // empty list hides the bar row and shows the third empty message instead.
                    if (progressList != null && !((Collection) progressList).isEmpty()) {
                        String progressFormat2 = context.getString(R.string.insight_completed);

                        String progressLabel2 = String.format(
                                progressFormat2,
                                Arrays.copyOf(new Object[]{
                                        cachedInsight.getMasteredTopics(),
                                        cachedInsight.getTotalTopics()
                                }, 2)
                        );

                        SpannableString spanned = TextStyler.highlightLastMatch(
                                progressLabel2,
                                String.valueOf(cachedInsight.getMasteredTopics()),
                                FontManager.companion.getTypeface("worksansSemiBold"),
                                ContextCompat.getColor(context, R.color.blueWhale)
                        );

                        fragment.binding.topicProgress.progressTopicCompletedTv.setText(spanned);

                        int progressPercent = (int) ((double) cachedInsight.getMasteredTopics() / cachedInsight.getTotalTopics() * 100);

                        ConstraintLayout progressContainer = fragment.binding.topicProgress.progressCompletedProgressbar;
                        int progressBarId = fragment.binding.topicProgress.percentageBgOne.getId();

                        fragment.setProgressPercent(progressContainer, progressBarId, progressPercent);

                        TextView firstTopicTitle = fragment.binding.topicProgress.labelForProgressItemOne;
                        Translation title0 = (Translation) ((TopicProgress) cachedInsight.getTopics().get(0)).getTranslations().get(0);
                        firstTopicTitle.setText(title0.getTitle());

                        TextView firstTopicDate = fragment.binding.topicProgress.progressItemCompletedDateTvOne;
                        DateHelpersKt.DateFormatter dateFormatter = DateHelpersKt.instance;
                        Date masteredAt = ((TopicProgress) cachedInsight.getTopics().get(0)).getMasteredAt();
                        long masteredAtMillis = dateFormatter.toLocalMillis(masteredAt);

                        firstTopicDate.setText(dateFormatter.formatRelativeDate(masteredAtMillis, fragment.mContext));

                        if (cachedInsight.getTopics().size() != 1) {
                            TextView secondTopicTitle = fragment.binding.topicProgress.labelForProgressItemTwo;
                            Translation title1 = (Translation) ((TopicProgress) cachedInsight.getTopics().get(1)).getTranslations().get(0);
                            secondTopicTitle.setText(title1.getTitle());

                            TextView secondTopicDate = fragment.binding.topicProgress.progressItemCompletedDateTvTwo;
                            Date masteredAt1 = ((TopicProgress) cachedInsight.getTopics().get(1)).getMasteredAt();
                            long masteredAtMillis1 = dateFormatter.toLocalMillis(masteredAt1);

                            secondTopicDate.setText(dateFormatter.formatRelativeDate(masteredAtMillis1, fragment.mContext));
                        } else {
                            fragment.binding.topicProgress.insightProgressItemInnerContainerTwo.setVisibility(View.GONE);
                        }

                        // "View more" appears only when more than two topics are mastered, beyond
                        // the two rows shown.
                        if (cachedInsight.getMasteredTopics() > 2) {
                            fragment.binding.topicProgress.progressViewMoreViewsContainer.setVisibility(View.VISIBLE);

                            AppHelper.Utils helper = AppHelper.helper;
                            ConstraintLayout viewMoreCheck = fragment.binding.topicProgress.progressViewMoreViewsContainer;

                            int viewMoreBg = context.getResources().getColor(R.color.insight_items_bg, null);
                            helper.setRoundedBackground(viewMoreCheck, viewMoreBg, 100.0f);
                        } else {
                            fragment.binding.topicProgress.progressViewMoreViewsContainer.setVisibility(View.GONE);
                        }
                    } else {
                        String topicsPlural2 = context.getResources().getQuantityString(
                                R.plurals.small_case_topics,
                                cachedInsight.getTotalTopics(),
                                cachedInsight.getTotalTopics()
                        );

                        fragment.binding.topicProgress.progressContainer.setVisibility(View.GONE);

                        String msgEmptyTopics = context.getResources().getQuantityString(
                                R.plurals.insights_topic_empty_msg3,
                                cachedInsight.getTotalTopics(),
                                cachedInsight.getTotalTopics()
                        );

                        SpannableString styledEmptyTopics = TextStyler.highlightLastMatch(
                                msgEmptyTopics,
                                topicsPlural2,
                                FontManager.companion.getTypeface("worksansSemiBold"),
                                context.getResources().getColor(R.color.suvaGray, null)
                        );

                        fragment.showTopicProgressEmpty(styledEmptyTopics);
                    }
                }
            }
        } else {
            fragment.pendingCallbacks += 1;
        }
    }

    /**
     * Lets callbacks reach the host activity for runOnUiThread and for building ToastEvents.
     */
    public static final Activity getHostActivity(InsightsFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Lets callbacks save fresh data into the same repository the renders read from.
     */
    public static final InsightsRepository getInsightsRepository(InsightsFragment fragment) {
        return fragment.insightsRepository;
    }

    /**
     * Styles the first run of digits in semi-bold, in the given colour and at 20dip (the true flag
     * means dip). For example, in a message containing "5 tests" only "5" is styled. Text without
     * digits comes back unstyled.
     */
    public final SpannableString highlightFirstNumber(String message, int color) {
        SpannableString spannable = new SpannableString(message);

        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(spannable);

        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            Typeface semiBold = FontManager.companion.getTypeface("worksansSemiBold");
            spannable.setSpan(new TypefaceSpan(semiBold), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(20, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Setters and getters for the loading flags and credit keys, so the anonymous callbacks can
     * reach them.
     */
    public static final void setBadgesLoading(InsightsFragment fragment, boolean value) {
        fragment.badgesLoading = value;
    }

    public static final void setPointsLoading(InsightsFragment fragment, boolean value) {
        fragment.pointsLoading = value;
    }

    public static final void setBadgesPeriod(InsightsFragment fragment, String value) {
        fragment.badgesPeriod = value;
    }

    public static final void setBadgesInterval(InsightsFragment fragment, String value) {
        fragment.badgesInterval = value;
    }

    public static final void setPointsPeriod(InsightsFragment fragment, String value) {
        fragment.pointsPeriod = value;
    }

    public static final void setPointsInterval(InsightsFragment fragment, String value) {
        fragment.pointsInterval = value;
    }

    public static final String getBadgesPeriod(InsightsFragment fragment) {
        return fragment.badgesPeriod;
    }

    public static final String getBadgesInterval(InsightsFragment fragment) {
        return fragment.badgesInterval;
    }

    public static final String getPointsPeriod(InsightsFragment fragment) {
        return fragment.pointsPeriod;
    }

    public static final String getPointsInterval(InsightsFragment fragment) {
        return fragment.pointsInterval;
    }

    public static final void setTopicsLoading(InsightsFragment fragment, boolean value) {
        fragment.topicsLoading = value;
    }

    /**
     * Saturation 0 removes all colour from the icon. A new filter is built on each call.
     */
    private final ColorFilter grayscaleFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);

        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * mContext stays as it was if the context is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mContext = (Activity) context;
        }

    }

    /**
     * Arguments are read only when the fragment was given a bundle, as the factory always does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            argument1 = args.getString("param1");
            argument2 = args.getString("param2");
        }

    }

    /**
     * The binding is inflated without attaching to the container, because the fragment manager
     * adds the returned root view itself. The styling and loading in setupData need the binding,
     * so they run after inflation and before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInsightBinding.inflate(inflater, container, false);

        setupTypefaces();
        setupData();

        ConstraintLayout rootView = binding.getRoot();

        return rootView;
    }

    /**
     * The private constructor leaves the static factory field as the only instance. newInstance
     * puts both parameters into a new Bundle and sets it as the fragment's arguments.
     */
    public static final class Factory {
        private Factory() {
        }

        public final InsightsFragment newInstance(final String param1, final String param2) {
            InsightsFragment fragment = new InsightsFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
