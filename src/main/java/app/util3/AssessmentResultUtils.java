/*
 * Builds and drives the result dialog shown after an assessment is submitted. A submit response
 * comes in through onSubmitResponse, is parsed and cached through the shared repository, marked as
 * history when finished, and then shown either as a plain completion dialog or as a full score
 * dialog with counts, a reveal-answer hint, retake and answers buttons and earned points. When a
 * passed assessment has certificate templates, a main-thread handler polls the history endpoint
 * every ten seconds, at most three times, and updates the certificate card until a certificate
 * appears. retryCount, pollRunnable and pollHandler are static state shared by showResultView,
 * onCertificatePoll and applyCertificateStatus, so only one poll sequence is tracked at a time.
 * Button taps are forwarded to the host activity, which must implement AssessmentSubmitListener.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;

import animations.StarBurstAnimator;

import app.api.AssessmentApi;

import app.callback.ApiResultCallback;

import app.repository.UnseenCounterRepository;

import app.binding.AssessmentSubmitDialogBinding;
import app.binding.SubViewHomeTooltipBinding;
import app.binding.TestCompletionDialogBinding;

import app.model2.Assessment;

import app.ids.AssessmentExitEvent;
import app.ids.AttemptsChangedEvent;
import app.ids.IdHolder;
import app.ids.IdWrapper;

import app.monitor.model.ValueHolder;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.assessment.AssessmentInstructionActivity;
import in.galrelix.rapl.activities.assessment.ConsumeAssessmentQuestionActivity;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.viewgroups.CustomAnimatedProgressBar;
import in.galrelix.rapl.workers.GetUserCreditsWorker;
import in.galrelix.rapl.workers.GetUserProfileWorker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.AssessmentSubmitListener;
import listeners.DialogDismissListener;

import app.content.AssessmentLoader;

import app.model.ContentCounter;

import network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.assessment.AssessmentRepository;

import vo.CertificateRequest;

/**
 * Utility class to manage the assessment submission flow:
 * - Handles dialog display (retake, review, exit)
 * - Polls for and opens certificates asynchronously
 * - Caches test results and shows earned points after submission
 * - Coordinates navigation, caching, and UI transitions
 */
public abstract class AssessmentResultUtils {

    /**
     * One repository instance shared by both caching methods and finishTest, so assessments,
     * translations, certificates and attempt clearing all go through the same object.
     */
    private static final AssessmentRepository certificateManager = new AssessmentRepository();
    /**
     * Counts poll ticks in the current certificate sequence. showResultView resets it to 0 before
     * scheduling, and onCertificatePoll stops polling once it reaches 4.
     */
    static int retryCount = 0;
    /**
     * The tick currently scheduled on pollHandler. It is kept so that both onCertificatePoll and
     * applyCertificateStatus can remove it with removeCallbacks.
     */
    static Runnable pollRunnable = null;
    /**
     * Created on the main looper, so every poll tick and the view changes it makes run on the UI
     * thread.
     */
    static Handler pollHandler = null;

    /**
     * Forwards the flags to AssessmentLoader with false as its fourth argument and starts the
     * fetch at once.
     */
    public static void launchCertificateViewer(Activity activity, long assessmentId, boolean isAllowCached) {
        new AssessmentLoader(activity, assessmentId, isAllowCached, false).fetchAssessment();
    }


    /**
     * Shows the date on which answers will be revealed. The layout is hidden if the attempt is
     * still open and failed, if this attempt already reveals answers, if reveal is off, if the
     * validity has not expired, or if there is no validUntil date. Only when every one of these is
     * false is the hint filled in and shown.
     */
    public static void bindRevealHint(
            Assessment result,
            RelativeLayout layout,
            TextView txtHint,
            Context context
    ) {
        // Attempts count as used up only on exact equality. For example, iteration 3 with max 3
        // gives true, and iteration 2 with max 3 gives false.
        boolean exhausted = result.getIteration() == result.getMaxAttempts();
        boolean failed = !result.isPassed();

        if (
                (!exhausted && failed) ||         // hidden while attempts remain and the test is not passed
                        result.isAttemptRevealAnswers() ||
                        !result.isRevealAnswers() ||
                        !result.isValidityExpired() ||
                        result.getValidUntil() == null
        ) {
            layout.setVisibility(View.GONE);
            return;
        }

        // validUntil is converted to local milliseconds first, so both the year check and the
        // formatted text use the same local instant.
        long validUntilMs = DateHelpersKt.toLocalMillis(result.getValidUntil());

        // The year is left out of the pattern when isSameYear reports true. Otherwise the pattern
        // adds "yyyy" after the day.
        SimpleDateFormat format = DateHelpersKt.isSameYear(validUntilMs)
                ? new SimpleDateFormat("EEE, MMM dd, hh:mm aaa", Locale.getDefault())
                : new SimpleDateFormat("EEE, MMM dd yyyy, hh:mm aaa", Locale.getDefault());

        String formattedDate = format.format(new Date(validUntilMs));

        txtHint.setText(
                context.getString(R.string.reveal_answer_hint, formattedDate)
        );

        layout.setVisibility(View.VISIBLE);
    }

