/*
 * Runs the first sign-in step for the organization stored on the device. The screen shows either
 * an identifier form or a single sign-on (OIDC) option, depending on the organization's supported
 * auth types. Text entered in the form is classed as an email or a phone number and sent to
 * AccountApi.lookupSignIn. The reply then opens the password screen, the OTP screen, or, for error
 * code 1101 under self or moderated registration, a bottom sheet with sign-up instructions. The
 * fields principal and principalType are written during validation and read later by the response
 * handlers, so they always describe the last identifier sent. Network callbacks reach the UI
 * through static bridge methods that post to the UI thread.
 */
package in.galrelix.rapl.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.i18n.phonenumbers.NumberParseException;

import app.api.AccountApi;
import base.BaseActivity;
import app.binding.ActivityPrincipalBinding;
import app.binding.FooterTermsBinding;
import app.callback.ApiResultCallback;
import app.model.UserMini;
import app.model.OrgSettings;
import app.model.Organization;
import app.model.RecentUser;
import app.prefs.PrefsStore;
import app.resources.ThemeColors;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import app.util3.TypefaceSpan;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.security.OIDCActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import io.noties.markwon.Markwon;
import network.ApiResponse;

public class PrincipalActivity extends BaseActivity {

    /**
     * Last identifier the user entered, trimmed and lowercased. For a valid phone number it is
     * replaced with the E.164 form. It is read by the request body, the recent-user record, the
     * next screen's bundle and the instruction sheet.
     */
    private String principal;
    /**
     * Set to "EMAIL" or "MOBILE" only when validation succeeds, so after a failed validation it
     * keeps the value from the previous successful one.
     */
    private String principalType;
    private String domain;
    /**
     * Organization loaded in initialize. Most later methods read it without checking for null,
     * because initialize stops early when it is null.
     */
    private Organization userData;
    /**
     * Organization's primary principal. Only "MOBILE" and "EMAIL" are compared against it, to pick
     * the input hint and the sign-up prefill.
     */
    private String loginType;
    boolean otpSent = false;
    /**
     * Behavior created in setupBottomSheet. It is read by dispatchTouchEvent and
     * showOtpInstructions to expand or collapse the instruction sheet.
     */
    private BottomSheetBehavior bottomSheet;
    private TextView instructionText;
    private TextView instructionSubtext;
    /**
     * Kept in a field so onDestroy can remove exactly the callback that was added.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    private ConstraintLayout bottomSheetLayout;
    private ActivityPrincipalBinding binding;
    private AccountApi apiClient;
    /**
     * View references filled by bindViews from the binding. Each later setup step uses them, so
     * bindViews must run first.
     */
    ConstraintLayout mainCard, socialLayout, footerLayout,
            cardLayout, scannerLayout, selfActionLayout,
            oidcLayout, contentLayout, actionLayout,
            registerLayout, headerLayout, inputLayout,
            oidcOptionLayout;
    TextInputEditText principalInput;
    TextView errorText, headingText, headerTitle,
            subtitleText, expandedTitle, descriptionText,
            termsLink, privacyLink, disclaimerText,
            termsText, termsHintText, taglineText,
            oidcMessageText, hintText, noticeText,
            infoText, copyrightText, exampleLabel,
            exampleText, collapsedTitle, dividerText;
    Button oidcButton, signUpButton, submitButton,
            nextButton, proceedButton, secondaryButton,
            showInputButton;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    ImageView iconImage, expandedLogo, collapsedLogo, backgroundImage;
    View scrimView, dividerLine, separatorLine;
    ProgressBar progressBar;
    /**
     * The binding is inflated and set as content before initialize, because initialize reads every
     * view from it. At the task root, back relaunches OrganizationActivity as a fresh task instead
     * of closing the app. Otherwise back just finishes this screen. The callback is registered
     * with this activity as lifecycle owner, so it is active only while the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrincipalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isTaskRoot()) {
                    Intent i = new Intent(PrincipalActivity.this, OrganizationActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity and everything else
                    // in the task before OrganizationActivity starts.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * The null check covers the case where initialize returned before setupBottomSheet ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bottomSheet != null) {
            bottomSheet.removeBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Order matters here. bindViews fills the fields used by setupUi. The instruction views must
     * be assigned before applyColors colours them. setupBottomSheet must run before any error
     * reply can call showOtpInstructions.
     */
    private void initialize() {
        userData = OrgUtils.getOrgOrLogout(this);
        // With no stored organization or no domain, the screen finishes at once and shows a toast.
        // None of the setup below runs in that case.
        if (userData == null || userData.getDomain() == null) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        bindViews();

        scrimView = binding.bgAssignmentSheet;
        bottomSheetLayout = binding.bottomSheet;
        instructionText = binding.instructionLine1;
        instructionSubtext = binding.instructionLine2;

        apiClient = new AccountApi(this);
        loginType = userData.getPrimaryPrincipal();
        domain = userData.getDomain();
        setupUi();
        setupBottomSheet();
        setupFocusListener();
        applyColors();

        // The bar is fully collapsed when the absolute offset equals the total scroll range. For
        // example, with a range of 300, an offset of -300 gives 300 - 300 = 0, which shows the
        // toolbar title and logo. An offset of -150 gives -150, which shows the expanded title and
        // logo. The logo is reloaded on every offset change.
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
                    if (Math.abs(verticalOffset) - appBarLayout1.getTotalScrollRange() == 0) {
                        collapsedTitle.setVisibility(View.VISIBLE);
                        collapsedLogo.setVisibility(View.VISIBLE);
                        headingText.setVisibility(View.GONE);
                        expandedLogo.setVisibility(View.GONE);
                        AppHelper.loadOrgLogoOrInitials(this, collapsedLogo, collapsedTitle, true);
                    } else {
                        collapsedTitle.setVisibility(View.GONE);
                        collapsedLogo.setVisibility(View.GONE);
                        expandedTitle.setVisibility(View.VISIBLE);
                        expandedLogo.setVisibility(View.VISIBLE);
                        AppHelper.loadOrgLogoOrInitials(this, expandedLogo, headingText, true);
                    }
                });
        AppHelper.loadOrgLogo(this, backgroundImage);

        bindClickListeners(binding);

        // Sending the arrow through the dispatcher makes it follow the same task-root logic as the
        // system back gesture.
        binding.backArrow.setOnClickListener(v -> onBackClicked(v));

        setupTermsText();
    }

    private void onBackClicked(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Two SSO buttons share openOidc and three registration buttons share openSignUp, so all entry
     * points behave the same.
     */
    private void bindClickListeners(ActivityPrincipalBinding binding) {
        binding.btnConfirm.setOnClickListener(this::submit);
        binding.btnSignInSso.setOnClickListener(this::openOidc);
        binding.existingSsoSignInBtn.setOnClickListener(this::openOidc);
        binding.btnNewUserLogin.setOnClickListener(this::openSignUp);
        binding.registerNewUserBtn.setOnClickListener(this::openSignUp);
        binding.ssoRegisterNewUserBtn.setOnClickListener(this::openSignUp);
        binding.ssoToPrincipalSignInBtn.setOnClickListener(this::showInputForm);
        binding.principalPoweredBy.poweredByTv.setOnClickListener(this::openWebsite);
    }

    private void openWebsite(View v) {
        AppHelper.openUrl(this, "https://learning-app.example");
    }

    /**
     * Switches from the SSO layout to the identifier form, then reapplies the OIDC-option and
     * registration visibility rules for the new layout.
     */
    private void showInputForm(View v) {
        inputLayout.setVisibility(View.VISIBLE);
        oidcLayout.setVisibility(View.GONE);
        setupSelfVisibility();
    }

    /**
     * Copies views from the activity binding and its footer binding into fields. It also wires the
     * registration scanner container to scannerClick.
     */
    private void bindViews() {
        principalInput = binding.inputInfo;
        errorText = binding.errorMsg;
        progressBar = binding.credentialLoader;
        headingText = binding.companyName;
        oidcButton = binding.btnSignInSso;
        submitButton = binding.btnConfirm;
        expandedLogo = binding.orgLogo;
        oidcLayout = binding.signInWithSsoContainer;
        signUpButton = binding.btnNewUserLogin;
        scrimView = binding.bgAssignmentSheet;
        inputLayout = binding.signInViewsContainer;
        actionLayout = binding.orgLogoContainer;
        showInputButton = binding.ssoToPrincipalSignInBtn;
        registerLayout = binding.registerNewUserContainer;
        oidcOptionLayout = binding.existingSsoViewsContainer;
        subtitleText = binding.principalTypeTitle;
        expandedTitle = binding.joinTv;
        descriptionText = binding.joinInRaplTv;
        termsText = binding.principalTermsAndPolicyMsg;
        // footer
        FooterTermsBinding footer = binding.principalPoweredBy;
        oidcMessageText = footer.poweredByTv;
        hintText = binding.principalSsoExitingHintTv;
        noticeText = binding.existingSsoHintTv;
        infoText = binding.registerNewUserHintMsgTv;
        headerLayout = binding.principalWholeViewsContainers;
        termsLink = footer.termsAndPolicyTv;
        copyrightText = footer.raplIncTv;
        exampleLabel = binding.mobileNoHint1;
        exampleText = binding.mobileNoHint2;
        nextButton = binding.registerNewUserBtn;
        proceedButton = binding.ssoRegisterNewUserBtn;
        selfActionLayout = binding.registerNewUserBtnInSsoContainer;
        footerLayout = binding.signInBtnInSsoContainer;
        socialLayout = binding.borderLayout;
        collapsedTitle = binding.principalToolbarTitleTv;
        coordinatorLayout = binding.principalLayout;
        appBarLayout = binding.principalAppbar;
        collapsedLogo = binding.principalToolbarLogo;
        mainCard = binding.principalsViewsContainer;
        backgroundImage = binding.principalGoBrandImageview;
        secondaryButton = binding.existingSsoSignInBtn;
        dividerText = binding.ssoRegisterNewUserHintMsgTv;
        contentLayout = binding.signInContainer;
        iconImage = binding.backArrow;
        privacyLink = footer.privacyTv;
        disclaimerText = footer.allRightsTv;
        dividerLine = footer.privacySeparator;
        separatorLine = footer.termsSeparator;
        scannerLayout = binding.preLoginQrContainer;
        headerTitle = binding.registerQrScannerTv;
        termsHintText = binding.contestTv;
        cardLayout = binding.createAccountContainer;
        taglineText = binding.joinRaplTv;
        scannerLayout.setOnClickListener(this::scannerClick);
    }

    /**
     * For a mobile login type, the input is prefilled with the phone prefix and the cursor is
     * placed at its end, so typing continues after it. With a three-character prefix, for example,
     * the selection is set to index 3. For any other type, both example hints are hidden.
     */
    private void updateExampleHint() {
        if ("MOBILE".equals(loginType)) {
            principalInput.setText(AppHelper.getPhonePrefix(this));
            int pos = principalInput.length();
            Selection.setSelection(principalInput.getText(), pos);
            exampleText.setVisibility(View.VISIBLE);
            exampleText.setText(String.format(getString(R.string.example_mobile_no),
                    AppHelper.getPhonePrefix(this)));
            exampleLabel.setVisibility(View.VISIBLE);
        } else {
            exampleLabel.setVisibility(View.GONE);
            exampleText.setVisibility(View.GONE);
        }
    }

    private void openOidc(View v) {
        startActivity(new Intent(this, OIDCActivity.class));
    }

    /**
     * The OIDC layout replaces the input form only when the settings list contains "OIDC". In
     * every other case, including missing settings, the input form is shown.
     */
    private void updateOidcState() {
        if (userData != null
                && userData.getSettings() != null
                && userData.getSettings().getSupportedAuthType() != null
                && userData.getSettings().getSupportedAuthType().contains("OIDC")) {
            oidcLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);

            // The cast requires the footer text's parent to be a ConstraintLayout, otherwise this
            // throws ClassCastException. The margins are only changed in this branch and never
            // reset in the other one.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) oidcMessageText.getLayoutParams();

            // Margins in pixels; the negative bottom margin pulls the view up
            int left = 0;
            int top = 40;
            int right = 0;
            int bottom = -270;

            params.setMargins(left, top, right, bottom);

            oidcMessageText.setLayoutParams(params);
        } else {
            oidcLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
        setupSelfVisibility();
    }

    /**
     * Swaps the input background between focused and unfocused drawables. The listener is
     * installed by setupFocusListener.
     */
    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            principalInput.setBackground(ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.focused_input_text_lyt_bg,
                    null
            ));
        } else {
            principalInput.setBackground(ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.non_focus_input_text_layout_bg,
                    null
            ));
        }
    }

    private void setupUi() {
        applyTypefaces();
        setHeadingText();
        updateExampleHint();
        setupInputField();
        updateOidcState();
        copyrightText.setText( String.format(getString(R.string.rapl_inc), Calendar.getInstance().get(Calendar.YEAR)));
        termsLink.setOnClickListener(this::openTerms);
        privacyLink.setOnClickListener(this::openPrivacy);
        AppHelper.toggleOrgVisibility(oidcMessageText, this);
    }

    private void openPrivacy(View view) {
        AppHelper.openUrl(PrincipalActivity.this, "https://learning-app.example/privacy-policy");
    }

    private void openTerms(View view) {
        AppHelper.openUrl(PrincipalActivity.this, "https://learning-app.example/terms-conditions");
    }

    /**
     * The organization is read again here rather than reusing userData. A non-empty consent text
     * from the settings replaces the default resource string. The same text is rendered as
     * Markdown into both terms views.
     */
    private void setupTermsText() {
        Organization org = OrgUtils.getOrgOrLogout(this);

        String termsHintStr = getString(R.string.terms_hint);
        OrgSettings setting = org.getSettings();
        if (setting != null) {
            String termsHintFreStr = setting.getConsentText();
            if (!TextUtils.isEmpty(termsHintFreStr)) {
                termsHintStr = termsHintFreStr;
            }
        }

        Markwon the = Markwon.create(this);
        the.setMarkdown(termsText, termsHintStr);
        the.setMarkdown(termsHintText, termsHintStr);
    }


    private void setupInputField() {
        AppHelper.disableSelection(principalInput);
        setupInputValidation();
        setupKeyListener();
    }

    private void setupInputValidation() {
        AppHelper.clearErrorOnTyping(principalInput, errorText);
    }

    private void setupKeyListener() {
        principalInput.setOnKeyListener((v, keyCode, event) -> onEnterKey(v, keyCode, event));
    }

    /**
     * Validation runs only on the Enter key-down event, so the matching key-up does not send a
     * second request. Returning false leaves the key to the view's normal handling.
     */
    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                validateInput();
            }
        }
        return false;
    }

    /**
     * The keyboard is hidden before validation so error text and the progress bar are not covered.
     */
    private void submit(View v) {
        hideKeyboard();
        validateInput();
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(principalInput.getWindowToken(), 0);
    }

    /**
     * The input is trimmed and lowercased with the English locale, so the result does not depend
     * on the device language. Input containing any ASCII letter is treated as an email, and
     * anything else goes to phone parsing. Empty input shows the required-field error. A valid
     * email sends a request only when AppHelper reports a network.
     */
    private void validateInput() {
        principal = Objects.requireNonNull(principalInput.getText())
                .toString().trim().toLowerCase(Locale.ENGLISH);

        // Only ASCII letters count here. Input made of digits, spaces, plus signs or non-ASCII
        // letters is therefore handed to phone parsing.
        boolean containsLetters = principal.matches(".*[a-zA-Z]+.*");

        if (!TextUtils.isEmpty(principal)) {
            if (containsLetters) {
                if (AppHelper.isValidEmail(principal)) {
                    principalType = "EMAIL";
                    if (AppHelper.isNetworkAvailable(this)) {
                        requestLogin();
                    }
                } else {
                    ErrorHandler.bindErrorText(errorText,
                            getString(R.string.invalid_email));
                }
            } else {
                validateMobile();
            }
        } else {
            ErrorHandler.bindErrorText(errorText,
                    getString(R.string.email_or_mobile_number_required));
        }
    }

    /**
     * Parsing with a null default region only succeeds for numbers that start with "+" and a
     * country code. A number without one raises INVALID_COUNTRY_CODE, which gets a message that
     * includes the phone prefix. A valid number overwrites principal with its E.164 form, "+"
     * followed by digits only, so any spaces or punctuation typed are dropped.
     */
    private void validateMobile() {
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

        try {
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber number =
                    phoneUtil.parse(principal, null);

            if (phoneUtil.isValidNumber(number)) {
                principalType = "MOBILE";
                principal = phoneUtil.format(number, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164);

                if (AppHelper.isNetworkAvailable(this)) {
                    requestLogin();
                }
            } else {
                ErrorHandler.bindErrorText(errorText,
                        getString(R.string.invalid_mobile));
            }
        } catch (NumberParseException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            // The error type enum is compared by its name string.
            if ("INVALID_COUNTRY_CODE".equals(e.getErrorType().toString())) {
                errorText.setText(String.format(
                        getString(R.string.country_code_error),
                        AppHelper.getPhonePrefix(this)));
                errorText.setVisibility(View.VISIBLE);
            } else {
                ErrorHandler.bindErrorText(errorText,
                        getString(R.string.invalid_mobile));
            }
        }
    }

    /**
     * The progress bar is shown first. The request body carries domain, the detected type, the
     * normalized principal and a fixed source value. The callback may run on any thread, so
     * results go through the static bridges, which post to the UI thread. A success result is cast
     * to ApiResponse and parsed. Parse or JSON failures end in a toast through showError.
     */
    private void requestLogin() {
        showProgressBar(progressBar);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                showRequestError(PrincipalActivity.this, code, message);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject jsonResponse =
                            ResponseParser.parseResponse(response);
                    onLoginResponse(PrincipalActivity.this, jsonResponse);
                } catch (IOException | JSONException e) {
                    reportException(PrincipalActivity.this, e);
                }
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("domain", domain);
            params.put("type", principalType);
            params.put("principal", principal);
            params.put("source", "ANDROID");
        } catch (JSONException e) {
            showError(e);
        }

        apiClient.lookupSignIn(params, callback);
    }

    /**
     * Static bridges that take the activity explicitly and forward to its private methods. They
     * are used from the anonymous callback classes.
     */
    static BottomSheetBehavior getBottomSheet(PrincipalActivity activity) {
        return activity.bottomSheet;
    }

    static void reportException(PrincipalActivity activity, Exception e) {
        activity.showError(e);
    }

    static void showRequestError(PrincipalActivity activity,
                                 Integer code,
                                 String message) {
        activity.postRequestError(code, message);
    }

    static void onLoginResponse(PrincipalActivity activity,
                                JSONObject response) {
        activity.postLoginResponse(response);
    }

    /**
     * runOnUiThread runs the handler immediately when already on the UI thread, and otherwise
     * queues it there.
     */
    private void postRequestError(Integer code, String message) {
        runOnUiThread(() -> showErrorMessage(code, message));
    }

    private void postLoginResponse(JSONObject response) {
        runOnUiThread(() -> handleLoginResult(response));
    }

    /**
     * Parses the lookup reply into UserMini. A forced password change sets the first-time-login
     * preference flag. When the organization remembers users, a RecentUser record is built with
     * setEmail given the domain, setRole given the principal and setSessionToken given the
     * principal type. insertOrReplace replaces any existing row with the same key instead of
     * failing.
     */
    private void handleLoginResult(JSONObject response) {
        try {
            UserMini data =
                    UserMini.fromJson(response);

            if (data.isForceChangePassword()) {
                PrefsStore.putBoolean("IS_FIRST_TIME_LOGIN_USER", true);
            }

            if (userData.getSettings() != null && userData.getSettings().getIsLoginUsersRemembered()) {
                RecentUser recentUser = new RecentUser();
                recentUser.setEmail(domain);
                recentUser.setAvatarUrl(data.getAvatar());
                recentUser.setName(data.getFullName());
                recentUser.setRole(principal);
                recentUser.setId(data.getUserId());
                recentUser.setSessionToken(principalType);
                recentUser.setLastAccessedAt(new Date());
                BaseApplication.getDaoSession().getRecentUserDao().insertOrReplace(recentUser);
            }

            Bundle bundle = new Bundle();
            bundle.putString("userName", data.getFullName());
            bundle.putString("domain", domain);
            bundle.putString("type", principalType);
            bundle.putString("action", data.getAction());
            bundle.putString("principal", principal);

            // ASK_PASSWORD opens SignInActivity and ASK_CODE opens the OTP screen when a network
            // is available. Any other action opens nothing, and the progress bar is still hidden
            // below.
            if ("ASK_PASSWORD".equals(data.getAction())) {
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ("ASK_CODE".equals(data.getAction())) {
                openOtpIfAllowed(bundle);
            }
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, Objects.requireNonNull(e.getMessage()));
        }

        // Reached after both successful routing and a cast failure, so the spinner never stays up
        // in those paths.
        hideProgressBar(progressBar);
    }

    private void openOtpIfAllowed(Bundle bundle) {
        if (AppHelper.isNetworkAvailable(this)) {
            openOtp(bundle);
        }
    }

    /**
     * Adds the action_page key to the same bundle the caller built, so OtpActivity receives it
     * alongside domain, type, action and principal.
     */
    private void openOtp(Bundle bundle) {
        bundle.putString("action_page", "principal_activity");
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A message-less exception makes requireNonNull throw after the stack trace is logged, so no
     * toast appears.
     */
    private void showError(Exception e) {
        LogUtils.logMessage(Log.getStackTraceString(e));
        AppHelper.showLongToast(
                this, Objects.requireNonNull(e.getMessage()));
    }

    /**
     * ErrorHandler shows the error first and the spinner is hidden. Then the message is read as a
     * JSON object. Code 1101 with SELF or MODERATE registration opens the sign-up instruction
     * sheet. A non-JSON message or a missing "code" key only logs the JSONException.
     */
    private void showErrorMessage(Integer code, String message) {
        ToastEvent events = new ToastEvent(this, code, errorText, false, message, null);
        ErrorHandler.handleError(events);
        hideProgressBar(progressBar);

        try {
            JSONObject obj = new JSONObject(message);
            int errorCode = obj.getInt("code");
            if (1101 == errorCode && userData.getSettings() != null
                    && ("SELF".equalsIgnoreCase(userData.getSettings().getUserRegistrationType())
                    || "MODERATE".equalsIgnoreCase(userData.getSettings().getUserRegistrationType()))) {
                showOtpInstructions();
            }

        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    private void setHeadingText() {
        headingText.setText(userData.getName());
    }

    /**
     * The input is normalized the same way as in validateInput, which overwrites principal. It is
     * passed on only when it fits the organization's login type: a valid email for EMAIL, or a
     * valid number in E.164 form for MOBILE. Otherwise, including on a parse failure,
     * SignUpActivity opens without extras.
     */
    private void openSignUp(View view) {
        principal = Objects.requireNonNull(principalInput.getText())
                .toString().trim().toLowerCase(Locale.ENGLISH);

        Intent intent = new Intent(this, SignUpActivity.class);

        if ("EMAIL".equals(loginType) && AppHelper.isValidEmail(principal)) {
            Bundle bundle = new Bundle();
            bundle.putString("principal", principal);
            intent.putExtras(bundle);
        } else if ("MOBILE".equals(loginType)) {
            try {
                com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil =
                        com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

                com.google.i18n.phonenumbers.Phonenumber.PhoneNumber number =
                        phoneUtil.parse(principal, null);

                if (phoneUtil.isValidNumber(number)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("principal", phoneUtil.format(number,
                            com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164));
                    intent.putExtras(bundle);
                }

            } catch (NumberParseException e) {
                LogUtils.logMessage(Log.getStackTraceString(e));
            }
        }

        startActivity(intent);
    }

    /**
     * Uses two font keys from FontManager: semibold for titles and buttons, regular for body and
     * hint text.
     */
    private void applyTypefaces() {
        headingText.setTypeface(FontManager.getFont("worksansSemiBold"));
        errorText.setTypeface(FontManager.getFont("worksansRegular"));
        principalInput.setTypeface(FontManager.getFont("worksansRegular"));
        submitButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        oidcButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        signUpButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        expandedTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        descriptionText.setTypeface(FontManager.getFont("worksansRegular"));
        taglineText.setTypeface(FontManager.getFont("worksansRegular"));
        subtitleText.setTypeface(FontManager.getFont("worksansRegular"));
        termsText.setTypeface(FontManager.getFont("worksansRegular"));
        termsHintText.setTypeface(FontManager.getFont("worksansRegular"));
        oidcMessageText.setTypeface(FontManager.getFont("worksansSemiBold"));
        hintText.setTypeface(FontManager.getFont("worksansRegular"));
        noticeText.setTypeface(FontManager.getFont("worksansRegular"));
        infoText.setTypeface(FontManager.getFont("worksansRegular"));
        copyrightText.setTypeface(FontManager.getFont("worksansRegular"));
        termsLink.setTypeface(FontManager.getFont("worksansRegular"));
        exampleLabel.setTypeface(FontManager.getFont("worksansRegular"));
        exampleText.setTypeface(FontManager.getFont("worksansRegular"));
        showInputButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        nextButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        proceedButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        collapsedTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        privacyLink.setTypeface(FontManager.getFont("worksansRegular"));
        disclaimerText.setTypeface(FontManager.getFont("worksansRegular"));
        headerTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * Installs the background-swapping focus handler and makes sure the input can receive focus.
     */
    private void setupFocusListener() {
        principalInput.setOnFocusChangeListener(this::onInputFocusChanged);
        principalInput.setFocusable(true);
    }

    /**
     * Colours come from named ThemeColors keys. "lowlight" is used for backgrounds, "highlight"
     * for titles and hints, "normal" for secondary text, borders and separators, and "warn" for
     * the error text. Primary buttons use "original". Secondary buttons use "substitute" for the
     * fill, "bound" for the border and "active" for the text.
     */
    private void applyColors() {
        ThemeColors themeUtils = new ThemeColors(this);

        coordinatorLayout.setBackgroundColor(themeUtils.getColor("lowlight"));
        appBarLayout.setBackgroundColor(themeUtils.getColor("lowlight"));
        inputLayout.setBackgroundColor(themeUtils.getColor("lowlight"));

        expandedTitle.setTextColor(themeUtils.getColor("highlight"));
        headingText.setTextColor(themeUtils.getColor("highlight"));
        collapsedTitle.setTextColor(themeUtils.getColor("highlight"));
        descriptionText.setTextColor(themeUtils.getColor("highlight"));
        taglineText.setTextColor(themeUtils.getColor("highlight"));
        subtitleText.setTextColor(themeUtils.getColor("highlight"));

        exampleLabel.setTextColor(themeUtils.getColor("normal"));
        exampleText.setTextColor(themeUtils.getColor("normal"));
        termsText.setTextColor(themeUtils.getColor("normal"));
        oidcMessageText.setTextColor(themeUtils.getColor("normal"));
        termsLink.setTextColor(themeUtils.getColor("normal"));
        termsText.setTextColor(themeUtils.getColor("normal"));
        termsHintText.setTextColor(themeUtils.getColor("normal"));
        copyrightText.setTextColor(themeUtils.getColor("normal"));

        errorText.setTextColor(themeUtils.getColor("warn"));
        infoText.setTextColor(themeUtils.getColor("highlight"));
        noticeText.setTextColor(themeUtils.getColor("highlight"));
        hintText.setTextColor(themeUtils.getColor("highlight"));

        iconImage.setImageTintList(
                ColorStateList.valueOf(themeUtils.getColor("highlight")));

        AppHelper.tintBackground(mainCard, themeUtils.getColor("lowlight"));
        AppHelper.setBorder(mainCard, themeUtils.getColor("normal"));

        AppHelper.tintBackground(submitButton, themeUtils.getColor("original"));
        AppHelper.setBorder(submitButton, themeUtils.getColor("original"));

        AppHelper.tintBackground(scannerLayout, themeUtils.getColor("original"));
        AppHelper.setBorder(scannerLayout, themeUtils.getColor("original"));

        AppHelper.tintBackground(registerLayout, themeUtils.getColor("lowlight"));

        AppHelper.tintBackground(oidcButton, themeUtils.getColor("original"));
        AppHelper.setBorder(oidcButton, themeUtils.getColor("original"));

        AppHelper.tintBackground(oidcOptionLayout, themeUtils.getColor("lowlight"));

        AppHelper.tintBackground(secondaryButton, themeUtils.getColor("substitute"));
        AppHelper.setBorder(secondaryButton, themeUtils.getColor("bound"));
        secondaryButton.setTextColor(themeUtils.getColor("active"));
        AppHelper.tintBackground(footerLayout, themeUtils.getColor("lowlight"));

        AppHelper.tintBackground(showInputButton, themeUtils.getColor("substitute"));
        AppHelper.setBorder(showInputButton, themeUtils.getColor("bound"));

        AppHelper.tintBackground(cardLayout, themeUtils.getColor("lowlight"));
        AppHelper.setBorder(cardLayout, themeUtils.getColor("normal"));
        showInputButton.setTextColor(themeUtils.getColor("active"));

        AppHelper.tintBackground(selfActionLayout, themeUtils.getColor("lowlight"));
        AppHelper.tintBackground(proceedButton, themeUtils.getColor("substitute"));
        AppHelper.setBorder(proceedButton, themeUtils.getColor("bound"));
        proceedButton.setTextColor(themeUtils.getColor("active"));

        dividerText.setTextColor(themeUtils.getColor("highlight"));

        AppHelper.tintBackground(nextButton, themeUtils.getColor("substitute"));
        AppHelper.setBorder(nextButton, themeUtils.getColor("bound"));
        nextButton.setTextColor(themeUtils.getColor("active"));
        AppHelper.tintBackground(bottomSheetLayout, themeUtils.getColor("lowlight"));
        AppHelper.setBorder(bottomSheetLayout, themeUtils.getColor("separator"));
        instructionText.setTextColor(themeUtils.getColor("highlight"));
        instructionSubtext.setTextColor(themeUtils.getColor("highlight"));
        AppHelper.tintBackground(signUpButton, themeUtils.getColor("original"));
        AppHelper.setBorder(signUpButton, themeUtils.getColor("original"));


        copyrightText.setTextColor(themeUtils.getColor("normal"));
        privacyLink.setTextColor(themeUtils.getColor("normal"));
        disclaimerText.setTextColor(themeUtils.getColor("normal"));
        dividerLine.setBackgroundColor(themeUtils.getColor("normal"));
        separatorLine.setBackgroundColor(themeUtils.getColor("normal"));
    }

    /**
     * Returns without changes when there are no settings, leaving the layouts as inflated. SELF or
     * MODERATE registration shows the register layouts and hides the scanner. SUBSCRIPTION shows
     * the scanner and leaves the register layouts as they are. Any other value, including null,
     * hides all three, since equalsIgnoreCase(null) is false.
     */
    private void setupSelfVisibility() {
        if (userData == null || userData.getSettings() == null) return;

        if (userData.getSettings().getSupportedAuthType() != null
                && userData.getSettings().getSupportedAuthType().contains("OIDC")) {
            oidcOptionLayout.setVisibility(View.VISIBLE);
        } else {
            oidcOptionLayout.setVisibility(View.GONE);
        }

        if ("SELF".equalsIgnoreCase(userData.getSettings().getUserRegistrationType())
                || "MODERATE".equalsIgnoreCase(userData.getSettings().getUserRegistrationType())) {
            registerLayout.setVisibility(View.VISIBLE);
            selfActionLayout.setVisibility(View.VISIBLE);
            scannerLayout.setVisibility(View.GONE);
        } else if ("SUBSCRIPTION".equalsIgnoreCase(userData.getSettings().getUserRegistrationType())) {
            scannerLayout.setVisibility(View.VISIBLE);
        } else {
            registerLayout.setVisibility(View.GONE);
            selfActionLayout.setVisibility(View.GONE);
            scannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * While the sheet is expanded, a press outside its visible rectangle collapses it and hides
     * the scrim. Returning false without calling super keeps that press from reaching the views
     * underneath. Presses inside the sheet, and all touches when it is not expanded, are
     * dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect bottomSheetBounds = new Rect();
            bottomSheetLayout.getGlobalVisibleRect(bottomSheetBounds);
            if (!bottomSheetBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                scrimView.setVisibility(View.GONE);
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The scrim alpha follows slideOffset, so it fades in as the sheet rises toward fully expanded
     * at 1.0. Inside onStateChanged, the parameter named bottomSheet hides the field of that name,
     * so the behavior is reached through getBottomSheet.
     */
    private void setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                scrimView.setAlpha(slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Keep the sheet expanded while the user drags it
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    getBottomSheet(PrincipalActivity.this).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };

        bottomSheet.addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * The first instruction line uses the regular font and is followed by two spaces, a line
     * break, the principal in the semibold font, and a period. The scrim is shown and the sheet
     * expanded, and the keyboard is hidden so it does not cover the sheet.
     */
    private void showOtpInstructions() {

        SpannableString s1 = new SpannableString(getString(R.string.sign_up_instruction1));
        s1.setSpan(new TypefaceSpan(FontManager.getFont("worksansRegular")), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString s2 = new SpannableString(principal);
        s2.setSpan(new TypefaceSpan(FontManager.getFont("worksansSemiBold")), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        instructionText.setText(TextUtils.concat(s1, "  \n", s2, "."));

        instructionSubtext.setText(R.string.sign_up_instruction2);
        instructionSubtext.setTypeface(FontManager.getFont("worksansRegular"));
        scrimView.setVisibility(View.VISIBLE); // Show the scrim
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        otpSent = false;
        hideKeyboard();
    }

    /**
     * Assigned in onCreate and registered with the back dispatcher there.
     */
    private OnBackPressedCallback backCallback;
    /**
     * Opens ScannerView. It is wired to the scanner container in bindViews, which
     * setupSelfVisibility shows only for SUBSCRIPTION registration.
     */
    public void scannerClick(View view) {
        startActivity(new Intent(this, ScannerView.class));
    }
}
