/*
 * Wraps a leaderboard app bar whose root is an AppBarLayout, and exposes its divider, listing
 * layout, time-period list, toolbar and title as typed fields. The static bind method looks up
 * each child by id in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. The instance keeps no state beyond
 * these final view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardAppBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also exposed publicly as appBar, because bind casts
   * the root for both.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final View lbTopDivider;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout listingLayout;

  @NonNull
  public final RecyclerView timePeriodList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private LeaderboardAppBarBinding(@NonNull AppBarLayout rootView, @NonNull View lbTopDivider,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout listingLayout,
      @NonNull RecyclerView timePeriodList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.lbTopDivider = lbTopDivider;
    this.appBar = appBar;
    this.listingLayout = listingLayout;
    this.timePeriodList = timePeriodList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the exact AppBarLayout reference that bind received.
   */
  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardAppBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lb_top_divider;
      View lbTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (lbTopDivider == null) {
        break missingId;
      }

      // The app bar is the root itself, so it is cast rather than searched for. A root of any
      // other type fails here with a ClassCastException, not with the missing-id message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.leaderboard_listing_layout;
      RelativeLayout listingLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingLayout == null) {
        break missingId;
      }

      id = R.id.leaderboard_time_period_listing;
      RecyclerView timePeriodList = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodList == null) {
        break missingId;
      }

      id = R.id.leaderboard_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LeaderboardAppBarBinding((AppBarLayout) rootView, lbTopDivider, appBar,
          listingLayout, timePeriodList, toolbar, toolbarTitle);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if the divider is found but the listing layout is not, id is leaderboard_listing_layout and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
