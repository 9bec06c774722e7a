/*
 * Gives typed references to the views of the sub_view_recent_user_list layout. inflate inflates
 * that layout without attaching it, adds it to parent on request, and passes the root to bind.
 * bind finds each required id under the root in order and throws a NullPointerException naming the
 * first absent one, so a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class RecentUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id img_remove_user, so this field's name does not follow its id the way the
   * other fields here do.
   */
  @NonNull
  public final ImageView removeUserImage;

  @NonNull
  public final TextView principal;

  @NonNull
  public final ConstraintLayout recentUserDetailsContainer;

  @NonNull
  public final ImageView recentUserImage;

  @NonNull
  public final ConstraintLayout useAnotherAccDetailsContainer;

  @NonNull
  public final TextView useAnotherAccTv;

  @NonNull
  public final TextView userAccNotSeeHintTv;

  @NonNull
  public final TextView username;

  /**
   * Private; bind is its only caller and calls it only after all eight lookups succeeded. Several
   * parameters share a type, so the argument order must match exactly.
   */
  private RecentUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView removeUserImage, @NonNull TextView principal,
      @NonNull ConstraintLayout recentUserDetailsContainer, @NonNull ImageView recentUserImage,
      @NonNull ConstraintLayout useAnotherAccDetailsContainer, @NonNull TextView useAnotherAccTv,
      @NonNull TextView userAccNotSeeHintTv, @NonNull TextView username) {
    this.rootView = rootView;
    this.removeUserImage = removeUserImage;
    this.principal = principal;
    this.recentUserDetailsContainer = recentUserDetailsContainer;
    this.recentUserImage = recentUserImage;
    this.useAnotherAccDetailsContainer = useAnotherAccDetailsContainer;
    this.useAnotherAccTv = useAnotherAccTv;
    this.userAccNotSeeHintTv = userAccNotSeeHintTv;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws after
   * the layout is inflated.
   */
  @NonNull
  public static RecentUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root rather than parent,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.sub_view_recent_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentUserItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The block ends only by returning or by a break, so the lines after it run only when a lookup
    // returned null. When several ids are absent, the message names the earliest, checked from
    // img_remove_user onward.
    missingId: {
      id = R.id.img_remove_user;
      ImageView removeUserImage = ViewBindings.findChildViewById(rootView, id);
      if (removeUserImage == null) {
        break missingId;
      }

      id = R.id.principal;
      TextView principal = ViewBindings.findChildViewById(rootView, id);
      if (principal == null) {
        break missingId;
      }

      id = R.id.recent_user_details_container;
      ConstraintLayout recentUserDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentUserDetailsContainer == null) {
        break missingId;
      }

      id = R.id.recent_user_image;
      ImageView recentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (recentUserImage == null) {
        break missingId;
      }

      id = R.id.use_another_acc_details_container;
      ConstraintLayout useAnotherAccDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccDetailsContainer == null) {
        break missingId;
      }

      id = R.id.use_another_acc_tv;
      TextView useAnotherAccTv = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccTv == null) {
        break missingId;
      }

      id = R.id.user_acc_not_see_hint_tv;
      TextView userAccNotSeeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (userAccNotSeeHintTv == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails here with a
      // ClassCastException.
      return new RecentUserItemBinding((ConstraintLayout) rootView, removeUserImage, principal,
          recentUserDetailsContainer, recentUserImage, useAnotherAccDetailsContainer, useAnotherAccTv,
          userAccNotSeeHintTv, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
