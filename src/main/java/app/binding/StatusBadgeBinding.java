/*
 * Binds the views of a layout whose root is a LinearLayout, holding five ImageView fields and
 * their matching hint TextViews plus help-label and quiz-help text views. Unlike the other
 * bindings it has no inflate method, so the layout must be inflated elsewhere and its root passed
 * to bind. bind looks up all thirteen ids in a fixed order and returns an instance only when every
 * one is found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class StatusBadgeBinding implements ViewBinding {
  /**
   * The LinearLayout root passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dangerBadge;

  @NonNull
  public final TextView dangerHint;

  /**
   * Filled from the view with id helpLabelTv. The field name and the id differ, so searching the
   * layout for helpLabel will not find this view.
   */
  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final ImageView inactiveBadge;

  @NonNull
  public final TextView inactiveHint;

  @NonNull
  public final ImageView lockedBadge;

  @NonNull
  public final TextView lockedHint;

  @NonNull
  public final TextView quizHelpHint;

  @NonNull
  public final TextView quizHelpSubtitle;

  @NonNull
  public final ImageView successBadge;

  @NonNull
  public final TextView successHint;

  @NonNull
  public final ImageView warningBadge;

  @NonNull
  public final TextView warningHint;

  /**
   * Private; bind calls it only after all thirteen lookups succeed, so no argument is null.
   */
  private StatusBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView dangerBadge,
      @NonNull TextView dangerHint, @NonNull TextView helpLabel, @NonNull ImageView inactiveBadge,
      @NonNull TextView inactiveHint, @NonNull ImageView lockedBadge,
      @NonNull TextView lockedHint, @NonNull TextView quizHelpHint,
      @NonNull TextView quizHelpSubtitle, @NonNull ImageView successBadge,
      @NonNull TextView successHint, @NonNull ImageView warningBadge,
      @NonNull TextView warningHint) {
    this.rootView = rootView;
    this.dangerBadge = dangerBadge;
    this.dangerHint = dangerHint;
    this.helpLabel = helpLabel;
    this.inactiveBadge = inactiveBadge;
    this.inactiveHint = inactiveHint;
    this.lockedBadge = lockedBadge;
    this.lockedHint = lockedHint;
    this.quizHelpHint = quizHelpHint;
    this.quizHelpSubtitle = quizHelpSubtitle;
    this.successBadge = successBadge;
    this.successHint = successHint;
    this.warningBadge = warningBadge;
    this.warningHint = warningHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a tree inflated elsewhere. The root must be a LinearLayout, or the final cast throws
   * ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static StatusBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the missing view.
    // Example: if danger_badge and danger_hint are found but helpLabelTv is not, id stays at
    // R.id.helpLabelTv and the message names that id rather than the field name helpLabel.
    missingId: {
      id = R.id.danger_badge;
      // The lookup skips the root and searches its descendants. A view with this id but a class
      // other than ImageView fails with ClassCastException at this assignment.
      ImageView dangerBadge = ViewBindings.findChildViewById(rootView, id);
      if (dangerBadge == null) {
        break missingId;
      }

      id = R.id.danger_hint;
      TextView dangerHint = ViewBindings.findChildViewById(rootView, id);
      if (dangerHint == null) {
        break missingId;
      }

      id = R.id.helpLabelTv;
      TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = R.id.inactive_badge;
      ImageView inactiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (inactiveBadge == null) {
        break missingId;
      }

      id = R.id.inactive_hint;
      TextView inactiveHint = ViewBindings.findChildViewById(rootView, id);
      if (inactiveHint == null) {
        break missingId;
      }

      id = R.id.locked_badge;
      ImageView lockedBadge = ViewBindings.findChildViewById(rootView, id);
      if (lockedBadge == null) {
        break missingId;
      }

      id = R.id.locked_hint;
      TextView lockedHint = ViewBindings.findChildViewById(rootView, id);
      if (lockedHint == null) {
        break missingId;
      }

      id = R.id.quiz_help_hint;
      TextView quizHelpHint = ViewBindings.findChildViewById(rootView, id);
      if (quizHelpHint == null) {
        break missingId;
      }

      id = R.id.quiz_help_subtitle;
      TextView quizHelpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (quizHelpSubtitle == null) {
        break missingId;
      }

      id = R.id.success_badge;
      ImageView successBadge = ViewBindings.findChildViewById(rootView, id);
      if (successBadge == null) {
        break missingId;
      }

      id = R.id.success_hint;
      TextView successHint = ViewBindings.findChildViewById(rootView, id);
      if (successHint == null) {
        break missingId;
      }

      id = R.id.warning_badge;
      ImageView warningBadge = ViewBindings.findChildViewById(rootView, id);
      if (warningBadge == null) {
        break missingId;
      }

      id = R.id.warning_hint;
      TextView warningHint = ViewBindings.findChildViewById(rootView, id);
      if (warningHint == null) {
        break missingId;
      }

      return new StatusBadgeBinding((LinearLayout) rootView, dangerBadge, dangerHint, helpLabel,
          inactiveBadge, inactiveHint, lockedBadge, lockedHint, quizHelpHint, quizHelpSubtitle,
          successBadge, successHint, warningBadge, warningHint);
    }
    // Reached only through a break, with id holding the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
