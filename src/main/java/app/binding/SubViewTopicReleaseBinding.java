/*
 * Wraps a NestedScrollView root whose single required descendant, at
 * R.id.sub_view_topic_release_lyt, is itself bound by TopicDetailBinding. bind finds that view,
 * builds the nested binding from it, and returns both together. If the view is absent, bind throws
 * naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class SubViewTopicReleaseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a view; the topic content's views are reached through
   * TopicDetailBinding's fields.
   */
  @NonNull
  public final TopicDetailBinding subViewTopicRelease;

  private SubViewTopicReleaseBinding(@NonNull NestedScrollView rootView,
      @NonNull TopicDetailBinding subViewTopicRelease) {
    this.rootView = rootView;
    this.subViewTopicRelease = subViewTopicRelease;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewTopicReleaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.sub_view_topic_release_lyt;
      View subViewTopicRelease = ViewBindings.findChildViewById(rootView, id);
      if (subViewTopicRelease == null) {
        break missingId;
      }
      // Exceptions from TopicDetailBinding.bind are not caught here and pass straight to the
      // caller.
      TopicDetailBinding binding_subViewTopicRelease = TopicDetailBinding.bind(subViewTopicRelease);

      // The root is cast to NestedScrollView only after the nested binding is built; a root of
      // another type fails here with ClassCastException.
      return new SubViewTopicReleaseBinding((NestedScrollView) rootView, binding_subViewTopicRelease);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
