/*
 * Wraps a feedback tag layout, a ConstraintLayout root holding one required TextView. inflate
 * creates the view unattached, optionally adds it to the parent, and then hands it to bind. bind
 * finds the TextView by id or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FeedbackTagBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView feedbackTagTv;

  private FeedbackTagBinding(ConstraintLayout rootView,
      TextView feedbackTagTv) {
    this.rootView = rootView;
    this.feedbackTagTv = feedbackTagTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout containing IdFeedbackTagTV. A different root class
   * fails at the cast after the lookup.
   */
  public static FeedbackTagBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.IdFeedbackTagTV;
      TextView feedbackTagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackTagTv == null) {
        break missingId;
      }

      return new FeedbackTagBinding((ConstraintLayout) rootView, feedbackTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FeedbackTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int resourceId = R.layout.feedback_tag;
    // Always inflated with attach false, so the returned view is the layout root itself rather
    // than the parent.
    View root = inflater.inflate(resourceId, parent, false);
    if (attachToParent) {
      // Added only on request. When attachToParent is true, parent must be non-null or addView
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }
}
