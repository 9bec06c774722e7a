/*
 * Shows the signed-in user's profile screen and routes every edit, verification, avatar and
 * deactivation action from it. onCreate binds the views, then checkSessionAndInit creates the API
 * services and runs setupProfile, which loads the session user and organization before any field
 * is filled. Field rows are filled by bindProfileData and then locked, hidden or made editable by
 * updateFieldVisibility according to the organization's settings. An avatar change runs from
 * camera or gallery through the cropper to an upload; applyUpdatedProfile then stores the new
 * profile and posts an event that makes onUserUpdatedEvent bind the fields again. Row taps go
 * through submit, which records the chosen action in actionType so that later dialog callbacks,
 * the change-principal screen and the OTP flow know which field is being changed.
 */
package `in`.galrelix.rapl.activities.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import base.BaseActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.callback.ApiResultCallback
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.CornerFamily
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import rapl.models.ApiPath
import rapl.models.Language
import app.binding.ActivityProfileBinding
import app.binding.BottomSheetProfileBinding
import events.LanguageChangedEvent
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.ChangePasswordActivity
import `in`.galrelix.rapl.activities.ChangePrincipalActivity
import `in`.galrelix.rapl.activities.LanguageActivity
import `in`.galrelix.rapl.activities.OtpActivity
import `in`.galrelix.rapl.activities.ProfileUpdateActivity
import `in`.galrelix.rapl.exceptions.ModelCastException
import `in`.galrelix.rapl.helpers.OkHttpGlideModule
import java.io.File
import java.io.IOException
import kotlin.math.absoluteValue
import app.model.Organization
import app.model.SessionManager2
import app.model.User
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PrefsStore
import app.repository.RecentUserRepository
import network.ApiResponse
import app.api.AccountApi
import app.api.ProfileApi
import app.util3.ToastEvent
import app.util3.AppHelper
import app.util3.DateHelpersKt
import app.util3.DialogHelper
import app.util3.ErrorHandler
import app.util3.EventLogger
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.OrgUtils
import app.util3.ThrottleUtils
import app.util3.ResponseParser
import app.util3.TextStyler

/**
 * Every lateinit view field is assigned in bindViews, which onCreate calls before any other method
 * reads them. The four bottom-sheet button fields are assigned again each time showAvatarOptions
 * builds a new sheet.
 */
class ProfileActivity : BaseActivity() {

    private lateinit var profileImage: ImageView
    private lateinit var profileButton: ImageButton
    private lateinit var username: TextView
    private lateinit var profileTopContainer: ConstraintLayout
    private lateinit var headerContainer: ConstraintLayout
    private lateinit var firstNameTitle: TextView
    private lateinit var firstName: TextView
    private lateinit var profileDeactivateImage: ImageView
    private lateinit var profilePhoneImage: ImageView
    private lateinit var profileCompanyImage: ImageView
    private lateinit var phoneTitle: TextView
    private lateinit var phoneNumber: TextView
    private lateinit var mailTitle: TextView
    private lateinit var mailId: TextView
    private lateinit var companyTitle: TextView
    private lateinit var companyName: TextView
    private lateinit var passwordWrapper: ConstraintLayout
    /**
     * Shared state that links a tap to its later steps. submit and openLanguageChooser set it to
     * "action_phone", "action_email", "action_language", "action_first_name" or
     * "action_last_name". showEditWarning picks its message from it, G2 picks its target from it,
     * startVerification picks the principal from it, and openChangePrincipal passes it on as the
     * "action_type" extra.
     */
    private var actionType: String? = null
    /**
     * startVerification sets this to "MOBILE" or "EMAIL", together with principal below, to match
     * actionType. For any other actionType both keep their previous values.
     */
    private var principalType: String? = null
    private var principal: String? = null
    private lateinit var profileLoader: ProgressBar
    /**
     * Holds "file:" followed by the absolute path of the file openCamera created for the camera to
     * write into. The same value is saved under "captured_photo_path" so the camera result can
     * still find the file when this field is null.
     */
    private var capturedPhotoPath: String? = null
    /**
     * Assigned in checkSessionAndInit. It is the session that logout checks and then passes to
     * refreshUserInBackground.
     */
    private var userSession: SessionManager2? = null
    /**
     * Both services are created only in checkSessionAndInit. Until then they are null, and the
     * null-safe calls made through them do nothing.
     */
    private var profileService: ProfileApi? = null
    private var accountService: AccountApi? = null
    private lateinit var profileAppBar: AppBarLayout
    private lateinit var buttonCamera: AppCompatButton
    private lateinit var buttonGallery: AppCompatButton
    private lateinit var buttonCancel: AppCompatButton
    private lateinit var buttonRemove: AppCompatButton
    private lateinit var orgNameTv: TextView
    private lateinit var orgLogInProfile: ImageView
    /**
     * Loaded in loadSessionUser. It supplies the company name in bindProfileData and the domain
     * for the OTP throttle key in startVerification.
     */
    private var organization: Organization? = null
    private lateinit var activityProfileBinding: ActivityProfileBinding
    private lateinit var profileInitialTv: TextView
    private lateinit var backArrow: ConstraintLayout
    /**
     * Assigned in loadSessionUser. getProfile reads the user from this session, and
     * applyUpdatedProfile replaces the profile stored on it.
     */
    private var appUserSession: SessionManager2? = null
    private lateinit var profileToolbarLogImage: ImageView
    private lateinit var orgDetailsContainer: ConstraintLayout
    private lateinit var firstNameRightArrowImg: ImageView
    private lateinit var languageRightArrowImg: ImageView
    private lateinit var lastNameRightArrowImg: ImageView
    private lateinit var profileEmailContainer: ConstraintLayout
    private lateinit var profileNameContainer: ConstraintLayout
    private lateinit var profileLastNameContainer: ConstraintLayout
    private lateinit var profilePhoneContainer: ConstraintLayout
    private lateinit var languageValue: TextView
    private lateinit var languageTitle: TextView
    private lateinit var passwordTitle: TextView
    private lateinit var password: TextView
    private lateinit var mailRightArrowImg: ImageView
    private lateinit var phoneRightArrowImg: ImageView
    private lateinit var passwordRightArrowImg: ImageView
    private lateinit var profileLanguageContainer: ConstraintLayout
    private lateinit var profileEditCardView: MaterialCardView
    private lateinit var profileDeactivateContainer: ConstraintLayout
    private lateinit var profileEditImg: ImageView
    private lateinit var editGroupImg: ImageView
    private lateinit var customFieldImg: ImageView
    private lateinit var groupCardView: MaterialCardView
    private lateinit var profileCustomFieldCardView: MaterialCardView
    private lateinit var profileCustomNavigation: ConstraintLayout
    private lateinit var fieldItemsContainer: LinearLayout
    private lateinit var fieldsTitleTv: TextView
    private lateinit var fieldsContainer: ConstraintLayout
    private lateinit var raplImageView: ImageView
    private lateinit var profileCustomFieldRaplLogoImg: ImageView
    private lateinit var lastName: TextView
    private lateinit var lastNameTitleTv: TextView
    private lateinit var phoneVerifyTv: TextView
    private lateinit var emailVerifyTv: TextView
    private lateinit var profileActiveSince: TextView
    private lateinit var profileScrollView: NestedScrollView
    private lateinit var customFieldTopContainer: ConstraintLayout
    private lateinit var profileFieldContainer: ConstraintLayout
    private lateinit var customFieldContainer: ConstraintLayout
    private lateinit var customFieldTitleTv: TextView
    private lateinit var toolbarOrgNameTv: TextView
    private lateinit var companyFiledLineView: View
    private lateinit var btnLanguageInfoImage: ImageView
    private lateinit var collapsedToolbarBottomLineView: View


