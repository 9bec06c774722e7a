/*
 * Wraps the network status view: a ConstraintLayout root holding a status_message text view. Both
 * inflate overloads end in bind. bind returns an instance only when that text view exists below
 * the root, and otherwise throws with its resource name.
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

public final class NetworkStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference kept; the root itself is reached through getRoot.
   */
  @NonNull
  public final TextView statusMessage;

  private NetworkStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so no layout params come from a parent and the root
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.network_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // Reached only when status_message was found. The root must be a ConstraintLayout, or this
      // cast throws a ClassCastException.
      return new NetworkStatusViewBinding((ConstraintLayout) rootView, statusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the resource name appended, so the missing id can be
    // read from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
