/* Stand-in for DanmakuFlameMaster 0.9 (no registry here serves it): called members only, see widget.DanmakuView. */
package com.calnelor.danmu.controller;

import com.calnelor.danmu.danmaku.model.IDanmakus;

public interface IDanmakuView {
    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }
}
