/*
 * Collects a new password, checks it locally, and posts it to the account API with the domain,
 * principal, type and verification code from the launching intent; on success it signs the user in
 * and moves on. onCreate inflates the binding, bindViews caches the views and click handlers, and
 * initialise reads the extras, builds the UI, and applies theme colours and fonts. Both the button
 * and the Enter key lead to submitPassword, which validates the text before createPassword sends
 * it. The reply goes through parseResponse and handleSuccess, which store the login state and
 * profile in the shared session and then open the language screen or the user landing screen.
 */
package `in`.galrelix.rapl.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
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
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import app.api.AccountApi
import base.BaseActivity
import app.binding.CreatePasswordBinding
import app.callback.ApiResultCallback
import app.model.SessionManager2
import app.model.User
import app.model.Organization
import app.resources.ThemeColors
import app.util3.AppHelper
import app.util3.BundleUtils
import app.util3.ErrorHandler
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ResponseParser
import app.util3.ToastEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.exceptions.ModelCastException
import `in`.galrelix.rapl.workers.SetUserLanguageWorker
import java.io.IOException
import java.util.Calendar
import kotlin.math.abs
import org.json.JSONException
import org.json.JSONObject
import events.ResetLanguageEvent
import org.greenrobot.eventbus.EventBus
import network.ApiResponse

class CreatePasswordActivity : BaseActivity() {

    /**
     * Filled only by readArguments from intent extras, so each stays null when its key is absent;
     * userName feeds the title, action picks the route in handleSuccess, and the rest go into the
     * request body.
     */
    private var userName: String? = null
    private var domain: String? = null
    private var type: String? = null
    private var principal: String? = null
    private var verificationCode: String? = null
    private var action: String? = null
    /**
     * Set by submitPassword to the trimmed field text; createPassword reads this field rather than
     * the view, so it must be set before a request is built.
     */
    private var enteredPassword: String? = null
    lateinit var password: TextInputEditText
    lateinit var createPasswordError: TextView
    lateinit var passwordProgressBar: ProgressBar
    private lateinit var createPassTitle: TextView
    private lateinit var createPassHint: TextInputLayout
    private lateinit var createPassBtn: Button
    private lateinit var createPassTip: TextView
    lateinit var orgLogo: ImageView
    private lateinit var orgName: TextView
    private lateinit var raplIncTv: TextView
    private lateinit var termsTv: TextView
    lateinit var poweredByTv: TextView
    private lateinit var createPasswordLabelTv: TextView
    private lateinit var enterYourPasswordLabelTv: TextView
    private lateinit var createPasswordAppBar: AppBarLayout
    private lateinit var createPasswordToolbarTitleTv: TextView
    private lateinit var createPasswordToolbarLogo: ImageView
    private lateinit var createPasswordParentLyt: CoordinatorLayout
    private lateinit var passwordFormLayout: LinearLayout
    private lateinit var createPswCompanyImage: ImageView
    lateinit var backArrow: ImageView
    private lateinit var privacyTv: TextView
    private lateinit var allRightsTv: TextView
    private lateinit var privacySeparatorView: View
    private lateinit var termsSeparatorView: View
    private lateinit var activityCreatePasswordBinding: CreatePasswordBinding

    /**
     * Created in initialise only after the extras check passes; while null, the ?. call in
     * createPassword sends nothing.
     */
    private var passwordApi: AccountApi? = null
    private var intentExtras: Bundle? = null
    /**
     * Session object from the base application; handleSuccess writes the logged-in flag and
     * profile into it, and routeAfterSignIn reads the profile back.
     */
    private var presenter: SessionManager2? = null
    /**
     * Starts true, so the first tap on the end icon reveals the text; each later tap flips it and
     * the masking together.
     */
    private var passwordVisible = true
    /**
     * Holds a resource id until applyTheme replaces it with the resolved colour ThemeColors gives
     * for "original".
     */
    private var originalColor = R.color.navyBlue


