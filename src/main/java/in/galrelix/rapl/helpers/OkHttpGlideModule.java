package in.galrelix.rapl.helpers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.model.AuthToken;

import in.galrelix.rapl.BaseApplication;

import okhttp3.OkHttpClient;

import rapl.models.ApiPath;

/**
 * Glide loads its images through OkHttp, and images on the organization's server are requested
 * with the signed-in user's token, like the API calls.
 */
@GlideModule
public class OkHttpGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    /**
     * The image URL with the app's User-Agent and, while a user is signed in and the image is on
     * the organization's server (the API base URL's host), the
     * "Authorization: <tokenType> <accessToken>" header.
     */
    public static GlideUrl buildGlideUrl(Context context, String url) {
        LazyHeaders.Builder headers = new LazyHeaders.Builder()
                .addHeader("User-Agent", BaseApplication.userAgent);
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        String host = Uri.parse(url).getHost();
        if (app.getUserSession().isLoggedIn() && app.getUserSession().getUserProfile() != null
                && host != null && host.equalsIgnoreCase(Uri.parse(ApiPath.getBaseUrl()).getHost())) {
            AuthToken authToken = app.getUserSession().getUserProfile().getToken();
            if (authToken != null) {
                headers.addHeader("Authorization", authToken.getTokenType() + " " + authToken.getAccessToken());
            }
        }
        return new GlideUrl(url, headers.build());
    }

    // buildGlideUrl under the names that callers written for other versions use.

    public static GlideUrl buildImageUrl(Context context, String url) {
        return buildGlideUrl(context, url);
    }

    public static GlideUrl getGlideUrl(Context context, String url) {
        return buildGlideUrl(context, url);
    }

    public static GlideUrl getNoHostGlideUrl(Context context, String url) {
        return buildGlideUrl(context, url);
    }
}
