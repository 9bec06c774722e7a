/*
 * Builds typed references to the views of the card_path_survey_details layout. The three-argument
 * inflate inflates the layout and passes its root to bind. bind looks up twenty-five required
 * descendants in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id. No one-argument inflate exists, so every
 * caller states a parent and whether to attach. Fields are final and set once, by the private
 * constructor.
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

public final class PathSurveyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View because the lookup in bind applies no cast, so any view class under this id
   * is accepted; the same holds for bottomSpace, bottomView, itemSpacing and verticalLineCriteria.
   */
  @NonNull
  public final View bottomSheetUnderline;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout certificateDetailsContainer;

  @NonNull
  public final TextView certificateText;

  /**
   * Field names do not always match ids: this one is bound from R.id.certificateView,
   * completedItemImage from R.id.completedItem, and pathItemImage from R.id.image_path_item.
   */
  @NonNull
  public final ImageView certificateImage;

  @NonNull
  public final ImageView completedItemImage;

  @NonNull
  public final ImageView expandCardImage;

  @NonNull
  public final ImageView pathItemImage;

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
   * Found by id below the root like the other children, so it is a separate view from the
   * ConstraintLayout returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout pathDetailsRoot;

  @NonNull
  public final TextView reviewSurvey;

  @NonNull
  public final ImageView surveyArrow;

  /**
   * Bound from R.id.surveyImageStar, whose word order differs from the field name.
   */
  @NonNull
  public final ImageView surveyStarImage;

  @NonNull
  public final ConstraintLayout surveyItemContainer;

  @NonNull
  public final TextView surveyTotalStars;

  @NonNull
  public final TextView takeSurvey;

  @NonNull
  public final ConstraintLayout takeSurveyItem;

  @NonNull
  public final TextView totalResponses;

  @NonNull
  public final View verticalLineCriteria;

  /**
   * Parameter order must match the argument order in bind's constructor call; the two lists are
   * positional, so swapping two views of the same type would compile but bind the wrong views.
   */
  private PathSurveyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetUnderline, @NonNull View bottomSpace, @NonNull View bottomView,
      @NonNull ConstraintLayout certificateDetailsContainer, @NonNull TextView certificateText,
      @NonNull ImageView certificateImage, @NonNull ImageView completedItemImage,
      @NonNull ImageView expandCardImage, @NonNull ImageView pathItemImage,
      @NonNull TextView itemCompletionDate, @NonNull ConstraintLayout itemDetailsContainer,
      @NonNull View itemSpacing, @NonNull TextView itemTitle, @NonNull TextView itemType,
      @NonNull TextView pathCriteria, @NonNull ConstraintLayout pathDetailsRoot,
      @NonNull TextView reviewSurvey, @NonNull ImageView surveyArrow,
      @NonNull ImageView surveyStarImage, @NonNull ConstraintLayout surveyItemContainer,
      @NonNull TextView surveyTotalStars, @NonNull TextView takeSurvey,
      @NonNull ConstraintLayout takeSurveyItem, @NonNull TextView totalResponses,
      @NonNull View verticalLineCriteria) {
    this.rootView = rootView;
    this.bottomSheetUnderline = bottomSheetUnderline;
    this.bottomSpace = bottomSpace;
    this.bottomView = bottomView;
    this.certificateDetailsContainer = certificateDetailsContainer;
    this.certificateText = certificateText;
    this.certificateImage = certificateImage;
    this.completedItemImage = completedItemImage;
    this.expandCardImage = expandCardImage;
    this.pathItemImage = pathItemImage;
    this.itemCompletionDate = itemCompletionDate;
    this.itemDetailsContainer = itemDetailsContainer;
    this.itemSpacing = itemSpacing;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
    this.pathCriteria = pathCriteria;
    this.pathDetailsRoot = pathDetailsRoot;
    this.reviewSurvey = reviewSurvey;
    this.surveyArrow = surveyArrow;
    this.surveyStarImage = surveyStarImage;
    this.surveyItemContainer = surveyItemContainer;
    this.surveyTotalStars = surveyTotalStars;
    this.takeSurvey = takeSurvey;
    this.takeSurveyItem = takeSurveyItem;
    this.totalResponses = totalResponses;
    this.verticalLineCriteria = verticalLineCriteria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root given to bind, not any of the child containers such as
    // pathDetailsRoot.
    return rootView;
  }

  @NonNull
  public static PathSurveyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the card's own root; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.card_path_survey_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // Returns a binding whose root is the freshly inflated view whether or not it was attached
    // above.
    return bind(root);
  }

  @NonNull
  public static PathSurveyCardBinding bind(@NonNull View rootView) {
    // Finds each required child; on the first missing one, reports its resource name.
    int id;
    // Every break jumps past the return at the end of this block to the throw below; only a block
    // that finds all twenty-five views returns.
    missingId: {
      id = R.id.bottom_sheet_underline_view;
      // No cast here, unlike the typed lookups, so only absence of the id can fail this step.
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
      // The cast assumes this id is a ConstraintLayout in the layout; another type fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout certificateDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (certificateDetailsContainer == null) {
        break missingId;
      }

      id = R.id.certificateText;
      TextView certificateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (certificateText == null) {
        break missingId;
      }

      id = R.id.certificateView;
      ImageView certificateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (certificateImage == null) {
        break missingId;
      }

      id = R.id.completedItem;
      ImageView completedItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (completedItemImage == null) {
        break missingId;
      }

      // Bound from R.id.expand_card; the image view's type is fixed by this cast.
      id = R.id.expand_card;
      ImageView expandCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCardImage == null) {
        break missingId;
      }

      id = R.id.image_path_item;
      ImageView pathItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pathItemImage == null) {
        break missingId;
      }

      id = R.id.itemCompletionDate;
      TextView itemCompletionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCompletionDate == null) {
        break missingId;
      }

      id = R.id.item_details_container;
      ConstraintLayout itemDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.item_spacing;
      View itemSpacing = ViewBindings.findChildViewById(rootView, id);
      if (itemSpacing == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemType;
      TextView itemType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.pathCriteria;
      TextView pathCriteria = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pathCriteria == null) {
        break missingId;
      }

      // Looked up by id among the descendants like every other child.
      id = R.id.path_details_root;
      ConstraintLayout pathDetailsRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsRoot == null) {
        break missingId;
      }

      id = R.id.reviewSurvey;
      TextView reviewSurvey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewSurvey == null) {
        break missingId;
      }

      id = R.id.survey_arrow;
      ImageView surveyArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (surveyArrow == null) {
        break missingId;
      }

      id = R.id.surveyImageStar;
      ImageView surveyStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (surveyStarImage == null) {
        break missingId;
      }

      id = R.id.survey_item_container;
      ConstraintLayout surveyItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (surveyItemContainer == null) {
        break missingId;
      }

      id = R.id.surveyTotalStars;
      TextView surveyTotalStars = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surveyTotalStars == null) {
        break missingId;
      }

      id = R.id.takeSurvey;
      TextView takeSurvey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeSurvey == null) {
        break missingId;
      }

      // takeSurveyItem is a ConstraintLayout while takeSurvey above is a TextView; they are
      // separate ids and separate views.
      id = R.id.takeSurveyItem;
      ConstraintLayout takeSurveyItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeSurveyItem == null) {
        break missingId;
      }

      id = R.id.totalResponses;
      TextView totalResponses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalResponses == null) {
        break missingId;
      }

      id = R.id.vertical_line_criteria;
      // Last lookup; if only this view is missing, all twenty-four earlier ones were found and the
      // message names vertical_line_criteria.
      View verticalLineCriteria = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineCriteria == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a missing child is
      // reported before a wrong root type.
      return new PathSurveyCardBinding((ConstraintLayout) rootView, bottomSheetUnderline,
          bottomSpace, bottomView, certificateDetailsContainer, certificateText, certificateImage,
          completedItemImage, expandCardImage, pathItemImage, itemCompletionDate,
          itemDetailsContainer, itemSpacing, itemTitle, itemType, pathCriteria, pathDetailsRoot,
          reviewSurvey, surveyArrow, surveyStarImage, surveyItemContainer, surveyTotalStars,
          takeSurvey, takeSurveyItem, totalResponses, verticalLineCriteria);
    }
    // For example, with itemTitle absent, id still holds R.id.itemTitle and the message ends with
    // :id/itemTitle, from the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
