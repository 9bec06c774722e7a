/*
 * Binds the activity_team_leaderboard layout, whose CoordinatorLayout root holds text, image,
 * progress, layout and swipe-refresh views plus two included views. inflate builds the tree and
 * hands it to bind, which checks twelve IDs in a fixed order. Each of the two includes is passed
 * to its own binding class, LeaderboardBinding or NoInternetBinding2, as soon as it is found. The
 * constructor runs only when all lookups succeed; otherwise a NullPointerException names the first
 * missing ID, so a returned binding has no null fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TeamLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView lbInactiveMessage;

  @NonNull
  public final TextView lbInactiveMessage1;

  @NonNull
  public final ImageView noLbImage;

  @NonNull
  public final LinearLayout noTeamLbLayout;

  @NonNull
  public final ProgressBar teamLbLoader;

  @NonNull
  public final LinearLayout teamLbPauseLearningLayout;

  @NonNull
  public final SwipeRefreshLayout teamLbRefresher;

  /**
   * A nested binding built by LeaderboardBinding.bind over the included view with ID
   * team_leaderboard_content_lyt_container, not that view itself.
   */
  @NonNull
  public final LeaderboardBinding teamLeaderboardContentLytContainer;

  /**
   * A nested binding built by NoInternetBinding2.bind over the view with ID
   * team_no_internet_connection_container.
   */
  @NonNull
  public final NoInternetBinding2 teamNoInternetConnectionContainer;

  @NonNull
  public final ImageView teamPauseLearnImage;

  @NonNull
  public final TextView teamPauseLearning;

  @NonNull
  public final TextView teamPauseLearningTv;

  private TeamLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView lbInactiveMessage, @NonNull TextView lbInactiveMessage1,
      @NonNull ImageView noLbImage, @NonNull LinearLayout noTeamLbLayout,
      @NonNull ProgressBar teamLbLoader, @NonNull LinearLayout teamLbPauseLearningLayout,
      @NonNull SwipeRefreshLayout teamLbRefresher,
      @NonNull LeaderboardBinding teamLeaderboardContentLytContainer,
      @NonNull NoInternetBinding2 teamNoInternetConnectionContainer,
      @NonNull ImageView teamPauseLearnImage, @NonNull TextView teamPauseLearning,
      @NonNull TextView teamPauseLearningTv) {
    this.rootView = rootView;
    this.lbInactiveMessage = lbInactiveMessage;
    this.lbInactiveMessage1 = lbInactiveMessage1;
    this.noLbImage = noLbImage;
    this.noTeamLbLayout = noTeamLbLayout;
    this.teamLbLoader = teamLbLoader;
    this.teamLbPauseLearningLayout = teamLbPauseLearningLayout;
    this.teamLbRefresher = teamLbRefresher;
    this.teamLeaderboardContentLytContainer = teamLeaderboardContentLytContainer;
    this.teamNoInternetConnectionContainer = teamNoInternetConnectionContainer;
    this.teamPauseLearnImage = teamPauseLearnImage;
    this.teamPauseLearning = teamPauseLearning;
    this.teamPauseLearningTv = teamPauseLearningTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the returned view is the new
    // root that bind expects. Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamLeaderboardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it is still the failed one, which
    // feeds the message at the end.
    int id;
    missingId: {
      id = R.id.lb_inactive_message;
      TextView lbInactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (lbInactiveMessage == null) {
        break missingId;
      }

      id = R.id.lb_inactive_message1;
      TextView lbInactiveMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (lbInactiveMessage1 == null) {
        break missingId;
      }

      id = R.id.no_lb_image;
      ImageView noLbImage = ViewBindings.findChildViewById(rootView, id);
      if (noLbImage == null) {
        break missingId;
      }

      id = R.id.no_team_lb_layout;
      LinearLayout noTeamLbLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTeamLbLayout == null) {
        break missingId;
      }

      id = R.id.team_lb_loader;
      ProgressBar teamLbLoader = ViewBindings.findChildViewById(rootView, id);
      if (teamLbLoader == null) {
        break missingId;
      }

      id = R.id.team_lb_pause_learning_layout;
      LinearLayout teamLbPauseLearningLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLbPauseLearningLayout == null) {
        break missingId;
      }

      id = R.id.team_lb_refresher;
      SwipeRefreshLayout teamLbRefresher = ViewBindings.findChildViewById(rootView, id);
      if (teamLbRefresher == null) {
        break missingId;
      }

      id = R.id.team_leaderboard_content_lyt_container;
      // Looked up as a plain View, because the typed binding comes from LeaderboardBinding.bind on
      // the next line. The null check comes first, so that bind is never handed null.
      View teamLeaderboardContentLytContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamLeaderboardContentLytContainer == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method at once. IDs checked after it, such
      // as team_pause_learning, then go unreported.
      LeaderboardBinding binding_teamLeaderboardContentLytContainer = LeaderboardBinding.bind(teamLeaderboardContentLytContainer);

      id = R.id.team_no_internet_connection_container;
      View teamNoInternetConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamNoInternetConnectionContainer == null) {
        break missingId;
      }
      // Same pattern as the include above: bound straight after its null check, before the
      // remaining image and text lookups.
      NoInternetBinding2 binding_teamNoInternetConnectionContainer = NoInternetBinding2.bind(teamNoInternetConnectionContainer);

      id = R.id.team_pause_learn_image;
      ImageView teamPauseLearnImage = ViewBindings.findChildViewById(rootView, id);
      if (teamPauseLearnImage == null) {
        break missingId;
      }

      id = R.id.team_pause_learning;
      TextView teamPauseLearning = ViewBindings.findChildViewById(rootView, id);
      if (teamPauseLearning == null) {
        break missingId;
      }

      id = R.id.team_pause_learning_tv;
      TextView teamPauseLearningTv = ViewBindings.findChildViewById(rootView, id);
      if (teamPauseLearningTv == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, so a root of another type throws
      // ClassCastException after all children were found.
      return new TeamLeaderboardBinding((CoordinatorLayout) rootView, lbInactiveMessage,
          lbInactiveMessage1, noLbImage, noTeamLbLayout, teamLbLoader, teamLbPauseLearningLayout,
          teamLbRefresher, binding_teamLeaderboardContentLytContainer,
          binding_teamNoInternetConnectionContainer, teamPauseLearnImage, teamPauseLearning,
          teamPauseLearningTv);
    }
    // For example, if no_lb_image and team_lb_loader were both absent, the break at no_lb_image
    // comes first, so only that ID reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
