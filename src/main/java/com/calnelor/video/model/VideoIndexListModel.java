/*
 * One feed entry combining author, video info, optional live info and topic, with like and follow
 * flags.
 */
package com.calnelor.video.model;

public class VideoIndexListModel {
    public UserBaseInfoModel  author;
    public VideoInfoModel     videoInfo;
    public boolean            userDigg;
    public int                type;
    public LiveInfoModel      liveInfo;
    public TopicModel         topic;

    public boolean focused;//是否关注

    /**
     * This is a non-static inner class, so each instance needs an enclosing VideoIndexListModel.
     */
    public class TopicModel {
        public String topicName;
        public int    topicId;
    }
}
