/*
 * Holds typed references to the views of the assessment_choice_hybrid_type layout, so callers can
 * reach the choice, radio, loader, retry and rationale views without repeated lookups. inflate
 * builds the view tree from that layout, optionally adds it to a parent, and then hands the new
 * root to bind. bind looks up each of the fifteen child views by id and passes them, with the
 * root, to the private constructor. As a result an instance exists only when every view was found.
 * The fields are final and set once, so a binding always refers to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class AssessmentChoiceHybridBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed root to ConstraintLayout,
   * so a root of any other class fails with ClassCastException before an instance is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout assessmentRationaleImageWrapperView;

  @NonNull
  public final TextView assessmentRationaleText;

  @NonNull
  public final TextView assessmentRationaleTitle;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final TextView choiceImageRetry;

  @NonNull
  public final ProgressBar choiceLoader;

  @NonNull
  public final TextView choiceText;

  @NonNull
  public final ConstraintLayout historyAssessmentCorrectAnswerContainer;

  @NonNull
  public final View historyAssessmentDummyView;

  @NonNull
  public final ImageView rationaleImage;

  @NonNull
  public final ProgressBar rationaleImageLoader;

  @NonNull
  public final TextView rationaleImageRetry;

  @NonNull
  public final LinearLayout rationaleWrapperView;

  @NonNull
  public final ConstraintLayout testChoiceRadioImgContainer;

  @NonNull
  public final ImageView testTextChoiceRadioImg;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. It stores the
   * arguments as given and does no checks of its own.
   */
  private AssessmentChoiceHybridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout assessmentRationaleImageWrapperView,
      @NonNull TextView assessmentRationaleText, @NonNull TextView assessmentRationaleTitle,
      @NonNull ImageView choiceImage, @NonNull TextView choiceImageRetry,
      @NonNull ProgressBar choiceLoader, @NonNull TextView choiceText,
      @NonNull ConstraintLayout historyAssessmentCorrectAnswerContainer,
      @NonNull View historyAssessmentDummyView, @NonNull ImageView rationaleImage,
      @NonNull ProgressBar rationaleImageLoader, @NonNull TextView rationaleImageRetry,
      @NonNull LinearLayout rationaleWrapperView,
      @NonNull ConstraintLayout testChoiceRadioImgContainer,
      @NonNull ImageView testTextChoiceRadioImg) {
    this.rootView = rootView;
    this.assessmentRationaleImageWrapperView = assessmentRationaleImageWrapperView;
    this.assessmentRationaleText = assessmentRationaleText;
    this.assessmentRationaleTitle = assessmentRationaleTitle;
    this.choiceImage = choiceImage;
    this.choiceImageRetry = choiceImageRetry;
    this.choiceLoader = choiceLoader;
    this.choiceText = choiceText;
    this.historyAssessmentCorrectAnswerContainer = historyAssessmentCorrectAnswerContainer;
    this.historyAssessmentDummyView = historyAssessmentDummyView;
    this.rationaleImage = rationaleImage;
    this.rationaleImageLoader = rationaleImageLoader;
    this.rationaleImageRetry = rationaleImageRetry;
    this.rationaleWrapperView = rationaleWrapperView;
    this.testChoiceRadioImgContainer = testChoiceRadioImgContainer;
    this.testTextChoiceRadioImg = testTextChoiceRadioImg;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentChoiceHybridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which is what bind needs. Passing parent still lets the inflater build layout params
    // from it, and addView below keeps those params.
    View root = inflater.inflate(R.layout.assessment_choice_hybrid_type, parent, false);
    // parent is nullable, but when attachToParent is true it must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentChoiceHybridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it and skips the
    // remaining lookups. Only the first missing view, in this order, is ever reported.
    missingId: {
      id = R.id.assessment_rationale_image_wrapper_view;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id. Assigning the result to a RelativeLayout throws ClassCastException if the
      // view with this id is of another class.
      RelativeLayout assessmentRationaleImageWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRationaleImageWrapperView == null) {
        break missingId;
      }

      id = R.id.assessment_rationale_text;
      TextView assessmentRationaleText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRationaleText == null) {
        break missingId;
      }

      id = R.id.assessment_rationale_title;
      TextView assessmentRationaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRationaleTitle == null) {
        break missingId;
      }

      id = R.id.choice_image;
      ImageView choiceImage = ViewBindings.findChildViewById(rootView, id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.choice_image_retry;
      TextView choiceImageRetry = ViewBindings.findChildViewById(rootView, id);
      if (choiceImageRetry == null) {
        break missingId;
      }

      id = R.id.choice_loader;
      ProgressBar choiceLoader = ViewBindings.findChildViewById(rootView, id);
      if (choiceLoader == null) {
        break missingId;
      }

      id = R.id.choice_text;
      TextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      id = R.id.history_assessment_correct_answer_container;
      ConstraintLayout historyAssessmentCorrectAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyAssessmentCorrectAnswerContainer == null) {
        break missingId;
      }

      id = R.id.history_assessment_dummy_view;
      View historyAssessmentDummyView = ViewBindings.findChildViewById(rootView, id);
      if (historyAssessmentDummyView == null) {
        break missingId;
      }

      id = R.id.rationale_image;
      ImageView rationaleImage = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImage == null) {
        break missingId;
      }

      id = R.id.rationale_image_loader;
      ProgressBar rationaleImageLoader = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImageLoader == null) {
        break missingId;
      }

      id = R.id.rationale_image_retry;
      TextView rationaleImageRetry = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImageRetry == null) {
        break missingId;
      }

      id = R.id.rationale_wrapper_view;
      LinearLayout rationaleWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (rationaleWrapperView == null) {
        break missingId;
      }

      id = R.id.test_choice_radio_img_container;
      ConstraintLayout testChoiceRadioImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (testChoiceRadioImgContainer == null) {
        break missingId;
      }

      id = R.id.test_text_choice_radio_img;
      ImageView testTextChoiceRadioImg = ViewBindings.findChildViewById(rootView, id);
      if (testTextChoiceRadioImg == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast relies on the root being a
      // ConstraintLayout.
      return new AssessmentChoiceHybridBinding((ConstraintLayout) rootView,
          assessmentRationaleImageWrapperView, assessmentRationaleText, assessmentRationaleTitle,
          choiceImage, choiceImageRetry, choiceLoader, choiceText,
          historyAssessmentCorrectAnswerContainer, historyAssessmentDummyView, rationaleImage,
          rationaleImageLoader, rationaleImageRetry, rationaleWrapperView,
          testChoiceRadioImgContainer, testTextChoiceRadioImg);
    }
    // id still holds the last id tried. For example, a missing choice_loader leaves id equal to
    // R.id.choice_loader, getResourceName returns a name of the form package:id/choice_loader, and
    // the message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
