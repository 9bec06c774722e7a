/*
 * Binds the views of the sub_view_assessment_question_indicator layout to typed fields. inflate
 * creates the layout, and bind resolves the four child ids in order, building the holder or
 * throwing with the name of the first id not found. The container field is the root view itself,
 * so container and getRoot() refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class AssessmentQuestionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assessmentQuestionIndicator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout assessmentQuestionIndicatorWrapper;

  @NonNull
  public final TextView horizontalLine;

  @NonNull
  public final TextView trianglePaginationIndicator;

  private AssessmentQuestionIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assessmentQuestionIndicator, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout assessmentQuestionIndicatorWrapper,
      @NonNull TextView horizontalLine, @NonNull TextView trianglePaginationIndicator) {
    this.rootView = rootView;
    this.assessmentQuestionIndicator = assessmentQuestionIndicator;
    this.container = container;
    this.assessmentQuestionIndicatorWrapper = assessmentQuestionIndicatorWrapper;
    this.horizontalLine = horizontalLine;
    this.trianglePaginationIndicator = trianglePaginationIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static AssessmentQuestionIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_assessment_question_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentQuestionIndicatorBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the error path after the block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.assessment_question_indicator;
      TextView assessmentQuestionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (assessmentQuestionIndicator == null) {
        break missingId;
      }

      // The container needs no lookup because it is rootView itself. This step leaves id unchanged
      // and can never break out of the block, but the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.assessment_question_indicator_wrapper;
      ConstraintLayout assessmentQuestionIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (assessmentQuestionIndicatorWrapper == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      TextView horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.triangle_pagination_indicator;
      TextView trianglePaginationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (trianglePaginationIndicator == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private root and once as the public
      // container field.
      return new AssessmentQuestionIndicatorBinding((ConstraintLayout) rootView,
          assessmentQuestionIndicator, container, assessmentQuestionIndicatorWrapper,
          horizontalLine, trianglePaginationIndicator);
    }
    // Only the four looked-up ids can reach this point; the container can never be reported as
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
