/*
 * setSegments stores the segments and triggers a redraw. onDraw then paints them left to right
 * across the padded track, each taking its percentage of the width, before the standard seek bar
 * draws over them.
 */
package in.galrelix.rapl.viewgroups;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.ui.state.ViewState;

/**
 * A seek bar whose track is drawn as coloured segments, one after another from the start. Each
 * segment (a ViewState) gives its share of the track in percent as its scale and its colour
 * resource as its index. The thumb is drawn over the segments.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ViewState> segments = new ArrayList<>();

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(List<ViewState> segments) {
        // Null becomes an empty list, so onDraw never checks for null; the list passed in is kept,
        // not copied.
        this.segments = segments == null ? new ArrayList<>() : segments;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2.0f;
        // The bar is a quarter of the view's height and centred: a 40 px view draws it from y 15
        // to 25.
        float halfHeight = getHeight() / 8.0f;
        float start = left;
        for (ViewState segment : segments) {
            // With 600 px of track and scales 50, 30 and 20, the segments are 300, 180 and 120 px
            // wide; scales that sum to more than 100 run past the right padding.
            float end = start + width * segment.getScale() / 100f;
            // getIndex must be a colour resource id; getColor throws for an id that does not
            // exist.
            paint.setColor(ContextCompat.getColor(getContext(), segment.getIndex()));
            canvas.drawRect(start, centerY - halfHeight, end, centerY + halfHeight, paint);
            start = end;
        }
        super.onDraw(canvas);
    }
}
