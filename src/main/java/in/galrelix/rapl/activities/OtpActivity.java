/*
 * Runs a one-time-password screen: the user types a code or has it filled from an SMS, the code is
 * checked locally, and it is then sent to one of two server calls. The result either opens another
 * screen or returns to the caller with a result code. Launch extras give the action page,
 * principal and type. loadUserData derives from them a key, built from domain and principal, under
 * which the last send time is stored. onResume rebuilds the 60-second resend countdown from that
 * stored time and onPause cancels it, so time spent away still counts. A broadcast receiver and
 * the SMS retriever feed a static listener that copies a six-digit code into the input.
 */
package in.galrelix.rapl.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.appbar.AppBarLayout;

import app.api.AccountApi;
import base.BaseActivity;
import app.callback.ApiResultCallback;
import app.binding.FooterTermsBinding;
import app.binding.OtpActivityBinding;
import app.model.Organization;
import app.model.SessionManager2;
import app.model.User;
import app.resources.ThemeColors;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.profile.ProfileActivity;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import events.LanguageChangedEvent;
import network.ApiResponse;
import app.util3.ToastEvent;
import app.util3.AppHelper;
import app.util3.BundleUtils;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.SmsReceiver;
import app.util3.ThrottleUtils;

/**
 * Lets the user enter, verify and resend one‑time passwords (OTPs) sent to an email address
 * or mobile number.
 * <p>
 * Depending on the action page it was launched with, the activity either continues to the
 * create password screen after verification, or confirms the email or mobile number of the
 * signed‑in user.
 * </p>
 */
public class OtpActivity extends BaseActivity {

    private OtpActivityBinding binding;
    /**
     * Views below are assigned in bindViews from the inflated binding, so they are null until
     * initialize has run.
     */
    EditText otpInput;
    Button submitButton;
    AppBarLayout appBar;
    TextView collapsedTitle, headerTitle, termsText, websiteText, copyrightText;
    TextView resendText, changePrincipalHint, principalText, welcomeText, errorText, subtitleText, verifyYourAccTv, privacyText, footerText;
    ProgressBar progressBar;
    ImageView headerImage, collapsedLogo, closeIcon;
    View dividerTop, dividerBottom;
    ThemeColors colorPalette;
    private CountDownTimer countDownTimer;
    /**
     * Only set outside the profile flow, from the "action" extra, and forwarded unchanged to the
     * next screen.
     */
    private String action;
    private ImageView backImage;
    /**
     * Launch extras, read once in initialize; loadUserData reads principal, type and the other
     * values from here.
     */
    private Bundle intentExtras;
    /**
     * Seconds still to wait before a resend is allowed. It is reset to 60 by resetResendTimer,
     * recomputed from the stored timestamp by restoreResendState and lowered each tick by the
     * countdown.
     */
    private long secondsLeft;
    /**
     * Principal kind compared against "EMAIL" and "MOBILE"; it picks the request body keys and
     * which hint and verified flag apply.
     */
    private String type;
    private String domain;
    private String userName;
    /**
     * Extra "action_page": "profile" and "verify" route verification to the profile update call,
     * and any other value, including null, goes to verifyOtp.
     */
    private String actionPage;
    private String principal;
    /**
     * Starts null and is first set in onResume through restoreResendState; updateResendText and
     * onResendClicked branch on it.
     */
    private ResendState resendState;
    private CoordinatorLayout rootLayout;
    /**
     * Trimmed input captured by validateAndSubmit; both verify calls and the navigation bundles
     * read it afterwards.
     */
    private String otpCode;
    private AccountApi authApi;
    /**
     * Storage key for the last OTP send time, built from domain and principal so each address
     * keeps its own throttle window.
     */
    private String otpSessionKey;
    private SmsReceiver smsReceiver;
    /**
     * Tracks registration so onDestroy unregisters only a receiver that was registered; initialize
     * can finish before registering it.
     */
    private boolean smsReceiverRegistered;
    private User user;
    private OnBackPressedCallback backCallback;
    /**
     * Represents whether the resend OTP timer is currently running or stopped.
     */
    enum ResendState {
        STOPPED,
        RUNNING,
    }


