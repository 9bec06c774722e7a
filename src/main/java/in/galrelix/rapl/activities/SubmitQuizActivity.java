/*
 * Shows the outcome of one submitted quiz answer. It parses the server JSON passed in the
 * launching intent and renders the question, the correct choice and, when the answer was wrong,
 * the user's own choice, followed by points, attempt count and release time. onCreate binds the
 * generated view binding, then readExtras copies topic extras into fields and hands the JSON to
 * showResult, which calls the choice, image, points and next-button helpers in turn. The next
 * button either opens QuizActivity for the next backlog question or ends the session through one
 * of two dialogs that post EventBus events and finish. Back presses, including the toolbar arrow,
 * go through a confirmation dialog that calls v2 by reflection.
 */
package in.galrelix.rapl.activities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.binding.AnswerReviewBinding;
import app.binding.QuestionImageBinding;
import app.binding.SessionCompleteBinding;
import app.binding.SubmitQuizBinding;
import app.binding.TopicMasteredBinding;

import events.FileViewEvent;
import events.QuestionBookmarkedEvent;
import events.QuizResultEvent;
import events.QuizSubmittedEvent;
import events.UserLandTabSelectedEvent;
import events.TopicsRetrievedEvent;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.workers.GetUserCreditsWorker;
import in.galrelix.rapl.workers.GetUserProfileWorker;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.model.Choice;
import app.model.Asset;
import app.model.Question;
import app.model.Topic;
import app.model.User;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PrefsStore;

import app.repository.HistoryCache;
import app.repository.QuestionRepository;

import app.util3.TextStyler;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ClientInitializer;
import animations.StarBurstAnimator;

/** Activity to display the results of a quiz submission. */
public class SubmitQuizActivity extends BaseActivity {

  /**
   * Label and star icon shown only when points were earned; both are made visible in
   * showEarnedPoints.
   */
  private TextView earnedPointsLabel;
  private ImageView earnedPointsIcon;
  /**
   * Registered in onCreate so that every back press opens the exit confirmation instead of closing
   * the screen directly.
   */
  private OnBackPressedCallback backCallback;
  TextView topicTitleText;
  ImageView correctIcon;
  ImageView wrongIcon;
  TextView resultTitle;
  TextView yourAnswerTitle;
  TextView wrongChoiceText;
  TextView wrongRationaleText;
  ConstraintLayout wrongAnswerContainer;
  ConstraintLayout yourAnswerContainer;
  ConstraintLayout correctRationaleLayout;
  ConstraintLayout wrongRationaleLayout;
  TextView questionText;
  TextView correctChoiceText;
  TextView correctRationaleText;
  TextView correctRationaleTitle;
  TextView wrongRationaleTitle;
  ConstraintLayout correctTextLayout;
  ConstraintLayout wrongTextLayout;
  ConstraintLayout correctImageLayout;
  ConstraintLayout correctRationaleImageLayout;
  ImageView correctChoiceImage;
  ImageView correctRationaleImage;
  ConstraintLayout wrongImageLayout;
  ConstraintLayout wrongRationaleImageLayout;
  ImageView wrongChoiceImage;
  ImageView wrongRationaleImage;
  ConstraintLayout questionImageLayout;
  View correctDivider;
  View wrongDivider;
  private SubmitQuizBinding binding;
  /**
   * Kept in a field once showTopicMasteredDialog inflates it; each call replaces it with a fresh
   * inflation.
   */
  private TopicMasteredBinding topicMasteredBinding;
  private TextView correctAnswerTitle;
  /**
   * Read from the intent in readExtras before showResult runs, because showResult writes it into
   * the JSON and uses it for the cache lookup, event logging and the extras of follow-up screens.
   */
  private Long topicId;
  /**
   * Mastery threshold taken from the intent. It is compared with the topic iteration in
   * showZeroPoints and forwarded to QuizActivity and PointDetailActivity.
   */
  private int masteryConfidenceCount;
  private TextView pointsMessageText;
  private TextView pointsTitleText;
  private TextView pointsText;
  private ImageView emojiImage;
  private ConstraintLayout noPointsLayout;
  private TextView emojiCaptionText;
  private TextView releasedText;
  private TextView attemptLabelText;
  private TextView attemptCountText;
  private TextView masteryText;
  private ConstraintLayout backLayout;
  /**
   * Learning-path tag from the intent; when it equals "fileView", the session-end handlers also
   * post a FileViewEvent.
   */
  private String topicLearningPath;
  private ConstraintLayout viewPointsLayout;
  private final QuestionRepository topicRepository = new QuestionRepository();
  /**
   * Set in showResult before showPoints runs, because showEarnedPoints reads it to decide whether
   * to play the star bursts.
   */
  private boolean answeredCorrectly = false;
  /**
   * Chooses the back button label in the topic-mastered dialog: back to paths when true, back to
   * topics otherwise.
   */
  private boolean isPath = false;

  /**
   * Fills the no-points panel with a title and an optional message; a null message hides the
   * message view. The title is also reused as the emoji caption.
   */
  private void showNoPoints(String title, String message) {
    if (title != null) {
      pointsTitleText.setVisibility(View.GONE);
      pointsTitleText.setText(title);
    } else {
      pointsTitleText.setVisibility(View.VISIBLE);
    }
    if (message != null) {
      pointsMessageText.setVisibility(View.VISIBLE);
      pointsMessageText.setText(message);
    } else {
      pointsMessageText.setVisibility(View.GONE);
    }
    noPointsLayout.setVisibility(View.VISIBLE);
    // showZeroPoints replaces this emoji with the sad one immediately after this call returns.
    emojiImage.setImageResource(R.drawable.opps_emoji);
    emojiCaptionText.setText(title);
    pointsText.setTextColor(getColor(R.color.blueWhale));
  }

  /**
   * Fires a one-shot particle burst of the given drawable from the given view's position.
   */
  private void emitParticles(View view, int drawableRes) {
    new StarBurstAnimator(this, 100, drawableRes, 1000L).setSpeedRange(0.2F, 0.5F).burst(view, 30);
  }

