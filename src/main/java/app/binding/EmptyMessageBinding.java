/*
 * Wraps an already existing view tree that holds an empty-state message, its image and a
 * suggestion text. It offers only bind, with no inflate, so the caller must supply a root that is
 * already inflated. bind resolves three child ids and treats the root itself as emptyContainer,
 * throwing with the name of the first missing id.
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

public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ImageView emptyMessageImageView;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final TextView suggestionForEmpty;

  private EmptyMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyMessage,
      @NonNull ImageView emptyMessageImageView, @NonNull ConstraintLayout emptyContainer,
      @NonNull TextView suggestionForEmpty) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.emptyMessageImageView = emptyMessageImageView;
    this.emptyContainer = emptyContainer;
    this.suggestionForEmpty = suggestionForEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since both the root field and emptyContainer are cast
   * from it.
   */
  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IdEmptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.IdEmptyMessageImageView;
      ImageView emptyMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageImageView == null) {
        break missingId;
      }

      // This step sits between lookups and sets no id, so a failure after it still reports
      // IdSuggestionForEmpty, never the container.
      ConstraintLayout emptyContainer = (ConstraintLayout) rootView;

      id = R.id.IdSuggestionForEmpty;
      TextView suggestionForEmpty = ViewBindings.findChildViewById(rootView, id);
      if (suggestionForEmpty == null) {
        break missingId;
      }

      return new EmptyMessageBinding((ConstraintLayout) rootView, emptyMessage,
          emptyMessageImageView, emptyContainer, suggestionForEmpty);
    }
    // Only IdEmptyMessage, IdEmptyMessageImageView or IdSuggestionForEmpty can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