    /**
     * Maps four palette keys onto the screen: lowlight for backgrounds, highlight for titles and
     * the close icon, original for the button and change hint, normal for footer text and
     * dividers. The resend text color set here is replaced by updateResendText once onResume runs.
     */
    private void applyThemeColors() {
        int highlightColor = colorPalette.getColor("highlight");
        int lowlightColor = colorPalette.getColor("lowlight");
        int originalColor = colorPalette.getColor("original");
        int normalColor = colorPalette.getColor("normal");

        rootLayout.setBackgroundColor(lowlightColor);
        appBar.setBackgroundColor(lowlightColor);

        collapsedTitle.setTextColor(highlightColor);
        headerTitle.setTextColor(highlightColor);
        welcomeText.setTextColor(highlightColor);
        verifyYourAccTv.setTextColor(highlightColor);
        principalText.setTextColor(highlightColor);
        subtitleText.setTextColor(highlightColor);

        changePrincipalHint.setTextColor(originalColor);
        resendText.setTextColor(normalColor);
        termsText.setTextColor(normalColor);
        privacyText.setTextColor(normalColor);
        footerText.setTextColor(normalColor);
        closeIcon.setImageTintList(ColorStateList.valueOf(highlightColor));
        dividerTop.setBackgroundColor(normalColor);
        dividerBottom.setBackgroundColor(normalColor);
        copyrightText.setTextColor(normalColor);
        AppHelper.tintBackground(submitButton, originalColor);
        AppHelper.setBorder(submitButton, originalColor);
    }

    private void initInputViews() {
        // Text selection is disabled, then input listeners are attached; both run from setupViews
        // after bindViews has assigned otpInput.
        AppHelper.disableSelection(otpInput);
        setupTextWatcher();
        setupOtpKeyListener();
    }

    /**
     * Returns the user to the ChangePrincipalActivity with the given result bundle.
     * This is used in the profile flow.
     *
     * @param result The bundle containing result information.
     */
    private void returnToChangePrincipal(Bundle result) {
        // Result code 1 is used for both outcomes; the caller tells them apart by the bundle,
        // which is empty on success and holds status_code and error_message on failure.
        Intent intent = new Intent(this, ChangePrincipalActivity.class);
        intent.putExtras(result);
        setResult(1, intent);
        finish();
    }

    /**
     * Starts the SMS retriever API.
     */
    private void startSmsRetriever() {
        // Starts listening for the retriever SMS broadcast; the listener is registered again only
        // once the task succeeds, and a failure is only logged.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(this::onSmsRetrieverStarted);
        task.addOnFailureListener(OtpActivity::logSmsError);
    }

