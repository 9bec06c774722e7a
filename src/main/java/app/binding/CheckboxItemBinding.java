/*
 * Wraps an inflated checkbox list row, holding typed references to its root ConstraintLayout and
 * four child views found by resource id. Callers either go through inflate, which delegates to
 * bind, or pass an existing view straight to bind. bind either returns a fully populated instance
 * or throws, naming the first required child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dumpView;

  @NonNull
  public final CheckBox selectedIndicator;

  @NonNull
  public final ConstraintLayout itemViewsContainer;

  @NonNull
  public final TextView name;

  /**
   * Private so that instances come only from bind, which calls it only after every lookup has
   * returned a non-null view.
   */
  private CheckboxItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dumpView,
      @NonNull CheckBox selectedIndicator, @NonNull ConstraintLayout itemViewsContainer,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.dumpView = dumpView;
    this.selectedIndicator = selectedIndicator;
    this.itemViewsContainer = itemViewsContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by addView below, so parent only
    // supplies layout params here. parent must be non-null whenever attachToParent is true, or
    // addView fails.
    View root = inflater.inflate(R.layout.sub_view_checkbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null and the block is exited, id
    // still holds that missing view's id. Checks run in field order, so only the first absent view
    // is reported.
    int id;
    missingId: {
      id = R.id.dump_View;
      View dumpView = ViewBindings.findChildViewById(rootView, id);
      if (dumpView == null) {
        break missingId;
      }

      id = R.id.img_item_selected_indicator;
      CheckBox selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.item_views_container;
      ConstraintLayout itemViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewsContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new CheckboxItemBinding((ConstraintLayout) rootView, dumpView, selectedIndicator,
          itemViewsContainer, name);
    }
    // Reached only by a break; the numeric id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
