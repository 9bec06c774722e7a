/*
 * Shows one survey's questions, takes the user's answers, validates and submits them, and then
 * either thanks the user or shows a points award with star animations. onCreate reads the survey
 * id and flags from the intent, looks the poll up locally, and asks the API for questions, or
 * offline reads saved history. Questions gather in the shared questionList and reach the adapter
 * through EventBus events handled on the main thread. After a successful submit, the history flag
 * flips to true, so the same screen turns read-only and its button closes it. When points are
 * awarded, a chain of CountDownTimers highlights the current day tab, moving to the next tab each
 * time a day ends.
 */
package in.galrelix.rapl.activities.survey;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.SurveyQuestionsAdapter;

import app.api.OpinionApi;

import base.BaseActivity;

import androidx.activity.OnBackPressedCallback;

import callback.SurveyActionCallback;

import com.google.android.material.button.MaterialButton;

import app.binding.ConsumeSurveyQuestionBinding;
import app.binding.SurveyCompletionDialogBinding;

import events.RefreshEvent;

import network.ApiResponse;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import models.Poll;

import app.callback.ApiResultCallback;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import app.survey2.SurveyQuestion;

import polls.PollRepository;
import polls.SurveyRepository;

import surveyevents.SurveyHistoryQuestionsRetrievedEvent;
import surveyevents.SurveyQuestionsRetrievedEvent;

import app.util3.TextStyler;

import rapl.models.QuestionType;

import animations.StarBurstAnimator;

