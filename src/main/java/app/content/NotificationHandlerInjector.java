package app.content;

import app.scope.DownloadScope;

public abstract class NotificationHandlerInjector {

    /**
     * Assigns the scope to an existing handler. Binding must be non-null.
     */
    public static void setTarget(final NotificationHandler binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
