/*
 * Assigns the given coroutine scope to a FeedbackListUpdate's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class FeedbackListUpdateInjector {

    public static void setTarget(final FeedbackListUpdate binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
