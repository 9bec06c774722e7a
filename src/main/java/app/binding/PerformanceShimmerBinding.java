/*
 * Holds typed references to the views of a layout whose root is a ShimmerFrameLayout from the
 * com.facebook.shimmer library, so callers read children through fields rather than looking them
 * up. bind is the only entry point. It resolves each child by resource id in a fixed order and
 * stops at the first id that is not found. It then either passes every result to the private
 * constructor or throws. No method here inflates the layout, so callers inflate it themselves and
 * pass its root to bind. All fields are final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

public final class PerformanceShimmerBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind passes the cast root view here, and it is the same object that bind
   * also stores in shimmerLayout.
   */
  private final ShimmerFrameLayout rootShimmer;

  public final TextView correctAnswerIndicatorTv1;

  public final TextView incorrectAnswerIndicatorTv1;

  /**
   * Declared as plain View, so bind accepts any view class under this id; only the presence of the
   * id is checked, not the view's type.
   */
  public final View insightQuestionMarkImg1;

  /**
   * Not looked up as a child: bind fills it from the root view itself, so it always refers to the
   * same object as rootShimmer.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final ConstraintLayout percentageViewsContainer1;

  public final TextView performanceEmptyTv1;

  public final View performanceImageView1;

  public final TextView performanceItemAttemptedTv1;

  public final ConstraintLayout performanceItemDetailContainer1;

  public final ConstraintLayout performanceItemInnerContainerOne1;

  public final ConstraintLayout performanceItemInnerContainerTwo1;

  public final View performanceItemLabelTv1;

  public final ConstraintLayout performanceItemsContainer1;

  public final View performanceItemsDateTv1;

  public final TextView performanceItemsTv1;

  public final ConstraintLayout shimmerBadgesContainer;

  public final TextView shimmerBadgesDateTV;

  public final TextView shimmerBadgesPointsSeparatorView;

  public final TextView shimmerBadgesValueTv;

  public final TextView shimmerCorrectAnswerIndicatorTv;

  public final TextView shimmerIncorrectAnswerIndicatorTv;

  public final ConstraintLayout shimmerInsightHintMsgTopContainer;

  public final View shimmerInsightQuestionMarkImg;

  public final ConstraintLayout shimmerInsightSwitchBtnContainer;

  public final ConstraintLayout shimmerPercentageViewsContainer;

  public final TextView shimmerPerformanceAttemptedItemTv;

  /**
   * The lookup for this field is typed as CardView. A view under this id that is not a CardView
   * makes bind fail with ClassCastException rather than with the missing-view exception.
   */
  public final CardView shimmerPerformanceDetailCardView1;

  public final TextView shimmerPerformanceEmptyTv;

  public final View shimmerPerformanceImageView;

  public final View shimmerPerformanceItemLabelTv;

  public final ConstraintLayout shimmerPerformanceItemsContainer;

  public final View shimmerPerformanceItemsDateTv;

  public final TextView shimmerPerformanceQuestionAttemptedTv;

  public final ConstraintLayout shimmerPerformanceSwitchContainer;

  public final ConstraintLayout shimmerPointsBadgesDetailContainer;

  public final ConstraintLayout shimmerPointsContainer;

  public final TextView shimmerPointsDateTV;

  public final TextView shimmerPointsValuesTv;

  public final ConstraintLayout shimmerProgressSwitchContainer;

  public final TextView shimmerUnansweredAnswerIndicatorTv;

  public final CardView topicPerformanceDetailCardView;

  public final ConstraintLayout topicPerformanceItemDetailContainer;

  public final ConstraintLayout topicPerformanceItemInnerContainerOne;

  public final ConstraintLayout topicPerformanceItemInnerContainerTwo;

  /**
   * The last field that bind resolves. Its lookup comes after all the topicPerformance ones, so it
   * is checked only once every other child has been found.
   */
  public final TextView unansweredAnswerIndicatorTv1;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each parameter.
   * The argument order must match this parameter list exactly, because many neighbouring
   * parameters share a type and a swapped pair would still compile.
   */
  private PerformanceShimmerBinding(ShimmerFrameLayout rootShimmer,
      TextView correctAnswerIndicatorTv1, TextView incorrectAnswerIndicatorTv1,
      View insightQuestionMarkImg1, ShimmerFrameLayout shimmerLayout,
      ConstraintLayout percentageViewsContainer1, TextView performanceEmptyTv1,
      View performanceImageView1, TextView performanceItemAttemptedTv1,
      ConstraintLayout performanceItemDetailContainer1,
      ConstraintLayout performanceItemInnerContainerOne1,
      ConstraintLayout performanceItemInnerContainerTwo1, View performanceItemLabelTv1,
      ConstraintLayout performanceItemsContainer1, View performanceItemsDateTv1,
      TextView performanceItemsTv1, ConstraintLayout shimmerBadgesContainer,
      TextView shimmerBadgesDateTV, TextView shimmerBadgesPointsSeparatorView,
      TextView shimmerBadgesValueTv, TextView shimmerCorrectAnswerIndicatorTv,
      TextView shimmerIncorrectAnswerIndicatorTv,
      ConstraintLayout shimmerInsightHintMsgTopContainer, View shimmerInsightQuestionMarkImg,
      ConstraintLayout shimmerInsightSwitchBtnContainer,
      ConstraintLayout shimmerPercentageViewsContainer, TextView shimmerPerformanceAttemptedItemTv,
      CardView shimmerPerformanceDetailCardView1, TextView shimmerPerformanceEmptyTv,
      View shimmerPerformanceImageView, View shimmerPerformanceItemLabelTv,
      ConstraintLayout shimmerPerformanceItemsContainer, View shimmerPerformanceItemsDateTv,
      TextView shimmerPerformanceQuestionAttemptedTv,
      ConstraintLayout shimmerPerformanceSwitchContainer,
      ConstraintLayout shimmerPointsBadgesDetailContainer, ConstraintLayout shimmerPointsContainer,
      TextView shimmerPointsDateTV, TextView shimmerPointsValuesTv,
      ConstraintLayout shimmerProgressSwitchContainer, TextView shimmerUnansweredAnswerIndicatorTv,
      CardView topicPerformanceDetailCardView, ConstraintLayout topicPerformanceItemDetailContainer,
      ConstraintLayout topicPerformanceItemInnerContainerOne,
      ConstraintLayout topicPerformanceItemInnerContainerTwo,
      TextView unansweredAnswerIndicatorTv1) {
    this.rootShimmer = rootShimmer;
    this.correctAnswerIndicatorTv1 = correctAnswerIndicatorTv1;
    this.incorrectAnswerIndicatorTv1 = incorrectAnswerIndicatorTv1;
    this.insightQuestionMarkImg1 = insightQuestionMarkImg1;
    this.shimmerLayout = shimmerLayout;
    this.percentageViewsContainer1 = percentageViewsContainer1;
    this.performanceEmptyTv1 = performanceEmptyTv1;
    this.performanceImageView1 = performanceImageView1;
    this.performanceItemAttemptedTv1 = performanceItemAttemptedTv1;
    this.performanceItemDetailContainer1 = performanceItemDetailContainer1;
    this.performanceItemInnerContainerOne1 = performanceItemInnerContainerOne1;
    this.performanceItemInnerContainerTwo1 = performanceItemInnerContainerTwo1;
    this.performanceItemLabelTv1 = performanceItemLabelTv1;
    this.performanceItemsContainer1 = performanceItemsContainer1;
    this.performanceItemsDateTv1 = performanceItemsDateTv1;
    this.performanceItemsTv1 = performanceItemsTv1;
    this.shimmerBadgesContainer = shimmerBadgesContainer;
    this.shimmerBadgesDateTV = shimmerBadgesDateTV;
    this.shimmerBadgesPointsSeparatorView = shimmerBadgesPointsSeparatorView;
    this.shimmerBadgesValueTv = shimmerBadgesValueTv;
    this.shimmerCorrectAnswerIndicatorTv = shimmerCorrectAnswerIndicatorTv;
    this.shimmerIncorrectAnswerIndicatorTv = shimmerIncorrectAnswerIndicatorTv;
    this.shimmerInsightHintMsgTopContainer = shimmerInsightHintMsgTopContainer;
    this.shimmerInsightQuestionMarkImg = shimmerInsightQuestionMarkImg;
    this.shimmerInsightSwitchBtnContainer = shimmerInsightSwitchBtnContainer;
    this.shimmerPercentageViewsContainer = shimmerPercentageViewsContainer;
    this.shimmerPerformanceAttemptedItemTv = shimmerPerformanceAttemptedItemTv;
    this.shimmerPerformanceDetailCardView1 = shimmerPerformanceDetailCardView1;
    this.shimmerPerformanceEmptyTv = shimmerPerformanceEmptyTv;
    this.shimmerPerformanceImageView = shimmerPerformanceImageView;
    this.shimmerPerformanceItemLabelTv = shimmerPerformanceItemLabelTv;
    this.shimmerPerformanceItemsContainer = shimmerPerformanceItemsContainer;
    this.shimmerPerformanceItemsDateTv = shimmerPerformanceItemsDateTv;
    this.shimmerPerformanceQuestionAttemptedTv = shimmerPerformanceQuestionAttemptedTv;
    this.shimmerPerformanceSwitchContainer = shimmerPerformanceSwitchContainer;
    this.shimmerPointsBadgesDetailContainer = shimmerPointsBadgesDetailContainer;
    this.shimmerPointsContainer = shimmerPointsContainer;
    this.shimmerPointsDateTV = shimmerPointsDateTV;
    this.shimmerPointsValuesTv = shimmerPointsValuesTv;
    this.shimmerProgressSwitchContainer = shimmerProgressSwitchContainer;
    this.shimmerUnansweredAnswerIndicatorTv = shimmerUnansweredAnswerIndicatorTv;
    this.topicPerformanceDetailCardView = topicPerformanceDetailCardView;
    this.topicPerformanceItemDetailContainer = topicPerformanceItemDetailContainer;
    this.topicPerformanceItemInnerContainerOne = topicPerformanceItemInnerContainerOne;
    this.topicPerformanceItemInnerContainerTwo = topicPerformanceItemInnerContainerTwo;
    this.unansweredAnswerIndicatorTv1 = unansweredAnswerIndicatorTv1;
  }

  /**
   * Narrowed from the interface's View return type to ShimmerFrameLayout, so callers can use the
   * library's methods on the root without a cast.
   */
  @Override
  public ShimmerFrameLayout getRoot() {
    return rootShimmer;
  }

  /**
   * rootView must be the root of the inflated layout and a ShimmerFrameLayout. Children are
   * searched beneath it, so passing an inner view makes the lookups fail for any view outside it.
   * Each call builds a new holder; earlier ones are not cached or reused.
   */
  public static PerformanceShimmerBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with id still set to the id that was not found. The only normal exit from the block is
    // that return.
    missingId: {
      // Lookups run in the order written, and each one sets id before searching, so id always
      // names the view currently being sought. If this first lookup fails, no other view is looked
      // up at all.
      id = R.id.correctAnswerIndicatorTv1;
      TextView correctAnswerIndicatorTv1 = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerIndicatorTv1 == null) {
        break missingId;
      }

      // findChildViewById returns null both when no child carries the id and when rootView is not
      // a ViewGroup with children to search. A root of that kind therefore fails at the very first
      // lookup, with this same missing-view message.
      id = R.id.incorrectAnswerIndicatorTv1;
      TextView incorrectAnswerIndicatorTv1 = ViewBindings.findChildViewById(rootView, id);
      if (incorrectAnswerIndicatorTv1 == null) {
        break missingId;
      }

      id = R.id.insightQuestionMarkImg1;
      View insightQuestionMarkImg1 = ViewBindings.findChildViewById(rootView, id);
      if (insightQuestionMarkImg1 == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, and only after the first three children were found.
      // A root of another class throws ClassCastException here instead of the missing-view
      // exception.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.percentageViewsContainer1;
      ConstraintLayout percentageViewsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (percentageViewsContainer1 == null) {
        break missingId;
      }

      id = R.id.performanceEmptyTv1;
      TextView performanceEmptyTv1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceEmptyTv1 == null) {
        break missingId;
      }

      id = R.id.performanceImageView1;
      View performanceImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceImageView1 == null) {
        break missingId;
      }

      id = R.id.performanceItemAttemptedTv1;
      TextView performanceItemAttemptedTv1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemAttemptedTv1 == null) {
        break missingId;
      }

      id = R.id.performanceItemDetailContainer1;
      ConstraintLayout performanceItemDetailContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemDetailContainer1 == null) {
        break missingId;
      }

      id = R.id.performanceItemInnerContainerOne1;
      ConstraintLayout performanceItemInnerContainerOne1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemInnerContainerOne1 == null) {
        break missingId;
      }

      id = R.id.performanceItemInnerContainerTwo1;
      ConstraintLayout performanceItemInnerContainerTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemInnerContainerTwo1 == null) {
        break missingId;
      }

      // Although the name ends in Tv, the result is held as View, so a non-text view under this id
      // is also accepted; only a null result breaks out.
      id = R.id.performanceItemLabelTv1;
      View performanceItemLabelTv1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemLabelTv1 == null) {
        break missingId;
      }

      id = R.id.performanceItemsContainer1;
      ConstraintLayout performanceItemsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsContainer1 == null) {
        break missingId;
      }

      id = R.id.performanceItemsDateTv1;
      View performanceItemsDateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsDateTv1 == null) {
        break missingId;
      }

      id = R.id.performanceItemsTv1;
      TextView performanceItemsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsTv1 == null) {
        break missingId;
      }

      // The shimmer-prefixed lookups that start here follow the same pattern. If a child id
      // appears more than once beneath the root, the search returns the first match in traversal
      // order, and only that view is stored.
      id = R.id.shimmerBadgesContainer;
      ConstraintLayout shimmerBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBadgesContainer == null) {
        break missingId;
      }

      id = R.id.shimmerBadgesDateTV;
      TextView shimmerBadgesDateTV = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBadgesDateTV == null) {
        break missingId;
      }

      id = R.id.shimmerBadgesPointsSeparatorView;
      TextView shimmerBadgesPointsSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBadgesPointsSeparatorView == null) {
        break missingId;
      }

      id = R.id.shimmerBadgesValueTv;
      TextView shimmerBadgesValueTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBadgesValueTv == null) {
        break missingId;
      }

      id = R.id.shimmerCorrectAnswerIndicatorTv;
      TextView shimmerCorrectAnswerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCorrectAnswerIndicatorTv == null) {
        break missingId;
      }

      id = R.id.shimmerIncorrectAnswerIndicatorTv;
      TextView shimmerIncorrectAnswerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerIncorrectAnswerIndicatorTv == null) {
        break missingId;
      }

      id = R.id.shimmerInsightHintMsgTopContainer;
      ConstraintLayout shimmerInsightHintMsgTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInsightHintMsgTopContainer == null) {
        break missingId;
      }

      id = R.id.shimmerInsightQuestionMarkImg;
      View shimmerInsightQuestionMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInsightQuestionMarkImg == null) {
        break missingId;
      }

      id = R.id.shimmerInsightSwitchBtnContainer;
      ConstraintLayout shimmerInsightSwitchBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInsightSwitchBtnContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPercentageViewsContainer;
      ConstraintLayout shimmerPercentageViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPercentageViewsContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceAttemptedItemTv;
      TextView shimmerPerformanceAttemptedItemTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceAttemptedItemTv == null) {
        break missingId;
      }

      // As with every typed lookup, the CardView type is enforced by the assignment itself, so the
      // null test below only detects absence, never a wrong class.
      id = R.id.shimmerPerformanceDetailCardView1;
      CardView shimmerPerformanceDetailCardView1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceDetailCardView1 == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceEmptyTv;
      TextView shimmerPerformanceEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceEmptyTv == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceImageView;
      View shimmerPerformanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceImageView == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceItemLabelTv;
      View shimmerPerformanceItemLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceItemLabelTv == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceItemsContainer;
      ConstraintLayout shimmerPerformanceItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceItemsContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceItemsDateTv;
      View shimmerPerformanceItemsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceItemsDateTv == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceQuestionAttemptedTv;
      TextView shimmerPerformanceQuestionAttemptedTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceQuestionAttemptedTv == null) {
        break missingId;
      }

      id = R.id.shimmerPerformanceSwitchContainer;
      ConstraintLayout shimmerPerformanceSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPerformanceSwitchContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPointsBadgesDetailContainer;
      ConstraintLayout shimmerPointsBadgesDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPointsBadgesDetailContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPointsContainer;
      ConstraintLayout shimmerPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPointsContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPointsDateTV;
      TextView shimmerPointsDateTV = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPointsDateTV == null) {
        break missingId;
      }

      id = R.id.shimmerPointsValuesTv;
      TextView shimmerPointsValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPointsValuesTv == null) {
        break missingId;
      }

      id = R.id.shimmerProgressSwitchContainer;
      ConstraintLayout shimmerProgressSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProgressSwitchContainer == null) {
        break missingId;
      }

      id = R.id.shimmerUnansweredAnswerIndicatorTv;
      TextView shimmerUnansweredAnswerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerUnansweredAnswerIndicatorTv == null) {
        break missingId;
      }

      // For example, if topicPerformanceDetailCardView is the first absent id, every lookup above
      // has succeeded and id holds R.id.topicPerformanceDetailCardView when the break runs. The
      // error then names that id rather than any later one that might also be missing.
      id = R.id.topicPerformanceDetailCardView;
      CardView topicPerformanceDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceDetailCardView == null) {
        break missingId;
      }

      id = R.id.topicPerformanceItemDetailContainer;
      ConstraintLayout topicPerformanceItemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceItemDetailContainer == null) {
        break missingId;
      }

      id = R.id.topicPerformanceItemInnerContainerOne;
      ConstraintLayout topicPerformanceItemInnerContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceItemInnerContainerOne == null) {
        break missingId;
      }

      id = R.id.topicPerformanceItemInnerContainerTwo;
      ConstraintLayout topicPerformanceItemInnerContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceItemInnerContainerTwo == null) {
        break missingId;
      }

      // Passing this check means every child id was found, so control falls through to the return
      // with every local assigned.
      id = R.id.unansweredAnswerIndicatorTv1;
      TextView unansweredAnswerIndicatorTv1 = ViewBindings.findChildViewById(rootView, id);
      if (unansweredAnswerIndicatorTv1 == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootShimmer and as shimmerLayout, so both fields refer
      // to one view.
      return new PerformanceShimmerBinding((ShimmerFrameLayout) rootView, correctAnswerIndicatorTv1,
          incorrectAnswerIndicatorTv1, insightQuestionMarkImg1, shimmerLayout,
          percentageViewsContainer1, performanceEmptyTv1, performanceImageView1,
          performanceItemAttemptedTv1, performanceItemDetailContainer1,
          performanceItemInnerContainerOne1, performanceItemInnerContainerTwo1,
          performanceItemLabelTv1, performanceItemsContainer1, performanceItemsDateTv1,
          performanceItemsTv1, shimmerBadgesContainer, shimmerBadgesDateTV,
          shimmerBadgesPointsSeparatorView, shimmerBadgesValueTv, shimmerCorrectAnswerIndicatorTv,
          shimmerIncorrectAnswerIndicatorTv, shimmerInsightHintMsgTopContainer,
          shimmerInsightQuestionMarkImg, shimmerInsightSwitchBtnContainer,
          shimmerPercentageViewsContainer, shimmerPerformanceAttemptedItemTv,
          shimmerPerformanceDetailCardView1, shimmerPerformanceEmptyTv, shimmerPerformanceImageView,
          shimmerPerformanceItemLabelTv, shimmerPerformanceItemsContainer,
          shimmerPerformanceItemsDateTv, shimmerPerformanceQuestionAttemptedTv,
          shimmerPerformanceSwitchContainer, shimmerPointsBadgesDetailContainer,
          shimmerPointsContainer, shimmerPointsDateTV, shimmerPointsValuesTv,
          shimmerProgressSwitchContainer, shimmerUnansweredAnswerIndicatorTv,
          topicPerformanceDetailCardView, topicPerformanceItemDetailContainer,
          topicPerformanceItemInnerContainerOne, topicPerformanceItemInnerContainerTwo,
          unansweredAnswerIndicatorTv1);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, which
    // makes the message readable. It can itself throw Resources.NotFoundException if the id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported with NullPointerException and a message naming its id. bind
    // never returns null, so any holder it returns has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
