/*
 * Keeps the standard vertical or horizontal list layout and only turns off predictive item
 * animations.
 */
package in.galrelix.rapl.helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager without predictive item animations, so a list whose data is replaced
 * while it animates does not fail RecyclerView's consistency check.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs simple item animations and skips the pre-layout pass that
        // compares old and new positions.
        return false;
    }
}
