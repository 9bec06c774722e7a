/*
 * Single callback handing over the comment and its list position for editing.
 */
package app.listeners;

import app.model3.Comment;

/**
 * Told when the user picks "edit" on one of their own comments of an asset.
 */
public interface CommentListener {
    void onEditClicked(Comment comment, int position);
}
