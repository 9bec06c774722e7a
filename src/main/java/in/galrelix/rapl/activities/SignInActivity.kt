/*
 * Drives a password sign-in screen for a user whose domain, principal and type arrive in the
 * launching intent's extras. onCreate inflates the binding and caches its views, then initialize
 * either wires up the screen or finishes at once when neither principal nor type is present. A
 * sign-in attempt goes from the button or the Enter key through validatePassword, which trims and
 * checks the password, to requestSignIn, whose callback parses the reply and hands it to
 * handleSignInResponse to open a session and launch UserLandActivity. The forgot-password path
 * either asks the server for an OTP or, when throttled, goes straight to OtpActivity with the same
 * extras.
 */
package `in`.galrelix.rapl.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.api.AccountApi
import base.BaseActivity
import app.binding.SignInBinding
import app.callback.ApiResultCallback
import app.model.User
import app.resources.ThemeColors
import app.util3.AppHelper
import app.util3.BundleUtils
import app.util3.ErrorHandler
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.PushRegistration
import app.util3.ResponseParser
import app.util3.ThrottleUtils
import app.util3.ToastEvent

import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.exceptions.ModelCastException

import java.io.IOException
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

import events.ResetLanguageEvent

import org.greenrobot.eventbus.EventBus

import network.ApiResponse

class SignInActivity : BaseActivity() {

    /**
     * Bound in bindViews, which must run before initialize or any other method here, because
     * touching a lateinit view earlier throws UninitializedPropertyAccessException.
     */
    lateinit var password: TextInputEditText
    lateinit var passwordErrorMsg: TextView
    lateinit var passwordProgressBar: ProgressBar
    private lateinit var signInLabel: TextView
    private lateinit var passwordContent: TextInputLayout
    private lateinit var forgotPassword: TextView
    private lateinit var orgName: TextView
    private lateinit var loginBtn: Button
    lateinit var orgLogo: ImageView
    private lateinit var termsTv: TextView
    private lateinit var changeAccountBtn: Button
    lateinit var poweredByTv: TextView
    private lateinit var raplIncTv: TextView
    private lateinit var enterPasswordLabelTv: TextView
    private lateinit var signInUserName: TextView
    private lateinit var signInAppBarLyt: AppBarLayout
    private lateinit var signInToolbarTitleTv: TextView
    private lateinit var signInToolbarLogo: ImageView
    private lateinit var signInCoBrandingLogo: ImageView
    private lateinit var signInFormOuterLine: ConstraintLayout
    private lateinit var signInParentLayout: CoordinatorLayout
    lateinit var backArrow: ImageView
    private lateinit var privacyTv: TextView
    private lateinit var allRightsTv: TextView
    private lateinit var privacySeparatorView: View
    private lateinit var termsSeparatorView: View

    private lateinit var activitySignInBinding: SignInBinding

    /**
     * These values come from the intent extras in readExtras. They feed the sign-in and OTP
     * request bodies and are passed on to OtpActivity. Any of them stays null when its key is
     * missing.
     */
    private var userName: String? = null
    private var domain: String? = null
    private var type: String? = null
    private var principal: String? = null
    private var action: String? = null
    /**
     * Holds the trimmed password that validatePassword sets and requestSignIn sends. It is only
     * written just before a request is made.
     */
    private var enteredPassword: String? = null

    private var intentExtras: Bundle? = null
    /**
     * Stays null unless initialize finds principal or type in the extras. Both requests use a safe
     * call, so with no client they show the progress bar but send nothing.
     */
    private var apiClient: AccountApi? = null
    /**
     * Tracks the end-icon toggle state in setupPasswordToggle. Each tap flips it and picks the
     * icon and transformation to match.
     */
    private var passwordVisible: Boolean = true

