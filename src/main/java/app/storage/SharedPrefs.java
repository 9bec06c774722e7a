/*
 * Keeps a static SharedPreferences reference, set by init, and exposes a read of all its entries.
 * Before init runs, reads see an empty map instead of failing.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;

/**
 * Read access to the app's old SharedPreferences store, opened by app.config.DaoConfig.Builder.
 */
public final class SharedPrefs {

    /**
     * Null until init; a later init call replaces the reference.
     */
    private static SharedPreferences preferences;

    private SharedPrefs() {
    }

    /** Called by DaoConfig.Builder.build(). */
    public static void init(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    /** Every stored entry; empty before the store has been opened. */
    public static Map getAll() {
        // The empty map from Collections.emptyMap is immutable.
        return preferences != null ? preferences.getAll() : Collections.emptyMap();
    }
}
