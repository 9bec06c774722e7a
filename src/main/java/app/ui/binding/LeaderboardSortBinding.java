/*
 * Binds a RelativeLayout holding a sort dropdown (a container and its text), a sort-by text and
 * the leaderboard RecyclerView. bind resolves four ids in order and aliases the root as
 * rootContainer. It builds the binding only when every lookup succeeds, and otherwise throws with
 * the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dropdownSort;

  @NonNull
  public final TextView dropdownText;

  /**
   * The same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView leaderboardList;

  @NonNull
  public final TextView sortByWrapper;

  private LeaderboardSortBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dropdownSort, @NonNull TextView dropdownText,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView leaderboardList,
      @NonNull TextView sortByWrapper) {
    this.rootView = rootView;
    this.dropdownSort = dropdownSort;
    this.dropdownText = dropdownText;
    this.rootContainer = rootContainer;
    this.leaderboardList = leaderboardList;
    this.sortByWrapper = sortByWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dropdown_sort;
      // The assignment casts the found view to LinearLayout. A different view class under this id
      // throws ClassCastException instead of the missing-id message.
      LinearLayout dropdownSort = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSort == null) {
        break missingId;
      }

      id = R.id.dropdown_text;
      TextView dropdownText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownText == null) {
        break missingId;
      }

      // Runs after the two dropdown lookups succeed, so a root of the wrong type only fails once
      // those children exist.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.monitor_leaderboard_list;
      RecyclerView leaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      id = R.id.sort_by_wrapper;
      TextView sortByWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sortByWrapper == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time here and passed as both rootView and
      // rootContainer.
      return new LeaderboardSortBinding((RelativeLayout) rootView, dropdownSort, dropdownText,
          rootContainer, leaderboardList, sortByWrapper);
    }
    // For example, if both dropdown views are found but monitor_leaderboard_list is not, id holds
    // that id and the message names it. sort_by_wrapper is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
