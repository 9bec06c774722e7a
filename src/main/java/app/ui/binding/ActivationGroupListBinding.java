/*
 * Holds typed references to the views of the sub_view_activation_group_list layout, so callers
 * read fields instead of repeating id lookups. inflate builds the view tree from that layout and
 * hands it to bind. bind looks up each required id under the root in a fixed order and builds the
 * object only when all of them are found; the first id not found stops the lookups and is reported
 * by resource name in a NullPointerException. Once built, every field is final and points into the
 * same view tree that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

/**
 * Instances exist only through bind or inflate because the constructor is private, so no field is
 * ever null.
 */
public final class ActivationGroupListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so the ViewBinding contract
   * returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activationInLayout;

  @NonNull
  public final ConstraintLayout activationInLayoutContainer;

  @NonNull
  public final ConstraintLayout activationUnderLayout;

  @NonNull
  public final TextView aggUserCount;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final View headLine;

  /**
   * The in-prefixed fields from here to inWrapper parallel the under-prefixed ones further down:
   * each side has a container layout, a button image, a pie image, a count text, a count image, a
   * wrapper text and a not-active wrapper text.
   */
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
  public final View separatorLine1;

  /**
   * Counterpart of inButton; each of the seven under fields matches an in field of the same view
   * type.
   */
  @NonNull
  public final ImageView underButton;

  @NonNull
  public final TextView underNotActiveWrapper;

  @NonNull
  public final ImageView underPie;

  @NonNull
  public final TextView underUserCount;

  @NonNull
  public final ImageView underUserCountImage;

  @NonNull
  public final ConstraintLayout underViewsContainer;

  @NonNull
  public final TextView underWrapper;

  @NonNull
  public final TextView userCount;

  /**
   * Only assigns. All checks on the arguments happen in bind before this is reached, which is why
   * every parameter can be marked non-null.
   */
  private ActivationGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activationInLayout,
      @NonNull ConstraintLayout activationInLayoutContainer,
      @NonNull ConstraintLayout activationUnderLayout, @NonNull TextView aggUserCount,
      @NonNull CardView cardView, @NonNull TextView groupName, @NonNull View headLine,
      @NonNull ImageView inButton, @NonNull TextView inNotActiveWrapper, @NonNull ImageView inPie,
      @NonNull TextView inUserCount, @NonNull ImageView inUserCountImage,
      @NonNull ConstraintLayout inViewsContainer, @NonNull TextView inWrapper,
      @NonNull View separatorLine1, @NonNull ImageView underButton,
      @NonNull TextView underNotActiveWrapper, @NonNull ImageView underPie,
      @NonNull TextView underUserCount, @NonNull ImageView underUserCountImage,
      @NonNull ConstraintLayout underViewsContainer, @NonNull TextView underWrapper,
      @NonNull TextView userCount) {
    this.rootView = rootView;
    this.activationInLayout = activationInLayout;
    this.activationInLayoutContainer = activationInLayoutContainer;
    this.activationUnderLayout = activationUnderLayout;
    this.aggUserCount = aggUserCount;
    this.cardView = cardView;
    this.groupName = groupName;
    this.headLine = headLine;
    this.inButton = inButton;
    this.inNotActiveWrapper = inNotActiveWrapper;
    this.inPie = inPie;
    this.inUserCount = inUserCount;
    this.inUserCountImage = inUserCountImage;
    this.inViewsContainer = inViewsContainer;
    this.inWrapper = inWrapper;
    this.separatorLine1 = separatorLine1;
    this.underButton = underButton;
    this.underNotActiveWrapper = underNotActiveWrapper;
    this.underPie = underPie;
    this.underUserCount = underUserCount;
    this.underUserCountImage = underUserCountImage;
    this.underViewsContainer = underViewsContainer;
    this.underWrapper = underWrapper;
    this.userCount = userCount;
  }

  /**
   * Returns the view the binding was built from, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivationGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to create layout parameters for the root
    // without adding it. The root is added by hand below, so it is attached at most once.
    View root = inflater.inflate(R.layout.sub_view_activation_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already-built view. The root itself must be a ConstraintLayout, or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static ActivationGroupListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id before the lookup and breaks out on null, so the lookups run in order and
    // stop at the first miss. Example: if agg_user_count is absent, the first three lookups
    // succeed, the break skips the remaining nineteen, and the exception names agg_user_count.
    missingId: {
      id = R.id.activation_in_layout;
      // The generic result is cast to the local's type, so a view that has this id but another
      // class fails with ClassCastException rather than breaking out.
      ConstraintLayout activationInLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationInLayout == null) {
        break missingId;
      }

      id = R.id.activation_in_layout_container;
      ConstraintLayout activationInLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (activationInLayoutContainer == null) {
        break missingId;
      }

      id = R.id.activation_under_layout;
      ConstraintLayout activationUnderLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationUnderLayout == null) {
        break missingId;
      }

      id = R.id.agg_user_count;
      TextView aggUserCount = ViewBindings.findChildViewById(rootView, id);
      if (aggUserCount == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.head_line;
      // headLine and separatorLine1 are typed as plain View, so a view of any class with these ids
      // is accepted.
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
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

      id = R.id.separator_line1;
      View separatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine1 == null) {
        break missingId;
      }

      id = R.id.under_button;
      ImageView underButton = ViewBindings.findChildViewById(rootView, id);
      if (underButton == null) {
        break missingId;
      }

      id = R.id.under_not_active_wrapper;
      TextView underNotActiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (underNotActiveWrapper == null) {
        break missingId;
      }

      id = R.id.under_pie;
      ImageView underPie = ViewBindings.findChildViewById(rootView, id);
      if (underPie == null) {
        break missingId;
      }

      id = R.id.under_user_count;
      TextView underUserCount = ViewBindings.findChildViewById(rootView, id);
      if (underUserCount == null) {
        break missingId;
      }

      id = R.id.under_user_count_image;
      ImageView underUserCountImage = ViewBindings.findChildViewById(rootView, id);
      if (underUserCountImage == null) {
        break missingId;
      }

      id = R.id.under_views_container;
      ConstraintLayout underViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (underViewsContainer == null) {
        break missingId;
      }

      id = R.id.under_wrapper;
      TextView underWrapper = ViewBindings.findChildViewById(rootView, id);
      if (underWrapper == null) {
        break missingId;
      }

      id = R.id.user_count;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The root is cast rather than looked
      // up, so its own id is never checked.
      return new ActivationGroupListBinding((ConstraintLayout) rootView, activationInLayout,
          activationInLayoutContainer, activationUnderLayout, aggUserCount, cardView, groupName,
          headLine, inButton, inNotActiveWrapper, inPie, inUserCount, inUserCountImage,
          inViewsContainer, inWrapper, separatorLine1, underButton, underNotActiveWrapper, underPie,
          underUserCount, underUserCountImage, underViewsContainer, underWrapper, userCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
