package inject;

import provider.Provider;

/**
 * Provider type used by the dependency injection helpers.
 */


public interface ScopedProvider extends Provider {
}
