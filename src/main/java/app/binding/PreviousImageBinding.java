/*
 * Binds an existing view tree with a LinearLayout root to typed references for two children, a
 * CardView and an ImageView. There is no inflate: the caller passes a root it already has to bind,
 * which throws, naming the first of the two ids it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class PreviousImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView previousCardView;

  @NonNull
  public final ImageView previousImage;

  private PreviousImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView previousCardView, @NonNull ImageView previousImage) {
    this.rootView = rootView;
    this.previousCardView = previousCardView;
    this.previousImage = previousImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The card is looked up before the image, so if both are missing the exception names
   * previous_cardview. The final cast requires rootView to be a LinearLayout.
   */
  @NonNull
  public static PreviousImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.previous_cardview;
      CardView previousCardView = ViewBindings.findChildViewById(rootView, id);
      if (previousCardView == null) {
        break missingId;
      }

      id = R.id.previous_image;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      return new PreviousImageBinding((LinearLayout) rootView, previousCardView, previousImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
