package app.di;

import inject.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Provides the shared scope, checked to be non-null.
 */
public abstract class ScopeAccess implements Provider {

    /**
     * Static entry point used by the component's provider; it goes through the single ScopeHolder
     * instance.
     */
    public static CoroutineScope getScope() {
        return (CoroutineScope) Preconditions.checkNonNullProvided(ScopeHolder.INSTANCE.getScope());
    }

}
