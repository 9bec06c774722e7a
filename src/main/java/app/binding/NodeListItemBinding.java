/*
 * Holds the single node_name text view of the sub_view_node_list layout, whose root is a
 * LinearLayout. inflate creates the layout, and bind builds the holder or throws when node_name is
 * absent.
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

public final class NodeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nodeName;

  private NodeListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nodeName) {
    this.rootView = rootView;
    this.nodeName = nodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. With false, the root is returned detached,
   * and its layout params come from parent when one is given.
   */
  @NonNull
  public static NodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.node_name;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new NodeListItemBinding((LinearLayout) rootView, nodeName);
    }
    // With a single lookup, id can only be node_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
