/*
 * Gives typed access to the children of an empty-state layout whose root is a LinearLayout. The
 * class offers bind only, with no inflate, so the caller must already hold the inflated root view.
 * bind finds the image and three text children by id and reuses the cast root as container. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * This class provides access to the views of the layout shown when there are no vaults.
 */
public final class NoVaultBinding implements ViewBinding {
  /**
   * The root layout. It is a linear layout type instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noLibraryImage;

  @NonNull
  public final TextView noVault;

  /**
   * Same object as the root; bind assigns it from the cast root between the lookups rather than
   * searching by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView noVaultsSubtitle;

  @NonNull
  public final TextView noVaultsTitle;

  private NoVaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView noLibraryImage, @NonNull TextView noVault, @NonNull LinearLayout container, @NonNull TextView noVaultsSubtitle, @NonNull TextView noVaultsTitle) {
    this.rootView = rootView;
    this.noLibraryImage = noLibraryImage;
    this.noVault = noVault;
    this.container = container;
    this.noVaultsSubtitle = noVaultsSubtitle;
    this.noVaultsTitle = noVaultsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoVaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_library_image;
      ImageView noLibraryImage = ViewBindings.findChildViewById(rootView, id);
      if (noLibraryImage == null) {
        break missingId;
      }

      id = R.id.no_vault;
      TextView noVault = ViewBindings.findChildViewById(rootView, id);
      if (noVault == null) {
        break missingId;
      }

      // This cast runs only after no_library_image and no_vault are found. A root that is not a
      // LinearLayout but has those two children fails here with a ClassCastException before
      // no_vaults_subtitle is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.no_vaults_subtitle;
      TextView noVaultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noVaultsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_vaults_title;
      TextView noVaultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noVaultsTitle == null) {
        break missingId;
      }

      return new NoVaultBinding((LinearLayout) rootView, noLibraryImage, noVault, container, noVaultsSubtitle, noVaultsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
