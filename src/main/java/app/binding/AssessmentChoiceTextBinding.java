/*
 * Holds typed, final references to the views of the assessment_choice_text_type layout, so callers
 * can reach the choice text, the radio image and the rationale views without repeated lookups.
 * Callers get an instance from inflate, which builds the layout and hands its root to bind, or by
 * calling bind on a root that is already inflated. bind resolves all eleven child ids at once, so
 * a returned binding has every field set; if any id is absent it throws instead of returning a
 * partial binding.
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

public final class AssessmentChoiceTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rationaleImageWrapperView;

  @NonNull
  public final TextView rationaleText;

  @NonNull
  public final TextView rationaleTitle;

  @NonNull
  public final TextView choiceText;

  @NonNull
  public final ConstraintLayout historyAssessmentTextChoiceContainer;

  @NonNull
  public final View historyAssessmentTextChoiceDummyView;

  @NonNull
  public final ImageView rationaleImage;

  @NonNull
  public final ProgressBar rationaleImageLoader;

  @NonNull
  public final TextView rationaleImageRetry;

  @NonNull
  public final LinearLayout rationaleWrapperView;

  @NonNull
  public final ImageView testTextChoiceRadioImg;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private AssessmentChoiceTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rationaleImageWrapperView, @NonNull TextView rationaleText,
      @NonNull TextView rationaleTitle, @NonNull TextView choiceText,
      @NonNull ConstraintLayout historyAssessmentTextChoiceContainer,
      @NonNull View historyAssessmentTextChoiceDummyView, @NonNull ImageView rationaleImage,
      @NonNull ProgressBar rationaleImageLoader, @NonNull TextView rationaleImageRetry,
      @NonNull LinearLayout rationaleWrapperView, @NonNull ImageView testTextChoiceRadioImg) {
    this.rootView = rootView;
    this.rationaleImageWrapperView = rationaleImageWrapperView;
    this.rationaleText = rationaleText;
    this.rationaleTitle = rationaleTitle;
    this.choiceText = choiceText;
    this.historyAssessmentTextChoiceContainer = historyAssessmentTextChoiceContainer;
    this.historyAssessmentTextChoiceDummyView = historyAssessmentTextChoiceDummyView;
    this.rationaleImage = rationaleImage;
    this.rationaleImageLoader = rationaleImageLoader;
    this.rationaleImageRetry = rationaleImageRetry;
    this.rationaleWrapperView = rationaleWrapperView;
    this.testTextChoiceRadioImg = testTextChoiceRadioImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentChoiceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater apply the parent's layout
    // params without adding the view; the add, when requested, follows as a separate step.
    View root = inflater.inflate(R.layout.assessment_choice_text_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing any required view fails
    // here in both cases.
    return bind(root);
  }

  @NonNull
  public static AssessmentChoiceTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labelled block is the only success path: reaching its end returns the binding, while any
    // break jumps to the error code below with id still holding the failed lookup. Lookups run in
    // this fixed order, so if both the rationale text and the choice text are missing, the error
    // names assessment_rationale_text.
    missingId: {
      id = R.id.assessment_rationale_image_wrapper_view;
      // findChildViewById searches only below the root, never the root itself, and returns null
      // when rootView is not a ViewGroup, in which case this first id is the one reported.
      RelativeLayout rationaleImageWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImageWrapperView == null) {
        break missingId;
      }

      id = R.id.assessment_rationale_text;
      TextView rationaleText = ViewBindings.findChildViewById(rootView, id);
      if (rationaleText == null) {
        break missingId;
      }

      id = R.id.assessment_rationale_title;
      TextView rationaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rationaleTitle == null) {
        break missingId;
      }

      id = R.id.choice_text;
      TextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      id = R.id.history_assessment_text_choice_container;
      ConstraintLayout historyAssessmentTextChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyAssessmentTextChoiceContainer == null) {
        break missingId;
      }

      id = R.id.history_assessment_text_choice_dummy_view;
      View historyAssessmentTextChoiceDummyView = ViewBindings.findChildViewById(rootView, id);
      if (historyAssessmentTextChoiceDummyView == null) {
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

      id = R.id.test_text_choice_radio_img;
      ImageView testTextChoiceRadioImg = ViewBindings.findChildViewById(rootView, id);
      if (testTextChoiceRadioImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new AssessmentChoiceTextBinding((ConstraintLayout) rootView,
          rationaleImageWrapperView, rationaleText, rationaleTitle, choiceText,
          historyAssessmentTextChoiceContainer, historyAssessmentTextChoiceDummyView,
          rationaleImage, rationaleImageLoader, rationaleImageRetry, rationaleWrapperView,
          testTextChoiceRadioImg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // id/rationale_image_loader when the loader lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
