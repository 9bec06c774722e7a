/*
 * Runs the account screen as a fragment: a header with the user's avatar or initials, name and
 * email or phone, a two-column grid of menu entries chosen from organisation settings, and tagged
 * cards for report issue, about, logout and notification troubleshooting. onAttach runs first and
 * stores the context and host activity. onCreateView then inflates the binding, binds views,
 * builds the menu and calls setupContent, which loads the session, wires listeners and
 * pull-to-refresh, schedules the profile and credits workers and fills the header. EventBus events
 * rebuild the menu, refresh the header or show a language warning dialog. navigationPending lets
 * one grid tap navigate per menu build or resume, and canTap throttles card taps for half a
 * second.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.CertificateActivity
import `in`.galrelix.rapl.activities.LearningsActivity
import `in`.galrelix.rapl.activities.MyBadgesActivity
import `in`.galrelix.rapl.activities.MyLearningActivity
import `in`.galrelix.rapl.activities.PushNotificationTroubleshooterActivity
import `in`.galrelix.rapl.activities.SubscriptionActivity
import `in`.galrelix.rapl.activities.SupportActivity
import `in`.galrelix.rapl.activities.UserLandActivity
import `in`.galrelix.rapl.activities.VacationsActivity
import `in`.galrelix.rapl.activities.feedback.FeedbackActivity
import `in`.galrelix.rapl.activities.issue.IssueCategoryActivity
import `in`.galrelix.rapl.activities.profile.ProfileActivity
import `in`.galrelix.rapl.workers.GetUserCreditsWorker
import `in`.galrelix.rapl.workers.GetUserProfileWorker
import app.adapters.MyAccountGridAdapter
import app.binding.FragmentMyAccountBinding
import app.binding.LanguageUpdateWarningBinding
import app.event.OrganizationUpdatedEvent
import events.LanguageChangedEvent
import events.ResetLanguageEvent
import app.model.OrgSettings
import app.model.SessionManager2
import app.model.User
import app.util3.AppHelper
import app.util3.DialogHelper
import app.util3.EventLogger
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MyAccountTitleListener so the grid adapter created in buildMenu reports taps back
 * through onTitleSelected.
 */
class MyAccountFragment : Fragment(), MyAccountGridAdapter.MyAccountTitleListener {
    /**
     * Null until initSessionComponent runs inside setupContent; currentUser yields null before
     * then.
     */
    private var sessionComponent: SessionManager2? = null
    private lateinit var binding: FragmentMyAccountBinding
    /**
     * Parent passed to onCreateView, kept so the warning dialog's layout is inflated with this
     * parent's layout parameters.
     */
    private var container: ViewGroup? = null
    /**
     * False means the grid is collapsed to its first four entries; only the expand button flips
     * it.
     */
    private var isExpanded = false
    /**
     * Set true by buildMenu and onResume and cleared by the first grid tap in onTitleSelected, so
     * repeated taps start at most one activity until the menu is rebuilt or the fragment resumes.
     */
    private var navigationPending = false
    private lateinit var myAccountDataList: RecyclerView
    lateinit var headerLayout: ConstraintLayout
    /**
     * Replaced by a new instance on every buildMenu call.
     */
    lateinit var adapter: MyAccountGridAdapter
    private lateinit var profileImage: ImageView
    private lateinit var phone: TextView
    private lateinit var username: TextView
    private lateinit var reportIssue: ConstraintLayout
    private lateinit var aboutRaplWrapper: ConstraintLayout
    private lateinit var logout: ConstraintLayout
    private lateinit var reportIssueWrapper: TextView
    private lateinit var aboutRaplTv: TextView
    private lateinit var logoutTv: TextView
    private lateinit var notificationTv: TextView
    private lateinit var expandCollapseButton: Button
    private lateinit var refresher: SwipeRefreshLayout
    private lateinit var accInitialsTv: TextView
    private lateinit var mContext: Context
    /**
     * Both are set in onAttach, but mActivity only when the host context is an Activity;
     * initSessionComponent and LanguagechangeWarning read it.
     */
    private lateinit var mActivity: Activity

    /**
     * Menus
     */
    private var menuTitleNames: MutableList<String> = ArrayList()
    /**
     * Kept parallel to menuTitleNames: the icon for title i sits at index i, which both the cut to
     * four entries and the adapter rely on.
     */
    private var menuIcons: MutableList<Int> = ArrayList()
    private var menuItems: MutableList<Any> = ArrayList()

