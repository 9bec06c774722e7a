/*
 * Binds the views of the activity_role_user layout to typed final fields, so callers reach each
 * child without their own id lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up every child by id and wraps five included sub-layouts
 * in their own binding objects before it calls the private constructor. A missing child ends bind
 * with a NullPointerException that names the id, so any instance it returns has every field
 * filled. The root must be a CoordinatorLayout, and getRoot returns it with that narrower type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

public final class ActivityRoleUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout activationInLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bgBottomSheet;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final ImageView closeSearch;

  @NonNull
  public final ConstraintLayout dropdownSort;

  @NonNull
  public final ProgressBar loader;

  /**
   * This field holds a nested binding built around the included sub-layout's root, not the raw
   * View, so that layout's children are reached through that object.
   */
  @NonNull
  public final NoInternetBinding noInternetConnectionLyt;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final TextView searchResultsKeyword;

  @NonNull
  public final LinearLayout searchResultsTopBar;

  @NonNull
  public final TextView selectedSort;

  @NonNull
  public final TextView sortByWrapper;

  @NonNull
  public final RecyclerView sortListView;

  @NonNull
  public final BackToHomeBinding subViewBackToHomeViewContainer;

  @NonNull
  public final NoDataCompactBinding subViewNoRoleUserContainer;

  @NonNull
  public final NoSearchResultsBinding subViewNoSearchResultsContainer;

  @NonNull
  public final UsersListBinding subViewRoleUserLyt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance. It only stores
   * references and checks nothing, because bind has already turned every missing view into an
   * exception.
   */
  private ActivityRoleUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout activationInLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull View bgBottomSheet, @NonNull LinearLayout bottomSheet,
      @NonNull TextView bottomSheetTitle, @NonNull ImageView closeSearch,
      @NonNull ConstraintLayout dropdownSort, @NonNull ProgressBar loader,
      @NonNull NoInternetBinding noInternetConnectionLyt, @NonNull SwipeRefreshLayout refresher,
      @NonNull TextView searchResultsKeyword, @NonNull LinearLayout searchResultsTopBar,
      @NonNull TextView selectedSort, @NonNull TextView sortByWrapper,
      @NonNull RecyclerView sortListView, @NonNull BackToHomeBinding subViewBackToHomeViewContainer,
      @NonNull NoDataCompactBinding subViewNoRoleUserContainer,
      @NonNull NoSearchResultsBinding subViewNoSearchResultsContainer,
      @NonNull UsersListBinding subViewRoleUserLyt, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.activationInLayout = activationInLayout;
    this.appBarLayout = appBarLayout;
    this.bgBottomSheet = bgBottomSheet;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitle = bottomSheetTitle;
    this.closeSearch = closeSearch;
    this.dropdownSort = dropdownSort;
    this.loader = loader;
    this.noInternetConnectionLyt = noInternetConnectionLyt;
    this.refresher = refresher;
    this.searchResultsKeyword = searchResultsKeyword;
    this.searchResultsTopBar = searchResultsTopBar;
    this.selectedSort = selectedSort;
    this.sortByWrapper = sortByWrapper;
    this.sortListView = sortListView;
    this.subViewBackToHomeViewContainer = subViewBackToHomeViewContainer;
    this.subViewNoRoleUserContainer = subViewNoRoleUserContainer;
    this.subViewNoSearchResultsContainer = subViewNoSearchResultsContainer;
    this.subViewRoleUserLyt = subViewRoleUserLyt;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so that the root's layout params are derived from it. Attaching happens separately
    // below so that the inflated root, not the parent that inflate would return with true, is what
    // gets bound.
    View root = inflater.inflate(R.layout.activity_role_user, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block knows which view was missing. The only normal way out is the
    // return at the end of the block.
    missingId: {
      id = R.id.activation_in_layout;
      // findChildViewById searches the views below the root and returns null when none has this
      // id. The result is assigned through a generic cast, so a view of another class under this
      // id throws ClassCastException here instead of taking the break.
      RelativeLayout activationInLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationInLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_bottom_sheet;
      View bgBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.close_search;
      ImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.dropdown_sort;
      ConstraintLayout dropdownSort = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSort == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_lyt;
      // The included layout is first found as a plain View and only then wrapped. An exception
      // from NoInternetBinding.bind propagates out of this method unchanged, before any later id
      // is checked.
      View noInternetConnectionLyt = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionLyt == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetConnectionLyt = NoInternetBinding.bind(noInternetConnectionLyt);

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.search_results_keyword;
      TextView searchResultsKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsKeyword == null) {
        break missingId;
      }

      id = R.id.search_results_top_bar;
      LinearLayout searchResultsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTopBar == null) {
        break missingId;
      }

      id = R.id.selected_sort;
      TextView selectedSort = ViewBindings.findChildViewById(rootView, id);
      if (selectedSort == null) {
        break missingId;
      }

      id = R.id.sort_by_wrapper;
      TextView sortByWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sortByWrapper == null) {
        break missingId;
      }

      id = R.id.sort_list_view;
      RecyclerView sortListView = ViewBindings.findChildViewById(rootView, id);
      if (sortListView == null) {
        break missingId;
      }

      id = R.id.sub_view_back_to_home_view_container;
      View subViewBackToHomeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewBackToHomeViewContainer == null) {
        break missingId;
      }
      // As with the other included layouts, the wrapper is built straight after a successful
      // lookup, so a failure inside the nested bind hides any missing ids that come later in this
      // sequence.
      BackToHomeBinding binding_subViewBackToHomeViewContainer = BackToHomeBinding.bind(subViewBackToHomeViewContainer);

      id = R.id.sub_view_no_role_user_container;
      View subViewNoRoleUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoRoleUserContainer == null) {
        break missingId;
      }
      NoDataCompactBinding binding_subViewNoRoleUserContainer = NoDataCompactBinding.bind(subViewNoRoleUserContainer);

      id = R.id.sub_view_no_search_results_container;
      View subViewNoSearchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoSearchResultsContainer == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_subViewNoSearchResultsContainer = NoSearchResultsBinding.bind(subViewNoSearchResultsContainer);

      id = R.id.sub_view_role_user_lyt;
      View subViewRoleUserLyt = ViewBindings.findChildViewById(rootView, id);
      if (subViewRoleUserLyt == null) {
        break missingId;
      }
      UsersListBinding binding_subViewRoleUserLyt = UsersListBinding.bind(subViewRoleUserLyt);

      // Checks run in this fixed, alphabetical order. For example, a layout lacking both loader
      // and toolbar fails at loader and never reaches this lookup, so restoring one view can
      // reveal the next missing one.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after every child has been found. A root of any
      // other class throws ClassCastException here, not the missing-view NullPointerException.
      return new ActivityRoleUserBinding((CoordinatorLayout) rootView, activationInLayout,
          appBarLayout, bgBottomSheet, bottomSheet, bottomSheetTitle, closeSearch, dropdownSort,
          loader, binding_noInternetConnectionLyt, refresher, searchResultsKeyword,
          searchResultsTopBar, selectedSort, sortByWrapper, sortListView,
          binding_subViewBackToHomeViewContainer, binding_subViewNoRoleUserContainer,
          binding_subViewNoSearchResultsContainer, binding_subViewRoleUserLyt, toolbar,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // failure at R.id.loader yields a name ending in id/loader, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, which lets bind and both
    // inflate overloads promise a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
