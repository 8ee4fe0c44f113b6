// Stand-in for androidx.media3:media3-exoplayer-rtsp, which no registry reachable by this build
// serves: only the members VideoExoPlayerActivity calls. RTSP playback is not available with it:
// the factory rejects the stream with IllegalArgumentException, which the caller catches and logs.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class RtspMediaSource implements MediaSource {

    public static final class Factory {
        public Factory() {
        }

        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            throw new IllegalArgumentException(
                    "RTSP playback is not available in this build: " + mediaItem.localConfiguration);
        }
    }
}
