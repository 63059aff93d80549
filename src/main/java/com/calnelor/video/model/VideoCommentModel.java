/*
 * Comment data with its author, like counts and label, plus client-side state for paging through
 * the comment's replies.
 */
package com.calnelor.video.model;

public class VideoCommentModel extends VideoCommentModelBase{
    public long              videoId;
    public String            text;
    public UserBaseInfoModel user;
    public boolean           userDigged;
    public long              createTime;
    public long              serverTime;
    public int               diggCount;
    public int               replyCommentTotal;
    public boolean           authorDigged;
    public int               labelType;
    public String            labelText;

    /***
     * 评论对应的请求消息偏移量
     */
    public int     replyOffset      = 0;
    /**
     * Starts true, so a new comment counts as having replies to load until this is set otherwise.
     */
    public boolean hasMoreReply     = true;
    public boolean onLoadingReply   = false;
}
