/*
 * Assigns the given coroutine scope to the scope field of a NotificationHandler.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class NotificationHandlerInjector {

    public static void setTarget(final NotificationHandler binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
