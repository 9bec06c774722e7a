/*
 * Wraps an already-built view tree whose ConstraintLayout root holds a back_to_home_button
 * TextView and an img_home ImageView. Only bind is offered, so the view must be created elsewhere
 * and passed in. bind looks up the two ids in that order and stops at the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class BackToHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backToHomeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgHome;

  private BackToHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backToHomeButton, @NonNull ConstraintLayout container,
      @NonNull ImageView imgHome) {
    this.rootView = rootView;
    this.backToHomeButton = backToHomeButton;
    this.container = container;
    this.imgHome = imgHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_to_home_button;
      TextView backToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeButton == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so the container field and
      // getRoot return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      return new BackToHomeBinding((ConstraintLayout) rootView, backToHomeButton, container,
          imgHome);
    }
    // id holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
