package app.content;

import app.scope.DownloadScope;

public abstract class SubscriptionUpdateInjector {

    /**
     * Assigns the scope to an existing update. Binding must be non-null.
     */
    public static void setTarget(final SubscriptionUpdate binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
