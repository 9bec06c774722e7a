/*
 * Gives typed access to the views of activity_language, whose root is a CoordinatorLayout
 * containing an app bar, toolbar, radio group, save button and loader among other children. The
 * one-argument inflate creates the tree without a parent. bind then resolves all sixteen looked-up
 * children by id and wraps them together with the root. Lookups stop at the first id not found,
 * and a NullPointerException names it, so every public field of a returned binding is set. The
 * root also fills contentLayout, so that field and getRoot return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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

public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * Holds the view found under lang_radio_btn; the field name and the id differ, so search the
   * layout by the id.
   */
  @NonNull
  public final RadioGroup langRadioGroup;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final ProgressBar loader;

  /**
   * Same object as the root; bind sets it from a cast rather than a lookup.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final TextView tip;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final LinearLayout radioGroupContainer;

  @NonNull
  public final Button saveLanguageButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView usernameLanguagePage;

  private LanguageBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backArrow,
      @NonNull RadioGroup langRadioGroup, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView companyImage,
      @NonNull ProgressBar loader, @NonNull CoordinatorLayout contentLayout,
      @NonNull ConstraintLayout selectionContainer, @NonNull TextView tip,
      @NonNull ImageView toolbarLogo, @NonNull TextView toolbarTitle, @NonNull ImageView orgLogo,
      @NonNull TextView orgName, @NonNull LinearLayout radioGroupContainer,
      @NonNull Button saveLanguageButton, @NonNull Toolbar toolbar,
      @NonNull TextView usernameLanguagePage) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.langRadioGroup = langRadioGroup;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.companyImage = companyImage;
    this.loader = loader;
    this.contentLayout = contentLayout;
    this.selectionContainer = selectionContainer;
    this.tip = tip;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.radioGroupContainer = radioGroupContainer;
    this.saveLanguageButton = saveLanguageButton;
    this.toolbar = toolbar;
    this.usernameLanguagePage = usernameLanguagePage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone tree: with a null parent and false, nothing is attached, and the
   * caller places getRoot() itself.
   */
  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the inflater returns the layout's own root rather than
    // the parent. Attaching is done below, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Labeled block: any failed lookup breaks to the throw after it with id left at the failing
    // id; success returns from inside.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.lang_radio_btn;
      RadioGroup langRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (langRadioGroup == null) {
        break missingId;
      }

      id = R.id.language_appbar_lyt;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.language_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.language_company_image;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.language_loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root fills contentLayout without a lookup. If the root is not a CoordinatorLayout,
      // this throws ClassCastException before the remaining lookups run.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.language_selection_container;
      ConstraintLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.language_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.language_toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.language_toolbar_title_tv;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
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

      id = R.id.radio_group_container;
      LinearLayout radioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupContainer == null) {
        break missingId;
      }

      id = R.id.save_language;
      Button saveLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveLanguageButton == null) {
        break missingId;
      }

      // Whatever view carries the id toolbar must be an androidx Toolbar, or the implicit generic
      // cast throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username_language_page;
      TextView usernameLanguagePage = ViewBindings.findChildViewById(rootView, id);
      if (usernameLanguagePage == null) {
        break missingId;
      }

      return new LanguageBinding((CoordinatorLayout) rootView, backArrow, langRadioGroup, appBarLayout, collapsingToolbar, companyImage, loader, contentLayout, selectionContainer, tip, toolbarLogo, toolbarTitle, orgLogo, orgName, radioGroupContainer, saveLanguageButton, toolbar, usernameLanguagePage);
    }
    // Builds the message from the id that broke out. For example, a layout lacking save_language
    // yields a message ending in its package:id/save_language name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
