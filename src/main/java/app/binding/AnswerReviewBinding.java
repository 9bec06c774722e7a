/*
 * Collects typed references to the views of an answer-review screen whose root is a ScrollView, so
 * callers reach each view through a field instead of looking it up by id themselves. The static
 * bind method is the only way to build an instance. It looks up each required id under the root in
 * a fixed order and casts each result to its expected widget type. The first id that is not found
 * ends the search, and its resource name is put into a NullPointerException. The view under
 * subview_question_container is wrapped in its own QuestionImageBinding during the same pass, so
 * that child layout is checked too.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * An instance holds one fixed set of views. The constructor is private, so the only way to get one
 * is bind(View). Every field is final and is set once in the constructor. Each view field that
 * bind fills from an id lookup has been checked to be non-null before construction.
 */
public final class AnswerReviewBinding implements ViewBinding {
  /**
   * The root returned by getRoot(). It is always the same object as scrollContainer, because bind passes
   * rootView for both.
   */
  private final ScrollView rootScrollView;

  /**
   * This is the first id bind looks up. A layout missing it is reported before any other view is
   * checked.
   */
  public final ConstraintLayout answerIndicatorContainer;

  public final ImageView answerIndicatorImg;

  public final TextView answerIndicatorTxt;

  /**
   * Not found by id. bind assigns the root view itself here, so this equals getRoot() and cannot differ
   * from rootScrollView.
   */
  public final ScrollView scrollContainer;

  public final LinearLayout attemptsViewsContainer;

  public final TextView awardedPoint;

  public final ConstraintLayout cardViewQuestion;

  public final ConstraintLayout correctAnsLayout;

  public final ConstraintLayout correctAnswer;

  public final ConstraintLayout correctAnswerContainer;

  public final TextView correctAnswerTitle;

  public final TextView correctAnswerTv;

  public final ImageView correctChoiceImage;

  public final ConstraintLayout correctChoiceRationale;

  public final ImageView correctChoiceRationaleImage;

  public final TextView correctChoiceText;

  public final ConstraintLayout correctChoiceTypeText;

  /**
   * Declared as plain View because bind does not cast this lookup. Any view class carrying this id
   * is accepted, but the view must still exist.
   */
  public final View correctChoicesSeparator;

  public final ImageView correctRadioImage;

  public final TextView correctRationale;

  public final TextView correctRationaleTitle;

  /**
   * Also kept as a plain View and required like the others. Removing this id from the layout makes
   * bind throw, even if nothing reads the field.
   */
  public final View dummyView;

  public final ImageView imgStar;

  public final ConstraintLayout incorrectAnswer;

  /**
   * Plain View, found without a cast. Its absence still stops bind with the missing-id exception.
   */
  public final View incorrectAnswerDummyView;

  public final TextView incorrectAnswerTitle;

  public final ImageView incorrectChoiceImage;

  public final ConstraintLayout incorrectChoiceRationale;

  public final ImageView incorrectChoiceRationaleImage;

  public final TextView incorrectChoiceText;

  public final ConstraintLayout incorrectChoiceTypeText;

  /**
   * Plain View like correctChoicesSeparator. The two are looked up separately and may refer to
   * different views.
   */
  public final View incorrectChoicesSeparator;

  public final ImageView incorrectRadioImage;

  public final TextView incorrectRationale;

  public final TextView incorrectRationaleTitle;

  public final ConstraintLayout incorrectYourChoiceLayout;

  public final ConstraintLayout lytCorrectChoiceImage;

  public final ConstraintLayout lytCorrectChoiceRationaleImage;

  public final ConstraintLayout lytIncorrectAnswer;

  public final ConstraintLayout lytIncorrectChoiceRationaleImage;

  public final ConstraintLayout noPointsContainer;

  /**
   * The lookup result is cast to androidx CardView. If the view with this id in the layout is any
   * other class, bind fails with ClassCastException instead of the missing-id exception.
   */
  public final CardView performanceDetailCardView;

  public final ImageView pointImage;

  public final TextView pointText;

  public final TextView pointTipOne;

  public final TextView pointTipTwo;

  public final ConstraintLayout pointsLayout;

  public final ConstraintLayout pointsTipLayout;

  public final TextView pointsTv;

  public final TextView question;

