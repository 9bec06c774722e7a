/*
 * Binds the views of the activity_poll_report layout into typed final fields, including two nested
 * bindings for sub-layouts. The back-arrow view and the points container are each found by id and
 * handed to BackArrowBinding.bind and TestCompletionBinding.bind, and the resulting bindings are
 * stored instead of the raw views. The one-argument inflate delegates to the three-argument form,
 * which inflates the layout and calls bind. bind checks the required ids in a fixed order and
 * either returns a complete instance or throws a NullPointerException naming the first id it could
 * not find. The root is stored twice, as rootView behind getRoot and as the public pollReportRoot
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

public final class PollReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with id Id_back_arrow, not that view itself; the
   * nested binding's own fields give that sub-layout's children.
   */
  @NonNull
  public final BackArrowBinding backArrowLayout;

  @NonNull
  public final Button closePollReportButton;

  @NonNull
  public final ConstraintLayout closePollReportContainer;

  @NonNull
  public final ConstraintLayout cardTitleLayout;

  @NonNull
  public final TextView dotTv;

  @NonNull
  public final TextInputLayout optionInputLayout;

  @NonNull
  public final TextInputEditText optionTextInput;

  @NonNull
  public final ConstraintLayout pointsContainer;

  /**
   * Nested binding built from the view with id points_container_layout, while pointsContainer
   * above is a separate view with its own id.
   */
  @NonNull
  public final TestCompletionBinding pointsContainerLayout;

  @NonNull
  public final ConstraintLayout pointsDetailsContainer;

  @NonNull
  public final TextView pollDate;

  @NonNull
  public final ImageView pollIcon;

  @NonNull
  public final TextView pollQuestionText;

  @NonNull
  public final ConstraintLayout pollReportCardView;

  @NonNull
  public final ConstraintLayout pollReportHeader;

  @NonNull
  public final LinearLayout pollReportLayout;

  @NonNull
  public final NestedScrollView pollReportScrollView;

  @NonNull
  public final TextView pollReportToolbarTitle;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout pollReportRoot;

  @NonNull
  public final LinearLayout pollSaReport;

  @NonNull
  public final ProgressBar reportPollQuestionLoader;

  @NonNull
  public final TextView response;

  /**
   * Private; bind calls it only after every lookup and both nested binds have succeeded.
   */
  private PollReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding backArrowLayout, @NonNull Button closePollReportButton,
      @NonNull ConstraintLayout closePollReportContainer,
      @NonNull ConstraintLayout cardTitleLayout, @NonNull TextView dotTv,
      @NonNull TextInputLayout optionInputLayout, @NonNull TextInputEditText optionTextInput,
      @NonNull ConstraintLayout pointsContainer,
      @NonNull TestCompletionBinding pointsContainerLayout,
      @NonNull ConstraintLayout pointsDetailsContainer, @NonNull TextView pollDate,
      @NonNull ImageView pollIcon, @NonNull TextView pollQuestionText,
      @NonNull ConstraintLayout pollReportCardView,
      @NonNull ConstraintLayout pollReportHeader, @NonNull LinearLayout pollReportLayout,
      @NonNull NestedScrollView pollReportScrollView,
      @NonNull TextView pollReportToolbarTitle, @NonNull ConstraintLayout pollReportRoot,
      @NonNull LinearLayout pollSaReport, @NonNull ProgressBar reportPollQuestionLoader,
      @NonNull TextView response) {
    this.rootView = rootView;
    this.backArrowLayout = backArrowLayout;
    this.closePollReportButton = closePollReportButton;
    this.closePollReportContainer = closePollReportContainer;
    this.cardTitleLayout = cardTitleLayout;
    this.dotTv = dotTv;
    this.optionInputLayout = optionInputLayout;
    this.optionTextInput = optionTextInput;
    this.pointsContainer = pointsContainer;
    this.pointsContainerLayout = pointsContainerLayout;
    this.pointsDetailsContainer = pointsDetailsContainer;
    this.pollDate = pollDate;
    this.pollIcon = pollIcon;
    this.pollQuestionText = pollQuestionText;
    this.pollReportCardView = pollReportCardView;
    this.pollReportHeader = pollReportHeader;
    this.pollReportLayout = pollReportLayout;
    this.pollReportScrollView = pollReportScrollView;
    this.pollReportToolbarTitle = pollReportToolbarTitle;
    this.pollReportRoot = pollReportRoot;
    this.pollSaReport = pollSaReport;
    this.reportPollQuestionLoader = reportPollQuestionLoader;
    this.response = response;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and is not
    // attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView below, so with
    // attachToParent false a null parent is accepted.
    View root = inflater.inflate(R.layout.activity_poll_report, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. Example: if
    // option_input_layout is found but option_text_input is not, id stays at
    // R.id.option_text_input and that name goes into the exception message below.
    missingId: {
      id = R.id.Id_back_arrow;
      View backArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (backArrowLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the next id is tried,
      // so a problem inside the back-arrow sub-layout is raised before any later id of this layout
      // is checked.
      BackArrowBinding binding_backArrowLayout = BackArrowBinding.bind(backArrowLayout);

      id = R.id.btn_close_poll_report;
      Button closePollReportButton = ViewBindings.findChildViewById(rootView, id);
      if (closePollReportButton == null) {
        break missingId;
      }

      id = R.id.btn_close_poll_report_container;
      ConstraintLayout closePollReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (closePollReportContainer == null) {
        break missingId;
      }

      id = R.id.card_title_layout;
      ConstraintLayout cardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleLayout == null) {
        break missingId;
      }

      id = R.id.dot_tv;
      TextView dotTv = ViewBindings.findChildViewById(rootView, id);
      if (dotTv == null) {
        break missingId;
      }

      id = R.id.option_input_layout;
      TextInputLayout optionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionInputLayout == null) {
        break missingId;
      }

      id = R.id.option_text_input;
      // Looked up from the root like every other view. The search reaches nested descendants, so
      // where the input sits inside optionInputLayout does not affect the lookup.
      TextInputEditText optionTextInput = ViewBindings.findChildViewById(rootView, id);
      if (optionTextInput == null) {
        break missingId;
      }

      id = R.id.points_container;
      ConstraintLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.points_container_layout;
      View pointsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainerLayout == null) {
        break missingId;
      }
      // As with the back-arrow include, a failure inside TestCompletionBinding.bind leaves this
      // method directly, not through the missing-id path below.
      TestCompletionBinding binding_pointsContainerLayout = TestCompletionBinding.bind(pointsContainerLayout);

      // The lookups resume after the nested bind, so this and every later id is checked only when
      // the points sub-layout is complete.
      id = R.id.points_details_container;
      ConstraintLayout pointsDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsContainer == null) {
        break missingId;
      }

      id = R.id.poll_date;
      TextView pollDate = ViewBindings.findChildViewById(rootView, id);
      if (pollDate == null) {
        break missingId;
      }

      id = R.id.poll_icon;
      ImageView pollIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollIcon == null) {
        break missingId;
      }

      id = R.id.poll_question_text;
      TextView pollQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestionText == null) {
        break missingId;
      }

      id = R.id.poll_report_card_view;
      ConstraintLayout pollReportCardView = ViewBindings.findChildViewById(rootView, id);
      if (pollReportCardView == null) {
        break missingId;
      }

      id = R.id.poll_report_header;
      ConstraintLayout pollReportHeader = ViewBindings.findChildViewById(rootView, id);
      if (pollReportHeader == null) {
        break missingId;
      }

      id = R.id.poll_report_layout;
      LinearLayout pollReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollReportLayout == null) {
        break missingId;
      }

      id = R.id.poll_report_scroll_view;
      NestedScrollView pollReportScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pollReportScrollView == null) {
        break missingId;
      }

      id = R.id.poll_report_toolbar_title;
      TextView pollReportToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollReportToolbarTitle == null) {
        break missingId;
      }

      // Taken by cast, because findChildViewById never matches rootView itself. A root of another
      // class throws ClassCastException here, and id is left at the previous value since no lookup
      // happens on this step.
      ConstraintLayout pollReportRoot = (ConstraintLayout) rootView;

      id = R.id.poll_sa_report;
      LinearLayout pollSaReport = ViewBindings.findChildViewById(rootView, id);
      if (pollSaReport == null) {
        break missingId;
      }

      id = R.id.report_poll_question_loader;
      ProgressBar reportPollQuestionLoader = ViewBindings.findChildViewById(rootView, id);
      if (reportPollQuestionLoader == null) {
        break missingId;
      }

      id = R.id.response;
      TextView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      // At this point every lookup and both nested binds have succeeded. The root is cast once
      // more for the first constructor argument, which is the same object as pollReportRoot.
      return new PollReportBinding((ConstraintLayout) rootView, binding_backArrowLayout,
          closePollReportButton, closePollReportContainer, cardTitleLayout, dotTv,
          optionInputLayout, optionTextInput, pointsContainer, binding_pointsContainerLayout,
          pointsDetailsContainer, pollDate, pollIcon, pollQuestionText, pollReportCardView,
          pollReportHeader, pollReportLayout, pollReportScrollView, pollReportToolbarTitle,
          pollReportRoot, pollSaReport, reportPollQuestionLoader, response);
    }
    // Reached only through a break; the numeric id is turned back into its full resource name so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
