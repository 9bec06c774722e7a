/*
 * Lays out items in a line and rescales them after every layout and every horizontal scroll, using
 * each child's distance from the centre of the view. When scrolling settles, onScrollStateChanged
 * finds the child whose centre is nearest the middle and passes it to the listener. The scale
 * settings and the listener are plain fields read during those passes, so a new value applies from
 * the next layout or scroll. setScrollEnabled can block user scrolling without changing the
 * layout.
 */
package in.galrelix.rapl.helpers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal picker: the item at the centre is shown full size and opaque, the others smaller
 * and fainter the farther they are from it. When scrolling stops, the listener gets the item
 * nearest the centre.
 */
public class RaplPickerLayoutManager extends LinearLayoutManager {

    /** The items are shown this much smaller at the greatest distance, 0.1 giving 90 %. */
    private float scaleDownBy = 0.66f;
    /** The share of half the width over which an item shrinks. */
    private float scaleDownDistance = 0.9f;
    /**
     * May be null, and then the nearest-item search is skipped.
     */
    private OnItemSelectedListener listener;
    /**
     * Starts true. Only canScrollHorizontally reads it.
     */
    private boolean scrollEnabled = true;

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }

    public RaplPickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The scaling runs after the superclass has placed the children, because it needs their
        // final decorated bounds.
        scaleDownViews();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Only horizontal scrolling re-applies the scaling, since scrollVerticallyBy is not
        // overridden.
        scaleDownViews();
        return scrolled;
    }

    private void scaleDownViews() {
        // Worked example: width 1000 gives mid 500 and, with scaleDownDistance 0.9, unit 450. A
        // child centred at 275 is 225 away, so scale = 1 - 0.66 × 225 / 450 = 0.67. Any child 450
        // or more away gets the floor of 1 - 0.66 = 0.34.
        float mid = getWidth() / 2.0f;
        float unitScaleDownDistance = scaleDownDistance * mid;
        // Before the first measure the width is 0, and the division below would then give NaN or
        // infinity. A scaleDownDistance of zero or below also stops here, leaving the children at
        // their previous scale.
        if (unitScaleDownDistance <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            // Capping the distance at unit keeps the scale from dropping below 1 - scaleDownBy for
            // items far from the centre.
            float distance = Math.min(unitScaleDownDistance, Math.abs(mid - childMid));
            float scale = 1.0f - scaleDownBy * distance / unitScaleDownDistance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha follows the scale, so the fading uses the same curve as the shrinking.
            child.setAlpha(scale);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports only when the view has come to rest, a listener is set and at least one child is
        // attached.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null && getChildCount() > 0) {
            float mid = getWidth() / 2.0f;
            View selected = null;
            float nearest = Float.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
                float distance = Math.abs(mid - childMid);
                // The strict comparison lets the first child in child order win a tie. Selected is
                // never null afterwards, because every real distance is below Float.MAX_VALUE.
                if (distance < nearest) {
                    nearest = distance;
                    selected = child;
                }
            }
            listener.onItemSelected(selected);
        }
    }

    /** While disabled the picker cannot be scrolled by the user. */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // RecyclerView asks this before acting on drags and flings. It also stays false for a
        // vertical orientation, through the superclass.
        return scrollEnabled && super.canScrollHorizontally();
    }

    public void setScaleDownBy(float scaleDownBy) {
        this.scaleDownBy = scaleDownBy;
    }

    public void setScaleDownDistance(float scaleDownDistance) {
        this.scaleDownDistance = scaleDownDistance;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // The setters above under the names that callers written for other versions use.

    public void setScaleFactor(float scaleDownBy) {
        // Sets scaleDownBy, which controls both size and alpha, since alpha follows the scale.
        setScaleDownBy(scaleDownBy);
    }

    public void setAlphaFactor(float scaleDownDistance) {
        // Sets scaleDownDistance, the share of half the width over which items fade and shrink,
        // not an alpha value.
        setScaleDownDistance(scaleDownDistance);
    }

    public void setSelectionListener(OnItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }
}
