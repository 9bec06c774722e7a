/*
 * Runs a chat screen where a typed question is added as a row in a GenieAdapter list, sent through
 * GenieApi with a session id and the org domain, and the answer is written back into a row. Two
 * flags hold the shared state: sendingQuestion blocks a second send or retry until a callback
 * clears it, and newSession makes the next send create a fresh UUID session id. The adapter calls
 * back through ItemActionListener for retries (onItemOpened), reactions (onItemAction) and input
 * visibility (onRefreshed). onCreate inflates the binding before bindViews, and every other method
 * relies on both having run.
 */
package `in`.galrelix.rapl.activities

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.GenieAdapter
import app.api.GenieApi
import base.BaseActivity
import app.binding.GenieActivityBinding
import app.callback.ApiResultCallback
import app.callback.ItemActionListener
import app.util3.AppHelper
import app.util3.DialogHelper
import app.util3.ErrorHandler
import app.util3.EventLogger
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ResponseParser
import app.util3.ToastEvent
import app.util3.TypefaceSpan

import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.exceptions.OrgNotFoundException

import java.io.IOException
import java.util.UUID

import models.GenieQAData

import network.ApiResponse

import org.json.JSONException
import org.json.JSONObject

class GenieActivity : BaseActivity(), ItemActionListener {
    private lateinit var binding: GenieActivityBinding
    private lateinit var userNameTv: TextView
    private lateinit var welcomeTv: TextView
    private lateinit var askGenieEditTv: EditText
    private lateinit var askGenieImg: ImageView
    private lateinit var askGenieContainer: ConstraintLayout
    private lateinit var askGenieAdapter: GenieAdapter
    /**
     * Replaced on each send-button press. The non-retry success path of sendQuestion fills this
     * same object, so it must be assigned before sendQuestion is called or the lateinit access
     * throws.
     */
    private lateinit var genieQAData: GenieQAData
    private lateinit var askGenieEditTextContainer: ConstraintLayout
    /**
     * Starts true, becomes false after the first successful answer, and is set back to true by o2;
     * while true, sendQuestion creates a new session id.
     */
    private var newSession: Boolean = true
    /**
     * Set true before a send or retry starts and cleared on each callback path of sendQuestion, so
     * both the send button and retries are ignored while a request is pending.
     */
    private var sendingQuestion: Boolean = false
    /**
     * Sent as u_id with every question so the server can group questions into one session; null
     * until the first send.
     */
    private var uniqueGenieSessionId: String? = null
    private val apiClient: GenieApi = GenieApi()

