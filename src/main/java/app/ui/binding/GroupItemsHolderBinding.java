/*
 * Wraps a RelativeLayout root that holds a RecyclerView with id group_items_holder, and exposes
 * the root a second time as groupItemsLayout. There is no inflate, so bind must be given a view
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class GroupItemsHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout groupItemsLayout;

  @NonNull
  public final RecyclerView groupItemsHolder;

  private GroupItemsHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupItemsLayout, @NonNull RecyclerView groupItemsHolder) {
    this.rootView = rootView;
    this.groupItemsLayout = groupItemsLayout;
    this.groupItemsHolder = groupItemsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemsHolderBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if the RecyclerView is present.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    // Breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.group_items_holder;
      RecyclerView groupItemsHolder = ViewBindings.findChildViewById(rootView, id);
      if (groupItemsHolder == null) {
        break missingId;
      }

      return new GroupItemsHolderBinding((RelativeLayout) rootView, rootView1, groupItemsHolder);
    }
    // group_items_holder is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
