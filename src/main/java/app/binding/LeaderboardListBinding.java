/*
 * Binds an already inflated leaderboard list layout. bind takes a LinearLayoutCompat root, finds
 * its two required children, and exposes the root itself again as leaderboardRoot. Only bind is
 * offered, so callers supply a tree inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LeaderboardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final LinearLayoutCompat leaderboardRoot;

  @NonNull
  public final RecyclerView leaderboardListing;

  @NonNull
  public final RelativeLayout leaderboardListingLayout;

  /**
   * Private, so bind is the only way to build one. The first two arguments are always the same
   * view.
   */
  private LeaderboardListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat leaderboardRoot, @NonNull RecyclerView leaderboardListing,
      @NonNull RelativeLayout leaderboardListingLayout) {
    this.rootView = rootView;
    this.leaderboardRoot = leaderboardRoot;
    this.leaderboardListing = leaderboardListing;
    this.leaderboardListingLayout = leaderboardListingLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException before
   * a missing child could be reported.
   */
  @NonNull
  public static LeaderboardListBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block and is reported by id.
    LinearLayoutCompat leaderboardRoot = (LinearLayoutCompat) rootView;
    int id;
    missingId: {
      id = R.id.leaderboard_listing;
      RecyclerView leaderboardListing = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardListing == null) {
        break missingId;
      }

      id = R.id.leaderboard_listing_layout;
      RelativeLayout leaderboardListingLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardListingLayout == null) {
        break missingId;
      }

      return new LeaderboardListBinding((LinearLayoutCompat) rootView, leaderboardRoot,
          leaderboardListing, leaderboardListingLayout);
    }
    // If both lookups fail, leaderboard_listing is the name reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
