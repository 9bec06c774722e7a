/*
 * Listens to a YouTube player and remembers the last video id, playback position, playing state
 * and HTML5 player error. playPendingVideo uses these to restore the same video at the same second
 * after that error. Fullscreen is a flag set from outside; it decides whether a playing video is
 * loaded and resumed or only cued.
 */
package app.youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import kotlin.jvm.internal.Intrinsics;

public final class YouTubePlayerTracker extends AbstractYouTubePlayerListener {
    private boolean fullscreenEnabled;
    private String videoId;
    private float currentSecond;
    private boolean isPlaying;
    private PlayerError lastError;

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(error, "error");
        // Only the HTML5 player error is recorded. Other errors leave lastError unchanged, so they
        // never trigger a reload.
        if(error == PlayerError.HTML_5_PLAYER) {
            lastError = error;
        }
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(state, "state");
        // States other than playing, paused and ended, such as buffering, keep the previous value.
        switch(state) {
            case PLAYING:
                isPlaying = true;
                break;
            case PAUSED:
            case ENDED:
                isPlaying = false;
                break;
        }
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.currentSecond = second;
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
    }

    public final void enableFullscreen() {
        fullscreenEnabled = true;
    }

    public final void disableFullscreen() {
        fullscreenEnabled = false;
    }

    /**
     * Does nothing until a video id has been seen. With an id, an HTML5 error is recovered from
     * currentSecond: a playing video is loaded or cued depending on fullscreen, and a stopped one
     * is only cued. The error is cleared after any call with a known id, even when no recovery
     * ran.
     */
    public final void playPendingVideo(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String pending = videoId;
        if(pending != null) {
            if(isPlaying && lastError == PlayerError.HTML_5_PLAYER) {
                YouTubePlayerUtilsKt.loadOrCueVideo(youTubePlayer, fullscreenEnabled, pending, currentSecond);
            } else if(!isPlaying && lastError == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.cueVideo(pending, currentSecond);
            }
            lastError = null;
        }
    }
}
