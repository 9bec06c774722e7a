/*
 * Binds the views of the activity_usage_under layout into one object of final, non-null
 * references, so callers reach them without their own lookups. Either inflate overload inflates
 * the layout and hands its root to bind. bind looks up thirteen descendants by id in a fixed
 * order. Five of them are included layouts, and each is wrapped in its own binding class as soon
 * as it is found. A successful bind returns a fully populated instance through the private
 * constructor; the first missing id ends the lookup with a NullPointerException naming that id.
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

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class ActivityUsageUnderBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts it to ConstraintLayout, so a root of any
   * other class throws ClassCastException at the constructor call even when every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the binding built from the included view rather than the view itself, so the include's
   * children are reached through this object.
   */
  @NonNull
  public final BackToHomeBinding backToHomeViewLyt;

  @NonNull
  public final ImageView closeSearchBtn;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoDataBinding noActivationLyt;

  @NonNull
  public final NoInternetBinding noInternetConnectionLyt;

  @NonNull
  public final LinearLayout searchTopBar;

  @NonNull
  public final TextView showResult;

  @NonNull
  public final NoSearchResultsBinding subViewNoSearchResultsContainer;

  /**
   * A UsageGroupListBinding, so the list inside the include is reached as
   * subViewUsageLyt.usageGroupList, and that include's RelativeLayout root is exposed there twice.
   */
  @NonNull
  public final UsageGroupListBinding subViewUsageLyt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final SwipeRefreshLayout usageRefresher;

  @NonNull
  public final Toolbar usageToolbar;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private ActivityUsageUnderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BackToHomeBinding backToHomeViewLyt,
      @NonNull ImageView closeSearchBtn, @NonNull ProgressBar loader,
      @NonNull NoDataBinding noActivationLyt, @NonNull NoInternetBinding noInternetConnectionLyt,
      @NonNull LinearLayout searchTopBar, @NonNull TextView showResult,
      @NonNull NoSearchResultsBinding subViewNoSearchResultsContainer,
      @NonNull UsageGroupListBinding subViewUsageLyt, @NonNull TextView toolbarTitle,
      @NonNull SwipeRefreshLayout usageRefresher, @NonNull Toolbar usageToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backToHomeViewLyt = backToHomeViewLyt;
    this.closeSearchBtn = closeSearchBtn;
    this.loader = loader;
    this.noActivationLyt = noActivationLyt;
    this.noInternetConnectionLyt = noInternetConnectionLyt;
    this.searchTopBar = searchTopBar;
    this.showResult = showResult;
    this.subViewNoSearchResultsContainer = subViewNoSearchResultsContainer;
    this.subViewUsageLyt = subViewUsageLyt;
    this.toolbarTitle = toolbarTitle;
    this.usageRefresher = usageRefresher;
    this.usageToolbar = usageToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no container to become LayoutParams
   * for, and the view is left detached.
   */
  @NonNull
  public static ActivityUsageUnderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageUnderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: with true it would return the parent instead of the
    // layout's own root, and bind needs the layout root. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_usage_under, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_usage_under inflation. ViewBindings.findChildViewById searches
   * beneath rootView, not rootView itself.
   */
  @NonNull
  public static ActivityUsageUnderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: if both loader and toolbar_title
      // are absent, the message names loader because it is checked first.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_to_home_view_lyt;
      View backToHomeViewLyt = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeViewLyt == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // BackToHomeBinding.bind, naming that layout's id, before any later id here is checked.
      BackToHomeBinding binding_backToHomeViewLyt = BackToHomeBinding.bind(backToHomeViewLyt);

      id = R.id.close_search_btn;
      ImageView closeSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchBtn == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_activation_lyt;
      View noActivationLyt = ViewBindings.findChildViewById(rootView, id);
      if (noActivationLyt == null) {
        break missingId;
      }
      NoDataBinding binding_noActivationLyt = NoDataBinding.bind(noActivationLyt);

      id = R.id.no_internet_connection_lyt;
      View noInternetConnectionLyt = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionLyt == null) {
        break missingId;
      }
      // The same early-failure rule holds for every nested bind, so a broken no_internet include
      // is reported ahead of a missing search_top_bar.
      NoInternetBinding binding_noInternetConnectionLyt = NoInternetBinding.bind(noInternetConnectionLyt);

      id = R.id.search_top_bar;
      LinearLayout searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = R.id.show_result;
      TextView showResult = ViewBindings.findChildViewById(rootView, id);
      if (showResult == null) {
        break missingId;
      }

      id = R.id.sub_view_no_search_results_container;
      View subViewNoSearchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoSearchResultsContainer == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_subViewNoSearchResultsContainer = NoSearchResultsBinding.bind(subViewNoSearchResultsContainer);

      id = R.id.sub_view_usage_lyt;
      View subViewUsageLyt = ViewBindings.findChildViewById(rootView, id);
      if (subViewUsageLyt == null) {
        break missingId;
      }
      UsageGroupListBinding binding_subViewUsageLyt = UsageGroupListBinding.bind(subViewUsageLyt);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.usage_refresher;
      SwipeRefreshLayout usageRefresher = ViewBindings.findChildViewById(rootView, id);
      if (usageRefresher == null) {
        break missingId;
      }

      id = R.id.usage_toolbar;
      Toolbar usageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (usageToolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. showResult and toolbarTitle are both
      // TextView, so a swap between them would still compile.
      return new ActivityUsageUnderBinding((ConstraintLayout) rootView, appBarLayout,
          binding_backToHomeViewLyt, closeSearchBtn, loader, binding_noActivationLyt,
          binding_noInternetConnectionLyt, searchTopBar, showResult,
          binding_subViewNoSearchResultsContainer, binding_subViewUsageLyt, toolbarTitle,
          usageRefresher, usageToolbar);
    }
    // Reached only by a break, with id still holding the lookup that failed. getResourceName turns
    // it into a package:type/entry string, so a missing loader gives a message ending in
    // id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
