/* Stand-in for ExoPlayer 2.9 (no registry here serves it): called members only, see SimpleExoPlayer. */
package com.calnelor.exoplayer_core;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
