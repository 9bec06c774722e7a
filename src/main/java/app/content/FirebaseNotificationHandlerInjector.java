/*
 * Assigns the given coroutine scope to the scope field of a FirebaseNotificationHandler.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class FirebaseNotificationHandlerInjector {

    public static void setTarget(final FirebaseNotificationHandler binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
