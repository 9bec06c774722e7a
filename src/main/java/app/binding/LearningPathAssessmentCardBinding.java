/*
 * Binds a learning-path card layout rooted at a ConstraintLayout. Its fields are a title,
 * completion-status text, two progress bars, an image, a spacer View, an inner ConstraintLayout
 * and an included assessment card wrapped in CardViewAssessmentListBinding. inflate inflates
 * R.layout.cardview_learningpath_assessment and delegates to bind, which resolves the views one ID
 * at a time and throws on the first one absent.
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

public final class LearningPathAssessmentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  /**
   * A distinct object from rootView, since it comes from findChildViewById, which never returns
   * the view it searches from.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the binding for the included card found under item_test_card, an ID that does not match
   * this field name.
   */
  @NonNull
  public final CardViewAssessmentListBinding testCardItem;

  @NonNull
  public final ProgressBar loadMore;

  @NonNull
  public final TextView pathCompletedStatus;

  @NonNull
  public final TextView pathTitle;

  /**
   * Resolved from R.id.progress_bar rather than an ID matching the field name, so the layout must
   * keep that ID.
   */
  @NonNull
  public final ProgressBar pathProgressBar;

  @NonNull
  public final ImageView viewPath;

  private LearningPathAssessmentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardViewAssessmentListBinding testCardItem, @NonNull ProgressBar loadMore,
      @NonNull TextView pathCompletedStatus, @NonNull TextView pathTitle,
      @NonNull ProgressBar pathProgressBar, @NonNull ImageView viewPath) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.constraintLayout = constraintLayout;
    this.testCardItem = testCardItem;
    this.loadMore = loadMore;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathTitle = pathTitle;
    this.pathProgressBar = pathProgressBar;
    this.viewPath = viewPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningPathAssessmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so it keeps the parent's layout
    // params. When attachToParent is true the root is added with addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.cardview_learningpath_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningPathAssessmentCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null ends the block. Later IDs are then never
    // checked, so only one missing ID is reported per call.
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

      id = R.id.item_test_card;
      View itemTestCard = ViewBindings.findChildViewById(rootView, id);
      if (itemTestCard == null) {
        break missingId;
      }
      // The included card is bound right after its null check and before the next lookup. A
      // failure inside that call stops the remaining lookups.
      CardViewAssessmentListBinding binding_itemTestCard = CardViewAssessmentListBinding.bind(itemTestCard);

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
      ProgressBar pathProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pathProgressBar == null) {
        break missingId;
      }

      id = R.id.viewPath;
      ImageView viewPath = ViewBindings.findChildViewById(rootView, id);
      if (viewPath == null) {
        break missingId;
      }

      return new LearningPathAssessmentCardBinding((ConstraintLayout) rootView, bottomSpaceView,
          constraintLayout, binding_itemTestCard, loadMore, pathCompletedStatus, pathTitle,
          pathProgressBar, viewPath);
    }
    // Reached only through a break. For example, with path_title missing, id is R.id.path_title
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
