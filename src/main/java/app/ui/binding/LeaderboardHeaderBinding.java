/*
 * Binds the leaderboard header: a ConstraintLayout root holding the last-computed text and
 * container, the live text, the rank period text, the team change date, a dot view and two team
 * live-template containers. bind resolves eight child views by id, one after another,
 * null-checking each before the next lookup. It constructs the binding only once all eight are
 * present. The first absent id is turned into its resource name for the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike several sibling bindings, it is not also exposed as a public
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lastComputed;

  @NonNull
  public final ConstraintLayout lastComputedContainer;

  @NonNull
  public final TextView live;

  @NonNull
  public final TextView rankPeriod;

  @NonNull
  public final TextView teamLastChangeDate;

  @NonNull
  public final TextView teamLbGreenDot;

  @NonNull
  public final ConstraintLayout teamLiveTemplateContainer;

  @NonNull
  public final ConstraintLayout teamLiveTemplateInnerContainer;

  private LeaderboardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lastComputed, @NonNull ConstraintLayout lastComputedContainer,
      @NonNull TextView live, @NonNull TextView rankPeriod, @NonNull TextView teamLastChangeDate,
      @NonNull TextView teamLbGreenDot, @NonNull ConstraintLayout teamLiveTemplateContainer,
      @NonNull ConstraintLayout teamLiveTemplateInnerContainer) {
    this.rootView = rootView;
    this.lastComputed = lastComputed;
    this.lastComputedContainer = lastComputedContainer;
    this.live = live;
    this.rankPeriod = rankPeriod;
    this.teamLastChangeDate = teamLastChangeDate;
    this.teamLbGreenDot = teamLbGreenDot;
    this.teamLiveTemplateContainer = teamLiveTemplateContainer;
    this.teamLiveTemplateInnerContainer = teamLiveTemplateInnerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.last_computed;
      // findChildViewById is generic, so this assignment casts whatever view carries the id. A
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      TextView lastComputed = ViewBindings.findChildViewById(rootView, id);
      if (lastComputed == null) {
        break missingId;
      }

      id = R.id.last_computed_container;
      ConstraintLayout lastComputedContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastComputedContainer == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      // The field rankPeriod is read from id rank_period_wrapper, so searching layouts for the
      // field name will not find it.
      id = R.id.rank_period_wrapper;
      TextView rankPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rankPeriod == null) {
        break missingId;
      }

      id = R.id.team_last_change_date_txt;
      TextView teamLastChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (teamLastChangeDate == null) {
        break missingId;
      }

      id = R.id.team_lb_green_dot_view;
      TextView teamLbGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (teamLbGreenDot == null) {
        break missingId;
      }

      id = R.id.team_live_template_container;
      ConstraintLayout teamLiveTemplateContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamLiveTemplateContainer == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the constructor call
      // below.
      id = R.id.team_live_template_inner_container;
      ConstraintLayout teamLiveTemplateInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamLiveTemplateInnerContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // passes every lookup and then fails with ClassCastException.
      return new LeaderboardHeaderBinding((ConstraintLayout) rootView, lastComputed,
          lastComputedContainer, live, rankPeriod, teamLastChangeDate, teamLbGreenDot,
          teamLiveTemplateContainer, teamLiveTemplateInnerContainer);
    }
    // For example, if last_computed and last_computed_container are found but live is not, id is
    // R.id.live and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
