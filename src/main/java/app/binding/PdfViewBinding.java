/*
 * Binds the views of the activity_pdf_view layout to public final fields. inflate builds the tree
 * from that layout and passes its root to bind, which finds each required child by ID, wraps the
 * included back-arrow view in BackArrowBinding, and constructs the instance. Lookups stop at the
 * first missing view and throw NullPointerException naming its resource, so a returned binding has
 * no null field. The root must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final ProgressBar certificateDownloadProgressbar;

  @NonNull
  public final ImageView downloadPdfImg;

  @NonNull
  public final AppBarLayout pdfAppBarLayout;

  @NonNull
  public final TextView pdfTitle;

  @NonNull
  public final Toolbar pdfToolbar;

  /**
   * Third-party PDFView widget; no document is loaded into it here, so callers must supply the
   * PDF.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView sharePdfImg;

  private PdfViewBinding(@NonNull CoordinatorLayout rootView, @NonNull BackArrowBinding backArrow,
      @NonNull ProgressBar certificateDownloadProgressbar, @NonNull ImageView downloadPdfImg,
      @NonNull AppBarLayout pdfAppBarLayout, @NonNull TextView pdfTitle,
      @NonNull Toolbar pdfToolbar, @NonNull PDFView pdfView, @NonNull ImageView sharePdfImg) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.certificateDownloadProgressbar = certificateDownloadProgressbar;
    this.downloadPdfImg = downloadPdfImg;
    this.pdfAppBarLayout = pdfAppBarLayout;
    this.pdfTitle = pdfTitle;
    this.pdfToolbar = pdfToolbar;
    this.pdfView = pdfView;
    this.sharePdfImg = sharePdfImg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout itself, then adds it to parent
    // only on request; attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view, and success
    // returns from inside it.
    missingId: {
      id = R.id.Id_back_arrow;
      View Id_back_arrow = ViewBindings.findChildViewById(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so an exception from BackArrowBinding.bind ends bind
      // before the later IDs are checked.
      BackArrowBinding binding_Id_back_arrow = BackArrowBinding.bind(Id_back_arrow);

      id = R.id.certificate_download_progressbar;
      ProgressBar certificateDownloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (certificateDownloadProgressbar == null) {
        break missingId;
      }

      id = R.id.download_pdf_img;
      ImageView downloadPdfImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadPdfImg == null) {
        break missingId;
      }

      id = R.id.pdf_app_bar_layout;
      AppBarLayout pdfAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfAppBarLayout == null) {
        break missingId;
      }

      id = R.id.pdf_title;
      TextView pdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitle == null) {
        break missingId;
      }

      id = R.id.pdf_toolbar;
      Toolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.share_pdf_img;
      ImageView sharePdfImg = ViewBindings.findChildViewById(rootView, id);
      if (sharePdfImg == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after every child was found; the arguments follow
      // the constructor's parameter order.
      return new PdfViewBinding((CoordinatorLayout) rootView, binding_Id_back_arrow,
          certificateDownloadProgressbar, downloadPdfImg, pdfAppBarLayout, pdfTitle, pdfToolbar,
          pdfView, sharePdfImg);
    }
    // For example, without pdf_toolbar, id is R.id.pdf_toolbar and the message carries its
    // resource name ending in id/pdf_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
