/*
 * Binds a layout whose root is a SwipeRefreshLayout containing a top bar, a scroll view and a
 * nested download-progress section. inflate builds the layout unattached, optionally adds it to a
 * parent, and calls bind. bind casts the root first and then resolves the three required children
 * in order. A missing child raises a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FragmentMonitorInstallBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  /**
   * The same object as rootView; bind passes the single cast root for both parameters.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RelativeLayout homeTopBar;

  public final DownloadProgressBinding monitorInstall;

  public final NestedScrollView rootScrollView;

  private FragmentMonitorInstallBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout swipeRefreshLayout, RelativeLayout homeTopBar, DownloadProgressBinding monitorInstall, NestedScrollView rootScrollView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.homeTopBar = homeTopBar;
    this.monitorInstall = monitorInstall;
    this.rootScrollView = rootScrollView;
  }

  public static FragmentMonitorInstallBinding bind(View rootView) {
    // The root cast happens before any lookup, so a root of another type fails with
    // ClassCastException before any child is checked.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)rootView;
    // i holds the ID currently being searched, so the throw below reports the first one not found;
    // for example, it reports R.id.monitor_install when home_top_bar exists but monitor_install
    // does not.
    int i = R.id.home_top_bar;
    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.home_top_bar);
    if (relativeLayout != null) {
      i = R.id.monitor_install;
      View view = ViewBindings.findChildViewById(rootView, R.id.monitor_install);
      if (view != null) {
        // The download-progress section is bound as a whole by DownloadProgressBinding.bind. Any
        // exception from that nested bind propagates before root_scroll_view is looked up.
        DownloadProgressBinding downloadProgressBinding = DownloadProgressBinding.bind(view);
        i = R.id.root_scroll_view;
        NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.root_scroll_view);
        if (nestedScrollView != null)
          return new FragmentMonitorInstallBinding(swipeRefreshLayout, swipeRefreshLayout, relativeLayout, downloadProgressBinding, nestedScrollView); 
      } 
    } 
    String str = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static FragmentMonitorInstallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not the parent, is returned and
    // bound. parent must be non-null if attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_monitor_install, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return this.rootView;
  }
}
