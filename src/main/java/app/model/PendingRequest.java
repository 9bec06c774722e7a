/*
 * Keeps together everything describing one API call: the action name, JSON payload, result
 * callback, tag, cache flag and Context. All fields are final and set once in the constructor,
 * then only read back. References are held, not copies, so later changes to the payload object
 * show through getPayload.
 */
package app.model;

import android.content.Context;

import org.json.JSONObject;

import app.callback.ApiResultCallback;

public class PendingRequest {

    private final String action;
    private final ApiResultCallback handler;
    private final Context context;
    private final String tag;
    private final JSONObject payload;
    private final boolean cacheable;

    /**
     * The callback parameter is stored in the handler field and returned by getHandler.
     */
    public PendingRequest(Context context, String action, JSONObject payload, ApiResultCallback callback, String tag, boolean cacheable) {
        this.context = context;
        this.action = action;
        this.payload = payload;
        this.handler = callback;
        this.tag = tag;
        this.cacheable = cacheable;
    }

    public String getAction() {
        return action;
    }

    public ApiResultCallback getHandler() {
        return handler;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public boolean isCacheable() {
        return cacheable;
    }
}
