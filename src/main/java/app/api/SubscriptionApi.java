/*
 * Lists, looks up, subscribes to and unsubscribes from subscriptions, each call filling an ApiPath
 * template and delegating to callApi. Ids are Strings substituted into the path as given, so a
 * null id makes replace throw before any request is made.
 */
package app.api;

import android.content.Context;

import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;

public class SubscriptionApi extends BaseApiClient {
    private final Context context;

    public SubscriptionApi(Context context) {
        this.context = context;
    }

    public void getSubscriptions(int pageNumber, ApiResultCallback callback) {
        String serverUrl = ApiPath.SUBSCRIPTION.getApiUrl()
                + "?page=" + pageNumber;
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void subscribe(String subscriptionId, ApiResultCallback callback) {
        String serverUrl = ApiPath.SUBSCRIPTION_SUBSCRIBE.getApiUrl().replace(":id", subscriptionId);
        // subscribe posts an empty JSON object, whereas unsubscribe sends a DELETE with no body.
        callApi(context, serverUrl, new JSONObject(), callback, "POST", true);
    }

    public void getSubscription(String subscriptionId, ApiResultCallback callback) {
        String serverUrl = ApiPath.SUBSCRIPTION_QUERY.getApiUrl().replace(":id", subscriptionId);
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void unsubscribe(String subscriptionUuid, ApiResultCallback callback) {
        // Unsubscribing is keyed by a uuid filled into ':uuid', not the subscription id used by
        // subscribe and getSubscription.
        String serverUrl = ApiPath.UNSUBSCRIBE.getApiUrl().replace(":uuid", subscriptionUuid);
        callApi(context, serverUrl, null, callback, "DELETE", true);
    }

    public void lookupSubscription(String topicId, ApiResultCallback callback) {
        String serverUrl = ApiPath.SUBSCRIPTION_LOOKUP.getApiUrl().replace(":id", topicId);
        // Lookup takes a topic id and is the one call here that passes false as callApi's final
        // flag.
        callApi(context, serverUrl, null, callback, "GET", false);
    }
}
