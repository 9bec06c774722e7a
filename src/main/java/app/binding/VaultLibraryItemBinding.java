/*
 * Maps an already-inflated view tree to typed fields. bind looks up four children beneath the root
 * by id, uses the root itself as itemContainer, and builds the binding only if every lookup
 * succeeds. The class offers only bind, so callers inflate the layout themselves and pass its
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VaultLibraryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionViewLibraryContainer;

  @NonNull
  public final ImageView libraryTypeIcon;

  /**
   * Same object as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView vaultTitle;

  private VaultLibraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionViewLibraryContainer, @NonNull ImageView libraryTypeIcon,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView thumbnailImage,
      @NonNull TextView vaultTitle) {
    this.rootView = rootView;
    this.actionViewLibraryContainer = actionViewLibraryContainer;
    this.libraryTypeIcon = libraryTypeIcon;
    this.itemContainer = itemContainer;
    this.thumbnailImage = thumbnailImage;
    this.vaultTitle = vaultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultLibraryItemBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_view_library_container;
      // Being first, action_view_library_container is the name reported when the root has no
      // children or is not a ViewGroup, since the lookup then returns null.
      ConstraintLayout actionViewLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionViewLibraryContainer == null) {
        break missingId;
      }

      id = R.id.library_type_icon;
      ImageView libraryTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (libraryTypeIcon == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a non-ConstraintLayout root with those two children
      // fails here with ClassCastException before thumbnail_image is searched.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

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

      return new VaultLibraryItemBinding((ConstraintLayout) rootView,
          actionViewLibraryContainer, libraryTypeIcon, itemContainer, thumbnailImage, vaultTitle);
    }
    // Reached only via break; id is the failing id, which getResourceName renders for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
