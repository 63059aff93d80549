/*
 * Video metadata whose background and url fields are private and are read only through getters.
 * When HttpConstants.isOnline is true, the getters return the stored strings unchanged. Otherwise
 * each getter swaps either of two known storage hosts for a mirror host. Values that are empty or
 * match neither host come back as stored.
 */
package com.calnelor.video.model;

import android.text.TextUtils;

import com.calnelor.video.constants.HttpConstants;

public class VideoInfoModel {
    public long   videoId;
    public int    duration;
    public int    commentNum;
    public int    width;
    public int    height;
    public int    diggCount;
    public String title;
    private String background;
    private String url;
    public long   serverTime;
    public long   createTime;

    /**
     * 非线上环境下替换地址中的存储域名
     */
    public String getBackground() {
        if (HttpConstants.isOnline) {
            return background;
        } else {
            // Only the first matching host is applied, because of the else-if. String.replace
            // swaps every occurrence of that host, so a value containing the bucket host twice has
            // both occurrences rewritten.
            if (!TextUtils.isEmpty(background) && background.contains("media-bucket.storage.example")) {
                return background.replace("media-bucket.storage.example", "media.mirror-b.example");
            } else if (!TextUtils.isEmpty(background) && background.contains("media.mirror-a.example")) {
                return background.replace("media.mirror-a.example", "media.mirror-b.example");
            }
        }
        // Reached when the online branch is skipped and the value is null, empty or matches
        // neither host. The value is returned as stored.
        return background;
    }

    /**
     * 非线上环境下替换地址中的存储域名
     */
    public String getUrl() {
        if (HttpConstants.isOnline) {
            return url;
        } else {
            // Same rewrite as getBackground. The isEmpty guard runs before contains, so a null url
            // never causes a NullPointerException.
            if (!TextUtils.isEmpty(url) && url.contains("media-bucket.storage.example")) {
                return url.replace("media-bucket.storage.example", "media.mirror-b.example");
            } else if (!TextUtils.isEmpty(url) && url.contains("media.mirror-a.example")) {
                return url.replace("media.mirror-a.example", "media.mirror-b.example");
            }
        }
        // Returns null, empty or unmatched urls unchanged when not online.
        return url;
    }
}
