/*
 * Returns its argument unchanged, acting as a pass-through function for any object.
 */
package common;

public abstract class Identity {
    public static Object identity(Object x) {
        return x;
    }
}