  public final TextView questionResultTitle;

  public final TextView quizAttemptedLabelTv;

  public final TextView quizAttemptsValueTv;

  public final ConstraintLayout quizReleaseDateDetailsContainer;

  public final TextView releasedOn;

  /**
   * Not a View but a nested binding. bind builds it with QuestionImageBinding.bind from the view
   * found under subview_question_container, and that child layout's views are reached through this
   * object.
   */
  public final QuestionImageBinding subviewQuestionContainer;

  /**
   * Looked up last, after the nested QuestionImageBinding is built. A problem inside that child
   * layout therefore surfaces before this id is ever checked.
   */
  public final ConstraintLayout summaryLayout;

  /**
   * Parameters are positional and many share a type (ConstraintLayout, TextView, ImageView). The
   * argument list in bind must follow this order exactly. Swapping two of the same type would
   * still compile but would wire the wrong views to the fields.
   */
  private AnswerReviewBinding(ScrollView rootScrollView,
      ConstraintLayout answerIndicatorContainer, ImageView answerIndicatorImg,
      TextView answerIndicatorTxt, ScrollView scrollContainer,
      LinearLayout attemptsViewsContainer, TextView awardedPoint,
      ConstraintLayout cardViewQuestion, ConstraintLayout correctAnsLayout,
      ConstraintLayout correctAnswer, ConstraintLayout correctAnswerContainer,
      TextView correctAnswerTitle, TextView correctAnswerTv,
      ImageView correctChoiceImage, ConstraintLayout correctChoiceRationale,
      ImageView correctChoiceRationaleImage, TextView correctChoiceText,
      ConstraintLayout correctChoiceTypeText, View correctChoicesSeparator,
      ImageView correctRadioImage, TextView correctRationale,
      TextView correctRationaleTitle, View dummyView,
      ImageView imgStar, ConstraintLayout incorrectAnswer,
      View incorrectAnswerDummyView, TextView incorrectAnswerTitle,
      ImageView incorrectChoiceImage,
      ConstraintLayout incorrectChoiceRationale,
      ImageView incorrectChoiceRationaleImage, TextView incorrectChoiceText,
      ConstraintLayout incorrectChoiceTypeText,
      View incorrectChoicesSeparator, ImageView incorrectRadioImage,
      TextView incorrectRationale, TextView incorrectRationaleTitle,
      ConstraintLayout incorrectYourChoiceLayout,
      ConstraintLayout lytCorrectChoiceImage,
      ConstraintLayout lytCorrectChoiceRationaleImage,
      ConstraintLayout lytIncorrectAnswer,
      ConstraintLayout lytIncorrectChoiceRationaleImage,
      ConstraintLayout noPointsContainer, CardView performanceDetailCardView,
      ImageView pointImage, TextView pointText,
      TextView pointTipOne, TextView pointTipTwo,
      ConstraintLayout pointsLayout, ConstraintLayout pointsTipLayout,
      TextView pointsTv, TextView question,
      TextView questionResultTitle, TextView quizAttemptedLabelTv,
      TextView quizAttemptsValueTv,
      ConstraintLayout quizReleaseDateDetailsContainer, TextView releasedOn,
      QuestionImageBinding subviewQuestionContainer,
      ConstraintLayout summaryLayout) {
    // bind passes the same root object here and as scrollContainer, so both fields name one
    // ScrollView.
    this.rootScrollView = rootScrollView;
    this.answerIndicatorContainer = answerIndicatorContainer;
    this.answerIndicatorImg = answerIndicatorImg;
    this.answerIndicatorTxt = answerIndicatorTxt;
    this.scrollContainer = scrollContainer;
    this.attemptsViewsContainer = attemptsViewsContainer;
    this.awardedPoint = awardedPoint;
    this.cardViewQuestion = cardViewQuestion;
    this.correctAnsLayout = correctAnsLayout;
    this.correctAnswer = correctAnswer;
    this.correctAnswerContainer = correctAnswerContainer;
    this.correctAnswerTitle = correctAnswerTitle;
    this.correctAnswerTv = correctAnswerTv;
    this.correctChoiceImage = correctChoiceImage;
    this.correctChoiceRationale = correctChoiceRationale;
    this.correctChoiceRationaleImage = correctChoiceRationaleImage;
    this.correctChoiceText = correctChoiceText;
    this.correctChoiceTypeText = correctChoiceTypeText;
    this.correctChoicesSeparator = correctChoicesSeparator;
    this.correctRadioImage = correctRadioImage;
    this.correctRationale = correctRationale;
    this.correctRationaleTitle = correctRationaleTitle;
    this.dummyView = dummyView;
    this.imgStar = imgStar;
    this.incorrectAnswer = incorrectAnswer;
    this.incorrectAnswerDummyView = incorrectAnswerDummyView;
    this.incorrectAnswerTitle = incorrectAnswerTitle;
    this.incorrectChoiceImage = incorrectChoiceImage;
    this.incorrectChoiceRationale = incorrectChoiceRationale;
    this.incorrectChoiceRationaleImage = incorrectChoiceRationaleImage;
    this.incorrectChoiceText = incorrectChoiceText;
    this.incorrectChoiceTypeText = incorrectChoiceTypeText;
    this.incorrectChoicesSeparator = incorrectChoicesSeparator;
    this.incorrectRadioImage = incorrectRadioImage;
    this.incorrectRationale = incorrectRationale;
    this.incorrectRationaleTitle = incorrectRationaleTitle;
    this.incorrectYourChoiceLayout = incorrectYourChoiceLayout;
    this.lytCorrectChoiceImage = lytCorrectChoiceImage;
    this.lytCorrectChoiceRationaleImage = lytCorrectChoiceRationaleImage;
    this.lytIncorrectAnswer = lytIncorrectAnswer;
    this.lytIncorrectChoiceRationaleImage = lytIncorrectChoiceRationaleImage;
    this.noPointsContainer = noPointsContainer;
    this.performanceDetailCardView = performanceDetailCardView;
    this.pointImage = pointImage;
    this.pointText = pointText;
    this.pointTipOne = pointTipOne;
    this.pointTipTwo = pointTipTwo;
    this.pointsLayout = pointsLayout;
    this.pointsTipLayout = pointsTipLayout;
    this.pointsTv = pointsTv;
    this.question = question;
    this.questionResultTitle = questionResultTitle;
    this.quizAttemptedLabelTv = quizAttemptedLabelTv;
    this.quizAttemptsValueTv = quizAttemptsValueTv;
    this.quizReleaseDateDetailsContainer = quizReleaseDateDetailsContainer;
    this.releasedOn = releasedOn;
    this.subviewQuestionContainer = subviewQuestionContainer;
    this.summaryLayout = summaryLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the scroll view without a
   * cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Expects rootView to be a ScrollView whose subtree holds every required id. For each id it
   * records the id, searches the subtree, and leaves the labeled block on the first null. Only
   * when every lookup succeeds does control reach the constructor call. For example, if
   * correct_answer is absent, the searches for answer_indicator_container through
   * correct_ans_layout succeed, id is then set to R.id.correct_answer, and the null result skips
   * the remaining lookups. The exception then reports that resource name.
   */
  public static AnswerReviewBinding bind(View rootView) {
    // Declared outside the labeled block so that it stays in scope for the throw after a break.
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Each break leaves this labeled block, skipping the return at its end and landing on the
      // code that builds the exception.
      id = R.id.answer_indicator_container;
      // The cast runs on whatever view carries this id. If that view has another class, a
      // ClassCastException is thrown here rather than the missing-id NullPointerException.
      ConstraintLayout answerIndicatorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.answer_indicator_img;
      ImageView answerIndicatorImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (answerIndicatorImg == null) {
        break missingId;
      }

      id = R.id.answer_indicator_txt;
      TextView answerIndicatorTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerIndicatorTxt == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up. A root that is not a ScrollView fails
      // here with ClassCastException, but only after the three answer-indicator lookups before it
      // have succeeded. If one of those is missing, the missing-id exception wins.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.attempts_views_container;
      LinearLayout attemptsViewsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attemptsViewsContainer == null) {
        break missingId;
      }

      id = R.id.awarded_point;
      TextView awardedPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awardedPoint == null) {
        break missingId;
      }

