/*
 * Binds the views of the change-principal screen layout to typed fields, so callers avoid repeated
 * view lookups. Either inflate overload inflates the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind looks up thirteen child views by ID under the root.
 * Only when all thirteen are present does it pass them, with the root, to the private constructor.
 * Every field is final, so a binding keeps referring to the views it was built with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

/**
 * Instances can only be created through bind, because the constructor is private; callers reach
 * each child view through the public final fields.
 */
public final class ChangePrincipalBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as CoordinatorLayout, unlike the children, which
   * are public fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout backArrowContainer;

  @NonNull
  public final Button changePrincipalButton;

  @NonNull
  public final ConstraintLayout changePrincipalContainer;

  @NonNull
  public final TextView changePrincipalErrorMsg;

  @NonNull
  public final ProgressBar changePrincipalLoader;

  @NonNull
  public final TextView enterMobileTip;

  @NonNull
  public final TextInputEditText newPrincipalInput;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgNameText;

  @NonNull
  public final TextInputLayout principalUpdateInputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only assigns fields; bind has already checked every argument for null, so the constructor does
   * no validation of its own.
   */
  private ChangePrincipalBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout backArrowContainer, @NonNull Button changePrincipalButton,
      @NonNull ConstraintLayout changePrincipalContainer,
      @NonNull TextView changePrincipalErrorMsg, @NonNull ProgressBar changePrincipalLoader,
      @NonNull TextView enterMobileTip, @NonNull TextInputEditText newPrincipalInput,
      @NonNull ImageView orgLogo, @NonNull TextView orgNameText,
      @NonNull TextInputLayout principalUpdateInputLayout, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowContainer = backArrowContainer;
    this.changePrincipalButton = changePrincipalButton;
    this.changePrincipalContainer = changePrincipalContainer;
    this.changePrincipalErrorMsg = changePrincipalErrorMsg;
    this.changePrincipalLoader = changePrincipalLoader;
    this.enterMobileTip = enterMobileTip;
    this.newPrincipalInput = newPrincipalInput;
    this.orgLogo = orgLogo;
    this.orgNameText = orgNameText;
    this.principalUpdateInputLayout = principalUpdateInputLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent and no attach, so the inflated root gets
   * no layout params from a parent and is not added anywhere.
   */
  @NonNull
  public static ChangePrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false, so the inflater can take layout params from the parent
    // without attaching; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_change_principal, parent, false);
    // When attaching is requested, the root is added as the parent's last child, and this happens
    // before bind looks up any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePrincipalBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block past the return; leaving the block this
    // way is the only path to the throw below.
    missingId: {
      // id is set before each lookup, so after a break it holds the failing view's ID. For
      // example, if back_arrow is found but back_arrow_container is not, the error names
      // back_arrow_container and the later views are never searched.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      ConstraintLayout backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }

      id = R.id.btn_change_principal;
      Button changePrincipalButton = ViewBindings.findChildViewById(rootView, id);
      if (changePrincipalButton == null) {
        break missingId;
      }

      id = R.id.btn_change_principal_container;
      ConstraintLayout changePrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePrincipalContainer == null) {
        break missingId;
      }

      id = R.id.change_principal_error_msg;
      TextView changePrincipalErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (changePrincipalErrorMsg == null) {
        break missingId;
      }

      id = R.id.change_principal_loader;
      ProgressBar changePrincipalLoader = ViewBindings.findChildViewById(rootView, id);
      if (changePrincipalLoader == null) {
        break missingId;
      }

      id = R.id.enter_mobile_tip;
      TextView enterMobileTip = ViewBindings.findChildViewById(rootView, id);
      if (enterMobileTip == null) {
        break missingId;
      }

      id = R.id.new_principal;
      TextInputEditText newPrincipalInput = ViewBindings.findChildViewById(rootView, id);
      if (newPrincipalInput == null) {
        break missingId;
      }

      id = R.id.org_logo;
      ImageView orgLogo = ViewBindings.findChildViewById(rootView, id);
      if (orgLogo == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgNameText = ViewBindings.findChildViewById(rootView, id);
      if (orgNameText == null) {
        break missingId;
      }

      id = R.id.principal_update_input_layout;
      TextInputLayout principalUpdateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (principalUpdateInputLayout == null) {
        break missingId;
      }

      id = R.id.title_change_principal;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ChangePrincipalBinding((CoordinatorLayout) rootView, backArrow,
          backArrowContainer, changePrincipalButton, changePrincipalContainer,
          changePrincipalErrorMsg, changePrincipalLoader, enterMobileTip, newPrincipalInput,
          orgLogo, orgNameText, principalUpdateInputLayout, titleText, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
