package app.content;

import app.scope.DownloadScope;

public abstract class AssignmentSyncJobInjector {

    /**
     * Assigns the scope to an existing job. Binding must be non-null.
     */
    public static void setTarget(final AssignmentSyncJob binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
