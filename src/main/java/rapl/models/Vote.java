/*
 * Reactions as signed values: LIKE is +1 and DISLIKE is -1.
 */
package rapl.models;

public enum Vote {

    LIKE(1),
    DISLIKE(-1);

	private final int value;

    Vote(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
