/*
 * Runs a chain of push-notification diagnostics and shows a progress spinner, then a tick or a
 * cross, for each row. startTest resets every row, schedules the checks to start one second later,
 * and schedules a 20-second timeout. The chain runs internet, then Play services, then app-level
 * notifications, then the runtime permission or push registration, then vacation status, then the
 * notification channel. The channel check writes testPassed, and onTestNotificationEvent reads it
 * together with any TestNotificationEvent on the default EventBus to fill the final "receive" row.
 * A timeout with no earlier event posts a failed event.
 */
package `in`.galrelix.rapl.activities

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.binding.PushNotificationTroubleshooterBinding
import app.binding.WarningDialogBinding
import app.callback.ApiStringCallback
import app.event.TestNotificationEvent
import app.model.OrgSettings
import com.google.android.gms.common.GoogleApiAvailability
import app.util3.AppHelper
import app.util3.DialogHelper
import app.util3.FontManager
import app.util3.OrgUtils
import app.util3.PushRegistration
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.issue.IssueCategoryActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PushNotificationTroubleshooterActivity : AppCompatActivity() {

    private lateinit var binding: PushNotificationTroubleshooterBinding
    /**
     * Written by checkNotificationChannel and read by onTestNotificationEvent. The receive row
     * gets a tick only when this is true and the event also passed. It is reset to false after a
     * tick, so a rerun has to set it again.
     */
    private var testPassed = false
    /**
     * Registered in setupViews, which runs inside onCreate, because registerForActivityResult must
     * be called before the activity is started. Its callback starts push registration whether or
     * not the permission was granted.
     */
    private lateinit var requestRuntimePermission: ActivityResultLauncher<String>
    /**
     * How long the final row waits for a TestNotificationEvent before postTestTimeout posts a
     * failed one.
     */
    private val testTimeoutMillis = 20_000L
    /**
     * Delay between resetting the rows in startTest and running the first check.
     */
    private val checkDelayMillis = 1000L
    /**
     * Assigned in startTest, which runs from onCreate before onStart registers with EventBus. It
     * is therefore set before any event can reach onTestNotificationEvent.
     */
    private lateinit var testNotificationHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PushNotificationTroubleshooterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OrgUtils.applySecureFlag(this, window)
        setupViews()
    }

    private fun setupViews() {
        applyTypefaces()

        binding.backArrow.rootLayout.setOnClickListener { onBackClick(it) }

        // The permission result marks the permission row and then continues the chain into push
        // registration, the same as the already-granted path in checkPostNotificationPermission.
        requestRuntimePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                updateStatusIcon(granted)
                observeFcmTokenStatus()
            }

        // Must run before startTest so the permission row is hidden on versions where the check
        // never applies.
        updateNotificationPermissionViews()
        // The test starts as soon as the screen opens; the button only reruns it.
        startTest()

        binding.runTroubleshootingTest.setOnClickListener { onRunTestClick(it) }
        binding.reportIssueBtn.setOnClickListener { onIssueClick(it) }
    }
    private fun applyTypefaces() {
        listOf(
            binding.toolbarTitle,
            binding.googlePlayLabelTv
        ).forEach { it.typeface = FontManager.getTypeface("worksansSemiBold") }

        listOf(
            binding.notificationSettingsLabelTv,
            binding.checkNotificationVisibilityTv,
            binding.checkInternetLabelTv,
            binding.appLevelSettingsTv,
            binding.permissionTv,
            binding.checkUserStatusTv,
            binding.checkNotificationReceiveLabel,
            binding.registerFcmTokenTv,
            binding.pushNotificationTv,
            binding.checkGooglePlayTv
        ).forEach { it.typeface = FontManager.getTypeface("worksansRegular") }

        // These two labels were already set to regular above; this later assignment wins, so they
        // end up semibold.
        listOf(
            binding.checkNotificationReceiveLabel,
            binding.checkInternetLabelTv
        ).forEach { it.typeface = FontManager.getTypeface("worksansSemiBold") }

        binding.runTroubleshootingTest.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.issueLabelTv.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.checkUserStatusLabel.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.receiveNotificationTv.typeface = FontManager.getTypeface("worksansRegular")
        binding.testNotificationLabelTv.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.checkInternetTv.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.reportIssueBtn.typeface = FontManager.getTypeface("worksansSemiBold")

    }
    /**
     * The POST_NOTIFICATIONS runtime permission only exists from Tiramisu (API 33), so the row is
     * shown only there.
     */
    private fun updateNotificationPermissionViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.permissionIndicatorContainer.visibility = View.VISIBLE
            binding.permissionTv.visibility = View.VISIBLE
        } else {
            binding.permissionIndicatorContainer.visibility = View.GONE
            binding.permissionTv.visibility = View.GONE
        }
    }
    /**
     * Shown when the system reports that a rationale should be shown for POST_NOTIFICATIONS. Retry
     * dismisses the dialog and launches the system prompt again. The other button dismisses it and
     * marks the permission row with a cross. When texts are assigned twice below, the later
     * assignment is the one displayed.
     */
    private fun showPermissionDeniedDialog(requestPermission: ActivityResultLauncher<String>) {
        val builder = AlertDialog.Builder(this)

        val dialogBinding = WarningDialogBinding.inflate(layoutInflater)
        val dialogView = dialogBinding.root

        with(dialogBinding) {
            popupTitle.typeface = FontManager.getTypeface("worksansSemiBold")
            popupSubtitle.typeface = FontManager.getTypeface("worksansRegular")
            popupTitle.text = getString(R.string.permission_denied)

            ok.typeface = FontManager.getTypeface("worksansSemiBold")
            ok.text = getString(R.string.re_try)

            notOk.typeface = FontManager.getTypeface("worksansSemiBold")
            notOk.text = getString(R.string.i_m_sure)

            popupTitle.text = getString(R.string.permission_denied)

            popupSubtitle.text = getString(R.string.permission_deny_message)

            ok.text = getString(R.string.re_try)
            notOk.text = getString(R.string.i_am_sure)
        }

        val dialog = DialogHelper.showDialog(this, dialogView, builder)
        // Not cancelable, so the dialog only closes through one of its two buttons and the
        // permission row always gets a result.
        dialog.setCancelable(false)
        dialog.setView(dialogView)

        dialogBinding.ok.setOnClickListener {
            dismissAndRequestPermission(dialog, requestPermission, it)
        }

        dialogBinding.notOk.setOnClickListener {
            dismissAndShowWrongIcon(dialog, it)
        }
        dialog.show()
    }

    private fun dismissAndRequestPermission(
        alertDialog: AlertDialog,
        requestPermission: ActivityResultLauncher<String>,
        view: View
    ) {
        // The result of launch arrives in the launcher callback from setupViews, which updates the
        // icon and starts push registration.
        alertDialog.dismiss()
        requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * This path does not call observeFcmTokenStatus. The token and push rows keep their spinners
     * until the next run.
     */
    private fun dismissAndShowWrongIcon(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
        binding.permissionIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
    }


    /**
     * Shared by the permission launcher callback for both outcomes.
     */
    private fun updateStatusIcon(granted: Boolean) {
        if (granted) {
            binding.permissionIndicatorImg.setImageResource(R.drawable.ic_correct_question)
        } else {
            binding.permissionIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
        }
    }
    /**
     * The back arrow goes through the back-pressed dispatcher, so it acts the same as the system
     * back action.
     */
    private fun onBackClick(view: View) = onSettingsClick()
    private fun onSettingsClick() {
        super.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Runs for every test from updateNotificationStatus, whatever the notification result. The row
     * is hidden when the org settings disable vacations. Otherwise a profile status equal to
     * "VACATION" gives a cross and any other value gives a tick.
     */
    private fun updateVacationStatus() {
        val org = OrgUtils.getOrgOrLogout(this)
        val settings: OrgSettings = org.settings

        binding.userStatusProgressView.visibility = View.GONE
        binding.userStatusIndicatorImg.visibility = View.VISIBLE
        if (settings.enableVacations) {
            binding.userStatusContainer.visibility = View.VISIBLE
            if ((applicationContext as BaseApplication).userSession.userProfile.status.equals("VACATION")) {
                binding.userStatusIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            } else {
                binding.userStatusIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            }
        } else {
            binding.userStatusContainer.visibility = View.GONE
        }
    }

    /**
     * Both branches ask whether notifications are enabled for the app. The boolean goes on to
     * updateNotificationStatus, which decides the rest of the chain.
     */
    private fun checkNotificationEnabled(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = manager.areNotificationsEnabled()
            updateNotificationStatus(importance)
        } else {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val importance = notificationManagerCompat.areNotificationsEnabled()
            updateNotificationStatus(importance)
        }
    }

    /**
     * Sets the channel row and testPassed. Example: if app notifications are on and the
     * "rapl_notification" channel has IMPORTANCE_NONE, the row gets a cross and testPassed is
     * false. If that channel does not exist, importance is null, so the row gets a tick and
     * testPassed is true. If app notifications are off, the row gets a cross without the channel
     * being read.
     */
    private fun checkNotificationChannel() {
        binding.notificationVisibilityProgressView.visibility = View.GONE
        val notificationManager = NotificationManagerCompat.from(this)

        if (notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A missing channel counts as enabled
                var isEnabled = true
                val raplNotificationChannel =
                    notificationManager.getNotificationChannel("rapl_notification")
                val importance = raplNotificationChannel?.importance
                if (importance != null) {
                    isEnabled = importance != NotificationManager.IMPORTANCE_NONE
                }
                if (isEnabled) {
                    binding.notificationVisibilityIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                    binding.notificationVisibilityIndicatorImg.visibility = View.VISIBLE
                    testPassed = true
                } else {
                    binding.notificationVisibilityIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
                    binding.notificationVisibilityIndicatorImg.visibility = View.VISIBLE
                    testPassed = false
                }
            } else {
                binding.notificationVisibilityIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                binding.notificationVisibilityIndicatorImg.visibility = View.VISIBLE
                testPassed = true
            }

        } else {
            testPassed = false
            binding.notificationVisibilityIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.notificationVisibilityIndicatorImg.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the Play services row and then always continues to the notification check, so a
     * failure here does not stop the chain.
     */
    private fun checkPlayServices() {
        val playServicesAvailability = GoogleApiAvailability.getInstance()
        val resultCode = playServicesAvailability.isGooglePlayServicesAvailable(this)

        binding.googlePlayCheckProgressView.visibility = View.GONE

        // 0 means Play services are available
        if (resultCode == 0) {
            binding.googlePlayCheckIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            binding.googlePlayCheckIndicatorImg.visibility = View.VISIBLE
        } else {
            binding.googlePlayCheckIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.googlePlayCheckIndicatorImg.visibility = View.VISIBLE
        }
        checkNotificationEnabled(this)
    }

    /**
     * First link of the chain, run one second after startTest. It only marks the internet row and
     * then always continues to checkPlayServices.
     */
    private fun checkBackgroundStatus() {
        binding.internetStatusProgressView.visibility = View.GONE
        if (AppHelper.isInternetAvailable(this)) {
            binding.internetStatusIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            binding.internetStatusIndicatorImg.visibility = View.VISIBLE
        } else {
            binding.internetStatusIndicatorImg.visibility = View.VISIBLE
            binding.internetStatusIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
        }
        checkPlayServices()
    }

    /**
     * Called only on Tiramisu and later, from updateNotificationStatus. If the permission is
     * granted, push registration starts immediately. If it is not, registration starts only after
     * the user answers the system prompt. When the retry dialog is declined instead, registration
     * does not start.
     */
    private fun checkPostNotificationPermission(){
        binding.permissionProgressView.visibility=View.GONE
        binding.permissionIndicatorImg.visibility=View.VISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if the permission is granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                binding.permissionIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                observeFcmTokenStatus()
            } else {
                // Request the permission if not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    //Display the explanation to the user and re-request the permission
                    showPermissionDeniedDialog(requestRuntimePermission)
                }else {
                    requestRuntimePermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            binding.permissionIndicatorImg.setImageResource(R.drawable.ic_correct_question)
        }
    }

    /**
     * When notifications are disabled, the permission, token and push rows are all marked failed
     * and registration is never attempted. Vacation and channel checks run synchronously
     * afterwards in both cases. Registration results arrive later through the callback.
     */
    private fun updateNotificationStatus(enabled: Boolean) {
        binding.appLevelCheckProgressView.visibility = View.GONE
        if (enabled) {
            binding.appLevelCheckIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            binding.appLevelCheckIndicatorImg.visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                checkPostNotificationPermission()
            }else{
                observeFcmTokenStatus()
            }
        } else {
            binding.appLevelCheckIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.appLevelCheckIndicatorImg.visibility = View.VISIBLE
            // Permission, token and push rows are closed out here because the branches that would
            // otherwise finish them are skipped.
            binding.permissionProgressView.visibility = View.GONE

            binding.permissionIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.permissionIndicatorImg.visibility = View.VISIBLE
            binding.permissionProgressView.visibility=View.GONE
            binding.registerFcmTokenProgressView.visibility=View.GONE
            binding.registerFcmTokenIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.registerFcmTokenIndicatorImg.visibility=View.VISIBLE
            binding.pushNotificationProgressView.visibility=View.GONE
            binding.pushNotificationIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.pushNotificationIndicatorImg.visibility=View.VISIBLE
        }
        updateVacationStatus()
        checkNotificationChannel()
    }

    /**
     * Each callback carries a tag: "register_fcm_token" updates the token row and
     * "request_push_notification" updates the push row. Any other tag changes nothing.
     * runOnUiThread routes the view updates to the main thread if a callback arrives on another
     * thread.
     */
    private fun observeFcmTokenStatus() {
        PushRegistration.registerForPushNotifications(this,(application as BaseApplication).userSession,object : ApiStringCallback{
            private fun showSuccess(isFrom: String) {
                if (isFrom.equals("register_fcm_token")){
                    binding.registerFcmTokenProgressView.visibility=View.GONE
                    binding.registerFcmTokenIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                    binding.registerFcmTokenIndicatorImg.visibility=View.VISIBLE
                }else if (isFrom.equals("request_push_notification")){
                    binding.pushNotificationIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                    binding.pushNotificationIndicatorImg.visibility=View.VISIBLE
                    binding.pushNotificationProgressView.visibility=View.GONE
                }
            }
            private fun showFailure(isFrom: String) {
                if (isFrom.equals("register_fcm_token")){
                    binding.registerFcmTokenProgressView.visibility=View.GONE
                    binding.registerFcmTokenIndicatorImg.visibility=View.VISIBLE
                    binding.registerFcmTokenIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
                }else if (isFrom.equals("request_push_notification")){
                    binding.pushNotificationIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
                    binding.pushNotificationIndicatorImg.visibility=View.VISIBLE
                    binding.pushNotificationProgressView.visibility=View.GONE
                }
            }

            override fun onSuccess(isFrom: String) {
                runOnUiThread{
                    showSuccess(isFrom)
                }
            }

            override fun onFailure(isFrom: String) {
                runOnUiThread{
                    showFailure(isFrom)
                }
            }

        })
    }

    /**
     * Disables the button until onTestNotificationEvent enables it again, so the button cannot
     * start a second run while one is pending. Every row is reset to its spinner before any check
     * runs.
     */
    private fun startTest() {
        binding.runTroubleshootingTest.isEnabled = false
        binding.runTroubleshootingTest.text =getString(R.string.testing)
        binding.internetStatusIndicatorImg.visibility = View.GONE
        binding.googlePlayCheckIndicatorImg.visibility = View.GONE
        binding.appLevelCheckIndicatorImg.visibility = View.GONE
        binding.permissionIndicatorImg.visibility = View.GONE
        binding.userStatusIndicatorImg.visibility = View.GONE

        binding.registerFcmTokenIndicatorImg.visibility=View.GONE
        binding.pushNotificationIndicatorImg.visibility=View.GONE
        binding.notificationVisibilityIndicatorImg.visibility = View.GONE
        binding.receiveNotificationIndicatorImg.visibility = View.GONE

        binding.internetStatusProgressView.visibility = View.VISIBLE
        binding.googlePlayCheckProgressView.visibility = View.VISIBLE
        binding.appLevelCheckProgressView.visibility = View.VISIBLE
        binding.permissionProgressView.visibility = View.VISIBLE
        binding.userStatusProgressView.visibility = View.VISIBLE

        binding.registerFcmTokenProgressView.visibility = View.VISIBLE
        binding.pushNotificationProgressView.visibility = View.VISIBLE

        binding.receiveNotificationStatusProgressView.visibility = View.VISIBLE
        binding.receiveNotificationStatusProgressView.visibility = View.VISIBLE

        // Timeline after a start: at 1 s the check chain runs; at 20 s a failed event is posted
        // unless an earlier event has already cleared testNotificationHandler.
        val startDelayedCheckHandler = Handler(Looper.getMainLooper())
        startDelayedCheckHandler.postDelayed({
            runScheduledStatusCheck()
        }, checkDelayMillis)

        // A separate handler from the 1-second one. The timeout can then be cancelled on its own
        // without touching the delayed check.
        testNotificationHandler= Handler(Looper.getMainLooper())
        testNotificationHandler.postDelayed({
            postTestTimeout()
        }, testTimeoutMillis)
    }

    private fun runScheduledStatusCheck() {
        checkBackgroundStatus()
    }
    /**
     * Posting passed=false goes through the same subscriber as a real event, so a timeout shows a
     * cross and enables the button again.
     */
    private fun postTestTimeout() {
        EventBus.getDefault().post(TestNotificationEvent(false))
    }

    private fun onRunTestClick(view: View) = startTest()
    private fun onIssueClick(view: View) {
        startActivity(Intent(this, IssueCategoryActivity::class.java))
    }

    /**
     * Unregistered only here, not in onStop, so events still arrive while the activity is stopped,
     * for example while IssueCategoryActivity is on top.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onStart() {
        super.onStart()
        // onStart runs again each time the activity returns to the foreground. The guard avoids
        // registering twice, since the subscriber stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread, so it may touch views directly. Example: if the channel check
     * set testPassed to true and the event has passed=true, the row gets a tick. If either is
     * false, including after a timeout, the row gets a cross.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTestNotificationEvent(event: TestNotificationEvent) {
        // Removes the pending timeout so it cannot post a second, failed event after this one.
        testNotificationHandler.removeCallbacksAndMessages(null)
        binding.runTroubleshootingTest.isEnabled = true
        binding.runTroubleshootingTest.text = getString(R.string.rerun_test)
        binding.receiveNotificationStatusProgressView.visibility = View.GONE
        binding.receiveNotificationIndicatorImg.visibility = View.VISIBLE

        if (testPassed && event.passed) {
            testPassed = false
            binding.receiveNotificationIndicatorImg.setImageResource(R.drawable.ic_correct_question)
        } else {
            binding.receiveNotificationIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
        }
    }
}
