/*
 * Wraps a small LinearLayout row whose only bound child is the lbName text view. inflate creates
 * the tree, and bind checks that this child exists before building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class IndividualMasterLbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbName;

  /**
   * Only bind calls this constructor, and only after its null check. Both references therefore
   * come from the same tree: the root LinearLayout and the text view found below it.
   */
  private IndividualMasterLbBinding(@NonNull LinearLayout rootView, @NonNull TextView lbName) {
    this.rootView = rootView;
    this.lbName = lbName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndividualMasterLbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.sub_view_individual_master_lb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualMasterLbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lbName;
      TextView lbName = ViewBindings.findChildViewById(rootView, id);
      if (lbName == null) {
        break missingId;
      }

      // Reached only when lbName was found. The cast fails with a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new IndividualMasterLbBinding((LinearLayout) rootView, lbName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
