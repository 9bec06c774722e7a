package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * Stand-in for media3's HlsMediaSource (media3-exoplayer-hls is not served by Maven Central).
 * Only the factory call AppHelper.createMediaSource3 makes is offered: the stream is handed to a
 * progressive media source over the same data source factory, so an HLS playlist itself is not
 * parsed here.
 */
public final class HlsMediaSource {

    private HlsMediaSource() {
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
    }
}
