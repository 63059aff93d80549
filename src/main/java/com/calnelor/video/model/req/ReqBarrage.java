/*
 * Request body for posting a barrage; VideoLandscapeSceneBarrageSend fills videoId, msg and
 * progress and leaves the other defaults.
 */
package com.calnelor.video.model.req;

/**
 * 发送弹幕
 */
public class ReqBarrage {

    public long videoId;

    /**
     * 弹幕内容
     */
    public String msg;

    /**
     * 弹幕显示时间
     */
    public int progress;

    /**
     * 弹幕颜色
     */
    public String color = "#FFFFFF";

    /**
     * 弹幕字号大小
     */
    public int fontsize = 20;

    /**
     * 弹幕类型
     */
    public int type = 1;
}
