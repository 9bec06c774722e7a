/*
 * Shows one poll question, takes an answer by choice or free text, submits it, and then opens a
 * report, a thank-you dialog or a points dialog. onCreate binds the views and calls initScreen.
 * initScreen reads the poll id and flags from the intent, loads colours and dates from
 * PollRepository, and fetches questions through OpinionApi. Fetched questions are stored in the
 * repository and the first stored one is rendered. A submitted answer is posted as JSON; the
 * returned questions are stored, the poll is marked answered, and the flow branches on whether the
 * poll is rewardable. Callbacks return to the UI thread through runOnUiThread, and EventBus both
 * delivers PollsRetrievedEvent for a re-render and carries the refresh and completion events
 * posted at the end.
 */
package in.galrelix.rapl.activities.poll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.api.OpinionApi;
import base.BaseActivity;
import app.binding.ConsumePollQuestionBinding;
import app.binding.SurveyCompletionDialogBinding;
import app.callback.ApiResultCallback;
import app.content.PollsUpdate;
import app.util3.AppHelper;
import app.util3.BitmapBlur;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


import animations.StarBurstAnimator;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.Poll;
import models.PollQuestion;
import models.PollQuestionChoice;

import polls.PollRepository;

import events.PollCompletedEvent;
import events.PollsRetrievedEvent;
import events.RefreshEvent;

import rapl.models.QuestionType;

import network.ApiResponse;

import app.util3.TextStyler;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in stages: views in onCreate, colours and dates in loadPollFromIntent or
 * onCurrentPollsRetrievedEvent, and currentQuestion and currentPoll only after
 * loadCurrentQuestion. Any method that reads currentQuestion must therefore run after questions
 * have loaded.
 */
public class ConsumePollQuestionActivity extends BaseActivity {

    /**
     * Inflated in onCreate; every view field below is read from it there.
     */
    private ConsumePollQuestionBinding binding;

    TextView questionText;
    TextView responseCountText;
    TextView infoText;
    RadioGroup optionsGroup;
    TextInputEditText answerInput;
    TextInputLayout answerInputLayout;
    ProgressBar progressBar;
    Button submitButton;
    TextView errorText;
    NestedScrollView scrollView;
    TextView titleText;
    ConstraintLayout backLayout;
    TextView dateLabel;
    ConstraintLayout headerLayout;
    ConstraintLayout submitContainer;
    ConstraintLayout pointsLayout;
    ConstraintLayout timerLayout;
    /**
     * Response count shown in the header. It is seeded from the poll total in loadPollFromIntent,
     * overwritten by the question's own count in refreshQuestionUi, and sent to the report screen
     * as the "response" extra.
     */
    private int response = 0;
    /**
     * Taken from the "isPath" extra; when true, the poll is fetched over the network instead of
     * read from the repository.
     */
    private boolean isPath = false;


    /**
     * Checking any option makes submission possible: the button gets the tertiary colour and is
     * enabled, replacing the muted tint set in setupOptionListeners.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        tintButton(submitButton, tertiaryColor);
        submitButton.setEnabled(true);
    }

    private void onSubmitClicked(View v) {
        submitCurrentAnswer(submitButton);
    }

    /**
     * Posted to the UI thread by onQuestionsReceived. It stores the "list" array and renders the
     * first stored question. A missing "list" shows the message and finishes. The progress bar is
     * hidden on both paths.
     */
    private void parseQuestions(JSONObject response) {
        try {
            storeQuestions(response.getJSONArray("list"));
            loadCurrentQuestion();
        } catch (JSONException exception) {
            AppHelper.showLongToast(ConsumePollQuestionActivity.this, exception.getMessage());
            finish();
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
        hideProgressBar(progressBar);
    }

    /**
     * Used after an answer to a poll that is not rewardable. A reportable poll opens
     * PollReportActivity with the colours and response count, and this activity stays open in that
     * branch. Otherwise a thank-you dialog is shown whose confirm callback is the public method
     * f2, found by reflection. Renaming f2 or making it non-public raises NoSuchMethodException,
     * which finishes the activity and is rethrown as RuntimeException.
     */
    private void showResultScreen() {
        if (pollRepository.findPollById(pollId).isReportable()) {
            Intent intent = new Intent(ConsumePollQuestionActivity.this, PollReportActivity.class);
            intent.putExtra("poll_id", pollId);
            intent.putExtra("question_id", currentQuestion.getQuestionId());
            intent.putExtra("primary", primaryColor);
            intent.putExtra("secondary", secondaryColor);
            intent.putExtra("tertiary", tertiaryColor);
            intent.putExtra("response", response);
            intent.putExtra("isFrom", "consume_poll");
            startActivity(intent);
        } else {
            try {
                DialogHelper.showOkDialogWithCallback(ConsumePollQuestionActivity.this, getString(R.string.thank_you),
                        getString(R.string.survey_thank_msg), R.string.got_it,
                        ConsumePollQuestionActivity.class.getMethod("f2"));
            } catch (NoSuchMethodException exception) {
                finish();
                throw new RuntimeException(exception);
            }
        }
        // Both events are posted whichever branch ran, so poll lists elsewhere refresh after an
        // answer.
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new PollCompletedEvent());
        hideProgressBar(progressBar);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Four bursts, one per drawable, all started from the root view. scheduleIconAnimation runs
     * them after a delay once the points are known.
     */
    private void animateIcons() {

        animateView(binding.getRoot(), R.drawable.points);
        animateView(binding.getRoot(), R.drawable.blue_star);
        animateView(binding.getRoot(), R.drawable.red_star);
        animateView(binding.getRoot(), R.drawable.purple_star);

    }

    /**
     * Lets the text field's parent intercept touches again when the page itself is touched. The
     * return value leaves the event to normal handling.
     */
    private boolean onScrollTouch (View v, MotionEvent event) {
        findViewById(R.id.option_text_input).getParent()
                .requestDisallowInterceptTouchEvent(false);
        return false;
    }

    /**
     * Stops the parent from taking over while the answer field is touched, so a long answer
     * scrolls inside the field instead of scrolling the page.
     */
    private static boolean onAnswerTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Confirming and cancelling the points dialog end the same way: open the report if the poll
     * allows it, then finish.
     */
    private void onDialogGotItClicked(View v) {
        openReportAndFinish();
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        openReportAndFinish();
    }

    /**
     * Appends one RadioButton per choice to optionsGroup without clearing it first. Callers that
     * re-render must remove the old views, as onCurrentPollsRetrievedEvent does.
     */
    private void addOptionButtons() {

        List<PollQuestionChoice> choices = currentQuestion.getChoices();
        for (int index = 0; index < choices.size(); index++) {

            PollQuestionChoice choice = choices.get(index);
            StateListDrawable background = createOptionDrawable();
            ColorStateList textColor = buildOptionColorStates();
            String choiceText = choice.getTranslation(this).getChoice();

            RadioButton radioButton = new RadioButton(this);
            int margin = AppHelper.dpToPx(this, 12);
            final ViewGroup.MarginLayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, margin, 0, 0);
            // The view id is the choice's index, so ids run 0, 1, 2 and so on. submitChoiceAnswer
            // finds the checked button by this id and reads the choice from the tag, not from the
            // index.
            radioButton.setId(index);
            // With the radio circle removed, the state-list background is the only sign of
            // selection.
            radioButton.setButtonDrawable(null);
            radioButton.setTag(choice);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            radioButton.setText(choiceText);
            radioButton.setTextColor(textColor);
            radioButton.setLayoutParams(params);
            radioButton.setBackground(background);
            // Pre-checks the user's earlier choice, which is what history mode displays, since the
            // next line disables the buttons there.
            radioButton.setChecked(choice.isUserChoice());
            radioButton.setEnabled(!isHistory);
            radioButton.setTypeface(FontManager.getFont("worksansRegular"));
            int padHorizontal = AppHelper.dpToPx(this, 16);
            int padVertical = AppHelper.dpToPx(this, 15);
            radioButton.setPadding(padHorizontal, padVertical, padHorizontal, padVertical);
            optionsGroup.addView(radioButton);

        }

    }

