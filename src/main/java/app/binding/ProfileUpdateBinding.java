/*
 * Turns the profile-update layout into an object of typed view references. Both inflate overloads
 * end in bind: the one-argument form passes a null parent and no attaching, and the three-argument
 * form inflates, optionally adds the root to the parent, then binds. bind resolves each required
 * child id into a local. Only when all are present does it build the binding through the private
 * constructor; otherwise it throws with the missing id's resource name. Every field is final and
 * set once, so a binding keeps the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the sub_view_profile_update layout, with a CoordinatorLayout root. All twelve
 * child views are required, and any one missing aborts the bind.
 */
public final class ProfileUpdateBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same object that bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout backArrowContainer;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ConstraintLayout updateButtonContainer;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Bound separately from nameInputLayout by its own id; bind does not check that this view sits
   * inside that layout.
   */
  @NonNull
  public final TextInputEditText newName;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind. Parameters follow field order, and several share a type (three
   * TextViews, two ImageViews, two ConstraintLayouts), so swapping two of the same type still
   * compiles and silently mislabels fields.
   */
  private ProfileUpdateBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout backArrowContainer, @NonNull Button updateButton,
      @NonNull ConstraintLayout updateButtonContainer, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputEditText newName, @NonNull ImageView orgLogo, @NonNull TextView orgName,
      @NonNull TextView errorMessage, @NonNull ProgressBar loader, @NonNull Toolbar toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowContainer = backArrowContainer;
    this.updateButton = updateButton;
    this.updateButtonContainer = updateButtonContainer;
    this.nameInputLayout = nameInputLayout;
    this.newName = newName;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.errorMessage = errorMessage;
    this.loader = loader;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The returned root has no parent and no parent-derived layout
    // params, so the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the view.
    // Adding happens only in the branch below.
    View root = inflater.inflate(R.layout.sub_view_profile_update, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ProfileUpdateBinding bind(@NonNull View rootView) {
    // Lookups run in field order from back_arrow to update_profile_title. id keeps the current
    // one, so the exception names the first absent view.
    int id;
    missingId: {
      id = R.id.back_arrow;
      // findChildViewById is generic and its result is cast to the local's type, so a view with
      // this id but another class throws ClassCastException here instead of taking the missing-id
      // path.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      ConstraintLayout backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }

      id = R.id.btn_profile_update;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.btn_profile_update_container;
      ConstraintLayout updateButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateButtonContainer == null) {
        break missingId;
      }

      id = R.id.name_update_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.new_name;
      TextInputEditText newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      id = R.id.org_logo;
      ImageView orgLogo = ViewBindings.findChildViewById(rootView, id);
      if (orgLogo == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.profile_update_error_msg;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.profile_update_loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_profile_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is last. A root that is not a CoordinatorLayout throws a ClassCastException only
      // after all twelve lookups have succeeded.
      return new ProfileUpdateBinding((CoordinatorLayout) rootView, backArrow, backArrowContainer,
          updateButton, updateButtonContainer, nameInputLayout, newName, orgLogo, orgName,
          errorMessage, loader, toolbar, title);
    }
    // Reached only through a break, so id is the id whose lookup returned null; getResourceName
    // gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if org_logo is absent, the first six lookups succeed and id holds R.id.org_logo
    // at the break. The message then ends with that resource's name, and org_name through
    // update_profile_title are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
