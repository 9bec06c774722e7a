/*
 * Gives typed access to the views of a quiz question layout whose root is a ScrollView. bind finds
 * twenty-two child views by id in a fixed order, wraps one of them in a nested
 * QuestionImageBinding, and casts the root. It throws a NullPointerException naming the first id
 * it cannot find. Two of the held views are ViewStubs, so those fields refer to the stubs
 * themselves, not to the layouts they later inflate.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * Has no inflate method, so callers must supply an already inflated tree to bind.
 */
public final class QuizQuestionBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so bind casts rootView to that class at the end. A root of another class
   * fails there, after all child lookups have already run.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LinearLayout attemptsViewsContainer;

  @NonNull
  public final ConstraintLayout cardViewQuestion;

  /**
   * A nested binding rather than a view. It wraps the view found under cardview_container, and
   * that view's own children are reached through it.
   */
  @NonNull
  public final QuestionImageBinding cardviewContainer;

  @NonNull
  public final LinearLayout chooseLanguage;

  @NonNull
  public final TextView chooseTheRightAnswer;

  @NonNull
  public final LinearLayout dotIndicator;

  @NonNull
  public final ConstraintLayout dropdownContainer;

  @NonNull
  public final ImageView firstIndicator;

  /**
   * Held as found; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView pointsRecyclerView;

  @NonNull
  public final ConstraintLayout pointsView;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout questionPointsLayout;

  @NonNull
  public final TextView questionsLeft;

  @NonNull
  public final TextView quizAttemptedLabelTv;

  @NonNull
  public final TextView quizAttemptsValueTv;

  @NonNull
  public final ImageView secondIndicator;

  /**
   * Holds the ViewStub itself. Inflating a ViewStub removes it from its parent, so this field and
   * stubList keep pointing at the stubs after inflation.
   */
  @NonNull
  public final ViewStub stubGrid;

  @NonNull
  public final ViewStub stubList;

  @NonNull
  public final LinearLayout textChoice;

  @NonNull
  public final TextView textViewLangHeading;

  @NonNull
  public final ImageView thirdIndicator;

  @NonNull
  public final LinearLayout viewStubParentLayout;

  /**
   * Private, so bind is the only source of instances. The parameter order must match bind's final
   * call, with the nested binding in third place.
   */
  private QuizQuestionBinding(@NonNull ScrollView root,
      @NonNull LinearLayout attemptsViewsContainer,
      @NonNull ConstraintLayout cardViewQuestion, @NonNull QuestionImageBinding cardviewContainer,
      @NonNull LinearLayout chooseLanguage, @NonNull TextView chooseTheRightAnswer,
      @NonNull LinearLayout dotIndicator, @NonNull ConstraintLayout dropdownContainer,
      @NonNull ImageView firstIndicator, @NonNull RecyclerView pointsRecyclerView,
      @NonNull ConstraintLayout pointsView, @NonNull TextView question,
      @NonNull LinearLayout questionPointsLayout, @NonNull TextView questionsLeft,
      @NonNull TextView quizAttemptedLabelTv, @NonNull TextView quizAttemptsValueTv,
      @NonNull ImageView secondIndicator, @NonNull ViewStub stubGrid, @NonNull ViewStub stubList,
      @NonNull LinearLayout textChoice, @NonNull TextView textViewLangHeading,
      @NonNull ImageView thirdIndicator, @NonNull LinearLayout viewStubParentLayout) {
    this.root = root;
    this.attemptsViewsContainer = attemptsViewsContainer;
    this.cardViewQuestion = cardViewQuestion;
    this.cardviewContainer = cardviewContainer;
    this.chooseLanguage = chooseLanguage;
    this.chooseTheRightAnswer = chooseTheRightAnswer;
    this.dotIndicator = dotIndicator;
    this.dropdownContainer = dropdownContainer;
    this.firstIndicator = firstIndicator;
    this.pointsRecyclerView = pointsRecyclerView;
    this.pointsView = pointsView;
    this.question = question;
    this.questionPointsLayout = questionPointsLayout;
    this.questionsLeft = questionsLeft;
    this.quizAttemptedLabelTv = quizAttemptedLabelTv;
    this.quizAttemptsValueTv = quizAttemptsValueTv;
    this.secondIndicator = secondIndicator;
    this.stubGrid = stubGrid;
    this.stubList = stubList;
    this.textChoice = textChoice;
    this.textViewLangHeading = textViewLangHeading;
    this.thirdIndicator = thirdIndicator;
    this.viewStubParentLayout = viewStubParentLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Looks up each child by id, recording the current id before each step for the error report. If
   * every child is found, it builds the nested binding for cardview_container and the binding
   * itself.
   */
  @NonNull
  public static QuizQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Any break jumps past the return to the report below, with id holding the first id in this
    // order that was not found.
    missingId: {
      id = R.id.attempts_views_container;
      LinearLayout attemptsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attemptsViewsContainer == null) {
        break missingId;
      }

      id = R.id.card_view_question;
      ConstraintLayout cardViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewQuestion == null) {
        break missingId;
      }

      id = R.id.cardview_container;
      // Looked up as a plain View because it is handed to QuestionImageBinding.bind instead of
      // being stored directly.
      View cardviewContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainerView == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves the method at once, and the missing-id
      // report below does not run.
      QuestionImageBinding cardviewContainer = QuestionImageBinding.bind(cardviewContainerView);

      id = R.id.choose_language;
      LinearLayout chooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguage == null) {
        break missingId;
      }

      id = R.id.choose_the_right_answer;
      TextView chooseTheRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (chooseTheRightAnswer == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      LinearLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.dropdown_container;
      ConstraintLayout dropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContainer == null) {
        break missingId;
      }

      id = R.id.first_indicator;
      ImageView firstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }

      id = R.id.pointsRecyclerView;
      RecyclerView pointsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pointsRecyclerView == null) {
        break missingId;
      }

      id = R.id.points_view;
      ConstraintLayout pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_points_layout;
      LinearLayout questionPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionPointsLayout == null) {
        break missingId;
      }

      id = R.id.questions_left;
      TextView questionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (questionsLeft == null) {
        break missingId;
      }

      id = R.id.quiz_attempted_label_tv;
      TextView quizAttemptedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (quizAttemptedLabelTv == null) {
        break missingId;
      }

      id = R.id.quiz_attempts_value_tv;
      TextView quizAttemptsValueTv = ViewBindings.findChildViewById(rootView, id);
      if (quizAttemptsValueTv == null) {
        break missingId;
      }

      id = R.id.second_indicator;
      ImageView secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }

      id = R.id.stub_grid;
      // bind expects the stub still in place. Since inflating a ViewStub removes it from its
      // parent, binding after inflation cannot rely on finding it here.
      ViewStub stubGrid = ViewBindings.findChildViewById(rootView, id);
      if (stubGrid == null) {
        break missingId;
      }

      id = R.id.stub_list;
      ViewStub stubList = ViewBindings.findChildViewById(rootView, id);
      if (stubList == null) {
        break missingId;
      }

      id = R.id.text_choice;
      LinearLayout textChoice = ViewBindings.findChildViewById(rootView, id);
      if (textChoice == null) {
        break missingId;
      }

      id = R.id.textViewLangHeading;
      TextView textViewLangHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLangHeading == null) {
        break missingId;
      }

      id = R.id.third_indicator;
      ImageView thirdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (thirdIndicator == null) {
        break missingId;
      }

      id = R.id.view_stub_parent_layout;
      LinearLayout viewStubParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubParentLayout == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups and the nested bind succeed; the ScrollView cast is
      // the last step that can fail.
      return new QuizQuestionBinding((ScrollView) rootView, attemptsViewsContainer, cardViewQuestion,
          cardviewContainer, chooseLanguage, chooseTheRightAnswer, dotIndicator, dropdownContainer,
          firstIndicator, pointsRecyclerView, pointsView, question, questionPointsLayout,
          questionsLeft, quizAttemptedLabelTv, quizAttemptsValueTv, secondIndicator, stubGrid,
          stubList, textChoice, textViewLangHeading, thirdIndicator, viewStubParentLayout);
    }
    // Turns the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
