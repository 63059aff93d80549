/*
 * A serializable base that gives comments, replies and reply-loader rows one shared commentId
 * field.
 */
package com.calnelor.video.model;

import java.io.Serializable;

public class VideoCommentModelBase implements Serializable {
    public long commentId;
}
