package app.util3;

/**
 * LogUtils under the name some callers use.
 */
public abstract class AppLogger extends LogUtils {
}
