/*
 * Stand-in for android-pdf-viewer's DefaultScrollHandle (com.github.barteksc.pdfviewer), which no
 * registry here serves. It draws nothing.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {

    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
