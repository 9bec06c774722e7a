/*
 * Lets a logged-in user change their password: it checks the session on creation, builds the
 * screen, validates both fields locally and sends them through AccountApi.updatePassword. The view
 * fields are lateinit and are filled from a ChangePasswordBinding in bindViews, which has to run
 * before any setup or validation reads them. The activity is its own TextWatcher, so typing in
 * either password field hides every error label. The server reply arrives in an ApiResultCallback
 * whose branches switch to the UI thread, finishing the screen on success or sending a JSON error
 * body to handleResponse on failure.
 */
package `in`.galrelix.rapl.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.AccountApi
import base.BaseActivity
import app.binding.ChangePasswordBinding
import app.callback.ApiResultCallback
import app.model.Organization
import network.ApiResponse
import app.util3.AppHelper as AppUtils
import app.util3.ErrorHandler
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ToastEvent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.galrelix.rapl.R
import org.json.JSONException
import org.json.JSONObject

class ChangePasswordActivity : BaseActivity(), TextWatcher {
    /**
     * Stays null until ensureAuthenticated passes the login check, so the safe call in
     * submitPasswordChange does nothing when it was never created.
     */
    private var changePasswordApi: AccountApi? = null


    private lateinit var newPass: TextInputEditText
    private lateinit var oldPass: TextInputEditText
    private lateinit var passError: TextView
    private lateinit var showPass: CheckBox
    private lateinit var oldPassLayout: TextInputLayout
    private lateinit var newPassLayout: TextInputLayout
    private lateinit var changePassTips: TextView
    private lateinit var oldPassError: TextView
    private lateinit var newPassError: TextView
    lateinit var passwordProgressBar: ProgressBar
    lateinit var submit: Button
    lateinit var orgLogo: ImageView
    lateinit var toolbar: Toolbar
    private lateinit var orgName: TextView
    private lateinit var passwordTitle: TextView
    lateinit var backArrow: ConstraintLayout

    /**
     * Owns the inflated layout; every lateinit view field below is taken from it in bindViews.
     */
    private lateinit var subViewChangePasswordBinding: ChangePasswordBinding

    // ==================== LIFECYCLE ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subViewChangePasswordBinding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(subViewChangePasswordBinding.root)
        // Must come before ensureAuthenticated, because setupScreen sets fonts, listeners and
        // focus on these lateinit views.
        bindViews()

