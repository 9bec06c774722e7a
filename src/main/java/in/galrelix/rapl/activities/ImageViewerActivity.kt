package `in`.galrelix.rapl.activities

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import base.BaseActivity
import app.binding.ImageViewerBinding
import app.model.User
import app.prefs.PrefsStore
import app.util3.TextStyler
import app.util3.AppHelper
import app.util3.DialogHelper
import app.util3.FontManager
import app.util3.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.assignment.AssignmentActivity
import `in`.galrelix.rapl.activities.feedback.FeedbackDetailsActivity
import `in`.galrelix.rapl.activities.library.AssetDetailActivity
import `in`.galrelix.rapl.helpers.OkHttpGlideModule
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Displays an image full screen with the ability to zoom, pinch and drag the image around.
 */
class ImageViewerActivity : BaseActivity() {
    lateinit var photoView: PhotoView
    private lateinit var closeButton: ImageButton
    lateinit var progressBar: ProgressBar
    lateinit var imageRetry: TextView
    private lateinit var imageText: TextView
    private lateinit var binding: ImageViewerBinding
    private var photoViewAttacher: PhotoViewAttacher? = null
    private var imageUrl: String? = null
    private var imageCaption: String? = null
    private var sourceActivityName: String? = null

    /**
     * Initialize all views specific to this activity.
     */
    private fun bindViews() {
        photoView = binding.photoView
        closeButton = binding.closeButton
        progressBar = binding.progressBar
        imageRetry = binding.imageRetry
        imageText = binding.imageText
    }

    /**
     * Shows a one-time tooltip dialog explaining the pinch-to-zoom feature to the user.
     */
    private fun showPinchToZoomTooltip() {
        val currentUser: User = (this.getApplicationContext() as BaseApplication).getUserSession().getUserProfile()
        // Key is per user id, so each account sees the tooltip once. For id 42 the key is
        // "user42PinchToZoomPopupShown".
        val prefKey: String = "user" + currentUser.id.toString() + "PinchToZoomPopupShown"
        val isPopupShown: Boolean = PrefsStore.getBoolean(prefKey, false)
        if (!isPopupShown) {
            DialogHelper.showOkDialog(this,
                    this.getString(R.string.pinch_to_zoom_tooltip_title),
                    this.getString(R.string.pinch_to_zoom_tooltip_message),
                    R.string.got_it)
            // The flag is saved right after the dialog is opened, not on dismissal, so closing it
            // any other way still counts as shown.
            PrefsStore.putBoolean(prefKey, true)
        }
    }

    /**
     * Fetch intent extras and setup all views.
     */
    private fun setupView() {
        // Must run first: bindImageText and loadImage read the fields it fills.
        readIntentExtras()
        applyTypefaces()
        bindImageText()
        // Make image zoomable.
        photoViewAttacher = PhotoViewAttacher(photoView)
        closeButton.setOnClickListener(View.OnClickListener { finish() })
        imageRetry.setOnClickListener(View.OnClickListener {
            photoView.setVisibility(View.GONE)
            imageRetry.setVisibility(View.GONE)
            progressBar.setVisibility(View.VISIBLE)
            loadImage()
        })
        progressBar.setVisibility(View.VISIBLE)
        loadImage()
    }

    private val isAssetDetailSource: Boolean
        /**
         * Checks if the image viewer was opened from the [AssetDetailActivity].
         *
         * @return `true` if the source activity is the asset detail screen, otherwise `false`.
         */
        private get() {
            // Matches on the caller's simple class name, ignoring case. A missing extra matches
            // none of the three sources.
            return sourceActivityName != null && sourceActivityName.equals(AssetDetailActivity::class.java.getSimpleName(), ignoreCase = true)
        }

    private val isAssignmentSource: Boolean
        /**
         * Checks if the image viewer was opened from assignment page
         */
        private get() {
            return sourceActivityName != null && sourceActivityName.equals(AssignmentActivity::class.java.getSimpleName(), ignoreCase = true)
        }

    private val isFeedbackSource: Boolean
        /**
         * Checks if the image viewer was opened from the [FeedbackDetailsActivity]
         */
        private get() {
            return sourceActivityName != null && sourceActivityName.equals(FeedbackDetailsActivity::class.java.getSimpleName(), ignoreCase = true)
        }

    /**
     * Loads the image specified in the [imageUrl] into the [PhotoView].
     */
    private fun loadImage() {
        // Glide rejects loads tied to a destroyed activity, so a retry tapped late is skipped.
        if (AppHelper.Utils.isActivityAlive(this)) {
            // If source is AssetDetailsActivity or AssignmentActivity or FeedbackDetailsActivity then use the custom Glide URL.
            // For other images, use the default image URL.
            var customImageUrl: Any? = if (isAssetDetailSource || isAssignmentSource || isFeedbackSource) OkHttpGlideModule.buildGlideUrl(this, imageUrl) else imageUrl
            Glide.with(this)
                    .load(customImageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?,
                                                  target: Target<Drawable>,
                                                  isFirstResource: Boolean): Boolean {
                            progressBar.setVisibility(View.GONE)
                            imageRetry.setVisibility(View.VISIBLE)
                            // Returning false leaves Glide's own failure handling on the target in
                            // place. The retry label is the only recovery path offered.
                            return false
                        }

                        /**
                         * The attacher is refreshed once the resource is ready to make sure it displays it correctly.
                         */
                        override fun onResourceReady(resource: Drawable, model: Any,
                                                     target: Target<Drawable>?, dataSource: DataSource,
                                                     isFirstResource: Boolean): Boolean {
                            progressBar.setVisibility(View.GONE)
                            imageRetry.setVisibility(View.GONE)
                            photoView.setVisibility(View.VISIBLE)
                            photoViewAttacher?.update()
                            // This runs after every successful load, retries included. The stored
                            // flag keeps the dialog to the first time only.
                            showPinchToZoomTooltip()
                            // Returning false lets Glide go on to set the drawable into photoView.
                            return false
                        }
                    })
                    .into(photoView)
        }
    }

    /**
     * Fetches the extras passed to this activity.
     */
    private fun readIntentExtras() {
        // These keys must match the extras put by the opening screen. A missing extra leaves the
        // field null.
        imageUrl = intent.getStringExtra("imageURL")
        imageCaption = intent.getStringExtra("imageText")
        sourceActivityName = intent.getStringExtra("sourceActivityName")
    }

    /**
     * Applies the fonts to the text views of this activity.
     */
    private fun applyTypefaces() {
        imageRetry.setTypeface(FontManager.getTypeface("worksansRegular"))
        imageText.setTypeface(FontManager.getTypeface("worksansSemiBold"))
    }

    /**
     * Initializes the image caption if caption is not empty.
     */
    private fun bindImageText() {
        // A null caption is treated as empty, which hides the caption view.
        val caption: String = if (imageCaption == null) "" else imageCaption!!
        if (caption.isNotEmpty()) {
            TextStyler.setStyledText(imageText, caption)
        } else {
            imageText.setVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logMessage(ImageViewerActivity::class.java.getSimpleName())
        // Initialize the view binding
        binding = ImageViewerBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // Set at runtime, so it takes precedence over any fixed orientation the manifest declares
        // for this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        bindViews()
        setupView()
    }
}
