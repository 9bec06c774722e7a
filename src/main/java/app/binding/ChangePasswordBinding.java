/*
 * Binds the change-password screen's view tree to typed fields: eighteen child views covering the
 * old and new password inputs with their layouts and error texts, a submit button, a loader, a
 * show-password check box, a toolbar and header views. inflate creates the tree from the layout
 * resource and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up
 * every id, and only when all are found does it build an instance whose fields are final;
 * otherwise it throws, naming the first missing id. Callers read the public fields directly and
 * place the screen through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout backArrowContainer;

  @NonNull
  public final TextView changePassTip;

  @NonNull
  public final ProgressBar changePasswordLoader;

  @NonNull
  public final TextView newPassErrorMsg;

  @NonNull
  public final TextInputLayout newPassLayout;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextView oldPassErrorMsg;

  @NonNull
  public final TextInputLayout oldPassLayout;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView passErrorMsg;

  @NonNull
  public final Button passwordSubmit;

  @NonNull
  public final ConstraintLayout passwordSubmitContainer;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final CheckBox showPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ChangePasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout backArrowContainer, @NonNull TextView changePassTip,
      @NonNull ProgressBar changePasswordLoader, @NonNull TextView newPassErrorMsg,
      @NonNull TextInputLayout newPassLayout, @NonNull TextInputEditText newPassword,
      @NonNull TextView oldPassErrorMsg, @NonNull TextInputLayout oldPassLayout,
      @NonNull TextInputEditText oldPassword, @NonNull ImageView orgLogo, @NonNull TextView orgName,
      @NonNull TextView passErrorMsg, @NonNull Button passwordSubmit,
      @NonNull ConstraintLayout passwordSubmitContainer, @NonNull TextView passwordTitle,
      @NonNull CheckBox showPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowContainer = backArrowContainer;
    this.changePassTip = changePassTip;
    this.changePasswordLoader = changePasswordLoader;
    this.newPassErrorMsg = newPassErrorMsg;
    this.newPassLayout = newPassLayout;
    this.newPassword = newPassword;
    this.oldPassErrorMsg = oldPassErrorMsg;
    this.oldPassLayout = oldPassLayout;
    this.oldPassword = oldPassword;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.passErrorMsg = passErrorMsg;
    this.passwordSubmit = passwordSubmit;
    this.passwordSubmitContainer = passwordSubmitContainer;
    this.passwordTitle = passwordTitle;
    this.showPassword = showPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attach stays false
    // and the add is done below. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sub_view_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so when a result is null the break leaves id pointing
    // at the view that failed. The order of these steps therefore decides which id is named when
    // several are missing; for example, with both org_logo and toolbar absent, org_logo is
    // reported.
    missingId: {
      id = R.id.back_arrow;
      // findChildViewById searches below rootView and returns null rather than throwing when no
      // view matches, which is what the null checks rely on.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      ConstraintLayout backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }

      id = R.id.change_pass_tip;
      TextView changePassTip = ViewBindings.findChildViewById(rootView, id);
      if (changePassTip == null) {
        break missingId;
      }

      id = R.id.change_password_loader;
      ProgressBar changePasswordLoader = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLoader == null) {
        break missingId;
      }

      id = R.id.new_pass_error_msg;
      TextView newPassErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (newPassErrorMsg == null) {
        break missingId;
      }

      id = R.id.new_pass_layout;
      TextInputLayout newPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_pass_error_msg;
      TextView oldPassErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (oldPassErrorMsg == null) {
        break missingId;
      }

      id = R.id.old_pass_layout;
      TextInputLayout oldPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPassLayout == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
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

      id = R.id.pass_error_msg;
      TextView passErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (passErrorMsg == null) {
        break missingId;
      }

      id = R.id.password_submit;
      Button passwordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (passwordSubmit == null) {
        break missingId;
      }

      id = R.id.password_submit_container;
      ConstraintLayout passwordSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordSubmitContainer == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.show_password;
      CheckBox showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all eighteen lookups succeed. A missing
      // child is therefore reported before a wrong root type would raise ClassCastException.
      return new ChangePasswordBinding((CoordinatorLayout) rootView, backArrow, backArrowContainer,
          changePassTip, changePasswordLoader, newPassErrorMsg, newPassLayout, newPassword,
          oldPassErrorMsg, oldPassLayout, oldPassword, orgLogo, orgName, passErrorMsg,
          passwordSubmit, passwordSubmitContainer, passwordTitle, showPassword, toolbar);
    }
    // Maps the failing id to its resource name for the message. The exception type is
    // NullPointerException even though the cause is a layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
