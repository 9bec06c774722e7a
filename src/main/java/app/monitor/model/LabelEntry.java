/*
 * Holds a numeric id together with a text label; both are set by the constructor and only read
 * afterwards.
 */
package app.monitor.model;

public final class LabelEntry {
    private long id;
    private String label;

    public LabelEntry(long id, String label) {
        this.id = id;
        this.label = label;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

}