      id = R.id.card_view_question;
      ConstraintLayout cardViewQuestion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewQuestion == null) {
        break missingId;
      }

      id = R.id.correct_ans_layout;
      ConstraintLayout correctAnsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (correctAnsLayout == null) {
        break missingId;
      }

      id = R.id.correct_answer;
      ConstraintLayout correctAnswer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (correctAnswer == null) {
        break missingId;
      }

      id = R.id.correct_answer_container;
      ConstraintLayout correctAnswerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerContainer == null) {
        break missingId;
      }

      id = R.id.correct_answer_title;
      TextView correctAnswerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTitle == null) {
        break missingId;
      }

      id = R.id.correct_answer_tv;
      TextView correctAnswerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTv == null) {
        break missingId;
      }

      id = R.id.correct_choice_image;
      ImageView correctChoiceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceImage == null) {
        break missingId;
      }

      id = R.id.correct_choice_rationale;
      ConstraintLayout correctChoiceRationale = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceRationale == null) {
        break missingId;
      }

      id = R.id.correct_choice_rationale_image;
      ImageView correctChoiceRationaleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceRationaleImage == null) {
        break missingId;
      }

      id = R.id.correct_choice_text;
      TextView correctChoiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceText == null) {
        break missingId;
      }

      id = R.id.correct_choice_type_text;
      ConstraintLayout correctChoiceTypeText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceTypeText == null) {
        break missingId;
      }

      id = R.id.correct_choices_separator;
      // No cast is applied, so the result keeps the static type View and any widget class is
      // accepted.
      View correctChoicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (correctChoicesSeparator == null) {
        break missingId;
      }

      id = R.id.correct_radio_image;
      ImageView correctRadioImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (correctRadioImage == null) {
        break missingId;
      }

      id = R.id.correct_rationale;
      TextView correctRationale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctRationale == null) {
        break missingId;
      }

      id = R.id.correct_rationale_title;
      TextView correctRationaleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctRationaleTitle == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // Uncast lookup. A null here still triggers the missing-id path with id set to dummy_view.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.incorrect_answer;
      ConstraintLayout incorrectAnswer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (incorrectAnswer == null) {
        break missingId;
      }

      id = R.id.incorrect_answer_dummy_view;
      View incorrectAnswerDummyView = ViewBindings.findChildViewById(rootView, id);
      if (incorrectAnswerDummyView == null) {
        break missingId;
      }

      id = R.id.incorrect_answer_title;
      TextView incorrectAnswerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectAnswerTitle == null) {
        break missingId;
      }

      id = R.id.incorrect_choice_image;
      ImageView incorrectChoiceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectChoiceImage == null) {
        break missingId;
      }

      id = R.id.incorrect_choice_rationale;
      ConstraintLayout incorrectChoiceRationale = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (incorrectChoiceRationale == null) {
        break missingId;
      }

      id = R.id.incorrect_choice_rationale_image;
      ImageView incorrectChoiceRationaleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectChoiceRationaleImage == null) {
        break missingId;
      }

      id = R.id.incorrect_choice_text;
      TextView incorrectChoiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectChoiceText == null) {
        break missingId;
      }

      id = R.id.incorrect_choice_type_text;
      ConstraintLayout incorrectChoiceTypeText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (incorrectChoiceTypeText == null) {
        break missingId;
      }

      id = R.id.incorrect_choices_separator;
      View incorrectChoicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (incorrectChoicesSeparator == null) {
        break missingId;
      }

      id = R.id.incorrect_radio_image;
      ImageView incorrectRadioImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectRadioImage == null) {
        break missingId;
      }

      id = R.id.incorrect_rationale;
      TextView incorrectRationale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectRationale == null) {
        break missingId;
      }

      id = R.id.incorrect_rationale_title;
      TextView incorrectRationaleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectRationaleTitle == null) {
        break missingId;
      }

      id = R.id.incorrect_your_choice_layout;
      ConstraintLayout incorrectYourChoiceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (incorrectYourChoiceLayout == null) {
        break missingId;
      }

      id = R.id.lyt_correct_choice_image;
      ConstraintLayout lytCorrectChoiceImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytCorrectChoiceImage == null) {
        break missingId;
      }

      id = R.id.lyt_correct_choice_rationale_image;
      ConstraintLayout lytCorrectChoiceRationaleImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytCorrectChoiceRationaleImage == null) {
        break missingId;
      }

      id = R.id.lyt_incorrect_answer;
      ConstraintLayout lytIncorrectAnswer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytIncorrectAnswer == null) {
        break missingId;
      }

      id = R.id.lyt_incorrect_choice_rationale_image;
      ConstraintLayout lytIncorrectChoiceRationaleImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytIncorrectChoiceRationaleImage == null) {
        break missingId;
      }

      id = R.id.no_points_container;
      ConstraintLayout noPointsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPointsContainer == null) {
        break missingId;
      }

      id = R.id.performanceDetailCardView;
      CardView performanceDetailCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (performanceDetailCardView == null) {
        break missingId;
      }

      id = R.id.point_image;
      ImageView pointImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointImage == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.point_tip_one;
      TextView pointTipOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointTipOne == null) {
        break missingId;
      }

      id = R.id.point_tip_two;
      TextView pointTipTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointTipTwo == null) {
        break missingId;
      }

      id = R.id.points_layout;
      ConstraintLayout pointsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.points_tip_layout;
      ConstraintLayout pointsTipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pointsTipLayout == null) {
        break missingId;
      }

      id = R.id.pointsTv;
      TextView pointsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsTv == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_result_title;
      TextView questionResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionResultTitle == null) {
        break missingId;
      }

      id = R.id.quiz_attempted_label_tv;
      TextView quizAttemptedLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizAttemptedLabelTv == null) {
        break missingId;
      }

      id = R.id.quiz_attempts_value_tv;
      TextView quizAttemptsValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizAttemptsValueTv == null) {
        break missingId;
      }

      id = R.id.quiz_release_date_details_container;
      ConstraintLayout quizReleaseDateDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quizReleaseDateDetailsContainer == null) {
        break missingId;
      }

      id = R.id.released_on;
      TextView releasedOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (releasedOn == null) {
        break missingId;
      }

      id = R.id.subview_question_container;
      // Found first as a plain View, because it is only handed to the nested binding and not
      // stored itself.
      View subviewQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subviewQuestionContainer == null) {
        break missingId;
      }
      // Runs the child layout's own bind on this subview. Anything it throws is not caught here
      // and propagates straight out of this bind, bypassing the missing-id message below.
      QuestionImageBinding subviewQuestionContainerBinding = QuestionImageBinding.bind(subviewQuestionContainer);

      // Even after the nested binding succeeds, a missing summary_layout still aborts and discards
      // everything found so far.
      id = R.id.summary_layout;
      ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object as scrollContainer,
      // so getRoot and scrollContainer return one view. The argument order mirrors the constructor
      // parameters one for one.
      return new AnswerReviewBinding((ScrollView) rootView, answerIndicatorContainer,
          answerIndicatorImg, answerIndicatorTxt, scrollContainer, attemptsViewsContainer,
          awardedPoint, cardViewQuestion, correctAnsLayout, correctAnswer,
          correctAnswerContainer, correctAnswerTitle, correctAnswerTv, correctChoiceImage,
          correctChoiceRationale, correctChoiceRationaleImage, correctChoiceText,
          correctChoiceTypeText, correctChoicesSeparator, correctRadioImage, correctRationale,
          correctRationaleTitle, dummyView, imgStar, incorrectAnswer, incorrectAnswerDummyView,
          incorrectAnswerTitle, incorrectChoiceImage, incorrectChoiceRationale,
          incorrectChoiceRationaleImage, incorrectChoiceText, incorrectChoiceTypeText,
          incorrectChoicesSeparator, incorrectRadioImage, incorrectRationale,
          incorrectRationaleTitle, incorrectYourChoiceLayout, lytCorrectChoiceImage,
          lytCorrectChoiceRationaleImage, lytIncorrectAnswer, lytIncorrectChoiceRationaleImage,
          noPointsContainer, performanceDetailCardView, pointImage, pointText, pointTipOne,
          pointTipTwo, pointsLayout, pointsTipLayout, pointsTv, question, questionResultTitle,
          quizAttemptedLabelTv, quizAttemptsValueTv, quizReleaseDateDetailsContainer, releasedOn,
          subviewQuestionContainerBinding, summaryLayout);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, for example ending in
    // id/correct_answer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name. Callers see which required view was
    // absent, and no partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
