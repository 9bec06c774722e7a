/*
 * Gives typed access to the views of the cardview_learningpath_assignment layout: the path title
 * and completion status, two progress bars, an image, a spacer view, an inner ConstraintLayout,
 * and a nested AssignmentCardBinding for the included assignment card. inflate builds the tree
 * from that layout and passes the root to bind. bind looks up each child in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LearningPathAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Filled by AssignmentCardBinding.bind on the view with id item_assignment_card, so the field
   * name and the id differ.
   */
  @NonNull
  public final AssignmentCardBinding assignmentCard;

  @NonNull
  public final ProgressBar loadMore;

  @NonNull
  public final TextView pathCompletedStatus;

  @NonNull
  public final TextView pathTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView viewPath;

  /**
   * Private, so bind is the only way to get an instance; the constructor stores each argument
   * unchanged.
   */
  private LearningPathAssignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AssignmentCardBinding assignmentCard, @NonNull ProgressBar loadMore,
      @NonNull TextView pathCompletedStatus, @NonNull TextView pathTitle,
      @NonNull ProgressBar progressBar, @NonNull ImageView viewPath) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.constraintLayout = constraintLayout;
    this.assignmentCard = assignmentCard;
    this.loadMore = loadMore;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathTitle = pathTitle;
    this.progressBar = progressBar;
    this.viewPath = viewPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningPathAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the card's own root rather than parent,
    // which bind requires. Passing parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.cardview_learningpath_assignment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningPathAssignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block with id still set to the failed id.
    // Lookups after it are skipped.
    missingId: {
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_assignment_card;
      View item_assignment_card = ViewBindings.findChildViewById(rootView, id);
      if (item_assignment_card == null) {
        break missingId;
      }
      // The include is checked for null first, so its absence is reported under
      // item_assignment_card. An exception from AssignmentCardBinding.bind propagates out of this
      // method.
      AssignmentCardBinding assignmentCard = AssignmentCardBinding.bind(item_assignment_card);

      id = R.id.load_more;
      ProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.path_completed_status;
      TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus == null) {
        break missingId;
      }

      id = R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPath;
      ImageView viewPath = ViewBindings.findChildViewById(rootView, id);
      if (viewPath == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other class throws ClassCastException
      // after all lookups succeed.
      return new LearningPathAssignmentBinding((ConstraintLayout) rootView, bottomSpaceView,
          constraintLayout, assignmentCard, loadMore, pathCompletedStatus, pathTitle, progressBar,
          viewPath);
    }
    // For example, a missing path_title leaves id equal to R.id.path_title, and the message ends
    // with its package:id/path_title form name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
