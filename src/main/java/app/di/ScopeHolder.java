package app.di;

import ej.f2_2;
import ej.g0_2;
import ej.h0_2;
import ej.t0_2;

/**
 * Singleton: the private constructor leaves INSTANCE as the only instance.
 */
public final class ScopeHolder {

    public static final ScopeHolder INSTANCE = new ScopeHolder();

    private ScopeHolder() {
    }

    public final g0_2 getScope() {
        // a fresh scope is built on each call
        return h0_2.a(f2_2.b(null, 1, null).u0(t0_2.b()));
    }

}
