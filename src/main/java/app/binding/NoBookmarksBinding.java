/*
 * Binds a LinearLayout root holding three TextViews found by ID. Only bind is offered, so the view
 * tree must already exist. The root doubles as bookmarksContainer, and bind throws a
 * NullPointerException naming the first of the three IDs it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class NoBookmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and the value of getRoot. bind fills it with a cast rather than an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout bookmarksContainer;

  @NonNull
  public final TextView noBookmarks;

  @NonNull
  public final TextView noBookmarksMessage;

  @NonNull
  public final TextView nothingToRead;

  private NoBookmarksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarksContainer, @NonNull TextView noBookmarks,
      @NonNull TextView noBookmarksMessage, @NonNull TextView nothingToRead) {
    this.rootView = rootView;
    this.bookmarksContainer = bookmarksContainer;
    this.noBookmarks = noBookmarks;
    this.noBookmarksMessage = noBookmarksMessage;
    this.nothingToRead = nothingToRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, even if child IDs are also absent.
      LinearLayout bookmarksContainer = (LinearLayout) rootView;

      id = R.id.no_bookmarks;
      TextView noBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (noBookmarks == null) {
        break missingId;
      }

      id = R.id.no_bookmarks_message;
      TextView noBookmarksMessage = ViewBindings.findChildViewById(rootView, id);
      if (noBookmarksMessage == null) {
        break missingId;
      }

      id = R.id.nothing_to_read;
      TextView nothingToRead = ViewBindings.findChildViewById(rootView, id);
      if (nothingToRead == null) {
        break missingId;
      }

      return new NoBookmarksBinding((LinearLayout) rootView, bookmarksContainer, noBookmarks,
          noBookmarksMessage, nothingToRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
