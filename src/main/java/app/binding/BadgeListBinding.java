/*
 * Gives typed access to the image and points text of one badge-list item. inflate builds the item
 * from R.layout.sub_view_badge_list, adds it to parent only when asked, and passes it to bind.
 * bind resolves the two children in order or throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class BadgeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView pointsTv;

  private BadgeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull TextView pointsTv) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.pointsTv = pointsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root get layout params from the container, and the root
    // is not added a second time when addView runs below.
    View root = inflater.inflate(R.layout.sub_view_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The field is pointsTv but the id is points, so renaming either side means updating this
      // lookup to keep them matched.
      id = R.id.points;
      TextView pointsTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsTv == null) {
        break missingId;
      }

      return new BadgeListBinding((LinearLayout) rootView, badgeImage, pointsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
