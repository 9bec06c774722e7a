/*
 * Binds a layout whose ConstraintLayout root contains a ProgressBar, two ImageButtons and an
 * ImageView, each found by id. Only bind is provided, so the layout must be inflated elsewhere and
 * its root passed in. bind checks the four children in order and throws an exception naming the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

public final class PdfItemBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ProgressBar downloadLoader;
    public final ImageButton pdfCancel;
    public final ImageButton pdfOpen;
    public final ImageView pdfThumbnail;
    public final ConstraintLayout container;
    private PdfItemBinding(
            ConstraintLayout rootLayout, ProgressBar downloadLoader,
            ImageButton pdfCancel, ImageButton pdfOpen, ImageView pdfThumbnail, ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.downloadLoader = downloadLoader;
        this.pdfCancel = pdfCancel;
        this.pdfOpen = pdfOpen;
        this.pdfThumbnail = pdfThumbnail;
        this.container = container;
    }

    public static PdfItemBinding bind(View rootView) {
        int id = R.id.download_loader;
        ProgressBar downloadLoader = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (downloadLoader != null) {
            id = R.id.pdf_cancel;
            ImageButton pdfCancel = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pdfCancel != null) {
                id = R.id.pdf_open;
                ImageButton pdfOpen = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (pdfOpen != null) {
                    id = R.id.pdf_thumbnail;
                    ImageView pdfThumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (pdfThumbnail != null) {
                        // container is the root itself, not a looked-up child, because
                        // findChildViewById never matches the root. This cast makes container and
                        // rootLayout the same object, and it throws ClassCastException if the root
                        // is not a ConstraintLayout.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        return new PdfItemBinding(
                                (ConstraintLayout) rootView, downloadLoader, pdfCancel, pdfOpen,
                                pdfThumbnail, container);
                    }
                }
            }
        }
        // id holds the last id tried, which is the one whose lookup returned null. The root never
        // appears in this message, since it is never looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
