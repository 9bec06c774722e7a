/*
 * Binds a leaderboard layout whose root is a NestedScrollView to typed references: a nested
 * LeaderboardListBinding built from the lb_recycler include, the RecyclerView with id
 * leaderboard_node_listing and the view with id lineView. Only bind is offered, so callers must
 * pass an already inflated root. A missing child throws NullPointerException naming its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LeaderboardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LeaderboardListBinding lbRecycler;

  /**
   * The same object as rootView, because both come from casting the passed root. findChildViewById
   * never matches the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView leaderboardNodeListing;

  @NonNull
  public final View lineView;

  private LeaderboardBinding(@NonNull NestedScrollView rootView,
      @NonNull LeaderboardListBinding lbRecycler, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView leaderboardNodeListing, @NonNull View lineView) {
    this.rootView = rootView;
    this.lbRecycler = lbRecycler;
    this.scrollView = scrollView;
    this.leaderboardNodeListing = leaderboardNodeListing;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lb_recycler;
      View lb_recycler = ViewBindings.findChildViewById(rootView, id);
      if (lb_recycler == null) {
        break missingId;
      }
      LeaderboardListBinding binding_lbRecycler = LeaderboardListBinding.bind(lb_recycler);

      // The cast runs after the lb_recycler lookup and its nested bind. A root that is not a
      // NestedScrollView therefore throws ClassCastException only once that include was found and
      // bound.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.leaderboard_node_listing;
      RecyclerView leaderboardNodeListing = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardNodeListing == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new LeaderboardBinding((NestedScrollView) rootView, binding_lbRecycler, scrollView,
          leaderboardNodeListing, lineView);
    }
    // id holds whichever of lb_recycler, leaderboard_node_listing or lineView failed first, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
