/*
 * Gives typed access to the views of the team leaderboard user listing screen. These include the
 * toolbar and its title, a swipe-to-refresh area, a loader, the period and team-average text views
 * with their container, a card holding the user RecyclerView, and two included sub-layouts for
 * back-to-home and no-internet states. inflate inflates that layout and passes its root to bind.
 * bind checks thirteen ids in order, building the two nested bindings as their roots are found,
 * and either returns a complete instance or throws for the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

public final class TeamLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding. Its inner views are reached through its fields and its root through its
   * getRoot, not through this class.
   */
  @NonNull
  public final BackToHomeBinding backToHomeContainer;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ProgressBar loader;

  /**
   * Also a nested binding, built in bind from the view found under no_internet_connectivity.
   */
  @NonNull
  public final NoInternetBinding noInternetConnectivity;

  @NonNull
  public final TextView periodWrapper;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final TextView teamAverage;

  @NonNull
  public final TextView teamAverageWrapper;

  @NonNull
  public final ConstraintLayout teamAverageWrapperContainer;

  /**
   * Card holding the user list. It and teamLbUserList below are separate views, each found by its
   * own id.
   */
  @NonNull
  public final CardView teamLbUserCardView;

  @NonNull
  public final RecyclerView teamLbUserList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private TeamLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BackToHomeBinding backToHomeContainer,
      @NonNull LinearLayout listLayout, @NonNull ProgressBar loader,
      @NonNull NoInternetBinding noInternetConnectivity, @NonNull TextView periodWrapper,
      @NonNull SwipeRefreshLayout refresher, @NonNull TextView teamAverage,
      @NonNull TextView teamAverageWrapper,
      @NonNull ConstraintLayout teamAverageWrapperContainer,
      @NonNull CardView teamLbUserCardView, @NonNull RecyclerView teamLbUserList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backToHomeContainer = backToHomeContainer;
    this.listLayout = listLayout;
    this.loader = loader;
    this.noInternetConnectivity = noInternetConnectivity;
    this.periodWrapper = periodWrapper;
    this.refresher = refresher;
    this.teamAverage = teamAverage;
    this.teamAverageWrapper = teamAverageWrapper;
    this.teamAverageWrapperContainer = teamAverageWrapperContainer;
    this.teamLbUserCardView = teamLbUserCardView;
    this.teamLbUserList = teamLbUserList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are dropped and the new root
   * is not attached.
   */
  @NonNull
  public static TeamLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only to build layout parameters for the root. Attachment is
    // always false in this call and handled below.
    View root = inflater.inflate(R.layout.activity_monitor_team_leaderboard_user_listing, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The cast happens only at the constructor call, after
   * every lookup has passed.
   */
  @NonNull
  public static TeamLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view being
      // searched for. For example, if team_average is absent, id stays R.id.team_average.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_to_home_container;
      View backToHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeContainer == null) {
        break missingId;
      }
      // The nested layout is bound at once, so a view missing inside it throws from
      // BackToHomeBinding.bind before list_layout and the later ids are checked.
      BackToHomeBinding binding_backToHomeContainer = BackToHomeBinding.bind(backToHomeContainer);

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_connectivity;
      View noInternetConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectivity == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetConnectivity = NoInternetBinding.bind(noInternetConnectivity);

      id = R.id.period_wrapper;
      TextView periodWrapper = ViewBindings.findChildViewById(rootView, id);
      if (periodWrapper == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.team_average;
      TextView teamAverage = ViewBindings.findChildViewById(rootView, id);
      if (teamAverage == null) {
        break missingId;
      }

      id = R.id.team_average_wrapper;
      TextView teamAverageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (teamAverageWrapper == null) {
        break missingId;
      }

      id = R.id.team_average_wrapper_container;
      ConstraintLayout teamAverageWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamAverageWrapperContainer == null) {
        break missingId;
      }

      id = R.id.team_lb_user_card_view;
      CardView teamLbUserCardView = ViewBindings.findChildViewById(rootView, id);
      if (teamLbUserCardView == null) {
        break missingId;
      }

      id = R.id.team_lb_user_list;
      RecyclerView teamLbUserList = ViewBindings.findChildViewById(rootView, id);
      if (teamLbUserList == null) {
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

      // Every lookup passed its null check, so every argument here is non-null.
      return new TeamLeaderboardBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_backToHomeContainer, listLayout, loader, binding_noInternetConnectivity,
          periodWrapper, refresher, teamAverage, teamAverageWrapper, teamAverageWrapperContainer,
          teamLbUserCardView, teamLbUserList, toolbar, toolbarTitle);
    }
    // Converts the id into its resource name so the exception message identifies which required
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