    /**
     * A passed result sets the "passed" title, the happy emoji and the congratulations text. Any
     * other result only switches the title to "your score", so the image and status text keep
     * whatever the layout defines.
     */
    public static void bindResultHeader(
            Assessment assessmentResult,
            TextView txtPopupTitle,
            ImageView imgStatusIndicator,
            TextView txtStatusIndicators,
            Context context
    ) {
        if (assessmentResult.isPassed()) {
            txtPopupTitle.setText(R.string.passed);

            imgStatusIndicator.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            context.getResources(),
                            R.drawable.happy_emoji,
                            null
                    )
            );

            txtStatusIndicators.setText(
                    context.getString(R.string.congratulations)
            );
        } else {
            txtPopupTitle.setText(R.string.your_score);
        }
    }

    /**
     * Shows a warning that the time has run out, with a single submit button. The tap is handed to
     * submitFromDialog, which reaches the context only if it implements DialogDismissListener.
     * With any other context the tap does nothing and the dialog stays open.
     */
    public static void showTimeExpiredDialog(Context mContext) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        SubViewHomeTooltipBinding binding = SubViewHomeTooltipBinding.inflate(LayoutInflater.from(mContext));
        AlertDialog dialog = DialogHelper.showDialog(mContext, binding.getRoot(), dialogBuilder);
        // Not cancelable, so back presses and outside touches cannot dismiss it; only the button's
        // handler can act on it.
        dialog.setCancelable(false);

        Typeface regularFont = FontManager.getFont("worksansRegular");
        TextView title = binding.popupTitle, message = binding.popupSubtitle;
        title.setText(mContext.getString(R.string.warning));
        title.setTypeface(regularFont);
        message.setTypeface(regularFont);
        message.setText(mContext.getString(R.string.assessment_time_expired));

        Button continueButton = binding.ok;
        continueButton.setText(mContext.getString(R.string.submit));
        continueButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        // The lambda captures the dialog so the listener receives the exact instance to dismiss.
        continueButton.setOnClickListener(v -> submitFromDialog(mContext, dialog, v));
    }

    /**
     * Picks one of two layouts according to isHideResults. The activity is cast to
     * AssessmentSubmitListener up front, so an activity that does not implement it throws
     * ClassCastException before any dialog is built.
     */
    private static void showResultView(Assessment assessment, Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        AssessmentSubmitListener dialogListener = ((AssessmentSubmitListener) activity);

        // Hidden results show only a completion message and a home button; no scores, certificate
        // card or polling.
        if (assessment.isHideResults()) {
            TestCompletionDialogBinding binding = TestCompletionDialogBinding.inflate(LayoutInflater.from(activity));
            AlertDialog dialog = DialogHelper.showDialog(activity, binding.getRoot(), dialogBuilder);
            dialog.setCancelable(false);
            binding.testCompletionMsg.setTypeface(FontManager.getFont("worksansSemiBold"));
            MaterialButton goToHomeButton = binding.testToHome;
            goToHomeButton.setTypeface(FontManager.getFont("worksansSemiBold"));
            // The home button calls onExitConfirmed with this dialog.
            goToHomeButton.setOnClickListener(v -> submitAssessment(dialogListener, dialog, v));

        } else {
            AssessmentSubmitDialogBinding binding = AssessmentSubmitDialogBinding.inflate(LayoutInflater.from(activity));
            LinearLayout root = binding.getRoot();
            ImageView certificateImage = binding.certificateIcon;
            View certificateCard = binding.certificateCard;
            TextView certificateText = binding.certificateTitle;
            certificateText.setTypeface(FontManager.getFont("worksansSemiBold"));
            ImageView certificateArrow = binding.viewCertificate;
            View certificateImageView = binding.certificateIcon;
            CustomAnimatedProgressBar certificateLoader = binding.customProgressBar;
            ConstraintLayout certificateLayout = binding.certificateContainer;

            // For right-to-left languages the arrow is rotated and the icon is mirrored, so both
            // point the reading direction.
            if (AppHelper.isRtlLanguage()) {
                certificateArrow.setRotation(-180);
                certificateImageView.setRotationY(-180);
            }

            // The card stays disabled until applyCertificateStatus finds at least one certificate
            // and enables it, so taps during polling do nothing.
            certificateCard.setEnabled(false);
            // Polling starts only for a passed result with at least one certificate template.
            // retryCount is reset so an earlier sequence's count does not cut this one short, and
            // the first tick runs 10 seconds after scheduling.
            if (assessment.isPassed() && assessment.getCertificateTemplateCount() > 0) {
                certificateCard.setVisibility(View.VISIBLE);
                retryCount = 0;
                pollHandler = new Handler(Looper.getMainLooper());
                pollRunnable = () -> onCertificatePoll(assessment, activity, binding, certificateLayout, certificateImage, certificateText, certificateLoader, certificateArrow);
                pollHandler.postDelayed(pollRunnable, 10000);
            } else {
                certificateCard.setVisibility(View.GONE);
            }

            // The dialog is shown before its views are filled; the binding keeps the same views,
            // so the later setText and visibility calls still apply.
            AlertDialog dialog = DialogHelper.showDialog(activity, root, dialogBuilder);
            dialog.setCancelable(false);

            TextView popupTitle = binding.popupTitle;

            ImageView statusImg = binding.statusIndicator;
            TextView txtStatusIndicators = binding.statusIndicatorText;
            RelativeLayout revealAnswerLayout = binding.revealAnswerLayout;
            // Hidden by default; bindRevealHint makes it visible only when all of its conditions
            // allow.
            revealAnswerLayout.setVisibility(View.GONE);
            TextView txtHint = binding.revealAnswerHint;

            ProgressBar progressBar = binding.progressBar;
            TextView correctAnswersTxt = binding.correctCount;
            TextView totalQuestionsTxt = binding.questionCount;
            TextView correctlyAnsweredTv = binding.correctAnswer;
            TextView wronglyAnsweredTv = binding.inCorrectAnswer;
            TextView unAnsweredTv = binding.unAnswer;

            MaterialButton goToHomeBtn = binding.goToHome;
            MaterialButton viewAnswersBtn = binding.viewAnswers;
            MaterialButton retakeBtn = binding.retakeTest;

            // test points container
            View testResultPointsContainer = binding.pointsDetailsContainer;
            TextView testPointsEarnedTv = binding.testPointsEarnedTv;
            TextView testResultPointTv = binding.testResultPointTv;

            Typeface robotoSemiBold = FontManager.getFont("worksansSemiBold");
            Typeface robotoRegulat = FontManager.getFont("worksansRegular");

            testResultPointTv.setTypeface(robotoRegulat);
            retakeBtn.setTypeface(robotoSemiBold);
            viewAnswersBtn.setTypeface(robotoSemiBold);
            goToHomeBtn.setTypeface(robotoSemiBold);
            popupTitle.setTypeface(robotoSemiBold);
            txtStatusIndicators.setTypeface(robotoSemiBold);
            txtHint.setTypeface(robotoSemiBold);
            correctAnswersTxt.setTypeface(robotoSemiBold);
            totalQuestionsTxt.setTypeface(robotoSemiBold);
            correctlyAnsweredTv.setTypeface(robotoRegulat);
            wronglyAnsweredTv.setTypeface(robotoRegulat);
            unAnsweredTv.setTypeface(robotoRegulat);

            bindResultHeader(assessment, popupTitle, statusImg, txtStatusIndicators, activity);
            bindRevealHint(assessment, revealAnswerLayout, txtHint, activity);

            // getRetakeVisibility returns GONE or VISIBLE, which is used directly as the button's
            // visibility.
            retakeBtn.setVisibility(getRetakeVisibility(assessment));

            // The answers button is shown only when this attempt reveals answers.
            bindAnswersButton(assessment, activity, viewAnswersBtn);

            int totalQuestions = assessment.getQuestionCount();
            ProgressBar progress = progressBar;
            // The bar uses the question count as its max, correct answers as primary progress and
            // correct plus wrong answers as secondary progress. For example, 10 questions, 6
            // correct and 3 wrong give 6/10 primary and 9/10 secondary, leaving one unanswered
            // slot empty.
            progress.setMax(totalQuestions);
            progress.setProgress(assessment.getCorrectlyAnswered());
            progress.setSecondaryProgress(assessment.getWronglyAnswered() + assessment.getCorrectlyAnswered());

            correctAnswersTxt.setText(String.valueOf(assessment.getCorrectlyAnswered()));
            totalQuestionsTxt.setText(String.valueOf(assessment.getQuestionCount()));
            // Each line runs through highlightNumbers, so only the first number in the formatted
            // text gets the bold, coloured, larger style.
            correctlyAnsweredTv.setText(highlightNumbers(activity.getString(R.string.correctly_answered, assessment.getCorrectlyAnswered()), activity.getResources().getColor(R.color.raplBlack, null)));
            wronglyAnsweredTv.setText(highlightNumbers(activity.getString(R.string.wrongly_answered, assessment.getWronglyAnswered()), activity.getResources().getColor(R.color.raplBlack, null)));
            unAnsweredTv.setText(highlightNumbers(activity.getString(R.string.unanswered_count, assessment.getUnanswered()), activity.getResources().getColor(R.color.raplBlack, null)));

            // Wiring: retake calls onRetrySubmit, home calls onExitConfirmed, and answers calls
            // onReviewRequested, each with this dialog.
            retakeBtn.setOnClickListener(v -> reviewAnswers(dialogListener, dialog, v));
            goToHomeBtn.setOnClickListener(v -> submitFromAnswers(dialogListener, dialog, v));
            viewAnswersBtn.setOnClickListener(v -> continueAssessment(dialogListener, dialog, v));

            // Points arrive as a JSON string. Without it, or when parsing fails, the points
            // container keeps its layout visibility and no star bursts are scheduled.
            if (assessment.getPoints() != null) {
                testPointsEarnedTv.setTypeface(robotoSemiBold);

                try {
                    JSONObject pointsDetails = new JSONObject(assessment.getPoints());
                    // getInt throws JSONException if "total_points" is missing or not numeric, and
                    // the catch below only logs it.
                    int totalEarnedPoints = pointsDetails.getInt("total_points");
                    // The plural form is chosen from the same count that fills the text. For
                    // example, 1 picks the singular form and 5 picks the plural.
                    testResultPointTv.setText(highlightNumbers(activity.getResources().getQuantityString(R.plurals.point_count, totalEarnedPoints, totalEarnedPoints), activity.getResources().getColor(R.color.dimGray, null)));
                    // The container is made visible first. The star bursts are posted 500 ms later
                    // on a new Handler, so they start after the dialog has had time to lay out.
                    testResultPointsContainer.setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(() -> applyStarIcons(activity, correctlyAnsweredTv, wronglyAnsweredTv, unAnsweredTv, progress), 500);
                } catch (JSONException exc) {
                    LogUtils.logMessage(exc.getMessage());
                }
            }
        }
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity or a ClassCastException
     * follows. Each call starts one burst from the given view with the given drawable.
     */
    static void playStarBurst(Context mContext, View view, int starDrawable) {
        new StarBurstAnimator((Activity) mContext, 100, starDrawable, 2000)
                .setSpeedRange(0.2f, 0.5f)
                .burst(view, 30);
    }

    /**
     * Wraps the single assessment in a list and copies its translations and certificates into new
     * lists before the three saves. executeInBackground and updatedAt only reach saveAssessments.
     * The same object passed in is returned.
     */
    public static Assessment cacheTestResult(Assessment assessment, boolean executeInBackground, String updatedAt) {
        List<Assessment> assessments = new ArrayList<>();
        assessments.add(assessment);
        List translations = new ArrayList<>(assessment.getTranslations());
        List shortCertificates = new ArrayList<>(assessment.getCertificates());
        certificateManager.saveAssessments(assessments, executeInBackground, updatedAt);
        certificateManager.saveTranslations(translations);
        certificateManager.saveCertificates(shortCertificates);
        return assessment;
    }

    /**
     * Same steps as cacheTestResult, but the JSON is parsed first. A ModelCastException from
     * fromJson propagates before anything is saved.
     */
    public static Assessment cacheTestResultFromJson(JSONObject jsonResponse, boolean executeInBackground, String updatedAt) throws ModelCastException {
        List<Assessment> assessments = new ArrayList<>();
        Assessment assessment = Assessment.fromJson(jsonResponse);
        assessments.add(assessment);
        List translations = new ArrayList<>(assessment.getTranslations());
        List shortCertificates = new ArrayList<>(assessment.getCertificates());
        certificateManager.saveAssessments(assessments, executeInBackground, updatedAt);
        certificateManager.saveTranslations(translations);
        certificateManager.saveCertificates(shortCertificates);
        return assessment;
    }

    private static void postStickyResult(Assessment assessment) {
        // Posted sticky, so subscribers that register later still receive the latest finished
        // assessment id.
        EventBus.getDefault().postSticky(new IdWrapper(assessment.getId()));
    }

    public static void postSubmittedEvent(Assessment assessment) {
        // A plain post, so only subscribers already registered receive it.
        EventBus.getDefault().post(new IdHolder(assessment.getId()));
    }

    /**
     * Lowers the stored count of unseen assessments by one but never below zero. The exit and
     * attempts-changed sticky events are posted only when a counter record exists, even if the
     * count was already zero.
     */
    private static void consumeAttempt() {
        UnseenCounterRepository repository = new UnseenCounterRepository();
        ContentCounter unseenCounters = repository.getUnseenCounter();
        if (unseenCounters != null) {
            Integer unseenAssessments = unseenCounters.getAssessments();

            if (unseenAssessments > 0) {
                unseenCounters.setAssessments(unseenAssessments - 1);
                // The counter is saved only when it actually changed.
                repository.saveUnseenCounter(unseenCounters, false);
            }

            EventBus.getDefault().postSticky(new AssessmentExitEvent());
            EventBus.getDefault().postSticky(new AttemptsChangedEvent());
        }
    }

    /**
     * Passes everything through unchanged to fetchOrOpenCertificate.
     */
    static void openCertificate(Context mContext, long certificateId, String pdfUrl, String fileName, String imageUrl) {
        fetchOrOpenCertificate(mContext, certificateId, pdfUrl, fileName, imageUrl);
    }

    private static void bindAnswersButton(Assessment result, Context context, Button viewAnswersBtn) {
        if (result.isAttemptRevealAnswers()) {
            viewAnswersBtn.setText(context.getString(R.string.answers));
            viewAnswersBtn.setVisibility(View.VISIBLE);
        } else {
            viewAnswersBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the assessment's history details once. Both outcomes are moved onto the UI thread
     * with runOnUiThread, because they change views or show errors.
     */
    public static void pollCertificate(Long assessmentId, Activity hostActivity, AssessmentSubmitDialogBinding binding) {
        ApiResultCallback historyApiResultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer status, String message) {
                hostActivity.runOnUiThread(() -> showFailure(hostActivity, status, message));
            }

            public void handleResponse(ApiResponse response) {
                hostActivity.runOnUiThread(() -> applyCertificateStatus(response, binding, hostActivity));
            }
        };

        new AssessmentApi(hostActivity).getAssessmentHistoryDetails(assessmentId, historyApiResultCallback);
    }

    /**
     * Styles only the first run of digits, because find is called once. For example, "3 correct, 2
     * wrong" styles only "3". The size span uses 20 dp, since its second argument is true. Text
     * without digits comes back unstyled.
     */
    static SpannableString highlightNumbers(String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(spannableString);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new TypefaceSpan(FontManager.getFont("worksansSemiBold")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Clears the stored attempt first, then updates the unseen counter and posts the exit events
     * through consumeAttempt.
     */
    public static void finishTest(Assessment assessment) {
        certificateManager.clearAttempt(assessment.getId());
        consumeAttempt();
    }

    public static void onSubmitResponse(JSONObject jsonResponse, Activity hostActivity) {
        // Switches to the UI thread, because handling the response builds and shows dialogs.
        hostActivity.runOnUiThread(() -> handleSubmitResponse(jsonResponse, hostActivity));
    }

    /** onSubmitResponse under the name the instruction screen uses. */
    public static void showResultFromJson(JSONObject jsonResponse, Activity hostActivity) {
        onSubmitResponse(jsonResponse, hostActivity);
    }

    /** cacheTestResult in the foreground, without an update time. */
    public static Assessment applyTestResult(Assessment assessment) {
        return cacheTestResult(assessment, false, null);
    }

    /**
     * Retake is hidden once passed or once the iteration reaches the max, using >= here. Otherwise
     * it is shown when there is no deadline or the deadline has not passed. For example, not
     * passed, iteration 2, max 3 and no validUntil give VISIBLE.
     */
    private static int getRetakeVisibility(Assessment result) {
        if (result.isPassed() || result.getIteration() >= result.getMaxAttempts()) {
            return View.GONE;
        }

        Date validUntil = result.getValidUntil();
        if (validUntil == null) {
            return View.VISIBLE;
        }

        return !AppHelper.isDatePassed(validUntil)
                ? View.VISIBLE
                : View.GONE;
    }

    /**
     * A null deadline counts as not in the future. Otherwise the date is converted to local
     * milliseconds and compared with the current time.
     */
    public static boolean isDeadlineInFuture(Date validUntil) {
        if (validUntil != null) {
            long localMillis = DateHelpersKt.toLocalMillis(validUntil);
            Date adjusted = new Date(localMillis);
            Date now = new Date();
            return adjusted.after(now);
        }

        return false;
    }

    /**
     * Order of steps: parse and cache, set the history flag and save, show the dialog, stop the
     * host's timer, consume the attempt and post the sticky id when finished, schedule profile and
     * credit refresh when points exist, and log the submit event. If parsing fails, nothing is
     * cached; the error is logged, shown as a toast and the activity finishes.
     */
    private static void handleSubmitResponse(JSONObject jsonResponse, Activity hostActivity) {
        try {
            Assessment assessment = cacheTestResultFromJson(jsonResponse, false, null);
            // History is true when passed or when the iteration equals the max, the same test used
            // below to decide whether to consume the attempt.
            assessment.setHistory(assessment.isPassed() || assessment.getIteration() == assessment.getMaxAttempts());
            // Saved again after the flag is set, because cacheTestResultFromJson stored the
            // assessment before the flag existed.
            assessment.save();

            showResultView(assessment, hostActivity);
            // Stops the host's countdown or question timer once the result is on screen. Other
            // host types have no timer stopped.
            if (hostActivity instanceof AssessmentInstructionActivity) {
                ((AssessmentInstructionActivity) hostActivity).cancelCountdown();
            } else if (hostActivity instanceof ConsumeAssessmentQuestionActivity) {
                ((ConsumeAssessmentQuestionActivity) hostActivity).cancelTimer();
            }

            if (assessment.isPassed() || assessment.getIteration() == assessment.getMaxAttempts()) {
                consumeAttempt();
                postStickyResult(assessment);
            }

            if (assessment.getPoints() != null) {
                // refresh profile and credit data after points were earned
                AppHelper.scheduleWorkers(hostActivity.getApplicationContext(), Arrays.asList(GetUserProfileWorker.class, GetUserCreditsWorker.class));
            }

            EventLogger.create(hostActivity, EventLogger.EventName.SUBMIT_TEST_CLICKED)
                    .addParam("test_id", String.valueOf(assessment.getId()))
                    .send();

        } catch (ModelCastException exc) {
            LogUtils.logMessage(Log.getStackTraceString(exc));
            AppHelper.showLongToast(hostActivity, exc.getMessage());
            hostActivity.finish();
        }
    }

    /**
     * Does nothing unless the context implements DialogDismissListener.
     */
    private static void submitFromDialog(Context context, AlertDialog dialog, View view) {
        if (context instanceof DialogDismissListener) {
            ((DialogDismissListener) context).onDismissRequested(dialog);
        }
    }

    private static void showFailure(Activity hostActivity, Integer status, String message) {
        // Errors are reported through ErrorHandler as a toast event carrying the HTTP status and
        // message.
        ErrorHandler.handleError(
                new ToastEvent(hostActivity, status, null, true, message, null)
        );
    }

    /**
     * Parses the history response into a fresh assessment. If it has certificates, the card
     * switches to its ready state, is enabled and polling stops. Otherwise it shows the
     * "preparing" text with the loader and a 15-pixel top margin. Parse failures are only logged
     * and the card stays as it was.
     */
    private static void applyCertificateStatus(ApiResponse response, AssessmentSubmitDialogBinding binding, Activity hostActivity) {
        try {

            JSONObject jsonResponse = ResponseParser.parseResponse(response);
            View certificateMainImage = binding.certificateCard;
            TextView certificateLabelText = binding.certificateTitle;
            ImageView certificateRightArrowImg = binding.viewCertificate;
            View certificateLoadingImgView = binding.customProgressBar;
            View certificateLayout = binding.certificateContainer;
            View certificateView = binding.certificateIcon;

            Assessment updatedAssessment = Assessment.fromJson(jsonResponse);

            if (!updatedAssessment.getCertificates().isEmpty()) {
                FrameLayout.LayoutParams certificateParams = ((FrameLayout.LayoutParams) certificateLayout.getLayoutParams());
                certificateParams.setMargins(0, 0, 0, 0);
                certificateLayout.setLayoutParams(certificateParams);
                certificateLoadingImgView.setVisibility(View.GONE);
                certificateLabelText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                certificateMainImage.setEnabled(true);
                certificateLabelText.setTextColor(hostActivity.getColor(R.color.navyBlue));
                certificateLabelText.setText(hostActivity.getString(R.string.view_certificate));
                certificateRightArrowImg.setVisibility(View.VISIBLE);

                // stop polling now since done
                pollHandler.removeCallbacks(pollRunnable);

            } else {
                FrameLayout.LayoutParams certificateParams = ((FrameLayout.LayoutParams) certificateLayout.getLayoutParams());
                certificateParams.setMargins(0, 15, 0, 0);
                certificateLayout.setLayoutParams(certificateParams);

                ConstraintLayout.LayoutParams certificateLoadingParams = ((ConstraintLayout.LayoutParams) certificateView.getLayoutParams());
                certificateLoadingParams.setMargins(0, 0, 0, 0);
                certificateView.setLayoutParams(certificateLoadingParams);

                certificateLoadingImgView.setVisibility(View.VISIBLE);
                certificateLabelText.setText(hostActivity.getString(R.string.preparing_your_certificate));
                certificateLabelText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                certificateRightArrowImg.setVisibility(View.GONE);
            }

            // Set in both branches, but taps reach it only after the ready branch enables the
            // card.
            certificateMainImage.setOnClickListener(v -> openCertificateClick(hostActivity, updatedAssessment, v));

        } catch (IOException | JSONException | ModelCastException exc) {
            LogUtils.logMessage(Log.getStackTraceString(exc));
        }
    }

    /**
     * Always opens the first certificate in the list; the card is enabled only when that list is
     * not empty.
     */
    private static void openCertificateClick(Activity activity, Assessment updatedAssessment, View v) {
        EventLogger.create(activity, EventLogger.EventName.TEST_RESULT_CERTIFICATE_CLICKED).send();
        openCertificate(activity,
                updatedAssessment.getCertificates().get(0).getId(),
                updatedAssessment.getCertificates().get(0).getPdfUrl(),
                updatedAssessment.getCertificates().get(0).getName(),
                updatedAssessment.getCertificates().get(0).getImageUrl()
        );
    }

    private static void submitAssessment(AssessmentSubmitListener listener, AlertDialog dialog, View view) {
        // The home button of the hidden-results dialog forwards to onExitConfirmed.
        listener.onExitConfirmed(dialog);
    }

    /**
     * Runs on each tick. Ticks 1 to 3 send a request and schedule the next tick without waiting
     * for the response. Tick 4 cancels polling and shows the notification text. Starting from 0,
     * requests go out at about 10, 20 and 30 seconds, and the fallback text appears at about 40
     * seconds.
     */
    private static void onCertificatePoll(Assessment assessment, Activity activity, AssessmentSubmitDialogBinding binding, ConstraintLayout layout, ImageView certificateImg, TextView certificateTv, CustomAnimatedProgressBar progressBar, ImageView certificateArrow) {
        ++retryCount;

        if (retryCount < 4) {
            pollCertificate(assessment.getId(), activity, binding);
            pollHandler.postDelayed(pollRunnable, 10000);
        } else {
            // after three polls, stop and show the notification message instead
            pollHandler.removeCallbacks(pollRunnable);
            FrameLayout.LayoutParams certificateLayout = (FrameLayout.LayoutParams) layout.getLayoutParams();
            certificateLayout.setMargins(0, 0, 0, 0);
            layout.setLayoutParams(certificateLayout);
            ConstraintLayout.LayoutParams certificateParams = (ConstraintLayout.LayoutParams) certificateImg.getLayoutParams();
            certificateParams.setMargins(0, 15, 0, 0);
            certificateImg.setLayoutParams(certificateParams);
            certificateTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            progressBar.setVisibility(View.GONE);
            certificateTv.setText(R.string.certificate_preparation_notification);
            certificateArrow.setVisibility(View.GONE);
        }
    }

    private static void reviewAnswers(AssessmentSubmitListener listener, AlertDialog dialog, View view) {
        // Reached from the retake button.
        listener.onRetrySubmit(dialog);
    }

    private static void submitFromAnswers(AssessmentSubmitListener listener, AlertDialog dialog, View view) {
        // Reached from the home button of the full result dialog.
        listener.onExitConfirmed(dialog);
    }

    private static void continueAssessment(AssessmentSubmitListener listener, AlertDialog dialog, View view) {
        // Reached from the answers button.
        listener.onReviewRequested(dialog);
    }

    /**
     * Starts four bursts at once, each from a different view and with a different star drawable.
     */
    private static void applyStarIcons(Activity activity, TextView correctlyAnsweredTv, TextView wronglyAnsweredTv, TextView unAnsweredTv, ProgressBar progressBar) {
        playStarBurst(activity, correctlyAnsweredTv, R.drawable.points);
        playStarBurst(activity, wronglyAnsweredTv, R.drawable.blue_star);
        playStarBurst(activity, unAnsweredTv, R.drawable.red_star);
        playStarBurst(activity, progressBar, R.drawable.purple_star);
    }

    /**
     * Plays the shrink_grow animation on the button and navigates only when it ends. From
     * UserLandActivity it opens AssetsListActivity with the assessment id under "ASSESSMENT". From
     * AssessmentInstructionActivity it posts the assessment on EventBus and finishes. Any other
     * context only sees the animation.
     */
    public static void animateAndNavigate(Context mContext, View btnTestStart, Assessment assessment) {
        // The animation is loaded with the application context; navigation below still uses
        // mContext.
        Animation shrinkGrow = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shrink_grow);
        btnTestStart.startAnimation(shrinkGrow);
        shrinkGrow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (mContext instanceof UserLandActivity) {
                    Intent intent = new Intent(mContext, AssetsListActivity.class);
                    intent.putExtra("ASSESSMENT", assessment.getId());
                    mContext.startActivity(intent);
                } else if (mContext instanceof AssessmentInstructionActivity) {
                    ValueHolder valueHolder = new ValueHolder(assessment);
                    EventBus.getDefault().post(new ValueHolder(assessment));
                    ((AssessmentInstructionActivity) mContext).finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Looks for "<certificateId>.pdf" in the Certificates subfolder; id 42 looks for "42.pdf". If
     * the file exists, the viewer opens with its local path. Otherwise a download request is built
     * with the same id, URLs and name plus the folder name.
     */
    private static void fetchOrOpenCertificate(
            Context context,
            long certificateId,
            String pdfUrl,
            String fileName,
            String imageUrl
    ) {
        final String pdfFileName = certificateId + ".pdf";
        final String folder = "/Certificates/";

        File file = FileUtils.findDocumentFileInSubDirectory(
                context,
                pdfFileName,
                folder
        );

        if (file.exists()) {
            CertificateRequest request = new CertificateRequest();
            request.setName(fileName);
            request.setFileExists(true);
            request.setFilePath(file.getAbsolutePath());
            request.setPdfUrl(pdfUrl);
            request.setId(certificateId);
            request.setImageUrl(imageUrl);
            AppHelper.openPdfViewer(context, request);
        } else {
            CertificateRequest request = new CertificateRequest();
            request.setId(certificateId);
            request.setPdfUrl(pdfUrl);
            request.setName(fileName);
            request.setFolder("Certificates");
            request.setImageUrl(imageUrl);
            AppHelper.downloadCertificate(context, request);
        }
    }
}
