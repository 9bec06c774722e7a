/*
 * Holds two ints set at construction; only the second has a getter.
 */
package app.util2;

public class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }
}
