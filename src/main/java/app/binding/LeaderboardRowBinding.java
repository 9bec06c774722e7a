/*
 * Binds the views of one leaderboard list row layout to typed fields. inflate creates the row from
 * its layout resource, optionally adds it to a parent, and passes the root to bind. bind finds ten
 * child views by ID and builds the binding only when every one exists. The root ConstraintLayout
 * is stored twice: as the private root returned by getRoot and as the public itemView field.
 */
package app.binding;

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

import in.galrelix.rapl.R;

/**
 * Only a three-argument inflate is offered, so callers must always supply a parent argument, which
 * may be null, and an attach flag.
 */
public final class LeaderboardRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cupIcon;

  @NonNull
  public final ConstraintLayout innerViewsContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView rankText;

  /**
   * Not filled by a child lookup: it holds the same object as rootView, giving public access to
   * the row root without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout itemView;

  private LeaderboardRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cupIcon,
      @NonNull ConstraintLayout innerViewsContainer, @NonNull TextView nameText,
      @NonNull ConstraintLayout nameContainer, @NonNull TextView periodText,
      @NonNull TextView pointsText, @NonNull TextView pointsLabel, @NonNull ImageView rankIcon,
      @NonNull TextView rankLabel, @NonNull TextView rankText, @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.cupIcon = cupIcon;
    this.innerViewsContainer = innerViewsContainer;
    this.nameText = nameText;
    this.nameContainer = nameContainer;
    this.periodText = periodText;
    this.pointsText = pointsText;
    this.pointsLabel = pointsLabel;
    this.rankIcon = rankIcon;
    this.rankLabel = rankLabel;
    this.rankText = rankText;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the inflater from attaching, which
    // the next lines handle instead.
    View root = inflater.inflate(R.layout.sub_view_home_individual_master_lb_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardRowBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup breaks out here past the return, so the code after the block runs
    // only for a missing view.
    missingId: {
      // Each ID is stored before its lookup. If lb_cup_icon and lb_inner_views_container resolve
      // but lb_name does not, id still equals R.id.lb_name when the block exits, and that name
      // appears in the error.
      id = R.id.lb_cup_icon;
      ImageView cupIcon = ViewBindings.findChildViewById(rootView, id);
      if (cupIcon == null) {
        break missingId;
      }

      id = R.id.lb_inner_views_container;
      ConstraintLayout innerViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerViewsContainer == null) {
        break missingId;
      }

      id = R.id.lb_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.lb_name_container;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.lb_period;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.lb_points;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.lb_points_label;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.lb_rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.lb_rank_label;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.lb_rank_tv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root is reused as itemView instead of being searched for, so this step cannot miss.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      return new LeaderboardRowBinding((ConstraintLayout) rootView, cupIcon, innerViewsContainer,
          nameText, nameContainer, periodText, pointsText, pointsLabel, rankIcon, rankLabel,
          rankText, itemView);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
