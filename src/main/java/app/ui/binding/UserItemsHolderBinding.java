/*
 * Binds a RelativeLayout root that holds the RecyclerView user_items_holder, and exposes the root
 * a second time as userItemsLayout. Only bind is provided, so the caller passes a view inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class UserItemsHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RelativeLayout userItemsLayout;

  @NonNull
  public final RecyclerView userItemsHolder;

  private UserItemsHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userItemsLayout, @NonNull RecyclerView userItemsHolder) {
    this.rootView = rootView;
    this.userItemsLayout = userItemsLayout;
    this.userItemsHolder = userItemsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemsHolderBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when user_items_holder exists.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    // Breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.user_items_holder;
      RecyclerView userItemsHolder = ViewBindings.findChildViewById(rootView, id);
      if (userItemsHolder == null) {
        break missingId;
      }

      return new UserItemsHolderBinding((RelativeLayout) rootView, rootView1, userItemsHolder);
    }
    // user_items_holder is the only id checked, so it is always the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
