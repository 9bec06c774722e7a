/*
 * Shared constants; DEFAULT_ONE is the boxed Integer 1.
 */
package app.util;

public abstract class Constants {

    public static final Integer DEFAULT_ONE = 1;

}
