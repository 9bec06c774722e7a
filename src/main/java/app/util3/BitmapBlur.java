/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and returns the same bitmap.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class BitmapBlur {

    /**
     * radius must be above 0 and at most 25, or setRadius throws.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        RenderScript rs = RenderScript.create(context);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);

        Allocation outputAlloc = Allocation.createTyped(rs, overlayAlloc.getType());

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(radius);
        blur.setInput(overlayAlloc);
        blur.forEach(outputAlloc);

        // The output is copied back into the input bitmap before the RenderScript context is
        // destroyed.
        outputAlloc.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }
}
