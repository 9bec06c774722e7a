package listeners;

import androidx.appcompat.app.AlertDialog;

/**
 * Buttons of the assessment result dialog, handed to the activity that showed it. Each receives
 * that dialog, which the handler dismisses as it needs.
 */
public interface AssessmentSubmitListener {
    /**
     * Retake: a new attempt is requested.
     */
    void onRetrySubmit(AlertDialog dialog);

    /**
     * Home: the result is left and the screen closes.
     */
    void onExitConfirmed(AlertDialog dialog);

    /**
     * View answers: the answers of the attempt are loaded and shown.
     */
    void onReviewRequested(AlertDialog dialog);
}
