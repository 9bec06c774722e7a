/*
 * Assigns the given coroutine scope to a DataSyncJob's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class DataSyncJobInjector {

    public static void setTarget(final DataSyncJob binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
