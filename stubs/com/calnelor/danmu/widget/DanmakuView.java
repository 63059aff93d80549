/*
 * Stand-in for DanmakuFlameMaster 0.9's DanmakuView (no registry here serves it; a renderer is not
 * rebuilt), called members only. It keeps the barrages it is given and, once started, draws each
 * from its time on as plain text moving right to left across the view, one row after another.
 */
package com.calnelor.danmu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.calnelor.danmu.controller.DrawHandler;
import com.calnelor.danmu.controller.IDanmakuView;
import com.calnelor.danmu.danmaku.model.BaseDanmaku;
import com.calnelor.danmu.danmaku.model.android.DanmakuContext;
import com.calnelor.danmu.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {
    static final long CROSSING_MS = 8000;
    public final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private long startedAt = -1;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        danmakus.addAll(parser.getDanmakus().list());
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    /**
     * Does nothing here; the library turns its drawing cache on or off.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Drops the listener, so no click is ever reported, unlike the library.
     */
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Time since start in ms; 0 before it. */
    public long getCurrentTime() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startedAt < 0) {
            return;
        }
        long now = getCurrentTime();
        long crossing = (long) (CROSSING_MS / (config == null ? 1f : config.scrollSpeedFactor));
        float y = 0;
        boolean moving = false;
        for (BaseDanmaku danmaku : danmakus) {
            long age = now - danmaku.getTime();
            if (age < 0 || age > crossing) {
                moving |= age < 0;
                continue;
            }
            paint.setTextSize(danmaku.textSize);
            paint.setColor(danmaku.textColor);
            // Every visible barrage takes its own row further down, so rows can pass the bottom,
            // unlike the library's line layout.
            y += danmaku.textSize + (config == null ? 0 : config.margin);
            float x = getWidth() - (getWidth() + paint.measureText(danmaku.text.toString())) * age / crossing;
            canvas.drawText(danmaku.text.toString(), x, y, paint);
            moving = true;
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }
}
