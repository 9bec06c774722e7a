/*
 * Binds a small layout, a CardView and an ImageView under a LinearLayout root, to typed fields.
 * bind looks up next_cardview and then next_image, and throws naming the first one missing.
 * Otherwise it casts the root to LinearLayout and builds the binding.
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

public final class NextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView nextCardview;

  @NonNull
  public final ImageView nextImage;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private NextButtonBinding(@NonNull LinearLayout rootView, @NonNull CardView nextCardview,
      @NonNull ImageView nextImage) {
    this.rootView = rootView;
    this.nextCardview = nextCardview;
    this.nextImage = nextImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.next_cardview;
      CardView nextCardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (nextCardview == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after both views are found.
      return new NextButtonBinding((LinearLayout) rootView, nextCardview, nextImage);
    }
    // If both views are missing, id still holds R.id.next_cardview, because the search stopped
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
