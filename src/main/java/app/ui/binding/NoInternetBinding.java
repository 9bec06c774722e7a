/*
 * Binds the no-internet include, whose root must be a ConstraintLayout, to its image and three
 * text views. The activation screens and the leaderboard screen call bind on their include roots
 * and keep the result as a nested field. This class has no inflate method. As in NoDataBinding,
 * the root is cast before any lookup.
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

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView connectivityText;

  @NonNull
  public final ImageView noInternetImage;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView oopsText;

  private NoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView connectivityText, @NonNull ImageView noInternetImage,
      @NonNull TextView noInternetText, @NonNull TextView oopsText) {
    this.rootView = rootView;
    this.layout = layout;
    this.connectivityText = connectivityText;
    this.noInternetImage = noInternetImage;
    this.noInternetText = noInternetText;
    this.oopsText = oopsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast comes first, so a root of another type fails with ClassCastException before any
   * lookup. The lookups then run in the order connectivity text, image, no-internet text, oops.
   */
  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // With a ConstraintLayout root that is missing only R.id.oops, three lookups pass, id holds
    // R.id.oops, and the exception names it.
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.no_internet_connectivity_text;
      TextView connectivityText = ViewBindings.findChildViewById(rootView, id);
      if (connectivityText == null) {
        break missingId;
      }

      id = R.id.no_internet_image_view;
      ImageView noInternetImage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImage == null) {
        break missingId;
      }

      id = R.id.no_internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.oops;
      TextView oopsText = ViewBindings.findChildViewById(rootView, id);
      if (oopsText == null) {
        break missingId;
      }

      return new NoInternetBinding((ConstraintLayout) rootView, layout, connectivityText,
          noInternetImage, noInternetText, oopsText);
    }
    // The outer bindings call this method inside their own lookup sequences, so this message, not
    // theirs, reports a fault within the include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
