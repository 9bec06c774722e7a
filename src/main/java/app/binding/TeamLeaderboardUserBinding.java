/*
 * Provides typed views for activity_team_leaderboard_user_listing, a CoordinatorLayout screen with
 * an app bar, toolbar, swipe-to-refresh, a RecyclerView, summary text views and an embedded
 * no-internet section. inflate creates the tree detached, adds it to a parent if asked, and calls
 * bind, which looks up each id in sequence. The no_internet_connectivity child is not stored as a
 * plain view; it is passed to NoInternetBinding.bind and kept as a nested binding. The first
 * missing id stops bind with a NullPointerException naming it.
 */
package app.binding;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class TeamLeaderboardUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ProgressBar loader;

  /**
   * Nested binding built from the no_internet_connectivity view; it gives access to that section's
   * own views.
   */
  @NonNull
  public final NoInternetBinding noInternetBinding;

  @NonNull
  public final TextView periodWrapper;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final TextView teamAverage;

  @NonNull
  public final TextView teamAverageWrapper;

  /**
   * Found under team_lb_back_arrow_container; the back arrow itself is a separate lookup under
   * back_arrow.
   */
  @NonNull
  public final ConstraintLayout backArrowContainer;

  @NonNull
  public final CardView userCardView;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private TeamLeaderboardUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backArrow,
      @NonNull LinearLayout listLayout, @NonNull ProgressBar loader,
      @NonNull NoInternetBinding noInternetBinding, @NonNull TextView periodWrapper,
      @NonNull SwipeRefreshLayout refresher, @NonNull TextView teamAverage,
      @NonNull TextView teamAverageWrapper, @NonNull ConstraintLayout backArrowContainer,
      @NonNull CardView userCardView, @NonNull RecyclerView userList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backArrow = backArrow;
    this.listLayout = listLayout;
    this.loader = loader;
    this.noInternetBinding = noInternetBinding;
    this.periodWrapper = periodWrapper;
    this.refresher = refresher;
    this.teamAverage = teamAverage;
    this.teamAverageWrapper = teamAverageWrapper;
    this.backArrowContainer = backArrowContainer;
    this.userCardView = userCardView;
    this.userList = userList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached tree: no parent and no attach, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind receives the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_team_leaderboard_user_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamLeaderboardUserBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Labeled block: a break leaves id at the id that failed, and the code after the block turns
    // it into the message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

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
      // Looked up as a plain View first, because the null check must happen before the nested
      // bind.
      View noInternetConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectivity == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found. It is therefore built even
      // when a later lookup then fails and bind throws.
      NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetConnectivity);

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

      id = R.id.team_lb_back_arrow_container;
      ConstraintLayout backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }

      id = R.id.team_lb_user_card_view;
      CardView userCardView = ViewBindings.findChildViewById(rootView, id);
      if (userCardView == null) {
        break missingId;
      }

      id = R.id.team_lb_user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The same generic toolbar id appears in activity_language; here too, only the Toolbar type
      // is enforced, through the implicit cast.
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

      // The root cast is the last step. If the root is not a CoordinatorLayout, the failure is a
      // ClassCastException, not the missing-id message.
      return new TeamLeaderboardUserBinding((CoordinatorLayout) rootView, appBarLayout, backArrow,
          listLayout, loader, noInternetBinding, periodWrapper, refresher, teamAverage,
          teamAverageWrapper, backArrowContainer, userCardView, userList, toolbar, toolbarTitle);
    }
    // Example: if refresher is absent but all earlier lookups succeed, id equals R.id.refresher
    // here and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
