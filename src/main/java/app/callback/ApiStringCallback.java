/*
 * Reports an asynchronous outcome as either a session string on success or an error message on
 * failure.
 */
package app.callback;

public interface ApiStringCallback {
    void onSuccess(String session);
    void onFailure(String error);
}
