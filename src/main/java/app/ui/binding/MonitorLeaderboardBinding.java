/*
 * Binds the activity_monitor_leaderboard layout, with a CoordinatorLayout root, to typed fields
 * for three direct views and four includes. inflate builds the tree and calls bind. bind checks
 * seven ids in order and wraps each include in its own binding, so the app bar, listing,
 * back-to-home and no-connection parts are reached through nested objects. The first id not found
 * ends the search with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class MonitorLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.lb_inactive_message. The loader uses lb_loader and the refresher uses
   * leaderboard_refresher, so field names are not id names.
   */
  @NonNull
  public final TextView inactiveMessage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final BackToHomeBinding subViewBackToHome;

  @NonNull
  public final LeaderboardAppBarBinding subViewAppBar;

  @NonNull
  public final LeaderboardListingBinding subViewContent;

  /**
   * Uses the same NoInternetBinding shape as the activation screens, but comes from the include
   * under R.id.sub_view_no_connection_lyt.
   */
  @NonNull
  public final NoInternetBinding subViewNoConnection;

  private MonitorLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView inactiveMessage, @NonNull ProgressBar loader,
      @NonNull SwipeRefreshLayout refresher, @NonNull BackToHomeBinding subViewBackToHome,
      @NonNull LeaderboardAppBarBinding subViewAppBar,
      @NonNull LeaderboardListingBinding subViewContent,
      @NonNull NoInternetBinding subViewNoConnection) {
    this.rootView = rootView;
    this.inactiveMessage = inactiveMessage;
    this.loader = loader;
    this.refresher = refresher;
    this.subViewBackToHome = subViewBackToHome;
    this.subViewAppBar = subViewAppBar;
    this.subViewContent = subViewContent;
    this.subViewNoConnection = subViewNoConnection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves attaching and LayoutParams to the caller.
   */
  @NonNull
  public static MonitorLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind sees the same tree whether or not it is added to parent below.
    View root = inflater.inflate(R.layout.activity_monitor_leaderboard, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CoordinatorLayout root whose children's subtrees contain all seven ids.
   */
  @NonNull
  public static MonitorLeaderboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id tracks the lookup in progress. For example, if sub_view_monitor_leaderboard_content_lyt
    // is absent, the first five lookups pass and the exception names that id.
    missingId: {
      id = R.id.lb_inactive_message;
      TextView inactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (inactiveMessage == null) {
        break missingId;
      }

      id = R.id.lb_loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.leaderboard_refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.sub_view_back_to_home_view_lyt;
      View subViewBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (subViewBackToHome == null) {
        break missingId;
      }
      BackToHomeBinding binding_subViewBackToHome = BackToHomeBinding.bind(subViewBackToHome);

      id = R.id.sub_view_monitor_leaderboard_app_bar_lyt;
      View subViewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (subViewAppBar == null) {
        break missingId;
      }
      LeaderboardAppBarBinding binding_subViewAppBar = LeaderboardAppBarBinding.bind(subViewAppBar);

      id = R.id.sub_view_monitor_leaderboard_content_lyt;
      View subViewContent = ViewBindings.findChildViewById(rootView, id);
      if (subViewContent == null) {
        break missingId;
      }
      LeaderboardListingBinding binding_subViewContent = LeaderboardListingBinding.bind(subViewContent);

      id = R.id.sub_view_no_connection_lyt;
      View subViewNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (subViewNoConnection == null) {
        break missingId;
      }
      // NoInternetBinding.bind runs here as the last step, so it reports a fault inside this
      // include only after the other six ids were found.
      NoInternetBinding binding_subViewNoConnection = NoInternetBinding.bind(subViewNoConnection);

      // The root cast requires a CoordinatorLayout, and it is reached only after all seven
      // lookups.
      return new MonitorLeaderboardBinding((CoordinatorLayout) rootView, inactiveMessage, loader,
          refresher, binding_subViewBackToHome, binding_subViewAppBar, binding_subViewContent, binding_subViewNoConnection);
    }
    // getResourceName maps the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
