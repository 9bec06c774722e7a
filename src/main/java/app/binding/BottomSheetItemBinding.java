/*
 * Holds typed references into one inflated bottom-sheet row: a selection indicator image, a text
 * view, and the root ConstraintLayout. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by id and either returns a filled instance or throws, naming
 * the first id it could not find. The container field and the root are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSortBySelectedIndicator;

  @NonNull
  public final TextView sortItem;

  @NonNull
  public final ConstraintLayout container;

  private BottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSortBySelectedIndicator, @NonNull TextView sortItem,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.imgSortBySelectedIndicator = imgSortBySelectedIndicator;
    this.sortItem = sortItem;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it. Attaching is then done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_sort_by_selected_indicator;
      ImageView imgSortBySelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgSortBySelectedIndicator == null) {
        break missingId;
      }

      id = R.id.sort_item;
      TextView sortItem = ViewBindings.findChildViewById(rootView, id);
      if (sortItem == null) {
        break missingId;
      }

      // The root itself serves as container. A root that is not a ConstraintLayout fails here with
      // a ClassCastException, and this is reached only after both lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BottomSheetItemBinding(container, imgSortBySelectedIndicator, sortItem,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
