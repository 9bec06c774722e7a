/*
 * Keeps one Context, set in the constructor, with no accessor here.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {

    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
