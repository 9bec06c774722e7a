/*
 * Gives typed access to the views of the role list screen. These include the toolbar with its
 * title and search controls, a swipe-to-refresh area, a loader, and five included sub-layouts:
 * back-to-home, no internet, no roles, no search results, and the holder of the role RecyclerView.
 * inflate inflates the role list layout and passes its root to bind. bind looks up each required
 * id once and builds the nested bindings as it goes. It either returns an instance with every
 * field non-null or throws for the first id it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

public final class RoleListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a View. Its own views are reached through its fields, and its
   * root through its getRoot.
   */
  @NonNull
  public final BackToHomeBinding backToHomeViewContainer;

  @NonNull
  public final ImageView closeSearch;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoInternetBinding noInternetConnectionLyt;

  @NonNull
  public final NoDataPlainBinding noRolesLyt;

  @NonNull
  public final NoSearchResultsBinding noSearchResultsLyt;

  @NonNull
  public final SwipeRefreshLayout refresher;

  /**
   * A plain RelativeLayout looked up by its own id. It is a separate view from the root of
   * roleListLyt.
   */
  @NonNull
  public final RelativeLayout roleLayout;

  /**
   * The role RecyclerView is reached as roleListLyt.roleItems, one level below this screen's own
   * fields.
   */
  @NonNull
  public final RoleItemsHolderBinding roleListLyt;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final LinearLayout searchClear;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private RoleListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BackToHomeBinding backToHomeViewContainer, @NonNull ImageView closeSearch,
      @NonNull ProgressBar loader, @NonNull NoInternetBinding noInternetConnectionLyt,
      @NonNull NoDataPlainBinding noRolesLyt, @NonNull NoSearchResultsBinding noSearchResultsLyt,
      @NonNull SwipeRefreshLayout refresher, @NonNull RelativeLayout roleLayout,
      @NonNull RoleItemsHolderBinding roleListLyt, @NonNull TextView searchCancel,
      @NonNull LinearLayout searchClear, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backToHomeViewContainer = backToHomeViewContainer;
    this.closeSearch = closeSearch;
    this.loader = loader;
    this.noInternetConnectionLyt = noInternetConnectionLyt;
    this.noRolesLyt = noRolesLyt;
    this.noSearchResultsLyt = noSearchResultsLyt;
    this.refresher = refresher;
    this.roleLayout = roleLayout;
    this.roleListLyt = roleListLyt;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout attributes on the root element are dropped and the
   * root is left unattached.
   */
  @NonNull
  public static RoleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root. The root is attached
    // below, and bind still receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_role_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, because it is cast to one when the instance is built.
   * That cast runs only after all fourteen lookups have succeeded.
   */
  @NonNull
  public static RoleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found. For
      // example, a missing refresher leaves id at R.id.refresher.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_to_home_view_container;
      View backToHomeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeViewContainer == null) {
        break missingId;
      }
      // Each nested bind runs right after its root is found, so a view missing inside a sub-layout
      // throws from that sub-layout's bind before the later ids here are checked.
      BackToHomeBinding binding_backToHomeViewContainer = BackToHomeBinding.bind(backToHomeViewContainer);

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

      id = R.id.no_internet_connection_lyt;
      View noInternetConnectionLyt = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionLyt == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetConnectionLyt = NoInternetBinding.bind(noInternetConnectionLyt);

      id = R.id.no_roles_lyt;
      View noRolesLyt = ViewBindings.findChildViewById(rootView, id);
      if (noRolesLyt == null) {
        break missingId;
      }
      NoDataPlainBinding binding_noRolesLyt = NoDataPlainBinding.bind(noRolesLyt);

      id = R.id.no_search_results_lyt;
      View noSearchResultsLyt = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultsLyt == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_noSearchResultsLyt = NoSearchResultsBinding.bind(noSearchResultsLyt);

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.role_layout;
      RelativeLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.role_list_lyt;
      View roleListLyt = ViewBindings.findChildViewById(rootView, id);
      if (roleListLyt == null) {
        break missingId;
      }
      // RoleItemsHolderBinding.bind casts the view it is given to RelativeLayout, so the view
      // found under role_list_lyt must be one.
      RoleItemsHolderBinding binding_roleListLyt = RoleItemsHolderBinding.bind(roleListLyt);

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

      // All arguments are non-null here, because every lookup above passed its null check.
      return new RoleListBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_backToHomeViewContainer, closeSearch, loader, binding_noInternetConnectionLyt,
          binding_noRolesLyt, binding_noSearchResultsLyt, refresher, roleLayout, binding_roleListLyt,
          searchCancel, searchClear, toolbar, toolbarTitle);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
