package com.calnelor.video.model.req;

/**
 * 创建评论
 */
public class ReqCommentModel {

    /**
     * 视频的id
     */
    public long videoId;

    /**
     * 被回复的评论的id
     */
    public long replyId;

    /**
     * 被回复的回复的id
     */
    public long replyToReplyId;

    /**
     * 评论内容
     */
    public String text;

}
