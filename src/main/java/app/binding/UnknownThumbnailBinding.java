/*
 * Wraps a ConstraintLayout root that holds one ImageView with id unknown_thumbnail. bind finds
 * that image, and the root itself is exposed both through getRoot and as the container field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class UnknownThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView unknownThumbnail;

  @NonNull
  public final ConstraintLayout container;

  private UnknownThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView unknownThumbnail, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.unknownThumbnail = unknownThumbnail;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnknownThumbnailBinding bind(@NonNull View rootView) {
    // If the image is missing, the break leaves id set to R.id.unknown_thumbnail, so the exception
    // names that id. There is no inflate method, so the root passed in must already be inflated.
    int id;
    missingId: {
      id = R.id.unknown_thumbnail;
      ImageView unknownThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (unknownThumbnail == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up because findChildViewById skips the root. A
      // root of another class throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new UnknownThumbnailBinding((ConstraintLayout) rootView, unknownThumbnail, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
