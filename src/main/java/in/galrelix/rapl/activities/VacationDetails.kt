/*
 * Shows one vacation record and lets the user create a new one, edit its dates and reason, or
 * cancel it with a reason typed into a bottom sheet. The mode comes from the isFrom string read
 * from the intent bundle. onCreate binds the views and sets up the sheet; readIntentExtras then
 * fills the screen and builds the two DatePickerFragment instances, and setClickListeners routes
 * each tap to a companion-object handler that receives the activity explicitly. A chosen date
 * travels from DatePickerFragment.onDateSet into the companion fields pendingStartDate,
 * pendingEndDate, startTimeString and endTimeString, which createVacation and updateVacation later
 * read into the JSON request. After a successful create or update, a Category event is posted on
 * the EventBus and the screen finishes; a failure whose JSON error code is 4702 opens a
 * confirmation dialog that resends the request with force set to true.
 */
package `in`.galrelix.rapl.activities

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.api.VacationApi
import base.BaseActivity
import app.callback.ApiResultCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.binding.WarningDialogBinding
import app.binding.VacationDetailsBinding
import events.Category
import `in`.galrelix.rapl.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.model.Vacation
import network.ApiResponse
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.util3.AppHelper
import app.util3.DateHelpersKt.instance as DateHelpersKt
import app.util3.DialogHelper
import app.util3.ErrorHandler
import app.util3.EventLogger
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ResponseParser
import app.util3.ToastEvent

/**
 * Activity holding every view in a lateinit field; bindViews must run before any other method
 * touches them, and onCreate calls it first. The companion handlers can reach these private
 * members because a companion object shares its class's private scope.
 */
class VacationDetails : BaseActivity() {

    // UI components
    private lateinit var titlePageTV: TextView
    /**
     * Status chip; the text that some mode branches set from the raw status is replaced by
     * getStatusLabel at the end of readIntentExtras.
     */
    private lateinit var mStatus: TextView
    private lateinit var startDateLabelTv: TextView
    private lateinit var startDatePickerImage: ImageView
    private lateinit var startDateTextTv: TextView
    private lateinit var endDateLabelTv: TextView
    private lateinit var endDatePickerImage: ImageView
    private lateinit var endDateTextTv: TextView
    private lateinit var vacationStartDateContainer: ConstraintLayout
    private lateinit var vacationEndDateContainer: ConstraintLayout
    private lateinit var responseEditText: TextInputEditText
    private lateinit var createVacationBtn: Button
    private lateinit var editImage: ImageView
    private lateinit var cancelImage: ImageView
    private lateinit var vacationInstructionLyt: ConstraintLayout
    private lateinit var vacationResponseTextInputLayout: TextInputLayout
    private lateinit var vacationDetailsBackArrow: ConstraintLayout
    /**
     * Rebuilt before most openings so the dialog carries the latest dates. Each instance keeps its
     * own startDate, endDate and dateSet, so a value on a replaced instance is lost unless it is
     * passed into the new constructor.
     */
    private lateinit var startDatePicker: DatePickerFragment
    /**
     * Built in readIntentExtras for every mode, then replaced per mode and by the end date
     * handlers; hasUnsavedChanges reads dateSet from whichever instance is current.
     */
    private lateinit var endDatePicker: DatePickerFragment
    private lateinit var vacationDetailsContainer: ConstraintLayout
    private lateinit var vacationDaysTv: TextView
    private lateinit var vacationReasonTitleTv: TextView
    private lateinit var vacationCancelledTimeTv: TextView
    private lateinit var vacationCancelledReasonTitleTv: TextView
    private lateinit var vacationCancelledReasonTextTv: TextView
    private lateinit var vacationCancelledContainerLyt: ConstraintLayout
    private lateinit var vacationWorkingTitleTv: TextView
    private lateinit var startDateRequiredMsgTv: TextView
    private lateinit var endDateWarningMsgTv: TextView
    private lateinit var endDateClearImg: ImageView
    private lateinit var startDateClearImg: ImageView
    private lateinit var cancelEditBtn: Button
    private lateinit var bottomSheet: ConstraintLayout
    private lateinit var resumeCloseImg: ImageView
    private lateinit var resumeTitleTv: TextView
    private lateinit var resumeEditText: TextInputEditText
    private lateinit var vacationBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    private lateinit var background: View
    private lateinit var confirmVacationCancelBtn: Button
    /**
     * Mode string from the bundle. The code compares it with CREATE, PENDING, ACTIVE, COMPLETED
     * and CANCELLED; null or any other value matches none of the mode branches.
     */
    private var isFrom: String? = null

    /**
     * Set by either clear handler and consumed by hasUnsavedChanges, which leaves it false after
     * every check, so a clear counts as a change only once.
     */
    private var datePickerCleared = false

