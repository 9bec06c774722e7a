/*
 * Keeps one shared SuppressHelper, created once when the class loads.
 */
package app.support;

public abstract class RandomHolder {
    public static final SuppressHelper Default = new pi.a_2();
}
