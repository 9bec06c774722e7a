/*
 * Shows the results of one poll question on a screen tinted with colours passed in the launching
 * intent. The intent also supplies the poll and question ids, a response count, a source tag and
 * reward-point settings. Once login is checked, the question is loaded from a PollRepository. For
 * a multiple-choice question, one row per choice is built at runtime, with a bar whose width is
 * that choice's response percentage. For any other type, the user's answer is shown in a read-only
 * field. The system back action and the toolbar home item post a RefreshEvent before finishing,
 * while the on-screen back and close buttons only finish.
 */
package in.galrelix.rapl.activities.poll;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

import in.galrelix.rapl.R;

import app.binding.PollReportBinding;

import app.util3.TextStyler;

import base.BaseActivity;


import models.PollQuestion;
import models.PollQuestionChoice;
import models.Poll;

import rapl.models.QuestionType;

import events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import polls.PollRepository;

public class PollReportActivity extends BaseActivity {

    /**
     * Created in initialize after the intent extras are read, and used by loadQuestion and
     * updateDateAndResponses.
     */
    private PollRepository pollRepository;

    // UI
    TextView questionView;

    TextView dateView;

    TextView responseCountView;

    LinearLayout choicesContainer;

    ProgressBar progressBar;

    LinearLayout answerContainer;

    TextInputEditText subjectiveAnswerInput;

    TextInputLayout answerInputLayout;

    TextView toolbarTitle;

    ConstraintLayout backButton;

    ConstraintLayout rootLayout;

    Button closeButton;

    NestedScrollView scrollView;

    TextView dotView;

    TextView completionMessageView;

    ConstraintLayout pointsDetailsContainer;

    TextView earnedView;

    TextView completionPointsView;

    // State
    private int primaryColor;
    private int tertiaryColor;
    private int secondaryColor;
    private Long pollId;
    private Long questionId;
    /**
     * Starts as the "response" intent extra (0 if absent), and loadQuestion then replaces it with
     * the loaded question's own count.
     */
    private int responseCount;
    private PollQuestion pollQuestion;

    private boolean rewardPoints;
    private int totalPoints;

    /**
     * Taken from the "isFrom" extra, and may be null. Only the value "consume_poll" changes
     * behaviour, in updateDateAndResponses.
     */
    private String fromSource;

    private PollReportBinding binding;
    private OnBackPressedCallback backCallback;


    /**
     * Fills the date and response-count line. Because setupViews calls this both before and after
     * loadQuestion, the count shown first comes from the intent and is then replaced by the
     * repository's count.
     */
    private void updateDateAndResponses() {

        Poll poll = pollRepository.findPollById(pollId);

        // When opened from "consume_poll", the date shown is the current time. Otherwise it is the
        // poll's response time. If that is null, both the date and its separator dot are hidden.
        if (fromSource != null && fromSource.equals("consume_poll")) {
            dateView.setText(DateHelpersKt.formatRelativeDate(new Date().getTime(), this));
        } else {
            if (poll.getRespondedAt() != null) {
                dateView.setText(formatDate(poll.getRespondedAt()));
            } else {
                dateView.setVisibility(View.GONE);
                dotView.setVisibility(View.GONE);
            }
        }

        // The count is used both to pick the plural form and as the format argument, so 1 selects
        // the singular text and 5 selects the plural form containing 5.
        String msg = getResources().getQuantityString(R.plurals.response, responseCount, responseCount);
        responseCountView.setText(msg);
    }

    /**
     * Copies the binding's views into the fields. It must run before initialize, because every
     * later step reads these fields.
     */
    private void bindViews() {
        questionView = binding.pollQuestionText;
        dateView = binding.pollDate;
        responseCountView = binding.response;
        choicesContainer = binding.pollReportLayout;
        progressBar = binding.reportPollQuestionLoader;
        answerContainer = binding.pollSaReport;
        subjectiveAnswerInput = binding.optionTextInput;
        answerInputLayout = binding.optionInputLayout;
        toolbarTitle = binding.pollReportToolbarTitle;
        backButton = binding.backArrowLayout.rootLayout;
        rootLayout = binding.pollReportRoot;
        closeButton = binding.closePollReportButton;
        scrollView = binding.pollReportScrollView;
        dotView = binding.dotTv;
        completionMessageView = binding.pointsContainerLayout.testCompletionMsgTv;
        pointsDetailsContainer = binding.pointsDetailsContainer;
        earnedView = binding.pointsContainerLayout.textEarned;
        completionPointsView = binding.pointsContainerLayout.testCompletionPointsMsgTv;
    }

