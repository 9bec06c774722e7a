/*
 * Stand-in for android-pdf-viewer's ScrollHandle (com.github.barteksc.pdfviewer), which no registry
 * here serves: the handle a PDFView shows beside its pages.
 */
package com.github.barteksc.pdfviewer.scroll;

/**
 * Empty here; the library's interface declares layout, scroll and page-number methods.
 */
public interface ScrollHandle {
}
