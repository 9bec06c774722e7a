/*
 * Holds typed references to the views of the activity_assignments layout, found by resource id
 * under a single root view. The inflate overloads inflate that layout and hand its root to bind.
 * bind looks up every required child in a fixed order and wraps the back-arrow child in its own
 * nested binding. Only after every lookup succeeds does it call the private constructor, so each
 * field is set once and is never null. If any required id is missing, bind throws instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;
import in.galrelix.rapl.R;

/**
 * Implements ViewBinding so that getRoot() can be used wherever a generic binding is expected.
 * Every instance comes from bind(), either directly or through one of the inflate() overloads,
 * because the constructor is private.
 */
public final class AssignmentsBinding implements ViewBinding {
  /**
   * This is the view bind() was given, after the cast. It is not exposed as a public field and is
   * reachable only through getRoot().
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the child found under Id_back_arrow. bind() builds it with
   * BackArrowBinding.bind, so callers reach that part of the screen through a second binding
   * object rather than through a raw view.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final TextView announceDate;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout assignmentContainer;

  @NonNull
  public final TextView assignmentInstruction;

  /**
   * Typed as TextInputEditText because bind() assigns the lookup result to that type. A view of
   * any other class under assignment_text fails at that assignment with ClassCastException.
   */
  @NonNull
  public final TextInputEditText assignmentText;

  @NonNull
  public final TextView assignmentTitle;

  @NonNull
  public final Toolbar assignmentToolbar;

  @NonNull
  public final ImageView attachmentAudioIcon;

  @NonNull
  public final TextView attachmentCountText;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final ImageView attachmentImageIcon;

  @NonNull
  public final ConstraintLayout attachmentLayout;

  /**
   * This field and the two line fields after it are typed as plain View, so any view class placed
   * under these ids is accepted without a cast failure.
   */
  @NonNull
  public final View attachmentLine1;

  @NonNull
  public final View attachmentLine2;

  @NonNull
  public final View attachmentLine3;

  @NonNull
  public final ImageView attachmentPdfIcon;

  @NonNull
  public final ImageView attachmentVideoIcon;

  @NonNull
  public final ConstraintLayout btnWrapper;

  /**
   * Typed as TextInputLayout, which is the class bind() requires under card_view, whatever the
   * field name suggests. Changing the class in the layout means changing this type and the
   * matching lookup together.
   */
  @NonNull
  public final TextInputLayout cardView;

  @NonNull
  public final ConstraintLayout dueDateHolder;

  @NonNull
  public final ConstraintLayout dueDateHolder1;

  @NonNull
  public final ConstraintLayout fileAttachmentContainer;

  @NonNull
  public final ConstraintLayout fileDetailsContainer;

  @NonNull
  public final ConstraintLayout fileUploadOptionsContainer;

  @NonNull
  public final HorizontalScrollView fileUploadOptionsHorizontalView;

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
  public final TextView lastSavedDateTxt;

  @NonNull
  public final ImageView lastSavedImage;

  @NonNull
  public final ConstraintLayout lastSavedLayout;

  @NonNull
  public final TextView lastSavedStatus;

  /**
   * Typed as RecyclerView, like uploads further down. The binding only holds the reference, and
   * bind() sets up no adapter or layout manager for it.
   */
  @NonNull
  public final RecyclerView learningAttachments;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView maxFileSize;

  @NonNull
  public final TextView myResponseErrorMsg;

  @NonNull
  public final TextView passGrade;

  @NonNull
  public final ImageView passGradeImage;

  @NonNull
  public final ConstraintLayout passGradeLayout;

  @NonNull
  public final TextView passGradeTitle;

  @NonNull
  public final ImageView saveView;

