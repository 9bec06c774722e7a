package callback;

/**
 * What the survey question list asks of the screen that shows it.
 */
public interface SurveyActionCallback {
    /**
     * An answer changed: the submit button takes the survey's colour again.
     */
    void refreshSubmitButtonTint();
}
