/*
 * Binds an existing view tree whose root is a RelativeLayout holding a RecyclerView and five text
 * views. There is no inflate, so callers supply the view. bind casts the root first, then resolves
 * each child id in turn and throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root; set by the cast in bind.
   */
  @NonNull
  public final RelativeLayout topicLayout;

  @NonNull
  public final TextView quizConfidenceAttempt;

  @NonNull
  public final RecyclerView releaseDays;

  @NonNull
  public final TextView releaseDaysTitle;

  @NonNull
  public final TextView topicDescTitle;

  @NonNull
  public final TextView topicDescription;

  @NonNull
  public final TextView topicTitle;

  private TopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topicLayout, @NonNull TextView quizConfidenceAttempt,
      @NonNull RecyclerView releaseDays, @NonNull TextView releaseDaysTitle,
      @NonNull TextView topicDescTitle, @NonNull TextView topicDescription,
      @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.topicLayout = topicLayout;
    this.quizConfidenceAttempt = quizConfidenceAttempt;
    this.releaseDays = releaseDays;
    this.releaseDaysTitle = releaseDaysTitle;
    this.topicDescTitle = topicDescTitle;
    this.topicDescription = topicDescription;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException,
      // never the missing-id message.
      RelativeLayout topicLayout = (RelativeLayout) rootView;

      id = R.id.quiz_confidence_attempt;
      TextView quizConfidenceAttempt = ViewBindings.findChildViewById(rootView, id);
      if (quizConfidenceAttempt == null) {
        break missingId;
      }

      id = R.id.release_days;
      // Only the view reference is taken here; nothing on the RecyclerView is configured by this
      // binding.
      RecyclerView releaseDays = ViewBindings.findChildViewById(rootView, id);
      if (releaseDays == null) {
        break missingId;
      }

      id = R.id.release_days_title;
      TextView releaseDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseDaysTitle == null) {
        break missingId;
      }

      id = R.id.topic_desc_title;
      TextView topicDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicDescTitle == null) {
        break missingId;
      }

      id = R.id.topic_description;
      TextView topicDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicDescription == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // topicLayout and the first constructor argument are the same view, so getRoot() and
      // topicLayout return the same object.
      return new TopicDetailBinding((RelativeLayout) rootView, topicLayout, quizConfidenceAttempt, releaseDays, releaseDaysTitle, topicDescTitle, topicDescription, topicTitle);
    }
    // For example, a layout without release_days_title passes the first two lookups, breaks with
    // id equal to R.id.release_days_title, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
