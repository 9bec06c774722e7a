/*
 * Binds a LinearLayout that holds the leaderboard RecyclerView and an embedded header layout. bind
 * finds the list, then finds the header's root view and passes it to
 * LeaderboardHeaderBinding.bind. Callers reach the header's views through the nested header field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView leaderboardListing;

  @NonNull
  public final LeaderboardHeaderBinding header;

  private LeaderboardListingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView leaderboardListing, @NonNull LeaderboardHeaderBinding header) {
    this.rootView = rootView;
    this.container = container;
    this.leaderboardListing = leaderboardListing;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardListingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // container is the same object as the root. The cast runs before any lookup, so a root of
      // the wrong type fails before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.leaderboard_listing;
      RecyclerView leaderboardListing = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardListing == null) {
        break missingId;
      }

      id = R.id.lyt_monitor_leaderboard_header;
      // The header is looked up as a plain View because only its existence is checked here; its
      // children are resolved by the nested bind below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own exception naming the missing
      // header child. That exception is not caught here, so it bypasses this method's missingId
      // path.
      LeaderboardHeaderBinding headerBinding = LeaderboardHeaderBinding.bind(header);

      return new LeaderboardListingBinding((LinearLayout) rootView, container, leaderboardListing,
          headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
