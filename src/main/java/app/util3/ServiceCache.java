/*
 * Caches one OkHttpClient per host, building each on first request with modern TLS, 60-second
 * timeouts, redirects disabled and, unless AppFlags disables it, TrustKit certificate pinning for
 * that host. The builder is passed through ClientFactory.configure before build.
 */
package app.util3;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.resources.AppFlags;
import app.resources.ClientFactory;

import com.datatheorem.android.trustkit.TrustKit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public abstract class ServiceCache {
    /**
     * Keys are host names only, so two URLs with the same host but a different scheme, port or
     * path share one client.
     */
    private static final HashMap cache = new HashMap<String, OkHttpClient>();

    public static OkHttpClient getService(final String str) {
        final String extractHost = extractHost(str);

        final HashMap cache2 = ServiceCache.cache;
        if (cache2.containsKey(extractHost)) {
            return (OkHttpClient) cache2.get(extractHost);
        }

        final OkHttpClient client = newServiceBuilder(extractHost).build();
        cache2.put(extractHost, client);

        return client;
    }

    private static OkHttpClient.Builder newServiceBuilder(final String str) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionSpecs(Collections.singletonList(ConnectionSpec.MODERN_TLS))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false);

        if (!AppFlags.pinningDisabled) {
            // Socket factory and trust manager are both looked up for the same host, so pinning
            // follows the cache key.
            builder = builder.sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(str), TrustKit.getInstance().getTrustManager(str));
        }

        return ClientFactory.configure(builder);
    }

    private static String extractHost(final String str) {
        try {
            return new URL(str).getHost();
        } catch (MalformedURLException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            // A malformed URL is logged and rethrown as an IllegalArgumentException without a
            // message, so getService never caches anything for it.
            throw new IllegalArgumentException();
        }
    }
}
