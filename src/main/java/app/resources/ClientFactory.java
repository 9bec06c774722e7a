/*
 * Adjusts an OkHttpClient.Builder before the client is built and provides an init hook for the
 * application; both are static and the class cannot be instantiated.
 */
package app.resources;

import android.content.Context;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Last step in building the OkHttpClient that ServiceCache keeps per host.
 */
public final class ClientFactory {

    private ClientFactory() {
    }

    /**
     * Called once from BaseApplication.onCreate. This build adds no client tooling, so there is
     * nothing to set up.
     */
    public static void init(Context context) {
    }

    /**
     * ServiceCache allows TLS connections only. When the system property rapl.api.url points the
     * app at another server (see ApiPath), that server may speak plain http, so cleartext is
     * allowed as well.
     */
    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        // Only whether the property is set matters, not its value; when it is absent the builder
        // is returned untouched, with whatever connection specs it already had.
        if (System.getProperty("rapl.api.url") != null) {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
        }
        return builder;
    }
}
