/*
 * Binds the views of the activity_usage_in layout to typed final fields for the screen that uses
 * them. Each inflate overload builds the tree from that layout and hands its root to bind. bind
 * looks up each child by id, wraps the five included sub-layouts in their own bindings, and then
 * builds the instance through the private constructor. The first child that cannot be found stops
 * bind with a NullPointerException that carries its resource name, so a returned binding never has
 * an empty field. The root is cast to CoordinatorLayout and returned by getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

public final class ActivityUsageInBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it already typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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

  /**
   * Declared as LinearLayout for this layout; the element under dropdown_sort in activity_usage_in
   * must be a LinearLayout or a subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout dropdownSort;

  @NonNull
  public final ProgressBar loader;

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
  public final NoDataBinding subViewNoActivationContainer;

  /**
   * Holds the wrapper binding of an included layout rather than its root View, and the same goes
   * for the other sub-view fields typed as bindings.
   */
  @NonNull
  public final NoInternetBinding subViewNoInternetConnectionLyt;

  @NonNull
  public final NoSearchResultsBinding subViewNoSearchResultsLyt;

  @NonNull
  public final UserItemsHolderBinding subViewUsageInLayoutContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout usageInLayout;

  @NonNull
  public final SwipeRefreshLayout usageInRefresher;

  @NonNull
  public final Toolbar usageInToolbar;

  /**
   * Private, so only bind can create an instance. It assigns the arguments as given and relies on
   * bind having rejected any missing view.
   */
  private ActivityUsageInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bgBottomSheet,
      @NonNull LinearLayout bottomSheet, @NonNull TextView bottomSheetTitle,
      @NonNull ImageView closeSearch, @NonNull LinearLayout dropdownSort,
      @NonNull ProgressBar loader, @NonNull TextView searchResultsKeyword,
      @NonNull LinearLayout searchResultsTopBar, @NonNull TextView selectedSort,
      @NonNull TextView sortByWrapper, @NonNull RecyclerView sortListView,
      @NonNull BackToHomeBinding subViewBackToHomeViewContainer,
      @NonNull NoDataBinding subViewNoActivationContainer,
      @NonNull NoInternetBinding subViewNoInternetConnectionLyt,
      @NonNull NoSearchResultsBinding subViewNoSearchResultsLyt,
      @NonNull UserItemsHolderBinding subViewUsageInLayoutContainer,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout usageInLayout,
      @NonNull SwipeRefreshLayout usageInRefresher, @NonNull Toolbar usageInToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgBottomSheet = bgBottomSheet;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitle = bottomSheetTitle;
    this.closeSearch = closeSearch;
    this.dropdownSort = dropdownSort;
    this.loader = loader;
    this.searchResultsKeyword = searchResultsKeyword;
    this.searchResultsTopBar = searchResultsTopBar;
    this.selectedSort = selectedSort;
    this.sortByWrapper = sortByWrapper;
    this.sortListView = sortListView;
    this.subViewBackToHomeViewContainer = subViewBackToHomeViewContainer;
    this.subViewNoActivationContainer = subViewNoActivationContainer;
    this.subViewNoInternetConnectionLyt = subViewNoInternetConnectionLyt;
    this.subViewNoSearchResultsLyt = subViewNoSearchResultsLyt;
    this.subViewUsageInLayoutContainer = subViewUsageInLayoutContainer;
    this.toolbarTitle = toolbarTitle;
    this.usageInLayout = usageInLayout;
    this.usageInRefresher = usageInRefresher;
    this.usageInToolbar = usageInToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root has no layout params from a container and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root. The parent only supplies layout params, and
    // the attach step below adds the root itself, so that bind receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_usage_in, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the id just tried. The code
    // after the block reports that id, and a successful pass leaves only through the return inside
    // the block.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below the root, not the root itself, and yields null for an
      // absent id. Its generic return is cast to the declared type on assignment, so a view of the
      // wrong class fails with ClassCastException rather than taking the break.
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
      LinearLayout dropdownSort = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSort == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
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
      // The included view is found as a plain View and then wrapped. Any exception thrown by
      // BackToHomeBinding.bind leaves this method as is, and ids checked after this point are
      // never reached.
      BackToHomeBinding binding_subViewBackToHomeViewContainer = BackToHomeBinding.bind(subViewBackToHomeViewContainer);

      id = R.id.sub_view_no_activation_container;
      View subViewNoActivationContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoActivationContainer == null) {
        break missingId;
      }
      NoDataBinding binding_subViewNoActivationContainer = NoDataBinding.bind(subViewNoActivationContainer);

      id = R.id.sub_view_no_internet_connection_lyt;
      View subViewNoInternetConnectionLyt = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoInternetConnectionLyt == null) {
        break missingId;
      }
      NoInternetBinding binding_subViewNoInternetConnectionLyt = NoInternetBinding.bind(subViewNoInternetConnectionLyt);

      id = R.id.sub_view_no_search_results_lyt;
      View subViewNoSearchResultsLyt = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoSearchResultsLyt == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_subViewNoSearchResultsLyt = NoSearchResultsBinding.bind(subViewNoSearchResultsLyt);

      id = R.id.sub_view_usage_in_layout_container;
      View subViewUsageInLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewUsageInLayoutContainer == null) {
        break missingId;
      }
      // This wrapper uses UserItemsHolderBinding, a different nested binding class from the one
      // ActivityRoleUserBinding uses for its list sub-view.
      UserItemsHolderBinding binding_subViewUsageInLayoutContainer = UserItemsHolderBinding.bind(subViewUsageInLayoutContainer);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.usage_in_layout;
      RelativeLayout usageInLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageInLayout == null) {
        break missingId;
      }

      id = R.id.usage_in_refresher;
      SwipeRefreshLayout usageInRefresher = ViewBindings.findChildViewById(rootView, id);
      if (usageInRefresher == null) {
        break missingId;
      }

      id = R.id.usage_in_toolbar;
      // The toolbar is looked up under usage_in_toolbar, so a layout that names it toolbar fails
      // at this point and reports usage_in_toolbar.
      Toolbar usageInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (usageInToolbar == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one children have been found. A root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the missing-view error.
      return new ActivityUsageInBinding((CoordinatorLayout) rootView, appBarLayout, bgBottomSheet,
          bottomSheet, bottomSheetTitle, closeSearch, dropdownSort, loader, searchResultsKeyword,
          searchResultsTopBar, selectedSort, sortByWrapper, sortListView,
          binding_subViewBackToHomeViewContainer, binding_subViewNoActivationContainer,
          binding_subViewNoInternetConnectionLyt, binding_subViewNoSearchResultsLyt,
          binding_subViewUsageInLayoutContainer, toolbarTitle, usageInLayout, usageInRefresher,
          usageInToolbar);
    }
    // getResourceName gives the id's package:type/entry form. For example, a missing
    // usage_in_refresher produces a message ending in id/usage_in_refresher.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, never as a null return, which is why bind and both inflate
    // overloads are annotated @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