    /**
     * Starts countdown timers for resending OTP codes.
     */
    private void startResendTimer() {
        // The text is drawn once before the first tick, so the starting value such as 60 shows at
        // once instead of after a second.
        updateResendText(secondsLeft);
        countDownTimer = new CountDownTimer(secondsLeft * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are taken by integer division, e.g. 29,999 ms left gives 29.
                secondsLeft = millisUntilFinished / 1000L;
                updateResendText(secondsLeft);
            }

            @Override
            public void onFinish() {
                // Clearing the stored timestamp and switching to STOPPED lets the next resume
                // start fresh and re-enables the resend click.
                resetResendTimer();
                updateResendText(0);
            }
        }.start();
    }

    /**
     * Invokes the profile update API to verify a new email or phone.
     */
    private void verifyProfileOtp() {
        // The callback may run off the main thread, so each branch hops back with runOnUiThread
        // before touching views.
        showProgressAndKeepScreenOn(progressBar);
        final ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                runOnUiThread(this::showSuccess);
            }

            @Override
            public void onFailure(Integer statusCode, String jsonErrorMessage) {
                runOnUiThread(() -> showFailure(statusCode, jsonErrorMessage));
            }

            private void showSuccess() {
                // The profile sync is queued before either branch, so both the profile page and
                // the verify page refresh server data.
                AppHelper.enqueueProfileSync(getApplicationContext());

                if ("profile".equals(actionPage)) {
                    Bundle success = new Bundle();
                    // In the profile flow the caller handles success, so this activity just
                    // returns with an empty bundle instead of navigating.
                    returnToChangePrincipal(success);
                } else {
                    AppHelper.showLongToast(OtpActivity.this, getString(R.string.profile_update_success_msg));
                    // Outside the profile flow the local session copy is marked verified before
                    // opening the profile screen with a cleared task.
                    updateVerifiedFlag(type);
                    goToProfile();
                }
            }

            private void showFailure(Integer statusCode, String jsonErrorMessage) {
                if ("profile".equals(actionPage)) {
                    // The profile flow may send the error back to the caller; other pages show it
                    // inline and stay open with the loader hidden.
                    handleProfileError(statusCode, jsonErrorMessage);
                } else {
                    ErrorHandler.handleError(new ToastEvent(OtpActivity.this, statusCode, errorText, false, jsonErrorMessage, null));
                    hideProgressBar(progressBar);
                }
            }
        };

        JSONObject body = new JSONObject();
        try {
            // Only one principal key is added, chosen by type; for any other type the body carries
            // just the code.
            if ("EMAIL".equals(type)) {
                body.put("email", principal);
            } else if ("MOBILE".equals(type)) {
                body.put("mobile_number", principal);
            }
            body.put("verification_code", otpCode);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
        // The call is made even when building the body threw, in which case the body holds only
        // the keys added before the failure.
        authApi.updateEmailOrMobile(body, type, callback);
    }

    /**
     * Updates the resend OTP text view based on current state and remaining seconds.
     *
     * @param seconds Remaining seconds until the resend is allowed.
     */
    private void updateResendText(long seconds) {
        // While RUNNING the text is greyed and shows the seconds left; otherwise it becomes a
        // clickable prompt in the active color.
        if (ResendState.RUNNING.equals(resendState)) {
            resendText.setTextColor(getResources().getColor(R.color.dimGray, null));
            resendText.setText(String.format(getString(R.string.resend_otp_limit), seconds));
        } else {
            resendText.setText(getString(R.string.did_not_get_opt));
            resendText.setTextColor(colorPalette.getColor("active"));
            // The listener is never removed while running, so onResendClicked has to check the
            // state itself.
            resendText.setOnClickListener(this::onResendClicked);
        }
    }

    /**
     * Validates the OTP entered by the user and triggers verification if valid.
     */
    private void validateAndSubmit() {
        // Leading and trailing whitespace is dropped before the empty check, so an input of only
        // spaces counts as empty.
        otpCode = otpInput.getText().toString().trim();
        if (TextUtils.isEmpty(otpCode)) {
            ErrorHandler.bindErrorText(errorText, getString(R.string.otp_req));
            return;
        }
        // The code must be digits with a length of 4 to 6, e.g. "1234" or "123456"; "12a4" fails.
        if (!AppHelper.matchesPattern("[0-9]{4,6}$", otpCode)) {
            ErrorHandler.bindErrorText(errorText, getString(R.string.invalid_otp));
            return;
        }
        // With no network nothing is sent from here and the loader is not shown.
        if (AppHelper.isNetworkAvailable(this)) {
            // Profile and verify pages update the account's email or mobile; every other page,
            // including none, does the plain OTP verify.
            if ("verify".equals(actionPage) || "profile".equals(actionPage)) {
                verifyProfileOtp();
            } else {
                verifyOtp();
            }
        }
    }

    /**
     * Invokes the verify OTP API and handles success/failure responses.
     */
    private void verifyOtp() {
        showProgressAndKeepScreenOn(progressBar);
        final ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                runOnUiThread(this::showSuccess);
            }

            @Override
            public void onFailure(Integer statusCode, String jsonErrorMessage) {
                runOnUiThread(() -> showFailure(statusCode, jsonErrorMessage));
            }

            private void showSuccess() {
                // On success the loader is hidden inside goToCreatePassword after the activity is
                // already finishing.
                goToCreatePassword();
            }

            private void showFailure(Integer statusCode, String jsonErrorMessage) {
                ErrorHandler.handleError(new ToastEvent(OtpActivity.this, statusCode, errorText, false, jsonErrorMessage, null));
                hideProgressBar(progressBar);
            }
        };
        JSONObject body = new JSONObject();
        try {
            // Unlike the profile call, this body sends domain, type and principal together with
            // the code.
            body.put("domain", domain);
            body.put("type", type);
            body.put("principal", principal);
            body.put("verification_code", otpCode);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
        authApi.verifyOtp(body, callback);
    }

    /**
     * Sets a key listener on the OTP input to trigger submission when Enter is pressed.
     */
    private void setupOtpKeyListener() {
        // Enter submits the same way as the confirm button, except that the keyboard is not hidden
        // first.
        otpInput.setOnKeyListener(this::handleEnterKey);
    }

    /**
     * Sets up a text watcher on the OTP input to clear errors on input.
     */
    private void setupTextWatcher() {
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error message, so a stale error disappears as soon as the
                // user retypes.
                ErrorHandler.bindErrorText(errorText, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindViews() {
        errorText = binding.otpErrorMsg;
        otpInput = binding.otpInput;
        welcomeText = binding.otpUsername;
        resendText = binding.btnResend;
        changePrincipalHint = binding.btnNewPrincipal;
        principalText = binding.otpContent;
        submitButton = binding.btnConfirm;
        progressBar = binding.otpLoader;
        headerImage = binding.orgLogo;
        headerTitle = binding.orgName;
        // Footer views live in an included layout, so they are reached through its nested binding.
        FooterTermsBinding footerBinding = binding.poweredBy;
        copyrightText = footerBinding.raplIncTv;
        termsText = footerBinding.termsAndPolicyTv;
        websiteText = footerBinding.poweredByTv;
        verifyYourAccTv = binding.verifyYourAccTv;
        appBar = binding.otpAppbarLyt;
        collapsedTitle = binding.otpToolbarTitleTv;
        collapsedLogo = binding.otpToolbarLogo;
        backImage = binding.otpCompanyImageview;
        rootLayout = binding.otpCoordinator;
        subtitleText = binding.enterOtpTv;
        closeIcon = binding.backArrow.backArrow;
        privacyText = footerBinding.privacyTv;
        footerText = footerBinding.allRightsTv;
        dividerTop = footerBinding.privacySeparator;
        dividerBottom = footerBinding.termsSeparator;
    }

    private void bindClickListeners(OtpActivityBinding binding) {
        // Called last in initialize, after every view is bound, themed and given its text.
        binding.btnConfirm.setOnClickListener(this::submit);
        binding.backArrow.backArrow.setOnClickListener(this::closeActivity);
        binding.poweredBy.poweredByTv.setOnClickListener(this::goToRaplWebSite);
        binding.btnNewPrincipal.setOnClickListener(this::launchChangePrincipalActivity);
    }

    /**
     * Initiates the resend OTP flow.
     */
    private void resendOtp() {
        // Called from onResendClicked after the countdown has already started, so the timer runs
        // while the request is in flight.
        showProgressAndKeepScreenOn(progressBar);
        final ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                runOnUiThread(this::showSuccess);
            }

            @Override
            public void onFailure(Integer statusCode, String jsonErrorMessage) {
                runOnUiThread(() -> showFailure(statusCode, jsonErrorMessage));
            }

            private void showSuccess() {
                AppHelper.showLongToast(OtpActivity.this, getString(R.string.otp_code_success));
                hideProgressBar(progressBar);
            }

            private void showFailure(Integer statusCode, String jsonErrorMessage) {
                // In the profile flow a failed send stops and resets the countdown so the user can
                // retry at once; other pages keep the countdown running.
                if ("profile".equals(actionPage)) {
                    if (resendState.equals(ResendState.RUNNING)) {
                        countDownTimer.cancel();
                        resetResendTimer();
                    }
                    ErrorHandler.handleError(new ToastEvent(OtpActivity.this, statusCode, errorText, true, jsonErrorMessage, null));
                } else {
                    ErrorHandler.handleError(new ToastEvent(OtpActivity.this, statusCode, errorText, false, jsonErrorMessage, null));
                }
                hideProgressBar(progressBar);
            }
        };
        JSONObject body = new JSONObject();
        try {
            // Domain is omitted for the profile page; actionPage is also passed to generateOtp
            // with the body.
            if (!"profile".equals(actionPage)) {
                body.put("domain", domain);
            }
            body.put("type", type);
            body.put("principal", principal);
            body.put("source", "ANDROID");
        } catch (JSONException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppHelper.showLongToast(this, exception.getMessage());
        }
        authApi.generateOtp(body, actionPage, callback);
    }

    /**
     * Handles errors returned from the profile update API.
     *
     * @param statusCode       HTTP status code
     * @param jsonErrorMessage Error message in JSON format
     */
    private void handleProfileError(Integer statusCode, String jsonErrorMessage) {
        // A body that does not parse as JSON leaves errorObject null and falls through to
        // returning the error to the caller.
        JSONObject errorObject = null;
        try {
            errorObject = new JSONObject(jsonErrorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (errorObject != null) {
            int errorCode = errorObject.optInt("code", 0);
            // Error code 1105 is shown inline and the screen stays open; any other code returns
            // the error to ChangePrincipalActivity.
            if (1105 == errorCode) {
                ErrorHandler.handleError(new ToastEvent(this, statusCode, errorText, false, jsonErrorMessage, null));
                hideProgressBar(progressBar);
                return;
            }
        }
        Bundle failureBundle = new Bundle();
        failureBundle.putInt("status_code", statusCode);
        failureBundle.putString("error_message", jsonErrorMessage);
        returnToChangePrincipal(failureBundle);
    }

    /**
     * Navigates to the create password screen after successful OTP verification.
     */
    private void goToCreatePassword() {
        AppHelper.showLongToast(this, getString(R.string.otp_code_verify_success));
        Intent intent = new Intent(this, CreatePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("domain", domain);
        bundle.putString("type", type);
        bundle.putString("principal", principal);
        // The verified code is forwarded so the next screen can send it along with the new
        // password.
        bundle.putString("verification_code", otpCode);
        bundle.putString("action", action);
        intent.putExtras(bundle);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next screen does not
        // return to the OTP entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        hideProgressBar(progressBar);
    }

    /**
     * Hides the soft keyboard from the user's view.
     */
    private void hideKeyboard() {
        // The window token of the input is used, so this works while the input is attached.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(otpInput.getWindowToken(), 0);
        }
    }

    private void initialize() {
        // The palette and receiver are created before the extras check so they exist even when the
        // screen finishes early.
        colorPalette = new ThemeColors(this);
        intentExtras = getIntent().getExtras();
        smsReceiver = new SmsReceiver();

        // Finish when neither the verification code nor the principal was passed.
        if (!BundleUtils.hasKey(intentExtras, "verification_code") && !BundleUtils.hasKey(intentExtras, "principal")) {
            // finish() does not stop execution, so the return is what prevents further setup on
            // this path.
            finish();
            AppHelper.showLongToast(OtpActivity.this, getString(R.string.hacker_message));
            return;
        }
        authApi = new AccountApi(this);
        SessionManager2 sessionManager = getBaseApplication().getUserSession();
        user = sessionManager.getUserProfile();
        // actionPage must be set before loadUserData, which branches on it.
        if (intentExtras != null && intentExtras.containsKey("action_page")) {
            actionPage = intentExtras.getString("action_page");
        } else {
            actionPage = null;
        }
        // Data loads before views are set up because setupHeaderText formats userName and
        // principal into the header.
        loadUserData();
        bindViews();
        setupViews();
        // The receiver is registered before the retriever starts so that no early broadcast is
        // missed.
        registerSmsReceiver();
        startSmsRetriever();

        // Determine if the change principal hint should be displayed
        if (user != null && sessionManager.isLoggedIn()) {
            // The hint shows only for a signed-in user whose stored email or mobile, matching the
            // current type, is present and not yet verified.
            if (user.getEmail() != null && "EMAIL".equals(type) && !user.isEmailVerified()) {
                changePrincipalHint.setVisibility(View.VISIBLE);
                changePrincipalHint.setText(R.string.try_new_email);
            } else if (user.getMobileNumber() != null && "MOBILE".equals(type) && !user.isMobileVerified()) {
                changePrincipalHint.setVisibility(View.VISIBLE);
                changePrincipalHint.setText(R.string.try_new_number);
            } else {
                changePrincipalHint.setVisibility(View.GONE);
            }
        } else {
            changePrincipalHint.setVisibility(View.GONE);
        }
        // Switches between the large header and the toolbar logo and title as the bar collapses.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        AppHelper.loadOrgLogo(this, backImage);
        AppHelper.toggleOrgVisibility(websiteText, this);
        applyThemeColors();
        setupFocus();

        bindClickListeners(binding);
    }

    /**
     * Restores the resend OTP timer state from persisted storage.
     */
    private void restoreResendState() {
        // A value of 0 or less is treated as no stored send time.
        long lastTimestamp = ThrottleUtils.getLastTime(otpSessionKey);
        if (lastTimestamp > 0L) {
            // Example: stored at 100 s and resumed at 130 s gives 30 s elapsed and 30 s left;
            // resumed at 170 s gives -10, which starts a new 60-second window.
            long elapsed = ThrottleUtils.currentTimeSeconds() - lastTimestamp;
            secondsLeft = 60 - elapsed;
            if (secondsLeft <= 0) {
                // Timer expired; reset and start immediately
                resetResendTimer();
                // After the reset the state is set back to RUNNING and the current time stored, so
                // a new countdown begins without any resend request.
                resendState = ResendState.RUNNING;
                ThrottleUtils.putInt(otpSessionKey, (int) ThrottleUtils.currentTimeSeconds());
                startResendTimer();
            } else {
                // Timer still active
                resendState = ResendState.RUNNING;
                startResendTimer();
            }
        } else {
            // No stored time, as on first open, starts a full 60-second countdown and records now
            // as its start.
            resetResendTimer();
            resendState = ResendState.RUNNING;
            ThrottleUtils.putInt(otpSessionKey, (int) ThrottleUtils.currentTimeSeconds());
            startResendTimer();
        }
    }

    private boolean handleEnterKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter submits, so one press does not submit twice; false lets the
        // event continue to other handlers.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            validateAndSubmit();
            return false;
        }
        return false;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The bar is fully collapsed when the offset's size equals the scroll range, e.g. offset
        // -300 with range 300; the toolbar logo and title then replace the header.
        if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
            headerImage.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);
            collapsedTitle.setVisibility(View.VISIBLE);
            collapsedLogo.setVisibility(View.VISIBLE);
            AppHelper.loadOrgLogoOrInitials(this, collapsedLogo, collapsedTitle, true);
        } else {
            collapsedLogo.setVisibility(View.GONE);
            collapsedTitle.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.VISIBLE);
            AppHelper.loadOrgLogoOrInitials(this, headerImage, headerTitle, true);
        }
    }

    private void fillOtpFromSms(String message) {
        // Takes the first standalone six-digit number, e.g. "Code 482913." fills "482913"; a 4- or
        // 5-digit code is not filled.
        Pattern pattern = Pattern.compile("(\\b\\d{6}\\b)");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            otpInput.setText(matcher.group());
        }
    }

    private void openPrivacyPolicy(View v) {
        AppHelper.openUrl(this, "https://vendor.example/privacy-policy");
    }

    private void openTermsConditions(View v) {
        AppHelper.openUrl(this, "https://vendor.example/terms-conditions");
    }

    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // The background drawable swaps with focus to show which field is active.
            otpInput.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        } else {
            otpInput.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
        }
    }

    private void onSmsRetrieverStarted(Void unused) {
        // Re-sets the static SMS listener once the retriever is running; setupViews also sets it
        // earlier.
        registerSmsListener();
    }

    private static void logSmsError(Exception e) {
        LogUtils.logMessage(e.getMessage());
    }

    private void onResendClicked(View v) {
        // Clicks are ignored while the countdown runs or when there is no network.
        if (ResendState.STOPPED.equals(resendState) && AppHelper.isNetworkAvailable(this)) {
            resendState = ResendState.RUNNING;
            // State and timestamp are set before the timer starts so updateResendText shows the
            // countdown and a later resume resumes it.
            ThrottleUtils.putInt(otpSessionKey, (int) ThrottleUtils.currentTimeSeconds());
            startResendTimer();
            resendOtp();
        }
    }

    /**
     * Navigates to the profile activity after a successful update.
     */
    private void goToProfile() {
        // Every extra this screen received is forwarded, and the cleared task leaves the profile
        // screen as the only activity.
        hideProgressBar(progressBar);
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("domain", domain);
        bundle.putString("type", type);
        bundle.putString("principal", principal);
        bundle.putString("verification_code", otpCode);
        bundle.putString("action", action);
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Resets the resend OTP timer and state to stopped.
     */
    private void resetResendTimer() {
        // Removing the stored key makes the next restoreResendState treat the window as never
        // started.
        ThrottleUtils.removeValue(otpSessionKey);
        resendState = ResendState.STOPPED;
        secondsLeft = 60L;
        // With the state now STOPPED, the 0 is ignored and the resend prompt is shown.
        updateResendText(0);
    }

    /**
     * Applies typefaces and header texts, configures the input listeners and registers the
     * SMS listener.
     */
    private void setupViews() {
        applyTypefaces();
        setupHeaderText();
        initInputViews();
        // Sets the listener before the retriever is started, so an SMS delivered to the receiver
        // can fill the input.
        registerSmsListener();
    }

    /**
     * Loads user‑specific data from the intent extras depending on the action page.
     */
    private void loadUserData() {
        // The profile flow takes the name and domain from the session and the organization; other
        // flows read everything, including action, from the extras.
        if ("profile".equals(actionPage)) {
            Organization organization = OrgUtils.getOrgOrLogout(this);
            principal = intentExtras.getString("principal");
            type = intentExtras.getString("type");
            userName = user.getFullName();
            domain = organization.getDomain();
        } else {
            userName = intentExtras.getString("userName");
            domain = intentExtras.getString("domain");
            type = intentExtras.getString("type");
            principal = intentExtras.getString("principal");
            action = intentExtras.getString("action");
        }
        // Built after the branch so both flows derive the key from the final domain and principal.
        otpSessionKey = ThrottleUtils.buildKey(domain, principal);
    }

    /**
     * Registers a listener to auto‑fill the OTP from incoming SMS messages.
     */
    private void registerSmsListener() {
        // The listener is set statically on SmsReceiver, so the most recently registered activity
        // receives the message text.
        SmsReceiver.setListener(this::fillOtpFromSms);
    }

    /**
     * Registers the SMS receiver with the appropriate export flags for API level compatibility.
     */
    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // RECEIVER_EXPORTED exists only from API 33, so older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, senders must hold SmsRetriever.SEND_PERMISSION; the receiver is
            // exported because the broadcast comes from another app.
            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter);
        }
        smsReceiverRegistered = true;
    }

    /**
     * Configures header texts such as organization name and user greeting.
     */
    private void setupHeaderText() {
        Organization organization = OrgUtils.getOrgOrLogout(this);
        headerTitle.setText(organization.getName());
        welcomeText.setText(String.format(getString(R.string.sign_in_welcome_text), userName));
        // The layout text holds a ":MOBILE" placeholder that is replaced with the principal,
        // whether it is a phone number or an email.
        String formattedPrincipal = principalText.getText().toString().replace(":MOBILE", principal);
        principalText.setText(formattedPrincipal);
        copyrightText.setText(String.format(getString(R.string.rapl_inc), Calendar.getInstance().get(Calendar.YEAR)));
        privacyText.setOnClickListener(this::openPrivacyPolicy);
        termsText.setOnClickListener(this::openTermsConditions);

    }

    private void setupFocus() {
        otpInput.setOnFocusChangeListener(this::onInputFocusChanged);
        // The focus listener is attached before focus is requested so the focused background
        // applies at once.
        otpInput.requestFocus();
    }

    /**
     * Applies WorkSans typefaces to the text views.
     */
    private void applyTypefaces() {
        welcomeText.setTypeface(FontManager.getFont("worksansRegular"));
        otpInput.setTypeface(FontManager.getFont("worksansRegular"));
        resendText.setTypeface(FontManager.getFont("worksansRegular"));
        changePrincipalHint.setTypeface(FontManager.getFont("worksansSemiBold"));
        submitButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        errorText.setTypeface(FontManager.getFont("worksansRegular"));
        principalText.setTypeface(FontManager.getFont("worksansSemiBold"));
        headerTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        copyrightText.setTypeface(FontManager.getFont("worksansRegular"));
        termsText.setTypeface(FontManager.getFont("worksansRegular"));
        websiteText.setTypeface(FontManager.getFont("worksansSemiBold"));
        verifyYourAccTv.setTypeface(FontManager.getFont("worksansSemiBold"));
        collapsedTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        privacyText.setTypeface(FontManager.getFont("worksansRegular"));
        footerText.setTypeface(FontManager.getFont("worksansRegular"));
    }

    /**
     * Updates the stored user profile to reflect verified email or mobile.
     */
    private void updateVerifiedFlag(String updatedPrincipalType) {
        // The profile is read afresh from the session, changed, saved with update() and stored
        // back so later reads see the verified flag.
        SessionManager2 sessionManager = getBaseApplication().getUserSession();
        User userProfile = sessionManager.getUserProfile();
        if ("EMAIL".equals(updatedPrincipalType)) {
            userProfile.setEmailVerified(true);
        } else if ("MOBILE".equals(updatedPrincipalType)) {
            userProfile.setMobileVerified(true);
        }
        userProfile.update();
        sessionManager.setUserProfile(userProfile);
        // Posts a LanguageChangedEvent on the default EventBus to notify its subscribers.
        EventBus.getDefault().post(new LanguageChangedEvent());
    }

    public void closeActivity(View view) {
        // Goes through onBackPressed so the registered back callback decides the result code.
        onBackPressed();
    }

    public void goToRaplWebSite(View view) {
        AppHelper.openUrl(this, "https://vendor.example");

    }
    /**
     * Launches the Change Principal activity so the user can enter a different email or number.
     *
     * @param v The triggered view (change‑number TextView).
     */
   public void launchChangePrincipalActivity(View v) {
        // Any type other than "EMAIL" is sent as the phone action; CLEAR_TOP reuses an existing
        // ChangePrincipalActivity in the stack, and this screen finishes.
        if (v != null) {
            Intent intent;
            intent = new Intent(this, ChangePrincipalActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if ("EMAIL".equals(type)) {
                intent.putExtra("action_type", "action_email");
            } else {
                intent.putExtra("action_type", "action_phone");
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtpActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initialize may already have called finish(); the back callback is still registered
        // afterwards.
        initialize();
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The profile flow returns result code 2 with an empty intent so the caller can
                // tell a cancel from the code-1 outcomes.
                if ("profile".equals(actionPage)) {
                    Intent resultIntent = new Intent();
                    setResult(2, resultIntent);
                    finish();
                } else {
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the flag prevents.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes directly without a result, and the event is still passed
        // to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is cancelled, but the stored timestamp stays so onResume can rebuild the
        // remaining time.
        if (resendState.equals(ResendState.RUNNING)) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restore resend timer state on resume
        restoreResendState();
        updateResendText(0);
    }

    /**
     * Triggered when the submit button is pressed.
     */
    public void submit(View view) {
        // The keyboard is hidden before validation so inline errors are not covered.
        hideKeyboard();
        validateAndSubmit();
    }

}
