/*
 * Gives a screen typed, non-null handles to the views of the activity_activation_in layout, whose
 * root must be a CoordinatorLayout. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already built tree to bind. Both paths end in bind, which looks
 * up each required id in a fixed order and builds the object only when every one is found. Five
 * included sub-layouts are wrapped in their own binding classes, so their inner views are reached
 * through those nested objects. The instance holds only final references into the tree it was
 * bound to.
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

/**
 * Only bind can create an instance, because the constructor is private; every field is set once
 * and never changes.
 */
public final class ActivationInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.activation_in_layout. Field names here do not always match their ids, so
   * check bind before renaming either one.
   */
  @NonNull
  public final RelativeLayout activationLayout;

  /**
   * Found under R.id.activation_in_refresher.
   */
  @NonNull
  public final SwipeRefreshLayout refresher;

  /**
   * Found under R.id.activation_in_toolbar. The toolbarTitle field below is a separate view, found
   * under R.id.toolbar_title.
   */
  @NonNull
  public final Toolbar toolbar;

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
  public final LinearLayout dropdownSort;

  @NonNull
  public final ProgressBar loader;

  /**
   * Wraps the include found under R.id.no_internet_connectivity_layout. Its four inner views are
   * reached through this object's fields, which NoInternetBinding.bind sets.
   */
  @NonNull
  public final NoInternetBinding noInternetLayout;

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

  /**
   * Binding for the include under R.id.sub_view_activation_in_layout_lyt, built by
   * UserItemsHolderBinding2.bind from that include's root.
   */
  @NonNull
  public final UserItemsHolderBinding2 subViewActivationIn;

  @NonNull
  public final BackToHomeBinding subViewBackToHome;

  /**
   * Built by NoDataBinding.bind from the include under R.id.sub_view_no_activation_lyt. That
   * include's root must therefore be a LinearLayout that holds no_data_image and
   * no_data_sub_title.
   */
  @NonNull
  public final NoDataBinding subViewNoActivation;

  @NonNull
  public final NoSearchResultsBinding subViewNoSearchResults;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the references without checking them, and relies on bind to have rejected any null
   * first.
   */
  private ActivationInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout activationLayout, @NonNull SwipeRefreshLayout refresher,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout appBarLayout, @NonNull View bgBottomSheet,
      @NonNull LinearLayout bottomSheet, @NonNull TextView bottomSheetTitle,
      @NonNull ImageView closeSearch, @NonNull LinearLayout dropdownSort,
      @NonNull ProgressBar loader, @NonNull NoInternetBinding noInternetLayout,
      @NonNull TextView searchResultsKeyword, @NonNull LinearLayout searchResultsTopBar,
      @NonNull TextView selectedSort, @NonNull TextView sortByWrapper,
      @NonNull RecyclerView sortListView, @NonNull UserItemsHolderBinding2 subViewActivationIn,
      @NonNull BackToHomeBinding subViewBackToHome, @NonNull NoDataBinding subViewNoActivation,
      @NonNull NoSearchResultsBinding subViewNoSearchResults, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.activationLayout = activationLayout;
    this.refresher = refresher;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.bgBottomSheet = bgBottomSheet;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitle = bottomSheetTitle;
    this.closeSearch = closeSearch;
    this.dropdownSort = dropdownSort;
    this.loader = loader;
    this.noInternetLayout = noInternetLayout;
    this.searchResultsKeyword = searchResultsKeyword;
    this.searchResultsTopBar = searchResultsTopBar;
    this.selectedSort = selectedSort;
    this.sortByWrapper = sortByWrapper;
    this.sortListView = sortListView;
    this.subViewActivationIn = subViewActivationIn;
    this.subViewBackToHome = subViewBackToHome;
    this.subViewNoActivation = subViewNoActivation;
    this.subViewNoSearchResults = subViewNoSearchResults;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the root that was passed to bind, typed as CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view stays unattached and the XML root's layout attributes get
   * no LayoutParams from a parent.
   */
  @NonNull
  public static ActivationInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // without adding the view yet. The add happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_activation_in, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same tree whether or not
    // it was added.
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout whose descendants include every listed id, or it
   * throws. ViewBindings.findChildViewById searches under rootView's children rather than matching
   * rootView itself.
   */
  @NonNull
  public static ActivationInBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id always holds the id last looked up, so after a break it names the missing view. For
    // example, if bottom_sheet is absent, the first five lookups pass, id is R.id.bottom_sheet,
    // and the message ends in that id's resource name.
    missingId: {
      id = R.id.activation_in_layout;
      RelativeLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.activation_in_refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.activation_in_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      LinearLayout dropdownSort = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSort == null) {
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
      // Runs before any later id is looked up. If this include lacks one of its own views,
      // NoInternetBinding.bind throws and names that inner id, and the remaining outer views are
      // never checked.
      NoInternetBinding binding_noInternetLayout = NoInternetBinding.bind(noInternetLayout);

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

      id = R.id.sub_view_activation_in_layout_lyt;
      View subViewActivationIn = ViewBindings.findChildViewById(rootView, id);
      if (subViewActivationIn == null) {
        break missingId;
      }
      // Built as soon as its include root is found, so the order of these steps also decides which
      // error surfaces first when several views are missing.
      UserItemsHolderBinding2 binding_subViewActivationIn = UserItemsHolderBinding2.bind(subViewActivationIn);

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

      // Reached only when all twenty-one lookups succeed. The cast then requires the root to be a
      // CoordinatorLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivationInBinding((CoordinatorLayout) rootView, activationLayout, refresher,
          toolbar, appBarLayout, bgBottomSheet, bottomSheet, bottomSheetTitle, closeSearch,
          dropdownSort, loader, binding_noInternetLayout, searchResultsKeyword, searchResultsTopBar,
          selectedSort, sortByWrapper, sortListView, binding_subViewActivationIn, binding_subViewBackToHome, binding_subViewNoActivation, binding_subViewNoSearchResults, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like the XML id rather than a number. It throws Resources.NotFoundException for an id the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and its message carries the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
