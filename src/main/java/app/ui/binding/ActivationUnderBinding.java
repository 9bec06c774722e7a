/*
 * Binds the activity_activation_under layout, rooted at a ConstraintLayout, to final typed fields,
 * using the same inflate-then-bind path as ActivationInBinding. bind looks up thirteen ids in a
 * fixed order and wraps five includes in their own binding objects. It throws a
 * NullPointerException that names the first id it cannot find. Unlike the activation_in screen, it
 * has no sort bottom sheet. Its search controls are searchCancel and searchClear, and its list
 * include is wrapped as GroupItemsHolderBinding.
 */
package app.ui.binding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

/**
 * Only bind can create an instance, and every field is final and non-null once it returns.
 */
public final class ActivationUnderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.activation_refresher, which differs from the activation_in_refresher id that
   * ActivationInBinding uses.
   */
  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView closeSearch;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoInternetBinding noInternetLayout;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final LinearLayout searchClear;

  /**
   * Wraps the include under R.id.sub_view_activation_lyt through GroupItemsHolderBinding.bind.
   */
  @NonNull
  public final GroupItemsHolderBinding subViewActivation;

  @NonNull
  public final BackToHomeBinding subViewBackToHome;

  /**
   * Has the same NoDataBinding shape and the same include id, sub_view_no_activation_lyt, as the
   * field in ActivationInBinding.
   */
  @NonNull
  public final NoDataBinding subViewNoActivation;

  @NonNull
  public final NoSearchResultsBinding subViewNoSearchResults;

  @NonNull
  public final TextView toolbarTitle;

  private ActivationUnderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refresher, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView closeSearch,
      @NonNull ProgressBar loader, @NonNull NoInternetBinding noInternetLayout,
      @NonNull TextView searchCancel, @NonNull LinearLayout searchClear,
      @NonNull GroupItemsHolderBinding subViewActivation,
      @NonNull BackToHomeBinding subViewBackToHome, @NonNull NoDataBinding subViewNoActivation,
      @NonNull NoSearchResultsBinding subViewNoSearchResults, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.closeSearch = closeSearch;
    this.loader = loader;
    this.noInternetLayout = noInternetLayout;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.subViewActivation = subViewActivation;
    this.subViewBackToHome = subViewBackToHome;
    this.subViewNoActivation = subViewNoActivation;
    this.subViewNoSearchResults = subViewNoSearchResults;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the XML root's layout attributes are not turned into LayoutParams here,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static ActivationUnderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationUnderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, letting a given parent shape the LayoutParams. The explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_activation_under, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout that holds all thirteen ids. The search covers the
   * descendants of its children, not rootView's own id.
   */
  @NonNull
  public static ActivationUnderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // After a break, id still holds the last id tried. For example, with search_clear missing,
    // seven lookups pass, id is R.id.search_clear, and that name ends the exception message.
    missingId: {
      id = R.id.activation_refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.activation_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.close_search;
      ImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_connectivity_layout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // Building the nested binding here means NoInternetBinding.bind reports a fault inside the
      // no-internet include before the later outer ids are checked.
      NoInternetBinding binding_noInternetLayout = NoInternetBinding.bind(noInternetLayout);

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      LinearLayout searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.sub_view_activation_lyt;
      View subViewActivation = ViewBindings.findChildViewById(rootView, id);
      if (subViewActivation == null) {
        break missingId;
      }
      GroupItemsHolderBinding binding_subViewActivation = GroupItemsHolderBinding.bind(subViewActivation);

      id = R.id.sub_view_back_to_home_view_lyt;
      View subViewBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (subViewBackToHome == null) {
        break missingId;
      }
      BackToHomeBinding binding_subViewBackToHome = BackToHomeBinding.bind(subViewBackToHome);

      id = R.id.sub_view_no_activation_lyt;
      View subViewNoActivation = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoActivation == null) {
        break missingId;
      }
      NoDataBinding binding_subViewNoActivation = NoDataBinding.bind(subViewNoActivation);

      id = R.id.sub_view_no_search_results_lyt;
      View subViewNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoSearchResults == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_subViewNoSearchResults = NoSearchResultsBinding.bind(subViewNoSearchResults);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast is the last check and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ActivationUnderBinding((ConstraintLayout) rootView, refresher, toolbar,
          appBarLayout, closeSearch, loader, binding_noInternetLayout, searchCancel, searchClear,
          binding_subViewActivation, binding_subViewBackToHome, binding_subViewNoActivation, binding_subViewNoSearchResults, toolbarTitle);
    }
    // Converts the int id back to its readable resource name. An id the resources do not know
    // raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
