/*
 * Binds an existing image-item view to typed fields for its open button, its thumbnail and its
 * root RelativeLayout. There is no inflate here, so callers inflate the layout themselves and pass
 * its root to bind, which fails on the first required child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ImageItemBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageButton imageOpen;

  public final ImageView imageThumbnail;

  public final RelativeLayout layout;

  private ImageItemBinding(RelativeLayout root, ImageButton imageOpen,
      ImageView imageThumbnail, RelativeLayout layout) {
    this.root = root;
    this.imageOpen = imageOpen;
    this.imageThumbnail = imageThumbnail;
    this.layout = layout;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing;
      // checks run in field order, so only the first absent ID is reported.
      id = R.id.image_open;
      ImageButton imageOpen = ViewBindings.findChildViewById(rootView, R.id.image_open);
      if (imageOpen == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, R.id.image_thumbnail);
      if (imageThumbnail == null) {
        break missingId;
      }

      RelativeLayout layout = (RelativeLayout) rootView;

      return new ImageItemBinding((RelativeLayout) rootView, imageOpen, imageThumbnail,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
