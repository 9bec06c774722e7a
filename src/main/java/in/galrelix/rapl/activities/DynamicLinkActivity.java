/*
 * Resolves the Firebase Dynamic Link or SSO callback that launched the app and sends the user to
 * the next screen. onCreate shows a loading label and asks FirebaseDynamicLinks to resolve the
 * launch intent. A resolved link goes to handleDynamicLink, which branches on the session's login
 * state and on the link's "d" and "id" query parameters; an "sso_uri" extra with no link goes to
 * handleSsoError. For a logged-out user the path runs orgLogin, saveSessionAndContinue,
 * storeUserAndValidate, validateUser, then requestLoginFlow and processLoginStatus. The fields
 * domain, principal and loginType are filled along that path and read by the later steps, so they
 * must be set first.
 */
package in.galrelix.rapl.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.TextView;

import app.repository.OrgRepository;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.model.RecentOrganization;
import app.model.RecentUser;
import app.model.SessionManager2;
import app.model.User;
import app.model.UserMini;
import app.model.Organization;
import app.model.OrgSettings;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.api.AccountApi;
import app.api.SubscriptionApi;

import app.binding.SplashActivityBinding;

import base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rapl.models.AccessScope;

import network.ApiResponse;

import okhttp3.HttpUrl;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.OrgUtils;
import app.util3.ErrorHandler;
import app.util3.ToastEvent;
import app.util3.PushRegistration;

import app.callback.ApiResultCallback;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.greenrobot.eventbus.EventBus;

public class DynamicLinkActivity extends BaseActivity {

    /**
     * Account calls made with this activity as context: orgLogin, lookupSignIn and signInSso all
     * go through this instance.
     */
    private final AccountApi api = new AccountApi(this);
    private SplashActivityBinding binding;
    /**
     * Set only in handleResolvedLink; validateUser parses it again later to read the "id" and "p"
     * query parameters.
     */
    private Uri dynamicLinkUri;
    /**
     * Shared login state: domain comes from the link's "d" parameter, principal is set in
     * validateUser, and loginType is "EMAIL" or "MOBILE". requestLoginFlow and processLoginStatus
     * read all three, so they must be assigned before those run.
     */
    private String domain, principal, loginType;
    private TextView statusText;

    /**
     * Returns the saved organization's domain, not its name, or null when there is no saved
     * organization or it has no settings; callers compare it with the link's "d" value.
     */
    private String getStoredOrganizationName() {
        Organization org = OrgUtils.getOrgOrLogout(this);
        if (null == org || null == org.getSettings())
            return null;
        return org.getDomain();
    }

    /**
     * The "action_page" extra is added to the caller's bundle, and the clear-task flags leave
     * OtpActivity alone on the back stack.
     */
    private void startOtpActivity(Bundle extras) {
        extras.putString("action_page", "principal_activity");
        Intent otpIntent = new Intent(this, OtpActivity.class);
        otpIntent.putExtras(extras);
        otpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(otpIntent);
        finish();
    }

    /**
     * The isInvalidOrganization extra tells UserLandActivity whether the link's domain differed
     * from the stored one.
     */
    private void startUserLandActivity(boolean isInvalidOrganization) {
        Intent userLandIntent = new Intent(this, UserLandActivity.class);
        userLandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        userLandIntent.putExtra("isInvalidOrganization", isInvalidOrganization);
        startActivity(userLandIntent);
        finish();
    }

