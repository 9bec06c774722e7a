/*
 * Binds the layout of a single user row, which shows a name, last-invited text, week-usage text, a
 * user image, and a more button inside its own layout. The only inflate method takes a required
 * parent, so a row is always inflated with layout parameters from that parent. bind then looks up
 * eight child ids and uses the root LinearLayout itself as userLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class RoleUserRowBinding implements ViewBinding {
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
   * The root view itself, so userLayout and getRoot return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView weekUsage;

  private RoleUserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView lastInvited,
      @NonNull ImageButton more, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout trendIndicationLayout, @NonNull ImageView userImage,
      @NonNull LinearLayout userInfo, @NonNull LinearLayout userLayout,
      @NonNull TextView userName, @NonNull TextView weekUsage) {
    this.rootView = rootView;
    this.lastInvited = lastInvited;
    this.more = more;
    this.moreLayout = moreLayout;
    this.trendIndicationLayout = trendIndicationLayout;
    this.userImage = userImage;
    this.userInfo = userInfo;
    this.userLayout = userLayout;
    this.userName = userName;
    this.weekUsage = weekUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and parent is declared non-null, so the root always
   * gets layout parameters built by that parent.
   */
  @NonNull
  public static RoleUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call. Whether the row is added to parent depends only on
    // attachToParent below.
    View root = inflater.inflate(R.layout.sub_view_role_activation_user_row, parent, false);
    // When true, the row joins parent at once. In both cases bind runs on the same newly inflated
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one for userLayout and again for the
   * constructor call.
   */
  @NonNull
  public static RoleUserRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and the first null decides which id the exception reports.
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

      // The cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException only after the first six lookups succeed. If one of those six views is
      // missing, the missing-view exception is thrown first.
      LinearLayout userLayout = (LinearLayout) rootView;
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

      // Reached only when all eight lookups are non-null, so no field of the new instance is null.
      return new RoleUserRowBinding((LinearLayout) rootView, lastInvited, more, moreLayout,
          trendIndicationLayout, userImage, userInfo, userLayout, userName, weekUsage);
    }
    // Converts the id that caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
