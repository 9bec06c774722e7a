/*
 * Stores one nullable Long in a final field set by the constructor.
 */
package app.ids;

public class IdWrapper {
    private final Long value;

    public IdWrapper(Long v) {
        this.value = v;
    }
}
