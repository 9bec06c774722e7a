package `in`.galrelix.rapl.activities

import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import app.binding.ProfileUpdateBinding
import app.callback.ApiResultCallback
import app.model.Organization
import app.model.RecentUser
import app.model.User
import app.model.SessionManager2
import app.util3.AppHelper
import app.util3.ErrorHandler
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ToastEvent
import app.repository.RecentUserRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.galrelix.rapl.R
import app.api.AccountApi
import org.json.JSONException
import org.json.JSONObject
import events.LanguageChangedEvent
import org.greenrobot.eventbus.EventBus
import network.ApiResponse

/**
 * For current user, allows editing their First and Last names.
 */
class ProfileUpdateActivity : BaseActivity() {
    private lateinit var newName: TextInputEditText
    private lateinit var errorMsg: TextView
    private lateinit var titleProfileUpdate: TextView
    private lateinit var nameUpdateInputLayout: TextInputLayout
    private lateinit var profileUpdateProgressBar: ProgressBar
    private lateinit var confirmBtn: Button
    lateinit var orgLogo: ImageView
    private lateinit var orgName: TextView
    lateinit var toolbar: Toolbar
    lateinit var backArrow: ConstraintLayout
    private lateinit var subViewProfileUpdateBinding: ProfileUpdateBinding

    /**
     * The trimmed first/last name input from the user.
     */
    private var inputValue: String? = null

