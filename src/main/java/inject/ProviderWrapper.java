package inject;

import javax.inject.Provider;

/**
 * Wraps a {@link Provider} as a {@link ScopedProvider} that delegates {@code get()} to it.
 */
public abstract class ProviderWrapper {
  public static ScopedProvider wrapProvider(final Provider provider) {
    // Null is rejected here, when wrapping, not on the first get().
    Preconditions.requireNonNull(provider);
    return new ScopedProvider() {
      @Override
      public Object get() {
        return provider.get();
      }
    };
  }
}
