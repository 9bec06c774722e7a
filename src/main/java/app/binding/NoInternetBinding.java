/*
 * Binds an already-inflated view tree to typed fields for four child views plus the root. The
 * class offers only bind, so the caller inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkInternetText;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView noInternetImageView;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView oopsText;

  private NoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkInternetText, @NonNull ConstraintLayout container,
      @NonNull ImageView noInternetImageView, @NonNull TextView noInternetText,
      @NonNull TextView oopsText) {
    this.rootView = rootView;
    this.checkInternetText = checkInternetText;
    this.container = container;
    this.noInternetImageView = noInternetImageView;
    this.noInternetText = noInternetText;
    this.oopsText = oopsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // The root cast sits after the first lookup. A missing check_internet_txt is therefore
    // reported before a wrong root type is noticed, while a later missing view is reported only
    // once the cast has passed.
    missingId: {
      id = R.id.check_internet_txt;
      TextView checkInternetText = ViewBindings.findChildViewById(rootView, id);
      if (checkInternetText == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.no_internet_image_view;
      ImageView noInternetImageView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImageView == null) {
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

      return new NoInternetBinding((ConstraintLayout) rootView, checkInternetText, container,
          noInternetImageView, noInternetText, oopsText);
    }
    // Only reached by break; id then holds the id that returned null, and getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
