/*
 * Wraps one nullable Long id that can be read and replaced after construction.
 */
package app.model;

public class IdHolder {

    private Long id;

    public IdHolder(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
