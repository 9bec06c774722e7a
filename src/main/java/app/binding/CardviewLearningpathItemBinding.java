/*
 * Holds typed, final references to the views of the cardview_learningpath_item layout: the path
 * title, completion status, two progress bars, the viewPath image and two layout views. inflate
 * builds the layout and passes its root to bind, which resolves all seven child ids and either
 * returns a fully populated binding or throws, naming the first absent id.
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

public final class CardviewLearningpathItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  /**
   * A child found under the root by the id constraintLayout; it is a different view from rootView,
   * because the lookups never match the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Filled from the id load_more, so the field name and the layout id differ; look for load_more
   * in the layout when changing this view.
   */
  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final TextView pathCompletedStatus;

  @NonNull
  public final TextView pathTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView viewPath;

  private CardviewLearningpathItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ProgressBar loadMoreProgress, @NonNull TextView pathCompletedStatus,
      @NonNull TextView pathTitle, @NonNull ProgressBar progressBar, @NonNull ImageView viewPath) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.constraintLayout = constraintLayout;
    this.loadMoreProgress = loadMoreProgress;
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
  public static CardviewLearningpathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, so the root gets layout params
    // from parent first; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.cardview_learningpath_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewLearningpathItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Each lookup breaks out at the first null, so when several views are missing, only the
    // earliest in this order, starting at bottomSpaceView, is reported.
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

      id = R.id.load_more;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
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

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // with ClassCastException at this cast.
      return new CardviewLearningpathItemBinding((ConstraintLayout) rootView, bottomSpaceView,
          constraintLayout, loadMoreProgress, pathCompletedStatus, pathTitle, progressBar, viewPath);
    }
    // The id saved before the failed lookup becomes a resource name, so the message names the
    // view, for example ending in id/path_title when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
