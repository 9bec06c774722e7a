/*
 * Wraps an existing view tree whose RelativeLayout root holds the vault_items_holder RecyclerView.
 * There is no inflate, so callers pass an already inflated root to bind, and that root doubles as
 * the container field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class VaultItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView vaultItemsHolder;

  private VaultItemsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RecyclerView vaultItemsHolder) {
    this.rootView = rootView;
    this.container = container;
    this.vaultItemsHolder = vaultItemsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first assigned, which compiles because no break can occur until
      // the lookup below sets id. A wrong root type fails here with ClassCastException rather than
      // the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.vault_items_holder;
      RecyclerView vaultItemsHolder = ViewBindings.findChildViewById(rootView, id);
      if (vaultItemsHolder == null) {
        break missingId;
      }

      return new VaultItemsBinding((RelativeLayout) rootView, container, vaultItemsHolder);
    }
    // Only vault_items_holder can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