    /**
     * The binding must be inflated and set as content before bindViews reads views from it, and
     * initialise needs those views, so the three steps keep this order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the binding
        activityCreatePasswordBinding = CreatePasswordBinding.inflate(layoutInflater)
        setContentView(activityCreatePasswordBinding.getRoot())
        bindViews()
        initialise()
    }

    /**
     * Copies views from the binding, including the nested poweredBy and backArrow bindings, into
     * the lateinit fields; any method that touches a field before this runs throws
     * UninitializedPropertyAccessException.
     */
    private fun bindViews() {
        val binding = activityCreatePasswordBinding
        password = binding.inputCreatePassword
        createPasswordError = binding.createPassErrorMsg
        passwordProgressBar = binding.createPassLoader
        createPassTitle = binding.createPassTitle
        createPassHint = binding.createPasswordLayout
        createPassBtn = binding.createPassButton
        createPassTip = binding.createPassTip
        orgLogo = binding.orgLogo
        orgName = binding.orgName
        raplIncTv = binding.poweredBy.raplIncTv
        termsTv = binding.poweredBy.termsAndPolicyTv

        poweredByTv = binding.poweredBy.poweredByTv
        createPasswordLabelTv = binding.createPasswordLabelTv
        enterYourPasswordLabelTv = binding.enterYourPasswordLabelTv
        createPasswordAppBar = binding.createPasswordAppbar
        createPasswordToolbarTitleTv = binding.createPasswordToolbarTitleTv
        createPasswordToolbarLogo = binding.createPasswordToolbarLogo
        createPasswordParentLyt = binding.coordinatorRoot
        passwordFormLayout = binding.passwordCreateViewsContainer
        createPswCompanyImage = binding.createPswCompanyImageview
        backArrow = binding.backArrow.backArrow
        privacyTv = binding.poweredBy.privacyTv
        allRightsTv = binding.poweredBy.allRightsTv
        privacySeparatorView = binding.poweredBy.privacySeparator
        termsSeparatorView = binding.poweredBy.termsSeparator
        // The back arrow goes through the back dispatcher, the powered-by text opens the website,
        // and the button hides the keyboard before submitting.
        backArrow.setOnClickListener { v: View? ->
            goBack()
        }
        poweredByTv.setOnClickListener { v: View? ->
            openWebsite()
        }
        createPassBtn.setOnClickListener { v: View? ->
            onSubmitClick()
        }
    }

