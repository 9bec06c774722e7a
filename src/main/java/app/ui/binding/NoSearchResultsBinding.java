/*
 * Binds the no-search-results sub-layout: a LinearLayout root holding a title, a subtitle and an
 * image. It has no inflate method. RoleListBinding and MasterLeaderboardBinding call bind on the
 * view they find for this sub-layout and keep the result as a nested binding.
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

public final class NoSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noResultsSubtitle;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final ImageView noSearchImage;

  /**
   * searchSubView is the root view itself, so this field and getRoot return the same LinearLayout
   * object.
   */
  @NonNull
  public final LinearLayout searchSubView;

  private NoSearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noResultsSubtitle, @NonNull TextView noResultsTitle,
      @NonNull ImageView noSearchImage, @NonNull LinearLayout searchSubView) {
    this.rootView = rootView;
    this.noResultsSubtitle = noResultsSubtitle;
    this.noResultsTitle = noResultsTitle;
    this.noSearchImage = noSearchImage;
    this.searchSubView = searchSubView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one both for searchSubView and for the
   * constructor call.
   */
  @NonNull
  public static NoSearchResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three lookups run in the order subtitle, title, image. The first one that returns null
    // decides which id appears in the exception.
    missingId: {
      id = R.id.no_results_subtitle;
      TextView noResultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.id.no_search_image;
      ImageView noSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (noSearchImage == null) {
        break missingId;
      }

      LinearLayout searchSubView = (LinearLayout) rootView;

      return new NoSearchResultsBinding((LinearLayout) rootView, noResultsSubtitle, noResultsTitle,
          noSearchImage, searchSubView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
