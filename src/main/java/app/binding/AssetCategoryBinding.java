/*
 * Wraps an inflated asset-category row, keeping its root LinearLayout and one TextView found by ID
 * so callers avoid repeated lookups. Callers either use inflate, which hands the new view to bind,
 * or call bind on a view they already have; bind throws if the TextView is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class AssetCategoryBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Same object as root; bind fills both from the one cast of rootView.
   */
  public final LinearLayout layout;

  public final TextView assetCategoryItem;

  private AssetCategoryBinding(LinearLayout root, LinearLayout layout,
      TextView assetCategoryItem) {
    this.root = root;
    this.layout = layout;
    this.assetCategoryItem = assetCategoryItem;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static AssetCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AssetCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;
      id = R.id.asset_category_item;
      TextView assetCategoryItem = ViewBindings.findChildViewById(rootView, R.id.asset_category_item);
      if (assetCategoryItem == null) {
        break missingId;
      }

      return new AssetCategoryBinding((LinearLayout) rootView, layout, assetCategoryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
