package app.content;

import app.scope.DownloadScope;

public abstract class DataSyncJobInjector {

    /**
     * Assigns the scope to an existing job. Binding must be non-null.
     */
    public static void setTarget(final DataSyncJob binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
