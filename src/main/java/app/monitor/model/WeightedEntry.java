/*
 * Pairs a numeric id with a float weight; both are set once in the constructor and read back
 * through getters.
 */
package app.monitor.model;

public final class WeightedEntry {
    private long id;
    private float weight;

    public WeightedEntry(long id, float weight) {
        this.id = id;
        this.weight = weight;
    }

    public final long getId() {
        return this.id;
    }

    public final float getWeight() {
        return this.weight;
    }

}
