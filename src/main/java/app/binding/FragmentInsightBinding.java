/*
 * Gives the insight screen's code typed access to the views of the fragment_insight layout,
 * including six included layouts held as nested binding objects of four classes. inflate builds
 * the tree from that layout and passes its root to bind. bind finds each required child by id and
 * turns each included view into a nested binding by calling that binding class's bind on it. Only
 * after all of this succeeds does it call the private constructor. A missing view stops the chain
 * and throws a NullPointerException naming the missing id, so a returned binding never holds a
 * null field. Nothing here changes after construction, and callers only read the public final
 * fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FragmentInsightBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot. bind casts the passed root to ConstraintLayout, so a
   * root of another class fails with ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgesContainer;

  /**
   * Filled from R.id.badgesDateTV, whose spelling differs in case from this field, so search for
   * both names when renaming.
   */
  @NonNull
  public final TextView badgesDateTv;

  @NonNull
  public final ImageView badgesDetailArrow;

  @NonNull
  public final TextView badgesPointsSeparatorView;

  @NonNull
  public final TextView badgesValueTv;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView insightHintMsgArrowImgView;

  @NonNull
  public final ImageView insightHintMsgImageView;

  @NonNull
  public final TextView insightHintMsgTextView;

  @NonNull
  public final ConstraintLayout insightHintMsgTopContainer;

  @NonNull
  public final ConstraintLayout insightHitMsgBottomContainer;

  @NonNull
  public final ConstraintLayout insightItemContainer;

  @NonNull
  public final ImageView insightPerformanceImageView;

  /**
   * Filled from R.id.insightRefreshLyt, so the field name and the id name differ.
   */
  @NonNull
  public final SwipeRefreshLayout insightRefreshLayout;

  @NonNull
  public final ConstraintLayout insightSwitchBtnContainer;

  @NonNull
  public final ConstraintLayout insightsContentScreen;

  /**
   * Holds the object returned by NoInternetBinding2.bind for the view with id
   * insightsNoInternetConnection, not that view itself.
   */
  @NonNull
  public final NoInternetBinding2 insightsNoInternetConnection;

  /**
   * Holds the object returned by PerformanceShimmerBinding.bind for the view with id
   * insightsShimmerLayout, not that view itself.
   */
  @NonNull
  public final PerformanceShimmerBinding insightsShimmerLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout performanceItemsContainer;

  @NonNull
  public final ConstraintLayout performanceSwitchContainer;

  @NonNull
  public final TextView performanceSwitchTv;

  @NonNull
  public final ConstraintLayout pointsBadgesDetailContainer;

  @NonNull
  public final ConstraintLayout pointsContainer;

  /**
   * Filled from R.id.pointsDateTV, which differs in case from this field's name.
   */
  @NonNull
  public final TextView pointsDateTv;

  @NonNull
  public final ImageView pointsDetailArrow;

  @NonNull
  public final TextView pointsValuesTv;

  @NonNull
  public final ConstraintLayout progressItemsContainer;

  @NonNull
  public final ConstraintLayout progressSwitchContainer;

  @NonNull
  public final TextView progressSwitchTv;

  /**
   * testPerformance and topicPerformance are two separate PerformanceDetailBinding objects, each
   * made from its own included view.
   */
  @NonNull
  public final PerformanceDetailBinding testPerformance;

  /**
   * testProgress and topicProgress are two separate InsightProgressBinding objects, each made from
   * the included view with the matching id.
   */
  @NonNull
  public final InsightProgressBinding testProgress;

  @NonNull
  public final PerformanceDetailBinding topicPerformance;

  @NonNull
  public final InsightProgressBinding topicProgress;

  /**
   * Private so that only bind creates instances, after every lookup and nested bind has succeeded.
   * It stores each argument without checks.
   */
  private FragmentInsightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgesContainer, @NonNull TextView badgesDateTv,
      @NonNull ImageView badgesDetailArrow, @NonNull TextView badgesPointsSeparatorView,
      @NonNull TextView badgesValueTv, @NonNull TextView emptyView,
      @NonNull ImageView insightHintMsgArrowImgView, @NonNull ImageView insightHintMsgImageView,
      @NonNull TextView insightHintMsgTextView, @NonNull ConstraintLayout insightHintMsgTopContainer,
      @NonNull ConstraintLayout insightHitMsgBottomContainer,
      @NonNull ConstraintLayout insightItemContainer,
      @NonNull ImageView insightPerformanceImageView,
      @NonNull SwipeRefreshLayout insightRefreshLayout,
      @NonNull ConstraintLayout insightSwitchBtnContainer,
      @NonNull ConstraintLayout insightsContentScreen,
      @NonNull NoInternetBinding2 insightsNoInternetConnection,
      @NonNull PerformanceShimmerBinding insightsShimmerLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout performanceItemsContainer,
      @NonNull ConstraintLayout performanceSwitchContainer, @NonNull TextView performanceSwitchTv,
      @NonNull ConstraintLayout pointsBadgesDetailContainer,
      @NonNull ConstraintLayout pointsContainer, @NonNull TextView pointsDateTv,
      @NonNull ImageView pointsDetailArrow, @NonNull TextView pointsValuesTv,
      @NonNull ConstraintLayout progressItemsContainer,
      @NonNull ConstraintLayout progressSwitchContainer, @NonNull TextView progressSwitchTv,
      @NonNull PerformanceDetailBinding testPerformance, @NonNull InsightProgressBinding testProgress,
      @NonNull PerformanceDetailBinding topicPerformance,
      @NonNull InsightProgressBinding topicProgress) {
    this.rootView = rootView;
    this.badgesContainer = badgesContainer;
    this.badgesDateTv = badgesDateTv;
    this.badgesDetailArrow = badgesDetailArrow;
    this.badgesPointsSeparatorView = badgesPointsSeparatorView;
    this.badgesValueTv = badgesValueTv;
    this.emptyView = emptyView;
    this.insightHintMsgArrowImgView = insightHintMsgArrowImgView;
    this.insightHintMsgImageView = insightHintMsgImageView;
    this.insightHintMsgTextView = insightHintMsgTextView;
    this.insightHintMsgTopContainer = insightHintMsgTopContainer;
    this.insightHitMsgBottomContainer = insightHitMsgBottomContainer;
    this.insightItemContainer = insightItemContainer;
    this.insightPerformanceImageView = insightPerformanceImageView;
    this.insightRefreshLayout = insightRefreshLayout;
    this.insightSwitchBtnContainer = insightSwitchBtnContainer;
    this.insightsContentScreen = insightsContentScreen;
    this.insightsNoInternetConnection = insightsNoInternetConnection;
    this.insightsShimmerLayout = insightsShimmerLayout;
    this.nestedScrollView = nestedScrollView;
    this.performanceItemsContainer = performanceItemsContainer;
    this.performanceSwitchContainer = performanceSwitchContainer;
    this.performanceSwitchTv = performanceSwitchTv;
    this.pointsBadgesDetailContainer = pointsBadgesDetailContainer;
    this.pointsContainer = pointsContainer;
    this.pointsDateTv = pointsDateTv;
    this.pointsDetailArrow = pointsDetailArrow;
    this.pointsValuesTv = pointsValuesTv;
    this.progressItemsContainer = progressItemsContainer;
    this.progressSwitchContainer = progressSwitchContainer;
    this.progressSwitchTv = progressSwitchTv;
    this.testPerformance = testPerformance;
    this.testProgress = testProgress;
    this.topicPerformance = topicPerformance;
    this.topicProgress = topicProgress;
  }

  /**
   * Overrides ViewBinding.getRoot with a ConstraintLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
    // instead of parent. Giving parent still lets the inflater create matching layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_insight, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code after it, leaving id at the value
    // that failed. Later ids are never checked, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.badgesContainer;
      // findChildViewById looks only below rootView, never at rootView itself, and returns null
      // when the id is absent. A view of another class under this id makes the assignment throw
      // ClassCastException.
      ConstraintLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.badgesDateTV;
      TextView badgesDateTv = ViewBindings.findChildViewById(rootView, id);
      if (badgesDateTv == null) {
        break missingId;
      }

      id = R.id.badgesDetailArrow;
      ImageView badgesDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (badgesDetailArrow == null) {
        break missingId;
      }

      id = R.id.badgesPointsSeparatorView;
      TextView badgesPointsSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (badgesPointsSeparatorView == null) {
        break missingId;
      }

      id = R.id.badgesValueTv;
      TextView badgesValueTv = ViewBindings.findChildViewById(rootView, id);
      if (badgesValueTv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.insightHintMsgArrowImgView;
      ImageView insightHintMsgArrowImgView = ViewBindings.findChildViewById(rootView, id);
      if (insightHintMsgArrowImgView == null) {
        break missingId;
      }

      id = R.id.insightHintMsgImageView;
      ImageView insightHintMsgImageView = ViewBindings.findChildViewById(rootView, id);
      if (insightHintMsgImageView == null) {
        break missingId;
      }

      id = R.id.insightHintMsgTextView;
      TextView insightHintMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (insightHintMsgTextView == null) {
        break missingId;
      }

      id = R.id.insightHintMsgTopContainer;
      ConstraintLayout insightHintMsgTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightHintMsgTopContainer == null) {
        break missingId;
      }

      id = R.id.insightHitMsgBottomContainer;
      ConstraintLayout insightHitMsgBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightHitMsgBottomContainer == null) {
        break missingId;
      }

      id = R.id.insightItemContainer;
      ConstraintLayout insightItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightItemContainer == null) {
        break missingId;
      }

      id = R.id.insightPerformanceImageView;
      ImageView insightPerformanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (insightPerformanceImageView == null) {
        break missingId;
      }

      id = R.id.insightRefreshLyt;
      SwipeRefreshLayout insightRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (insightRefreshLayout == null) {
        break missingId;
      }

      id = R.id.insightSwitchBtnContainer;
      ConstraintLayout insightSwitchBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightSwitchBtnContainer == null) {
        break missingId;
      }

      id = R.id.insightsContentScreen;
      ConstraintLayout insightsContentScreen = ViewBindings.findChildViewById(rootView, id);
      if (insightsContentScreen == null) {
        break missingId;
      }

      id = R.id.insightsNoInternetConnection;
      // Included layouts are fetched as plain View because their inner structure is handled by the
      // nested binding's bind. The null check comes first, so a missing include is reported under
      // this id rather than failing inside the nested bind.
      View insightsNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (insightsNoInternetConnection == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup and is not wrapped in any try. An exception it
      // throws therefore leaves this method at once, and the remaining views are not looked up.
      NoInternetBinding2 binding_insightsNoInternetConnection = NoInternetBinding2.bind(insightsNoInternetConnection);

      id = R.id.insightsShimmerLayout;
      View insightsShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (insightsShimmerLayout == null) {
        break missingId;
      }
      // As with the previous include, this view is checked for null under insightsShimmerLayout
      // before PerformanceShimmerBinding.bind is called on it.
      PerformanceShimmerBinding binding_insightsShimmerLayout = PerformanceShimmerBinding.bind(insightsShimmerLayout);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.performanceItemsContainer;
      ConstraintLayout performanceItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsContainer == null) {
        break missingId;
      }

      id = R.id.performanceSwitchContainer;
      ConstraintLayout performanceSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceSwitchContainer == null) {
        break missingId;
      }

      id = R.id.performanceSwitchTv;
      TextView performanceSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceSwitchTv == null) {
        break missingId;
      }

      id = R.id.pointsBadgesDetailContainer;
      ConstraintLayout pointsBadgesDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsBadgesDetailContainer == null) {
        break missingId;
      }

      id = R.id.pointsContainer;
      ConstraintLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.pointsDateTV;
      TextView pointsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsDateTv == null) {
        break missingId;
      }

      id = R.id.pointsDetailArrow;
      ImageView pointsDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailArrow == null) {
        break missingId;
      }

      id = R.id.pointsValuesTv;
      TextView pointsValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsValuesTv == null) {
        break missingId;
      }

      id = R.id.progressItemsContainer;
      ConstraintLayout progressItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressItemsContainer == null) {
        break missingId;
      }

      id = R.id.progressSwitchContainer;
      ConstraintLayout progressSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressSwitchContainer == null) {
        break missingId;
      }

      id = R.id.progressSwitchTv;
      TextView progressSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (progressSwitchTv == null) {
        break missingId;
      }

      // testPerformance and topicPerformance both become PerformanceDetailBinding, and
      // testProgress and topicProgress both become InsightProgressBinding. Swapping two of these
      // ids would still compile and run, but it would bind the wrong include.
      id = R.id.testPerformance;
      View testPerformance = ViewBindings.findChildViewById(rootView, id);
      if (testPerformance == null) {
        break missingId;
      }
      PerformanceDetailBinding binding_testPerformance = PerformanceDetailBinding.bind(testPerformance);

      id = R.id.testProgress;
      View testProgress = ViewBindings.findChildViewById(rootView, id);
      if (testProgress == null) {
        break missingId;
      }
      InsightProgressBinding binding_testProgress = InsightProgressBinding.bind(testProgress);

      id = R.id.topicPerformance;
      View topicPerformance = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformance == null) {
        break missingId;
      }
      PerformanceDetailBinding binding_topicPerformance = PerformanceDetailBinding.bind(topicPerformance);

      id = R.id.topicProgress;
      View topicProgress = ViewBindings.findChildViewById(rootView, id);
      if (topicProgress == null) {
        break missingId;
      }
      InsightProgressBinding binding_topicProgress = InsightProgressBinding.bind(topicProgress);

      // All 35 arguments are positional, and many share a type such as ConstraintLayout or
      // TextView. Their order must match the constructor exactly, because a swap of two same-typed
      // arguments still compiles.
      return new FragmentInsightBinding((ConstraintLayout) rootView, badgesContainer, badgesDateTv,
          badgesDetailArrow, badgesPointsSeparatorView, badgesValueTv, emptyView,
          insightHintMsgArrowImgView, insightHintMsgImageView, insightHintMsgTextView,
          insightHintMsgTopContainer, insightHitMsgBottomContainer, insightItemContainer,
          insightPerformanceImageView, insightRefreshLayout, insightSwitchBtnContainer,
          insightsContentScreen, binding_insightsNoInternetConnection, binding_insightsShimmerLayout,
          nestedScrollView, performanceItemsContainer, performanceSwitchContainer,
          performanceSwitchTv, pointsBadgesDetailContainer, pointsContainer, pointsDateTv,
          pointsDetailArrow, pointsValuesTv, progressItemsContainer, progressSwitchContainer,
          progressSwitchTv, binding_testPerformance, binding_testProgress, binding_topicPerformance,
          binding_topicProgress);
    }
    // For example, if the include testProgress is missing, id equals R.id.testProgress,
    // getResourceName returns a package:id/testProgress form name, and the message is "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
