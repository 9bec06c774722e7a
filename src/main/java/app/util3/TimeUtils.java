/*
 * A static clock helper; integer division drops the leftover milliseconds.
 */
package app.util3;

public abstract class TimeUtils {

    /** The current time in whole seconds since the epoch. */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
