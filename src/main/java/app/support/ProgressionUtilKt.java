/*
 * Finds the last value reached when stepping from a start toward an end.
 */
package app.support;

public abstract class ProgressionUtilKt {
    private static final int getModularDistance(int i2, int i3, int i4) {
        return modulo(modulo(i2, i4) - modulo(i3, i4), i4);
    }

    /**
     * With step 3 from 0 to 10, the distance is modulo(10,3) − modulo(0,3) = 1, so the result is
     * 9; an empty or reversed range returns the end.
     */
    public static final int getProgressionLastElement(int i2, int i3, int i4) {
        int last;
        int i5;
        if (i4 > 0) {
            if (i2 < i3) {
                last = i3 - getModularDistance(i3, i2, i4);
                return last;
            }
        } else if (i4 < 0) {
            if (i2 > i3) {
                i5 = i3 + getModularDistance(i2, i3, -i4);
                return i5;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        i5 = i3;
        return i5;
    }

    /**
     * Java's % keeps the dividend's sign, so -1 % 3 = -1 becomes 2.
     */
    private static final int modulo(int i2, int i3) {
        int i4 = i2 % i3;
        return i4 < 0 ? i4 + i3 : i4;
    }
}
