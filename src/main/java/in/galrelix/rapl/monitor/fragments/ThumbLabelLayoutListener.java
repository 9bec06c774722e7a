/*
 * Moves a seek bar's thumb label to follow the thumb, once, on the first global layout after
 * DynamicMonitorFragment.positionLabel registers it.
 */
package in.galrelix.rapl.monitor.fragments;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

class ThumbLabelLayoutListener implements ViewTreeObserver
        .OnGlobalLayoutListener {

    final DynamicMonitorFragment fragment;
    final SeekBar seekBar;
    final Rect thumbRect;
    final TextView tv;

    ThumbLabelLayoutListener(DynamicMonitorFragment fragment,
                             SeekBar seekBar,
                             Rect thumbRect,
                             TextView tv) {
        this.fragment = fragment;
        this.seekBar = seekBar;
        this.thumbRect = thumbRect;

        this.tv = tv;
    }

    @Override
    public void onGlobalLayout() {
        seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // x is the thumb centre minus 30% of the label width plus both paddings; centre 200, width
        // 50 and paddings 16 give 217, and past the bar's width it is clamped to the bar width
        // minus the label width.
        final float progressPosX =
                thumbRect.centerX()
                        - (tv.getWidth() * 0.3f)
                        + seekBar.getPaddingLeft()
                        + seekBar.getPaddingRight();
        if (progressPosX > seekBar.getWidth()) {
            tv.setX(seekBar.getWidth() - tv.getWidth());

        } else tv.setX(progressPosX);
        tv.requestLayout();

    }
}
