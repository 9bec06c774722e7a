/*
 * When a PDF has been copied to the downloads location, shows the download icon as done, shows a
 * toast that fills the file_downloaded format with the url it receives, and hides the progress
 * bar.
 */
package in.galrelix.rapl.activities.library;

import android.view.View;
import android.widget.Toast;

import in.galrelix.rapl.R;

import callbacks.FileCallback;

class DownloadCallback extends FileCallback {

    final PdfViewActivity activity;

    DownloadCallback(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.downloadIcon.setImageResource(R.drawable.ic_downloaded);
        Toast.makeText(activity, String.format(activity.getString(R.string.file_downloaded), url), Toast.LENGTH_SHORT).show();

        activity.progressBar.setVisibility(View.GONE);
    }
}