    companion object {

        // Takes no arguments; all content comes from the session and organisation when the view is
        // created.
        @JvmStatic
        fun newInstance(): MyAccountFragment {
            return MyAccountFragment()
        }
    }
    /**
     * Shows a non-cancelable dialog with the language-changed-on-another-device warning, unless
     * the host activity is finishing. OK dismisses it and posts ResetLanguageEvent(false), which
     * this fragment's own onUserLanguageUpdatedEvent also receives; that handler opens the dialog
     * only when isReset() is true.
     */
    private fun LanguagechangeWarning() {
        val alertDialog: AlertDialog
        val alertDialogBuilder = AlertDialog.Builder(mActivity)
        alertDialogBuilder.setCancelable(false)
        val inflater: LayoutInflater = mActivity.getLayoutInflater()
        val dialogBinding = LanguageUpdateWarningBinding.inflate(inflater, container, false)
        val alertLayout: View = dialogBinding.root
        alertDialogBuilder.setView(alertLayout)
        alertDialog = alertDialogBuilder.create()
        // Requested before show(), because a window feature cannot be requested once the dialog's
        // content has been installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if(alertDialog.window!=null) {
            // A transparent window background means only the inflated layout is drawn, without the
            // default dialog background.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if(!mActivity.isFinishing) {
            alertDialog.show()
        }
        // The listener and typefaces are set after show(); they still take effect because they act
        // on the same view instances the dialog is already displaying.
        val tvOk: Button = dialogBinding.warningOk
        tvOk.typeface = FontManager.instance.getTypeface("worksansSemiBold")
        tvOk.setOnClickListener { v: View? ->
            alertDialog.dismiss()

            EventBus.getDefault().post(ResetLanguageEvent(false))
        }
            val WarningTitle: TextView = dialogBinding.warningTitle
            WarningTitle.typeface = FontManager.instance.getTypeface("worksansSemiBold")

            val warningMessage: TextView = dialogBinding.warningMsg
            warningMessage.text = resources.getString(R.string.language_change_other_device_warning)
            warningMessage.typeface = FontManager.instance.getTypeface("worksansRegular")

