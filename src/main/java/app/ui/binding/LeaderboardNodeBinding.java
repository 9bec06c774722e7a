/*
 * Binds one leaderboard user row: rank text and badge, a no-rank image, an avatar, a name, points
 * and a bottom line, grouped under rank and row containers. inflate builds the row from its layout
 * and delegates to bind. bind resolves nine children by id in a fixed order and aliases the root
 * as userRowRoot. It then either returns the full binding or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardNodeBinding implements ViewBinding {
  /**
   * The same object as userRowRoot, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomLine1;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userNoRankImage;

  @NonNull
  public final TextView userPoints;

  @NonNull
  public final TextView userRank;

  @NonNull
  public final ImageView userRankBadge;

  /**
   * Set from the cast root in bind rather than from a lookup, so changes made through this field
   * and through getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout userRowRoot;

  @NonNull
  public final ConstraintLayout userRowContainer;

  private LeaderboardNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomLine1, @NonNull ConstraintLayout rankLayout,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull ImageView userNoRankImage,
      @NonNull TextView userPoints, @NonNull TextView userRank, @NonNull ImageView userRankBadge,
      @NonNull ConstraintLayout userRowRoot, @NonNull ConstraintLayout userRowContainer) {
    this.rootView = rootView;
    this.bottomLine1 = bottomLine1;
    this.rankLayout = rankLayout;
    this.userImage = userImage;
    this.userName = userName;
    this.userNoRankImage = userNoRankImage;
    this.userPoints = userPoints;
    this.userRank = userRank;
    this.userRankBadge = userRankBadge;
    this.userRowRoot = userRowRoot;
    this.userRowContainer = userRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the row itself; with attaching, inflate would
    // return the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_view_monitor_leaderboard_node, parent, false);
    if (attachToParent) {
      // Runs before bind, so a failed bind still leaves the row added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardNodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomLine1;
      TextView bottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine1 == null) {
        break missingId;
      }

      id = R.id.lb_rank_lyt;
      ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.user_image;
      // Each assignment casts the found view to the declared type. A view of another class under
      // this id throws ClassCastException instead of reaching the missing-id path.
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_no_rank_image;
      ImageView userNoRankImage = ViewBindings.findChildViewById(rootView, id);
      if (userNoRankImage == null) {
        break missingId;
      }

      id = R.id.user_points;
      TextView userPoints = ViewBindings.findChildViewById(rootView, id);
      if (userPoints == null) {
        break missingId;
      }

      id = R.id.user_rank;
      TextView userRank = ViewBindings.findChildViewById(rootView, id);
      if (userRank == null) {
        break missingId;
      }

      id = R.id.user_rank_badge;
      ImageView userRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (userRankBadge == null) {
        break missingId;
      }

      // This cast runs only after the first eight lookups succeed, so a root of the wrong type
      // surfaces late and as a ClassCastException.
      ConstraintLayout userRowRoot = (ConstraintLayout) rootView;

      // The final lookup. The constructor is reached only when all nine ids are found.
      id = R.id.user_row_view_container;
      ConstraintLayout userRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRowContainer == null) {
        break missingId;
      }

      return new LeaderboardNodeBinding((ConstraintLayout) rootView, bottomLine1, rankLayout,
          userImage, userName, userNoRankImage, userPoints, userRank, userRankBadge, userRowRoot,
          userRowContainer);
    }
    // For example, if bottomLine1, lb_rank_lyt and user_image are found but user_name is not, id
    // is R.id.user_name and the message names it. Later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