    /**
     * Gives the free-text field a 1 dp border in the secondary colour; the cast expects
     * R.drawable.square to be a shape drawable.
     */
    private void setAnswerBackground() {
        final GradientDrawable backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(this,
                R.drawable.square);
        backgroundDrawable.setStroke(AppHelper.dpToPx(this, 1), secondaryColor);
        answerInput.setBackground(backgroundDrawable);

    }


    private void applyHeaderColor() {

        headerLayout.setBackgroundColor(primaryColor);

    }

    /**
     * Renders currentQuestion, which must already be set. MCQ questions show radio options and
     * hide the text field. Every other type shows the text field, and in history mode that field
     * is pre-filled with the earlier answer and cannot be focused, long-pressed or show a cursor.
     */
    private void refreshQuestionUi() {
        TextStyler.applyText(questionText, currentQuestion.getTranslation(this).getQuestion());

        if (QuestionType.MCQ.getValue().equals(currentQuestion.getQuestionType())) {
            optionsGroup.setVisibility(View.VISIBLE);
            answerInputLayout.setVisibility(View.GONE);
            addOptionButtons();
        } else {
            optionsGroup.setVisibility(View.GONE);
            answerInputLayout.setVisibility(View.VISIBLE);
            setAnswerBackground();
            answerInput.setEnabled(true);
            if (isHistory) {
                answerInput.setFocusable(false);
                answerInput.setLongClickable(false);
                answerInput.setCursorVisible(false);
                answerInput.setText(currentQuestion.getUserAnswer());
            } else {
                answerInput.setCursorVisible(true);
                answerInput.setFocusable(true);
            }
        }

        // The question's count replaces the poll-level count loaded at start, and the header texts
        // are refreshed with it.
        response = currentQuestion.getResponseCount();
        updateResponseCount();
        updateDateLabel();
    }


    private void applyInputFonts() {

        submitButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        questionText.setTypeface(FontManager.getFont("worksansRegular"));
        answerInputLayout.setTypeface(FontManager.getFont("worksansSemiBold"));
        answerInput.setTypeface(FontManager.getFont("worksansRegular"));
        responseCountText.setTypeface(FontManager.getFont("worksansRegular"));
        titleText.setTypeface(FontManager.getFont("worksansSemiBold"));

    }

    ConstraintLayout pointsCard;
    ConstraintLayout reportCard;
    TextView timerHoursText;
    TextView timerMinutesText;
    TextView hoursLeftText;
    /**
     * Passes response both as the quantity that picks the plural form and as the format argument.
     * For example, 1 selects the singular text and 12 the plural text showing "12".
     */
    private void updateResponseCount() {
        responseCountText.setText(getResources().getQuantityString(R.plurals.response, response, response));
    }


