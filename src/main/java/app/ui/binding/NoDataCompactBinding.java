/*
 * Binds an existing empty-state view, a LinearLayout root with no_data_image and no_data_sub_title
 * inside, to typed fields. Only bind creates it, and layout is the same object as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class NoDataCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final LinearLayout layout;

  private NoDataCompactBinding(@NonNull LinearLayout rootView, @NonNull ImageView noDataImage,
      @NonNull TextView noDataSubTitle, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.noDataImage = noDataImage;
    this.noDataSubTitle = noDataSubTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The two child lookups run before the root cast. A root of the wrong type that also lacks
   * no_data_image therefore fails with a NullPointerException naming no_data_image, not a
   * ClassCastException. NoDataBinding orders these steps the other way.
   */
  @NonNull
  public static NoDataCompactBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_sub_title;
      TextView noDataSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      // Cast only once both children are found. A root that is not a LinearLayout reaching this
      // line throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      return new NoDataCompactBinding((LinearLayout) rootView, noDataImage, noDataSubTitle, layout
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
