/*
 * Exposes the views of a learning path screen, including two included sub-layouts that are stored
 * as their own binding types instead of raw views. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout resource and passes the root to bind. bind finds
 * each child by id and converts the two included views with BackArrowBinding.bind and
 * PathShimmerBinding.bind. It then casts the root to ConstraintLayout and constructs the instance.
 * A child missing by id ends the lookups with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * This class provides access to the views of the activity_learning_path.xml layout file.
 */
public final class LearningPathBinding implements ViewBinding {
  /**
   * The root layout of the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that BackArrowBinding.bind produced for the included view, not the view
   * itself.
   */
  @NonNull
  public final BackArrowBinding filterBack;

  @NonNull
  public final PathShimmerBinding learningPathHeaderShimmer;

  @NonNull
  public final RecyclerView learningPathItems;

  @NonNull
  public final ProgressBar learningPathProgressBar;

  @NonNull
  public final RecyclerView pathListShimmerView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * The title of the current screen
   */
  @NonNull
  public final TextView tvTitle;

  private LearningPathBinding(@NonNull ConstraintLayout rootView, @NonNull BackArrowBinding filterBack, @NonNull PathShimmerBinding learningPathHeaderShimmer, @NonNull RecyclerView learningPathItems, @NonNull ProgressBar learningPathProgressBar, @NonNull RecyclerView pathListShimmerView, @NonNull ConstraintLayout toolbarLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.filterBack = filterBack;
    this.learningPathHeaderShimmer = learningPathHeaderShimmer;
    this.learningPathItems = learningPathItems;
    this.learningPathProgressBar = learningPathProgressBar;
    this.pathListShimmerView = pathListShimmerView;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learning_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningPathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_back;
      View filterBack = ViewBindings.findChildViewById(rootView, id);
      if (filterBack == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the later lookups, so any
      // exception it throws propagates before the remaining children are searched.
      BackArrowBinding binding_filterBack = BackArrowBinding.bind(filterBack);

      id = R.id.learning_path_header_shimmer;
      View learningPathHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (learningPathHeaderShimmer == null) {
        break missingId;
      }
      // As with the back arrow, the shimmer header is checked for null and then wrapped, and only
      // the wrapper is stored.
      PathShimmerBinding binding_learningPathHeaderShimmer = PathShimmerBinding.bind(learningPathHeaderShimmer);

      id = R.id.learning_path_items;
      RecyclerView learningPathItems = ViewBindings.findChildViewById(rootView, id);
      if (learningPathItems == null) {
        break missingId;
      }

      id = R.id.learning_path_progress_bar;
      ProgressBar learningPathProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (learningPathProgressBar == null) {
        break missingId;
      }

      id = R.id.path_list_shimmer_view;
      RecyclerView pathListShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pathListShimmerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LearningPathBinding((ConstraintLayout) rootView, binding_filterBack, binding_learningPathHeaderShimmer, learningPathItems, learningPathProgressBar, pathListShimmerView, toolbarLayout, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
