/*
 * HLS, HTTP and RTMP pull URLs, plus a chat room id and a name.
 */
package com.calnelor.video.model;

public class LiveInfoModel {
    public String hlsPullUrl;
    public String httpPullUrl;
    public String rtmpPullUrl;
    public int    chatRoomId;
    public String name;
}
