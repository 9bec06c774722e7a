/*
 * Binds a card layout for a single feedback entry, exposing a ConstraintLayout, three TextViews
 * and a RecyclerView as final fields alongside the root CardView. inflate builds the view from the
 * layout resource and hands it to bind. bind resolves each child by id in a fixed order and either
 * constructs the binding or throws with the name of the first missing id. The root is exposed
 * twice, through getRoot and through the cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout feed;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView feedbackContent;

  @NonNull
  public final TextView feedbackName;

  @NonNull
  public final RecyclerView feedbackTags;

  @NonNull
  public final TextView feedbackTimer;

  /**
   * Only bind calls this, after all lookups succeed, so every stored reference is non-null.
   */
  private FeedbackItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout feed,
      @NonNull CardView cardView, @NonNull TextView feedbackContent,
      @NonNull TextView feedbackName, @NonNull RecyclerView feedbackTags,
      @NonNull TextView feedbackTimer) {
    this.rootView = rootView;
    this.feed = feed;
    this.cardView = cardView;
    this.feedbackContent = feedbackContent;
    this.feedbackName = feedbackName;
    this.feedbackTags = feedbackTags;
    this.feedbackTimer = feedbackTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here. The view is attached by addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labeled block the
    // exception can name exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.IdFeed;
      ConstraintLayout feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      // cardView is the root view itself rather than a child lookup, so it needs no null check.
      // The cast runs only once feed has been found, and a root that is not a CardView throws
      // ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.IdFeedbackContentTv;
      TextView feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.IdFeedbackNameTv;
      TextView feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTagsRecyclerView;
      RecyclerView feedbackTags = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTags == null) {
        break missingId;
      }

      id = R.id.IdFeedbackTimerTv;
      TextView feedbackTimer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimer == null) {
        break missingId;
      }

      // rootView and cardView are passed the same object, so getRoot() and cardView return the
      // same view.
      return new FeedbackItemBinding((CardView) rootView, feed, cardView, feedbackContent,
          feedbackName, feedbackTags, feedbackTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
