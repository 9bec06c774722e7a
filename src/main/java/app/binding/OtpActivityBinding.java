/*
 * Turns the activity_otp layout into a typed holder of its views. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order and passes them, plus two nested bindings, to the private constructor. Callers can also
 * skip inflate and call bind on a tree they already have. If any lookup comes back null, bind
 * stops there and throws a NullPointerException naming the id it was looking for, so a binding
 * that is returned never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.galrelix.rapl.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from.
 */
public final class OtpActivityBinding implements ViewBinding {
  /**
   * The top of the tree, handed back by getRoot; bind fills it with the same object it passes as
   * otpCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the result of BackArrowLayoutBinding.bind on the view found under the Id_back_arrow id,
   * not that view itself.
   */
  @NonNull
  public final BackArrowLayoutBinding backArrow;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnNewPrincipal;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final ConstraintLayout enterOtpDetailsContainer;

  @NonNull
  public final TextView enterOtpTv;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final AppBarLayout otpAppbarLyt;

  @NonNull
  public final CollapsingToolbarLayout otpCollapsingToolbar;

  @NonNull
  public final ImageView otpCompanyImageview;

  @NonNull
  public final TextView otpContent;

  @NonNull
  public final TextView otpErrorMsg;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final ProgressBar otpLoader;

  @NonNull
  public final ConstraintLayout otpOrgLogoDetailsContainer;

  /**
   * Not looked up by id: bind takes the root it was given and casts it, so this field and rootView
   * refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout otpCoordinator;

  /**
   * Filled by FooterTermsBinding.bind from the view with id otp_powered_by_lyt, so this field's
   * name does not follow its id.
   */
  @NonNull
  public final FooterTermsBinding poweredBy;

  @NonNull
  public final ConstraintLayout otpResendViewsContainer;

  @NonNull
  public final Toolbar otpToolbar;

  @NonNull
  public final ImageView otpToolbarLogo;

  @NonNull
  public final TextView otpToolbarTitleTv;

  @NonNull
  public final TextView otpUsername;

