/*
 * Ties the views of the activity_principal layout to typed final fields, so callers reach each
 * widget directly instead of searching the tree each time. Callers either inflate the layout or
 * hand an already-inflated root to bind. bind looks up every required child by id in a fixed
 * sequence, stops at the first one that is absent, and throws with that id's resource name. On
 * success the private constructor stores each reference once, and the fields are never reassigned.
 * The root is cast to CoordinatorLayout and exposed both through getRoot and the principalLayout
 * field, while the included footer is wrapped in its own nested binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import in.galrelix.rapl.R;

public final class ActivityPrincipalBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind sets it to the same object as principalLayout,
   * because both come from the one cast of the view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout backArrowContainer;

  /**
   * Declared as plain View, so only View methods are available here without a cast at the use
   * site.
   */
  @NonNull
  public final View bgAssignmentSheet;

  @NonNull
  public final ConstraintLayout borderLayout;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnNewUserLogin;

  @NonNull
  public final Button btnSignInSso;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView contestTv;

  @NonNull
  public final ConstraintLayout createAccountContainer;

  @NonNull
  public final ProgressBar credentialLoader;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView existingSsoHintTv;

  @NonNull
  public final Button existingSsoSignInBtn;

  @NonNull
  public final ConstraintLayout existingSsoViewsContainer;

  @NonNull
  public final TextInputEditText inputInfo;

  @NonNull
  public final TextView instructionLine1;

  @NonNull
  public final TextView instructionLine2;

  @NonNull
  public final TextView joinInRaplTv;

  @NonNull
  public final TextView joinRaplTv;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final TextView mobileNoHint1;

  @NonNull
  public final TextView mobileNoHint2;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final ConstraintLayout orgLogoContainer;

  @NonNull
  public final ConstraintLayout preLoginQrContainer;

  @NonNull
  public final AppBarLayout principalAppbar;

  @NonNull
  public final ImageView principalGoBrandImageview;

  /**
   * Not a separate child: bind fills this from the root view itself, so it always refers to the
   * same instance that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout principalLayout;

  /**
   * Holds a binding object rather than a view; widgets inside the included footer are reached
   * through this binding's own fields.
   */
  @NonNull
  public final FooterTermsBinding principalPoweredBy;

  @NonNull
  public final NestedScrollView principalScrollLayout;

  @NonNull
  public final TextView principalSsoExitingHintTv;

  @NonNull
  public final TextView principalTermsAndPolicyMsg;

  @NonNull
  public final Toolbar principalToolbar;

  @NonNull
  public final ImageView principalToolbarLogo;

  @NonNull
  public final TextView principalToolbarTitleTv;

  @NonNull
  public final TextView principalTypeTitle;

  @NonNull
  public final ConstraintLayout principalWholeViewsContainers;

  @NonNull
  public final ConstraintLayout principalsViewsContainer;

  @NonNull
  public final Button registerNewUserBtn;

  @NonNull
  public final ConstraintLayout registerNewUserBtnInSsoContainer;

  @NonNull
  public final ConstraintLayout registerNewUserContainer;

  @NonNull
  public final TextView registerNewUserHintMsgTv;

  @NonNull
  public final TextView registerQrScannerTv;

  @NonNull
  public final ConstraintLayout signInBtnInSsoContainer;

  @NonNull
  public final ConstraintLayout signInContainer;

  @NonNull
  public final ConstraintLayout signInViewsContainer;

  @NonNull
  public final ConstraintLayout signInWithSsoContainer;

  @NonNull
  public final Button ssoRegisterNewUserBtn;

  @NonNull
  public final TextView ssoRegisterNewUserHintMsgTv;

  @NonNull
  public final Button ssoToPrincipalSignInBtn;

  private ActivityPrincipalBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout backArrowContainer, @NonNull View bgAssignmentSheet,
      @NonNull ConstraintLayout borderLayout, @NonNull ConstraintLayout bottomSheet,
      @NonNull Button btnConfirm, @NonNull Button btnNewUserLogin, @NonNull Button btnSignInSso,
      @NonNull TextView companyName, @NonNull TextView contestTv,
      @NonNull ConstraintLayout createAccountContainer, @NonNull ProgressBar credentialLoader,
      @NonNull TextView errorMsg, @NonNull TextView existingSsoHintTv,
      @NonNull Button existingSsoSignInBtn, @NonNull ConstraintLayout existingSsoViewsContainer,
      @NonNull TextInputEditText inputInfo, @NonNull TextView instructionLine1,
      @NonNull TextView instructionLine2, @NonNull TextView joinInRaplTv, @NonNull TextView joinRaplTv,
      @NonNull TextView joinTv, @NonNull TextView mobileNoHint1, @NonNull TextView mobileNoHint2,
      @NonNull ImageView orgLogo, @NonNull ConstraintLayout orgLogoContainer,
      @NonNull ConstraintLayout preLoginQrContainer, @NonNull AppBarLayout principalAppbar,
      @NonNull ImageView principalGoBrandImageview, @NonNull CoordinatorLayout principalLayout,
      @NonNull FooterTermsBinding principalPoweredBy, @NonNull NestedScrollView principalScrollLayout,
      @NonNull TextView principalSsoExitingHintTv, @NonNull TextView principalTermsAndPolicyMsg,
      @NonNull Toolbar principalToolbar, @NonNull ImageView principalToolbarLogo,
      @NonNull TextView principalToolbarTitleTv, @NonNull TextView principalTypeTitle,
      @NonNull ConstraintLayout principalWholeViewsContainers,
      @NonNull ConstraintLayout principalsViewsContainer, @NonNull Button registerNewUserBtn,
      @NonNull ConstraintLayout registerNewUserBtnInSsoContainer,
      @NonNull ConstraintLayout registerNewUserContainer,
      @NonNull TextView registerNewUserHintMsgTv, @NonNull TextView registerQrScannerTv,
      @NonNull ConstraintLayout signInBtnInSsoContainer, @NonNull ConstraintLayout signInContainer,
      @NonNull ConstraintLayout signInViewsContainer,
      @NonNull ConstraintLayout signInWithSsoContainer, @NonNull Button ssoRegisterNewUserBtn,
      @NonNull TextView ssoRegisterNewUserHintMsgTv, @NonNull Button ssoToPrincipalSignInBtn) {
    // Each field keeps a reference into the inflated tree rather than a copy, so the binding keeps
    // that whole tree reachable for as long as the binding itself is held.
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowContainer = backArrowContainer;
    this.bgAssignmentSheet = bgAssignmentSheet;
    this.borderLayout = borderLayout;
    this.bottomSheet = bottomSheet;
    this.btnConfirm = btnConfirm;
    this.btnNewUserLogin = btnNewUserLogin;
    this.btnSignInSso = btnSignInSso;
    this.companyName = companyName;
    this.contestTv = contestTv;
    this.createAccountContainer = createAccountContainer;
    this.credentialLoader = credentialLoader;
    this.errorMsg = errorMsg;
    this.existingSsoHintTv = existingSsoHintTv;
    this.existingSsoSignInBtn = existingSsoSignInBtn;
    this.existingSsoViewsContainer = existingSsoViewsContainer;
    this.inputInfo = inputInfo;
    this.instructionLine1 = instructionLine1;
    this.instructionLine2 = instructionLine2;
    this.joinInRaplTv = joinInRaplTv;
    this.joinRaplTv = joinRaplTv;
    this.joinTv = joinTv;
    this.mobileNoHint1 = mobileNoHint1;
    this.mobileNoHint2 = mobileNoHint2;
    this.orgLogo = orgLogo;
    this.orgLogoContainer = orgLogoContainer;
    this.preLoginQrContainer = preLoginQrContainer;
    this.principalAppbar = principalAppbar;
    this.principalGoBrandImageview = principalGoBrandImageview;
    this.principalLayout = principalLayout;
    this.principalPoweredBy = principalPoweredBy;
    this.principalScrollLayout = principalScrollLayout;
    this.principalSsoExitingHintTv = principalSsoExitingHintTv;
    this.principalTermsAndPolicyMsg = principalTermsAndPolicyMsg;
    this.principalToolbar = principalToolbar;
    this.principalToolbarLogo = principalToolbarLogo;
    this.principalToolbarTitleTv = principalToolbarTitleTv;
    this.principalTypeTitle = principalTypeTitle;
    this.principalWholeViewsContainers = principalWholeViewsContainers;
    this.principalsViewsContainer = principalsViewsContainer;
    this.registerNewUserBtn = registerNewUserBtn;
    this.registerNewUserBtnInSsoContainer = registerNewUserBtnInSsoContainer;
    this.registerNewUserContainer = registerNewUserContainer;
    this.registerNewUserHintMsgTv = registerNewUserHintMsgTv;
    this.registerQrScannerTv = registerQrScannerTv;
    this.signInBtnInSsoContainer = signInBtnInSsoContainer;
    this.signInContainer = signInContainer;
    this.signInViewsContainer = signInViewsContainer;
    this.signInWithSsoContainer = signInWithSsoContainer;
    this.ssoRegisterNewUserBtn = ssoRegisterNewUserBtn;
    this.ssoRegisterNewUserHintMsgTv = ssoRegisterNewUserHintMsgTv;
    this.ssoToPrincipalSignInBtn = ssoToPrincipalSignInBtn;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, which is sound because bind has
   * already cast the root to that type before constructing the binding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because the inflater gets a null parent, it has
   * no container from which to build layout params for the root's XML layout attributes.
   */
  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * explicitly after inflation.
   */
  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent serves only to build layout params for the
    // root. The attach decision is then made by the caller's flag on the next lines, which keeps
    // the result of inflate equal to the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_principal, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so a layout missing a required id fails here with the same
    // exception bind throws.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one created by another
   * inflater call. The labeled block lets each failed lookup jump straight to the error code after
   * it, without nesting 52 if statements or returning early from each one. For example, if
   * error_msg were absent, the lookups from back_arrow through credential_loader would succeed, id
   * would become R.id.error_msg, the lookup would return null, and the break would reach the throw
   * naming that id.
   */
  @NonNull
  public static ActivityPrincipalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the id whose lookup failed, is
    // still in scope for the error message after a break.
    int id;
    // Leaving this block by break means a lookup failed; falling through to its end never happens,
    // because the last statement inside returns the finished binding.
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The generic result is cast to the declared variable type, so a view that exists
      // but has the wrong class throws ClassCastException instead of reaching the missing-id path.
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

      // Typed as View to match the field, so any view class with this id passes the lookup without
      // a cast failure.
      id = R.id.bg_assignment_sheet;
      View bgAssignmentSheet = ViewBindings.findChildViewById(rootView, id);
      if (bgAssignmentSheet == null) {
        break missingId;
      }

      id = R.id.border_layout;
      ConstraintLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_new_user_login;
      Button btnNewUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnNewUserLogin == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_sso;
      Button btnSignInSso = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInSso == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contestTv;
      TextView contestTv = ViewBindings.findChildViewById(rootView, id);
      if (contestTv == null) {
        break missingId;
      }

      id = R.id.create_account_container;
      ConstraintLayout createAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (createAccountContainer == null) {
        break missingId;
      }

      // If several ids are missing, only the first one in this sequence is reported, since the
      // block exits at the first null.
      id = R.id.credential_loader;
      ProgressBar credentialLoader = ViewBindings.findChildViewById(rootView, id);
      if (credentialLoader == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.existing_sso_hint_tv;
      TextView existingSsoHintTv = ViewBindings.findChildViewById(rootView, id);
      if (existingSsoHintTv == null) {
        break missingId;
      }

      id = R.id.existing_sso_sign_in_btn;
      Button existingSsoSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (existingSsoSignInBtn == null) {
        break missingId;
      }

      id = R.id.existing_sso_views_container;
      ConstraintLayout existingSsoViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (existingSsoViewsContainer == null) {
        break missingId;
      }

      // The cast to TextInputEditText means a plain EditText under this id would fail with
      // ClassCastException rather than the missing-id error.
      id = R.id.input_info;
      TextInputEditText inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.instructionLine1;
      TextView instructionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionLine1 == null) {
        break missingId;
      }

      id = R.id.instructionLine2;
      TextView instructionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionLine2 == null) {
        break missingId;
      }

      id = R.id.join_in_rapl_tv;
      TextView joinInRaplTv = ViewBindings.findChildViewById(rootView, id);
      if (joinInRaplTv == null) {
        break missingId;
      }

      // The join_in_rapl_tv, join_rapl_tv and join_tv lookups are independent; each id must exist
      // on its own, and one present does not satisfy another.
      id = R.id.join_rapl_tv;
      TextView joinRaplTv = ViewBindings.findChildViewById(rootView, id);
      if (joinRaplTv == null) {
        break missingId;
      }

      id = R.id.join_tv;
      TextView joinTv = ViewBindings.findChildViewById(rootView, id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.mobile_no_hint1;
      TextView mobileNoHint1 = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoHint1 == null) {
        break missingId;
      }

      id = R.id.mobile_no_hint2;
      TextView mobileNoHint2 = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoHint2 == null) {
        break missingId;
      }

      // Each container and the views inside it are looked up separately from rootView rather than
      // from each other, so nesting in the layout does not change these lookups.
      id = R.id.org_logo;
      ImageView orgLogo = ViewBindings.findChildViewById(rootView, id);
      if (orgLogo == null) {
        break missingId;
      }

      id = R.id.org_logo_container;
      ConstraintLayout orgLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgLogoContainer == null) {
        break missingId;
      }

      id = R.id.pre_login_qr_container;
      ConstraintLayout preLoginQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (preLoginQrContainer == null) {
        break missingId;
      }

      id = R.id.principal_appbar;
      AppBarLayout principalAppbar = ViewBindings.findChildViewById(rootView, id);
      if (principalAppbar == null) {
        break missingId;
      }

      id = R.id.principal_go_brand_imageview;
      ImageView principalGoBrandImageview = ViewBindings.findChildViewById(rootView, id);
      if (principalGoBrandImageview == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is this field. The cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout, and because no break
      // follows, id still holds the previous id but is never reported.
      CoordinatorLayout principalLayout = (CoordinatorLayout) rootView;

      // Looked up as a generic View and checked for null like the others before being wrapped by
      // the nested binding below.
      id = R.id.principal_powered_by;
      View principalPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (principalPoweredBy == null) {
        break missingId;
      }
      // This field holds a nested binding for the included layout, not the view itself. The lookup
      // above is typed as plain View so that any root type of the included layout is accepted
      // before it is handed to FooterTermsBinding.bind.
      FooterTermsBinding binding_principalPoweredBy = FooterTermsBinding.bind(principalPoweredBy);

      // Lookups resume against the outer root after the nested binding is built, so ids inside the
      // footer are not required at this level.
      id = R.id.principal_scroll_layout;
      NestedScrollView principalScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (principalScrollLayout == null) {
        break missingId;
      }

      id = R.id.principal_sso_exiting_hint_tv;
      TextView principalSsoExitingHintTv = ViewBindings.findChildViewById(rootView, id);
      if (principalSsoExitingHintTv == null) {
        break missingId;
      }

      id = R.id.principal_terms_and_policy_msg;
      TextView principalTermsAndPolicyMsg = ViewBindings.findChildViewById(rootView, id);
      if (principalTermsAndPolicyMsg == null) {
        break missingId;
      }

      // This is the androidx appcompat Toolbar, so a platform android.widget.Toolbar under this id
      // would fail the cast.
      id = R.id.principal_toolbar;
      Toolbar principalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (principalToolbar == null) {
        break missingId;
      }

      id = R.id.principal_toolbar_logo;
      ImageView principalToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (principalToolbarLogo == null) {
        break missingId;
      }

      id = R.id.principal_toolbar_title_tv;
      TextView principalToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (principalToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.principal_type_title;
      TextView principalTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (principalTypeTitle == null) {
        break missingId;
      }

      // The name differs from principals_views_container below by more than a plural, so each id
      // has to be matched exactly as written.
      id = R.id.principal_whole_views_containers;
      ConstraintLayout principalWholeViewsContainers = ViewBindings.findChildViewById(rootView, id);
      if (principalWholeViewsContainers == null) {
        break missingId;
      }

      id = R.id.principals_views_container;
      ConstraintLayout principalsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (principalsViewsContainer == null) {
        break missingId;
      }

      id = R.id.register_new_user_btn;
      Button registerNewUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerNewUserBtn == null) {
        break missingId;
      }

      // This container and register_new_user_container are separate required ids; both must be
      // present for bind to succeed.
      id = R.id.register_new_user_btn_in_sso_container;
      ConstraintLayout registerNewUserBtnInSsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerNewUserBtnInSsoContainer == null) {
        break missingId;
      }

      id = R.id.register_new_user_container;
      ConstraintLayout registerNewUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerNewUserContainer == null) {
        break missingId;
      }

      id = R.id.register_new_user_hint_msg_tv;
      TextView registerNewUserHintMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (registerNewUserHintMsgTv == null) {
        break missingId;
      }

      id = R.id.register_qr_scanner_tv;
      TextView registerQrScannerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerQrScannerTv == null) {
        break missingId;
      }

      id = R.id.sign_in_btn_in_sso_container;
      ConstraintLayout signInBtnInSsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInBtnInSsoContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_container;
      ConstraintLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_views_container;
      ConstraintLayout signInViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInViewsContainer == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern, and id is overwritten before each one, so
      // after a break it names exactly the view that was not found.
      id = R.id.sign_in_with_sso_container;
      ConstraintLayout signInWithSsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInWithSsoContainer == null) {
        break missingId;
      }

      id = R.id.sso_register_new_user_btn;
      Button ssoRegisterNewUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegisterNewUserBtn == null) {
        break missingId;
      }

      id = R.id.sso_register_new_user_hint_msg_tv;
      TextView ssoRegisterNewUserHintMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegisterNewUserHintMsgTv == null) {
        break missingId;
      }

      // Last required lookup; if it succeeds, every local below is non-null and construction
      // cannot fail on a missing view.
      id = R.id.sso_to_principal_sign_in_btn;
      Button ssoToPrincipalSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoToPrincipalSignInBtn == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root is cast again for the rootView
      // parameter and yields the same object as principalLayout. The footer is passed as its
      // nested binding rather than as the looked-up view.
      return new ActivityPrincipalBinding((CoordinatorLayout) rootView, backArrow,
          backArrowContainer, bgAssignmentSheet, borderLayout, bottomSheet, btnConfirm,
          btnNewUserLogin, btnSignInSso, companyName, contestTv, createAccountContainer,
          credentialLoader, errorMsg, existingSsoHintTv, existingSsoSignInBtn,
          existingSsoViewsContainer, inputInfo, instructionLine1, instructionLine2, joinInRaplTv,
          joinRaplTv, joinTv, mobileNoHint1, mobileNoHint2, orgLogo, orgLogoContainer,
          preLoginQrContainer, principalAppbar, principalGoBrandImageview, principalLayout,
          binding_principalPoweredBy, principalScrollLayout, principalSsoExitingHintTv,
          principalTermsAndPolicyMsg, principalToolbar, principalToolbarLogo, principalToolbarTitleTv,
          principalTypeTitle, principalWholeViewsContainers, principalsViewsContainer,
          registerNewUserBtn, registerNewUserBtnInSsoContainer, registerNewUserContainer,
          registerNewUserHintMsgTv, registerQrScannerTv, signInBtnInSsoContainer, signInContainer,
          signInViewsContainer, signInWithSsoContainer, ssoRegisterNewUserBtn,
          ssoRegisterNewUserHintMsgTv, ssoToPrincipalSignInBtn);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // in the form package:id/entry, so the message names the absent view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here, and nothing in this method catches it, so a caller of
    // bind or inflate sees it directly. The message is the fixed prefix joined with the resolved
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
