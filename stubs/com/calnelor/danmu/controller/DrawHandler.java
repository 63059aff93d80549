/* Stand-in for DanmakuFlameMaster 0.9 (no registry here serves it): called members only, see widget.DanmakuView. */
package com.calnelor.danmu.controller;

import com.calnelor.danmu.danmaku.model.BaseDanmaku;
import com.calnelor.danmu.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
