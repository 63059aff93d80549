/* Stand-in for ExoPlayer 2.9 (no registry here serves it): called members only, see SimpleExoPlayer. */
package com.calnelor.exoplayer_core.source.hls;

import android.net.Uri;

import com.calnelor.exoplayer_core.source.BaseMediaSource;
import com.calnelor.exoplayer_core.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource extends BaseMediaSource {
    HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