    /**
     * Sets up the screen only when the intent carries a verification code or an action; otherwise
     * it closes the screen and shows a toast.
     */
    private fun initialise() {
        intentExtras = intent.extras
        presenter = (getBaseApplication()).userSession

        // The condition needs both keys to be missing, so an intent with only "action" or only
        // "verification_code" passes.
        if (!BundleUtils.hasKey(intentExtras, "verification_code") && !BundleUtils.hasKey(
                intentExtras,
                "action"
            )
        ) {
            // finish only marks the activity to close, so the return is what stops the rest of the
            // setup from running.
            finish()
            val toast = getString(R.string.hacker_message)
            AppHelper.showLongToast(this, toast)
            return
        }

        passwordApi = AccountApi(this)

        readArguments()
        setupUi()
        // Focus is requested after setupUi has installed the focus listener, so gaining focus here
        // also applies the focused background.
        password.requestFocus()
        setupEndIconToggle()
        createPasswordAppBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                val scrollRange = appBarLayout.totalScrollRange
                // AppBarLayout reports 0 when expanded and minus the total scroll range when fully
                // collapsed, so this is 0 only at full collapse; with a range of 300, an offset of
                // -300 gives 0 and -120 gives -180.
                val scrollPercentage = abs(verticalOffset) - scrollRange
                if (scrollPercentage == 0) {
                    // Fully collapsed
                    orgLogo.visibility = View.GONE
                    orgName.visibility = View.GONE
                    createPasswordToolbarTitleTv.visibility = View.VISIBLE
                    createPasswordToolbarLogo.visibility = View.VISIBLE
                    // The listener fires on every offset change, so the logo or initials are
                    // reloaded into whichever pair of views is currently shown.
                    AppHelper.loadOrgLogoOrInitials(
                        this@CreatePasswordActivity,
                        createPasswordToolbarLogo,
                        createPasswordToolbarTitleTv,
                        true
                    )
                } else {
                    // Not collapsed or partially collapsed
                    createPasswordToolbarLogo.visibility = View.GONE
                    createPasswordToolbarTitleTv.visibility = View.GONE
                    orgLogo.visibility = View.VISIBLE
                    orgName.visibility = View.VISIBLE
                    AppHelper.loadOrgLogoOrInitials(
                        this@CreatePasswordActivity,
                        orgLogo,
                        orgName,
                        true
                    )
                }
            })

        AppHelper.loadOrgLogo(this, createPswCompanyImage)
        AppHelper.toggleOrgVisibility(poweredByTv, this)

        applyTheme()
    }

    /**
     * Each tap on the text field's end icon flips passwordVisible, swaps the icon and switches the
     * transformation method: HideReturnsTransformationMethod shows plain text, and
     * PasswordTransformationMethod masks it.
     */
    private fun setupEndIconToggle() {
        createPassHint.setEndIconOnClickListener { v: View? ->
            if (passwordVisible) {
                passwordVisible = false
                createPassHint.setEndIconDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_visibility,
                        null
                    )
                )
                password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                passwordVisible = true
                createPassHint.setEndIconDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_invisibility,
                        null
                    )
                )
                password.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Move cursor to the end of the password text
            val text = password.text
            text?.let { password.setSelection(it.length) }
        }
    }

    /**
     * Colours come from ThemeColors by the keys "lowlight", "highlight", "warn", "normal" and
     * "original"; the button's border and its fill both use the "original" colour.
     */
    private fun applyTheme() {
        val theme = ThemeColors(this)
        createPasswordParentLyt.setBackgroundColor(theme.colorFor("lowlight"))
        createPasswordAppBar.setBackgroundColor(theme.colorFor("lowlight"))
        orgName.setTextColor(theme.colorFor("highlight"))
        createPasswordToolbarTitleTv.setTextColor(theme.colorFor("highlight"))
        createPassTitle.setTextColor(theme.colorFor("highlight"))

        createPassTitle.setTextColor(theme.colorFor("highlight"))
        createPasswordLabelTv.setTextColor(theme.colorFor("highlight"))
        createPasswordError.setTextColor(theme.colorFor("warn"))
        createPassTip.setTextColor(theme.colorFor("normal"))
        originalColor = theme.colorFor("original")
        backArrow.imageTintList = ColorStateList.valueOf(theme.colorFor("highlight"))
        enterYourPasswordLabelTv.setTextColor(theme.colorFor("highlight"))

        AppHelper.tintBackground(passwordFormLayout, theme.colorFor("lowlight"))
        AppHelper.setBorder(createPassBtn, theme.colorFor("original"))
        AppHelper.tintBackground(createPassBtn, theme.colorFor("original"))

        // The current year from Calendar fills the rapl_inc format string, the same text
        // populateTexts sets earlier.
        raplIncTv.text = String.format(
            getString(R.string.rapl_inc),
            Calendar.getInstance().get(Calendar.YEAR)
        )

        raplIncTv.setTextColor(theme.colorFor("normal"))
        poweredByTv.setTextColor(theme.colorFor("normal"))
        termsTv.setTextColor(theme.colorFor("normal"))
        privacyTv.setTextColor(theme.colorFor("normal"))
        allRightsTv.setTextColor(theme.colorFor("normal"))
        termsSeparatorView.setBackgroundColor(theme.colorFor("normal"))
        privacySeparatorView.setBackgroundColor(theme.colorFor("normal"))
    }


    /**
     * Bundle.getString returns null for a missing key, and the ?. gives null when there are no
     * extras at all.
     */
    private fun readArguments() {
        userName = intentExtras?.getString("userName")
        domain = intentExtras?.getString("domain")
        type = intentExtras?.getString("type")
        principal = intentExtras?.getString("principal")
        verificationCode = intentExtras?.getString("verification_code")
        action = intentExtras?.getString("action")
    }
    /**
     * Fonts and texts are set first, then the key and typing handlers, then the focus listener.
     */
    private fun setupUi() {
        applyFonts()
        populateTexts()
        setupListeners()
        setupFocusListener()
    }
    private fun populateTexts() {
        createPassTitle.text = String.format(getString(R.string.sign_in_welcome_text), userName)
        val organization: Organization = OrgUtils.getOrg(this)
        this.orgName.text = organization.name
        raplIncTv.text =
            String.format(
                getString(R.string.rapl_inc),
                Calendar.getInstance().get(Calendar.YEAR)
            )
        termsTv.setOnClickListener { v: View? ->
            AppHelper.openUrl(this, "https://company.example/terms-conditions")
        }
        privacyTv.setOnClickListener { v: View? ->
            AppHelper.openUrl(this, "https://company.example/privacy-policy")
        }

        // The cast throws ClassCastException if the layout background is not a GradientDrawable;
        // the focus listener later replaces this tinted drawable on the first focus change.
        AppHelper.setSolidColorAndRadius(
            createPassHint.background as GradientDrawable,
            resources.getColor(R.color.alice_blue, null),
            15f
        )
    }

    /**
     * Swaps the whole background drawable of the text input layout on each focus change, not just
     * its colour.
     */
    private fun setupFocusListener() {
        password.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->

            if (hasFocus) createPassHint.background =
                ResourcesCompat.getDrawable(resources, R.drawable.focused_input_text_lyt_bg, null)
            else createPassHint.background =
                ResourcesCompat.getDrawable(resources, R.drawable.non_focus_input_text_layout_bg, null)
        }
    }

    /**
     * Semi-bold is used for the button, organisation name, create-password label and toolbar
     * title; every other text uses the regular face.
     */
    private fun applyFonts() {
        createPassTitle.typeface = FontManager.getTypeface("worksansRegular")
        createPassHint.typeface = FontManager.getTypeface("worksansRegular")
        createPasswordError.typeface= FontManager.getTypeface("worksansRegular")
        password.typeface = FontManager.getTypeface("worksansRegular")
        createPassBtn.typeface = FontManager.getTypeface("worksansSemiBold")
        createPassTip.typeface = FontManager.getTypeface("worksansRegular")
        orgName.typeface = FontManager.getTypeface("worksansSemiBold")
        raplIncTv.typeface = FontManager.getTypeface("worksansRegular")
        termsTv.typeface = FontManager.getTypeface("worksansRegular")
        poweredByTv.typeface = FontManager.getTypeface("worksansRegular")
        createPasswordLabelTv.typeface = FontManager.getTypeface("worksansSemiBold")
        enterYourPasswordLabelTv.typeface = FontManager.getTypeface("worksansRegular")
        createPasswordToolbarTitleTv.typeface = FontManager.getTypeface("worksansSemiBold")
        privacyTv.typeface = FontManager.getTypeface("worksansRegular")
        allRightsTv.typeface = FontManager.getTypeface("worksansRegular")
    }
    private fun setupListeners() {
        AppHelper.disableSelection(password)
        setupPasswordWatcher()
        setupKeyListener()
    }

    private fun setupPasswordWatcher() {
        AppHelper.clearErrorOnTyping(password, createPasswordError)
    }

    /**
     * Submits only on the ACTION_DOWN of Enter, so one key press sends one request. It returns
     * false in every case, so the key still gets default handling, and unlike the button this path
     * does not hide the keyboard.
     */
    private fun setupKeyListener() {
        password.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) submitPassword()
            false
        }
    }


    /**
     * Going through the dispatcher lets any registered back callbacks handle the event before the
     * default finish.
     */
    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Uses the password field's window token; flag 0 hides the keyboard however it was opened.
     */
    private fun hideKeyboard() {
        val manager =
            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(password.windowToken, 0)
    }

    fun onSubmitClick(){
        hideKeyboard()
        submitPassword()
    }
    private fun openWebsite() {
        AppHelper.openUrl(this, "https://company.example")
    }

    /**
     * The trim predicate removes characters up to the space character from both ends, as Java's
     * trim does. An empty result shows enter_pass_error; otherwise the text must match a pattern
     * of 6 to 64 characters other than line breaks, so "abc12" gets password_min_max_error.
     */
    private fun submitPassword() {
        enteredPassword = password.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(enteredPassword)) {
            ErrorHandler.bindErrorText(createPasswordError, getString(R.string.enter_pass_error))
            return
        }
        val passwordValue = enteredPassword
        // The local copy lets Kotlin smart-cast the mutable field; isEmpty above has already
        // rejected null.
        if (passwordValue == null || !AppHelper.matchesPattern("^.{6,64}", passwordValue)) {
            ErrorHandler.bindErrorText(
                createPasswordError,
                getString(R.string.password_min_max_error)
            )
            return
        }
        // Clears any earlier error before sending.
        ErrorHandler.bindErrorText(createPasswordError, null)
        // When isNetworkAvailable returns false, nothing is sent here and the progress bar stays
        // hidden.
        if (AppHelper.isNetworkAvailable(this)) {
            createPassword()
        }
    }

    /**
     * Shows the progress bar, builds the callback, fills the JSON body and sends it; all replies
     * come back through the callback.
     */
    private fun createPassword() {
        // The progress bar is hidden again in onFailure, when the reply can't be read and at the
        // end of handleSuccess.
        showProgressAndKeepScreenOn(passwordProgressBar)
        val passwordApiCallback: ApiResultCallback<Any?> = object : ApiResultCallback<Any?> {
            // The as cast throws ClassCastException if the API hands back something other than an
            // ApiResponse or null.
            override fun onSuccess(result: Any?) {
                parseResponse(result as ApiResponse?)
            }

            // View changes must run on the main thread, so the error binding and the hiding of the
            // progress bar go through runOnUiThread.
            override fun onFailure(code: Int?, message: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@CreatePasswordActivity,
                            code,
                            createPasswordError,
                            false,
                            message,
                            null
                        )
                    )
                    hideProgressBar(passwordProgressBar)
                }
            }

            // A null parsed body only hides the progress bar, with no message. IOException and
            // JSONException are logged, their message is toasted when present, and the progress
            // bar is hidden.
            fun parseResponse(response: ApiResponse?) {
                try {
                    val responseJson = ResponseParser.parseResponse(response)
                    if (responseJson != null) {
                        handleSuccess(responseJson)
                    } else {
                        runOnUiThread { hideProgressBar(passwordProgressBar) }
                    }
                } catch (e: IOException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                    e.message?.let { AppHelper.showLongToast(this@CreatePasswordActivity, it) }
                    runOnUiThread { hideProgressBar(passwordProgressBar) }
                } catch (e: JSONException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                    e.message?.let { AppHelper.showLongToast(this@CreatePasswordActivity, it) }
                    runOnUiThread { hideProgressBar(passwordProgressBar) }
                }
            }
        }
        // org.json removes a key when put is given a null value, so missing extras are left out of
        // the body rather than sent as null. If a put throws, the error is logged and toasted, and
        // the request is still sent with the keys added so far.
        val parameters = JSONObject()
        try {
            parameters.put("domain", domain)
            parameters.put("principal", principal)
            parameters.put("type", type)
            parameters.put("password", enteredPassword)
            parameters.put("verification_code", verificationCode)
        } catch (e: JSONException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            e.message?.let { AppHelper.showLongToast(this, it) }
        }
        passwordApi?.setPassword(parameters, passwordApiCallback)
    }

    /**
     * Runs on the UI thread and marks the session logged in before storing the parsed profile. If
     * User.fromJson throws ModelCastException, the flag stays set, the message is toasted and no
     * screen is started.
     */
    private fun handleSuccess(response: JSONObject) {
        runOnUiThread {
            try {
                presenter?.setLoggedIn(true)
                presenter?.setUserProfile(User.fromJson(response))
                AppHelper.refreshOrgEmojis(this)
                // "ASK_CODE" goes through routeAfterSignIn; any other action, null included, opens
                // UserLandActivity in a new cleared task, so Back cannot return to this screen.
                if ("ASK_CODE" == action) {
                    routeAfterSignIn()
                } else {
                    val intent = Intent(this, UserLandActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            } catch (e: ModelCastException) {
                LogUtils.logMessage(Log.getStackTraceString(e))
                e.message?.let { AppHelper.showToast(this, it) }
            }
            // Reached after both routes and after the caught exception, so the progress bar is
            // hidden in each of these cases.
            hideProgressBar(passwordProgressBar)
        }
    }

    /**
     * Chooses between the language screen and the landing screen from the organisation's settings
     * and the stored profile.
     */
    private fun routeAfterSignIn() {
        val organization: Organization = OrgUtils.getOrg(this)
        // With null settings this method starts no activity.
        if (organization.settings != null) {
            // The !! throws NullPointerException if the settings have no supported languages.
            val languageCodes = organization.settings.supportedLanguages!!
            // Split like Java's String.split, dropping trailing empty entries
            val languages =
                listOf(*languageCodes.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            // "en,hi," loses its trailing empty entry and counts two, but "en,,hi" keeps its inner
            // empty entry and counts three.
            val userProfile = presenter?.userProfile
            // The language screen opens only when the profile forces a choice and there are at least
            // two languages. "en,hi" qualifies; "en" alone does not.
            if (userProfile != null &&
                userProfile.isForceSetLanguage() && (languages.size > 1)
            ) {
                // The language screen gets isFromPreLogin and the current action, and it opens
                // without task-clearing flags, so this activity stays on the back stack.
                val languageFirstIntent = Intent(this, LanguageActivity::class.java)
                languageFirstIntent.putExtra("isFromPreLogin", true)
                val mExtras = Bundle()
                mExtras.putString("action", action)
                languageFirstIntent.putExtras(mExtras)
                startActivity(languageFirstIntent)
                return
            }

            // When no language choice is forced, the language worker is queued and
            // ResetLanguageEvent(false) is posted before the task is cleared for UserLandActivity.
            AppHelper.enqueueWorker(applicationContext, SetUserLanguageWorker::class.java)
            EventBus.getDefault().post(ResetLanguageEvent(false))
            val intent = Intent(this, UserLandActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }
}
