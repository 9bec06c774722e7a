/*
 * Subclasses get one call per finished copy; the type offers no failure callback.
 */
package callbacks;

/**
 * Told by FileUtils when a file has been copied out to the shared Downloads folder; the argument
 * names the copy.
 */
public abstract class FileCallback {
    public abstract void onSuccess(String url);
}
