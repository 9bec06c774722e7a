/*
 * Assigns the given coroutine scope to a LearningPathSave's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class LearningPathSaveInjector {

    public static void setTarget(final LearningPathSave binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
