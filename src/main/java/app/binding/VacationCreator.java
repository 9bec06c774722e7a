/*
 * Holds direct references to the views of the activity_signup layout, mainly the first name, last
 * name, mail and phone input fields with their labels and error texts. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order and
 * wraps two of the found views in their own binding classes. Only when all lookups succeed does
 * bind call the private constructor. The root must be a CoordinatorLayout, which getRoot returns
 * and which the signUpCoordinator field also holds.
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

/**
 * All fields are final and assigned once in the constructor, so a returned binding never changes.
 */
public final class VacationCreator implements ViewBinding {
  /**
   * The inflated root. It is the same object as signUpCoordinator, since bind casts the root for
   * both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Stores the binding built by BackArrowLayoutBinding.bind from the view with id Id_back_arrow,
   * not the view itself.
   */
  @NonNull
  public final BackArrowLayoutBinding backArrow;

  @NonNull
  public final LinearLayout container;

  /**
   * Found by the id create_rapl_ac_tv, whose name differs from this field's name.
   */
  @NonNull
  public final TextView createAccountTv;

  /**
   * The first name, last name and mail inputs each have an edit text, a container, an error
   * message, a label and a TextInputLayout. The phone input has no label field of its own:
   * mobileLabelTv and mobileDetailsContainer sit alongside it.
   */
  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final ConstraintLayout firstNameContainer;

  @NonNull
  public final TextView firstNameErrorMsg;

  @NonNull
  public final TextView firstNameLabelTv;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final ConstraintLayout lastNameContainer;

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

  @NonNull
  public final ProgressBar profileUpdateLoader;

  @NonNull
  public final AppBarLayout signUpAppbarLyt;

  @NonNull
  public final CollapsingToolbarLayout signUpCollapsingToolbar;

  @NonNull
  public final ImageView signUpCompanyImageview;

  /**
   * Not a looked-up child: bind assigns the root here, so this field and getRoot() are one object.
   */
  @NonNull
  public final CoordinatorLayout signUpCoordinator;

  @NonNull
  public final ImageView signUpToolbarLogo;

  @NonNull
  public final TextView signUpToolbarTitleTv;

