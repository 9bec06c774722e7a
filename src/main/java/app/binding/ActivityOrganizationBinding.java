/*
 * Binds the views of the organization-entry layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each required descendant by ID, wraps the footer container in its own
 * FooterTermsBinding, and only then calls the private constructor. If any lookup fails, bind
 * throws instead of returning a partly filled object, so every field of a returned instance is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.galrelix.rapl.R;

/**
 * Holds one reference per ID-bearing view that bind looks up, plus the root. The fields, the
 * lookups in bind and the constructor's parameter list must stay in step with each other.
 */
public final class ActivityOrganizationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final TextView enterOrgTip;

  @NonNull
  public final TextView hintOrg;

  /**
   * Not a raw view: the footer container is wrapped in its own binding, so its child views are
   * reached through this nested object.
   */
  @NonNull
  public final FooterTermsBinding hyperTextContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView orgActivity;

  @NonNull
  public final TextView orgErrorMsg;

  @NonNull
  public final TextInputEditText orgId;

  @NonNull
  public final ProgressBar orgLoader;

  @NonNull
  public final ConstraintLayout orgNameInputContainer;

  @NonNull
  public final AppBarLayout organizationAppbar;

  @NonNull
  public final CollapsingToolbarLayout organizationCollapsingToolbar;

  @NonNull
  public final ConstraintLayout organizationNameEnteringLyt;

  @NonNull
  public final ConstraintLayout recentOrg;

  @NonNull
  public final RecyclerView recentOrgRecyclerView;

  @NonNull
  public final TextView recentOrgTitle;

  /**
   * Declared as a plain View, so bind accepts any view type that carries this ID.
   */
  @NonNull
  public final View spaceTv;

  @NonNull
  public final TextView titleOrgTv;

  @NonNull
  public final ImageView toolbarLogoImg;

  /**
   * Private, so the only way to get an instance is through bind, which checks that each argument
   * was found before construction.
   */
  private ActivityOrganizationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout containerTop,
      @NonNull TextView enterOrgTip, @NonNull TextView hintOrg,
      @NonNull FooterTermsBinding hyperTextContainer, @NonNull ImageView imageView,
      @NonNull NestedScrollView orgActivity, @NonNull TextView orgErrorMsg,
      @NonNull TextInputEditText orgId, @NonNull ProgressBar orgLoader,
      @NonNull ConstraintLayout orgNameInputContainer, @NonNull AppBarLayout organizationAppbar,
      @NonNull CollapsingToolbarLayout organizationCollapsingToolbar,
      @NonNull ConstraintLayout organizationNameEnteringLyt, @NonNull ConstraintLayout recentOrg,
      @NonNull RecyclerView recentOrgRecyclerView, @NonNull TextView recentOrgTitle,
      @NonNull View spaceTv, @NonNull TextView titleOrgTv, @NonNull ImageView toolbarLogoImg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.containerTop = containerTop;
    this.enterOrgTip = enterOrgTip;
    this.hintOrg = hintOrg;
    this.hyperTextContainer = hyperTextContainer;
    this.imageView = imageView;
    this.orgActivity = orgActivity;
    this.orgErrorMsg = orgErrorMsg;
    this.orgId = orgId;
    this.orgLoader = orgLoader;
    this.orgNameInputContainer = orgNameInputContainer;
    this.organizationAppbar = organizationAppbar;
    this.organizationCollapsingToolbar = organizationCollapsingToolbar;
    this.organizationNameEnteringLyt = organizationNameEnteringLyt;
    this.recentOrg = recentOrg;
    this.recentOrgRecyclerView = recentOrgRecyclerView;
    this.recentOrgTitle = recentOrgTitle;
    this.spaceTv = spaceTv;
    this.titleOrgTv = titleOrgTv;
    this.toolbarLogoImg = toolbarLogoImg;
  }

  /**
   * Returns the same view that was passed to bind, cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root stands alone until the caller places
   * it.
   */
  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. This makes the
    // returned view the layout's own root rather than the parent, which bind needs in order to
    // search it and cast it. Passing parent still lets the root's layout parameters be resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_organization, parent, false);
    // Attaching happens after inflation and before bind, so the binding wraps a view that is
    // already in the parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID in order among rootView's descendants, and the first lookup that
   * returns null ends the sequence. For example, if org_id is absent, the block is left right
   * after org_error_msg is found, and the exception names org_id's resource name.
   */
  @NonNull
  public static ActivityOrganizationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after leaving the block it identifies which view
    // was missing.
    int id;
    // A labeled block used as an early exit: each break jumps past the return to the error path,
    // which avoids deeply nested ifs.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.container_top;
      ConstraintLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.enter_org_tip;
      TextView enterOrgTip = ViewBindings.findChildViewById(rootView, id);
      if (enterOrgTip == null) {
        break missingId;
      }

      id = R.id.hint_org;
      TextView hintOrg = ViewBindings.findChildViewById(rootView, id);
      if (hintOrg == null) {
        break missingId;
      }

      id = R.id.hyper_text_container;
      View hyperTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (hyperTextContainer == null) {
        break missingId;
      }
      // Delegates to FooterTermsBinding.bind, which does its own lookups inside the footer
      // container.
      FooterTermsBinding binding_hyperTextContainer = FooterTermsBinding.bind(hyperTextContainer);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.org_activity;
      NestedScrollView orgActivity = ViewBindings.findChildViewById(rootView, id);
      if (orgActivity == null) {
        break missingId;
      }

      id = R.id.org_error_msg;
      TextView orgErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (orgErrorMsg == null) {
        break missingId;
      }

      id = R.id.org_id;
      TextInputEditText orgId = ViewBindings.findChildViewById(rootView, id);
      if (orgId == null) {
        break missingId;
      }

      id = R.id.org_loader;
      ProgressBar orgLoader = ViewBindings.findChildViewById(rootView, id);
      if (orgLoader == null) {
        break missingId;
      }

      id = R.id.orgNameInputContainer;
      ConstraintLayout orgNameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgNameInputContainer == null) {
        break missingId;
      }

      id = R.id.organization_appbar;
      AppBarLayout organizationAppbar = ViewBindings.findChildViewById(rootView, id);
      if (organizationAppbar == null) {
        break missingId;
      }

      id = R.id.organization_collapsing_toolbar;
      CollapsingToolbarLayout organizationCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (organizationCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.organization_name_entering_lyt;
      ConstraintLayout organizationNameEnteringLyt = ViewBindings.findChildViewById(rootView, id);
      if (organizationNameEnteringLyt == null) {
        break missingId;
      }

      id = R.id.recent_org;
      ConstraintLayout recentOrg = ViewBindings.findChildViewById(rootView, id);
      if (recentOrg == null) {
        break missingId;
      }

      id = R.id.recent_org_recycler_view;
      RecyclerView recentOrgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentOrgRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_org_title;
      TextView recentOrgTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentOrgTitle == null) {
        break missingId;
      }

      id = R.id.spaceTv;
      View spaceTv = ViewBindings.findChildViewById(rootView, id);
      if (spaceTv == null) {
        break missingId;
      }

      id = R.id.title_org_tv;
      TextView titleOrgTv = ViewBindings.findChildViewById(rootView, id);
      if (titleOrgTv == null) {
        break missingId;
      }

      id = R.id.toolbar_logo_img;
      ImageView toolbarLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, such as when
      // bind is called on a view from another layout.
      return new ActivityOrganizationBinding((CoordinatorLayout) rootView, btnNext, containerTop,
          enterOrgTip, hintOrg, binding_hyperTextContainer, imageView, orgActivity, orgErrorMsg,
          orgId, orgLoader, orgNameInputContainer, organizationAppbar,
          organizationCollapsingToolbar, organizationNameEnteringLyt, recentOrg, recentOrgRecyclerView,
          recentOrgTitle, spaceTv, titleOrgTv, toolbarLogoImg);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
