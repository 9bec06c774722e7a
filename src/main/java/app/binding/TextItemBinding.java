/*
 * Binds a ConstraintLayout root holding an open button and a thumbnail image to typed fields. Only
 * bind is provided, so the caller must supply an already-inflated view. bind looks up both
 * children in turn and throws naming the first ID that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton textOpenButton;

  @NonNull
  public final ImageView textThumbnail;

  /**
   * Set by casting the root in bind, so it is the same object that rootView and getRoot hold.
   */
  @NonNull
  public final ConstraintLayout textRoot;

  private TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton textOpenButton,
      @NonNull ImageView textThumbnail, @NonNull ConstraintLayout textRoot) {
    this.rootView = rootView;
    this.textOpenButton = textOpenButton;
    this.textThumbnail = textThumbnail;
    this.textRoot = textRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.text_open;
      ImageButton textOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (textOpenButton == null) {
        break missingId;
      }

      id = R.id.text_thumbnail;
      ImageView textThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (textThumbnail == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout textRoot = (ConstraintLayout) rootView;

      return new TextItemBinding((ConstraintLayout) rootView, textOpenButton, textThumbnail,
          textRoot);
    }
    // For example, with text_open present but text_thumbnail absent, the message ends in
    // id/text_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
