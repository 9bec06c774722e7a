package app.util3;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.SessionManager2;

import h8.h_2;

import in.galrelix.rapl.BaseApplication;

public abstract class RemoteConfigLoader {

    /**
     * Values are applied only when the task succeeded; otherwise the session keeps its previous
     * page size and host.
     */
    private static void applyConfig(SessionManager2 session, FirebaseRemoteConfig config, h_2 task) {
        if (task.s()) {
            int pageSize = (int) config.o("event_user_property_value_max_length");
            session.setPageSize(pageSize);

            String dns = config.q("public_dns_server");
            session.setHost(dns);
        }
    }

    /**
     * Both the activity's application context and its application must be a BaseApplication, or
     * the casts throw.
     */
    public static void fetchConfig(Activity activity) {
        FirebaseRemoteConfig config = ((BaseApplication) activity.getApplicationContext()).getRemoteConfig();
        SessionManager2 session = ((BaseApplication) activity.getApplication()).getUserSession();

        config.i().b(activity, task -> applyConfig(session, config, task));
    }
}
