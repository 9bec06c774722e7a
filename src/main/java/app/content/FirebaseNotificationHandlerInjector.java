package app.content;

import app.scope.DownloadScope;

public abstract class FirebaseNotificationHandlerInjector {

    /**
     * Assigns the scope to an existing handler. Binding must be non-null.
     */
    public static void setTarget(final FirebaseNotificationHandler binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
