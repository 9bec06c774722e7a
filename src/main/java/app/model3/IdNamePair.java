/*
 * Mutable, non-serializable id-and-name holder; the no-argument constructor leaves id at 0 and
 * name null until the setters run.
 */
package app.model3;

public class IdNamePair {
    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    private long id;
    private String name;

    public IdNamePair() {
    }

    public IdNamePair(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
