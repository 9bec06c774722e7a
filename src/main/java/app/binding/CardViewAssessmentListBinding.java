/*
 * Gives typed access to the views of one card_view_assessment_list card. inflate builds the layout
 * and passes its root to bind, which looks up each required child by ID. bind also takes the root
 * view itself as assessmentRoot and builds the binding through the private constructor. An absent
 * child stops bind with an exception naming the missing ID, so a returned binding has every field
 * set.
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

public final class CardViewAssessmentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout assessmentCertificateBg;

  @NonNull
  public final ImageView assessmentCertificateImg;

  @NonNull
  public final TextView assessmentDueDate;

  @NonNull
  public final ConstraintLayout assessmentDueDateContainer;

  @NonNull
  public final TextView assessmentDueDateLabel;

  @NonNull
  public final TextView assessmentDueIcon;

  @NonNull
  public final ConstraintLayout assessmentMetaData;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot() refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout assessmentRoot;

  @NonNull
  public final TextView assessmentTitle;

  @NonNull
  public final TextView cardBadgeNumber;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final ConstraintLayout surveyDateLyt;

  @NonNull
  public final TextView takeAssessmentTv;

  @NonNull
  public final ConstraintLayout takeTest;

  @NonNull
  public final ImageView testCardBadge;

  @NonNull
  public final ImageView testCardBadgeLock;

  @NonNull
  public final ConstraintLayout testDogEar;

  @NonNull
  public final TextView viewFileText;

  /**
   * Private, so instances come only from bind. bind passes the same ConstraintLayout for rootView
   * and assessmentRoot, and both are stored.
   */
  private CardViewAssessmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assessmentCertificateBg, @NonNull ImageView assessmentCertificateImg,
      @NonNull TextView assessmentDueDate, @NonNull ConstraintLayout assessmentDueDateContainer,
      @NonNull TextView assessmentDueDateLabel, @NonNull TextView assessmentDueIcon,
      @NonNull ConstraintLayout assessmentMetaData, @NonNull ConstraintLayout assessmentRoot,
      @NonNull TextView assessmentTitle, @NonNull TextView cardBadgeNumber,
      @NonNull TextView questionCount, @NonNull ConstraintLayout surveyDateLyt,
      @NonNull TextView takeAssessmentTv, @NonNull ConstraintLayout takeTest,
      @NonNull ImageView testCardBadge, @NonNull ImageView testCardBadgeLock,
      @NonNull ConstraintLayout testDogEar, @NonNull TextView viewFileText) {
    this.rootView = rootView;
    this.assessmentCertificateBg = assessmentCertificateBg;
    this.assessmentCertificateImg = assessmentCertificateImg;
    this.assessmentDueDate = assessmentDueDate;
    this.assessmentDueDateContainer = assessmentDueDateContainer;
    this.assessmentDueDateLabel = assessmentDueDateLabel;
    this.assessmentDueIcon = assessmentDueIcon;
    this.assessmentMetaData = assessmentMetaData;
    this.assessmentRoot = assessmentRoot;
    this.assessmentTitle = assessmentTitle;
    this.cardBadgeNumber = cardBadgeNumber;
    this.questionCount = questionCount;
    this.surveyDateLyt = surveyDateLyt;
    this.takeAssessmentTv = takeAssessmentTv;
    this.takeTest = takeTest;
    this.testCardBadge = testCardBadge;
    this.testCardBadgeLock = testCardBadgeLock;
    this.testDogEar = testDogEar;
    this.viewFileText = viewFileText;
  }

  /**
   * Returns the card's root as a ConstraintLayout, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private final ConstraintLayout rootView;

  /**
   * Callers that want no parent pass null and false. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static CardViewAssessmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the card's own root, not the parent, comes back for bind.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.card_view_assessment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Newly inflated cards pass through the same checks as existing views handed directly to bind.
    return bind(root);
  }

  @NonNull
  public static CardViewAssessmentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every break exits here with id naming the failed lookup. For example, if question_count is
    // absent, the nine lookups before it succeed, id equals R.id.question_count, and the thrown
    // message names that resource.
    missingId: {
      id = R.id.assessment_certificate_bg;
      ConstraintLayout assessmentCertificateBg = ViewBindings.findChildViewById(rootView, id);
      if (assessmentCertificateBg == null) {
        break missingId;
      }

      id = R.id.assessment_certificate_img;
      ImageView assessmentCertificateImg = ViewBindings.findChildViewById(rootView, id);
      if (assessmentCertificateImg == null) {
        break missingId;
      }

      id = R.id.assessment_due_date;
      TextView assessmentDueDate = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDueDate == null) {
        break missingId;
      }

      id = R.id.assessment_due_date_container;
      ConstraintLayout assessmentDueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDueDateContainer == null) {
        break missingId;
      }

      id = R.id.assessment_due_date_label;
      TextView assessmentDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDueDateLabel == null) {
        break missingId;
      }

      id = R.id.assessment_due_icon;
      TextView assessmentDueIcon = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDueIcon == null) {
        break missingId;
      }

      id = R.id.assessment_meta_data;
      ConstraintLayout assessmentMetaData = ViewBindings.findChildViewById(rootView, id);
      if (assessmentMetaData == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so no break follows. The cast throws
      // ClassCastException here, before the remaining lookups, if the root is not a
      // ConstraintLayout. id is left unchanged, which is harmless because each later lookup sets
      // id before it can break.
      ConstraintLayout assessmentRoot = (ConstraintLayout) rootView;

      id = R.id.assessment_title;
      TextView assessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitle == null) {
        break missingId;
      }

      id = R.id.card_badge_number;
      TextView cardBadgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardBadgeNumber == null) {
        break missingId;
      }

      id = R.id.question_count;
      TextView questionCount = ViewBindings.findChildViewById(rootView, id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.survey_date_lyt;
      ConstraintLayout surveyDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (surveyDateLyt == null) {
        break missingId;
      }

      id = R.id.take_assessment_tv;
      TextView takeAssessmentTv = ViewBindings.findChildViewById(rootView, id);
      if (takeAssessmentTv == null) {
        break missingId;
      }

      id = R.id.take_test;
      ConstraintLayout takeTest = ViewBindings.findChildViewById(rootView, id);
      if (takeTest == null) {
        break missingId;
      }

      id = R.id.test_card_badge;
      ImageView testCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (testCardBadge == null) {
        break missingId;
      }

      id = R.id.test_card_badge_lock;
      ImageView testCardBadgeLock = ViewBindings.findChildViewById(rootView, id);
      if (testCardBadgeLock == null) {
        break missingId;
      }

      id = R.id.test_dog_ear;
      ConstraintLayout testDogEar = ViewBindings.findChildViewById(rootView, id);
      if (testDogEar == null) {
        break missingId;
      }

      id = R.id.view_file_text;
      TextView viewFileText = ViewBindings.findChildViewById(rootView, id);
      if (viewFileText == null) {
        break missingId;
      }

      // rootView is cast again for the root slot, so this argument and assessmentRoot are the same
      // object.
      return new CardViewAssessmentListBinding((ConstraintLayout) rootView,
          assessmentCertificateBg, assessmentCertificateImg, assessmentDueDate,
          assessmentDueDateContainer, assessmentDueDateLabel, assessmentDueIcon,
          assessmentMetaData, assessmentRoot, assessmentTitle, cardBadgeNumber, questionCount,
          surveyDateLyt, takeAssessmentTv, takeTest, testCardBadge, testCardBadgeLock, testDogEar,
          viewFileText);
    }
    // Reached only by a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
