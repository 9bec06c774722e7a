/*
 * Gives typed access to the views of the activity_assessment_help layout, so callers need no
 * repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves each required child by ID, wraps the back-arrow view in its own BackArrowBinding,
 * and passes everything to the private constructor. bind either returns an instance whose
 * looked-up views are all non-null or throws. The layout root must be a CoordinatorLayout, because
 * bind casts it before constructing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

/**
 * Each field is final and set once in the constructor, so an instance always points at the same
 * views.
 */
public final class AssessmentHelpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from R.id.toolbar_title, not from an ID matching this field's name.
   */
  @NonNull
  public final TextView assessmentHelpHeader;

  /**
   * A nested binding built over the view with ID Id_back_arrow, giving typed access to that
   * included view.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final TextView blackCalenderDescription;

  /**
   * Filled from img_black_calender; the grey and yellow images are likewise looked up by
   * img_-prefixed IDs.
   */
  @NonNull
  public final ImageView blackCalenderImage;

  @NonNull
  public final TextView greyCalenderDescription;

  @NonNull
  public final ImageView greyCalenderImage;

  @NonNull
  public final TextView helpNote;

  @NonNull
  public final TextView helpTextFour;

  @NonNull
  public final TextView helpTextOne;

  @NonNull
  public final TextView helpTextThree;

  @NonNull
  public final TextView helpTextTwo;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView yellowCalenderDescription;

  @NonNull
  public final ImageView yellowCalenderImage;

  /**
   * Private, so instances come only from bind, which has already null-checked each looked-up view;
   * the constructor only stores references.
   */
  private AssessmentHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView assessmentHelpHeader,
      @NonNull BackArrowBinding backArrow, @NonNull TextView blackCalenderDescription,
      @NonNull ImageView blackCalenderImage, @NonNull TextView greyCalenderDescription,
      @NonNull ImageView greyCalenderImage, @NonNull TextView helpNote,
      @NonNull TextView helpTextFour, @NonNull TextView helpTextOne, @NonNull TextView helpTextThree,
      @NonNull TextView helpTextTwo, @NonNull TextView noteTitle, @NonNull Toolbar toolbar,
      @NonNull TextView yellowCalenderDescription, @NonNull ImageView yellowCalenderImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assessmentHelpHeader = assessmentHelpHeader;
    this.backArrow = backArrow;
    this.blackCalenderDescription = blackCalenderDescription;
    this.blackCalenderImage = blackCalenderImage;
    this.greyCalenderDescription = greyCalenderDescription;
    this.greyCalenderImage = greyCalenderImage;
    this.helpNote = helpNote;
    this.helpTextFour = helpTextFour;
    this.helpTextOne = helpTextOne;
    this.helpTextThree = helpTextThree;
    this.helpTextTwo = helpTextTwo;
    this.noteTitle = noteTitle;
    this.toolbar = toolbar;
    this.yellowCalenderDescription = yellowCalenderDescription;
    this.yellowCalenderImage = yellowCalenderImage;
  }

  /**
   * Returns the same root instance bind received, so whatever displays getRoot() shows exactly the
   * views these fields reference.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static AssessmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params; attaching happens separately below, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_assessment_help, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the error
    // path with id still holding the ID that was being searched for.
    missingId: {
      id = R.id.Id_back_arrow;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The found view is wrapped only after its null check, so BackArrowBinding.bind is never
      // handed null from here.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.assessment_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.black_calender_description;
      TextView blackCalenderDescription = ViewBindings.findChildViewById(rootView, id);
      if (blackCalenderDescription == null) {
        break missingId;
      }

      id = R.id.grey_calender_description;
      TextView greyCalenderDescription = ViewBindings.findChildViewById(rootView, id);
      if (greyCalenderDescription == null) {
        break missingId;
      }

      id = R.id.help_note;
      TextView helpNote = ViewBindings.findChildViewById(rootView, id);
      if (helpNote == null) {
        break missingId;
      }

      id = R.id.help_text_four;
      TextView helpTextFour = ViewBindings.findChildViewById(rootView, id);
      if (helpTextFour == null) {
        break missingId;
      }

      id = R.id.help_text_one;
      TextView helpTextOne = ViewBindings.findChildViewById(rootView, id);
      if (helpTextOne == null) {
        break missingId;
      }

      id = R.id.help_text_three;
      TextView helpTextThree = ViewBindings.findChildViewById(rootView, id);
      if (helpTextThree == null) {
        break missingId;
      }

      id = R.id.help_text_two;
      TextView helpTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (helpTextTwo == null) {
        break missingId;
      }

      id = R.id.img_black_calender;
      ImageView blackCalenderImage = ViewBindings.findChildViewById(rootView, id);
      if (blackCalenderImage == null) {
        break missingId;
      }

      id = R.id.img_grey_calender;
      ImageView greyCalenderImage = ViewBindings.findChildViewById(rootView, id);
      if (greyCalenderImage == null) {
        break missingId;
      }

      id = R.id.img_yellow_calender;
      ImageView yellowCalenderImage = ViewBindings.findChildViewById(rootView, id);
      if (yellowCalenderImage == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView assessmentHelpHeader = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHelpHeader == null) {
        break missingId;
      }

      id = R.id.yellow_calender_description;
      TextView yellowCalenderDescription = ViewBindings.findChildViewById(rootView, id);
      if (yellowCalenderDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout. Several
      // adjacent constructor slots share the type TextView, so swapping two arguments would still
      // compile; keep this order matched to the constructor.
      return new AssessmentHelpBinding((CoordinatorLayout) rootView, appBarLayout,
          assessmentHelpHeader, binding_backArrow, blackCalenderDescription, blackCalenderImage,
          greyCalenderDescription, greyCalenderImage, helpNote, helpTextFour, helpTextOne,
          helpTextThree, helpTextTwo, noteTitle, toolbar, yellowCalenderDescription,
          yellowCalenderImage);
    }
    // Example: if help_note is absent, id still holds R.id.help_note, and getResourceName gives a
    // name of the form package:id/help_note, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
