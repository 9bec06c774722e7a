/*
 * Obtains the Firebase Messaging token and registers it with the backend.
 * registerForPushNotifications requests the token, and onTokenResult reports the fetch and passes
 * the token to storeToken. storeToken saves it in the session and calls sendTokenToServer only for
 * a logged-in user. When the server accepts it, the saved token replaces all rows in the token
 * DAO. The optional callback hears "register_fcm_token" after the fetch and
 * "request_push_notification" after the server call, so one registration can produce two
 * callbacks.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.callback.ApiResultCallback;
import app.callback.ApiStringCallback;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.api.AccountApi;
import app.model.FcmToken;
import app.model.SessionManager2;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import network.ApiResponse;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushRegistration {

    /**
     * There are three outcomes. A failed task shows a toast without calling the callback. A
     * non-null token reports success and continues to storeToken. A successful task with a null
     * token reports failure, logs a message and shows the same toast.
     */
    private static void onTokenResult(Context context, final ApiStringCallback callback,
                                      SessionManager2 sessionManager2, Task task) {

        if (!task.isSuccessful()) {
            LogUtils.logMessage(Log.getStackTraceString(task.getException()));
            String errorMessage = context.getResources()
                    .getString(R.string.push_notification_registration_failure);
            AppHelper.showLongToast(context, errorMessage);
        } else if (task.getResult() != null) {
            String token = (String) task.getResult();

            // Success is reported before the token is stored or sent, so a later server failure
            // reaches the same callback as a separate onFailure.
            if (callback != null) callback.onSuccess("register_fcm_token");

            storeToken(context, sessionManager2, token, callback);
        } else {
            if (callback != null) callback.onFailure("register_fcm_token");

            String errorMessage = "Sorry, could not register for push notifications, "
                    + "please reinstall the app";

            LogUtils.logMessage(errorMessage);

            errorMessage = context.getResources()
                    .getString(R.string.push_notification_registration_failure);
            AppHelper.showLongToast(context, errorMessage);
        }
    }

    /**
     * For example, buildTokenPayload(t, true) yields token, source "ANDROID", the app version, the
     * build number as a string, and send_test_notification true. With false, that last key is left
     * out rather than set to false.
     */
    private static JSONObject buildTokenPayload(String token, boolean sendTestPush)
            throws JSONException {

        JSONObject object = new JSONObject()
                .put("token", token)
                .put("source", "ANDROID")
                .put("app_version", "8.23.4")
                .put("build_number", String.valueOf(6483));

        if (sendTestPush) object.put("send_test_notification", true);

        return object;
    }

    public static void registerForPushNotifications(Context context, SessionManager2 sessionManager2,
                                                    final ApiStringCallback callback) {

        // The listener is bound to the Activity, so context must be an Activity, and the Tasks API
        // drops the callback if that Activity stops first.
        FirebaseMessaging.getInstance()
                .getToken().addOnCompleteListener((Activity) context, task -> onTokenResult(context, callback, sessionManager2, task));
    }

    /**
     * Overwrites the session's token data before the login check, so a logged-out user still has
     * the token saved but nothing is sent to the server.
     */
    public static void storeToken(Context context, SessionManager2 sessionManager2, String token,
                                  final ApiStringCallback callback) {

        FcmToken userData = new FcmToken(null, token, false);
        sessionManager2.setUserData(userData);

        if (sessionManager2.isLoggedIn()) {
            sendTokenToServer(context, sessionManager2, userData.getToken(), callback);
        }
    }

    private static void sendTokenToServer(Context context, SessionManager2 sessionManager2,
                                          String token, final ApiStringCallback callback) {

        AccountApi accountApi = new AccountApi(context.getApplicationContext());

        try {
            // Whether a test notification is requested depends only on whether a callback was
            // supplied.
            JSONObject object = (callback != null)
                    ? buildTokenPayload(token, true) // send test notification
                    : buildTokenPayload(token, false);

            accountApi.registerToken(object, new ApiResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResponse response = (ApiResponse) o;
                    handleSuccess(response);
                }

                @Override
                public void onFailure(Integer requestCode, String errorText) {
                    if (callback != null) callback.onFailure("request_push_notification");
                }

                private void handleSuccess(ApiResponse response) {
                    BaseApplication baseApplication = BaseApplication.getInstance();
                    AbstractDao dao = baseApplication.getTokenDao();

                    if (dao != null) {
                        // deleteAll before the insert leaves the table holding just this one
                        // token. The row is read from the session when the response arrives, so a
                        // token stored after the request was sent is the one saved.
                        dao.deleteAll();
                        FcmToken userData = sessionManager2.getUserData();
                        dao.insertOrReplaceInTx(new FcmToken[]{userData});

                        if (callback != null) {
                            callback.onSuccess("request_push_notification");
                        }
                    } else {
                        // A missing DAO still reports failure, even though the server accepted the
                        // token.
                        if (callback != null) {
                            callback.onFailure("request_push_notification");
                        }

                        LogUtils.logMessage("Skip registration of token since dao session is null");
                    }
                }
            });
        } catch (JSONException exception) {
            // If the payload cannot be built, registration stops with a toast and the callback is
            // not called.
            String errorMessage = context.getResources()
                    .getString(R.string.push_notification_not_registered);
            AppHelper.showLongToast(context, errorMessage);
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }
}
