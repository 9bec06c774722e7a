/*
 * Assigns the given coroutine scope to a ContentSyncJob's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class ContentSyncJobInjector {

    public static void setTarget(final ContentSyncJob binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
