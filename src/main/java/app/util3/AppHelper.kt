/*
 * Gathers the app's stateless helpers on the companion of an abstract class, so Kotlin and Java
 * callers reach them without an instance, through @JvmStatic and the three @JvmField aliases. Most
 * methods stand alone and turn their inputs into strings, spans, drawables, intents or WorkManager
 * requests. A few form chains across several methods: checkForAppUpdate then
 * checkUpdateAvailability, onRemoteConfigReady and startUpdateFlow, or openUrl then
 * launchCustomTab with openInExternalBrowser as fallback. Shared state lives in PrefsStore, where
 * getOrgKey, getRateLimitCount, storeOrgId and isRateLimited share one per-organisation value; the
 * only field kept here is lastToast. Many methods cast the application context to BaseApplication,
 * and the closing block forwards alternative names to the main implementations.
 */
package app.util3

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.i18n.phonenumbers.PhoneNumberUtil

import app.api.BaseApiClient
import app.api.EmojiApi
import base.BaseActivity
import app.callback.ApiResultCallback
import app.model3.Thumbnail
import rapl.models.AspectRatio
import rapl.models.Language
import events.NetworkUnavailableEvent
import app.model.AuthToken
import app.model.Emoji
import app.model.SessionManager2
import app.model.User
import app.prefs.PrefsStore
import app.repository.EmojiRepository
import app.repository.OrgRepository
import app.resources.ThemeColors
import app.util2.IntPair
import vo.CertificateRequest
import vo.DownloadRequest
import vo.LanguageLabelBuilder

import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.CertificateActivity
import `in`.galrelix.rapl.activities.UserLandActivity
import `in`.galrelix.rapl.activities.library.PdfViewActivity
import `in`.galrelix.rapl.exceptions.ModelCastException
import `in`.galrelix.rapl.helpers.OkHttpGlideModule
import `in`.galrelix.rapl.workers.GetUserProfileWorker

import me.drakeet.support.toast.ToastCompat
import network.ApiResponse
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

