/*
 * Plays one video stream in an ExoPlayer-backed PlayerView, with custom play, pause, retry and
 * fullscreen controls. onCreate restores any saved resume point and fullscreen flag and binds the
 * views. initialize then reads the stream URL, aspect ratio and title from the intent, wires up
 * the controller views and builds the player from a media source made by AppHelper. PlayerListener
 * turns playback states and errors into loader, center-control and retry-button visibility, and
 * records a resume point. Fullscreen moves the PlayerView between the layout's root FrameLayout
 * and a fullscreen Dialog; onPause stops the player and onResume prepares it again at the saved
 * position.
 */
package `in`.galrelix.rapl.activities

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import base.BaseActivity
import app.binding.VideoViewBinding
import com.google.android.material.appbar.AppBarLayout
import helper.AspectRatioHelper
import `in`.galrelix.rapl.R
import rapl.models.AspectRatio
import org.greenrobot.eventbus.EventBus
import app.util3.AppHelper
import app.util3.FontManager
import app.util3.LogUtils
import kotlin.math.max

class VideoViewActivity : BaseActivity() {
    private lateinit var playerView: PlayerView
    private lateinit var binding: VideoViewBinding
    private lateinit var retryButton: ImageButton
    private lateinit var titleView: TextView
    lateinit var loader: ProgressBar
    /**
     * Created once in initFullscreenDialog; it holds the PlayerView while fullscreen is true.
     */
    private var fullscreenDialog: Dialog? = null
    private var centerControl: LinearLayout? = null
    private lateinit var controlView: CoordinatorLayout

    lateinit var appBarLayout: AppBarLayout
    private lateinit var fullScreenIcon: ImageView
    /**
     * True while the PlayerView sits in the dialog. It is saved in onSaveInstanceState, so a
     * recreated activity re-enters fullscreen in setupPlayer.
     */
    private var fullscreen = false
    /**
     * Stays null when initPlayer returns early, and each player?. call elsewhere then does
     * nothing.
     */
    private var player: ExoPlayer? = null
    private var title: String? = null
    private var videoUri: Uri? = null
    /**
     * C.INDEX_UNSET means there is no resume point. initPlayer and onResume seek only when this
     * holds another value.
     */
    private var resumeWindow = C.INDEX_UNSET
    private var resumePosition = C.TIME_UNSET
    private var aspectRatio: String? = null
    /**
     * Assigned in setupPlayer before initPlayer reads it, and replaced on each retry.
     */
    private lateinit var hlsSource: MediaSource
    lateinit var backArrow: ConstraintLayout
    /**
     * Set by onPlayerError and cleared only in initPlayer; while it is true, each position
     * discontinuity refreshes the resume point.
     */
    private var hasError = false
    /**
     * Marks that onPause stopped the player, so onResume prepares it again only after such a stop.
     */
    private var stoppedOnPause = false

    /**
     * INITIALIZATION BASED CODES
     */
    private fun bindViews() {
        // loader first points at the layout's progress bar. initControlView later reassigns it to
        // the controller's own loader, and that is the one PlayerListener toggles.
        loader = binding.audioProgressbar
        appBarLayout = binding.videoViewAppBar
        titleView = binding.videoViewTitle
        backArrow = binding.backArrowContainer.rootLayout
        backArrow.setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        exitOrFinish()
    }