  /**
   * Info dialog about first answers; showResult shows it only once per user id, tracked by a
   * preference flag.
   */
  private void showHowThisWorksTooltip() {
    DialogHelper.showInfoDialog(this, getString(R.string.first_answer_tooltip_title),
        getString(R.string.first_answer_tooltip_message), R.string.got_it);
  }

  /**
   * Restyles the correct-answer block for a mastered question: tints the radio icon yellow, hides
   * the correct-answer title, shows the mastery message and applies the mastered background and
   * rationale styling.
   */
  private void showMasteredQuestion() {
    ConstraintLayout container = (ConstraintLayout) findViewById(R.id.correct_answer_container);
    ((ImageView) findViewById(R.id.correct_radio_image))
        .setColorFilter(ContextCompat.getColor(this, R.color.moonYellow), PorterDuff.Mode.SRC_IN);
    correctAnswerTitle.setVisibility(View.GONE);
    masteryText.setText(getString(R.string.you_have_mastered_this_question));
    AppHelper.setBackgroundDrawable(this, container, R.drawable.correct_answer_master_background);
    AppHelper.applyMasteredStyle(this, (ConstraintLayout) findViewById(R.id.correct_choice_rationale));
  }

  /**
   * Pulls points, release time and topic iteration out of the two correlation objects. Any missing
   * key throws JSONException, which showResult catches, so the points panel then stays unfilled.
   */
  private void showPoints(JSONObject questionCorrelation, JSONObject topicCorrelation, Question question)
      throws JSONException {
    int points = questionCorrelation.getInt("points");
    int masteryCount = this.masteryConfidenceCount;
    String releasedAt = questionCorrelation.getString("released_at");
    int iteration = topicCorrelation.getInt("iteration");
    // Apart from setting fonts, this call also wires the click handler on the view-points layout.
    applyResultTypefaces(points, question.getId(), masteryCount);
    Date releasedDate = AppHelper.parseDate(releasedAt);
    Date now = new Date();
    // Elapsed milliseconds since release, or 0 when the date cannot be parsed. For example, a
    // release 90,000 ms ago becomes 90 seconds after the conversion below.
    long elapsed = releasedDate != null ? now.getTime() - DateHelpersKt.toLocalMillis(releasedDate) : 0L;
    showPointsResult(points, masteryCount, iteration, TimeUnit.MILLISECONDS.toSeconds(elapsed));
  }

