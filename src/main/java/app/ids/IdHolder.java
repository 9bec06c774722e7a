/*
 * Keeps a single nullable Long fixed at construction and returns it from getValue.
 */
package app.ids;

public class IdHolder {
    private final Long value;

    public IdHolder(Long v) {
        this.value = v;
    }

    public Long getValue() {
        return value;
    }
}
