/*
 * Holds typed references to the views of the activity_sign_in layout, with the powered-by footer
 * wrapped in a nested FooterTermsBinding. The one-argument inflate delegates with no parent; the
 * three-argument inflate inflates the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and builds the instance through the private constructor
 * only when all of them are found. The first missing id ends the search with a
 * NullPointerException that names it. A root that is not a CoordinatorLayout fails with
 * ClassCastException once the lookups reach that cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

public final class SignInBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Filled from btn_signIn; several fields here are renamed from their ids (for example
   * changeAccountButton from sign_in_change_acc_btn and signInAppbar from sign_in_appbar_lyt), so
   * check bind for the id before searching the layout.
   */
  public final Button signInButton;

  public final TextView enterPasswordLabel;

  public final TextView forgotPassword;

  public final TextInputEditText inputPassword;

  public final ConstraintLayout orgDetailsContainer;

  public final ImageView orgLogo;

  public final TextView orgName;

  /**
   * The TextInputLayout wrapper found by password_content; the editable field inside it is
   * inputPassword, found by input_password.
   */
  public final TextInputLayout passwordContent;

  public final TextView passwordErrorMsg;

  public final ProgressBar passwordLoader;

  public final AppBarLayout signInAppbar;

  public final ImageView signInBackArrow;

  public final Button changeAccountButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ImageView companyImage;

  public final ConstraintLayout signInInputLayout;

  public final TextView signInLabel;

  /**
   * The same object as rootView, obtained by a cast rather than a lookup, so it is never the view
   * reported as missing.
   */
  public final CoordinatorLayout coordinatorRoot;

  /**
   * A nested binding over sign_in_powered_by_lyt; the footer's children are reached through
   * FooterTermsBinding's fields, not through this class.
   */
  public final FooterTermsBinding poweredBy;

  public final Toolbar toolbar;

  public final ImageView toolbarLogo;

  public final TextView toolbarTitle;

  public final TextView userName;

  /**
   * Takes 24 arguments in the exact order bind supplies them; signInButton and changeAccountButton
   * are both Button, and many others share TextView or ImageView, so a swap would compile without
   * error.
   */
  private SignInBinding(CoordinatorLayout rootView, Button signInButton,
      TextView enterPasswordLabel, TextView forgotPassword,
      TextInputEditText inputPassword, ConstraintLayout orgDetailsContainer,
      ImageView orgLogo, TextView orgName,
      TextInputLayout passwordContent, TextView passwordErrorMsg,
      ProgressBar passwordLoader, AppBarLayout signInAppbar,
      ImageView signInBackArrow, Button changeAccountButton,
      CollapsingToolbarLayout collapsingToolbar, ImageView companyImage,
      ConstraintLayout signInInputLayout, TextView signInLabel,
      CoordinatorLayout coordinatorRoot, FooterTermsBinding poweredBy,
      Toolbar toolbar, ImageView toolbarLogo, TextView toolbarTitle,
      TextView userName) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.enterPasswordLabel = enterPasswordLabel;
    this.forgotPassword = forgotPassword;
    this.inputPassword = inputPassword;
    this.orgDetailsContainer = orgDetailsContainer;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.passwordContent = passwordContent;
    this.passwordErrorMsg = passwordErrorMsg;
    this.passwordLoader = passwordLoader;
    this.signInAppbar = signInAppbar;
    this.signInBackArrow = signInBackArrow;
    this.changeAccountButton = changeAccountButton;
    this.collapsingToolbar = collapsingToolbar;
    this.companyImage = companyImage;
    this.signInInputLayout = signInInputLayout;
    this.signInLabel = signInLabel;
    this.coordinatorRoot = coordinatorRoot;
    this.poweredBy = poweredBy;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.userName = userName;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so addView is never reached and the caller decides where
   * the root goes.
   */
  public static SignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so that root is the layout's own top view; an attaching inflate
    // would return parent, and the CoordinatorLayout casts in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the view is added before bind runs, so a failure in bind
      // leaves it already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignInBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores its id and then leaves this labelled block with break on the first null, so
    // the throw after the block reports that id alone. For example, if both forgot_password and
    // sign_in_user_name are missing, forgot_password is checked first and is the one named.
    missingId: {
      id = R.id.btn_signIn;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.enter_password_label;
      TextView enterPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordLabel == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.org_details_container;
      ConstraintLayout orgDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgDetailsContainer == null) {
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

      id = R.id.password_content;
      TextInputLayout passwordContent = ViewBindings.findChildViewById(rootView, id);
      if (passwordContent == null) {
        break missingId;
      }

      id = R.id.password_error_msg;
      TextView passwordErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorMsg == null) {
        break missingId;
      }

      id = R.id.password_loader;
      ProgressBar passwordLoader = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoader == null) {
        break missingId;
      }

      id = R.id.sign_in_appbar_lyt;
      AppBarLayout signInAppbar = ViewBindings.findChildViewById(rootView, id);
      if (signInAppbar == null) {
        break missingId;
      }

      id = R.id.sign_in_back_arrow;
      ImageView signInBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (signInBackArrow == null) {
        break missingId;
      }

      id = R.id.sign_in_change_acc_btn;
      Button changeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountButton == null) {
        break missingId;
      }

      id = R.id.sign_in_collapsing_tool_bar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.sign_in_company_imageview;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.signIn_input_layout;
      ConstraintLayout signInInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_label;
      TextView signInLabel = ViewBindings.findChildViewById(rootView, id);
      if (signInLabel == null) {
        break missingId;
      }

      // The cast happens after the first 17 lookups have passed; a root of another type fails here
      // with ClassCastException, before the footer and toolbar ids are checked.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.sign_in_powered_by_lyt;
      View poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }
      // The found container goes to FooterTermsBinding.bind at once, so whatever that call does
      // runs before the toolbar and user-name ids are looked up.
      FooterTermsBinding poweredByBinding = FooterTermsBinding.bind(poweredBy);

      id = R.id.sign_in_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sign_in_toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_toolbar_title_tv;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; rootView is cast again for the first argument,
      // and coordinatorRoot passes that same object a second time.
      return new SignInBinding((CoordinatorLayout) rootView, signInButton, enterPasswordLabel, forgotPassword, inputPassword, orgDetailsContainer, orgLogo, orgName, passwordContent, passwordErrorMsg, passwordLoader, signInAppbar, signInBackArrow, changeAccountButton, collapsingToolbar, companyImage, signInInputLayout, signInLabel, coordinatorRoot, poweredByBinding, toolbar, toolbarLogo, toolbarTitle, userName);
    }
    // getResourceName turns the stored id into its full resource name (package, type and entry),
    // so the exception names the absent child instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
