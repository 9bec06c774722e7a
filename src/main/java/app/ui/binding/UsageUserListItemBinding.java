/*
 * Binds the sub_view_usage_user_list layout. Its fields repeat those of
 * ActivationUserListItemBinding and add trendIndicationLayout and weekUsage. inflate builds the
 * tree and passes it to bind. bind looks up eight child ids in order, fills container by casting
 * the root, and throws a NullPointerException naming the first id it cannot find.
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

public final class UsageUserListItemBinding implements ViewBinding {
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

  /**
   * Same view as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView weekUsage;

  private UsageUserListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lastInvited,
      @NonNull ImageButton more, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout trendIndicationLayout, @NonNull ImageView userImage,
      @NonNull LinearLayout userInfo, @NonNull LinearLayout container, @NonNull TextView userName,
      @NonNull TextView weekUsage) {
    this.rootView = rootView;
    this.lastInvited = lastInvited;
    this.more = more;
    this.moreLayout = moreLayout;
    this.trendIndicationLayout = trendIndicationLayout;
    this.userImage = userImage;
    this.userInfo = userInfo;
    this.container = container;
    this.userName = userName;
    this.weekUsage = weekUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_usage_user_list, parent, false);
    // Requires a non-null parent when attachToParent is true. The root was inflated without
    // attaching, so this call is the only place it is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageUserListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set to that lookup's id. Example: if only
    // week_usage is missing, all seven earlier lookups succeed and the message names week_usage.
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

      // No lookup for the container: the root is reused, and the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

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

      // All eight lookups passed. rootView and container are the same object passed in two places.
      return new UsageUserListItemBinding((LinearLayout) rootView, lastInvited, more, moreLayout,
          trendIndicationLayout, userImage, userInfo, container, userName, weekUsage);
    }
    // getResourceName yields the full name of the failed id. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
