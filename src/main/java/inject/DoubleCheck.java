package inject;

import javax.inject.Provider;

/**
 * A scoped provider using double-check idiom for lazy loading.
 */

public final class DoubleCheck implements ScopedProvider {

  /**
   * A private sentinel lets a null from the delegate be cached, because null itself never means
   * "not loaded yet".
   */
  private static final Object UNINITIALIZED = new Object();

  /**
   * Both fields are volatile so that the unlocked first read in get() sees a fully published
   * value.
   */
  private volatile ScopedProvider delegate;

  private volatile Object value = UNINITIALIZED;

  private DoubleCheck(ScopedProvider delegate) {
    this.delegate = delegate;
  }

  public static Provider scopedProvider(Provider provider) {
    return wrapScoped(ProviderWrapper.wrapProvider(provider));
  }

  public static ScopedProvider wrapScoped(ScopedProvider delegate) {
    Preconditions.requireNonNull(delegate);

    // An existing DoubleCheck is returned unchanged, so wrapping twice never adds a second cache.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }

    return new DoubleCheck(delegate);
  }

  /**
   * Detects a reentrant call: if a value was already stored while the delegate was running and it
   * differs from the new value, an exception is thrown. Otherwise the new value is returned.
   */
  private static Object checkReentrant(Object currentValue, Object newValue) {
    if (currentValue != UNINITIALIZED && currentValue != newValue) {
      throw new IllegalStateException(
              "Scoped provider was invoked recursively returning different results: "
                      + currentValue
                      + " & "
                      + newValue
                      + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have stored the value while this one
        // waited.
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();

          // The lock is reentrant, so a delegate that calls get() again can store a value first.
          // If delegate.get() throws, nothing is stored and the next call retries.
          value = checkReentrant(value, result);

          // The delegate is no longer needed once the value is cached.
          delegate = null;
        }
      }
    }
    return result;
  }
}
