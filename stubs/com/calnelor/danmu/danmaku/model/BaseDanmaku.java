/* Stand-in for DanmakuFlameMaster 0.9 (no registry here serves it): called members only, see widget.DanmakuView. */
package com.calnelor.danmu.danmaku.model;

/** One barrage: its text and look, and the view time (ms) at which it enters. */
public class BaseDanmaku {
    public CharSequence text;
    public float textSize;
    public int textColor;
    public boolean isLive;
    public byte priority;
    public Object tag;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
