/*
 * Static helper with a single check on the current process name. It cannot be instantiated.
 */
package moduleinstall;

import android.app.Application;
import android.content.Context;

/**
 * Tells the app's main process from the secondary processes that module installs run in.
 */
public final class ModuleInstallHelper {

    private ModuleInstallHelper() {
    }

    /**
     * True in a secondary process of the app (a process named "<package>:<name>"), where the set-up
     * that only the main process needs is skipped. An unknown process name counts as the main one.
     */
    public static boolean isModuleProcess(Context context) {
        // Application.getProcessName is an Android P (API 28) method.
        String processName = Application.getProcessName();
        // For package a.b, the process "a.b:install" counts as a module process and "a.b" does
        // not.
        return processName != null && processName.startsWith(context.getPackageName() + ":");
    }
}
