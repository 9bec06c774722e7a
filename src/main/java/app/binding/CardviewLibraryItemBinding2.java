/*
 * Holds typed references into the horizontal library card layout: an action container, a type
 * icon, a thumbnail, a title, and the root ConstraintLayout. That root is exposed both by getRoot
 * and as container. bind checks the four child ids in a fixed order and builds the instance only
 * when all of them resolve; otherwise it reports the first missing id by its resource name.
 * inflate only creates the tree and defers to bind.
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

public final class CardviewLibraryItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout libraryActionContainer;

  @NonNull
  public final ImageView libraryTypeIcon;

  /**
   * Same object as rootView. bind casts the root once for this field and again for the root
   * argument.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView vaultTitle;

  private CardviewLibraryItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout libraryActionContainer, @NonNull ImageView libraryTypeIcon,
      @NonNull ConstraintLayout container, @NonNull ImageView thumbnailImage,
      @NonNull TextView vaultTitle) {
    this.rootView = rootView;
    this.libraryActionContainer = libraryActionContainer;
    this.libraryTypeIcon = libraryTypeIcon;
    this.container = container;
    this.thumbnailImage = thumbnailImage;
    this.vaultTitle = vaultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewLibraryItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, since attach is false. When attachToParent is true,
    // the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_library_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewLibraryItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_view_library_container;
      ConstraintLayout libraryActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryActionContainer == null) {
        break missingId;
      }

      id = R.id.library_type_icon;
      ImageView libraryTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (libraryTypeIcon == null) {
        break missingId;
      }

      // This cast sits between lookups. If the action container or the type icon is missing, the
      // missing-id exception comes before any ClassCastException from a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.vault_title;
      TextView vaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (vaultTitle == null) {
        break missingId;
      }

      return new CardviewLibraryItemBinding2((ConstraintLayout) rootView, libraryActionContainer,
          libraryTypeIcon, container, thumbnailImage, vaultTitle);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
