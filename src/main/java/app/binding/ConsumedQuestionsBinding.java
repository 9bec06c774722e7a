/*
 * Holds direct references to the views of the answered-questions layout, so callers avoid repeated
 * view lookups. inflate creates the layout and hands its root to bind. bind looks up each required
 * child by id, wraps the two included layouts in their own bindings, and builds the instance only
 * once every view is found. The root must be a CoordinatorLayout, since bind casts it. A missing
 * view stops the lookup with a NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * Typed references to the views of the answered-questions screen (activity_consumed_questions).
 */
public final class ConsumedQuestionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout consumedQuestionsLayout;

  @NonNull
  public final ProgressBar consumedQuestionsLoader;

  @NonNull
  public final RecyclerView consumedQuestionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout consumedQuestionsRefresher;

  @NonNull
  public final ImageButton goUp;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The included layouts are exposed as their own binding objects rather than as plain views.
   */
  @NonNull
  public final BackArrowBinding backArrowContainer;

  @NonNull
  public final NoBookmarksBinding subviewContainer;

  private ConsumedQuestionsBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout consumedQuestionsLayout, @NonNull ProgressBar consumedQuestionsLoader, @NonNull RecyclerView consumedQuestionsRecyclerView, @NonNull SwipeRefreshLayout consumedQuestionsRefresher, @NonNull ImageButton goUp, @NonNull TextView toolbarTitle, @NonNull BackArrowBinding backArrowContainer, @NonNull NoBookmarksBinding subviewContainer) {
    this.rootView = rootView;
    this.consumedQuestionsLayout = consumedQuestionsLayout;
    this.consumedQuestionsLoader = consumedQuestionsLoader;
    this.consumedQuestionsRecyclerView = consumedQuestionsRecyclerView;
    this.consumedQuestionsRefresher = consumedQuestionsRefresher;
    this.goUp = goUp;
    this.toolbarTitle = toolbarTitle;
    this.backArrowContainer = backArrowContainer;
    this.subviewContainer = subviewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards.
    // attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_consumed_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumedQuestionsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so that after a break the error can name the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block. The return inside it runs only when
    // all eight views have been found.
    missingId: {
      id = R.id.consumed_questions_layout;
      RelativeLayout consumedQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumedQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.consumed_questions_loader;
      ProgressBar consumedQuestionsLoader = ViewBindings.findChildViewById(rootView, id);
      if (consumedQuestionsLoader == null) {
        break missingId;
      }

      id = R.id.consumed_questions_recycler_view;
      RecyclerView consumedQuestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (consumedQuestionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.consumed_questions_refresher;
      SwipeRefreshLayout consumedQuestionsRefresher = ViewBindings.findChildViewById(rootView, id);
      if (consumedQuestionsRefresher == null) {
        break missingId;
      }

      id = R.id.go_up;
      ImageButton goUp = ViewBindings.findChildViewById(rootView, id);
      if (goUp == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      View backArrowContainerView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainerView == null) {
        break missingId;
      }
      // The container view that was found is passed to BackArrowBinding.bind to build the nested
      // binding.
      BackArrowBinding backArrowContainer = BackArrowBinding.bind(backArrowContainerView);

      id = R.id.subview_container;
      View subviewContainerView = ViewBindings.findChildViewById(rootView, id);
      if (subviewContainerView == null) {
        break missingId;
      }
      NoBookmarksBinding subviewContainer = NoBookmarksBinding.bind(subviewContainerView);

      // The root is cast without a check, so a root of any other view type throws
      // ClassCastException.
      return new ConsumedQuestionsBinding((CoordinatorLayout) rootView, consumedQuestionsLayout, consumedQuestionsLoader, consumedQuestionsRecyclerView, consumedQuestionsRefresher, goUp, toolbarTitle, backArrowContainer, subviewContainer);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