import app.util3.AppHelper;
import app.util3.BitmapBlur;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public class ConsumeSurveyQuestionsActivity extends BaseActivity implements SurveyActionCallback {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Read from the intent extra "survey_id", or 0 when the extra is absent; every API call and
     * repository lookup is keyed by it.
     */
    private Long surveyId;
    private String surveyTitle;
    ConstraintLayout rootLayout;
    /**
     * Local poll record looked up by surveyId; it supplies the three theme colours, closed state,
     * start date and the award-points flag used after submit.
     */
    private Poll surveyInfo;
    Button submitButton;

    TextView titleView;
    ImageView closeButton;
    private SurveyQuestionsAdapter questionAdapter;
    /**
     * True when showing already answered questions; it picks the history endpoint, makes the
     * button read "Close", and is set to true after a successful submit.
     */
    public boolean history;
    /**
     * At most one timer runs, because updateDayTabs cancels the old one before it can start
     * another.
     */
    private CountDownTimer countDownTimer;
    ConstraintLayout pointsLayout;
    ConstraintLayout firstTabLayout;
    ConstraintLayout secondTabLayout;
    ConstraintLayout pointsDetailLayout;
    private OpinionApi surveyService;
    private PollRepository surveyRepository;
    private SurveyRepository answerRepository;
    /**
     * Raw list of SurveyQuestion objects shared by loading, validation, submit and the adapter; it
     * is replaced wholesale after submit and after history reads.
     */
    private ArrayList questionList = new ArrayList<>();
    /**
     * Copied from the poll in readIntentExtras; when true, dismissing the points dialog or the
     * thank-you path leaves the screen open instead of finishing.
     */
    public boolean surveyClosed = false;
    /**
     * Intent flag that, together with a non-null startDate, shows the day-tab points section in
     * setupQuestionList.
     */
    public boolean awardPoints = false;
    private Date startDate;
    public boolean submitted = false;
    ConstraintLayout contentLayout;
    Context appContext;
    ImageView firstIcon, secondIcon, thirdIcon;
    TextView firstTabText, secondTabText, thirdTabText, pointsCountText, headingText, pointsText, subtitleText;
    private ConsumeSurveyQuestionBinding binding;
    View overlayView;
    TextView firstDayValue, secondDayValue, thirdDayValue;
    private OnBackPressedCallback backPressCallback;

    /**
     * Converts density-independent pixels to actual pixels.
     */
    public static int dpToPx(Context context, float dp) {
        // Example: with a density of 2.75, 18 dp gives 49.5 and rounds to 50 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private ColorFilter createGrayscaleFilter() {
        // Used to grey out the star icons of days that are not current, leaving their shape but
        // removing their colour.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0); // Convert to grayscale
        return new ColorMatrixColorFilter(matrix);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConsumeSurveyQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views must be bound before any step below touches them, including the progress bar shown
        // on the next line.
        bindViews();
        showProgressAndKeepScreenOn(progressBar);

        // The repositories must exist before readIntentExtras, which uses surveyRepository to find
        // the poll.
        initServices();

        applyTypefaces();


        // Must run before setupQuestionList and setupSubmitButton, which read awardPoints,
        // startDate, history and surveyInfo filled in here.
        readIntentExtras();
        // Without a local poll there are no colours or flags to build the screen from, so it
        // closes before any request is sent.
        if (surveyInfo == null) {
            AppHelper.showToast(this, getString(R.string.poll_not_found));
            finish();
            return;
        }



        setupQuestionList();
        showSurveyTitle();
        loadSurveyData();
        setupSubmitButton();
        // Colours are stored without a leading "#", so one is added before Color.parseColor reads
        // each of them.
        rootLayout.setBackground(AppHelper.createGradientDrawable(
                Color.parseColor("#" + surveyInfo.getPrimaryColor()),
                Color.parseColor("#" + surveyInfo.getSecondaryColor()),
                Color.parseColor("#" + surveyInfo.getTertiaryColor())));

        // Kept for showThankYouDialog, which passes it to the dialog helper from inside a network
        // callback.
        appContext = this;

        // Back navigation simply closes the screen, whatever state the survey is in.
        this.backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
    }


    private void bindViews() {
        recyclerView = binding.questionsList;
        progressBar = binding.loader;
        submitButton = binding.submitButton;
        titleView = binding.toolbarTitle;
        closeButton = binding.backArrow.backArrow;
        contentLayout = binding.pointsDetailsContainer;
        pointsLayout = binding.pointsContainer;
        firstIcon = binding.pointsContainerLayout.imgOneStar;
        secondIcon = binding.pointsContainerLayout.imgThreeStar;
        thirdIcon = binding.pointsContainerLayout.imgFiveStar;
        firstTabText = binding.pointsContainerLayout.textViewOneTimer;
        secondTabText = binding.pointsContainerLayout.textViewTwoTimer;
        thirdTabText = binding.pointsContainerLayout.textViewTimerThree;
        headingText = binding.pointsContainerLayout.textViewPointsHeading;
        rootLayout = binding.surveyPointsLayout;
        firstTabLayout = binding.pointsContainerLayout.linearLayoutPoints;
        secondTabLayout = binding.pointsContainerLayout.pointsEarnedLayout;
        pointsCountText = binding.pointsContainerLayout.testCompletionMsgTv;
        subtitleText = binding.pointsContainerLayout.textEarned;
        pointsText = binding.pointsContainerLayout.testCompletionPointsMsgTv;
        pointsDetailLayout = binding.pointsContainerLayout.rootContainerView;
        firstDayValue = binding.pointsContainerLayout.textFive;
        secondDayValue = binding.pointsContainerLayout.textThree;
        thirdDayValue = binding.pointsContainerLayout.textOne;
        overlayView = binding.blurView;
        // Every tap on the submit button goes through validateAndSubmit, which in history mode
        // just closes the screen.
        submitButton.setOnClickListener(this::onSubmitClicked);
    }


    private void tintButton(Button button, int tintColor) {
        // A fresh drawable is loaded on each call and wrapped, so tinting it changes only this
        // button's background; if the resource lookup returns null the button keeps its current
        // background.
        Drawable backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.correct_ans_quiz_rational_bg);
        if (backgroundDrawable != null) {
            // Apply the tintColor to the background (not text)
            Drawable wrapDrawable = DrawableCompat.wrap(backgroundDrawable);
            DrawableCompat.setTint(wrapDrawable, tintColor);

            // Set the tinted drawable as the background
            button.setBackground(wrapDrawable);
        }
    }

    /**
     * Takes a snapshot of the given view and returns a blurred copy of it.
     */
    private Bitmap captureBlurredBackground(View rootView) {
        // The snapshot is copied with createBitmap before the cache is turned off, so the returned
        // bitmap does not depend on the cache that disabling may release.
        rootView.setDrawingCacheEnabled(true);
        Bitmap snapshot = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return BitmapBlur.blur(this, snapshot, 25f);
    }


    private void fetchTotalPoints() {
        // Builds the callback for the points request sent at the end of this method; only its
        // parse step hops to the UI thread before views are touched.
        ApiResultCallback callback = new ApiResultCallback() {
            private void showPointsDialogOnUi(int totalPoints) {
                showPointsDialog(totalPoints);
            }

            /**
             * Updates the UI with earned points and schedules the animations and dialog display.
             */
            private void updatePointsDisplay(int earnedPoints) {
                // The plural resource picks singular or plural wording from earnedPoints, and the
                // same number is formatted into the text.
                String pointsMessage = getResources().getQuantityString(R.plurals.point_in_english, earnedPoints, earnedPoints);
                pointsText.setText(pointsMessage);
                pointsCountText.setText(String.valueOf(earnedPoints));
                scheduleStarAnimations();
                // The dialog comes 700 ms after this call, 200 ms after the star bursts scheduled
                // with a 500 ms delay, so the animation starts first.
                new Handler().postDelayed(() -> showPointsDialogOnUi(earnedPoints), 700);
            }

            @Override
            public void onSuccess(Object response) {
                parseTotalPoints((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                ErrorHandler.handleError(new ToastEvent(ConsumeSurveyQuestionsActivity.this, statusCode, null, true, errorMessage, null));
            }

            /**
             * Parses API response to extract total points.
             */
            public void parseTotalPoints(ApiResponse response) {
                try {
                    JSONObject jsonResponse = ResponseParser.parseResponse(response);
                    // optInt yields 0 when "total_points" is missing or not numeric, but a missing
                    // "points" object throws JSONException.
                    int totalPoints = jsonResponse.getJSONObject("points").optInt("total_points");
                    runOnUiThread(() -> updatePointsDisplay(totalPoints));
                } catch (JSONException e) {
                    // Parse failures are not caught here; they are rethrown unchecked, out of the
                    // network callback.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

        };
        // Points come from the history endpoint for this survey, requested only once the answers
        // have been saved.
        surveyService.getOpinionHistory(surveyId, callback);
    }


    private void loadSurvey() {
        // One callback serves both endpoints; which one is called is chosen at the end of this
        // method by the history flag.
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseSurveyList((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                // Error handling touches views and may finish the screen, so it is moved to the UI
                // thread.
                runOnUiThread(() -> handleErrorAndExit(statusCode, errorMessage));
            }

            private void handleErrorAndExit(Integer statusCode, String errorMessage) {
                handleRequestError(statusCode, errorMessage);
                hideProgressBar(progressBar);
                // A failed load leaves nothing to show, so the screen closes after the error
                // message.
                finish();
            }

            /**
             * Parses API response into SurveyQuestion objects and stores or publishes them.
             */
            public void parseSurveyList(ApiResponse response) {
                try {
                    JSONObject jsonResponse = ResponseParser.parseResponse(response);
                    // A response without a "list" array throws JSONException and ends in the
                    // toast-and-finish path below.
                    JSONArray surveyArray = Objects.requireNonNull(jsonResponse).getJSONArray("list");

                    for (int i = 0; i < surveyArray.length(); i++) {
                        try {
                            JSONObject surveyJson = surveyArray.getJSONObject(i);
                            // Each item is tagged with surveyId before parsing, so every
                            // SurveyQuestion knows its survey. An item that fails to parse is
                            // logged and skipped, and the rest still load.
                            surveyJson.put("survey_id", surveyId);
                            questionList.add(SurveyQuestion.fromJson(surveyJson));
                        } catch (JSONException | ModelCastException exception) {
                            LogUtils.logMessage(Log.getStackTraceString(exception));
                        }
                    }

                    // History questions are saved, and onSurveyHistoryQuestionsRetrieved later
                    // re-reads them from answerRepository. Live questions stay in questionList,
                    // which onSurveyQuestionsRetrieved hands to the adapter.
                    // The events are posted from the UI thread, after onStart has registered the
                    // screen, so an answer that comes back during onCreate is not lost.
                    if (history) {
                        answerRepository.saveSurvey(questionList, surveyId);
                        runOnUiThread(() -> EventBus.getDefault().post(new SurveyHistoryQuestionsRetrievedEvent()));
                    } else {
                        runOnUiThread(() -> EventBus.getDefault().post(new SurveyQuestionsRetrievedEvent()));
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showToast(ConsumeSurveyQuestionsActivity.this, getString(R.string.poll_not_found));
                    finish();
                }
            }

        };
        if (history) {
            // History mode loads the questions with the user's stored answers; otherwise the
            // unanswered questions are fetched.
            surveyService.loadOpinionQuestionHistory(surveyId, callback);
        } else {
            surveyService.fetchOpinionQuestion(surveyId, callback);
        }
    }

    /**
     * Shared by the load and submit callbacks; a null status code takes the general error path.
     */
    private void handleRequestError(Integer statusCode, String errorMessage) {
        // A 404 means the poll no longer exists. A RefreshEvent(false) is passed to EventBus.getDefault().m
        // after the toast.
        if (statusCode != null && statusCode == 404) {
            AppHelper.showToast(this, getString(R.string.poll_not_found));
            EventBus.getDefault().post(new RefreshEvent(false));
        } else {
            ErrorHandler.handleError(new ToastEvent(this, statusCode, null, true, errorMessage, null));
        }
    }

    private void setupQuestionList() {
        // The points section needs both the flag and a start date, because updateDayTabs measures
        // elapsed days from startDate.
        if (awardPoints && startDate != null) {
            pointsLayout.setVisibility(View.VISIBLE);
            firstTabLayout.setVisibility(View.VISIBLE);
            secondTabLayout.setVisibility(View.GONE);
            updateDayTabs();
        } else {
            pointsLayout.setVisibility(View.GONE);
            firstTabLayout.setVisibility(View.GONE);
            secondTabLayout.setVisibility(View.GONE);
        }
        // The adapter starts empty; the EventBus handlers later fill it with setData once
        // questions arrive.
        questionAdapter = new SurveyQuestionsAdapter(new ArrayList<>(), this, history, this);
        recyclerView.setAdapter(questionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupSubmitButton() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        submitButton.setTypeface(semiBold);
        // Both branches apply the same tertiary colour; only the label differs between Close and
        // Submit.
        if (history) {
            tintButton(submitButton, Color.parseColor("#" + surveyInfo.getTertiaryColor()));
            submitButton.setText(getResources().getString(R.string.close));
        } else {
            tintButton(submitButton, Color.parseColor("#" + surveyInfo.getTertiaryColor()));
            submitButton.setText(getResources().getString(R.string.submit));
        }
    }

    /**
     * Loads survey data from API or local repository depending on network availability.
     */
    private void loadSurveyData() {
        // Offline, history can still be shown from the local repository, but new questions cannot
        // be fetched, so a live survey closes.
        if (AppHelper.isNetworkAvailable(this)) {
            loadSurvey();
        } else {
            hideProgressBar(progressBar);
            if (history) {
                questionList = (ArrayList) answerRepository.findQuestionsBySurveyId(surveyId);
                submitButton.setText(getResources().getString(R.string.close));
                // Called directly rather than through EventBus because the data is already local;
                // it reads the repository again itself.
                onSurveyHistoryQuestionsRetrieved(new SurveyHistoryQuestionsRetrievedEvent());
            } else {
                finish();
            }
        }


        // Set on every path, including after finish() was called for an offline live survey.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Updates survey day/time tabs based on the survey start date.
     */
    private void updateDayTabs() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        Date survey1StartDate = startDate;
        long currentMillis = new Date().getTime();
        // diffSec below is the time since the survey became visible, in seconds. Example: a survey
        // visible 30 hours ago gives 108000, which falls into the second-day branch.
        long startMillis = DateHelpersKt.toLocalMillis(survey1StartDate);

        long diffSec = TimeUnit.MILLISECONDS.toSeconds(currentMillis - startMillis);
        // Any earlier timer is stopped so that only the countdown for the day just computed keeps
        // ticking.
        cancelCountdown();
        // First day: the timer runs to the 24-hour mark. If startDate is in the future diffSec is
        // negative, this branch still applies, and the remaining time exceeds 24 hours.
        if (diffSec < 86400L) {
            // Math.abs leaves these values unchanged, since 86400 - diffSec is always positive in
            // this branch.
            startCountdown(Math.abs(TimeUnit.SECONDS.toMillis(86400L - diffSec)), 1);
            firstTabText.setTypeface(semiBold);
            secondTabText.setTypeface(regular);
            thirdTabText.setTypeface(regular);
            firstDayValue.setTypeface(semiBold);
            secondDayValue.setTypeface(regular);
            thirdDayValue.setTypeface(regular);
            // The current day's value is drawn in Tangerine at 20 dp, and the other two values in
            // grey at 18 dp; each branch repeats this pattern for its own day.
            firstDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.Tangerine));
            secondDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.suvaGray));
            thirdDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.suvaGray));
            thirdDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 18.0f));
            firstDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 20.0f));
            secondDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 18.0f));
        } else if (diffSec < 172800L) {
            // Second day: with the 30-hour example, 172800 - 108000 = 64800 seconds, an 18-hour
            // countdown with tab 2 highlighted on each tick.
            startCountdown(Math.abs(TimeUnit.SECONDS.toMillis(172800L - diffSec)), 2);
            firstTabText.setTypeface(regular);
            secondTabText.setTypeface(semiBold);
            thirdTabText.setTypeface(regular);
            firstDayValue.setTypeface(regular);
            secondDayValue.setTypeface(semiBold);
            thirdDayValue.setTypeface(regular);
            firstDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.suvaGray));
            secondDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.Tangerine));
            thirdDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.suvaGray));
            thirdDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 18.0f));
            firstDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 18.0f));
            secondDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 20.0f));
        } else {
            // From 48 hours on no timer is started; the third tab is styled once here, because no
            // onTick will run to restyle the icons.
            firstTabText.setTypeface(regular);
            secondTabText.setTypeface(regular);
            thirdTabText.setTypeface(semiBold);
            firstDayValue.setTypeface(regular);
            secondDayValue.setTypeface(regular);
            thirdDayValue.setTypeface(semiBold);
            firstTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.dimGray));
            secondTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.dimGray));
            thirdTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.blueWhale));
            // Here firstIcon keeps its colour and is enlarged, while for the first day onTick
            // highlights thirdIcon, so icons and tabs are paired in reverse order.
            thirdIcon.setColorFilter(createGrayscaleFilter());
            secondIcon.setColorFilter(createGrayscaleFilter());
            firstIcon.setColorFilter(Color.TRANSPARENT);
            firstDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.suvaGray));
            secondDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.suvaGray));
            thirdDayValue.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.Tangerine));
            thirdDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 20.0f));
            firstDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 18.0f));
            secondDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 18.0f));

            setIconSize(thirdIcon, 16, 16);
            setIconSize(secondIcon, 16, 16);
            setIconSize(firstIcon, 18, 18);
        }
    }

    private void initServices() {
        // The API client gets the application context, so it holds no reference to this activity.
        surveyService = new OpinionApi(getApplicationContext());
        surveyRepository = new PollRepository();
        answerRepository = new SurveyRepository();
    }

    private void scheduleStarAnimations() {
        new Handler().postDelayed(this::playStarAnimations, 500);
    }

    /**
     * Handles submit button click events.
     */
    private void onSubmitClicked(View view) {
        validateAndSubmit();
    }

    /**
     * Handles close button click events.
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Plays star animations over the screen.
     */
    private void playStarAnimations() {
        // Four bursts run together from the root view, one for each drawable.
        animateIcon(binding.getRoot(), R.drawable.points);
        animateIcon(binding.getRoot(), R.drawable.blue_star);
        animateIcon(binding.getRoot(), R.drawable.red_star);
        animateIcon(binding.getRoot(), R.drawable.purple_star);
    }

    /**
     * Handles confirm action on points dialog.
     */
    private void onPointsDialogConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        overlayView.setVisibility(View.GONE);
        // A closed survey stays open after the dialog, so the user can still see the submitted
        // answers.
        if (!surveyClosed) {
            finish();
        }
    }

    /**
     * Handles dialog cancellation.
     */
    private void onPointsDialogCancelled(DialogInterface dialogInterface) {
        if (!surveyClosed) {
            finish();
        }
    }

    /**
     * Reads intent extras and loads the related survey info.
     */
    private void readIntentExtras() {
        // All four extras fall back to defaults, so a bare intent yields survey 0 with every flag
        // false.
        surveyId = getIntent().getLongExtra("survey_id", 0);
        history = getIntent().getBooleanExtra("history",false);
        surveyTitle = getIntent().getStringExtra("title");
        awardPoints = getIntent().getBooleanExtra("award_points", false);
        // A miss leaves surveyInfo null, which makes onCreate show a toast and finish.
        surveyInfo = surveyRepository.findPollById(surveyId);
        if (surveyInfo != null) {
            surveyClosed = surveyInfo.isClosed();
            startDate = surveyInfo.getVisibleSince();
        }
    }

    /**
     * Applies custom fonts to the points section texts.
     */
    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        firstTabText.setTypeface(semiBold);
        secondTabText.setTypeface(semiBold);
        thirdTabText.setTypeface(semiBold);
        headingText.setTypeface(semiBold, Typeface.BOLD);
        pointsCountText.setTypeface(semiBold, Typeface.BOLD);
        subtitleText.setTypeface(regular);
        pointsText.setTypeface(regular);
    }

    /**
     * Resize image view to specific width/height in DP.
     */
    private void setIconSize(ImageView icon, int widthDp, int heightDp) {
        if (icon != null) {
            // The cast requires the icon's parent to be a LinearLayout; any other parent makes
            // this throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Example: 16 dp on a density-2 screen gives 32 pixels for the width and for the
            // height.
            params.width = AppHelper.convertDpToPx(this, widthDp);
            params.height = AppHelper.convertDpToPx(this, heightDp);
            icon.setLayoutParams(params);
        }
    }

    private void setBlurredBackground(View dialogRootView) {
        // The whole window, dialog excluded, is captured and blurred at radius 25 to become the
        // overlay behind the points dialog.
        Bitmap blurredBitmap = captureBlurredBackground(getWindow().getDecorView().getRootView());
        Drawable backgroundDrawable = new BitmapDrawable(getResources(), blurredBitmap);
        dialogRootView.setBackground(backgroundDrawable);
    }

    private void showSurveyTitle() {
        Typeface regularTypeface = FontManager.getFont("worksansRegular");
        titleView.setTypeface(regularTypeface);
        // surveyTitle comes straight from the "title" intent extra, not from the poll record.
        TextStyler.applyStyle(titleView, surveyTitle);
    }

    private void animateIcon(View rootView, int drawableResId) {
        new StarBurstAnimator(this, 100, drawableResId, 1000L)
                .setSpeedRange(0.2f, 0.5f)
                .burst(rootView, 30);
    }

    /**
     * Displays a dialog showing earned points and handles dialog actions.
     */
    private void showPointsDialog(int earnedPoints) {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular = FontManager.getFont("worksansRegular");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        SurveyCompletionDialogBinding dialogBinding = SurveyCompletionDialogBinding.inflate(getLayoutInflater());
        View dialogView = dialogBinding.getRoot();
        String formattedPoints = String.valueOf(earnedPoints);
        TextView subtitle = dialogBinding.textEarned;
        TextView pointsMessage = dialogBinding.testCompletionPointsMsgTv;
        TextView pointsCount = dialogBinding.testCompletionMsgTv;
        MaterialButton completeButton = dialogBinding.testToHome;
        completeButton.setText(R.string.got_it);
        pointsCount.setTypeface(semiBold, Typeface.BOLD);
        pointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 20.0f));
        subtitle.setTypeface(regular);
        pointsMessage.setTypeface(regular);

        // earnedPoints is turned into a string and parsed back into the same integer before
        // choosing the plural form.
        int pointsValue = Integer.parseInt(formattedPoints);
        String pointsText = getResources().getQuantityString(R.plurals.point_in_english, pointsValue, pointsValue);
        pointsMessage.setText(pointsText);
        pointsCount.setText(formattedPoints);
        dialogBuilder.setView(dialogView);
        AlertDialog pointsDialog = dialogBuilder.create();
        pointsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show without a
        // default frame.
        pointsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pointsDialog.setCanceledOnTouchOutside(false); // Prevent dismiss on outside taps
        // Showing a dialog on a finishing activity would fail, so it is only shown while the
        // screen is still live.
        if (!isFinishing()) {  // Safety check
            pointsDialog.show();
        }

        completeButton.setOnClickListener(v -> onPointsDialogConfirmed(pointsDialog, v));
        // Back on the dialog cancels it and follows the same closed-survey rule as the Got it
        // button, minus hiding the overlay.
        pointsDialog.setOnCancelListener(this::onPointsDialogCancelled);
        overlayView.setVisibility(View.VISIBLE);
        // The overlay becomes visible first, then gets the blurred snapshot as its background.
        setBlurredBackground(overlayView);
    }


    /**
     * Starts a countdown that highlights the current day tab.
     */
    private void startCountdown(long totalMillis, int whichTab) {
        // Ticks arrive every second until totalMillis has passed, and each tick restyles the tab
        // named by whichTab.
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppHelper.formatDuration(millisUntilFinished);
                if (whichTab == 1) {
                    // For the first day, tab text 1 is drawn bold in blueWhale, while the other
                    // two are drawn normal in dimGray.
                    firstTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.blueWhale));
                    secondTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.dimGray));
                    thirdTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.dimGray));
                    firstTabText.setTypeface(firstTabText.getTypeface(), Typeface.BOLD);
                    secondTabText.setTypeface(secondTabText.getTypeface(), Typeface.NORMAL);
                    thirdTabText.setTypeface(thirdTabText.getTypeface(), Typeface.NORMAL);
                    // Only thirdIcon stays in colour and grows to 18 dp; the other two are greyed
                    // out at 16 dp.
                    secondIcon.setColorFilter(createGrayscaleFilter());
                    firstIcon.setColorFilter(createGrayscaleFilter());
                    thirdIcon.setColorFilter(Color.TRANSPARENT);
                    setIconSize(thirdIcon, 18, 18);
                    setIconSize(secondIcon, 16, 16);
                    setIconSize(firstIcon, 16, 16);
                } else if (whichTab == 2) {
                    firstTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.dimGray));
                    secondTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.blueWhale));
                    thirdTabText.setTextColor(ContextCompat.getColor(ConsumeSurveyQuestionsActivity.this, R.color.dimGray));
                    firstTabText.setTypeface(firstTabText.getTypeface(), Typeface.NORMAL);
                    secondTabText.setTypeface(secondTabText.getTypeface(), Typeface.BOLD);
                    thirdTabText.setTypeface(thirdTabText.getTypeface(), Typeface.NORMAL);
                    thirdIcon.setColorFilter(createGrayscaleFilter());
                    firstIcon.setColorFilter(createGrayscaleFilter());
                    secondIcon.setColorFilter(Color.TRANSPARENT);
                    setIconSize(thirdIcon, 16, 16);
                    setIconSize(secondIcon, 18, 18);
                    setIconSize(firstIcon, 16, 16);
                }
            }

            @Override
            public void onFinish() {
                // Recomputing once time runs out moves the highlight to the next day; for example,
                // the end of day one starts a 24-hour day-two countdown.
                updateDayTabs();
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field makes repeat calls, from updateDayTabs and onDestroy, do nothing.
            countDownTimer = null;
        }
    }

    /**
     * Submits survey answers to the server.
     */
    private void submitAnswers() {
        showProgressAndKeepScreenOn(progressBar);
        // Builds the callback for the answer post made at the end of this method with the current
        // questionList.
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseSubmitResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String errorMessage) {
                runOnUiThread(() -> handleSubmitError(statusCode, errorMessage));
            }

            private void handleSubmitError(Integer statusCode, String errorMessage) {
                handleRequestError(statusCode, errorMessage);
                hideProgressBar(progressBar);
            }

            /**
             * Parses submit response and updates poll state.
             */
            public void parseSubmitResponse(ApiResponse response) {
                try {
                    JSONObject jsonResponse = ResponseParser.parseResponse(response);
                    JSONArray questionsArray = jsonResponse.getJSONArray("list");
                    // The list is rebuilt from the server's returned items, so later reads see the
                    // saved state rather than the local edits.
                    questionList = new ArrayList<>();

                    for (int i = 0; i < questionsArray.length(); i++) {
                        try {
                            JSONObject questionJson = questionsArray.getJSONObject(i);
                            questionJson.put("survey_id", surveyId);
                            // Returned items replace the submitted questions in questionList.
                            questionList.add(SurveyQuestion.fromJson(questionJson));
                        } catch (JSONException | ModelCastException exception) {
                            LogUtils.logMessage(Log.getStackTraceString(exception));

                        }
                    }

                    // From here the screen acts as history: another button tap finishes the screen
                    // instead of submitting again.
                    history = true;
                    submitted = true;
                    // The poll is marked closed locally and the answers saved before
                    // RefreshEvent(true) is posted.
                    surveyRepository.closePoll(surveyId);
                    answerRepository.saveSurvey(questionList, surveyId);
                    EventBus.getDefault().post(new RefreshEvent(true));

                    // The poll record's own award flag, not the intent extra, decides between the
                    // points flow and the thank-you dialog.
                    if (surveyInfo.getAwardPoints()) {

                        runOnUiThread(this::showPointsEarnedLayout);
                        // The points request is sent after the layout change is queued; its result
                        // drives the animation and the dialog.
                        fetchTotalPoints();
                    } else {
                        runOnUiThread(this::showThankYouDialog);
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }

            }

            /**
             * Shows the points earned section.
             */
            private void showPointsEarnedLayout() {
                firstTabLayout.setVisibility(View.GONE);
                secondTabLayout.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
                // The left margin is in pixels, because setMargins takes pixel values.
                targetParams.setMargins(165, 0, 0, 0);
                pointsDetailLayout.setLayoutParams(targetParams);
            }

            private void showThankYouDialog() {
                if (!surveyClosed) {
                    try {
                        // The close action is passed as a Method found by name, so renaming or
                        // hiding U1 makes the lookup fail.
                        DialogHelper.showOkDialogWithCallback(appContext, getString(R.string.thank_you), getString(R.string.survey_thank_msg), R.string.got_it,
                                ConsumeSurveyQuestionsActivity.class.getMethod("U1"));
                    } catch (NoSuchMethodException e) {
                        // If U1 cannot be found the screen closes and the error is rethrown
                        // unchecked.
                        finish();
                        throw new RuntimeException(e);
                    }
                }
            }
        };
        surveyService.postOpinionAnswers(surveyId, questionList, callback);
    }

    /**
     * Looked up by name as the thank-you dialog callback.
     */
    public void U1() {
        finish();
    }

    /**
     * Updates submit button tint based on tertiary color.
     */
    @Override
    public void refreshSubmitButtonTint() {
        // Part of SurveyActionCallback; it reapplies the same tertiary-colour tint set in
        // setupSubmitButton.
        tintButton(submitButton, Color.parseColor("#" + surveyInfo.getTertiaryColor()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A tap outside a focused EditText clears its focus and hides the keyboard; the event is
        // still passed on, so the tap reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText && v.isFocused()) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped so onTick and onFinish never restyle views after the screen is
        // destroyed.
        cancelCountdown();
        // Unregistering here pairs with registration in onStart; the screen stays registered while
        // stopped, so events posted in the background are still handled.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and registering twice would fail, so
        // the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reached through EventBus after a history load, or called directly when offline; either way
     * it reads the questions from the repository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurveyHistoryQuestionsRetrieved(SurveyHistoryQuestionsRetrievedEvent event) {
        hideProgressBar(progressBar);
        // The adapter gets the three theme colours keyed as primary, secondary and tertiary.
        Map primary = new HashMap<String, String>();
        primary.put("primary", surveyInfo.getPrimaryColor());
        primary.put("secondary", surveyInfo.getSecondaryColor());
        primary.put("tertiary", surveyInfo.getTertiaryColor());
        questionList = (ArrayList) answerRepository.findQuestionsBySurveyId(surveyId);
        questionAdapter.setData(questionList, primary);
        // After new data is shown the list scrolls back to its first question.
        recyclerView.smoothScrollToPosition(0);
        submitButton.setText(R.string.close);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurveyQuestionsRetrieved(SurveyQuestionsRetrievedEvent event) {
        hideProgressBar(progressBar);
        // Without a poll record the adapter gets a null colour map.
        if (surveyInfo != null) {
            Map primary = new HashMap<String, String>();
            primary.put("primary", surveyInfo.getPrimaryColor());
            primary.put("secondary", surveyInfo.getSecondaryColor());
            primary.put("tertiary", surveyInfo.getTertiaryColor());
            questionAdapter.setData(questionList, primary);
        } else {
            questionAdapter.setData(questionList, null);
        }
    }

    /**
     * Validates all required questions before submitting survey.
     */
    public void validateAndSubmit() {
        // In history mode the button reads Close, so a tap only finishes the screen.
        if (history) {
            finish();
            return;
        }
        boolean allAnswered = true;
        for (Object object : questionList) {
            SurveyQuestion question = (SurveyQuestion) object;
            // Optional questions never block submit. An empty list leaves allAnswered true and
            // submits straight away.
            if (!question.isRequired()) continue;
            // A required question fails when it is MCQ, NPS, sentiment or star rating with no
            // choice made, or SA with a null or empty answer; any other type always passes.
            // Example: one required SA left blank blocks the submit with a toast.
            allAnswered = allAnswered &&
                    !(question.getQuestionType().equals(QuestionType.MCQ.getValue()) && !question.hasUserChoice()
                            || question.getQuestionType().equals(QuestionType.SA.getValue()) && (question.getUserAnswer() == null || question.getUserAnswer().equals(""))
                            || question.getQuestionType().equals(QuestionType.NPS.getValue()) && !question.hasUserChoice()
                            || question.getQuestionType().equals(QuestionType.SENTIMENTAL_ANALYSIS.getValue()) && !question.hasUserChoice()
                            || question.getQuestionType().equals(QuestionType.STAR_RATING.getValue()) && !question.hasUserChoice()
                    );
        }
        if (!allAnswered) {
            AppHelper.showToast(this, getString(R.string.survey_fill_all_questions));
            return;
        }
        submitAnswers();
    }

}
