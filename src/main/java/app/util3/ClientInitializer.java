/*
 * Starts the Google Play in-app review flow: initialize requests review info asynchronously, and
 * when that task succeeds onClientResult launches the flow on the given context, which must
 * therefore be an Activity. Failures of the request or of the launch are logged as stack traces,
 * and the user sees nothing.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public abstract class ClientInitializer {

    private static void logException(Exception exception) {
        LogUtils.logMessage(Log.getStackTraceString(exception));
    }

    private static void onClientResult(ReviewManager client, Context context, Task task) {

        // Both listeners fire for a failed request, so this check keeps onClientResult silent
        // while logException records the error.
        if (task.isSuccessful()) {
            ReviewInfo res = (ReviewInfo) task.getResult();
            client.launchReviewFlow((Activity) context, res)
                    .addOnFailureListener(ClientInitializer::logException);
        }
    }

    public static void initialize(Context context) {
        ReviewManager client = ReviewManagerFactory.create(context);
        Task task = client.requestReviewFlow();

        task.addOnCompleteListener(result -> onClientResult(client, context, result));
        task.addOnFailureListener(ClientInitializer::logException);
    }
}
