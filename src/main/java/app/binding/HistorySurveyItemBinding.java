/*
 * Resolves the ten views of a history-survey list item into public typed fields. These are several
 * nested ConstraintLayout containers and the text views for the title, due date, due label, due
 * icon, question count and take-survey label. Only the three-argument inflate is offered, so
 * callers always choose a parent and whether to attach. It inflates the item layout and passes the
 * root to bind. bind checks the children in a fixed order. The first absent one stops it with a
 * NullPointerException carrying its resource name, so a partly filled binding is never returned.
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

public final class HistorySurveyItemBinding implements ViewBinding {
  /**
   * Root of the item, exposed only through getRoot. bind casts the view to ConstraintLayout, so
   * the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assessmentMetaData;

  @NonNull
  public final ConstraintLayout historySurveyDateLyt;

  @NonNull
  public final TextView historySurveyDueDate;

  @NonNull
  public final ConstraintLayout historySurveyDueDateContainer;

  @NonNull
  public final TextView historySurveyDueDateLabel;

  /**
   * Declared as a TextView, so the view with this ID is used through TextView methods, not as an
   * image.
   */
  @NonNull
  public final TextView historySurveyDueIcon;

  @NonNull
  public final TextView historySurveyQuestionCount;

  @NonNull
  public final TextView historySurveyTitle;

  @NonNull
  public final ConstraintLayout historyTakeSurvey;

  @NonNull
  public final TextView historyTakeSurveyTv;

  /**
   * Stores each reference unchanged. It is private, so only bind creates instances, after its null
   * checks.
   */
  private HistorySurveyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assessmentMetaData,
      @NonNull ConstraintLayout historySurveyDateLyt, @NonNull TextView historySurveyDueDate,
      @NonNull ConstraintLayout historySurveyDueDateContainer,
      @NonNull TextView historySurveyDueDateLabel, @NonNull TextView historySurveyDueIcon,
      @NonNull TextView historySurveyQuestionCount, @NonNull TextView historySurveyTitle,
      @NonNull ConstraintLayout historyTakeSurvey, @NonNull TextView historyTakeSurveyTv) {
    this.rootView = rootView;
    this.assessmentMetaData = assessmentMetaData;
    this.historySurveyDateLyt = historySurveyDateLyt;
    this.historySurveyDueDate = historySurveyDueDate;
    this.historySurveyDueDateContainer = historySurveyDueDateContainer;
    this.historySurveyDueDateLabel = historySurveyDueDateLabel;
    this.historySurveyDueIcon = historySurveyDueIcon;
    this.historySurveyQuestionCount = historySurveyQuestionCount;
    this.historySurveyTitle = historySurveyTitle;
    this.historyTakeSurvey = historyTakeSurvey;
    this.historyTakeSurveyTv = historyTakeSurveyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, parent only supplies layout params and may be null. With true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static HistorySurveyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment in this method's hands; it is done below only when requested.
    View root = inflater.inflate(R.layout.layout_history_survey_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, the exception from bind propagates after any attachment already made.
    return bind(root);
  }

  @NonNull
  public static HistorySurveyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that failed,
    // and the checks after it are skipped.
    missingId: {
      id = R.id.assessment_meta_data;
      ConstraintLayout assessmentMetaData = ViewBindings.findChildViewById(rootView, id);
      if (assessmentMetaData == null) {
        break missingId;
      }

      id = R.id.history_survey_date_lyt;
      ConstraintLayout historySurveyDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyDateLyt == null) {
        break missingId;
      }

      id = R.id.history_survey_due_date;
      TextView historySurveyDueDate = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyDueDate == null) {
        break missingId;
      }

      id = R.id.history_survey_due_date_container;
      ConstraintLayout historySurveyDueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyDueDateContainer == null) {
        break missingId;
      }

      id = R.id.history_survey_due_date_label;
      TextView historySurveyDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyDueDateLabel == null) {
        break missingId;
      }

      id = R.id.history_survey_due_icon;
      TextView historySurveyDueIcon = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyDueIcon == null) {
        break missingId;
      }

      id = R.id.history_survey_question_count;
      TextView historySurveyQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyQuestionCount == null) {
        break missingId;
      }

      id = R.id.history_survey_title;
      TextView historySurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historySurveyTitle == null) {
        break missingId;
      }

      id = R.id.history_take_survey;
      ConstraintLayout historyTakeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (historyTakeSurvey == null) {
        break missingId;
      }

      id = R.id.history_take_survey_tv;
      TextView historyTakeSurveyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTakeSurveyTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Many share a type, so swapping two of them would still compile but assign the wrong views.
      return new HistorySurveyItemBinding((ConstraintLayout) rootView, assessmentMetaData,
          historySurveyDateLyt, historySurveyDueDate, historySurveyDueDateContainer,
          historySurveyDueDateLabel, historySurveyDueIcon, historySurveyQuestionCount,
          historySurveyTitle, historyTakeSurvey, historyTakeSurveyTv);
    }
    // getResourceName gives a package:type/entry string. If the title view is absent, for example,
    // the message ends with id/history_survey_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
