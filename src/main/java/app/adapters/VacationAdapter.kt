/*
 * Lists vacations, each row with a status label and coloured badge, a day-count line, the date
 * range, who created it, and a blinking dot for ongoing ones. bindVacation fills a row from the
 * item at its position using statusText, getDaysText, formatDate and applyStatusStyle. It also
 * compares the creator with the signed-in profile from BaseApplication's userSession. Tapping a
 * row opens VacationDetails with the vacation in a nested bundle. updateVacations changes the
 * constructor's list in place and redraws every row.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.model.Vacation

import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.VacationDetails

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.binding.ItemVacationBinding

import app.util3.DateHelpersKt.instance as DateFormatter
import app.util3.FontManager
import app.util3.AppHelper.Utils

class VacationAdapter(
    private val context: Context,
    private val vacations: MutableList<Vacation>
) : RecyclerView.Adapter<VacationAdapter.VacationViewHolder>() {

    /**
     * Looks up the row's views from the binding once per holder; the binding itself is kept so the
     * click listener can be set on the row's root view.
     */
    class VacationViewHolder(itemVacationBinding: ItemVacationBinding)
        : RecyclerView.ViewHolder(itemVacationBinding.root) {
        val statusTv: TextView = itemVacationBinding.vacationStatusTv
        val daysTv: TextView = itemVacationBinding.vacationsDaysTv
        val dateTv: TextView = itemVacationBinding.vacationDateTv
        val creatorTv: TextView = itemVacationBinding.vacationCreatorTv
        val blinkingDotTv: TextView = itemVacationBinding.ongoingBlinkingDotTv
        val binding: ItemVacationBinding = itemVacationBinding
        val arrowImg: ImageView = itemVacationBinding.vacationGoToDetailsRightArrowImg

        /**
         * Only the status and creator fonts are set here; the date font depends on the status and
         * is chosen in bindVacation.
         */
        fun applyFonts() {
            statusTv.typeface = FontManager.getTypeface("worksansRegular")
            creatorTv.typeface = FontManager.getTypeface("worksansRegular")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VacationViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemVacationBinding.inflate(inflater, parent, false)

        return VacationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VacationViewHolder, position: Int) {
        bindVacation(holder, position)
    }

    private fun bindVacation(holder: VacationViewHolder, position: Int) {

        val vacation = vacations[position]

        // STATUS TEXT
        holder.statusTv.text = statusText(vacation.status)

        // DEFAULT DAYS TEXT
        holder.daysTv.text = getDaysText(vacation)

        val start = vacation.startDate
        val end = vacation.endDate

        // With both dates, the day-count view is made visible and the vacation_start_end_date
        // template is filled with both dates. Each date is shifted by DateFormatter.toLocalMillis
        // and then formatted by formatDate.
        if (start != null && end != null) {

            val diffDays = daysBetween(start, end)

            when {
                diffDays > 3 -> holder.daysTv.text = getDaysText(vacation)

                diffDays in 1..3 -> holder.daysTv.text = getDaysText(vacation)
            }

            holder.daysTv.visibility = View.VISIBLE

            // DATE TEXT
            holder.dateTv.text = String.format(
                context.resources.getString(R.string.vacation_start_end_date),
                formatDate(toCalendar(Date(DateFormatter.toLocalMillis(start)))),
                formatDate(toCalendar(Date(DateFormatter.toLocalMillis(end))))
            )

        } else {

            // When either bound is missing, only the start date is shown, if there is one.
            holder.dateTv.text =
                if (start != null) formatDate(toCalendar(Date(DateFormatter.toLocalMillis(start)))) else ""
        }

        // DATE FONT
        if (vacation.status == "ACTIVE")
            // Only ACTIVE dates are semibold, and every other status resets the font to regular,
            // so a recycled row that last showed an ongoing vacation does not keep the bold font.
            holder.dateTv.typeface = FontManager.getTypeface("worksansSemiBold")
        else
            holder.dateTv.typeface = FontManager.getTypeface("worksansRegular")

        // CREATOR TEXT
        val currentUser = (context.applicationContext as BaseApplication)
            .userSession.userProfile

        // A creator whose userId matches the signed-in profile id is shown as "You" in the
        // vacation_created_by template instead of by name.
        if (vacation.creator.userId == currentUser.id) {

            holder.creatorTv.text =
                String.format(
                    context.getString(R.string.vacation_created_by),
                    "You"
                )

        } else {

            val resident = vacation.creator.firstName

            // The last name is added after a single space only when it is non-null, so a creator
            // with just a first name shows that name alone.
            val label =
                if (vacation.creator.lastName != null)
                    TextUtils.concat(
                        resident, " ", vacation.creator.lastName
                    ).toString()
                else
                    resident

            holder.creatorTv.text =
                String.format(
                    context.getString(R.string.vacation_created_by),
                    label
                )
        }

        // STATUS STYLE
        applyStatusStyle(
            vacation.status,
            holder
        )

        holder.applyFonts()

        holder.binding.root.setOnClickListener {
            openDetails(vacation, it)
        }

        // Under a right-to-left language the arrow is turned 180 degrees so it points the other
        // way.
        if (Utils.isRtlLanguage)
            holder.arrowImg.rotation = 180f
    }

    override fun getItemCount(): Int = vacations.size

    /**
     * With refresh true the list is emptied first; otherwise the items are appended. Either way
     * the list passed to the constructor is changed in place, and every row is rebound.
     */
    fun updateVacations(vacationList: List<Vacation>, refresh: Boolean) {

        if (refresh)
            vacations.clear()

        vacations.addAll(vacationList)

        notifyDataSetChanged()
    }

    /**
     * Builds the highlighted day-count text for the vacation's status.
     */
    private fun getDaysText(vacation: Vacation): SpannableString {

        // PENDING, COMPLETED and CANCELLED with both dates give the same text.
        // inclusiveDayCount(start, end) picks the vacation_days plural, fills it, and is passed to
        // createHighlightedText with style 2. With only a start date, PENDING and COMPLETED show
        // vacation_cancel_days and CANCELLED shows empty text. A missing start date or an unknown
        // status also gives empty text.
        val start = vacation.startDate
        val end = vacation.endDate

        return when (vacation.status) {

            "PENDING" ->
                if (start != null && end != null)
                    Utils.createHighlightedText(
                        context.resources.getQuantityString(
                            R.plurals.vacation_days,
                            DateFormatter.inclusiveDayCount(start, end),
                            DateFormatter.inclusiveDayCount(start, end)
                        ),
                        DateFormatter.inclusiveDayCount(start, end),
                        2
                    )
                else if (start != null)
                    Utils.createHighlightedText(
                        context.resources.getString(R.string.vacation_cancel_days),
                        styleType = 3
                    )
                else SpannableString("")

            "ACTIVE" -> {

                if (start != null && end != null) {

                    // For an ongoing vacation the count runs from today rather than from the
                    // start, so it shrinks day by day. A count of exactly 1 switches to the
                    // resuming-tomorrow message; any other count uses the on_going_vacation_days
                    // plural.
                    val todayStart = todayDate()

                    // todayDate must be non-null here, or the !! throws while the row is bound.
                    val remaining =
                        DateFormatter.inclusiveDayCount(todayStart!!, end)

                    if (remaining == 1)
                        Utils.createHighlightedText(
                            context.resources.getString(
                                R.string.vacation_resuming_tomorrow
                            ), styleType = 1
                        )
                    else
                        Utils.createHighlightedText(
                            context.resources.getQuantityString(
                                R.plurals.on_going_vacation_days,
                                remaining,
                                remaining
                            ), styleType = 0
                        )

                } else if (start != null)
                    Utils.createHighlightedText(
                        context.resources.getString(
                            R.string.vacation_cancel_days
                        ),
                        styleType = 3
                    )
                else SpannableString("")
            }

            "COMPLETED" ->
                if (start != null && end != null)
                    Utils.createHighlightedText(
                        context.resources.getQuantityString(
                            R.plurals.vacation_days,
                            DateFormatter.inclusiveDayCount(start, end),
                            DateFormatter.inclusiveDayCount(start, end)
                        ),
                        DateFormatter.inclusiveDayCount(start, end),
                        2
                    )
                else if (start != null)
                    Utils.createHighlightedText(
                        context.resources.getString(R.string.vacation_cancel_days),
                        styleType = 3
                    )
                else SpannableString("")

            "CANCELLED" ->
                if (start != null && end != null)
                    Utils.createHighlightedText(
                        context.resources.getQuantityString(
                            R.plurals.vacation_days,
                            DateFormatter.inclusiveDayCount(start, end),
                            DateFormatter.inclusiveDayCount(start, end)
                        ),
                        DateFormatter.inclusiveDayCount(start, end),
                        2
                    )
                else if (start != null)
                    SpannableString("")
                else SpannableString("")

            else -> SpannableString("")
        }
    }

    private fun formatDate(calendar: Calendar): String {
        val currentYear = Calendar
            .getInstance()
            .get(
                Calendar.YEAR
            )
        val arrivalYear = calendar
            .get(
                Calendar.YEAR
            )
        // A date in the current calendar year shows day and month only; a date in any other year
        // adds the four-digit year. Both formats use the device's default locale.
        val f = if (arrivalYear == currentYear) SimpleDateFormat(
                "dd MMM",
                Locale.getDefault()
        ) else SimpleDateFormat(
                "dd MMM yyyy",
                Locale.getDefault()
        )
        return f.format(
                calendar.timeInMillis
        )
    }

    /**
     * Converts a Date to a Calendar instance.
     */
    private fun toCalendar(date: Date): Calendar {
        // The calendar takes the default time zone, so the year that formatDate compares follows
        // the device setting.
        val cal = Calendar.getInstance()
        cal.time = date
        return cal
    }

    /**
     * Converts a status code to a readable label.
     */
    private fun statusText(status: String): String {

        // COMPLETED contains one c, so replace gives "Completed". CANCELLED contains two, so
        // replaceFirst turns "cancelled" into "Cancelled" rather than "CanCelled". Unknown codes
        // give an empty label.
        return when (status) {

            "ACTIVE" -> "Ongoing"

            "COMPLETED" -> status.lowercase(Locale.ROOT)
                .replace(
                    "c",
                    "C"
                )

            "PENDING" -> "Upcoming"

            "CANCELLED" -> status.lowercase(Locale.ROOT)
                .replaceFirst(
                    "c",
                    "C"
                )

            else -> ""
        }
    }

    /**
     * Today's date, formatted and parsed back.
     */
    private fun todayDate(): Date? {
        // The current time goes through DateFormatter.toUtc and formatIsoTimestamp, then
        // Utils.parseDate turns the string back into a Date, which may be null.
        return Utils.parseDate(
                DateFormatter.formatIsoTimestamp(
                        DateFormatter.toUtc(
                                Date()
                        )
                )
        )
    }

    /**
     * Number of whole days between two dates.
     */
    private fun daysBetween(start: Date, end: Date): Int {
        // The millisecond gap is divided by the 86400000 milliseconds in a day and truncated, so a
        // 36-hour gap gives 1 and a 20-hour gap gives 0. An end before the start gives zero or a
        // negative count.
        val diff = end.time - start.time
        return (diff / 86400000).toInt()
    }

    /**
     * Applies the status background; the blinking dot is shown only for ACTIVE status.
     */
    private fun applyStatusStyle(
        status: String, holder: VacationViewHolder
    ) {

        // A status outside the four listed leaves the badge background and the dot's visibility as
        // they were.
        when (status) {

            "ACTIVE" -> {
                holder.statusTv.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.vacation_ongoing_status_bg, null
                )
                // The dot is shown before the animation starts; the other statuses hide it with
                // GONE so it takes no space.
                holder.blinkingDotTv.visibility = View.VISIBLE
                blink(holder.blinkingDotTv)
            }

            "PENDING" -> {
                holder.statusTv.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.vacation_upcoming_status_bg,
                    null
                )
                holder.blinkingDotTv.visibility = View.GONE
            }

            "COMPLETED" -> {
                holder.statusTv.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.vacation_completed_status_bg, null
                )
                holder.blinkingDotTv.visibility = View.GONE
            }

            "CANCELLED" -> {
                holder.statusTv.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.vacation_cancelled_status_bg,
                    null
                )
                holder.blinkingDotTv.visibility = View.GONE
            }
        }
    }

    // Navigation
    private fun openDetails(vacation: Vacation, view: View) {

        val intent = Intent(
            context, VacationDetails::class.java
        )

        val bundle = Bundle()

        // The vacation and its status go into an inner Bundle stored as the extra "bundle", so a
        // receiver reads them through that bundle rather than as top-level extras.
        bundle.putSerializable("vacation", vacation)
        bundle.putString("isFrom", vacation.status)

        intent.putExtra("bundle", bundle)

        context.startActivity(intent)
    }

    // Blink Animation
    private fun blink(view: TextView) {

        // Alpha runs from opaque to transparent in 500 ms, and with REVERSE and INFINITE it runs
        // back again, so one full blink takes a second and never stops on its own.
        val blinkAnim = AlphaAnimation(1f, 0f)

        blinkAnim.duration = 500

        blinkAnim.interpolator = LinearInterpolator()

        blinkAnim.repeatCount = Animation.INFINITE

        blinkAnim.repeatMode = Animation.REVERSE

        view.startAnimation(blinkAnim)
    }
}
