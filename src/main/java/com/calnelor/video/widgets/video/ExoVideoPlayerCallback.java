package com.calnelor.video.widgets.video;

import com.calnelor.exoplayer_core.ExoPlaybackException;
import com.calnelor.exoplayer_core.SimpleExoPlayer;

/**
 * Playback events that ExoVideoPlayerManager hands on to the page showing the player.
 */
public interface ExoVideoPlayerCallback {

    void onPlayerError(ExoPlaybackException error);

    /**
     * The player is ready; firstFrame is true only the first time after prepare.
     */
    void onPrepared(SimpleExoPlayer player, boolean firstFrame);

    /**
     * Playback was paused by the page.
     */
    void onInterrupt(SimpleExoPlayer player);

    void onComplete(SimpleExoPlayer player);

    void onBuffering();

    void onRenderedFirstFrame();
}
