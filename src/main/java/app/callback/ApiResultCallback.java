package app.callback;

// Callback interface for API results
public interface ApiResultCallback {
    /**
     * Unlike ApiStringCallback, failure carries the response code as well as the body.
     */
    void onSuccess(Object result);
    void onFailure(Integer responseCode, String response);
}
