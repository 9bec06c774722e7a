/*
 * Pairs a numeric id with a name; both are fixed by the constructor and exposed through getters.
 */
package app.monitor.model;

public final class NamedEntry {
    private long id;
    private String name;

    public NamedEntry(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

}
