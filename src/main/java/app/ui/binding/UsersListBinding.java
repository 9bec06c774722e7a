/*
 * Binds a RelativeLayout root and its RecyclerView users_list, with the root doubling as
 * usersListLayout. bind is the only entry point and takes an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class UsersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, passed twice by bind.
   */
  @NonNull
  public final RelativeLayout usersListLayout;

  @NonNull
  public final RecyclerView usersList;

  private UsersListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout usersListLayout,
      @NonNull RecyclerView usersList) {
    this.rootView = rootView;
    this.usersListLayout = usersListLayout;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersListBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a wrong root class throws ClassCastException ahead of
    // any missing-view check.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    // Breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.users_list;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      return new UsersListBinding((RelativeLayout) rootView, rootView1, usersList);
    }
    // users_list is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
