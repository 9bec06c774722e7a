/*
 * Assigns the given coroutine scope to the listener field of a LearningPathSaver.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class LearningPathSaverInjector {

    public static void setTarget(final LearningPathSaver binding, final CoroutineScope listener) {
        binding.listener = listener;
    }
}
