/* Stand-in for DanmakuFlameMaster 0.9 (no registry here serves it): called members only, see widget.DanmakuView. */
package com.calnelor.danmu.danmaku.model.android;

import com.calnelor.danmu.danmaku.model.BaseDanmaku;

import java.util.Map;

/** Display settings; the stand-in view uses the scroll speed factor and the margin. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public float scrollSpeedFactor = 1f;
    public int margin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Like the other no-op setters here, it ignores its arguments, which the library applies to
     * drawing.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext alignBottom(boolean alignBottom) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        return this;
    }

    public DanmakuContext setCacheStuffer(SimpleTextCacheStuffer cacheStuffer, Object proxy) {
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public static class DanmakuFactory {
        /**
         * Ignores type, whereas the library builds a barrage of that type.
         */
        public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
            return new BaseDanmaku();
        }
    }
}