abstract class AppHelper {
    /**
     * Named Utils, so Java also reaches it as AppHelper.Utils, besides the helper, Companion and
     * instance fields below, which all point at this same object.
     */
    companion object Utils {
        /** The companion under the other names callers reach it by. */
        @JvmField
        val helper: Utils = this

        @JvmField
        val Companion: Utils = this

        @JvmField
        val instance: Utils = this

        /**
         * Returns ALIGN_NORMAL for a right-to-left language and ALIGN_OPPOSITE otherwise.
         * formatLanguageName and formatLanguageLabel choose between this and getRtlAlignment
         * according to isMirrored.
         */
        private fun getDefaultAlignment(langCode: String): Layout.Alignment {
            return if (Language.fromCode(langCode).isRtl) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_OPPOSITE
        }

        /**
         * Exact reverse of getDefaultAlignment: ALIGN_OPPOSITE for right-to-left languages and
         * ALIGN_NORMAL for the rest.
         */
        private fun getRtlAlignment(langCode: String): Layout.Alignment {
            return if (Language.fromCode(langCode).isRtl) Layout.Alignment.ALIGN_OPPOSITE else Layout.Alignment.ALIGN_NORMAL
        }

        /**
         * Scales size by densityDpi / 160 and rounds to the nearest pixel. For example, 10 at 480
         * dpi gives 30, and 10.2 at 240 dpi gives 15.3, which rounds to 15. dpToPx(Context, Int)
         * truncates instead.
         */
        @JvmStatic
        fun densityScaled(size: Float, context: Context): Int {
            val densityScale = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
            val outsetSpacingDimension = (size * densityScale)
            return Math.round(outsetSpacingDimension)
        }


        /**
         * The toast that replaceToast cancels before it shows the next one; while it is null,
         * nothing is cancelled.
         */
        private var lastToast: Toast? = null

        /**
         * Short-duration toast. Like showLongToast, it appears only when the context is an
         * Activity that is not finishing.
         */
        @JvmStatic
        fun showToast(context: Context, msg: String) {
            context.toString()
            replaceToast(context, msg, Toast.LENGTH_SHORT)
        }

        @JvmStatic
        fun showLongToast(context: Context, msg: String) {
            replaceToast(context, msg, Toast.LENGTH_LONG)
        }

        /**
         * Cancels the held toast, if there is one, before showing the new message, so messages do
         * not queue up behind each other. Both branches then go through showToastOnUi.
         */
        private fun replaceToast(context: Context, msg: String, duration: Int) {
            if (lastToast == null) {
                showToastOnUi(context, msg, duration)
            } else {
                lastToast!!.cancel()
                showToastOnUi(context, msg, duration)
            }
        }

        private fun showToastOnUi(context: Context, msg: String, duration: Int) {
            // A context that is not an Activity, or an Activity that is already finishing, drops
            // the message without notice. The toast is built inside runOnUiThread, so callers may
            // be on any thread.
            if (context !is Activity || (context as Activity).isFinishing) return
            // On API 25 the toast wrapper is used, which reports failures through its callback
            if (Build.VERSION.SDK_INT == 25) {
                (context as Activity).runOnUiThread(Runnable { showToastSafe(context, msg) })
            } else {
                (context as Activity).runOnUiThread(Runnable { showToastDirect(context, msg, duration) })
            }
        }

        /**
         * Shows for LENGTH_SHORT whatever duration the caller asked for, so the requested duration
         * takes effect only on API levels other than 25. A show that hits a bad window token is
         * handed to logToastDismissed.
         */
        private fun showToastSafe(context: Context, msg: String) {
            ToastCompat
                .makeText(context, msg, Toast.LENGTH_SHORT)
                .setBadTokenListener { toast: Toast ->
                    logToastDismissed(msg, toast)
                }
                .show()
        }

        /**
         * Logs the undelivered message at ERROR level under the tag Toast.
         */
        private fun logToastDismissed(msg: String, toast: Toast) {
            LogUtils.logWithLevel(Log.ERROR, "Toast", msg)
        }

        /**
         * Builds the toast from the activity's application context and uses the requested
         * duration.
         */
        private fun showToastDirect(context: Context, msg: String, duration: Int) {
            Toast.makeText((context as Activity).applicationContext, msg, duration).show()
        }

        /**
         * Truncates current / max × 100 toward zero: 1 of 3 gives 33.33… and returns 33, and 5 of
         * 4 returns 125 because nothing caps the result. A max of 0 gives float Infinity, or NaN
         * for 0/0. toInt turns these into Int.MAX_VALUE (Int.MIN_VALUE for a negative current) or
         * 0.
         */
        @JvmStatic
        fun calculatePercent(max: Int, current: Int): Int {
            var current = current
            val relativeTimeRatio = current.toFloat() / max
            val relativeTimePercent = relativeTimeRatio * 100
            current = relativeTimePercent.toInt()
            return current
        }

        /**
         * Splits the milliseconds into hours, the minutes left after whole hours and the seconds
         * left after whole minutes. For example, 3,723,000 ms prints as 01:02:03. Hours do not
         * wrap at 24, so 100 hours prints as 100:00:00.
         */
        @JvmStatic
        fun formatDuration(mills: Long): String {
            return String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(mills),
                TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(mills)
                ),
                TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        mills
                    )
                )
            )
        }

        @JvmStatic
        fun formatDateRange(startDate: Date, endDate: Date, freq: String): String {
            // Full month name (pattern MMMM) in the device locale, used by the MONTHLY case and by
            // the fallback.
            val monthFmt = SimpleDateFormat("MMMM", Locale.getDefault())
            // freq picks the layout. DYNAMIC and FORTNIGHT join two DateUtils2.formatDayLabel
            // results and differ only in the flag passed for the start label. MONTHLY prints only
            // the start month. Any other value falls through to the start and end month names
            // joined by a hyphen.
            when (freq) {
                "DYNAMIC" -> return DateUtils2.formatDayLabel(startDate, true) +
                        " - " +
                        DateUtils2.formatDayLabel(endDate, true)

                "FORTNIGHT" -> return DateUtils2.formatDayLabel(startDate, false) +
                        " - " +
                        DateUtils2.formatDayLabel(endDate, true)

                "MONTHLY" -> return monthFmt.format(startDate)
            }
            return monthFmt.format(startDate) + " - " + monthFmt.format(endDate)
        }

        /**
         * Parses yyyy-MM-dd'T'HH:mm:ss in the device time zone; a null argument or unparseable
         * text returns null. DateFormat.parse reads from the start and ignores trailing text, so
         * fractional seconds or a zone suffix after the seconds are dropped rather than rejected.
         * The format is lenient by default, so out-of-range fields roll over.
         */
        @JvmStatic
        fun parseDate(sDate: String?): Date? {
            var start: Date? = null
            if (sDate != null) {
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                try {
                    start = format.parse(sDate)
                } catch (ignore: ParseException) {
                }
            }
            return start
        }

        /**
         * Converts with the display's density factor and truncates: 3 dp at density 1.5 gives 4.5
         * and returns 4. densityScaled rounds instead.
         */
        @JvmStatic
        fun dpToPx(c: Context, dp: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                c.resources.displayMetrics
            ).toInt()
        }


        /**
         * Each of the three list builders below returns five entries in a fixed order and builds a
         * new ArrayList on every call, so a caller may change its copy without affecting other
         * callers.
         */
        @JvmStatic
        fun getListOfDrawerIcons(): MutableList<Int> {
            val icons: MutableList<Int> = ArrayList()
            icons.add(R.drawable.ic_todo)
            icons.add(R.drawable.ic_library)
            icons.add(R.drawable.ic_leaderboard)
            icons.add(R.drawable.ic_insights)
            icons.add(R.drawable.ic_account)
            return icons
        }

        @JvmStatic
        fun getStrokeIconRes(): MutableList<Int> {
            val icon_res: MutableList<Int> = ArrayList()
            icon_res.add(R.drawable.ic_todo_stroke)
            icon_res.add(R.drawable.ic_library_stroke)
            icon_res.add(R.drawable.ic_leaderboard_stroke)
            icon_res.add(R.drawable.ic_insights_stroke)
            icon_res.add(R.drawable.ic_account_stroke)
            return icon_res
        }

        @JvmStatic
        fun getNavMenuIds(): MutableList<Int> {
            val nav_menu_ids: MutableList<Int> = ArrayList()
            nav_menu_ids.add(R.id.navHome)
            nav_menu_ids.add(R.id.navNotify)
            nav_menu_ids.add(R.id.navHistory)
            nav_menu_ids.add(R.id.navBookmark)
            nav_menu_ids.add(R.id.navMyAccount)
            return nav_menu_ids
        }

        /**
         * Builds two lines: the native name in the semibold face at highlightTextSize, a newline,
         * then the English name in the regular face at normalTextSize. Both parts get the same
         * AlignmentSpan, and TextUtils.concat keeps each part's spans in the joined result.
         */
        fun formatLanguageName(formatLangVO: LanguageLabelBuilder): CharSequence {
            // For right-to-left languages, a left-to-right mark (U+200E) is put before the native
            // name, so the line begins with a left-to-right character.
            val nativeName = (if (formatLangVO.language.isRtl) "\u200E" else "") +
                    formatLangVO.language.nativeName
            val txtHighlight = TextStyler.styleText(
                nativeName,
                FontManager.getTypeface("worksansSemiBold"),
                formatLangVO.highlightTextSize
            )

            val englishName = formatLangVO.language.englishName
            val txtNormal = TextStyler.styleText(
                englishName,
                FontManager.getTypeface("worksansRegular"),
                formatLangVO.normalTextSize
            )

            // isMirrored selects getRtlAlignment, otherwise getDefaultAlignment; each then depends
            // on whether languageCode names a right-to-left language. For a left-to-right
            // language, non-mirrored gives ALIGN_OPPOSITE and mirrored gives ALIGN_NORMAL.
            val alignment =
                if (formatLangVO.isMirrored) {
                    getRtlAlignment(formatLangVO.languageCode)
                } else {
                    getDefaultAlignment(formatLangVO.languageCode)
                }

            // Each span covers its own part from 0 to its length and is exclusive at both ends, so
            // text later inserted at either edge does not take the alignment.
            txtHighlight.setSpan(
                AlignmentSpan.Standard(alignment),
                0,
                txtHighlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            txtNormal.setSpan(
                AlignmentSpan.Standard(alignment),
                0,
                txtNormal.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return TextUtils.concat(txtHighlight, "\n", txtNormal)
        }

        /**
         * Same two-line layout as formatLanguageName, with a foreground colour added to each line.
         * formatLangVO.context must be non-null: the default colours dereference it with !!, and
         * the ThemeColors branches rely on it as well.
         */
        @JvmStatic
        fun formatLanguageLabel(formatLangVO: LanguageLabelBuilder): CharSequence {
            val colorToken = formatLangVO.context?.let { ThemeColors(it) }

            // Default colors
            var highlightColor = ContextCompat.getColor(formatLangVO.context!!, R.color.blueWhale)
            // Defaults are blueWhale for the native name and suvaGray for the English name. They
            // are kept whenever isHighlightSelected is false, whatever isDefaultSelected holds.
            var normalColor = ContextCompat.getColor(formatLangVO.context!!, R.color.suvaGray)

            // Priority order: highlightSelected+defaultSelected > highlight > normal
            if (formatLangVO.isHighlightSelected && formatLangVO.isDefaultSelected) {
                // Both highlight and default selected: use the original colors
                highlightColor = colorToken!!.getColor("original")
                // Both lines take the same ThemeColors value, original.
                normalColor = colorToken.getColor("original")
            } else {
                // Highlight without default: the native name gets the highlight colour and the
                // English name gets the normal colour.
                if (formatLangVO.isHighlightSelected) {
                    // Highlight selection
                    highlightColor = colorToken!!.getColor("highlight")
                    normalColor = colorToken.getColor("normal")
                }
            }

            val nativeName = (if (formatLangVO.language.isRtl) "\u200E" else "") +
                    formatLangVO.language.nativeName
            val txtHighlight = TextStyler.styleTextWithColor(
                nativeName,
                FontManager.getTypeface("worksansSemiBold"),
                formatLangVO.highlightTextSize,
                highlightColor
            )

            val englishName = formatLangVO.language.englishName
            val txtNormal = TextStyler.styleTextWithColor(
                englishName,
                FontManager.getTypeface("worksansRegular"),
                formatLangVO.normalTextSize,
                normalColor
            )

            val alignment =
                if (formatLangVO.isMirrored) getRtlAlignment(formatLangVO.languageCode)
                else getDefaultAlignment(formatLangVO.languageCode)

            txtHighlight.setSpan(
                AlignmentSpan.Standard(alignment), 0, txtHighlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            txtNormal.setSpan(
                AlignmentSpan.Standard(alignment), 0, txtNormal.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return TextUtils.concat(txtHighlight, "\n", txtNormal)
        }

        /**
         * Resolves res with the context's resources and a null theme, so theme attributes inside
         * the drawable are not resolved against any theme.
         */
        @JvmStatic
        fun setBackgroundDrawable(context: Context, view: View, res: Int) {
            view.setBackground(
                ResourcesCompat.getDrawable(
                    context.resources,
                    res, null
                )
            )
        }

        /**
         * Passes true to checkConnectivity, so every offline result also posts
         * NetworkUnavailableEvent to EventBus subscribers. The same holds for the connectivity
         * aliases near the end.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            return checkConnectivity(context, true)
        }

        /**
         * A plain substring test over the whole string, so a match anywhere, including inside a
         * path or a query, returns true.
         */
        @JvmStatic
        fun isAppDomainLink(url: String): Boolean {
            return url.contains("appdomain.example")
                    || url.contains("appdomain-qa.example")
        }

        /**
         * The application context must be a BaseApplication, or the cast throws
         * ClassCastException. The result is whatever NetworkStatus.hasInternet returns for the
         * session host and the ConnectivityManager, which the nullable cast allows to be null.
         */
        fun checkConnectivity(context: Context, sendMsg: Boolean): Boolean {
            val connectivityManager = context
                .applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            val baseApp = context.applicationContext as BaseApplication
            val sessionManager = baseApp.userSession
            val baseUrl = sessionManager.host
            val status = NetworkStatus
                .getInstance()
                .hasInternet(baseUrl, connectivityManager)

            // The event is posted only on failure and only when sendMsg is true; a successful
            // check posts nothing.
            if (!status && sendMsg) {
                EventBus.getDefault().post(NetworkUnavailableEvent())
            }
            return status
        }

        /**
         * Reads the stored language through getLanguageDirection on every access, so it follows
         * later changes to the preference.
         */
        @JvmStatic
        val isRtlLanguage: Boolean
            get() = getLanguageDirection() == View.LAYOUT_DIRECTION_RTL

        @JvmStatic
        val isRunningInTest: Boolean
            /**
             * Determine whether the app is running under Robolectric.
             *
             * @return true if the build fingerprint is Robolectric's.
             */
            get() = "robolectric" == Build.FINGERPRINT

        @JvmStatic
        fun nullToEmpty(`object`: String?): String {
            return (`object`
                ?: "")
        }

        /**
         * Appends the JVM's http.agent system property after a space. If that property is unset,
         * string concatenation adds the text null.
         */
        @JvmStatic
        val userAgent: String
            get() = "AppClient/8.23.4+6483 " + System.getProperty("http.agent")

        /**
         * Upper-cases only the first character, using English rules, and leaves the rest
         * unchanged. An empty string throws StringIndexOutOfBoundsException from substring(0, 1).
         */
        @JvmStatic
        fun capitalize(s: String): String {
            return s.substring(0, 1).uppercase(Locale.ENGLISH) + s.substring(1)
        }

        /**
         * Null and empty input come back unchanged through orElse. Otherwise the first character
         * is upper-cased and the rest lower-cased with root-locale rules, so "hELLO wORLD" becomes
         * "Hello world".
         */
        @JvmStatic
        fun toTitleCase(find: String?): String? {
            return Optional.ofNullable<String?>(find)
                .filter { sStr: String? -> sStr!!.length > 0 }
                .map { s: String? ->
                    (s!!.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1).lowercase(Locale.ROOT))
                }
                .orElse(find)
        }

        /**
         * dueDate must be non-null, or the !! throws. Its DateHelpersKt.toLocalMillis value is
         * compared with the current instant. Equal times count as not past, because after is
         * strict.
         */
        @JvmStatic
        fun isPastDate(dueDate: Date?): Boolean {
            val today = Date()
            return today.after(Date(DateHelpersKt.toLocalMillis(dueDate!!)))
        }

        /**
         * Overload that takes the session from the BaseApplication behind context.
         */
        @JvmStatic
        fun hasValidConfig(context: Context): Boolean =
            hasValidConfig((context.applicationContext as BaseApplication).userSession)

        /**
         * True only when the session reports a login and also holds a user profile; if either
         * check fails, it returns false.
         */
        @JvmStatic
        fun hasValidConfig(config: SessionManager2): Boolean {
            return (config.isLoggedIn
                    && config.userProfile != null)
        }

        /**
         * Enqueues the worker to fetch the profile details
         *
         * @param context The context.
         */
        @JvmStatic
        fun enqueueProfileSync(context: Context) {
            enqueueWorker(context, GetUserProfileWorker::class.java)
        }

        /**
         * Schedules a set of one-time workers that should be started immediately.
         *
         *
         * All workers in the provided list will be enqueued with a network-connected constraint.
         *
         * @param context the application context used to access WorkManager
         * @param workerList list of WorkManager worker classes to be scheduled
         */
        @JvmStatic
        fun scheduleWorkers(context: Context, workerList: List<Class<*>>) {
            // Each class gets its own unique work name, so a class already queued is skipped by
            // KEEP without affecting the rest of the list.
            for (cls in workerList) {
                enqueueWorker(context, cls)
            }
        }

        /**
         * Enqueues a one-time network-constrained worker based on the provided class.
         *
         *
         * This ensures the worker only runs when the device has a network connection.
         * The worker class is used as a unique identifier for the work request.
         *
         * @param context the application context used to access WorkManager
         * @param w the worker class representing the task to be enqueued
         */
        fun enqueueWorker(context: Context, w: Class<*>) {
            // Every request built here waits for a connected network before WorkManager runs it.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The cast is unchecked, so w must be a ListenableWorker subclass. The tag needs a
            // canonical name: Objects.requireNonNull throws NullPointerException for a class
            // without one, such as an anonymous or local class, before the null check below is
            // reached.
            @Suppress("UNCHECKED_CAST")
            val work = OneTimeWorkRequest.Builder(w as Class<out ListenableWorker>)
                .addTag(Objects.requireNonNull(w.canonicalName))
                .setConstraints(constraints)
                .build()

            // The canonical name also serves as the unique work name, so each worker class has at
            // most one unfinished request at a time.
            val className = w.canonicalName
            if (className != null) {
                WorkManager.getInstance(context).enqueueUniqueWork(
                    className,
                    ExistingWorkPolicy.KEEP,  // If work already exists, ignore the new one
                    work
                )
            }
        }

        /**
         * Opens the specified URL in an external browser.
         * Shows an alert if no browser is available.
         *
         * @param activity the activity used to launch the intent and show dialogs
         * @param viewUrl the URL to open
         */
        @JvmStatic
        fun openInExternalBrowser(activity: Activity, viewUrl: String) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl)))
            } catch (e: ActivityNotFoundException) {
                LogUtils.logMessage(Log.getStackTraceString(e))
                DialogHelper.showAlert(
                    activity, activity.getString(R.string.browser_title),
                    activity.getString(R.string.browser_not_available), null
                )
            }
        }

        /**
         * The view's background must already be a GradientDrawable, or the cast throws
         * ClassCastException. Its fill colour is replaced with nextInt.
         */
        @JvmStatic
        fun tintBackground(view: View, nextInt: Int) {
            (view.getBackground() as GradientDrawable).setColor(nextInt)
        }

        /**
         * Decodes the URL-safe Base64 alphabet, which uses - and _ in place of + and /, and reads
         * the bytes as UTF-8. Malformed input makes Base64.decode throw IllegalArgumentException.
         */
        private fun decodeBase64(html: String): String {
            val decodedBytes = Base64.decode(html, Base64.URL_SAFE)
            return String(decodedBytes, StandardCharsets.UTF_8)
        }

        /**
         * Chooses a media source factory by the content type Media3 infers from the URI; each
         * factory is backed by the application's cache data source factory. uri must be non-null,
         * or the !! throws. DASH, SmoothStreaming, HLS and progressive (CONTENT_TYPE_OTHER)
         * sources are built, while RTSP and any other type throw IllegalStateException naming the
         * type.
         */
        @JvmStatic
        fun createMediaSource3(
            mContext: Context,
            uri: Uri?
        ): MediaSource {
            val app = mContext.applicationContext as BaseApplication
            val cacheDataSourceFactory = app.createCacheDataSource(mContext)
            val mediaSource: MediaSource
            val type = Util.inferContentType(uri!!)
            mediaSource = when (type) {
                C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))

                C.CONTENT_TYPE_SS -> SsMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))

                C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))

                C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))

                C.CONTENT_TYPE_RTSP -> throw IllegalStateException("Unsupported type: $type")
                else -> {
                    throw IllegalStateException("Unsupported type: $type")
                }
            }
            return mediaSource
        }

        @JvmStatic
        fun setSolidColorAndRadius(GradientDrawableQuestion: GradientDrawable, solidColor: Int, cornerRadius: Float) {
            GradientDrawableQuestion.setColor(solidColor)
            GradientDrawableQuestion.setCornerRadius(cornerRadius)
        }

        /**
         * Builds a new top-left to bottom-right gradient from the colours in
         * quiz_master_rational_array. Its corners are rounded by the
         * quiz_rational_bg_corner_radius dimension, which getDimension returns in pixels.
         */
        @JvmStatic
        fun setRationalGradient(context: Context, view: ConstraintLayout) {
            // Create a new GradientDrawable
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR, context.resources.getIntArray(
                    R.array.quiz_master_rational_array
                )
            )
            gradientDrawable.setCornerRadius(
                context.resources.getDimension(R.dimen.quiz_rational_bg_corner_radius)
            )
            // Set the gradient as the background
            view.background = gradientDrawable
        }

        /**
         * For EMAIL or MOBILE, compares the stored value with response, ignoring case. A null
         * stored value, or any other changeType, returns false. getChangedContact below compares
         * two users with case sensitivity.
         */
        fun isContactChanged(contact: User, changeType: String, response: String): Boolean {
            if ("EMAIL" == changeType) {
                return (contact.email != null && !contact.email.equals(response, ignoreCase = true))
            } else if ("MOBILE" == changeType) {
                return (contact.mobileNumber != null && !contact.mobileNumber.equals(
                    response,
                    ignoreCase = true
                ))
            }
            return false
        }

        /**
         * Clears the API client's refreshing flag first, whatever the outcome. Codes 400, 401 and
         * 403 show login_again and log the session out; null or any other code only shows the
         * timeout message. The toast appears only for a live Activity context, but the logout runs
         * regardless.
         */
        @JvmStatic
        fun handleError(integer: Int?, context: Context) {
            BaseApiClient.resetRefreshing()
            if (integer != null && (integer == 400 || integer == 401 || integer == 403)) {
                val message = context.getString(R.string.login_again)
                showLongToast(context, message)
                val app = context.applicationContext as BaseApplication
                val sessionManager = app.userSession
                sessionManager.logout(context)
            } else {
                val message = context.getString(R.string.error_network_timeout)
                showLongToast(context, message)
            }
        }

        /**
         * Formats in the device time zone with no zone offset, in the same pattern parseDate
         * reads. formatIsoDate produces identical output.
         */
        fun formatServerDate(date: Date): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            return sdf.format(date)
        }

        @JvmStatic
        fun formatIsoDate(date: Date): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            return sdf.format(date)
        }

        /**
         * Hides the error view on every text change, including a programmatic setText. Nothing
         * here shows it again, so making it visible again is up to the caller.
         */
        @JvmStatic
        fun clearErrorOnTyping(contact: TextInputEditText, error: TextView) {
            contact.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    error.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }

        /**
         * Only ConnectionResult.SUCCESS counts. Services that are missing, disabled or in need of
         * an update all return false.
         */
        @JvmStatic
        fun isGooglePlayAvailable(context: Context): Boolean {
            val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            return result == ConnectionResult.SUCCESS
        }

        /**
         * True when state or code is present together with auth_type. With a null Uri, each ?.
         * lookup yields null, so the result is false.
         */
        @JvmStatic
        fun hasAuthCallbackParams(data: Uri?): Boolean {
            return (((data?.getQueryParameter("state") != null
                    || data?.getQueryParameter("code") != null)
                    && data?.getQueryParameter("auth_type") != null))
        }

        /**
         * The gradient runs left to right through intArray. setCornerRadii expects eight values:
         * an x and a y radius for each corner, clockwise from top-left.
         */
        fun setGradientBackground(view: View, intArray: IntArray, cornerRadius: FloatArray) {
            // Create a GradientDrawable
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArray
            )


            // Apply the gradient and corner radius
            gradientDrawable.setCornerRadii(cornerRadius)

            // Set the gradient as the background of the view
            view.background = gradientDrawable
        }

        /**
         * The whole string must match Android's EMAIL_ADDRESS pattern, so surrounding whitespace
         * makes it fail.
         */
        @JvmStatic
        fun isValidEmail(target: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }

        /**
         * Tries in order: the value from getBannerText for the current organisation when isLogo is
         * true, then the organisation's logo field, then initials in orgInitials, and last the
         * bundled logo drawable. Glide loads run only while isActivityAlive holds, so a dead
         * activity falls through to initials or the bundled drawable. Both Glide branches use
         * R.drawable.logo as placeholder and error image.
         */
        @JvmStatic
        fun loadOrgLogoOrInitials(
            context: Context, orgLogo: ImageView,
            orgInitials: TextView?, isLogo: Boolean
        ) {
            orgLogo.refreshDrawableState()
            val orgsRepo = OrgRepository()
            val user = OrgUtils.getOrg(context)
            val orgIcon =
                if (user != null) user
                    .logo else null
            val orgLogoUrl = if (user != null) orgsRepo.getBannerText(user.id) else null
            if (isLogo && orgLogoUrl != null && isActivityAlive(context)) {
                orgInitials?.setVisibility(View.GONE)

                orgLogo.setVisibility(View.VISIBLE)
                Glide.with(context)
                    .load(orgLogoUrl)
                    .apply(RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo))
                    .into(orgLogo)
            } else {
                if (orgIcon != null && isActivityAlive(context)) {
                    orgInitials?.setVisibility(View.GONE)

                    orgLogo.setVisibility(View.VISIBLE)
                    Glide.with(context)
                        .load(orgIcon)
                        .apply(
                            RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo)
                        )
                        .into(orgLogo)
                } else if (orgInitials != null) {
                    orgLogo.setVisibility(View.GONE)

                    // The initials of the first two words of the organization's name.
                    val nameWords = user?.name?.trim()?.split(Regex("\\s+"))
                    // Takes the initials of the first two whitespace-separated words: "alpha beta
                    // gamma" gives AB, and a one-word name gives one letter. With no organisation,
                    // both words are null and the empty result from getInitials is still shown.
                    val orgAcronym = getInitials(nameWords?.getOrNull(0), nameWords?.getOrNull(1))
                    orgInitials.setText(orgAcronym)
                    orgInitials.setVisibility(View.VISIBLE)
                } else {
                    orgLogo.setImageResource(R.drawable.logo)
                }
            }
        }

        /**
         * getPackageInfo throws NameNotFoundException for a package that is not installed or not
         * visible to this app under Android's package-visibility rules. Both cases count as not
         * installed.
         */
        private fun isPackageInstalled(s: String, context: Context): Boolean {
            val pm = context.packageManager
            return try {
                pm.getPackageInfo(s, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Uses the system display's widthPixels in portrait and heightPixels in landscape, which
         * is normally the screen's shorter side either way. aspectRatio then supplies the matching
         * height. Resources.getSystem() describes the whole display, not the app's window.
         */
        @JvmStatic
        fun getAspectRatioSize(context: Context, aspectRatio: AspectRatio): IntPair {
            val width: Int =
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Resources.getSystem().displayMetrics.widthPixels
                } else {
                    Resources.getSystem().displayMetrics.heightPixels
                }
            val height = aspectRatio.getHeightForWidth(width)
            return IntPair(width, height)
        }

        /**
         * Splits on every comma, with no limit and no trimming. Kotlin's split keeps empty pieces,
         * so "mon, tue," gives "mon", " tue" and "", and an empty string gives a list holding one
         * empty string.
         */
        @JvmStatic
        fun getSplittedDates(value: String): List<String> {
            return ArrayList(
                listOf(*Regex(",").split(value, 0).toTypedArray<String>())
            )
        }

        /**
         * Copies the request's fields into extras under fixed keys and starts PdfViewActivity from
         * the given context.
         */
        @JvmStatic
        fun openPdfViewer(context: Context, certificateVo: CertificateRequest) {
            val intent = Intent(context, PdfViewActivity::class.java)
            intent.putExtra("isDownloadable", certificateVo.isDownloadable)
            intent.putExtra("pdf_id", certificateVo.pdfId)
            intent.putExtra("uri", certificateVo.uri)
            intent.putExtra("source", certificateVo.source)
            intent.putExtra("name", certificateVo.name)
            intent.putExtra("certificateImageUrl", certificateVo.certificateImageUrl)
            context.startActivity(intent)
        }

        /**
         * A code such as 404 looks up the string resource "E404" (the static int field of R.string)
         * and uses its value as a string resource id.
         */
        @JvmStatic
        fun getErrorMessage(context: Context, errorCode: Int, errorMsg: String): String {
            // Starts as the caller's text, so every failure path returns it unchanged.
            var message = errorMsg
            try {
                val errorResourceName = "E$errorCode"
                var value = -1
                // An unknown code leaves the id at -1, so the lookup below falls back to errorMsg
                try {
                    val codeField = R.string::class.java.getDeclaredField(errorResourceName)
                    value = codeField.getInt(codeField)
                } catch (ignore: Exception) {
                }
                // For code 404, reads the int of R.string.E404 when that field exists and returns
                // that string's text. getInt ignores its argument because the field is static.
                message = context.resources.getString(value)
            } catch (ignore: Resources.NotFoundException) {
                LogUtils.logMessage(Log.getStackTraceString(ignore))
            } catch (ignore: NoSuchFieldException) {
                LogUtils.logMessage(Log.getStackTraceString(ignore))
            } catch (ignore: IllegalArgumentException) {
                LogUtils.logMessage(Log.getStackTraceString(ignore))
            } catch (ignore: IllegalAccessException) {
                LogUtils.logMessage(Log.getStackTraceString(ignore))
            }
            return message
        }

        /**
         * Null is not alive, and neither is a destroyed or finishing Activity. Any other context,
         * including the application context or a wrapper around an activity, counts as alive.
         */
        @JvmStatic
        fun isActivityAlive(context: Context?): Boolean {
            if (context == null) return false
            if (context is Activity) {
                val activity = context
                return !activity.isDestroyed && !activity.isFinishing
            }
            return true
        }

        /**
         * Clears the refreshing flag, then rebuilds the stored user's token. The profile's id is
         * added to the parsed response, an AuthToken is made from it, the profile is written back
         * through config, and a profile-sync worker is queued. IO and JSON errors are logged and
         * toasted; a null parse result makes the !! throw NullPointerException, which neither
         * catch handles.
         */
        @JvmStatic
        fun handleProfileUpdate(response: ApiResponse?, config: SessionManager2, context: Context) {
            BaseApiClient.resetRefreshing()
            try {
                val `object` = ResponseParser.parseResponse(response)
                val session = config.userProfile
                // The id is put into the object before AuthToken.fromJson reads it, so fromJson
                // sees the profile's id.
                `object`!!.put("id", session.id)
                session.token = AuthToken.fromJson(`object`)
                config.userProfile = session
                val appContext = context.applicationContext
                // Goes through enqueueWorker with the application context, so the sync waits for a
                // network and is skipped while one is already unfinished.
                enqueueProfileSync(appContext)
            } catch (e: IOException) {
                LogUtils.logMessage(Log.getStackTraceString(e))
                showToast(context, e.message!!)
            } catch (ex: JSONException) {
                LogUtils.logMessage(Log.getStackTraceString(ex))
                showToast(context, ex.message!!)
            }
        }

        /**
         * Fetches the organisation's emojis asynchronously. Success is parsed and stored in the
         * callback below; failure goes to ErrorHandler as a ToastEvent built from this context.
         */
        @JvmStatic
        fun refreshOrgEmojis(context: Context) {
            val emojiApi = EmojiApi(context)
            emojiApi.loadEmojis(object : ApiResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    parseOrgEmojis(data as ApiResponse?)
                }

                override fun onFailure(statusCode: Int?, errorMsg: String?) {
                    ErrorHandler.handleError(ToastEvent(context, statusCode, null, true, errorMsg, null))
                }

                private fun parseOrgEmojis(response: ApiResponse?) {
                    try {
                        val `object` = ResponseParser.parseResponse(response)
                        if (`object` != null) {
                            val emojis: MutableList<Emoji> = ArrayList()
                            val jsonArray = `object`
                                .getJSONArray("list")
                            // Saving happens only after the loop, so an exception on any element
                            // abandons the whole batch.
                            for (i in 0..<jsonArray.length()) {
                                val `object1` = jsonArray.getJSONObject(i)
                                val emoji: Emoji =
                                    Emoji.fromJson(`object1`)
                                emojis.add(emoji)
                            }
                            // An empty list saves nothing and leaves the last-refresh timestamp as
                            // it was. Otherwise the emojis are saved with false as the second
                            // argument, and the refresh time is stored in server date format.
                            if (!emojis.isEmpty()) {
                                val emojiRepository = EmojiRepository()
                                emojiRepository.saveEmojis(emojis, false)
                                PrefsStore.putStringBlocking(
                                    "last_org_emoji_refreshed_date",
                                    formatServerDate(Date())
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtils.logMessage(e.message)
                    } catch (e: IOException) {
                        LogUtils.logMessage(e.message)
                    } catch (e: ModelCastException) {
                        LogUtils.logMessage(e.message)
                    }
                }
            })
        }

        /**
         * Treats the stored per-organisation value as a time in seconds. With a stored 1000 and a
         * cool-off of 60, a current time of 1030 gives 1060 > 1030, so the call is limited. At
         * 1070 the value is reset to 0 through storeOrgId and false is returned. A stored 0, or no
         * organisation, is never limited; context must be non-null.
         */
        @JvmStatic
        fun isRateLimited(context: Context?): Boolean {
            val app = context!!.applicationContext as BaseApplication
            val config = app.remoteConfig
            // FirebaseRemoteConfig.getLong returns 0 for a key it has no value for, and a cool-off
            // of 0 ends the wait as soon as the current second passes the stored one.
            val coolOff = config.getLong("rate_limit_cool_off_in_seconds")
            val lastApiHit = getRateLimitCount(context)
            if (lastApiHit > 0) {
                val lastHit = lastApiHit + coolOff.toInt()
                val now = TimeUtils.currentTimeSeconds().toInt()
                if (lastHit > now) return true else storeOrgId(context, 0)
            }
            return false
        }

        /**
         * A URL item uses the video thumbnail when linkType is VIDEO and the link thumbnail
         * otherwise; an unknown fileType gets thumbnail_unknown. Matching is exact and
         * case-sensitive.
         */
        @JvmStatic
        fun getFileThumbnailRes(fileType: String, linkType: String?): Int {
            return when (fileType) {
                "URL" -> if ("VIDEO" == linkType) R.drawable.thumbnail_video else R.drawable.thumbnail_link
                "VIDEO" -> R.drawable.thumbnail_video
                "IMAGE" -> R.drawable.thumbnail_image
                "TEXT" -> R.drawable.thumbnail_text
                "AUDIO" -> R.drawable.thumbnail_audio
                "SCORM" -> R.drawable.thumbnail_scorm
                "PDF" -> R.drawable.thumbnail_pdf
                else -> R.drawable.thumbnail_unknown
            }
        }

        /**
         * Loads only the first entry's source, passed through OkHttpGlideModule.getNoHostGlideUrl,
         * with drawableRes as placeholder and error image. A dead activity, a null list or an
         * empty list shows drawableRes directly.
         */
        @JvmStatic
        fun loadThumbnailImage(
            context: Context,
            thumbnailUrls: List<Thumbnail>?,
            thumbnailImage: ImageView,
            drawableRes: Int
        ) {
            thumbnailImage.visibility = View.VISIBLE
            if (isActivityAlive(context) &&
                thumbnailUrls != null && !thumbnailUrls.isEmpty()
            ) {
                Glide.with(context)
                    .load(OkHttpGlideModule.getNoHostGlideUrl(context, thumbnailUrls[0].source))
                    .placeholder(drawableRes)
                    .error(drawableRes)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on to show the error drawable itself.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // After a successful load, the scale is reset to 1 and the image is
                            // stretched to the view's bounds with FIT_XY. Returning false lets
                            // Glide put the drawable into the view.
                            thumbnailImage.scaleX = 1f
                            thumbnailImage.scaleY = 1f
                            thumbnailImage.scaleType = ImageView.ScaleType.FIT_XY
                            return false
                        }
                    })
                    .into(thumbnailImage)
            } else {
                thumbnailImage.setImageResource(drawableRes)
            }
        }

        /**
         * Update a quiz background colour
         *
         * @param context   Application context
         * @param mainLayout Layout of quiz
         * @param bgColor   Colour resource used for the tint
         */
        @JvmStatic
        fun setQuizBackground(context: Context, mainLayout: ConstraintLayout, bgColor: Int) {
            // Load the quiz background drawable
            val gradientDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.correct_ans_quiz_rational_bg
            )
            if (gradientDrawable != null) {
                // Tint the drawable with the desired color
                val backgroundDrawable = DrawableCompat.wrap(gradientDrawable)
                // bgColor is a colour resource id, resolved with no theme. tintQuizBackground
                // below takes a ready colour int instead.
                DrawableCompat.setTint(
                    backgroundDrawable,
                    context.resources.getColor(bgColor, null)
                )
                mainLayout.background = backgroundDrawable
            }
        }

        /**
         * Uses the same drawable and tint as setQuizBackground, but for any view and with a colour
         * value rather than a resource id.
         */
        @JvmStatic
        fun tintQuizBackground(context: Context, view: View, color: Int) {
            val gradientDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.correct_ans_quiz_rational_bg
            )
            if (gradientDrawable != null) {
                // Tint the drawable with the given color
                val backgroundDrawable = DrawableCompat.wrap(gradientDrawable)
                DrawableCompat.setTint(backgroundDrawable, color)
                view.background = backgroundDrawable
            }
        }

        /**
         * Returns the new user's value when the stored value is non-null and differs by exact,
         * case-sensitive comparison; otherwise it returns null. A new value that differs by being
         * null also yields null.
         */
        @JvmStatic
        fun getChangedContact(existingUser: User, newUser: User, changeType: String):
                String? {
            var response: String? = null
            if ("EMAIL" == changeType) {
                if (existingUser.email != null && existingUser.email != newUser.email)
                    response = newUser.email
            } else if ("MOBILE" == changeType) {
                if (existingUser.mobileNumber != null &&
                    existingUser.mobileNumber != newUser.mobileNumber
                ) {
                    response = newUser.mobileNumber
                }
            }
            return response
        }

        /**
         * Returns mobile_prefix followed by the calling code and a space. The code comes from the
         * network country ISO through libphonenumber; for example, "in" upper-cased to IN gives
         * 91. With no network country, the organisation's countryCallingCode is used, and a code
         * of 0 leaves the bare prefix.
         */
        @JvmStatic
        fun getPhonePrefix(context: Context): String {
            val countryCode: Int
            val prefix = context.resources.getString(R.string.mobile_prefix)
            val user = OrgUtils.getOrg(context)
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryIso = telephonyManager.networkCountryIso

            if (!TextUtils.isEmpty(countryIso)) {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // getCountryCodeForRegion returns 0 for a region it does not know, which also
                // leads to the bare prefix.
                countryCode = phoneNumberUtil.getCountryCodeForRegion(countryIso.uppercase(Locale.ENGLISH))
            } else {

                val orgName =
                    if (user.settings != null) user
                        .settings.countryCallingCode else null
                countryCode = orgName ?: 0
            }
            val phoneCode = if (countryCode != 0) prefix + countryCode + " " else prefix
            return phoneCode
        }

        /**
         * Maps 1, -1 and 0 to the up, down and neutral icons; any other value returns null.
         */
        @JvmStatic
        fun getRankDrawable(mContext: Context, boardRank: Int): Drawable? {
            val rankDrawable = when (boardRank) {
                1 -> ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_lb_rank_up_arrow
                )

                -1 -> ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_rank_down_arrow
                )

                0 -> ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_lb_rank_neutral
                )

                else -> null
            }
            return rankDrawable
        }

        /**
         * Same mapping as getRankDrawable, but as resource ids. Any other value makes the !! throw
         * NullPointerException, so callers must pass 1, -1 or 0.
         */
        @JvmStatic
        fun getRankIconRes(boardRank: Int): Int {
            return when (boardRank) {
                1 -> R.drawable.ic_lb_rank_up_arrow
                -1 -> R.drawable.ic_rank_down_arrow
                0 -> R.drawable.ic_lb_rank_neutral
                else -> null
            }!!
        }

        /**
         * The key is the organisation id followed by the fixed text 429, or null when OrgUtils
         * finds no organisation. context must be non-null.
         */
        fun getOrgKey(context: Context?): String? {
            val user = OrgUtils.getOrg(context!!)
            return if (user != null)
                "${user.id}429"
            else
                null
        }

        /**
         * Reads the per-organisation int that storeOrgId writes. It is 0 when the value is unset
         * or there is no organisation.
         */
        fun getRateLimitCount(context: Context?): Int {
            val orgKey = getOrgKey(context)
            return if (orgKey != null) {
                PrefsStore
                    .getInt(orgKey, 0)
            } else {
                0
            }
        }

        /**
         * Applies colour, typeface and centre alignment across the whole title. The true argument
         * makes sizeSp density-independent; a null sizeSp keeps whatever size the view gives the
         * text.
         */
        @JvmStatic
        fun createStyledTitle(
            title: String,
            typeface: Typeface,
            sizeSp: Int?,
            colorInt: Int
        ): SpannableString {
            val spannable = SpannableString(title)
            spannable.setSpan(
                ForegroundColorSpan(colorInt),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(TypefaceSpan(typeface), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (sizeSp != null) {
                spannable.setSpan(AbsoluteSizeSpan(sizeSp, true), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }

        /**
         * Applies a font style to the text.
         *
         * styleType 0: semibold from the first digit, as long as the count of digits;
         * 1: regular from index 8; 2: every digit semibold; 3: the whole text semibold;
         * any other value yields an empty text.
         */
        fun applyTextStyle(string: String, offset: Int = 0, styleType: Int): SpannableString {
            // styleType selects one of the cases below; every span they add is exclusive at both
            // ends.
            when (styleType) {
                0 -> {
                    // In "ab12c3" the first digit is at index 2 and there are three digits, so the
                    // span covers indices 2 to 5, that is "12c", including the letter between the
                    // digits. Only ASCII 0–9 count here, unlike case 2.
                    val chars = string.toCharArray()
                    var end = 0
                    var start = -1
                    for (i in chars.indices) {
                        if ("0123456789".contains(chars[i])) {
                            if (start == -1) {
                                end = i + 1
                                start = i
                            } else {
                                end++
                            }
                        }
                    }
                    val spannable = SpannableString(string)
                    if (start != -1) {
                        spannable.setSpan(
                            TypefaceSpan(FontManager.getTypeface("worksansSemiBold")),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    return spannable
                }

                // The span starts at index 8, so the string needs at least 8 characters; a shorter
                // one makes setSpan throw IndexOutOfBoundsException.
                1 -> {
                    val spannable = SpannableString(string)
                    spannable.setSpan(
                        TypefaceSpan(FontManager.getTypeface("worksansRegular")),
                        8,
                        string.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }

                // Adds one span per digit. Character.isDigit also accepts non-ASCII digits, such
                // as Arabic-Indic ones.
                2 -> {
                    val spannable = SpannableString(string)
                    for (i in 0 until string.length) {
                        if (Character.isDigit(string[i])) {
                            spannable.setSpan(
                                TypefaceSpan(FontManager.getTypeface("worksansSemiBold")),
                                i,
                                i + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    return spannable
                }

                3 -> {
                    val spannable = SpannableString(string)
                    spannable.setSpan(
                        TypefaceSpan(FontManager.getTypeface("worksansSemiBold")),
                        0,
                        string.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }

                else -> return SpannableString("")
            }
        }

        /**
         * Returns the upper-cased first letters: ("alpha", "beta") gives AB, and one name alone
         * gives its letter. Null or empty names are skipped, and two missing names give an empty
         * string. A name made only of spaces still contributes its first character.
         */
        fun getInitials(firstName: String?, lastName: String?): String {
            try {
                if (firstName != null && firstName != "" && lastName != null && lastName != "") {
                    val firstChars = firstName.toCharArray()
                    val lastChars = lastName.toCharArray()
                    return "" + Character.toUpperCase(firstChars[0]) + Character.toUpperCase(lastChars[0])
                }
                if (firstName != null && firstName != "") {
                    val chars = firstName.toCharArray()
                    return "" + Character.toUpperCase(chars[0])
                }
                if (lastName != null && lastName != "") {
                    val chars = lastName.toCharArray()
                    return "" + Character.toUpperCase(chars[0])
                }
            } catch (e: Exception) {
                LogUtils.logMessage(e.message)
            }
            return ""
        }

        /**
         * Round-trips the text through UTF-8 bytes. Valid text comes back unchanged, while a lone
         * surrogate is replaced by '?' during encoding.
         */
        @JvmStatic
        fun encodeUtf8(message: String): String {
            val bytes = message.toByteArray(StandardCharsets.UTF_8)
            return String(bytes, StandardCharsets.UTF_8)
        }

        /**
         * Creates an empty .jpg in the app's external DCIM folder. getExternalFilesDir returns
         * null when shared storage is unavailable, and the !! then throws.
         */
        @Throws(IOException::class)
        fun createImageFile(context: Context): File {
            val locale = Locale.getDefault()
            // The prefix is a timestamp with a trailing underscore. createTempFile adds random
            // digits after it, so two calls in the same second still get different files.
            val fileName = SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(Date()) + "_"
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!
            val absolutePath = externalFilesDir.absolutePath
            val storageDir = File(absolutePath)
            // Throws IOException only when the folder is missing and cannot be created.
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                throw IOException("Could not create directory")
            }
            return File.createTempFile(fileName, ".jpg", storageDir)
        }

        /**
         * Cancels every WorkManager request of the app, including the unique ones from
         * enqueueWorker. Under KEEP, new requests with those names are then accepted again.
         */
        @JvmStatic
        fun cancelAllWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWork()
        }

        @JvmStatic
        fun disableTextSelection(field: EditText) {
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting, so no copy or paste bar appears.
            field.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
                    return false
                }

                override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                    return false
                }

                override fun onDestroyActionMode(actionMode: ActionMode) {
                }

                override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                    return false
                }
            }
            // Also blocks long-press and makes the text non-selectable; typing into the field is
            // not affected.
            field.isLongClickable = false
            field.setTextIsSelectable(false)
        }

        /**
         * Tries the store app's own URI scheme first. If no app handles it, the web listing opens
         * only when some activity resolves it; otherwise nothing happens.
         */
        @JvmStatic
        fun openPlayStore(activity: Activity) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                )
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                )
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * BOTTOM_TOP puts startColor at the bottom, centerColor in the middle and endColor at the
         * top.
         */
        @JvmStatic
        fun createVerticalGradient(startColor: Int, centerColor: Int, endColor: Int): GradientDrawable {
            return GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(startColor, centerColor, endColor)
            )
        }

        /**
         * Has no fallback, unlike loadOrgLogoOrInitials: without a URL, or for a dead activity,
         * the view is hidden, and no placeholder is set while loading.
         */
        @JvmStatic
        fun loadOrgLogo(context: Context, orgLogo: ImageView) {
            orgLogo.refreshDrawableState()
            val user = OrgUtils.getOrg(context)
            val orgsRepo = OrgRepository()
            val orgLogoUrl = orgsRepo.getBannerText(user.id)
            if (orgLogoUrl != null && isActivityAlive(context)) {
                Glide.with(context)
                    .load(orgLogoUrl)
                    .into(orgLogo)
            } else {
                orgLogo.visibility = View.GONE
            }
        }

        /**
         * Shows the button when isOrgEnabled returns false for the current organisation and hides
         * it when it returns true.
         */
        @JvmStatic
        fun toggleOrgVisibility(orgsBtn: TextView, context: Context) {
            val user = OrgUtils.getOrg(context)
            val orgsRepo = OrgRepository()
            val isOrgEnabled =
                orgsRepo.isOrgEnabled(user.id)
            if (!isOrgEnabled) {
                orgsBtn.visibility = View.VISIBLE
            } else {
                orgsBtn.visibility = View.GONE
            }
        }

        /**
         * Clears the monitor_view flag for the signed-in user; id 42, for example, writes false
         * under user42monitor_view. Then it opens UserLandActivity with show_uninstall set and
         * finishes the calling activity. app must be the BaseApplication and must hold a user
         * profile.
         */
        @JvmStatic
        fun openUserLand(app: Application, activity: Activity) {
            val baseApp = app as BaseApplication
            val sessionManager = baseApp.userSession
            val userId = sessionManager.userProfile.id
            PrefsStore.putBoolean("user" + userId + "monitor_view", false)
            val i = Intent(activity, UserLandActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("show_uninstall", true)
            i.putExtras(bundle)
            activity.startActivity(i)
            activity.finish()
        }

        /**
         * Returns null only when key exists and holds JSON null. A missing key makes getString
         * throw JSONException; getOptionalString handles the missing case first.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getNullableString(jsonStack: JSONObject, key: String): String? {
            var value: String? = null
            if (!(jsonStack.has(key) && jsonStack.isNull(key))) value =
                jsonStack.getString(key)
            return value
        }

        /**
         * Compiles pattern on every call and requires the whole value to match. An invalid pattern
         * throws PatternSyntaxException.
         */
        @JvmStatic
        fun matchesPattern(pattern: String, value: String): Boolean {
            return Pattern
                .compile(pattern)
                .matcher(value)
                .matches()
        }

        /**
         * Two equal colour stops make the gradient a flat fill of color.
         */
        @JvmStatic
        fun setRoundedBackground(view: View, color: Int, cornerRadius: Float) {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(color, color)
            )
            drawable.setCornerRadius(cornerRadius)
            view.background = drawable
        }

        /**
         * cornerRadii takes eight values: x and y for each corner, clockwise from top-left.
         */
        fun setRoundedBackground(view: View, color: Int, cornerRadii: FloatArray) {
            val drawable = GradientDrawable()
            drawable.setColor(color)
            drawable.cornerRadii = cornerRadii
            view.background = drawable
        }

        /**
         * Checks two browser packages in a fixed order and opens the URL in a Custom Tab bound to
         * the first one installed. With neither installed, or when launching throws
         * ActivityNotFoundException, the URL goes to openInExternalBrowser.
         */
        @JvmStatic
        fun openUrl(bbModule: Activity, viewUrl: String) {
            try {
                // First try Edge
                if (isPackageInstalled("com.microsoft.emmx", bbModule)) {
                    openInEdge(bbModule, viewUrl)
                } else if (isPackageInstalled("com.android.chrome", bbModule)) {
                    openInChrome(bbModule, viewUrl)
                } else {
                    openInExternalBrowser(bbModule, viewUrl) // Fallback
                }
            } catch (ignore: android.content.ActivityNotFoundException) {
                openInExternalBrowser(bbModule, viewUrl)
            }
        }

        private fun logException(e: Exception) {
            LogUtils.logMessage(Log.getStackTraceString(e))
        }

        /**
         * The intent is bound to packageName, so launchUrl throws ActivityNotFoundException when
         * that package cannot handle it; openUrl catches this.
         */
        private fun launchCustomTab(activity: Activity, url: String, packageName: String) {
            // Create a Custom Tabs builder
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.intent.setPackage(packageName) // Force Edge or Chrome

            // Set Custom Tab UI style
            builder.setShowTitle(true)

            // Add slide-in animation
            builder.setStartAnimations(
                activity, R.anim.slide_in_right, R.anim.slide_out_left
            )

            // Add slide-out animation
            builder.setExitAnimations(
                activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )

            // Launch Custom Tab
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        }

        /**
         * Starts an asynchronous chain. The update info from the application's appUpdateManager
         * goes to checkUpdateAvailability, which may fetch remote config and then reach
         * startUpdateFlow with requestCode. A failed info request is only logged.
         */
        @JvmStatic
        fun checkForAppUpdate(activity: Activity, requestCode: Int) {
            val appContext = activity.applicationContext
            val app = appContext as BaseApplication
            val config = app.remoteConfig
            val baseApp = activity.application as BaseApplication
            val appUpdateManager = baseApp.appUpdateManager

            // Checks whether an update can be offered before prompting for it
            appUpdateManager
                .appUpdateInfo
                .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    checkUpdateAvailability(
                        activity, config, requestCode,
                        appUpdateInfo
                    )
                }
                .addOnFailureListener { exception: Exception -> logException(exception) }
        }

        /**
         * Reads the saved language code, with English as the default, upper-cases it with English
         * rules, and returns RTL or LTR layout direction for the matching language.
         */
        @JvmStatic
        fun getLanguageDirection(): Int {
            val langCode =
                PrefsStore.getString("rapl_default_language", Language.EN.code)!!.uppercase(Locale.ENGLISH)
            return (if (Language.fromCode(langCode).isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        }

        /**
         * Returns the second dot-separated segment of the token, decoded and parsed as JSON. Fewer
         * than two segments, or a payload that is not JSON, gives an empty JSONObject. Invalid
         * Base64 throws IllegalArgumentException from decodeBase64, which is not caught here.
         */
        @JvmStatic
        fun decodeJwtPayload(jwtEncoded: String): JSONObject {
            var decoded = JSONObject()
            try {
                // dropLastWhile removes trailing empty pieces; a token such as a.b.c splits into
                // three parts, and b is decoded.
                val array = Regex("\\.").split(jwtEncoded, 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (array.size >= 2) {
                    val payload = array[1]
                    decoded = JSONObject(decodeBase64(payload))
                }
            } catch (e: JSONException) {
                LogUtils.logMessage(Log.getStackTraceString(e))
            }
            return decoded
        }

        /**
         * An update that is already downloaded gets the complete-update prompt. Otherwise, when an
         * update is available and FLEXIBLE updates are allowed, remote config is fetched first so
         * the interval is current. The listener is bound to activity, so the Tasks API removes it
         * when the activity stops.
         */
        private fun checkUpdateAvailability(
            activity: Activity, remoteConfig: FirebaseRemoteConfig, requestCode: Int,
            appUpdateInfo: AppUpdateInfo
        ) {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                DialogHelper.showCompleteUpdatePrompt(activity)
            } else if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
            ) {
                remoteConfig
                    .fetchAndActivate()
                    .addOnCompleteListener(
                        activity
                    ) { task -> onRemoteConfigReady(activity, requestCode, remoteConfig, appUpdateInfo, task) }
            }
        }

        /**
         * Prompts when no prompt was ever recorded, or when more days than intervalDays have
         * passed, using the absolute value of daysUntil. With an interval of 7, a prompt 8 days
         * ago gives 7 < 8 and prompts again, while one 7 days ago does not.
         */
        private fun startUpdateFlow(
            activity: Activity, reqCode: Int, intervalDays: Long, appUpdateInfo: AppUpdateInfo
        ) {
            val prefsDueDateMSecs =
                PrefsStore.getLong("update_since_validated", 0L)
            val forwardCheck =
                if (prefsDueDateMSecs > 0) (Math.abs(DateHelpersKt.daysUntil(Date(prefsDueDateMSecs)))) else 0
            // Prompt if never prompted before or once more days than the interval have passed
            if (prefsDueDateMSecs == 0L || intervalDays < forwardCheck) {
                try {
                    val app = activity.application as BaseApplication
                    app.appUpdateManager
                        .startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE,
                            activity, reqCode
                        )
                    // The prompt time is recorded only after startUpdateFlowForResult returns
                    // without throwing, so a failed launch keeps the old value and the next check
                    // may try again.
                    PrefsStore.putLong(
                        "update_since_validated",
                        Date().time
                    )
                } catch (e: IntentSender.SendIntentException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                }
            }
        }

        /**
         * A failed fetch or activation ends the chain with no prompt. On success, the interval in
         * days is read and handed to startUpdateFlow.
         */
        private fun onRemoteConfigReady(
            activity: Activity,
            requestCode: Int,
            remoteConfig: FirebaseRemoteConfig,
            appUpdateInfo: AppUpdateInfo,
            task: Task<*>
        ) {
            val updateIntervalKey = "android_in_app_update_interval_in_days"
            if (task.isSuccessful) {
                val intervalDays = remoteConfig.getLong(updateIntervalKey)
                startUpdateFlow(activity, requestCode, intervalDays, appUpdateInfo)
            }
        }

        /**
         * context must be a BaseActivity, or the cast throws. When offline, the cant_download
         * toast is shown, and isNetworkAvailable also posts NetworkUnavailableEvent.
         * CertificateActivity and UserLandActivity show a loader and remember the source during
         * the download, and onComplete clears both.
         */
        @JvmStatic
        fun downloadCertificate(context: Context, certificateVo: CertificateRequest) {
            if (isNetworkAvailable(context)) {
                // The expected saved name: pdfId 12 and name cert give 12cert.pdf, which
                // onComplete looks for.
                val fileName = "${certificateVo.pdfId}${certificateVo.name}.pdf"
                val activity = context as BaseActivity
                val job =
                    activity.baseApplication.storageHelper.findJob(certificateVo.source)
                // A job that is already found for this source and still active makes the call do
                // nothing, so repeated taps do not start duplicate downloads.
                val jobExists = job != null && job.isActive
                if (!jobExists) {
                    if (context is CertificateActivity) {
                        context.showProgress()
                        context.setRequestTag(certificateVo.source)
                    } else if (context is UserLandActivity) {
                        context.setPendingNotificationId(certificateVo.source)
                        context.showLoaderOnUi()
                    }

                    val storageHelper = activity.baseApplication.storageHelper
                    val downloadRequest = DownloadRequest()
                    downloadRequest.id = certificateVo.pdfId
                    downloadRequest.size = 0L
                    downloadRequest.source = certificateVo.source
                    downloadRequest.type = certificateVo.type
                    downloadRequest.name = certificateVo.name
                    downloadRequest.extension = ".pdf"
                    // The callback overrides only onComplete, so no other download outcome is
                    // handled here.
                    storageHelper.startDownload(
                        downloadRequest, false, object : DownloadManager.Callback {
                            override fun onComplete() {
                                if (context is CertificateActivity) {
                                    context.setRequestTag(null)
                                    context.dismissProgress()
                                } else if (context is UserLandActivity) {
                                    context.setPendingNotificationId(null)
                                    context.hideLoaderOnUi()
                                }

                                // The file is looked up where startDownload stores it, as
                                // "<pdfId><name>.pdf" among the internal documents. If it is
                                // missing, the viewer is not opened.
                                val savedFile = FileUtils.instance.getInternalDocumentFile(context, fileName)
                                if (savedFile.exists()) {
                                    // Certificates open with downloading allowed and with the
                                    // certificate image URL. Any other type opens with only the
                                    // name and the local path set.
                                    if (certificateVo.type != null &&
                                        certificateVo.type == "Certificates"
                                    ) {
                                        val certificateDownloadRequest = CertificateRequest()
                                        certificateDownloadRequest.isDownloadable = true
                                        certificateDownloadRequest.pdfId = certificateVo.pdfId
                                        certificateDownloadRequest.uri = savedFile.absolutePath
                                        certificateDownloadRequest.source = certificateVo.source
                                        certificateDownloadRequest.name = certificateVo.name
                                        certificateDownloadRequest.certificateImageUrl = certificateVo.certificateImageUrl
                                        openPdfViewer(context, certificateDownloadRequest)
                                    } else {
                                        val certificateDownloadRequest = CertificateRequest()
                                        certificateDownloadRequest.name = certificateVo.name
                                        certificateDownloadRequest.uri = savedFile.absolutePath
                                        openPdfViewer(context, certificateDownloadRequest)
                                    }
                                }
                            }

                        }, null
                    )
                }
            } else {
                val message = context.getString(R.string.cant_download)
                showToast(context, message)
            }
        }

        private fun openInEdge(activity: Activity, url: String) {
            launchCustomTab(activity, url, "com.microsoft.emmx")
        }

        private fun openInChrome(activity: Activity, url: String) {
            launchCustomTab(activity, url, "com.android.chrome")
        }

        /**
         * Writes data under the per-organisation key; with no organisation, nothing is stored.
         * isRateLimited writes 0 here to end a cool-off.
         */
        @JvmStatic
        fun storeOrgId(context: Context?, data: Int) {
            val orgKey = getOrgKey(context)
            if (orgKey != null) {
                PrefsStore
                    .putInt(orgKey, data)
            }
        }

        /**
         * A missing key gives null. A present key goes to getNullableString, which gives null for
         * JSON null and the string value otherwise.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getOptionalString(jsonObject: JSONObject, key: String): String? {
            return if (!jsonObject.has(key)) null
            else getNullableString(jsonObject, key)
        }

        /**
         * Adds a 4-pixel stroke to the existing GradientDrawable background; any other background
         * type makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun setBorder(view: View, color: Int) {
            (view.getBackground() as GradientDrawable).setStroke(4, color)
        }

        /**
         * Gives the same solid look as the radii overload of setRoundedBackground, built as a
         * two-stop gradient of one colour.
         */
        fun setBackgroundWithRadii(view: View, color: Int, cornerRadius: FloatArray) {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(color, color)
            )
            drawable.setCornerRadii(cornerRadius)
            view.background = drawable
        }

        /**
         * A solid rounded fill with a 1-pixel border in borderColor.
         */
        fun setBorderedBackground(view: View, color: Int, cornerRadius: Float, borderColor: Int) {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(color, color)
            )
            drawable.setCornerRadius(cornerRadius)
            drawable.setStroke(1, borderColor)
            view.background = drawable
        }

        /**
         * Divides by 1024 per step and shows at most one decimal: 1536 gives 1.5 KB, 512 gives 0.5
         * KB and 5,242,880 gives 5 MB. In a right-to-left language the unit comes first, as KB
         * 1.5. Sizes of 1024 GB and above pass every test and return an empty string.
         */
        @JvmStatic
        fun formatFileSize(size: Long): String {
            val df: NumberFormat = DecimalFormat("#.#")
            if (isRtlLanguage) {
                if (size.toFloat() < 1024 * 1024) return "KB " + df.format(size.toFloat() / 1024)
                if (size.toFloat() < 1024 * 1024 * 1024) return "MB " + df.format(size.toFloat() / (1024 * 1024))
                // 1024 × 1024 × 1024 still fits in an Int; the final 1024L makes the 1024 GB bound
                // a Long, so it does not overflow.
                if (size.toFloat() < 1024 * 1024 * 1024 * 1024L) return "GB " + df.format(size.toFloat() / (1024 * 1024 * 1024))
            } else {
                if (size.toFloat() < 1024 * 1024) return df.format(size.toFloat() / 1024) + " KB"
                if (size.toFloat() < 1024 * 1024 * 1024) return df.format(size.toFloat() / (1024 * 1024)) + " MB"
                if (size.toFloat() < 1024 * 1024 * 1024 * 1024L) return df.format(size.toFloat() / (1024 * 1024 * 1024)) + " GB"
            }
            return ""
        }


        // The functions above under the names that callers written for other versions use.

        @JvmStatic
        fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

        /**
         * These connectivity aliases all go through isNetworkAvailable, so an offline result also
         * posts NetworkUnavailableEvent.
         */
        @JvmStatic
        fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)

        @JvmStatic
        fun isInternetConnected(context: Context): Boolean = isNetworkAvailable(context)

        @JvmStatic
        fun isInternetAvailable(context: Context): Boolean = isNetworkAvailable(context)

        @JvmStatic
        fun isRtl(): Boolean = isRtlLanguage

        @JvmStatic
        fun showMessage(context: Context, msg: String) = showLongToast(context, msg)

        @JvmStatic
        fun disableSelection(field: EditText) = disableTextSelection(field)

        @JvmStatic
        fun configureEditText(field: EditText) = disableTextSelection(field)

        /** The field keeps its text but takes no input and shows no cursor. */
        @JvmStatic
        fun makeReadOnly(field: EditText) {
            field.keyListener = null
            field.isCursorVisible = false
            disableTextSelection(field)
        }

        @JvmStatic
        fun tintWrappedBackground(context: Context, view: View, color: Int) = tintQuizBackground(context, view, color)

        @JvmStatic
        fun setBackgroundColor(context: Context, view: ConstraintLayout, colorRes: Int) = setQuizBackground(context, view, colorRes)

        @JvmStatic
        fun applyMasteredStyle(context: Context, view: ConstraintLayout) = setRationalGradient(context, view)

        @JvmStatic
        fun createHighlightedText(string: String, offset: Int = 0, styleType: Int): SpannableString =
            applyTextStyle(string, offset, styleType)

        @JvmStatic
        fun createGradientDrawable(startColor: Int, centerColor: Int, endColor: Int): GradientDrawable =
            createVerticalGradient(startColor, centerColor, endColor)

        @JvmStatic
        fun createMediaSource2(context: Context, uri: Uri?): MediaSource = createMediaSource3(context, uri)

        @JvmStatic
        fun splitReleaseDays(value: String): List<String> = getSplittedDates(value)

        @JvmStatic
        fun handleAuthError(code: Int?, context: Context) = handleError(code, context)

        @JvmStatic
        fun getRankTrendIcon(rankTrend: Int): Int = getRankIconRes(rankTrend)

        @JvmStatic
        fun formatIsoTimestamp(date: Date): String = formatIsoDate(date)

        @JvmStatic
        fun convertDpToPx(c: Context, dp: Int): Int = dpToPx(c, dp)

        /**
         * An overload with the parameters swapped that rounds through densityScaled: 3 dp at 240
         * dpi gives 4.5, returned as 5 here but as 4 by dpToPx(Context, Int).
         */
        @JvmStatic
        fun dpToPx(dp: Float, c: Context): Int = densityScaled(dp, c)

        @JvmStatic
        fun isDatePassed(date: Date?): Boolean = isPastDate(date)

        /**
         * This and the next three checks follow isActivityAlive's rules exactly.
         */
        @JvmStatic
        fun shouldLoadImages(context: Context?): Boolean = isActivityAlive(context)

        @JvmStatic
        fun isValidContextForGlide(context: Context?): Boolean = isActivityAlive(context)

        @JvmStatic
        fun isValidContext(context: Context?): Boolean = isActivityAlive(context)

        @JvmStatic
        fun isContextValid(context: Context?): Boolean = isActivityAlive(context)

        @JvmStatic
        fun getNavIconRes(): MutableList<Int> = getListOfDrawerIcons()

        @JvmStatic
        fun formatTitle(title: String?): String? = toTitleCase(title)

        @JvmStatic
        fun enqueueWorkers(context: Context, workerList: List<Class<*>>) = scheduleWorkers(context, workerList)

        /**
         * Forwards to getChangedContact and returns the new contact value or null.
         */
        @JvmStatic
        fun resolvePrincipalType(existingUser: User, newUser: User, changeType: String) =
            getChangedContact(existingUser, newUser, changeType)
    }
}
