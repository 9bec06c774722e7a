/*
 * Binds a filter header row, giving typed access to its root ConstraintLayout, two ImageViews and
 * two TextViews. inflate creates the view from the layout resource and passes it to bind. bind
 * finds each child by id and stops at the first absent one to throw an exception naming it.
 * Otherwise it returns a binding whose container field is the root itself.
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

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Reachable only from bind, which supplies the root twice, once as rootView and once as
   * container.
   */
  private FilterHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterImage,
      @NonNull TextView itemCount, @NonNull ImageView downArrow, @NonNull TextView itemName,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.itemCount = itemCount;
    this.downArrow = downArrow;
    this.itemName = itemName;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent shape layout params without attaching.
    // Attachment happens through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the id of the view that came back
    // null. The lookups run in a fixed order: image, count, arrow, then name.
    int id;
    missingId: {
      id = R.id.filter_img;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_item_count_tv;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.filter_item_down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.filter_item_name_tv;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // container is the root rather than a child, so it needs no lookup. A root of another type
      // fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FilterHeaderBinding((ConstraintLayout) rootView, filterImage, itemCount, downArrow,
          itemName, container);
    }
    // Only reached through a break. id is the first of the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
