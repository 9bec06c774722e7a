/*
 * Wraps the add_reaction layout: inflate builds the view tree from it, bind looks up its one
 * required child image by id, and the private constructor stores the root and that child so
 * callers reach them through fields instead of repeated lookups. A missing child ends bind with a
 * NullPointerException naming the id.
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

public final class AddReactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addEmojiImg;

  private AddReactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addEmojiImg) {
    this.rootView = rootView;
    this.addEmojiImg = addEmojiImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
    // passing parent still lets the inflater build layout params for it; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.add_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReactionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.add_emoji_img;
      ImageView addEmojiImg = ViewBindings.findChildViewById(rootView, id);
      if (addEmojiImg == null) {
        break missingId;
      }

      return new AddReactionBinding((ConstraintLayout) rootView, addEmojiImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
