/*
 * Judges a refresh pull by any view set through setScrollableView, and falls back to
 * SwipeRefreshLayout's own check on its direct child.
 */
package in.galrelix.rapl.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the quiz screen. A refresh can be tied to a view nested
 * deeper than the direct child, such as the quiz's scrolling content.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /** The view whose scroll position decides the pull; null means the direct child. */
    private View scrollableView;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    /** A pull starts a refresh only when the scrollable view is at its top. */
    @Override
    public boolean canChildScrollUp() {
        if (scrollableView != null) {
            // canScrollVertically(-1) is true while the view can still scroll toward its top; the
            // layout then leaves the gesture to the content instead of starting a refresh.
            return scrollableView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
