/*
 * Gives typed access to the views of the insights progress list screen, whose root is a
 * ConstraintLayout. Both inflate overloads build R.layout.activity_insights_progress_list and pass
 * the new root to bind; the one-argument form uses no parent and does not attach. bind finds six
 * required views in a fixed order and wraps two of them in their own binding classes. It throws a
 * NullPointerException naming the first missing ID, so every field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class InsightsProgressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView insightsRecycler;

  /**
   * A nested binding rather than the raw view; bind passes the view found under
   * insightProgressListBackArrow to BackArrowBinding.bind.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding built by ProgressTrackerBinding.bind from the view with ID
   * progressLayoutShimmer.
   */
  @NonNull
  public final ProgressTrackerBinding shimmerLayout;

  private InsightsProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView insightsRecycler, @NonNull BackArrowBinding backArrow,
      @NonNull TextView titleText, @NonNull ConstraintLayout toolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ProgressTrackerBinding shimmerLayout) {
    this.rootView = rootView;
    this.insightsRecycler = insightsRecycler;
    this.backArrow = backArrow;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so no layout parameters are
    // generated from a parent for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters, then adds the view
    // by hand; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_insights_progress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsProgressListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.insightProgressItemRecyclerView;
      RecyclerView insightsRecycler = ViewBindings.findChildViewById(rootView, R.id.insightProgressItemRecyclerView);
      if (insightsRecycler == null) {
        break missingId;
      }

      id = R.id.insightProgressListBackArrow;
      // Fetched as a plain View because it is only handed to BackArrowBinding.bind.
      View backArrow = ViewBindings.findChildViewById(rootView, R.id.insightProgressListBackArrow);
      if (backArrow == null) {
        break missingId;
      }
      // Wrapped right after its null check, before titleText is looked up.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.insightProgressListTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.insightProgressListTitleTv);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.insightProgressListToolBar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.insightProgressListToolBar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressItemSwipeToRefreshLyt;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.progressItemSwipeToRefreshLyt);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.progressLayoutShimmer;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.progressLayoutShimmer);
      if (shimmerLayout == null) {
        break missingId;
      }
      ProgressTrackerBinding binding_shimmerLayout = ProgressTrackerBinding.bind(shimmerLayout);

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new InsightsProgressListBinding((ConstraintLayout) rootView, insightsRecycler,
          binding_backArrow, titleText, toolbar, refreshLayout, binding_shimmerLayout);
    }
    // Example: if every view but the swipe-refresh layout is present, id holds
    // R.id.progressItemSwipeToRefreshLyt and the message names it; progressLayoutShimmer is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
