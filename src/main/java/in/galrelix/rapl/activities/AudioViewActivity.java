/*
 * Plays one audio item named by the intent extras "source" and "title" through an ExoPlayer
 * attached to a PlayerView, whose custom controller holds play/pause buttons, a loader and a retry
 * button. onCreate runs setUp, which reads the intent, wires the views, builds the MediaSource and
 * then prepares the player; this order matters because preparePlayer needs source, mediaSource and
 * playerView already set. PlaybackListener turns player state changes and errors into loader,
 * center-control and retry visibility. windowIndex and position are shared by onPause, the error
 * handling and onResume, so an idle player can be re-prepared at the saved spot.
 */
package in.galrelix.rapl.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import androidx.media3.common.util.Util;

import in.galrelix.rapl.R;

import app.binding.AudioPlayerBinding;

import base.BaseActivity;

import androidx.media3.exoplayer.source.MediaSource;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.AppHelper;

import org.greenrobot.eventbus.EventBus;

public class AudioViewActivity extends BaseActivity {

    private PlayerView playerView;
    /**
     * Set from the binding in readIntent; initController uses its own local title view inside the
     * controller and leaves this field unchanged.
     */
    TextView titleView;

    private ExoPlayer player;
    // To save error state.
    private boolean hasError;
    /**
     * Starts at 0, not C.INDEX_UNSET, so the first preparePlayer call passes the check and seeks
     * to item 0 at position 0.
     */
    private int windowIndex;
    private long position;

    private Uri source;
    private String title;
    private MediaSource mediaSource;

    private CoordinatorLayout customController;
    /**
     * Assigned twice: initViews sets it to the binding's progress bar, then initController
     * replaces it with the controller's loader, so the listener toggles the controller's loader.
     */
    ProgressBar loader;
    private LinearLayout centerControl;
    private ImageButton retryButton;

