/*
 * Wraps an existing view tree whose RelativeLayout root contains a RecyclerView with id
 * user_items_holder. Only bind is offered: it casts the root, looks up that one child, and throws
 * a NullPointerException with the id's resource name if the child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class UserItemsHolderBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView userItemsHolder;

  private UserItemsHolderBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView userItemsHolder) {
    this.rootView = rootView;
    this.container = container;
    this.userItemsHolder = userItemsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemsHolderBinding2 bind(@NonNull View rootView) {
    // A root of another type fails here with ClassCastException before the lookup.
    RelativeLayout container = (RelativeLayout) rootView;

    RecyclerView userItemsHolder = ViewBindings.findChildViewById(rootView, R.id.user_items_holder);
    if (userItemsHolder == null) {
      String missingId = rootView.getResources().getResourceName(R.id.user_items_holder);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root goes in as both rootView and container.
    return new UserItemsHolderBinding2(container, container, userItemsHolder);
  }
}