    //region SendGenieQuestionApi
    private fun sendQuestion(question: String, domain: String, position: Int? = null,tag:String?=null) {
        // Builds the callback first and issues the request last. New questions pass no position
        // and no tag, while retries pass the row position and the tag RetryAskGenie so the answer
        // replaces that row.
        val callback = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(response: ApiResponse) {
                try {
                    val json = ResponseParser.parseResponse(response)
                    runOnUiThread {
                        sendingQuestion = false
                        newSession = false
                        // Once any answer arrives the session has content, so the new-session
                        // button becomes usable and fully opaque.
                        binding.startNewSessionImage.isEnabled = true
                        binding.startNewSessionImage.alpha = 1.0f
                        // A retry fills a fresh GenieQAData instead of genieQAData, so the object
                        // of the latest new question is left untouched.
                        if(tag=="RetryAskGenie"){
                            val tempGenieData1 = GenieQAData()
                            // getString throws JSONException when message is absent; that
                            // exception is caught below, where input is re-enabled without
                            // updating any row.
                            if (json != null && json.getString("message") != null) {
                                tempGenieData1.setMessageId(json.optLong("message_id"))
                                tempGenieData1.setAnswer(json.getString("message"))
                                tempGenieData1.setGlobal(json.optBoolean("is_global"))
                                tempGenieData1.setAnswerReceived(true)
                                askGenieAdapter.updateResponse(tempGenieData1, null, position)
                            }
                            tempGenieData1.setQuestion(question)
                            askGenieEditTv.isEnabled = true
                            askGenieEditTv.isClickable = true
                        }
                        else{
                            if (json != null && json.getString("message") != null) {
                                genieQAData.setMessageId(json.optLong("message_id"))
                                genieQAData.setAnswer(json.getString("message"))
                                genieQAData.setGlobal(json.optBoolean("is_global"))
                                genieQAData.setAnswerReceived(true)
                                askGenieAdapter.updateResponse(genieQAData, null, position)
                            }
                            genieQAData.setQuestion(question)
                            askGenieEditTv.isEnabled = true
                            askGenieEditTv.isClickable = true
                        }
                    }
                } catch (e: IOException) {
                    LogUtils.logMessage(e.message)
                    // A parse failure only clears the pending flag and re-enables input; the
                    // question row keeps waiting with no answer.
                    runOnUiThread { sendingQuestion = false; askGenieEditTv.isEnabled = true; askGenieEditTv.isClickable = true }
                } catch (e: JSONException) {
                    LogUtils.logMessage(e.message)
                    runOnUiThread { sendingQuestion = false; askGenieEditTv.isEnabled = true; askGenieEditTv.isClickable = true }
                }
            }

            override fun onFailure(integer: Int?, s: String?) {
                runOnUiThread {
                    sendingQuestion = false
                    // Every failure logs REQUEST_TIMED_OUT, whatever the status code is.
                    val e = ToastEvent(this@GenieActivity, integer, null, true, s, null)
                    EventLogger.create(
                        this@GenieActivity,
                        EventLogger.EventName.REQUEST_TIMED_OUT
                    ).send()
                    // A missing status or status 500 is shown inline as an answered row with error
                    // type GENIE_NETWORK_ERROR, which lets the adapter offer a retry. Any other
                    // status goes to ErrorHandler and adds no row.
                    if (e.getStatusCode() == null || e.getStatusCode() == 500) {
                        val tempGenieData = GenieQAData()
                        tempGenieData.setAnswer(resources.getString(R.string.genie_request_failed_msg))
                        tempGenieData.setAnswerReceived(true)
                        tempGenieData.setQuestion(question)
                        tempGenieData.setErrorType("GENIE_NETWORK_ERROR")
                        askGenieAdapter.updateResponse(tempGenieData, "GENIE_NETWORK_ERROR", position)
                        position?.let {
                            binding.recyclerView.smoothScrollToPosition(it)
                        }
                    } else {
                        ErrorHandler.handleError(e)
                    }
                    askGenieEditTv.isEnabled = true
                    askGenieEditTv.isClickable = true
                }
            }
        }

