/*
 * Holds typed references to the views of the activity_create_password layout, including two nested
 * bindings for included sub-layouts. The one-argument inflate delegates with no parent; the
 * three-argument inflate inflates the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and wraps the back-arrow and powered-by containers in
 * BackArrowBinding and FooterTermsBinding as soon as each one is found. Only when every lookup
 * succeeds does it call the private constructor. The first missing id ends the search with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

public final class CreatePasswordBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A nested binding over the view with id back_arrow_container, not a view itself; reach that
   * container's children through the nested binding's own fields.
   */
  public final BackArrowBinding backArrow;

  public final Button createPassButton;

  public final TextView createPassErrorMsg;

  public final ProgressBar createPassLoader;

  public final TextView createPassTip;

  public final TextView createPassTitle;

  /**
   * Filled from the id create_password, the TextInputLayout wrapper; the editable field inside it
   * is inputCreatePassword, looked up separately.
   */
  public final TextInputLayout createPasswordLayout;

  public final AppBarLayout createPasswordAppbar;

  public final TextView createPasswordLabelTv;

  /**
   * The same object as rootView, taken by casting the root rather than by a lookup, so it can
   * never be the missing view and getRoot returns it as well.
   */
  public final CoordinatorLayout coordinatorRoot;

  public final ImageView createPasswordToolbarLogo;

  public final TextView createPasswordToolbarTitleTv;

  public final ImageView createPswCompanyImageview;

  /**
   * A nested binding for the container with id create_psw_powered_by_lyt; neither that id nor
   * FooterTermsBinding matches the field name poweredBy.
   */
  public final FooterTermsBinding poweredBy;

  public final TextView enterYourPasswordLabelTv;

  public final TextInputEditText inputCreatePassword;

  public final ImageView orgLogo;

  public final TextView orgName;

  public final LinearLayout passwordCreateViewsContainer;

  /**
   * Parameter order must match the argument list in bind: many parameters share the TextView or
   * ImageView type, so a swap would compile and store the wrong view in a field.
   */
  private CreatePasswordBinding(CoordinatorLayout rootView,
      BackArrowBinding backArrow, Button createPassButton,
      TextView createPassErrorMsg, ProgressBar createPassLoader,
      TextView createPassTip, TextView createPassTitle,
      TextInputLayout createPasswordLayout, AppBarLayout createPasswordAppbar,
      TextView createPasswordLabelTv, CoordinatorLayout coordinatorRoot,
      ImageView createPasswordToolbarLogo, TextView createPasswordToolbarTitleTv,
      ImageView createPswCompanyImageview, FooterTermsBinding poweredBy,
      TextView enterYourPasswordLabelTv, TextInputEditText inputCreatePassword,
      ImageView orgLogo, TextView orgName,
      LinearLayout passwordCreateViewsContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.createPassButton = createPassButton;
    this.createPassErrorMsg = createPassErrorMsg;
    this.createPassLoader = createPassLoader;
    this.createPassTip = createPassTip;
    this.createPassTitle = createPassTitle;
    this.createPasswordLayout = createPasswordLayout;
    this.createPasswordAppbar = createPasswordAppbar;
    this.createPasswordLabelTv = createPasswordLabelTv;
    this.coordinatorRoot = coordinatorRoot;
    this.createPasswordToolbarLogo = createPasswordToolbarLogo;
    this.createPasswordToolbarTitleTv = createPasswordToolbarTitleTv;
    this.createPswCompanyImageview = createPswCompanyImageview;
    this.poweredBy = poweredBy;
    this.enterYourPasswordLabelTv = enterYourPasswordLabelTv;
    this.inputCreatePassword = inputCreatePassword;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.passwordCreateViewsContainer = passwordCreateViewsContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CreatePasswordBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument form never calls
    // addView and the inflated root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static CreatePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root stays the layout's own top view; bind casts that
    // view to CoordinatorLayout, a cast that the parent returned by an attaching inflate would not
    // fit.
    View root = inflater.inflate(R.layout.activity_create_password, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a failure in bind leaves it already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatePasswordBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.back_arrow_container;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // BackArrowBinding.bind runs as soon as its container is found and before the remaining ids
      // are looked up, so whatever it does happens ahead of any later check in this list.
      BackArrowBinding backArrowBinding = BackArrowBinding.bind(backArrow);

      id = R.id.btn_create_pass;
      Button createPassButton = ViewBindings.findChildViewById(rootView, id);
      if (createPassButton == null) {
        break missingId;
      }

      id = R.id.create_pass_error_msg;
      TextView createPassErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (createPassErrorMsg == null) {
        break missingId;
      }

      id = R.id.create_pass_loader;
      ProgressBar createPassLoader = ViewBindings.findChildViewById(rootView, id);
      if (createPassLoader == null) {
        break missingId;
      }

      id = R.id.create_pass_tip;
      TextView createPassTip = ViewBindings.findChildViewById(rootView, id);
      if (createPassTip == null) {
        break missingId;
      }

      id = R.id.create_pass_title;
      TextView createPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (createPassTitle == null) {
        break missingId;
      }

      id = R.id.create_password;
      TextInputLayout createPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordLayout == null) {
        break missingId;
      }

      id = R.id.create_password_appbar;
      AppBarLayout createPasswordAppbar = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordAppbar == null) {
        break missingId;
      }

      id = R.id.create_password_label_tv;
      TextView createPasswordLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordLabelTv == null) {
        break missingId;
      }

      // This cast runs partway through the lookups, so a root that is not a CoordinatorLayout
      // fails here with ClassCastException even when a later id is also missing.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.create_password_toolbar_logo;
      ImageView createPasswordToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordToolbarLogo == null) {
        break missingId;
      }

      id = R.id.create_password_toolbar_title_tv;
      TextView createPasswordToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.create_psw_company_imageview;
      ImageView createPswCompanyImageview = ViewBindings.findChildViewById(rootView, id);
      if (createPswCompanyImageview == null) {
        break missingId;
      }

      id = R.id.create_psw_powered_by_lyt;
      View poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }
      // The included layout's own views are resolved by FooterTermsBinding.bind, called only after
      // its container was found.
      FooterTermsBinding poweredByBinding = FooterTermsBinding.bind(poweredBy);

      id = R.id.enter_your_password_label_tv;
      TextView enterYourPasswordLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (enterYourPasswordLabelTv == null) {
        break missingId;
      }

      id = R.id.input_create_password;
      TextInputEditText inputCreatePassword = ViewBindings.findChildViewById(rootView, id);
      if (inputCreatePassword == null) {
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

      id = R.id.password_create_views_container;
      LinearLayout passwordCreateViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordCreateViewsContainer == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed and both nested bindings exist; the first
      // argument casts rootView again, and coordinatorRoot passes that same object a second time.
      return new CreatePasswordBinding((CoordinatorLayout) rootView, backArrowBinding, createPassButton, createPassErrorMsg, createPassLoader, createPassTip, createPassTitle, createPasswordLayout, createPasswordAppbar, createPasswordLabelTv, coordinatorRoot, createPasswordToolbarLogo, createPasswordToolbarTitleTv, createPswCompanyImageview, poweredByBinding, enterYourPasswordLabelTv, inputCreatePassword, orgLogo, orgName, passwordCreateViewsContainer);
    }
    // For example, if org_logo and org_name are both absent, org_logo is checked first, so id
    // still holds it and its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