  /**
   * A ConstraintLayout found under the id toolbar; the Toolbar widget itself is held in
   * otpToolbar.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView verifyYourAccTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the parameters follow the field order and are stored one to one.
   */
  private OtpActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BackArrowLayoutBinding backArrow, @NonNull Button btnConfirm,
      @NonNull TextView btnNewPrincipal, @NonNull TextView btnResend,
      @NonNull ConstraintLayout enterOtpDetailsContainer, @NonNull TextView enterOtpTv,
      @NonNull ImageView orgLogo, @NonNull TextView orgName, @NonNull AppBarLayout otpAppbarLyt,
      @NonNull CollapsingToolbarLayout otpCollapsingToolbar,
      @NonNull ImageView otpCompanyImageview, @NonNull TextView otpContent,
      @NonNull TextView otpErrorMsg, @NonNull EditText otpInput, @NonNull ProgressBar otpLoader,
      @NonNull ConstraintLayout otpOrgLogoDetailsContainer,
      @NonNull CoordinatorLayout otpCoordinator, @NonNull FooterTermsBinding poweredBy,
      @NonNull ConstraintLayout otpResendViewsContainer, @NonNull Toolbar otpToolbar,
      @NonNull ImageView otpToolbarLogo, @NonNull TextView otpToolbarTitleTv,
      @NonNull TextView otpUsername, @NonNull ConstraintLayout toolbar,
      @NonNull TextView verifyYourAccTv) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnConfirm = btnConfirm;
    this.btnNewPrincipal = btnNewPrincipal;
    this.btnResend = btnResend;
    this.enterOtpDetailsContainer = enterOtpDetailsContainer;
    this.enterOtpTv = enterOtpTv;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.otpAppbarLyt = otpAppbarLyt;
    this.otpCollapsingToolbar = otpCollapsingToolbar;
    this.otpCompanyImageview = otpCompanyImageview;
    this.otpContent = otpContent;
    this.otpErrorMsg = otpErrorMsg;
    this.otpInput = otpInput;
    this.otpLoader = otpLoader;
    this.otpOrgLogoDetailsContainer = otpOrgLogoDetailsContainer;
    this.otpCoordinator = otpCoordinator;
    this.poweredBy = poweredBy;
    this.otpResendViewsContainer = otpResendViewsContainer;
    this.otpToolbar = otpToolbar;
    this.otpToolbarLogo = otpToolbarLogo;
    this.otpToolbarTitleTv = otpToolbarTitleTv;
    this.otpUsername = otpUsername;
    this.toolbar = toolbar;
    this.verifyYourAccTv = verifyYourAccTv;
  }

  /**
   * The return type is narrowed to CoordinatorLayout, so callers reach coordinator methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the new tree is left detached and
   * its root gets no layout params from a parent.
   */
  @NonNull
  public static OtpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent is still passed so the inflater
    // can build layout params for the root that suit that parent.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or calling addView on it fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing a required id
    // fails right after inflation.
    return bind(root);
  }

  /**
   * Sets id before each lookup, so at any break id names the view just sought, and only that first
   * missing view is reported. For example, if Id_back_arrow is found but btn_confirm is not, the
   * break leaves id at R.id.btn_confirm and no later id is checked.
   */
  @NonNull
  public static OtpActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label and the String named missingId further down live in different namespaces in Java,
    // so they do not clash.
    missingId: {
      id = R.id.Id_back_arrow;
      // findChildViewById gives null when no matching view is found, and that null is the only
      // failure this block tests for.
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups, so it
      // is created even when bind then fails on a later id.
      BackArrowLayoutBinding binding_backArrow = BackArrowLayoutBinding.bind(backArrow);

      id = R.id.btn_confirm;
      // The result type comes from the variable being assigned, so a view with this id but another
      // class fails with a ClassCastException rather than a null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_new_principal;
      TextView btnNewPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPrincipal == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.enter_otp_details_container;
      ConstraintLayout enterOtpDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterOtpDetailsContainer == null) {
        break missingId;
      }

      id = R.id.enter_otp_tv;
      TextView enterOtpTv = ViewBindings.findChildViewById(rootView, id);
      if (enterOtpTv == null) {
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

      id = R.id.otp_appbar_lyt;
      AppBarLayout otpAppbarLyt = ViewBindings.findChildViewById(rootView, id);
      if (otpAppbarLyt == null) {
        break missingId;
      }

      id = R.id.otp_collapsing_toolbar;
      CollapsingToolbarLayout otpCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (otpCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.otp_company_imageview;
      ImageView otpCompanyImageview = ViewBindings.findChildViewById(rootView, id);
      if (otpCompanyImageview == null) {
        break missingId;
      }

      id = R.id.otp_content;
      TextView otpContent = ViewBindings.findChildViewById(rootView, id);
      if (otpContent == null) {
        break missingId;
      }

      id = R.id.otp_error_msg;
      TextView otpErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorMsg == null) {
        break missingId;
      }

      id = R.id.otp_input;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.otp_loader;
      ProgressBar otpLoader = ViewBindings.findChildViewById(rootView, id);
      if (otpLoader == null) {
        break missingId;
      }

      id = R.id.otp_org_logo_details_container;
      ConstraintLayout otpOrgLogoDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpOrgLogoDetailsContainer == null) {
        break missingId;
      }

      // The root is cast here, after the lookups above; a root that is not a CoordinatorLayout
      // throws ClassCastException, but a missing view found earlier is reported first.
      CoordinatorLayout otpCoordinator = (CoordinatorLayout) rootView;

      id = R.id.otp_powered_by_lyt;
      View poweredByLyt = ViewBindings.findChildViewById(rootView, id);
      if (poweredByLyt == null) {
        break missingId;
      }
      // As with the back arrow, the found view is passed to FooterTermsBinding.bind and the
      // resulting binding is kept.
      FooterTermsBinding binding_poweredBy = FooterTermsBinding.bind(poweredByLyt);

      id = R.id.otp_resend_views_container;
      ConstraintLayout otpResendViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpResendViewsContainer == null) {
        break missingId;
      }

      id = R.id.otp_toolbar;
      Toolbar otpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (otpToolbar == null) {
        break missingId;
      }

      id = R.id.otp_toolbar_logo;
      ImageView otpToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (otpToolbarLogo == null) {
        break missingId;
      }

      id = R.id.otp_toolbar_title_tv;
      TextView otpToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (otpToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.otp_username;
      TextView otpUsername = ViewBindings.findChildViewById(rootView, id);
      if (otpUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_your_acc_tv;
      TextView verifyYourAccTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyYourAccTv == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; otpCoordinator is passed twice, once as the
      // root and once for its own field.
      return new OtpActivityBinding(otpCoordinator, binding_backArrow, btnConfirm,
          btnNewPrincipal, btnResend, enterOtpDetailsContainer, enterOtpTv, orgLogo, orgName,
          otpAppbarLyt, otpCollapsingToolbar, otpCompanyImageview, otpContent, otpErrorMsg,
          otpInput, otpLoader, otpOrgLogoDetailsContainer, otpCoordinator, binding_poweredBy,
          otpResendViewsContainer, otpToolbar, otpToolbarLogo, otpToolbarTitleTv, otpUsername,
          toolbar, verifyYourAccTv);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns that number into its package:type/entry name for the message, and throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the number, so the log shows directly
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
