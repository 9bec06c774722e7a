/*
 * Holds direct references to the views of the activity_feedback layout so callers can reach them
 * without repeated id lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds each required child by id, wraps three of the found views in their own binding
 * objects, and passes everything to the private constructor. A successful bind yields an object
 * whose fields are all non-null. A missing child instead ends bind with an exception naming that
 * id. The root must be a SwipeRefreshLayout, which is both what getRoot returns and what the
 * feedbackSwipeRefresh field holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

/**
 * Every field is final and set once in the constructor, so an instance never changes after bind
 * returns it.
 */
public final class FirebaseNotificationTranslation implements ViewBinding {
  /**
   * The inflated root, which is the same object as feedbackSwipeRefresh because bind casts the
   * root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds the binding built by BackArrowBinding.bind from the view with id Id_back_arrow, not that
   * view itself.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  /**
   * feed through feed3 are four ConstraintLayouts found by the separate ids IdFeed, IdFeed1,
   * IdFeed2 and IdFeed3. The Content, Days, Name, Tags and Timer fields below come in the same
   * sets of four, one for each suffix.
   */
  @NonNull
  public final ConstraintLayout feed;

  @NonNull
  public final ConstraintLayout feed1;

  @NonNull
  public final ConstraintLayout feed2;

  @NonNull
  public final ConstraintLayout feed3;

  @NonNull
  public final AppBarLayout feedbackAppBar;

  /**
   * Declared as a plain View, so callers needing methods of a subclass must cast it. The same
   * holds for every other field typed View here.
   */
  @NonNull
  public final View feedbackContentTv;

  @NonNull
  public final View feedbackContentTv1;

  @NonNull
  public final View feedbackContentTv2;

  @NonNull
  public final View feedbackContentTv3;

  @NonNull
  public final View feedbackDaysTv;

  @NonNull
  public final View feedbackDaysTv1;

  @NonNull
  public final View feedbackDaysTv2;

  @NonNull
  public final View feedbackDaysTv3;

  /**
   * Wraps the view with id IdFeedbackEmptyLyt in an EmptyMessageBinding, so this field holds a
   * binding rather than a view.
   */
  @NonNull
  public final EmptyMessageBinding emptyLayout;

  @NonNull
  public final RecyclerView feedbackListRv;

  @NonNull
  public final View feedbackNameTv;

  @NonNull
  public final View feedbackNameTv1;

  @NonNull
  public final View feedbackNameTv2;

  @NonNull
  public final View feedbackNameTv3;

  /**
   * Wraps the view with id IdFeedbackNoInterNetView in a NoInternetBinding rather than storing the
   * view.
   */
  @NonNull
  public final NoInternetBinding noInternet;

  @NonNull
  public final ShimmerFrameLayout feedbackShimmer;

