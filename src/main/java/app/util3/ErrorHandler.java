/*
 * Turns a failed request, described by a ToastEvent, into feedback for the user. handleError picks
 * a path by status code. A null code counts as a timeout and sends an analytics event plus a
 * toast. A 401 on an authenticated call leads to a token refresh or a forced login. Other errors
 * go to parseAndShowError only when the event asks for them to be shown. That method reads a JSON
 * error body and sends its message either to a TextView through bindErrorText or to a toast.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.api.AccountApi;
import app.callback.ApiResultCallback;

import app.model.SessionManager2;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorHandler {

    public static void handleError(ToastEvent toastEvent) {
        Context context = toastEvent.getContext();

        // With a null context every branch is skipped, so the event is dropped without logging
        // anything.
        if (context != null) {
            Integer requestCode = toastEvent.getStatusCode();
            TextView errorMessageView = toastEvent.getErrorView();

            boolean requiresAuthToken = toastEvent.isAuthRequired();
            String message = toastEvent.getMessage();
            String errorText = toastEvent.getErrorBody();

            // A missing status code is treated as a timeout, whatever the error body holds.
            if (requestCode == null) {
                EventLogger.create(context, EventLogger.EventName.REQUEST_TIMED_OUT).send();
                String errorMessage = context.getString(R.string.error_network_timeout);
                AppHelper.showLongToast(context, errorMessage);
            } else if (requestCode == 401 && requiresAuthToken) {
                BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();
                SessionManager2 sessionManager2 = baseApplication.getUserSession();

                // A refresh is tried only when all three conditions hold. For example, an offline
                // device with a valid refresh token goes to forceLogin instead.
                if (sessionManager2.isLoggedIn() && !TextUtils.isEmpty(sessionManager2.getUserProfile().getToken().getRefreshToken()) && AppHelper.isOnline(context)) {
                    String errorMessage = context.getString(R.string.error_token_expired);
                    AppHelper.showLongToast(context, errorMessage);
                    // On success the response goes to AppHelper.handleProfileUpdate with this
                    // session, and on failure the code goes to AppHelper.handleAuthError. The
                    // original request is not retried here.
                    new AccountApi(context.getApplicationContext()).refreshToken(sessionManager2.getUserProfile().getToken().getRefreshToken(), new ApiResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResponse response = (ApiResponse) o;
                            handleSuccess(response);
                        }

                        @Override
                        public void onFailure(Integer code, String error) {
                            AppHelper.handleAuthError(code, context);
                        }

                        private void handleSuccess(ApiResponse response) {
                            AppHelper.handleProfileUpdate(response, sessionManager2, context);
                        }
                    });
                } else {
                    OrgUtils.forceLogin(context);
                }
            } else if (toastEvent.shouldShowError()) {
                parseAndShowError(context, errorMessageView, errorText, message);
            }
        }
    }

    /**
     * Same as handleError.
     */
    public static void handle(ToastEvent toastEvent) {
        handleError(toastEvent);
    }

    private static void parseAndShowError(Context context, TextView errorMessageView, String errorText, String message) {
        if (!TextUtils.isEmpty(errorText)) {
            try {
                JSONObject errorJsonObject = new JSONObject(errorText);
                int errorCode = errorJsonObject.optInt("code", 0);
                // getString throws when the body has no "message" key, so such a body shows
                // nothing and only its stack trace is logged. A missing "code" becomes 0 and is
                // still resolved through AppHelper.getErrorMessage.
                String errorMessage = AppHelper.getErrorMessage(context, errorCode, errorJsonObject.getString("message"));

                // Code 1007 is never displayed, but its body is still logged below. For example,
                // {"code":1007,"message":"x"} produces no toast and no change to the view.
                if (errorCode != 1007) {
                    if (errorMessageView != null) {
                        bindErrorText(errorMessageView, errorMessage);
                    } else {
                        AppHelper.showLongToast(context, errorMessage);
                    }
                }

                LogUtils.logMessage(errorText);
            } catch (JSONException exception) {
                LogUtils.logMessage(Log.getStackTraceString(exception));
            }
        } else if (!TextUtils.isEmpty(message)) {
            AppHelper.showToast(context, message);
        }
    }

    /**
     * Null or empty text hides the view so that no blank error line takes up space. The text is
     * set in both cases, which clears any earlier message.
     */
    public static void bindErrorText(TextView view, String message) {
        if ((message != null) && (!message.isEmpty())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        view.setText(message);
    }
}
