/*
 * Gives typed access to the views of the activity_topic_details layout under a CoordinatorLayout
 * root. An inflate overload builds the tree and hands the root to bind. bind finds each required
 * child by ID, wraps five of them in nested bindings, and passes the results to the private
 * constructor. A missing child ends bind with an exception naming its ID, so a returned instance
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

/**
 * Four of its fields are declared below the constructor; Java allows this, and the constructor
 * still assigns each final field exactly once.
 */
public final class TopicDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar learningPathLoader;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lpTopDivider;

  /**
   * A StatusBadgeBinding built over the view with ID sub_view_quiz_help_lyt.
   */
  @NonNull
  public final StatusBadgeBinding quizHelpLayout;

  /**
   * A SubViewTopicReleaseBinding over sub_view_topic_details_container; topicReleaseLayout holds a
   * TopicDetailBinding over a different view, sub_view_topic_release_lyt.
   */
  @NonNull
  public final SubViewTopicReleaseBinding topicDetailsContainer;

  @NonNull
  public final NoInternetBinding2 noInternetLayout;

  /**
   * The parameter order differs from the field declaration order, so arguments must follow this
   * list; bind supplies them in exactly this order.
   */
  private TopicDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull CardView card,
      @NonNull ProgressBar learningPathLoader, @NonNull View lpTopDivider,
      @NonNull StatusBadgeBinding quizHelpLayout,
      @NonNull SubViewTopicReleaseBinding topicDetailsContainer, @NonNull TopicDetailBinding topicReleaseLayout, @NonNull TextView toolbarTitle,
      @NonNull AppBarLayout topicDetailsAppBarLayout, @NonNull Toolbar topicDetailsToolbar, NoInternetBinding2 noInternetLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.card = card;
    this.learningPathLoader = learningPathLoader;
    this.lpTopDivider = lpTopDivider;
    this.quizHelpLayout = quizHelpLayout;
    this.topicDetailsContainer = topicDetailsContainer;
    this.topicReleaseLayout = topicReleaseLayout;
    this.toolbarTitle = toolbarTitle;
    this.topicDetailsAppBarLayout = topicDetailsAppBarLayout;
    this.topicDetailsToolbar = topicDetailsToolbar;
    this.noInternetLayout = noInternetLayout;
  }

  @NonNull
  public final TopicDetailBinding topicReleaseLayout;
  @NonNull
  public final TextView toolbarTitle;
  @NonNull
  public final AppBarLayout topicDetailsAppBarLayout;
  @NonNull
  public final Toolbar topicDetailsToolbar;

  /**
   * Returns the CoordinatorLayout that bind cast and stored, the same root the fields were found
   * under.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because of the false flag, so bind works on the
    // inflated tree.
    View root = inflater.inflate(R.layout.activity_topic_details, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup skips the return below and reaches the exception, with id left at
    // the failing ID.
    missingId: {
      id = R.id.Id_back_arrow;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // Wrapped immediately after the null check, so BackArrowBinding.bind is given a found view.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.card_view;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.learning_path_loader;
      ProgressBar learningPathLoader = ViewBindings.findChildViewById(rootView, id);
      if (learningPathLoader == null) {
        break missingId;
      }

      id = R.id.lp_top_divider;
      View lpTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (lpTopDivider == null) {
        break missingId;
      }

      id = R.id.sub_view_quiz_help_lyt;
      View quizHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizHelpLayout == null) {
        break missingId;
      }
      StatusBadgeBinding binding_quizHelpLayout = StatusBadgeBinding.bind(quizHelpLayout);

      id = R.id.sub_view_topic_details_container;
      View topicDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailsContainer == null) {
        break missingId;
      }
      SubViewTopicReleaseBinding binding_topicDetailsContainer = SubViewTopicReleaseBinding.bind(topicDetailsContainer);

      // TopicDetailBinding from sub_view_topic_release_lyt
      id = R.id.sub_view_topic_release_lyt;
      View topicReleaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicReleaseLayout == null) {
        break missingId;
      }
      TopicDetailBinding binding_topicReleaseLayout = TopicDetailBinding.bind(topicReleaseLayout);

      // Toolbar title
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // App bar layout
      id = R.id.topic_details_app_bar_layout;
      AppBarLayout topicDetailsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailsAppBarLayout == null) {
        break missingId;
      }

      // Toolbar
      id = R.id.topic_details_toolbar;
      Toolbar topicDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailsToolbar == null) {
        break missingId;
      }

      // No internet layout
      id = R.id.topic_no_internet_connection_lyt_;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // The last nested binding; like the others it is built only once its view has been found.
      NoInternetBinding2 binding_noInternetLayout = NoInternetBinding2.bind(noInternetLayout);

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; the arguments
      // follow the constructor's own order, not the order of the fields.
      return new TopicDetailsBinding((CoordinatorLayout) rootView, binding_backArrow, card,
          learningPathLoader, lpTopDivider, binding_quizHelpLayout,
          binding_topicDetailsContainer, binding_topicReleaseLayout, toolbarTitle,
          topicDetailsAppBarLayout, topicDetailsToolbar, binding_noInternetLayout);
    }
    // Example: if toolbar_title is absent, id holds R.id.toolbar_title and the message ends with a
    // name of the form package:id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