  /**
   * Not a looked-up child: bind assigns the root itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final SwipeRefreshLayout feedbackSwipeRefresh;

  @NonNull
  public final View feedbackTagsRv;

  @NonNull
  public final View feedbackTagsRv1;

  @NonNull
  public final View feedbackTagsRv2;

  @NonNull
  public final View feedbackTagsRv3;

  @NonNull
  public final View feedbackTimerTv;

  @NonNull
  public final View feedbackTimerTv1;

  @NonNull
  public final View feedbackTimerTv2;

  @NonNull
  public final View feedbackTimerTv3;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final Toolbar feedbackToolbar;

  @NonNull
  public final ProgressBar vaultLoader;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there. The constructor only stores its arguments.
   */
  private FirebaseNotificationTranslation(@NonNull SwipeRefreshLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull ConstraintLayout feed,
      @NonNull ConstraintLayout feed1, @NonNull ConstraintLayout feed2,
      @NonNull ConstraintLayout feed3, @NonNull AppBarLayout feedbackAppBar,
      @NonNull View feedbackContentTv, @NonNull View feedbackContentTv1,
      @NonNull View feedbackContentTv2, @NonNull View feedbackContentTv3,
      @NonNull View feedbackDaysTv, @NonNull View feedbackDaysTv1, @NonNull View feedbackDaysTv2,
      @NonNull View feedbackDaysTv3, @NonNull EmptyMessageBinding emptyLayout,
      @NonNull RecyclerView feedbackListRv, @NonNull View feedbackNameTv,
      @NonNull View feedbackNameTv1, @NonNull View feedbackNameTv2, @NonNull View feedbackNameTv3,
      @NonNull NoInternetBinding noInternet, @NonNull ShimmerFrameLayout feedbackShimmer,
      @NonNull SwipeRefreshLayout feedbackSwipeRefresh, @NonNull View feedbackTagsRv,
      @NonNull View feedbackTagsRv1, @NonNull View feedbackTagsRv2, @NonNull View feedbackTagsRv3,
      @NonNull View feedbackTimerTv, @NonNull View feedbackTimerTv1,
      @NonNull View feedbackTimerTv2, @NonNull View feedbackTimerTv3,
      @NonNull TextView feedbackTitle, @NonNull Toolbar feedbackToolbar,
      @NonNull ProgressBar vaultLoader) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.feed = feed;
    this.feed1 = feed1;
    this.feed2 = feed2;
    this.feed3 = feed3;
    this.feedbackAppBar = feedbackAppBar;
    this.feedbackContentTv = feedbackContentTv;
    this.feedbackContentTv1 = feedbackContentTv1;
    this.feedbackContentTv2 = feedbackContentTv2;
    this.feedbackContentTv3 = feedbackContentTv3;
    this.feedbackDaysTv = feedbackDaysTv;
    this.feedbackDaysTv1 = feedbackDaysTv1;
    this.feedbackDaysTv2 = feedbackDaysTv2;
    this.feedbackDaysTv3 = feedbackDaysTv3;
    this.emptyLayout = emptyLayout;
    this.feedbackListRv = feedbackListRv;
    this.feedbackNameTv = feedbackNameTv;
    this.feedbackNameTv1 = feedbackNameTv1;
    this.feedbackNameTv2 = feedbackNameTv2;
    this.feedbackNameTv3 = feedbackNameTv3;
    this.noInternet = noInternet;
    this.feedbackShimmer = feedbackShimmer;
    this.feedbackSwipeRefresh = feedbackSwipeRefresh;
    this.feedbackTagsRv = feedbackTagsRv;
    this.feedbackTagsRv1 = feedbackTagsRv1;
    this.feedbackTagsRv2 = feedbackTagsRv2;
    this.feedbackTagsRv3 = feedbackTagsRv3;
    this.feedbackTimerTv = feedbackTimerTv;
    this.feedbackTimerTv1 = feedbackTimerTv1;
    this.feedbackTimerTv2 = feedbackTimerTv2;
    this.feedbackTimerTv3 = feedbackTimerTv3;
    this.feedbackTitle = feedbackTitle;
    this.feedbackToolbar = feedbackToolbar;
    this.vaultLoader = vaultLoader;
  }

  /**
   * Overrides ViewBinding with a covariant return type, so callers get a SwipeRefreshLayout
   * without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static FirebaseNotificationTranslation inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static FirebaseNotificationTranslation inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to create layout params for the
    // root. It then returns the inflated root instead of the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required views in a fixed order and reports only the first one missing. Once a lookup
   * fails, the views after it are not searched.
   */
  @NonNull
  public static FirebaseNotificationTranslation bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: each break skips construction and falls through to the error code after the
    // block, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup rather than after, so a break reports the id of the view just
      // searched for.
      id = R.id.Id_back_arrow;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. Its generic result is cast to the declared local type, so a view of an incompatible
      // class throws ClassCastException instead of taking the missing-view path.
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The found view is handed to BackArrowBinding.bind, and only the resulting binding is kept.
      BackArrowBinding backArrowBinding = BackArrowBinding.bind(backArrow);

      id = R.id.IdFeed;
      ConstraintLayout feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.IdFeed1;
      ConstraintLayout feed1 = ViewBindings.findChildViewById(rootView, id);
      if (feed1 == null) {
        break missingId;
      }

      id = R.id.IdFeed2;
      ConstraintLayout feed2 = ViewBindings.findChildViewById(rootView, id);
      if (feed2 == null) {
        break missingId;
      }

      id = R.id.IdFeed3;
      ConstraintLayout feed3 = ViewBindings.findChildViewById(rootView, id);
      if (feed3 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackAppBar;
      AppBarLayout feedbackAppBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAppBar == null) {
        break missingId;
      }

      id = R.id.IdFeedbackContentTv;
      View feedbackContentTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentTv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackContentTv1;
      View feedbackContentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentTv1 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackContentTv2;
      View feedbackContentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentTv2 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackContentTv3;
      View feedbackContentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentTv3 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDaysTv;
      View feedbackDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDaysTv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDaysTv1;
      View feedbackDaysTv1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDaysTv1 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDaysTv2;
      View feedbackDaysTv2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDaysTv2 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDaysTv3;
      View feedbackDaysTv3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDaysTv3 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackEmptyLyt;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Same wrapping as the back arrow: after the null check, the found view becomes an
      // EmptyMessageBinding.
      EmptyMessageBinding emptyLayoutBinding = EmptyMessageBinding.bind(emptyLayout);

      id = R.id.IdFeedbackListRV;
      RecyclerView feedbackListRv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListRv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackNameTv;
      View feedbackNameTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNameTv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackNameTv1;
      View feedbackNameTv1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNameTv1 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackNameTv2;
      View feedbackNameTv2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNameTv2 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackNameTv3;
      View feedbackNameTv3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNameTv3 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackNoInterNetView;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // The found view is wrapped in a NoInternetBinding before it is stored.
      NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);

      id = R.id.IdFeedbackShimmer;
      ShimmerFrameLayout feedbackShimmer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackShimmer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, but only once all earlier lookups have
      // succeeded.
      SwipeRefreshLayout feedbackSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.IdFeedbackTagsRecyclerView;
      View feedbackTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTagsRv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTagsRecyclerView1;
      View feedbackTagsRv1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTagsRv1 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTagsRecyclerView2;
      View feedbackTagsRv2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTagsRv2 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTagsRecyclerView3;
      View feedbackTagsRv3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTagsRv3 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTimerTv;
      View feedbackTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimerTv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTimerTv1;
      View feedbackTimerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimerTv1 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTimerTv2;
      View feedbackTimerTv2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimerTv2 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTimerTv3;
      View feedbackTimerTv3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimerTv3 == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.IdFeedbackToolBar;
      Toolbar feedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbar == null) {
        break missingId;
      }

      id = R.id.vault_loader;
      ProgressBar vaultLoader = ViewBindings.findChildViewById(rootView, id);
      if (vaultLoader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The root is cast again for the rootView argument,
      // giving the same object as feedbackSwipeRefresh.
      return new FirebaseNotificationTranslation((SwipeRefreshLayout) rootView, backArrowBinding,
          feed, feed1, feed2, feed3, feedbackAppBar, feedbackContentTv, feedbackContentTv1,
          feedbackContentTv2, feedbackContentTv3, feedbackDaysTv, feedbackDaysTv1,
          feedbackDaysTv2, feedbackDaysTv3, emptyLayoutBinding, feedbackListRv, feedbackNameTv,
          feedbackNameTv1, feedbackNameTv2, feedbackNameTv3, noInternetBinding, feedbackShimmer,
          feedbackSwipeRefresh, feedbackTagsRv, feedbackTagsRv1, feedbackTagsRv2, feedbackTagsRv3,
          feedbackTimerTv, feedbackTimerTv1, feedbackTimerTv2, feedbackTimerTv3, feedbackTitle,
          feedbackToolbar, vaultLoader);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the message.
    // For example, a missing IdFeed yields a name ending in id/IdFeed.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a layout lacking any required view always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
