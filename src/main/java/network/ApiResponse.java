/*
 * Thin wrapper that exposes only the body of the OkHttp Response it holds.
 */
package network;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The reply of a successful API call, as BaseApiClient hands it to ApiResultCallback.onSuccess.
 * It carries the HTTP response; ResponseParser reads its body as JSON.
 */
public class ApiResponse {

    private final Response response;

    public ApiResponse(Response response) {
        this.response = response;
    }

    /**
     * The body can be read once only.
     */
    public ResponseBody body() {
        // Returns the same ResponseBody on every call, so a second reader finds it already used.
        return response.body();
    }
}
