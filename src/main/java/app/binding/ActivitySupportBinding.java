/*
 * Gives typed access to the views of the activity_support layout so that code can reach each one
 * without repeated lookups. Both inflate overloads build the layout from R.layout.activity_support
 * and pass its root to bind, and bind can also be called on a tree that already exists. bind finds
 * 29 required children by ID and passes them to the private constructor, together with the root
 * cast to ConstraintLayout. If any required child is absent, bind throws instead of returning a
 * partly filled binding, so every public field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout cloudContainer;

  @NonNull
  public final TextView downloadWrapper;

  @NonNull
  public final LinearLayout getRaplLinkLayout;

  @NonNull
  public final TextView messageViewTwo;

  @NonNull
  public final TextView moreInfoTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView privacyPolicyImage;

  @NonNull
  public final ConstraintLayout privacyPolicyLayout;

  @NonNull
  public final TextView privacyPolicyNote;

  @NonNull
  public final TextView privacyPolicyWrapper;

  @NonNull
  public final ImageView raplAnimBg;

  @NonNull
  public final ImageView raplLogo;

  @NonNull
  public final TextView raplMessageView;

  @NonNull
  public final ConstraintLayout rateLayout;

  @NonNull
  public final ImageView rateLogo;

  @NonNull
  public final TextView rateNote;

  @NonNull
  public final TextView rateWrapper;

  @NonNull
  public final ConstraintLayout termsAndConditionLayout;

  @NonNull
  public final ImageView termsAndConditionLogo;

  @NonNull
  public final TextView termsAndConditionNote;

  @NonNull
  public final TextView termsAndConditionWrapper;

  @NonNull
  public final TextView update;

  @NonNull
  public final ConstraintLayout versionLayout;

  @NonNull
  public final ConstraintLayout versionLayoutContainer;

  @NonNull
  public final ConstraintLayout versionTickMark;

  @NonNull
  public final TextView versionWrapper;

  @NonNull
  public final TextView visitTv;

  @NonNull
  public final TextView websiteLink;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The arguments are stored unchanged.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout cloudContainer, @NonNull TextView downloadWrapper,
      @NonNull LinearLayout getRaplLinkLayout, @NonNull TextView messageViewTwo,
      @NonNull TextView moreInfoTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView privacyPolicyImage, @NonNull ConstraintLayout privacyPolicyLayout,
      @NonNull TextView privacyPolicyNote, @NonNull TextView privacyPolicyWrapper,
      @NonNull ImageView raplAnimBg, @NonNull ImageView raplLogo, @NonNull TextView raplMessageView,
      @NonNull ConstraintLayout rateLayout, @NonNull ImageView rateLogo,
      @NonNull TextView rateNote, @NonNull TextView rateWrapper,
      @NonNull ConstraintLayout termsAndConditionLayout,
      @NonNull ImageView termsAndConditionLogo, @NonNull TextView termsAndConditionNote,
      @NonNull TextView termsAndConditionWrapper, @NonNull TextView update,
      @NonNull ConstraintLayout versionLayout, @NonNull ConstraintLayout versionLayoutContainer,
      @NonNull ConstraintLayout versionTickMark, @NonNull TextView versionWrapper,
      @NonNull TextView visitTv, @NonNull TextView websiteLink) {
    // This is the same object bind received, cast to ConstraintLayout, and getRoot hands it back.
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cloudContainer = cloudContainer;
    this.downloadWrapper = downloadWrapper;
    this.getRaplLinkLayout = getRaplLinkLayout;
    this.messageViewTwo = messageViewTwo;
    this.moreInfoTv = moreInfoTv;
    this.nestedScrollView = nestedScrollView;
    this.privacyPolicyImage = privacyPolicyImage;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicyNote = privacyPolicyNote;
    this.privacyPolicyWrapper = privacyPolicyWrapper;
    this.raplAnimBg = raplAnimBg;
    this.raplLogo = raplLogo;
    this.raplMessageView = raplMessageView;
    this.rateLayout = rateLayout;
    this.rateLogo = rateLogo;
    this.rateNote = rateNote;
    this.rateWrapper = rateWrapper;
    this.termsAndConditionLayout = termsAndConditionLayout;
    this.termsAndConditionLogo = termsAndConditionLogo;
    this.termsAndConditionNote = termsAndConditionNote;
    this.termsAndConditionWrapper = termsAndConditionWrapper;
    this.update = update;
    this.versionLayout = versionLayout;
    this.versionLayoutContainer = versionLayoutContainer;
    this.versionTickMark = versionTickMark;
    this.versionWrapper = versionWrapper;
    this.visitTv = visitTv;
    this.websiteLink = websiteLink;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Declared after the methods that read it, which Java allows. The constructor assigns it before
   * any method can run on the instance.
   */
  private final ConstraintLayout rootView;

  /**
   * Inflates with no parent, so the new root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent, which bind needs. A non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as an existing one, so a layout lacking
    // a required ID fails here as well.
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block is the single failure exit. Each break skips the constructor call and
    // lands after the block, with id still holding the ID that failed. For example, if rate_note
    // is absent, the first sixteen lookups succeed, id equals R.id.rate_note at the break, and the
    // message names that resource.
    missingId: {
      // The ID constant is Id_back_arrow while the field is backArrow. A failure message shows the
      // resource name, not the field name.
      id = R.id.Id_back_arrow;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and it returns null if rootView is not a ViewGroup. So a root that is not a
      // ViewGroup fails on this first lookup.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.cloud_container;
      ConstraintLayout cloudContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudContainer == null) {
        break missingId;
      }

      id = R.id.download_wrapper;
      TextView downloadWrapper = ViewBindings.findChildViewById(rootView, id);
      if (downloadWrapper == null) {
        break missingId;
      }

      id = R.id.getRaplLinkLayout;
      LinearLayout getRaplLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (getRaplLinkLayout == null) {
        break missingId;
      }

      id = R.id.message_view_two;
      TextView messageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageViewTwo == null) {
        break missingId;
      }

      id = R.id.moreInfoTv;
      TextView moreInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_image;
      ImageView privacyPolicyImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyImage == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      ConstraintLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_note;
      TextView privacyPolicyNote = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyNote == null) {
        break missingId;
      }

      id = R.id.privacy_policy_wrapper;
      TextView privacyPolicyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWrapper == null) {
        break missingId;
      }

      id = R.id.rapl_anim_bg;
      ImageView raplAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (raplAnimBg == null) {
        break missingId;
      }

      id = R.id.raplLogo;
      ImageView raplLogo = ViewBindings.findChildViewById(rootView, id);
      if (raplLogo == null) {
        break missingId;
      }

      id = R.id.rapl_message_view;
      TextView raplMessageView = ViewBindings.findChildViewById(rootView, id);
      if (raplMessageView == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      ConstraintLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rate_logo;
      ImageView rateLogo = ViewBindings.findChildViewById(rootView, id);
      if (rateLogo == null) {
        break missingId;
      }

      id = R.id.rate_note;
      TextView rateNote = ViewBindings.findChildViewById(rootView, id);
      if (rateNote == null) {
        break missingId;
      }

      id = R.id.rate_wrapper;
      TextView rateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rateWrapper == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_layout;
      ConstraintLayout termsAndConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionLayout == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_logo;
      ImageView termsAndConditionLogo = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionLogo == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_note;
      TextView termsAndConditionNote = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionNote == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_wrapper;
      TextView termsAndConditionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionWrapper == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.version_layout;
      ConstraintLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_layout_container;
      ConstraintLayout versionLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionLayoutContainer == null) {
        break missingId;
      }

      id = R.id.version_tick_mark;
      ConstraintLayout versionTickMark = ViewBindings.findChildViewById(rootView, id);
      if (versionTickMark == null) {
        break missingId;
      }

      id = R.id.version_wrapper;
      TextView versionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (versionWrapper == null) {
        break missingId;
      }

      id = R.id.visitTv;
      TextView visitTv = ViewBindings.findChildViewById(rootView, id);
      if (visitTv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call means all 29 children were
      // found.
      id = R.id.websiteLink;
      TextView websiteLink = ViewBindings.findChildViewById(rootView, id);
      if (websiteLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after every child was found, so a tree that has both a different root and a missing child
      // fails on the missing child first.
      return new ActivitySupportBinding((ConstraintLayout) rootView, backArrow, cloudContainer,
          downloadWrapper, getRaplLinkLayout, messageViewTwo, moreInfoTv, nestedScrollView,
          privacyPolicyImage, privacyPolicyLayout, privacyPolicyNote, privacyPolicyWrapper,
          raplAnimBg, raplLogo, raplMessageView, rateLayout, rateLogo, rateNote, rateWrapper,
          termsAndConditionLayout, termsAndConditionLogo, termsAndConditionNote,
          termsAndConditionWrapper, update, versionLayout, versionLayoutContainer, versionTickMark,
          versionWrapper, visitTv, websiteLink);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // message fully identifies the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that must tolerate an incomplete layout has to
    // catch that type. The resource name is appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
