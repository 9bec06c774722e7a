/*
 * Binds the fragment_topic_history layout, rooted at a SwipeRefreshLayout, to typed fields. These
 * cover its loader, its list, its empty-state views and a nested no-internet binding. Only the
 * three-argument inflate exists, so callers always name a parent and say whether to attach.
 * inflate passes the new root to bind. bind looks up each child in a fixed order, throws naming
 * the first missing ID, and otherwise builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TopicHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyHistory;

  @NonNull
  public final ConstraintLayout history;

  @NonNull
  public final ProgressBar historyLoader;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by looking up a
   * child.
   */
  @NonNull
  public final SwipeRefreshLayout historyRefresh;

  /**
   * Taken from R.id.history_topics_holder, and typed RecyclerView, so a different view class under
   * that ID fails the lookup's cast.
   */
  @NonNull
  public final RecyclerView historyTopicsHolder;

  @NonNull
  public final TextView makeHistory;

  @NonNull
  public final LinearLayout noHistory;

  /**
   * A nested binding that NoInternetBinding.bind builds from the view with
   * R.id.no_internet_connection_container.
   */
  @NonNull
  public final NoInternetBinding noInternetConnectionContainer;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded.
   */
  private TopicHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyHistory, @NonNull ConstraintLayout history,
      @NonNull ProgressBar historyLoader, @NonNull SwipeRefreshLayout historyRefresh,
      @NonNull RecyclerView historyTopicsHolder, @NonNull TextView makeHistory,
      @NonNull LinearLayout noHistory, @NonNull NoInternetBinding noInternetConnectionContainer) {
    this.rootView = rootView;
    this.emptyHistory = emptyHistory;
    this.history = history;
    this.historyLoader = historyLoader;
    this.historyRefresh = historyRefresh;
    this.historyTopicsHolder = historyTopicsHolder;
    this.makeHistory = makeHistory;
    this.noHistory = noHistory;
    this.noInternetConnectionContainer = noInternetConnectionContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; attachment happens via addView. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_topic_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.empty_history;
      // Lookups run in this order and stop at the first null, so later IDs go unchecked once one
      // is missing.
      TextView emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }

      id = R.id.history;
      ConstraintLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_loader;
      ProgressBar historyLoader = ViewBindings.findChildViewById(rootView, id);
      if (historyLoader == null) {
        break missingId;
      }

      // The cast sits after the first three lookups. A root that is not a SwipeRefreshLayout
      // throws ClassCastException before history_topics_holder is checked.
      SwipeRefreshLayout historyRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.history_topics_holder;
      RecyclerView historyTopicsHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyTopicsHolder == null) {
        break missingId;
      }

      id = R.id.make_history;
      TextView makeHistory = ViewBindings.findChildViewById(rootView, id);
      if (makeHistory == null) {
        break missingId;
      }

      id = R.id.no_history;
      LinearLayout noHistory = ViewBindings.findChildViewById(rootView, id);
      if (noHistory == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_container;
      View noInternetConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionContainer == null) {
        break missingId;
      }
      // The nested bind runs last, after every direct lookup has succeeded, so it only sees a tree
      // already known to hold the other children.
      NoInternetBinding binding_noInternetConnectionContainer = NoInternetBinding.bind(noInternetConnectionContainer);

      return new TopicHistoryBinding((SwipeRefreshLayout) rootView, emptyHistory, history,
          historyLoader, historyRefresh, historyTopicsHolder, makeHistory, noHistory,
          binding_noInternetConnectionContainer);
    }
    // id holds the failing ID. For example, with make_history absent the message ends in
    // id/make_history, and no_history is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
