/*
 * Stand-in for android-pdf-viewer's OnPageScrollListener (com.github.barteksc.pdfviewer), which no
 * registry here serves.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset, float pageOffset);
}
