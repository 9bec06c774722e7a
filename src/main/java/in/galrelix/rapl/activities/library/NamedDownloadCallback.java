/*
 * Handles a successful copy of a PDF into Downloads, filling the file_downloaded toast with the
 * PDF name it was built with. It also switches the icon to downloaded and hides the progress bar.
 */
package in.galrelix.rapl.activities.library;

import android.view.View;
import android.widget.Toast;

import in.galrelix.rapl.R;

import callbacks.FileCallback;

class NamedDownloadCallback extends FileCallback {

    final PdfViewActivity activity;
    final String fileName;

    NamedDownloadCallback(PdfViewActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(String url) {
        activity.downloadIcon.setImageResource(R.drawable.ic_downloaded);
        Toast.makeText(activity, String.format(activity.getString(R.string.file_downloaded), fileName), Toast.LENGTH_SHORT).show();

        activity.progressBar.setVisibility(View.GONE);
    }
}
