/*
 * Holds typed references to the views of the activity_assignment_history layout, so callers reach
 * each widget through a public final field instead of looking it up by ID. The two inflate
 * overloads build the view tree from that layout and hand its root to bind. bind finds every
 * required child by its R.id value, wraps the included back-arrow view with BackArrowBinding.bind,
 * and passes all results to the private constructor. bind either returns a fully populated
 * instance or throws, so a returned binding has no null field. The root view must be a
 * CoordinatorLayout, because bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are fixed holders: every field is final and is set once in the private constructor,
 * which only bind calls.
 */
public final class AssignmentHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same View object that was handed
   * to bind, kept under its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included view with ID Id_back_arrow, not the raw View; the included
   * layout's own children are reached through this object.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout assignmentContainer;

  @NonNull
  public final TextView assignmentInstruction;

  @NonNull
  public final TextInputEditText assignmentText;

  @NonNull
  public final TextView assignmentTitle;

  /**
   * Typed as TextInputLayout, which is the type bind looks up for R.id.card_view; the field type
   * follows the layout, not the field name.
   */
  @NonNull
  public final TextInputLayout cardView;

  @NonNull
  public final ConstraintLayout cardViewQuestion;

  @NonNull
  public final Button closeView;

  @NonNull
  public final ConstraintLayout closeViewContainer;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final ConstraintLayout dueDateHolder;

  @NonNull
  public final ConstraintLayout dueDateHolderView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView gradingFailed;

  @NonNull
  public final ImageView gradingFailedDisable;

  @NonNull
  public final ImageView gradingPassed;

  @NonNull
  public final ImageView gradingPassedDisable;

  @NonNull
  public final TextView gradingStatus;

  @NonNull
  public final ConstraintLayout gradingStatusCardview;

  @NonNull
  public final LinearLayout gradingStatusHolder;

  @NonNull
  public final TextView instructionTitleTv;

  @NonNull
  public final ConstraintLayout instructionView;

  @NonNull
  public final ConstraintLayout instructionViewContainer;

  @NonNull
  public final ConstraintLayout instructionViewsContainer;

  @NonNull
  public final ImageView instructions;

  @NonNull
  public final TextView lastSavedDate;

  @NonNull
  public final ImageView lastSavedImage;

  @NonNull
  public final ConstraintLayout lastSavedLayout;

  @NonNull
  public final TextView lastSavedStatus;

  /**
   * One of two RecyclerView fields; no adapter or layout manager is set here, so callers must
   * attach both before any items show.
   */
  @NonNull
  public final RecyclerView learningAttachments;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView passGrade;

  @NonNull
  public final ImageView passGradeImage;

  @NonNull
  public final ConstraintLayout passGradeLayout;

  @NonNull
  public final TextView passGradeTitle;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final LinearLayout remarksContainer;

  @NonNull
  public final TextView remarksTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView uploads;

  @NonNull
  public final TextView userResponse;

  /**
   * Private so that instances only come from bind, which has already checked every argument; it
   * stores each argument in the field of the same name.
   */
  private AssignmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout assignmentContainer, @NonNull TextView assignmentInstruction,
      @NonNull TextInputEditText assignmentText, @NonNull TextView assignmentTitle,
      @NonNull TextInputLayout cardView, @NonNull ConstraintLayout cardViewQuestion,
      @NonNull Button closeView, @NonNull ConstraintLayout closeViewContainer,
      @NonNull TextView completedDate, @NonNull ConstraintLayout dueDateHolder,
      @NonNull ConstraintLayout dueDateHolderView, @NonNull View dummyView,
      @NonNull ImageView gradingFailed, @NonNull ImageView gradingFailedDisable,
      @NonNull ImageView gradingPassed, @NonNull ImageView gradingPassedDisable,
      @NonNull TextView gradingStatus, @NonNull ConstraintLayout gradingStatusCardview,
      @NonNull LinearLayout gradingStatusHolder, @NonNull TextView instructionTitleTv,
      @NonNull ConstraintLayout instructionView,
      @NonNull ConstraintLayout instructionViewContainer,
      @NonNull ConstraintLayout instructionViewsContainer, @NonNull ImageView instructions,
      @NonNull TextView lastSavedDate, @NonNull ImageView lastSavedImage,
      @NonNull ConstraintLayout lastSavedLayout, @NonNull TextView lastSavedStatus,
      @NonNull RecyclerView learningAttachments, @NonNull ProgressBar loader,
      @NonNull TextView passGrade, @NonNull ImageView passGradeImage,
      @NonNull ConstraintLayout passGradeLayout, @NonNull TextView passGradeTitle,
      @NonNull TextView remarks, @NonNull LinearLayout remarksContainer,
      @NonNull TextView remarksTitle, @NonNull NestedScrollView scrollView,
      @NonNull TextView toolbarTitle, @NonNull RecyclerView uploads,
      @NonNull TextView userResponse) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.appBarLayout = appBarLayout;
    this.assignmentContainer = assignmentContainer;
    this.assignmentInstruction = assignmentInstruction;
    this.assignmentText = assignmentText;
    this.assignmentTitle = assignmentTitle;
    this.cardView = cardView;
    this.cardViewQuestion = cardViewQuestion;
    this.closeView = closeView;
    this.closeViewContainer = closeViewContainer;
    this.completedDate = completedDate;
    this.dueDateHolder = dueDateHolder;
    this.dueDateHolderView = dueDateHolderView;
    this.dummyView = dummyView;
    this.gradingFailed = gradingFailed;
    this.gradingFailedDisable = gradingFailedDisable;
    this.gradingPassed = gradingPassed;
    this.gradingPassedDisable = gradingPassedDisable;
    this.gradingStatus = gradingStatus;
    this.gradingStatusCardview = gradingStatusCardview;
    this.gradingStatusHolder = gradingStatusHolder;
    this.instructionTitleTv = instructionTitleTv;
    this.instructionView = instructionView;
    this.instructionViewContainer = instructionViewContainer;
    this.instructionViewsContainer = instructionViewsContainer;
    this.instructions = instructions;
    this.lastSavedDate = lastSavedDate;
    this.lastSavedImage = lastSavedImage;
    this.lastSavedLayout = lastSavedLayout;
    this.lastSavedStatus = lastSavedStatus;
    this.learningAttachments = learningAttachments;
    this.loader = loader;
    this.passGrade = passGrade;
    this.passGradeImage = passGradeImage;
    this.passGradeLayout = passGradeLayout;
    this.passGradeTitle = passGradeTitle;
    this.remarks = remarks;
    this.remarksContainer = remarksContainer;
    this.remarksTitle = remarksTitle;
    this.scrollView = scrollView;
    this.toolbarTitle = toolbarTitle;
    this.uploads = uploads;
    this.userResponse = userResponse;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so a caller can
   * pass the root to setContentView or add it to a container without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes apply only once it is added to a
   * container.
   */
  @NonNull
  public static AssignmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_assignment_history and binds it; when attachToParent is true, parent must be
   * non-null because it is used for addView.
   */
  @NonNull
  public static AssignmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // for attaching: with true the inflater would return the parent instead of the inflated root,
    // and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_assignment_history, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated layout; a null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    // A missing required child surfaces here as the exception thrown by bind, so the caller gets
    // either a complete binding or nothing.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and builds the binding only if all
   * are present; that order decides which ID is reported when several are missing.
   */
  @NonNull
  public static AssignmentHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step assigns it before searching, so when a lookup fails
    // it still names the failing view for the error message after the block.
    int id;
    // Labeled block used as a single exit: a missing view breaks out to the error path below,
    // while success returns from inside, so code past the block runs only on failure.
    missingId: {
      id = R.id.Id_back_arrow;
      // ViewBindings.findChildViewById searches the descendants of rootView for the ID and returns
      // null when none matches; the same call repeats for every field below.
      View Id_back_arrow = ViewBindings.findChildViewById(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      // The included back-arrow view gets its own binding before the remaining lookups run, so an
      // exception thrown by BackArrowBinding.bind ends this method before later IDs are checked.
      BackArrowBinding binding_Id_back_arrow = BackArrowBinding.bind(Id_back_arrow);

      id = R.id.app_bar_layout;
      // The local's declared type sets the type the found view is returned as; a view of another
      // class under this ID fails at this assignment with ClassCastException rather than coming
      // back as null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.assignment_container;
      RelativeLayout assignmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignmentContainer == null) {
        break missingId;
      }

      id = R.id.assignment_instruction;
      TextView assignmentInstruction = ViewBindings.findChildViewById(rootView, id);
      if (assignmentInstruction == null) {
        break missingId;
      }

      id = R.id.assignment_text;
      TextInputEditText assignmentText = ViewBindings.findChildViewById(rootView, id);
      if (assignmentText == null) {
        break missingId;
      }

      id = R.id.assignment_title;
      TextView assignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitle == null) {
        break missingId;
      }

      id = R.id.card_view;
      TextInputLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_question;
      ConstraintLayout cardViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewQuestion == null) {
        break missingId;
      }

      id = R.id.close_view;
      Button closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.close_view_container;
      ConstraintLayout closeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeViewContainer == null) {
        break missingId;
      }

      id = R.id.completed_date;
      TextView completedDate = ViewBindings.findChildViewById(rootView, id);
      if (completedDate == null) {
        break missingId;
      }

      id = R.id.due_date_holder;
      ConstraintLayout dueDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dueDateHolder == null) {
        break missingId;
      }

      id = R.id.due_date_holder_view;
      ConstraintLayout dueDateHolderView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateHolderView == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // Typed as plain View, so any widget under dummy_view satisfies this lookup.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.grading_failed;
      ImageView gradingFailed = ViewBindings.findChildViewById(rootView, id);
      if (gradingFailed == null) {
        break missingId;
      }

      id = R.id.grading_failed_disable;
      ImageView gradingFailedDisable = ViewBindings.findChildViewById(rootView, id);
      if (gradingFailedDisable == null) {
        break missingId;
      }

      id = R.id.grading_passed;
      ImageView gradingPassed = ViewBindings.findChildViewById(rootView, id);
      if (gradingPassed == null) {
        break missingId;
      }

      id = R.id.grading_passed_disable;
      ImageView gradingPassedDisable = ViewBindings.findChildViewById(rootView, id);
      if (gradingPassedDisable == null) {
        break missingId;
      }

      id = R.id.grading_status;
      TextView gradingStatus = ViewBindings.findChildViewById(rootView, id);
      if (gradingStatus == null) {
        break missingId;
      }

      id = R.id.grading_status_cardview;
      ConstraintLayout gradingStatusCardview = ViewBindings.findChildViewById(rootView, id);
      if (gradingStatusCardview == null) {
        break missingId;
      }

      id = R.id.grading_status_holder;
      LinearLayout gradingStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (gradingStatusHolder == null) {
        break missingId;
      }

      id = R.id.instruction_title_tv;
      TextView instructionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitleTv == null) {
        break missingId;
      }

      id = R.id.instruction_view;
      ConstraintLayout instructionView = ViewBindings.findChildViewById(rootView, id);
      if (instructionView == null) {
        break missingId;
      }

      id = R.id.instruction_view_container;
      ConstraintLayout instructionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionViewContainer == null) {
        break missingId;
      }

      id = R.id.instruction_views_container;
      ConstraintLayout instructionViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionViewsContainer == null) {
        break missingId;
      }

      id = R.id.instructions;
      ImageView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.last_saved_date;
      TextView lastSavedDate = ViewBindings.findChildViewById(rootView, id);
      if (lastSavedDate == null) {
        break missingId;
      }

      id = R.id.last_saved_image;
      ImageView lastSavedImage = ViewBindings.findChildViewById(rootView, id);
      if (lastSavedImage == null) {
        break missingId;
      }

      id = R.id.last_saved_layout;
      ConstraintLayout lastSavedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastSavedLayout == null) {
        break missingId;
      }

      id = R.id.last_saved_status;
      TextView lastSavedStatus = ViewBindings.findChildViewById(rootView, id);
      if (lastSavedStatus == null) {
        break missingId;
      }

      id = R.id.learning_attachments;
      RecyclerView learningAttachments = ViewBindings.findChildViewById(rootView, id);
      if (learningAttachments == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pass_grade;
      TextView passGrade = ViewBindings.findChildViewById(rootView, id);
      if (passGrade == null) {
        break missingId;
      }

      id = R.id.pass_grade_image;
      ImageView passGradeImage = ViewBindings.findChildViewById(rootView, id);
      if (passGradeImage == null) {
        break missingId;
      }

      id = R.id.pass_grade_layout;
      ConstraintLayout passGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passGradeLayout == null) {
        break missingId;
      }

      id = R.id.pass_grade_title;
      TextView passGradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (passGradeTitle == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_container;
      LinearLayout remarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (remarksContainer == null) {
        break missingId;
      }

      id = R.id.remarks_title;
      TextView remarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarksTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Uses R.id.scrollView in camel case, unlike the snake-case IDs around it; the name must
      // match the layout's android:id exactly for the lookup to find the view.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.uploads;
      RecyclerView uploads = ViewBindings.findChildViewById(rootView, id);
      if (uploads == null) {
        break missingId;
      }

      id = R.id.user_response;
      // Last required lookup; reaching the constructor call below means every lookup above
      // succeeded.
      TextView userResponse = ViewBindings.findChildViewById(rootView, id);
      if (userResponse == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only after all children were found, so a root of
      // another type shows up last, as ClassCastException rather than as the missing-view error.
      // Arguments must stay in the constructor's parameter order, since many share a type and a
      // swap would still compile.
      return new AssignmentHistoryBinding((CoordinatorLayout) rootView, binding_Id_back_arrow,
          appBarLayout, assignmentContainer, assignmentInstruction, assignmentText, assignmentTitle,
          cardView, cardViewQuestion, closeView, closeViewContainer, completedDate, dueDateHolder,
          dueDateHolderView, dummyView, gradingFailed, gradingFailedDisable, gradingPassed,
          gradingPassedDisable, gradingStatus, gradingStatusCardview, gradingStatusHolder,
          instructionTitleTv, instructionView, instructionViewContainer, instructionViewsContainer,
          instructions, lastSavedDate, lastSavedImage, lastSavedLayout, lastSavedStatus,
          learningAttachments, loader, passGrade, passGradeImage, passGradeLayout, passGradeTitle,
          remarks, remarksContainer, remarksTitle, scrollView, toolbarTitle, uploads, userResponse);
    }
    // Reached only through a break: id still holds the first ID that was not found, and
    // getResourceName turns it into its full resource name; for example, a missing assignment_text
    // gives a name ending in id/assignment_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reaches callers of inflate or bind unchecked, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