    /**
     * Builds the sign-in request and sends it with a callback. The progress bar shown here is
     * hidden again by showError on failure or by handleSignInResponse once a parsed reply arrives.
     */
    private val requestSignIn: () -> Unit = {
        showProgressAndKeepScreenOn(passwordProgressBar)
        val signinCallback = object : ApiResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // The callback delivers an untyped value. Casting it to a nullable ApiResponse
                // passes null through, but any other type throws ClassCastException.
                val response = data as ApiResponse?

                handleResponse(response)
            }

            private fun handleResponse(response: ApiResponse?) {
                try {
                    val jsonResult = ResponseParser.parseResponse(response)
                    // Only a non-null parsed object reaches handleSignInResponse. IOException and
                    // JSONException from parsing are logged and shown as a toast.
                    jsonResult?.let { handleSignInResponse(it) }
                } catch (e: IOException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                    e.message?.let { AppHelper.showLongToast(this@SignInActivity, it) }
                } catch (e: JSONException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                    e.message?.let { AppHelper.showLongToast(this@SignInActivity, it) }
                }
            }

            override fun onFailure(responseCode: Int?, error: String?) {
                // Failure may arrive off the main thread. showError switches to the UI thread
                // before touching views.
                showError(responseCode, error)
            }
        }
        val jsonObject = JSONObject()
        try {
            // The body carries domain, principal, type and the trimmed password. All four come
            // from fields that validatePassword and readExtras set beforehand.
            jsonObject.put("domain", domain)
            jsonObject.put("principal", principal)
            jsonObject.put("type", type)
            jsonObject.put("password", enteredPassword)
        } catch (e: JSONException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            e.message?.let { AppHelper.showLongToast(this, it) }
        }
        apiClient?.signInPassword(jsonObject, signinCallback)
    }

    private fun populateHeader() {
        // Fills the welcome text with the user name from the extras. The footer line gets the
        // current calendar year.
        signInUserName.text = String.format(getString(R.string.sign_in_welcome_text), userName)
        val organization = OrgUtils.getOrg(this)
        orgName.text = organization.name
        raplIncTv.text = String.format(getString(R.string.rapl_inc), Calendar.getInstance().get(Calendar.YEAR))
    }

    private fun initPasswordField() {
        // Wires AppHelper so that typing into the password field clears the error text shown under
        // it.
        AppHelper.clearErrorOnTyping(password, passwordErrorMsg)
    }

    private fun setupInput() {
        AppHelper.configureEditText(password)
        // The key listener must be attached after the field is bound. setupInput runs inside
        // setupClickListeners, which runs after bindViews.
        bindKeyListener()
        initPasswordField()
    }

    /**
     * Trims the typed text, stores it in enteredPassword, then either shows an error or starts
     * requestSignIn when the network is available. With no network it returns quietly.
     */
    private val validatePassword: () -> Unit = {
        val charSequence = password.text.toString()
        // Trim leading and trailing whitespace
        var len = charSequence.length - 1
        var startIndex = 0
        var endIndex = len
        var charVal = false
        while (startIndex <= endIndex) {
            // The trim walks forward from the start until it meets a character above code 32, then
            // walks back from the end. For "  ab " the start moves to 2, the end moves from 4 to
            // 3, and the result is subSequence(2, 4), which is "ab".
            val charAt = charSequence[if (!charVal) startIndex else len]
            // The test treats every character with code 32 or less as whitespace, so control
            // characters are trimmed as well as spaces.
            val startLength = charAt.code <= 32
            if (!charVal) {
                if (!startLength) charVal = true else startIndex++
            } else {
                if (!startLength) break else len--
            }
        }
        enteredPassword = charSequence.subSequence(startIndex, len + 1).toString()
        if (TextUtils.isEmpty(enteredPassword)) {
            ErrorHandler.bindErrorText(passwordErrorMsg, getString(R.string.password_required_error))
        } else {
            // The pattern asks for six to 64 characters from the start of the trimmed password. A
            // five-character password such as "abc12" gets the min/max error instead of a request.
            if (!AppHelper.matchesPattern(
                    "^.{6,64}",
                    enteredPassword ?: ""
                )
            ) {
                ErrorHandler.bindErrorText(passwordErrorMsg, getString(R.string.password_min_max_error))
            } else {
                if (AppHelper.isNetworkAvailable(this)) {
                    requestSignIn()
                }
            }
        }
    }

    private fun bindKeyListener() {
        // The listener acts only on ACTION_DOWN, so one Enter press validates once rather than
        // again on key up. Returning false leaves the event unconsumed so the field still handles
        // it.
        password.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    validatePassword()
                }
            }
            false
        }
    }

    /**
     * Caches each view from the binding, including the nested poweredBy footer views, into the
     * lateinit fields used by every other method.
     */
    private fun bindViews() {
        password = activitySignInBinding.inputPassword
        passwordErrorMsg = activitySignInBinding.passwordErrorMsg
        passwordProgressBar = activitySignInBinding.passwordLoader
        signInLabel = activitySignInBinding.signInLabel
        passwordContent = activitySignInBinding.passwordContent
        forgotPassword = activitySignInBinding.forgotPassword
        orgName = activitySignInBinding.orgName
        loginBtn = activitySignInBinding.signInButton
        orgLogo = activitySignInBinding.orgLogo
        termsTv = activitySignInBinding.poweredBy.termsAndPolicyTv
        changeAccountBtn = activitySignInBinding.changeAccountButton
        poweredByTv = activitySignInBinding.poweredBy.poweredByTv
        raplIncTv = activitySignInBinding.poweredBy.raplIncTv
        enterPasswordLabelTv = activitySignInBinding.enterPasswordLabel
        signInUserName = activitySignInBinding.userName
        signInAppBarLyt = activitySignInBinding.signInAppbar
        signInToolbarTitleTv = activitySignInBinding.toolbarTitle
        signInToolbarLogo = activitySignInBinding.toolbarLogo
        signInCoBrandingLogo = activitySignInBinding.companyImage
        signInFormOuterLine = activitySignInBinding.signInInputLayout
        signInParentLayout = activitySignInBinding.coordinatorRoot
        backArrow = activitySignInBinding.signInBackArrow
        privacyTv = activitySignInBinding.poweredBy.privacyTv
        allRightsTv = activitySignInBinding.poweredBy.allRightsTv
        privacySeparatorView = activitySignInBinding.poweredBy.privacySeparator
        termsSeparatorView = activitySignInBinding.poweredBy.termsSeparator

        // All five views share one click path. submit tells them apart by view id, so their layout
        // ids must match the ones submit checks.
        setSubmitClickListeners(forgotPassword, loginBtn, changeAccountBtn, backArrow, poweredByTv)
    }

    /**
     * Asks the server to send an OTP for the current principal. The "sign_in_activity" tag passed
     * here matches the action_page value given to OtpActivity.
     */
    private val requestOtp: () -> Unit = {
        showProgressAndKeepScreenOn(passwordProgressBar)
        val sendOtpCallback = object : ApiResultCallback<Any?> {

            override fun onSuccess(data: Any?) {
                // The callback may run off the main thread. The toast, hiding the progress bar and
                // the screen change are posted to the UI thread, and OtpActivity opens only after
                // a successful send.
                runOnUiThread {
                    AppHelper.showLongToast(
                        this@SignInActivity, getString(R.string.otp_code_success)
                    )
                    hideProgressBar(passwordProgressBar)
                    openOtpActivity()
                }
            }

            override fun onFailure(responseCode: Int?, error: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@SignInActivity, responseCode,
                            passwordErrorMsg, false, error, null
                        )
                    )
                    hideProgressBar(passwordProgressBar)
                }
            }
        }

        val jsonObject = JSONObject()

        try {
            jsonObject.put("domain", domain)
            jsonObject.put("type", type)
            jsonObject.put("principal", principal)
            // The source is fixed to "ANDROID". Unlike the sign-in body, this one sends no
            // password.
            jsonObject.put("source", "ANDROID")
        } catch (e: JSONException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            e.message?.let { AppHelper.showLongToast(this, it) }
        }

        apiClient?.generateOtp(jsonObject, "sign_in_activity", sendOtpCallback)
    }

    private fun readExtras() {
        // Each key is read with a safe call, so a missing bundle or key leaves the field null
        // rather than throwing.
        userName = intentExtras?.getString("userName")
        domain = intentExtras?.getString("domain")
        type = intentExtras?.getString("type")
        principal = intentExtras?.getString("principal")
        action = intentExtras?.getString("action")
    }

    /**
     * Forwards the identity extras plus action_page to OtpActivity. It is reached either after a
     * successful OTP send or directly from submit when a resend is throttled.
     */
    private val openOtpActivity: () -> Unit = {
        val intent = Intent(this, OtpActivity::class.java)
        val bundle = Bundle()
        bundle.putString("userName", userName)
        bundle.putString("domain", domain)
        bundle.putString("type", type)
        bundle.putString("action", action)
        bundle.putString("principal", principal)
        bundle.putString("action_page", "sign_in_activity")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupPasswordToggle() {
        passwordContent.setEndIconOnClickListener {
            // The first tap shows the text with HideReturnsTransformationMethod and the visibility
            // icon. The next tap masks it again, and so on in turn.
            if (passwordVisible) {
                passwordVisible = false
                passwordContent.endIconDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_visibility, null)
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                passwordVisible = true
                passwordContent.endIconDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_invisibility, null)
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // The cursor is moved to the end after the transformation changes, so the user keeps
            // typing at the end of the password.
            password.text?.let {
                password.setSelection(it.length)
            }
        }
    }

    private fun showError(responseCode: Int?, error: String?) {
        // Hides the progress bar and routes the code and message through ErrorHandler.
        // passwordErrorMsg is given as the target view, and the UI thread is used whichever thread
        // the failure came from.
        runOnUiThread {
            ErrorHandler.handleError(
                ToastEvent(
                    this, responseCode,
                    passwordErrorMsg, false, error, null
                )
            )
            hideProgressBar(passwordProgressBar)
        }
    }

    private fun handleSignInResponse(response: JSONObject) {
        // Everything runs on the UI thread, because the response may come from a network thread
        // and this block touches views and starts an activity.
        runOnUiThread {
            try {
                val user = User.fromJson(response)
                // The contact check runs only when both principal and type are non-null. If either
                // is null, login continues without it.
                principal?.let { principal_ ->
                    // Refuse the login when the account's contact no longer matches the entered principal
                    val isContactChanged = type?.let { type_ ->
                        AppHelper.isContactChanged(
                            user!!, type_, principal_
                        )
                    }
                    // A changed contact stops the login: a toast is shown, the progress bar is
                    // hidden, and the block returns before the session is touched.
                    if (isContactChanged == true) {
                        val message =
                            "Sorry ! unable to login at this point of time, please contact support@company.example"
                        AppHelper.showLongToast(this@SignInActivity, message)
                        hideProgressBar(passwordProgressBar)
                        return@runOnUiThread
                    }
                }
                // The session is marked logged in and given the profile before the language reset,
                // push registration and emoji refresh, which come after it.
                val sessionManager = baseApplication.userSession
                sessionManager.isLoggedIn = true
                sessionManager.setUserProfile(User.fromJson(response))
                EventBus.getDefault().post(ResetLanguageEvent(false))
                PushRegistration.registerForPushNotifications(this@SignInActivity, sessionManager, null)
                AppHelper.refreshOrgEmojis(this)
                val intent = Intent(this, UserLandActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK drops this screen and everything under it,
                    // so back from UserLandActivity does not return to sign-in.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                baseApplication.refreshSession()
                startActivity(intent)
            } catch (e: ModelCastException) {
                LogUtils.logMessage(Log.getStackTraceString(e))
                e.message?.let { AppHelper.showLongToast(this, it) }
            }
            // This runs after a successful launch and after a caught ModelCastException. Only the
            // contact-changed path returns before it and hides the bar itself.
            hideProgressBar(passwordProgressBar)
        }
    }

    private fun setupFocusListener() {
        password.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                // Swaps the input container's background between the focused and unfocused
                // drawables as focus moves.
                passwordContent.background = ResourcesCompat.getDrawable(resources, R.drawable.focused_input_text_lyt_bg, null)
            } else {
                passwordContent.background = ResourcesCompat.getDrawable(resources, R.drawable.non_focus_input_text_layout_bg, null)
            }
        }
        password.isFocusable = true
        // Requests focus as soon as the screen is set up, so the password field starts out
        // focused.
        password.requestFocus()
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the password field's window token to close the soft keyboard before validation
        // starts from the sign-in button.
        inputMethodManager.hideSoftInputFromWindow(password.windowToken, 0)
    }

    private fun applyTypefaces() {
        signInUserName.typeface = FontManager.getTypeface("worksansRegular")
        signInLabel.typeface = FontManager.getTypeface("worksansSemiBold")
        passwordContent.typeface = FontManager.getTypeface("worksansRegular")
        passwordErrorMsg.typeface = FontManager.getTypeface("worksansRegular")
        forgotPassword.typeface = FontManager.getTypeface("worksansRegular")
        password.typeface = FontManager.getTypeface("worksansRegular")
        orgName.typeface = FontManager.getTypeface("worksansSemiBold")
        loginBtn.typeface = FontManager.getTypeface("worksansSemiBold")
        raplIncTv.typeface = FontManager.getTypeface("worksansRegular")
        changeAccountBtn.typeface = FontManager.getTypeface("worksansSemiBold")
        termsTv.typeface = FontManager.getTypeface("worksansRegular")
        enterPasswordLabelTv.typeface = FontManager.getTypeface("worksansRegular")
        poweredByTv.typeface = FontManager.getTypeface("worksansSemiBold")
        signInToolbarTitleTv.typeface = FontManager.getTypeface("worksansSemiBold")
        privacyTv.typeface = FontManager.getTypeface("worksansRegular")
        allRightsTv.typeface = FontManager.getTypeface("worksansRegular")
    }

    private fun applyThemeColors() {
        // Inside this method the local name resources means the ThemeColors instance, which
        // shadows the Activity's resources property, so every getColor call here takes a theme
        // key.
        val resources = ThemeColors(this@SignInActivity)
        val themeLowlight = resources.getColor("lowlight")
        val themeHighlight = resources.getColor("highlight")
        val themeOriginal = resources.getColor("original")
        val themeNormal = resources.getColor("normal")

        signInUserName.setTextColor(themeHighlight)
        signInLabel.setTextColor(themeHighlight)
        enterPasswordLabelTv.setTextColor(themeHighlight)
        orgName.setTextColor(themeHighlight)
        signInToolbarTitleTv.setTextColor(themeHighlight)
        passwordErrorMsg.setTextColor(resources.getColor("warn"))
        forgotPassword.setTextColor(resources.getColor("active"))
        backArrow.imageTintList = ColorStateList.valueOf(themeHighlight)
        allRightsTv.setTextColor(themeNormal)
        privacyTv.setTextColor(themeNormal)
        privacySeparatorView.setBackgroundColor(themeNormal)
        termsSeparatorView.setBackgroundColor(themeNormal)
        termsTv.setTextColor(themeNormal)
        raplIncTv.setTextColor(themeNormal)

        // The form outline, app bar and root all use the lowlight color. The sign-in button uses
        // original for both fill and border, while the change-account button mixes the substitute,
        // bound and active colors.
        AppHelper.tintBackground(signInFormOuterLine, themeLowlight)
        AppHelper.tintBackground(loginBtn, themeOriginal)
        AppHelper.setBorder(loginBtn, themeOriginal)
        AppHelper.tintBackground(changeAccountBtn, resources.getColor("substitute"))
        AppHelper.setBorder(changeAccountBtn, resources.getColor("bound"))
        changeAccountBtn.setTextColor(resources.getColor("active"))
        signInAppBarLyt.setBackgroundColor(themeLowlight)
        signInParentLayout.setBackgroundColor(themeLowlight)
    }

    /**
     * Besides the footer link listeners, this sets fonts, the input behavior and the header text,
     * so it must run after the views are bound and the extras are read.
     */
    private fun setupClickListeners() {
        applyTypefaces()
        setupInput()
        populateHeader()
        termsTv.setOnClickListener {
            AppHelper.openUrl(this, "https://company.example/terms-conditions")
        }
        privacyTv.setOnClickListener {
            AppHelper.openUrl(this, "https://company.example/privacy-policy")
        }
        // Passes poweredByTv to AppHelper.toggleOrgVisibility.
        AppHelper.toggleOrgVisibility(poweredByTv, this)
    }

    private fun initialize() {
        intentExtras = intent.extras
        // The screen is set up only when principal or type is present in the extras. Otherwise the
        // activity finishes and shows the hacker_message string as a toast.
        if (BundleUtils.hasKey(intentExtras, "principal")
            || BundleUtils.hasKey(intentExtras, "type")
        ) {
            apiClient = AccountApi(this)
            // readExtras must come before setupClickListeners, because populateHeader there reads
            // userName.
            readExtras()
            setupClickListeners()
            setupPasswordToggle()
            setupFocusListener()
            signInAppBarLyt.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                val offsetValue = Math.abs(verticalOffset) - appBarLayout.totalScrollRange
                if (offsetValue == 0) {
                    signInToolbarTitleTv.visibility = View.VISIBLE
                    signInToolbarLogo.visibility = View.VISIBLE
                    orgName.visibility = View.GONE
                    orgLogo.visibility = View.GONE
                    AppHelper.loadOrgLogoOrInitials(this, signInToolbarLogo, signInToolbarTitleTv, true)
                } else {
                    signInToolbarLogo.visibility = View.GONE
                    signInToolbarTitleTv.visibility = View.GONE
                    orgName.visibility = View.VISIBLE
                    orgLogo.visibility = View.VISIBLE
                    AppHelper.loadOrgLogoOrInitials(this, orgLogo, orgName, true)
                }
            })
            applyThemeColors()
            AppHelper.loadOrgLogo(this, signInCoBrandingLogo)
            return
        }
        finish()
        val message = getString(R.string.hacker_message)
        AppHelper.showLongToast(this, message)
    }

    /**
     * Gives every listed view the same listener, which calls submit with that view.
     */
    private fun setSubmitClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener {
                submit(view)
            }
        }
    }

    /**
     * Routes a click by view id. Any id not listed here does nothing.
     */
    fun submit(view: View) {
        if (view.id == R.id.forgot_password) {
            if (AppHelper.isNetworkAvailable(this)) {
                // The throttle key is built from domain and principal. When a resend is not
                // allowed yet, no OTP is requested and OtpActivity opens so an OTP already sent
                // can be entered. Neither branch runs without network.
                val throttleKey = ThrottleUtils.buildKey(domain, principal)
                val canResend = ThrottleUtils.canResend(throttleKey)
                if (canResend) {
                    requestOtp()
                } else {
                    openOtpActivity()
                }
            }
        } else if (view.id == R.id.btn_signIn) {
            hideKeyboard()
            // The keyboard is hidden first, then the same validation runs that the Enter key
            // triggers.
            validatePassword()
        } else if (view.id == R.id.sign_in_change_acc_btn) {
            val recentUserIntent = Intent(this, RecentUserActivity::class.java)
            startActivity(recentUserIntent)
        } else if (view.id == R.id.sign_in_back_arrow) {
            // Back goes through the dispatcher, so any registered back callbacks get a chance to
            // handle it.
            onBackPressedDispatcher.onBackPressed()
        } else if (view.id == R.id.powered_by_tv) {
            AppHelper.openUrl(this, "https://company.example")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and set before bindViews reads views from the binding, and
        // initialize needs those views in place.
        activitySignInBinding = SignInBinding.inflate(layoutInflater)
        val view = activitySignInBinding.root
        setContentView(view)
        bindViews()
        initialize()
    }
}
