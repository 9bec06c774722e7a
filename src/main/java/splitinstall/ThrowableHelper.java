/*
 * Adds a suppressed exception through reflection; if the lookup or the call throws any Exception,
 * it is dropped silently and the throwable is left unchanged.
 */
package splitinstall;

public abstract class ThrowableHelper {
    
    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, suppressed);
        } catch (Exception ignored) {}
    }
}
