/*
 * Wraps an already inflated empty-state layout whose root is a LinearLayout that holds an image
 * and a subtitle. It has no inflate method, so it is built only by bind on an existing view, as
 * the activation screens do for their no-activation include.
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

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataSubTitle;

  private NoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView noDataImage, @NonNull TextView noDataSubTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.noDataImage = noDataImage;
    this.noDataSubTitle = noDataSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
   * before any child is looked up. For example, with a LinearLayout root that lacks
   * no_data_sub_title, the image lookup passes, id becomes R.id.no_data_sub_title, and the
   * exception names it.
   */
  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      LinearLayout layout = (LinearLayout) rootView;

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

      return new NoDataBinding((LinearLayout) rootView, layout, noDataImage, noDataSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
