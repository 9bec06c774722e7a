/*
 * Shows the instruction screen for one assessment, read from the local repository by the id passed
 * in the intent, and fills title, pass criteria, points, attempts, deadline, time limit and a live
 * countdown from that record. The action button either registers an attempt with the server and
 * then opens the question screen, or hands off to AssessmentResultUtils.animateAndNavigate. Server
 * callbacks use runOnUiThread before touching views, and all of them share the assessment,
 * attemptQuestions, perPage and countDownTimer fields. EventBus is registered in onStart and
 * unregistered in onDestroy. Its subscribers and the dialog-listener callbacks reload or refresh
 * the record, submit it, or open past answers, and each of these ends by rebinding the views or
 * launching another screen.
 */
package in.galrelix.rapl.activities.assessment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.activity.OnBackPressedCallback;
import app.api.AssessmentApi;
import base.BaseActivity;
import app.callback.ApiResultCallback;
import app.binding.AssessmentInstructionBinding;
import app.binding.BackArrowBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.UserLandTabSelectedEvent;
import app.ids.AssessmentExitEvent;
import app.ids.IdBox;
import app.ids.IdHolder;
import listeners.AssessmentSubmitListener;
import listeners.DialogDismissListener;
import app.model2.Assessment;
import app.model2.QuestionProgress;
import network.ApiResponse;
import app.assessment.AssessmentRepository;
import app.util3.AppUtils;
import app.util3.AssessmentResultUtils;
import app.util3.CustomTypefaceSpan;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for result dialogs through AssessmentSubmitListener and
 * DialogDismissListener, so those dialogs call back into submit, review, retry and exit handling
 * here.
 */
public class AssessmentInstructionActivity extends BaseActivity implements AssessmentSubmitListener, DialogDismissListener {

    /**
     * Holds the running countdown so it can be cancelled before a new one starts or when the test
     * is opened. It is null whenever no timer is active.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in readIntentExtras and replaced in onAssessmentUpdated. Most methods dereference it
     * without a check, so they depend on checkPrerequisites stopping before setupViews when it is
     * null.
     */
    private Assessment assessment;
    /**
     * Filled by applyAssessmentDetails and keyed by question position. It is sent to the question
     * screen as "attempt_questions".
     */
    private SparseArray attemptQuestions;
    /**
     * Page size sent to the question screen. It is taken from the response's "per_page" field, or
     * 15.0 when that field is absent.
     */
    private double perPage;
    /**
     * Read from the "is_path" extra, default false. When true, the back callback finishes at once
     * instead of asking for confirmation.
     */
    private Boolean isPath2=false;
    private final AssessmentRepository repository = new AssessmentRepository();
    private OnBackPressedCallback backCallback;
    private AssessmentInstructionBinding binding;

