/*
 * Assigns the given coroutine scope to a PollsUpdate's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class PollsUpdateInjector {

    public static void setTarget(final PollsUpdate binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
