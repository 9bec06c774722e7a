/*
 * Sends log lines and exceptions to Firebase Crashlytics rather than to logcat. logWithLevel
 * prefixes each message with a level letter and the tag, and the alias methods at the end forward
 * to the three base methods.
 */
package app.util3;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class LogUtils {

    public static void logWithLevel(int logLevel, String tag, String msg) {
        // Any level not listed, INFO included, keeps the "I/ " prefix; ERROR with tag "App" and
        // message "x" produces "E/ App/ x".
        String strLevel = "I/ ";
        switch (logLevel) {
            case android.util.Log.ASSERT:
                strLevel = "A/ ";
                break;
            case android.util.Log.ERROR:
                strLevel = "E/ ";
                break;
            case android.util.Log.WARN:
                strLevel = "W/ ";
                break;
            case android.util.Log.DEBUG:
                strLevel = "D/ ";
                break;
            case android.util.Log.VERBOSE:
                strLevel = "V/ ";
                break;
        }
        String strMessage = strLevel + tag + "/ " + msg;
        FirebaseCrashlytics.getInstance().log(strMessage);
    }

    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    // The methods above under the names that callers written for other versions use.

    public static void log(String message) {
        logMessage(message);
    }

    /** Logged at error level under the tag "App". */
    public static void logError(String message) {
        logWithLevel(android.util.Log.ERROR, "App", message);
    }

    public static void recordException2(Throwable throwable) {
        recordException(throwable);
    }
}
