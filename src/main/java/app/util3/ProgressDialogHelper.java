/*
 * Shows and dismisses a progress dialog with a message for one activity, skipping both actions
 * once the activity is finishing or destroyed.
 */
package app.util3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.galrelix.rapl.R;

public class ProgressDialogHelper {

    private final Activity activity;
    /**
     * Holds only the most recently created dialog; each showProgress call builds a new one and
     * replaces this reference, so dismissProgress reaches only the latest.
     */
    private Dialog dialog;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void dismissProgress() {
        if (!activity.isFinishing() && !activity.isDestroyed() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showProgress(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            View view = View.inflate(activity, R.layout.progress, null);

            TextView loadingMsg = view.findViewById(R.id.loading_msg);
            loadingMsg.setText(message);
            loadingMsg.setTypeface(FontManager.getFont("worksansRegular"));

            builder.setView(view);
            dialog = builder.create();

            // A tap outside does not close the dialog; it stays until dismissProgress runs.
            dialog.setCanceledOnTouchOutside(false);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
