/* Stand-in for DanmakuFlameMaster 0.9 (no registry here serves it): called members only, see widget.DanmakuView. */
package com.calnelor.danmu.danmaku.parser;

import com.calnelor.danmu.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        return parse();
    }
}
