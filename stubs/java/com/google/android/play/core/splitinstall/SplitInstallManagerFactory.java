// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallManagerFactory
// (Play Core is not served here).
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {

    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
