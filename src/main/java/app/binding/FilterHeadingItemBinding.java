/*
 * Gives typed access to the views of the filter_heading_item layout: a name text, a count text and
 * an inner container, plus the root itself. inflate creates the tree and bind collects the
 * children by id, throwing a NullPointerException that names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FilterHeadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterItemCountTv;

  @NonNull
  public final TextView filterItemNameTv;

  /**
   * Same object as rootView, exposed as a public field next to getRoot.
   */
  @NonNull
  public final ConstraintLayout filterItemRoot;

  @NonNull
  public final ConstraintLayout itemViewsContainer;

  private FilterHeadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterItemCountTv, @NonNull TextView filterItemNameTv,
      @NonNull ConstraintLayout filterItemRoot, @NonNull ConstraintLayout itemViewsContainer) {
    this.rootView = rootView;
    this.filterItemCountTv = filterItemCountTv;
    this.filterItemNameTv = filterItemNameTv;
    this.filterItemRoot = filterItemRoot;
    this.itemViewsContainer = itemViewsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHeadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_heading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHeadingItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.filter_item_count_tv;
      TextView filterItemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCountTv == null) {
        break missingId;
      }

      id = R.id.filter_item_name_tv;
      TextView filterItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemNameTv == null) {
        break missingId;
      }

      // The root is not searched for, because ViewBindings.findChildViewById looks only below
      // rootView; it is taken by cast, and id keeps its previous value, which is never reported
      // since no break follows.
      ConstraintLayout filterItemRoot = (ConstraintLayout) rootView;

      id = R.id.item_views_container;
      // As with every lookup here, a child with this id whose class is not ConstraintLayout fails
      // with ClassCastException at this assignment, not through the missing-view path.
      ConstraintLayout itemViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewsContainer == null) {
        break missingId;
      }

      return new FilterHeadingItemBinding((ConstraintLayout) rootView, filterItemCountTv,
          filterItemNameTv, filterItemRoot, itemViewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
