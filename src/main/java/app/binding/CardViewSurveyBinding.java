/*
 * Gives typed access to the views of the card_view_survey layout. inflate builds the layout under
 * an optional parent and passes its root to bind. bind looks up each of the ten required children
 * by ID in a fixed order and either builds the object or throws, naming the first missing ID. Only
 * the three-argument inflate is offered, and the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CardViewSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assessmentMetaData;

  @NonNull
  public final ConstraintLayout surveyDateLyt;

  @NonNull
  public final TextView surveyDueDate;

  @NonNull
  public final ConstraintLayout surveyDueDateContainer;

  @NonNull
  public final TextView surveyDueDateLabel;

  /**
   * Typed as TextView, so the view under survey_due_icon must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView surveyDueIcon;

  @NonNull
  public final TextView surveyQuestionCount;

  @NonNull
  public final TextView surveyTitle;

  @NonNull
  public final ConstraintLayout takeSurvey;

  @NonNull
  public final TextView takeSurveyTv;

  /**
   * Private, so bind is the only source of instances. Most parameters share a type, so the
   * argument order in bind must follow this list.
   */
  private CardViewSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assessmentMetaData, @NonNull ConstraintLayout surveyDateLyt,
      @NonNull TextView surveyDueDate, @NonNull ConstraintLayout surveyDueDateContainer,
      @NonNull TextView surveyDueDateLabel, @NonNull TextView surveyDueIcon,
      @NonNull TextView surveyQuestionCount, @NonNull TextView surveyTitle,
      @NonNull ConstraintLayout takeSurvey, @NonNull TextView takeSurveyTv) {
    this.rootView = rootView;
    this.assessmentMetaData = assessmentMetaData;
    this.surveyDateLyt = surveyDateLyt;
    this.surveyDueDate = surveyDueDate;
    this.surveyDueDateContainer = surveyDueDateContainer;
    this.surveyDueDateLabel = surveyDueDateLabel;
    this.surveyDueIcon = surveyDueIcon;
    this.surveyQuestionCount = surveyQuestionCount;
    this.surveyTitle = surveyTitle;
    this.takeSurvey = takeSurvey;
    this.takeSurveyTv = takeSurveyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers with no parent pass null and false. parent must be
   * non-null whenever attachToParent is true, or addView throws.
   */
  @NonNull
  public static CardViewSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_survey, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then fails the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewSurveyBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set. For example, with survey_title and
    // take_survey both absent, survey_title is reported because it is searched first.
    missingId: {
      id = R.id.assessment_meta_data;
      ConstraintLayout assessmentMetaData = ViewBindings.findChildViewById(rootView, id);
      if (assessmentMetaData == null) {
        break missingId;
      }

      id = R.id.survey_date_lyt;
      ConstraintLayout surveyDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (surveyDateLyt == null) {
        break missingId;
      }

      id = R.id.survey_due_date;
      TextView surveyDueDate = ViewBindings.findChildViewById(rootView, id);
      if (surveyDueDate == null) {
        break missingId;
      }

      id = R.id.survey_due_date_container;
      ConstraintLayout surveyDueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyDueDateContainer == null) {
        break missingId;
      }

      id = R.id.survey_due_date_label;
      TextView surveyDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (surveyDueDateLabel == null) {
        break missingId;
      }

      id = R.id.survey_due_icon;
      TextView surveyDueIcon = ViewBindings.findChildViewById(rootView, id);
      if (surveyDueIcon == null) {
        break missingId;
      }

      id = R.id.survey_question_count;
      TextView surveyQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionCount == null) {
        break missingId;
      }

      id = R.id.survey_title;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.take_survey;
      ConstraintLayout takeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (takeSurvey == null) {
        break missingId;
      }

      id = R.id.take_survey_tv;
      TextView takeSurveyTv = ViewBindings.findChildViewById(rootView, id);
      if (takeSurveyTv == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded, so a root of another class
      // passes all lookups and then throws ClassCastException.
      return new CardViewSurveyBinding((ConstraintLayout) rootView, assessmentMetaData,
          surveyDateLyt, surveyDueDate, surveyDueDateContainer, surveyDueDateLabel, surveyDueIcon,
          surveyQuestionCount, surveyTitle, takeSurvey, takeSurveyTv);
    }
    // id holds the ID of the lookup that broke out; getResourceName turns it into a readable name
    // and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
