/*
 * Lets a logged-in user replace the mobile number or email on their profile, with the
 * "action_type" extra choosing which. onCreate binds the views and then checks the session;
 * without a session the screen closes, otherwise it sets fonts, title, hint, organization and
 * input handling. Entered text is trimmed and validated into principal and type, using
 * libphonenumber for phones and AppHelper for email. submitChange then either requests an OTP
 * through AccountApi or, when ThrottleUtils refuses a resend, opens OtpActivity directly. A result
 * of 1 from OtpActivity either shows the returned error or closes the screen with a success toast.
 */
package `in`.galrelix.rapl.activities

import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.AccountApi
import base.BaseActivity
import app.binding.ChangePrincipalBinding
import app.callback.ApiResultCallback
import app.model.Organization
import app.model.SessionManager2
import network.ApiResponse
import app.util3.AppHelper
import app.util3.BundleUtils
import app.util3.ErrorHandler
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ThrottleUtils
import app.util3.ToastEvent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import `in`.galrelix.rapl.R
import org.json.JSONException
import org.json.JSONObject

class ChangePrincipalActivity : BaseActivity() {
	private lateinit var binding: ChangePrincipalBinding
	private lateinit var newPrincipal: TextInputEditText
	private lateinit var titleChangePrincipal: TextView
	private lateinit var mobileTip: TextView
	private lateinit var principalUpdateInputLayout: TextInputLayout
	lateinit var errorMsg: TextView
	lateinit var principalProgressBar: ProgressBar
	private lateinit var confirmBtn: Button
	lateinit var orgLogo: ImageView
	private lateinit var orgName: TextView
	lateinit var toolbar: Toolbar
	lateinit var backArrow: ConstraintLayout
    /**
     * "action_phone" selects the mobile flow; any other value, null included, selects the email
     * flow.
     */
    private var actionType: String? = null
    /**
     * Set to "MOBILE" or "EMAIL" only by a successful validation, then sent in the OTP request and
     * passed to OtpActivity.
     */
    private var type: String? = null
    /**
     * Overwritten with the trimmed input on every trimAndValidate call, whether or not validation
     * then passes.
     */
    private var principal: String? = null
    private var userSession: SessionManager2? = null
    private var profileApi: AccountApi? = null
    private var organization: Organization? = null

	override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

		binding = ChangePrincipalBinding.inflate(layoutInflater)
		setContentView(binding.root)
		
