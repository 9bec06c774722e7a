/*
 * Binds a small layout whose root ConstraintLayout holds a single back-arrow ImageView. bind looks
 * up the arrow and throws with its resource name if it is absent. It then uses the same root
 * object as both rootView and the public rootLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class BackArrowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backArrow;

  public final ConstraintLayout rootLayout;

  private BackArrowBinding(ConstraintLayout rootView, ImageView backArrow, ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.rootLayout = rootLayout;
  }

  public static BackArrowBinding bind(View rootView) {
    // With only one required child, no running ID variable is kept; the error message names
    // R.id.back_arrow directly.
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.back_arrow);
    if (imageView == null) {
      String str = rootView.getResources().getResourceName(R.id.back_arrow);
      throw new NullPointerException("Missing required view with ID: ".concat(str));
    } 
    ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
    return new BackArrowBinding(constraintLayout, imageView, constraintLayout);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
