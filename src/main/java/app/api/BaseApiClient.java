/*
 * Sends API requests through shared static state that blocks throttled calls, drops duplicates and
 * holds calls back while the access token is refreshed. callApi builds the request, then either
 * queues it in pendingCalls while a refresh runs, starts a refresh through AccountApi and queues
 * it, or marks its URL in inFlightUrls and enqueues it on the client ServiceCache gives for that
 * URL. When the token URL's own call finishes, the refresh flag is cleared and queued calls are
 * replayed on success if the user is still logged in, or dropped on failure. Successful responses
 * on every enqueue path also pass through the sunset-header check that drives the update warning
 * and forced-update dialog.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.model.AuthToken;
import app.model.PendingRequest;
import app.model.SessionManager2;
import app.callback.ApiResultCallback;
import app.prefs.PrefsStore;
import app.resources.AppFlags;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.EventLogger;
import app.util3.LogUtils;
import app.util3.ServiceCache;
import app.util3.ThrottleUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rapl.models.ApiPath;

/**
 * Core API client that sends the API request to the server and handles the response.
 * API-specific client classes extend this base class to implement their functionality.
 */
public abstract class BaseApiClient {

    private static final String TAG = BaseApiClient.class.getSimpleName();
    /**
     * Set while the token URL's call is in flight; every callApi made meanwhile is queued instead
     * of sent. Being static, it spans all client instances.
     */
    private static boolean refreshingToken = false;
    /**
     * URLs whose requests are currently enqueued, used to drop a repeat call for the same URL;
     * callApi and clearPendingCalls lock the set itself around each access.
     */
    private static final HashSet inFlightUrls = new HashSet<>();
    /**
     * Calls deferred during a token refresh, keyed by URL so at most one call per URL waits;
     * values are PendingRequest entries replayed after the refresh.
     */
    private static final ConcurrentHashMap pendingCalls = new ConcurrentHashMap<>();

    static String getTag() { return TAG; }

    static void setRefreshingToken(boolean bool) { refreshingToken = bool; }

    static HashSet getInFlightUrls() {
        return inFlightUrls;
    }

    static ConcurrentHashMap getPendingCalls() {
        return pendingCalls;
    }

    /**
     * Each request gets a fresh random X-Request-Id and the app user agent; when cacheable is true
     * it also gets an Authorization header of token type, a space and access token, e.g. type
     * 'Bearer' and token 'abc' give 'Bearer abc'.
     */
    private Request buildRequest(Context context, String tag, String apiUrl,
                              JSONObject payload, boolean cacheable) {

        MediaType jsonMediaType = MediaType.get("application/json");

        Request.Builder builder = new Request.Builder()
                .url(apiUrl)
                .addHeader("X-Request-Id", UUID.randomUUID().toString())
                .addHeader("User-Agent", BaseApplication.userAgent);

        if (cacheable) {
            // Session, profile and token are dereferenced without checks, so an authorized request
            // needs a logged-in profile holding a token.
            AuthToken authToken = ((BaseApplication) (context.getApplicationContext()))
                    .getUserSession().getUserProfile().getToken();
            builder.addHeader("Authorization", authToken.getTokenType() + " " + authToken.getAccessToken());
        }

        // Prepare JSON request body if required
        RequestBody requestBody = null;
        // Only a non-null payload becomes a body; the GET and DELETE branches ignore it.
        if (payload != null) {
            requestBody = RequestBody.create(String.valueOf(payload), jsonMediaType);
        }

        // The method is chosen by exact, case-sensitive match on tag; a null tag throws
        // NullPointerException from the switch.
        switch (tag) {
            case "POST":
                builder.post(requestBody);
                break;
            case "PUT":
                builder.put(requestBody);
                break;
            case "PATCH":
                builder.patch(requestBody);
                break;
            case "GET":
                builder.get();
                break;
            case "DELETE":
                builder.delete();
                break;
            default:
                throw new IllegalStateException(); // should crash
        }

        return builder.build();
    }

