/*
 * Binds the sub_view_topic_mastered layout, a LinearLayout root with two Buttons and two TextViews
 * found by ID. Either inflate overload builds the tree and calls bind. bind checks the four IDs in
 * order, uses the root itself as container, and throws a NullPointerException naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TopicMasteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backToTopics;

  /**
   * Same object as rootView, filled by a cast of the root in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView topicMasteryMessage;

  @NonNull
  public final TextView topicMasteryTitle;

  @NonNull
  public final Button viewMyLearning;

  private TopicMasteredBinding(@NonNull LinearLayout rootView, @NonNull Button backToTopics,
      @NonNull LinearLayout container, @NonNull TextView topicMasteryMessage,
      @NonNull TextView topicMasteryTitle, @NonNull Button viewMyLearning) {
    this.rootView = rootView;
    this.backToTopics = backToTopics;
    this.container = container;
    this.topicMasteryMessage = topicMasteryMessage;
    this.topicMasteryTitle = topicMasteryTitle;
    this.viewMyLearning = viewMyLearning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicMasteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root element's layout attributes are not applied and the
    // view is attached nowhere. Attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicMasteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only supplies layout params. The returned view is the new root, and
    // the manual attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_topic_mastered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicMasteredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_to_topics;
      Button backToTopics = ViewBindings.findChildViewById(rootView, id);
      if (backToTopics == null) {
        break missingId;
      }

      // The cast falls between the back_to_topics and topic_mastery_message lookups. A root of the
      // wrong type is therefore reported, as ClassCastException, only when back_to_topics was
      // found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.topic_mastery_message;
      TextView topicMasteryMessage = ViewBindings.findChildViewById(rootView, id);
      if (topicMasteryMessage == null) {
        break missingId;
      }

      id = R.id.topic_mastery_title;
      TextView topicMasteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicMasteryTitle == null) {
        break missingId;
      }

      id = R.id.view_my_learning;
      Button viewMyLearning = ViewBindings.findChildViewById(rootView, id);
      if (viewMyLearning == null) {
        break missingId;
      }

      return new TopicMasteredBinding((LinearLayout) rootView, backToTopics, container,
          topicMasteryMessage, topicMasteryTitle, viewMyLearning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
