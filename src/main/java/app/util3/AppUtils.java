package app.util3;

/**
 * AppHelper under the name some callers use; its static helpers are reached through this name.
 */
public abstract class AppUtils extends AppHelper {
}
