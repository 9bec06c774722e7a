/*
 * Holds typed references to twenty-four child views of a performance-detail layout whose root is a
 * ConstraintLayout. There is no inflate here: the caller must already own the view tree and pass
 * its root to bind. bind checks each required id in a fixed order and throws on the first missing
 * one. Only bind reaches the private constructor, so every field is set from a successful lookup,
 * and getRoot returns the same root that was bound.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class PerformanceDetailBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it is typed ConstraintLayout because
   * bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three answer-indicator text views are separate required lookups. The unanswered one is
   * checked last of all, so a layout missing both it and an earlier id reports the earlier one.
   */
  @NonNull
  public final TextView correctAnswerIndicatorTv;

  @NonNull
  public final TextView incorrectAnswerIndicatorTv;

  /**
   * Both insight fields are required: a layout that drops either one makes bind throw rather than
   * leave the field null.
   */
  @NonNull
  public final ConstraintLayout insightPerformanceItemsContainer;

  @NonNull
  public final ImageView insightQuestionMarkImg;

  /**
   * The three percentage backgrounds are typed ConstraintLayout, not plain View. The views under
   * these ids must be ConstraintLayout or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout percentageBgThree;

  @NonNull
  public final ConstraintLayout percentageBgTwo;

  @NonNull
  public final ConstraintLayout percentageViewsContainer;

  /**
   * This outer container and performanceDetailCardView are the two fields typed CardView, and each
   * id must name a CardView in the layout.
   */
  @NonNull
  public final CardView percentageViewsOuterContainer;

  @NonNull
  public final TextView performanceAttemptedItemTv;

  @NonNull
  public final CardView performanceDetailCardView;

  /**
   * Looked up as R.id.performanceEmpty_container, whose spelling differs from the field name; the
   * id in the layout and the lookup in bind must stay identical.
   */
  @NonNull
  public final ConstraintLayout performanceEmptyContainer;

  @NonNull
  public final TextView performanceEmptyTv;

  /**
   * This and insightQuestionMarkImg are the only two ImageView fields bound here.
   */
  @NonNull
  public final ImageView performanceImageView;

  @NonNull
  public final ConstraintLayout performanceItemDetailContainer;

  @NonNull
  public final ConstraintLayout performanceItemInnerContainerOne;

  @NonNull
  public final ConstraintLayout performanceItemInnerContainerTwo;

  @NonNull
  public final TextView performanceItemLabelTv;

  @NonNull
  public final TextView performanceItemsDateTv;

  @NonNull
  public final TextView performanceQuestionAttemptedTv;

  @NonNull
  public final ConstraintLayout redPercentageBgOne;

  @NonNull
  public final TextView responsePercentageTvOne;

  @NonNull
  public final TextView responsePercentageTvTwo;

  /**
   * The field keeps the Tvs spelling of its id, R.id.responsePercentageTvsThree, unlike its One
   * and Two siblings.
   */
  @NonNull
  public final TextView responsePercentageTvsThree;

  @NonNull
  public final TextView unansweredAnswerIndicatorTv;

  /**
   * Takes the root plus each child in the same alphabetical order as the fields. It is called only
   * from bind after every lookup returned a view, so it never receives a null.
   */
  private PerformanceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView correctAnswerIndicatorTv, @NonNull TextView incorrectAnswerIndicatorTv,
      @NonNull ConstraintLayout insightPerformanceItemsContainer,
      @NonNull ImageView insightQuestionMarkImg, @NonNull ConstraintLayout percentageBgThree,
      @NonNull ConstraintLayout percentageBgTwo,
      @NonNull ConstraintLayout percentageViewsContainer,
      @NonNull CardView percentageViewsOuterContainer,
      @NonNull TextView performanceAttemptedItemTv,
      @NonNull CardView performanceDetailCardView,
      @NonNull ConstraintLayout performanceEmptyContainer, @NonNull TextView performanceEmptyTv,
      @NonNull ImageView performanceImageView,
      @NonNull ConstraintLayout performanceItemDetailContainer,
      @NonNull ConstraintLayout performanceItemInnerContainerOne,
      @NonNull ConstraintLayout performanceItemInnerContainerTwo,
      @NonNull TextView performanceItemLabelTv, @NonNull TextView performanceItemsDateTv,
      @NonNull TextView performanceQuestionAttemptedTv,
      @NonNull ConstraintLayout redPercentageBgOne, @NonNull TextView responsePercentageTvOne,
      @NonNull TextView responsePercentageTvTwo, @NonNull TextView responsePercentageTvsThree,
      @NonNull TextView unansweredAnswerIndicatorTv) {
    this.rootView = rootView;
    this.correctAnswerIndicatorTv = correctAnswerIndicatorTv;
    this.incorrectAnswerIndicatorTv = incorrectAnswerIndicatorTv;
    this.insightPerformanceItemsContainer = insightPerformanceItemsContainer;
    this.insightQuestionMarkImg = insightQuestionMarkImg;
    this.percentageBgThree = percentageBgThree;
    this.percentageBgTwo = percentageBgTwo;
    this.percentageViewsContainer = percentageViewsContainer;
    this.percentageViewsOuterContainer = percentageViewsOuterContainer;
    this.performanceAttemptedItemTv = performanceAttemptedItemTv;
    this.performanceDetailCardView = performanceDetailCardView;
    this.performanceEmptyContainer = performanceEmptyContainer;
    this.performanceEmptyTv = performanceEmptyTv;
    this.performanceImageView = performanceImageView;
    this.performanceItemDetailContainer = performanceItemDetailContainer;
    this.performanceItemInnerContainerOne = performanceItemInnerContainerOne;
    this.performanceItemInnerContainerTwo = performanceItemInnerContainerTwo;
    this.performanceItemLabelTv = performanceItemLabelTv;
    this.performanceItemsDateTv = performanceItemsDateTv;
    this.performanceQuestionAttemptedTv = performanceQuestionAttemptedTv;
    this.redPercentageBgOne = redPercentageBgOne;
    this.responsePercentageTvOne = responsePercentageTvOne;
    this.responsePercentageTvTwo = responsePercentageTvTwo;
    this.responsePercentageTvsThree = responsePercentageTvsThree;
    this.unansweredAnswerIndicatorTv = unansweredAnswerIndicatorTv;
  }

  /**
   * Returns the root passed to bind, already typed ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind inflates nothing, so the caller decides where the tree lives and is attached.
   * findChildViewById searches below rootView, and each typed local casts what it finds, so an id
   * that is present but has the wrong class throws ClassCastException.
   */
  @NonNull
  public static PerformanceDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup follows one pattern: set id, search, and break on null. Example: if the first
    // four ids are present and percentageBgThree is absent, the block exits with id equal to
    // R.id.percentageBgThree, and the remaining nineteen ids are never searched.
    missingId: {
      id = R.id.correctAnswerIndicatorTv;
      TextView correctAnswerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerIndicatorTv == null) {
        break missingId;
      }

      id = R.id.incorrectAnswerIndicatorTv;
      TextView incorrectAnswerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (incorrectAnswerIndicatorTv == null) {
        break missingId;
      }

      id = R.id.insightPerformanceItemsContainer;
      ConstraintLayout insightPerformanceItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightPerformanceItemsContainer == null) {
        break missingId;
      }

      id = R.id.insightQuestionMarkImg;
      ImageView insightQuestionMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (insightQuestionMarkImg == null) {
        break missingId;
      }

      id = R.id.percentageBgThree;
      ConstraintLayout percentageBgThree = ViewBindings.findChildViewById(rootView, id);
      if (percentageBgThree == null) {
        break missingId;
      }

      id = R.id.percentageBgTwo;
      ConstraintLayout percentageBgTwo = ViewBindings.findChildViewById(rootView, id);
      if (percentageBgTwo == null) {
        break missingId;
      }

      id = R.id.percentageViewsContainer;
      ConstraintLayout percentageViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentageViewsContainer == null) {
        break missingId;
      }

      id = R.id.percentageViewsOuterContainer;
      CardView percentageViewsOuterContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentageViewsOuterContainer == null) {
        break missingId;
      }

      id = R.id.performanceAttemptedItemTv;
      TextView performanceAttemptedItemTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceAttemptedItemTv == null) {
        break missingId;
      }

      id = R.id.performanceDetailCardView;
      CardView performanceDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (performanceDetailCardView == null) {
        break missingId;
      }

      id = R.id.performanceEmpty_container;
      ConstraintLayout performanceEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceEmptyContainer == null) {
        break missingId;
      }

      id = R.id.performanceEmptyTv;
      TextView performanceEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceEmptyTv == null) {
        break missingId;
      }

      id = R.id.performanceImageView;
      ImageView performanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (performanceImageView == null) {
        break missingId;
      }

      id = R.id.performanceItemDetailContainer;
      ConstraintLayout performanceItemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemDetailContainer == null) {
        break missingId;
      }

      id = R.id.performanceItemInnerContainerOne;
      ConstraintLayout performanceItemInnerContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemInnerContainerOne == null) {
        break missingId;
      }

      id = R.id.performanceItemInnerContainerTwo;
      ConstraintLayout performanceItemInnerContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemInnerContainerTwo == null) {
        break missingId;
      }

      id = R.id.performanceItemLabelTv;
      TextView performanceItemLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemLabelTv == null) {
        break missingId;
      }

      id = R.id.performanceItemsDateTv;
      TextView performanceItemsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsDateTv == null) {
        break missingId;
      }

      id = R.id.performanceQuestionAttemptedTv;
      TextView performanceQuestionAttemptedTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceQuestionAttemptedTv == null) {
        break missingId;
      }

      id = R.id.redPercentageBgOne;
      ConstraintLayout redPercentageBgOne = ViewBindings.findChildViewById(rootView, id);
      if (redPercentageBgOne == null) {
        break missingId;
      }

      id = R.id.responsePercentageTvOne;
      TextView responsePercentageTvOne = ViewBindings.findChildViewById(rootView, id);
      if (responsePercentageTvOne == null) {
        break missingId;
      }

      id = R.id.responsePercentageTvTwo;
      TextView responsePercentageTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (responsePercentageTvTwo == null) {
        break missingId;
      }

      id = R.id.responsePercentageTvsThree;
      TextView responsePercentageTvsThree = ViewBindings.findChildViewById(rootView, id);
      if (responsePercentageTvsThree == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all twenty-four children have been found, and the
      // constructor call below can run.
      id = R.id.unansweredAnswerIndicatorTv;
      TextView unansweredAnswerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (unansweredAnswerIndicatorTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new PerformanceDetailBinding((ConstraintLayout) rootView, correctAnswerIndicatorTv,
          incorrectAnswerIndicatorTv, insightPerformanceItemsContainer, insightQuestionMarkImg,
          percentageBgThree, percentageBgTwo, percentageViewsContainer,
          percentageViewsOuterContainer, performanceAttemptedItemTv, performanceDetailCardView,
          performanceEmptyContainer, performanceEmptyTv, performanceImageView,
          performanceItemDetailContainer, performanceItemInnerContainerOne,
          performanceItemInnerContainerTwo, performanceItemLabelTv, performanceItemsDateTv,
          performanceQuestionAttemptedTv, redPercentageBgOne, responsePercentageTvOne,
          responsePercentageTvTwo, responsePercentageTvsThree, unansweredAnswerIndicatorTv);
    }
    // This line is reached only through a break, so id is the first id that was not found.
    // getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
