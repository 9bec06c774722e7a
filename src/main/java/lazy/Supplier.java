/*
 * Declares the single factory method behind a Lazy value.
 */
package lazy;

/**
 * Makes the value that a Lazy holds; Lazy calls it until it returns a non-null value.
 */
public interface Supplier {

    Object get();
}