    private AudioPlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logMessage(getClass().getSimpleName());
        binding = AudioPlayerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setUp();
    }

    private void initViews() {
        loader = binding.audioProgressBar;
        titleView = binding.titleView;
        binding.backArrowContainer.backArrow.setOnClickListener(this::closeActivity);
    }

    private void showCenterControl() {
        retryButton.setVisibility(View.GONE);
        centerControl.setVisibility(View.VISIBLE);
    }

    private void initController() {
        this.customController = playerView.findViewById(R.id.custom_controller);
        this.loader = customController.findViewById(R.id.loader);

        centerControl = customController.findViewById(R.id.center_control);

        TextView titleView = customController.findViewById(R.id.asset_title);
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        titleView.setText(title);

        this.retryButton = customController.findViewById(R.id.retry);
        retryButton.setOnClickListener(this::retryPlayback);

        ImageButton play = customController.findViewById(R.id.exo_play);
        ImageButton pause = customController.findViewById(R.id.exo_pause);

        // Only the play button is shown at first; the click handlers below swap the two buttons.
        pause.setVisibility(View.GONE);

        play.setOnClickListener(view -> onPlayClicked(play, pause, view));
        pause.setOnClickListener(view -> onPauseClicked(play, pause, view));
    }

    private void preparePlayer() {
        // Returns early if a player already exists or no source was read.
        if (player != null || source == null) {
            return;
        }

        // When the URI needs cleartext traffic that is not permitted, a toast is shown and player
        // stays null.
        if (!Util.checkCleartextTrafficPermitted(MediaItem.fromUri(source))) {
            AppHelper.showLongToast(this, getString(R.string.error_cleartext_not_permitted));
            return;
        }

        // If a storage permission request was made, this returns without building a player.
        if (Util.maybeRequestReadExternalStoragePermission(this, source)) {
            return;
        }

        // The seek back and seek forward buttons each move 10000 ms, which is 10 seconds.
        player = new ExoPlayer.Builder(this).setSeekBackIncrementMs(10000L).setSeekForwardIncrementMs(10000L).build();
        player.addListener(new PlaybackListener());
        player.setMediaSource(mediaSource);
        player.prepare();
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // Controls hide after 2000 ms (2 s) with no interaction.
        playerView.setControllerShowTimeoutMs(2000);
        // After an ERROR_CODE_BEHIND_LIVE_WINDOW error resetPosition has set C.INDEX_UNSET, so no
        // seek is done and playback starts at the default position.
        if (windowIndex != C.INDEX_UNSET) {
            player.seekTo(windowIndex, position);
        }
        hasError = false;
        showCenterControl();
    }

    private void setUp() {
        initViews();
        readIntent();
        initPlayerView();
        loadSource();
    }

    private void retryPlayback(View view) {
        // Builds a fresh MediaSource from the same URI and starts again from 0, not from the saved
        // position.
        this.mediaSource = AppHelper.createMediaSource2(this, source);
        // Prepare the player with the media source.
        player.setMediaSource(mediaSource);
        player.prepare();
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        showCenterControl();
    }

    private class PlaybackListener implements Player.Listener {
        // Keeps the latest position once an error has occurred.
        @Override
        public void onPositionDiscontinuity(
                Player.PositionInfo positionInfo,
                Player.PositionInfo newPositionInfo,
                int reason) {
            // Only records the position after an error, so the spot where playback broke is kept
            // for a later prepare.
            if (hasError) {
                saveCurrentPosition();
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            showController();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // The case values match Player.STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3)
            // and STATE_ENDED (4).
            switch (playbackState) {
                // buffering
                case 2:
                    setLoaderVisibility(View.VISIBLE);
                    showCenterControl();
                    break;

                // idle
                case 1:
                    setLoaderVisibility(View.GONE);
                    // Idle is reached after a failed prepare and also after stop in
                    // savePlaybackState, so retry shows until the next prepare moves the player to
                    // buffering.
                    showRetry();
                    break;

                // ready
                case 3:
                    setLoaderVisibility(View.GONE);
                    showCenterControl();
                    break;

                // ended
                case 4:
                    setLoaderVisibility(View.GONE);
                    showController();
                    // At the end of the track the controller stays visible and retry replaces the
                    // center controls, so retryPlayback can replay from 0.
                    showRetry();
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        private void setLoaderVisibility(int visibility) {
            AudioViewActivity.this.loader.setVisibility(visibility);
        }

        @Override
        public void onPlayerError(PlaybackException e) {
            int errorCode = e.errorCode;
            showToast(PlaybackException.getErrorCodeName(errorCode));

            // For an error behind the live window the saved spot is cleared; for any other error
            // the current spot is kept for the next prepare.
            if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                resetPosition();
            } else {
                saveCurrentPosition();
                showController();
            }
            hasError = true;
            // Playback stays paused after an error until the user taps retry.
            player.setPlayWhenReady(false);
            showRetry();
        }

        private void resetPosition() {
            windowIndex = C.INDEX_UNSET;
            position = C.TIME_UNSET;
        }

        private void showRetry() {
            centerControl.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        }

        private void showToast(String string) {
            AppHelper.showLongToast(AudioViewActivity.this, string);
        }

        private void saveCurrentPosition() {
            windowIndex = player.getCurrentMediaItemIndex();
            // Clamps a negative position to 0 before it is later passed to seekTo.
            position = Math.max(0, player.getCurrentPosition());
        }

        private void showController() {
            customController.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing before a player has been built, for example after the cleartext check failed.
     */
    private void onPlayClicked(ImageButton play, ImageButton pause, View view) {
        if (player == null) {
            return;
        }
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);
    }

    private void onPauseClicked(ImageButton play, ImageButton pause, View view) {
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        player.pause();
    }

    /**
     * Saves the current item and position, then stops the player, which puts it in STATE_IDLE;
     * onResume checks for that state.
     */
    private void savePlaybackState() {
        if (playerView != null && player != null) {
            windowIndex = player.getCurrentMediaItemIndex();
            position = Math.max(0, player.getCurrentPosition());
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    // Activity input
    private void readIntent() {
        String sourceString = getIntent().getStringExtra("source");
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        // The title is shown before the URI is parsed; loadSource and preparePlayer then read
        // source.
        source = Uri.parse(sourceString);
        binding.audioViewLayout.setBackgroundColor(getResources().getColor(R.color.brownishGray, null));
    }

    private void loadSource() {
        mediaSource = AppHelper.createMediaSource2(this, source);
        preparePlayer();
    }

    private void initPlayerView() {
        playerView = findViewById(R.id.audio_player_view);

        ImageView view = playerView.findViewById(R.id.thumbnail_image);
        view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.audio_thumbnail));
        initController();
    }

    public void closeActivity(View view) {
        // Sends the back-arrow tap through the back dispatcher, so it takes the same path as the
        // system back action.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releases the player's resources; after this the player cannot be used again.
            player.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, so each return to the screen goes through the idle path in
        // onResume.
        savePlaybackState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an idle player is re-prepared; if onPause found no player, nothing is done here and
        // no new player is built.
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
            if (windowIndex != C.INDEX_UNSET) {
                // Picks up at the spot saved by savePlaybackState or by the error handling.
                player.seekTo(windowIndex, position);
            }
        }
    }
}
