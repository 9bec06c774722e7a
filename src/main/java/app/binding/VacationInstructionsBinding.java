/*
 * Binds a vacation-instructions layout, whose root is a ConstraintLayout, to typed fields: a
 * calendar image, an empty-state title, four instruction containers, four instruction images,
 * three instruction messages and one instruction title. Only bind is offered, so the tree must
 * already be inflated before it is wrapped. bind checks each id in turn and builds an instance
 * with final fields when all are found. Otherwise it throws, naming the first id that was missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class VacationInstructionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; contentLayout refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so contentLayout and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final ConstraintLayout instructionContainer1;

  @NonNull
  public final ConstraintLayout instructionContainer2;

  @NonNull
  public final ConstraintLayout instructionContainer3;

  @NonNull
  public final ConstraintLayout instructionContainer4;

  @NonNull
  public final ImageView instructionImage1;

  @NonNull
  public final ImageView instructionImage2;

  @NonNull
  public final ImageView instructionImage3;

  @NonNull
  public final ImageView instructionImage4;

  @NonNull
  public final TextView instructionMessage2;

  @NonNull
  public final TextView instructionMessage3;

  @NonNull
  public final TextView instructionMessage4;

  @NonNull
  public final TextView instructionTitle1;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is known to be
   * non-null.
   */
  private VacationInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView calendarImage,
      @NonNull TextView emptyTitleText, @NonNull ConstraintLayout instructionContainer1,
      @NonNull ConstraintLayout instructionContainer2,
      @NonNull ConstraintLayout instructionContainer3,
      @NonNull ConstraintLayout instructionContainer4, @NonNull ImageView instructionImage1,
      @NonNull ImageView instructionImage2, @NonNull ImageView instructionImage3,
      @NonNull ImageView instructionImage4, @NonNull TextView instructionMessage2,
      @NonNull TextView instructionMessage3, @NonNull TextView instructionMessage4,
      @NonNull TextView instructionTitle1) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.calendarImage = calendarImage;
    this.emptyTitleText = emptyTitleText;
    this.instructionContainer1 = instructionContainer1;
    this.instructionContainer2 = instructionContainer2;
    this.instructionContainer3 = instructionContainer3;
    this.instructionContainer4 = instructionContainer4;
    this.instructionImage1 = instructionImage1;
    this.instructionImage2 = instructionImage2;
    this.instructionImage3 = instructionImage3;
    this.instructionImage4 = instructionImage4;
    this.instructionMessage2 = instructionMessage2;
    this.instructionMessage3 = instructionMessage3;
    this.instructionMessage4 = instructionMessage4;
    this.instructionTitle1 = instructionTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts a tree that is already inflated; nothing in this class inflates the layout.
   */
  @NonNull
  public static VacationInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Casts before any lookup, so a root of another type fails with ClassCastException instead
      // of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is reassigned ahead of every lookup, and when a search returns null the break keeps
      // that id. For example, if start_date_vacation_calender_img and working_instruction_tv1 were
      // both absent, only the first would be reported.
      id = R.id.start_date_vacation_calender_img;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.vacation_empty_title_tv;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      // The four containers are checked first, then the four images, then the messages and the
      // title. This order fixes which view a failure names.
      id = R.id.working_instruction_container1;
      ConstraintLayout instructionContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer1 == null) {
        break missingId;
      }

      id = R.id.working_instruction_container2;
      ConstraintLayout instructionContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer2 == null) {
        break missingId;
      }

      id = R.id.working_instruction_container3;
      ConstraintLayout instructionContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer3 == null) {
        break missingId;
      }

      id = R.id.working_instruction_container4;
      ConstraintLayout instructionContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer4 == null) {
        break missingId;
      }

      id = R.id.working_instruction_image1;
      ImageView instructionImage1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionImage1 == null) {
        break missingId;
      }

      id = R.id.working_instruction_image2;
      ImageView instructionImage2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionImage2 == null) {
        break missingId;
      }

      id = R.id.working_instruction_image3;
      ImageView instructionImage3 = ViewBindings.findChildViewById(rootView, id);
      if (instructionImage3 == null) {
        break missingId;
      }

      id = R.id.working_instruction_image4;
      ImageView instructionImage4 = ViewBindings.findChildViewById(rootView, id);
      if (instructionImage4 == null) {
        break missingId;
      }

      id = R.id.working_instruction_msg_tv2;
      TextView instructionMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionMessage2 == null) {
        break missingId;
      }

      id = R.id.working_instruction_msg_tv3;
      TextView instructionMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (instructionMessage3 == null) {
        break missingId;
      }

      id = R.id.working_instruction_msg_tv4;
      TextView instructionMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (instructionMessage4 == null) {
        break missingId;
      }

      id = R.id.working_instruction_tv1;
      TextView instructionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle1 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; contentLayout has already passed the same
      // cast on the same object, so this one cannot fail here.
      return new VacationInstructionsBinding((ConstraintLayout) rootView, contentLayout,
          calendarImage, emptyTitleText, instructionContainer1, instructionContainer2,
          instructionContainer3, instructionContainer4, instructionImage1, instructionImage2,
          instructionImage3, instructionImage4, instructionMessage2, instructionMessage3,
          instructionMessage4, instructionTitle1);
    }
    // Reached only through a break, so id always holds the view that was not found; it is resolved
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
