/*
 * Binds a RelativeLayout root that holds a single RecyclerView of role items. RoleListBinding
 * calls bind on the view it finds for its role list and keeps the result as a nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class RoleItemsHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * container is the root view itself, taken from the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView roleItems;

  private RoleItemsHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView roleItems) {
    this.rootView = rootView;
    this.container = container;
    this.roleItems = roleItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleItemsHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before the RecyclerView is searched for.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.role_items_holder;
      RecyclerView roleItems = ViewBindings.findChildViewById(rootView, id);
      if (roleItems == null) {
        break missingId;
      }

      return new RoleItemsHolderBinding((RelativeLayout) rootView, container, roleItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
