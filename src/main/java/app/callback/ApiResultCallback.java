package app.callback;

// Callback interface for API results
public interface ApiResultCallback<T> {
    /**
     * Unlike ApiStringCallback, failure carries the response code as well as the body.
     */
    void onSuccess(T result);
    void onFailure(Integer responseCode, String response);
}
