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
import app.playservices.PlayServicesAvailability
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
    private var testPassed = false
    private lateinit var requestRuntimePermission: ActivityResultLauncher<String>
    private val testTimeoutMillis = 20_000L
    private val checkDelayMillis = 1000L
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

        binding.toolbar.backButton.setOnClickListener { onBackClick(it) }

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it happens here, during onCreate.
        requestRuntimePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                updateStatusIcon(granted)
            }

        updateNotificationPermissionViews()
        startTest()

        binding.runTestButton.setOnClickListener { onRunTestClick(it) }
        binding.reportIssueButton.setOnClickListener { onIssueClick(it) }
    }
    private fun applyTypefaces() {
        listOf(
            binding.titleText,
            binding.playServicesLabel
        ).forEach { it.typeface = FontManager.getTypeface("worksansSemiBold") }

        listOf(
            binding.subtitleText,
            binding.descriptionText,
            binding.checksTitleText,
            binding.notificationsEnabledLabel,
            binding.postNotificationPermissionLabel,
            binding.noteText,
            binding.testTitleText,
            binding.registerFcmTokenLabel,
            binding.requestPushNotificationLabel,
            binding.infoDescriptionText
        ).forEach { it.typeface = FontManager.getTypeface("worksansRegular") }

        // These two views were also given the regular face in the list above. This later
        // assignment makes them semibold.
        listOf(
            binding.testTitleText,
            binding.checksTitleText
        ).forEach { it.typeface = FontManager.getTypeface("worksansSemiBold") }

        binding.runTestButton.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.infoActionText.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.infoSubtitleText.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.testNotificationLabel.typeface = FontManager.getTypeface("worksansRegular")
        binding.infoTitleText.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.internetCheckLabel.typeface = FontManager.getTypeface("worksansSemiBold")
        binding.reportIssueButton.typeface = FontManager.getTypeface("worksansSemiBold")

    }
    private fun updateNotificationPermissionViews() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions the row
        // is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.postNotificationPermissionLayout.visibility = View.VISIBLE
            binding.postNotificationPermissionLabel.visibility = View.VISIBLE
        } else {
            binding.postNotificationPermissionLayout.visibility = View.GONE
            binding.postNotificationPermissionLabel.visibility = View.GONE
        }
    }
    private fun showPermissionDeniedDialog(requestPermission: ActivityResultLauncher<String>) {
        val builder = AlertDialog.Builder(this)

        val dialogBinding = WarningDialogBinding.inflate(layoutInflater)
        val dialogView = dialogBinding.root

        with(dialogBinding) {
            popupTitle.typeface = FontManager.getTypeface("worksansSemiBold")
            popupSubtitle.typeface = FontManager.getTypeface("worksansRegular")
            popupTitle.text = getString(R.string.permission_denied)

            okButton.typeface = FontManager.getTypeface("worksansSemiBold")
            okButton.text = getString(R.string.re_try)

            notOkButton.typeface = FontManager.getTypeface("worksansSemiBold")
            notOkButton.text = getString(R.string.i_m_sure)

            popupTitle.text = getString(R.string.permission_denied)

            popupSubtitle.text = getString(R.string.permission_deny_message)

            okButton.text = getString(R.string.re_try)
            // These later assignments win. The confirm button ends with R.string.i_am_sure, not
            // the i_m_sure text set above.
            notOkButton.text = getString(R.string.i_am_sure)
        }

        val dialog = DialogHelper.showDialog(this, dialogView, builder)
        // Not cancelable, so the dialog closes only through retry or the confirm button. Each path
        // then either re-requests the permission or marks the icon wrong.
        dialog.setCancelable(false)
        dialog.setView(dialogView)

        dialogBinding.okButton.setOnClickListener {
            dismissAndRequestPermission(dialog, requestPermission, it)
        }

        dialogBinding.notOkButton.setOnClickListener {
            dismissAndShowWrongIcon(dialog, it)
        }
        dialog.show()
    }

    private fun dismissAndRequestPermission(
        alertDialog: AlertDialog,
        requestPermission: ActivityResultLauncher<String>,
        view: View
    ) {
        // The dialog is dismissed before the system permission prompt is launched.
        alertDialog.dismiss()
        requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun dismissAndShowWrongIcon(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
        binding.postNotificationPermissionIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
    }


    private fun updateStatusIcon(granted: Boolean) {
        if (granted) {
            binding.postNotificationPermissionIndicatorImg.setImageResource(R.drawable.ic_correct_question)
        } else {
            binding.postNotificationPermissionIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
        }
    }
    /**
     * The toolbar back button goes through the back dispatcher, so it behaves like the system back
     * action.
     */
    private fun onBackClick(view: View) = onSettingsClick()
    private fun onSettingsClick() {
        super.onBackPressedDispatcher.onBackPressed()
    }

    private fun updateVacationStatus() {
        val org = OrgUtils.getOrgOrLogout(this)
        val settings: OrgSettings = org.orgSettings

        binding.vacationStatusProgress.visibility = View.GONE
        binding.vacationStatusIndicatorImg.visibility = View.VISIBLE
        // The row is hidden when the org has vacation disabled. When it is shown, a profile status
        // of "VACATION" marks it wrong, since it appears as a failing check.
        if (settings.isVacationEnabled) {
            binding.vacationStatusLayout.visibility = View.VISIBLE
            if ((applicationContext as BaseApplication).userSession.profile.status.equals("VACATION")) {
                binding.vacationStatusIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            } else {
                binding.vacationStatusIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            }
        } else {
            binding.vacationStatusLayout.visibility = View.GONE
        }
    }

    private fun checkNotificationEnabled(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Both branches ask whether notifications are enabled for the app. The compat form is used
        // below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = manager.areNotificationsEnabled()
            updateNotificationStatus(importance)
        } else {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val importance = notificationManagerCompat.areNotificationsEnabled()
            updateNotificationStatus(importance)
        }
    }

    private fun checkNotificationChannel() {
        binding.notificationChannelProgress.visibility = View.GONE
        val notificationManager = NotificationManagerCompat.from(this)

        if (notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A missing channel counts as enabled
                var isEnabled = true
                // The channel is looked up by the fixed id "rapl_notification". Only
                // IMPORTANCE_NONE counts as disabled; any other importance passes.
                val raplNotificationChannel =
                    notificationManager.getNotificationChannel("rapl_notification")
                val importance = raplNotificationChannel?.importance
                if (importance != null) {
                    isEnabled = importance != NotificationManager.IMPORTANCE_NONE
                }
                if (isEnabled) {
                    binding.notificationChannelIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                    binding.notificationChannelIndicatorImg.visibility = View.VISIBLE
                    testPassed = true
                } else {
                    binding.notificationChannelIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
                    binding.notificationChannelIndicatorImg.visibility = View.VISIBLE
                    testPassed = false
                }
            } else {
                binding.notificationChannelIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                binding.notificationChannelIndicatorImg.visibility = View.VISIBLE
                testPassed = true
            }

        } else {
            testPassed = false
            binding.notificationChannelIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.notificationChannelIndicatorImg.visibility = View.VISIBLE
        }
    }

    private fun checkPlayServices() {
        val playServicesAvailability = PlayServicesAvailability.getInstance()
        val resultCode = playServicesAvailability.isGooglePlayServicesAvailable(this)

        binding.playServicesProgress.visibility = View.GONE

        // 0 means Play services are available
        if (resultCode == 0) {
            binding.playServicesIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            binding.playServicesIndicatorImg.visibility = View.VISIBLE
        } else {
            binding.playServicesIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.playServicesIndicatorImg.visibility = View.VISIBLE
        }
        checkNotificationEnabled(this)
    }

    private fun checkBackgroundStatus() {
        binding.internetCheckProgress.visibility = View.GONE
        if (AppHelper.isInternetAvailable(this)) {
            binding.internetCheckIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            binding.internetCheckIndicatorImg.visibility = View.VISIBLE
        } else {
            binding.internetCheckIndicatorImg.visibility = View.VISIBLE
            binding.internetCheckIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
        }
        checkPlayServices()
    }

    private fun checkPostNotificationPermission(){
        binding.postNotificationPermissionProgress.visibility=View.GONE
        binding.postNotificationPermissionIndicatorImg.visibility=View.VISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if the permission is granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                binding.postNotificationPermissionIndicatorImg.setImageResource(R.drawable.ic_correct_question)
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
            // Below API 33 no runtime permission is needed, so the check passes without a request.
            binding.postNotificationPermissionIndicatorImg.setImageResource(R.drawable.ic_correct_question)
        }
    }

    private fun updateNotificationStatus(enabled: Boolean) {
        binding.notificationsEnabledProgress.visibility = View.GONE
        if (enabled) {
            binding.notificationsEnabledIndicatorImg.setImageResource(R.drawable.ic_correct_question)
            binding.notificationsEnabledIndicatorImg.visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                checkPostNotificationPermission()
            }else{
                observeFcmTokenStatus()
            }
        } else {
            binding.notificationsEnabledIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.notificationsEnabledIndicatorImg.visibility = View.VISIBLE
            binding.postNotificationPermissionProgress.visibility = View.GONE

            binding.postNotificationPermissionIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.postNotificationPermissionIndicatorImg.visibility = View.VISIBLE
            binding.postNotificationPermissionProgress.visibility=View.GONE
            binding.registerFcmTokenProgress.visibility=View.GONE
            binding.registerFcmTokenIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.registerFcmTokenIndicatorImg.visibility=View.VISIBLE
            binding.requestPushNotificationProgress.visibility=View.GONE
            binding.requestPushNotificationIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
            binding.requestPushNotificationIndicatorImg.visibility=View.VISIBLE
        }
        // The vacation and channel checks run whether or not notifications are enabled. The
        // channel check is what sets testPassed for the final result.
        updateVacationStatus()
        checkNotificationChannel()
    }

    private fun observeFcmTokenStatus() {
        PushRegistration.registerForPushNotifications(this,(application as BaseApplication).userSession,object : ApiStringCallback{
            private fun showSuccess(isFrom: String) {
                // isFrom picks the row to update. Tags other than "register_fcm_token" and
                // "request_push_notification" change nothing.
                if (isFrom.equals("register_fcm_token")){
                    binding.registerFcmTokenProgress.visibility=View.GONE
                    binding.registerFcmTokenIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                    binding.registerFcmTokenIndicatorImg.visibility=View.VISIBLE
                }else if (isFrom.equals("request_push_notification")){
                    binding.requestPushNotificationIndicatorImg.setImageResource(R.drawable.ic_correct_question)
                    binding.requestPushNotificationIndicatorImg.visibility=View.VISIBLE
                    binding.requestPushNotificationProgress.visibility=View.GONE
                }
            }
            private fun showFailure(isFrom: String) {
                if (isFrom.equals("register_fcm_token")){
                    binding.registerFcmTokenProgress.visibility=View.GONE
                    binding.registerFcmTokenIndicatorImg.visibility=View.VISIBLE
                    binding.registerFcmTokenIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
                }else if (isFrom.equals("request_push_notification")){
                    binding.requestPushNotificationIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
                    binding.requestPushNotificationIndicatorImg.visibility=View.VISIBLE
                    binding.requestPushNotificationProgress.visibility=View.GONE
                }
            }

            // The callback may run off the main thread, so both results are posted to the UI
            // thread before views are touched.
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

    private fun startTest() {
        // Every indicator is hidden and every spinner shown, so a re-run starts from a blank
        // state. The channel and test-notification rows are filled in later by the chain or the
        // event.
        binding.runTestButton.isEnabled = false
        binding.runTestButton.text =getString(R.string.testing)
        binding.internetCheckIndicatorImg.visibility = View.GONE
        binding.playServicesIndicatorImg.visibility = View.GONE
        binding.notificationsEnabledIndicatorImg.visibility = View.GONE
        binding.postNotificationPermissionIndicatorImg.visibility = View.GONE
        binding.vacationStatusIndicatorImg.visibility = View.GONE

        binding.registerFcmTokenIndicatorImg.visibility=View.GONE
        binding.requestPushNotificationIndicatorImg.visibility=View.GONE
        binding.notificationChannelIndicatorImg.visibility = View.GONE
        binding.testNotificationIndicatorImg.visibility = View.GONE

        binding.internetCheckProgress.visibility = View.VISIBLE
        binding.playServicesProgress.visibility = View.VISIBLE
        binding.notificationsEnabledProgress.visibility = View.VISIBLE
        binding.postNotificationPermissionProgress.visibility = View.VISIBLE
        binding.vacationStatusProgress.visibility = View.VISIBLE

        binding.registerFcmTokenProgress.visibility = View.VISIBLE
        binding.requestPushNotificationProgress.visibility = View.VISIBLE

        binding.testNotificationProgress.visibility = View.VISIBLE
        binding.testNotificationProgress.visibility = View.VISIBLE

        val startDelayedCheckHandler = Handler(Looper.getMainLooper())
        // The checks form a chain that starts 1000 ms later: internet, then Play services, then
        // notifications enabled, then the permission (API 33+), then FCM registration. Each step
        // runs the next one whatever its own result was.
        startDelayedCheckHandler.postDelayed({
            runScheduledStatusCheck()
        }, checkDelayMillis)

        // This is assigned during onCreate, through setupViews, before onStart registers with
        // EventBus. The subscriber therefore never sees this lateinit unset.
        testNotificationHandler= Handler(Looper.getMainLooper())
        testNotificationHandler.postDelayed({
            postTestTimeout()
        }, testTimeoutMillis)
    }

    private fun runScheduledStatusCheck() {
        checkBackgroundStatus()
    }
    /**
     * The timeout reports failure through the same EventBus path as a real test notification, so a
     * single subscriber finishes the run.
     */
    private fun postTestTimeout() {
        EventBus.getDefault().post(TestNotificationEvent(false))
    }

    private fun onRunTestClick(view: View) = startTest()
    private fun onIssueClick(view: View) {
        startActivity(Intent(this, IssueCategoryActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, so the guard avoids registering twice.
        // Unregistering happens only in onDestroy, so events posted while the activity is stopped
        // are still delivered on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTestNotificationEvent(event: TestNotificationEvent) {
        testNotificationHandler.removeCallbacksAndMessages(null)
        binding.runTestButton.isEnabled = true
        binding.runTestButton.text = getString(R.string.rerun_test)
        binding.testNotificationProgress.visibility = View.GONE
        binding.testNotificationIndicatorImg.visibility = View.VISIBLE

        // testPassed comes only from checkNotificationChannel, and it is cleared after a pass. A
        // second event arriving without a new check run is therefore shown as wrong. The timeout
        // always sends passed = false.
        if (testPassed && event.passed) {
            testPassed = false
            binding.testNotificationIndicatorImg.setImageResource(R.drawable.ic_correct_question)
        } else {
            binding.testNotificationIndicatorImg.setImageResource(R.drawable.ic_wrong_question)
        }
    }
}
