/*
 * Binds an already created view whose root is a ShimmerFrameLayout holding one child under view1.
 * There is no inflate, so callers supply the root, and bind throws naming view1 if that child is
 * missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

public final class ShimmerHeaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as the private root, exposed under its own name.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final View placeholderView;

  private ShimmerHeaderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrame, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.shimmerFrame = shimmerFrame;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerHeaderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException at
      // once rather than the missing-id error.
      ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

      id = R.id.view1;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new ShimmerHeaderBinding((ShimmerFrameLayout) rootView, shimmerFrame, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
