package com.bytedance.sdk.open.douyin.model;

/**
 * Stand-in for the Douyin open SDK's HTML card (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class ContactHtmlObject {
    public String html;
    public String discription;
    public String title;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
