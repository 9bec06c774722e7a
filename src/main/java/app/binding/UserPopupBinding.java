/*
 * Gives typed access to the views of the sub_view_user_popup layout, whose root is a LinearLayout.
 * An inflate overload builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind finds each required child by ID and gives them straight to the private constructor,
 * with no nested bindings. If any child is missing, bind throws naming that ID, so callers get
 * either every field or none. The badge, bundle and user-group views each come as a layout, a
 * RecyclerView and a wrapper text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * Each field is final and set once, so an instance keeps pointing at the same views for its
 * lifetime.
 */
public final class UserPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.badge_image, not from an ID matching this field's name.
   */
  @NonNull
  public final ImageView backArrowImage;

  @NonNull
  public final LinearLayout badgeLayout;

  /**
   * Filled from badge_layout_title; badgeWrapper and badges are separate TextViews found by their
   * own IDs.
   */
  @NonNull
  public final TextView badgeTitle;

  /**
   * Looked up by badge_list_view, while bundleList and userGroupList use IDs matching their names.
   */
  @NonNull
  public final RecyclerView badgeList;

  @NonNull
  public final TextView badgeWrapper;

  @NonNull
  public final TextView badges;

  @NonNull
  public final LinearLayout bundleLayout;

  @NonNull
  public final RecyclerView bundleList;

  @NonNull
  public final TextView bundleWrapper;

  /**
   * Typed as ImageButton and filled from close_popup.
   */
  @NonNull
  public final ImageButton closePopupButton;

  @NonNull
  public final TextView points;

  @NonNull
  public final ImageView pointsImage;

  @NonNull
  public final TextView pointsWrapper;

  @NonNull
  public final LinearLayout userGroupLayout;

  @NonNull
  public final RecyclerView userGroupList;

  @NonNull
  public final TextView userGroupWrapper;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  /**
   * Private; only bind calls it, after null-checking every view it passes in, and it just stores
   * the references.
   */
  private UserPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrowImage,
      @NonNull LinearLayout badgeLayout, @NonNull TextView badgeTitle,
      @NonNull RecyclerView badgeList, @NonNull TextView badgeWrapper, @NonNull TextView badges,
      @NonNull LinearLayout bundleLayout, @NonNull RecyclerView bundleList,
      @NonNull TextView bundleWrapper, @NonNull ImageButton closePopupButton,
      @NonNull TextView points, @NonNull ImageView pointsImage, @NonNull TextView pointsWrapper,
      @NonNull LinearLayout userGroupLayout, @NonNull RecyclerView userGroupList,
      @NonNull TextView userGroupWrapper, @NonNull ImageView userImage,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.backArrowImage = backArrowImage;
    this.badgeLayout = badgeLayout;
    this.badgeTitle = badgeTitle;
    this.badgeList = badgeList;
    this.badgeWrapper = badgeWrapper;
    this.badges = badges;
    this.bundleLayout = bundleLayout;
    this.bundleList = bundleList;
    this.bundleWrapper = bundleWrapper;
    this.closePopupButton = closePopupButton;
    this.points = points;
    this.pointsImage = pointsImage;
    this.pointsWrapper = pointsWrapper;
    this.userGroupLayout = userGroupLayout;
    this.userGroupList = userGroupList;
    this.userGroupWrapper = userGroupWrapper;
    this.userImage = userImage;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored as the root.
    return rootView;
  }

  @NonNull
  public static UserPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the popup's own root; attaching, if requested,
    // happens through the addView below.
    View root = inflater.inflate(R.layout.sub_view_user_popup, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the code after this block, leaving id set to the ID that was not
    // found.
    missingId: {
      id = R.id.badge_image;
      ImageView backArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.badge_layout_title;
      TextView badgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitle == null) {
        break missingId;
      }

      id = R.id.badge_list_view;
      RecyclerView badgeList = ViewBindings.findChildViewById(rootView, id);
      if (badgeList == null) {
        break missingId;
      }

      id = R.id.badge_wrapper;
      TextView badgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (badgeWrapper == null) {
        break missingId;
      }

      id = R.id.badges;
      TextView badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.bundle_layout;
      LinearLayout bundleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleLayout == null) {
        break missingId;
      }

      id = R.id.bundle_list;
      RecyclerView bundleList = ViewBindings.findChildViewById(rootView, id);
      if (bundleList == null) {
        break missingId;
      }

      id = R.id.bundle_wrapper;
      TextView bundleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bundleWrapper == null) {
        break missingId;
      }

      id = R.id.close_popup;
      ImageButton closePopupButton = ViewBindings.findChildViewById(rootView, id);
      if (closePopupButton == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_image;
      ImageView pointsImage = ViewBindings.findChildViewById(rootView, id);
      if (pointsImage == null) {
        break missingId;
      }

      id = R.id.points_wrapper;
      TextView pointsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pointsWrapper == null) {
        break missingId;
      }

      id = R.id.user_group_layout;
      LinearLayout userGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGroupLayout == null) {
        break missingId;
      }

      id = R.id.user_group_list;
      RecyclerView userGroupList = ViewBindings.findChildViewById(rootView, id);
      if (userGroupList == null) {
        break missingId;
      }

      id = R.id.user_group_wrapper;
      TextView userGroupWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userGroupWrapper == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. Many adjacent slots
      // are TextViews, so a swapped argument would still compile; keep the order matched to the
      // constructor.
      return new UserPopupBinding((LinearLayout) rootView, backArrowImage, badgeLayout, badgeTitle,
          badgeList, badgeWrapper, badges, bundleLayout, bundleList, bundleWrapper,
          closePopupButton, points, pointsImage, pointsWrapper, userGroupLayout, userGroupList,
          userGroupWrapper, userImage, username);
    }
    // Example: if close_popup is absent, id holds R.id.close_popup and the message ends with a
    // name of the form package:id/close_popup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
