/*
 * Holds typed references to every view of the sign-up layout. These are the app bar with its logo
 * and title, orgLogo and orgName, and four input fields for first name, last name, mail and phone,
 * each with its input layout and error text. They also include a progress loader and nested
 * bindings for the back arrow and the footer. inflate creates the layout and passes its root to
 * bind, which checks thirty children in one fixed order and builds the holder with the root given
 * twice, as rootView and signUpCoordinator. The first child not found ends bind with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

/**
 * Typed references to the views of the sign-up screen (activity_signup); the root is also offered as signUpCoordinator.
 */
public final class SignupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from rootView, since the child lookups in bind never match the root view itself.
   */
  @NonNull
  public final CoordinatorLayout signUpCoordinator;

  /**
   * Built through BackArrowBinding.bind from the view at Id_back_arrow, the same id the feedback
   * screen binds.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView createRaplAcTv;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextView firstNameErrorMsg;

  @NonNull
  public final TextView firstNameLabelTv;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextView lastNameErrorMsg;

  @NonNull
  public final TextView lastNameLabelTv;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final ConstraintLayout mailDetailsContainer;

  @NonNull
  public final TextView mailErrorMsg;

  @NonNull
  public final TextView mailLabelTv;

  @NonNull
  public final TextInputLayout mailLayout;

  /**
   * The phone group has no field named phoneLabelTv; its label is mobileLabelTv, found under
   * mobile_label_tv.
   */
  @NonNull
  public final ConstraintLayout mobileDetailsContainer;

  @NonNull
  public final TextView mobileLabelTv;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextView phoneErrorMsg;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Wraps the view at signup_powered_by_lyt, so the field name and the layout id differ.
   */
  @NonNull
  public final FooterTermsBinding poweredBy;

  @NonNull
  public final ProgressBar profileUpdateLoader;

  @NonNull
  public final AppBarLayout signUpAppbarLyt;

  @NonNull
  public final ImageView signUpCompanyImageview;

  @NonNull
  public final ImageView signUpToolbarLogo;

  @NonNull
  public final TextView signUpToolbarTitleTv;

  @NonNull
  public final TextView title;

  /**
   * Takes the root twice, then the thirty children in the order bind finds them; only bind calls
   * it, after every lookup succeeded.
   */
  private SignupBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout signUpCoordinator, @NonNull BackArrowBinding backArrow, @NonNull LinearLayout container, @NonNull TextView createRaplAcTv, @NonNull TextInputEditText firstName, @NonNull TextView firstNameErrorMsg, @NonNull TextView firstNameLabelTv, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText lastName, @NonNull TextView lastNameErrorMsg, @NonNull TextView lastNameLabelTv, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText mail, @NonNull ConstraintLayout mailDetailsContainer, @NonNull TextView mailErrorMsg, @NonNull TextView mailLabelTv, @NonNull TextInputLayout mailLayout, @NonNull ConstraintLayout mobileDetailsContainer, @NonNull TextView mobileLabelTv, @NonNull ImageView orgLogo, @NonNull TextView orgName, @NonNull TextInputEditText phone, @NonNull TextView phoneErrorMsg, @NonNull TextInputLayout phoneLayout, @NonNull FooterTermsBinding poweredBy, @NonNull ProgressBar profileUpdateLoader, @NonNull AppBarLayout signUpAppbarLyt, @NonNull ImageView signUpCompanyImageview, @NonNull ImageView signUpToolbarLogo, @NonNull TextView signUpToolbarTitleTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.signUpCoordinator = signUpCoordinator;
    this.backArrow = backArrow;
    this.container = container;
    this.createRaplAcTv = createRaplAcTv;
    this.firstName = firstName;
    this.firstNameErrorMsg = firstNameErrorMsg;
    this.firstNameLabelTv = firstNameLabelTv;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameErrorMsg = lastNameErrorMsg;
    this.lastNameLabelTv = lastNameLabelTv;
    this.lastNameLayout = lastNameLayout;
    this.mail = mail;
    this.mailDetailsContainer = mailDetailsContainer;
    this.mailErrorMsg = mailErrorMsg;
    this.mailLabelTv = mailLabelTv;
    this.mailLayout = mailLayout;
    this.mobileDetailsContainer = mobileDetailsContainer;
    this.mobileLabelTv = mobileLabelTv;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.phone = phone;
    this.phoneErrorMsg = phoneErrorMsg;
    this.phoneLayout = phoneLayout;
    this.poweredBy = poweredBy;
    this.profileUpdateLoader = profileUpdateLoader;
    this.signUpAppbarLyt = signUpAppbarLyt;
    this.signUpCompanyImageview = signUpCompanyImageview;
    this.signUpToolbarLogo = signUpToolbarLogo;
    this.signUpToolbarTitleTv = signUpToolbarTitleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root instead of the parent;
    // the parent is still passed so the root's layout parameters fit it.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; the one-argument inflate passes false and never gets
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the child that was not
    // found.
    int id;
    missingId: {
      // Lookups run alphabetically by field name, from backArrow to title. With several children
      // missing, only the first in this order is reported, so fixing one may reveal the next on
      // the following run.
      id = R.id.Id_back_arrow;
      View backArrowView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowView == null) {
        break missingId;
      }
      // The nested binding is built before container is looked up, so a failure inside
      // BackArrowBinding.bind ends the method before any other child is checked.
      BackArrowBinding backArrow = BackArrowBinding.bind(backArrowView);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_rapl_ac_tv;
      TextView createRaplAcTv = ViewBindings.findChildViewById(rootView, id);
      if (createRaplAcTv == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_error_msg;
      TextView firstNameErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (firstNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.first_name_label_tv;
      TextView firstNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabelTv == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_error_msg;
      TextView lastNameErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.last_name_label_tv;
      TextView lastNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabelTv == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mail_details_container;
      ConstraintLayout mailDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailDetailsContainer == null) {
        break missingId;
      }

      id = R.id.mail_error_msg;
      TextView mailErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (mailErrorMsg == null) {
        break missingId;
      }

      id = R.id.mail_label_tv;
      TextView mailLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (mailLabelTv == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      TextInputLayout mailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.mobile_details_container;
      ConstraintLayout mobileDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileDetailsContainer == null) {
        break missingId;
      }

      id = R.id.mobile_label_tv;
      TextView mobileLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabelTv == null) {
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

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_error_msg;
      TextView phoneErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorMsg == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.signup_powered_by_lyt;
      View poweredByView = ViewBindings.findChildViewById(rootView, id);
      if (poweredByView == null) {
        break missingId;
      }
      // Built right after its view is found, so a failure inside FooterTermsBinding.bind stops
      // bind before profile_update_loader is looked up.
      FooterTermsBinding poweredBy = FooterTermsBinding.bind(poweredByView);

      id = R.id.profile_update_loader;
      ProgressBar profileUpdateLoader = ViewBindings.findChildViewById(rootView, id);
      if (profileUpdateLoader == null) {
        break missingId;
      }

      id = R.id.sign_up_appbar_lyt;
      AppBarLayout signUpAppbarLyt = ViewBindings.findChildViewById(rootView, id);
      if (signUpAppbarLyt == null) {
        break missingId;
      }

      id = R.id.sign_up_company_imageview;
      ImageView signUpCompanyImageview = ViewBindings.findChildViewById(rootView, id);
      if (signUpCompanyImageview == null) {
        break missingId;
      }

      id = R.id.sign_up_toolbar_logo;
      ImageView signUpToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (signUpToolbarLogo == null) {
        break missingId;
      }

      id = R.id.sign_up_toolbar_title_tv;
      TextView signUpToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.title;
      // title is checked last, so the message names it only when all twenty-nine earlier children
      // exist.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both root arguments come from one cast object, cast only after every child was found; a
      // root that is not a CoordinatorLayout throws ClassCastException here instead of the
      // missing-id error.
      return new SignupBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, backArrow, container, createRaplAcTv, firstName, firstNameErrorMsg, firstNameLabelTv, firstNameLayout, lastName, lastNameErrorMsg, lastNameLabelTv, lastNameLayout, mail, mailDetailsContainer, mailErrorMsg, mailLabelTv, mailLayout, mobileDetailsContainer, mobileLabelTv, orgLogo, orgName, phone, phoneErrorMsg, phoneLayout, poweredBy, profileUpdateLoader, signUpAppbarLyt, signUpCompanyImageview, signUpToolbarLogo, signUpToolbarTitleTv, title);
    }
    // If first_name_error_msg is absent, backArrow through firstName were found, id still holds
    // R.id.first_name_error_msg, and the message ends in id/first_name_error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
