/*
 * Wraps a RelativeLayout root and its RecyclerView usage_group_list, with the root exposed again
 * as usageGroupListLayout. ActivityUsageUnderBinding calls bind on its included sub_view_usage_lyt
 * view; there is no inflate, so the view always comes from an inflation done elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class UsageGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView usageGroupList;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout usageGroupListLayout;

  private UsageGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView usageGroupList, @NonNull RelativeLayout usageGroupListLayout) {
    this.rootView = rootView;
    this.usageGroupList = usageGroupList;
    this.usageGroupListLayout = usageGroupListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageGroupListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.usage_group_list;
      RecyclerView usageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (usageGroupList == null) {
        break missingId;
      }

      // The cast comes after the lookup, unlike in the holder bindings, so a missing
      // usage_group_list is reported before a wrong root class would raise ClassCastException.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new UsageGroupListBinding((RelativeLayout) rootView, usageGroupList, rootView1);
    }
    // usage_group_list is the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
