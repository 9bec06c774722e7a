/*
 * Holds typed references to the 23 child views of a layout rooted at a ConstraintLayout. The class
 * offers no inflate method, so the caller must inflate the tree first and pass its top view to
 * bind. bind looks each view up by ID in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names its resource. When every lookup succeeds, bind passes
 * the views to the private constructor, which stores them in final fields read directly by
 * callers.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that handles bindings generically obtain the root through
 * getRoot.
 */
public final class InsightProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from progressItemInnerContainerTwo: each is bound to its own ID, so changing one in
   * the layout does not affect the other.
   */
  @NonNull
  public final ConstraintLayout insightProgressItemInnerContainerTwo;

  @NonNull
  public final ConstraintLayout insightProgressItemsContainer;

  @NonNull
  public final TextView insightsProgressEmptyTv;

  /**
   * Declared as CheckedTextView, so the view under this ID must be that class or a subclass, or
   * bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CheckedTextView labelForProgressItemOne;

  @NonNull
  public final CheckedTextView labelForProgressItemTwo;

  @NonNull
  public final ConstraintLayout percentageBgOne;

  /**
   * Typed as a ConstraintLayout, so only layout and View methods are available through this field,
   * not ProgressBar ones.
   */
  @NonNull
  public final ConstraintLayout progressCompletedProgressbar;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView progressDateTv;

  /**
   * A CardView from the androidx cardview library. The view in the layout must match that class
   * for the implicit cast in bind to succeed.
   */
  @NonNull
  public final CardView progressDetailCardView;

  @NonNull
  public final TextView progressEmptyTv;

  @NonNull
  public final TextView progressItemCompletedDateTvOne;

  @NonNull
  public final TextView progressItemCompletedDateTvTwo;

  @NonNull
  public final ConstraintLayout progressItemInnerContainerOne;

  @NonNull
  public final ConstraintLayout progressItemInnerContainerTwo;

  @NonNull
  public final ConstraintLayout progressItemOuterContainer;

  @NonNull
  public final View progressItemSeparatorOne;

  @NonNull
  public final TextView progressTopicCompletedTv;

  @NonNull
  public final TextView progressTopicLabelTv;

  @NonNull
  public final ImageView progressViewMoreRightArrow;

  @NonNull
  public final ConstraintLayout progressViewMoreViewsContainer;

  @NonNull
  public final TextView topicPerformanceViewMoreTv;

  @NonNull
  public final ImageView topicProgressImage;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees each argument
   * was found. The constructor stores references and checks nothing.
   */
  private InsightProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout insightProgressItemInnerContainerTwo,
      @NonNull ConstraintLayout insightProgressItemsContainer,
      @NonNull TextView insightsProgressEmptyTv, @NonNull CheckedTextView labelForProgressItemOne,
      @NonNull CheckedTextView labelForProgressItemTwo, @NonNull ConstraintLayout percentageBgOne,
      @NonNull ConstraintLayout progressCompletedProgressbar,
      @NonNull ConstraintLayout progressContainer, @NonNull TextView progressDateTv,
      @NonNull CardView progressDetailCardView, @NonNull TextView progressEmptyTv,
      @NonNull TextView progressItemCompletedDateTvOne,
      @NonNull TextView progressItemCompletedDateTvTwo,
      @NonNull ConstraintLayout progressItemInnerContainerOne,
      @NonNull ConstraintLayout progressItemInnerContainerTwo,
      @NonNull ConstraintLayout progressItemOuterContainer, @NonNull View progressItemSeparatorOne,
      @NonNull TextView progressTopicCompletedTv, @NonNull TextView progressTopicLabelTv,
      @NonNull ImageView progressViewMoreRightArrow,
      @NonNull ConstraintLayout progressViewMoreViewsContainer,
      @NonNull TextView topicPerformanceViewMoreTv, @NonNull ImageView topicProgressImage) {
    this.rootView = rootView;
    this.insightProgressItemInnerContainerTwo = insightProgressItemInnerContainerTwo;
    this.insightProgressItemsContainer = insightProgressItemsContainer;
    this.insightsProgressEmptyTv = insightsProgressEmptyTv;
    this.labelForProgressItemOne = labelForProgressItemOne;
    this.labelForProgressItemTwo = labelForProgressItemTwo;
    this.percentageBgOne = percentageBgOne;
    this.progressCompletedProgressbar = progressCompletedProgressbar;
    this.progressContainer = progressContainer;
    this.progressDateTv = progressDateTv;
    this.progressDetailCardView = progressDetailCardView;
    this.progressEmptyTv = progressEmptyTv;
    this.progressItemCompletedDateTvOne = progressItemCompletedDateTvOne;
    this.progressItemCompletedDateTvTwo = progressItemCompletedDateTvTwo;
    this.progressItemInnerContainerOne = progressItemInnerContainerOne;
    this.progressItemInnerContainerTwo = progressItemInnerContainerTwo;
    this.progressItemOuterContainer = progressItemOuterContainer;
    this.progressItemSeparatorOne = progressItemSeparatorOne;
    this.progressTopicCompletedTv = progressTopicCompletedTv;
    this.progressTopicLabelTv = progressTopicLabelTv;
    this.progressViewMoreRightArrow = progressViewMoreRightArrow;
    this.progressViewMoreViewsContainer = progressViewMoreViewsContainer;
    this.topicPerformanceViewMoreTv = topicPerformanceViewMoreTv;
    this.topicProgressImage = topicProgressImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The only exit from this labeled block on the success path is the return at its end. Every
    // break skips that return and lands on the error path with id set to the failing lookup.
    missingId: {
      id = R.id.insightProgressItemInnerContainerTwo;
      // The result type is inferred from the variable, so the assignment performs an unchecked
      // cast. A wrong view class under this ID surfaces as ClassCastException rather than the
      // missing-view message.
      ConstraintLayout insightProgressItemInnerContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (insightProgressItemInnerContainerTwo == null) {
        break missingId;
      }

      id = R.id.insightProgressItemsContainer;
      ConstraintLayout insightProgressItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightProgressItemsContainer == null) {
        break missingId;
      }

      id = R.id.insightsProgressEmptyTv;
      TextView insightsProgressEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (insightsProgressEmptyTv == null) {
        break missingId;
      }

      id = R.id.labelForProgressItemOne;
      CheckedTextView labelForProgressItemOne = ViewBindings.findChildViewById(rootView, id);
      if (labelForProgressItemOne == null) {
        break missingId;
      }

      id = R.id.labelForProgressItemTwo;
      CheckedTextView labelForProgressItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelForProgressItemTwo == null) {
        break missingId;
      }

      id = R.id.percentageBgOne;
      ConstraintLayout percentageBgOne = ViewBindings.findChildViewById(rootView, id);
      if (percentageBgOne == null) {
        break missingId;
      }

      id = R.id.progressCompletedProgressbar;
      ConstraintLayout progressCompletedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressCompletedProgressbar == null) {
        break missingId;
      }

      // This ID is written in snake_case while its neighbours use camelCase. Its field name
      // therefore differs from its ID, so search the layout for progress_container when tracing
      // it.
      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressDateTv;
      TextView progressDateTv = ViewBindings.findChildViewById(rootView, id);
      if (progressDateTv == null) {
        break missingId;
      }

      id = R.id.progressDetailCardView;
      CardView progressDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (progressDetailCardView == null) {
        break missingId;
      }

      id = R.id.progressEmptyTv;
      TextView progressEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (progressEmptyTv == null) {
        break missingId;
      }

      id = R.id.progressItemCompletedDateTvOne;
      TextView progressItemCompletedDateTvOne = ViewBindings.findChildViewById(rootView, id);
      if (progressItemCompletedDateTvOne == null) {
        break missingId;
      }

      id = R.id.progressItemCompletedDateTvTwo;
      TextView progressItemCompletedDateTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressItemCompletedDateTvTwo == null) {
        break missingId;
      }

      id = R.id.progressItemInnerContainerOne;
      ConstraintLayout progressItemInnerContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (progressItemInnerContainerOne == null) {
        break missingId;
      }

      id = R.id.progressItemInnerContainerTwo;
      ConstraintLayout progressItemInnerContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressItemInnerContainerTwo == null) {
        break missingId;
      }

      id = R.id.progressItemOuterContainer;
      ConstraintLayout progressItemOuterContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressItemOuterContainer == null) {
        break missingId;
      }

      id = R.id.progressItemSeparatorOne;
      View progressItemSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (progressItemSeparatorOne == null) {
        break missingId;
      }

      id = R.id.progressTopicCompletedTv;
      TextView progressTopicCompletedTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTopicCompletedTv == null) {
        break missingId;
      }

      id = R.id.progressTopicLabelTv;
      TextView progressTopicLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTopicLabelTv == null) {
        break missingId;
      }

      id = R.id.progressViewMoreRightArrow;
      ImageView progressViewMoreRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (progressViewMoreRightArrow == null) {
        break missingId;
      }

      id = R.id.progressViewMoreViewsContainer;
      ConstraintLayout progressViewMoreViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressViewMoreViewsContainer == null) {
        break missingId;
      }

      id = R.id.topicPerformanceViewMoreTv;
      TextView topicPerformanceViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceViewMoreTv == null) {
        break missingId;
      }

      id = R.id.topicProgressImage;
      ImageView topicProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (topicProgressImage == null) {
        break missingId;
      }

      // Runs only after all 23 lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException if the root is another type, even though every child was found.
      return new InsightProgressBinding((ConstraintLayout) rootView,
          insightProgressItemInnerContainerTwo, insightProgressItemsContainer,
          insightsProgressEmptyTv, labelForProgressItemOne, labelForProgressItemTwo,
          percentageBgOne, progressCompletedProgressbar, progressContainer, progressDateTv,
          progressDetailCardView, progressEmptyTv, progressItemCompletedDateTvOne,
          progressItemCompletedDateTvTwo, progressItemInnerContainerOne,
          progressItemInnerContainerTwo, progressItemOuterContainer, progressItemSeparatorOne,
          progressTopicCompletedTv, progressTopicLabelTv, progressViewMoreRightArrow,
          progressViewMoreViewsContainer, topicPerformanceViewMoreTv, topicProgressImage);
    }
    // Converts the failing numeric ID into its package:type/entry resource name. For example, a
    // missing progressDateTv is reported by that entry name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is always thrown here, since the block above ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
