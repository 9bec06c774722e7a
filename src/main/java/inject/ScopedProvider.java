package inject;

import javax.inject.Provider;

/**
 * Provider type used by the dependency injection helpers.
 */


public interface ScopedProvider extends Provider {
}
