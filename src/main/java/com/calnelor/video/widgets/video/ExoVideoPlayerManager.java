/*
 * Wraps a SimpleExoPlayer that the code here never creates: callers assign player and set
 * prepared, and start does nothing until both are in place. The listener methods set completed on
 * the end state and pass buffering, ready and ended states on to the callback. release drops the
 * player and clears prepared.
 */
package com.calnelor.video.widgets.video;

import android.content.Context;

import com.calnelor.exoplayer_core.ExoPlaybackException;
import com.calnelor.exoplayer_core.Player;
import com.calnelor.exoplayer_core.SimpleExoPlayer;
import com.calnelor.exoplayer_core.ui.SimpleExoPlayerView;
import com.calnelor.exoplayer_core.video.VideoListener;

/**
 * One video's player: the page builds and prepares the player, this starts, pauses, seeks and
 * releases it and turns its events into ExoVideoPlayerCallback calls.
 */
public class ExoVideoPlayerManager implements Player.EventListener, VideoListener {
    public Context context;
    public SimpleExoPlayer player;
    public SimpleExoPlayerView playerView;
    public boolean autoPlay;
    public boolean prepared;
    public boolean completed;
    public long resumePosition;
    private final ExoVideoPlayerCallback callback;
    /**
     * Stays true after the first ready state, so later ready states, for example after a seek
     * finishes buffering, report firstFrame as false.
     */
    private boolean firstFrameReported;

    public ExoVideoPlayerManager(Context context, ExoVideoPlayerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        if (player == null || !prepared) {
            return;
        }
        player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(false);
        // Every pause is reported to the callback, even when the player was already paused.
        callback.onInterrupt(player);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Cleared even when there was no player, so start stays a no-op until prepared is set
        // again.
        prepared = false;
    }

    /**
     * True while the player plays or waits to play.
     */
    public boolean isActive() {
        // completed is checked because play-when-ready stays true after playback ends.
        return player != null && prepared && !completed && player.getPlayWhenReady();
    }

    public void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
            // A seek after the end clears completed, so isActive can report true again.
            completed = false;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                callback.onBuffering();
                break;
            case Player.STATE_READY:
                callback.onPrepared(player, !firstFrameReported);
                firstFrameReported = true;
                break;
            case Player.STATE_ENDED:
                completed = true;
                callback.onComplete(player);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        callback.onPlayerError(error);
    }

    @Override
    public void onRenderedFirstFrame() {
        callback.onRenderedFirstFrame();
    }
}
