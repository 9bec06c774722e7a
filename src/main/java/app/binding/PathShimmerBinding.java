/*
 * Exposes a shimmer placeholder tree as typed fields. The tree has a ShimmerFrameLayout root, one
 * spacer view and four parallel groups, each made of a layout, a completion-status text, a title,
 * a progress bar and an image. Only bind is offered, so the caller must already hold the inflated
 * root. bind checks the 21 child IDs in a fixed order and throws on the first one missing; the
 * private constructor just stores the results.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

public final class PathShimmerBinding implements ViewBinding {
  /**
   * This is the same object as shimmerContainer; getRoot returns it typed as ShimmerFrameLayout.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Bound from R.id.bottomSpaceView and typed as plain View, so any widget class with that ID is
   * accepted.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * The four layout fields come from R.id.constraintLayout through constraintLayout4, and each
   * field takes the ID with the same numeric suffix: no suffix here, then 2, 3 and 4.
   */
  @NonNull
  public final ConstraintLayout pathLayout;

  @NonNull
  public final ConstraintLayout pathLayout2;

  @NonNull
  public final ConstraintLayout pathLayout3;

  @NonNull
  public final ConstraintLayout pathLayout4;

  /**
   * The status, title, progress-bar and image groups follow the same suffix scheme as the layouts,
   * giving four complete rows of one view each.
   */
  @NonNull
  public final TextView pathCompletedStatus;

  @NonNull
  public final TextView pathCompletedStatus2;

  @NonNull
  public final TextView pathCompletedStatus3;

  @NonNull
  public final TextView pathCompletedStatus4;

  /**
   * Set by casting the root rather than by a child lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView pathTitle;

  @NonNull
  public final TextView pathTitle2;

  @NonNull
  public final TextView pathTitle3;

  @NonNull
  public final TextView pathTitle4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Bound from R.id.viewPath through viewPath4, matching suffixes like the other groups.
   */
  @NonNull
  public final ImageView viewPath;

  @NonNull
  public final ImageView viewPath2;

  @NonNull
  public final ImageView viewPath3;

  @NonNull
  public final ImageView viewPath4;

  /**
   * Only bind calls this, with every view already found non-null. The list is long and positional,
   * and many parameters share a type. Swapping two TextViews or two ProgressBars would still
   * compile but would wire the wrong view to a field.
   */
  private PathShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View bottomSpace,
      @NonNull ConstraintLayout pathLayout, @NonNull ConstraintLayout pathLayout2,
      @NonNull ConstraintLayout pathLayout3, @NonNull ConstraintLayout pathLayout4,
      @NonNull TextView pathCompletedStatus, @NonNull TextView pathCompletedStatus2,
      @NonNull TextView pathCompletedStatus3, @NonNull TextView pathCompletedStatus4,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView pathTitle,
      @NonNull TextView pathTitle2, @NonNull TextView pathTitle3, @NonNull TextView pathTitle4,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar4,
      @NonNull ImageView viewPath, @NonNull ImageView viewPath2, @NonNull ImageView viewPath3,
      @NonNull ImageView viewPath4) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.pathLayout = pathLayout;
    this.pathLayout2 = pathLayout2;
    this.pathLayout3 = pathLayout3;
    this.pathLayout4 = pathLayout4;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathCompletedStatus2 = pathCompletedStatus2;
    this.pathCompletedStatus3 = pathCompletedStatus3;
    this.pathCompletedStatus4 = pathCompletedStatus4;
    this.shimmerContainer = shimmerContainer;
    this.pathTitle = pathTitle;
    this.pathTitle2 = pathTitle2;
    this.pathTitle3 = pathTitle3;
    this.pathTitle4 = pathTitle4;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.viewPath = viewPath;
    this.viewPath2 = viewPath2;
    this.viewPath3 = viewPath3;
    this.viewPath4 = viewPath4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a root that is a ShimmerFrameLayout containing all 21 IDs. Any other root type, or a
   * missing ID, makes this throw instead of returning.
   */
  @NonNull
  public static PathShimmerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bottomSpaceView;
      // The lookups start here and run in declaration order. The first null jumps past the return,
      // and none of the views after it are looked up.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // Assigning the generic result to ConstraintLayout casts it, so another view class under
      // this ID throws ClassCastException rather than returning null.
      ConstraintLayout pathLayout = ViewBindings.findChildViewById(rootView, id);
      if (pathLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout pathLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (pathLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout pathLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (pathLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout pathLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (pathLayout4 == null) {
        break missingId;
      }

      id = R.id.path_completed_status;
      TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus == null) {
        break missingId;
      }

      id = R.id.path_completed_status2;
      TextView pathCompletedStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus2 == null) {
        break missingId;
      }

      id = R.id.path_completed_status3;
      TextView pathCompletedStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus3 == null) {
        break missingId;
      }

      id = R.id.path_completed_status4;
      TextView pathCompletedStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus4 == null) {
        break missingId;
      }

      // This cast sits between the status lookups and the title lookups. A root that is not a
      // ShimmerFrameLayout therefore throws ClassCastException as soon as the nine lookups above
      // succeed, before path_title is checked.
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

      id = R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      id = R.id.path_title2;
      TextView pathTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle2 == null) {
        break missingId;
      }

      id = R.id.path_title3;
      TextView pathTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle3 == null) {
        break missingId;
      }

      id = R.id.path_title4;
      TextView pathTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle4 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_bar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progress_bar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.viewPath;
      ImageView viewPath = ViewBindings.findChildViewById(rootView, id);
      if (viewPath == null) {
        break missingId;
      }

      id = R.id.viewPath2;
      ImageView viewPath2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPath2 == null) {
        break missingId;
      }

      id = R.id.viewPath3;
      ImageView viewPath3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPath3 == null) {
        break missingId;
      }

      id = R.id.viewPath4;
      ImageView viewPath4 = ViewBindings.findChildViewById(rootView, id);
      if (viewPath4 == null) {
        break missingId;
      }

      // The root cast here repeats the earlier one on the same object, so rootView and
      // shimmerContainer always point to the same view.
      return new PathShimmerBinding((ShimmerFrameLayout) rootView, bottomSpace, pathLayout,
          pathLayout2, pathLayout3, pathLayout4, pathCompletedStatus, pathCompletedStatus2,
          pathCompletedStatus3, pathCompletedStatus4, shimmerContainer, pathTitle, pathTitle2,
          pathTitle3, pathTitle4, progressBar, progressBar2, progressBar3, progressBar4, viewPath,
          viewPath2, viewPath3, viewPath4);
    }
    // id holds the failing ID. For example, with path_title3 missing the message ends in
    // id/path_title3, and no progress bar or image is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
