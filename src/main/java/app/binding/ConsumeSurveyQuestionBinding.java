/*
 * Binds the survey question screen: a toolbar title and back arrow, an app bar, a blur overlay, a
 * loader, a question list, a submit button and its container, and several point containers. bind
 * resolves thirteen ids in a fixed order and stops at the first one that is absent. Two of them,
 * Id_back_arrow and points_container_layout, are wrapped straight away in their own binding
 * classes, so callers reach those parts through nested bindings rather than plain views. The
 * one-argument inflate creates the whole screen with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class ConsumeSurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View, built by BackArrowBinding.bind from the view found under
   * Id_back_arrow.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final ConstraintLayout consumePollHeader;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout pointsContainer;

  /**
   * A nested binding built from the view under points_container_layout. It is separate from
   * pointsContainer, which is the ConstraintLayout found under points_container.
   */
  @NonNull
  public final TestCompletionBinding pointsContainerLayout;

  @NonNull
  public final ConstraintLayout pointsDetailsContainer;

  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final ConstraintLayout submitBtnContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout surveyPointsLayout;

  @NonNull
  public final TextView toolbarTitle;

  private ConsumeSurveyQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull AppBarLayout appBarLayout,
      @NonNull View blurView, @NonNull ConstraintLayout consumePollHeader,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout pointsContainer,
      @NonNull TestCompletionBinding pointsContainerLayout,
      @NonNull ConstraintLayout pointsDetailsContainer, @NonNull RecyclerView questionsList,
      @NonNull ConstraintLayout submitBtnContainer, @NonNull Button submitButton,
      @NonNull ConstraintLayout surveyPointsLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.appBarLayout = appBarLayout;
    this.blurView = blurView;
    this.consumePollHeader = consumePollHeader;
    this.loader = loader;
    this.pointsContainer = pointsContainer;
    this.pointsContainerLayout = pointsContainerLayout;
    this.pointsDetailsContainer = pointsDetailsContainer;
    this.questionsList = questionsList;
    this.submitBtnContainer = submitBtnContainer;
    this.submitButton = submitButton;
    this.surveyPointsLayout = surveyPointsLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_ attributes are therefore
    // not turned into layout params, and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumeSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. attachToParent only controls the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consume_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeSurveyQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Id_back_arrow;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so anything it throws surfaces
      // ahead of a later missing id in this method.
      BackArrowBinding bindingBackArrow = BackArrowBinding.bind(backArrow);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.consume_poll_header;
      ConstraintLayout consumePollHeader = ViewBindings.findChildViewById(rootView, id);
      if (consumePollHeader == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.points_container;
      ConstraintLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.points_container_layout;
      // Looked up as a plain View because it is only passed on to TestCompletionBinding.bind; the
      // view itself is not stored.
      View pointsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainerLayout == null) {
        break missingId;
      }
      TestCompletionBinding bindingPointsContainerLayout = TestCompletionBinding.bind(pointsContainerLayout);

      id = R.id.points_details_container;
      ConstraintLayout pointsDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsContainer == null) {
        break missingId;
      }

      id = R.id.questions_list;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.submit_btn_container;
      ConstraintLayout submitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnContainer == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.survey_points_layout;
      ConstraintLayout surveyPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyPointsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed. A root that is not a
      // ConstraintLayout raises a ClassCastException instead of the missing-id
      // NullPointerException.
      return new ConsumeSurveyQuestionBinding((ConstraintLayout) rootView, bindingBackArrow,
          appBarLayout, blurView, consumePollHeader, loader, pointsContainer,
          bindingPointsContainerLayout, pointsDetailsContainer, questionsList, submitBtnContainer,
          submitButton, surveyPointsLayout, toolbarTitle);
    }
    // Example: if both loader and submit_button are absent, the block exits at the loader check
    // with id still equal to R.id.loader. Only the loader's name then appears in the message, and
    // submit_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
