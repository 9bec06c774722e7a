/*
 * Wraps an existing no-results view, giving typed access to its title, subtitle, image and root
 * LinearLayout. Only bind is offered, so the caller supplies a view that is already inflated. bind
 * checks three IDs in order and reports the first missing one by resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class NoResultsBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView noResultsSubtitle;

  public final TextView noResultsTitle;

  public final ImageView noSearchImage;

  /**
   * Same LinearLayout as root; bind derives both from rootView.
   */
  public final LinearLayout container;

  private NoResultsBinding(LinearLayout root, TextView noResultsSubtitle,
      TextView noResultsTitle, ImageView noSearchImage,
      LinearLayout container) {
    this.root = root;
    this.noResultsSubtitle = noResultsSubtitle;
    this.noResultsTitle = noResultsTitle;
    this.noSearchImage = noSearchImage;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static NoResultsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID the error names when more than one view is absent: subtitle
      // first, then title, then image.
      id = R.id.no_results_subtitle;
      TextView noResultsSubtitle = ViewBindings.findChildViewById(rootView, R.id.no_results_subtitle);
      if (noResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, R.id.no_results_title);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.id.no_search_image;
      ImageView noSearchImage = ViewBindings.findChildViewById(rootView, R.id.no_search_image);
      if (noSearchImage == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong class yields
      // ClassCastException rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new NoResultsBinding((LinearLayout) rootView, noResultsSubtitle, noResultsTitle,
          noSearchImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
