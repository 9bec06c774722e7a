/*
 * Holds typed references to the 26 child views of the cardview_consumed_question layout, whose
 * root is a LinearLayout, so callers can reach each view directly instead of looking it up by ID.
 * inflate builds the view tree from the layout resource and can attach it to a parent. It then
 * passes the root to bind. bind looks up each child by ID in a fixed order. If all are found, bind
 * hands them to the private constructor, which only stores them in final fields. Otherwise it
 * throws for the first ID it could not find.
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

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code treat this object as a binding and reach the root
 * through getRoot without knowing the concrete layout.
 */
public final class ConsumedQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout correctAnswer;

  @NonNull
  public final ConstraintLayout correctAnswerContainer;

  @NonNull
  public final TextView correctAnswerTitle;

  @NonNull
  public final ImageView correctChoiceImage;

  @NonNull
  public final TextView correctChoiceText;

  @NonNull
  public final ConstraintLayout correctChoiceTypeText;

  @NonNull
  public final View correctChoicesSeparator;

  @NonNull
  public final ImageView correctRadioImage;

  @NonNull
  public final View dummyView;

  @NonNull
  public final RelativeLayout iconsQuestion;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final TextView imageRetry;

  @NonNull
  public final ConstraintLayout quesImageLayout;

  @NonNull
  public final ProgressBar quesImageLoader;

  @NonNull
  public final TextView quesImageRetry;

  @NonNull
  public final TextView question;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextView questionSequenceNumber;

  @NonNull
  public final ConstraintLayout rationale;

  @NonNull
  public final ImageView rationaleImage;

  @NonNull
  public final ConstraintLayout rationaleImageLayout;

  @NonNull
  public final ProgressBar rationaleImageLoader;

  @NonNull
  public final TextView rationaleImageRetry;

  @NonNull
  public final TextView rationaleText;

  @NonNull
  public final TextView rationaleTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself checks nothing and just stores each reference.
   */
  private ConsumedQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout correctAnswer, @NonNull ConstraintLayout correctAnswerContainer,
      @NonNull TextView correctAnswerTitle, @NonNull ImageView correctChoiceImage,
      @NonNull TextView correctChoiceText, @NonNull ConstraintLayout correctChoiceTypeText,
      @NonNull View correctChoicesSeparator, @NonNull ImageView correctRadioImage,
      @NonNull View dummyView, @NonNull RelativeLayout iconsQuestion,
      @NonNull ConstraintLayout imageLayout, @NonNull ProgressBar imageLoader,
      @NonNull TextView imageRetry, @NonNull ConstraintLayout quesImageLayout,
      @NonNull ProgressBar quesImageLoader, @NonNull TextView quesImageRetry,
      @NonNull TextView question, @NonNull ImageView questionImage,
      @NonNull TextView questionSequenceNumber, @NonNull ConstraintLayout rationale,
      @NonNull ImageView rationaleImage, @NonNull ConstraintLayout rationaleImageLayout,
      @NonNull ProgressBar rationaleImageLoader, @NonNull TextView rationaleImageRetry,
      @NonNull TextView rationaleText, @NonNull TextView rationaleTitle) {
    this.rootView = rootView;
    this.correctAnswer = correctAnswer;
    this.correctAnswerContainer = correctAnswerContainer;
    this.correctAnswerTitle = correctAnswerTitle;
    this.correctChoiceImage = correctChoiceImage;
    this.correctChoiceText = correctChoiceText;
    this.correctChoiceTypeText = correctChoiceTypeText;
    this.correctChoicesSeparator = correctChoicesSeparator;
    this.correctRadioImage = correctRadioImage;
    this.dummyView = dummyView;
    this.iconsQuestion = iconsQuestion;
    this.imageLayout = imageLayout;
    this.imageLoader = imageLoader;
    this.imageRetry = imageRetry;
    this.quesImageLayout = quesImageLayout;
    this.quesImageLoader = quesImageLoader;
    this.quesImageRetry = quesImageRetry;
    this.question = question;
    this.questionImage = questionImage;
    this.questionSequenceNumber = questionSequenceNumber;
    this.rationale = rationale;
    this.rationaleImage = rationaleImage;
    this.rationaleImageLayout = rationaleImageLayout;
    this.rationaleImageLoader = rationaleImageLoader;
    this.rationaleImageRetry = rationaleImageRetry;
    this.rationaleText = rationaleText;
    this.rationaleTitle = rationaleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off, so the parent only supplies layout parameters and the
    // call returns the layout's own top view. Passing true would return the parent instead, and
    // bind's cast to LinearLayout would then depend on the parent's type.
    View root = inflater.inflate(R.layout.cardview_consumed_question, parent, false);
    // Although parent is marked nullable, it must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a view is missing, the exception is thrown while the
    // inflated tree is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ConsumedQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The success path returns from inside this labeled block. Any failed lookup breaks out of it,
    // so the code after the block runs only on failure, with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.correct_answer;
      // findChildViewById searches below rootView and returns a generic type, so the assignment
      // casts it implicitly. A view with this ID but a different class throws ClassCastException
      // here, not the missing-view error.
      ConstraintLayout correctAnswer = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswer == null) {
        // Stops at the first absence. For example, if both correct_answer and rationale were
        // missing, only correct_answer is reported, because it is looked up first.
        break missingId;
      }

      id = R.id.correct_answer_container;
      ConstraintLayout correctAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerContainer == null) {
        break missingId;
      }

      id = R.id.correct_answer_title;
      TextView correctAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTitle == null) {
        break missingId;
      }

      id = R.id.correct_choice_image;
      ImageView correctChoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceImage == null) {
        break missingId;
      }

      id = R.id.correct_choice_text;
      TextView correctChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceText == null) {
        break missingId;
      }

      id = R.id.correct_choice_type_text;
      ConstraintLayout correctChoiceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (correctChoiceTypeText == null) {
        break missingId;
      }

      id = R.id.correct_choices_separator;
      View correctChoicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (correctChoicesSeparator == null) {
        break missingId;
      }

      id = R.id.correct_radio_image;
      ImageView correctRadioImage = ViewBindings.findChildViewById(rootView, id);
      if (correctRadioImage == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.icons_question;
      RelativeLayout iconsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (iconsQuestion == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_loader;
      ProgressBar imageLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }

      id = R.id.image_retry;
      TextView imageRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageRetry == null) {
        break missingId;
      }

      id = R.id.ques_image_layout;
      ConstraintLayout quesImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (quesImageLayout == null) {
        break missingId;
      }

      id = R.id.ques_image_loader;
      ProgressBar quesImageLoader = ViewBindings.findChildViewById(rootView, id);
      if (quesImageLoader == null) {
        break missingId;
      }

      id = R.id.ques_image_retry;
      TextView quesImageRetry = ViewBindings.findChildViewById(rootView, id);
      if (quesImageRetry == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_sequence_number;
      TextView questionSequenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionSequenceNumber == null) {
        break missingId;
      }

      id = R.id.rationale;
      ConstraintLayout rationale = ViewBindings.findChildViewById(rootView, id);
      if (rationale == null) {
        break missingId;
      }

      id = R.id.rationale_image;
      ImageView rationaleImage = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImage == null) {
        break missingId;
      }

      id = R.id.rationale_image_layout;
      ConstraintLayout rationaleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImageLayout == null) {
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

      id = R.id.rationale_text;
      TextView rationaleText = ViewBindings.findChildViewById(rootView, id);
      if (rationaleText == null) {
        break missingId;
      }

      id = R.id.rationale_title;
      TextView rationaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rationaleTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. Casting the root to LinearLayout throws
      // ClassCastException if the layout's top view is some other type.
      return new ConsumedQuestionBinding((LinearLayout) rootView, correctAnswer,
          correctAnswerContainer, correctAnswerTitle, correctChoiceImage, correctChoiceText,
          correctChoiceTypeText, correctChoicesSeparator, correctRadioImage, dummyView, iconsQuestion,
          imageLayout, imageLoader, imageRetry, quesImageLayout, quesImageLoader, quesImageRetry,
          question, questionImage, questionSequenceNumber, rationale, rationaleImage,
          rationaleImageLayout, rationaleImageLoader, rationaleImageRetry, rationaleText,
          rationaleTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding whose fields are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
