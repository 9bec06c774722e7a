/*
 * Wraps reactable_emojis_layout, a ConstraintLayout root with one required ImageView. inflate
 * builds the tree and passes it to bind, which returns a binding or throws a NullPointerException
 * naming reactable_emoji_recycler_img if that image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ReactableEmojisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reactableEmojiImage;

  private ReactableEmojisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reactableEmojiImage) {
    this.rootView = rootView;
    this.reactableEmojiImage = reactableEmojiImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactableEmojisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reactable_emojis_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactableEmojisBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.reactable_emoji_recycler_img;
      ImageView reactableEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (reactableEmojiImage == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a root of another type fails here with
      // ClassCastException.
      return new ReactableEmojisBinding((ConstraintLayout) rootView, reactableEmojiImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
