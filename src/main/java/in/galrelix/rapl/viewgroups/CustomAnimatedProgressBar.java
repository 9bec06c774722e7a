/*
 * A ProgressBar that is always indeterminate, so it spins without any progress value.
 */
package in.galrelix.rapl.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning progress indicator of the assessment submit dialog (certificate loading).
 */
public class CustomAnimatedProgressBar extends ProgressBar {

    public CustomAnimatedProgressBar(Context context) {
        this(context, null);
    }

    public CustomAnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here, so views made in code and views inflated
        // from XML both start indeterminate.
        setIndeterminate(true);
    }
}
