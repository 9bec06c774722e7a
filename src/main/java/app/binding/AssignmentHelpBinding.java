/*
 * Holds typed references to the views of the assignment-help screen so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_assignment_help
 * and passes its root to bind. bind looks up each required child id in turn and throws as soon as
 * one is absent. Only bind calls the private constructor, so an instance exists only after all
 * fourteen children were found, and getRoot hands back the CoordinatorLayout that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class AssignmentHelpBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose declared type stays
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a raw view: bind passes the view found under Id_back_arrow to BackArrowBinding.bind and
   * stores that result, so its children are reached through this object.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final ImageView assignmentBlackHintIcon;

  @NonNull
  public final ImageView assignmentGreyHintIcon;

  @NonNull
  public final TextView assignmentHelpHint;

  @NonNull
  public final ImageView assignmentRedHitIcon;

  @NonNull
  public final ImageView assignmentYellowHintIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView hurryUpHint;

  @NonNull
  public final TextView lateHint;

  @NonNull
  public final TextView lockedHint;

  @NonNull
  public final TextView onTimeHint;

  @NonNull
  public final Toolbar quizDetailsToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppBarLayout topicDetailsAppBarLayout;

  private AssignmentHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull ImageView assignmentBlackHintIcon,
      @NonNull ImageView assignmentGreyHintIcon, @NonNull TextView assignmentHelpHint,
      @NonNull ImageView assignmentRedHitIcon, @NonNull ImageView assignmentYellowHintIcon,
      @NonNull CardView cardView, @NonNull TextView hurryUpHint, @NonNull TextView lateHint,
      @NonNull TextView lockedHint, @NonNull TextView onTimeHint,
      @NonNull Toolbar quizDetailsToolbar, @NonNull TextView toolbarTitle,
      @NonNull AppBarLayout topicDetailsAppBarLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.assignmentBlackHintIcon = assignmentBlackHintIcon;
    this.assignmentGreyHintIcon = assignmentGreyHintIcon;
    this.assignmentHelpHint = assignmentHelpHint;
    this.assignmentRedHitIcon = assignmentRedHitIcon;
    this.assignmentYellowHintIcon = assignmentYellowHintIcon;
    this.cardView = cardView;
    this.hurryUpHint = hurryUpHint;
    this.lateHint = lateHint;
    this.lockedHint = lockedHint;
    this.onTimeHint = onTimeHint;
    this.quizDetailsToolbar = quizDetailsToolbar;
    this.toolbarTitle = toolbarTitle;
    this.topicDetailsAppBarLayout = topicDetailsAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AssignmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root from it. The
    // false flag stops the inflater from attaching the root, and the explicit addView below
    // attaches it when attachToParent is true, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_assignment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout at the top of this layout, or the cast at the end
   * throws ClassCastException. Each lookup result is assigned to a typed local, so a view with the
   * right id but the wrong class also throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static AssignmentHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null breaks out of this labelled block with id still naming that view, and later
    // ids are not searched. Example: if Id_back_arrow is found but assignment_black_hint_icon is
    // not, the block exits with id equal to R.id.assignment_black_hint_icon.
    missingId: {
      id = R.id.Id_back_arrow;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // Because this runs before the remaining lookups, any failure inside BackArrowBinding.bind
      // surfaces before the other ids are searched.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.assignment_black_hint_icon;
      ImageView assignmentBlackHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (assignmentBlackHintIcon == null) {
        break missingId;
      }

      id = R.id.assignment_grey_hint_icon;
      ImageView assignmentGreyHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (assignmentGreyHintIcon == null) {
        break missingId;
      }

      id = R.id.assignment_help_hint;
      TextView assignmentHelpHint = ViewBindings.findChildViewById(rootView, id);
      if (assignmentHelpHint == null) {
        break missingId;
      }

      id = R.id.assignment_red_hit_icon;
      ImageView assignmentRedHitIcon = ViewBindings.findChildViewById(rootView, id);
      if (assignmentRedHitIcon == null) {
        break missingId;
      }

      id = R.id.assignment_yellow_hint_icon;
      ImageView assignmentYellowHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (assignmentYellowHintIcon == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.hurry_up_hint;
      TextView hurryUpHint = ViewBindings.findChildViewById(rootView, id);
      if (hurryUpHint == null) {
        break missingId;
      }

      id = R.id.late_hint;
      TextView lateHint = ViewBindings.findChildViewById(rootView, id);
      if (lateHint == null) {
        break missingId;
      }

      id = R.id.locked_hint;
      TextView lockedHint = ViewBindings.findChildViewById(rootView, id);
      if (lockedHint == null) {
        break missingId;
      }

      id = R.id.on_time_hint;
      TextView onTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (onTimeHint == null) {
        break missingId;
      }

      id = R.id.quiz_details_toolbar;
      Toolbar quizDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (quizDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topic_details_app_bar_layout;
      AppBarLayout topicDetailsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailsAppBarLayout == null) {
        break missingId;
      }

      return new AssignmentHelpBinding((CoordinatorLayout) rootView, binding_backArrow,
          assignmentBlackHintIcon, assignmentGreyHintIcon, assignmentHelpHint,
          assignmentRedHitIcon, assignmentYellowHintIcon, cardView, hurryUpHint, lateHint,
          lockedHint, onTimeHint, quizDetailsToolbar, toolbarTitle, topicDetailsAppBarLayout);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id as written in
    // the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
