/*
 * A reply-loader row keyed by commentId; isExpand starts true.
 */
package com.calnelor.video.model;

public class VideoLoadReplyModel extends VideoCommentModelBase{
    public boolean isExpand = true;
}