    // =================== Helpers ===================
    private void setButtonBackground(Button button, int color) {
        // The background is tinted after DrawableCompat.wrap so the tint works through the compat
        // wrapper. If the drawable cannot be loaded, the button keeps its current background.
        Drawable unwrappedDrawable = ContextCompat.getDrawable(this, R.drawable.correct_ans_quiz_rational_bg);
        if (unwrappedDrawable != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            DrawableCompat.setTint(wrappedDrawable, color);
            button.setBackground(wrappedDrawable);
        }
    }

    private void setStatusBarTransparent() {
        Window window = getWindow();
        // The translucent flag must be cleared and the system-bar-backgrounds flag set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Sizes the view with id handler as a fraction of its container's width. For this to work, the
     * view's width must already be match-constraint, as addChoiceViews sets with
     * constrainWidth(..., 0).
     */
    private void setGuidelinePercent(ConstraintLayout container, int handler, int percentage) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        // The width fraction is percentage / 100, so 45 gives 0.45. Float.parseFloat accepts
        // the trailing "f" suffix in the built string.
        constraintSet.constrainPercentWidth(handler, Float.parseFloat((percentage / 100f) + "f"));
        constraintSet.applyTo(container);
    }

    /**
     * Converts the stored Date to local milliseconds before formatting it relative to now.
     */
    private String formatDate(Date date) {
        long pastTime = DateHelpersKt.toLocalMillis(date);

        return DateHelpersKt.formatRelativeDate(pastTime, this);
    }

    // =================== Lifecycle & initialization ===================

    private void initialize() {

        // A user who is not logged in gets a toast and the activity finishes. The early return
        // skips loading, so none of the views are filled.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }

        applyTypefaces();

        // The loader appears before any data is read, and refreshScreen hides it once the question
        // has been populated.
        showProgressAndKeepScreenOn(progressBar);

        // Must come before the status bar, background and repository steps, since they use the
        // colours and ids read here.
        readIntentExtras();

        TextStyler.setStatusBar(getWindow(), tertiaryColor);

        updateRootBackground();

        createRepository();

        setupViews();

        // setupViews has already run once above with the intent's count, and refreshScreen runs it
        // again after the question loads.
        refreshScreen();
    }

    /**
     * Loads and renders the question, then refreshes the dependent views so the date and count
     * reflect the loaded question before the loader is hidden.
     */
    private void refreshScreen() {
        loadQuestion();
        setupViews();
        hideProgressBar(progressBar);
    }

    private void createRepository() {
        pollRepository = new PollRepository();
    }

    /**
     * Shows the points panel only when reward_points is true. The panel's text uses total_points,
     * so 3 points gives the plural string for 3 with "3" as the headline. The method then wires
     * listeners and applies the gradient and status bar.
     */
    private void setupViews() {

        if (rewardPoints) {
            pointsDetailsContainer.setVisibility(View.VISIBLE);
            String pointsMsg = getResources().getQuantityString(R.plurals.point_in_english, totalPoints, totalPoints);
            completionPointsView.setText(pointsMsg);
            completionMessageView.setText(String.valueOf(totalPoints));
        } else {
            pointsDetailsContainer.setVisibility(View.GONE);
        }

        updateDateAndResponses();

        setupInputTouch();

        backButton.setOnClickListener(this::onBackClick);

        closeButton.setOnClickListener(this::onCloseClick);

        scrollView.setBackground(
                AppHelper.createGradientDrawable(primaryColor, secondaryColor, tertiaryColor)
        );

        // Runs after TextStyler.setStatusBar in initialize, so the white status bar color set
        // here is the one that stays.
        setStatusBarTransparent();
    }

    // OnClick Listeners
    private void onBackClick(View v) {
        // Closes the screen without posting a RefreshEvent, unlike the system back callback and
        // the home item.
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }


    /**
     * Keeps the parent from intercepting touches on the answer field until the finger is lifted.
     */
    private static boolean onSubjectiveTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // The action is masked, so pointer-index bits do not hide an ACTION_UP. Only that action
        // is consumed (returns true), and all other events return false so the field's own
        // handling still runs.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }

    private void updateRootBackground() {
        rootLayout.setBackgroundColor(primaryColor);
    }

    /**
     * Builds one card per choice, appended to choicesContainer in the order getChoices returns
     * them. Each card holds the choice text above a grey rounded track. Inside the track are a
     * coloured bar sized to the choice's percentage and an overlay with the percentage text and a
     * tick icon.
     */
    private void addChoiceViews() {

        for (PollQuestionChoice choice : pollQuestion.getChoices()) {
            ConstraintLayout choiceLL = new ConstraintLayout(this);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixel values, not dp, so their visual size varies
            // with screen density.
            params.setMargins(0, 16, 0, 12);
            choiceLL.setPadding(35, 16, 35, 38);
            choiceLL.setLayoutParams(params);

            TextView tvChoice = new TextView(this);
            tvChoice.setId(View.generateViewId());
            TextStyler.setText(tvChoice, choice.getTranslation(this).getChoice());
            tvChoice.setTextColor(ContextCompat.getColor(this, R.color.blueWhale));
            // Sizes in sp follow the user's font scale.
            tvChoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvChoice.setTypeface(FontManager.getFont("worksansSemiBold"));
            tvChoice.setGravity(GravityCompat.START);
            tvChoice.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            tvChoice.setTextColor(ContextCompat.getColor(this, R.color.blueWhale));


            //layout for progress
            ConstraintLayout.LayoutParams choiceLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ConstraintLayout choiceLayout = new ConstraintLayout(this);
            choiceLayout.setLayoutParams(choiceLayoutParams);
            choiceLayout.setId(R.id.poll_choiceProgressLayout);

            // PARENT_ID is 0, which as a width or height means match-constraint. This lets the
            // bar's width later be set as a percentage of the track.
            ConstraintLayout.LayoutParams progressLayoutParams =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

            ConstraintLayout percentageProgressLayout = new ConstraintLayout(this);
            percentageProgressLayout.setLayoutParams(progressLayoutParams);
            percentageProgressLayout.setId(R.id.poll_percentageProgressView);

            ConstraintLayout.LayoutParams rightChoiceLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ConstraintLayout rightChoiceLayout = new ConstraintLayout(this);
            rightChoiceLayout.setLayoutParams(rightChoiceLayoutParams);
            rightChoiceLayout.setId(R.id.poll_optionChosenPercentage);


            TextView tvPercentage = new TextView(this);
            tvPercentage.setId(View.generateViewId());

            ConstraintLayout.LayoutParams percentageLayoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Joins the percentage with a "%" sign, so a value of 40 displays as "40%".
            tvPercentage.setText(TextUtils.concat(String.valueOf(choice.getResponsePercentage()), "", "%"));
            tvPercentage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPercentage.setGravity(Gravity.CENTER_VERTICAL);
            tvPercentage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            tvPercentage.setTextColor(ContextCompat.getColor(this, R.color.blueWhale));
            tvPercentage.setLayoutParams(percentageLayoutParams);
            tvPercentage.setAlpha((float) 0.9);
            tvPercentage.setElevation(1);
            tvPercentage.setTextColor(ContextCompat.getColor(this, R.color.blueWhale));
            if (choice.isUserChoice()) {
                tvPercentage.setTypeface(FontManager.getFont("worksansSemiBold"));

            } else {
                tvPercentage.setTypeface(FontManager.getFont("worksansRegular"));
            }

            ImageView rightChoiceIv = new ImageView(this);
            rightChoiceIv.setId(R.id.poll_rightChoiceImageView);

            // The tick is 12dp converted to pixels for this display. At a density of 2.0 it
            // becomes 24px square.
            int sizeDp = 12;
            int sizePx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    sizeDp,
                    getResources().getDisplayMetrics()
            );

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(sizePx, sizePx);
            rightChoiceIv.setLayoutParams(layoutParams);
            rightChoiceIv.setImageResource(R.drawable.ic_correct_question);
            rightChoiceIv.setContentDescription(getString(R.string.correct_answer_indicator));
            rightChoiceIv.setColorFilter(ContextCompat.getColor(this, R.color.blueWhale));

            rightChoiceLayout.addView(tvPercentage);
            rightChoiceLayout.addView(rightChoiceIv);

            ConstraintSet rightchoiceconstraintSet = new ConstraintSet();

            rightchoiceconstraintSet.clone(rightChoiceLayout);

            rightchoiceconstraintSet.connect(tvPercentage.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 10);
            rightchoiceconstraintSet.connect(tvPercentage.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 30);
            rightchoiceconstraintSet.connect(tvPercentage.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 10);

            rightchoiceconstraintSet.connect(rightChoiceIv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 10);
            rightchoiceconstraintSet.connect(rightChoiceIv.getId(), ConstraintSet.START, tvPercentage.getId(), ConstraintSet.END, 10);
            rightchoiceconstraintSet.connect(rightChoiceIv.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 10);


            rightchoiceconstraintSet.applyTo(rightChoiceLayout);


            // The zero check comes first, so a choice at 0% gets the grey bar and no tick even
            // when it is the user's choice. A non-zero user choice gets the secondary colour, a
            // tick and semibold text. Any other choice gets the separator colour and regular text.
            if (choice.getResponsePercentage() == 0) {
                rightChoiceIv.setVisibility(View.GONE);
                tvChoice.setTypeface(FontManager.getFont("worksansRegular"));
                tvChoice.setTextColor(ContextCompat.getColor(this, R.color.blueWhale));
                AppHelper.setRoundedBackground(percentageProgressLayout, ContextCompat.getColor(this, R.color.veryLightGrey), 50);
            } else if (choice.isUserChoice()) {
                rightChoiceIv.setVisibility(View.VISIBLE);
                AppHelper.setRoundedBackground(percentageProgressLayout, secondaryColor, 50);
                tvChoice.setTypeface(FontManager.getFont("worksansSemiBold"));
            } else {
                rightChoiceIv.setVisibility(View.GONE);
                AppHelper.setRoundedBackground(percentageProgressLayout, ContextCompat.getColor(this, R.color.separationLine), 50);
                tvChoice.setTypeface(FontManager.getFont("worksansRegular"));
            }


            //add percentage layout to progress layout
            choiceLayout.addView(percentageProgressLayout);
            choiceLayout.addView(rightChoiceLayout);

            //add whole to choiceLL
            choiceLL.addView(tvChoice);
            choiceLL.addView(choiceLayout);

            //constraints
            ConstraintSet choiceConstraintSet = new ConstraintSet();
            choiceConstraintSet.clone(choiceLL);

            choiceConstraintSet.connect(tvChoice.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            choiceConstraintSet.connect(tvChoice.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

            choiceConstraintSet.applyTo(choiceLL);
            //constraints
            choiceConstraintSet.connect(choiceLayout.getId(), ConstraintSet.TOP, tvChoice.getId(), ConstraintSet.BOTTOM, 23);
            choiceConstraintSet.connect(choiceLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            choiceConstraintSet.connect(choiceLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            choiceConstraintSet.applyTo(choiceLL);

            //constraints
            ConstraintSet choiceProgressConstraint = new ConstraintSet();
            choiceProgressConstraint.clone(choiceLayout);

            choiceProgressConstraint.connect(percentageProgressLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            choiceProgressConstraint.connect(percentageProgressLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            // A width of 0 makes the bar match-constraint between its start and end links. This is
            // what setGuidelinePercent relies on.
            choiceProgressConstraint.constrainWidth(percentageProgressLayout.getId(), 0);
            choiceProgressConstraint.connect(percentageProgressLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            choiceProgressConstraint.connect(percentageProgressLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            choiceProgressConstraint.connect(rightChoiceLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            choiceProgressConstraint.connect(rightChoiceLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            choiceProgressConstraint.connect(rightChoiceLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            choiceProgressConstraint.applyTo(choiceLayout);

            AppHelper.setRoundedBackground(choiceLayout, getResources().getColor(
                    R.color.veryLightGrey,
                    null
            ), 50);

            // Sets the bar width to the choice's share of the track. For example, 25 makes the bar
            // a quarter of the track's width. The fixed ids used here repeat in every card but are
            // looked up only inside this card's own layout.
            setGuidelinePercent(choiceLayout, R.id.poll_percentageProgressView, choice.getResponsePercentage());

            choiceLL.setBackground(ContextCompat.getDrawable(this, R.drawable.lb_outer_bg));

            choicesContainer.addView(choiceLL);
        }
    }

    /**
     * Only a question whose type equals the MCQ value's string gets choice rows. Every other type
     * shows the stored user answer in the text field instead.
     */
    private void populateQuestion() {

        updateRootBackground();

        TextStyler.setText(questionView, pollQuestion.getTranslation(this).getQuestion());
        if (QuestionType.MCQ.getValue().equals(pollQuestion.getQuestionType())) {
            addChoiceViews();
            choicesContainer.setVisibility(View.VISIBLE);
            answerContainer.setVisibility(View.GONE);
        } else {
            choicesContainer.setVisibility(View.GONE);
            answerContainer.setVisibility(View.VISIBLE);
            subjectiveAnswerInput.setText(pollQuestion.getUserAnswer());
        }

        setButtonBackground(closeButton, tertiaryColor);
    }

    /**
     * Missing extras fall back to defaults. The colours come from resources, the ids and counts
     * default to 0, the source to null and reward points to false.
     */
    private void readIntentExtras() {
        primaryColor = getIntent().getIntExtra("primary", ContextCompat.getColor(this, R.color.poll_primary));
        tertiaryColor = getIntent().getIntExtra("tertiary", ContextCompat.getColor(this, R.color.navyBlue));
        secondaryColor = getIntent().getIntExtra("secondary", ContextCompat.getColor(this, R.color.poll_secondary));
        pollId = getIntent().getLongExtra("poll_id", 0L);
        questionId = getIntent().getLongExtra("question_id", 0L);
        responseCount = getIntent().getIntExtra("response", 0);
        fromSource = getIntent().getStringExtra("isFrom");
        rewardPoints = getIntent().getBooleanExtra("reward_points", false);
        totalPoints = getIntent().getIntExtra("total_points", 0);

    }

    /**
     * Sets fonts on the static views only. The choice rows built later set their own typefaces.
     */
    private void applyTypefaces() {

        Typeface boldTypeface = FontManager.getFont("worksansSemiBold");
        Typeface regularTypeface = FontManager.getFont("worksansRegular");

        questionView.setTypeface(FontManager.getFont("worksansRegular"));
        answerInputLayout.setTypeface(boldTypeface);
        subjectiveAnswerInput.setTypeface(FontManager.getFont("worksansRegular"));
        toolbarTitle.setTypeface(boldTypeface);
        dateView.setTypeface(FontManager.getFont("worksansRegular"));
        responseCountView.setTypeface(FontManager.getFont("worksansRegular"));
        completionMessageView.setTypeface(boldTypeface, Typeface.BOLD);
        earnedView.setTypeface(regularTypeface, Typeface.NORMAL);
        completionPointsView.setTypeface(regularTypeface, Typeface.NORMAL);
    }

    /**
     * The answer field is made read-only but still receives touches, so the parent is kept from
     * stealing scroll gestures inside it.
     */
    private void setupInputTouch() {
        AppHelper.makeReadOnly(subjectiveAnswerInput);
        setTouchListener();
    }

    private void setTouchListener() {
        subjectiveAnswerInput.setOnTouchListener((v, event) -> onSubjectiveTouch(v, event));
    }

    /**
     * Replaces responseCount with the question's own count before populating, so the second
     * setupViews pass shows the repository value.
     */
    private void loadQuestion() {
        pollQuestion = pollRepository.findQuestion(pollId, questionId);
        responseCount = pollQuestion.getResponseCount();
        populateQuestion();
    }

    /**
     * The view binding is inflated and bound before initialize runs. The back callback is
     * registered after initialize, even when initialize has already called finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PollReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initialize();

        // The system back action posts RefreshEvent(false) on the default EventBus before
        // finishing.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EventBus.getDefault().post(new RefreshEvent(false));
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * The toolbar home item behaves like the system back action: it posts the same event, finishes
     * and reports the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            EventBus.getDefault().post(new RefreshEvent(false));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