    /**
     * The activity and DatePickerFragment share the state kept here. The fragment is nested
     * without inner, so it has no reference to the activity and reads and writes these fields
     * directly. Each handler takes the activity as its first argument.
     */
    companion object {
        /**
         * Last start date chosen in a start picker; set to null by the start clear handler and by
         * discardEdits.
         */
        var pendingStartDate: Date? = null
        /**
         * Last end date chosen, or the stored end seeded in PENDING mode; a new start is compared
         * against it to decide whether the end has to move.
         */
        var pendingEndDate: Date? = null
        /**
         * Sent as start_time; when it is empty and the start text is empty too,
         * handleCreateOrUpdate refuses to submit.
         */
        var startTimeString = ""
        /**
         * Sent as end_time; it stays empty while no end date has been chosen or after the end is
         * cleared, so the request then carries an empty end.
         */
        var endTimeString = ""
        /**
         * Goes through the back dispatcher, so an enabled back callback, if any, handles the press
         * in place of the default behavior.
         */
        private fun handleBackClick(
            activity: VacationDetails,
            view: View,
        ) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Empties the start date and, depending on the case, what depends on it, and sets
         * datePickerCleared so hasUnsavedChanges reports a change. The first branch tests the
         * stored vacation's status, the second tests isFrom.
         */
        private fun handleStartDateClear(
            activity: VacationDetails,
            view: View,
        ) {
            activity.datePickerCleared = true
            activity.startDateTextTv.text = ""
            activity.startDateClearImg.visibility = View.GONE
            activity.startDatePicker.startDate = null

            // Clearing the start of a pending vacation also drops the end date, both time strings
            // and both shared dates. The end icon stays disabled until onDateSet of a new start
            // enables it again.
            if (activity.vacation?.status == "PENDING") {
                activity.endDateTextTv.text = ""
                activity.vacationDaysTv.text = ""
                startTimeString = ""
                endTimeString = ""
                activity.endDateClearImg.visibility = View.GONE
                activity.startDatePicker.endDate = null
                activity.endDatePicker.endDate = null
                activity.endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
                // Setting selectedTime to 0 drops the remembered end instant on the current end
                // picker.
                activity.endDatePicker.selectedTime = 0
                activity.endDatePickerImage.isEnabled = false
                pendingStartDate = null
                pendingEndDate = null
                // New start picker with no dates and an initial time of 0, so onCreateDialog opens
                // it on today.
                activity.startDatePicker = DatePickerFragment(
                    0, "startDate", activity.startDateTextTv,
                    activity.endDatePickerImage, activity.endDateWarningMsgTv,
                    activity.startDateClearImg, activity.endDateClearImg, null, null, activity.vacationDaysTv, activity.startDateRequiredMsgTv, null
                )
            } else if (activity.isFrom == "CREATE") {
                activity.startDateTextTv.text = ""
                activity.startDateClearImg.visibility = View.GONE
                activity.startDatePickerImage.setImageResource(R.drawable.ic_blue_calender)
                activity.startDatePickerImage.isEnabled = true
                activity.endDateTextTv.setText("")
                activity.endDateClearImg.visibility = View.GONE
                activity.endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
                activity.endDatePickerImage.isEnabled = false
                activity.vacationDaysTv.text = ""
                startTimeString = ""
                endTimeString = ""
                activity.startDatePicker.startDate = null
                pendingStartDate = null
                pendingEndDate = null
            } else {
                activity.endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
                activity.endDatePickerImage.isEnabled = false
                activity.endDateClearImg.visibility = View.GONE
            }
        }

        /**
         * Leaves edit mode. With nothing changed it reverses handleEditClick directly; otherwise
         * it asks through the Cancel dialog, whose Leave button calls discardEdits. The title and
         * counter switch back before the check, in both branches.
         */
        private fun handleCancelEdit(
            activity: VacationDetails,
            view: View,
        ) {
            activity.titlePageTV.text = activity.getString(R.string.view_details)
            activity.vacationResponseTextInputLayout.isCounterEnabled = false

            if (!activity.hasUnsavedChanges()) {
                activity.setEditCancelVisible(true)
                activity.startDateClearImg.visibility = View.GONE
                activity.endDateClearImg.visibility = View.GONE
                activity.startDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
                activity.endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
                activity.startDatePickerImage.isEnabled = false
                activity.endDatePickerImage.isEnabled = false
                activity.responseEditText.isFocusableInTouchMode = false
                activity.responseEditText.clearFocus()
                activity.cancelEditBtn.visibility = View.GONE
                activity.createVacationBtn.visibility = View.GONE
                activity.startDateLabelTv.text = activity.resources.getString(R.string.start_date)
                activity.endDateWarningMsgTv.visibility = View.GONE
            } else {
                // The flags are reset before asking, so if the user keeps editing, the next check
                // counts only the reason text and dates picked after this point.
                activity.datePickerCleared = false
                activity.startDatePicker.dateSet = false
                activity.endDatePicker.dateSet = false
                // For the Cancel kind, onConfirmClick only discards edits, so the false
                // isForceCall plays no part on this path.
                activity.showConfirmDialog("Cancel", false)
            }
        }

        /**
         * Submits the cancellation only when the sheet holds a non-empty reason. An empty field
         * shows the required message instead, which the sheet's text watcher hides again on the
         * next change. Nothing happens when vacation is null or hasValidConfig returns false.
         */
        private fun handleConfirmCancel(
            activity: VacationDetails,
            view: View,
        ) {
            if (AppHelper.helper.hasValidConfig(activity)) {
                if (activity.resumeEditText.text.toString() != "") {
                    activity.vacation?.let { vacation ->
                        EventLogger.create(
                            activity,
                            EventLogger.EventName.PAUSE_LEARNING_CANCEL_CONFIRM_CLICKED,
                        )
                            .addParam("vacation_id", activity.vacation!!.id.toString())
                            .send()
                        // The reason is trimmed before it is sent; the sheet stays open until
                        // onCancelled collapses it or the user closes it.
                        activity.cancelVacation(
                            vacation.id,
                            activity.resumeEditText.text.toString().trim(),
                        )
                        activity.hideKeyboard()
                    }
                } else {
                    activity.resumeReasonRequiredTv.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Closes the cancel sheet in two steps. Collapsing makes SheetAlphaCallback remove the
         * dimmed background, and 100 ms later hideResumeSheet hides the sheet and empties the
         * reason. The keyboard is hidden first, using the sheet field's window token.
         */
        private fun handleResumeClose(
            activity: VacationDetails,
            view: View,
        ) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                activity.resumeEditText.windowToken,
                0,
            )
            activity.vacationBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Handler() with no arguments binds to the calling thread's looper, which is the main
            // thread here because this runs from a click.
            Handler().postDelayed({
                hideResumeSheet(activity)
            }, 100)
        }

        /**
         * Emptying the reason also fires the sheet's text watcher, which hides the required
         * message.
         */
        private fun hideResumeSheet(activity: VacationDetails) {
            activity.vacationBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            activity.background.visibility = View.GONE
            activity.resumeEditText.setText("")
        }

        /**
         * Opens the start date dialog. In CREATE and PENDING modes the picker is first rebuilt to
         * carry the current start and end; in any other mode the existing picker is shown as it
         * is. The rebuilt picker gets endDateTextTv as extraTv, so a start chosen on or after the
         * current end also rewrites the end text.
         */
        private fun handleStartDatePicker(
            activity: VacationDetails,
            view: View,
        ) {
            if (activity.isFrom == "CREATE") {
                // Same value as endDatePicker.endDate; null when no end has been picked on that
                // instance.
                val endDate =
                    if (activity.endDatePicker.endDate != null) {
                        activity.endDatePicker.endDate
                    } else {
                        null
                    }
                // Carries the current startDate forward; endClearImage is null, so a start pick
                // here leaves the end clear icon alone.
                activity.startDatePicker =
                    DatePickerFragment(
                        0,
                        "startDate",
                        activity.startDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        activity.startDateClearImg,
                        null,
                        activity.startDatePicker.startDate,
                        endDate,
                        activity.vacationDaysTv,
                        activity.startDateRequiredMsgTv,
                        activity.endDateTextTv,
                    )
            } else if (activity.isFrom == "PENDING") {
                pendingStartDate?.time
                // The stored end, not a newly picked one, becomes this picker's end.
                val endDate =
                    if (activity.vacation!!.endDate != null) {
                        activity.vacation!!.endDate
                    } else {
                        null
                    }
                activity.startDatePicker =
                    DatePickerFragment(
                        0,
                        "startDate",
                        activity.startDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        activity.startDateClearImg,
                        null,
                        activity.startDatePicker.startDate,
                        endDate,
                        activity.vacationDaysTv,
                        activity.startDateRequiredMsgTv,
                        activity.endDateTextTv,
                    )
                // Opening time for the rebuilt end picker, tried in this order: the stored end
                // when nothing has been picked, the picked end, the picked start, else 0 for
                // today. Example: a stored end of 20 Jun with no picks gives 20 Jun; a picked
                // start of 10 Jun with no end anywhere gives 10 Jun.
                val millis: Long =
                    if (pendingStartDate == null && pendingEndDate == null &&
                        activity.vacation!!.endDate != null
                    ) {
                        activity.vacation!!.endDate.time
                    } else if (pendingEndDate != null) {
                        pendingEndDate!!.time
                    } else if (pendingStartDate != null) {
                        pendingStartDate!!.time
                    } else {
                        if (activity.vacation!!.endDate != null) {
                            pendingEndDate = activity.vacation!!.endDate
                        }
                        0
                    }
                // The end picker is rebuilt with the stored start as its lower bound, so its
                // minimum follows the stored start rather than a newly picked one.
                activity.endDatePicker =
                    DatePickerFragment(
                        millis,
                        "endDate",
                        activity.endDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        activity.startDateClearImg,
                        activity.endDateClearImg,
                        activity.vacation!!.startDate,
                        null,
                        activity.vacationDaysTv,
                        null,
                        activity.endDateTextTv,
                    )
            }
            activity.startDatePicker.show(activity.supportFragmentManager, "startDatePicker")
            // A second tap within 1000 ms is ignored, because the icon stays disabled until the
            // posted task enables it again.
            activity.startDatePickerImage.isEnabled = false
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        activity.startDatePickerImage.isEnabled = true
                    },
                    1000,
                )
        }

