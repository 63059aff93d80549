/* Stand-in for ExoPlayer 2.9 (no registry here serves it): called members only, see SimpleExoPlayer. */
package com.calnelor.exoplayer_core.source;

import android.net.Uri;

/** A source only names what it would play. */
public abstract class BaseMediaSource {
    public final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }
}
