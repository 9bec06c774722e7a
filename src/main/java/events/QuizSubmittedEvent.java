/*
 * An immutable event whose single primitive flag tells whether the quiz was submitted.
 */
package events;

/** Posted over EventBus. */
public class QuizSubmittedEvent {

    private final boolean submitted;

    public QuizSubmittedEvent(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
