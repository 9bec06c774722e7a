// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (not served here):
// events and user properties go to the log instead of a collection service.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Names and parameters are not checked here, unlike Firebase, which drops events whose names
     * break its rules.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params + " user=" + userId + " properties=" + userProperties);
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            if (value == null) {
                userProperties.remove(name);
            } else {
                userProperties.put(name, value);
            }
        }
    }

    public void setUserId(String id) {
        userId = id;
    }
}
