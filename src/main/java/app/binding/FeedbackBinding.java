/*
 * Holds typed references to every view of the feedback list layout, so callers need no repeated
 * lookups. The inflate methods create the layout and pass its root to bind. bind finds each
 * required child by id in a fixed order, wraps the back arrow, empty-message and no-internet
 * blocks in their own bindings, and returns one holder whose final fields are set once by the
 * private constructor. If any child is absent, bind throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

/**
 * Typed references to the views of the feedback list screen (activity_feedback); the root is also offered as feedbackSwipeRefresh.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same instance as rootView; it is filled from the root because the child lookups in bind never
   * match the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout feedbackSwipeRefresh;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final RecyclerView feedbackListRv;

  @NonNull
  public final ShimmerFrameLayout feedbackShimmer;

  @NonNull
  public final ProgressBar vaultLoader;

  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final EmptyMessageBinding emptyLayout;

  @NonNull
  public final NoInternetBinding noInternet;

  private FeedbackBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout feedbackSwipeRefresh, @NonNull TextView feedbackTitle, @NonNull RecyclerView feedbackListRv, @NonNull ShimmerFrameLayout feedbackShimmer, @NonNull ProgressBar vaultLoader, @NonNull BackArrowBinding backArrow, @NonNull EmptyMessageBinding emptyLayout, @NonNull NoInternetBinding noInternet) {
    this.rootView = rootView;
    this.feedbackSwipeRefresh = feedbackSwipeRefresh;
    this.feedbackTitle = feedbackTitle;
    this.feedbackListRv = feedbackListRv;
    this.feedbackShimmer = feedbackShimmer;
    this.vaultLoader = vaultLoader;
    this.backArrow = backArrow;
    this.emptyLayout = emptyLayout;
    this.noInternet = noInternet;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout parameters are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent instead of the inflated root that bind needs; the parent is still passed so the
    // root's layout parameters are made for it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; the one-argument inflate passes false and never reaches
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IdFeedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.IdFeedbackListRV;
      RecyclerView feedbackListRv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListRv == null) {
        break missingId;
      }

      id = R.id.IdFeedbackShimmer;
      ShimmerFrameLayout feedbackShimmer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackShimmer == null) {
        break missingId;
      }

      id = R.id.vault_loader;
      ProgressBar vaultLoader = ViewBindings.findChildViewById(rootView, id);
      if (vaultLoader == null) {
        break missingId;
      }

      id = R.id.Id_back_arrow;
      // The nested binding is built at once, so a failure inside BackArrowBinding.bind ends this
      // method before IdFeedbackEmptyLyt is looked up.
      View backArrowView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowView == null) {
        break missingId;
      }
      BackArrowBinding backArrow = BackArrowBinding.bind(backArrowView);

      id = R.id.IdFeedbackEmptyLyt;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      EmptyMessageBinding emptyLayout = EmptyMessageBinding.bind(emptyLayoutView);

      id = R.id.IdFeedbackNoInterNetView;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding noInternet = NoInternetBinding.bind(noInternetView);

      // The root is cast only after all seven children were found, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException here rather than the missing-id error.
      return new FeedbackBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, feedbackTitle, feedbackListRv, feedbackShimmer, vaultLoader, backArrow, emptyLayout, noInternet);
    }
    // id still holds the failed lookup: if IdFeedbackShimmer were absent, the title and list
    // checks pass and the message ends in id/IdFeedbackShimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
