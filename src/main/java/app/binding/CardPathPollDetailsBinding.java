/*
 * Holds typed references to the views of the card_path_poll_details layout so callers can reach
 * each view without repeated id lookups. inflate builds the view tree from the layout resource,
 * can attach it to a parent, and hands the root to bind. bind looks up twenty-five child views by
 * id in a fixed order and calls the private constructor only after all of them are found, so a
 * binding never exists with a view missing. The first missing view ends the lookup and throws a
 * NullPointerException naming that view's resource id. The root must be a ConstraintLayout, since
 * bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * View-binding wrapper for layout/card_path_poll_details.xml
 */
public final class CardPathPollDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so the ViewBinding contract
   * returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field is final and set once by the constructor, and bind passes only lookups that
   * returned non-null, so none of them is null on a built binding.
   */
  @NonNull
  public final View bottomSheetUnderlineView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View bottomView;

  /**
   * Typed as ConstraintLayout. bind assigns the generic lookup result to this type, so a view of
   * another class under this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout certificateDetailsContainer;

  @NonNull
  public final TextView certificateText;

  @NonNull
  public final ImageView certificateView;

  @NonNull
  public final ImageView completedItem;

  @NonNull
  public final ImageView expandCard;

  @NonNull
  public final ImageView imagePathItem;

  @NonNull
  public final TextView itemCompletionDate;

  @NonNull
  public final ConstraintLayout itemDetailsContainer;

  @NonNull
  public final View itemSpacing;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView pathCriteria;

  /**
   * Looked up among the root's children like every other field, not taken from rootView, so it is
   * a separate reference from the root field.
   */
  @NonNull
  public final ConstraintLayout pathDetailsRoot;

  @NonNull
  public final ImageView pollArrow;

  @NonNull
  public final ImageView pollImageStar;

  @NonNull
  public final ConstraintLayout pollItemContainer;

  @NonNull
  public final TextView pollTotalStars;

  @NonNull
  public final TextView reviewPoll;

  @NonNull
  public final TextView takePoll;

  @NonNull
  public final ConstraintLayout takePollItem;

  @NonNull
  public final TextView totalPollResponses;

  @NonNull
  public final View verticalLineCriteria;

  /**
   * Private, so bind is the only way to build a binding. The parameter order must match the call
   * at the end of bind, which passes the views in the order they were looked up.
   */
  private CardPathPollDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomSheetUnderlineView, @NonNull View bottomSpace, @NonNull View bottomView,
      @NonNull ConstraintLayout certificateDetailsContainer, @NonNull TextView certificateText,
      @NonNull ImageView certificateView, @NonNull ImageView completedItem,
      @NonNull ImageView expandCard, @NonNull ImageView imagePathItem,
      @NonNull TextView itemCompletionDate, @NonNull ConstraintLayout itemDetailsContainer,
      @NonNull View itemSpacing, @NonNull TextView itemTitle, @NonNull TextView itemType,
      @NonNull TextView pathCriteria, @NonNull ConstraintLayout pathDetailsRoot,
      @NonNull ImageView pollArrow, @NonNull ImageView pollImageStar,
      @NonNull ConstraintLayout pollItemContainer, @NonNull TextView pollTotalStars,
      @NonNull TextView reviewPoll, @NonNull TextView takePoll,
      @NonNull ConstraintLayout takePollItem, @NonNull TextView totalPollResponses,
      @NonNull View verticalLineCriteria) {
    this.root = root;
    this.bottomSheetUnderlineView = bottomSheetUnderlineView;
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
    this.pollArrow = pollArrow;
    this.pollImageStar = pollImageStar;
    this.pollItemContainer = pollItemContainer;
    this.pollTotalStars = pollTotalStars;
    this.reviewPoll = reviewPoll;
    this.takePoll = takePoll;
    this.takePollItem = takePollItem;
    this.totalPollResponses = totalPollResponses;
    this.verticalLineCriteria = verticalLineCriteria;
  }

  /**
   * Returns the ConstraintLayout that bind received; no lookup or inflation happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates R.layout.card_path_poll_details and binds the result. The parent goes to the inflater
   * with attach set to false, so the parent supplies layout parameters while attaching stays with
   * this method. When attachToParent is true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static CardPathPollDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_path_poll_details, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the new view is already in the
      // parent.
      parent.addView(root);
    }
    // bind throws on any missing child, so inflate returns only a complete binding.
    return bind(root);
  }

  /**
   * Checks each required child of rootView by id. Before every lookup it stores the id being
   * checked in id, so the failure path knows which one failed. If every lookup succeeds, it casts
   * rootView to ConstraintLayout and builds the binding; otherwise it throws.
   */
  @NonNull
  public static CardPathPollDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labelled block gives every lookup failure a single exit. A break skips the return and
    // falls through to the error report, with id still holding the id that failed. For example, if
    // both certificateText and pollArrow are absent, the block stops at certificateText, and only
    // that id is reported.
    missingId: {
      id = R.id.bottom_sheet_underline_view;
      View bottomSheetUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetUnderlineView == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // Id names mix snake_case and camelCase. Each lookup uses the exact R field written here, so
      // renaming an id in the layout means changing the matching line in this method.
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

      id = R.id.poll_arrow;
      ImageView pollArrow = ViewBindings.findChildViewById(rootView, id);
      if (pollArrow == null) {
        break missingId;
      }

      id = R.id.pollImageStar;
      ImageView pollImageStar = ViewBindings.findChildViewById(rootView, id);
      if (pollImageStar == null) {
        break missingId;
      }

      id = R.id.poll_item_container;
      ConstraintLayout pollItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollItemContainer == null) {
        break missingId;
      }

      id = R.id.pollTotalStars;
      TextView pollTotalStars = ViewBindings.findChildViewById(rootView, id);
      if (pollTotalStars == null) {
        break missingId;
      }

      id = R.id.reviewPoll;
      TextView reviewPoll = ViewBindings.findChildViewById(rootView, id);
      if (reviewPoll == null) {
        break missingId;
      }

      id = R.id.takePoll;
      TextView takePoll = ViewBindings.findChildViewById(rootView, id);
      if (takePoll == null) {
        break missingId;
      }

      id = R.id.takePollItem;
      ConstraintLayout takePollItem = ViewBindings.findChildViewById(rootView, id);
      if (takePollItem == null) {
        break missingId;
      }

      id = R.id.totalPollResponses;
      TextView totalPollResponses = ViewBindings.findChildViewById(rootView, id);
      if (totalPollResponses == null) {
        break missingId;
      }

      id = R.id.vertical_line_criteria;
      View verticalLineCriteria = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineCriteria == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CardPathPollDetailsBinding((ConstraintLayout) rootView, bottomSheetUnderlineView,
          bottomSpace, bottomView, certificateDetailsContainer, certificateText, certificateView,
          completedItem, expandCard, imagePathItem, itemCompletionDate, itemDetailsContainer,
          itemSpacing, itemTitle, itemType, pathCriteria, pathDetailsRoot, pollArrow, pollImageStar,
          pollItemContainer, pollTotalStars, reviewPoll, takePoll, takePollItem, totalPollResponses, verticalLineCriteria);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/bottom_space, so the message names the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only here, after exactly one failed lookup; it marks a layout that lacks a view this
    // binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
