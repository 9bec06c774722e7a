/*
 * Assigns the given coroutine scope to an AssessmentLoader's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class AssessmentLoaderInjector {

    public static void setTarget(final AssessmentLoader binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
