/*
 * Runs one attempt at an assessment. It shows one question at a time with its choices and an
 * optional image, and a horizontal picker lets the user jump between questions. Each chosen answer
 * is saved to the server, and the attempt is submitted at the end. Questions are read by position
 * from a local AssessmentRepository; when one is missing, its whole page is fetched from
 * AssessmentApi, stored, and then shown. Network results are passed to the UI thread through the
 * post* helpers before they touch views or the shared fields currentQuestion, selectedChoiceId,
 * choiceSaved, currentPosition and attemptQuestions. When the assessment has a time limit, a
 * countdown timer runs; it is rebuilt on resume and cancelled on pause and destroy.
 */
package in.galrelix.rapl.activities.assessment;

import network.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.assessment.ChoiceAdapter;
import adapters.QuestionPickerAdapter;

import app.api.AssessmentApi;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.assessment.AssessmentRepository;

import app.binding.ConsumeAssessmentQuestionBinding;
import app.binding.AssessmentWarningDialogBinding;
import app.binding.WarningDialogBinding;
import app.binding.NoInternetBinding2;
import app.binding.QuestionImageBinding;

import events.UserLandTabSelectedEvent;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.helpers.RaplPickerLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listeners.AssessmentSubmitListener;
import listeners.DialogDismissListener;

import messages.AssessmentClosedEvent;

import app.model2.Assessment;
import app.model2.AssessmentChoice;
import app.model2.AssessmentQuestion;
import app.model2.QuestionProgress;

import app.callback.ApiResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.util3.AssessmentResultUtils;
import app.util3.TextStyler;
import app.util3.ToastEvent;
import app.util3.AppUtils;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.SpacingItemDecoration;

/**
 * Screen that runs the attempt, answer saving and submission. The four listener overrides near the
 * end each take an AlertDialog and start a review, submit, exit or retake request. Each of them
 * does nothing when no network is available, except onExitConfirmed.
 */
