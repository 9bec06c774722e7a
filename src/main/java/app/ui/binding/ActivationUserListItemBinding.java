/*
 * Binds the views of the sub_view_activation_user_list layout. inflate builds that layout and
 * passes the root to bind, which looks up six child ids in order and throws a NullPointerException
 * naming the first one not found. The root, a LinearLayout, is exposed both through getRoot and as
 * the container field.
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

public final class ActivationUserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastInvited;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Same object as rootView. bind fills it by casting the root instead of by id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView userName;

  private ActivationUserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastInvited, @NonNull ImageButton more, @NonNull LinearLayout moreLayout,
      @NonNull ImageView userImage, @NonNull LinearLayout userInfo,
      @NonNull LinearLayout container, @NonNull TextView userName) {
    this.rootView = rootView;
    this.lastInvited = lastInvited;
    this.more = more;
    this.moreLayout = moreLayout;
    this.userImage = userImage;
    this.userInfo = userInfo;
    this.container = container;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_activation_user_list, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationUserListItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to that view's id. Example: if more_layout is
    // absent, last_invited and more are found, the remaining three lookups are skipped, and the
    // message names more_layout.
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

      // This cast throws ClassCastException if the root is not a LinearLayout, before user_name is
      // even looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivationUserListItemBinding((LinearLayout) rootView, lastInvited, more,
          moreLayout, userImage, userInfo, container, userName);
    }
    // Builds the message from the resource's full name. An id these resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
