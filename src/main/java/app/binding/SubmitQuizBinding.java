/*
 * Binds the activity_submit_quiz layout, rooted at a ConstraintLayout, to typed fields. Two of the
 * children are included layouts: their roots are found by ID and then passed to
 * BackArrowBinding.bind and AnswerReviewBinding.bind, so those fields hold nested bindings rather
 * than views. inflate creates the tree and calls bind, which checks each ID in a fixed order and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class SubmitQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built in bind from the view with R.id.Id_back_arrow.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding built in bind from the view with R.id.choice_and_ans_container.
   */
  @NonNull
  public final AnswerReviewBinding choiceAnswerContainer;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final Button nextQuestionButton;

  @NonNull
  public final ImageView nextQuestionArrow;

  /**
   * Filled from R.id.next_question_layout. The two ConstraintLayout fields below come from
   * points_help_container and summary_relativelayout.
   */
  @NonNull
  public final ConstraintLayout nextQuestionLayout;

  @NonNull
  public final ConstraintLayout pointsHelpContainer;

  @NonNull
  public final ConstraintLayout summaryRelativeLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after both nested bindings are built and every direct lookup has
   * succeeded.
   */
  private SubmitQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull AppBarLayout appBarLayout,
      @NonNull AnswerReviewBinding choiceAnswerContainer, @NonNull ImageView helpButton,
      @NonNull Button nextQuestionButton, @NonNull ImageView nextQuestionArrow,
      @NonNull ConstraintLayout nextQuestionLayout, @NonNull ConstraintLayout pointsHelpContainer,
      @NonNull ConstraintLayout summaryRelativeLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.appBarLayout = appBarLayout;
    this.choiceAnswerContainer = choiceAnswerContainer;
    this.helpButton = helpButton;
    this.nextQuestionButton = nextQuestionButton;
    this.nextQuestionArrow = nextQuestionArrow;
    this.nextQuestionLayout = nextQuestionLayout;
    this.pointsHelpContainer = pointsHelpContainer;
    this.summaryRelativeLayout = summaryRelativeLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here serves only to build layout params. Attachment happens through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_submit_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitQuizBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.Id_back_arrow;
      // Kept as a plain View because it serves only as the root handed to BackArrowBinding.bind.
      View idBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (idBackArrow == null) {
        break missingId;
      }
      // The nested bind runs immediately, before app_bar_layout is looked up, so anything it
      // raises surfaces ahead of this class's later checks.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(idBackArrow);

      id = R.id.app_bar_layout;
      // Assigning the generic result to AppBarLayout casts it, so another view class under this ID
      // throws ClassCastException rather than returning null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.choice_and_ans_container;
      View choiceAndAnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (choiceAndAnsContainer == null) {
        break missingId;
      }
      // Same pattern as the back arrow: the included root is found first, then bound by its own
      // class before help_btn is checked.
      AnswerReviewBinding binding_choiceAnswerContainer = AnswerReviewBinding.bind(choiceAndAnsContainer);

      id = R.id.help_btn;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.next_question;
      Button nextQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionButton == null) {
        break missingId;
      }

      id = R.id.next_question_arrow;
      ImageView nextQuestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionArrow == null) {
        break missingId;
      }

      id = R.id.next_question_layout;
      ConstraintLayout nextQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionLayout == null) {
        break missingId;
      }

      id = R.id.points_help_container;
      ConstraintLayout pointsHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsHelpContainer == null) {
        break missingId;
      }

      id = R.id.summary_relativelayout;
      ConstraintLayout summaryRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryRelativelayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast last, after every lookup and both nested binds succeed. A
      // non-ConstraintLayout root throws ClassCastException here.
      return new SubmitQuizBinding((ConstraintLayout) rootView, binding_backArrow, appBarLayout,
          binding_choiceAnswerContainer, helpButton, nextQuestionButton, nextQuestionArrow,
          nextQuestionLayout, pointsHelpContainer, summaryRelativelayout, toolbarTitle);
    }
    // id holds the ID that failed. For example, with next_question absent the message ends in
    // id/next_question, and the remaining IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
