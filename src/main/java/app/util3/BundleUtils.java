/*
 * Checks for a key in a bundle, treating a null bundle as lacking every key.
 */
package app.util3;

import android.os.Bundle;

public abstract class BundleUtils {

    public static boolean hasKey(Bundle bundle, String key) {
        return bundle != null && bundle.containsKey(key);
    }
}