    /**
     * Indicates if we are updating the first name or last name of the user.
     */
    private var actionType: String? = null
    private var profileService: AccountApi? = null
    private val backCallback = object : OnBackPressedCallback(true) {
        /**
         * Handles the back button press or the up navigation button press.
         */
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Initialize the fields based on whether user is updating first name or last name.
     */
    private fun populateNameField() {
        // Any other action type, including null, is handled as the last name.
        val isFirstName = "action_first_name" == actionType
        if (isFirstName) {
            titleProfileUpdate.setText(R.string.first_name)
            newName.setText(intent.getStringExtra("first_name"))
        } else {
            titleProfileUpdate.setText(R.string.last_name)
            newName.setText(intent.getStringExtra("last_name"))
        }

        // Move the cursor to the end of the input text
        val length: Int = newName.length()
        // Places the cursor after the prefilled name.
        Selection.setSelection(newName.getText(), length)
    }

    /**
     * Adds listener on the First Name/Last name field to handle Go/Enter keys from the soft keyboard.
     */
    private fun setupKeyListener() {
        newName.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    trimAndValidate()
                }
                // Returning false keeps the key in the field's default handling. Only ACTION_DOWN
                // triggers validation, so one Enter press validates once.
                return false
            }
        })
    }

    /**
     * Adds runtime validation while typing in the name field, if the user is fixing an error. The error state is
     * removed as soon as the user starts typing in the name field.
     */
    private fun setupInputValidation() {
        AppHelper.Utils.clearErrorOnTyping(newName, errorMsg)
    }

    /**
     * Initialize all views specific to this activity and hook up click listeners.
     */
    private fun bindSubViews() {
        newName = subViewProfileUpdateBinding.newName
        errorMsg = subViewProfileUpdateBinding.errorMessage
        titleProfileUpdate = subViewProfileUpdateBinding.title
        nameUpdateInputLayout = subViewProfileUpdateBinding.nameInputLayout
        profileUpdateProgressBar = subViewProfileUpdateBinding.loader
        confirmBtn = subViewProfileUpdateBinding.updateButton
        orgLogo = subViewProfileUpdateBinding.orgLogo
        orgName = subViewProfileUpdateBinding.orgName
        toolbar = subViewProfileUpdateBinding.toolbar
        backArrow = subViewProfileUpdateBinding.backArrowContainer
        confirmBtn.setOnClickListener(View.OnClickListener { confirmUpdate() })
        backArrow.setOnClickListener(View.OnClickListener { navigateBack() })
    }

    /**
     * Clear any previous error responses to enable starting a fresh message exchange with the server.
     */
    private fun clearError() {
        // Besides clearing the error, this submits the update, but only when a network is
        // available. With no network nothing is sent and nothing is shown here.
        ErrorHandler.bindErrorText(errorMsg, null)

        // If network connectivity exists, call the API to update the user's name.
        if (AppHelper.Utils.isNetworkAvailable(this)) {
            submitNameUpdate()
        }
    }

    /**
     * Do the initialization here. We check if the user is logged in.
     */
    private fun initFromIntent() {
        // With no logged-in user, the rest of setup is skipped and profileService stays null.
        if (!isUserLoggedIn()) {
            finish()
            val message: String = this.getString(R.string.hacker_message)
            AppHelper.Utils.showLongToast(this, message)
            return
        }
        actionType = intent.getStringExtra("action_type")
        profileService = AccountApi(this)
        populateViews()
    }

    /**
     * Populates the views with the name to edit and the organization details.
     */
    private fun populateViews() {
        applyTypefaces()
        populateNameField()
        loadOrgName()
        AppHelper.Utils.loadOrgLogoOrInitials(this, orgLogo, orgName, false)
        setupNameField()
        newName.requestFocus()
    }

    /**
     * Shows the organization name.
     */
    private fun loadOrgName() {
        val org: Organization = OrgUtils.getOrgOrLogout(this)
        orgName.setText(org.name)
    }

    /**
     * Load all views specific to this activity with the font typefaces.
     */
    private fun applyTypefaces() {
        titleProfileUpdate.setTypeface(FontManager.getTypeface("worksansRegular"))
        orgName.setTypeface(FontManager.getTypeface("worksansSemiBold"))
        errorMsg.setTypeface(FontManager.getTypeface("worksansRegular"))
        newName.setTypeface(FontManager.getTypeface("worksansRegular"))
        nameUpdateInputLayout.setTypeface(FontManager.getTypeface("worksansRegular"))
        confirmBtn.setTypeface(FontManager.getTypeface("worksansSemiBold"))
    }

    /**
     * Prepare the first/last name text field by adding keyboard and validation related behaviour.
     */
    private fun setupNameField() {
        // Disable string selection on the name field.
        AppHelper.Utils.disableSelection(newName)
        setupInputValidation()
        setupKeyListener()
    }

    /**
     * Displays an error message below the first/last name text field.
     */
    private fun showNameError() {
        if ("action_first_name" == actionType) {
            ErrorHandler.bindErrorText(errorMsg, getString(R.string.first_name_error))
        } else {
            ErrorHandler.bindErrorText(errorMsg, getString(R.string.last_name_error))
        }
    }

    /**
     * Calls the backend server service to update name.
     */
    private fun submitNameUpdate() {
        // The progress bar is hidden on both outcomes: in saveProfileUpdate on success and in
        // showUpdateError on failure.
        showProgressAndKeepScreenOn(profileUpdateProgressBar)
        val callback: ApiResultCallback<ApiResponse?> = object : ApiResultCallback<ApiResponse?> {
            /**
             * Saves the updated name once the server update succeeds.
             */
            override fun onSuccess(data: ApiResponse?) {
                // The callback may arrive off the main thread, so view and toast work is posted to
                // the UI thread.
                runOnUiThread({ saveProfileUpdate() })
            }

            /**
             * Handles error inside callback.
             */
            override fun onFailure(httpCode: Int?, errorMessage: String?) {
                runOnUiThread({ this@ProfileUpdateActivity.showUpdateError(httpCode, errorMessage) })
            }
        }
        var nameValue: JSONObject = JSONObject()
        try {
            if ("action_first_name" == actionType) {
                nameValue.put("first_name", inputValue)
            } else {
                nameValue.put("last_name", inputValue)
            }
        } catch (e: JSONException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            val errorMessage: String? = e.message
            if (errorMessage != null) {
                AppHelper.Utils.showLongToast(this, errorMessage)
            }
        }
        baseApplication.pauseProfileSync()
        profileService?.patchProfile(nameValue, callback)
    }

    /**
     * Converts the error coming from the server, and highlights it in the Name Field.
     *
     * @param httpCode     The HTTP response code
     * @param errorMessage The error message from the REST service
     */
    private fun showUpdateError(httpCode: Int?, errorMessage: String?) {
        ErrorHandler.handleError(ToastEvent(this, httpCode, errorMsg, true, errorMessage, null))
        hideProgressBar(profileUpdateProgressBar)
    }

    /**
     * Update the user profile in the local database and preferences if the server update is successful. Also notifies
     * the user with a message, and finishes this activity as the final step.
     */
    private fun saveProfileUpdate() {
        val userSession: SessionManager2 = baseApplication.getUserSession()
        val currentUser: User = userSession.getUserProfile()
        OrgUtils.getOrgOrLogout(this)
        if ("action_first_name" == actionType) {
            currentUser.firstName = inputValue
        } else {
            currentUser.lastName = inputValue
        }
        // Saves the user locally, then refreshes the session copy and the recent-user entry. The
        // recent user's name is built from fullName after the change.
        currentUser.update()
        userSession.setUserProfile(currentUser)
        val recentUserRepository: RecentUserRepository = RecentUserRepository()
        val recentUser: RecentUser = recentUserRepository.getRecentUser(currentUser.id)
        recentUser.name = currentUser.fullName
        recentUser.update()
        // Posted only after all local records hold the new name.
        EventBus.getDefault().post(LanguageChangedEvent())
        val updateSuccess: String = this.getString(R.string.profile_update_success_msg)
        AppHelper.Utils.showLongToast(this, updateSuccess)
        hideProgressBar(profileUpdateProgressBar)
        // Finishing is the last step, so the toast and progress changes are issued first.
        finish()
    }

    /**
     * Tries to hide the keyboard from the screen.
     */
    private fun hideKeyboard() {
        val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(newName.getWindowToken(), 0)
    }

    /**
     * Validate the First/Last name fields. This is manual validation done on click of the Update button.
     */
    private fun trimAndValidate() {
        val tmpName1: String = newName.getText().toString()
        var i: Int = 0
        var j: Int = tmpName1.length - 1
        var blanksRemoved: Boolean = false
        while (i <= j) {
            val c: Char = if (!blanksRemoved) tmpName1.get(i) else tmpName1.get(j)
            val isBlank: Boolean = c.code <= ' '.code
            if (!blanksRemoved) {
                if (!isBlank) blanksRemoved = true else i++
            } else {
                if (!isBlank) break else j--
            }
        }
        // Strips leading and trailing chars with code <= space, as String.trim does. "  Ann \n"
        // gives "Ann". For all-blank input i passes j, so the result is "".
        inputValue = tmpName1.subSequence(i, j + 1).toString()
        if (!TextUtils.isEmpty(inputValue)) validateNameLength() else showEmptyNameError()
    }

    /**
     * Blank first names are not allowed. We will indicate the user about it via an error message.
     */
    private fun showEmptyNameError() {
        // A first name is required. An empty last name is allowed and sent to the server as "".
        if ("action_first_name" == actionType) {
            ErrorHandler.bindErrorText(errorMsg, getString(R.string.first_name_req))
        } else {
            inputValue = ""
            clearError()
        }
    }

    /**
     * Checks whether the first name/last name is within the length limit.
     */
    private fun validateNameLength() {
        // Length is checked on the raw field text, not the trimmed inputValue. Leading and
        // trailing blanks count toward the 50-char limit: 49 letters plus two spaces fails.
        val currentString: String = newName.getText().toString()

        // Check if the string matches the name length restriction regular expression
        if (AppHelper.Utils.matchesPattern("^.{1,50}$", currentString)) {
            // Name length is valid. Clear any previously set error.
            clearError()
        } else {
            showNameError()
        }
    }

    /**
     * Goes back to the previous screen.
     */
    fun navigateBack() {
        // Reaches backCallback, which finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Validates the first/last name and, if valid, calls the server API to update it.
     */
    fun confirmUpdate() {
        // Hide the keyboard.
        hideKeyboard()

        // Trim out all white spaces.
        trimAndValidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the view binding
        subViewProfileUpdateBinding = ProfileUpdateBinding.inflate(getLayoutInflater())
        setContentView(subViewProfileUpdateBinding.getRoot())
        bindSubViews()
        // Views must be bound first because populateViews uses them.
        initFromIntent()
        // Tied to this activity's lifecycle and enabled from the start, so system back always
        // finishes this screen.
        getOnBackPressedDispatcher().addCallback(this, backCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        if (id == R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    } /* End of method - onOptionsItemSelected */
} /* End of class - ProfileUpdateActivity */
