/*
 * Gives typed access to the views of the activity_learning_path_details layout, whose root is a
 * SwipeRefreshLayout. An inflate overload builds the tree and passes its root to bind. bind looks
 * up each required child by ID and wraps three included views in their own bindings: back arrow,
 * no-internet and shimmer. It then hands everything to the private constructor. Lookup is
 * all-or-nothing: a missing child ends bind with an exception naming that ID. The root itself also
 * fills refreshLayout, so that field and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LearningPathDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Built over the view with ID back_arrow_container, whereas the assessment-help and
   * topic-details bindings use Id_back_arrow.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final ImageView backArrowPath;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A nested binding over the view with ID no_internet_connection_container.
   */
  @NonNull
  public final NoInternetBinding noInternetConnection;

  @NonNull
  public final TextView pathCompletedStatus;

  @NonNull
  public final ConstraintLayout pathDetailsContainer;

  @NonNull
  public final RecyclerView pathDetailsList;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding over path_details_shimmer; pathDetailsShimmerView below is a separate
   * RecyclerView with its own ID, so the two refer to different views.
   */
  @NonNull
  public final PathDetailsShimmerBinding pathDetailsShimmer;

  @NonNull
  public final RecyclerView pathDetailsShimmerView;

  @NonNull
  public final TextView pathExpiry;

  @NonNull
  public final TextView pathHeading;

  @NonNull
  public final TextView pathProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressIcon;

  /**
   * Filled from R.id.rootContainerView; it is a ConstraintLayout inside the tree, so it is never
   * the SwipeRefreshLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Private; bind is what checks every looked-up view before calling this, and the constructor
   * itself only stores the references.
   */
  private LearningPathDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull ImageView backArrowPath,
      @NonNull NestedScrollView nestedScrollView, @NonNull NoInternetBinding noInternetConnection,
      @NonNull TextView pathCompletedStatus, @NonNull ConstraintLayout pathDetailsContainer,
      @NonNull RecyclerView pathDetailsList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull PathDetailsShimmerBinding pathDetailsShimmer,
      @NonNull RecyclerView pathDetailsShimmerView, @NonNull TextView pathExpiry,
      @NonNull TextView pathHeading, @NonNull TextView pathProgress,
      @NonNull ProgressBar progressBar, @NonNull ImageView progressIcon,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowPath = backArrowPath;
    this.nestedScrollView = nestedScrollView;
    this.noInternetConnection = noInternetConnection;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathDetailsContainer = pathDetailsContainer;
    this.pathDetailsList = pathDetailsList;
    this.refreshLayout = refreshLayout;
    this.pathDetailsShimmer = pathDetailsShimmer;
    this.pathDetailsShimmerView = pathDetailsShimmerView;
    this.pathExpiry = pathExpiry;
    this.pathHeading = pathHeading;
    this.pathProgress = pathProgress;
    this.progressBar = progressBar;
    this.progressIcon = progressIcon;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningPathDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningPathDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root rather than parent; attaching, if
    // wanted, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_learning_path_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningPathDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup jumps to the code after this block, where id still holds the ID just
    // searched.
    missingId: {
      id = R.id.back_arrow_container;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // Wraps the view only after the null check, so BackArrowBinding.bind receives a view that
      // was found.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.back_arrow_path;
      ImageView backArrowPath = ViewBindings.findChildViewById(rootView, id);
      if (backArrowPath == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_container;
      View noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }
      // Same order as above: check, then wrap, so NoInternetBinding.bind is only reached with a
      // found view.
      NoInternetBinding binding_noInternetConnection = NoInternetBinding.bind(noInternetConnection);

      id = R.id.path_completed_status;
      TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus == null) {
        break missingId;
      }

      id = R.id.path_details_container;
      ConstraintLayout pathDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsContainer == null) {
        break missingId;
      }

      id = R.id.path_details_list;
      RecyclerView pathDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsList == null) {
        break missingId;
      }

      // Cast rather than searched, so this step never breaks out of the block; a root of another
      // type fails here with ClassCastException before the remaining lookups run.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.path_details_shimmer;
      View pathDetailsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsShimmer == null) {
        break missingId;
      }
      // Built over path_details_shimmer after its null check, like the other nested bindings.
      PathDetailsShimmerBinding binding_pathDetailsShimmer = PathDetailsShimmerBinding.bind(pathDetailsShimmer);

      id = R.id.path_details_shimmer_view;
      RecyclerView pathDetailsShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsShimmerView == null) {
        break missingId;
      }

      id = R.id.path_expiry;
      TextView pathExpiry = ViewBindings.findChildViewById(rootView, id);
      if (pathExpiry == null) {
        break missingId;
      }

      id = R.id.path_heading;
      TextView pathHeading = ViewBindings.findChildViewById(rootView, id);
      if (pathHeading == null) {
        break missingId;
      }

      id = R.id.path_progress;
      TextView pathProgress = ViewBindings.findChildViewById(rootView, id);
      if (pathProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.rootContainerView;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so the same object fills both rootView
      // and refreshLayout.
      return new LearningPathDetailsBinding((SwipeRefreshLayout) rootView, binding_backArrow,
          backArrowPath, nestedScrollView, binding_noInternetConnection, pathCompletedStatus,
          pathDetailsContainer, pathDetailsList, refreshLayout, binding_pathDetailsShimmer,
          pathDetailsShimmerView, pathExpiry, pathHeading, pathProgress, progressBar, progressIcon,
          rootContainer);
    }
    // Example: if path_expiry is absent, id holds R.id.path_expiry and the message ends with a
    // name of the form package:id/path_expiry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