    /**
     * Logged in: a "d" equal to the stored domain opens the subscription when "id" is non-empty,
     * otherwise UserLandActivity; a different "d" opens UserLandActivity flagged invalid; no "d"
     * goes to the organization screen. Logged out: a "d" that passes isValidDomain while online
     * triggers orgLogin, and every other case goes to the organization screen. Example: logged
     * into "acme" with ?d=acme&id=42 calls openSubscription("42"); with ?d=other it starts
     * UserLandActivity(true).
     */
    private void handleDynamicLink() {
        if (dynamicLinkUri != null) {
            HttpUrl parsedUrl = HttpUrl.parse(dynamicLinkUri.toString());
            String subscriptionId = parsedUrl.queryParameter("id");

            if (getApp().getUserSession().isLoggedIn()) {
                if (parsedUrl.queryParameter("d") != null) {
                    domain = parsedUrl.queryParameter("d");
                    // The equals check is false when the stored domain is null, so a missing saved
                    // organization counts as a mismatch.
                    if (domain != null && domain.equals(getStoredOrganizationName())) {
                        if (subscriptionId != null && !subscriptionId.isEmpty())
                            openSubscription(subscriptionId);
                        else
                            startUserLandActivity(false);
                    } else {
                        startUserLandActivity(true);
                    }
                } else {
                    redirectToOrganizationScreen();
                }
            } else {
                if (parsedUrl.queryParameter("d") != null) {
                    domain = parsedUrl.queryParameter("d");
                    // The domain format is checked before any JSON is built or network call is
                    // made.
                    if (isValidDomain(domain)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("domain", domain);
                        } catch (JSONException e) {
                            redirectToOrganizationScreen();
                            return;
                        }
                        if (AppHelper.isOnline(this)) {
                            // The request body is {"domain": domain}; on success the returned
                            // organization is saved and login continues in saveSessionAndContinue.
                            api.orgLogin(jsonObject, domain, new ApiResultCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    handleLoginSuccess((ApiResponse) response);
                                }

                                @Override
                                public void onFailure(Integer code, String message) {
                                    // The login state is read again when the failure arrives
                                    // rather than reusing the earlier check. When logged in, both
                                    // branches open UserLandActivity, and only the branch without
                                    // a subscription id adds isInvalidOrganization.
                                    boolean isLoggedIn = getApp().getUserSession().isLoggedIn();
                                    if (subscriptionId != null && !subscriptionId.isEmpty()) {
                                        if (isLoggedIn) {
                                            Intent intent = new Intent(DynamicLinkActivity.this, UserLandActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            redirectToOrganizationScreen();
                                        }
                                    } else {
                                        if (isLoggedIn) {
                                            Intent intent = new Intent(DynamicLinkActivity.this, UserLandActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // A null stored domain skips the flag, and so does an
                                            // equal one; only a stored domain different from the
                                            // link's sets it.
                                            if (getStoredOrganizationName() != null && !(domain.equals(getStoredOrganizationName())))
                                                intent.putExtra("isInvalidOrganization", true);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            redirectToOrganizationScreen();
                                        }
                                    }
                                }

                                public void handleLoginSuccess(ApiResponse response) {
                                    saveSessionAndContinue(response);
                                }
                            });
                        } else {
                            redirectToOrganizationScreen();
                        }
                    } else {
                        redirectToOrganizationScreen();
                    }
                } else {
                    redirectToOrganizationScreen();
                }
            }
        }
    }

    private void validateUser(OrgSettings settings) {
        // This settings flag is passed through to processLoginStatus, where it decides whether a
        // RecentUser is stored.
        boolean isPersistent = settings.getIsLoginUsersRemembered();
        statusText.setText(getString(R.string.validating_user));
        if (null == dynamicLinkUri || null == domain) {
            redirectToPrincipalScreen();
            return;
        }
        HttpUrl parsedUrl = HttpUrl.parse(dynamicLinkUri.toString());
        if (null == parsedUrl) {
            redirectToPrincipalScreen();
            return;
        }
        String subscriptionId = parsedUrl.queryParameter("id");
        // The "p" parameter is read only when there is no subscription id; otherwise this local
        // stays null.
        String principal = null;


        if (null == subscriptionId || subscriptionId.isEmpty()) {
            principal = parsedUrl.queryParameter("p");
        } else {
            if (settings.getUserRegistrationType().equals(AccessScope.SELF.getValue())
                    || settings.getUserRegistrationType().equals(AccessScope.SUBSCRIPTION.getValue())) {
                openSignUpForSubscription(subscriptionId);
                return;
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank principal goes to the
        // principal screen.
        if (TextUtils.isEmpty(principal)) {
            redirectToPrincipalScreen();
            return;
        }

        // The field is copied only after the empty check, so requestLoginFlow and
        // processLoginStatus never see a blank principal from this path.
        this.principal = principal;

        // A principal that is not an email is tried as a phone number; sendOtpToMobile sets
        // loginType to "MOBILE" only when the number validates.
        if (AppHelper.isValidEmail(principal)) {
            this.loginType = "EMAIL";
            requestLoginFlow(isPersistent);
        } else {
            //send code to mobile
            sendOtpToMobile(principal, isPersistent);
        }
    }

    /**
     * Parses the org-login payload into an Organization and stores it both through OrgRepository
     * and as raw JSON through OrgUtils. It then continues on the UI thread, because
     * storeUserAndValidate updates statusText and starts activities. Any IO, JSON or model-cast
     * failure sends the user to the organization screen.
     */
    private void saveSessionAndContinue(ApiResponse response) {
        try {
            JSONObject payload = ResponseParser.parseResponse(response);
            Organization org = Organization.fromJson(payload);
            new OrgRepository().saveOrg(org);
            OrgUtils.saveOrg(payload.toString());
            runOnUiThread(() -> storeUserAndValidate(org));
        } catch (IOException | JSONException | ModelCastException e) {
            redirectToOrganizationScreen();
        }
    }

    /**
     * Wraps the code and message in a ToastEvent and lets ErrorHandler show it;
     * showSubscriptionError below builds the same event.
     */
    private void showValidationError(Integer code, String massage) {
        ToastEvent event = new ToastEvent(DynamicLinkActivity.this, code, null, true,
                massage, null);
        ErrorHandler.handleError(event);
    }

    private void showSubscriptionError(Integer code, String massage) {
        ToastEvent event = new ToastEvent(DynamicLinkActivity.this, code, null, true,
                massage, null);
        ErrorHandler.handleError(event);
    }

    /**
     * Called from network callbacks; processLoginStatus starts activities, so it is posted to the
     * UI thread.
     */
    private void processLoginStatusAsync(JSONObject payload, boolean rememberUser) {
        runOnUiThread(() -> processLoginStatus(payload, rememberUser));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding must be inflated first, because showOrganizationLoading reads
        // binding.authProgress.
        initAndResolveLink();
    }

    private void initAndResolveLink() {
        // This assigns statusText, which validateUser and handleSsoRedirect later write to, so it
        // has to run before link resolution.
        showOrganizationLoading();
        resolveDynamicLink();
    }

    /**
     * True only when "state" and "auth_type" are both present and "code" is absent. Example:
     * ?state=s&auth_type=t is true; adding &code=2901 makes it false.
     */
    private boolean isSsoCallback(Uri uri) {
        return uri.getQueryParameter("state") != null
                && uri.getQueryParameter("auth_type") != null
                && uri.getQueryParameter("code") == null;
    }

    // 3 to 251 letters or digits, single hyphens allowed between them
    private boolean isValidDomain(String domain) {
        // Worked cases: "abc" and "a-b-c" match (one leading character, then two optional-hyphen
        // groups); "ab" has only one group and fails; "a--b" and "-ab" fail because a hyphen must
        // sit between two letters or digits.
        return !TextUtils.isEmpty(domain) && AppHelper.matchesPattern("^[a-zA-Z0-9](?:-?[a-zA-Z0-9]){2,250}$", domain);
    }

    /**
     * Records the organization in the session via setCategories, stamped with the current time,
     * before validating the user against the organization's settings.
     */
    private void storeUserAndValidate(Organization org) {
        RecentOrganization recentOrganization = new RecentOrganization();
        recentOrganization.setId(org.getId());
        recentOrganization.setSlug(org.getDomain());
        recentOrganization.setName(org.getName());
        recentOrganization.setLogo(org.getLogo());
        recentOrganization.setLastAccessedAt(new Date());
        getApp().getUserSession().setCategories(recentOrganization);
        validateUser(org.getSettings());
    }

    /**
     * Parses the lookup reply into a UserMini. When rememberUser is true it stores a RecentUser
     * whose setEmail, setRole and setSessionToken receive domain, principal and loginType as
     * written. The bundle then goes to SignInActivity for ASK_PASSWORD or to OtpActivity for
     * ASK_CODE; any other action starts no activity here. A cast failure goes to the principal
     * screen.
     */
    private void processLoginStatus(JSONObject payload, boolean rememberUser) {
        try {
            UserMini authChallenge = UserMini.fromJson(payload);
            if (rememberUser) {
                RecentUser recentUser = new RecentUser();
                recentUser.setEmail(domain);
                recentUser.setAvatarUrl(authChallenge.getAvatar());
                recentUser.setName(authChallenge.getFullName());
                recentUser.setRole(principal);
                recentUser.setId(authChallenge.getUserId());
                recentUser.setSessionToken(loginType);
                recentUser.setLastAccessedAt(new Date());
                getApp().getUserSession().setFilters(recentUser);
            }
            Bundle data = new Bundle();
            data.putString("userName", authChallenge.getFullName());
            data.putString("domain", domain);
            data.putString("type", loginType);
            data.putString("action", authChallenge.getAction());
            data.putString("principal", principal);

            // The constant is compared first, so a null action makes no call on null and simply
            // matches neither branch.
            if ("ASK_PASSWORD".equals(authChallenge.getAction())) {
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtras(data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if ("ASK_CODE".equals(authChallenge.getAction())) {
                startOtpActivity(data);
            }
        } catch (ModelCastException e) {
            redirectToPrincipalScreen();
        }
    }

    /**
     * A non-null link is stored and routed; without one, an "sso_uri" extra on the launch intent
     * routes to SSO handling.
     */
    private void handleResolvedLink(Intent intent, PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            dynamicLinkUri = pendingDynamicLinkData.getLink();
            handleDynamicLink();
        } else if (intent != null && intent.getStringExtra("sso_uri") != null) {
            handleSsoError();
        }
    }

    /**
     * The exception is not inspected: a logged-in user goes to UserLandActivity after
     * refreshOrgEmojis, and anyone else goes to the organization screen.
     */
    private void handleLinkError(Exception e) {
        if (getApp().getUserSession().isLoggedIn()) {
            AppHelper.refreshOrgEmojis(this);
            Intent intent = new Intent(this, UserLandActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            redirectToOrganizationScreen();
        }
    }

    /**
     * User.fromJson runs before any session change, so a cast failure leaves the session untouched
     * and goes to the principal screen. setUserProfile must come before navigateAfterSignIn, which
     * reads the profile's force-language flag.
     */
    private void completeSignIn(JSONObject resultData) {
        try {
            SessionManager2 session = getApp().getUserSession();
            User user = User.fromJson(resultData);
            session.setLoggedIn(true);
            session.setUserProfile(user);
            PushRegistration.registerForPushNotifications(this, session, null);
            getApp().refreshSession();
            navigateAfterSignIn();
            // finish runs even when navigateAfterSignIn returns early without starting an
            // activity.
            finish();
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(DynamicLinkActivity.this, e.getMessage());
            redirectToPrincipalScreen();
        }
    }

    private void startOrganizationActivity() {
        Intent organizationIntent = new Intent(this, OrganizationActivity.class);
        organizationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(organizationIntent);
        finish();
    }

    private void startPrincipalActivity() {
        Intent principalIntent = new Intent(this, PrincipalActivity.class);
        principalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(principalIntent);
        finish();
    }

    /**
     * Listeners are registered with this activity, so the Play services Task drops them when the
     * activity stops. Success hands the possibly null link data to handleResolvedLink, and failure
     * goes to handleLinkError.
     */
    private void resolveDynamicLink() {
        Intent intent = getIntent();
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> handleResolvedLink(intent, (PendingDynamicLinkData) pendingDynamicLinkData))
                .addOnFailureListener(this, this::handleLinkError);
    }

    /**
     * Reads the "sso_uri" extra as a URI. A "code" parameter means an error: the known codes map
     * to string resources, 2915 and 2916 keep the URI's "message" value, and other codes use
     * "message" or the default text. The message is shown, cookies are cleared and the user goes
     * to the principal screen. Without a code, a URI with the callback shape goes to
     * handleSsoRedirect.
     */
    private void handleSsoError() {
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("sso_uri") != null) {
            Uri uri = Uri.parse(intent.getStringExtra("sso_uri"));
            String errorCode = uri.getQueryParameter("code");
            if (errorCode != null) {
                String errorMessage = uri.getQueryParameter("message");
                switch (errorCode) {
                    case "2901":
                        errorMessage = getString(R.string.SSO_ERROR_2901);
                        break;
                    case "2902":
                        errorMessage = getString(R.string.SSO_ERROR_2902);
                        break;
                    case "2903":
                        errorMessage = getString(R.string.SSO_ERROR_2903);
                        break;
                    case "2904":
                        errorMessage = getString(R.string.SSO_ERROR_2904);
                        break;
                    case "2905":
                        errorMessage = getString(R.string.SSO_ERROR_2905);
                        break;
                    case "2906":
                        errorMessage = getString(R.string.SSO_ERROR_2906);
                        break;
                    case "2907":
                        errorMessage = getString(R.string.SSO_ERROR_2907);
                        break;
                    case "2908":
                        errorMessage = getString(R.string.SSO_ERROR_2908);
                        break;
                    case "2909":
                        errorMessage = getString(R.string.SSO_ERROR_2909);
                        break;
                    case "2910":
                        errorMessage = getString(R.string.SSO_ERROR_2910);
                        break;
                    case "2911":
                        errorMessage = getString(R.string.SSO_ERROR_2911);
                        break;
                    case "2912":
                        errorMessage = getString(R.string.SSO_ERROR_2912);
                        break;
                    case "2913":
                        errorMessage = getString(R.string.SSO_ERROR_2913);
                        break;
                    case "2914":
                        errorMessage = getString(R.string.SSO_ERROR_2914);
                        break;
                    // These two codes leave errorMessage as read from the URI's "message"
                    // parameter, which can be null.
                    case "2915":
                    case "2916":
                        break;
                    default:
                        if (uri.getQueryParameter("message") != null)
                            errorMessage = uri.getQueryParameter("message");
                        else
                            errorMessage = getString(R.string.SSO_ERROR_DEFAULT);
                }
                AppHelper.showLongToast(this, errorMessage);
                // removeAllCookies clears every WebView cookie, and flush writes the cleared store
                // to disk before the redirect.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                redirectToPrincipalScreen();
            } else if (isSsoCallback(uri)) {
                handleSsoRedirect(uri);
            }
        }
    }

    /**
     * Sign-in completion starts activities, so it is posted to the UI thread from the network
     * callback.
     */
    private void onSignInResult(JSONObject resultData) {
        runOnUiThread(() -> completeSignIn(resultData));
    }

    private void showOrganizationLoading() {
        statusText = binding.authProgress;
        statusText.setTypeface(FontManager.getFont("worksansRegular"));
        statusText.setText(getString(R.string.validating_org));
    }

    /**
     * Splits the supported-language string on commas. Example: "en,hi" gives two entries, so a
     * profile with the force-language flag opens LanguageActivity. "en" gives one and opens
     * UserLandActivity after refreshing emojis. Only the UserLandActivity intent clears the task.
     * A missing organization or settings returns without starting anything.
     */
    private void navigateAfterSignIn() {
        Organization org = OrgUtils.getOrgOrLogout(this);
        if (null == org || null == org.getSettings())
            return;
        OrgSettings certificate = org.getSettings();
        List<String> languages = Arrays.asList(certificate.getSupportedLanguages().split(","));
        boolean isForceLanguageSet = getApp().getUserSession().getUserProfile().isForceSetLanguage();
        if (isForceLanguageSet && languages.size() > 1) {
            Intent languageIntent = new Intent(this, LanguageActivity.class);
            languageIntent.putExtra("isFromPreLogin", true);
            languageIntent.putExtra("action", "ASK_CODE");
            startActivity(languageIntent);
        } else {
            AppHelper.refreshOrgEmojis(this);
            Intent intent = new Intent(this, UserLandActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Wrapped in runOnUiThread so network callbacks can call it directly; on the UI thread it runs
     * at once.
     */
    private void redirectToOrganizationScreen() {
        runOnUiThread(this::startOrganizationActivity);
    }

    private void redirectToPrincipalScreen() {
        runOnUiThread(this::startPrincipalActivity);
    }

    /**
     * Fetches the subscription. Success opens UserLandActivity with the id and isFrom
     * "subscription"; failure logs, reports the error and opens UserLandActivity with isFrom
     * "Subscription", capitalised and without an id. Neither intent sets task flags.
     */
    private void openSubscription(String subscriptionId) {
        ApiResultCallback userProfileCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSubscriptionSuccess((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String message) {
                LogUtils.logMessage(message);
                showSubscriptionError(code, message);
                runOnUiThread(this::openUserLandFromSubscription);
            }

            private void openUserLandFromSubscription() {
                Intent intent = new Intent(DynamicLinkActivity.this, UserLandActivity.class);
                intent.putExtra("isFrom", "Subscription");
                startActivity(intent);
                finish();
            }

            public void handleSubscriptionSuccess(ApiResponse response) {
                runOnUiThread(() -> openUserLandWithSubscription(subscriptionId));
            }

            private void openUserLandWithSubscription(String subscriptionId) {
                Intent intent = new Intent(DynamicLinkActivity.this, UserLandActivity.class);
                intent.putExtra("subscriptionId", subscriptionId);
                intent.putExtra("isFrom", "subscription");
                startActivity(intent);
                finish();
            }
        };
        SubscriptionApi api = new SubscriptionApi(this);
        api.getSubscription(subscriptionId, userProfileCallback);
    }

    /**
     * PhoneNumberUtil.parse with a null region accepts only numbers written with a leading "+" and
     * country code; otherwise it throws NumberParseException. Example: "9876543210" throws and
     * goes to the principal screen, while "+1..." is parsed and then checked by isValidNumber.
     */
    private void sendOtpToMobile(String principal, boolean rememberUser) {
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            final boolean isValid = phoneUtil.isValidNumber(phoneUtil.parse(principal, null));
            if (isValid) {
                loginType = "MOBILE";
                requestLoginFlow(rememberUser);
            } else {
                redirectToPrincipalScreen();
            }
        } catch (final NumberParseException e) {
            redirectToPrincipalScreen();
        }
    }

    /**
     * Looks up the subscription for sign-up. Success opens SignUpActivity with the id; failure
     * shows the error and returns to the principal screen on the UI thread.
     */
    private void openSignUpForSubscription(String subscriptionId) {
        ApiResultCallback subscriptionCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                openSignUpScreen((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String message) {
                LogUtils.logMessage(message);
                runOnUiThread(() -> showErrorAndRedirect(code, message));
            }

            private void showErrorAndRedirect(Integer code, String message) {
                showValidationError(code, message);
                redirectToPrincipalScreen();
            }

            public void openSignUpScreen(ApiResponse response) {
                Intent intent = new Intent(DynamicLinkActivity.this, SignUpActivity.class);
                intent.putExtra("isFromSubscription", true);
                intent.putExtra("subscriptionId", subscriptionId);
                startActivity(intent);
                finish();
            }
        };
        SubscriptionApi api = new SubscriptionApi(this);
        api.lookupSubscription(subscriptionId, subscriptionCallback);
    }

    /**
     * Sends domain, loginType and principal from the fields, plus source "ANDROID", to
     * lookupSignIn. A successful reply is parsed and handed to processLoginStatus on the UI
     * thread; a failed call or an unparsable reply goes to the principal screen.
     */
    private void requestLoginFlow(boolean rememberUser) {
        ApiResultCallback lookupCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseLoginResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String message) {
                redirectToPrincipalScreen();
            }

            public void parseLoginResponse(ApiResponse response) {
                try {
                    JSONObject payload = ResponseParser.parseResponse(response);
                    processLoginStatusAsync(payload, rememberUser);
                } catch (IOException | JSONException e) {
                    redirectToPrincipalScreen();
                }
            }
        };
        JSONObject requestPayload = new JSONObject();
        try {
            requestPayload.put("domain", domain);
            requestPayload.put("type", loginType);
            requestPayload.put("principal", principal);
            requestPayload.put("source", "ANDROID");
        } catch (Exception e) {
            redirectToPrincipalScreen();
        }
        api.lookupSignIn(requestPayload, lookupCallback);
    }

    /**
     * Posts the callback's auth_type and state to signInSso. Success completes sign-in through
     * onSignInResult; failure shows the default SSO error and returns to the principal screen.
     */
    private void handleSsoRedirect(Uri uri) {
        statusText.setText(getString(R.string.validating_user));
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseSsoResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer code, String message) {
                AppHelper.showLongToast(DynamicLinkActivity.this, getResources().getString(R.string.SSO_ERROR_DEFAULT));
                redirectToPrincipalScreen();
            }

            public void parseSsoResponse(ApiResponse response) {
                try {
                    JSONObject payload = ResponseParser.parseResponse(response);
                    onSignInResult(payload);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showLongToast(DynamicLinkActivity.this, e.getMessage());
                    redirectToPrincipalScreen();
                }
            }
        };

        JSONObject data = new JSONObject();

        try {
            data.put("auth_type", uri.getQueryParameter("auth_type"));
            data.put("state", uri.getQueryParameter("state"));
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
        api.signInSso(data, callback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the instance that onStart registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, and register is called only while
        // isRegistered returns false.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
