/*
 * Supplies coroutine scopes from one shared holder; each scope pairs a parentless SupervisorJob,
 * so one failed child does not cancel its siblings, with the IO dispatcher.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ScopeHolder {

    public static final ScopeHolder INSTANCE = new ScopeHolder();

    private ScopeHolder() {
    }

    public final CoroutineScope getScope() {
        // a fresh scope is built on each call
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

}
