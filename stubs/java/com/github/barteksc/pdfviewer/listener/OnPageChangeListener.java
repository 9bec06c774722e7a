/*
 * Stand-in for android-pdf-viewer's OnPageChangeListener (com.github.barteksc.pdfviewer), which no
 * registry here serves. Only the members the app calls.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);

    default void onPageSelected(int page) {
    }
}
