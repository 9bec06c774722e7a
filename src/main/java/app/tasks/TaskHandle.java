package app.tasks;

/**
 * A piece of work started in the background that its starter may stop before it ends.
 */
public interface TaskHandle {
    /**
     * Stops the work if it still runs; calling it again does nothing.
     */
    void cancel();
}