    /**
     * Sets width and height in dp. The cast needs the icon's layout params to be
     * LinearLayout.LayoutParams. A null icon is ignored.
     */
    private void resizeIcon(ImageView img, int widthDp, int heightDp) {
        if (img != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();

            layoutParams.width = AppHelper.dpToPx(this, widthDp);
            layoutParams.height = AppHelper.dpToPx(this, heightDp);

            img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both listeners return false, so after the intercept flag is set the touch still reaches the
     * view's own handling.
     */
    private void setTouchListeners() {
        scrollView.setOnTouchListener((v, event) -> {
            onScrollTouch(v, event);
            return false;
        });

        answerInput.setOnTouchListener((v, event) -> {
            onAnswerTouch(v, event);
            return false;
        });
    }

    TextView pointsMessage;
    TextView messageText;
    TextView pointsValue;
    TextView labelFour;
    TextView labelThree;
    TextView labelTwo;
    TextView labelOne;
    ImageView trophyIcon;
    ImageView starIcon;
    ImageView pointsIcon;
    /**
     * Taken from the "award_points" extra. It decides whether the timer and points card appear and
     * is forwarded to the report screen as "reward_points".
     */
    private boolean awardPoints;
    ConstraintLayout contentLayout;
    /**
     * Builds the completion dialog from its own binding, showing the points number and a
     * pluralised label, with a blurred snapshot of the screen behind it.
     */
    private void showPointsDialog(int points) {

        Typeface font = FontManager.getFont("worksansSemiBold");
        Typeface fontSem = FontManager.getFont("worksansRegular");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SurveyCompletionDialogBinding dialogView = SurveyCompletionDialogBinding.inflate(getLayoutInflater());

        RelativeLayout relativeLayout = dialogView.getRoot();

        String messageValue = String.valueOf(points);

        TextView gotItText = dialogView.textEarned;

        TextView thank = dialogView.testCompletionPointsMsgTv;

        TextView textPoint = dialogView.testCompletionMsgTv;

        MaterialButton button = dialogView.testToHome;
        button.setText(R.string.got_it);

        textPoint.setTypeface(font, Typeface.BOLD);
        gotItText.setTypeface(fontSem);
        thank.setTypeface(fontSem);
        // messageValue was made from points, so parsing it back gives the same int that picks the
        // plural form.
        int pointsEarned = Integer.parseInt(messageValue);
        thank.setText(getResources().getQuantityString(R.plurals.point_in_english,
                pointsEarned, pointsEarned));
        textPoint.setText(messageValue);
        // Converts 20 dp to pixels for a pixel-unit text size; at density 3.0 this is 60 px.
        float pixels = dpToPx(this, 20f);

        textPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);

        builder.setView(relativeLayout);
        Dialog dialog = builder.create();
        // No title and a transparent window background, so only the inflated layout's own shape is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside touches do not dismiss the dialog; the back key still cancels it, which reaches
        // onDialogCancelled.
        dialog.setCanceledOnTouchOutside(false);

        // Skipped while the activity is finishing, when its window can no longer host a dialog.
        if (!isFinishing())
            dialog.show();

        button.setOnClickListener(this::onDialogGotItClicked);

        dialog.setOnCancelListener(this::onDialogCancelled);
        // The whole decor view is captured, blurred and set as the background of blurTarget.
        setBlurredBackground(blurTarget);

    }

    View blurTarget;
    /**
     * Runs a timer for value milliseconds that ticks once a second. Each tick reapplies the
     * highlight for stage 1 (trophy in colour at 18 dp, first label dark) or stage 2 (star in
     * colour), with the other icons grey at 16 dp. When it ends, updateTimerUi recomputes the
     * stage from the current time and starts the next timer, so the display advances on its own.
     * The timer is kept in countDownTimer so it can be cancelled.
     */
    private void startCountdown(long value, int condition) {

        countDownTimer = new CountDownTimer(value, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (condition == 1) {
                    labelOne.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.blueWhale));
                    labelTwo.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.dimGray));
                    labelThree.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.dimGray));

                    // A saturation-0 matrix draws an icon in grey. setColorFilter(0) on the
                    // highlighted icon replaces that with a transparent tint, leaving its own
                    // colours.
                    starIcon.setColorFilter(createGrayscaleFilter());
                    pointsIcon.setColorFilter(createGrayscaleFilter());
                    trophyIcon.setColorFilter(0);
                    resizeIcon(trophyIcon, 18, 18);
                    resizeIcon(starIcon, 16, 16);
                    resizeIcon(pointsIcon, 16, 16);
                } else if (condition == 2) {
                    labelOne.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.dimGray));
                    labelTwo.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.blueWhale));
                    labelThree.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.dimGray));

                    trophyIcon.setColorFilter(createGrayscaleFilter());
                    pointsIcon.setColorFilter(createGrayscaleFilter());
                    starIcon.setColorFilter(0);
                    resizeIcon(trophyIcon, 16, 16);
                    resizeIcon(starIcon, 18, 18);
                    resizeIcon(pointsIcon, 16, 16);
                }
            }

            @Override
            public void onFinish() {
                updateTimerUi();
            }
        }.start();
    }

    private void refreshHeaderTexts() {

        updateResponseCount();
        updateDateLabel();

    }

    /**
     * Stops and drops the running timer. It is called before a new timer starts and in onDestroy,
     * so no tick reaches views after the activity is gone.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Starts the submit button in the muted separation-line colour. It changes to the tertiary
     * colour only when an option is checked or the text changes.
     */
    private void setupOptionListeners() {
        tintButton(submitButton, getResources().getColor(R.color.separationLine, null));
        optionsGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    /**
     * Persists each question in the array. poll_id is written into each JSON object before parsing
     * so the saved question is tied to this poll. The question, its translations and every
     * choice's translations are saved, and all choices' assets are gathered into one list passed
     * to deleteChoiceAssets.
     */
    private void storeQuestions(JSONArray questions) {
        for (int index = 0; index < questions.length(); index++) {
            try {
                questions.getJSONObject(index).put("poll_id", pollId);
                PollQuestion question = PollQuestion.fromJson(questions.getJSONObject(index));
                pollRepository.saveQuestion(question);
                List<PollQuestionChoice> choices = question.getChoices();
                List translations = question.getTranslations();
                pollRepository.saveQuestionTranslations(translations);
                ArrayList responses = new ArrayList<>();
                ArrayList choiceTranslations = new ArrayList<>();
                for (PollQuestionChoice choice : choices) {
                    responses.addAll(choice.getAssets());
                    choiceTranslations.addAll(choice.getTranslations());
                }
                pollRepository.saveChoiceTranslations(choiceTranslations);
                pollRepository.deleteChoiceAssets(responses);
            } catch (JSONException | ModelCastException exception) {
                AppHelper.showLongToast(ConsumePollQuestionActivity.this, exception.getMessage());
                finish();
                LogUtils.logMessage(Log.getStackTraceString(exception));
            }
        }
    }

    /**
     * Trims, then encodes the typed text. A mandatory question with empty text shows the
     * required-field error and sends nothing. An optional question is submitted even when empty,
     * and submitAnswer then leaves out the answer key.
     */
    private void submitTextAnswer() {
        String answer = AppHelper.encodeUtf8(answerInput.getText().toString().trim());

        if (currentQuestion.isMandatory()) {
            if (TextUtils.isEmpty(answer)) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.field_required);
            } else {
                submitAnswer(answer, null);
            }
        } else {
            submitAnswer(answer, null);
        }
    }

    /**
     * Runs last in initScreen and in the event handler, so its white status bar replaces the
     * tertiary colour set just before by TextStyler.setStatusBar.
     */
    private void setStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.white));
    }

    /**
     * Marks the stored poll as history, sets responded-at to the current UTC time and writes the
     * poll back. If no poll exists for the id, nothing is updated.
     */
    private void markPollCompleted() {

        final Poll poll = pollRepository.findPollById(pollId);

        if (poll != null) {
            poll.setHistory(true);
            poll.setRespondedAt(AppHelper.parseDate(DateHelpersKt.currentUtcTimestamp()));
            poll.update();
        }
    }

    /**
     * Copies the drawing cache with createBitmap before switching the cache off, because the
     * cached bitmap belongs to the view. The copy is blurred through BitmapBlur with radius 25.
     */
    private Bitmap blurView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        float radius = 25;
        Bitmap bluredBitmap = BitmapBlur.blur(this, bitmap, radius);
        return bluredBitmap;
    }


    /**
     * Shows the first stored question for this poll and reloads the poll record. The list needs at
     * least one entry, since get(0) throws on an empty list. currentPoll is what updateDateLabel
     * and onAnswerSubmitted read.
     */
    private void loadCurrentQuestion() {
        final List<PollQuestion> questions = pollRepository.findQuestionsByPollId(pollId);
        currentQuestion = questions.get(0);
        currentPoll = pollRepository.findPollById(pollId);
        refreshQuestionUi();
    }



    /**
     * Rounds dp times display density. For example, 18 dp at density 2.75 is 49.5, which rounds to
     * 50 px.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) Math.round(dp * displayMetrics.density);
    }

    /**
     * All three states use the same colour, so option selection is shown only by the background.
     */
    private ColorStateList buildOptionColorStates() {
        int[][] states = new int[][] {
            new int[]{android.R.attr.state_checked},
            new int[]{-android.R.attr.state_checked},
            new int[]{}
        };
        int[] colors = new int[]{
            ContextCompat.getColor(this, R.color.blueWhale),
            ContextCompat.getColor(this, R.color.blueWhale),
            ContextCompat.getColor(this, R.color.blueWhale)
        };
        return new ColorStateList(states, colors);
    }

    private ColorFilter createGrayscaleFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Visible-since date of the poll. It controls whether the reward timer appears and which stage
     * it shows.
     */
    private Date pollDate;
    private boolean isHistory;
    private CountDownTimer countDownTimer;
    private PollQuestion currentQuestion;
    private PollRepository pollRepository;
    /**
     * From the "poll_id" extra, 0 when absent; every repository lookup and API call in this
     * activity uses it.
     */
    private Long pollId;
    private long pathId;
    private OpinionApi pollService;
    private Date pollEndDate;
    private int primaryColor;
    private int secondaryColor;
    private int tertiaryColor;
    private Poll currentPoll;
    /**
     * Set from points.total_points in the history response, 0 until then. It fills the points card
     * and dialog and is sent to the report screen.
     */
    private int totalPoints;


    /**
     * Builds the hours-and-minutes text used once one day or less remains. The remaining
     * milliseconds are loaded into a Calendar in the default time zone, and its hour-of-day and
     * minute fields fill the poll_hours_left format.
     */
    private String formatTimeLeft(Date endDate) {

        final long timeLeft = endDate.getTime() - new Date().getTime();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeLeft));

        return String.format(getResources()
                .getString(R.string.poll_hours_left), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }



    /**
     * Fetches the questions. History mode uses the history endpoint, relabels the button Close and
     * hides the info line; otherwise the open-question endpoint is used. Success goes through
     * onQuestionsReceived to parseQuestions on the UI thread.
     */
    private void loadPollResult() {
        final ApiResultCallback resultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorType, String errorMessage) {
                runOnUiThread(() -> handleFailure(errorType, errorMessage));
            }

            // On failure the progress bar is hidden, and outside history mode the screen closes
            // because there is no question to answer.
            private void handleFailure(Integer errorType, String errorMessage) {
                showSubmitError(errorType, errorMessage);
                hideProgressBar(progressBar);
                if (!isHistory) {
                    finish();
                }
            }

            void handleResponse(ApiResponse apiResponse) {
                try {
                    final JSONObject response = ResponseParser.parseResponse(apiResponse);
                    onQuestionsReceived(response);
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                }
            }
        };

        if (isHistory) {
            pollService.getOpinionQuestionHistory(pollId, resultCallback);
            submitButton.setText(getResources().getString(R.string.close));
            infoText.setVisibility(View.GONE);
        } else {
            pollService.getOpinionQuestion(pollId, resultCallback);
        }
    }

    /**
     * Runs after a rewardable answer. It fetches the poll history and reads points.total_points,
     * with optInt giving 0 when the key is missing. On the UI thread it fills the points card,
     * starts the icon burst after 500 ms and opens the points dialog after 700 ms, so the
     * animation begins before the dialog covers it. A failed request shows the error and goes
     * straight to openReportAndFinish.
     */
    private void awardPointsForAnswer() {
        final ApiResultCallback resultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorType, String errorMessage) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(ConsumePollQuestionActivity.this, errorType, null, true, errorMessage, null));
                    openReportAndFinish();
                });
            }

            private void showEarnedPoints() {
                showPointsDialog(totalPoints);
            }

            void handleResponse(ApiResponse apiResponse) {
                try {

                    final JSONObject response = ResponseParser.parseResponse(apiResponse);
                    JSONObject dataObject = response.getJSONObject("points");
                    totalPoints = dataObject.optInt("total_points");
                    runOnUiThread(this::updatePointsUi);

                } catch (IOException | JSONException exception) {
                    throw new RuntimeException(exception);
                }
            }

            private void updatePointsUi() {
                String pointsText = getResources()
                        .getQuantityString(R.plurals.point_in_english, totalPoints, totalPoints);
                pointsMessage.setText(pointsText);
                pointsValue.setText(String.valueOf(totalPoints));
                scheduleIconAnimation();
                new Handler().postDelayed(this::showEarnedPoints, 700);
            }
        };
        pollService.getOpinionHistory(pollId, resultCallback);
    }

    /**
     * Ends the points flow. A reportable poll opens PollReportActivity with the same extras as
     * showResultScreen plus the reward flag and total points. The activity then finishes in every
     * case and posts the refresh and completion events.
     */
    private void openReportAndFinish() {
        final Poll poll = pollRepository.findPollById(pollId);
        if (poll.isReportable()) {
            Intent intent = new Intent(ConsumePollQuestionActivity.this, PollReportActivity.class);
            intent.putExtra("poll_id", pollId);
            intent.putExtra("question_id", currentQuestion.getQuestionId());
            intent.putExtra("primary", primaryColor);
            intent.putExtra("secondary", secondaryColor);
            intent.putExtra("tertiary", tertiaryColor);
            intent.putExtra("response", response);
            intent.putExtra("isFrom", "consume_poll");
            intent.putExtra("reward_points", awardPoints);
            intent.putExtra("total_points", totalPoints);
            startActivity(intent);

        }
        finish();
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new PollCompletedEvent());
        hideProgressBar(progressBar);
    }


    /**
     * Parsing is posted to the UI thread because it ends in view updates.
     */
    private void onQuestionsReceived(JSONObject response) {
        runOnUiThread(() -> parseQuestions(response));
    }

    /**
     * Called from the submit callback. It saves the returned questions, marks the poll answered,
     * then branches on currentPoll.isRewardable(). View changes are wrapped in runOnUiThread
     * because this runs inside the callback.
     */
    private void onAnswerSubmitted(JSONObject response) {

        try {
            storeQuestions(response.getJSONArray("list"));
            markPollCompleted();
        } catch (JSONException exception) {
            AppHelper.showLongToast(ConsumePollQuestionActivity.this, exception.getMessage());
            finish();
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }

        if (currentPoll.isRewardable()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Swaps the timer card for the earned-points card before the points arrive,
                    // and gives the content new FrameLayout params with a left margin.
                    pointsCard.setVisibility(View.GONE);
                    reportCard.setVisibility(View.VISIBLE);

                    ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    marginLayoutParams.setMargins(165, 0, 0, 0);
                    contentLayout.setLayoutParams(marginLayoutParams);

                }
            });

            awardPointsForAnswer();
        } else {
            runOnUiThread(this::showResultScreen);
        }

    }

    /**
     * Picks one of three texts. A responded poll shows a relative date from its responded-at time
     * and shows the dot label. Otherwise an end date gives a day count when more than one day is
     * left, or an hours-and-minutes text from formatTimeLeft. With neither, the info line and dot
     * are hidden. For example, 3 days left uses the daysLeft plural for 3, while 1 day uses
     * formatTimeLeft.
     */
    private void updateDateLabel() {
        if (currentPoll != null && currentPoll.getRespondedAt() != null) {
            infoText.setTypeface(FontManager.getFont("worksansRegular"));
            String timeLeft = DateHelpersKt.formatRelativeDate(DateHelpersKt.toLocalMillis(currentPoll.getRespondedAt()), ConsumePollQuestionActivity.this);
            infoText.setText(timeLeft);
            infoText.setVisibility(View.VISIBLE);
            dateLabel.setVisibility(View.VISIBLE);
        } else if (pollEndDate != null) {
            String timeLeft;
            int pollDayLeft = DateHelpersKt.daysUntil(pollEndDate);
            if (pollDayLeft > 1) {
                timeLeft = getResources().getQuantityString(R.plurals.daysLeft, pollDayLeft, pollDayLeft);
            } else {
                timeLeft = formatTimeLeft(pollEndDate);
            }

            infoText.setVisibility(View.VISIBLE);
            infoText.setText(timeLeft);
        } else {
            infoText.setVisibility(View.GONE);
            dateLabel.setVisibility(View.GONE);
        }
    }



    /**
     * Parses the fetched poll, marks it available and saves it with its translations through
     * PollsUpdate. A null parse result shows the generic notification error.
     */
    private void showPollDetail(JSONObject response, androidx.fragment.app.FragmentActivity fragment, Long feedId) {
        try {
            final Poll poll = Poll.fromJson(response, false);
            if (poll != null) {
                poll.setAvailable(true);
                final List<Poll> polls = new ArrayList<>();
                polls.add(poll);
                final ArrayList translations = new ArrayList<>(poll.getTranslations());
                new PollsUpdate(polls, translations, false).savePolls();
            } else {
                AppHelper.showToast(ConsumePollQuestionActivity.this, getString(R.string.notification_error_message));
            }
        } catch (ModelCastException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppHelper.showLongToast(ConsumePollQuestionActivity.this, exception.getMessage());
        }
    }

    // Looked up by name and invoked when the thank-you dialog is confirmed.
    public void f2() {
        finish();
    }

    /**
     * Used when the screen was opened from a path. It fetches the poll by id and hands the parsed
     * JSON to showPollDetail on the UI thread. A failure shows the error toast plus a generic
     * notification message.
     */
    public void loadPollDetail(final Long pollId, final Long pathId) {
        ConsumePollQuestionActivity activity = this;
        ApiResultCallback resultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorType, String errorMessage) {
                runOnUiThread(() -> handleFailure(errorType, errorMessage));
            }

            private void handleFailure(Integer errorType, String errorMessage) {
                ErrorHandler.handleError(new ToastEvent(ConsumePollQuestionActivity.this, errorType, null, true, errorMessage, null));
                AppHelper.showToast(ConsumePollQuestionActivity.this, getString(R.string.notification_error_message));
            }

            private void showDetail(JSONObject response, androidx.fragment.app.FragmentActivity fragment, Long feedId) {
                showPollDetail(response, fragment, feedId);
            }

            void handleResponse(ApiResponse apiResponse) {
                try {
                    final JSONObject response = ResponseParser.parseResponse(apiResponse);
                    runOnUiThread(() -> showDetail(response, (androidx.fragment.app.FragmentActivity) activity, pathId));
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                }
            }
        };

        pollService.getOpinion(pollId, resultCallback);
    }

    /**
     * In history mode the button reads Close, so a tap acts like back. Otherwise the question type
     * decides between choice and text submission.
     */
    public void submitCurrentAnswer(Button button) {
        if (isHistory) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (QuestionType.MCQ.getValue().equals(currentQuestion.getQuestionType())) {
            submitChoiceAnswer();
        } else {
            submitTextAnswer();
        }

    }

    /**
     * Reads the intent extras; the ids default to 0 and the flags to false. For a path the poll is
     * fetched over the network, so the colours stay 0 until onCurrentPollsRetrievedEvent reloads
     * them. Otherwise colours, response total and dates come from the stored poll.
     */
    private void loadPollFromIntent() {

        pollId = getIntent().getLongExtra("poll_id", 0);
        isHistory = getIntent().getBooleanExtra("history", false);
        awardPoints = getIntent().getBooleanExtra("award_points", false);
        isPath = getIntent().getBooleanExtra("isPath", false);
        pathId = getIntent().getLongExtra("pathId", 0);

        if (isPath) {
            loadPollDetail(pollId, pathId);
        } else {
            final Poll poll = pollRepository.findPollById(pollId);
            if (poll != null) {
                // Stored colours have no leading '#', so it is added before parsing. A value
                // Color.parseColor cannot read throws IllegalArgumentException.
                primaryColor = Color.parseColor("#" + poll.getPrimaryColor());
                secondaryColor = Color.parseColor("#" + poll.getSecondaryColor());
                tertiaryColor = Color.parseColor("#" + poll.getTertiaryColor());
                response = poll.getResponseTotal();
                pollEndDate = poll.getEndDate();
                pollDate = poll.getVisibleSince();
            }
        }
    }


    private void animateView(View view, int drawableResId) {
        new StarBurstAnimator(this, 100, drawableResId, 1000)
                .setScale(.1f, .4f)
                .burst(view, 30);
    }

    /**
     * A user who is not logged in is sent away before anything else runs. Order matters: the
     * services must exist before loadPollFromIntent reads the repository, and the colours it loads
     * must be set before the header, status bar and setupViews use them.
     */
    private void initScreen() {

        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(ConsumePollQuestionActivity.this, getString(R.string.hacker_message));
            return;
        }

        showProgressAndKeepScreenOn(progressBar);
        applyTypefaces();

        initServices();
        loadPollFromIntent();
        applyHeaderColor();
        TextStyler.setStatusBar(getWindow(), tertiaryColor);
        setupViews();
        loadPollData();
        setStatusBarTransparent();
    }

    /**
     * Offline, history mode renders the question already stored and hides the date line. An open
     * poll cannot be answered offline, so the screen closes.
     */
    private void loadPollData() {
        if (AppHelper.isNetworkAvailable(this)) {
            loadPollResult();
        } else {
            hideProgressBar(progressBar);
            if (isHistory) {
                loadCurrentQuestion();
                infoText.setVisibility(View.GONE);
            } else {
                finish();
            }

        }
    }

    /**
     * Picks the reward stage from how long the poll has been visible: under 24 hours is stage 1,
     * under 48 hours is stage 2, anything later is stage 3. For example, a poll visible for 10
     * hours gives diffInSec 36000, so the countdown runs 86400 − 36000 = 50400 s, or 50,400,000
     * ms, in stage 1. Nothing happens when pollDate is null.
     */
    private void updateTimerUi() {

        Typeface font = FontManager.getFont("worksansSemiBold");
        Typeface fontReg = FontManager.getFont("worksansRegular");
        if (pollDate != null) {
            Date currentDate = new Date();
            long diffInMilis = currentDate.getTime() - DateHelpersKt.toLocalMillis(pollDate);
            long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMilis);
            // Any earlier timer is stopped first, so only one countdown drives the labels.
            cancelCountdown();

            if (diffInSec < 60 * 60 * 24) {
                long endSeconds = TimeUnit.SECONDS.toMillis(60 * 60 * 24 - diffInSec);
                startCountdown(Math.abs(endSeconds), 1);

                labelOne.setTypeface(font);
                labelTwo.setTypeface(fontReg);
                labelThree.setTypeface(fontReg);

                timerHoursText.setTypeface(font);
                timerMinutesText.setTypeface(fontReg);
                hoursLeftText.setTypeface(fontReg);

                timerHoursText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.Tangerine));
                timerMinutesText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.suvaGray));
                hoursLeftText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.suvaGray));

                hoursLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 18));
                timerHoursText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 20));
                timerMinutesText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 18));


            } else if (
                    diffInSec < 60 * 60 * 48
            ) {
                // Stage 2 counts down to the 48-hour mark. For example, 30 hours visible leaves
                // 172800 − 108000 = 64800 s.
                long endSeconds = TimeUnit.SECONDS.toMillis(60 * 60 * 48 - diffInSec);
                startCountdown(Math.abs(endSeconds), 2);

                labelOne.setTypeface(fontReg);
                labelTwo.setTypeface(font);
                labelThree.setTypeface(fontReg);

                timerHoursText.setTypeface(fontReg);
                timerMinutesText.setTypeface(font);
                hoursLeftText.setTypeface(fontReg);

                timerHoursText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.suvaGray));
                timerMinutesText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.Tangerine));
                hoursLeftText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.suvaGray));

                hoursLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 18));
                timerHoursText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 18));
                timerMinutesText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 20));

            } else {
                // Stage 3 starts no timer: the third label and the points icon are highlighted and
                // the other two icons are greyed.
                labelOne.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.dimGray));
                labelTwo.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.dimGray));
                labelThree.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.blueWhale));

                labelOne.setTypeface(fontReg);
                labelTwo.setTypeface(fontReg);
                labelThree.setTypeface(font);

                timerHoursText.setTypeface(fontReg);
                timerMinutesText.setTypeface(fontReg);
                hoursLeftText.setTypeface(font);

                trophyIcon.setColorFilter(createGrayscaleFilter());
                starIcon.setColorFilter(createGrayscaleFilter());
                pointsIcon.setColorFilter(0);

                timerHoursText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.suvaGray));
                timerMinutesText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.suvaGray));
                hoursLeftText.setTextColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.Tangerine));

                hoursLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 20));
                timerHoursText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 18));
                timerMinutesText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ConsumePollQuestionActivity.dpToPx(ConsumePollQuestionActivity.this, 18));

                resizeIcon(trophyIcon, 16, 16);
                resizeIcon(starIcon, 16, 16);
                resizeIcon(pointsIcon, 18, 18);

            }

        }
    }

    /**
     * Must run before loadPollFromIntent, which reads pollRepository.
     */
    private void initServices() {
        pollService = new OpinionApi(getApplicationContext());
        pollRepository = new PollRepository();
    }

    /**
     * The timer row and points card appear only when points are awarded and the poll has a
     * visible-since date; in every other case the timer, points and report cards are hidden. Fonts
     * and listeners are then applied, and the scroll background becomes a gradient of the three
     * poll colours, so those colours must already be loaded.
     */
    private void setupViews() {

        if (awardPoints) {
            if (pollDate != null) {
                timerLayout.setVisibility(View.VISIBLE);
                pointsCard.setVisibility(View.VISIBLE);
                reportCard.setVisibility(View.GONE);

                updateTimerUi();
            } else {
                timerLayout.setVisibility(View.GONE);
                pointsCard.setVisibility(View.GONE);
                reportCard.setVisibility(View.GONE);
            }

        } else {
            timerLayout.setVisibility(View.GONE);
            pointsCard.setVisibility(View.GONE);
            reportCard.setVisibility(View.GONE);
        }

        applyInputFonts();
        refreshHeaderTexts();
        setupOptionListeners();
        addAnswerTextWatcher();
        setTouchListeners();

        backLayout.setOnClickListener(this::onCloseClicked);
        scrollView.setBackground(AppHelper.createGradientDrawable(primaryColor, secondaryColor, tertiaryColor));

    }


    /**
     * Sets fonts on the points-card texts; labelFour and the points value also get bold style.
     */
    private void applyTypefaces() {

        Typeface fontTimer = FontManager.getFont("worksansSemiBold");
        Typeface fontPoint = FontManager.getFont("worksansRegular");

        labelOne.setTypeface(fontTimer);
        labelTwo.setTypeface(fontTimer);
        labelThree.setTypeface(fontTimer);
        labelFour.setTypeface(fontTimer, Typeface.BOLD);

        pointsValue.setTypeface(fontTimer, Typeface.BOLD);

        messageText.setTypeface(fontPoint);
        pointsMessage.setTypeface(fontPoint);

    }

    /**
     * Builds the option background by checked state: checked uses the secondary colour, unchecked
     * is white, and both have a 1 dp border. A StateListDrawable uses the first entry that
     * matches, so the empty state set stays last as the fallback.
     */
    private StateListDrawable createOptionDrawable() {

        int border = ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.newBorder);

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final GradientDrawable checkedBackground = (GradientDrawable) ContextCompat.getDrawable(this,
                R.drawable.poll_option_checked);
        checkedBackground.setColor(secondaryColor);
        checkedBackground.setStroke(AppHelper.dpToPx(ConsumePollQuestionActivity.this, 1), border);

        final GradientDrawable uncheckedBackground = (GradientDrawable) ContextCompat.getDrawable(this,
                R.drawable.poll_option_unchecked);

        uncheckedBackground.setColor(ContextCompat.getColor(ConsumePollQuestionActivity.this, R.color.white));
        uncheckedBackground.setStroke(AppHelper.dpToPx(ConsumePollQuestionActivity.this, 1), border);

        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedBackground);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedBackground);

        stateListDrawable.addState(new int[]{}, uncheckedBackground);
        return stateListDrawable;
    }

    /**
     * Any edit hides the required-field error and re-enables the submit button in the tertiary
     * colour.
     */
    private void addAnswerTextWatcher() {
        answerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                errorText.setVisibility(View.GONE);
                submitButton.setEnabled(true);
                tintButton(submitButton, tertiaryColor);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reads the checked button by id and takes the choice from its tag; this relies on a button
     * being checked.
     */
    private void submitChoiceAnswer() {
        int checkedRadioButtonId = optionsGroup.getCheckedRadioButtonId();
        RadioButton radioButton = optionsGroup.findViewById(checkedRadioButtonId);
        final PollQuestionChoice choice = (PollQuestionChoice) radioButton.getTag();
        submitAnswer(null, choice.getChoiceId());
    }

    /**
     * Posts one answer. The body holds a single question entry with either a choices array or an
     * answer string. For example, {"questions":[{"question_id":7,"choices":[42]}]} is sent for a
     * choice and {"questions":[{"question_id":7,"answer":"Yes"}]} for text. An empty answer leaves
     * both keys out. Success goes to onAnswerSubmitted; failure shows the error and hides the
     * progress bar so the user can try again.
     */
    private void submitAnswer(String answer, Long choiceId) {

        showProgressAndKeepScreenOn(progressBar);

        final ApiResultCallback resultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorType, String errorMessage) {
                runOnUiThread(() -> handleFailure(errorType, errorMessage));
            }

            private void handleFailure(Integer errorType, String errorMessage) {
                ErrorHandler.handleError(new ToastEvent(ConsumePollQuestionActivity.this, errorType, null, true, errorMessage, null));
                hideProgressBar(progressBar);
            }

            void handleResponse(ApiResponse apiResponse) {
                try {
                    final JSONObject response = ResponseParser.parseResponse(apiResponse);
                    onAnswerSubmitted(response);
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                }
            }

        };

        JSONObject requestObj = new JSONObject();
        JSONObject jsonQuestion = new JSONObject();
        JSONArray jsonQuestions = new JSONArray();
        JSONArray jsonArray = new JSONArray();

        if (choiceId != null) {
            jsonArray.put(choiceId);
        }

        try {
            jsonQuestion.put("question_id", currentQuestion.getQuestionId());
            if (jsonArray.length() > 0) {
                jsonQuestion.put("choices", jsonArray);
            }
            if (!TextUtils.isEmpty(answer)) {
                jsonQuestion.put("answer", answer);
            }
            jsonQuestions.put(jsonQuestion);
            requestObj.put("questions", jsonQuestions);
        } catch (JSONException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
        pollService.submitOpinion(pollId, requestObj, resultCallback);
    }

    /**
     * Loads the button background and tints it. Wrapping through DrawableCompat makes setTint
     * apply across API levels. If the drawable is missing, the button is left unchanged.
     */
    private void tintButton(Button button, int color) {

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.correct_ans_quiz_rational_bg);

        if (drawable != null) {
            drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
            button.setBackground(drawable);
        }

    }

    /**
     * Error type 404 means the poll no longer exists: a specific toast is shown and
     * RefreshEvent(false) is posted. Every other type goes to ErrorHandler.
     */
    private void showSubmitError(Integer errorType, String errorMessage) {
        if (errorType != null && errorType == 404) {
            AppHelper.showToast(this, getString(R.string.poll_not_found));
            EventBus.getDefault().post(new RefreshEvent(false));
        } else {
            ErrorHandler.handleError(new ToastEvent(this, errorType, null, true, errorMessage, null));
        }
    }

    private void scheduleIconAnimation() {
        new Handler().postDelayed(this::animateIcons, 500);
    }

    private void initBindings() {
        Button submitBtn = binding.btnSubmitResponse;
        submitBtn.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * View fields are taken from the binding before initScreen, because every setup step reads
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConsumePollQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        questionText = binding.pollQuestionText;
        responseCountText = binding.response;
        infoText = binding.daysLeft;
        optionsGroup = binding.options;
        answerInput = binding.optionTextInput;
        answerInputLayout = binding.optionInputLayout;
        progressBar = binding.consumePollQuestionLoader;
        submitButton = binding.btnSubmitResponse;
        errorText = binding.errorMsg;
        scrollView = binding.pollScrollView;
        titleText = binding.toolbarTitle;
        backLayout = binding.backArrow.rootLayout;
        dateLabel = binding.dotTv;
        headerLayout = binding.pollRootLayout;
        submitContainer = binding.btnSubmitResponseContainer;
        pointsLayout = binding.pointsDetailsContainer;
        timerLayout = binding.pointsContainer;
        pointsIcon = binding.pointsContainerLayout.imgOneStar;
        starIcon = binding.pointsContainerLayout.imgThreeStar;
        trophyIcon = binding.pointsContainerLayout.imgFiveStar;
        labelOne = binding.pointsContainerLayout.textViewOneTimer;
        labelTwo = binding.pointsContainerLayout.textViewTwoTimer;
        labelThree = binding.pointsContainerLayout.textViewTimerThree;
        labelFour = binding.pointsContainerLayout.textViewPointsHeading;
        pointsCard = binding.pointsContainerLayout.linearLayoutPoints;
        reportCard = binding.pointsContainerLayout.pointsEarnedLayout;
        pointsValue = binding.pointsContainerLayout.testCompletionMsgTv;
        messageText = binding.pointsContainerLayout.textEarned;
        pointsMessage = binding.pointsContainerLayout.testCompletionPointsMsgTv;
        contentLayout = binding.pointsContainerLayout.rootContainerView;
        timerHoursText = binding.pointsContainerLayout.textFive;
        timerMinutesText = binding.pointsContainerLayout.textThree;
        hoursLeftText = binding.pointsContainerLayout.textOne;
        blurTarget = binding.blurView;
        initBindings();
        initScreen();
    }

    private void setBlurredBackground(View blurTarget) {
        final Bitmap blurredBitmap = blurView(getWindow().getDecorView().getRootView());
        blurTarget.setBackground(new BitmapDrawable(getResources(), blurredBitmap));
    }



    /**
     * Delivered on the main thread after polls are retrieved. It reloads colours, counts and dates
     * from the repository and re-renders the screen. Old option buttons are removed first because
     * addOptionButtons only appends. currentQuestion must already be set, since refreshQuestionUi
     * reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentPollsRetrievedEvent(PollsRetrievedEvent event) {
        final Poll poll = pollRepository.findPollById(pollId);
        if (poll != null) {
            primaryColor = Color.parseColor("#" + poll.getPrimaryColor());
            secondaryColor = Color.parseColor("#" + poll.getSecondaryColor());
            tertiaryColor = Color.parseColor("#" + poll.getTertiaryColor());
            response = poll.getResponseTotal();
            pollEndDate = poll.getEndDate();
            pollDate = poll.getVisibleSince();
        }

        applyHeaderColor();
        TextStyler.setStatusBar(getWindow(), tertiaryColor);
        setupViews();
        optionsGroup.removeAllViews();
        refreshQuestionUi();
        setStatusBarTransparent();
    }

    /**
     * The timer is cancelled before teardown so no tick or onFinish touches views afterwards. The
     * EventBus subscription made in onStart is released here.
     */
    @Override
    public void onDestroy() {
        cancelCountdown();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers only when not already registered, since onStart runs on every return to the
     * foreground and EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
