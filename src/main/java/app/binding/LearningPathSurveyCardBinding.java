/*
 * Holds typed references to the views a learning-path survey card needs, including a nested
 * binding for the embedded survey card. inflate builds the card layout detached, optionally adds
 * it to the parent and then calls bind. bind looks up eight children in a fixed order and stops at
 * the first missing one. The result gives the root ConstraintLayout through getRoot and exposes
 * the children as public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LearningPathSurveyCardBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Filled from the view with ID bottomSpaceView; the field name drops the View suffix.
   */
  public final View bottomSpace;

  public final ConstraintLayout constraintLayout;

  /**
   * Wrapper built by CardViewSurveyBinding.bind over the included view, not the raw view itself.
   */
  public final CardViewSurveyBinding itemSurveyCard;

  public final ProgressBar loadMore;

  public final TextView pathCompletedStatus;

  public final TextView pathTitle;

  public final ProgressBar progressBar;

  public final ImageView viewPath;

  private LearningPathSurveyCardBinding(ConstraintLayout root,
      View bottomSpace, ConstraintLayout constraintLayout,
      CardViewSurveyBinding itemSurveyCard, ProgressBar loadMore,
      TextView pathCompletedStatus, TextView pathTitle,
      ProgressBar progressBar, ImageView viewPath) {
    this.root = root;
    this.bottomSpace = bottomSpace;
    this.constraintLayout = constraintLayout;
    this.itemSurveyCard = itemSurveyCard;
    this.loadMore = loadMore;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathTitle = pathTitle;
    this.progressBar = progressBar;
    this.viewPath = viewPath;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LearningPathSurveyCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards lets bind always receive the card
    // root itself; with attachToParent true the parent must be non-null or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cardview_learningpath_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LearningPathSurveyCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, R.id.bottomSpaceView);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_survey_card;
      View itemSurveyCard = ViewBindings.findChildViewById(rootView, R.id.item_survey_card);
      if (itemSurveyCard == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, so any exception from
      // CardViewSurveyBinding.bind escapes before load_more and the later IDs are checked.
      CardViewSurveyBinding itemSurveyCardBinding = CardViewSurveyBinding.bind(itemSurveyCard);

      id = R.id.load_more;
      ProgressBar loadMore = ViewBindings.findChildViewById(rootView, R.id.load_more);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.path_completed_status;
      TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, R.id.path_completed_status);
      if (pathCompletedStatus == null) {
        break missingId;
      }

      id = R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, R.id.path_title);
      if (pathTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPath;
      ImageView viewPath = ViewBindings.findChildViewById(rootView, R.id.viewPath);
      if (viewPath == null) {
        break missingId;
      }

      return new LearningPathSurveyCardBinding((ConstraintLayout) rootView, bottomSpaceView,
          constraintLayout, itemSurveyCardBinding, loadMore, pathCompletedStatus, pathTitle,
          progressBar, viewPath);
    }
    // Reached only through a break; id still holds the ID that was just looked up and came back
    // null, and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