  /**
   * The id for this field is R.id.scrollView, written in camel case unlike the other ids. Renaming
   * the id in the layout therefore means renaming it in bind() as well.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final RelativeLayout submitView;

  @NonNull
  public final ImageView timerImage;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView uploads;

  /**
   * Private, so bind() is the only caller, and it passes a view it has already checked for every
   * parameter. Many parameters share a type, such as the three View lines and the many TextView
   * and ConstraintLayout ones. Two swapped arguments of the same type would still compile but
   * would point those fields at the wrong views, so the argument order in bind() must match this
   * list exactly.
   */
  private AssignmentsBinding(@NonNull CoordinatorLayout rootView, @NonNull BackArrowBinding backArrow,
      @NonNull TextView announceDate, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout assignmentContainer, @NonNull TextView assignmentInstruction,
      @NonNull TextInputEditText assignmentText, @NonNull TextView assignmentTitle,
      @NonNull Toolbar assignmentToolbar, @NonNull ImageView attachmentAudioIcon,
      @NonNull TextView attachmentCountText, @NonNull ImageView attachmentImage,
      @NonNull ImageView attachmentImageIcon, @NonNull ConstraintLayout attachmentLayout,
      @NonNull View attachmentLine1, @NonNull View attachmentLine2, @NonNull View attachmentLine3,
      @NonNull ImageView attachmentPdfIcon, @NonNull ImageView attachmentVideoIcon,
      @NonNull ConstraintLayout btnWrapper, @NonNull TextInputLayout cardView,
      @NonNull ConstraintLayout dueDateHolder, @NonNull ConstraintLayout dueDateHolder1,
      @NonNull ConstraintLayout fileAttachmentContainer,
      @NonNull ConstraintLayout fileDetailsContainer,
      @NonNull ConstraintLayout fileUploadOptionsContainer,
      @NonNull HorizontalScrollView fileUploadOptionsHorizontalView,
      @NonNull TextView instructionTitleTv, @NonNull ConstraintLayout instructionView,
      @NonNull ConstraintLayout instructionViewContainer,
      @NonNull ConstraintLayout instructionViewsContainer, @NonNull ImageView instructions,
      @NonNull TextView lastSavedDate, @NonNull TextView lastSavedDateTxt,
      @NonNull ImageView lastSavedImage, @NonNull ConstraintLayout lastSavedLayout,
      @NonNull TextView lastSavedStatus, @NonNull RecyclerView learningAttachments,
      @NonNull ProgressBar loader, @NonNull TextView maxFileSize,
      @NonNull TextView myResponseErrorMsg, @NonNull TextView passGrade,
      @NonNull ImageView passGradeImage, @NonNull ConstraintLayout passGradeLayout,
      @NonNull TextView passGradeTitle, @NonNull ImageView saveView,
      @NonNull NestedScrollView scrollView, @NonNull TextView status,
      @NonNull TextView submitTextView, @NonNull RelativeLayout submitView,
      @NonNull ImageView timerImage, @NonNull TextView toolbarTitle,
      @NonNull RecyclerView uploads) {
    // Plain assignments with no checks of their own. The non-null guarantee on every field rests
    // on bind() having tested each lookup before calling here.
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.announceDate = announceDate;
    this.appBarLayout = appBarLayout;
    this.assignmentContainer = assignmentContainer;
    this.assignmentInstruction = assignmentInstruction;
    this.assignmentText = assignmentText;
    this.assignmentTitle = assignmentTitle;
    this.assignmentToolbar = assignmentToolbar;
    this.attachmentAudioIcon = attachmentAudioIcon;
    this.attachmentCountText = attachmentCountText;
    this.attachmentImage = attachmentImage;
    this.attachmentImageIcon = attachmentImageIcon;
    this.attachmentLayout = attachmentLayout;
    this.attachmentLine1 = attachmentLine1;
    this.attachmentLine2 = attachmentLine2;
    this.attachmentLine3 = attachmentLine3;
    this.attachmentPdfIcon = attachmentPdfIcon;
    this.attachmentVideoIcon = attachmentVideoIcon;
    this.btnWrapper = btnWrapper;
    this.cardView = cardView;
    this.dueDateHolder = dueDateHolder;
    this.dueDateHolder1 = dueDateHolder1;
    this.fileAttachmentContainer = fileAttachmentContainer;
    this.fileDetailsContainer = fileDetailsContainer;
    this.fileUploadOptionsContainer = fileUploadOptionsContainer;
    this.fileUploadOptionsHorizontalView = fileUploadOptionsHorizontalView;
    this.instructionTitleTv = instructionTitleTv;
    this.instructionView = instructionView;
    this.instructionViewContainer = instructionViewContainer;
    this.instructionViewsContainer = instructionViewsContainer;
    this.instructions = instructions;
    this.lastSavedDate = lastSavedDate;
    this.lastSavedDateTxt = lastSavedDateTxt;
    this.lastSavedImage = lastSavedImage;
    this.lastSavedLayout = lastSavedLayout;
    this.lastSavedStatus = lastSavedStatus;
    this.learningAttachments = learningAttachments;
    this.loader = loader;
    this.maxFileSize = maxFileSize;
    this.myResponseErrorMsg = myResponseErrorMsg;
    this.passGrade = passGrade;
    this.passGradeImage = passGradeImage;
    this.passGradeLayout = passGradeLayout;
    this.passGradeTitle = passGradeTitle;
    this.saveView = saveView;
    this.scrollView = scrollView;
    this.status = status;
    this.submitTextView = submitTextView;
    this.submitView = submitView;
    this.timerImage = timerImage;
    this.toolbarTitle = toolbarTitle;
    this.uploads = uploads;
  }

