/*
 * Passes the typeface straight to TypefaceSpan's constructor and adds nothing else.
 */
package app.util3;

import android.graphics.Typeface;

/**
 * TypefaceSpan under the name most callers use.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    public CustomTypefaceSpan(Typeface typeface) {
        super(typeface);
    }
}
