package app.di;

import ej.g0_2;

/**
 * Provides the shared scope, checked to be non-null.
 */
public abstract class ScopeAccess implements me.c_2 {

    /**
     * Static entry point used by the component's provider; it goes through the single ScopeHolder
     * instance.
     */
    public static g0_2 getScope() {
        return (g0_2) me.b_2.d(ScopeHolder.INSTANCE.getScope());
    }

}
