/*
 * Fetches and activates Firebase Remote Config and, when that succeeds, copies two values into the
 * user session. The listener is bound to the given Activity. A failed fetch leaves the session's
 * earlier values unchanged.
 */
package app.util3;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.SessionManager2;

import com.google.android.gms.tasks.Task;

import in.galrelix.rapl.BaseApplication;

public abstract class RemoteConfigLoader {

    private static void applyConfig(SessionManager2 session, FirebaseRemoteConfig config, Task task) {
        if (task.isSuccessful()) {
            // getLong is narrowed to int, so a value beyond the int range wraps around instead of
            // failing.
            int pageSize = (int) config.getLong("event_user_property_value_max_length");
            session.setPageSize(pageSize);

            String dns = config.getString("public_dns_server");
            session.setHost(dns);
        }
    }

    public static void fetchConfig(Activity activity) {
        FirebaseRemoteConfig config = ((BaseApplication) activity.getApplicationContext()).getRemoteConfig();
        SessionManager2 session = ((BaseApplication) activity.getApplication()).getUserSession();

        config.fetchAndActivate().addOnCompleteListener(activity, task -> applyConfig(session, config, task));
    }
}
