/*
 * Wraps an already inflated no-internet block in typed references. bind casts the given view to
 * ConstraintLayout, looks up its four required children in a fixed order, and returns a holder
 * whose final fields never change, or throws NullPointerException naming the first absent id.
 * There are no inflate methods, so the caller must supply a view from a layout it has inflated
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * Binds a no-internet block nested in another layout. TeamLeaderboardUserBinding, for example,
 * passes the view it finds at no_internet_connectivity. Only bind is offered.
 */
public final class NoInternetBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noInternetLayout;

  @NonNull
  public final TextView noInternetConnectivityText;

  @NonNull
  public final ImageView noInternetImage;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView oops;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null.
   */
  private NoInternetBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noInternetLayout,
      @NonNull TextView noInternetConnectivityText, @NonNull ImageView noInternetImage,
      @NonNull TextView noInternetText, @NonNull TextView oops) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.noInternetConnectivityText = noInternetConnectivityText;
    this.noInternetImage = noInternetImage;
    this.noInternetText = noInternetText;
    this.oops = oops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding2 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is exposed as noInternetLayout because child lookups skip rootView itself. If the
      // passed view is not a ConstraintLayout, the cast throws ClassCastException before any id is
      // checked.
      ConstraintLayout noInternetLayout = (ConstraintLayout) rootView;

      id = R.id.no_internet_connectivity_text;
      // The four lookups run in declaration order, so when several children are missing only the
      // first is reported.
      TextView noInternetConnectivityText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectivityText == null) {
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
      TextView oops = ViewBindings.findChildViewById(rootView, id);
      if (oops == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the cast at the start of bind already
      // succeeded on the same object.
      return new NoInternetBinding2((ConstraintLayout) rootView, noInternetLayout, noInternetConnectivityText, noInternetImage, noInternetText, oops);
    }
    // id holds the first missing child, reported by resource name. The references already found
    // are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
