/*
 * Binds the views of the layout activity_assessment_instruction into one object with a typed,
 * final field for each view, so callers need no view lookups of their own. Control runs from
 * either inflate method into bind, which finds each required view under the root in a fixed order
 * and then passes them all to the private constructor. The view found under Id_back_arrow is
 * wrapped in its own nested BackArrowBinding rather than kept as a plain view. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException whose message names the
 * missing resource, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;
import in.galrelix.rapl.R;

/**
 * Implements ViewBinding, whose getRoot here returns the same ConstraintLayout that bind received.
 * Every field is final and set once in the constructor, so one instance always refers to a single
 * inflated tree of views.
 */
public final class AssessmentInstructionBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts its argument to that type. Callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is named toolbar, but it is found through the id R.id.Id_back_arrow. It holds a
   * nested binding over that view, not a plain View, so its inner views are reached through it.
   */
  @NonNull
  public final BackArrowBinding toolbar;

  @NonNull
  public final TextView assessmentDescription;

  @NonNull
  public final ConstraintLayout assessmentInformationContainer;

  @NonNull
  public final TextView assessmentTitle;

  /**
   * The three award points dots, like the four guide lines dots further down, are found as plain
   * View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View awardPointsDot1;

  @NonNull
  public final View awardPointsDot2;

  @NonNull
  public final View awardPointsDot3;

  /**
   * Typed Button, so the view under btn_got_it must be a Button or a subclass of it, or bind fails
   * with a ClassCastException at the assignment.
   */
  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ConstraintLayout btnGotItContainer;

  @NonNull
  public final ConstraintLayout customToolbarContainer;

  @NonNull
  public final TextView goodLuckWishesTv;

  @NonNull
  public final ConstraintLayout guideLinesContainer;

  @NonNull
  public final TextView instructionFour;

  /**
   * The only ProgressBar in this binding. Its id is instruction_loader, and it is found like every
   * other view.
   */
  @NonNull
  public final ProgressBar instructionLoader;

  @NonNull
  public final TextView instructionOne;

  @NonNull
  public final TextView instructionThree;

  @NonNull
  public final TextView instructionTwo;

  @NonNull
  public final ConstraintLayout testAttemptsContainer;

  @NonNull
  public final ImageView testAttemptsIcon;

  /**
   * The field names ending in Text, such as this one, differ from their ids, which end in
   * _textview, for example test_attempts_textview. Look up the id in bind rather than guessing it
   * from the field name.
   */
  @NonNull
  public final TextView testAttemptsText;

  @NonNull
  public final TextView testAwardBonusPointsText;

  @NonNull
  public final ConstraintLayout testAwardPointsContainer;

  @NonNull
  public final ImageView testAwardPointsIcon;

  @NonNull
  public final TextView testAwardPointsPassingText;

  @NonNull
  public final TextView testAwardPointsText;

  @NonNull
  public final ConstraintLayout testDeadLineContainer;

  @NonNull
  public final ImageView testDeadLineIcon;

  @NonNull
  public final TextView testDeadLineText;

  /**
   * The id behind this field is test_description_tittle_tv, spelled as it stands in R.id.
   */
  @NonNull
  public final TextView testDescriptionTitleTv;

  @NonNull
  public final View testGuideLinesDot1;

  @NonNull
  public final View testGuideLinesDot2;

  @NonNull
  public final View testGuideLinesDot3;

  @NonNull
  public final View testGuideLinesDot4;

  @NonNull
  public final TextView testGuideLinesTitleTv;

  @NonNull
  public final ConstraintLayout testMaxAttemptsContainer;

  @NonNull
  public final ImageView testMaxAttemptsIcon;

  @NonNull
  public final TextView testMaxAttemptsText;

  @NonNull
  public final ConstraintLayout testPassCriteriaContainer;

  @NonNull
  public final ImageView testPassCriteriaIcon;

  @NonNull
  public final TextView testPassCriteriaText;

  @NonNull
  public final TextView testReceiveAwardsTv;

  @NonNull
  public final ConstraintLayout testTimeLimitContainer;

  @NonNull
  public final ImageView testTimeLimitIcon;

  @NonNull
  public final TextView testTimeLimitText;

  /**
   * Holds the TextView found under R.id.timer. timerContainer below holds the ConstraintLayout
   * found under R.id.timer_container.
   */
  @NonNull
  public final TextView timer;

  @NonNull
  public final ConstraintLayout timerContainer;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order in the call at the end of bind, field for field. Two swapped arguments of the
   * same type, such as two TextViews, would compile and put the wrong view in a field. The
   * constructor does no null checks of its own and relies on bind having checked each view first.
   */
  private AssessmentInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding toolbar, @NonNull TextView assessmentDescription,
      @NonNull ConstraintLayout assessmentInformationContainer, @NonNull TextView assessmentTitle,
      @NonNull View awardPointsDot1, @NonNull View awardPointsDot2, @NonNull View awardPointsDot3,
      @NonNull Button btnGotIt, @NonNull ConstraintLayout btnGotItContainer,
      @NonNull ConstraintLayout customToolbarContainer, @NonNull TextView goodLuckWishesTv,
      @NonNull ConstraintLayout guideLinesContainer, @NonNull TextView instructionFour,
      @NonNull ProgressBar instructionLoader, @NonNull TextView instructionOne,
      @NonNull TextView instructionThree, @NonNull TextView instructionTwo,
      @NonNull ConstraintLayout testAttemptsContainer, @NonNull ImageView testAttemptsIcon,
      @NonNull TextView testAttemptsText, @NonNull TextView testAwardBonusPointsText,
      @NonNull ConstraintLayout testAwardPointsContainer, @NonNull ImageView testAwardPointsIcon,
      @NonNull TextView testAwardPointsPassingText, @NonNull TextView testAwardPointsText,
      @NonNull ConstraintLayout testDeadLineContainer, @NonNull ImageView testDeadLineIcon,
      @NonNull TextView testDeadLineText, @NonNull TextView testDescriptionTitleTv,
      @NonNull View testGuideLinesDot1, @NonNull View testGuideLinesDot2,
      @NonNull View testGuideLinesDot3, @NonNull View testGuideLinesDot4,
      @NonNull TextView testGuideLinesTitleTv, @NonNull ConstraintLayout testMaxAttemptsContainer,
      @NonNull ImageView testMaxAttemptsIcon, @NonNull TextView testMaxAttemptsText,
      @NonNull ConstraintLayout testPassCriteriaContainer, @NonNull ImageView testPassCriteriaIcon,
      @NonNull TextView testPassCriteriaText, @NonNull TextView testReceiveAwardsTv,
      @NonNull ConstraintLayout testTimeLimitContainer, @NonNull ImageView testTimeLimitIcon,
      @NonNull TextView testTimeLimitText, @NonNull TextView timer,
      @NonNull ConstraintLayout timerContainer) {
    // Plain assignments with no copying or validation. Each field holds the exact view object
    // found in the tree.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.assessmentDescription = assessmentDescription;
    this.assessmentInformationContainer = assessmentInformationContainer;
    this.assessmentTitle = assessmentTitle;
    this.awardPointsDot1 = awardPointsDot1;
    this.awardPointsDot2 = awardPointsDot2;
    this.awardPointsDot3 = awardPointsDot3;
    this.btnGotIt = btnGotIt;
    this.btnGotItContainer = btnGotItContainer;
    this.customToolbarContainer = customToolbarContainer;
    this.goodLuckWishesTv = goodLuckWishesTv;
    this.guideLinesContainer = guideLinesContainer;
    this.instructionFour = instructionFour;
    this.instructionLoader = instructionLoader;
    this.instructionOne = instructionOne;
    this.instructionThree = instructionThree;
    this.instructionTwo = instructionTwo;
    this.testAttemptsContainer = testAttemptsContainer;
    this.testAttemptsIcon = testAttemptsIcon;
    this.testAttemptsText = testAttemptsText;
    this.testAwardBonusPointsText = testAwardBonusPointsText;
    this.testAwardPointsContainer = testAwardPointsContainer;
    this.testAwardPointsIcon = testAwardPointsIcon;
    this.testAwardPointsPassingText = testAwardPointsPassingText;
    this.testAwardPointsText = testAwardPointsText;
    this.testDeadLineContainer = testDeadLineContainer;
    this.testDeadLineIcon = testDeadLineIcon;
    this.testDeadLineText = testDeadLineText;
    this.testDescriptionTitleTv = testDescriptionTitleTv;
    this.testGuideLinesDot1 = testGuideLinesDot1;
    this.testGuideLinesDot2 = testGuideLinesDot2;
    this.testGuideLinesDot3 = testGuideLinesDot3;
    this.testGuideLinesDot4 = testGuideLinesDot4;
    this.testGuideLinesTitleTv = testGuideLinesTitleTv;
    this.testMaxAttemptsContainer = testMaxAttemptsContainer;
    this.testMaxAttemptsIcon = testMaxAttemptsIcon;
    this.testMaxAttemptsText = testMaxAttemptsText;
    this.testPassCriteriaContainer = testPassCriteriaContainer;
    this.testPassCriteriaIcon = testPassCriteriaIcon;
    this.testPassCriteriaText = testPassCriteriaText;
    this.testReceiveAwardsTv = testReceiveAwardsTv;
    this.testTimeLimitContainer = testTimeLimitContainer;
    this.testTimeLimitIcon = testTimeLimitIcon;
    this.testTimeLimitText = testTimeLimitText;
    this.timer = timer;
    this.timerContainer = timerContainer;
  }

  /**
   * Returns the root that bind received and cast. Callers pass this view to setContentView or add
   * it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The returned tree is therefore detached, and the inflater has
   * no parent from which to build layout params for the root element.
   */
  @NonNull
  public static AssessmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // layout's own root to cast and search. The parent, when given, is still passed in so that the
    // root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_assessment_instruction, parent, false);
    // A true attachToParent requires a non-null parent. With a null parent, addView is called on
    // null and throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root, so the lookups below search the tree this layout has just
    // built.
    return bind(root);
  }

  /**
   * rootView should be the root of activity_assessment_instruction. The cast to ConstraintLayout
   * happens only after every lookup has succeeded. A root of another type that still holds all
   * these ids therefore fails with a ClassCastException, while a root missing an id fails with the
   * NullPointerException at the end.
   */
  @NonNull
  public static AssessmentInstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name below.
    int id;
    // A labelled block. Any break missingId jumps straight past the return to the code after the
    // block. Reaching the end of the block any other way is impossible, because its last statement
    // is the return.
    missingId: {
      id = R.id.Id_back_arrow;
      // findChildViewById searches the descendants of rootView for this id and returns null if
      // none is found. Its generic return type lets the result be assigned to the declared type. A
      // view of the wrong type therefore throws a ClassCastException at the assignment instead of
      // taking the missing-view path.
      View Id_back_arrow = ViewBindings.findChildViewById(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later id is checked.
      // Any failure inside BackArrowBinding.bind appears before the remaining lookups run.
      BackArrowBinding toolbar = BackArrowBinding.bind(Id_back_arrow);

      // The lookups run in a fixed order, and the first null ends the search. If award_points_dot2
      // and timer were both missing, the message would name award_points_dot2 only, since it is
      // checked first. Fixing that id and running again would then report timer.
      id = R.id.assessment_description;
      TextView assessmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (assessmentDescription == null) {
        break missingId;
      }

      id = R.id.assessment_information_container;
      ConstraintLayout assessmentInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentInformationContainer == null) {
        break missingId;
      }

      id = R.id.assessment_title;
      TextView assessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitle == null) {
        break missingId;
      }

      id = R.id.award_points_dot1;
      View awardPointsDot1 = ViewBindings.findChildViewById(rootView, id);
      if (awardPointsDot1 == null) {
        break missingId;
      }

      id = R.id.award_points_dot2;
      View awardPointsDot2 = ViewBindings.findChildViewById(rootView, id);
      if (awardPointsDot2 == null) {
        break missingId;
      }

      id = R.id.award_points_dot3;
      View awardPointsDot3 = ViewBindings.findChildViewById(rootView, id);
      if (awardPointsDot3 == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_got_it_container;
      ConstraintLayout btnGotItContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnGotItContainer == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_container;
      ConstraintLayout customToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarContainer == null) {
        break missingId;
      }

      id = R.id.good_luck_wishes_tv;
      TextView goodLuckWishesTv = ViewBindings.findChildViewById(rootView, id);
      if (goodLuckWishesTv == null) {
        break missingId;
      }

      id = R.id.guide_lines_container;
      ConstraintLayout guideLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideLinesContainer == null) {
        break missingId;
      }

      id = R.id.instruction_four;
      TextView instructionFour = ViewBindings.findChildViewById(rootView, id);
      if (instructionFour == null) {
        break missingId;
      }

      id = R.id.instruction_loader;
      ProgressBar instructionLoader = ViewBindings.findChildViewById(rootView, id);
      if (instructionLoader == null) {
        break missingId;
      }

      id = R.id.instruction_one;
      TextView instructionOne = ViewBindings.findChildViewById(rootView, id);
      if (instructionOne == null) {
        break missingId;
      }

      id = R.id.instruction_three;
      TextView instructionThree = ViewBindings.findChildViewById(rootView, id);
      if (instructionThree == null) {
        break missingId;
      }

      id = R.id.instruction_two;
      TextView instructionTwo = ViewBindings.findChildViewById(rootView, id);
      if (instructionTwo == null) {
        break missingId;
      }

      id = R.id.test_attempts_container;
      ConstraintLayout testAttemptsContainer = ViewBindings.findChildViewById(rootView, id);
      if (testAttemptsContainer == null) {
        break missingId;
      }

      id = R.id.test_attempts_icon;
      ImageView testAttemptsIcon = ViewBindings.findChildViewById(rootView, id);
      if (testAttemptsIcon == null) {
        break missingId;
      }

      // The id here ends in _textview while the local and field are named testAttemptsText. The
      // same pattern holds for the award, deadline, max attempts, pass criteria and time limit
      // texts below.
      id = R.id.test_attempts_textview;
      TextView testAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (testAttemptsText == null) {
        break missingId;
      }

      id = R.id.test_award_bonus_points_textview;
      TextView testAwardBonusPointsText = ViewBindings.findChildViewById(rootView, id);
      if (testAwardBonusPointsText == null) {
        break missingId;
      }

      id = R.id.test_award_points_container;
      ConstraintLayout testAwardPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (testAwardPointsContainer == null) {
        break missingId;
      }

      id = R.id.test_award_points_icon;
      ImageView testAwardPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (testAwardPointsIcon == null) {
        break missingId;
      }

      id = R.id.test_award_points_passing_textview;
      TextView testAwardPointsPassingText = ViewBindings.findChildViewById(rootView, id);
      if (testAwardPointsPassingText == null) {
        break missingId;
      }

      id = R.id.test_award_points_textview;
      TextView testAwardPointsText = ViewBindings.findChildViewById(rootView, id);
      if (testAwardPointsText == null) {
        break missingId;
      }

      id = R.id.test_dead_line_container;
      ConstraintLayout testDeadLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (testDeadLineContainer == null) {
        break missingId;
      }

      id = R.id.test_dead_line_icon;
      ImageView testDeadLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (testDeadLineIcon == null) {
        break missingId;
      }

      id = R.id.test_dead_line_textview;
      TextView testDeadLineText = ViewBindings.findChildViewById(rootView, id);
      if (testDeadLineText == null) {
        break missingId;
      }

      id = R.id.test_description_tittle_tv;
      TextView testDescriptionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (testDescriptionTitleTv == null) {
        break missingId;
      }

      // The four guide lines dots are checked one by one. Dot 1 through dot 4 must all exist, even
      // though none of them is narrower than View.
      id = R.id.test_guide_lines_dot1;
      View testGuideLinesDot1 = ViewBindings.findChildViewById(rootView, id);
      if (testGuideLinesDot1 == null) {
        break missingId;
      }

      id = R.id.test_guide_lines_dot2;
      View testGuideLinesDot2 = ViewBindings.findChildViewById(rootView, id);
      if (testGuideLinesDot2 == null) {
        break missingId;
      }

      id = R.id.test_guide_lines_dot3;
      View testGuideLinesDot3 = ViewBindings.findChildViewById(rootView, id);
      if (testGuideLinesDot3 == null) {
        break missingId;
      }

      id = R.id.test_guide_lines_dot4;
      View testGuideLinesDot4 = ViewBindings.findChildViewById(rootView, id);
      if (testGuideLinesDot4 == null) {
        break missingId;
      }

      id = R.id.test_guide_lines_title_tv;
      TextView testGuideLinesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (testGuideLinesTitleTv == null) {
        break missingId;
      }

      id = R.id.test_max_attempts_container;
      ConstraintLayout testMaxAttemptsContainer = ViewBindings.findChildViewById(rootView, id);
      if (testMaxAttemptsContainer == null) {
        break missingId;
      }

      id = R.id.test_max_attempts_icon;
      ImageView testMaxAttemptsIcon = ViewBindings.findChildViewById(rootView, id);
      if (testMaxAttemptsIcon == null) {
        break missingId;
      }

      id = R.id.test_max_attempts_textview;
      TextView testMaxAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (testMaxAttemptsText == null) {
        break missingId;
      }

      id = R.id.test_pass_criteria_container;
      ConstraintLayout testPassCriteriaContainer = ViewBindings.findChildViewById(rootView, id);
      if (testPassCriteriaContainer == null) {
        break missingId;
      }

      id = R.id.test_pass_criteria_icon;
      ImageView testPassCriteriaIcon = ViewBindings.findChildViewById(rootView, id);
      if (testPassCriteriaIcon == null) {
        break missingId;
      }

      id = R.id.test_pass_criteria_textview;
      TextView testPassCriteriaText = ViewBindings.findChildViewById(rootView, id);
      if (testPassCriteriaText == null) {
        break missingId;
      }

      id = R.id.test_receive_awards_tv;
      TextView testReceiveAwardsTv = ViewBindings.findChildViewById(rootView, id);
      if (testReceiveAwardsTv == null) {
        break missingId;
      }

      id = R.id.test_time_limit_container;
      ConstraintLayout testTimeLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (testTimeLimitContainer == null) {
        break missingId;
      }

      id = R.id.test_time_limit_icon;
      ImageView testTimeLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (testTimeLimitIcon == null) {
        break missingId;
      }

      id = R.id.test_time_limit_textview;
      TextView testTimeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (testTimeLimitText == null) {
        break missingId;
      }

      // The id is simply timer. A failed lookup here reports a resource name ending in id/timer,
      // as described below.
      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every required view is known to be non-null.
      id = R.id.timer_container;
      ConstraintLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      // Casts the root and passes the views in constructor order. toolbar is the nested
      // BackArrowBinding, not the raw view found under Id_back_arrow.
      return new AssessmentInstructionBinding((ConstraintLayout) rootView, toolbar,
          assessmentDescription, assessmentInformationContainer, assessmentTitle, awardPointsDot1,
          awardPointsDot2, awardPointsDot3, btnGotIt, btnGotItContainer, customToolbarContainer,
          goodLuckWishesTv, guideLinesContainer, instructionFour, instructionLoader, instructionOne,
          instructionThree, instructionTwo, testAttemptsContainer, testAttemptsIcon,
          testAttemptsText, testAwardBonusPointsText, testAwardPointsContainer, testAwardPointsIcon,
          testAwardPointsPassingText, testAwardPointsText, testDeadLineContainer, testDeadLineIcon,
          testDeadLineText, testDescriptionTitleTv, testGuideLinesDot1, testGuideLinesDot2,
          testGuideLinesDot3, testGuideLinesDot4, testGuideLinesTitleTv, testMaxAttemptsContainer,
          testMaxAttemptsIcon, testMaxAttemptsText, testPassCriteriaContainer, testPassCriteriaIcon,
          testPassCriteriaText, testReceiveAwardsTv, testTimeLimitContainer, testTimeLimitIcon,
          testTimeLimitText, timer, timerContainer);
    }
    // Here id still holds the lookup that failed, because each assignment to it came just before
    // its null check. getResourceName gives the full "package:type/entry" form. For R.id.timer,
    // that is a name ending in "id/timer". If id is not a known resource, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by string concatenation and throws a NullPointerException, not an
    // IllegalStateException. Callers that catch failures from bind or inflate must catch
    // NullPointerException to see a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
