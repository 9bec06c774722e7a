/*
 * Turns the card_path_topic_details layout into a typed object whose public final fields point at
 * the layout's named child views. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each id in a fixed
 * order and stops at the first id it cannot find. If every lookup succeeds, bind passes every view
 * to the private constructor. A caller that already holds the inflated tree can skip inflate and
 * call bind directly.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * Holds one reference per id-bearing view of card_path_topic_details, with the ConstraintLayout
 * root returned by getRoot(). There is no single-argument inflate here, so every caller chooses the
 * parent and whether to attach.
 */
public final class CardPathTopicDetailsBinding implements ViewBinding {
  /**
   * Private, so callers reach the top-level view only through getRoot(). Its type comes from the
   * cast in bind, so the layout's outermost element has to be a ConstraintLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetUnderlineView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View bottomView;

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
  public final TextView pathCompletedStatus;

  @NonNull
  public final TextView pathCriteria;

  /**
   * This is a descendant found by id under the root, not the view that getRoot() returns, because
   * bind searches only below rootView.
   */
  @NonNull
  public final ConstraintLayout pathDetailsRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView quizArrow;

  /**
   * Only the reference is stored. No adapter or layout manager is set here, so the caller must
   * attach them before the list can show items.
   */
  @NonNull
  public final RecyclerView releaseDays;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final ConstraintLayout takeItem;

  @NonNull
  public final TextView takeQuizButton;

  @NonNull
  public final ImageView topicImageStar;

  @NonNull
  public final ConstraintLayout topicItemContainer;

  @NonNull
  public final TextView topicScheduledStatus;

  @NonNull
  public final TextView topicTotalStars;

  @NonNull
  public final ImageView trophyIcon;

  @NonNull
  public final View verticalLineCriteria;

  private CardPathTopicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetUnderlineView, @NonNull View bottomSpace, @NonNull View bottomView,
      @NonNull ConstraintLayout certificateDetailsContainer, @NonNull TextView certificateText,
      @NonNull ImageView certificateView, @NonNull ImageView completedItem,
      @NonNull ImageView expandCard, @NonNull ImageView imagePathItem,
      @NonNull TextView itemCompletionDate, @NonNull ConstraintLayout itemDetailsContainer,
      @NonNull View itemSpacing, @NonNull TextView itemTitle, @NonNull TextView itemType,
      @NonNull TextView pathCompletedStatus, @NonNull TextView pathCriteria,
      @NonNull ConstraintLayout pathDetailsRoot, @NonNull ProgressBar progressBar,
      @NonNull ImageView quizArrow, @NonNull RecyclerView releaseDays, @NonNull TextView reviewText,
      @NonNull ConstraintLayout takeItem, @NonNull TextView takeQuizButton,
      @NonNull ImageView topicImageStar, @NonNull ConstraintLayout topicItemContainer,
      @NonNull TextView topicScheduledStatus, @NonNull TextView topicTotalStars,
      @NonNull ImageView trophyIcon, @NonNull View verticalLineCriteria) {
    // Plain assignments only. No view is configured here, so building a binding has no visible
    // effect on the layout.
    this.rootView = rootView;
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
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathCriteria = pathCriteria;
    this.pathDetailsRoot = pathDetailsRoot;
    this.progressBar = progressBar;
    this.quizArrow = quizArrow;
    this.releaseDays = releaseDays;
    this.reviewText = reviewText;
    this.takeItem = takeItem;
    this.takeQuizButton = takeQuizButton;
    this.topicImageStar = topicImageStar;
    this.topicItemContainer = topicItemContainer;
    this.topicScheduledStatus = topicScheduledStatus;
    this.topicTotalStars = topicTotalStars;
    this.trophyIcon = trophyIcon;
    this.verticalLineCriteria = verticalLineCriteria;
  }

  /**
   * Returns the exact view passed to bind. After inflate with attachToParent true, that view is
   * already a child of the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, addView is
   * called on parent directly, so a null parent throws NullPointerException.
   */
  @NonNull
  public static CardPathTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params to the root here. Passing false makes inflate
    // return the inflated view itself rather than the parent, which is what bind needs, so
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.card_path_topic_details, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If bind then throws for a missing id, the view
      // stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids below. ViewBindings.findChildViewById
   * searches rootView's descendants, and rootView itself must be a ConstraintLayout for the final
   * cast. Only the first absent id is reported, because the block exits at the first null. The
   * lookup order therefore decides which name appears in the error when several views are missing.
   */
  @NonNull
  public static CardPathTopicDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup. Each break jumps past the return
    // to the error code after the block. The only normal way out of the block is the return, so it
    // never falls through.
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

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.certificate_details_container;
      // findChildViewById is generic, so the cast to ConstraintLayout is checked at this
      // assignment. A view that carries this id but has another class throws ClassCastException
      // here instead of being reported as missing.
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

      id = R.id.path_completed_status;
      TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quiz_arrow;
      ImageView quizArrow = ViewBindings.findChildViewById(rootView, id);
      if (quizArrow == null) {
        break missingId;
      }

      id = R.id.release_days;
      // The same class check applies: the view with this id must be a RecyclerView or a subclass
      // of it.
      RecyclerView releaseDays = ViewBindings.findChildViewById(rootView, id);
      if (releaseDays == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.takeItem;
      ConstraintLayout takeItem = ViewBindings.findChildViewById(rootView, id);
      if (takeItem == null) {
        break missingId;
      }

      id = R.id.takeQuizButton;
      TextView takeQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (takeQuizButton == null) {
        break missingId;
      }

      id = R.id.topicImageStar;
      ImageView topicImageStar = ViewBindings.findChildViewById(rootView, id);
      if (topicImageStar == null) {
        break missingId;
      }

      id = R.id.topic_item_container;
      ConstraintLayout topicItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicItemContainer == null) {
        break missingId;
      }

      id = R.id.topic_scheduled_status;
      TextView topicScheduledStatus = ViewBindings.findChildViewById(rootView, id);
      if (topicScheduledStatus == null) {
        break missingId;
      }

      id = R.id.topicTotalStars;
      TextView topicTotalStars = ViewBindings.findChildViewById(rootView, id);
      if (topicTotalStars == null) {
        break missingId;
      }

      id = R.id.trophyIcon;
      ImageView trophyIcon = ViewBindings.findChildViewById(rootView, id);
      if (trophyIcon == null) {
        break missingId;
      }

      id = R.id.vertical_line_criteria;
      View verticalLineCriteria = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineCriteria == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search runs only over descendants and
      // never matches the root itself. Every other argument is known to be non-null at this point.
      return new CardPathTopicDetailsBinding((ConstraintLayout) rootView,
          bottomSheetUnderlineView, bottomSpace, bottomView, certificateDetailsContainer,
          certificateText, certificateView, completedItem, expandCard, imagePathItem,
          itemCompletionDate, itemDetailsContainer, itemSpacing, itemTitle, itemType,
          pathCompletedStatus, pathCriteria, pathDetailsRoot, progressBar, quizArrow, releaseDays,
          reviewText, takeItem, takeQuizButton, topicImageStar, topicItemContainer,
          topicScheduledStatus, topicTotalStars, trophyIcon, verticalLineCriteria);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into the full
    // name of the form package:id/entry, so a missing bottom_space view yields a message ending in
    // id/bottom_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