		bindViews()
        // Must run after bindViews, because the setup it triggers reads the bound views.
        checkSessionAndInit()
    }

	/**
	 * Bind all views from ViewBinding
	 */
	private fun bindViews() {
		newPrincipal = binding.newPrincipalInput
		titleChangePrincipal = binding.titleText
		mobileTip = binding.enterMobileTip
		principalUpdateInputLayout = binding.principalUpdateInputLayout
		errorMsg = binding.changePrincipalErrorMsg
		principalProgressBar = binding.changePrincipalLoader
		confirmBtn = binding.changePrincipalButton
		orgLogo = binding.orgLogo
		orgName = binding.orgNameText
		toolbar = binding.toolbar
		backArrow = binding.backArrowContainer
		
		backArrow.setOnClickListener { goBack() }
        confirmBtn.setOnClickListener { submitChange() }
	}

	private fun checkSessionAndInit() {
        if (!isUserLoggedIn()) {
            // Without a session none of the setup below runs, so userSession, profileApi and
            // organization stay null.
            finish()

			AppHelper
				.showLongToast(this, getString(R.string.hacker_message))

			return
        }

        userSession = baseApplication.getUserSession()
        actionType = intent.getStringExtra("action_type")
        profileApi = AccountApi(this)

        setupScreen()
    }

    private fun setupScreen() {
        applyTypefaces()
        setupTitleAndHint()
        loadOrganization()
        setupInputs()
		AppHelper.loadOrgLogoOrInitials(this, orgLogo, orgName, false)

        newPrincipal.requestFocus()
    }

    private fun loadOrganization() {
        // Kept in a field because submitChange also uses its domain to build the throttle key.
        organization = OrgUtils.getOrgOrLogout(this)
        orgName.text = organization!!.name
    }

    private fun applyTypefaces() {
        titleChangePrincipal.typeface = FontManager.getTypeface("worksansRegular")
        mobileTip.typeface = FontManager.getTypeface("worksansRegular")
        errorMsg.typeface = FontManager.getTypeface("worksansRegular")
        newPrincipal.typeface = FontManager.getTypeface("worksansRegular")
        principalUpdateInputLayout.typeface = FontManager.getTypeface("worksansRegular")
        orgName.typeface = FontManager.getTypeface("worksansSemiBold")
        confirmBtn.typeface = FontManager.getTypeface("worksansSemiBold")
    }

    private fun setupInputs() {
		AppHelper.disableSelection(newPrincipal)
        attachTextWatcher()
        setupEnterKeyListener()
    }

	private fun attachTextWatcher() {
		AppHelper.clearErrorOnTyping(newPrincipal, errorMsg)
	}

    private fun setupEnterKeyListener() {
        newPrincipal.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // Enter only validates and shows any error; it never submits. Returning false lets
                // the field still handle the key itself.
                trimAndValidate()
            }
            false
        }
    }

    private fun setupTitleAndHint() {
        if ("action_phone" == actionType) {
            titleChangePrincipal.setText(R.string.change_principal_mobile_no)

			// The field starts out holding the phone prefix, so the user types the rest of the
			// number after it.
			newPrincipal.setText(AppHelper.getPhonePrefix(this))
			mobileTip.visibility = View.VISIBLE

			// Place the cursor after the phone prefix
			val selection = newPrincipal.length()
			val spanText = newPrincipal.text

			// Both branches place the cursor at index length, just after the prefix; RTL goes
			// through the EditText, other layouts through the Editable.
			if (AppHelper.isRtlLanguage) newPrincipal.setSelection(selection)
			else Selection.setSelection(spanText, selection)
        } else {
            titleChangePrincipal.setText(R.string.change_principal_email_title)
            mobileTip.visibility = View.GONE
        }
    }

    private fun validateMobileNumber(): Boolean {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // With a null default region, the text must carry its own "+" country code; otherwise
            // parse throws NumberParseException, which is handled below.
            val numberProto = phoneUtil.parse(principal, null)

            if (phoneUtil.isValidNumber(numberProto)) {
                type = "MOBILE"
                true
            } else {
                ErrorHandler.bindErrorText(errorMsg, getString(R.string.invalid_mobile))
                false
            }
        } catch (e: NumberParseException) {
            LogUtils.logMessage(Log.getStackTraceString(e))

            // The enum name is compared as a string. The country code message is formatted with
            // the expected prefix so the user sees what to type.
            if ("INVALID_COUNTRY_CODE" == e.errorType.toString())
				ErrorHandler.bindErrorText(
					errorMsg,
					java.lang.String.format(
						getString(R.string.country_code_error),
						AppHelper.getPhonePrefix(this)
					)
				)
            else ErrorHandler.bindErrorText(errorMsg, getString(R.string.invalid_mobile))

            false
        }
    }

    private fun trimAndValidate(): Boolean {
		val raw = newPrincipal.text.toString()

		// Trim leading and trailing whitespace/control characters
		var start = 0
		// For empty input, end is -1, the loop never runs and subSequence(0, 0) yields an empty
		// principal.
		var end = raw.length - 1

		var startDone = false
		while (start <= end) {
			// Any char at or below a space counts as whitespace or control. Example: "  ab \n"
			// moves start to 2, then end goes 5→4→3 and stops at 'b', giving "ab". All-blank input
			// pushes start past end, giving an empty string.
			val isWhitespaceOrControl = raw[if (!startDone) start else end] <= ' '

			if (!startDone) {
				if (isWhitespaceOrControl) {
					start++
				} else {
					startDone = true
				}
			} else {
				if (isWhitespaceOrControl) {
					end--
				} else {
					break
				}
			}
		}
    
		principal = raw.subSequence(start, end + 1).toString()

		// Each validator writes its own error text into errorMsg. The return value tells callers
		// whether principal and type are ready to send.
		return if ("action_phone" == actionType) validateMobile() else validateEmail()
	}


    private fun validateMobile(): Boolean {
        if (principal?.isEmpty() == true)
			ErrorHandler.bindErrorText(errorMsg, getString(R.string.mobile_num_required))
        else if (principal == userSession?.userProfile?.mobileNumber)
			ErrorHandler.bindErrorText(errorMsg, getString(R.string.mobile_num_exist))
        else return validateMobileNumber()

        return false
    }

    private fun validateEmail(): Boolean {
        if (principal?.isEmpty() == true)
			ErrorHandler.bindErrorText(errorMsg, getString(R.string.email_id_required))
        else if (principal == userSession?.userProfile?.email)
			ErrorHandler.bindErrorText(errorMsg, getString(R.string.email_id_exist))
        else if (principal?.let { AppHelper.isValidEmail(it) } == true) {
            type = "EMAIL"
            return true
        } else ErrorHandler.bindErrorText(errorMsg, getString(R.string.invalid_email))

        return false
    }

    fun submitChange() {
        hideKeyboard()

        // Validation runs first, so errors appear even offline; the network check happens only for
        // valid input.
        if (trimAndValidate() && AppHelper.isNetworkAvailable(this)) {
            // The key combines organization domain and principal, so throttling applies per
            // organization and per value. When a resend is refused, the user goes straight to OTP
            // entry without sending a new request.
            val key = ThrottleUtils.buildKey(organization!!.domain, principal)

            if (ThrottleUtils.canResend(key)) sendUpdateRequest()
            else startOtpActivity()
        }
    }

    private fun sendUpdateRequest() {
        // Hidden again in both callbacks; on success OtpActivity opens next.
        showProgressAndKeepScreenOn(principalProgressBar)

        val callback = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(response: ApiResponse) {
                // UI work is wrapped in runOnUiThread so it runs on the main thread whichever
                // thread delivers the callback.
                runOnUiThread {
					AppHelper.showLongToast(
						this@ChangePrincipalActivity,
						getString(R.string.otp_code_success)
					)
                    hideProgressBar(principalProgressBar)
                    startOtpActivity()
                }
            }

            override fun onFailure(
                 code: Int?,
                 message: String?
            ) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@ChangePrincipalActivity,
                            code,
                            errorMsg, true,
                            message, null
                        )
                    )
                    hideProgressBar(principalProgressBar)
                }
            }
        }

		val root = JSONObject()

		try {
			root.put("type", type)
			root.put("principal", principal)
			root.put("source", "ANDROID")
		} catch (e: JSONException) {
			LogUtils.logMessage(Log.getStackTraceString(e))

			AppHelper.showLongToast(this, e.message!!)
		}

        // The same "profile" value is passed to OtpActivity as "action_page".
        profileApi?.generateOtp(root, "profile", callback)
    }

    private fun startOtpActivity() {
		val intent = Intent(this, OtpActivity::class.java)
		val bundle = Bundle()
		bundle.putString("action_page", "profile")
		bundle.putString("principal", principal)
		bundle.putString("type", type)
		intent.putExtras(bundle)
		// Request code 1 is the only one onActivityResult acts on.
		startActivityForResult(intent, 1)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
		super.onActivityResult(requestCode, resultCode, intent)
		// A result without an outcome (no Intent, or OtpActivity's 2: left without verifying) is
		// ignored, so the screen stays open and the user can retry.
		if (intent != null && requestCode == 1 && resultCode == 1) {
			val bundle = intent.extras
			// An "error_message" extra marks failure and is shown with its "status_code", which
			// defaults to 0 when absent. Its absence counts as success.
			if (BundleUtils.hasKey(bundle, "error_message")) {
				ErrorHandler
					.handleError(
						ToastEvent(
							this,
							bundle!!.getInt("status_code", 0),
							errorMsg, true,
							bundle.getString("error_message"), null
						)
					)
			} else {
				//Success case
				AppHelper.showLongToast(
					this,
					getString(R.string.profile_update_success_msg)
				)

				hideProgressBar(principalProgressBar)
				// Closing only after a confirmed result keeps the screen available to retry after
				// errors.
				finish()
			}
		}
    }
    
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was opened, using the input field's window token.
        imm.hideSoftInputFromWindow(newPrincipal.windowToken, 0)
    }
    
    fun goBack() {
        // Goes through the dispatcher so any registered back callbacks run before the default back
        // behaviour.
        onBackPressedDispatcher.onBackPressed()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
