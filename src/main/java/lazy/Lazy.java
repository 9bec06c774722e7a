/*
 * Computes a value on the first get, with double-checked locking on a private lock. A null result
 * counts as not computed, so the supplier runs again on the next call.
 */
package lazy;

public final class Lazy {
    private final Object lock = new Object(); // Acquire a private lock instance
    private final Supplier supplier;
    private volatile Object value;

    public Lazy(Supplier supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (lock) {
                if (value == null) {
                    value = supplier.get();
                }
            }
        }
        return value;
    }

}
