// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics (not served here):
// log lines and recorded exceptions go to the log instead of a crash report service.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId = "";
    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, "non-fatal for user " + userId, throwable);
        }
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    /**
     * The flag is stored but never read, so log and recordException write whether collection is on
     * or off.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