    /**
     * Enabled from the start. Both the system back gesture and goBack, which goes through the
     * dispatcher, end up finishing the screen here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }


    /**
     * Handles the camera result. On success, every known path of the photo is passed to the media
     * scanner before cropping. The stored path is cleared after the crop is launched, so a later
     * camera result cannot pick up an old file.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Cropping starts from the in-memory path, or from the stored path when the
                // in-memory one was lost. startCrop ignores a null URI.
                var captureImageUri: Uri? = null
                val photoPath = capturedPhotoPath
                if (photoPath != null) {
                    scanMediaFile(photoPath)
                    // openCamera adds the "file:" prefix, so the parsed URI uses the file scheme
                    // that the cropper is given.
                    captureImageUri = Uri.parse(photoPath)
                }
                // The stored path is read even when the in-memory path exists. When both are
                // present the in-memory one wins, because the next check only fills an empty URI.
                val savedPhotoPath = PrefsStore.getString("captured_photo_path", null)
                if (savedPhotoPath != null) {
                    scanMediaFile(savedPhotoPath)
                }
                if (captureImageUri == null && savedPhotoPath != null) {
                    captureImageUri = Uri.parse(savedPhotoPath)
                }
                startCrop(captureImageUri)
                PrefsStore.putStringBlocking("captured_photo_path", null)
            } else if (result.resultCode == 204) {
                AppHelper.showLongToast(
                    this, resources.getString(R.string.create_image_failure)
                )
            }
        }

    /**
     * A successful crop with a content URI is sent on to uploadPickedImage. A success without a
     * URI does nothing, and any failure shows the image-failure toast.
     */
    private val cropLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                val resultUri: Uri? = result.uriContent
                if (resultUri != null) {
                    uploadPickedImage(resultUri)
                }
            } else {
                result.error
                AppHelper.showLongToast(
                    this, resources.getString(R.string.create_image_failure)
                )
            }
        }
    /**
     * Only a result that carries both an intent and a data URI reaches the cropper. A successful
     * pick with no URI is dropped without any message.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {

                if (result.data != null) {
                    if (result.data?.data != null) {
                        startCrop(result.data?.data)
                    }
                }
            } else if (result.resultCode == 204) {
                AppHelper.showLongToast(
                    this, resources.getString(R.string.create_image_failure)
                )
            }
        }

    /**
     * A user who is not logged in leaves the screen at once. Otherwise the services and session
     * are set up before setupProfile, and the network actions later on depend on that setup.
     */
    private fun checkSessionAndInit() {
        if (!isUserLoggedIn()) {
            finish()
            AppHelper.showLongToast(this, getString(R.string.hacker_message))
        } else {
            profileService = ProfileApi(this)
            accountService = AccountApi(this)
            userSession = (application as BaseApplication).userSession
            setupProfile()
        }
    }

    /**
     * Must run before getProfile is used, because getProfile reads appUserSession. setupProfile
     * therefore calls this first.
     */
    private fun loadSessionUser() {
        appUserSession = baseApplication.userSession
        organization = OrgUtils.getOrgOrLogout(this)
    }

    /**
     * Runs before bindProfileData in setupProfile. The state-specific fonts that bindProfileData
     * and updateFieldVisibility set on the email, phone and last-name values therefore replace
     * these defaults.
     */
    private fun applyTypefaces() {
        val boldTypeface = FontManager.getTypeface("worksansSemiBold")
        val regularTypeface = FontManager.getTypeface("worksansRegular")

        username.typeface = FontManager.getTypeface("worksansSemiBold")
        orgNameTv.typeface = boldTypeface
        firstNameTitle.typeface = boldTypeface
        firstName.typeface = boldTypeface
        phoneTitle.typeface = boldTypeface
        phoneNumber.typeface = boldTypeface
        mailTitle.typeface = boldTypeface
        mailId.typeface = boldTypeface
        companyTitle.typeface = boldTypeface
        companyName.typeface = boldTypeface
        languageTitle.typeface = boldTypeface
        languageValue.typeface = boldTypeface
        passwordTitle.typeface = boldTypeface
        password.typeface = boldTypeface
        profileInitialTv.typeface = boldTypeface
        fieldsTitleTv.typeface = boldTypeface
        phoneVerifyTv.typeface = regularTypeface
        emailVerifyTv.typeface = regularTypeface
        lastNameTitleTv.typeface = boldTypeface
        lastName.typeface = boldTypeface
        profileActiveSince.typeface = regularTypeface
        customFieldTitleTv.typeface = boldTypeface
        toolbarOrgNameTv.typeface = boldTypeface
    }




    /**
     * The order matters. The session is loaded before anything reads the profile. Fonts are
     * applied before binding so the state styling can override them. Card styling runs after
     * binding, and the RTL changes run last so they act on the final views.
     */
    private fun setupProfile() {
        showProgressBar(profileLoader)
        loadSessionUser()
        val currentSessionUser = appUserSession?.userProfile

        // The comparison ignores case, so "oidc" also hides the password row. A null authType is
        // not equal to it, so the row stays visible.
        if (!"OIDC".equals(currentSessionUser?.authType, true)) {
            passwordWrapper.visibility = View.VISIBLE
        } else {
            passwordWrapper.visibility = View.GONE
        }

        updateAvatarVisibility()
        applyTypefaces()
        TextStyler.init(applicationContext)
        bindProfileData()
        hideProgressBar(profileLoader)
        applyCardStyles()
        setupCardClicks()
        applyRtlLayout()
    }





    /**
     * Called from setupProfile and again from onUserUpdatedEvent after a profile change, so it
     * rewrites each field from the current profile every time. Email and phone each take one of
     * three looks: empty placeholder, unverified value with a verify hint, or verified value in a
     * stronger style.
     */
    private fun bindProfileData() {
        updateLanguageRow()
        val user = getProfile()
        username.text = user?.fullName
        phoneNumber.text = user?.mobileNumber
        orgNameTv.text = organization?.name
        firstName.text = user?.firstName
        // The activation time is formatted as a short date and placed into the "active since"
        // format string.
        profileActiveSince.text = String.format(
            resources.getString(R.string.profile_active_since),
            DateHelpersKt.formatShortDate(user?.activatedAt)
        )
        // Only a non-empty last name is written here. updateFieldVisibility writes the placeholder
        // or hides the row when the name is empty.
        if (user?.lastName != null) {
            if (user.lastName.length > 0) {
                lastName.text = user.lastName
            }
        }
        // Empty or missing email: gray 14sp placeholder in the regular font. Unverified: the
        // address plus the verify hint, keeping the font set earlier. Verified: 16sp semi-bold in
        // the darker color.
        if (user?.email == null || user.email.length == 0) {

            mailId.text = resources.getString(R.string.email_optional)
            mailId.textSize = 14F
            mailId.setTextColor(resources.getColor(R.color.suvaGray, null))
            mailId.typeface =
                FontManager.getTypeface("worksansRegular")
        } else if (!user.isEmailVerifiedValue) {
            mailId.text = user.email
            emailVerifyTv.visibility = View.VISIBLE

        } else {
            mailId.text = user.email
            mailId.textSize = 16F
            mailId.typeface =
                FontManager.getTypeface("worksansSemiBold")
            mailId.setTextColor(resources.getColor(R.color.blueWhale, null))

        }

        // Same three cases as email, applied to the mobile number and its verify hint.
        if (user?.mobileNumber == null || user.mobileNumber.length == 0) {

            phoneNumber.text = resources.getString(R.string.phone_number_optional)
            phoneNumber.textSize = 14F
            phoneNumber.setTextColor(resources.getColor(R.color.suvaGray, null))
            phoneNumber.typeface =
                FontManager.getTypeface("worksansRegular")
        } else if (!user.isMobileVerifiedValue) {
            phoneNumber.text = user.mobileNumber
            phoneVerifyTv.visibility = View.VISIBLE
        } else {
            phoneNumber.text = user.mobileNumber
            phoneNumber.textSize = 16F
            phoneNumber.typeface =
                FontManager.getTypeface("worksansSemiBold")
            phoneNumber.setTextColor(resources.getColor(R.color.blueWhale, null))
        }

        if (organization != null) {
            companyName.text = organization?.name
        }


        // Self-registered users get the deactivate row and the company separator. For everyone
        // else only the separator is hidden, and the deactivate row keeps its layout visibility.
        if (user != null && user.isSelfRegistered) {
            profileDeactivateContainer.visibility = View.VISIBLE
            companyFiledLineView.visibility = View.VISIBLE
        } else {
            companyFiledLineView.visibility = View.GONE
        }
        // The stored code is uppercased before the lookup, so "en" is looked up as "EN". A missing
        // language passes null to Language.fromCode.
        languageValue.text = Language.fromCode(user?.language?.uppercase()).nativeName
        val avatarUrl = user?.avatar
        // The avatar is loaded only while the activity is alive. The URL is built by
        // OkHttpGlideModule.buildGlideUrl, cropped to a circle, and falls back to the
        // account-circle drawable both while loading and on error.
        if (avatarUrl != null && AppHelper.isActivityAlive(this)) {
            Glide.with(this).load(OkHttpGlideModule.buildGlideUrl(this, avatarUrl))
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_account_circle)
                        .error(R.drawable.ic_account_circle)
                ).apply(RequestOptions.circleCropTransform()).into(profileImage)
            profileInitialTv.visibility = View.GONE
            profileImage.visibility = View.VISIBLE
        } else {
            profileImage.visibility = View.GONE
            // With no avatar, the initials taken from the first and last name stand in for the
            // photo.
            profileInitialTv.text =
                AppHelper.getInitials(user?.firstName, user?.lastName)
            profileInitialTv.visibility = View.VISIBLE
        }
        // Runs last so that the organization's edit rules override anything written above, such as
        // the last-name placeholder or a hidden row.
        updateFieldVisibility()
    }

    /**
     * Acts only for right-to-left languages. Rotating the arrows by 180° makes them point the
     * other way. rotationY mirrors the icons without turning them upside down. The two curved
     * backgrounds are swapped for their RTL drawables.
     */
    private fun applyRtlLayout() {
        if (AppHelper.isRtlLanguage) {
            firstNameRightArrowImg.rotation = 180f
            lastNameRightArrowImg.rotation = 180f
            languageRightArrowImg.rotation = 180f
            mailRightArrowImg.rotation = 180f
            phoneRightArrowImg.rotation = 180f
            passwordRightArrowImg.rotation = 180f

            customFieldImg.rotationY = 180f
            profileEditImg.rotationY = 180f
            profileDeactivateImage.rotationY = 180f
            profileCompanyImage.rotationY = 180f
            profilePhoneImage.rotationY = 180f

            profileTopContainer.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.profile_content_curve_bg_rtl,
                null
            )
            customFieldTopContainer.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.profile_content_curve_bg_rtl,
                null
            )
        }
    }

    /**
     * With more than one language the row shows its arrow and stays tappable. With exactly one,
     * the arrow is replaced by an info icon, and the row's click listener from bindViews is
     * replaced so that a tap explains the change is not allowed. With none, the row is made not
     * clickable.
     */
    private fun updateLanguageRow() {
        val supportedLanguages = getSupportedLanguages2()
        if (supportedLanguages.isNotEmpty()) {
            if (supportedLanguages.size > 1) {
                languageRightArrowImg.setImageResource(R.drawable.right_arrow)
                profileLanguageContainer.isClickable = true
            } else {
                languageRightArrowImg.visibility = View.GONE
                btnLanguageInfoImage.visibility = View.VISIBLE
                btnLanguageInfoImage.setOnClickListener {
                    showLanguageUpdateProhibited()
                }
                profileLanguageContainer.setOnClickListener {
                    showLanguageUpdateProhibited()
                }
            }
        } else {
            profileLanguageContainer.isClickable = false
        }
    }

    /**
     * Splits the comma-separated setting and drops empty trailing entries. For example "en,fr,"
     * gives ["en","fr"], and an empty setting gives an empty list. Spaces are kept, so "en, fr"
     * gives "en" and " fr".
     */
    private fun getSupportedLanguages2(): List<String> {
        val orgSetting = OrgUtils.getOrgOrLogout(this).settings
        val langCsv = orgSetting.supportedLanguages
        return listOf(*langCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }

    /**
     * Applies the organization's edit switches row by row. INVISIBLE is used for a locked arrow so
     * the row keeps its width, while GONE removes a row that would only show an empty locked
     * value.
     */
    private fun updateFieldVisibility() {
        val orgSetting = OrgUtils.getOrgOrLogout(this).settings
        val user = getProfile()
        if (orgSetting.isFirstNameEditDisabled) {
            firstNameRightArrowImg.visibility = View.INVISIBLE
            profileNameContainer.isClickable = false
        } else {
            firstNameRightArrowImg.visibility = View.VISIBLE
        }

        // If last-name editing is disabled, an existing last name is shown read-only and an empty
        // one removes the row. If it is enabled, an empty name shows the gray optional placeholder
        // and a present one gets the stronger style.
        if (orgSetting.isLastNameEditDisabled) {
            if (user?.lastName != null && user.lastName.length > 0) {
                lastNameRightArrowImg.visibility = View.INVISIBLE
                profileLastNameContainer.isClickable = false
            } else {
                profileLastNameContainer.visibility = View.GONE
            }
        } else {
            if (user?.lastName == null || user.lastName.length == 0 || user.lastName == "") {
                lastName.text = resources.getString(R.string.last_name_optional)
                lastName.textSize = 14F
                lastName.setTextColor(resources.getColor(R.color.suvaGray, null))
                lastName.typeface =
                    FontManager.getTypeface("worksansRegular")
            } else {
                lastName.textSize = 16F
                lastName.setTextColor(resources.getColor(R.color.blueWhale, null))
                lastName.typeface =
                    FontManager.getTypeface("worksansSemiBold")
            }
            lastName.visibility = View.VISIBLE
        }

        // Email can be edited only when the user is not an OIDC user and the setting allows it.
        // Otherwise the row is removed when there is no email, or shown read-only when there is
        // one.
        val isOidc = "OIDC".equals(appUserSession?.userProfile?.authType, true)
        if (!isOidc && !orgSetting.isEmailEditDisabled) {
            mailRightArrowImg.visibility = View.VISIBLE
        } else {
            if (user?.email == null || user.email.length <= 0) {
                profileEmailContainer.visibility = View.GONE
            } else {
                mailRightArrowImg.visibility = View.INVISIBLE
                profileEmailContainer.isClickable = false
            }
        }

        // Same rule as email, applied to the mobile number row.
        val isOidc1 = "OIDC".equals(appUserSession?.userProfile?.authType, true)
        if (!isOidc1 && !orgSetting.isMobileEditDisabled) {
            phoneRightArrowImg.visibility = View.VISIBLE
        } else {
            if (user?.mobileNumber == null || user.mobileNumber.length <= 0) {
                profilePhoneContainer.visibility = View.GONE
            } else {
                phoneRightArrowImg.visibility = View.INVISIBLE
                profilePhoneContainer.isClickable = false
            }
        }

        // When language editing is disabled, the arrow is hidden and the row made not clickable.
        // When it is enabled, this method changes nothing, and the state set by updateLanguageRow
        // stays.
        if (orgSetting.isLanguageEditDisabled) {
            languageRightArrowImg.visibility = View.INVISIBLE
            profileLanguageContainer.isClickable = false
        }

        // The same setting is applied again each time the app bar moves in onAppBarOffsetChanged.
        if (orgSetting.isAvatarEditDisabled) {
            profileButton.visibility = View.INVISIBLE
        } else {
            profileButton.visibility = View.VISIBLE
        }
    }

    /**
     * In RTL the edit card is rotated 180° and its icon -180°, so the card is mirrored while the
     * icon ends up upright. The custom-fields block must run before the groups block, because the
     * groups card's corner shape depends on whether the custom-fields card became visible.
     */
    private fun applyCardStyles() {
        val isRtl = AppHelper.isRtlLanguage

        if (isRtl) {
            profileEditCardView.rotation = 180F
            profileEditImg.rotation = -180F
        }

        var user = getProfile()
        if (user != null) {
            // The custom-fields card and the navigation strip appear only when the user has at
            // least one custom profile field.
            if (user.customProfileFields != null && user.customProfileFields
                    .isNotEmpty()
            ) {
                if (AppHelper.isRtlLanguage) {
                    customFieldImg.rotation = -180F
                    profileCustomFieldCardView.rotation = 180F
                }
                profileCustomNavigation.visibility = View.VISIBLE
                profileCustomFieldCardView.visibility = View.VISIBLE
            }
        }

        user = getProfile()
        if (user != null) {
            // If the groups card is the last visible card, its outer corners are rounded to 60: on
            // the right in LTR and on the left in RTL. If the custom-fields card follows it, all
            // corners are squared so it sits in the middle.
            if (user.nodes != null && user.nodes.isNotEmpty()) {
                groupCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                profileCustomNavigation.visibility = View.VISIBLE
                groupCardView.visibility = View.VISIBLE
                if (profileCustomFieldCardView.visibility != View.VISIBLE) {
                    if (AppHelper.isRtlLanguage) {
                        groupCardView.shapeAppearanceModel =
                            groupCardView
                                .shapeAppearanceModel
                                .toBuilder()
                                .setTopLeftCorner(CornerFamily.ROUNDED, 60F)
                                .setBottomLeftCorner(CornerFamily.ROUNDED, 60F)
                                .build()
                    } else {
                        groupCardView.shapeAppearanceModel = groupCardView
                            .shapeAppearanceModel
                            .toBuilder()
                            .setTopRightCorner(CornerFamily.ROUNDED, 60F)
                            .setBottomRightCorner(CornerFamily.ROUNDED, 60F)
                            .build()
                    }
                } else {
                    val cornerRadius = 0F
                    groupCardView.shapeAppearanceModel = groupCardView
                        .shapeAppearanceModel
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                        .build()
                }
            }
        }
    }

    /**
     * Each card sets the title of the container it reveals, switches the tab, and expands the app
     * bar so that title can be seen. The profile tab uses fieldsTitleTv, and the other two tabs
     * use customFieldTitleTv.
     */
    private fun setupCardClicks() {
        profileEditCardView.setOnClickListener {
            fieldsTitleTv.text = (resources.getString(R.string.profile))
            switchTab("profile")
            profileAppBar.setExpanded(true)
        }

        groupCardView.setOnClickListener {
            customFieldTitleTv.text = (resources.getString(R.string.groups))
            groupCardView.setCardBackgroundColor(
                resources.getColor(R.color.red, null)
            )
            switchTab("profile_group")
            profileAppBar.setExpanded(true)
        }

        profileCustomFieldCardView.setOnClickListener {
            customFieldTitleTv.text = (resources.getString(R.string.profile_fields))
            switchTab("profile_custom_fields")
            profileAppBar.setExpanded(true)
        }
    }

    /**
     * The selected card gets a white background and a blue icon, and the other two get the
     * separator color and grey icons. The groups and custom-fields tabs rebuild their rows before
     * their container is shown. An unknown tab name changes nothing.
     */
    private fun switchTab(tabType: String) {
        when (tabType) {
            "profile" -> {
                profileFieldContainer.visibility = View.VISIBLE
                customFieldContainer.visibility = View.GONE
                profileEditCardView.setCardBackgroundColor(
                    resources.getColor(R.color.white, null)
                )
                groupCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                profileCustomFieldCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                profileEditImg.setImageResource(R.drawable.ic_profile_edit_blue)
                editGroupImg.setImageResource(R.drawable.ic_profile_my_group_grey)
                customFieldImg.setImageResource(R.drawable.ic_profile_field_grey)
            }

            "profile_group" -> {
                loadFieldItems(tabType)
                profileFieldContainer.visibility = View.GONE
                customFieldContainer.visibility = View.VISIBLE
                profileEditCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                groupCardView.setCardBackgroundColor(resources.getColor(R.color.white, null))
                profileCustomFieldCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                profileEditImg.setImageResource(R.drawable.ic_profile_edit_grey)
                editGroupImg.setImageResource(R.drawable.ic_profile_my_group_blue)
                customFieldImg.setImageResource(R.drawable.ic_profile_field_grey)
            }

            "profile_custom_fields" -> {
                loadFieldItems(tabType)
                profileFieldContainer.visibility = View.GONE
                customFieldContainer.visibility = View.VISIBLE
                profileEditCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                groupCardView.setCardBackgroundColor(
                    resources.getColor(R.color.separator, null)
                )
                profileCustomFieldCardView.setCardBackgroundColor(
                    resources.getColor(R.color.white, null)
                )
                profileEditImg.setImageResource(R.drawable.ic_profile_edit_grey)
                editGroupImg.setImageResource(R.drawable.ic_profile_my_group_grey)
                customFieldImg.setImageResource(R.drawable.ic_profile_field_blue)
            }
        }
    }

    /**
     * Clears the row container first, so switching between tabs never stacks old rows. An empty or
     * missing list leaves the container empty. A single style object is reused for every row,
     * which works because addFieldRow copies its values into new views right away.
     */
    private fun loadFieldItems(fieldType: String) {
        if (fieldType == "profile_group") {
            val user = getProfile()
            val nodeData = user?.nodes
            fieldItemsContainer.removeAllViews()

            if (nodeData == null || nodeData.isEmpty()) {
                return
            }

            val style = FieldRowStyle().apply {
                titleTypeface = FontManager.getTypeface("worksansSemiBold")
                valueTypeface = FontManager.getTypeface("worksansRegular")
                titleSize = 16
                valueSize = 14
                titleColor = resources.getColor(R.color.blueWhale, null)
                valueColor = resources.getColor(R.color.black, null)
            }

            for (i in nodeData.indices) {
                style.title = nodeData[i].name
                // Group rows read as the "added on" text, a space, and the assignment date as a
                // short date.
                style.value = TextUtils.concat(
                    resources.getString(R.string.added_on), " ",
                    DateHelpersKt.formatShortDate(nodeData[i].assignedAt)
                ).toString()
                // Only the final index skips the separator. With three groups, rows 0 and 1 get a
                // separator and row 2 does not.
                addFieldRow(style, nodeData.size - 1 == i)
            }
        } else if (fieldType == "profile_custom_fields") {
            val user = getProfile()
            val customFieldsData = user?.customProfileFields
            fieldItemsContainer.removeAllViews()
            if (customFieldsData == null || customFieldsData.isEmpty()) {
                return
            }

            val style = FieldRowStyle().apply {
                titleTypeface = FontManager.getTypeface("worksansRegular")
                valueTypeface = FontManager.getTypeface("worksansSemiBold")
                titleSize = 14
                valueSize = 16
                titleColor = resources.getColor(R.color.black, null)
                valueColor = resources.getColor(R.color.blueWhale, null)
            }

            for (i in customFieldsData.indices) {
                style.title = customFieldsData[i].label
                style.value = customFieldsData[i].value
                addFieldRow(style, customFieldsData.size - 1 == i)
            }
        }
    }

    /**
     * Mutable settings for one field row. Sizes are in sp, because addFieldRow applies them with
     * COMPLEX_UNIT_SP. Colors are resolved color ints, not resource ids. Every field starts at
     * null or 0 until loadFieldItems fills it.
     */
    class FieldRowStyle {
        var title: String? = null
        var value: String? = null
        var titleTypeface: Typeface? = null
        var valueTypeface: Typeface? = null
        var titleSize: Int = 0
        var valueSize: Int = 0
        var titleColor: Int = 0
        var valueColor: Int = 0
    }

    /**
     * Builds one row: a title, the value below it, and, unless it is the last row, a thin
     * separator below the value. The row is then added to the field list. The views get generated
     * ids because the ConstraintSet connections refer to them.
     */
    private fun addFieldRow(style: FieldRowStyle, isLastItem: Boolean) {
        val containerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val rowContainer = ConstraintLayout(this).apply {
            layoutParams = containerParams
        }
        // The margin is set on the params object already given to the row. The row is laid out
        // only after it is added below, so the 20-pixel top gap still applies.
        containerParams.setMargins(0, 20, 0, 0)

        val titleTextView = TextView(this).apply {
            id = View.generateViewId()
            typeface = style.titleTypeface
            setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize.toFloat())
            setTextColor(style.titleColor)
            text = style.title
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        val valueTextView = TextView(this).apply {
            id = View.generateViewId()
            typeface = style.valueTypeface
            setTextSize(TypedValue.COMPLEX_UNIT_SP, style.valueSize.toFloat())
            text = style.value
            setTextColor(style.valueColor)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        val line = View(this).apply {
            id = View.generateViewId()
            setBackgroundColor(resources.getColor(R.color.separationLine, null))
        }

        rowContainer.addView(valueTextView)
        rowContainer.addView(titleTextView)

        if (!isLastItem) {
            rowContainer.addView(line)
        }

        // Side values: 3 top, 4 bottom, 6 start; 0 is the parent
        val constraintSet = ConstraintSet().apply {
            // clone reads the row's current children, so every child must be added, with its id
            // set, before this call.
            clone(rowContainer)
            connect(titleTextView.id, 3, 0, 3, 0)
            connect(titleTextView.id, 6, 0, 6, 0)
            applyTo(rowContainer)
            // The value sits 10 pixels below the title's bottom edge and lines up with the same
            // start edge.
            connect(valueTextView.id, 3, titleTextView.id, 4, 10)
            connect(valueTextView.id, 6, 0, 6, 0)
            applyTo(rowContainer)
            if (!isLastItem) {
                connect(line.id, 6, 0, 6, 0)
                // The separator sits 20 pixels below the value and is 5 pixels high.
                connect(line.id, 3, valueTextView.id, 4, 20)
                constrainHeight(line.id, 5)
                constrainWidth(line.id, -1)
                // applyTo writes every connection collected in this set so far. This last call
                // therefore applies the title, value and separator constraints together.
                applyTo(rowContainer)
            }
        }

        fieldItemsContainer.addView(rowContainer)
    }

    /**
     * Returns null until loadSessionUser has run, or when the session holds no profile. Every
     * caller handles that with null-safe access.
     */
    private fun getProfile(): User? {
        val sessionManager = appUserSession
        return sessionManager?.userProfile
    }

    /**
     * Registers the app-bar offset listener and sets the first avatar-or-initials visibility,
     * using the same rule as bindProfileData. Each call adds another listener, and setupProfile
     * calls it once.
     */
    private fun updateAvatarVisibility() {
        profileAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
        val userProfile = getProfile()
        if (userProfile?.avatar != null && AppHelper.isActivityAlive(this)) {
            profileInitialTv.visibility = View.GONE
            profileImage.visibility = View.VISIBLE
        } else {
            profileImage.visibility = View.GONE
            profileInitialTv.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the UI thread. It deletes the stored recent-user record for the current user id,
     * hides the loader, and logs out the given session. logout sends every path here, whether the
     * server call succeeds, fails or is skipped.
     */
    private fun refreshUserInBackground(sessionManager: SessionManager2?, progressBar: ProgressBar?) {
        runOnUiThread {
            val user = sessionManager?.userProfile
            RecentUserRepository().getRecentUser(user?.id)
                .delete()
            if (progressBar != null) {
                hideProgressBar(progressBar)
            }
            sessionManager?.logout(this)
        }
    }

    /**
     * verticalOffset is zero when the bar is fully expanded and reaches minus totalScrollRange
     * when it is fully collapsed. For a range of 300, an offset of -300 gives 0 and the
     * collapsed-toolbar state; an offset of -120 gives -180 and the expanded state. The org logo
     * is loaded into the view that matches the current state.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (OrgUtils.getOrgOrLogout(this) != null) {
            val orgSettings = OrgUtils.getOrgOrLogout(this).settings
            val scrollRange = verticalOffset.absoluteValue - appBarLayout.totalScrollRange

            if (scrollRange == 0) {
                orgDetailsContainer.visibility = View.GONE
                username.visibility = View.GONE

                profileToolbarLogImage.visibility = View.VISIBLE
                toolbarOrgNameTv.visibility = View.GONE
                AppHelper.loadOrgLogoOrInitials(
                    this,
                    profileToolbarLogImage,
                    toolbarOrgNameTv,
                    false
                )

                collapsedToolbarBottomLineView.visibility = View.VISIBLE
                if (orgSettings.isAvatarEditDisabled) {
                    profileButton.visibility = View.INVISIBLE
                } else {
                    profileButton.visibility = View.VISIBLE

                }
            } else {
                orgDetailsContainer.visibility = View.VISIBLE
                username.visibility = View.VISIBLE

                profileToolbarLogImage.visibility = View.GONE
                if (orgSettings.isAvatarEditDisabled) {
                    profileButton.visibility = View.INVISIBLE
                } else {
                    profileButton.visibility = View.VISIBLE

                }
                AppHelper.loadOrgLogoOrInitials(
                    this,
                    orgLogInProfile,
                    orgNameTv,
                    false
                )
                toolbarOrgNameTv.visibility = View.GONE

                collapsedToolbarBottomLineView.visibility = View.GONE
            }
        }
    }

    /**
     * bindViews must run before checkSessionAndInit, because setup reads the lateinit view fields,
     * and reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityProfileBinding = ActivityProfileBinding.inflate(
            layoutInflater
        )
        setContentView(activityProfileBinding.root)
        bindViews()
        checkSessionAndInit()
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    /**
     * Builds a new bottom sheet each time it is called. Remove is offered only when the user has
     * an avatar. The sheet's background is made transparent so the inflated layout's own shape
     * shows. Every button dismisses the sheet before acting. Removal starts only when AppHelper
     * reports a network.
     */
    private fun showAvatarOptions() {
        val sheetBinding = BottomSheetProfileBinding.inflate(
            layoutInflater
        )
        val dialogView: LinearLayout = sheetBinding.root
        buttonCamera = sheetBinding.cameraButton
        buttonGallery = sheetBinding.galleryButton
        buttonCancel = sheetBinding.cancelButton
        buttonRemove = sheetBinding.removeImageButton

        buttonCamera.typeface =
            FontManager.getTypeface("worksansSemiBold")
        buttonGallery.typeface =
            FontManager.getTypeface("worksansSemiBold")
        buttonCancel.typeface =
            FontManager.getTypeface("worksansSemiBold")
        buttonRemove.typeface =
            FontManager.getTypeface("worksansSemiBold")

        val userProfile = getProfile()
        buttonRemove.visibility = if (userProfile?.avatar != null) View.VISIBLE else View.GONE

        val bottomSheetDialog = BottomSheetDialog(
            this
        )
        bottomSheetDialog.setContentView(dialogView)

        if (!isFinishing) {
            bottomSheetDialog.show()
        }

        if (bottomSheetDialog.window != null) {
            val design_bottom_sheet = bottomSheetDialog.window
                ?.findViewById<View>(R.id.design_bottom_sheet)
            if (design_bottom_sheet != null) {
                design_bottom_sheet.background = ColorDrawable(Color.TRANSPARENT)
            }
        }

        buttonCancel.setOnClickListener { view ->
            bottomSheetDialog.dismiss()
        }

        buttonGallery.setOnClickListener { view ->
            bottomSheetDialog.dismiss()
            openGalleryPicker()
        }


        buttonCamera.setOnClickListener { view ->
            bottomSheetDialog.dismiss()
            openCamera()
        }

        buttonRemove.setOnClickListener {
            bottomSheetDialog.dismiss()
            if (AppHelper.isNetworkAvailable(this)) {
                removeAvatar()
            }
        }
    }

    /**
     * The option sheet opens only when BaseActivity's hasCameraPermission returns true. Otherwise
     * this method does nothing more.
     */
    private fun onEditPhotoClicked() {
        if (hasCameraPermission()) {
            showAvatarOptions()
        }
    }

    /**
     * Only devices that report some camera get the capture intent. The target file's path is
     * stored in the field and in prefs before launch, so the result handler can find it. The
     * "output" extra gives the camera a FileProvider content URI, whose authority must match the
     * provider declared for the app. If the file cannot be created, the failure is logged and a
     * toast is shown.
     */
    private fun openCamera() {
        val pictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        if (applicationContext.packageManager.hasSystemFeature("android.hardware.camera.any")) {
            try {
                val photoFile =
                    AppHelper.createImageFile(this)
                        .also {
                            capturedPhotoPath = "file:" + it.absolutePath
                            PrefsStore.putStringBlocking(
                                "captured_photo_path", capturedPhotoPath
                            )
                        }
                pictureIntent.putExtra(
                    "output", FileProvider.getUriForFile(
                        this,
                        "in.galrelix.rapl.provider", photoFile
                    )
                )
                cameraLauncher.launch(pictureIntent)
            } catch (ex: IOException) {
                LogUtils.logMessage(Log.getStackTraceString(ex))
                AppHelper.showLongToast(this, getString(R.string.create_image_failure))
            }
        }
    }

    /**
     * Asks any app that can provide content of type image to return one, through a system chooser.
     * The returned URI goes to galleryLauncher.
     */
    private fun openGalleryPicker() {
        val pickPhoto = Intent()
        pickPhoto.type = "image/*"
        pickPhoto.action = Intent.ACTION_GET_CONTENT
        galleryLauncher.launch(
            Intent.createChooser(
                pickPhoto, "Select Picture"
            )
        )
    }

    /**
     * Sends the media-scanner broadcast for the given path so the captured photo is indexed.
     */
    private fun scanMediaFile(imagePath: String) {
        val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        scanIntent.data = contentUri
        sendBroadcast(scanIntent)
    }

    /**
     * The crop is fixed to a 1:1 square with guidelines shown, and the result must be at least 160
     * by 160. A null URI launches nothing.
     */
    private fun startCrop(imageUri: Uri?) {
        if (imageUri != null) {
            val cropSettings = CropImageOptions()
            cropSettings.guidelines = CropImageView.Guidelines.ON
            cropSettings.aspectRatioX = 1
            cropSettings.aspectRatioY = 1
            cropSettings.minCropResultHeight = 160
            cropSettings.minCropResultWidth = 160
            cropSettings.fixAspectRatio = true
            cropLauncher.launch(CropImageContractOptions(imageUri, cropSettings))
        }
    }

    private fun showLanguageUpdateProhibited() {
        DialogHelper.showOkDialog(
            this,
            getString(R.string.warning),
            getString(R.string.language_update_prohibited),
            R.string.alert_dialog_ok
        )
    }

    /**
     * Decodes the whole cropped image into a bitmap, then uploads it only when AppHelper reports a
     * network. A decode IOException is logged and shown as the image-failure toast.
     */
    private fun uploadPickedImage(resultUri: Uri) {
        try {
            val bitmap =
                MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
            if (AppHelper.isNetworkAvailable(this)) {
                uploadAvatar(bitmap)
            }
        } catch (e: IOException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            AppHelper.showLongToast(this, resources.getString(R.string.create_image_failure))
        }
    }

    /**
     * Shows the loader and posts the bitmap to the avatar endpoint. The callbacks switch to the UI
     * thread before touching views. On success, the parsed profile is applied and a toast confirms
     * it. On failure, ErrorHandler shows the error and the loader is hidden.
     */
    private fun uploadAvatar(bitmap: Bitmap) {
        showProgressBar(profileLoader)
        val url = ApiPath.AVATAR.serverUrl
        val apiCallback = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(responseObj: ApiResponse) {
                try {
                    val response = ResponseParser.parseResponse(responseObj)
                    runOnUiThread {
                        if (response != null) {
                            applyUpdatedProfile(response)
                        }
                        hideProgressBar(profileLoader)
                        AppHelper.showLongToast(
                            this@ProfileActivity, getString(R.string.avatar_update_success)
                        )
                    }
                } catch (e: IOException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                } catch (e: JSONException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                }
            }

            override fun onFailure(code: Int?, errorResponse: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@ProfileActivity,
                            code,
                            null,
                            true,
                            errorResponse,
                            null
                        )
                    )
                    hideProgressBar(profileLoader)
                }
            }
        }
        profileService?.uploadAvatar(url, bitmap, apiCallback)
    }

    /**
     * Same callback pattern as uploadAvatar, but it asks a new AccountApi to delete the avatar and
     * shows the removal message on success.
     */
    private fun removeAvatar() {
        showProgressBar(profileLoader)
        val avatarApiCallback = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(responseObj: ApiResponse) {
                try {
                    val response = ResponseParser.parseResponse(responseObj)
                    runOnUiThread {
                        if (response != null) {
                            applyUpdatedProfile(response)
                        }
                        hideProgressBar(profileLoader)
                        AppHelper.showLongToast(
                            this@ProfileActivity, getString(R.string.avatar_remove_success)
                        )
                    }
                } catch (e: IOException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                } catch (e: JSONException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                }
            }

            override fun onFailure(code: Int?, errorResponse: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@ProfileActivity,
                            code,
                            null,
                            true,
                            errorResponse,
                            null
                        )
                    )
                    hideProgressBar(profileLoader)
                }
            }
        }
        AccountApi(this).deleteAvatar(avatarApiCallback)
    }

    /**
     * Replaces the session profile with the one parsed from the server response. The old auth
     * token is copied onto it, and the stored recent-user record gets the new avatar and, when one
     * can be resolved, a new role. Posting the event makes onUserUpdatedEvent bind the fields
     * again. The loader is hidden in the finally block even if parsing throws ModelCastException.
     */
    private fun applyUpdatedProfile(object_: JSONObject) {
        try {
            val oldProfile = getProfile()
            val updatedProfile = User.fromJson(object_)
            updatedProfile.token = oldProfile?.token
            val recentUser = RecentUserRepository().getRecentUser(
                oldProfile?.id
            )
            // This local shadows the field of the same name. It holds the recent user's
            // sessionToken, which is passed as the third argument when the role is resolved.
            val principalType = recentUser.sessionToken
            // The role can be resolved only when there was an earlier profile. A null role leaves
            // the stored role unchanged.
            val role = if (oldProfile != null) {
                AppHelper.resolvePrincipalType(oldProfile, updatedProfile, principalType)
            } else {
                null
            }
            if (role != null) {
                recentUser.role = role
            }
            recentUser.avatarUrl = updatedProfile.avatar
            recentUser.update()
            appUserSession?.userProfile = updatedProfile
            EventBus.getDefault().post(LanguageChangedEvent())
        } catch (e: ModelCastException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
        } finally {
            hideProgressBar(profileLoader)
        }
    }

    /**
     * Copies the binding's views into the fields. Nine tappable views are routed to submit, which
     * tells them apart by view id. Later code can replace the language row's listener in
     * updateLanguageRow when only one language is allowed.
     */
    private fun bindViews() {
        profileImage = activityProfileBinding.profileImage
        profileButton = activityProfileBinding.profileButton
        username = activityProfileBinding.username

        headerContainer = activityProfileBinding.profileDetailContainer
        firstNameTitle = activityProfileBinding.firstNameTitle
        firstName = activityProfileBinding.firstName
        firstNameRightArrowImg = activityProfileBinding.firstNameButton

        profileDeactivateImage = activityProfileBinding.profileDeactivateAccImage
        profilePhoneImage = activityProfileBinding.profilePhoneImage
        profileCompanyImage = activityProfileBinding.profileCompanyImage

        lastNameRightArrowImg = activityProfileBinding.lastNameButton
        phoneRightArrowImg = activityProfileBinding.phoneButton

        phoneTitle = activityProfileBinding.phoneTitle
        phoneNumber = activityProfileBinding.phoneNumber
        mailTitle = activityProfileBinding.mailTitle
        mailId = activityProfileBinding.mailId
        mailRightArrowImg = activityProfileBinding.mailButton
        passwordTitle = activityProfileBinding.passwordTitle
        password = activityProfileBinding.password
        passwordRightArrowImg = activityProfileBinding.changePasswordButton
        languageRightArrowImg = activityProfileBinding.languageButton
        companyTitle = activityProfileBinding.companyTitle
        companyName = activityProfileBinding.companyName
        profileAppBar = activityProfileBinding.appBar
        profileLoader = activityProfileBinding.profileLoader
        passwordWrapper = activityProfileBinding.passwordWrapper
        backArrow = activityProfileBinding.profileBackArrow.rootLayout
        profileInitialTv = activityProfileBinding.profileInitialsText

        orgDetailsContainer = activityProfileBinding.orgDetailsContainer
        profileToolbarLogImage = activityProfileBinding.profileToolbarLogo
        orgNameTv = activityProfileBinding.orgNameInProfile
        orgLogInProfile = activityProfileBinding.orgLogoInProfile

        profileEditCardView = activityProfileBinding.profileEditCardView
        profileNameContainer = activityProfileBinding.profileFirstNameContainer
        profileLastNameContainer = activityProfileBinding.profileLastNameContainer
        lastName = activityProfileBinding.lastName
        lastNameTitleTv = activityProfileBinding.lastNameTitle

        languageTitle = activityProfileBinding.languageTitle
        languageValue = activityProfileBinding.languageValue

        profilePhoneContainer = activityProfileBinding.profilePhoneContainer
        profileEmailContainer = activityProfileBinding.profileEmailContainer
        profileLanguageContainer = activityProfileBinding.profileLanguageWrapper
        profileDeactivateContainer = activityProfileBinding.deactivateAccountWrapper
        profileEditImg = activityProfileBinding.editProfileImage

        profileCustomFieldCardView = activityProfileBinding.profileCustomFieldsCardView
        customFieldImg = activityProfileBinding.customFieldsImage
        fieldsContainer = activityProfileBinding.fieldsDetailsContainer
        fieldItemsContainer = activityProfileBinding.fieldItemContainer
        profileCustomNavigation = activityProfileBinding.profileCustomNavigation
        groupCardView = activityProfileBinding.profileGroupCardView
        editGroupImg = activityProfileBinding.editGroupImage
        fieldsTitleTv = activityProfileBinding.fieldTitleText


        raplImageView = activityProfileBinding.profileRaplLogo
        profileCustomFieldRaplLogoImg = activityProfileBinding.profileCustomFieldRaplLogo
        phoneVerifyTv = activityProfileBinding.phoneVerifyText
        emailVerifyTv = activityProfileBinding.emailVerifyText
        profileActiveSince = activityProfileBinding.profileActiveSince
        profileScrollView = activityProfileBinding.profileTopNestedScrollview
        profileTopContainer = activityProfileBinding.profileTopContainer
        customFieldTopContainer = activityProfileBinding.customFieldTopContainer
        profileFieldContainer = activityProfileBinding.profileFieldContainer
        customFieldContainer = activityProfileBinding.customProfileFieldContainer
        customFieldTitleTv = activityProfileBinding.customFieldTitle
        toolbarOrgNameTv = activityProfileBinding.toolbarOrgNameTitleTv
        companyFiledLineView = activityProfileBinding.companyFieldLineView
        btnLanguageInfoImage = activityProfileBinding.languageInfoImage
        collapsedToolbarBottomLineView = activityProfileBinding.collapsedToolbarBottomLine

        setClickListeners(

            profileLanguageContainer,
            profilePhoneContainer,
            profileNameContainer,
            profileLastNameContainer,
            profileEmailContainer,
            passwordWrapper,
            profileDeactivateContainer,
            raplImageView,
            profileCustomFieldRaplLogoImg
        )

        backArrow.setOnClickListener {
            goBack()
        }
        profileButton.setOnClickListener {
            onEditPhotoClicked()
        }
    }


    /**
     * CLEAR_TOP removes any activities above an existing ChangePasswordActivity instance instead
     * of stacking another one.
     */
    private fun openChangePassword() {
        val changePasswordIntent = Intent(this, ChangePasswordActivity::class.java)
        changePasswordIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(changePasswordIntent)
    }


    /**
     * Follows the same size rules as updateLanguageRow. More than one language records the action
     * and asks for confirmation first. Exactly one shows the prohibited dialog. None does nothing.
     */
    private fun openLanguageChooser() {
        val languageList = getSupportedLanguages2()
        if (languageList.isNotEmpty()) {
            if (languageList.size > 1) {
                actionType = "action_language"
                showEditWarning()
            } else {
                showLanguageUpdateProhibited()
            }
        }
    }

    /**
     * Callers set actionType first, so the next screen receives "action_email" or "action_phone"
     * and knows which principal to change.
     */
    private fun openChangePrincipal() {
        val i = Intent(this, ChangePrincipalActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        i.putExtra("action_type", actionType)
        startActivity(i)
    }

    /**
     * Requests a verification code for the given principal with a body holding type, principal and
     * source "ANDROID". On success it confirms with a toast and opens the OTP screen. On failure
     * ErrorHandler reports the error. The loader is hidden in both cases.
     */
    private fun sendOtp(type: String?, principal: String?) {
        showProgressBar(profileLoader)
        val obtainOTPCallback: ApiResultCallback<ApiResponse> = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(responseObj: ApiResponse) {
                runOnUiThread {
                    AppHelper.showLongToast(
                        this@ProfileActivity,
                        getString(R.string.otp_code_success)
                    )
                    hideProgressBar(profileLoader)
                    launchOtpActivity(type, principal)
                }
            }

            override fun onFailure(code: Int?, errorResponse: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@ProfileActivity,
                            code, null, true, errorResponse, null
                        )
                    )
                    hideProgressBar(profileLoader)
                }
            }
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", type)
            jsonObject.put("principal", principal)
            jsonObject.put("source", "ANDROID")
        } catch (e: JSONException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            val message = e.message
            if (message != null) {
                AppHelper.showLongToast(
                    this,
                    message
                )
            }
        }
        accountService?.generateOtp(
            jsonObject,
            "profile",
            obtainOTPCallback
        )
    }

    /**
     * Opens the OTP screen in "verify" mode with the principal, its type, the organization's
     * domain and the user's full name as extras.
     */
    private fun launchOtpActivity(type: String?, principal: String?) {
        val otpIntent = Intent(this, OtpActivity::class.java)
        val org = OrgUtils.getOrgOrLogout(this)
        val bundle = Bundle()
        bundle.putString("action_page", "verify")
        bundle.putString("principal", principal)
        bundle.putString("type", type)
        bundle.putString("domain", org.domain)
        bundle.putString("userName", getProfile()?.fullName)
        otpIntent.putExtras(bundle)
        startActivity(otpIntent)
    }

    /**
     * The message depends on actionType; any other value gives a null message. getMethod only
     * finds public methods, so making G2 non-public or renaming it throws NoSuchMethodException
     * before the dialog is built, and the exception is only logged.
     */
    fun showEditWarning() {
        val message: String? = when (actionType) {
            "action_phone" -> getString(R.string.mobile_number_edit_warning)
            "action_email" -> getString(R.string.email_edit_warning)
            "action_language" -> getString(R.string.language_update_warning)
            else -> null
        }
        try {
            DialogHelper.showActionDialog(
                this,
                getString(R.string.warning),
                message,
                R.string.proceed,
                R.string.cancel,
                ProfileActivity::class.java.getMethod("G2")
            )
        } catch (e: NoSuchMethodException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
        }
    }

    // Looked up by name through reflection for the warning dialog's confirm button.
    fun G2() {
        // Email and phone changes go to the change-principal screen, a language change opens the
        // language list, and any other actionType does nothing.
        if ("action_email" == actionType || "action_phone" == actionType) {
            openChangePrincipal()
        } else if ("action_language" == actionType) {
            val i = Intent(this, LanguageActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
        }
    }


    /**
     * Goes through the dispatcher so the enabled backPressedCallback handles it the same way as
     * the system back button.
     */
    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Finishes on the matching item and still passes every item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posted by applyUpdatedProfile after an avatar change. It binds the profile fields again on
     * the main thread so they show the replaced session profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdatedEvent(event: LanguageChangedEvent?) {
        showProgressBar(profileLoader)
        bindProfileData()
        hideProgressBar(profileLoader)
    }

    /**
     * Routes every row registered through setClickListeners by view id. Rows that change a field
     * record actionType before opening the next step, because later dialogs and screens read it.
     */
    fun submit(view: View) {
        val user = getProfile()

        when (view.id) {
            // The confirm button is wired to v2 by reflection, so v2 must stay public and keep its
            // name. Otherwise the lookup fails and only the exception is logged.
            R.id.deactivate_account_wrapper -> {
                try {
                    DialogHelper.showActionDialog(
                        this,
                        resources.getString(R.string.deactivate_acc),
                        resources.getString(R.string.deactivated_acc_description),
                        R.string.confirm,
                        R.string.cancel,
                        ProfileActivity::class.java.getMethod("v2")
                    )
                } catch (e: NoSuchMethodException) {
                    LogUtils.logMessage(Log.getStackTraceString(e))
                }
            }

            R.id.password_wrapper -> openChangePassword()

            // Opens the update screen in first-name mode with the current first name as the
            // starting value. The last-name case below does the same for the last name.
            R.id.profile_first_name_container -> {
                actionType = "action_first_name"
                val firstNameIntent = Intent(this, ProfileUpdateActivity::class.java)
                firstNameIntent.putExtra(
                    "action_type",
                    "action_first_name"
                )

                val userProfile = getProfile()
                firstNameIntent.putExtra(
                    "first_name",
                    userProfile?.firstName
                )
                firstNameIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(firstNameIntent)
            }

            R.id.profile_last_name_container -> {
                actionType = "action_last_name"
                val lastNameIntent = Intent(this, ProfileUpdateActivity::class.java)
                lastNameIntent.putExtra(
                    "action_type",
                    "action_last_name"
                )

                val userProfile = getProfile()
                lastNameIntent.putExtra(
                    "last_name",
                    userProfile?.lastName
                )
                lastNameIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(lastNameIntent)
            }

            R.id.profile_language_wrapper -> openLanguageChooser()

            // A tap on the email row first checks whether verification is needed; if so, it logs
            // the event and starts the OTP flow. With no email, it opens the change screen without
            // a warning. Otherwise it shows the edit warning first. If there is no profile, the
            // tap does nothing.
            R.id.profile_email_container -> {
                actionType = "action_email"
                user?.let {
                    if (it.needsEmailVerification()) {
                        EventLogger.create(
                            this,
                            EventLogger.EventName.VERIFY_EMAIL_CLICKED
                        ).send()
                        startVerification()
                    } else if (it.email == null) {
                        openChangePrincipal()
                    } else {
                        showEditWarning()
                    }
                }
            }

            // Same three-way choice as email, for the mobile number and its own analytics event.
            R.id.profile_phone_container -> {
                actionType = "action_phone"
                user?.let {
                    if (it.needsMobileVerification()) {
                        EventLogger.create(this, EventLogger.EventName.VERIFY_MOBILE_CLICKED).send()
                        startVerification()
                    } else if (it.mobileNumber == null) {
                        openChangePrincipal()
                    } else {
                        showEditWarning()
                    }
                }
            }

            R.id.profile_rapl_logo, R.id.profile_custom_field_rapl_logo -> AppHelper.openInExternalBrowser(
                this,
                "https://company.example"
            )

        }
    }

    /**
     * Chooses the principal from actionType, then checks the throttle key built from the
     * organization's domain and that principal. If a new code may be sent, it requests one.
     * Otherwise it opens the OTP screen directly so an earlier code can be entered.
     */
    private fun startVerification() {
        val user = getProfile()
        if ("action_phone" == actionType) {
            principalType = "MOBILE"
            principal = user?.mobileNumber
        } else if ("action_email" == actionType) {
            principalType = "EMAIL"
            principal = user?.email
        }

        val startTimeKey = ThrottleUtils.buildKey(organization?.domain, principal)
        if (ThrottleUtils.canResend(startTimeKey)) {
            sendOtp(principalType, principal)
        } else {
            launchOtpActivity(principalType, principal)
        }
    }


    // Looked up by name through reflection for the deactivation dialog's confirm button.
    fun v2() {
        // Once deletion succeeds, logout runs on the UI thread. On failure, ErrorHandler reports
        // the error and the loader is hidden.
        val deactivateApiCallback = object : ApiResultCallback<ApiResponse> {
            override fun onSuccess(responseObj: ApiResponse) {
                runOnUiThread { logout() }
            }

            override fun onFailure(code: Int?, errorResponse: String?) {
                runOnUiThread {
                    ErrorHandler.handleError(
                        ToastEvent(
                            this@ProfileActivity,
                            code, null, true, errorResponse, null
                        )
                    )
                    hideProgressBar(profileLoader)
                }
            }
        }
        profileService?.deleteProfile(
            deactivateApiCallback
        )
    }

    /**
     * For a logged-in session it calls the server logout first. Local cleanup then runs whether
     * that call succeeds or fails. A session that is missing or already logged out goes straight
     * to local cleanup.
     */
    fun logout() {
        showProgressBar(profileLoader)
        val manager = userSession
        if (manager != null && manager.isLoggedIn) {
            val logoutClickCallback = object : ApiResultCallback<ApiResponse> {

                override fun onSuccess(responseObj: ApiResponse) {
                    refreshUserInBackground(userSession, profileLoader)
                }

                override fun onFailure(code: Int?, errorResponse: String?) {
                    refreshUserInBackground(userSession, profileLoader)
                }
            }
            accountService?.logout(logoutClickCallback)
        } else {
            refreshUserInBackground(userSession, profileLoader)
        }
    }

    /**
     * Each view passes itself to submit, which relies on the view's id to choose the action.
     */
    private fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener { clickedView -> submit(clickedView) }
        }
    }

}
