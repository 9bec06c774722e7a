/*
 * Binds the usage_bottom_sheet_item layout: a LinearLayout root with one sort_item text view.
 * inflate creates the tree and calls bind. With only one lookup, bind checks it directly instead
 * of through a labeled block.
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

public final class UsageBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sortItem;

  private UsageBottomSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView sortItem) {
    this.rootView = rootView;
    this.container = container;
    this.sortItem = sortItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usage_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageBottomSheetItemBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before
    // sort_item is searched for.
    LinearLayout container = (LinearLayout) rootView;

    TextView sortItem = ViewBindings.findChildViewById(rootView, R.id.sort_item);
    if (sortItem == null) {
      // getResourceName gives the full name of sort_item for the message.
      String missingId = rootView.getResources().getResourceName(R.id.sort_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // container is passed as both the root and the container field, so the two always refer to one
    // view.
    return new UsageBottomSheetItemBinding(container, container, sortItem);
  }
}
