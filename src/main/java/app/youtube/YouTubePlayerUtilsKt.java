/*
 * Chooses between starting playback and only preparing it. With fullscreen enabled, the player
 * loads the video and begins at startSeconds; otherwise it cues the video at that position without
 * playing.
 */
package app.youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import kotlin.jvm.internal.Intrinsics;

public abstract class YouTubePlayerUtilsKt {
    public static final void loadOrCueVideo(YouTubePlayer $receiver, boolean fullscreenEnabled, String videoId, float startSeconds) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        if(fullscreenEnabled) {
            $receiver.loadVideo(videoId, startSeconds);
        } else {
            $receiver.cueVideo(videoId, startSeconds);
        }
    }
}
