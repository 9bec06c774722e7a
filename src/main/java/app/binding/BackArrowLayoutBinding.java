/*
 * Wraps a view tree whose ConstraintLayout root holds a back_arrow ImageView. Only bind is
 * offered, so the tree must be inflated elsewhere and passed in. bind throws a
 * NullPointerException naming back_arrow when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class BackArrowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout backArrowContainer;

  private BackArrowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ConstraintLayout backArrowContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowContainer = backArrowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackArrowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // backArrowContainer is the root itself, cast rather than looked up, so it and getRoot
      // return the same object. A root of another type fails this cast with ClassCastException.
      ConstraintLayout backArrowContainer = (ConstraintLayout) rootView;

      return new BackArrowLayoutBinding((ConstraintLayout) rootView, backArrow,
          backArrowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