    /**
     * Assigned once in bindViews from the generated binding. Several field names differ from their
     * layout ids (for example validityView holds instructionOne and resultView holds
     * testDescriptionTitleTv), so check bindViews before editing a field.
     */
    TextView titleView;
    TextView descriptionView;
    TextView passCriteriaView;
    TextView validityView;
    TextView correctAnswersView;
    TextView wrongAnswersView;
    TextView unansweredView;
    TextView completedView;
    Button actionButton;
    TextView deadlineView;
    ConstraintLayout deadlineContainer;
    ProgressBar progressBar;
    ConstraintLayout timerContainer;
    TextView timerView;
    ConstraintLayout backButton;
    TextView attemptCountView;
    TextView maxAttemptsView;
    TextView benefitsView;
    TextView pointsView;
    TextView bonusPointsView;
    TextView timeLimitView;
    TextView statusView;
    TextView resultView;
    ConstraintLayout benefitsContainer;
    TextView infoView;
    View iconView1;
    View iconView2;
    View iconView3;
    ImageView iconImage1;
    ImageView iconImage2;
    ConstraintLayout timeLimitContainer;
    ImageView toolbarView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before bindViews, and bindViews must run
        // before checkPrerequisites, because setupViews writes to the bound fields.
        binding = AssessmentInstructionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        // If the user is not logged in this calls finish but returns normally, so onCreate still
        // registers the back callback below.
        checkPrerequisites();
        // Enabled from creation and registered with this activity as lifecycle owner, so it
        // handles system back for the activity's whole life.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isPath2) {
                    finish();
                } else {
                    confirmExit();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
    /**
     * Cancels and forgets the current timer. With no timer running it does nothing, so repeated
     * calls are harmless.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onStart. Without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupTimeLimit() {
        // Shown only for a positive limit. Nothing hides the container otherwise, so it keeps
        // whatever visibility the layout gives it.
        if (assessment.getTimeLimit() > 0) {
            String timeLimitText = String.format(getResources().getString(R.string.assessment_time_limit), assessment.getTimeLimit());
            // boldAfterColon makes the text after the first colon semibold, so the number part of
            // the formatted string stands out.
            timeLimitView.setText(boldAfterColon(timeLimitText));
            timeLimitContainer.setVisibility(View.VISIBLE);
        }
    }

    //Show attempts taken
    private void updateAttemptText() {
        // Builds an ordinal from the attempt number: 1 gives "1st", 2 gives "2nd", 3 gives "3rd",
        // and any other value, such as 4 or 0, gets "th".
        int attemptCount = assessment.getIteration();
        String attemptSuffix;
        switch (attemptCount) {
            case 1:
                attemptSuffix = attemptCount + "st";
                break;
            case 2:
                attemptSuffix = attemptCount + "nd";
                break;
            case 3:
                attemptSuffix = attemptCount + "rd";
                break;
            default:
                attemptSuffix = attemptCount + "th";
        }
        String rawText;
        // The longer string, which includes the start date, is used only when both the start time
        // and the valid-until date are set. Otherwise only the ordinal is inserted.
        if (assessment.getStartTime() != null && assessment.getValidUntil() != null) {
            long startMillis = DateHelpersKt.toLocalMillis(assessment.getStartTime());
            // This pattern gives the "day, month dd, hh:mm AM/PM" shape that styleHighlights' date
            // pattern looks for, so the two must change together.
            String dateText = new SimpleDateFormat("EEE, MMM dd, hh:mm aaa", Locale.getDefault())
                    .format(new Date(startMillis));
            rawText = getResources().getString(R.string.attempt_counts1, attemptSuffix,dateText
            );

        } else {
            rawText = getResources().getString(R.string.attempt_counts, attemptSuffix);
        }
        int highlightColor = getResources().getColor(R.color.dark_blue, null);
        // excludeLastTwo is true so that the highlight covers the number and its two-letter suffix
        // (the whole "2nd"). isDate is true so that the start date is bolded too.
        attemptCountView.setText(styleHighlights(rawText, true, true, highlightColor));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 73 matches the one used in startTest. A successful return from the question
        // screen broadcasts an exit event and closes this screen too.
        if (requestCode == 73 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new AssessmentExitEvent());
            finish();
        }
    }

    // Looked up by name in confirmExit()
    public void p2() {
        // Posted sticky so that subscribers that register after this moment still receive the exit
        // event.
        EventBus.getDefault().postSticky(new AssessmentExitEvent());
        finish();
    }

    private void confirmExit() {
        try {
            // The method is found by reflection through getMethod("p2"), so p2 must stay public
            // and keep its name. If it cannot be found, the exception is only logged and no dialog
            // appears.
            DialogHelper.showActionDialog(this, getString(R.string.warning), getString(R.string.assessment_exit_warning), null, null, AssessmentInstructionActivity.class.getMethod("p2"));
        } catch (NoSuchMethodException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, but unregistering happens
        // only in onDestroy. The check prevents a second registration, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // The "is_path" flag defaults to false. getLong returns 0 when "assessment_id" is missing,
        // and the repository is then asked for id 0.
        isPath2 = extras.getBoolean("is_path",false);
        assessment = loadAssessment(extras.getLong("assessment_id"));
        // When no stored record exists, a toast is shown and the activity finishes.
        // checkPrerequisites then sees the null field and skips all view setup.
        if (assessment == null) {
            AppUtils.showLongToast(this, getString(R.string.unexpected_error));
            finish();
        }
    }

    private Assessment loadAssessment(long assessmentId) {
        // Reads the assessment from local storage by id. It is used both at start-up and when an
        // IdHolder event reports that the record changed.
        return repository.getAssessment(assessmentId);
    }

    private void bindViews() {
        BackArrowBinding headerBinding = binding.toolbar;
        titleView = binding.assessmentTitle;
        descriptionView = binding.assessmentDescription;
        passCriteriaView = binding.testPassCriteriaText;
        validityView = binding.instructionOne;
        correctAnswersView = binding.instructionTwo;
        wrongAnswersView = binding.instructionThree;
        unansweredView = binding.instructionFour;
        completedView = binding.goodLuckWishesTv;
        actionButton = binding.btnGotIt;
        deadlineView = binding.testDeadLineText;
        deadlineContainer = binding.testDeadLineContainer;
        progressBar = binding.instructionLoader;
        timerContainer = binding.timerContainer;
        timerView = binding.timer;
        backButton = headerBinding.rootLayout;
        attemptCountView = binding.testAttemptsText;
        maxAttemptsView = binding.testMaxAttemptsText;
        benefitsView = binding.testReceiveAwardsTv;
        pointsView = binding.testAwardPointsPassingText;
        bonusPointsView = binding.testAwardBonusPointsText;
        timeLimitView = binding.testTimeLimitText;
        statusView = binding.testGuideLinesTitleTv;
        resultView = binding.testDescriptionTitleTv;
        benefitsContainer = binding.testAwardPointsContainer;
        infoView = binding.testAwardPointsText;
        iconView1 = binding.awardPointsDot1;
        iconView2 = binding.awardPointsDot2;
        iconView3 = binding.awardPointsDot3;
        iconImage1 = binding.testAwardPointsIcon;
        iconImage2 = binding.testMaxAttemptsIcon;
        timeLimitContainer = binding.testTimeLimitContainer;
        toolbarView = headerBinding.backArrow;
    }

    private void setupViews() {
        // Fonts are applied before bindAssessment so that spans built later sit on top of the base
        // typefaces. bindAssessment fills every field from the current assessment.
        applyTypefaces();
        bindAssessment();
        setupStatusBar();
        ColorStateList toolbarTint = ColorStateList.valueOf(
                getResources().getColor(R.color.test_instruction_toolbar_bg, null)
        );
        toolbarView.setBackgroundTintList(toolbarTint);
        // Routes the toolbar arrow through onBackPressed, so the dispatcher callback decides
        // between finishing directly and showing the exit dialog.
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void setupStatusBar() {
        Window window = getWindow();
        // setStatusBarColor has no effect unless the window draws system bar backgrounds, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.test_instruction_toolbar_bg, null));
    }

    private void applyTypefaces() {
        // Fonts are fetched by key from FontManager, so these keys must match the ones it
        // registers.
        Typeface regular = FontManager.getFont("worksansRegular");
        Typeface semiBold = FontManager.getFont("worksansSemiBold");


        titleView.setTypeface(semiBold);
        descriptionView.setTypeface(regular);
        passCriteriaView.setTypeface(regular);
        validityView.setTypeface(regular);
        correctAnswersView.setTypeface(regular);
        wrongAnswersView.setTypeface(regular);
        unansweredView.setTypeface(regular);
        completedView.setTypeface(semiBold);
        actionButton.setTypeface(semiBold);
        timerView.setTypeface(semiBold);
        statusView.setTypeface(semiBold);
        resultView.setTypeface(semiBold);
        attemptCountView.setTypeface(regular);
        maxAttemptsView.setTypeface(regular);
        benefitsView.setTypeface(regular);
        pointsView.setTypeface(regular);
        deadlineView.setTypeface(regular);
        timeLimitView.setTypeface(regular);
        bonusPointsView.setTypeface(regular);
        infoView.setTypeface(regular);

    }

    /**
     * The full limit is shown first, converted from minutes (for example 30 becomes 1,800,000 ms).
     * startCountdownIfNeeded then replaces it with the remaining time once an attempt has started.
     * A non-positive limit hides the timer.
     */
    private void setupTimer() {
        if (assessment.getTimeLimit() > 0) {
            timerView.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
            long timeLimitMillis = TimeUnit.MINUTES.toMillis(assessment.getTimeLimit());
            timerView.setText(AppUtils.formatDuration(timeLimitMillis));
            startCountdownIfNeeded();
            // Right-to-left languages get a different background drawable for the timer container.
            if (AppUtils.isRtlLanguage()) {
                timerContainer.setBackground(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.library_navigation_next_button_bg, null)
                );
            }
            timerContainer.setVisibility(View.VISIBLE);
        } else {
            timerContainer.setVisibility(View.GONE);
        }
    }

    private void registerAssessment() {
        // A successful registration is parsed and handed to postDetailsLoaded, which then decides
        // between the expired dialog and startTest. Parse errors are only logged.
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object body) {
                try {
                    JSONObject json = ResponseParser.parseResponse((ApiResponse) body);
                    postDetailsLoaded(json);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(final Integer statusCode, final String body) {
                runOnUiThread(() -> {
                    try {
                        // The error body must be JSON with an integer "code". If it is not, the
                        // JSONException is logged and the toast, progress hiding and finish below
                        // are all skipped.
                        int errorCode = new JSONObject(body).getInt("code");
                        ErrorHandler.handleError(new ToastEvent(AssessmentInstructionActivity.this, statusCode, null, true, body, null));
                        // Runs after the generic error toast so that any code-specific handling
                        // still happens before the screen closes.
                        handleErrorCode(errorCode);
                        hideProgressBar(progressBar);
                        finish();
                    } catch (JSONException e) {
                        LogUtils.logMessage(Log.getStackTraceString(e));
                    }
                });
            }
        };
        new AssessmentApi(this).registerAssessment(assessment.getId(), callback);
    }

    private void handleErrorCode(int code) {
        // Only code 2701 gets extra handling here, a call to AssessmentResultUtils.finishTest. Any
        // other code is left to ErrorHandler alone.
        if (code == 2701) {
            AssessmentResultUtils.finishTest(assessment);
        }
    }

    /**
     * Re-fetches the assessment details and applies them as a test result through
     * handleResultLoaded, which rebinds the screen. The dialog may be null, which the
     * token-mismatch event passes.
     */
    private void refreshAssessment(Long assessmentId, final AlertDialog dialog) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object body) {
                try {
                    JSONObject json = ResponseParser.parseResponse((ApiResponse) body);
                    postResultLoaded(json);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(final Integer statusCode, final String body) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(AssessmentInstructionActivity.this, statusCode, null, true, body, null));
                    hideProgressBar(progressBar);
                    // On failure the dialog is shown again only if it exists and is not already
                    // visible, so the user can retry from it.
                    if (!(dialog == null) && !dialog.isShowing()) dialog.show();
                });
            }
        };
        new AssessmentApi(this).getAssessmentDetails(assessmentId, callback);
    }
    /**
     * Fetches the answers of a past attempt and opens the answer-reveal screen through
     * showHistoryAnswers. The dialog is left open and shown again only on failure.
     */
    private void loadHistoryDetails(Long assessmentId, final AlertDialog dialog) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object body) {
                ApiResponse response = (ApiResponse) body;
                runOnUiThread(() -> {
                    try {
                        JSONObject json = ResponseParser.parseResponse(response);
                        showHistoryAnswers(json);
                    } catch (IOException | JSONException e) {
                        LogUtils.logMessage(Log.getStackTraceString(e));
                    }
                });
            }

            @Override
            public void onFailure(final Integer statusCode, final String body) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(AssessmentInstructionActivity.this, statusCode, null, true, body, null));
                    hideProgressBar(progressBar);
                    // Adds an isFinishing check before showing the dialog, because showing a
                    // dialog on a finishing activity can fail.
                    if (!isFinishing() && !(dialog == null) && !dialog.isShowing())
                        dialog.show();
                });
            }
        };
        new AssessmentApi(this).getAssessmentHistoryDetails(assessmentId, callback);
    }

    /**
     * Highlights only the first run of digits, with the given colour and a semibold font. With
     * excludeLastTwo the span ends two characters past the number, so the text must have at least
     * two characters after it. Otherwise setSpan rejects an end beyond the text length.
     */
    private SpannableString styleHighlights(String source, boolean excludeLastTwo, boolean isDate, int color) {
        SpannableString styled = new SpannableString(source);
        Matcher digitMatcher = Pattern.compile("\\d+").matcher(styled);
        if (digitMatcher.find()) {
            int start = digitMatcher.start();
            // Optionally extend the span over the two characters after the number
            int end = excludeLastTwo ? digitMatcher.end() + 2 : digitMatcher.end();
            styled.setSpan(new CustomTypefaceSpan(FontManager.getFont("worksansSemiBold")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styled.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isDate) {
            // Matches the formats produced in updateAttemptText and setupDeadline: three letters,
            // comma, three letters, two digits, an optional four-digit year, comma, hh:mm and AM
            // or PM. Only the first match is bolded. Locales whose names or AM/PM markers do not
            // fit this pattern leave the date plain.
            Matcher dateMatcher = Pattern.compile("\\w{3}, \\w{3} \\d{2}( \\d{4})?, \\d{2}:\\d{2} [AP]M").matcher(styled);
            if (dateMatcher.find()) {
                int start = dateMatcher.start();
                int end = dateMatcher.end();
                styled.setSpan(new CustomTypefaceSpan(FontManager.getFont("worksansSemiBold")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styled;
    }

    /**
     * Bolds everything from just after the first colon to the end, including any leading space.
     * Text without a colon is returned unstyled.
     */
    private SpannableString boldAfterColon(String text) {
        SpannableString styled = new SpannableString(text);
        Matcher colonMatcher = Pattern.compile(":").matcher(text);
        if (colonMatcher.find()) {
            styled.setSpan(new CustomTypefaceSpan(FontManager.getFont("worksansSemiBold")), colonMatcher.start() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /**
     * Bolds the first lowercase "pass" (the match is case-sensitive) and then every run of digits.
     * In "score 8 of 10 to pass", the spans land on "8", "10" and "pass".
     */
    private SpannableString boldPassAndNumbers(String text) {
        SpannableString styled = new SpannableString(text);
        Matcher passMatcher = Pattern.compile("pass").matcher(styled);
        if (passMatcher.find()) {
            styled.setSpan(new CustomTypefaceSpan(FontManager.getFont("worksansSemiBold")), passMatcher.start(), passMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher digitMatcher = Pattern.compile("\\d+").matcher(styled);
        while (digitMatcher.find()) {
            int start = digitMatcher.start();
            int end = digitMatcher.end();
            styled.setSpan(new CustomTypefaceSpan(FontManager.getFont("worksansSemiBold")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /**
     * Reads a JSON point scheme. For "points" it picks the iteration array entry at index
     * iteration-1: iteration 2 with three entries reads index 1, and iteration 4 falls back to
     * "default". "bonus_points" is read from the top level. "default" is read before the switch,
     * so if it is missing every type yields 0. Any JSON error is logged and 0 is returned.
     */
    private int getPointValue(String scheme, String pointType) {
        try {
            JSONObject schemeJson = new JSONObject(scheme);
            JSONObject correctPoints = schemeJson.getJSONObject("correctness_points");
            int fallback = correctPoints.getInt("default");
            switch (pointType) {
                case "points":
                    JSONArray iterations = correctPoints.getJSONArray("iteration");
                    // An iteration below 1 gives a negative index. Android's JSONArray rejects it
                    // with a JSONException, so the method returns 0.
                    if (assessment.getIteration() <= iterations.length())
                        return iterations.getJSONObject(assessment.getIteration() - 1).getInt("points");
                    else return fallback;
                case "bonus_points":
                    return schemeJson.getInt("bonus_points");
                default:
                    return fallback;
            }
        } catch (JSONException e) {
            LogUtils.logMessage(e.getMessage());
            return 0;
        }
    }

    private void startTest() {
        // Clears the locally stored attempt before launching, so the question screen starts from
        // the server data in attemptQuestions. That data must already have been filled by
        // applyAssessmentDetails.
        discardAttempt();
        Intent intent = new Intent(this, ConsumeAssessmentQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("assessment_id", assessment.getId());
        bundle.putString("token", assessment.getToken());
        bundle.putDouble("per_page", perPage);
        bundle.putSparseParcelableArray("attempt_questions", attemptQuestions);
        bundle.putString("learningPath","VIEW FILES");
        intent.putExtras(bundle);
        // Started for a result with code 73, which onActivityResult uses to close this screen
        // after a successful run.
        startActivityForResult(intent, 73);
    }

    private void openAnswerReveal(SparseArray questionList, Assessment assessment) {
        // Records a view-answer analytics event tagged with the test id, then clears the stored
        // attempt before opening the reveal screen.
        EventLogger.create(this, EventLogger.EventName.TEST_VIEW_ANSWER_CLICKED).addParam("test_id", String.valueOf(assessment.getId())).send();
        repository.clearAttempt(assessment.getId());
        Intent intent = new Intent(this, RevealAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle extras = new Bundle();
        extras.putLong("assessment_id", assessment.getId());
        extras.putSparseParcelableArray("attempt_questions", questionList);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Turns the history response into a SparseArray keyed by question position. If two questions
     * share a position, the later one replaces the earlier.
     */
    private void showHistoryAnswers(JSONObject response) {
        try {
            JSONArray questions = response.getJSONArray("attempt_questions");
            final SparseArray questionList = new SparseArray();
            for (int index = 0; index < questions.length(); index++) {
                QuestionProgress progress = QuestionProgress.fromJson(questions.getJSONObject(index));
                questionList.put(progress.getPosition(), progress);
            }
            // The response is marked as history before caching, so cacheTestResultFromJson
            // receives that flag with the data.
            response.put("history", true);
            openAnswerReveal(questionList, AssessmentResultUtils.cacheTestResultFromJson(response, false, null));
        } catch (ModelCastException | JSONException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppUtils.showLongToast(this, exception.getMessage());
        } finally {
            // In finally so the loader is hidden whether the reveal screen opens or parsing fails.
            hideProgressBar(progressBar);
        }
    }

    /**
     * Gatekeeper for setup: a user who is not logged in gets finish and a toast. Otherwise the
     * extras are read and the views are set up only when an assessment was found.
     */
    private void checkPrerequisites() {
        if (!isUserLoggedIn()) {
            finish();
            AppUtils.showLongToast(this, getString(R.string.hacker_message));
        } else {
            readIntentExtras();
            // Stops here because readIntentExtras has already called finish, and setupViews would
            // otherwise dereference a null assessment.
            if (assessment == null) return;
            setupViews();
        }
    }

    private void submitAssessment() {
        // Submits the current attempt by token. Success shows the result through
        // AssessmentResultUtils. Failure follows the same code-parsing path as registerAssessment.
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object body) {
                dispatchSuccess((ApiResponse) body);
            }

            @Override
            public void onFailure(final Integer statusCode, final String body) {
                runOnUiThread(() -> showFailure(body, statusCode));
            }

            private void showFailure(String body, Integer statusCode) {
                try {
                    int errorCode = new JSONObject(body).getInt("code");
                    ErrorHandler.handleError(new ToastEvent(AssessmentInstructionActivity.this,statusCode, null, true, body, null));
                    handleErrorCode(errorCode);
                    hideProgressBar(progressBar);
                    finish();
                } catch (JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
            private void dispatchSuccess(ApiResponse response) {
                runOnUiThread(() -> handleSuccess(response));
            }
            private void handleSuccess(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse((ApiResponse) response);
                    AssessmentResultUtils.showResultFromJson(json, AssessmentInstructionActivity.this);
                    hideProgressBar(progressBar);
                } catch (IOException | JSONException e) {
                    AppUtils.showLongToast(AssessmentInstructionActivity.this, e.getMessage());
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    hideProgressBar(progressBar);
                    finish();
                }
            }
        };

        // The payload carries only the token that applyAssessmentDetails stored on the assessment.
        JSONObject payload = new JSONObject();
        try {
            payload.put("token", assessment.getToken());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
        }
        // The request goes out even if building the payload failed in the catch above.
        new AssessmentApi(this).submitAssessment(assessment.getId(), payload, callback);
    }

    private void postDetailsLoaded(JSONObject response) {
        // Network callbacks hand their parsed JSON to these helpers so that view and model updates
        // happen on the UI thread.
        runOnUiThread(() -> handleDetailsLoaded(response));
    }

    private void postResultLoaded(JSONObject response) {
        runOnUiThread(() -> handleResultLoaded(response));
    }

    private void handleDetailsLoaded(JSONObject response) {
        // Details are applied first, because the expiry check below reads valid-until and end-time
        // values that this call has just updated.
        applyAssessmentDetails(response);
        Date validUntil = assessment.getValidUntil();
        Date endTime = assessment.getEndTime();
        // The attempt counts as expired if either date exists and is already past. Only when
        // neither is past is the test opened.
        if ((validUntil != null && AppUtils.isPastDate(validUntil)) || (endTime != null && AppUtils.isPastDate(endTime))) {
            AssessmentResultUtils.showTimeExpiredDialog(this);
        } else {
            startTest();
        }
        hideProgressBar(progressBar);
    }
    private void handleResultLoaded(JSONObject response) {
        try {
            // Caches the refreshed result, applies it to the stored record, and rebinds every view
            // from the assessment. A cast failure closes the screen.
            AssessmentResultUtils.applyTestResult(AssessmentResultUtils.cacheTestResultFromJson(response, false, null));
            bindAssessment();
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(this, e.getMessage());
            finish();
        } finally {
            hideProgressBar(progressBar);
        }
    }

    private void applyAssessmentDetails(JSONObject response) {
        try {
            // "token", "attempt", "attempt_questions" and the attempt's boolean and integer fields
            // are required, so a missing one throws and ends in the catch. Date fields use
            // optString, which yields an empty string when absent, before AppUtils.parseDate.
            perPage = response.optDouble("per_page", 15.0);
            assessment.setToken(response.getString("token"));
            JSONObject attempt = response.getJSONObject("attempt");
            JSONArray questions = response.getJSONArray("attempt_questions");
            // A fresh array replaces any questions from an earlier registration, so stale
            // positions are not carried into a new attempt.
            attemptQuestions = new SparseArray();
            for (int index = 0; index < questions.length(); index++) {
                QuestionProgress progress = QuestionProgress.fromJson(questions.getJSONObject(index));
                attemptQuestions.put(progress.getPosition(), progress);
            }
            assessment.setValidFrom(AppUtils.parseDate(attempt.optString("valid_from")));
            assessment.setValidUntil(AppUtils.parseDate(attempt.optString("valid_until")));
            assessment.setPassed(attempt.getBoolean("is_passed"));
            assessment.setUnanswered(attempt.getInt("unanswered"));
            assessment.setCorrectlyAnswered(attempt.getInt("correctly_answered"));
            assessment.setWronglyAnswered(attempt.getInt("wrongly_answered"));
            assessment.setIteration(attempt.getInt("iteration"));
            assessment.setStartTime(AppUtils.parseDate(attempt.optString("start_time")));
            assessment.setEndTime(AppUtils.parseDate(attempt.optString("end_time")));
            assessment.setCompletedAt(AppUtils.parseDate(attempt.optString("completed_at")));
            assessment.setStatus(attempt.getString("status"));
            assessment.setAttemptRevealAnswers(attempt.getBoolean("reveal_answers"));
            // Persists the updated attempt data so that later repository reads, such as in
            // onAssessmentUpdated, see it.
            assessment.save();
        } catch (JSONException | ModelCastException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppUtils.showLongToast(this, exception.getMessage());
            // Closes the screen on bad data, but handleDetailsLoaded still continues after this
            // returns.
            finish();
        }
    }

    /**
     * Re-runs every section from the current assessment. It is called on first setup, after a
     * refresh and after an update event, so each section must be safe to repeat. setupTimer
     * restarts the countdown each time.
     */
    private void bindAssessment() {
        titleView.setText(assessment.getDefaultTranslation(this).getTitle());
        String description = assessment.getDefaultTranslation(this).getDescription();
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        updateAttemptText();
        setupPassCriteria();
        setupBenefits();
        setupMaxAttempts();
        setupTimeLimit();
        setupDeadline();
        setupActionButtonState();
        setupTimer();
    }

    private void setupPassCriteria() {
        // The plural form is picked by question count, and the format arguments are the pass
        // criterion and then the question count.
        String passCriteriaText = getResources().getQuantityString(R.plurals.pass_criteria,
                assessment.getQuestionCount(), assessment.getPassCriteria(), assessment.getQuestionCount());
        passCriteriaView.setText(boldPassAndNumbers(passCriteriaText));
    }

    private void setupBenefits() {
        // Points and bonus lines appear only when awarding is on and a scheme exists. The
        // certificate line below depends on a separate check, and the container shows if either
        // applies. No branch hides these views again.
        if (assessment.isAwardPoints() && assessment.getPointScheme() != null) {
            benefitsContainer.setVisibility(View.VISIBLE);
            iconView1.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.VISIBLE);
            pointsView.setVisibility(View.VISIBLE);
            bonusPointsView.setVisibility(View.VISIBLE);

            int points = getPointValue(assessment.getPointScheme(), "points");
            String pointsText = getResources().getQuantityString(R.plurals.benefit_passing_test_text2, points, points);
            // excludeLastTwo is false here, so only the digits themselves are coloured.
            pointsView.setText(styleHighlights(pointsText, false, false, getResources().getColor(R.color.blueWhale, null)));

            int bonusPoints = getPointValue(assessment.getPointScheme(), "bonus_points");
            String bonusText = String.format(getResources().getString(R.string.benefit_passing_test_text3), bonusPoints);
            bonusPointsView.setText(styleHighlights(bonusText, false, false, getResources().getColor(R.color.blueWhale, null)));
        }

        if (assessment.getCertificateTemplateCount() > 0) {
            benefitsContainer.setVisibility(View.VISIBLE);
            iconView3.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
        }
    }

    private void setupMaxAttempts() {
        // The maximum-attempts value is inserted through the string's format placeholder, and its
        // first number is highlighted.
        String maxAttemptsText = String.format(getResources().getString(R.string.assessment_max_attempts), assessment.getMaxAttempts());
        maxAttemptsView.setText(styleHighlights(maxAttemptsText, false, false, getResources().getColor(R.color.blueWhale, null)));
    }

    private void setupDeadline() {
        Date validUntil = assessment.getValidUntil();
        // The deadline row appears only when a valid-until date is set; otherwise the row is
        // hidden.
        if (validUntil != null) {
            deadlineContainer.setVisibility(View.VISIBLE);
            long deadlineMillis = DateHelpersKt.toLocalMillis(validUntil);
            // The year is only shown for deadlines outside the current year
            SimpleDateFormat deadlineFormat = !DateHelpersKt.isSameYear(deadlineMillis)
                    ? new SimpleDateFormat("EEE, MMM dd yyyy, hh:mm aaa", Locale.getDefault())
                    : new SimpleDateFormat("EEE, MMM dd, hh:mm aaa", Locale.getDefault());
            String deadlineText = deadlineFormat.format(new Date(deadlineMillis));
            // isDate is true so that the formatted deadline, which fits styleHighlights' date
            // pattern, is bolded along with the first number in the string.
            deadlineView.setText(styleHighlights(String.format(getResources().getString(R.string.assessment_dead_line), deadlineText),
                    false, true, getResources().getColor(R.color.blueWhale, null)));
        } else {
            deadlineContainer.setVisibility(View.GONE);
        }
    }

    private void setupActionButton(boolean canTakeTest) {
        // The flag captured here reaches onTakeTestClick as its resume argument. true registers an
        // attempt, and false goes through animateAndNavigate.
        actionButton.setOnClickListener(view -> onTakeTestClick(canTakeTest, view));
    }

    private void setupActionButtonState() {
        // A start date still in the future gives a greyed, half-transparent button that shows the
        // date. This branch sets no click listener.
        if (AssessmentResultUtils.isDeadlineInFuture(assessment.getValidFrom())) {
            long validFromMillis = DateHelpersKt.toLocalMillis(assessment.getValidFrom());
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy @ hh:mm aaa", Locale.getDefault());
            String formattedDate = dateFormat.format(new Date(validFromMillis));
            actionButton.setText(getString(R.string.onwards, formattedDate));
            actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.take_test_btn_grey_bg, null));
            actionButton.setAlpha(0.5f);
            actionButton.setTextColor(ContextCompat.getColor(this, R.color.brownishGray));
        } else if (!assessment.isCompetent()) {
            actionButton.setText(getString(R.string.view_files));
            actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.take_test_btn_bg, null));
            actionButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            actionButton.setAlpha(1.0f);
            setupActionButton(assessment.isCompetent());
        } else {
            actionButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.take_test_btn_bg, null));
            actionButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            actionButton.setAlpha(1.0f);
            setupActionButton(assessment.isCompetent());
            if (assessment.getStartTime() != null) {
                actionButton.setText(getString(R.string.resume_assessment));
            } else if (assessment.getIteration() > 1) {
                actionButton.setText(getString(R.string.retake_test));
            } else {
                actionButton.setText(getString(R.string.start));
            }
        }
    }

    private void startCountdownIfNeeded() {
        // Without a start time there is nothing to count down, so the full limit text from
        // setupTimer stays.
        if (assessment.getStartTime() == null) return;
        long endMillis = DateHelpersKt.toLocalMillis(assessment.getEndTime());
        long nowMillis = new Date().getTime();
        // For example, an end 150,000 ms after now starts a countdown of 150,000 ms, which begins
        // yellow. An end already reached shows a red zero instead.
        if (nowMillis < endMillis) {
            long remainingMillis = endMillis - nowMillis;
            startCountdown(remainingMillis);
        } else {
            timerView.setTextColor(ContextCompat.getColor(this, R.color.red));
            timerView.setText(AppUtils.formatDuration(0L));
        }
    }

    private void startCountdown(long durationMillis) {
        // Thresholds are 60,000 ms and 180,000 ms. At or below 1 minute the text turns red, at or
        // below 3 minutes yellow, and above that it keeps the dark blue from setupTimer.
        final long criticalThreshold = TimeUnit.MINUTES.toMillis(1);
        final long warningThreshold = TimeUnit.MINUTES.toMillis(3);
        // Any previous timer is cancelled first, so that rebinding does not leave two timers
        // writing to the same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second and formats the remaining milliseconds through
        // AppUtils.formatDuration.
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                String formattedTime = AppUtils.formatDuration(millisUntilFinished);
                if (millisUntilFinished <= criticalThreshold) {
                    timerView.setTextColor(ContextCompat.getColor(AssessmentInstructionActivity.this, R.color.red));
                } else if (millisUntilFinished <= warningThreshold) {
                    timerView.setTextColor(ContextCompat.getColor(AssessmentInstructionActivity.this, R.color.yellowish));
                }
                timerView.setText(formattedTime);
            }
            @Override public void onFinish() {
                // Clears the field when the countdown ends so later cancel calls see no active
                // timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }

    @Override
    public void onDismissRequested(final AlertDialog dialog) {
        // Runs only while the activity is still alive. The dialog is dismissed, the screen is kept
        // on with the loader visible, and the attempt is submitted.
        if (AppUtils.isActivityAlive(this)) {
            dialog.dismiss();
            showProgressAndKeepScreenOn(progressBar);
            submitAssessment();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onReviewRequested(final AlertDialog dialog) {
        if (AppUtils.isActivityAlive(this)) {
            showProgressAndKeepScreenOn(progressBar);
            loadHistoryDetails(assessment.getId(), dialog);
        }
    }

    @Override
    public void onRetrySubmit(final AlertDialog dialog) {
        // The dialog is dismissed and passed along, so refreshAssessment can show it again if the
        // refresh fails.
        if (AppUtils.isActivityAlive(this)) {
            dialog.dismiss();
            showProgressAndKeepScreenOn(progressBar);
            refreshAssessment(assessment.getId(), dialog);
        }
    }

    @Override
    public void onExitConfirmed(final AlertDialog dialog) {
        // The certificate viewer is launched only when the attempt was not passed and attempts
        // remain, with iteration below the maximum. In every case the first tab is selected
        // through the event bus, and the dialog and screen close.
        if (!assessment.isPassed() && assessment.getIteration() < assessment.getMaxAttempts()) {
            if (AppUtils.isActivityAlive(this))
                AssessmentResultUtils.launchCertificateViewer(this, assessment.getId(), false);
        }
        EventBus.getDefault().post(new UserLandTabSelectedEvent(0, false));
        dialog.dismiss();
        finish();
    }

    private void discardAttempt() {
        // Deletes the locally stored attempt for this assessment id through the repository.
        repository.clearAttempt(assessment.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item always shows the exit dialog, whatever the value of isPath2.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onTakeTestClick(boolean resume, View view) {
        // Stops the countdown before leaving, so it does not keep updating this screen while the
        // test or navigation proceeds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A liveness check before registering avoids a network call from a dead activity. If the
        // activity is gone, the loader shown just above is hidden again.
        if (resume) {
            showProgressAndKeepScreenOn(progressBar);
            if (AppUtils.isActivityAlive(this))
                registerAssessment();
            else hideProgressBar(progressBar);
        } else AssessmentResultUtils.animateAndNavigate(this, view, assessment);
    }

    /**
     * Delivered on the main thread. Only an event whose id equals this assessment's id reloads the
     * record from storage and rebinds the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssessmentUpdated(IdHolder idHolder) {
        if (assessment.getId().equals(idHolder.getValue())) {
            assessment = loadAssessment(idHolder.getValue());
            bindAssessment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssessmentTokenMismatched(IdBox idBox) {
        if (AppUtils.isActivityAlive(this)) {
            showProgressAndKeepScreenOn(progressBar);
            refreshAssessment(idBox.getValue(), null);
        }
    }
}