public class ConsumeAssessmentQuestionActivity extends BaseActivity
        implements AssessmentSubmitListener, DialogDismissListener {
    /**
     * View references filled by bindViews. The question text, choice list, image views and
     * submit-dialog views are assigned later, when a question or dialog is built.
     */
    Toolbar toolbar;
    TextView toolbarTitleText;
    RecyclerView questionPicker;
    ProgressBar progressBar;
    TextView questionLabelText;
    NestedScrollView contentScroll;
    Button saveButton;
    View noInternetView;
    TextView retryText;
    TextView errorTitleText;
    TextView errorMessageText;
    ConstraintLayout timerLayout;
    TextView timerText;
    ImageView timerIcon;
    TextView submitDialogTitle;
    TextView submitDialogMessage;
    Button submitDialogSubmitButton;
    Button submitDialogReviewButton;
    TextView questionText;
    RecyclerView choiceList;
    ConstraintLayout questionImageLayout;
    ImageView questionImage;
    ProgressBar imageProgress;
    TextView imageReloadText;
    private ConsumeAssessmentQuestionBinding binding;
    /**
     * Choice the user has picked on the current question, whether or not it has been saved. Null
     * means nothing is picked: saving then only shows a warning, and picker navigation moves on
     * without a prompt.
     */
    private Long selectedChoiceId;
    /**
     * Read together with selectedChoiceId. When a choice is picked but this is false, leaving the
     * question opens the unsaved-choice dialog instead of moving.
     */
    private boolean choiceSaved;
    private QuestionPickerAdapter pickerAdapter;
    /**
     * Loaded from the repository using the id in the intent extras, and reloaded in onResume so
     * that the stored end time and unanswered count are current.
     */
    private Assessment assessment;
    private AssessmentApi assessmentApi;
    private SpacingItemDecoration choiceDecoration;
    private AssessmentQuestion currentQuestion;
    private AlertDialog unsavedChoiceDialog;
    /**
     * Scrolling is switched off while the unsaved-choice dialog is open and switched back on when
     * the user saves or discards.
     */
    private RaplPickerLayoutManager pickerLayoutManager;
    /**
     * Number of questions per server page. It defaults to 15 and is used by loadQuestion to work
     * out which page holds a position.
     */
    private double perPage;
    private CountDownTimer countDownTimer;
    /**
     * Built again each time it is needed after being dismissed; showSubmitDialog only reuses it
     * while it is still showing.
     */
    private AlertDialog submitDialog;
    private OnBackPressedCallback backPressedCallback;
    private final AssessmentRepository repository = new AssessmentRepository();
    // Pages of questions that are currently being fetched
    private final SparseBooleanArray loadingPages = new SparseBooleanArray();
    /**
     * Question position (not adapter index) that is currently selected. It stays null until the
     * first move, and showUnsavedChoiceDialog sets it to the target position before the user
     * answers the dialog.
     */
    private Integer currentPosition = null;
    private Integer previousPosition = null;
    /**
     * Maps question position to QuestionProgress. It is replaced from the intent extras, and its
     * answered flags are updated locally as choices are saved.
     */
    private SparseArray attemptQuestions = new SparseArray<>();
    /**
     * Cleared the first time the submit dialog is built. After that, showQuestion no longer opens
     * it on its own, while saveChoice and moveToNextQuestion still call it directly.
     */
    private boolean showSubmitPrompt = true;

    /**
     * Runs on the UI thread after the server accepts a choice. It updates the local answer state
     * and the unanswered count from the response, then either submits the attempt or moves the
     * picker on.
     */
    private void handleChoiceSaved(JSONObject response, Long questionId, Long choiceId, boolean submitAfterSave,
            boolean stayOnSelection) {
        try {
            // resetChoiceState clears currentQuestion, so the shown question is kept here and put
            // back; without this, a later save from the same screen would read a null question.
            AssessmentQuestion shownQuestion = currentQuestion;
            resetChoiceState();
            currentQuestion = shownQuestion;
            JSONObject nextUnanswered = response.optJSONObject("next_unanswered");
            // Runs before "unanswered" is read, so the local answered flags change even if getInt
            // below throws and the rest is skipped.
            markChoiceSelected(questionId, choiceId);
            int unanswered = response.getInt("unanswered");
            updateUnansweredCount(unanswered);
            if (submitAfterSave) {
                // A null dialog skips the dismiss step in onDismissRequested and goes straight to
                // submission, provided a network is available.
                onDismissRequested(null);
            } else {
                moveToNextQuestion(nextUnanswered, unanswered, stayOnSelection);
            }
        } catch (JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        // Outside the try block, so the spinner shown by saveChoice is hidden on both success and
        // JSON failure.
        hideProgress();
    }

    private void handleSubmitResponse(JSONObject response) {
        // The result handling belongs to AssessmentResultUtils, which receives this activity; here
        // only the spinner is cleared afterwards.
        AssessmentResultUtils.onSubmitResponse(response, this);
        hideProgress();
    }

    private void onImageReloadClicked(AssessmentQuestion question, View view) {
        // Shows the spinner in place of the retry text while the image is loaded again into the
        // same views.
        questionImage.setVisibility(View.INVISIBLE);
        imageReloadText.setVisibility(View.INVISIBLE);
        imageProgress.setVisibility(View.VISIBLE);
        loadQuestionImage(question, questionImage, imageReloadText, imageProgress);
    }

    private void onImageClicked(AssessmentQuestion question, View view) {
        // Opens the full image using the rendition chosen with flag true, whereas the inline load
        // in loadQuestionImage passes false.
        showImage(this, questionImage, question.getFirstAsset().getBestRendition(getApplicationContext(), true).getSource(),
                null);
    }

    private void onSubmitConfirmed(View view) {
        // The dialog is already dismissed here, so onDismissRequested receives null and only
        // starts submission.
        submitDialog.dismiss();
        onDismissRequested(null);
    }

    private void onReviewClicked(View view) {
        // Logs the event with the assessment id and closes the dialog so the user can keep
        // answering; no request is sent.
        EventLogger.create(this, EventLogger.EventName.REVIEW_TEST_CLICKED)
                .addParam("test_id", String.valueOf(assessment.getId())).send();
        submitDialog.dismiss();
    }

    private void onSaveChoiceConfirmed(boolean submitAfterSave, View view) {
        // Saves with stayOnSelection true. Because showUnsavedChoiceDialog already moved
        // currentPosition to the tapped question, moveToNextQuestion then selects that tapped
        // question rather than the next unanswered one.
        pickerLayoutManager.setScrollEnabled(true);
        unsavedChoiceDialog.dismiss();
        saveChoice(true, submitAfterSave);
    }

    /**
     * Throws the picked choice away. When submitting, it submits anyway; otherwise it opens
     * currentPosition, which already holds the question the user tapped.
     */
    private void onDiscardChoice(boolean submitAfterSave, View view) {
        if (submitAfterSave) {
            onDismissRequested(null);
        } else {
            // Clearing the selection before loadQuestion means the next picker move will not raise
            // the dialog again.
            selectedChoiceId = null;
            pickerLayoutManager.setScrollEnabled(true);
            scrollPickerTo(currentPosition);
            loadQuestion(currentPosition);
            pickerAdapter.setSelectedPosition(currentPosition);
        }
        unsavedChoiceDialog.dismiss();
    }

    /**
     * Loads the inline rendition with Glide and toggles the spinner, image and retry text from the
     * result. Nothing is loaded once the activity context is no longer valid.
     */
    private void loadQuestionImage(AssessmentQuestion question, ImageView image, TextView reloadText,
            ProgressBar progress) {
        image.setVisibility(View.VISIBLE);
        if (AppUtils.isContextValid(this)) {
            Glide.with(this).load(question.getFirstAsset().getBestRendition(getApplicationContext(), false).getSource())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
                            progress.setVisibility(View.INVISIBLE);
                            image.setVisibility(View.INVISIBLE);
                            reloadText.setVisibility(View.VISIBLE);
                            // Returning false lets Glide carry on with its default failure
                            // handling on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.INVISIBLE);
                            reloadText.setVisibility(View.INVISIBLE);
                            image.setVisibility(View.VISIBLE);
                            // Returning false lets Glide set the drawable into the image view as
                            // usual.
                            return false;
                        }
                    }).into(image);
        }
    }

    /**
     * Stores the saved answer locally. Only the choice whose id equals choiceId gets userChoice
     * true, and every other choice is cleared, so each question holds at most one user choice.
     * choiceId must not be null.
     */
    private void markChoiceSelected(Long questionId, Long choiceId) {
        AssessmentQuestion question = repository.getQuestion(assessment.getId(), questionId);
        List choices = question.getChoices();
        for (int i = 0; i < choices.size(); i++) {
            AssessmentChoice choice = (AssessmentChoice) choices.get(i);
            choice.setUserChoice(choiceId.equals(choice.getChoiceId()));
            choice.update();
        }
        // The attemptQuestions entry keyed by this question's position is also marked answered, so
        // the picker and the unanswered searches see the change without reloading.
        question.setAnswered(true);
        question.update();
        ((QuestionProgress) attemptQuestions.get(question.getPosition())).setAnswered(true);
    }

    private void moveToQuestion(int position) {
        // Remembers the question being left, so that gotoSelectedQuestion can scroll back to it if
        // a later move is stopped by the unsaved-choice dialog.
        previousPosition = currentPosition;
        scrollPickerTo(currentPosition = position);
        loadQuestion(currentPosition);
        pickerAdapter.setSelectedPosition(currentPosition);
    }

    /**
     * Reads the assessment id (default 0), the attempt progress map and the page size (default
     * 15). If no stored assessment matches the id, it shows a toast and finishes. If there are no
     * extras at all, assessment stays null and initialize finishes instead.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            long assessmentId = extras.getLong("assessment_id", 0L);
            attemptQuestions = extras.getSparseParcelableArray("attempt_questions");
            perPage = extras.getDouble("per_page", 15.0);
            if ((assessment = getAssessment(assessmentId)) == null) {
                AppUtils.showToast(this, getString(in.galrelix.rapl.R.string.unexpected_error));
                finish();
            }
        }
    }

    /**
     * Order matters: the picker setup reads attemptQuestions and assessment, and the timer reads
     * the assessment's limit and times.
     */
    private void setupViews() {
        toolbarTitleText.setText(assessment.getDefaultTranslation(this).getTitle());
        setupToolbar(toolbar);
        applyTypefaces();
        setupQuestionPicker();
        setupSaveButton();
        setupTimer();
    }

    private void setupTimer() {
        // A limit of 0 or less hides the timer, and no countdown is started.
        if (assessment.getTimeLimit() > 0) {
            updateTimer();
            timerLayout.setVisibility(View.VISIBLE);
        } else {
            timerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the per-question selection state. Callers that need the current question afterwards
     * must restore currentQuestion themselves, as handleChoiceSaved does.
     */
    private void resetChoiceState() {
        saveButton.setTag(null);
        currentQuestion = null;
        setChoiceSaved(false);
        setSelectedChoiceId(null);
    }

    /**
     * Posts the token, question id and choice id to the save endpoint. A parsed success goes to
     * handleChoiceSaved on the UI thread; failures and parse errors show a toast and clear the
     * spinner.
     */
    private void sendChoice(Long choiceId, Long questionId, boolean stayOnSelection, boolean submitAfterSave) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleFailure(String response, Integer statusCode) {
                try {
                    // A failure body that is not JSON, or has no integer "code", falls through to
                    // the catch block and shows a generic error.
                    int code = new JSONObject(response).getInt("code");
                    // Code 2707 skips the generic error toast because handleErrorCode shows the
                    // time-expired dialog for it.
                    boolean showError = code != 2707;
                    if (showError) ErrorHandler.handle(new ToastEvent(ConsumeAssessmentQuestionActivity.this, statusCode, null, true,
                            response, null));
                    handleErrorCode(code);
                    hideProgress();
                } catch (JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    AppUtils.showToast(ConsumeAssessmentQuestionActivity.this,
                            ConsumeAssessmentQuestionActivity.this.getString(in.galrelix.rapl.R.string.unexpected_error));
                    hideProgress();
                }
            }

            private void handleException(Exception e) {
                AppUtils.showToast(ConsumeAssessmentQuestionActivity.this, e.getMessage());
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                runOnUiThread(() -> handleFailure(response, statusCode));
            }

            public void handleResponse(ApiResponse body) {
                try {
                    JSONObject json = ResponseParser.toJson(body);
                    postChoiceSaved(json, questionId, choiceId, submitAfterSave, stayOnSelection);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    runOnUiThread(() -> handleException(e));
                }
            }
        };
        JSONObject request = new JSONObject();
        try {
            request.put("token", assessment.getToken());
            request.put("question_id", questionId);
            request.put("choice_id", choiceId);
        } catch (JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppUtils.showToast(this, e.getMessage());
        }
        assessmentApi.saveAssessment(assessment.getId(), request, callback);
    }

    /**
     * Does nothing when offline. With no choice picked, it shows a warning. With a choice already
     * saved, it either prompts for submission (nothing left unanswered) or moves the picker to the
     * next unanswered question. Otherwise it sends the choice. currentQuestion must be set before
     * this is called.
     */
    private void saveChoice(boolean stayOnSelection, boolean submitAfterSave) {
        if (AppUtils.isNetworkAvailable(this)) {
            long questionId = currentQuestion.getQuestionId();
            if (selectedChoiceId != null) {
                if (choiceSaved) {
                    if (assessment.getUnanswered() == 0) {
                        showSubmitDialog();
                    } else {
                        // A non-null start makes findFirstUnanswered delegate to
                        // findNextUnanswered, so the search begins after the current question
                        // instead of at the start.
                        int nextPosition = findFirstUnanswered(attemptQuestions, currentPosition);
                        pickerAdapter.setSelectedPosition(nextPosition);
                        scrollPickerTo(nextPosition);
                    }
                } else {
                    // The spinner stays up until handleChoiceSaved or one of the failure paths
                    // hides it.
                    showProgress();
                    sendChoice(selectedChoiceId, questionId, stayOnSelection, submitAfterSave);
                }
            } else {
                AppUtils.showToast(this, getString(in.galrelix.rapl.R.string.choice_warning));
            }
        }
    }

    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        toolbarTitleText.setTypeface(semiBold);
        questionLabelText.setTypeface(regular);
        errorMessageText.setTypeface(regular);
        errorTitleText.setTypeface(semiBold);
        retryText.setTypeface(regular);
        saveButton.setTypeface(semiBold);
        timerText.setTypeface(semiBold);
    }

    /**
     * Shows the image block only when the question has a first asset with an inline rendition. The
     * click listeners capture this question, so they are set again each time a question is shown.
     */
    private void setupQuestionImage(AssessmentQuestion question) {
        questionImageLayout = binding.subViewQuestionImageLyt.questionContainer;
        if (question.getFirstAsset() != null && question.getFirstAsset().getBestRendition(getApplicationContext(), false) != null) {
            questionImageLayout.setVisibility(View.VISIBLE);
            (questionImage = binding.subViewQuestionImageLyt.questionImage)
                    .setOnClickListener(view -> onImageClicked(question, view));
            QuestionImageBinding imageBinding = binding.subViewQuestionImageLyt;
            imageProgress = imageBinding.questionImageLoader;
            (imageReloadText = imageBinding.questionImageRetry)
                    .setOnClickListener(view -> onImageReloadClicked(question, view));
            loadQuestionImage(question, questionImage, imageReloadText, imageProgress);
        } else {
            questionImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the choice list for a new question. The previous spacing decoration is removed
     * first; otherwise each question shown would add one more and the spacing would grow.
     */
    private void setupChoices(AssessmentQuestion question) {
        RecyclerView list = choiceList = binding.choiceRecyclerView;
        SpacingItemDecoration oldDecoration = this.choiceDecoration;
        if (oldDecoration != null) {
            list.removeItemDecoration(oldDecoration);
        }
        // Nested scrolling is turned off so the list scrolls together with the enclosing
        // NestedScrollView instead of on its own.
        choiceList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        choiceList.setLayoutManager(manager);
        SpacingItemDecoration decoration = this.choiceDecoration = new SpacingItemDecoration(this, 10, 1);
        choiceList.addItemDecoration(decoration);
        // A new ChoiceAdapter is created for each question, using its choices and view type.
        ChoiceAdapter adapter = new ChoiceAdapter(question.getChoices(), this, question.getViewType());
        choiceList.setAdapter(adapter);
    }

    private void setupPickerAdapter() {
        // A null start scans the whole map, so the picker opens on the first unanswered question,
        // or on position 1 when all are answered.
        int position = findFirstUnanswered(attemptQuestions, null);
        pickerAdapter = new QuestionPickerAdapter(this, attemptQuestions, assessment.getQuestionCount(), position);
        scrollPickerTo(position);
    }

    private void setupQuestionPicker() {
        setPickerPadding();
        (pickerLayoutManager = new RaplPickerLayoutManager(this, 0, false)).setScaleDownBy(0.1F);
        pickerLayoutManager.setScaleDownDistance(0.6F);
        new LinearSnapHelper().attachToRecyclerView(questionPicker);
        questionPicker.setLayoutManager(pickerLayoutManager);
        setupPickerAdapter();
        // The listener is set before the adapter is attached, so the first item selection already
        // reaches gotoSelectedQuestion.
        setPickerListener(pickerLayoutManager);
        questionPicker.setAdapter(pickerAdapter);
    }

    // Pads the picker so that the first and last items can be centred
    private void setPickerPadding() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Half the screen width minus the two dp offsets. For example, if dpToPx returns 60 and
        // 90, a 1080 px screen gets 540 − 60 − 90 = 390 px of padding on each side.
        int padding = metrics.widthPixels / 2 - AppUtils.dpToPx(20.0F, this) - AppUtils.dpToPx(30.0F, this);
        questionPicker.setPadding(padding, 0, padding, 0);
    }

    private void setPickerListener(RaplPickerLayoutManager manager) {
        // The selected item's view is passed on; its tag must hold the question position as an
        // Integer.
        manager.setOnItemSelectedListener(this::gotoSelectedQuestion);
    }

    private void setTimerColor(int colorRes) {
        // SRC_IN keeps the icon's shape and replaces its colour with the given one.
        timerIcon.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_IN);
    }

    private void scrollPickerTo(int position) {
        // Converts a question position to an adapter index: position 1 scrolls to index 0, and
        // position 5 scrolls to index 4.
        questionPicker.scrollToPosition(position - 1);
    }

    private void showProgress() {
        showProgressBar(progressBar);
    }

    private void setupSaveButton() {
        saveButton.setOnClickListener(view -> onSaveClicked(view));
    }

    private void showSubmitDialog() {
        Dialog dialog = this.submitDialog;
        // Keeps a second submit dialog from stacking on top of one that is still open.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        showSubmitPrompt = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AssessmentWarningDialogBinding dialogBinding = AssessmentWarningDialogBinding.inflate(getLayoutInflater());
        this.submitDialog = DialogHelper.createDialog(this, dialogBinding.getRoot(), builder);
        Typeface regular = FontManager.getFont("worksansRegular");
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        TextView title = submitDialogTitle = dialogBinding.testWaringTitle;
        submitDialogMessage = dialogBinding.testWaringDescription;
        title.setTypeface(semiBold);
        submitDialogMessage.setTypeface(regular);
        submitDialogMessage.setText(getString(in.galrelix.rapl.R.string.assessment_submit_warning));
        submitDialogSubmitButton = dialogBinding.btnTestSubmit;
        (submitDialogReviewButton = dialogBinding.btnTestReview)
                .setText(getString(in.galrelix.rapl.R.string.review));
        submitDialogSubmitButton.setText(getString(in.galrelix.rapl.R.string.submit));
        submitDialogReviewButton.setTypeface(semiBold);
        submitDialogSubmitButton.setTypeface(semiBold);
        // Not cancelable, so the user has to choose submit or review.
        this.submitDialog.setCancelable(false);
        submitDialogSubmitButton.setOnClickListener(view -> onSubmitConfirmed(view));
        submitDialogReviewButton.setOnClickListener(view -> onReviewClicked(view));
    }

    /**
     * Must run before initialize, because setupViews and the methods it calls use these fields.
     */
    private void bindViews() {
        ConsumeAssessmentQuestionBinding viewBinding = this.binding;
        toolbar = viewBinding.toolbar;
        toolbarTitleText = viewBinding.consumeAssessmentToolbarTitle;
        questionPicker = viewBinding.questionsIndicatorPickerView;
        progressBar = viewBinding.assessmentLoader;
        questionLabelText = viewBinding.chooseTheRightAnswer;
        contentScroll = viewBinding.questionLayout;
        saveButton = viewBinding.proceed;
        NoInternetBinding2 noInternet = viewBinding.noInternetConnectivity;
        noInternetView = noInternet.noInternetLayout;
        retryText = noInternet.noInternetConnectivityText;
        errorTitleText = noInternet.oops;
        errorMessageText = noInternet.noInternetText;
        timerLayout = viewBinding.timerLayout;
        timerText = viewBinding.timer;
        timerIcon = viewBinding.timerImage;
    }

    /**
     * Asks whether to save or discard a picked but unsaved choice before leaving the question.
     * Both buttons act on currentPosition, which is set to the target here, while previousPosition
     * keeps the question being left.
     */
    private void showUnsavedChoiceDialog(int position, boolean submitAfterSave) {
        Dialog dialog = this.unsavedChoiceDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        previousPosition = currentPosition;
        currentPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        WarningDialogBinding dialogBinding = WarningDialogBinding.inflate(getLayoutInflater());
        LinearLayout root = dialogBinding.getRoot();
        Typeface regular = FontManager.getFont("worksansRegular");
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        TextView title = dialogBinding.popupTitle;
        TextView message = dialogBinding.popupSubtitle;
        title.setText(getString(in.galrelix.rapl.R.string.warning));
        title.setTypeface(regular);
        message.setText(getString(in.galrelix.rapl.R.string.selected_choice_skip_popup));
        message.setTypeface(regular);
        Button save = dialogBinding.ok;
        Button discard = dialogBinding.notOk;
        discard.setText(getString(in.galrelix.rapl.R.string.discard));
        save.setText(getString(in.galrelix.rapl.R.string.save));
        discard.setTypeface(semiBold);
        save.setTypeface(semiBold);
        (this.unsavedChoiceDialog = DialogHelper.createDialog(this, root, builder)).setCancelable(false);
        save.setOnClickListener(view -> onSaveChoiceConfirmed(submitAfterSave, view));
        discard.setOnClickListener(view -> onDiscardChoice(submitAfterSave, view));
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Home, up and the default title are all hidden; the title is shown in
            // toolbarTitleText instead.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Counts down from duration milliseconds with one tick per second, recolouring the icon as
     * time runs short. On finish it closes the open dialogs, keeps the spinner up for 5000 ms,
     * then shows the time-expired dialog.
     */
    private void startTimer(long duration) {
        TimeUnit unit = TimeUnit.MINUTES;
        long oneMinute = unit.toMillis(1L);
        long threeMinutes = unit.toMillis(3L);
        CountDownTimer timer = this.countDownTimer;
        // Any running countdown is cancelled first; otherwise two timers would write to the same
        // text view, for example after onResume calls updateTimer again.
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        this.countDownTimer = new CountDownTimer(duration, 1000L) {
            private void onExpired() {
                hideProgress();
                AssessmentResultUtils.showTimeExpiredDialog(ConsumeAssessmentQuestionActivity.this);
            }

            @Override
            public void onFinish() {
                if (ConsumeAssessmentQuestionActivity.this.countDownTimer != null) {
                    ConsumeAssessmentQuestionActivity.this.countDownTimer = null;
                }
                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }
                if (unsavedChoiceDialog != null && unsavedChoiceDialog.isShowing()) {
                    unsavedChoiceDialog.dismiss();
                }
                showProgress();
                new Handler().postDelayed(() -> onExpired(), 5000L);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String remaining = AppUtils.formatDuration(millisUntilFinished);
                // At 45000 ms left the icon turns red, and at 150000 ms it turns yellowish. Above
                // 180000 ms it keeps the colour set by updateTimer.
                if (millisUntilFinished <= oneMinute) {
                    setTimerColor(in.galrelix.rapl.R.color.red);
                } else if (millisUntilFinished <= threeMinutes) {
                    setTimerColor(in.galrelix.rapl.R.color.yellowish);
                }
                timerText.setText(remaining);
            }
        }.start();
    }

    /**
     * Asks the server for a new attempt. On success the result is cached and the screen closes. On
     * failure, the dialog dismissed by onRetrySubmit is shown again so the user can retry.
     */
    private void requestRetake(Long assessmentId, AlertDialog dialog) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleFailure(Integer statusCode, String response, AlertDialog failedDialog) {
                ErrorHandler.handle(new ToastEvent(ConsumeAssessmentQuestionActivity.this, statusCode, null, true,
                        response, null));
                hideProgress();
                if (failedDialog != null && !failedDialog.isShowing()) {
                    failedDialog.show();
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                runOnUiThread(() -> handleFailure(statusCode, response, dialog));
            }

            public void handleResponse(ApiResponse body) {
                try {
                    JSONObject json = ResponseParser.toJson(body);
                    postRetakeResponse(json);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    runOnUiThread(() -> {
                        AppUtils.showToast(ConsumeAssessmentQuestionActivity.this, e.getMessage());
                        hideProgress();
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                    });
                }
            }
        };
        new AssessmentApi(this).registerAssessment(assessmentId, callback);
    }

    private Assessment getAssessment(long assessmentId) {
        return repository.getAssessment(assessmentId);
    }

    /**
     * Sends only the token to the submit endpoint. A parsed success goes to handleSubmitResponse.
     * A failure with a JSON code always shows the error, runs handleErrorCode and then closes with
     * RESULT_OK, whatever the code is.
     */
    private void submitAssessment() {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleFailure(String response, Integer statusCode) {
                try {
                    int code = new JSONObject(response).getInt("code");
                    // Unlike the save and page requests, code 2707 is not filtered out here, so
                    // the error toast and the time-expired dialog both appear.
                    ErrorHandler.handle(new ToastEvent(ConsumeAssessmentQuestionActivity.this, statusCode, null, true,
                            response, null));
                    handleErrorCode(code);
                    hideProgress();
                    ConsumeAssessmentQuestionActivity.this.setResult(RESULT_OK);
                    ConsumeAssessmentQuestionActivity.this.finish();
                } catch (JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    AppUtils.showToast(ConsumeAssessmentQuestionActivity.this,
                            ConsumeAssessmentQuestionActivity.this.getString(in.galrelix.rapl.R.string.unexpected_error));
                    hideProgress();
                }
            }

            private void handleException(Exception e) {
                AppUtils.showToast(ConsumeAssessmentQuestionActivity.this, e.getMessage());
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                runOnUiThread(() -> handleFailure(response, statusCode));
            }

            public void handleResponse(ApiResponse body) {
                try {
                    JSONObject json = ResponseParser.toJson(body);
                    postSubmitResponse(json);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    runOnUiThread(() -> handleException(e));
                }
            }
        };
        JSONObject request = new JSONObject();
        try {
            request.put("token", assessment.getToken());
        } catch (JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppUtils.showToast(this, e.getMessage());
        }
        assessmentApi.submitAssessment(assessment.getId(), request, callback);
    }

    /**
     * Fetches the attempt history for the answer review. Parsing happens on the UI thread, and on
     * failure the given dialog is shown again.
     */
    private void fetchAnswers(Long assessmentId, AlertDialog dialog) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleFailure(Integer statusCode, String response, AlertDialog failedDialog) {
                ErrorHandler.handle(new ToastEvent(ConsumeAssessmentQuestionActivity.this, statusCode, null, true,
                        response, null));
                hideProgress();
                if (failedDialog != null && !failedDialog.isShowing()) {
                    failedDialog.show();
                }
            }

            private void parseResponse(ApiResponse body) {
                try {
                    JSONObject json = ResponseParser.toJson(body);
                    handleAnswersResponse(json);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                runOnUiThread(() -> handleFailure(statusCode, response, dialog));
            }

            public void handleResponse(ApiResponse body) {
                runOnUiThread(() -> parseResponse(body));
            }
        };
        new AssessmentApi(this).getAssessmentHistoryDetails(assessmentId, callback);
    }

    /**
     * Shows the question at a position from the repository, or the error panel when it is not
     * stored. serverError only chooses between the server-error and no-connection texts.
     */
    private void showQuestion(int position, boolean serverError) {
        resetChoiceState();
        if ((currentQuestion = repository.getQuestionByPosition(assessment.getId(), position)) != null) {
            noInternetView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            (questionText = binding.question).setTypeface(FontManager.getFont("worksansSemiBold"));
            TextStyler.applyTextStyle(questionText, currentQuestion.getTranslation(this).getQuestion());
            setupQuestionImage(currentQuestion);
            // Resets the scroll so that a new question opens at its top instead of the previous
            // question's scroll offset.
            contentScroll.scrollTo(0, 0);
            setupChoices(currentQuestion);
            // Opens the submit prompt automatically only once; showSubmitPrompt is cleared the
            // first time the dialog is built.
            if (assessment.getUnanswered() == 0 && showSubmitPrompt) {
                showSubmitDialog();
            }
        } else {
            contentScroll.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
            if (serverError) {
                errorMessageText.setText(getString(in.galrelix.rapl.R.string.server_error));
                errorTitleText.setText(getString(in.galrelix.rapl.R.string.error_occurred));
            } else {
                errorMessageText.setText(getString(in.galrelix.rapl.R.string.no_active_connection));
                errorTitleText.setText(getString(in.galrelix.rapl.R.string.no_internet_connection));
            }
        }
    }

    /**
     * Skips entries whose array index is below from and returns the position of the first
     * unanswered entry after that, or 1 if there is none. With keys 1 to 10 and from 3, indexes 0
     * to 2 are skipped and the scan starts at key 4. from must not be null.
     */
    private int findNextUnanswered(SparseArray questions, Integer from) {
        for (int i = 0; i < questions.size(); i++) {
            if (i >= from.intValue()) {
                QuestionProgress progress = (QuestionProgress) questions.get(questions.keyAt(i));
                if (!progress.isAnswered()) {
                    return progress.getPosition();
                }
            }
        }
        return 1;
    }

    private void updateUnansweredCount(int unanswered) {
        // Stores the count the server returned, so saveChoice and showQuestion decide on the
        // submit prompt from persisted data.
        assessment.setUnanswered(unanswered);
        assessment.save();
    }

    /**
     * Shows a stored question at once; otherwise it fetches the page that holds it. With perPage
     * 15, position 15 gives page ceil(1.0) = 1, and position 16 gives ceil(1.067) = 2.
     */
    private void loadQuestion(int position) {
        showProgress();
        if (repository.getQuestionByPosition(assessment.getId(), position) != null) {
            showQuestion(position, false);
            hideProgress();
        } else {
            int page = (int) Math.ceil(position / perPage);
            // Only one request per page can be in flight. A second call for the same page does
            // nothing and leaves the spinner to be cleared by the first request.
            if (!loadingPages.get(page, false)) {
                loadingPages.append(page, true);
                if (AppUtils.isNetworkAvailable(this)) {
                    fetchQuestionPage(page, position);
                } else {
                    // Offline, the flag is cleared again so that a later call can retry, and
                    // showQuestion finds nothing stored and shows the no-connection panel.
                    loadingPages.append(page, false);
                    showQuestion(position, false);
                    hideProgress();
                }
            }
        }
    }

    /**
     * Fetches one page of questions. Success is stored and shown through handleQuestionsResponse.
     * Failure clears the page flag and shows the server-error panel for the requested position.
     */
    private void fetchQuestionPage(int page, int position) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void handleFailure(String response, Integer statusCode, int failedPage, int failedPosition) {
                try {
                    int code = new JSONObject(response).getInt("code");
                    boolean showError = code != 2707;
                    if (showError) ErrorHandler.handle(new ToastEvent(ConsumeAssessmentQuestionActivity.this, statusCode, null, true,
                            response, null));
                    handleErrorCode(code);
                    loadingPages.append(failedPage, false);
                    showQuestion(failedPosition, true);
                    hideProgress();
                } catch (JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    loadingPages.append(failedPage, false);
                    showQuestion(failedPosition, true);
                    hideProgress();
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse) response);
            }

            public void handleResponse(ApiResponse body) {
                try {
                    JSONObject json = ResponseParser.toJson(body);
                    postQuestionsResponse(json, position, page);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                    loadingPages.append(page, false);
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                runOnUiThread(() -> handleFailure(response, statusCode, page, position));
            }
        };
        assessmentApi.getAssessmentQuestion(assessment.getId(), assessment.getToken(), page, callback);
    }

    /**
     * With a null start, scans the whole map in key order and returns the first unanswered
     * position, or 1 when every question is answered.
     */
    private int findFirstUnanswered(SparseArray questions, Integer from) {
        if (from != null) {
            return findNextUnanswered(questions, from);
        }
        for (int i = 0; i < questions.size(); i++) {
            QuestionProgress progress = (QuestionProgress) questions.get(questions.keyAt(i));
            if (!progress.isAnswered()) {
                return progress.getPosition();
            }
        }
        return 1;
    }

    /**
     * Clears the local attempt data, then opens RevealAnswerActivity with the assessment id and
     * the progress map rebuilt from history.
     */
    private void openRevealAnswers(SparseArray questions, Assessment result) {
        EventLogger.create(this, EventLogger.EventName.TEST_VIEW_ANSWER_CLICKED)
                .addParam("test_id", String.valueOf(result.getId())).send();
        repository.clearAttempt(result.getId());
        Intent intent = new Intent(this, RevealAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putLong("assessment_id", result.getId());
        bundle.putSparseParcelableArray("attempt_questions", questions);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Code 2701 finishes the test locally and closes with RESULT_OK. Code 2706 posts an
     * AssessmentClosedEvent and closes with RESULT_CANCELED. Any other code apart from 2707 leaves
     * the screen as it is.
     */
    private void handleErrorCode(int code) {
        if (code != 2701) {
            if (code != 2706) {
                // 2707: time for the assessment is over
                if (code == 2707) {
                    AssessmentResultUtils.showTimeExpiredDialog(this);
                }
            } else {
                EventBus.getDefault().post(new AssessmentClosedEvent(assessment.getId()));
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            AssessmentResultUtils.finishTest(assessment);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Rebuilds the progress map, keyed by position, from the "attempt_questions" array, then
     * caches the result with "history" set to true and opens the review. The spinner is hidden in
     * every case.
     */
    private void handleAnswersResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("attempt_questions");
            SparseArray questions = new SparseArray<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                QuestionProgress progress = QuestionProgress.fromJson(jsonArray.getJSONObject(i));
                questions.put(progress.getPosition(), progress);
            }
            response.put("history", true);
            openRevealAnswers(questions, AssessmentResultUtils.cacheTestResultFromJson(response, false, null));
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppUtils.showToast(this, e.getMessage());
        } finally {
            hideProgress();
        }
    }

    private void postQuestionsResponse(JSONObject response, int position, int page) {
        // Runs the handler on the UI thread, where the views and the activity fields are updated.
        runOnUiThread(() -> handleQuestionsResponse(response, position, page));
    }

    private void postRetakeResponse(JSONObject response) {
        runOnUiThread(() -> handleRetakeResponse(response));
    }

    /**
     * Picks the position to select after a save. stayOnSelection keeps currentPosition. Otherwise
     * "next_unanswered" is used: {"position":7} gives 7, and an object with no position gives 1. A
     * missing object keeps currentPosition.
     */
    private void moveToNextQuestion(JSONObject nextUnanswered, int unanswered, boolean stayOnSelection) {
        int position;
        if (stayOnSelection) {
            position = currentPosition;
        } else if (nextUnanswered != null) {
            position = nextUnanswered.optInt("position", 1);
        } else {
            position = currentPosition;
        }
        pickerAdapter.setSelectedPosition(position);
        scrollPickerTo(position);
        // Prompts for submission as soon as the server reports that no question is left
        // unanswered.
        if (unanswered == 0) {
            showSubmitDialog();
        }
    }

    private void postChoiceSaved(JSONObject response, Long questionId, Long choiceId, boolean submitAfterSave,
            boolean stayOnSelection) {
        runOnUiThread(() -> handleChoiceSaved(response, questionId, choiceId, submitAfterSave, stayOnSelection));
    }

    private void postSubmitResponse(JSONObject response) {
        runOnUiThread(() -> handleSubmitResponse(response));
    }

    private void hideProgress() {
        hideProgressBar(progressBar);
    }

    /**
     * Starts the countdown from the stored end time, so time spent away from the screen still
     * counts. With 150000 ms left, the icon starts green and the first tick turns it yellowish.
     * Past the end, it shows zero in red and the time-expired dialog. Nothing happens when there
     * is no start time.
     */
    private void updateTimer() {
        if (assessment.getStartTime() != null) {
            long endTime = DateHelpersKt.toLocalMillis(assessment.getEndTime());
            long now = new Date().getTime();
            if (now <= endTime) {
                setTimerColor(in.galrelix.rapl.R.color.pastelGreen);
                startTimer(endTime - now);
            } else {
                setTimerColor(in.galrelix.rapl.R.color.red);
                timerText.setText(AppUtils.formatDuration(0L));
                AssessmentResultUtils.showTimeExpiredDialog(this);
            }
        }
    }

    private void initialize() {
        // The device check comes first; when it fails, the screen closes and nothing else is set
        // up.
        if (!isDeviceSecure()) {
            finish();
            AppUtils.showToast(this, getString(in.galrelix.rapl.R.string.hacker_message));
            return;
        }
        loadExtras();
        // loadExtras may already have called finish; returning here keeps setupViews from reading
        // a null assessment.
        if (assessment == null) {
            finish();
            return;
        }
        setupViews();
        assessmentApi = new AssessmentApi(this);
    }

    private void onSaveClicked(View view) {
        // The save button saves and moves on to the next unanswered question without submitting.
        saveChoice(false, false);
    }

    /**
     * Parses a page of questions, tagging each with this assessment's id before it is built. It
     * collects their choices, assets and translations, stores all of them, and then shows the
     * requested position. A parse error shows a toast and closes the screen.
     */
    private void handleQuestionsResponse(JSONObject response, int position, int page) {
        List questions = new ArrayList<>();
        List images = new ArrayList<>();
        List choices = new ArrayList<>();
        List choiceImages = new ArrayList<>();
        ArrayList translations = new ArrayList<>();
        try {
            JSONArray jsonArray = response.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.put("assessment_id", assessment.getId());
                AssessmentQuestion question = AssessmentQuestion.fromJson(jsonObject);
                choices.addAll(question.getChoices());
                translations.addAll(question.getTranslations());
                for (AssessmentChoice choice : (List<AssessmentChoice>) question.getChoices()) {
                    choiceImages.addAll(choice.getAssets());
                    translations.addAll(choice.getTranslations());
                }
                questions.add(question);
                images.addAll(question.getAssets());
            }
            // Questions are saved before their assets and choices, and translations before
            // updateChoices, which follows the order the repository receives the data in.
            repository.saveQuestions(questions, false);
            repository.saveAssets(images, false);
            repository.saveChoices(choices, false);
            repository.saveAssets(choiceImages, false);
            repository.saveTranslations(translations);
            repository.updateChoices(choices);
            showQuestion(position, false);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppUtils.showToast(this, e.getMessage());
            finish();
        } finally {
            // The page flag is cleared in finally, so the page can be requested again after a
            // success or a failure.
            loadingPages.append(page, false);
            hideProgress();
        }
    }

    /**
     * Caches and applies the new attempt's result, then always closes with RESULT_CANCELED, even
     * when the cast fails.
     */
    private void handleRetakeResponse(JSONObject response) {
        try {
            AssessmentResultUtils.applyTestResult(AssessmentResultUtils.cacheTestResultFromJson(response, false, null));
        } catch (ModelCastException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppUtils.showToast(this, e.getMessage());
        } finally {
            hideProgress();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onReviewRequested(AlertDialog dialog) {
        if (AppUtils.isNetworkAvailable(this)) {
            showProgress();
            fetchAnswers(assessment.getId(), dialog);
        }
    }

    @Override
    public void onDismissRequested(AlertDialog dialog) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            showProgress();
            submitAssessment();
        }
    }

    @Override
    public void onExitConfirmed(AlertDialog dialog) {
        if (!assessment.isValidityExpired() && assessment.getIteration() < assessment.getMaxAttempts()
                && AppUtils.isNetworkAvailable(this)) {
            AssessmentResultUtils.launchCertificateViewer(this, assessment.getId(), false);
        }
        EventBus.getDefault().post(new UserLandTabSelectedEvent(0, false));
        dialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Public so that code outside this class can record whether the picked choice has been saved.
     */
    public void setChoiceSaved(boolean choiceSaved) {
        this.choiceSaved = choiceSaved;
    }

    public void setSelectedChoiceId(Long selectedChoiceId) {
        this.selectedChoiceId = selectedChoiceId;
    }

    /**
     * Called on pause and destroy so that no tick or finish callback runs while the screen is not
     * active.
     */
    public void cancelTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Handles a picker selection. It moves directly when nothing is picked or the pick is saved.
     * Otherwise it scrolls back to the question being left, locks the picker and asks whether to
     * save.
     */
    public void gotoSelectedQuestion(View view) {
        if (view != null) {
            int position = (Integer) view.getTag();
            if (selectedChoiceId != null) {
                if (choiceSaved) {
                    moveToQuestion(position);
                } else {
                    if (previousPosition == null) {
                        // Before any move has been recorded, the current position is used as the
                        // place to scroll back to.
                        previousPosition = currentPosition;
                    }
                    scrollPickerTo(previousPosition);
                    // Locking scrolling keeps the user from selecting another question while the
                    // dialog is waiting for an answer.
                    pickerLayoutManager.setScrollEnabled(false);
                    showUnsavedChoiceDialog(position, false);
                }
            } else {
                moveToQuestion(position);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before bindViews reads its views.
        setContentView((binding = ConsumeAssessmentQuestionBinding.inflate(getLayoutInflater())).getRoot());
        bindViews();
        initialize();
        // This enabled callback takes every back press and only shows a warning toast, so back
        // does not leave the attempt.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Context context = ConsumeAssessmentQuestionActivity.this;
                AppUtils.showToast(context,
                        context.getString(in.galrelix.rapl.R.string.assessment_back_button_warning));
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the assessment so that updateTimer uses the latest stored times. A completed
        // attempt does not get its timer restarted.
        if (assessment.getTimeLimit() > 0) {
            Assessment refreshed = repository.getAssessment(assessment.getId());
            assessment = refreshed;
            if (refreshed != null && refreshed.getCompletedAt() == null) {
                updateTimer();
            }
        }
    }

    @Override
    public void onRetrySubmit(AlertDialog dialog) {
        if (AppUtils.isNetworkAvailable(this)) {
            dialog.dismiss();
            showProgress();
            requestRetake(assessment.getId(), dialog);
        }
    }
}