    private void handleApiDeprecation(Context context, Date responseDate) {

        // Fetch any previous sunset date
        String prevSunsetDateFromUtc = PrefsStore.getString("api_deprecation_date_utc", null);
        // The stored sunset date, if any, is combined with the response's through earlierDate; if
        // the result is null, no preference is touched.
        Date prevDeprecationDate = prevSunsetDateFromUtc != null ? AppHelper.parseDate(prevSunsetDateFromUtc)
                : null;

        Date deprecationDate = DateHelpersKt.earlierDate(responseDate, prevDeprecationDate);

        // Within 90 days of the deprecation date the user is warned about the update
        if (deprecationDate != null) {
            int daysLeftToUpdate = DateHelpersKt.daysUntil(deprecationDate);
            // Example: 45 days left is within 1..90, so the popup flag and date are saved only
            // when getUpdateWarning returns text; an empty warning saves nothing.
            if (1 <= daysLeftToUpdate && daysLeftToUpdate <= 90) {
                if (!(getUpdateWarning(context, daysLeftToUpdate).equals(""))) {
                    PrefsStore.putBoolean("should_show_api_deprecation_popup", true);
                    saveDeprecationDate(AppHelper.formatIsoTimestamp(deprecationDate));
                }
            } else if (daysLeftToUpdate <= 0) {
                saveDeprecationDate(AppHelper.formatIsoTimestamp(deprecationDate));
                PrefsStore.putBoolean("api_deprecated", true);
                PrefsStore.putBoolean("should_show_api_deprecation_popup", false);
                DialogHelper.openForceUpdate(context.getApplicationContext());
            }
        }
    }

    /**
     * Used for server error code 1007: sets the same prefs as an expired sunset date and opens the
     * forced-update dialog, then still reports the failure with the HTTP status and raw body.
     */
    private void handleDeprecatedVersion(Response response, Context context, ApiResultCallback handler, String body) {
        PrefsStore.putBoolean("api_deprecated", true);
        PrefsStore.putBoolean("should_show_api_deprecation_popup", false);
        PrefsStore.putInt("api_deprecation_version", 6483);
        DialogHelper.openForceUpdate(context.getApplicationContext());
        handler.onFailure(response.code(), body);
    }

    /**
     * The date is stored as an ISO timestamp next to the same version value
     * handleDeprecatedVersion writes.
     */
    private void saveDeprecationDate(String sunsetDateFromUtc) {
        PrefsStore.putString("api_deprecation_date_utc", sunsetDateFromUtc);
        PrefsStore.putInt("api_deprecation_version", 6483);
    }

    /**
     * Only clears the refresh flag; queued calls and in-flight URLs stay as they are, unlike
     * clearPendingCalls.
     */
    public static void resetRefreshing() {
        refreshingToken = false;
    }

    /**
     * Resets all shared request state, so no queued call is replayed and any URL may be sent
     * again.
     */
    public static void clearPendingCalls() {
        refreshingToken = false;
        synchronized (inFlightUrls) {
            inFlightUrls.clear();
        }
        pendingCalls.clear();
    }

    /**
     * Sends an API request.
     *
     * @param context    the Activity, Context, Service or other context
     * @param apiUrl     the URL to send the request to
     * @param payload    the JSON object that will contain to be passed as body or null if not needed
     * @param handler    the callback handler to be used to handle success and failure
     * @param tag        the type of request - GET, POST, PUT, PATCH or DELETE
     * @param cacheable  adds the Authorization header if set to true
     */

