/*
 * A text span that swaps in a given typeface for both drawing and measuring, faking bold or italic
 * when the previous typeface had that style and the new one lacks it.
 */
package app.util3;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    private final void applyTypeface(Paint paint) {
        Typeface currentTypeface = paint.getTypeface();
        // styles the old typeface had but the new one lacks are faked
        int style = (currentTypeface != null ? currentTypeface.getStyle() : 0) & (this.typeface.getStyle() ^ -1);
        // Bit 1 is bold and bit 2 is italic. For a bold-italic old face (3) and a plain new one
        // (0), the mask keeps 3, so both fakes apply, with italic drawn as a -0.25 horizontal
        // skew.
        if ((style & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(this.typeface);
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }
}
