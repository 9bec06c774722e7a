// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallHelper (Play Core
// is not served here). Modules are part of the app here, so the app info needs no refresh.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallHelper {

    private SplitInstallHelper() {
    }

    public static void updateAppInfo(Context context) {
    }
}
