/*
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer (no registry here serves ExoPlayer; a player is a
 * device part that is not rebuilt). It decodes nothing: prepare goes buffering then ready on the
 * main looper and renders a "first frame"; while ready and playing, the position follows the
 * clock; seekTo moves it; release ends it. Listeners hear each state change.
 */
package com.calnelor.exoplayer_core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.calnelor.exoplayer_core.source.BaseMediaSource;
import com.calnelor.exoplayer_core.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position, since;
    public BaseMediaSource mediaSource;

    public void prepare(BaseMediaSource mediaSource) {
        this.mediaSource = mediaSource;
        position = 0;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (state == STATE_BUFFERING) {
                setState(STATE_READY);
                for (VideoListener listener : new ArrayList<>(videoListeners)) {
                    listener.onRenderedFirstFrame();
                }
            }
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return state == STATE_READY && playWhenReady ? position + SystemClock.uptimeMillis() - since : position;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        since = SystemClock.uptimeMillis();
    }

    public void release() {
        position = getCurrentPosition();
        state = STATE_IDLE;
        listeners.clear();
        videoListeners.clear();
    }

    private void setState(int state) {
        if (state == STATE_READY && this.state != STATE_READY) {
            since = SystemClock.uptimeMillis();
        }
        this.state = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
