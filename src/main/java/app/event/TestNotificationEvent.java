/*
 * Immutable event carrying whether a test notification passed, set once in the constructor.
 */
package app.event;

/** Posted over EventBus. */
public class TestNotificationEvent {

    private final boolean passed;

    public TestNotificationEvent(boolean passed) {
        this.passed = passed;
    }

    public boolean getPassed() {
        return passed;
    }
}
