/*
 * A reply under a comment, repeating VideoCommentModel's fields and adding the target user id,
 * target reply id and target nick.
 */
package com.calnelor.video.model;

public class VideoReplyModel extends VideoCommentModelBase {
    public long              videoId;
    public long              replyId;
    public long              replyToUserId;
    public long              replyToReplyId;
    public String            replyToNick;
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
}
