package com.calnelor.video.model.req;

/**
 * 举报
 */
public class ReqReportModel {

    /**
     * 被举报对象id
     */
    public String objectId;

    /**
     * 被举报类型
        video:视频
     */
    public String type;

    /**
     * 举报原因id
     */
    public int reasonId;

    /**
     * 描述
     */
    public String desc;

}
