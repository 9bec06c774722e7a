/*
 * Holds typed references to the views of the card_view_assignment_list layout, so callers do not
 * repeat id lookups. inflate creates the view tree, adds it to a parent if asked, and hands it to
 * bind. bind finds each required child by id in a fixed order and builds the instance through the
 * private constructor. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming that id, so it never returns a partly filled binding. The root must
 * be a ConstraintLayout, or the casts in bind throw.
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

public final class AssignmentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout draftDateContainer;

  @NonNull
  public final TextView draftDateLabel;

  @NonNull
  public final ConstraintLayout dueDateContainer;

  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final TextView assignmentTitle;

  /**
   * Refers to the same object as the private root view; bind sets it from a cast of the root
   * instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ConstraintLayout innerAssignmentLayout;

  @NonNull
  public final TextView takeAssignmentLabel;

  @NonNull
  public final ConstraintLayout takeTestLayout;

  @NonNull
  public final ConstraintLayout takeTestInnerLayout;

  private AssignmentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout draftDateContainer, @NonNull TextView draftDateLabel,
      @NonNull ConstraintLayout dueDateContainer, @NonNull TextView dueDateLabel,
      @NonNull TextView assignmentTitle, @NonNull ConstraintLayout cardRoot,
      @NonNull ConstraintLayout dateLayout, @NonNull ConstraintLayout innerAssignmentLayout,
      @NonNull TextView takeAssignmentLabel, @NonNull ConstraintLayout takeTestLayout,
      @NonNull ConstraintLayout takeTestInnerLayout) {
    this.rootView = rootView;
    this.draftDateContainer = draftDateContainer;
    this.draftDateLabel = draftDateLabel;
    this.dueDateContainer = dueDateContainer;
    this.dueDateLabel = dueDateLabel;
    this.assignmentTitle = assignmentTitle;
    this.cardRoot = cardRoot;
    this.dateLayout = dateLayout;
    this.innerAssignmentLayout = innerAssignmentLayout;
    this.takeAssignmentLabel = takeAssignmentLabel;
    this.takeTestLayout = takeTestLayout;
    this.takeTestInnerLayout = takeTestInnerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the view by hand when attachToParent is true. In that
   * case parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static AssignmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_assignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentCardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Labeled block: a full pass returns from inside it, while any break lands just after it with
    // id still holding the id that failed.
    missingId: {
      id = R.id.assignment_draft_date_container;
      // findChildViewById returns null when no view has this id. A view of another type under this
      // id fails the implicit generic cast with ClassCastException instead.
      ConstraintLayout draftDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (draftDateContainer == null) {
        break missingId;
      }

      id = R.id.assignment_draft_date_label;
      TextView draftDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (draftDateLabel == null) {
        break missingId;
      }

      id = R.id.assignment_due_date_container;
      ConstraintLayout dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.assignment_due_date_label;
      TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.assignment_title;
      TextView assignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitle == null) {
        break missingId;
      }

      // The root doubles as the card root, so no lookup or null check is needed; a root of another
      // type throws ClassCastException here.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      id = R.id.date_layout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.lyt_inner_assignment;
      ConstraintLayout innerAssignmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerAssignmentLayout == null) {
        break missingId;
      }

      id = R.id.take_assignment_tv;
      TextView takeAssignmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeAssignmentLabel == null) {
        break missingId;
      }

      id = R.id.take_test;
      ConstraintLayout takeTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeTestLayout == null) {
        break missingId;
      }

      id = R.id.take_test_inner_view;
      ConstraintLayout takeTestInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeTestInnerLayout == null) {
        break missingId;
      }

      return new AssignmentCardBinding((ConstraintLayout) rootView, draftDateContainer, draftDateLabel, dueDateContainer, dueDateLabel, assignmentTitle, cardRoot, dateLayout, innerAssignmentLayout, takeAssignmentLabel, takeTestLayout, takeTestInnerLayout);
    }
    // Reached only through a break. For example, if every lookup before the title succeeds but
    // assignment_title is absent, id still equals R.id.assignment_title and the message ends with
    // its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
