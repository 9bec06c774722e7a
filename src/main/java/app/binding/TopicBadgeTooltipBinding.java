/*
 * Gives typed access to the tooltip layout R.layout.sub_view_topic_badge_tooltip: three text
 * views, a button and two plain views under a ConstraintLayout root. Both inflate overloads create
 * the layout and pass the new root to bind. bind looks up six IDs in field order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it calls the private
 * constructor, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TopicBadgeTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableQuestion;

  @NonNull
  public final TextView dailyQuestionTip;

  @NonNull
  public final Button gotIt;

  @NonNull
  public final TextView title;

  /**
   * view and view2 are typed as plain View, so views of any class with those IDs are accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private so that only bind creates instances, once every view has been found.
   */
  private TopicBadgeTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableQuestion, @NonNull TextView dailyQuestionTip, @NonNull Button gotIt,
      @NonNull TextView title, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.availableQuestion = availableQuestion;
    this.dailyQuestionTip = dailyQuestionTip;
    this.gotIt = gotIt;
    this.title = title;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBadgeTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so no layout parameters are
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicBadgeTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.sub_view_topic_badge_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBadgeTooltipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup so the error path can name the exact view that came back
      // null.
      id = R.id.available_question;
      TextView availableQuestion = ViewBindings.findChildViewById(rootView, R.id.available_question);
      if (availableQuestion == null) {
        break missingId;
      }

      id = R.id.daily_question_tip;
      TextView dailyQuestionTip = ViewBindings.findChildViewById(rootView, R.id.daily_question_tip);
      if (dailyQuestionTip == null) {
        break missingId;
      }

      id = R.id.got_it;
      Button gotIt = ViewBindings.findChildViewById(rootView, R.id.got_it);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new TopicBadgeTooltipBinding((ConstraintLayout) rootView, availableQuestion,
          dailyQuestionTip, gotIt, title, view, view2);
    }
    // Example: if got_it is absent, available_question and daily_question_tip are found first,
    // then id holds R.id.got_it and the message names it; title, view and view2 are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
