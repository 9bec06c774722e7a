/*
 * Stand-in for the code-scanner library's CodeScannerView (com.budiyev.android.codescanner), which
 * no registry here serves. There is no camera: the view holds the current frame as a Bitmap, set
 * with showFrame, and hands every new frame to the scanner bound to it.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No camera preview or viewfinder frame is drawn here, unlike the library's view; showFrame is not
 * a library method.
 */
public class CodeScannerView extends FrameLayout {
    private Bitmap frame;
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    Bitmap getFrame() {
        return frame;
    }

    /**
     * Puts a camera frame in front of the scanner; a running preview decodes it at once.
     */
    public void showFrame(Bitmap frame) {
        this.frame = frame;
        if (scanner != null) {
            scanner.onFrame(frame);
        }
    }
}
