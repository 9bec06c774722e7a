/*
 * Wraps the account and sign-in endpoints as one-line calls into the inherited callApi. Each call
 * picks an ApiPath URL, an HTTP method and a JSON body, and passes the caller's ApiResultCallback
 * through unchanged so results are reported through it. The only state is the Context kept from
 * construction. Sign-up lookup, OTP, SSO, password sign-in, password setting and token refresh
 * pass false as callApi's final flag, while calls made on an existing session pass true.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;
import app.util3.LogUtils;

public class AccountApi extends BaseApiClient {
    private final Context context;

    public AccountApi(Context context) {
        this.context = context;
    }

    public void logout(ApiResultCallback callback) {
        // Posts an empty JSON object rather than the null body that the DELETE and GET calls below
        // pass.
        callApi(context, ApiPath.LOGOUT.getApiUrl(), new JSONObject(), callback, "POST", true);
    }

    public void registerToken(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.REGISTER_TOKEN.getApiUrl(), params, callback, "POST", true);
    }

    public void deleteAvatar(ApiResultCallback callback) {
        callApi(context, ApiPath.AVATAR.getApiUrl(), null, callback, "DELETE", true);
    }

    public void setPassword(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.SET_PASSWORD.getApiUrl(), params, callback, "PUT", false);
    }

    public void updateProfile(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.PROFILE.getApiUrl(), params, callback, "PATCH", true);
    }

    public void patchProfile(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.PROFILE.getApiUrl(), params, callback, "PATCH", true);
    }

    public void lookupSignIn(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.SIGN_IN_LOOKUP.getApiUrl(), params, callback, "POST", false);
    }

    public void verifyOtp(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.VERIFY_OTP.getApiUrl(), params, callback, "POST", false);
    }

    public void updatePassword(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.UPDATE_PASSWORD.getApiUrl(), params, callback, "PUT", true);
    }

    public void updateEmailOrMobile(JSONObject params, String emailOrMobileFlag, ApiResultCallback callback) {
        // Only the exact, case-sensitive string EMAIL selects the email endpoint; any other value,
        // including null, falls through to the mobile endpoint.
        String url = "EMAIL".equals(emailOrMobileFlag) ?
                ApiPath.UPDATE_EMAIL.getApiUrl() :
                ApiPath.UPDATE_MOBILE.getApiUrl();
        callApi(context, url, params, callback, "PUT", true);
    }

    public void orgLogin(JSONObject params, String orgId, ApiResultCallback callback) {
        // The organisation id goes into the URL through getApiUrlForDomain rather than a ':id'
        // text substitution like the other endpoints.
        callApi(context, ApiPath.ORG_LOGIN.getApiUrlForDomain(orgId), params, callback, "POST", false);
    }

    public void signInSso(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.SIGN_IN_SSO.getApiUrl(), params, callback, "POST", false);
    }

    public void signInPassword(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.SIGN_IN_PASSWORD.getApiUrl(), params, callback, "POST", false);
    }

    public void generateOtp(JSONObject params, String type, ApiResultCallback callback) {
        // Passing profile picks the profile OTP endpoint and sets callApi's final flag to true;
        // any other value, null included, uses GENERATE_OTP with the flag false.
        ApiPath path = "profile".equals(type) ? ApiPath.PROFILE_OTP : ApiPath.GENERATE_OTP;
        boolean isEnableLogging = "profile".equals(type);
        callApi(context, path.getApiUrl(), params, callback, "POST", isEnableLogging);
    }

    public void refreshToken(String refreshToken, ApiResultCallback callback) {
        JSONObject params = new JSONObject();

        try {
            // If put throws, the error is only logged and the POST below still goes out with an
            // empty body.
            params.put("refresh_token", refreshToken);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
        callApi(context, ApiPath.TOKEN.getApiUrl(), params, callback, "POST", false);
    }

    public void getProfile(ApiResultCallback callback) {
        callApi(context, ApiPath.PROFILE.getApiUrl(), null, callback, "GET", true);
    }
}
