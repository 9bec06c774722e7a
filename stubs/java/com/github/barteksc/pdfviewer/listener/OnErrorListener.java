/*
 * Stand-in for android-pdf-viewer's OnErrorListener (com.github.barteksc.pdfviewer), which no
 * registry here serves: told when the document cannot be opened.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
