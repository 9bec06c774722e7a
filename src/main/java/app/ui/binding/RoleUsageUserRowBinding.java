/*
 * Binds the views of one user row, built from the sub_view_role_usage_user_row layout, to typed
 * final fields. inflate builds the row and hands its root to bind. bind looks up eight children by
 * id, takes the root itself as the row container, and throws a NullPointerException naming the
 * first missing id. The root must be a LinearLayout, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class RoleUsageUserRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. userRowContainer holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastInvited;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout trendIndicationLayout;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final LinearLayout userRowContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView weekUsage;

  private RoleUsageUserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView lastInvited,
      @NonNull ImageButton more, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout trendIndicationLayout, @NonNull ImageView userImage,
      @NonNull LinearLayout userInfo, @NonNull LinearLayout userRowContainer,
      @NonNull TextView userName, @NonNull TextView weekUsage) {
    this.rootView = rootView;
    this.lastInvited = lastInvited;
    this.more = more;
    this.moreLayout = moreLayout;
    this.trendIndicationLayout = trendIndicationLayout;
    this.userImage = userImage;
    this.userInfo = userInfo;
    this.userRowContainer = userRowContainer;
    this.userName = userName;
    this.weekUsage = weekUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleUsageUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated row is what bind receives, whatever the value
    // of attachToParent.
    View root = inflater.inflate(R.layout.sub_view_role_usage_user_row, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleUsageUserRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the failing id, which is
    // then turned into the error message.
    missingId: {
      id = R.id.last_invited;
      TextView lastInvited = ViewBindings.findChildViewById(rootView, id);
      if (lastInvited == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.trend_indication_layout;
      LinearLayout trendIndicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendIndicationLayout == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, because findChildViewById only
      // searches below the root. This field and getRoot therefore return the same LinearLayout,
      // and the cast throws ClassCastException if the root is of another class.
      LinearLayout userRowContainer = (LinearLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.week_usage;
      TextView weekUsage = ViewBindings.findChildViewById(rootView, id);
      if (weekUsage == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. Both casts act on the same
      // object, so they succeed or fail together.
      return new RoleUsageUserRowBinding((LinearLayout) rootView, lastInvited, more, moreLayout,
          trendIndicationLayout, userImage, userInfo, userRowContainer, userName, weekUsage);
    }
    // getResourceName gives the package:type/entry form. For example, a missing week_usage yields
    // a message ending in id/week_usage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
