/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which no registry here
 * serves. It does not draw pages: load() checks that the bytes are a PDF, counts its pages and
 * reports the opening page to the listeners, or the error.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Nothing is drawn, so there is nothing to load for the pages now in view.
     */
    public void loadPages() {
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private OnPageErrorListener onPageErrorListener;
        private OnRenderErrorListener onRenderErrorListener;
        private OnPageScrollListener onPageScrollListener;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Swipe, double tap, the scroll handle and spacing are accepted and ignored here; the
         * library applies them to how pages are shown and moved.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /**
         * Page, render and scroll listeners are stored but never called here, as no page is loaded
         * or drawn.
         */
        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator onRenderError(OnRenderErrorListener listener) {
            this.onRenderErrorListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            this.onPageScrollListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * Runs at once on the caller's thread and renders nothing; the library opens the document
         * in the background and draws its pages.
         */
        public void load() {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                if (onErrorListener != null) {
                    onErrorListener.onError(new IOException("Not a PDF document"));
                }
                return;
            }
            int pages = 0;
            Matcher matcher = PAGE.matcher(text);
            while (matcher.find()) {
                pages++;
            }
            pageCount = pages;
            currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }
}
