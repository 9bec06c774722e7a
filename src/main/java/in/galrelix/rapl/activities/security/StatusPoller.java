/*
 * Checks the activity's shared orgStatus once per run on its handler. While the status is empty
 * and elapsedMillis is below maxWaitMillis, it adds 1000 and reposts itself. Once the wait runs
 * out, it resets the count, hides the progress bar and shows a no-response message. A found status
 * finishes the activity, and not found hides the bar with an org-not-found toast.
 */
package in.galrelix.rapl.activities.security;

import android.view.View;
import android.widget.Toast;

import in.galrelix.rapl.R;

import java.util.Objects;

import app.util3.LogUtils;

public final class StatusPoller implements Runnable {
    final SecureConnectionAlertActivity activity;

    StatusPoller(SecureConnectionAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Objects.equals(activity.getOrgStatus(), "")) {
            if (activity.getElapsedMillis() < activity.getMaxWaitMillis()) {
                // Adds a fixed 1000, equal to timeoutMillis, so the count matches the real delay
                // between runs.
                activity.setElapsedMillis(activity.getElapsedMillis() + 1000L);
                activity.getHandler().postDelayed(this, activity.getTimeoutMillis());
            } else {
                activity.setElapsedMillis(0);
                activity.getProgressBar().setVisibility(View.GONE);
                Toast.makeText(activity, activity.getResources().getString(R.string.api_no_response_msg), Toast.LENGTH_SHORT).show();
                LogUtils.logMessage(activity.getResources().getString(R.string.api_no_response_msg));
                activity.getHandler().removeCallbacks(this);
            }
        }

        // Checked after the wait logic, so an answer that arrived since the last run is acted on
        // in this run.
        if (Objects.equals(activity.getFoundStatus(), activity.getOrgStatus())) {
            activity.finish();
        }

        if (Objects.equals(activity.getNotFoundStatus(), activity.getOrgStatus())) {
            activity.getProgressBar().setVisibility(View.GONE);
            Toast.makeText(activity, activity.getResources().getString(R.string.org_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
