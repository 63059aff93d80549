/*
 * Shows live barrages over the video in a danmaku view and adds single entries on demand. obtain
 * caches one instance per layout id on the scene root. The private constructor inflates the
 * layout, configures the drawing context and prepares the view with an empty parser, so the view
 * holds no barrages until addBarrage is called. Drawing starts only once the view reports that it
 * is prepared. addBarrage passes each entry to the UI thread, where it is timed just ahead of the
 * current playback position.
 */
package com.calnelor.video.scene;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.danmu.controller.DrawHandler;
import com.calnelor.danmu.controller.IDanmakuView;
import com.calnelor.danmu.danmaku.model.BaseDanmaku;
import com.calnelor.danmu.danmaku.model.DanmakuTimer;
import com.calnelor.danmu.danmaku.model.IDanmakus;
import com.calnelor.danmu.danmaku.model.android.DanmakuContext;
import com.calnelor.danmu.danmaku.model.android.Danmakus;
import com.calnelor.danmu.danmaku.model.android.SimpleTextCacheStuffer;
import com.calnelor.danmu.danmaku.parser.BaseDanmakuParser;
import com.calnelor.danmu.widget.DanmakuView;
import com.calnelor.video.R;
import com.calnelor.video.base.BaseScene;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.utils.DimenUtils;

import java.util.HashMap;

/**
 * 弹幕layout
 */
public class VideoBarrageScene extends BaseScene {

    /**
     * Found by id in the inflated layout; it is null if the layout has no R.id.view_danmu, and
     * addBarrage checks for that.
     */
    private DanmakuView danmakuView;

    private DanmakuContext danmakuContext;

    /**
     * Passed to preventOverlapping with types 1, 4, 5 and 6 all set to false.
     */
    private HashMap<Integer, Boolean> typeFilter = new HashMap<>();

    /**
     * Returns the cached scene for this root and layout id, or inflates and caches a new one. On a
     * cache hit the context argument is not used, so two calls with the same root and layout id
     * share one scene.
     */
    public static VideoBarrageScene obtain(ViewGroup sceneRoot, int layoutId, Context context) {
        // The cache is kept in the root's tag under its own id, so each root view has its own
        // cache.
        SparseArray<VideoBarrageScene> scenes = (SparseArray<VideoBarrageScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        VideoBarrageScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }
        scene = new VideoBarrageScene(sceneRoot, layoutId, context);
        scenes.put(layoutId, scene);
        return scene;
    }

    private VideoBarrageScene(ViewGroup container, int layoutId, Context context) {
        // Inflates with attachToRoot false, so the layout is not added to the container here.
        this(container, LayoutInflater.from(context).inflate(layoutId, container, false));
    }

    private VideoBarrageScene(ViewGroup container, View layout) {
        super(container, layout);
        danmakuView = (DanmakuView) this.layout.findViewById(R.id.view_danmu);

        typeFilter.put(6, false);
        typeFilter.put(1, false);
        typeFilter.put(4, false);
        typeFilter.put(5, false);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2f)
                .setScaleTextSize(1.2f)
                .alignBottom(false)
                .setMaximumLines(null)
                .setCacheStuffer(new SimpleTextCacheStuffer(), null)
                .preventOverlapping(typeFilter)
                .setDanmakuMargin(DimenUtils.dip2px(10));
        // The parser returns an empty collection, so nothing is preloaded and entries come only
        // from addBarrage.
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Barrages begin to play only after prepare has finished.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {

            }
        });

        // Every handler returns false, so clicks on barrages and on the view are not handled here.
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });
    }

    /**
     * Ignores a null barrage or a missing view. The work is posted to the view's message queue, so
     * the danmaku is built and added on the UI thread.
     */
    public final void addBarrage(BarrageModel barrage) {
        if (barrage == null || danmakuView == null) {
            return;
        }
        danmakuView.post(new Runnable() {
            @Override
            public void run() {
                // The factory can return null; in that case the barrage is dropped without notice.
                BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
                if (danmaku == null) {
                    return;
                }
                danmaku.isLive = true;
                // Schedules the entry 1200 after the view's current time, e.g. 5000 becomes 6200,
                // so it appears just ahead of the playhead.
                danmaku.setTime(danmakuView.getCurrentTime() + 1200);
                danmaku.setTag(barrage);
                danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
                // Font size is doubled: the ReqBarrage default of 20 gives 40.
                danmaku.textSize = barrage.fontsize * 2;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                danmaku.textColor = Color.parseColor(barrage.color);
                danmaku.text = barrage.msg;
                VideoBarrageScene.this.danmakuView.addDanmaku(danmaku);
            }
        });
    }
}