        /**
         * Opens the end date dialog after rebuilding the end picker for the mode, choosing the
         * date it opens on from the picks made so far.
         */
        private fun handleEndDatePicker(
            activity: VacationDetails,
            view: View,
        ) {
            // This copy only survives when isFrom matches none of the branches below, since each
            // branch replaces endDatePicker.
            if (activity.startDatePicker.startDate != null) {
                activity.endDatePicker.startDate = activity.startDatePicker.startDate
            }

            when (activity.isFrom) {
                "CREATE" -> {
                    // Opens on the picked end, else on the picked start, else on today through 0.
                    // Example: a start picked as 12 Jun with no end opens the dialog on 12 Jun,
                    // and because that date is not in the past it also becomes the minimum.
                    val selectedEndDate: Long = if (pendingEndDate != null) {
                        pendingEndDate!!.time
                    } else {
                        if (pendingStartDate != null) pendingStartDate!!.time else 0
                    }
                    // clearImage is null and endClearImage is set, so an end pick shows only the
                    // end clear icon.
                    activity.endDatePicker = DatePickerFragment(
                        selectedEndDate,
                        "endDate",
                        activity.endDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        null,
                        activity.endDateClearImg,
                        activity.startDatePicker.startDate,
                        null,
                        activity.vacationDaysTv,
                        null,
                        activity.endDateTextTv
                    )
                }

                "PENDING" -> {
                    // As in CREATE, with the stored start as one more fallback before today.
                    val selectedEndDate: Long = if (pendingEndDate != null) {
                        pendingEndDate!!.time
                    } else if (pendingStartDate != null) {
                        pendingStartDate!!.time
                    } else if (activity.vacation!!.startDate != null) {
                        activity.vacation!!.startDate.time
                    } else {
                        0
                    }
                    activity.endDatePicker = DatePickerFragment(
                        selectedEndDate,
                        "endDate",
                        activity.endDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        null,
                        activity.endDateClearImg,
                        activity.startDatePicker.startDate,
                        null,
                        activity.vacationDaysTv,
                        null,
                        activity.endDateTextTv
                    )
                }

                "ACTIVE" -> {
                    // The start is not editable while a vacation is ongoing, so the stored start
                    // time is put back for the request and for the day count that onDateSet
                    // computes from startTimeString.
                    startTimeString = activity.vacation!!.startTime
                    // Reopens on the end picked earlier on this picker, otherwise on the stored
                    // start.
                    val selectedEndDate: Long = if (activity.endDatePicker.endDate != null) {
                        activity.endDatePicker.endDate!!.time
                    } else {
                        DateHelpersKt.toLocalMillis(activity.vacation!!.startDate)
                    }
                    // Lower bound for the dialog; onCreateDialog uses it as the minimum only when
                    // it is not in the past, and today otherwise.
                    val startDate = Date(DateHelpersKt.toLocalMillis(activity.vacation!!.startDate))
                    activity.endDatePicker = DatePickerFragment(
                        selectedEndDate,
                        "endDate",
                        activity.endDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        null,
                        activity.endDateClearImg,
                        startDate,
                        null,
                        activity.vacationDaysTv,
                        null,
                        null
                    )
                }
            }
            activity.endDatePicker.show(activity.supportFragmentManager, "endDatePicker")
            // Same 1000 ms lock against repeated taps as the start icon.
            activity.endDatePickerImage.isEnabled = false
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        activity.endDatePickerImage.isEnabled = true
                    },
                    1000,
                )
        }

        /**
         * Validates and submits. A missing start is refused only when both startTimeString and the
         * start text are empty. Create or update is chosen by comparing the button text with the
         * create string; handleEditClick switches that text to the update string.
         */
        private fun handleCreateOrUpdate(
            activity: VacationDetails,
            view: View,
        ) {
            if (AppHelper.helper.hasValidConfig(activity)) {
                if (startTimeString == "") {
                    if (activity.startDateTextTv.text == "") {
                        activity.startDateRequiredMsgTv.visibility = View.VISIBLE
                        AppHelper.helper.showToast(activity, "Please fill all required field")
                        return
                    }
                }
                // The comparison needs the button to hold exactly the create string, as
                // discardEdits sets it.
                if (activity.createVacationBtn.text == activity.resources.getText(R.string.create)) {
                    EventLogger.create(
                        activity,
                        EventLogger.EventName.PAUSE_LEARNING_CREATE_CLICKED,
                    ).send()
                    // Create sends the trimmed reason; the update below sends the text untrimmed.
                    activity.createVacation(
                        activity.responseEditText.text.toString().trim(),
                        false,
                    )
                } else {
                    EventLogger.create(
                        activity,
                        EventLogger.EventName.PAUSE_LEARNING_UPDATE_CLICKED,
                    )
                        .addParam("vacation_id", activity.vacation!!.id.toString())
                        .send()
                    activity.updateVacation(
                        activity.vacation!!.id,
                        activity.responseEditText.text.toString(),
                        false,
                    )
                }
            }
        }

        /**
         * Only opens the sheet and its dimmed background; the cancellation itself waits for the
         * confirm button in handleConfirmCancel.
         */
        private fun handleCancelClick(
            activity: VacationDetails,
            view: View,
        ) {
            if (AppHelper.helper.hasValidConfig(activity)) {
                activity.background.visibility = View.VISIBLE
                activity.vacationBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        /**
         * Switches to edit mode. A pending vacation gets both date icons and the clear icons, the
         * end one only when an end is stored. An ongoing one gets only the end date, with the end
         * picker rebuilt from the stored dates. Any other status only resets the start label.
         */
        private fun handleEditClick(
            activity: VacationDetails,
            view: View,
        ) {
            if (AppHelper.helper.hasValidConfig(activity)) {
                activity.vacationResponseTextInputLayout.isCounterEnabled = true
                activity.titlePageTV.text = activity.getString(R.string.edit_details)
                activity.setEditCancelVisible(false)
                // From here handleCreateOrUpdate and onConfirmClick take the update path.
                activity.createVacationBtn.text = activity.resources.getText(R.string.update)
                activity.createVacationBtn.visibility = View.VISIBLE
                activity.cancelEditBtn.visibility = View.VISIBLE
                // Without a stored end, the warning shows that the end is still open.
                if (activity.vacation!!.endDate == null) {
                    activity.endDateWarningMsgTv.visibility = View.VISIBLE
                }
                activity.enableResponseEditing()
                val status = activity.vacation!!.status
                if (status == "PENDING") {
                    activity.startDateClearImg.visibility = View.VISIBLE
                    if (activity.vacation!!.endDate != null) {
                        activity.endDateClearImg.visibility = View.VISIBLE
                    }
                    activity.startDatePickerImage.isEnabled = true
                    activity.endDatePickerImage.isEnabled = true
                    // Red marker on the label's last character, from styleRequiredLabel.
                    activity.startDateLabelTv.text = activity.styleRequiredLabel(activity.resources.getString(R.string.start_date))
                    activity.startDatePickerImage.setImageResource(R.drawable.ic_blue_calender)
                    activity.endDatePickerImage.setImageResource(R.drawable.ic_blue_calender)
                } else if (status == "ACTIVE") {
                    activity.startDateClearImg.visibility = View.GONE
                    activity.endDatePickerImage.setImageResource(R.drawable.ic_blue_calender)
                    activity.responseEditText.isEnabled = true
                    activity.endDatePickerImage.isEnabled = true
                    // Opening time for the rebuilt end picker: the stored end's raw milliseconds,
                    // or 0 for today when no end is stored.
                    val endDate: Long
                    if (activity.vacation!!.endDate == null) {
                        activity.endDateWarningMsgTv.visibility = View.VISIBLE
                        endDate = 0
                    } else {
                        activity.endDateClearImg.visibility = View.VISIBLE
                        endDate = activity.vacation!!.endDate.time
                    }
                    activity.endDatePicker =
                        DatePickerFragment(
                            endDate,
                            "endDate",
                            activity.endDateTextTv,
                            activity.endDatePickerImage,
                            activity.endDateWarningMsgTv,
                            null,
                            activity.endDateClearImg,
                            activity.vacation!!.startDate,
                            activity.vacation!!.endDate,
                            activity.vacationDaysTv,
                            null,
                            null,
                        )
                } else {
                    activity.startDateLabelTv.setText(activity.resources.getString(R.string.start_date))
                }
            }
        }

        /**
         * Empties the end date on screen and in the shared state, so a later update sends an empty
         * end_time. The day text falls back to the open-ended placeholder while a start is shown.
         */
        private fun handleEndDateClear(
            activity: VacationDetails,
            view: View,
        ) {
            activity.datePickerCleared = true
            activity.endDateTextTv.text = ""
            activity.endDateWarningMsgTv.visibility = View.VISIBLE
            activity.endDateClearImg.visibility = View.GONE
            activity.endDatePicker.endDate = null
            endTimeString = ""
            pendingEndDate = null
            if (activity.startDateTextTv.text != "") {
                activity.vacationDaysTv.text =
                    AppHelper.helper.createHighlightedText(
                        activity.resources.getText(R.string.vacation_cancel_days).toString(),
                        styleType = 3,
                    )
            }
            // In pending mode the end picker is rebuilt to open on the current start, falling back
            // to the stored start and then to today. It gets no lower bound, so its minimum
            // becomes today.
            if (activity.isFrom == "PENDING") {
                val selectedEndDate: Long =
                    if (activity.startDatePicker.startDate != null) {
                        activity.startDatePicker.startDate!!.time
                    } else {
                        if (activity.vacation!!.startDate != null) {
                            activity.vacation!!.startDate.time
                        } else {
                            0
                        }
                    }

                activity.endDatePicker.clearDates()
                activity.endDatePicker =
                    DatePickerFragment(
                        selectedEndDate,
                        "endDate",
                        activity.endDateTextTv,
                        activity.endDatePickerImage,
                        activity.endDateWarningMsgTv,
                        activity.startDateClearImg,
                        activity.endDateClearImg,
                        null,
                        null,
                        activity.vacationDaysTv,
                        null,
                        null,
                    )
            }
        }

        /**
         * Runs the dialog's confirm button. Cancel discards the edits; Create or Update resends
         * with isForceCall, choosing create or update by the button text. A create that failed
         * with 4702 is therefore resent as a create, even though its dialog is opened as Update.
         */
        private fun onConfirmClick(
            isFrom: String,
            activity: VacationDetails,
            isForceCall: Boolean,
            alertDialog: AlertDialog,
            view: View,
        ) {
            if (isFrom == "Cancel") {
                activity.discardEdits()
                alertDialog.dismiss()
            }
            if (isFrom == "Create" || isFrom == "Update") {
                try {
                    if (activity.createVacationBtn.text ==
                        activity.resources.getString(R.string.create)
                    ) {
                        activity.createVacation(activity.responseEditText.text.toString(), isForceCall)
                    } else if (activity.createVacationBtn.text ==
                        activity.resources.getString(R.string.update)
                    ) {
                        activity.updateVacation(
                            activity.vacation!!.id,
                            if (activity.responseEditText.text != null) {
                                activity.responseEditText.text.toString()
                            } else {
                                null
                            },
                            isForceCall,
                        )
                    }
                    // The dialog closes only when the call above returns; on an exception the
                    // error is logged and the dialog stays open.
                    alertDialog.dismiss()
                } catch (e: Exception) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                }
            }
        }

        /**
         * No or Keep editing: closes the dialog and leaves every field as it is.
         */
        private fun onDismissClick(
            alertDialog: AlertDialog,
            view: View,
        ) {
            alertDialog.dismiss()
        }
    }

    /**
     * Runs for each new screen before onCreate and clears the companion fields, which otherwise
     * keep the values left by an earlier screen.
     */
    init {
        pendingEndDate = null
        pendingStartDate = null
        endTimeString = ""
        startTimeString = ""
    }

    /**
     * Record from the intent; every mode except CREATE dereferences it with !!, so those modes
     * need it present.
     */
    private var vacation: Vacation? = null
    /**
     * Display format for dates, matching the one in onDateSet; month names follow the device
     * locale.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    private lateinit var vacationDetailNestedScrollView: NestedScrollView
    private lateinit var activityVacationDetailsBinding: VacationDetailsBinding
    private lateinit var resumeReasonRequiredTv: TextView
    private lateinit var instructionTv1: TextView
    private lateinit var instructionTv2: TextView
    private lateinit var instructionTv3: TextView
    private lateinit var instructionTv4: TextView
    /**
     * Tells whether edit mode changed anything. It checks a pending clear first, then a date set
     * on either current picker, then the reason field against the stored reason, where a stored
     * text of null counts as no reason. Examples: stored null with an empty field gives false;
     * stored Trip with the field reading Trip plus a trailing space gives true.
     */
    private fun hasUnsavedChanges(): Boolean {
        // The flag is consumed here, so one clear reports one change.
        if (datePickerCleared) return true.also { datePickerCleared = false }
        if (startDatePicker.dateSet) return true
        if (endDatePicker.dateSet) return true

        // With a stored text of null, any typed text counts as a change and an empty field counts
        // as none.
        if (vacation!!.reason == "null") {
            if (responseEditText.text.toString() != "") {
                datePickerCleared = false
                return true
            }
        }

        if (vacation!!.reason == "null") {
            datePickerCleared = false
            return false
        }
        // Otherwise the field must match the stored reason exactly, spaces included.
        if (vacation!!.reason == responseEditText.text.toString()) {
            datePickerCleared = false
            return false
        }

        datePickerCleared = false
        return true
    }

    /**
     * Reads the vacation and the mode from the bundle under the keys bundle, vacation and isFrom,
     * shows the stored dates, builds the pickers and applies the mode's layout. The views must be
     * bound first, and this must run before setClickListeners so the handlers find the pickers
     * built.
     */
    private fun readIntentExtras(intent: Intent) {
        val bundle = intent.getBundleExtra("bundle")
        // A missing bundle leaves vacation and isFrom null, and then no mode branch below runs.
        vacation = bundle?.getSerializable("vacation") as Vacation?
        isFrom = bundle?.getString("isFrom")
        vacation?.let {
            if (it.startDate != null) {
                val startTime = DateHelpersKt.toLocalMillis(it.startDate)
                startDateTextTv.text = dateFormat.format(Date(startTime))
            }
        }
        var endTimeInMillis: Long = 0
        vacation?.let {
            if (it.endDate != null) {
                endTimeInMillis = DateHelpersKt.toLocalMillis(it.endDate)
                // The end text comes from formatStartDate, a different formatter from the
                // dateFormat used for the start.
                endDateTextTv.text = DateHelpersKt.formatStartDate(DateHelpersKt.toCalendar(it.endDate), true)
            }
        }
        // Default end picker with no dates, so endDatePicker is initialized in every mode; PENDING
        // and ACTIVE replace it below.
        endDatePicker =
            DatePickerFragment(
                0,
                "endDate",
                endDateTextTv,
                endDatePickerImage,
                endDateWarningMsgTv,
                startDateClearImg,
                endDateClearImg,
                null,
                null,
                null,
                null,
                null,
            )
        when (isFrom) {
            "CANCELLED" -> {
                titlePageTV.text = getString(R.string.view_details)
                createVacationBtn.visibility = View.GONE
                setEditCancelVisible(false)
                vacationCancelledContainerLyt.visibility = View.VISIBLE
                startDatePickerImage.isEnabled = false
                endDatePickerImage.isEnabled = false
                updateDateBackgrounds(vacation, "CANCELLED")
                mStatus.text = vacation?.status
                mStatus.visibility = View.VISIBLE
                // Local format that includes the time of day, used only for the cancellation time.
                val dateFormat = SimpleDateFormat("dd MMM yyyy h:mm aa", Locale.getDefault())
                val cancelledFormattedDate =
                    dateFormat.format(
                        DateHelpersKt.toLocalMillis(
                            vacation!!.updatedAt,
                        ),
                    )
                // The cancellation time shown is the record's updatedAt.
                vacationCancelledTimeTv.text = String.format(getString(R.string.vacation_cancelled), cancelledFormattedDate)
                vacationCancelledReasonTextTv.text = vacation!!.overrideReason
                vacationDaysTv.text = createHighlight(vacation)
                responseEditText.isFocusableInTouchMode = false
                responseEditText.clearFocus()
                // A reason stored as the text null counts as no reason and leaves the field empty;
                // each mode repeats the same check.
                if (vacation != null && vacation!!.reason != null) {
                    if (vacation!!.reason != "null") {
                        responseEditText.setText(vacation!!.reason.toString())
                    }
                }
                vacationResponseTextInputLayout.isCounterEnabled = false
            }

            "PENDING" -> {
                titlePageTV.text = resources.getString(R.string.view_details)
                createVacationBtn.visibility = View.GONE
                setEditCancelVisible(false)
                vacationCancelledContainerLyt.visibility = View.GONE
                updateDateBackgrounds(vacation, "PENDING")
                mStatus.text = vacation?.status
                mStatus.visibility = View.VISIBLE
                vacationDaysTv.text = createHighlight(vacation)
                startDatePickerImage.isEnabled = false
                endDatePickerImage.isEnabled = false
                if (vacation != null && vacation!!.reason != null) {
                    if (vacation!!.reason != "null") {
                        responseEditText.setText(vacation!!.reason.toString())
                    }
                }
                responseEditText.isFocusableInTouchMode = false
                responseEditText.clearFocus()
                vacationResponseTextInputLayout.isCounterEnabled = false

                val startDate =
                    DateHelpersKt.toLocalMillis(
                        vacation!!.startDate,
                    )

                val startDate1 =
                    Date(
                        DateHelpersKt.toLocalMillis(
                            vacation!!.startDate,
                        ),
                    )
                // Start picker seeded with the stored start both as its opening time and as its
                // startDate, which handleEndDatePicker passes on as the end dialog's lower bound.
                startDatePicker =
                    DatePickerFragment(
                        startDate,
                        "startDate",
                        startDateTextTv,
                        endDatePickerImage,
                        endDateWarningMsgTv,
                        startDateClearImg,
                        null,
                        startDate1,
                        null,
                        vacationDaysTv,
                        startDateRequiredMsgTv,
                        null,
                    )

                // Seeding the shared strings and pendingEndDate from the stored record means an
                // update without new picks resends the stored times, and a newly picked start is
                // checked against the stored end.
                startTimeString = vacation!!.startTime
                var selectedEndDate: Long = 0
                var endDate: Date? = null
                if (vacation != null && vacation!!.endDate != null) {
                    pendingEndDate = vacation!!.endDate
                    val endDate1 =
                        Date(
                            DateHelpersKt.toLocalMillis(
                                vacation!!.endDate,
                            ),
                        )
                    // selectedEndDate is the stored end through toLocalMillis, while endDate keeps
                    // the raw stored value as the picker's end.
                    selectedEndDate = endDate1.time
                    endDate = vacation!!.endDate
                }
                endDatePicker =
                    DatePickerFragment(
                        selectedEndDate,
                        "endDate",
                        endDateTextTv,
                        endDatePickerImage,
                        endDateWarningMsgTv,
                        startDateClearImg,
                        endDateClearImg,
                        vacation!!.startDate,
                        endDate,
                        null,
                        null,
                        null,
                    )

                if (vacation != null && vacation!!.endDate != null) {
                    endTimeString = vacation!!.endTime
                }
                // endTimeInMillis is the stored end through toLocalMillis, or 0 when no end is
                // stored.
                endDatePicker.selectedTime = endTimeInMillis
            }

            "COMPLETED" -> {
                titlePageTV.text = resources.getString(R.string.view_details)
                setEditCancelVisible(false)
                updateDateBackgrounds(vacation, "COMPLETED")
                responseEditText.isFocusableInTouchMode = false
                startDatePickerImage.isEnabled = false
                endDatePickerImage.isEnabled = false
                responseEditText.clearFocus()
                if (vacation != null && vacation!!.reason != null) {
                    if (vacation!!.reason != "null") {
                        responseEditText.setText(vacation!!.reason.toString())
                    }
                }
                vacationDaysTv.text = createHighlight(vacation)
                vacationResponseTextInputLayout.isCounterEnabled = false
            }

            "ACTIVE" -> {
                titlePageTV.text = resources.getString(R.string.view_details)
                createVacationBtn.visibility = View.GONE
                vacationCancelledContainerLyt.visibility = View.GONE
                updateDateBackgrounds(vacation, "ACTIVE")
                vacationDaysTv.text = createHighlight(vacation)
                startDatePickerImage.isEnabled = false
                endDatePickerImage.isEnabled = false
                val startDate =
                    DateHelpersKt.toLocalMillis(
                        vacation!!.startDate,
                    )
                // In ongoing mode the start picker gets no hint, clear or extra views to update.
                startDatePicker =
                    DatePickerFragment(
                        startDate,
                        "startDate",
                        startDateTextTv,
                        endDatePickerImage,
                        null,
                        null,
                        null,
                        vacation!!.startDate,
                        vacation!!.endDate,
                        vacationDaysTv,
                        startDateRequiredMsgTv,
                        null,
                    )
                // Opens on the stored end, or on today when no end is stored.
                endDatePicker =
                    DatePickerFragment(
                        endTimeInMillis,
                        "endDate",
                        endDateTextTv,
                        endDatePickerImage,
                        endDateWarningMsgTv,
                        startDateClearImg,
                        endDateClearImg,
                        vacation!!.startDate,
                        vacation!!.endDate,
                        vacationDaysTv,
                        null,
                        null,
                    )

                if (vacation!!.endDate != null) {
                    endTimeString = vacation!!.endTime
                }

                if (vacation != null && vacation!!.reason != null) {
                    if (vacation!!.reason != "null") {
                        responseEditText.setText(vacation!!.reason.toString())
                    }
                }
                responseEditText.isFocusableInTouchMode = false
                responseEditText.clearFocus()
                vacationResponseTextInputLayout.isCounterEnabled = false
            }

            "CREATE" -> {
                titlePageTV.text = getString(R.string.add_details)
                setEditCancelVisible(true)
                vacationInstructionLyt.visibility = View.VISIBLE
                createVacationBtn.visibility = View.VISIBLE
                mStatus.visibility = View.GONE
                createVacationBtn.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_btn_bg,
                        null,
                    )
                // A start picker with no dates opens on today, and with extraTv null it does not
                // rewrite the end text.
                startDatePicker =
                    DatePickerFragment(
                        0,
                        "startDate",
                        startDateTextTv,
                        endDatePickerImage,
                        endDateWarningMsgTv,
                        startDateClearImg,
                        null,
                        null,
                        null,
                        vacationDaysTv,
                        startDateRequiredMsgTv,
                        null,
                    )
                updateDateBackgrounds(vacation, "CREATE")
                // This undoes the setEditCancelVisible(true) above, so in create mode the edit and
                // cancel icons end up hidden.
                setEditCancelVisible(false)
                startDateLabelTv.text = styleRequiredLabel(resources.getString(R.string.start_date))
                // The day text starts at the plural for zero days.
                vacationDaysTv.text =
                    AppHelper.helper.createHighlightedText(
                        resources.getQuantityString(R.plurals.vacation_days, 0, 0),
                        styleType = 2,
                    )
            }
        }
        // When a vacation is present, the chip's background and label follow its stored status and
        // replace any text set in the branches; without one, the chip is hidden.
        vacation?.let { v ->
            setStatusBackground(v.status)
            val statusText = getStatusLabel(v.status)
            mStatus.text = statusText
            mStatus.visibility = View.VISIBLE
        } ?: run {
            mStatus.visibility = View.GONE
        }
        // The cancel sheet's title also gets the red required marker.
        resumeTitleTv.text = styleRequiredLabel(resources.getString(R.string.reason_for_cancel_star))
    }

    /**
     * Day text for a stored record: both dates give the plural for the count from
     * inclusiveDayCount, a start alone gives the open-ended placeholder, and no start gives empty
     * text. v must not be null.
     */
    private fun createHighlight(v: Vacation?): SpannableString {
        return when {
            v!!.startDate != null && v.endDate != null -> {
                val days = DateHelpersKt.inclusiveDayCount(v.startDate, v.endDate)
                AppHelper.helper.createHighlightedText(resources.getQuantityString(R.plurals.vacation_days, days, days), days, 2)
            }
            v.startDate != null -> {
                AppHelper.helper.createHighlightedText(resources.getString(R.string.vacation_cancel_days), styleType = 3)
            }
            else -> {
                SpannableString("")
            }
        }
    }

    /**
     * Hides the soft keyboard using the response field's window token; this runs on setup, on
     * resume and after a cancel is confirmed.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            responseEditText.windowToken,
            0,
        )
    }

    /**
     * Runs right after bindViews. The scroll to the top is posted so it runs after the first
     * layout pass, and the bottom sheet is set up before any handler can change its state.
     */
    private fun setupInitialView() {
        vacationDetailNestedScrollView.post {
            scrollNestedScrollView(this)
        }
        setEditCancelVisible(true)
        initBottomSheet(background)
        hideKeyboard()
        applyTypefaces()
    }

    private fun scrollNestedScrollView(activity: VacationDetails) {
        activity.vacationDetailNestedScrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * The edit and cancel icons appear only when the organization's enableVacations setting is
     * true and visible is true; a missing organization or settings object leaves both hidden.
     */
    private fun setEditCancelVisible(visible: Boolean) {
        val currentOrg = OrgUtils.getOrgOrLogout(this)
        val isHidePauseLearningButton = (currentOrg?.settings?.enableVacations) == true
        if (isHidePauseLearningButton) {
            if (visible) {
                if (AppHelper.helper.isRtlLanguage) {
                    // Mirrors the cancel icon for right-to-left languages.
                    cancelImage.setRotationY(180.0f)
                }
                editImage.visibility = View.VISIBLE
                cancelImage.visibility = View.VISIBLE
            } else {
                editImage.visibility = View.GONE
                cancelImage.visibility = View.GONE
            }
        } else {
            editImage.visibility = View.GONE
            cancelImage.visibility = View.GONE
        }
    }

    /**
     * Headings, labels, the button and the end warning get the semi-bold face; entered text and
     * the other messages get the regular one.
     */
    private fun applyTypefaces() {
        titlePageTV.typeface = FontManager.getTypeface("worksansSemiBold")
        startDateTextTv.typeface = FontManager.getTypeface("worksansRegular")
        endDateTextTv.typeface = FontManager.getTypeface("worksansRegular")
        startDateLabelTv.typeface = FontManager.getTypeface("worksansSemiBold")
        endDateLabelTv.typeface = FontManager.getTypeface("worksansSemiBold")
        vacationReasonTitleTv.typeface = FontManager.getTypeface("worksansSemiBold")
        vacationCancelledReasonTitleTv.typeface = FontManager.getTypeface("worksansSemiBold")
        vacationCancelledTimeTv.typeface = FontManager.getTypeface("worksansRegular")
        vacationCancelledReasonTextTv.typeface = FontManager.getTypeface("worksansRegular")
        responseEditText.typeface = FontManager.getTypeface("worksansRegular")
        createVacationBtn.typeface = FontManager.getTypeface("worksansSemiBold")
        vacationWorkingTitleTv.typeface = FontManager.getTypeface("worksansSemiBold")
        startDateRequiredMsgTv.typeface = FontManager.getTypeface("worksansRegular")
        endDateWarningMsgTv.typeface = FontManager.getTypeface("worksansSemiBold")
        resumeTitleTv.typeface = FontManager.getTypeface("worksansSemiBold")
        instructionTv1.typeface = FontManager.getTypeface("worksansRegular")
        instructionTv2.typeface = FontManager.getTypeface("worksansRegular")
        instructionTv3.typeface = FontManager.getTypeface("worksansRegular")
        instructionTv4.typeface = FontManager.getTypeface("worksansRegular")
    }

    /**
     * Any status other than these four leaves the chip background as it was.
     */
    private fun setStatusBackground(status: String) {
        when (status) {
            "COMPLETED" ->
                mStatus.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_completed_status_bg,
                        null,
                    )
            "PENDING" ->
                mStatus.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_upcoming_status_bg,
                        null,
                    )
            "ACTIVE" ->
                mStatus.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_ongoing_status_bg,
                        null,
                    )
            "CANCELLED" ->
                mStatus.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_cancelled_status_bg,
                        null,
                    )
        }
    }

    /**
     * Leave branch of the Cancel dialog: turns edit mode off and puts the stored dates and reason
     * back on screen and into the shared state. handleCancelEdit has already cleared the pickers'
     * dateSet flags.
     */
    private fun discardEdits() {
        createVacationBtn.text = resources.getText(R.string.create)
        createVacationBtn.visibility = View.GONE
        cancelEditBtn.visibility = View.GONE
        setEditCancelVisible(true)
        endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
        startDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
        endDatePickerImage.isEnabled = false
        startDatePickerImage.isEnabled = false
        startDateClearImg.visibility = View.GONE
        endDateClearImg.visibility = View.GONE
        // A stored text of null empties the field; any other stored reason is restored, and the
        // check near the end repeats this for non-null reasons.
        if (vacation!!.reason == "null") {
            responseEditText.setText("")
        } else {
            responseEditText.setText(vacation!!.reason)
        }
        responseEditText.isFocusableInTouchMode = false
        responseEditText.clearFocus()
        endDateWarningMsgTv.visibility = View.GONE
        // Pending mode restores the stored start and end strings and pendingEndDate and forgets
        // any picked start, so a later update resends the stored dates.
        if (isFrom == "PENDING") {
            startDateLabelTv.text = resources.getString(R.string.start_date)
            startTimeString = vacation!!.startTime
            endTimeString = if (vacation!!.endDate != null) vacation!!.endTime else ""
            pendingStartDate = null
            pendingEndDate = vacation!!.endDate
            if (vacation != null && vacation!!.startDate != null) {
                startDateTextTv.text = dateFormat.format(Date(DateHelpersKt.toLocalMillis(vacation!!.startDate)))
            }
            if (vacation != null && vacation!!.endDate != null) {
                endDateTextTv.text = dateFormat.format(Date(DateHelpersKt.toLocalMillis(vacation!!.endDate)))
            } else {
                endDateTextTv.text = ""
            }
        } else if (isFrom == "ACTIVE") {
            startDateLabelTv.text = resources.getString(R.string.start_date)
            endTimeString = if (vacation!!.endDate != null) vacation!!.endTime else ""
            if (vacation != null && vacation!!.endDate != null) {
                // Here format receives the milliseconds directly, which DateFormat.format accepts
                // as a Number.
                endDateTextTv.text = dateFormat.format(DateHelpersKt.toLocalMillis(vacation!!.endDate))
            } else {
                endDateTextTv.text = ""
            }
        } else {
            startDateLabelTv.text = resources.getString(R.string.start_date)
        }
        if (vacation!!.reason != null && vacation!!.reason != "null") {
            responseEditText.setText(vacation!!.reason)
        }
        // The day text is recomputed from the stored dates.
        vacationDaysTv.text = createHighlight(vacation)
    }

    /**
     * Registers every tap handler; each lambda passes this activity and the tapped view to the
     * matching companion handler.
     */
    private fun setClickListeners() {
        vacationDetailsBackArrow.setOnClickListener {
            handleBackClick(this, it)
        }
        startDatePickerImage.setOnClickListener {
            handleStartDatePicker(this, it)
        }
        endDatePickerImage.setOnClickListener {
            handleEndDatePicker(this, it)
        }
        createVacationBtn.setOnClickListener {
            handleCreateOrUpdate(this, it)
        }
        cancelImage.setOnClickListener {
            handleCancelClick(this, it)
        }
        editImage.setOnClickListener {
            handleEditClick(this, it)
        }
        endDateClearImg.setOnClickListener {
            handleEndDateClear(this, it)
        }
        startDateClearImg.setOnClickListener {
            handleStartDateClear(this, it)
        }
        cancelEditBtn.setOnClickListener {
            handleCancelEdit(this, it)
        }
        confirmVacationCancelBtn.setOnClickListener {
            handleConfirmCancel(this, it)
        }
        resumeCloseImg.setOnClickListener {
            handleResumeClose(this, it)
        }
        resumeEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Any change to the cancel reason, including the clearing in hideResumeSheet,
                    // hides its required message.
                    resumeReasonRequiredTv.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
        // Both multi-line fields keep touch scrolling for themselves while inside the nested
        // scroll view.
        responseEditText.setOnTouchListener(ParentScrollTouchListener())
        resumeEditText.setOnTouchListener(ParentScrollTouchListener())
    }

    /**
     * view is the dimmed background that SheetAlphaCallback fades and removes.
     */
    private fun initBottomSheet(view: View) {
        // BottomSheetBehavior.from needs the sheet to be a child of a CoordinatorLayout with a
        // bottom sheet behavior, or it throws.
        vacationBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetCallback =
            SheetAlphaCallback(view)

        vacationBottomSheetBehavior.addBottomSheetCallback(
            bottomSheetCallback,
        )
    }

    /**
     * Builds the warning dialog for three kinds: Cancel offers keep editing or leave, while Create
     * and Update ask yes or no about overlapping dates. The confirm button hands the same kind and
     * isForceCall to onConfirmClick. Only NoSuchMethodException is caught here.
     */
    private fun showConfirmDialog(
        isFrom: String,
        isForceCall: Boolean,
    ) {
        try {
            val builder = AlertDialog.Builder(this)
            val popupDialogBinding = WarningDialogBinding.inflate(layoutInflater)
            val root = popupDialogBinding.root
            val typeface = FontManager.getTypeface("worksansSemiBold")
            val popupTitle = popupDialogBinding.popupTitle
            val popupSubtitle = popupDialogBinding.popupSubtitle
            popupTitle.text = resources.getText(R.string.warning)
            popupTitle.typeface = typeface
            popupSubtitle.typeface = FontManager.getTypeface("worksansRegular")
            val ok = popupDialogBinding.ok
            val notOk = popupDialogBinding.notOk
            when (isFrom) {
                "Cancel" -> {
                    notOk.text = getString(R.string.keep_editing)
                    ok.text = getString(R.string.leave)
                    popupSubtitle.text = getString(R.string.vacation_edit_not_saved)
                }
                "Create" -> {
                    notOk.setText(R.string.no)
                    ok.setText(R.string.yes)
                    popupSubtitle.text = getString(R.string.vacation_date_overlap_msg)
                }
                "Update" -> {
                    notOk.setText(R.string.no)
                    ok.setText(R.string.yes)
                    popupSubtitle.text = getString(R.string.vacation_date_overlap_msg)
                }
            }
            notOk.typeface = typeface
            ok.typeface = typeface
            // The dialog comes from DialogHelper.createDialog; both buttons close it through this
            // reference.
            val alertDialog = DialogHelper.createDialog(this, root, builder)
            ok.setOnClickListener {
                onConfirmClick(isFrom, this, isForceCall, alertDialog, it)
            }
            notOk.setOnClickListener {
                onDismissClick(alertDialog, it)
            }
        } catch (e: NoSuchMethodException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
        }
    }

    /**
     * Sends the cancellation with the reason under override_reason; both callbacks switch to the
     * UI thread before touching views.
     */
    private fun cancelVacation(
        id: Long,
        overrideReason: String,
    ) {
        val apiResultCallback =
            object : ApiResultCallback<ApiResponse> {
                override fun onSuccess(result: ApiResponse) {
                    runOnUiThread {
                        onCancelled(this@VacationDetails, overrideReason)
                    }
                }

                override fun onFailure(
                    responseCode: Int?,
                    error: String?,
                ) {
                    runOnUiThread {
                        onCancelFailure(this@VacationDetails, responseCode, error)
                    }
                }
            }
        val jsonObject = JSONObject()
        jsonObject.put("override_reason", overrideReason)
        VacationApi(this).cancelVacation(id, jsonObject, apiResultCallback)
    }

    /**
     * Unlike hideResumeSheet, this collapses without clearing the reason text; the collapse also
     * makes SheetAlphaCallback hide the background.
     */
    private fun hideResumeSheetAfterCancel(activity: VacationDetails) {
        activity.background.visibility = View.GONE
        activity.vacationBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The sheet stays open, so the reason can be sent again.
     */
    private fun onCancelFailure(
        activity: VacationDetails,
        responseCode: Int?,
        error: String?,
    ) {
        ErrorHandler.handleError(ToastEvent(activity, responseCode, null, true, error, null))
    }

    /**
     * Switches the screen to the cancelled layout locally, showing the current time as the
     * cancellation time rather than a server value. The status label is set twice, and the
     * CANCELLED label set later wins.
     */
    private fun onCancelled(
        activity: VacationDetails,
        overrideReason: String,
    ) {
        activity.createVacationBtn.visibility = View.GONE
        activity.setEditCancelVisible(false)
        activity.vacationCancelledContainerLyt.visibility = View.VISIBLE
        activity.startDatePickerImage.isEnabled = false
        activity.endDatePickerImage.isEnabled = false
        activity.updateDateBackgrounds(activity.vacation, "CANCELLED")
        activity.mStatus.text = activity.vacation?.status?.let { activity.getStatusLabel(it) }
        activity.mStatus.visibility = View.VISIBLE
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy h:mm aa", Locale.getDefault())
        val currentDateTime = simpleDateFormat.format(Date())
        activity.vacationCancelledTimeTv.text = String.format(activity.getString(R.string.vacation_cancelled), currentDateTime)
        activity.vacationCancelledReasonTextTv.text = overrideReason
        activity.mStatus.text = activity.getStatusLabel("CANCELLED")
        activity.titlePageTV.text = activity.resources.getString(R.string.pause_details)
        activity.setStatusBackground("CANCELLED")
        // Posts a Category event carrying the held vacation object.
        EventBus.getDefault().post(Category(activity.vacation))
        activity.vacationResponseTextInputLayout.isCounterEnabled = false
        // Collapses the sheet 100 ms after the screen update.
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    hideResumeSheetAfterCancel(activity)
                },
                100,
            )
    }

    /**
     * Creates a vacation from the shared time strings and the reason; force is true only when the
     * request is resent from the overlap dialog. On success the parsed record is posted on the
     * EventBus and the screen finishes.
     */
    private fun createVacation(
        reason: String,
        isForceCall: Boolean,
    ) {
        val apiResultCallback =
            object : ApiResultCallback<ApiResponse> {
                override fun onSuccess(result: ApiResponse) {
                    val vacation = Vacation.fromJson(ResponseParser.parseResponse(result))
                    EventBus.getDefault().post(Category(vacation))
                    finish()
                }

                override fun onFailure(
                    responseCode: Int?,
                    error: String?,
                ) {
                    runOnUiThread {
                        if (error != null) {
                            val jsonObject = JSONObject(error)
                            // Code 4702 opens the overlap dialog as Update, yet onConfirmClick
                            // still resends a create because it goes by the button text. Any other
                            // error, or a null error, goes to ErrorHandler.
                            if (jsonObject.opt("code") == 4702) {
                                showConfirmDialog("Update", true)
                            } else {
                                ErrorHandler.handleError(ToastEvent(this@VacationDetails, responseCode, null, true, error, null))
                            }
                        } else {
                            ErrorHandler.handleError(ToastEvent(this@VacationDetails, responseCode, null, true, error, null))
                        }
                    }
                }
            }
        // An end that was never picked is sent as an empty end_time.
        val jsonObject = JSONObject()
        jsonObject.put("start_time", startTimeString)
        jsonObject.put("end_time", endTimeString)
        jsonObject.put("reason", reason)
        jsonObject.put("force", isForceCall)
        VacationApi(this).createVacation(jsonObject, apiResultCallback)
    }

    /**
     * Updates the stored vacation, with the same success and failure handling as createVacation.
     */
    private fun updateVacation(
        id: Long,
        reason: String?,
        isForceCall: Boolean,
    ) {
        val apiResultCallback =
            object : ApiResultCallback<ApiResponse> {
                override fun onSuccess(result: ApiResponse) {
                    val vacationResponse = Vacation.fromJson(ResponseParser.parseResponse(result))
                    EventBus.getDefault().post(Category(vacationResponse))
                    finish()
                }

                override fun onFailure(
                    responseCode: Int?,
                    error: String?,
                ) {
                    runOnUiThread {
                        if (error != null) {
                            val jsonObject = JSONObject(error)
                            if (jsonObject.opt("code") == 4702) {
                                showConfirmDialog("Update", true)
                            } else {
                                ErrorHandler.handleError(ToastEvent(this@VacationDetails, responseCode, null, true, error, null))
                            }
                        } else {
                            ErrorHandler.handleError(ToastEvent(this@VacationDetails, responseCode, null, true, error, null))
                        }
                    }
                }
            }
        val jsonObject = JSONObject()
        // start_time: PENDING sends the picked start, or the stored one when that is empty; ACTIVE
        // always sends the stored one; any other mode sends an empty string. Example: in ACTIVE
        // with a new end picked, the stored start goes out with the new end_time.
        val startTimeStr = if (isFrom == "PENDING")
               startTimeString.ifEmpty { vacation!!.startTime }
              else
                  if (isFrom == "ACTIVE")
                      vacation!!.startTime
                  else
                      ""
        // Equal to endTimeString in both cases.
        val endTimeStr = if (endTimeString != "") endTimeString else ""
        jsonObject.put("start_time", startTimeStr)
        jsonObject.put("end_time", endTimeStr)
        jsonObject.put("reason", reason)
        jsonObject.put("force", isForceCall)
        VacationApi(this).updateVacation(id, jsonObject, apiResultCallback)
    }

    /**
     * Copies every view from the binding into its field, including those inside the included
     * instruction and back-arrow layouts; every other method depends on this having run.
     */
    private fun bindViews() {
        titlePageTV = activityVacationDetailsBinding.vacationTitleTv
        mStatus = activityVacationDetailsBinding.vacationStatusTv
        startDateTextTv = activityVacationDetailsBinding.startDateText
        startDateLabelTv = activityVacationDetailsBinding.startDateLabel
        startDatePickerImage = activityVacationDetailsBinding.vacationStartDateCalenderImg
        endDateTextTv = activityVacationDetailsBinding.endDateText
        endDateLabelTv = activityVacationDetailsBinding.endDateLabel
        endDatePickerImage = activityVacationDetailsBinding.endDateVacationCalenderImg
        responseEditText = activityVacationDetailsBinding.vacationResponseText
        createVacationBtn = activityVacationDetailsBinding.vacationCreateBtn
        editImage = activityVacationDetailsBinding.editVacationImg
        cancelImage = activityVacationDetailsBinding.cancelVacationImg
        vacationInstructionLyt = activityVacationDetailsBinding.vacationWorkingInstructionLyt.contentLayout
        vacationResponseTextInputLayout = activityVacationDetailsBinding.vacationResponseContainer
        vacationDetailsBackArrow = activityVacationDetailsBinding.vacationDetailsBackArrow.rootLayout
        vacationCancelledContainerLyt = activityVacationDetailsBinding.vacationCancelledContainerViews
        vacationCancelledReasonTextTv = activityVacationDetailsBinding.tvForCancelReasonTxt
        vacationCancelledReasonTitleTv = activityVacationDetailsBinding.titleTvForVacationCancelledReason
        vacationCancelledTimeTv = activityVacationDetailsBinding.tvForVacationCancelledTime
        vacationDetailsContainer = activityVacationDetailsBinding.vacationDotsContainer
        vacationDaysTv = activityVacationDetailsBinding.vacationDaysTv
        vacationReasonTitleTv = activityVacationDetailsBinding.reasonTitle
        vacationStartDateContainer = activityVacationDetailsBinding.startDateOuterContainer
        vacationEndDateContainer = activityVacationDetailsBinding.endDateOuterContainer
        vacationWorkingTitleTv = activityVacationDetailsBinding.vacationWorkingInstructionLyt.emptyTitleText
        endDateWarningMsgTv = activityVacationDetailsBinding.vacationEndDateWarningMsgTv
        startDateRequiredMsgTv = activityVacationDetailsBinding.startDateRequiredMsgTv
        startDateClearImg = activityVacationDetailsBinding.vacationStartDateClearIcon
        endDateClearImg = activityVacationDetailsBinding.vacationEndDateClearIcon
        cancelEditBtn = activityVacationDetailsBinding.cancelEditBtn
        bottomSheet = activityVacationDetailsBinding.vacationResumeBottomSheet
        resumeCloseImg = activityVacationDetailsBinding.vacationResumeBottomSheetClose
        resumeTitleTv = activityVacationDetailsBinding.reasonToResume
        resumeEditText = activityVacationDetailsBinding.vacationResumeToReasonText
        background = activityVacationDetailsBinding.bgBottomSheet
        confirmVacationCancelBtn = activityVacationDetailsBinding.vacationResumeToReasonConfirmBtn
        vacationDetailNestedScrollView = activityVacationDetailsBinding.vacationDetailNestedScrollListener
        resumeReasonRequiredTv = activityVacationDetailsBinding.resumeToReasonRequiredTv
        instructionTv1 = activityVacationDetailsBinding.vacationWorkingInstructionLyt.instructionTitle1
        instructionTv2 = activityVacationDetailsBinding.vacationWorkingInstructionLyt.instructionMessage2
        instructionTv3 = activityVacationDetailsBinding.vacationWorkingInstructionLyt.instructionMessage3
        instructionTv4 = activityVacationDetailsBinding.vacationWorkingInstructionLyt.instructionMessage4
    }

    /**
     * Sets the date containers' backgrounds and the calendar icons for a status. Example: ACTIVE
     * gives the start the cancel background and the end the active one.
     */
    private fun updateDateBackgrounds(
        vacation: Vacation?,
        status: String,
    ) {
        var startBackground: Drawable? =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.vacation_date_cancel_bg,
                null,
            )
        var endBackground: Drawable? =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.vacation_date_cancel_bg,
                null,
            )
        // Icon for the start date; only CREATE changes it from grey.
        var imageResourse = R.drawable.ic_grey_assignment_calender
        // COMPLETED hides the edit and cancel icons, PENDING and ACTIVE ask to show them, and
        // CANCELLED and CREATE leave them as they are.
        when (status) {
            "COMPLETED" -> {
                startBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                endBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                setEditCancelVisible(false)
                imageResourse = R.drawable.ic_grey_assignment_calender
            }

            "PENDING" -> {
                startBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_active_bg,
                        null,
                    )
                endBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_active_bg,
                        null,
                    )
                setEditCancelVisible(true)
                imageResourse = R.drawable.ic_grey_assignment_calender
            }

            "ACTIVE" -> {
                startBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                endBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_active_bg,
                        null,
                    )
                setEditCancelVisible(true)
                imageResourse = R.drawable.ic_grey_assignment_calender
            }

            "CANCELLED" -> {
                startBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                endBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                imageResourse = R.drawable.ic_grey_assignment_calender
            }

            "CREATE" -> {
                startBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_active_bg,
                        null,
                    )
                endBackground =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_active_bg,
                        null,
                    )
                // In create mode the end icon stays disabled until a start is picked.
                endDatePickerImage.isEnabled = false
                imageResourse = R.drawable.ic_blue_calender
            }
        }

        // Without a vacation, COMPLETED and CANCELLED only turn both icons grey and leave the
        // backgrounds as they are.
        if (vacation == null &&
            status != "CREATE" &&
            status != "PENDING" &&
            status != "ACTIVE"
        ) {
            startDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
            endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
        } else {
            // Only the start icon uses imageResourse, which is blue only in CREATE. The end icon
            // is grey here in every case, and onDateSet turns it blue after a start is picked.
            if (status == "PENDING" || status == "ACTIVE" || status == "CREATE") {
                vacationStartDateContainer.background = startBackground
                startDatePickerImage.setImageResource(imageResourse)
            } else {
                vacationStartDateContainer.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                startDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
            }
            if (status == "PENDING" || status == "ACTIVE" || status == "CREATE") {
                vacationEndDateContainer.background = endBackground
                endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
            } else {
                vacationEndDateContainer.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vacation_date_cancel_bg,
                        null,
                    )
                endDatePickerImage.setImageResource(R.drawable.ic_grey_assignment_calender)
            }
        }
    }

    private fun enableResponseEditing() {
        responseEditText.isEnabled = true
        responseEditText.isFocusableInTouchMode = true
        responseEditText.requestFocus()
    }

    /**
     * Maps status codes to chip text: PENDING becomes Upcoming and ACTIVE becomes Ongoing.
     * COMPLETED and CANCELLED are lowercased with their first c capitalized, so CANCELLED becomes
     * Cancelled. Any other status gives an empty string.
     */
    private fun getStatusLabel(status: String): String =
        when (status) {
            "PENDING" -> "Upcoming"
            "ACTIVE" -> "Ongoing"
            "COMPLETED", "CANCELLED" ->
                status.lowercase(Locale.ROOT).replaceFirst("c", "C")
            else -> ""
        }

    // Colors the last character (the required-field marker) red
    private fun styleRequiredLabel(label: String): SpannableString {
        val spannableString = SpannableString(label)
        val color = ForegroundColorSpan(resources.getColor(R.color.red, null))
        // An empty label gives a span start of -1, which setSpan rejects with an
        // IndexOutOfBoundsException.
        spannableString.setSpan(color, label.length - 1, label.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * Closes an expanded cancel sheet on a press outside it: collapses the sheet, hides the
     * background and clears the reason. It then returns false without calling super, so this press
     * does not reach the views underneath.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ev must not be null.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (vacationBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                val rect = Rect()
                bottomSheet.getGlobalVisibleRect(rect)
                // Compares the press with the sheet's visible rectangle from getGlobalVisibleRect.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    vacationBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    background.visibility = View.GONE
                    resumeEditText.setText("")
                    return false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The date pickers take this screen's views in their constructor, so they cannot be made
        // again from saved state: a recreated screen starts without the picker that was open.
        super.onCreate(null)
        // Order matters: bind the views, set up the sheet and fonts, read the extras into the
        // views and pickers, then add the listeners that rely on those pickers.
        activityVacationDetailsBinding = VacationDetailsBinding.inflate(layoutInflater)
        setContentView(activityVacationDetailsBinding.root)
        bindViews()
        setupInitialView()
        readIntentExtras(intent)
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard each time the screen returns to the front.
        hideKeyboard()
    }

    /**
     * Date dialog for either the start or the end, chosen by isFrom being startDate or endDate.
     * The constructor takes the views it updates and its starting dates. onDateSet writes the
     * chosen date into those views and into the companion's shared dates and time strings, which
     * the activity reads when submitting.
     */
    class DatePickerFragment(
        private val initialTime: Long,
        private val isFrom: String,
        private val dateTv: TextView,
        private val endDatePickerImage: ImageView,
        private val hintTv: TextView? = null,
        private val clearImage: ImageView? = null,
        private val endClearImage: ImageView? = null,
        private val initialStartDate: Date? = null,
        var endDate: Date? = null,
        private val daysTv: TextView? = null,
        private val startHintView: TextView? = null,
        private val extraTv: TextView? = null
    ) : DialogFragment(), DatePickerDialog.OnDateSetListener {

        /**
         * True after any date is set on this instance; hasUnsavedChanges reads it and
         * handleCancelEdit resets it.
         */
        var dateSet = false
        /**
         * Opening date of the dialog; it stays at now when onCreateDialog finds neither an initial
         * time nor a start.
         */
        private val calendar = Calendar.getInstance()
        /**
         * Start of the range; for an end picker it also serves as the dialog's lower bound.
         */
        var startDate: Date? = initialStartDate
        /**
         * Starts as initialTime and, after an end is chosen, becomes that end through
         * toLocalMillis.
         */
        var selectedTime: Long = initialTime

        /**
         * A null date gives a calendar at the current time.
         */
        private fun createCalendar(date: Date?): Calendar {
            return Calendar.getInstance().apply {
                if (date != null) {
                    time = date
                }
            }
        }

        /**
         * Same calendar day in the default time zone, compared by year and day of year; 5 Mar 2024
         * against 5 Mar 2025 differ in year and give false.
         */
        private fun isSameDay(date1: Date, date2: Date): Boolean {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar1.time = date1
            calendar2.time = date2
            return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
                    calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
        }

        private fun parseDate(isoString: String): Date? {
            return AppHelper.helper.parseDate(isoString)
        }

        /**
         * Writes the day text when a view is given. With an end date it shows the plural for the
         * inclusiveDayCount result, which needs a start too; otherwise it shows the open-ended
         * placeholder.
         */
        private fun updateDaysText(textView: TextView?, end: Date?, start: Date?) {
            textView?.let {
                val days = if (end != null) {
                    DateHelpersKt.inclusiveDayCount(start!!, end)
                } else {
                    null
                }
                when {
                    days != null && end == null -> {
                        val placeholder = resources.getString(R.string.vacation_cancel_days)
                        it.text = AppHelper.helper.createHighlightedText(placeholder, styleType = 3)
                    }

                    days != null -> {
                        val quantityString = resources.getQuantityString(R.plurals.vacation_days, days, days)
                        it.text = AppHelper.helper.createHighlightedText(quantityString, days, 2)
                    }

                    else -> {
                        val placeholder = resources.getString(R.string.vacation_cancel_days)
                        it.text = AppHelper.helper.createHighlightedText(placeholder, styleType = 3)
                    }
                }
            }
        }

        /**
         * Forgets both dates on this instance.
         */
        fun clearDates() {
            endDate = null
            startDate = null
        }

        /**
         * Opening date: initialTime when it is not 0, else the start picker's startDate, else
         * today. Minimum date: an end picker's start when that instant is not earlier than now,
         * otherwise now. Example: an end picker whose start was last week gets today as its
         * minimum.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            when {
                initialTime != 0L -> {
                    calendar.time = Date(initialTime)
                }
                isFrom == "startDate" && startDate != null -> {
                    calendar.time = startDate!!
                }
            }

            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // requireActivity needs the fragment to be attached, which it is while its dialog is
            // being created.
            val datePickerDialog = DatePickerDialog(requireActivity(), this, year, month, day)

            if (isFrom == "endDate" && startDate != null && !startDate!!.before(Date())) {
                // startDate keeps the time of day it was picked at, so a start picked for today is
                // already earlier than now when the end dialog opens, and the minimum becomes now,
                // which is still the same day.
                datePickerDialog.datePicker.minDate = startDate!!.time
            } else {
                datePickerDialog.datePicker.minDate = Date().time
            }
            return datePickerDialog
        }

        /**
         * Month is zero-based, as the DatePicker passes it and Calendar.set expects; the other
         * fields, such as the time of day, stay at the current moment.
         */
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            val selectedDateCalendar = Calendar.getInstance().apply {
                set(year, month, day)
            }
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            dateSet = true

            if (isFrom == "startDate") {
                startDate = selectedDateCalendar.time
                pendingStartDate = startDate
                dateTv.text = sdf.format(startDate!!)
                // Picking a start enables the end icon and turns it blue.
                endDatePickerImage.isEnabled = true
                endDatePickerImage.setImageResource(R.drawable.ic_blue_calender)
                clearImage?.visibility = View.VISIBLE
                startHintView?.visibility = View.GONE
                // The end warning shows only when this picker has no end.
                if (endDate == null) hintTv?.visibility = View.VISIBLE
                startTimeString = DateHelpersKt.formatIsoTimestamp(createCalendar(startDate))
                // With an end already chosen, the new start is compared with it; a start on an
                // earlier day keeps the end and recounts the days. Example: an end of 12 Jun and a
                // start of 15 Jun take the other branch, which shows 1 day until the recount after
                // this block.
                if (pendingEndDate != null && startDate != null) {
                    if (!startDate!!.after(pendingEndDate) && !isSameDay(startDate!!, pendingEndDate!!)) {
                        updateDaysText(daysTv, parseDate(endTimeString), parseDate(startTimeString))
                    } else {
                        // A start date on or after the chosen end date moves the end date to it
                        endTimeString = DateHelpersKt.formatEndDateIso(createCalendar(startDate))
                        // Only a picker built with extraTv also rewrites the end text and
                        // pendingEndDate.
                        if (extraTv != null) {
                            extraTv.text = dateTv.text
                            pendingEndDate = startDate
                        }
                        if (daysTv != null && daysTv.text != null) {
                            val quantityString = resources.getQuantityString(R.plurals.vacation_days, 1, 1)
                            daysTv.text = AppHelper.helper.createHighlightedText(quantityString, 1, 2)
                        }
                    }
                }
                // Recounts from the shared time strings after every start pick, so it replaces any
                // day text set in the branch above.
                updateDaysText(daysTv, parseDate(endTimeString), parseDate(startTimeString))
                // With no end at all, the day view gets the placeholder as plain text, replacing
                // the highlighted one.
                if (pendingEndDate == null) {
                    daysTv?.text = getString(R.string.vacation_cancel_days)
                }
            } else if (isFrom == "endDate") {
                // An end pick updates this picker's text, the shared end date, the end time string
                // and selectedTime.
                endDate = selectedDateCalendar.time
                pendingEndDate = endDate
                dateTv.text = sdf.format(selectedDateCalendar.time)
                endTimeString = DateHelpersKt.formatEndDateIso(selectedDateCalendar)
                selectedTime = DateHelpersKt.toLocalMillis(selectedDateCalendar.time)
                hintTv?.visibility = View.GONE
                endClearImage?.visibility = View.VISIBLE
                daysTv?.let { updateDaysText(it, parseDate(endTimeString), parseDate(startTimeString)) }

                // With no start time yet, it is filled from initialStartDate in yyyy-MM-dd
                // HH:mm:ss form; without one, toString on the null gives the four letters null.
                if (startTimeString == "") {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    startTimeString = (
                        if (initialStartDate != null) {
                            format.format(initialStartDate)
                        } else {
                            null
                        }
                    ).toString()
                }
            }
        }
    }
}

/**
 * Lets a multi-line text field scroll inside the screen's scroll view: while the finger is down
 * the parent may not take the gesture; on release it may again.
 */
private class ParentScrollTouchListener : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        // Requested on every event, so the parent stays out of the gesture from press to release.
        view.parent.requestDisallowInterceptTouchEvent(true)
        // ACTION_MASK strips the pointer index bits before the comparison with ACTION_UP.
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // The field still handles the touch itself.
        return false
    }
}

/**
 * Fades the dimmed background with the cancel sheet and removes it once the sheet is collapsed
 * or hidden.
 */
private class SheetAlphaCallback(
    private val background: View,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(
        bottomSheet: View,
        newState: Int,
    ) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            background.visibility = View.GONE
        }
    }

    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float,
    ) {
        // slideOffset runs from -1 when hidden through 0 when collapsed to 1 when expanded, and
        // clamping keeps the alpha at 0 below collapsed. Example: 0.5 gives half alpha, and -0.4
        // gives 0.
        background.alpha = slideOffset.coerceIn(0f, 1f)
    }
}
