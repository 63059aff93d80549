/* Stand-in for ExoPlayer 2.9 (no registry here serves it): called members only, see SimpleExoPlayer. */
package com.calnelor.exoplayer_core.source;

import android.net.Uri;

import com.calnelor.exoplayer_core.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource extends BaseMediaSource {
    ExtractorMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