    /**
     * Finds the controls inside the PlayerView's custom controller, so playerView must already be
     * assigned. The pause button starts hidden, and the play and pause clicks swap which of the
     * two is shown.
     */
    private fun initControlView() {
        controlView = playerView.findViewById(R.id.custom_controller)
        loader = controlView.findViewById(R.id.loader)
        fullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon)
        centerControl = controlView.findViewById(R.id.center_control)
        val titleView = controlView.findViewById<TextView>(R.id.asset_title)
        titleView.typeface = FontManager.getFont("worksansSemiBold")
        titleView.text = title
        retryButton = controlView.findViewById(R.id.retry)
        retryButton.setOnClickListener(this::onRetryClick)
        val playButton = controlView.findViewById<ImageButton>(R.id.exo_play)
        val pauseButton = controlView.findViewById<ImageButton>(R.id.exo_pause)
        pauseButton.visibility = View.GONE
        playButton.setOnClickListener {
            onPlayClick(playButton, pauseButton, it)
        }
        pauseButton.setOnClickListener {
            onPauseClick(playButton, pauseButton, it)
        }
    }

    /**
     * Builds a new media source from videoUri and restarts from position 0, not from the saved
     * resume point. If the player was never built, only the controls change.
     */
    private fun onRetryClick(view: View) {
        hlsSource = AppHelper.createMediaSource3(this, videoUri)
        player?.setMediaSource(hlsSource)
        player?.prepare()
        player?.seekTo(0)
        player?.playWhenReady = true
        showCenterControl()
    }

    private fun onPlayClick(playButton: ImageButton, pauseButton: ImageButton, it: View?) {
        playButton.visibility = View.GONE
        pauseButton.visibility = View.VISIBLE
        player?.playWhenReady = true
    }

    private fun onPauseClick(playButton: ImageButton, pauseButton: ImageButton, it: View?) {
        playButton.visibility = View.VISIBLE
        pauseButton.visibility = View.GONE
        player?.pause()
    }

    /**
     * Returns without building a player when there is no URI, when the URI needs cleartext traffic
     * the app does not permit, or when a storage-permission request was just made; in each case
     * player stays null.
     */
    private fun initPlayer() {
        if (videoUri == null) {
            return
        }
        val playerMediaItem = MediaItem.fromUri(videoUri!!)
        if (!Util.checkCleartextTrafficPermitted(playerMediaItem)) {
            AppHelper.showLongToast(this, getString(R.string.error_cleartext_not_permitted));
            return
        }
        if (Util.maybeRequestReadExternalStoragePermission(this, videoUri!!)) {
            return
        }
        // The seek back and seek forward buttons jump 10000 ms, which is 10 seconds.
        player = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(10000)
            .setSeekForwardIncrementMs(10000)
            .build()
        player!!.addListener(PlayerListener())
        player!!.setMediaSource(hlsSource)
        player!!.prepare()
        playerView.player = player
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // The controls hide after 2000 ms without interaction.
        playerView.controllerShowTimeoutMs = 2000
        // A resume point exists only if it was restored from saved state or recorded by onPause or
        // an error. For example, a saved window 0 at 45000 ms seeks there before playback starts.
        val haveResumePosition = resumeWindow != C.INDEX_UNSET
        if (haveResumePosition) {
            player!!.seekTo(resumeWindow, resumePosition)
        }
        hasError = false
        showCenterControl()
    }


    private fun initFullscreenButton() {
        val fullscreenButton = controlView.findViewById<RelativeLayout>(R.id.exo_fullscreen_button)
        fullscreenButton.setOnClickListener (this::onFullscreenClick)

    }

    private fun onFullscreenClick(view: View) {
        if (fullscreen) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    /**
     * Replaces the dialog's own back handling: back leaves fullscreen instead of dismissing the
     * dialog, and does nothing when not fullscreen.
     */
    private fun initFullscreenDialog() {
        fullscreenDialog = object : Dialog(
            this,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                if (fullscreen) {
                    exitFullscreen()
                }
            }
        }
    }

    /**
     * The order matters: the intent extras must be read before the controller title is set and
     * before the media source is built from videoUri.
     */
    private fun initialize() {
        readIntentExtras()
        initPlayerViews()
        setupPlayer()
    }


    private fun enterFullscreen() {
        // Only the 4:3 and 16:9 ratio strings force landscape; any other value, including null,
        // keeps the current orientation.
        if (AspectRatio.AR4_3.ratio == aspectRatio || AspectRatio.AR16_9.ratio == aspectRatio) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        (playerView.parent as ViewGroup).removeView(playerView)
        fullscreenDialog?.addContentView(
            playerView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        fullScreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_arrow_collapse
            )
        )
        fullscreen = true
        // The dialog is not shown for an activity that is finishing.
        if (!isFinishing) {
            fullscreenDialog?.show()
        }
    }

    /**
     * Forces portrait, moves the PlayerView back into the root FrameLayout and resizes it to the
     * stream's aspect ratio.
     */
    private fun exitFullscreen() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        (playerView.parent as ViewGroup).removeView(playerView)
        findViewById<FrameLayout>(R.id.root).addView(playerView)
        fullscreen = false
        fullscreenDialog?.dismiss()
        fullScreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_arrow_expand
            )
        )
        val ratio = AspectRatioHelper.getAspectRatio(aspectRatio)
        val dimensions = AppHelper.getAspectRatioSize(this, ratio)
        // In portrait this reads the display height, otherwise the width. With 2400 px the cap is
        // (2400 / 100) * 60 = 1440; integer division floors first, so 2399 gives 23 * 60 = 1380.
        val screenWidth = when(resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> Resources.getSystem().displayMetrics.heightPixels
            else -> Resources.getSystem().displayMetrics.widthPixels
        }
        // Player height is capped at 60% of the screen size
        playerView.layoutParams.height = dimensions.second.coerceAtMost((screenWidth / 100) * 60)
        playerView.requestLayout()
    }


    private fun showCenterControl() {
        retryButton.visibility = View.GONE
        centerControl?.visibility = View.VISIBLE
    }

    /**
     * Maps player states to the loader, center controls and retry button. READY and BUFFERING show
     * the center controls, ENDED and IDLE show retry, and only BUFFERING shows the loader.
     */
    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {

                Player.STATE_ENDED -> {
                    setLoaderVisibility(View.GONE)
                    showControlView()
                    showRetryState()
                }

                Player.STATE_READY -> {
                    setLoaderVisibility(View.GONE)
                    showCenterControl()
                }

                Player.STATE_BUFFERING -> {
                    setLoaderVisibility(View.VISIBLE)
                    showCenterControl()
                }

                Player.STATE_IDLE -> {
                    setLoaderVisibility(View.GONE)
                    showRetryState()
                }

            }
        }

        private fun showControlView() {
            controlView.visibility = View.VISIBLE
        }

        private fun setLoaderVisibility(visibility: Int) {
            loader.visibility = visibility
        }

        private fun showRetryState() {
            centerControl?.visibility = View.GONE
            retryButton.visibility = View.VISIBLE
        }

        override fun onTracksChanged(tracks: Tracks) {
            showControlView()
        }

        override fun onPlayerError(error: PlaybackException) {
            val errorString = PlaybackException.getErrorCodeName(error.errorCode)
            showError(errorString)
            hasError = true
            // Behind the live window, the saved position is stale. It is cleared so a later
            // prepare starts at the default position; other errors keep the current position.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                resetResumePosition()
            } else {
                saveResumeState()
                showControlView()
            }
            // Playback is paused and the retry button shown whatever the error code.
            player?.playWhenReady = false
            showRetryState()
        }

        private fun showError(s: String) {
            AppHelper.showLongToast(this@VideoViewActivity, s)
        }

        private fun resetResumePosition() {
            resumeWindow = C.INDEX_UNSET
            resumePosition = C.TIME_UNSET
        }

        private fun saveResumeState() {
            // If player is null, the stored values are kept; a negative position is clamped to 0.
            resumeWindow = player?.currentMediaItemIndex ?: resumeWindow
            resumePosition = max(0L, player?.currentPosition ?: resumePosition)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // After an error, seeks and other jumps keep updating the resume point.
            if (hasError) {
                saveResumeState()
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    }

    private fun readIntentExtras() {
        val intent = intent
        // titleView here is the app-bar title from bindViews, so bindViews must run before this.
        val streamUrl = intent.getStringExtra("rendition")
        aspectRatio = intent.getStringExtra("aspectRatio")
        title = intent.getStringExtra("title")
        titleView.text = title
        titleView.typeface = FontManager.getFont("worksansSemiBold")
        videoUri = Uri.parse(streamUrl)
    }

    private fun setOrientation(portrait: Int) {
        this.requestedOrientation = portrait
    }

    companion object

    /**
     * Centers the app bar in its CoordinatorLayout and caps the player height at 60% of the
     * display height, using the same integer arithmetic as exitFullscreen.
     */
    private fun updatePlayerHeight() {
        val ratio = AspectRatioHelper.getAspectRatio(aspectRatio)
        val dimensions = AppHelper.getAspectRatioSize(this, ratio)
        val layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        appBarLayout.layoutParams = layoutParams
        val screenWidth = Resources.getSystem().displayMetrics.heightPixels
        playerView.layoutParams.height = dimensions.second.coerceAtMost(
            (screenWidth / 100) * 60
        )
    }



    /**
     * hlsSource must be set before initPlayer uses it. A restored fullscreen flag re-enters
     * fullscreen once the player is built.
     */
    private fun setupPlayer() {
        hlsSource = AppHelper.createMediaSource3(this, videoUri)
        initPlayer()
        if (fullscreen) {
            enterFullscreen()
        }
    }

    /**
     * controlView must exist before initFullscreenButton looks up its button inside it.
     */
    private fun initPlayerViews() {
        playerView = findViewById(R.id.video_player_view)
        initControlView()
        initFullscreenDialog()
        initFullscreenButton()
        updatePlayerHeight()
    }

    /**
     * Called from the back-arrow container's click listener.
     */
    fun exitOrFinish() {
        if (fullscreen) {
            exitFullscreen()
        } else {
            finish()
        }
        finish()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logMessage(VideoViewActivity::class.java.simpleName)
        binding = VideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Restores the resume point and fullscreen flag that onSaveInstanceState wrote, under the
        // same keys.
        if (savedInstanceState != null) {
            resumeWindow = savedInstanceState.getInt("resumeWindow")
            resumePosition = savedInstanceState.getLong("resumePosition")
            fullscreen = savedInstanceState.getBoolean("playerFullscreen")
        }
        bindViews()
        initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("resumeWindow", resumeWindow)
        outState.putLong("resumePosition", resumePosition)
        outState.putBoolean("playerFullscreen", fullscreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and the player released so that neither outlives the activity.
        fullscreenDialog?.dismiss()
        player?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // stop() keeps the ExoPlayer instance but drops its loaded media, so the position is
        // captured first. playWhenReady stays false, so after onResume playback waits for the play
        // button.
        val player = this.player
        if (player != null) {
            resumeWindow = player.currentMediaItemIndex
            resumePosition = max(0L, player.currentPosition)
            player.playWhenReady = false
            player.stop()
            stoppedOnPause = true
        }
        // Only a finishing activity leaves fullscreen here, so a recreation keeps the fullscreen state.
        if (fullscreen && isFinishing) {
            exitFullscreen()
        }
    }

    override fun onResume() {
        super.onResume()
        val player = this.player
        if (player != null && stoppedOnPause) {
            stoppedOnPause = false
            player.prepare()
            // Seeks back to the point saved in onPause, for example window 0 at 45000 ms.
            if (resumeWindow != C.INDEX_UNSET) {
                player.seekTo(resumeWindow, resumePosition)
            }
        }
    }
}