        val json = JSONObject()
        try {
            // Example: the first send has newSession true, so a UUID is made; after a success,
            // later sends reuse it; after o2, the next send makes a new one.
            if (newSession || uniqueGenieSessionId == null) {
                uniqueGenieSessionId = generateSessionId()
            }
            json.put("u_id", uniqueGenieSessionId)
            json.put("question", question)
            json.put("domain", domain)
        } catch (e: JSONException) {
            // If a put fails, the request is still sent with whatever keys were added.
            LogUtils.logMessage(e.message)
        }
        // Clearing the text here means callers must read the question before calling. The empty
        // text also fires onTextChanged, which hides the send image again.
        askGenieImg.setVisibility(View.GONE)
        askGenieEditTv.setText("")
        // Input stays disabled until one of the callback paths re-enables it.
        askGenieEditTv.isEnabled = false
        askGenieEditTv.isClickable = false
        apiClient.askGenieQuestion(
            this@GenieActivity,
            json,
            callback
        )
    }

    /**
     * Posts a reaction for one answered row, addressed by its message id, and redraws that row on
     * success.
     */
    private fun sendFeedback(
        feedbackData: GenieQAData, json: JSONObject, position: Int, tag: String?
    ) {
        val callback = object : ApiResultCallback<ApiResponse?> {
            override fun onSuccess(response: ApiResponse?) {
                runOnUiThread {
                    feedbackData.setFeedbackSubmitted(true)
                    // Example: tag GENIE_FEEDBACK sets awaitingFeedback false, shows the thanks
                    // toast and reshows the input container; any other tag leaves awaitingFeedback
                    // true.
                    feedbackData.setAwaitingFeedback(tag != "GENIE_FEEDBACK")
                    val valResendRequired = (tag == "GENIE_FEEDBACK")
                    if (valResendRequired) {
                        hideKeyboard()
                        val toast = Toast.makeText(
                            this@GenieActivity,
                            resources.getString(R.string.thanks_for_feedback),
                            Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.BOTTOM, 0, 100)
                        toast.show()
                        binding.askGenieViewsContainer.setVisibility(View.VISIBLE)
                    }
                    askGenieAdapter.replaceItem( feedbackData, position, tag)
                    // Scrolls to the row after the one just updated.
                    binding.recyclerView.smoothScrollToPosition(position + 1)
                }
            }

            override fun onFailure(integer: Int?, s: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@GenieActivity,
                            integer,
                            null,
                            true,
                            s,
                            null
                        )
                    )
                }
            }
        }
        apiClient.sendFeedbackToGenie(
            this,
            feedbackData.getMessageId(),
            json,
            callback
        )
    }


    //endregion
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be inflated and set as content before bindViews reads its views.
        super.onCreate(savedInstanceState)
        binding = GenieActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    /**
     * Generate Random Session Id
     *
     */
    private fun generateSessionId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Hide Keyboard
     *
     */
    private fun hideKeyboard() {
        // Does nothing when no view has focus, since there is no window token to hide from.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val focus = currentFocus
        focus?.let {
            imm.hideSoftInputFromWindow(
                it.windowToken,
                -2
            )
        }
    }

    //Bind views
    private fun bindViews() {
        userNameTv = binding.userNameText
        welcomeTv = binding.welcomeText
        askGenieEditTv = binding.editText
        askGenieContainer = binding.viewsTopContainer
        askGenieImg = binding.askGenieImage
        askGenieEditTextContainer = binding.askGenieViewsContainer
        // The greeting uses the logged-in user's first name from the application's session,
        // formatted into the hi string.
        val userSession = (applicationContext as BaseApplication).getUserSession()
        val loggedInUser = userSession.getUserProfile()
        val helloText = String.format(resources.getString(R.string.hi), loggedInUser.firstName)
        userNameTv.text = helloText
        applyTypefaces()
        // Radius 24 and stroke 2 match the short-height case chosen later in onTextChanged.
        setRoundedBackground(askGenieEditTv,24F, 2)
        setHintFont(askGenieEditTv)
        applyGradientText(userNameTv)
        setupImageClick()
        setupEditText()
        setupRecyclerView()
        userNameTv.setTextColor(resources.getColor(R.color.genie_gradient_color_one, null))
        setupButtons()
        // Mirrors the send icon horizontally for right-to-left layouts.
        if(AppHelper.isRtl()){
            askGenieImg.rotationY = 180f
        }
        // bindViews runs only from onCreate, while newSession is still true, so the else branch
        // sets the button disabled at half alpha.
        if (!newSession) {
            binding.startNewSessionImage.isEnabled = true
            binding.startNewSessionImage.alpha = 0.0f
        } else {
            binding.startNewSessionImage.isEnabled = false
            binding.startNewSessionImage.alpha = 0.5f
        }
    }

    private fun applyTypefaces() {
        val regularTypeface = FontManager.getTypeface("worksansRegular")
        val semiBoldTypeface = FontManager.getTypeface("worksansSemiBold")
        userNameTv.typeface = semiBoldTypeface
        welcomeTv.typeface = semiBoldTypeface
        binding.titleText.typeface = semiBoldTypeface
        askGenieEditTv.typeface = regularTypeface
        binding.disclaimer.typeface = regularTypeface
    }

    private fun setHintFont(text: EditText) {
        // Wraps the whole hint in a semi-bold span, from index 0 to its length.
        val hint = text.getHint().toString()
        val spannable = SpannableStringBuilder(hint)
        spannable.setSpan(
            TypefaceSpan(FontManager.getTypeface("worksansSemiBold")),
            0,
            hint.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setHint(spannable)
    }

    private fun setupImageClick() {
        askGenieImg.setOnClickListener {
            EventLogger.create(
                this@GenieActivity,
                EventLogger.EventName.GENIE_SEND_QUESTIONS_BUTTON_CLICKED
            ).send()
            if (AppHelper.isNetworkAvailable(this@GenieActivity)) {
                // Sends only when the text is non-empty and no request is pending.
                if (askGenieEditTv.getText() != null && !(askGenieEditTv.getText().length <= 0) && !sendingQuestion) {
                    sendingQuestion = true
                    hideKeyboard()
                    binding.recyclerView.setVisibility(View.VISIBLE)
                    genieQAData = GenieQAData()
                    genieQAData.setQuestion(askGenieEditTv.getText().toString())
                    askGenieAdapter.addQuestion(genieQAData)
                    // Scrolls after 100 ms on the main looper to itemCount - 1, the row just
                    // added; with 3 rows this is index 2.
                    Handler(mainLooper).postDelayed(
                        {
                            binding.recyclerView.smoothScrollToPosition(
                                askGenieAdapter.itemCount - 1
                            )
                        }, 100
                    )
                    binding.welcomeTextContainer.setVisibility(View.GONE)
                    // sendQuestion runs only when an org domain is available.
                    val domain = getUserOrgId()
                    if (domain != null) {
                        // The field still holds the question at this point, because sendQuestion
                        // clears it afterwards.
                        sendQuestion(askGenieEditTv.getText().toString(), domain)
                    }
                }
            }
        }
    }

    private fun setupButtons() {
        // getMethod finds only public methods, so T1 and o2 must stay public and keep these exact
        // names, or the lookup throws NoSuchMethodException when the button is tapped.
        binding.backArrowBinding.rootLayout.setOnClickListener {
            DialogHelper.showActionDialog(
                this@GenieActivity,
                resources.getString(R.string.warning),
                resources.getString(R.string.quiz_exit),
                R.string.yes,
                R.string.no,
                GenieActivity::class.java.getMethod("T1")
            )
        }
        binding.startNewSessionImage.setOnClickListener {
            EventLogger.create(
                this@GenieActivity,
                EventLogger.EventName.NEW_GENIE_BUTTON_CLICKED
            ).send()
            DialogHelper.showActionDialog(
                this@GenieActivity,
                resources.getString(R.string.warning),
                resources.getString(R.string.genie_start_new_session),
                R.string.yes,
                R.string.no,
                GenieActivity::class.java.getMethod("o2")
            )
        }
        binding.privacyImage.setOnClickListener {
            EventLogger.create(
                this@GenieActivity,
                EventLogger.EventName.GENIE_PRIVACY_POLICY_BUTTON_CLICKED
            ).send()
            // Opens the privacy policy page through AppHelper.openUrl.
            AppHelper.openUrl(
                this@GenieActivity,
                "https://genie.example/privacy-policy/"
            )
        }
    }

    private fun applyGradientText(view: TextView) {
        // The gradient runs vertically from the top to the text size in pixels and is clamped
        // beyond that; with null positions, the three colors are spaced evenly.
        val gradient = LinearGradient(
            0f, 0f, 0f, view.getPaint().getTextSize(),
            intArrayOf(
                getResources().getColor(R.color.genie_gradient_color_one, null),
                getResources().getColor(R.color.genie_gradient_color_two, null),
                getResources().getColor(R.color.genie_gradient_color_three, null)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        view.getPaint().setShader(gradient)
    }

    /**
     * Set up RecyclerView for AskGenieAdapter
     *
     */
    private fun setupRecyclerView() {
        // Each call builds a new, empty adapter, so o2 uses it to drop all rows.
        askGenieAdapter = GenieAdapter(this, this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(askGenieAdapter)
    }

    //Set up TextView for AskGenie
    private fun setupEditText() {
        askGenieEditTv.setFocusable(true)
        askGenieEditTv.setClickable(true)
        // The maximum height is 250 pixels, which matches the top threshold of the corner-radius
        // steps below.
        askGenieEditTv.setMaxHeight(250)
        askGenieEditTv.setGravity(Gravity.CENTER_VERTICAL)
        askGenieEditTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        // Hide keyboard when The user tap anywhere on container containing of welcome textview and textview
        askGenieContainer.setOnClickListener { _: View? ->
            hideKeyboard()
        }
        askGenieEditTv.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    if (askGenieImg.getVisibility() != View.VISIBLE) {
                        askGenieImg.setVisibility(View.VISIBLE)
                    }
                } else if (s.length == 0) {
                    askGenieImg.setVisibility(View.GONE)
                }
                //Changing rounded background corner
                val height = askGenieEditTv.getHeight()
                var cornerRadius = 24F
                if (height > 100) {
                    if (height <= 200) cornerRadius = 15F
                    else if (height <= 250) cornerRadius = 20F
                }
                // A new drawable is set on every text change.
                setRoundedBackground(askGenieEditTv, cornerRadius, 2)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onItemOpened(tempGenieData: GenieQAData ,domain: String, position: Int) {
        // Only one request at a time; the guard shares its flag with the send button.
        if (sendingQuestion) return
        sendingQuestion = true
        // Marks the row unanswered and redraws it in place before the delayed resend.
        tempGenieData.setAnswerReceived(false)
        askGenieAdapter.replaceItem(tempGenieData, position, null)
        binding.recyclerView.smoothScrollToPosition(position)
        // Sends after 1000 ms with the row position and the RetryAskGenie tag, so the answer
        // replaces this row and does not append a new one.
        Handler(Looper.getMainLooper()).postDelayed({
            sendQuestion(tempGenieData.getQuestion(),domain,position,"RetryAskGenie")
        }, 1000)
    }


    override fun onItemAction(
        genieQAData: GenieQAData, reaction: Int, feedback: String?, position: Int, tag: String?
    ) {
        try {
            val json = JSONObject()
            json.put("reaction", reaction)
            // org.json removes the key when the value is null, so a null feedback is left out of
            // the body.
            json.put("feedback", feedback)
            sendFeedback(genieQAData, json, position, tag)
        } catch (e: JSONException) {
            LogUtils.logMessage(e.toString())
        }
    }

    fun T1() {
        // Passed to the exit dialog by reflection; it leaves the screen through the back
        // dispatcher.
        onBackPressedDispatcher.onBackPressed()
    }

    fun getUserOrgId(): String? {
        // OrgUtils.getOrg may throw OrgNotFoundException, which is logged. The method returns null
        // both then and when the domain is empty.
        try {
            val orgDetail = OrgUtils.getOrg()
            if (!TextUtils.isEmpty(orgDetail.getDomain())) {
                return orgDetail.getDomain()
            }
        } catch (e: OrgNotFoundException) {
            LogUtils.logMessage(e.message)
        }
        return null
    }

    fun setRoundedBackground(
        view: View,
        cornerRadius: Float,
        strokeWidth: Int,
        backgroundColor: Int? = null
    ) {
        // Both gradient colors are transparent, so only the stroke shows unless backgroundColor is
        // given.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0, 0)  // Default to transparent
        )
        drawable.cornerRadius = cornerRadius
        backgroundColor?.let {
            // mutate is called before setColor so the color change stays on this drawable.
            drawable.mutate()
            drawable.setColor(backgroundColor)
        }
        drawable.setStroke(strokeWidth, resources.getColor(R.color.silver, null))
        view.setBackground(drawable)
    }
    override fun onRefreshed(visible: Boolean) {
        // The adapter toggles the input container; showing it also hides the keyboard.
        if (visible) {
            askGenieEditTextContainer.setVisibility(View.VISIBLE)
            hideKeyboard()
        } else askGenieEditTextContainer.setVisibility(View.GONE)
    }

    fun o2() {
        // Resets the screen for a new session: empty list, next send makes a new id, button
        // disabled at half alpha, welcome shown and list hidden.
        setupRecyclerView()
        newSession = true
        binding.startNewSessionImage.setEnabled(false)
        binding.startNewSessionImage.setAlpha(0.5f)
        binding.welcomeTextContainer.setVisibility(View.VISIBLE)
        binding.recyclerView.setVisibility(View.GONE)
    }

}
