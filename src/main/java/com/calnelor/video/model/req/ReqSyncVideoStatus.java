package com.calnelor.video.model.req;

/**
 * 同步视频状态
 */
public class ReqSyncVideoStatus {

    /**
     * 是上一个视频还是下一个视频
     */
    public int type;

    /**
     * 上一个视频id
     */
    public long preItemId;

    /**
     * 上一个视频播放时间
     */
    public long preItemPlayTime;

    /**
     * 视频id
     */
    public long itemId;

    /**
     * 是否关注了
     */
    public boolean followerStatus;
}
