package app.content;

import app.scope.DownloadScope;

public abstract class ContentSyncJobInjector {

    /**
     * Assigns the scope to an existing job. Binding must be non-null.
     */
    public static void setTarget(final ContentSyncJob binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
