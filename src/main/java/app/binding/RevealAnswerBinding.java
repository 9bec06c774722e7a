/*
 * Binds the reveal-answer screen under a CoordinatorLayout root. It covers an app bar, a back
 * arrow and its container, a toolbar title, a summary image button, a scroll view, question text,
 * a choice layout with a choice list, a question indicator list, a next button and its container,
 * a loader, and a no-internet view. bind checks fifteen ids in a fixed order. Two of them,
 * no_internet_connectivity and sub_view_question_image_container, are wrapped by their own binding
 * classes as soon as they are found. inflate creates the tree and always goes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class RevealAnswerBinding implements ViewBinding {
  /**
   * The root type is CoordinatorLayout, so getRoot returns that type and bind's final cast
   * requires it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout choiceLayout;

  /**
   * One of two RecyclerViews here. This one comes from choice_recycler_view, while
   * questionsIndicatorPickerView comes from questions_indicator_picker_view.
   */
  @NonNull
  public final RecyclerView choiceRecyclerView;

  @NonNull
  public final Button next;

  @NonNull
  public final ConstraintLayout nextBtnContainer;

  /**
   * A nested binding built by NoInternetBinding.bind from the view under no_internet_connectivity.
   * Callers reach that part through the binding's own members rather than a plain view.
   */
  @NonNull
  public final NoInternetBinding noInternetConnectivity;

  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView questionsIndicatorPickerView;

  /**
   * An ImageView, kept apart from revealAnswerBackArrowContainer, which is the ConstraintLayout
   * found under its own id.
   */
  @NonNull
  public final ImageView revealAnswerBackArrow;

  @NonNull
  public final ConstraintLayout revealAnswerBackArrowContainer;

  @NonNull
  public final ProgressBar revealAnswerLoader;

  @NonNull
  public final NestedScrollView revealAnswerQuestionLayout;

  @NonNull
  public final TextView revealAnswerToolbarTitle;

  /**
   * A nested binding built by QuestionImageBinding.bind from the view under
   * sub_view_question_image_container.
   */
  @NonNull
  public final QuestionImageBinding subViewQuestionImageContainer;

  @NonNull
  public final ImageButton summary;

  private RevealAnswerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout choiceLayout,
      @NonNull RecyclerView choiceRecyclerView, @NonNull Button next,
      @NonNull ConstraintLayout nextBtnContainer,
      @NonNull NoInternetBinding noInternetConnectivity, @NonNull TextView question,
      @NonNull RecyclerView questionsIndicatorPickerView, @NonNull ImageView revealAnswerBackArrow,
      @NonNull ConstraintLayout revealAnswerBackArrowContainer,
      @NonNull ProgressBar revealAnswerLoader, @NonNull NestedScrollView revealAnswerQuestionLayout,
      @NonNull TextView revealAnswerToolbarTitle,
      @NonNull QuestionImageBinding subViewQuestionImageContainer, @NonNull ImageButton summary) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.choiceLayout = choiceLayout;
    this.choiceRecyclerView = choiceRecyclerView;
    this.next = next;
    this.nextBtnContainer = nextBtnContainer;
    this.noInternetConnectivity = noInternetConnectivity;
    this.question = question;
    this.questionsIndicatorPickerView = questionsIndicatorPickerView;
    this.revealAnswerBackArrow = revealAnswerBackArrow;
    this.revealAnswerBackArrowContainer = revealAnswerBackArrowContainer;
    this.revealAnswerLoader = revealAnswerLoader;
    this.revealAnswerQuestionLayout = revealAnswerQuestionLayout;
    this.revealAnswerToolbarTitle = revealAnswerToolbarTitle;
    this.subViewQuestionImageContainer = subViewQuestionImageContainer;
    this.summary = summary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevealAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevealAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false. attachToParent only triggers the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_reveal_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevealAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.choice_layout;
      LinearLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.choice_recycler_view;
      RecyclerView choiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_btn_container;
      ConstraintLayout nextBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnContainer == null) {
        break missingId;
      }

      id = R.id.no_internet_connectivity;
      View noInternetConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectivity == null) {
        break missingId;
      }
      // The nested bind runs here, before question through summary are looked up. Anything it
      // throws therefore surfaces ahead of any later missing id.
      NoInternetBinding bindingNoInternetConnectivity = NoInternetBinding.bind(noInternetConnectivity);

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questions_indicator_picker_view;
      RecyclerView questionsIndicatorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (questionsIndicatorPickerView == null) {
        break missingId;
      }

      id = R.id.reveal_answer_back_arrow;
      ImageView revealAnswerBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (revealAnswerBackArrow == null) {
        break missingId;
      }

      id = R.id.reveal_answer_back_arrow_container;
      ConstraintLayout revealAnswerBackArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (revealAnswerBackArrowContainer == null) {
        break missingId;
      }

      id = R.id.reveal_answer_loader;
      ProgressBar revealAnswerLoader = ViewBindings.findChildViewById(rootView, id);
      if (revealAnswerLoader == null) {
        break missingId;
      }

      id = R.id.reveal_answer_question_layout;
      NestedScrollView revealAnswerQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (revealAnswerQuestionLayout == null) {
        break missingId;
      }

      id = R.id.reveal_answer_toolbar_title;
      TextView revealAnswerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (revealAnswerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.sub_view_question_image_container;
      View subViewQuestionImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (subViewQuestionImageContainer == null) {
        break missingId;
      }
      // Runs before the summary lookup, so the nested binding is built even if the method then
      // fails on summary.
      QuestionImageBinding bindingSubViewQuestionImageContainer = QuestionImageBinding.bind(subViewQuestionImageContainer);

      id = R.id.summary;
      ImageButton summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed. A root that is not a
      // CoordinatorLayout gives a ClassCastException rather than the missing-id exception.
      return new RevealAnswerBinding((CoordinatorLayout) rootView, appBarLayout, choiceLayout,
          choiceRecyclerView, next, nextBtnContainer, bindingNoInternetConnectivity, question,
          questionsIndicatorPickerView, revealAnswerBackArrow, revealAnswerBackArrowContainer,
          revealAnswerLoader, revealAnswerQuestionLayout, revealAnswerToolbarTitle,
          bindingSubViewQuestionImageContainer, summary);
    }
    // Example: if both next and summary are absent, the block exits at the next check, so only
    // next's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
