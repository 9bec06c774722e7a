/*
 * Holds typed references to every required view of the master leaderboard screen, so callers reach
 * them through fields instead of searching the view tree themselves. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up each required id in a fixed order and wraps each of
 * the five included sub-layouts in its own binding class. It then either returns an instance with
 * every field set or throws an exception naming the first id it could not find. All fields are
 * final, so an instance keeps pointing at the views it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

/**
 * Implements ViewBinding, so code that only needs the root view can call getRoot without knowing
 * this concrete type.
 */
public final class MasterLeaderboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, whose return type
   * is narrowed to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bgLeaderboardSheet;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final ImageView closeSearch;

  /**
   * Holds the included no-internet sub-layout as its own binding rather than as a plain View. Its
   * inner views are reached through this object, and its root view through its getRoot.
   */
  @NonNull
  public final NoInternetBinding leaderboardNoInternetConnection;

  @NonNull
  public final SwipeRefreshLayout leaderboardRefresher;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar monitorMasterLbToolbar;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final LinearLayout searchClear;

  @NonNull
  public final RecyclerView sortListView;

  /**
   * Like the other sub-view fields below, this holds a nested binding that bind builds from the
   * view found under this id. If a required view inside that sub-layout is missing, building this
   * class fails too.
   */
  @NonNull
  public final BackToHomeBinding subViewBackToHomeView;

  @NonNull
  public final LeaderboardSortBinding subViewMonitorLeaderboardContainer;

  @NonNull
  public final NoDataSimpleBinding subViewNoLeaderboardsContainer;

  @NonNull
  public final NoSearchResultsBinding subViewNoSearchResultsContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private MasterLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bgLeaderboardSheet,
      @NonNull LinearLayout bottomSheet, @NonNull TextView bottomSheetTitle,
      @NonNull ImageView closeSearch,
      @NonNull NoInternetBinding leaderboardNoInternetConnection,
      @NonNull SwipeRefreshLayout leaderboardRefresher, @NonNull ProgressBar loader,
      @NonNull Toolbar monitorMasterLbToolbar, @NonNull TextView searchCancel,
      @NonNull LinearLayout searchClear, @NonNull RecyclerView sortListView,
      @NonNull BackToHomeBinding subViewBackToHomeView,
      @NonNull LeaderboardSortBinding subViewMonitorLeaderboardContainer,
      @NonNull NoDataSimpleBinding subViewNoLeaderboardsContainer,
      @NonNull NoSearchResultsBinding subViewNoSearchResultsContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgLeaderboardSheet = bgLeaderboardSheet;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitle = bottomSheetTitle;
    this.closeSearch = closeSearch;
    this.leaderboardNoInternetConnection = leaderboardNoInternetConnection;
    this.leaderboardRefresher = leaderboardRefresher;
    this.loader = loader;
    this.monitorMasterLbToolbar = monitorMasterLbToolbar;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.sortListView = sortListView;
    this.subViewBackToHomeView = subViewBackToHomeView;
    this.subViewMonitorLeaderboardContainer = subViewMonitorLeaderboardContainer;
    this.subViewNoLeaderboardsContainer = subViewNoLeaderboardsContainer;
    this.subViewNoSearchResultsContainer = subViewNoSearchResultsContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater has no parent to resolve the root element's
   * layout attributes against and drops them. The new root is not attached to anything.
   */
  @NonNull
  public static MasterLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attachment is always
    // false here and is done by hand below, so inflate returns the new root, which is what bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_monitor_master_leaderboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws even though the root may already have been added
    // to the parent above.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, because it is cast to one just before the constructor
   * call. A root of another type throws ClassCastException only after all the lookups have
   * succeeded.
   */
  @NonNull
  public static MasterLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the next. The block can only be left normally
    // through its return statement, so the code after the block runs only after a break.
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id being
      // searched for. For example, if bottom_sheet is absent, id stays R.id.bottom_sheet and the
      // exception message names that view.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_leaderboard_sheet;
      View bgLeaderboardSheet = ViewBindings.findChildViewById(rootView, id);
      if (bgLeaderboardSheet == null) {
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

      id = R.id.leaderboard_no_internet_connection_;
      View leaderboardNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardNoInternetConnection == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found. A required id missing inside it
      // therefore throws from NoInternetBinding.bind before any later id of this layout is
      // checked.
      NoInternetBinding binding_leaderboardNoInternetConnection = NoInternetBinding.bind(leaderboardNoInternetConnection);

      id = R.id.leaderboard_refresher;
      SwipeRefreshLayout leaderboardRefresher = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRefresher == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.monitor_master_lb_toolbar;
      Toolbar monitorMasterLbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (monitorMasterLbToolbar == null) {
        break missingId;
      }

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

      id = R.id.sort_list_view;
      RecyclerView sortListView = ViewBindings.findChildViewById(rootView, id);
      if (sortListView == null) {
        break missingId;
      }

      id = R.id.sub_view_back_to_home_view;
      View subViewBackToHomeView = ViewBindings.findChildViewById(rootView, id);
      if (subViewBackToHomeView == null) {
        break missingId;
      }
      BackToHomeBinding binding_subViewBackToHomeView = BackToHomeBinding.bind(subViewBackToHomeView);

      id = R.id.sub_view_monitor_leaderboard_container;
      View subViewMonitorLeaderboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewMonitorLeaderboardContainer == null) {
        break missingId;
      }
      LeaderboardSortBinding binding_subViewMonitorLeaderboardContainer = LeaderboardSortBinding.bind(subViewMonitorLeaderboardContainer);

      id = R.id.sub_view_no_leaderboards_container;
      View subViewNoLeaderboardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoLeaderboardsContainer == null) {
        break missingId;
      }
      NoDataSimpleBinding binding_subViewNoLeaderboardsContainer = NoDataSimpleBinding.bind(subViewNoLeaderboardsContainer);

      id = R.id.sub_view_no_search_results_container;
      View subViewNoSearchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoSearchResultsContainer == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_subViewNoSearchResultsContainer = NoSearchResultsBinding.bind(subViewNoSearchResultsContainer);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Every required view was found by this point, so every constructor argument is non-null.
      return new MasterLeaderboardBinding((CoordinatorLayout) rootView, appBarLayout,
          bgLeaderboardSheet, bottomSheet, bottomSheetTitle, closeSearch,
          binding_leaderboardNoInternetConnection, leaderboardRefresher, loader,
          monitorMasterLbToolbar, searchCancel, searchClear, sortListView,
          binding_subViewBackToHomeView, binding_subViewMonitorLeaderboardContainer,
          binding_subViewNoLeaderboardsContainer, binding_subViewNoSearchResultsContainer,
          toolbarTitle);
    }
    // Turns the numeric id back into its resource name, so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at binding time instead of letting a null field reach callers later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
