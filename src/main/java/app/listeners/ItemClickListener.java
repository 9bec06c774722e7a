/*
 * Single callback; the implementer reads the tapped item from the view's tag.
 */
package app.listeners;

import android.view.View;

/**
 * Tap on a row of a list; the row view carries its item in its tag.
 */
public interface ItemClickListener {
    void onItemClick(View view);
}
