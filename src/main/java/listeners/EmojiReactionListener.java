/*
 * Implemented by the code that shows an asset's reactions, so it receives both kinds of tap on
 * them.
 */
package listeners;

import app.model.Emoji;

/**
 * Reactions on an asset: an emoji tapped (added when true, taken back when false) and the "add
 * reaction" button that opens the emoji picker.
 */
public interface EmojiReactionListener {
    void onReaction(Emoji emoji, boolean add);

    void onAddReaction();
}