        accInitialsTv.typeface = FontManager.instance.getTypeface("worksansSemiBold")
    }

    /**
     * Caches binding views in the lateinit fields. It runs twice per view creation, from
     * onCreateView and again from setupContent, and every other setup step reads these fields, so
     * it has to come first.
     */
    private fun bindViews() {
        myAccountDataList = binding.myAccountRecyclerview
        profileImage = binding.myAccountUserProfileImage
        phone = binding.myAccountUserPhoneTv
        username = binding.myAccountUserNameTv
        reportIssue = binding.reportIssue
        aboutRaplWrapper = binding.aboutRaplCard
        logout = binding.logoutCard
        reportIssueWrapper = binding.reportIssueWrapper
        aboutRaplTv = binding.aboutRaplWrapper
        logoutTv = binding.logoutWrapper
        refresher = binding.myAccountRefresher
        accInitialsTv = binding.myAccInitialsTv
        headerLayout = binding.myAccountNotification
        notificationTv = binding.myAccountNotificationWrapper
        expandCollapseButton = binding.expandCollapseButton
    }

    /**
     * Tags are assigned before the listeners because onCardTagClicked dispatches on the tapped
     * card's tag string.
     */
    private fun setupClickListeners() {
        bindMenuTags()
        binding.reportIssue.setOnClickListener { onCardTagClicked(it) }
        binding.aboutRaplCard.setOnClickListener { onCardTagClicked(it) }
        binding.logoutCard.setOnClickListener { onCardTagClicked(it) }
        binding.myAccountNotification.setOnClickListener { onCardTagClicked(it) }
    }

    // DEBOUNCE START
    private var canTap = true
    /**
     * Closes the tap gate and reopens it 500 ms later. The Handler is created on the thread
     * handling the click, the main thread, so the reset runs there too.
     */
    private fun throttleClick() {
        if (!canTap) return
        canTap = false
        Handler().postDelayed({ canTap = true }, 500)
    }
    // DEBOUNCE END

    private val currentUser: User?
        get() = sessionComponent?.getUserProfile()

    private fun openNotificationTroubleshooter() {
        EventLogger.create(mContext, EventLogger.EventName.TROUBLESHOOT_NOTIFICATION)
            .send()
        val intent = Intent(mContext, PushNotificationTroubleshooterActivity::class.java)
        startActivity(intent)
    }

    private fun openFeedback() {
        startActivity(Intent(mContext, FeedbackActivity::class.java))
    }

    private fun openIssueCategory() {
        startActivity(Intent(mContext, IssueCategoryActivity::class.java))
    }

    private fun openSubscriptions() {
        startActivity(Intent(mContext, SubscriptionActivity::class.java))
    }

    private fun openAboutRapl() {

        EventLogger.create(mContext, EventLogger.EventName.ABOUT_RAPL_CLICKED).send()
        startActivity(Intent(mContext, SupportActivity::class.java))
    }

    /**
     * Routes a tap by the view's tag string; the four cards tagged in bindMenuTags reach their
     * branches here. Throttled branches test canTap before calling throttleClick, so a second tap
     * within 500 ms of the first returns without opening anything. A tag matching no branch does
     * nothing.
     */
    private fun onCardTagClicked(view: View) {
        when (view.getTag() as String) {
            "my_badges" -> {
                startActivity(Intent(mContext, MyBadgesActivity::class.java))
            }
            "account_user_details" -> {
                if (!canTap) return
                throttleClick()
                startActivity(Intent(mContext, ProfileActivity::class.java))
            }
            "my_subscription" -> {
                if (!canTap) return
                throttleClick()
                openSubscriptions()
            }
            "my_feedback" -> {
                if (!canTap) return
                throttleClick()
                openFeedback()
            }
            "about_rapl_card" -> {
                if (!canTap) return
                throttleClick()
                openAboutRapl()
            }
            "troubleshooting_notification" -> {
                if (!canTap) return
                throttleClick()
                openNotificationTroubleshooter()
            }
            "certificates" -> {
                if (!canTap) return
                throttleClick()
                EventLogger.create(mContext, EventLogger.EventName.MY_CERTIFICATES_CLICKED).send()
                startActivity(Intent(mContext, CertificateActivity::class.java))
            }
            "report_issue" -> {
                if (!canTap) return
                throttleClick()
                openIssueCategory()
            }
            "my_learning" -> {
                EventLogger.create(mContext, EventLogger.EventName.MY_LEARNING_CLICKED)
                startActivity(Intent(mContext, MyLearningActivity::class.java))
            }
            "pause_learning" -> {
                EventLogger.create(mContext, EventLogger.EventName.PAUSE_LEARNING_CLICKED).send()
                startActivity(Intent(mContext, VacationsActivity::class.java))
            }
            "logout_card" -> {
                if (!canTap) return
                throttleClick()
                showLogoutDialog()
            }
        }
    }

    /**
     * Opened from the logout card once the throttle check has passed.
     */
    private fun showLogoutDialog() {
        try {
            // The dialog receives UserLandActivity's sign-out method by reflection. If that lookup
            // fails, the error is only logged and no dialog appears.
            DialogHelper.instance.showActionDialog(
                mContext,
                getString(R.string.logout),
                getString(R.string.logout_warning),
                R.string.i_am_sure,
                R.string.cancel,
                UserLandActivity::class.java.getMethod("loadUserUpdates")
            )
        } catch (nsme: NoSuchMethodException) {
            LogUtils.logMessage(Log.getStackTraceString(nsme))
        }
    }

    /**
     * Order matters: initSessionComponent must run before updateProfile, which reads currentUser,
     * and setupExpandButton uses the button field already bound by the bindViews call that
     * onCreateView makes before this method.
     */
    private fun setupContent() {
        initSessionComponent()
        setupExpandButton()
        bindViews()
        setupClickListeners()
        setupRefresher()
        // The profile and credits workers are scheduled again each time the view is created.
        AppHelper.instance.scheduleWorkers(
            mContext, listOf(
                GetUserProfileWorker::class.java,
                GetUserCreditsWorker::class.java
            )
        )
        updateProfile()
    }

    /**
     * Reads the session from the application object, so the host activity's application must be a
     * BaseApplication.
     */
    private fun initSessionComponent() {
        val context = (mActivity.application as BaseApplication)
        sessionComponent = context.getUserSession()
    }

    /**
     * Uses one bold and one regular face from FontManager; it runs from setupRefresher, after
     * bindViews has filled these fields.
     */
    private fun applyTypefaces() {
        val fontManager = FontManager.instance
        val boldFace = fontManager.getTypeface("worksansSemiBold")
        val regularFace = fontManager.getTypeface("worksansRegular")

        username.typeface = boldFace
        phone.typeface = regularFace
        reportIssueWrapper.typeface = regularFace
        logoutTv.typeface = regularFace
        aboutRaplTv.typeface = regularFace
        notificationTv.typeface = regularFace
        expandCollapseButton.typeface = boldFace
    }

    /**
     * Each tap flips isExpanded, rebuilds the grid through buildMenu, then starts a delayed
     * transition on the RecyclerView's parent. The new adapter is laid out on a later frame, so
     * the transition still captures the old grid as its start state and animates to the new one.
     * buildMenu rewrites the button text too, so the text set here only agrees with it.
     */
    private fun setupExpandButton() {
        expandCollapseButton.setOnClickListener { view ->
            if (isExpanded) {
                expandCollapseButton.text = resources.getString(R.string.view_more)
                isExpanded = false
                buildMenu()
                val transition = TransitionInflater.from(
                    context
                ).inflateTransition(R.transition.collapse_transition)

                // Apply the transition to the RecyclerView
                TransitionManager.beginDelayedTransition(myAccountDataList.parent as ViewGroup, transition)
            } else {
                expandCollapseButton.text = resources.getString(R.string.view_less)
                isExpanded = true
                buildMenu()
                val transition = TransitionInflater.from(
                    context
                ).inflateTransition(R.transition.expand_transition)

                // Apply the transition to the RecyclerView
                TransitionManager.beginDelayedTransition(myAccountDataList.parent as ViewGroup, transition)
            }
        }

    }

    /**
     * Fills the header from the session user and the organisation. A non-null avatar is loaded
     * only while the activity is alive, circle-cropped, with the account-circle drawable as
     * placeholder and error image. Otherwise the image is hidden and initials built from first and
     * last name are shown. With no user, the name, contact line and initials all receive null
     * inputs.
     */
    private fun updateProfile() {
        val org = OrgUtils.getOrg()
        val user = currentUser

        val avatar = user?.getAvatar()
        if (avatar != null && AppHelper.instance.isActivityAlive(mContext)) {
            accInitialsTv.visibility = View.GONE
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext)
                .load(avatar)
                .apply(RequestOptions().placeholder(R.drawable.ic_account_circle).error(R.drawable.ic_account_circle))
                .apply(RequestOptions.circleCropTransform())
            requestBuilder.into(profileImage)

            profileImage.visibility = View.VISIBLE
        } else {
            profileImage.setVisibility(View.GONE)
            // Initials
            accInitialsTv.text = AppHelper.instance.getInitials(
                user?.getFirstName(),
                user?.getLastName()
            )
            accInitialsTv.visibility = View.VISIBLE
        }

        username.text = user?.getFullName()

        // Show Email for EMAIL login type, otherwise Phone
        if (org.primaryPrincipal == "EMAIL") {
            phone.text = user?.getEmail()
        } else {
            phone.text = user?.getMobileNumber()
        }
    }

    /**
     * Rebuilds the grid from scratch: Profile, Learnings and Badges always, then certificates,
     * subscriptions, feedback and pause learning in that order, each only when its organisation
     * setting is on. It also re-arms navigationPending and installs a new adapter and layout
     * manager.
     */
    private fun buildMenu() {
        navigationPending = true

        val org = OrgUtils.getOrgOrLogout(mContext)
        val settings: OrgSettings = org.settings
        menuTitleNames = ArrayList()
        menuIcons = ArrayList()
        menuItems = ArrayList()

        menuTitleNames.add(mContext.getString(R.string.profile)) // 1
        menuIcons.add(R.drawable.profile_img)

        menuTitleNames.add(mContext.getString(R.string.learnings)) // 2
        menuIcons.add(R.drawable.learning_img)

        menuTitleNames.add(mContext.getString(R.string.badges)) // 3
        menuIcons.add(R.drawable.badge)

        if (settings.isCertificatesEnabled) {
            menuTitleNames.add(mContext.getString(R.string.my_certificates)) // 4
            menuIcons.add(R.drawable.certificate_empty)
        }
        if (settings.isSubscriptionEnabled) {
            menuTitleNames.add(mContext.getString(R.string.subscriptions))
            menuIcons.add(R.drawable.subscription_img)
        }
        if (settings.isFeedbackEnabled) {
            menuTitleNames.add(mContext.getString(R.string.feedback))
            menuIcons.add(R.drawable.ic_notification_feedback)
        }
        if (settings.enableVacations) {
            menuTitleNames.add(mContext.getString(R.string.pause_learning))
            menuIcons.add(R.drawable.pause_learning_empty)
        }

        // Example: with certificates and feedback enabled there are five titles. Collapsed shows
        // Profile, Learnings, Badges and Certificates with view more; expanded shows all five with
        // view less. With four or fewer titles the button is hidden whatever isExpanded holds.
        if (menuTitleNames.size > 4) {
            if (!isExpanded) {
                // Titles and icons are cut at the same index so they stay aligned; subList returns
                // views over the lists just built.
                menuTitleNames = menuTitleNames.subList(0, 4)
                menuIcons = menuIcons.subList(0, 4)
                expandCollapseButton.setText(R.string.view_more)
                expandCollapseButton.visibility = View.VISIBLE
            } else {
                expandCollapseButton.setText(R.string.view_less)
                expandCollapseButton.visibility = View.VISIBLE
            }
        } else {
            expandCollapseButton.visibility = View.GONE
        }

        adapter = MyAccountGridAdapter(mContext, menuTitleNames, menuIcons, this)
        val layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        myAccountDataList.setLayoutManager(layoutManager)
        myAccountDataList.setAdapter(adapter)
    }

    /**
     * Pull-to-refresh enqueues a single profile worker only when the network is available, then
     * stops the spinner at once without waiting for it, so the header changes only the next time
     * updateProfile runs.
     */
    private fun setupRefresher() {
        applyTypefaces()
        refresher.setColorSchemeResources(R.color.navyBlue)
        refresher.setOnRefreshListener {
            if (AppHelper.instance.isNetworkAvailable(mContext)) {
                // Refresh user profile
                AppHelper.instance.enqueueWorker(mContext, GetUserProfileWorker::class.java)
            }
            refresher.setRefreshing(false)
        }
    }

    /**
     * These strings must match the branches in onCardTagClicked, or the card taps fall through it
     * doing nothing.
     */
    private fun bindMenuTags() {
        binding.reportIssue.setTag("report_issue")
        binding.aboutRaplCard.setTag("about_rapl_card")
        binding.logoutCard.setTag("logout_card")
        binding.myAccountNotification.setTag("troubleshooting_notification")
    }

    /**
     * Re-arms grid navigation, which the tap that left this screen cleared.
     */
    override fun onResume() {
        super.onResume()
        navigationPending = true
    }

    /**
     * Registered here but unregistered only in onDestroy, so the fragment stays subscribed while
     * stopped. The isRegistered check stops a repeated onStart from registering the same
     * subscriber twice, which EventBus rejects with an exception.
     */
    override fun onStart() {
        super.onStart()
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    /**
     * Compares the tapped title with the localized strings that buildMenu used, so matching
     * follows the current language. The flag is cleared before matching, so a title that matches
     * nothing still blocks further grid taps until the next onResume or buildMenu.
     */
    override fun onTitleSelected(title: String?) {
        if (navigationPending) {
            navigationPending = false
            if (title == mContext.getString(R.string.profile)) {
                startActivity(Intent(mContext, ProfileActivity::class.java))
            } else if (title == mContext.getString(R.string.learnings)) {
                startActivity(Intent(mContext, LearningsActivity::class.java))
            } else if (title == mContext.getString(R.string.badges)) {
                startActivity(Intent(mContext, MyBadgesActivity::class.java))
            } else if (title == mContext.getString(R.string.my_certificates)) {
                startActivity(Intent(mContext, CertificateActivity::class.java))
            } else if (title == mContext.getString(R.string.subscriptions)) {
                startActivity(Intent(mContext, SubscriptionActivity::class.java))
            } else if (title == mContext.getString(R.string.feedback)) {
                startActivity(Intent(mContext, FeedbackActivity::class.java))
            } else if (title == mContext.getString(R.string.pause_learning)) {
                startActivity(
                    Intent(
                        mContext,
                        VacationsActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Delivered on the main thread because buildMenu replaces the adapter and changes view
     * visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrgSettingsUpdated(event: OrganizationUpdatedEvent?) {
        buildMenu()
    }

    /**
     * Main-thread delivery lets the warning dialog be built and shown directly in this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLanguageUpdatedEvent(event: ResetLanguageEvent){
        if (event.isReset()){
            LanguagechangeWarning()
        }

    }

    /**
     * Refreshes only the header; the grid keeps the titles it was built with until buildMenu runs
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdatedEvent(event: LanguageChangedEvent?) {
        updateProfile()
    }

    /**
     * mActivity is assigned only for an Activity host. The class's canonical name is handed to
     * setCurrentLanguage on the application context, which must therefore be a BaseApplication.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is Activity){
            mActivity = context
            (mActivity.applicationContext as BaseApplication).setCurrentLanguage(MyAccountFragment::class.java.canonicalName)
        }


    }

    /**
     * buildMenu runs before setupContent, so the grid depends only on the organisation settings
     * and not on the session that setupContent loads.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        this.container = container
        binding = FragmentMyAccountBinding.inflate(inflater, container, false)

        bindViews()
        buildMenu()
        setupContent()

        return binding.root
    }

    /**
     * Pairs with the registration in onStart, ending event delivery only when the fragment itself
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val bus = EventBus.getDefault()
        bus.unregister(this)
    }
}
