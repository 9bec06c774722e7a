/*
 * Builds and shows the app's custom dialogs from view bindings, styling titles and buttons with
 * the worksans typefaces from FontManager. Most builders inflate a binding and fill its text
 * views. They then hand the root view to showDialog, which creates the AlertDialog, gives it a
 * transparent window and the DialogTheme animations, and shows it unless the activity is
 * finishing. Click listeners are attached only afterwards because they need the created dialog.
 * Button actions arrive as java.lang.reflect.Method objects invoked with the context as receiver,
 * and any exception they throw is only logged.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.ForceUpdateActivity
import `in`.galrelix.rapl.activities.assignment.AssignmentActivity
import `in`.galrelix.rapl.helpers.OkHttpGlideModule
import app.adapters.BadgesAdapter
import app.adapters.NodeAdapter
import app.adapters2.NodeNameAdapter
import app.binding.UserPopupBinding
import app.binding.SubViewHomeTooltipBinding
import app.binding.WarningDialogBinding
import app.prefs.PrefsStore
import app.model.Badge
import app.model.NodeAssignment
import com.bumptech.glide.request.RequestOptions
import leaderboard.AssignedBundle
import leaderboard.LeaderboardUser
import app.sync.OutOfSyncWarning
import java.lang.reflect.Method

abstract class DialogHelper {
	companion object {
		/** The companion under the other names callers reach it by. */
		@JvmField
		val companion: Companion = this

		@JvmField
		val instance: Companion = this

		/**
		 * Logs the force-update click event and then opens ForceUpdateActivity; a null context
		 * does nothing. The activity is started from the application context, which is not an
		 * Activity, so FLAG_ACTIVITY_NEW_TASK is required for startActivity to accept it.
		 */
		@JvmStatic
		fun openForceUpdate(context: Context?) {
			if (context != null) {
				EventLogger.create(context, EventLogger.EventName.FORCE_UPDATE_APP_CLICKED)
					.send()
				val intent = Intent(context, ForceUpdateActivity::class.java)
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				context.applicationContext.startActivity(intent)
			}
		}

		// Builds a transparent, title-less dialog and shows it unless the activity is finishing.
		@JvmStatic
		fun showDialog(
			context: Context,
			view: View?,
			alertBuilder: AlertDialog.Builder,
		): AlertDialog {
			alertBuilder.setView(view)
			alertBuilder.setCancelable(true)
			val alertDialog = alertBuilder.create()
			// Requested after create() but before show(), so the feature is in place before the
			// dialog lays out its content.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
			val window = alertDialog.window
			if (window != null) {
				// The transparent background lets the inflated layout draw its own background
				// instead of sitting inside the default dialog frame.
				window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				val wl = window.attributes
				wl.windowAnimations = R.style.DialogTheme
			}
			// Precondition: context must be an Activity, since this cast throws for any other
			// Context. The dialog is returned even when it was not shown, so callers can still
			// attach listeners to it.
			if (!(context as Activity).isFinishing) {
				alertDialog.show()
			}
			return alertDialog
		}

		/**
		 * A single-button dialog whose button only dismisses it; a null positiveButtonRes falls
		 * back to the alert_dialog_ok string. The title gets the semi-bold face and the subtitle
		 * the regular one.
		 */
		@JvmStatic
		fun showOkDialog(context: Context, title: String?,
		                 subTitle: String?, positiveButtonRes: Int?) {
			val alertDialog = AlertDialog.Builder(context)
			val binding = SubViewHomeTooltipBinding.inflate(
				LayoutInflater.from(context)
			)
			val tfRegular = FontManager.getTypeface(
				"worksansRegular"
			)
			val tfBold = FontManager.getTypeface(
				"worksansSemiBold"
			)
			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.text = title
			popupTitle.typeface = tfBold
			popupSubtitle.typeface = tfRegular
			popupSubtitle.text = subTitle
			val okButton = binding.ok
			if (positiveButtonRes == null) {
				okButton.setText(R.string.alert_dialog_ok)
			} else {
				okButton.setText(positiveButtonRes)
			}
			okButton.typeface = tfBold
			val dialog = showDialog(context, binding.root, alertDialog)
			okButton.setOnClickListener { v: View -> dismissDialog(dialog, v) }
		}

		private fun dismissDialog(alertDialog: AlertDialog, v: View) {
			alertDialog.dismiss()
		}

		/**
		 * Same layout as showOkDialog, but both the button and cancelling the dialog run
		 * methodToRun. The dialog is cancelable because showDialog makes it so. The method is
		 * invoked with the context as receiver and no arguments, so it must take no parameters.
		 */
		@JvmStatic
		fun showOkDialogWithCallback(context: Context, title: String?,
		                             subTitle: String?, positiveButtonRes: Int?,
		                             methodToRun: Method) {
			val alertDialog = AlertDialog.Builder(context)
			val binding = SubViewHomeTooltipBinding.inflate(LayoutInflater.from(context))
			val tfRegular = FontManager.getTypeface("worksansRegular")
			val tfBold = FontManager.getTypeface("worksansSemiBold")
			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.text = title
			popupTitle.typeface = tfBold
			popupSubtitle.typeface = tfRegular
			popupSubtitle.text = subTitle
			val okButton = binding.ok
			if (positiveButtonRes == null) {
				okButton.setText(R.string.alert_dialog_ok)
			} else {
				okButton.setText(positiveButtonRes)
			}
			okButton.typeface = tfBold

			val dialog = showDialog(context, binding.root, alertDialog)
			// The callback is invoked reflectively on the context.
			okButton.setOnClickListener { v ->
				try {
					// dismiss() comes after invoke, so if the callback throws, the dialog stays
					// open and only the stack trace is logged.
					methodToRun.invoke(context)
					dialog.dismiss()
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
			dialog.setOnCancelListener { dialogInterface ->
				try {
					// Cancelling runs the callback the same way the button does, so the action
					// happens whichever way the user leaves the dialog.
					methodToRun.invoke(context)
					dialog.dismiss()
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
		}

		/**
		 * Stores the current UTC timestamp under update_popup_last_shown_date_utc and clears
		 * should_show_api_deprecation_popup before the popup is built, so both are written even if
		 * the dialog never appears. A null activity skips everything, preferences included.
		 */
		@JvmStatic
		fun showUpdatePopup(activity: Activity?, message: String?) {
			if (activity != null) {
				val editor = PrefsStore
				editor.putStringBlocking("update_popup_last_shown_date_utc", DateHelpersKt.currentUtcTimestamp())
				editor.putBoolean("should_show_api_deprecation_popup", false)
				// runOnUiThread runs the builder at once when already on the main thread and posts
				// it otherwise, so callers may be on a background thread.
				activity.runOnUiThread { buildUpdatePopup(activity, message) }
			}
		}

		/**
		 * A two-button popup showing the caller's message. Update logs an event and opens the Play
		 * Store through AppHelper without closing the dialog; Later logs the postponement and
		 * dismisses it.
		 */
		private fun buildUpdatePopup(
			activity: Activity,
			message: String?,
		) {
			val alertDialog = AlertDialog.Builder(activity)
			val binding = WarningDialogBinding.inflate(
				LayoutInflater.from(activity)
			)
			val tfRegular = FontManager.getTypeface(
				"worksansRegular"
			)
			val tfBold = FontManager.getTypeface("worksansSemiBold")
			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.text = activity.getString(R.string.newer_version_available)
			popupTitle.typeface = tfRegular
			popupSubtitle.typeface = tfRegular
			popupSubtitle.text = message
			val okButton = binding.ok
			val notOkButton = binding.notOk
			notOkButton.text = activity.getString(R.string.later)
			okButton.text = activity.getString(R.string.update)
			notOkButton.typeface = tfBold
			okButton.typeface = tfBold

			val alertDialog1 = showDialog(activity, binding.root, alertDialog)
			// Turning off cancelability after showing means back presses and outside touches no
			// longer close the popup, leaving Later as the only way to dismiss it.
			alertDialog1.setCancelable(false)
			okButton.setOnClickListener { v -> onUpdateClicked(activity, v) }
			notOkButton.setOnClickListener { v -> onUpdatePostponed(activity, alertDialog1, v) }
		}

		private fun onUpdateClicked(activity: Activity, v: View) {
			EventLogger.create(activity, EventLogger.EventName.UPDATE_APP_CLICKED)
				.send()
			AppHelper.openPlayStore(activity)
		}

		private fun onUpdatePostponed(activity: Activity, alertDialog: AlertDialog, v: View) {
			EventLogger.create(activity, EventLogger.EventName.UPDATE_APP_POSTPONED)
				.send()
			alertDialog.dismiss()
		}

		/**
		 * Prompts the user to install through the appUpdateManager held by the application. The
		 * install button needs the activity's Application to be a BaseApplication; otherwise the
		 * cast throws, and the exception is logged.
		 */
		fun showInAppUpdatePopup(activity: Activity) {
			val alertDialog = AlertDialog.Builder(activity)
			val binding = WarningDialogBinding.inflate(
				LayoutInflater.from(activity)
			)
			val tfRegular = FontManager.getTypeface("worksansRegular")
			val tfBold = FontManager.getTypeface("worksansSemiBold")
			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.setText(R.string.update)
			popupTitle.typeface = tfRegular
			popupSubtitle.typeface = tfRegular
			popupSubtitle.setText(R.string.inapp_update_install_msg)
			val okButton = binding.ok
			val notOkButton = binding.notOk
			notOkButton.setText(R.string.cancel)
			okButton.setText(R.string.inapp_update_install)
			notOkButton.typeface = tfBold
			okButton.typeface = tfBold

			val mAlertDialog = showDialog(activity, binding.root, alertDialog)
			okButton.setOnClickListener { v ->
				try {
					val app = activity.application
					(app as BaseApplication).appUpdateManager.completeUpdate()
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				} finally {
					mAlertDialog.dismiss()
				}
			}
			notOkButton.setOnClickListener { v -> dismissInstallPopup(mAlertDialog, v) }
			if (!activity.isFinishing) {
				mAlertDialog.show()
			}
		}

		private fun dismissInstallPopup(alertDialog: AlertDialog, v: View) {
			alertDialog.dismiss()
		}

		/**
		 * Each button dismisses first and then invokes its own Method with the context as
		 * receiver; both buttons pass the same args. Null button resources fall back to the yes
		 * and no strings. Because dismissal comes first, the dialog closes even when the callback
		 * throws.
		 */
		@JvmStatic
		fun showYesNoDialog(context: Context, title: String?,
		                    subTitle: String?, positiveButtonRes: Int?,
		                    negativeButtonRes: Int?, posMethodToRun: Method,
		                    negMethodToRun: Method, vararg args: Any?) {
			val alertDialog = AlertDialog.Builder(context)
			val binding = WarningDialogBinding.inflate(
				LayoutInflater.from(context)
			)
			val tfRegular = FontManager.getTypeface(
				"worksansRegular"
			)
			val tfBold = FontManager.getTypeface(
				"worksansSemiBold"
			)
			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.text = title
			popupTitle.typeface = tfBold
			popupSubtitle.typeface = tfRegular
			popupSubtitle.text = subTitle

			val okButton = binding.ok
			val notOkButton = binding.notOk

			val positiveButtonResVal = if (positiveButtonRes != null) positiveButtonRes else R.string.yes
			val negativeButtonResVal = if (negativeButtonRes != null) negativeButtonRes else R.string.no

			notOkButton.setText(negativeButtonResVal)
			okButton.setText(positiveButtonResVal)

			notOkButton.typeface = tfBold
			okButton.typeface = tfBold

			val dialog = showDialog(context, binding.root, alertDialog)
			okButton.setOnClickListener { v ->
				try {
					dialog.dismiss()
					posMethodToRun.invoke(context, *args)
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
			notOkButton.setOnClickListener { v ->
				try {
					dialog.dismiss()
					negMethodToRun.invoke(context, *args)
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
			alertDialog.setCancelable(true)
		}

		/**
		 * Shows a leaderboard user's profile card and returns the dialog. It returns null when the
		 * activity is finishing; then nothing is shown and no close listener is set. The badge,
		 * group and bundle lists are bound after showing, which updates views already inside the
		 * dialog.
		 */
		@JvmStatic
		fun showLeaderboardPopup(context: Context, leaderboardCandidate: LeaderboardUser): AlertDialog? {
			val alertDialog = AlertDialog.Builder(context)
			val binding = UserPopupBinding.inflate(
				LayoutInflater.from(context)
			)
			val userImage = binding.userImage
			val username = binding.username
			val pointsWrapper = binding.pointsWrapper
			val badgeWrapper = binding.badgeWrapper
			val badgeTitle = binding.badgeTitle
			val points = binding.points
			val badges = binding.badges
			val closePopupButton = binding.closePopupButton

			val userGroupWrapper = binding.userGroupWrapper
			val bundleWrapper = binding.bundleWrapper

			val userGroupLayout = binding.userGroupLayout
			val bundleLayout = binding.bundleLayout

			val badgeList = binding.badgeList
			val userGroupList = binding.userGroupList
			val bundleList = binding.bundleList

			val tfBold = FontManager.getTypeface("worksansSemiBold")
			val tfRegular = FontManager.getTypeface("worksansRegular")
			username.typeface = tfBold
			badgeTitle.typeface = tfBold
			points.typeface = tfBold
			badges.typeface = tfBold
			pointsWrapper.typeface = tfRegular
			badgeWrapper.typeface = tfRegular
			userGroupWrapper.typeface = tfBold
			bundleWrapper.typeface = tfBold

			// Two counts come from the badge list. badgeCount is the number of badge entries and
			// decides whether the badge row appears. noOfBadges sums each badge's counter for the
			// displayed total: with counters 2 and 3, badgeCount is 2 and the label reads 5.
			val badgeList1: List<Badge> = leaderboardCandidate.badges as List<Badge>
			val badgeCount = badgeList1.size
			var noOfBadges = 0
			for (badge in badgeList1) {
				noOfBadges += badge.counter
			}

			bindPoints(leaderboardCandidate, username, points, badges, noOfBadges)
			// loadAvatar is reached only with a non-null avatar, so a user without one keeps the
			// image the layout already declares.
			if (leaderboardCandidate.avatar != null) {
				loadAvatar(userImage, leaderboardCandidate.avatar, context)
			}
			val dialog = if (!(context as Activity).isFinishing) {
				val alertDialog1 = showDialog(context, binding.root, alertDialog)
				closePopupButton.setOnClickListener { v -> dismissLeaderboard(alertDialog1, v) }
				alertDialog1
			} else {
				null
			}
			bindBadges(leaderboardCandidate, badgeTitle, badgeList, badgeCount, context)
			bindUserGroups(leaderboardCandidate.nodes as List<NodeAssignment>, userGroupLayout, userGroupList, context)
			bindBundles(leaderboardCandidate.bundles as List<AssignedBundle>, bundleLayout, bundleList, context)
			return dialog
		}

		private fun dismissLeaderboard(alertDialog: AlertDialog, v: View) {
			alertDialog.dismiss()
		}

		/**
		 * Like showOkDialog, but it takes a CharSequence subtitle, so styled text keeps its spans,
		 * and it leaves the subtitle's typeface as the layout sets it.
		 */
		@JvmStatic
		fun showMessageDialog(context: Context, title: String?,
		                      subTitle: CharSequence?, positiveButtonRes: Int?) {
			val alertDialog = AlertDialog.Builder(context)
			val binding = SubViewHomeTooltipBinding.inflate(LayoutInflater.from(context))
			val tfRegular = FontManager.getTypeface("worksansRegular")
			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.text = title
			popupTitle.typeface = tfRegular
			popupSubtitle.text = subTitle
			val okButton = binding.ok
			if (positiveButtonRes == null) {
				okButton.setText(R.string.alert_dialog_ok)
			} else {
				okButton.setText(positiveButtonRes)
			}
			okButton.typeface = FontManager.getTypeface("worksansSemiBold")

			val dialog = showDialog(context, binding.root, alertDialog)
			okButton.setOnClickListener { v -> dismissMessage(dialog, v) }
		}

		private fun dismissMessage(alertDialog: AlertDialog, v: View) {
			alertDialog.dismiss()
		}

		/**
		 * Title, message and button labels come from the OutOfSyncWarning, and a button resource
		 * of 0 counts as unset and falls back to yes or no. The positive Method receives saveMode
		 * as its single argument and the negative one receives none, so the two methods need
		 * exactly those parameter counts. Each button dismisses only after its callback returns
		 * without throwing.
		 */
		fun showOutOfSyncDialog(context: Context, outOfSyncWarningVO: OutOfSyncWarning,
		                        methodPositiveToRun: Method, methodNegativeToRun: Method,
		                        saveMode: AssignmentActivity.SaveMode?) {
			val alertDialog = AlertDialog.Builder(context)
			val binding = WarningDialogBinding.inflate(LayoutInflater.from(context))
			val tfRegular = FontManager.getTypeface("worksansRegular")
			val tfBold = FontManager.getTypeface("worksansSemiBold")

			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle

			popupTitle.text = outOfSyncWarningVO.title
			popupTitle.typeface = tfBold
			popupSubtitle.typeface = tfRegular
			popupSubtitle.text = outOfSyncWarningVO.message

			val okButton = binding.ok
			val notOkButton = binding.notOk

			val positiveButtonResValue = if (outOfSyncWarningVO.positiveButtonRes != 0) outOfSyncWarningVO.positiveButtonRes else R.string.yes
			val negativeButtonResValue = if (outOfSyncWarningVO.negativeButtonRes != 0) outOfSyncWarningVO.negativeButtonRes else R.string.no

			notOkButton.setText(negativeButtonResValue)
			okButton.setText(positiveButtonResValue)
			notOkButton.typeface = tfBold
			okButton.typeface = tfBold

			val dialog = showDialog(context, binding.root, alertDialog)
			okButton.setOnClickListener { v ->
				try {
					methodPositiveToRun.invoke(context, saveMode)
					dialog.dismiss()
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
			notOkButton.setOnClickListener { v ->
				try {
					methodNegativeToRun.invoke(context)
					dialog.dismiss()
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
		}

		/**
		 * Only the positive button runs code: methodToRun is invoked and the dialog then closes,
		 * while the negative button just dismisses. Null button resources fall back to the yes and
		 * no strings.
		 */
		@JvmStatic
		fun showActionDialog(context: Context, title: String?, subTitle: String?,
		                     positiveButtonRes: Int?, negativeButtonRes: Int?, methodToRun: Method,
		                     vararg args: Any?) {
			val alertDialog = AlertDialog.Builder(context)
			val binding = WarningDialogBinding.inflate(LayoutInflater.from(context))
			val tfRegular = FontManager.getTypeface("worksansRegular")
			val tfBold = FontManager.getTypeface("worksansSemiBold")

			val popupTitle = binding.popupTitle
			val popupSubtitle = binding.popupSubtitle
			popupTitle.text = title
			popupTitle.typeface = tfBold
			popupSubtitle.typeface = tfRegular
			popupSubtitle.text = subTitle

			val okButton = binding.ok
			val notOkButton = binding.notOk

			val positiveButtonResId = if (positiveButtonRes != null) positiveButtonRes else R.string.yes
			val negativeButtonResId = if (negativeButtonRes != null) negativeButtonRes else R.string.no

			notOkButton.setText(negativeButtonResId)
			okButton.setText(positiveButtonResId)
			notOkButton.typeface = tfBold
			okButton.typeface = tfBold

			val dialog = showDialog(context, binding.root, alertDialog)
			okButton.setOnClickListener { v ->
				try {
					// The args are spread as separate parameters. For example, args of (5, "x")
					// call methodToRun on the context as if written context.method(5, "x"), which
					// requires a two-parameter method.
					methodToRun.invoke(context, *args)
					dialog.dismiss()
				} catch (e: Exception) {
					LogUtils.logMessage(Log.getStackTraceString(e))
				}
			}
			notOkButton.setOnClickListener { v -> dismissAction(dialog, v) }
		}

		private fun dismissAction(alertDialog: AlertDialog, v: View) {
			alertDialog.dismiss()
		}

		/**
		 * Fills in the name and point total, plus the summed badge count that the caller computed.
		 */
		private fun bindPoints(
			leaderboardCandidate: LeaderboardUser,
			username: TextView,
			points: TextView,
			badges: TextView,
			noOfBadges: Int,
		) {
			username.text = leaderboardCandidate.name
			points.text = leaderboardCandidate.getPoints().toString()
			badges.text = noOfBadges.toString()
		}

		/**
		 * When the user has no badge entries, both the title and the list are hidden, so the popup
		 * shows no empty badge row.
		 */
		private fun bindBadges(
			leaderboardCandidate: LeaderboardUser,
			badgeTitle: TextView,
			badgeList: RecyclerView,
			badgeCount: Int,
			context: Context,
		) {
			if (badgeCount > 0) {
				badgeTitle.visibility = View.VISIBLE
				badgeList.visibility = View.VISIBLE

				val list: List<Badge> = leaderboardCandidate.badges as List<Badge>
				setupBadgeList(badgeList, list, context)

			} else {
				badgeTitle.visibility = View.GONE
				badgeList.visibility = View.GONE
			}
		}

		/**
		 * An empty list hides the whole containing layout instead of showing an empty
		 * RecyclerView.
		 */
		private fun bindUserGroups(
			userGroups: List<NodeAssignment>,
			userGroupLayout: LinearLayout,
			userGroupList: RecyclerView,
			context: Context,
		) {
			if (userGroups.isEmpty()) {
				userGroupLayout.visibility = View.GONE
			} else {
				userGroupLayout.visibility = View.VISIBLE
				setupUserGroupList(userGroupList, userGroups, context)
			}
		}

		/**
		 * Applies the same rule as bindUserGroups, for bundles.
		 */
		private fun bindBundles(
			bundles: List<AssignedBundle>,
			bundleLayout: LinearLayout,
			bundleList: RecyclerView,
			context: Context,
		) {
			if (bundles.isEmpty()) {
				bundleLayout.visibility = View.GONE
			} else {
				bundleLayout.visibility = View.VISIBLE
				setupBundleList(bundleList, bundles, context)
			}
		}

		/**
		 * All three list setups scroll horizontally in normal, non-reversed order, and each call
		 * creates a new layout manager and adapter.
		 */
		private fun setupBadgeList(badgeList: RecyclerView, list: List<Badge>, context: Context) {
			val rvLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			val badgesAdapter = BadgesAdapter(list, context)
			badgeList.layoutManager = rvLayout
			badgeList.adapter = badgesAdapter
		}

		/**
		 * The context here is used only for the layout manager, since NodeAdapter takes just the
		 * list.
		 */
		private fun setupUserGroupList(rvList: RecyclerView, list: List<NodeAssignment>, context: Context) {
			val rvLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			val userGroupAdapter = NodeAdapter(list)
			rvList.layoutManager = rvLayout
			rvList.adapter = userGroupAdapter
		}

		private fun setupBundleList(rvList: RecyclerView, list: List<AssignedBundle>, context: Context) {
			val rvLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			val nodeNameAdapter = NodeNameAdapter(list)
			rvList.layoutManager = rvLayout
			rvList.adapter = nodeNameAdapter
		}

		/**
		 * Loads the avatar from the URL built by OkHttpGlideModule, cropped to a circle, with
		 * ic_account_circle shown while loading and on error. When the activity is no longer
		 * alive, Glide is skipped and the default icon is set directly.
		 */
		private fun loadAvatar(userImage: ImageView, avatar: String?, context: Context) {
			if (avatar != null && AppHelper.isActivityAlive(context)) {
				val imageUrl = OkHttpGlideModule.buildGlideUrl(context, avatar)
				Glide.with(context)
					.load(imageUrl)
					.apply(RequestOptions().placeholder(R.drawable.ic_account_circle).error(R.drawable.ic_account_circle))
					.apply(RequestOptions.circleCropTransform())
					.into(userImage)
			} else {
				userImage.setImageResource(R.drawable.ic_account_circle)
			}
		}

		// The dialogs above under the names that callers written for other versions use.

		@JvmStatic
		fun createDialog(context: Context, view: View?, alertBuilder: AlertDialog.Builder): AlertDialog =
			showDialog(context, view, alertBuilder)

		/**
		 * showAlert and showInfoDialog both forward unchanged to showOkDialog, so they produce the
		 * same dialog.
		 */
		@JvmStatic
		fun showAlert(context: Context, title: String?, subTitle: String?, positiveButtonRes: Int?) =
			showOkDialog(context, title, subTitle, positiveButtonRes)

		@JvmStatic
		fun showInfoDialog(context: Context, title: String?, subTitle: String?, positiveButtonRes: Int?) =
			showOkDialog(context, title, subTitle, positiveButtonRes)

		/**
		 * showConfirmDialog, showConfirmationDialog and showWarningDialog all forward to
		 * showActionDialog. Each spreads args back out so the reflective call receives them as
		 * separate parameters rather than one array.
		 */
		@JvmStatic
		fun showConfirmDialog(context: Context, title: String?, subTitle: String?,
		                      positiveButtonRes: Int?, negativeButtonRes: Int?, methodToRun: Method,
		                      vararg args: Any?) =
			showActionDialog(context, title, subTitle, positiveButtonRes, negativeButtonRes, methodToRun, *args)

		@JvmStatic
		fun showConfirmationDialog(context: Context, title: String?, subTitle: String?,
		                           positiveButtonRes: Int?, negativeButtonRes: Int?, methodToRun: Method,
		                           vararg args: Any?) =
			showActionDialog(context, title, subTitle, positiveButtonRes, negativeButtonRes, methodToRun, *args)

		@JvmStatic
		fun showWarningDialog(context: Context, title: String?, subTitle: String?,
		                      positiveButtonRes: Int?, negativeButtonRes: Int?, methodToRun: Method,
		                      vararg args: Any?) =
			showActionDialog(context, title, subTitle, positiveButtonRes, negativeButtonRes, methodToRun, *args)

		@JvmStatic
		fun showCompleteUpdatePrompt(activity: Activity) = showInAppUpdatePopup(activity)
	}
}
