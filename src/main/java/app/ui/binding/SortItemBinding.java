/*
 * Binds one row of the activation_bottom_sheet_item layout, which is a LinearLayout root with a
 * single sort_item text view. inflate builds a row and bind checks the one required child, so no
 * labelled block or id tracking is needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class SortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView sortItem;

  private SortItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView sortItem) {
    this.rootView = rootView;
    this.layout = layout;
    this.sortItem = sortItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload takes a parent. Passing it with attachToRoot false lets the inflater
   * fit LayoutParams to that parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortItemBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a LinearLayout throws ClassCastException
    // first.
    LinearLayout layout = (LinearLayout) rootView;

    TextView sortItem = ViewBindings.findChildViewById(rootView, R.id.sort_item);
    // A missing sort_item throws a NullPointerException that names that id. The layout field and
    // the stored root are the same view.
    if (sortItem == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sort_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SortItemBinding((LinearLayout) rootView, layout, sortItem);
  }
}
