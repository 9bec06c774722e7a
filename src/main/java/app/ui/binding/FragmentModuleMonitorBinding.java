/*
 * Binds the fragment_module_monitor layout, whose root is itself a SwipeRefreshLayout, into final
 * fields. inflate inflates the layout and passes the root to bind. bind finds a NestedScrollView
 * and two included layouts by id, and wraps each include in its own binding class. Any missing id
 * ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class FragmentModuleMonitorBinding implements ViewBinding {
  /**
   * rootView and swipeRefresh are always the same object, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView monitorHomeScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LeaderboardShimmerBinding subViewModuleMonitorHomePageLoaderLyt;

  @NonNull
  public final MonitorDashboardBinding subViewModuleMonitorHomePageLyt;

  private FragmentModuleMonitorBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView monitorHomeScrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LeaderboardShimmerBinding subViewModuleMonitorHomePageLoaderLyt,
      @NonNull MonitorDashboardBinding subViewModuleMonitorHomePageLyt) {
    this.rootView = rootView;
    this.monitorHomeScrollView = monitorHomeScrollView;
    this.swipeRefresh = swipeRefresh;
    this.subViewModuleMonitorHomePageLoaderLyt = subViewModuleMonitorHomePageLoaderLyt;
    this.subViewModuleMonitorHomePageLyt = subViewModuleMonitorHomePageLyt;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModuleMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes become LayoutParams for it. Passing
    // false keeps the returned view the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_module_monitor, parent, false);
    // Attaching here needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModuleMonitorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.monitor_home_scroll_view;
      NestedScrollView monitorHomeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (monitorHomeScrollView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, which findChildViewById never examines, so it is
      // taken by a cast instead of a lookup. A root of another class throws ClassCastException
      // here, before the remaining ids are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.sub_view_module_monitor_home_page_loader_lyt;
      View subViewModuleMonitorHomePageLoaderLyt = ViewBindings.findChildViewById(rootView, id);
      if (subViewModuleMonitorHomePageLoaderLyt == null) {
        break missingId;
      }
      // This bind runs before the dashboard lookup, so a child missing inside the loader include
      // is reported ahead of a missing sub_view_module_monitor_home_page_lyt.
      LeaderboardShimmerBinding binding_subViewModuleMonitorHomePageLoaderLyt = LeaderboardShimmerBinding.bind(subViewModuleMonitorHomePageLoaderLyt);

      id = R.id.sub_view_module_monitor_home_page_lyt;
      View subViewModuleMonitorHomePageLyt = ViewBindings.findChildViewById(rootView, id);
      if (subViewModuleMonitorHomePageLyt == null) {
        break missingId;
      }
      MonitorDashboardBinding binding_subViewModuleMonitorHomePageLyt = MonitorDashboardBinding.bind(subViewModuleMonitorHomePageLyt);

      return new FragmentModuleMonitorBinding((SwipeRefreshLayout) rootView, monitorHomeScrollView,
          swipeRefresh, binding_subViewModuleMonitorHomePageLoaderLyt,
          binding_subViewModuleMonitorHomePageLyt);
    }
    // id holds the lookup that failed, and the message shows its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
