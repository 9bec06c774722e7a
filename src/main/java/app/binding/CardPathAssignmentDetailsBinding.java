/*
 * Holds typed references to the child views of the card_path_assignment_details layout so callers
 * can reach each one without doing their own lookups. A caller either calls inflate, which
 * inflates the layout and hands its root to bind, or calls bind directly on a root it already has.
 * bind looks up every required child by resource id in a fixed order. Only when all of them are
 * found does it pass them, with the root, to the private constructor. The first id that is not
 * found ends the search with a NullPointerException that names it, and the finished instance
 * exposes the views through its final fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CardPathAssignmentDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind casts the root it
   * was given to ConstraintLayout before storing it here.
   */
  private final ConstraintLayout rootView;

  public final ImageView assignmentArrow;

  public final TextView assignmentDueDate;

  public final TextView assignmentGrade;

  public final ConstraintLayout assignmentItemContainer;

  /**
   * Filled from the id bottom_sheet_underline_view, whose name differs from this field's, so
   * search the layout by that id rather than by the field name.
   */
  public final View bottomSheetUnderline;

  public final View bottomSpace;

  public final View bottomView;

  public final ConstraintLayout certificateDetailsContainer;

  public final TextView certificateText;

  public final ImageView certificateView;

  public final ImageView completedItem;

  public final ImageView expandCard;

  public final ImageView imagePathItem;

  public final TextView itemCompletionDate;

  public final ConstraintLayout itemDetailsContainer;

  public final View itemSpacing;

  public final TextView itemTitle;

  public final TextView itemType;

  public final TextView pathCriteria;

  /**
   * Found through the child lookup on path_details_root, not taken from the root passed to bind,
   * so it is held apart from rootView.
   */
  public final ConstraintLayout pathDetailsRoot;

  public final TextView reviewAssignment;

  public final TextView takeAssignment;

  public final ConstraintLayout takeAssignmentItem;

  public final View verticalLineCriteria;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no child field of a
   * built instance is null.
   */
  private CardPathAssignmentDetailsBinding(ConstraintLayout rootView,
      ImageView assignmentArrow, TextView assignmentDueDate,
      TextView assignmentGrade, ConstraintLayout assignmentItemContainer,
      View bottomSheetUnderline, View bottomSpace, View bottomView,
      ConstraintLayout certificateDetailsContainer, TextView certificateText,
      ImageView certificateView, ImageView completedItem,
      ImageView expandCard, ImageView imagePathItem,
      TextView itemCompletionDate, ConstraintLayout itemDetailsContainer,
      View itemSpacing, TextView itemTitle, TextView itemType,
      TextView pathCriteria, ConstraintLayout pathDetailsRoot,
      TextView reviewAssignment, TextView takeAssignment,
      ConstraintLayout takeAssignmentItem, View verticalLineCriteria) {
    this.rootView = rootView;
    this.assignmentArrow = assignmentArrow;
    this.assignmentDueDate = assignmentDueDate;
    this.assignmentGrade = assignmentGrade;
    this.assignmentItemContainer = assignmentItemContainer;
    this.bottomSheetUnderline = bottomSheetUnderline;
    this.bottomSpace = bottomSpace;
    this.bottomView = bottomView;
    this.certificateDetailsContainer = certificateDetailsContainer;
    this.certificateText = certificateText;
    this.certificateView = certificateView;
    this.completedItem = completedItem;
    this.expandCard = expandCard;
    this.imagePathItem = imagePathItem;
    this.itemCompletionDate = itemCompletionDate;
    this.itemDetailsContainer = itemDetailsContainer;
    this.itemSpacing = itemSpacing;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
    this.pathCriteria = pathCriteria;
    this.pathDetailsRoot = pathDetailsRoot;
    this.reviewAssignment = reviewAssignment;
    this.takeAssignment = takeAssignment;
    this.takeAssignmentItem = takeAssignmentItem;
    this.verticalLineCriteria = verticalLineCriteria;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, already typed as ConstraintLayout, so callers need
    // no cast.
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; when
   * attachToParent is false, parent may be null and only supplies layout parameters to the
   * inflater.
   */
  public static CardPathAssignmentDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the layout's own top view; with
    // true the inflater would return parent instead, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.card_path_assignment_details, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated view is already a
      // child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardPathAssignmentDetailsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores its id and then leaves this labelled block with break as soon as a lookup
    // returns null, so the throw after the block is reached only for a missing view. For example,
    // if both itemTitle and takeAssignment are absent, itemTitle is checked first, so its id is
    // the one named in the message.
    missingId: {
      id = R.id.assignment_arrow;
      ImageView assignmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (assignmentArrow == null) {
        break missingId;
      }

      id = R.id.assignment_due_date;
      TextView assignmentDueDate = ViewBindings.findChildViewById(rootView, id);
      if (assignmentDueDate == null) {
        break missingId;
      }

      id = R.id.assignment_grade;
      TextView assignmentGrade = ViewBindings.findChildViewById(rootView, id);
      if (assignmentGrade == null) {
        break missingId;
      }

      id = R.id.assignment_item_container;
      ConstraintLayout assignmentItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignmentItemContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_underline_view;
      View bottomSheetUnderline = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetUnderline == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.certificate_details_container;
      ConstraintLayout certificateDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (certificateDetailsContainer == null) {
        break missingId;
      }

      id = R.id.certificateText;
      TextView certificateText = ViewBindings.findChildViewById(rootView, id);
      if (certificateText == null) {
        break missingId;
      }

      id = R.id.certificateView;
      ImageView certificateView = ViewBindings.findChildViewById(rootView, id);
      if (certificateView == null) {
        break missingId;
      }

      id = R.id.completedItem;
      ImageView completedItem = ViewBindings.findChildViewById(rootView, id);
      if (completedItem == null) {
        break missingId;
      }

      id = R.id.expand_card;
      ImageView expandCard = ViewBindings.findChildViewById(rootView, id);
      if (expandCard == null) {
        break missingId;
      }

      id = R.id.image_path_item;
      ImageView imagePathItem = ViewBindings.findChildViewById(rootView, id);
      if (imagePathItem == null) {
        break missingId;
      }

      id = R.id.itemCompletionDate;
      TextView itemCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (itemCompletionDate == null) {
        break missingId;
      }

      id = R.id.item_details_container;
      ConstraintLayout itemDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.item_spacing;
      View itemSpacing = ViewBindings.findChildViewById(rootView, id);
      if (itemSpacing == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemType;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.pathCriteria;
      TextView pathCriteria = ViewBindings.findChildViewById(rootView, id);
      if (pathCriteria == null) {
        break missingId;
      }

      id = R.id.path_details_root;
      ConstraintLayout pathDetailsRoot = ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsRoot == null) {
        break missingId;
      }

      id = R.id.reviewAssignment;
      TextView reviewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (reviewAssignment == null) {
        break missingId;
      }

      id = R.id.takeAssignment;
      TextView takeAssignment = ViewBindings.findChildViewById(rootView, id);
      if (takeAssignment == null) {
        break missingId;
      }

      id = R.id.takeAssignmentItem;
      ConstraintLayout takeAssignmentItem = ViewBindings.findChildViewById(rootView, id);
      if (takeAssignmentItem == null) {
        break missingId;
      }

      id = R.id.vertical_line_criteria;
      View verticalLineCriteria = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineCriteria == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast of rootView happens here, after every
      // lookup, so a root that is not a ConstraintLayout fails with ClassCastException only once
      // all children exist. Many arguments share the TextView or ImageView type, so a swapped
      // position would still compile.
      return new CardPathAssignmentDetailsBinding((ConstraintLayout) rootView, assignmentArrow,
          assignmentDueDate, assignmentGrade, assignmentItemContainer, bottomSheetUnderline,
          bottomSpace, bottomView, certificateDetailsContainer, certificateText, certificateView,
          completedItem, expandCard, imagePathItem, itemCompletionDate, itemDetailsContainer,
          itemSpacing, itemTitle, itemType, pathCriteria, pathDetailsRoot, reviewAssignment,
          takeAssignment, takeAssignmentItem, verticalLineCriteria);
    }
    // Turns the last stored id into its full resource name (package, type and entry), so the
    // message identifies the absent child instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers see
    // the failure at the point where they bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