  /**
   * Dialog shown when the backlog is empty and the topic is not mastered; its single button leads
   * to onSessionCompleteClicked.
   */
  private void showSessionCompleteDialog() {
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    SessionCompleteBinding dialogBinding = SessionCompleteBinding.inflate(getLayoutInflater());
    LinearLayout root = dialogBinding.getRoot();
    TextView title = dialogBinding.sessionCompleteTitle;
    TextView message = dialogBinding.sessionCompleteMessage;
    TextView tip = dialogBinding.sessionCompleteTip;
    Button finishButton = dialogBinding.goToTopics;
    SpannableStringBuilder tipText = new SpannableStringBuilder(getString(R.string.tip) + ": "
        + getString(R.string.answer_confidence_tip));
    // Bold only the "Tip" prefix
    tipText.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.tip).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tip.setText(tipText);
    finishButton.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    message.setTypeface(FontManager.getTypeface("worksansRegular"));
    tip.setTypeface(FontManager.getTypeface("worksansRegular"));
    title.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    builder.setView(root);
    androidx.appcompat.app.AlertDialog dialog = builder.create();
    // The title bar is removed and the window background made transparent so that only the
    // inflated layout's own shape is drawn.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The dialog is shown only while the activity is not finishing; the listener is still attached
    // afterwards either way.
    if (!isFinishing()) {
      dialog.show();
    }
    finishButton.setOnClickListener(view -> onSessionCompleteClicked(dialog, view));
  }

  /**
   * Dialog shown when the backlog is empty and the topic is mastered. It offers a review of past
   * questions or a return to the topic (or path) list.
   */
  private void showTopicMasteredDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    LinearLayout root = (this.topicMasteredBinding = TopicMasteredBinding.inflate(getLayoutInflater())).getRoot();
    TopicMasteredBinding dialogBinding = this.topicMasteredBinding;
    TextView title = dialogBinding.topicMasteryTitle;
    TextView message = dialogBinding.topicMasteryMessage;
    Button backButton = dialogBinding.backToTopics;
    Button reviewButton = dialogBinding.viewMyLearning;
    reviewButton.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    backButton.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    message.setTypeface(FontManager.getTypeface("worksansRegular"));
    title.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    builder.setView(root);
    AlertDialog dialog = builder.create();
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    if (!isFinishing()) {
      dialog.show();
    }
    if (isPath) {
      backButton.setText(getString(R.string.back_to_paths));
    } else {
      backButton.setText(getString(R.string.back_to_topics));
    }
    reviewButton.setOnClickListener(view -> onReviewClicked(dialog, view));
    backButton.setOnClickListener(view -> onBackToTopicsClicked(dialog, view));
  }

  /**
   * The captured values are passed on to the points-detail screen and the analytics event when the
   * layout is tapped.
   */
  private void setupViewPointsClick(int points, long questionId, int masteryCount) {
    viewPointsLayout.setOnClickListener(view -> onViewPointsClicked(masteryCount, points, questionId, view));
  }

  /**
   * Copies views from the generated binding into fields so the rest of the class can use short
   * names. It must run after onCreate inflates the binding and before readExtras, which fills
   * these views.
   */
  private void bindViews() {
    SubmitQuizBinding binding = this.binding;
    topicTitleText = binding.toolbarTitle;
    ConstraintLayout backLayout = this.backLayout = binding.backArrow.rootLayout;
    AnswerReviewBinding content = binding.choiceAnswerContainer;
    correctIcon = content.correctRadioImage;
    wrongIcon = content.incorrectRadioImage;
    resultTitle = content.questionResultTitle;
    yourAnswerTitle = content.incorrectAnswerTitle;
    wrongChoiceText = content.incorrectChoiceText;
    wrongRationaleText = content.incorrectRationale;
    wrongAnswerContainer = content.incorrectAnswer;
    yourAnswerContainer = content.incorrectYourChoiceLayout;
    correctRationaleLayout = content.correctChoiceRationale;
    wrongRationaleLayout = content.incorrectChoiceRationale;
    questionText = content.question;
    correctAnswerTitle = content.correctAnswerTitle;
    correctChoiceText = content.correctChoiceText;
    correctRationaleText = content.correctRationale;
    correctRationaleTitle = content.correctRationaleTitle;
    wrongRationaleTitle = content.incorrectRationaleTitle;
    correctTextLayout = content.correctChoiceTypeText;
    wrongTextLayout = content.incorrectChoiceTypeText;
    correctImageLayout = content.lytCorrectChoiceImage;
    correctRationaleImageLayout = content.lytCorrectChoiceRationaleImage;
    correctChoiceImage = content.correctChoiceImage;
    correctRationaleImage = content.correctChoiceRationaleImage;
    wrongImageLayout = content.lytIncorrectAnswer;
    wrongRationaleImageLayout = content.lytIncorrectChoiceRationaleImage;
    wrongChoiceImage = content.incorrectChoiceImage;
    wrongRationaleImage = content.incorrectChoiceRationaleImage;
    questionImageLayout = content.subviewQuestionContainer.questionContainer;
    correctDivider = content.correctChoicesSeparator;
    wrongDivider = content.incorrectChoicesSeparator;
    pointsMessageText = content.pointTipOne;
    pointsTitleText = content.pointText;
    pointsText = content.pointsTv;
    emojiImage = content.pointImage;
    noPointsLayout = content.noPointsContainer;
    emojiCaptionText = content.pointTipTwo;
    releasedText = content.releasedOn;
    attemptLabelText = content.quizAttemptedLabelTv;
    attemptCountText = content.quizAttemptsValueTv;
    viewPointsLayout = binding.pointsHelpContainer;
    masteryText = content.awardedPoint;
    earnedPointsLabel = content.answerIndicatorTxt;
    earnedPointsIcon = content.imgStar;
    // The toolbar arrow forwards to the back dispatcher, so it reaches the same exit confirmation
    // as the system back key.
    backLayout.setOnClickListener(view -> onBackClicked(view));
  }

  /**
   * DialogHelper receives the Method object for v2 and calls it when the user confirms. Renaming
   * v2 or making it non-public causes a NoSuchMethodException, which is only logged, and no dialog
   * appears.
   */
  private void showExitDialog() {
    try {
      // The dialog invokes v2 reflectively when the exit is confirmed
      DialogHelper.showConfirmDialog(this, getString(R.string.warning),
          getString(R.string.quiz_exit), null, null,
          SubmitQuizActivity.class.getMethod("v2"));
    } catch (NoSuchMethodException e) {
      LogUtils.logError(Log.getStackTraceString(e));
    }
  }

  /**
   * Tapping the image opens the full-screen viewer with its URL and a caption.
   */
  private void setImageClick(ImageView view, String url, String caption) {
    view.setOnClickListener(clicked -> onChoiceImageClicked(url, caption, clicked));
  }

  /**
   * Renders a choice that has both text and an image. The choice text, when present, also becomes
   * the image caption and shows the divider. Otherwise the caption is "". The rationale text, or
   * "", is passed on as the caption for the rationale image.
   */
  private void showHybridChoice(Choice choice, TextView choiceText, ImageView choiceImage,
      ConstraintLayout rationaleLayout, TextView rationaleText, ImageView rationaleImage,
      ConstraintLayout rationaleImageLayout, View divider) {
    String text = choice.getTranslation(getApplicationContext()).getChoice();
    String rationale = "";
    String caption;
    if (text != null) {
      choiceText.setText(choice.getTranslation(getApplicationContext()).getChoice());
      divider.setVisibility(View.VISIBLE);
      caption = choice.getTranslation(getApplicationContext()).getChoice();
    } else {
      caption = "";
    }
    if (choice.getTranslation(getApplicationContext()).getRationale() != null) {
      rationaleText.setText(choice.getTranslation(getApplicationContext()).getRationale());
      rationale = choice.getTranslation(getApplicationContext()).getRationale();
      rationaleText.setVisibility(View.VISIBLE);
      rationaleLayout.setVisibility(View.VISIBLE);
    } else {
      rationaleLayout.setVisibility(View.GONE);
      rationaleText.setVisibility(View.GONE);
    }
    // The rendition and its source are each null-checked before use; without a usable source the
    // image view keeps whatever it showed before and gets no click handler.
    if (choice.getAsset() != null && choice.getAsset().getBestRendition(getApplicationContext(), false) != null
        && choice.getAsset().getBestRendition(getApplicationContext(), false).getSource() != null) {
      loadImage(choice.getAsset().getBestRendition(getApplicationContext(), false).getSource(), choiceImage);
      setImageClick(choiceImage, choice.getAsset().getBestRendition(getApplicationContext(), false).getSource(), caption);
    }
    showRationaleImage(choice, rationaleLayout, rationaleImage, rationaleImageLayout, rationale);
  }

  /**
   * Renders an image-only choice. The text layout is always hidden, and unlike the hybrid and text
   * paths, the translation itself is null-checked before its rationale is read.
   */
  private void showImageChoice(Choice choice, ConstraintLayout textLayout, ImageView choiceImage,
      ConstraintLayout rationaleLayout, TextView rationaleText, ImageView rationaleImage,
      ConstraintLayout rationaleImageLayout) {
    Asset image = choice.getAsset();
    String rationale = "";
    if (image != null && choice.getAsset().getBestRendition(getApplicationContext(), false) != null
        && choice.getAsset().getBestRendition(getApplicationContext(), false).getSource() != null) {
      loadImage(choice.getAsset().getBestRendition(getApplicationContext(), false).getSource(), choiceImage);
      setImageClick(choiceImage, choice.getAsset().getBestRendition(getApplicationContext(), false).getSource(), "");
    }
    textLayout.setVisibility(View.GONE);
    if (choice.getTranslation(getApplicationContext()) != null
        && choice.getTranslation(getApplicationContext()).getRationale() != null) {
      rationaleText.setText(choice.getTranslation(getApplicationContext()).getRationale());
      rationale = choice.getTranslation(getApplicationContext()).getRationale();
      rationaleText.setVisibility(View.VISIBLE);
      rationaleLayout.setVisibility(View.VISIBLE);
    } else {
      rationaleLayout.setVisibility(View.GONE);
      rationaleText.setVisibility(View.GONE);
    }
    showRationaleImage(choice, rationaleLayout, rationaleImage, rationaleImageLayout, rationale);
  }

  /**
   * Maps points to an emoji. 0 goes to the zero-points branch, 1 to the medium emoji, 2 to 4 to
   * the smile emoji, and any other value, including negatives, to the happy emoji. For example, 3
   * points shows the smile emoji.
   */
  private void showPointsResult(int points, int masteryCount, int iteration, long secondsSinceRelease) {
    if (points != 0) {
      if (points != 1) {
        if (points != 2 && points != 3 && points != 4) {
          showEarnedPoints(points, R.drawable.happy_emoji);
        } else {
          showEarnedPoints(points, R.drawable.smile_emoji);
        }
      } else {
        showEarnedPoints(points, R.drawable.medium_emoji);
      }
    } else {
      showZeroPoints(masteryCount, iteration, secondsSinceRelease);
    }
  }

  /**
   * Shows the question image container only when the question's first asset has a rendition. It
   * wires a tap to view the image, a long press to view it without a caption, and a retry link,
   * then starts the load.
   */
  private void showQuestionImage(Question question) {
    if (question.getFirstAsset() != null && question.getFirstAsset().getBestRendition(getApplicationContext(), false) != null) {
      binding.choiceAnswerContainer.subviewQuestionContainer.questionContainer.setVisibility(View.VISIBLE);
      ImageView image = binding.choiceAnswerContainer.subviewQuestionContainer.questionImage;
      image.setOnLongClickListener(view -> onQuestionImageLongClicked(image, question, view));
      QuestionImageBinding imageBinding = binding.choiceAnswerContainer.subviewQuestionContainer;
      ProgressBar progressBar = imageBinding.questionImageLoader;
      TextView retryText = imageBinding.questionImageRetry;
      retryText.setOnClickListener(view -> onRetryClicked(image, retryText, progressBar, question, view));
      image.setOnClickListener(view -> onQuestionImageClicked(image, question, view));
      loadQuestionImage(question, image, retryText, progressBar);
    }
  }

  /**
   * Shows the rationale image, and makes sure its rationale layout is visible, only when the
   * rationale asset has a rendition with a source. Otherwise the image and its own layout are
   * hidden and the text rationale layout is left as the caller set it.
   */
  private void showRationaleImage(Choice choice, ConstraintLayout rationaleLayout, ImageView rationaleImage,
      ConstraintLayout rationaleImageLayout, String rationale) {
    if (choice.getRationaleAsset() != null && choice.getRationaleAsset().getBestRendition(this, false) != null
        && choice.getRationaleAsset().getBestRendition(this, false).getSource() != null) {
      rationaleLayout.setVisibility(View.VISIBLE);
      rationaleImage.setVisibility(View.VISIBLE);
      if (choice.getRationaleAsset() != null
          && choice.getRationaleAsset().getBestRendition(getApplicationContext(), false) != null
          && choice.getRationaleAsset().getBestRendition(getApplicationContext(), false).getSource() != null) {
        loadImage(choice.getRationaleAsset().getBestRendition(getApplicationContext(), false).getSource(), rationaleImage);
        setImageClick(rationaleImage,
            choice.getRationaleAsset().getBestRendition(getApplicationContext(), false).getSource(), rationale);
      }
    } else {
      rationaleImage.setVisibility(View.GONE);
      rationaleImageLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Renders a text-only choice. The text goes through TextStyler for formatting, and the choice
   * image layout is always hidden.
   */
  private void showTextChoice(Choice choice, TextView choiceText, ConstraintLayout rationaleLayout,
      TextView rationaleText, ImageView rationaleImage, ConstraintLayout imageLayout,
      ConstraintLayout rationaleImageLayout) {
    TextStyler.setFormattedText(choiceText, choice.getTranslation(getApplicationContext()).getChoice());
    String rationale;
    if (choice.getTranslation(getApplicationContext()).getRationale() != null) {
      TextStyler.setFormattedText(rationaleText, choice.getTranslation(getApplicationContext()).getRationale());
      rationale = choice.getTranslation(getApplicationContext()).getRationale();
      rationaleText.setVisibility(View.VISIBLE);
      rationaleLayout.setVisibility(View.VISIBLE);
    } else {
      rationaleLayout.setVisibility(View.GONE);
      rationaleText.setVisibility(View.GONE);
      rationale = "";
    }
    imageLayout.setVisibility(View.GONE);
    showRationaleImage(choice, rationaleLayout, rationaleImage, rationaleImageLayout, rationale);
  }

  /**
   * When the topic iteration exceeds the mastery count, the mastery-specific message is used;
   * otherwise the attempt message is used. For example, with mastery count 3 and iteration 4 the
   * mastery text appears, and with iteration 2 the attempt text appears.
   */
  private void showZeroPoints(int masteryCount, int iteration, long secondsSinceRelease) {
    if (iteration > masteryCount) {
      showNoPoints(getResources().getString(R.string.sorry_no_mastery_points),
          getResources().getString(R.string.question_attempt_status));
    } else {
      showNoPoints(getResources().getString(R.string.sorry_no_attempt_points),
          getResources().getString(R.string.exceeded_seventy_two_hours));
    }
    // Rocks the sad emoji between -30 and +30 degrees around its centre, reversing every second
    // and repeating until the view is torn down.
    Animation animation = new RotateAnimation(-30.0F, 30.0F, Animation.RELATIVE_TO_SELF, 0.5F,
        Animation.RELATIVE_TO_SELF, 0.5F);
    animation.setFillAfter(true);
    animation.setRepeatCount(Animation.INFINITE);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setDuration(1000L);
    emojiImage.setImageResource(R.drawable.sad_emoji);
    emojiImage.startAnimation(animation);
  }

  /**
   * Ends the activity with a toast and returns early when isDeviceTrusted reports false, so no
   * quiz data is rendered. Otherwise it copies the intent extras into fields before showResult
   * needs them.
   */
  private void readExtras() {
    if (!isDeviceTrusted()) {
      finish();
      AppHelper.showToast(this, getString(R.string.hacker_message));
      return;
    }
    topicTitleText.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    Bundle extras = getIntent().getExtras();
    // Extras are read without a null check, so the launching intent must carry a bundle.
    topicTitleText.setText(AppHelper.formatTitle(extras.getString("topicTitle")));
    topicTitleText.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    isPath = extras.getBoolean("IS_PATH");
    topicId = extras.getLong("topicId");
    masteryConfidenceCount = extras.getInt("masteryConfidenceCount");
    topicLearningPath = extras.getString("topicLearningPath");
    showResult(extras.getString("response"), extras.getString("topicTitle"));
  }

  /**
   * Applies the regular and semi-bold fonts to the points panel views, then wires the view-points
   * click with the given values.
   */
  private void applyResultTypefaces(int points, long questionId, int masteryCount) {
    Typeface semiBold = FontManager.getTypeface("worksansSemiBold");
    Typeface regular = FontManager.getTypeface("worksansRegular");
    pointsMessageText.setTypeface(regular);
    pointsTitleText.setTypeface(regular);
    pointsText.setTypeface(semiBold);
    emojiCaptionText.setTypeface(semiBold);
    releasedText.setTypeface(regular);
    attemptLabelText.setTypeface(regular);
    attemptCountText.setTypeface(semiBold);
    masteryText.setTypeface(semiBold);
    earnedPointsLabel.setTypeface(semiBold);
    setupViewPointsClick(points, questionId, masteryCount);
  }

  /**
   * Waits 500 ms on the current thread's looper before bursting, so the stars start after the
   * screen has drawn.
   */
  private void animateStarsDelayed() {
    new Handler().postDelayed(() -> animateStars(), 500L);
  }

  /**
   * Plays a shrink-grow animation on the points layout. Only when it ends does it open
   * PointDetailActivity with the mastery count and log one of two events, depending on whether any
   * points were earned.
   */
  private void onViewPointsClicked(int masteryCount, int points, long questionId, View view) {
    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow);
    viewPointsLayout.startAnimation(animation);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation anim) {}

      @Override
      public void onAnimationEnd(Animation anim) {
        Intent intent = new Intent(SubmitQuizActivity.this, PointDetailActivity.class);
        intent.putExtra("masterCriteria", masteryCount);
        startActivity(intent);
        if (points > 0) {
          logQuestionEvent(EventLogger.EventName.QUIZ_POINTS_VIEW_MORE_CLICKED_WITH_SOME_POINTS,
              topicId, questionId);
        } else {
          logQuestionEvent(EventLogger.EventName.QUIZ_POINTS_VIEW_MORE_CLICKED_WITH_NO_POINTS,
              topicId, questionId);
        }
      }

      @Override
      public void onAnimationRepeat(Animation anim) {}
    });
  }

  private void onBackClicked(View view) {
    getOnBackPressedDispatcher().onBackPressed();
  }

  private void onChoiceImageClicked(String url, String caption, View view) {
    openImageViewer(this, url, caption);
  }

  /**
   * Returns true to consume the long press, so the ordinary click handler does not also fire. It
   * passes true to getBestRendition where the inline load passes false.
   */
  private boolean onQuestionImageLongClicked(ImageView image, Question question, View view) {
    showImage(this, image, question.getFirstAsset().getBestRendition(getApplicationContext(), true).getSource(), null);
    return true;
  }

  /**
   * Resets the image area to a loading state before reloading; loadQuestionImage's listener then
   * shows either the image or the retry link again.
   */
  private void onRetryClicked(ImageView image, TextView retryText, ProgressBar progressBar, Question question,
      View view) {
    image.setVisibility(View.INVISIBLE);
    retryText.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    loadQuestionImage(question, image, retryText, progressBar);
  }

  /**
   * Opens the image with the selected translation's question text as its caption.
   */
  private void onQuestionImageClicked(ImageView image, Question question, View view) {
    showImage(this, image, question.getFirstAsset().getBestRendition(getApplicationContext(), true).getSource(),
        question.getSelectedTranslation(getApplicationContext()).getQuestion());
  }

  /**
   * Bursts four different star drawables from the result title, the answer indicator, the question
   * text and the star icon.
   */
  private void animateStars() {
    emitParticles(binding.choiceAnswerContainer.questionResultTitle, R.drawable.points);
    emitParticles(binding.choiceAnswerContainer.answerIndicatorImg, R.drawable.blue_star);
    emitParticles(binding.choiceAnswerContainer.question, R.drawable.red_star);
    emitParticles(binding.choiceAnswerContainer.imgStar, R.drawable.purple_star);
  }

  /**
   * Launches QuizActivity with the same topic context plus the backlog count as questions left,
   * then finishes so this result screen does not stay on the stack.
   */
  private void openNextQuestion(String topicTitle, int questionsLeft, View view) {
    Intent intent = new Intent(this, QuizActivity.class);
    intent.putExtra("topicId", topicId);
    intent.putExtra("topicTitle", topicTitle);
    intent.putExtra("questionsLeft", questionsLeft);
    intent.putExtra("masteryConfidenceCount", masteryConfidenceCount);
    intent.putExtra("topicLearningPath", topicLearningPath);
    startActivity(intent);
    finish();
  }

  private void onFinishClicked(boolean topicMastered, View view) {
    if (topicMastered) {
      showTopicMasteredDialog();
    } else {
      showSessionCompleteDialog();
    }
  }

  /**
   * Switches the home tab to index 0, posts a sticky QuizResultEvent with FALSE for this topic,
   * optionally notifies the file view, and then closes both the dialog and the activity.
   */
  private void onSessionCompleteClicked(androidx.appcompat.app.AlertDialog dialog, View view) {
    EventBus.getDefault().post(new UserLandTabSelectedEvent(0, false));
    EventBus.getDefault().postSticky(new QuizResultEvent(topicId, Boolean.FALSE));
    String topicLearningPath = this.topicLearningPath;
    if (topicLearningPath != null && topicLearningPath.equals("fileView")) {
      EventBus.getDefault().post(new FileViewEvent());
    }
    dialog.dismiss();
    finish();
  }

  /**
   * Selects tab 0, marks topics for reload with a sticky event, signals the submission, and closes
   * the dialog and the activity.
   */
  private void onBackToTopicsClicked(AlertDialog dialog, View view) {
    EventBus.getDefault().post(new UserLandTabSelectedEvent(0, false));
    EventBus.getDefault().postSticky(new TopicsRetrievedEvent(true));
    EventBus.getDefault().post(new QuizSubmittedEvent(true));
    dialog.dismiss();
    finish();
  }

  /**
   * Opens the history list of consumed questions when the network is available or when the local
   * history cache holds at least one of up to 15 recent questions. If neither holds, nothing
   * opens, but the events are still posted and the activity still finishes.
   */
  private void onReviewClicked(AlertDialog dialog, View view) {
    List<?> recentQuestions = new HistoryCache().getRecentQuestions(topicId, 15);
    Intent intent = new Intent(this, ConsumedQuestionsActivity.class);
    intent.putExtra("topicId", topicId);
    intent.putExtra("topicTitle", topicTitleText.getText().toString());
    intent.putExtra("isHistory", true);
    // CLEAR_TOP reuses an existing ConsumedQuestionsActivity in the task instead of stacking a
    // second one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    EventLogger.create(this, EventLogger.EventName.COMPLETED_QUIZ_REVIEW_SCENARIO_CLICKED)
        .addParam("topic_id", String.valueOf(topicId)).send();
    if (AppHelper.isNetworkAvailable(this)) {
      startActivity(intent);
    } else if (!recentQuestions.isEmpty()) {
      startActivity(intent);
    }
    EventBus.getDefault().postSticky(new TopicsRetrievedEvent(true));
    EventBus.getDefault().post(new QuizSubmittedEvent(true));
    String topicLearningPath = this.topicLearningPath;
    if (topicLearningPath != null && topicLearningPath.equals("fileView")) {
      EventBus.getDefault().post(new FileViewEvent());
    }
    dialog.dismiss();
    finish();
  }

  /**
   * Loads the question's first-asset rendition with Glide, but only while the activity is alive.
   * The listener swaps visibility between the progress bar, the retry link and the image.
   * Returning false lets Glide go on with its default handling of the result.
   */
  private void loadQuestionImage(Question question, ImageView image, TextView retryText, ProgressBar progressBar) {
    image.setVisibility(View.VISIBLE);
    if (AppHelper.isActivityAlive(this)) {
      Glide.with(this).load(question.getFirstAsset().getBestRendition(getApplicationContext(), false).getSource())
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                boolean isFirstResource) {
              progressBar.setVisibility(View.INVISIBLE);
              image.setVisibility(View.INVISIBLE);
              retryText.setVisibility(View.VISIBLE);
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                DataSource dataSource, boolean isFirstResource) {
              progressBar.setVisibility(View.INVISIBLE);
              retryText.setVisibility(View.INVISIBLE);
              image.setVisibility(View.VISIBLE);
              return false;
            }
          }).into(image);
    }
  }

  /**
   * Plain Glide load that is skipped once the activity is no longer alive, so no request is
   * started against a dead context.
   */
  private void loadImage(String url, ImageView view) {
    if (AppHelper.isActivityAlive(this)) {
      Glide.with(this).load(url).into(view);
    }
  }

  /**
   * Sends an analytics event tagged with topic and question ids; a null id is sent as the text
   * "null" because of String.valueOf.
   */
  private void logQuestionEvent(EventLogger.EventName eventName, Long topicId, Long questionId) {
    EventLogger.create(this, eventName).addParam("topic_id", String.valueOf(topicId))
        .addParam("question_id", String.valueOf(questionId)).send();
  }

  /**
   * Central rendering step. It parses the response, updates the cached topic, finds the correct
   * and selected choices, fills the question and both answer blocks, and then shows mastery,
   * points and release time. A JSON or model-cast failure stops partway, shows a toast and logs
   * the trace.
   */
  private void showResult(String response, String topicTitle) {
    try {
      JSONObject object = new JSONObject(response);
      // topic_id is injected into the JSON before Question.fromJson so that the parsed question
      // carries the topic it belongs to.
      object.put("topic_id", topicId);
      Question question = Question.fromJson(object);
      showAttemptCount(question);
      JSONObject topicCorrelation = object.getJSONObject("topic_user_correlation");
      JSONObject questionCorrelation = object.getJSONObject("question_user_correlation");
      boolean questionMastered = questionCorrelation.optBoolean("mastered", false);
      boolean topicMastered = topicCorrelation.optBoolean("mastered", false);
      int backlogCount = topicCorrelation.getInt("backlog_count");
      String priority = topicCorrelation.getString("priority");
      Topic topic = new HistoryCache().getTopic(topicId);
      // Converts the priority string to a number. For example, "HIGH" becomes 2, "MEDIUM" becomes
      // 1, and anything else, including lowercase values, becomes 0.
      int priorityLevel = "HIGH".equals(priority) ? 2 : "MEDIUM".equals(priority) ? 1 : 0;
      User user = ((BaseApplication) getApplicationContext()).getUserSession().getUserProfile();
      // The flag key includes the user id, so each account on the device sees the tooltip once.
      if (!PrefsStore.getBoolean("user" + user.getId() + "HowThisWorksPopupShown", false)) {
        showHowThisWorksTooltip();
        PrefsStore.putBoolean("user" + user.getId() + "HowThisWorksPopupShown", true);
      }
      // The topic is updated only when it already exists in the local history cache; in that case
      // its backlog, priority and mastery are overwritten with the server values and persisted.
      if (topic != null) {
        topic.setBacklogCount(backlogCount);
        topic.setPriority(priorityLevel);
        topic.setMastered(topicMastered);
        topic.update();
      }
      Iterator<?> iterator = question.getChoices().iterator();
      Choice selectedChoice = null;
      Choice correctChoice = null;
      // Scans all choices. If several are flagged, the last correct one and the last user-selected
      // one win.
      while (iterator.hasNext()) {
        Choice choice = (Choice) iterator.next();
        if (choice.isCorrect()) {
          correctChoice = choice;
        }
        // Boolean.TRUE.equals treats a null user-choice flag as not selected.
        if (Boolean.TRUE.equals(choice.getUserChoice())) {
          selectedChoice = choice;
        }
      }
      setupNextButton(backlogCount, topicMastered, topicTitle);
      ImageView correctIcon = this.correctIcon;
      int kellyGreen = ContextCompat.getColor(this, R.color.kellyGreen);
      PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
      correctIcon.setColorFilter(kellyGreen, mode);
      wrongIcon.setColorFilter(ContextCompat.getColor(this, R.color.red), mode);
      // Both radio icons are made visible only for text-choice questions; for other layouts their
      // visibility stays as inflated.
      if ("TEXT".equals(question.getChoiceView())) {
        this.correctIcon.setVisibility(View.VISIBLE);
        wrongIcon.setVisibility(View.VISIBLE);
      }
      resultTitle.setTypeface(FontManager.getTypeface("worksansSemiBold"));
      yourAnswerTitle.setTypeface(FontManager.getTypeface("worksansSemiBold"));
      wrongChoiceText.setTypeface(FontManager.getTypeface("worksansRegular"));
      wrongRationaleText.setTypeface(FontManager.getTypeface("worksansRegular"));
      correctAnswerTitle.setTypeface(FontManager.getTypeface("worksansSemiBold"));
      correctChoiceText.setTypeface(FontManager.getTypeface("worksansRegular"));
      correctRationaleText.setTypeface(FontManager.getTypeface("worksansRegular"));
      correctRationaleTitle.setTypeface(FontManager.getTypeface("worksansSemiBold"));
      wrongRationaleTitle.setTypeface(FontManager.getTypeface("worksansSemiBold"));
      TextStyler.setFormattedText(questionText, question.getSelectedTranslation(getApplicationContext()).getQuestion());
      questionText.setTypeface(FontManager.getTypeface("worksansRegular"));
      // Compares by reference, so the answer counts as correct only when the same Choice object is
      // both correct and selected, or when both variables stayed null.
      if (correctChoice == selectedChoice) {
        answeredCorrectly = true;
        resultTitle.setText(R.string.correct);
        resultTitle.setTextColor(ContextCompat.getColor(this, R.color.kellyGreen));
      } else {
        answeredCorrectly = false;
        correctAnswerTitle.setText(R.string.correct_answer);
        correctAnswerTitle.setVisibility(View.VISIBLE);
        wrongAnswerContainer.setVisibility(View.VISIBLE);
        yourAnswerContainer.setVisibility(View.VISIBLE);
        yourAnswerTitle.setVisibility(View.VISIBLE);
        masteryText.setVisibility(View.GONE);
        // Dims the question image to emphasise the answer blocks when the answer was wrong.
        questionImageLayout.setAlpha(0.2F);
        showChoice(question, selectedChoice, wrongTextLayout, wrongChoiceText, wrongChoiceImage,
            wrongRationaleLayout, wrongRationaleText, wrongRationaleImage, wrongImageLayout,
            wrongRationaleImageLayout, wrongDivider);
      }
      showQuestionImage(question);
      showChoice(question, correctChoice, correctTextLayout, correctChoiceText, correctChoiceImage,
          correctRationaleLayout, correctRationaleText, correctRationaleImage, correctImageLayout,
          correctRationaleImageLayout, correctDivider);
      if (topicMastered) {
        logQuestionEvent(EventLogger.EventName.TOPIC_MASTERED, topicId, question.getId());
        ClientInitializer.initialize(this);
      }
      if (questionMastered) {
        showMasteredQuestion();
      } else {
        AppHelper.setBackgroundColor(this, binding.choiceAnswerContainer.correctChoiceRationale,
            R.color.correct_answer_rationale_bg);
      }
      // Runs after answeredCorrectly has been set above, because the earned-points path reads it.
      showPoints(questionCorrelation, topicCorrelation, question);
      showReleasedTime(question);
    } catch (JSONException e) {
      AppHelper.showToast(this, "Error parsing response : " + e.getMessage());
      LogUtils.logError(Log.getStackTraceString(e));
    } catch (ModelCastException e) {
      AppHelper.showToast(this, "Error parsing response : " + e.getMessage());
      LogUtils.logError(Log.getStackTraceString(e));
    }
  }

  /**
   * Shows the question's iteration value as the attempt count.
   */
  private void showAttemptCount(Question question) {
    attemptCountText.setText(String.valueOf(question.getIteration()));
  }

  /**
   * Greys the release label and its compound drawables, then picks a format by age. Day 0 uses the
   * today string with the time only, day 1 uses the yesterday string, an older date in the current
   * year uses day and month, and an earlier year also adds the year.
   */
  private void showReleasedTime(Question question) {
    releasedText.setTextColor(getColor(R.color.suvaGray));
    for (Drawable drawable : releasedText.getCompoundDrawables()) {
      if (drawable != null) {
        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(releasedText.getContext(),
            R.color.suvaGray), PorterDuff.Mode.SRC_IN));
      }
    }
    int daysAgo = DateHelpersKt.daysFromToday(DateHelpersKt.toLocalMillis(question.getReleasedAt()));
    Date releasedDate = new Date(DateHelpersKt.toLocalMillis(question.getReleasedAt()));
    if (daysAgo == 0) {
      releasedText.setText(String.format(getResources().getString(R.string.released_today),
          new SimpleDateFormat("h:mm a", Locale.getDefault()).format(releasedDate)));
    } else if (daysAgo == 1) {
      releasedText.setText(String.format(getResources().getString(R.string.released_yesterday),
          new SimpleDateFormat("h:mm a", Locale.getDefault()).format(releasedDate)));
    } else if (DateHelpersKt.isSameYear(DateHelpersKt.toLocalMillis(question.getReleasedAt()))) {
      releasedText.setText(String.format(getResources().getString(R.string.released_on),
          new SimpleDateFormat("d MMM h:mm a", Locale.getDefault()).format(releasedDate)));
    } else {
      releasedText.setText(String.format(getResources().getString(R.string.released_on),
          new SimpleDateFormat("d MMM yyyy h:mm a", Locale.getDefault()).format(releasedDate)));
    }
  }

  /**
   * With a nonzero backlog, both the button and its surrounding layout open the next question.
   * With zero, the button text changes to finish and a tap shows the mastered or session-complete
   * dialog.
   */
  private void setupNextButton(int backlogCount, boolean topicMastered, String topicTitle) {
    SubmitQuizBinding binding = this.binding;
    Button nextButton = binding.nextQuestionButton;
    View nextButtonOverlay = binding.nextQuestionLayout;
    nextButton.setTypeface(FontManager.getTypeface("worksansSemiBold"));
    if (backlogCount != 0) {
      View.OnClickListener listener = view -> openNextQuestion(topicTitle, backlogCount, view);
      nextButton.setOnClickListener(listener);
      nextButtonOverlay.setOnClickListener(listener);
    } else {
      nextButton.setText(R.string.finish_your_session);
      View.OnClickListener listener = view -> onFinishClicked(topicMastered, view);
      nextButton.setOnClickListener(listener);
      nextButtonOverlay.setOnClickListener(listener);
    }
  }

  /**
   * Dispatches on the question's choice view type. An unrecognised type leaves the given views as
   * they are.
   */
  private void showChoice(Question question, Choice choice, ConstraintLayout textLayout, TextView choiceText,
      ImageView choiceImage, ConstraintLayout rationaleLayout, TextView rationaleText, ImageView rationaleImage,
      ConstraintLayout imageLayout, ConstraintLayout rationaleImageLayout, View divider) {
    String type = question.getChoiceView();
    switch (type) {
      case "TEXT":
        showTextChoice(choice, choiceText, rationaleLayout, rationaleText, rationaleImage, imageLayout,
            rationaleImageLayout);
        break;
      case "IMAGE":
        showImageChoice(choice, textLayout, choiceImage, rationaleLayout, rationaleText, rationaleImage,
            rationaleImageLayout);
        break;
      case "HYBRID":
        showHybridChoice(choice, choiceText, choiceImage, rationaleLayout, rationaleText, rationaleImage,
            rationaleImageLayout, divider);
        break;
      default:
        break;
    }
  }

  /**
   * Hides the no-points panel, shows the point count and emoji, pulses the emoji between normal
   * size and 1.2x scale indefinitely, and enqueues the profile and credits workers so those values
   * are fetched again after points are awarded.
   */
  private void showEarnedPoints(int points, int emojiRes) {
    noPointsLayout.setVisibility(View.GONE);
    pointsText.setText(String.valueOf(points));
    emojiImage.setImageResource(emojiRes);
    earnedPointsLabel.setVisibility(View.VISIBLE);
    earnedPointsIcon.setVisibility(View.VISIBLE);
    emojiCaptionText.setText(getResources().getString(R.string.excited));
    // The star burst plays only for a correct answer, even when points are awarded otherwise.
    if (answeredCorrectly) {
      animateStarsDelayed();
    }
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(emojiImage,
        PropertyValuesHolder.ofFloat("scaleX", 1.2F), PropertyValuesHolder.ofFloat("scaleY", 1.2F));
    animator.setDuration(310L);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.REVERSE);
    animator.start();
    AppHelper.enqueueWorkers(getApplicationContext(),
        Arrays.asList(GetUserProfileWorker.class, GetUserCreditsWorker.class));
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The binding must be inflated and set before bindViews reads views from it.
    setContentView((binding = SubmitQuizBinding.inflate(getLayoutInflater())).getRoot());
    bindViews();
    readExtras();
    // Enabled from the start, so every back press opens the exit confirmation rather than
    // finishing immediately.
    backCallback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        showExitDialog();
      }
    };
    getOnBackPressedDispatcher().addCallback(this, backCallback);
  }

  /**
   * Pairs with the registration in onStart; unregistering happens only when the activity is
   * destroyed, not when it stops.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onQuestionBookmarkedEvent(QuestionBookmarkedEvent event) {
    throw null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The isRegistered guard prevents a double registration when onStart runs again after the
    // activity returns from the background.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /** Invoked by the exit confirmation dialog; looked up by name. */
  public void v2() {
    // Posts a sticky QuizResultEvent with a null result, distinguishing a confirmed exit from a
    // finished session, which posts FALSE.
    EventBus.getDefault().postSticky(new QuizResultEvent(topicId, null));
    finish();
  }
}