  /**
   * Holds a FooterTermsBinding made from the view with id signup_powered_by_lyt rather than that
   * view.
   */
  @NonNull
  public final FooterTermsBinding poweredBy;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind creates instances, after every argument has passed its null check.
   * It only stores the arguments.
   */
  private VacationCreator(@NonNull CoordinatorLayout rootView,
      @NonNull BackArrowLayoutBinding backArrow, @NonNull LinearLayout container,
      @NonNull TextView createAccountTv, @NonNull TextInputEditText firstName,
      @NonNull ConstraintLayout firstNameContainer, @NonNull TextView firstNameErrorMsg,
      @NonNull TextView firstNameLabelTv, @NonNull TextInputLayout firstNameLayout,
      @NonNull TextInputEditText lastName, @NonNull ConstraintLayout lastNameContainer,
      @NonNull TextView lastNameErrorMsg, @NonNull TextView lastNameLabelTv,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText mail,
      @NonNull ConstraintLayout mailDetailsContainer, @NonNull TextView mailErrorMsg,
      @NonNull TextView mailLabelTv, @NonNull TextInputLayout mailLayout,
      @NonNull ConstraintLayout mobileDetailsContainer, @NonNull TextView mobileLabelTv,
      @NonNull ImageView orgLogo, @NonNull TextView orgName, @NonNull TextInputEditText phone,
      @NonNull TextView phoneErrorMsg, @NonNull TextInputLayout phoneLayout,
      @NonNull ProgressBar profileUpdateLoader, @NonNull AppBarLayout signUpAppbarLyt,
      @NonNull CollapsingToolbarLayout signUpCollapsingToolbar,
      @NonNull ImageView signUpCompanyImageview, @NonNull CoordinatorLayout signUpCoordinator,
      @NonNull ImageView signUpToolbarLogo, @NonNull TextView signUpToolbarTitleTv,
      @NonNull FooterTermsBinding poweredBy, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.container = container;
    this.createAccountTv = createAccountTv;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.firstNameErrorMsg = firstNameErrorMsg;
    this.firstNameLabelTv = firstNameLabelTv;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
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
    this.profileUpdateLoader = profileUpdateLoader;
    this.signUpAppbarLyt = signUpAppbarLyt;
    this.signUpCollapsingToolbar = signUpCollapsingToolbar;
    this.signUpCompanyImageview = signUpCompanyImageview;
    this.signUpCoordinator = signUpCoordinator;
    this.signUpToolbarLogo = signUpToolbarLogo;
    this.signUpToolbarTitleTv = signUpToolbarTitleTv;
    this.poweredBy = poweredBy;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers receive a CoordinatorLayout without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static VacationCreator inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static VacationCreator inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets parent supply layout params while the inflater returns
    // the new root itself. Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for required views in a fixed order and reports only the first one missing. Later
   * views are not checked after a failure.
   */
  @NonNull
  public static VacationCreator bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: a break jumps past the return to the error code below, where id names the
    // failed view.
    missingId: {
      // id is updated before each lookup, so on a break it holds the id of the lookup that just
      // returned null.
      id = R.id.Id_back_arrow;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that id.
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The found view is passed to BackArrowLayoutBinding.bind, and the resulting binding is what
      // gets stored.
      BackArrowLayoutBinding backArrowBinding = BackArrowLayoutBinding.bind(backArrow);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_rapl_ac_tv;
      TextView createAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTv == null) {
        break missingId;
      }

      id = R.id.first_name;
      // The generic lookup result is cast to TextInputEditText. A view with this id but of an
      // incompatible class throws ClassCastException rather than taking the missing-view path.
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_container;
      ConstraintLayout firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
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

      id = R.id.last_name_container;
      ConstraintLayout lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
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

      id = R.id.sign_up_collapsing_toolbar;
      // The result is typed as CollapsingToolbarLayout, so the view with this id must be that
      // class or a subclass.
      CollapsingToolbarLayout signUpCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signUpCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.sign_up_company_imageview;
      ImageView signUpCompanyImageview = ViewBindings.findChildViewById(rootView, id);
      if (signUpCompanyImageview == null) {
        break missingId;
      }

      // The root is cast without a lookup or null check. A non-CoordinatorLayout root throws
      // ClassCastException here, but only after the lookups before it have succeeded.
      CoordinatorLayout signUpCoordinator = (CoordinatorLayout) rootView;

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

      id = R.id.signup_powered_by_lyt;
      // The field is poweredBy, but the id searched is signup_powered_by_lyt, so a missing view is
      // reported under that id.
      View poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }
      // Only the FooterTermsBinding built from the found view is passed on to the constructor.
      FooterTermsBinding poweredByBinding = FooterTermsBinding.bind(poweredBy);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups pass. The root is cast once more for rootView, yielding the
      // same object as signUpCoordinator.
      return new VacationCreator((CoordinatorLayout) rootView, backArrowBinding, container,
          createAccountTv, firstName, firstNameContainer, firstNameErrorMsg, firstNameLabelTv,
          firstNameLayout, lastName, lastNameContainer, lastNameErrorMsg, lastNameLabelTv,
          lastNameLayout, mail, mailDetailsContainer, mailErrorMsg, mailLabelTv, mailLayout,
          mobileDetailsContainer, mobileLabelTv, orgLogo, orgName, phone, phoneErrorMsg, phoneLayout,
          profileUpdateLoader, signUpAppbarLyt, signUpCollapsingToolbar, signUpCompanyImageview,
          signUpCoordinator, signUpToolbarLogo, signUpToolbarTitleTv, poweredByBinding, title,
          toolbar);
    }
    // Converts the failed numeric id to a resource name of the form package:id/entry. For
    // instance, a missing first_name view yields a name ending in id/first_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never see a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
