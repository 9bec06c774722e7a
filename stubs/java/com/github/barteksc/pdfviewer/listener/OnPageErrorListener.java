/*
 * Stand-in for android-pdf-viewer's OnPageErrorListener (com.github.barteksc.pdfviewer), which no
 * registry here serves: told when one page cannot be loaded.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    /**
     * Has an empty default here; the library's method is abstract.
     */
    default void onPageError(int page, Throwable t) {
    }
}
