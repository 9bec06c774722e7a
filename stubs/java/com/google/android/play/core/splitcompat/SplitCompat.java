// Stand-in for Play Core's com.google.android.play.core.splitcompat.SplitCompat (Play Core is not
// served here). On this platform every module's code and resources are part of the one class path
// and resource table, so there are no split APKs to load: installing succeeds at once.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {

    private SplitCompat() {
    }

    public static boolean install(Context context) {
        return context != null;
    }

    public static boolean installActivity(Context context) {
        return context != null;
    }
}
