/*
 * Binds a small reaction layout made of an emoji image, a count text and an inner container.
 * inflate creates the tree from the layout resource and passes its root to bind. bind finds all
 * three children by id, casts the root to ConstraintLayout and builds the instance. The first
 * missing id is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * This class provides access to the views of the reacted_emoji_layout.xml layout file.
 */
public final class ReactedEmojiLayoutBinding implements ViewBinding {
  /**
   * The root layout. It is a constraint layout type instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emojiReactionCountTv;

  /**
   * Unlike the container fields of the other bindings, this container is a child found under its
   * own id, so it is a different object from the root.
   */
  @NonNull
  public final ConstraintLayout emojisContainer;

  @NonNull
  public final ImageView reactableEmojiImg;

  private ReactedEmojiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emojiReactionCountTv, @NonNull ConstraintLayout emojisContainer, @NonNull ImageView reactableEmojiImg) {
    this.rootView = rootView;
    this.emojiReactionCountTv = emojiReactionCountTv;
    this.emojisContainer = emojisContainer;
    this.reactableEmojiImg = reactableEmojiImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactedEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned, and the parent is used only for
    // layout params. When attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.reacted_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactedEmojiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_reaction_count_tv;
      TextView emojiReactionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionCountTv == null) {
        break missingId;
      }

      id = R.id.emojis_container;
      ConstraintLayout emojisContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojisContainer == null) {
        break missingId;
      }

      id = R.id.reactable_emoji_img;
      ImageView reactableEmojiImg = ViewBindings.findChildViewById(rootView, id);
      if (reactableEmojiImg == null) {
        break missingId;
      }

      return new ReactedEmojiLayoutBinding((ConstraintLayout) rootView, emojiReactionCountTv, emojisContainer, reactableEmojiImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
