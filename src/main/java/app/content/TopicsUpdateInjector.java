/*
 * Assigns the given coroutine scope to a TopicsUpdate's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class TopicsUpdateInjector {

    public static void setTarget(final TopicsUpdate binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
