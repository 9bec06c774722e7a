/*
 * Binds the views of one role row, built from the sub_view_role_row layout, to typed final fields.
 * inflate builds the row and passes its root to bind. bind looks up eleven children by id in a
 * fixed order and creates the instance only if all are present; otherwise it throws a
 * NullPointerException that names the first missing id. The root must be a CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class RoleRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView inButton;

  @NonNull
  public final TextView inNotActiveWrapper;

  @NonNull
  public final ImageView inPie;

  @NonNull
  public final TextView inUserCount;

  @NonNull
  public final ImageView inUserCountImage;

  @NonNull
  public final ConstraintLayout inViewsContainer;

  @NonNull
  public final TextView inWrapper;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView userCount;

  /**
   * Private, so instances exist only through bind, which has already checked every view passed in.
   */
  private RoleRowBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView inButton, @NonNull TextView inNotActiveWrapper, @NonNull ImageView inPie,
      @NonNull TextView inUserCount, @NonNull ImageView inUserCountImage,
      @NonNull ConstraintLayout inViewsContainer, @NonNull TextView inWrapper,
      @NonNull TextView roleName, @NonNull ConstraintLayout row, @NonNull TextView userCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.inButton = inButton;
    this.inNotActiveWrapper = inNotActiveWrapper;
    this.inPie = inPie;
    this.inUserCount = inUserCount;
    this.inUserCountImage = inUserCountImage;
    this.inViewsContainer = inViewsContainer;
    this.inWrapper = inWrapper;
    this.roleName = roleName;
    this.row = row;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers always supply a parent, which may be null,
   * and the attach flag.
   */
  @NonNull
  public static RoleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflated row root, not the parent, is what gets
    // bound. The parent only shapes the row's layout params.
    View root = inflater.inflate(R.layout.sub_view_role_row, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this labeled block with id holding the id that failed, and
    // the message after the block is built from that id.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches below the root and returns null if the id is absent. A view of
      // a different class under the id throws ClassCastException on this assignment instead of
      // breaking out.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.in_button;
      ImageView inButton = ViewBindings.findChildViewById(rootView, id);
      if (inButton == null) {
        break missingId;
      }

      id = R.id.in_not_active_wrapper;
      TextView inNotActiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inNotActiveWrapper == null) {
        break missingId;
      }

      id = R.id.in_pie;
      ImageView inPie = ViewBindings.findChildViewById(rootView, id);
      if (inPie == null) {
        break missingId;
      }

      id = R.id.in_user_count;
      TextView inUserCount = ViewBindings.findChildViewById(rootView, id);
      if (inUserCount == null) {
        break missingId;
      }

      id = R.id.in_user_count_image;
      ImageView inUserCountImage = ViewBindings.findChildViewById(rootView, id);
      if (inUserCountImage == null) {
        break missingId;
      }

      id = R.id.in_views_container;
      ConstraintLayout inViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inViewsContainer == null) {
        break missingId;
      }

      id = R.id.in_wrapper;
      TextView inWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inWrapper == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // row is searched for below the root like any other child, so it is a view inside the
      // CoordinatorLayout, not the root itself.
      id = R.id.row;
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.user_count;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups succeed, so a wrongly typed
      // root is reported as ClassCastException, never as a missing view.
      return new RoleRowBinding((CoordinatorLayout) rootView, cardView, inButton, inNotActiveWrapper,
          inPie, inUserCount, inUserCountImage, inViewsContainer, inWrapper, roleName, row,
          userCount);
    }
    // getResourceName turns the id into its package:type/entry name. For example, a row without
    // in_pie fails with a message ending in id/in_pie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
