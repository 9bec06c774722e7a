/*
 * Binds the card_path_asset_details layout, a card whose twenty-six child views are reached
 * through public final fields. inflate creates the view tree and passes its root to bind. bind
 * resolves every child id beneath the root in the same order as the fields, stops at the first
 * absent one and throws with that id's resource name, and otherwise builds the binding through the
 * private constructor. Each field is assigned once there, so a returned binding has all twenty-six
 * views non-null and they cannot be repointed.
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

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathAssetDetailsBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot, and a different view from pathDetailsRoot, which is
   * found as a descendant.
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
  public final ImageView fileArrow;

  @NonNull
  public final ImageView fileImageStar;

  @NonNull
  public final ConstraintLayout fileItemContainer;

  @NonNull
  public final TextView fileTotalStars;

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
  public final ImageView itemTypeIcon;

  @NonNull
  public final TextView itemTypeText;

  @NonNull
  public final TextView pathCriteria;

  /**
   * A child of rootView located by R.id.path_details_root beneath the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout pathDetailsRoot;

  @NonNull
  public final TextView reviewFileText;

  @NonNull
  public final View verticalLineCriteria;

  @NonNull
  public final ConstraintLayout viewFileItem;

  @NonNull
  public final TextView viewFilesText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so a swapped argument still compiles; the order here must match
   * the argument list at the end of bind.
   */
  private PathAssetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetUnderlineView, @NonNull View bottomSpace, @NonNull View bottomView,
      @NonNull ConstraintLayout certificateDetailsContainer, @NonNull TextView certificateText,
      @NonNull ImageView certificateView, @NonNull ImageView completedItem,
      @NonNull ImageView expandCard, @NonNull ImageView fileArrow, @NonNull ImageView fileImageStar,
      @NonNull ConstraintLayout fileItemContainer, @NonNull TextView fileTotalStars,
      @NonNull ImageView imagePathItem, @NonNull TextView itemCompletionDate,
      @NonNull ConstraintLayout itemDetailsContainer, @NonNull View itemSpacing,
      @NonNull TextView itemTitle, @NonNull TextView itemType, @NonNull ImageView itemTypeIcon,
      @NonNull TextView itemTypeText, @NonNull TextView pathCriteria,
      @NonNull ConstraintLayout pathDetailsRoot, @NonNull TextView reviewFileText,
      @NonNull View verticalLineCriteria, @NonNull ConstraintLayout viewFileItem,
      @NonNull TextView viewFilesText) {
    // Plain assignments with no checks; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.bottomSheetUnderlineView = bottomSheetUnderlineView;
    this.bottomSpace = bottomSpace;
    this.bottomView = bottomView;
    this.certificateDetailsContainer = certificateDetailsContainer;
    this.certificateText = certificateText;
    this.certificateView = certificateView;
    this.completedItem = completedItem;
    this.expandCard = expandCard;
    this.fileArrow = fileArrow;
    this.fileImageStar = fileImageStar;
    this.fileItemContainer = fileItemContainer;
    this.fileTotalStars = fileTotalStars;
    this.imagePathItem = imagePathItem;
    this.itemCompletionDate = itemCompletionDate;
    this.itemDetailsContainer = itemDetailsContainer;
    this.itemSpacing = itemSpacing;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
    this.itemTypeIcon = itemTypeIcon;
    this.itemTypeText = itemTypeText;
    this.pathCriteria = pathCriteria;
    this.pathDetailsRoot = pathDetailsRoot;
    this.reviewFileText = reviewFileText;
    this.verticalLineCriteria = verticalLineCriteria;
    this.viewFileItem = viewFileItem;
    this.viewFilesText = viewFilesText;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment off, so the returned root is the card itself and its layout params
   * come from parent. It is added to parent only when attachToParent is true, and parent must then
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static PathAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_path_asset_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if both file_arrow and itemTitle are absent, the search stops at file_arrow, the
   * ninth lookup. The message names only that id, and itemTitle is never searched.
   */
  @NonNull
  public static PathAssetDetailsBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Views typed only as View go through the same null check as the typed widgets, so they are
      // just as required in the layout.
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
      // findChildViewById is generic, so assigning its result to ConstraintLayout inserts a cast.
      // A view with this id but of another type throws ClassCastException here rather than taking
      // the missing-view path.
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

      id = R.id.file_arrow;
      ImageView fileArrow = ViewBindings.findChildViewById(rootView, id);
      if (fileArrow == null) {
        break missingId;
      }

      id = R.id.fileImageStar;
      ImageView fileImageStar = ViewBindings.findChildViewById(rootView, id);
      if (fileImageStar == null) {
        break missingId;
      }

      id = R.id.file_item_container;
      ConstraintLayout fileItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileItemContainer == null) {
        break missingId;
      }

      id = R.id.fileTotalStars;
      TextView fileTotalStars = ViewBindings.findChildViewById(rootView, id);
      if (fileTotalStars == null) {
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

      id = R.id.item_type_icon;
      ImageView itemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIcon == null) {
        break missingId;
      }

      id = R.id.itemTypeText;
      TextView itemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeText == null) {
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

      id = R.id.reviewFileText;
      TextView reviewFileText = ViewBindings.findChildViewById(rootView, id);
      if (reviewFileText == null) {
        break missingId;
      }

      id = R.id.vertical_line_criteria;
      View verticalLineCriteria = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineCriteria == null) {
        break missingId;
      }

      // This is the second-to-last lookup, so a layout lacking only viewFilesText still runs all
      // twenty-five earlier searches before failing.
      id = R.id.viewFileItem;
      ConstraintLayout viewFileItem = ViewBindings.findChildViewById(rootView, id);
      if (viewFileItem == null) {
        break missingId;
      }

      id = R.id.viewFilesText;
      TextView viewFilesText = ViewBindings.findChildViewById(rootView, id);
      if (viewFilesText == null) {
        break missingId;
      }

      // This positional list must stay aligned with the constructor. Adding a view needs a field,
      // a parameter, an assignment, a lookup and an argument here.
      return new PathAssetDetailsBinding((ConstraintLayout) rootView, bottomSheetUnderlineView,
          bottomSpace, bottomView, certificateDetailsContainer, certificateText, certificateView,
          completedItem, expandCard, fileArrow, fileImageStar, fileItemContainer, fileTotalStars,
          imagePathItem, itemCompletionDate, itemDetailsContainer, itemSpacing, itemTitle, itemType,
          itemTypeIcon, itemTypeText, pathCriteria, pathDetailsRoot, reviewFileText,
          verticalLineCriteria, viewFileItem, viewFilesText);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName converts it to its package:type/name form and would itself throw
    // Resources.NotFoundException if the id were unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