    public void callApi(final Context context, final String apiUrl,
                        final JSONObject payload, final ApiResultCallback handler,
                        final String tag, final boolean cacheable) {

        // The request is built before any check, so a missing session for an authorized call fails
        // here even if the call would later be queued or blocked.
        final Request request = buildRequest(context, tag, apiUrl, payload, cacheable);

        // Check if the org has exceeded rate limit and if the API should be throttled
        if (AppHelper.isRateLimited(context) && context instanceof Activity) {
            EventLogger.create(context, EventLogger.EventName.API_CALL_PREVENTED).send();
            AppHelper.showLongToast(context, context.getString(R.string.too_many_requests));
            return;
        }

        // While a refresh is running the call is only queued; it is sent later from the token
        // call's success branch.
        if (refreshingToken) {
            queuePendingCall(context, apiUrl, payload, handler, tag, cacheable);
        } else if (shouldRefreshToken(context) && !ApiPath.TOKEN.getApiUrl().equals(apiUrl)) {
            pendingCalls.clear();
            queuePendingCall(context, apiUrl, payload, handler, tag, cacheable);
            AccountApi accountApi = new AccountApi(context.getApplicationContext());
            final SessionManager2 session = ((BaseApplication) context.getApplicationContext()).getUserSession();
            LogUtils.logWithLevel(Log.WARN, TAG, "Should Refresh Token");
            // The refresh result goes to AppHelper with the session and context; queued calls are
            // not replayed from this callback but from the token call's own onResponse.
            accountApi.refreshToken(session.getUserProfile().getToken().getRefreshToken(), new ApiResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleRefreshResponse((ApiResponse) response);
                }
                public void handleRefreshResponse(ApiResponse response) {
                    AppHelper.handleProfileUpdate(response, session, context);
                }
                @Override
                public void onFailure(Integer responseCode, String errMsg) {
                    AppHelper.handleAuthError(responseCode, context);
                }
            });
        } else {
            synchronized (inFlightUrls) {
                // Check if the request is already in flight
                if (getInFlightUrls().contains(apiUrl)) {
                    return;
                }

                // A token refresh request marks the start of refreshing; other calls are queued meanwhile
                if (ApiPath.TOKEN.getApiUrl().equals(apiUrl)) {
                    setRefreshingToken(true);
                }
                // Mark the request as in-flight so it won't be sent again if repeated API is invoked
                getInFlightUrls().add(apiUrl);
            }
            // The call is wrapped by FirebasePerfOkHttpClient so it is traced for Firebase
            // performance monitoring.
            FirebasePerfOkHttpClient.enqueue(ServiceCache.getService(apiUrl).newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The URL is released before the handler runs, so the handler may send the
                    // same URL again.
                    synchronized (inFlightUrls) {
                        getInFlightUrls().remove(apiUrl);
                    }
                    // A transport failure reports a null status code and the exception message.
                    handler.onFailure(null, e.getMessage());
                    // A failed refresh drops every queued call without notifying their handlers.
                    if (ApiPath.TOKEN.getApiUrl().equals(apiUrl)) {
                        setRefreshingToken(false);
                        LogUtils.logWithLevel(Log.WARN, getTag(), "Clear pending API calls when Refresh token is failed!");
                        getPendingCalls().clear();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    synchronized (inFlightUrls) {
                        getInFlightUrls().remove(apiUrl);
                    }
                    // With a null handler the response is ignored, though the URL is still
                    // released above.
                    if (handler != null) {
                        if (!response.isSuccessful()) {
                            // HTTP 429 logs a rate-limit event and stores the current time in
                            // seconds through AppHelper.storeOrgId.
                            if (response.code() == 429 && context != null) {
                                EventLogger.create(context, EventLogger.EventName.RATE_LIMIT_OCCURRED).send();
                                AppHelper.storeOrgId(context, (int) ThrottleUtils.currentTimeSeconds());
                            }
                            handleFailure(response, context, handler);
                            if (ApiPath.TOKEN.getApiUrl().equals(apiUrl)) {
                                setRefreshingToken(false);
                                LogUtils.logWithLevel(Log.WARN, getTag(), "Clear pending API calls when Refresh token response is not successful!");
                                getPendingCalls().clear();
                            }
                        } else {
                            handleSuccess(response, context, handler);
                            if (ApiPath.TOKEN.getApiUrl().equals(apiUrl)) {
                                setRefreshingToken(false);
                                // Queued calls are replayed only if the user is still logged in;
                                // each replay goes through callApi again, so it is rechecked and
                                // deduplicated by URL.
                                if (((BaseApplication) context).getUserSession().isLoggedIn()) {
                                    // Start calling pending API calls
                                    LogUtils.logWithLevel(Log.WARN, getTag(), "Start calling pending APIs!");
                                    for (PendingRequest pendingRequest : (Collection<PendingRequest>) getPendingCalls().values()) {
                                        callApi(pendingRequest.getContext(), pendingRequest.getAction(), pendingRequest.getPayload(), pendingRequest.getHandler(), pendingRequest.getTag(), pendingRequest.isCacheable());
                                    }
                                }
                                // Clear all pending API calls(request has been sent) after token is refreshed
                                LogUtils.logWithLevel(Log.WARN, getTag(), "Clear pending API calls");
                                // The map is cleared whether or not calls were replayed, so a
                                // logged-out session discards them.
                                getPendingCalls().clear();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * POSTs a prebuilt body with only a no-cache header, skipping callApi's headers, in-flight
     * tracking and refresh queuing; it builds a copy of the cached client with newBuilder and
     * returns that copy.
     */
    OkHttpClient enqueueNoCache(final Context context, final String url,
                       RequestBody requestBody, final ApiResultCallback callback) {

        OkHttpClient client =
                ServiceCache.getService(url).newBuilder().build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("cache-control", "no-cache")
                .build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    if (!response.isSuccessful()){
                        handleFailure(response, context, callback);
                    } else {
                        handleSuccess(response, context, callback);
                    }
                }
            }
        });

        return client;
    }

    /**
     * Like enqueueNoCache but adds X-Request-Id, user agent and Authorization, and uses 60-second
     * connect, read and write timeouts on a derived client; it too skips throttling, deduplication
     * and refresh queuing.
     */
    void enqueueWithTimeouts(final Context context, final String url,
                             RequestBody requestBody, final ApiResultCallback callback) {

        AuthToken authToken = ((BaseApplication) (context.getApplicationContext()))
                .getUserSession().getUserProfile().getToken();

        OkHttpClient client =
                ServiceCache.getService(url)
                        .newBuilder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(new Request.Builder()
                .url(url)
                .addHeader("X-Request-Id", UUID.randomUUID().toString())
                .addHeader("Authorization", authToken.getTokenType() + " " +
                        authToken.getAccessToken())
                .addHeader("User-Agent", BaseApplication.userAgent)
                .post(requestBody)
                .build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    if (!response.isSuccessful()){
                        handleFailure(response, context, callback);
                    } else {
                        handleSuccess(response, context, callback);
                    }
                }
            }
        });
    }

    /**
     * Chooses a warning by days left and days since the popup was last shown: 31..90 needs at
     * least 15 days since, 0..30 needs at least 5 and puts the day count in the text, and a
     * never-shown popup qualifies at once. Example: 20 days left with the popup shown 3 days ago
     * gives an empty string.
     */
    String getUpdateWarning(Context context, int daysTillDeprecation) {

        Date updatePopupLastDateUtc = AppHelper.parseDate(PrefsStore
                .getString("update_popup_last_shown_date_utc", null));
        // Default time for update notification is every 15 days from the day the popup is shown.
        if (30 < daysTillDeprecation  && daysTillDeprecation <= 90
                && (updatePopupLastDateUtc == null || Math.abs(DateHelpersKt.daysUntil(updatePopupLastDateUtc)) >= 15)) {

            return context.getResources().getString(R.string.app_update_available_soon_warning);
        }
        // Default time for update notification when there are 0-30 days left to update is 5 days.
        else if (0 <= daysTillDeprecation && daysTillDeprecation <= 30
                 && (updatePopupLastDateUtc == null || Math.abs(DateHelpersKt.daysUntil(updatePopupLastDateUtc)) >= 5)) {
            return context.getResources().getString(R.string.app_update_available_very_soon_warning, daysTillDeprecation);
        }
        return "";
    }

    /**
     * Reads the error body once, since OkHttp's string() consumes it, and branches on its JSON
     * 'code': 1007 goes to the forced-update path, any other code or none reports the HTTP status
     * and raw body.
     */
    public void handleFailure(Response response, Context context, ApiResultCallback handler) {
        String resBody = null;
        try {
            if (response.body() != null) {
                resBody = response.body().string();
            }
            JSONObject errorBodyJson = new JSONObject(resBody);
            int errorCode = errorBodyJson.optInt("code", 0);
            switch (errorCode) {
                case 1007: // app version is no longer supported
                    handleDeprecatedVersion(response , context, handler, resBody);
                    break;
                default:
                    handler.onFailure(response.code(), resBody);
            }
        } catch (JSONException | IOException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            handler.onFailure(response.code(), resBody);
        }
    }

    /**
     * The sunset check runs before the handler, so deprecation prefs are updated first; a missing
     * 'sunset' header passes null to handleApiDeprecation.
     */
    public void handleSuccess(Response response, Context context, ApiResultCallback handler) {
        String sunsetHeaderDate = response.headers().get("sunset");
        Date responseDate = sunsetHeaderDate != null ? DateHelpersKt.parseHttpDate(sunsetHeaderDate) : null;
        handleApiDeprecation(context, responseDate);
        handler.onSuccess(new ApiResponse(response));
    }

    /**
     * The first queued call per URL wins; later calls to that URL while it waits are dropped
     * without notice, and the token URL is never queued.
     */
    void queuePendingCall(Context context, String apiUrl, JSONObject payload, ApiResultCallback handler, String tag, boolean cacheable) {
        ConcurrentHashMap calls = pendingCalls;
        if (!calls.containsKey(apiUrl) && !ApiPath.TOKEN.getApiUrl().equals(apiUrl)) {
            calls.put(apiUrl, new PendingRequest(context, apiUrl, payload, handler, tag, cacheable));
        }
    }

    /**
     * Returns true when token refresh is enabled, the user is logged in and the stored token
     * needs to be refreshed.
     */
    boolean shouldRefreshToken(Context context) {
        // The disabled flag, a logged-out user or any missing link from context to profile returns
        // false, so callApi sends the request directly.
        if (AppFlags.tokenRefreshDisabled  //refresh is disabled.
                || context == null || context.getApplicationContext() == null
                || ((BaseApplication) context.getApplicationContext()).getUserSession() == null
                || !((BaseApplication) context.getApplicationContext()).getUserSession().isLoggedIn()
                || ( ((BaseApplication) context.getApplicationContext()) ).getUserSession().getUserProfile() == null) {
            return false;
        }
        return ((BaseApplication) context.getApplicationContext() ).getUserSession()
                .getUserProfile().getToken().shouldRefresh();
    }
}
