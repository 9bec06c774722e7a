/*
 * Binds the sub_view_team_lb_user_list row layout. inflate creates the row, and bind finds the
 * divider, average text, image and name beneath the root, while the container field is the root
 * itself. Any absent child makes bind throw with that child's resource name, so a returned binding
 * has every field set.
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

public final class TeamUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemDividerView;

  @NonNull
  public final TextView userAverage;

  @NonNull
  public final ImageView userImage;

  /**
   * Aliases rootView; this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView username;

  private TeamUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View itemDividerView,
      @NonNull TextView userAverage, @NonNull ImageView userImage,
      @NonNull ConstraintLayout container, @NonNull TextView username) {
    this.rootView = rootView;
    this.itemDividerView = itemDividerView;
    this.userAverage = userAverage;
    this.userImage = userImage;
    this.container = container;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation even when not attaching. Attaching with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static TeamUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_team_lb_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamUserItemBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_divider_view;
      View itemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerView == null) {
        break missingId;
      }

      id = R.id.user_average;
      TextView userAverage = ViewBindings.findChildViewById(rootView, id);
      if (userAverage == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Because this cast comes between lookups, a root that is not a ConstraintLayout fails with
      // ClassCastException after user_image is found but before username is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new TeamUserItemBinding((ConstraintLayout) rootView, itemDividerView, userAverage,
          userImage, container, username);
    }
    // Only the break paths reach this; id names the failed lookup, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
