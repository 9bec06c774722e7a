/*
 * Assigns the given coroutine scope to a VacationsUpdate's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class VacationsUpdateInjector {

    public static void setTarget(final VacationsUpdate binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