        ensureAuthenticated()
    }

    // ==================== SETUP METHODS ====================

    private fun bindViews() {
        newPass = subViewChangePasswordBinding.newPassword
        oldPass = subViewChangePasswordBinding.oldPassword
        passError = subViewChangePasswordBinding.passErrorMsg
        showPass = subViewChangePasswordBinding.showPassword
        oldPassLayout = subViewChangePasswordBinding.oldPassLayout
        newPassLayout = subViewChangePasswordBinding.newPassLayout
        changePassTips = subViewChangePasswordBinding.changePassTip
        oldPassError = subViewChangePasswordBinding.oldPassErrorMsg
        newPassError = subViewChangePasswordBinding.newPassErrorMsg
        passwordProgressBar = subViewChangePasswordBinding.changePasswordLoader
        submit = subViewChangePasswordBinding.passwordSubmit
        orgLogo = subViewChangePasswordBinding.orgLogo
        toolbar = subViewChangePasswordBinding.toolbar
        orgName = subViewChangePasswordBinding.orgName
        passwordTitle = subViewChangePasswordBinding.passwordTitle
        backArrow = subViewChangePasswordBinding.backArrowContainer

        submit.setOnClickListener { onSubmitAction() }

        backArrow.setOnClickListener { goBack() }
    }

    private fun ensureAuthenticated() {
        // A user who is not logged in gets the screen closed and a long toast; the return skips
        // creating the API and setting up the screen.
        if (!isUserLoggedIn()){
            finish()
            AppUtils.helper.showLongToast(this, getString(R.string.hacker_message))
            return
        }
        changePasswordApi = AccountApi(this)
        setupScreen()
    }

    private fun setupScreen() {
        applyTypeface()
        setOrgName()
        setupTextWatchers()
        AppUtils.helper.loadOrgLogoOrInitials(this, orgLogo, orgName, false)
        oldPass.requestFocus()
    }

    private fun setOrgName() {
        // The organization comes from OrgUtils.getOrgOrLogout, and only its name is used here, for
        // the header label.
        val cust: Organization = OrgUtils.getOrgOrLogout(this)
        orgName.text = cust.name
    }

    private fun setupTextWatchers() {
        AppUtils.helper.disableSelection(oldPass)
        AppUtils.helper.disableSelection(newPass)
        oldPass.addTextChangedListener(this)
        newPass.addTextChangedListener(this)
        setupShowPasswordToggle()
        setupEnterKeyListener()
    }

    private fun setupEnterKeyListener() {
        // Returning false leaves the key event unconsumed. Checking ACTION_DOWN runs the submit
        // once per Enter press, not again on key up, and unlike the button this path does not hide
        // the keyboard.
        newPass.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                validateAndSubmit()
            }
            false
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(newPass.windowToken, 0)
    }

    private fun setupShowPasswordToggle() {
        // A null transformation shows the typed text in plain form, and
        // PasswordTransformationMethod masks it again; the cursor is then moved back to the end of
        // each field.
        showPass.setOnCheckedChangeListener { button: CompoundButton?, checked: Boolean ->
            if (checked) {
                oldPass.transformationMethod = null
                newPass.transformationMethod = null
            } else {
                oldPass.transformationMethod = PasswordTransformationMethod()
                newPass.transformationMethod = PasswordTransformationMethod()
            }
            oldPass.setSelection(oldPass.length())
            newPass.setSelection(newPass.length())
        }
    }

    private fun applyTypeface() {
        oldPassLayout.typeface = FontManager.getTypeface("worksansRegular")
        oldPass.typeface = FontManager.getTypeface("worksansRegular")
        oldPassError.typeface = FontManager.getTypeface("worksansRegular")
        newPassLayout.typeface = FontManager.getTypeface("worksansRegular")
        newPass.typeface = FontManager.getTypeface("worksansRegular")
        newPassError.typeface = FontManager.getTypeface("worksansRegular")
        passError.typeface = FontManager.getTypeface("worksansRegular")
        changePassTips.typeface = FontManager.getTypeface("worksansRegular")
        submit.typeface = FontManager.getTypeface("worksansSemiBold")
        showPass.typeface = FontManager.getTypeface("worksansRegular")
        orgName.typeface = FontManager.getTypeface("worksansSemiBold")
        passwordTitle.typeface = FontManager.getTypeface("worksansRegular")
    }

    fun onSubmitAction() {
        hideKeyboard()
        validateAndSubmit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home item closes the screen; any other item goes to the base handling.
            R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun validateAndSubmit() {
        val oldPasswordStr = oldPass.text.toString()
        val newPasswordStr = newPass.text.toString()
        // Both validators run before their results are combined, so an empty old field and a bad
        // new field show their errors together.
        val isPasswordValid = validateOldPass(oldPasswordStr)
        val isNewPasswordValid = validateNewPass(newPasswordStr)

        if (isPasswordValid && isNewPasswordValid) {

            // Equality check
            if (oldPasswordStr == newPasswordStr) {
                showPassError(getString(R.string.password_must_be_different))
                return
            }

            checkNetworkAndSubmit()
        }
    }

    private fun validateOldPass(oldPassword: String): Boolean {
        if (oldPassword.isEmpty()) {
            oldPassError.visibility = View.VISIBLE
            oldPassError.text = getString(R.string.req_old_pass)
            return false
        }
        return true
    }

    private fun validateNewPass(newPassword: String): Boolean {
        if (newPassword.isEmpty()) {
            newPassError.visibility = View.VISIBLE
            newPassError.text = getString(R.string.req_new_pass)
            return false
        }
        return validatePasswordLength(newPassword)
    }

    private fun validatePasswordLength(newPassword: String): Boolean {
        // With this pattern a five-character "abcde" fails and shows the length error, while
        // "abcdef" passes and clears the general error label.
        if (AppUtils.helper.matchesPattern("^.{6,64}", newPassword)) {
            showPassError(null)
            return true
        }
        showPassError(getString(R.string.password_min_max_error))
        return false
    }

    private fun checkNetworkAndSubmit() {
        // When isNetworkAvailable returns false, nothing is sent from here and the typed fields
        // stay as they are.
        if (AppUtils.helper.isNetworkAvailable(this))
            submitPasswordChange()
    }

    private fun submitPasswordChange() {
        // The loader is shown before the request, and each callback branch hides it again.
        showProgressAndKeepScreenOn(passwordProgressBar)
        val activity = this
        val command: ApiResultCallback<ApiResponse> = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(result: ApiResponse?) {
                // The callbacks change views and finish the activity, so their work is posted to
                // the UI thread.
                activity.runOnUiThread {
                    AppUtils.helper.showLongToast(activity,getString(R.string.password_update_success))
                    hideProgressBar(passwordProgressBar)
                    finish()
                }
            }

            override fun onFailure(statusCode: Int?, statusMsg: String?) {
                activity.runOnUiThread {
                    // A missing status code or an empty message goes to the shared ErrorHandler
                    // through a ToastEvent. Otherwise the message is read as a JSON error body.
                    if (statusCode == null || TextUtils.isEmpty(statusMsg)) {
                        val event = ToastEvent(activity, statusCode, null, true,statusMsg, null,)
                        ErrorHandler.handleError(event)
                    } else {
                        try {
                            // A message that is not valid JSON throws JSONException, which is only
                            // logged, so no error label appears, but the loader is still hidden
                            // below.
                            val response = statusMsg?.let { JSONObject(it) }
                            if (response != null) {
                                activity.handleResponse(response)
                            }
                            LogUtils.logMessage(statusMsg)
                        } catch (e: JSONException) {
                            LogUtils.logMessage(Log.getStackTraceString(e))
                        }
                    }
                    hideProgressBar(passwordProgressBar)
                }
            }
        }

        // Creating request here
        val data = JSONObject()
        // The body carries the two fields as old_password and password, read from the inputs at
        // the moment of sending.
        try {
            data.put("old_password", oldPass.text.toString())
            data.put("password", newPass.text.toString())
        } catch (e: JSONException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
        }
        
        changePasswordApi?.updatePassword(data,command)
    }

    fun goBack() {
        // Routes the back arrow through the dispatcher, so back callbacks registered there handle
        // it in the same way as the system back action.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handleResponse(response: JSONObject) {
        try {
            // Code 1107 is shown under the old password field. Any other code goes to the general
            // label, with the text built by getErrorMessage from the code and the server message.
            val errorCode = response.getInt("code")
            if (errorCode == 1107) {
                oldPassError.visibility = View.VISIBLE
                oldPassError.text = resources.getString(R.string.E1107)
            } else {
                showPassError(AppUtils.helper.getErrorMessage(this,response.getInt("code"),response.getString("message")))
            }
        } catch (e: JSONException) {
            // A body without a numeric code, or without a message for a code other than 1107, ends
            // here and is only logged.
            LogUtils.logMessage(Log.getStackTraceString(e))
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit in either field hides all three error labels, so stale errors vanish as soon as
        // the user types.
        passError.visibility = View.GONE
        oldPassError.visibility = View.GONE
        newPassError.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * A null or empty message hides the label, so showPassError(null) is how a passing length
     * check clears it; the text is set in both cases.
     */
    private fun showPassError(message: String?) {
        if (message == null || message.isEmpty()) {
            passError.visibility = View.GONE
        } else {
            passError.visibility = View.VISIBLE
        }
        passError.text = message
    }
}
