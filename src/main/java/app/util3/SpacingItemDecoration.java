/*
 * Adds a fixed gap after every RecyclerView item except the last, so spacing appears only between
 * items. The gap goes on the bottom for vertical lists. For horizontal lists it goes on the
 * trailing side, which is the left edge when AppHelper.isRtlLanguage() reports a right-to-left
 * language.
 */
package app.util3;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    private final int orientation;
    private final Context context;

    public SpacingItemDecoration(Context context, int spacing, int orientation) {
        this.context = context;
        // Converted once with AppHelper.dpToPx, so getItemOffsets reuses the stored value for
        // every item on each layout pass.
        this.spacing = AppHelper.dpToPx(context, spacing);
        this.orientation = orientation;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Skips the last adapter position. With 3 items, positions 0 and 1 get the gap and
        // position 2 gets none, so no space trails the list.
        if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
            // Any orientation other than the two LinearLayoutManager constants leaves outRect
            // unchanged.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // In right-to-left layouts items run leftwards, so the gap after an item sits on
                // its left edge.
                if (AppHelper.isRtlLanguage()) {
                    outRect.left = spacing;
                } else {
                    outRect.right = spacing;
                }
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = spacing;
            }
        }
    }
}
