/*
 * Wraps the activity_image_viewer layout so its RelativeLayout root and five child views are
 * reachable as typed fields. inflate builds the tree from the layout resource and hands it to
 * bind. bind looks up each required child by ID and throws a NullPointerException naming the first
 * one absent. The private constructor only stores what bind found, and because every field is
 * final, a binding always reflects the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

import uk.co.senab.photoview.PhotoView;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView imageRetry;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument is null here.
   */
  private ImageViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView imageRetry, @NonNull TextView imageText, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageRetry = imageRetry;
    this.imageText = imageText;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // while leaving attachment to the addView below. A true attachToParent therefore needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.close_button;
      // The generic result is assigned to the declared type, so a view of another class under this
      // ID throws ClassCastException rather than yielding null.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_retry;
      TextView imageRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageRetry == null) {
        break missingId;
      }

      id = R.id.image_text;
      TextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new ImageViewerBinding((RelativeLayout) rootView, closeButton, imageRetry, imageText,
          photoView, progressBar);
    }
    // id still holds the last ID tried, which is the one that failed. For example, with
    // image_retry absent the message ends in id/image_retry, and image_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