  /**
   * Returns the same CoordinatorLayout on every call. The return type narrows ViewBinding's View,
   * which Java allows for an override, so callers get the layout's concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static AssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload returns the binding, not the parent, even when attachToParent is true. Use getRoot()
   * to get the inflated root.
   */
  @NonNull
  public static AssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so that the value handed to bind is the
    // inflated root itself; with true, LayoutInflater.inflate would return the parent instead. A
    // non-null parent is still used to produce layout params for the root.
    View root = inflater.inflate(R.layout.activity_assignments, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. addView with no index appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after the root is attached. If bind then throws for a missing view, the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Expects a root that is a CoordinatorLayout and contains every required id. The cast of the
   * root happens only at the final return, after all lookups. So a root of the wrong type that has
   * all its children throws ClassCastException, while a missing child is reported first.
   */
  @NonNull
  public static AssignmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Labelled block: each break missingId skips the return at the end of the block and lands at
    // the error code below. At that point id still holds the lookup that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found. Setting it after the lookup instead would report the previous view's id.
      id = R.id.Id_back_arrow;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // at the assignment, so a view of the wrong class under a required id throws
      // ClassCastException at that assignment rather than taking the break.
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The nested binding is built right away, before any later lookups. Any exception from
      // BackArrowBinding.bind leaves this method at once, so the remaining ids are never checked.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.announce_date;
      TextView announceDate = ViewBindings.findChildViewById(rootView, id);
      if (announceDate == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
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

      id = R.id.assignment_toolbar;
      Toolbar assignmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (assignmentToolbar == null) {
        break missingId;
      }

      id = R.id.attachment_audio_icon;
      ImageView attachmentAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentAudioIcon == null) {
        break missingId;
      }

      id = R.id.attachment_count_text;
      TextView attachmentCountText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCountText == null) {
        break missingId;
      }

      id = R.id.attachment_image;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachment_image_icon;
      ImageView attachmentImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImageIcon == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      ConstraintLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_line1;
      View attachmentLine1 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLine1 == null) {
        break missingId;
      }

      id = R.id.attachment_line2;
      View attachmentLine2 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLine2 == null) {
        break missingId;
      }

      id = R.id.attachment_line3;
      View attachmentLine3 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLine3 == null) {
        break missingId;
      }

      id = R.id.attachment_pdf_icon;
      ImageView attachmentPdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPdfIcon == null) {
        break missingId;
      }

      id = R.id.attachment_video_icon;
      ImageView attachmentVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentVideoIcon == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      ConstraintLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.card_view;
      TextInputLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.due_date_holder;
      ConstraintLayout dueDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dueDateHolder == null) {
        break missingId;
      }

      id = R.id.due_date_holder1;
      ConstraintLayout dueDateHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (dueDateHolder1 == null) {
        break missingId;
      }

      id = R.id.file_attachment_container;
      ConstraintLayout fileAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.file_details_container;
      ConstraintLayout fileDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileDetailsContainer == null) {
        break missingId;
      }

      id = R.id.file_upload_options_container;
      ConstraintLayout fileUploadOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadOptionsContainer == null) {
        break missingId;
      }

      // Every lookup follows the same pattern: set id, find the view, break on null. Only the
      // declared type changes from one lookup to the next.
      id = R.id.file_upload_options_horizontal_view;
      HorizontalScrollView fileUploadOptionsHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadOptionsHorizontalView == null) {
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

      id = R.id.last_saved_date_txt;
      TextView lastSavedDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (lastSavedDateTxt == null) {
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

      // Lookups run in the order listed and stop at the first miss. For example, if both loader
      // and uploads are absent, only loader's name is reported, since it is checked first. Adding
      // a required view means adding a lookup here, a constructor parameter and a field, all in
      // matching positions.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.max_file_size;
      TextView maxFileSize = ViewBindings.findChildViewById(rootView, id);
      if (maxFileSize == null) {
        break missingId;
      }

      id = R.id.my_response_error_msg;
      TextView myResponseErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (myResponseErrorMsg == null) {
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

      id = R.id.save_view;
      ImageView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.submit_text_view;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = R.id.submit_view;
      RelativeLayout submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.timer_image;
      ImageView timerImage = ViewBindings.findChildViewById(rootView, id);
      if (timerImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Last lookup in the block. Getting past it means every required child was found with the
      // expected class.
      id = R.id.uploads;
      RecyclerView uploads = ViewBindings.findChildViewById(rootView, id);
      if (uploads == null) {
        break missingId;
      }

      // Passes the found views in the constructor's parameter order. The cast of the root is the
      // only check made on the root's own type.
      return new AssignmentsBinding((CoordinatorLayout) rootView, binding_backArrow, announceDate,
          appBarLayout, assignmentContainer, assignmentInstruction, assignmentText, assignmentTitle,
          assignmentToolbar, attachmentAudioIcon, attachmentCountText, attachmentImage,
          attachmentImageIcon, attachmentLayout, attachmentLine1, attachmentLine2, attachmentLine3,
          attachmentPdfIcon, attachmentVideoIcon, btnWrapper, cardView, dueDateHolder, dueDateHolder1,
          fileAttachmentContainer, fileDetailsContainer, fileUploadOptionsContainer,
          fileUploadOptionsHorizontalView, instructionTitleTv, instructionView,
          instructionViewContainer, instructionViewsContainer, instructions, lastSavedDate,
          lastSavedDateTxt, lastSavedImage, lastSavedLayout, lastSavedStatus, learningAttachments,
          loader, maxFileSize, myResponseErrorMsg, passGrade, passGradeImage, passGradeLayout,
          passGradeTitle, saveView, scrollView, status, submitTextView, submitView, timerImage,
          toolbarTitle, uploads);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name in
    // package:type/entry form, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, so a missing assignment_text view gives a
    // message ending in id/assignment_text. The failure is thrown as NullPointerException rather
    // than returned as null, so callers never get a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
