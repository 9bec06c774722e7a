package app.content;

import app.scope.DownloadScope;

public abstract class VacationsUpdateInjector {

    /**
     * Assigns the scope to an existing update. Binding must be non-null.
     */
    public static void setTarget(final VacationsUpdate binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
