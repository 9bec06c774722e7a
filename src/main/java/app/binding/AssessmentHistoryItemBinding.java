/*
 * Binds the views of the card_view_history_assessment_list layout to typed fields, so callers can
 * reach its twelve required child views without repeated lookups. inflate creates the layout and
 * hands the root to bind. bind resolves each id in a fixed order and either builds the holder
 * through the private constructor or throws with the name of the first id it could not find. Every
 * field is final, so a built holder keeps the same views for its whole life.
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

public final class AssessmentHistoryItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assessmentDueDateContainer;

  @NonNull
  public final TextView assessmentDueIcon;

  @NonNull
  public final ConstraintLayout assessmentHistoryCertificateBg;

  @NonNull
  public final ConstraintLayout assessmentMetaData;

  @NonNull
  public final TextView assessmentTitle;

  @NonNull
  public final TextView completedOn;

  @NonNull
  public final ImageView historyAssessmentCertificateImg;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final TextView quizViewFileText;

  @NonNull
  public final TextView reviewAssessmentTv;

  @NonNull
  public final ConstraintLayout surveyDateLyt;

  @NonNull
  public final ConstraintLayout viewResponse;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; the
   * constructor itself stores its arguments without checking them.
   */
  private AssessmentHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assessmentDueDateContainer, @NonNull TextView assessmentDueIcon,
      @NonNull ConstraintLayout assessmentHistoryCertificateBg,
      @NonNull ConstraintLayout assessmentMetaData, @NonNull TextView assessmentTitle,
      @NonNull TextView completedOn, @NonNull ImageView historyAssessmentCertificateImg,
      @NonNull TextView questionCount, @NonNull TextView quizViewFileText,
      @NonNull TextView reviewAssessmentTv, @NonNull ConstraintLayout surveyDateLyt,
      @NonNull ConstraintLayout viewResponse) {
    this.rootView = rootView;
    this.assessmentDueDateContainer = assessmentDueDateContainer;
    this.assessmentDueIcon = assessmentDueIcon;
    this.assessmentHistoryCertificateBg = assessmentHistoryCertificateBg;
    this.assessmentMetaData = assessmentMetaData;
    this.assessmentTitle = assessmentTitle;
    this.completedOn = completedOn;
    this.historyAssessmentCertificateImg = historyAssessmentCertificateImg;
    this.questionCount = questionCount;
    this.quizViewFileText = quizViewFileText;
    this.reviewAssessmentTv = reviewAssessmentTv;
    this.surveyDateLyt = surveyDateLyt;
    this.viewResponse = viewResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, so the root gets layout params from parent without
   * being added to it. It then adds the root itself only when attachToParent is true, and in that
   * case parent must be non-null or addView throws NullPointerException. A null parent with
   * attachToParent false is accepted.
   */
  @NonNull
  public static AssessmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_history_assessment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in turn. The labelled block lets any failed lookup jump straight
   * to the error path below, which skips construction.
   */
  @NonNull
  public static AssessmentHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if completed_on is absent, the five checks before it pass and the exception names
      // completed_on.
      id = R.id.assessment_due_date_container;
      ConstraintLayout assessmentDueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDueDateContainer == null) {
        break missingId;
      }

      id = R.id.assessment_due_icon;
      TextView assessmentDueIcon = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDueIcon == null) {
        break missingId;
      }

      id = R.id.assessment_history_certificate_bg;
      ConstraintLayout assessmentHistoryCertificateBg = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHistoryCertificateBg == null) {
        break missingId;
      }

      id = R.id.assessment_meta_data;
      ConstraintLayout assessmentMetaData = ViewBindings.findChildViewById(rootView, id);
      if (assessmentMetaData == null) {
        break missingId;
      }

      id = R.id.assessment_title;
      TextView assessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitle == null) {
        break missingId;
      }

      id = R.id.completed_on;
      TextView completedOn = ViewBindings.findChildViewById(rootView, id);
      if (completedOn == null) {
        break missingId;
      }

      id = R.id.history_assessment_certificate_img;
      ImageView historyAssessmentCertificateImg = ViewBindings.findChildViewById(rootView, id);
      if (historyAssessmentCertificateImg == null) {
        break missingId;
      }

      id = R.id.question_count;
      TextView questionCount = ViewBindings.findChildViewById(rootView, id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.quiz_view_file_text;
      TextView quizViewFileText = ViewBindings.findChildViewById(rootView, id);
      if (quizViewFileText == null) {
        break missingId;
      }

      id = R.id.review_assessment_tv;
      TextView reviewAssessmentTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewAssessmentTv == null) {
        break missingId;
      }

      id = R.id.survey_date_lyt;
      ConstraintLayout surveyDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (surveyDateLyt == null) {
        break missingId;
      }

      id = R.id.view_response;
      ConstraintLayout viewResponse = ViewBindings.findChildViewById(rootView, id);
      if (viewResponse == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new AssessmentHistoryItemBinding((ConstraintLayout) rootView,
          assessmentDueDateContainer, assessmentDueIcon, assessmentHistoryCertificateBg,
          assessmentMetaData, assessmentTitle, completedOn, historyAssessmentCertificateImg,
          questionCount, quizViewFileText, reviewAssessmentTv, surveyDateLyt, viewResponse);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
