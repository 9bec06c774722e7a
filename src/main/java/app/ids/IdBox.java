/*
 * Holds one nullable Long, set once by the constructor and read back through getValue.
 */
package app.ids;

public class IdBox {
    private final Long value;

    public IdBox(Long v) {
        this.value = v;
    }

    public Long getValue() {
        return value;
    }
}
