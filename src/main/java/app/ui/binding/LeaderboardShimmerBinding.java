/*
 * Binds a loading placeholder layout: two ShimmerFrameLayout areas and four plain views, under a
 * ConstraintLayout root that is also exposed as container. bind resolves six ids in order and
 * returns the binding only when all are found. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only stores this reference; it does not start or stop the shimmer animation.
   */
  @NonNull
  public final ShimmerFrameLayout activationShimmer;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The four temp views are typed only as View, so any view class under their ids is accepted with
   * no cast failure.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final View tempView2;

  @NonNull
  public final View tempView3;

  @NonNull
  public final View tempView4;

  @NonNull
  public final ShimmerFrameLayout usageShimmer;

  private LeaderboardShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout activationShimmer, @NonNull ConstraintLayout container,
      @NonNull View tempView, @NonNull View tempView2, @NonNull View tempView3,
      @NonNull View tempView4, @NonNull ShimmerFrameLayout usageShimmer) {
    this.rootView = rootView;
    this.activationShimmer = activationShimmer;
    this.container = container;
    this.tempView = tempView;
    this.tempView2 = tempView2;
    this.tempView3 = tempView3;
    this.tempView4 = tempView4;
    this.usageShimmer = usageShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activation_shimmer;
      ShimmerFrameLayout activationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activationShimmer == null) {
        break missingId;
      }

      // Cast right after the first lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException once activation_shimmer has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tempView;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.tempView2;
      View tempView2 = ViewBindings.findChildViewById(rootView, id);
      if (tempView2 == null) {
        break missingId;
      }

      id = R.id.tempView3;
      View tempView3 = ViewBindings.findChildViewById(rootView, id);
      if (tempView3 == null) {
        break missingId;
      }

      id = R.id.tempView4;
      View tempView4 = ViewBindings.findChildViewById(rootView, id);
      if (tempView4 == null) {
        break missingId;
      }

      // The last lookup; only its success reaches the constructor.
      id = R.id.usage_shimmer;
      ShimmerFrameLayout usageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (usageShimmer == null) {
        break missingId;
      }

      return new LeaderboardShimmerBinding((ConstraintLayout) rootView, activationShimmer,
          container, tempView, tempView2, tempView3, tempView4, usageShimmer);
    }
    // For example, if tempView and tempView2 exist but tempView3 does not, id is R.id.tempView3
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
