/*
 * Binds the views of the card_view_assignment_history_list layout to typed final fields, so
 * callers can reach them without their own lookups. A caller either uses inflate, which builds the
 * view tree and passes it to bind, or calls bind on a tree it already has. bind looks up each
 * required child ID in a fixed order and runs the private constructor only when all twelve child
 * lookups succeed. The first ID that cannot be found ends binding with a NullPointerException
 * naming that ID, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import in.galrelix.rapl.R;

public final class AssignmentHistoryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assignmentDraftDateContainer;

  @NonNull
  public final ConstraintLayout assignmentDueDateContainer;

  @NonNull
  public final LinearLayout assignmentGradeHolder;

  @NonNull
  public final TextView assignmentTitle;

  /**
   * Holds the same object as rootView: bind fills it by casting the root view rather than by an ID
   * lookup, so it and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gradingFailed;

  @NonNull
  public final ImageView gradingFailedDisable;

  @NonNull
  public final ImageView gradingPassed;

  @NonNull
  public final ImageView gradingPassedDisable;

  @NonNull
  public final RelativeTimeTextView lastSavedDate;

  @NonNull
  public final ConstraintLayout lytInnerAssignment;

  @NonNull
  public final TextView reviewAssignmentTv;

  @NonNull
  public final ConstraintLayout reviewTest;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AssignmentHistoryBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assignmentDraftDateContainer,
      @NonNull ConstraintLayout assignmentDueDateContainer,
      @NonNull LinearLayout assignmentGradeHolder, @NonNull TextView assignmentTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView gradingFailed,
      @NonNull ImageView gradingFailedDisable, @NonNull ImageView gradingPassed,
      @NonNull ImageView gradingPassedDisable, @NonNull RelativeTimeTextView lastSavedDate,
      @NonNull ConstraintLayout lytInnerAssignment, @NonNull TextView reviewAssignmentTv,
      @NonNull ConstraintLayout reviewTest) {
    this.rootView = rootView;
    this.assignmentDraftDateContainer = assignmentDraftDateContainer;
    this.assignmentDueDateContainer = assignmentDueDateContainer;
    this.assignmentGradeHolder = assignmentGradeHolder;
    this.assignmentTitle = assignmentTitle;
    this.contentLayout = contentLayout;
    this.gradingFailed = gradingFailed;
    this.gradingFailedDisable = gradingFailedDisable;
    this.gradingPassed = gradingPassed;
    this.gradingPassedDisable = gradingPassedDisable;
    this.lastSavedDate = lastSavedDate;
    this.lytInnerAssignment = lytInnerAssignment;
    this.reviewAssignmentTv = reviewAssignmentTv;
    this.reviewTest = reviewTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater take layout params from parent
    // and still return the new root. Attaching is done by hand below, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.card_view_assignment_history_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentHistoryBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the message at the end reports.
    int id;
    // The block can only be left by a break after a failed lookup or by the return at its end. No
    // path runs past it with a partly filled binding.
    missingId: {
      id = R.id.assignment_draft_date_container;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type on assignment, so a view of another class with this ID throws
      // ClassCastException instead of breaking out.
      ConstraintLayout assignmentDraftDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignmentDraftDateContainer == null) {
        break missingId;
      }

      id = R.id.assignment_due_date_container;
      ConstraintLayout assignmentDueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignmentDueDateContainer == null) {
        break missingId;
      }

      id = R.id.assignment_grade_holder;
      LinearLayout assignmentGradeHolder = ViewBindings.findChildViewById(rootView, id);
      if (assignmentGradeHolder == null) {
        break missingId;
      }

      id = R.id.assignment_title;
      TextView assignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as contentLayout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.grading_failed;
      ImageView gradingFailed = ViewBindings.findChildViewById(rootView, id);
      if (gradingFailed == null) {
        break missingId;
      }

      id = R.id.grading_failed_disable;
      ImageView gradingFailedDisable = ViewBindings.findChildViewById(rootView, id);
      if (gradingFailedDisable == null) {
        break missingId;
      }

      id = R.id.grading_passed;
      ImageView gradingPassed = ViewBindings.findChildViewById(rootView, id);
      if (gradingPassed == null) {
        break missingId;
      }

      id = R.id.grading_passed_disable;
      ImageView gradingPassedDisable = ViewBindings.findChildViewById(rootView, id);
      if (gradingPassedDisable == null) {
        break missingId;
      }

      id = R.id.last_saved_date;
      RelativeTimeTextView lastSavedDate = ViewBindings.findChildViewById(rootView, id);
      if (lastSavedDate == null) {
        break missingId;
      }

      id = R.id.lyt_inner_assignment;
      ConstraintLayout lytInnerAssignment = ViewBindings.findChildViewById(rootView, id);
      if (lytInnerAssignment == null) {
        break missingId;
      }

      id = R.id.review_assignment_tv;
      TextView reviewAssignmentTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewAssignmentTv == null) {
        break missingId;
      }

      id = R.id.review_test;
      ConstraintLayout reviewTest = ViewBindings.findChildViewById(rootView, id);
      if (reviewTest == null) {
        break missingId;
      }

      // Reached only after every lookup found a view. The root is cast again for the private
      // rootView field.
      return new AssignmentHistoryBinding2((ConstraintLayout) rootView,
          assignmentDraftDateContainer, assignmentDueDateContainer, assignmentGradeHolder,
          assignmentTitle, contentLayout, gradingFailed, gradingFailedDisable, gradingPassed,
          gradingPassedDisable, lastSavedDate, lytInnerAssignment, reviewAssignmentTv, reviewTest);
    }
    // For example, if grading_passed were absent, id still holds R.id.grading_passed here, and
    // getResourceName turns it into its package:id/grading_passed form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
