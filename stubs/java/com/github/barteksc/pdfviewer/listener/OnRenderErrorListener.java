/*
 * Stand-in for an android-pdf-viewer render-error listener (com.github.barteksc.pdfviewer), which
 * no registry here serves: told when a page cannot be drawn.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderErrorListener {
    void onRenderError(int page, Throwable t);
}
