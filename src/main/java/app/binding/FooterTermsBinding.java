/*
 * Binds the footer's terms and privacy views to typed fields from an existing root. bind looks up
 * each id in turn, stops at the first one missing and throws with its resource name. Otherwise it
 * casts the root to ConstraintLayout and builds the binding through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class FooterTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allRightsTv;

  @NonNull
  public final TextView poweredByTv;

  /**
   * Typed as plain View, and bind stores it without a cast, so any widget type may sit at this id.
   * The same holds for termsSeparator.
   */
  @NonNull
  public final View privacySeparator;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView raplIncTv;

  @NonNull
  public final TextView termsAndPolicyTv;

  @NonNull
  public final ConstraintLayout termsContainer;

  @NonNull
  public final ConstraintLayout termsPrivacyContainer;

  @NonNull
  public final View termsSeparator;

  /**
   * Private, so bind is the only way to create an instance. It stores its arguments without
   * checking them.
   */
  private FooterTermsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allRightsTv,
      @NonNull TextView poweredByTv, @NonNull View privacySeparator, @NonNull TextView privacyTv,
      @NonNull TextView raplIncTv, @NonNull TextView termsAndPolicyTv,
      @NonNull ConstraintLayout termsContainer, @NonNull ConstraintLayout termsPrivacyContainer,
      @NonNull View termsSeparator) {
    this.rootView = rootView;
    this.allRightsTv = allRightsTv;
    this.poweredByTv = poweredByTv;
    this.privacySeparator = privacySeparator;
    this.privacyTv = privacyTv;
    this.raplIncTv = raplIncTv;
    this.termsAndPolicyTv = termsAndPolicyTv;
    this.termsContainer = termsContainer;
    this.termsPrivacyContainer = termsPrivacyContainer;
    this.termsSeparator = termsSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each search so that the throw below reports the id that failed.
      id = R.id.all_rights_tv;
      TextView allRightsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allRightsTv == null) {
        break missingId;
      }

      id = R.id.powered_by_tv;
      TextView poweredByTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
        break missingId;
      }

      id = R.id.privacy_separator;
      // There is no cast here, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View privacySeparator = ViewBindings.findChildViewById(rootView, id);
      if (privacySeparator == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.rapl_inc_tv;
      TextView raplIncTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raplIncTv == null) {
        break missingId;
      }

      id = R.id.terms_and_policy_tv;
      TextView termsAndPolicyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyTv == null) {
        break missingId;
      }

      id = R.id.terms_container;
      ConstraintLayout termsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_privacy_container;
      ConstraintLayout termsPrivacyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.terms_separator;
      View termsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (termsSeparator == null) {
        break missingId;
      }

      // The root is cast only now. A root of another type gets through every lookup and then fails
      // here with ClassCastException rather than the missing-view error.
      return new FooterTermsBinding((ConstraintLayout) rootView, allRightsTv, poweredByTv,
          privacySeparator, privacyTv, raplIncTv, termsAndPolicyTv, termsContainer,
          termsPrivacyContainer, termsSeparator);
    }
    // Suppose the privacy separator is absent but all earlier views are present. Then id still
    // holds R.id.privacy_separator here, and the message ends with id/privacy_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
