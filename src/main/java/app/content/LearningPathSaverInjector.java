package app.content;

import app.scope.DownloadScope;

public abstract class LearningPathSaverInjector {

    /**
     * Assigns the listener to an existing saver. Binding must be non-null.
     */
    public static void setTarget(final LearningPathSaver binding, final DownloadScope listener) {
        binding.listener = listener;
    }
}
