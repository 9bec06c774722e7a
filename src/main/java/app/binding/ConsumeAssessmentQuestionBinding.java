/*
 * Gives typed access to the views of an assessment-question screen. These include the question
 * text and its scroll area, the choice list, a question indicator list, the timer area, the
 * proceed button and its container, the toolbar, a loader, and two nested sections for the
 * question image and the no-internet state. inflate creates the layout unattached, optionally adds
 * it to a parent, and delegates to bind. bind resolves the seventeen required children in a fixed
 * order, binding both nested sections through their own binding classes, before calling the
 * private constructor. A missing view stops binding with a NullPointerException naming it.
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ConsumeAssessmentQuestionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ProgressBar assessmentLoader;

  public final LinearLayout choiceLayout;

  public final RecyclerView choiceRecyclerView;

  public final TextView chooseTheRightAnswer;

  public final TextView consumeAssessmentToolbarTitle;

  /**
   * A nested binding, not a plain view; the no-internet section's children are reached through
   * this object's fields.
   */
  public final NoInternetBinding2 noInternetConnectivity;

  public final Button proceed;

  public final ConstraintLayout proceedContainer;

  public final TextView question;

  public final NestedScrollView questionLayout;

  public final RecyclerView questionsIndicatorPickerView;

  /**
   * A nested binding for the question image section, built from the subtree found under
   * sub_view_question_image_lyt.
   */
  public final QuestionImageBinding subViewQuestionImageLyt;

  public final TextView timer;

  public final ImageView timerImage;

  public final ConstraintLayout timerLayout;

  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ConsumeAssessmentQuestionBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, ProgressBar assessmentLoader, LinearLayout choiceLayout, RecyclerView choiceRecyclerView, TextView chooseTheRightAnswer, TextView consumeAssessmentToolbarTitle, NoInternetBinding2 noInternetConnectivity, Button proceed, ConstraintLayout proceedContainer, TextView question, NestedScrollView questionLayout, RecyclerView questionsIndicatorPickerView, QuestionImageBinding subViewQuestionImageLyt, TextView timer, ImageView timerImage, ConstraintLayout timerLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assessmentLoader = assessmentLoader;
    this.choiceLayout = choiceLayout;
    this.choiceRecyclerView = choiceRecyclerView;
    this.chooseTheRightAnswer = chooseTheRightAnswer;
    this.consumeAssessmentToolbarTitle = consumeAssessmentToolbarTitle;
    this.noInternetConnectivity = noInternetConnectivity;
    this.proceed = proceed;
    this.proceedContainer = proceedContainer;
    this.question = question;
    this.questionLayout = questionLayout;
    this.questionsIndicatorPickerView = questionsIndicatorPickerView;
    this.subViewQuestionImageLyt = subViewQuestionImageLyt;
    this.timer = timer;
    this.timerImage = timerImage;
    this.timerLayout = timerLayout;
    this.toolbar = toolbar;
  }

  /**
   * Each lookup is preceded by storing its ID in i, so the first null result leaves i naming that
   * view. For example, if app_bar_layout, assessment_loader and choice_layout are found but
   * choice_recycler_view is not, the nested ifs fall through with i equal to
   * R.id.choice_recycler_view.
   */
  public static ConsumeAssessmentQuestionBinding bind(View rootView) {
    int i = R.id.app_bar_layout;
    AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
    if (appBarLayout != null) {
      i = R.id.assessment_loader;
      ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.assessment_loader);
      if (progressBar != null) {
        i = R.id.choice_layout;
        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.choice_layout);
        if (linearLayout != null) {
          i = R.id.choice_recycler_view;
          RecyclerView recyclerView1 = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.choice_recycler_view);
          if (recyclerView1 != null) {
            i = R.id.choose_the_right_answer;
            TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.choose_the_right_answer);
            if (textView1 != null) {
              i = R.id.consume_assessment_toolbar_title;
              TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.consume_assessment_toolbar_title);
              if (textView2 != null) {
                i = R.id.no_internet_connectivity;
                // The no-internet section is bound as a whole via NoInternetBinding2.bind before
                // proceed is looked up. An exception from inside that nested bind therefore
                // surfaces before any later ID in this layout is checked.
                View view = ViewBindings.findChildViewById(rootView, R.id.no_internet_connectivity);
                if (view != null) {
                  NoInternetBinding2 noInternetBinding2 = NoInternetBinding2.bind(view);
                  i = R.id.proceed;
                  Button button = (Button)ViewBindings.findChildViewById(rootView, R.id.proceed);
                  if (button != null) {
                    i = R.id.proceed_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.proceed_container);
                    if (constraintLayout2 != null) {
                      i = R.id.question;
                      TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.question);
                      if (textView3 != null) {
                        i = R.id.question_layout;
                        NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.question_layout);
                        if (nestedScrollView != null) {
                          i = R.id.questions_indicator_picker_view;
                          RecyclerView recyclerView2 = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.questions_indicator_picker_view);
                          if (recyclerView2 != null) {
                            i = R.id.sub_view_question_image_lyt;
                            // Binds the question image section the same way, through
                            // QuestionImageBinding.bind. Failures inside it propagate from here.
                            View view1 = ViewBindings.findChildViewById(rootView, R.id.sub_view_question_image_lyt);
                            if (view1 != null) {
                              QuestionImageBinding questionImageBinding = QuestionImageBinding.bind(view1);
                              i = R.id.timer;
                              TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, R.id.timer);
                              if (textView4 != null) {
                                i = R.id.timer_image;
                                ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.timer_image);
                                if (imageView != null) {
                                  i = R.id.timer_layout;
                                  ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.timer_layout);
                                  if (constraintLayout3 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    // toolbar is the last lookup. Only when all seventeen children
                                    // are found is the root cast to ConstraintLayout and the
                                    // instance built; a root of another type fails with
                                    // ClassCastException at that point.
                                    if (toolbar != null)
                                      return new ConsumeAssessmentQuestionBinding((ConstraintLayout)rootView, appBarLayout, progressBar, linearLayout, recyclerView1, textView1, textView2, noInternetBinding2, button, constraintLayout2, textView3, nestedScrollView, recyclerView2, questionImageBinding, textView4, imageView, constraintLayout3, toolbar); 
                                  } 
                                } 
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Shared failure path for every lookup. getResourceName converts the numeric ID in i into its
    // full resource name for the exception message.
    String str = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * Uses a null parent and no attachment, leaving the caller to place getRoot() into a view
   * hierarchy.
   */
  public static ConsumeAssessmentQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConsumeAssessmentQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates the activity_consume_assessment_question layout with attachToRoot false, so the
    // inflater returns the layout's own root for bind rather than the parent.
    View view = inflater.inflate(R.layout.activity_consume_assessment_question, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
