/*
 * Shares images or an HTML card to Douyin through its open SDK. initDouyinSdk configures the SDK
 * once per process and picks the client key from the app's package name. shareToDouYin runs it
 * first, then routes shareType 6 to a contact share and 7 to a publish share, ignoring other
 * types. Both share paths turn a local image file into a FileProvider content URI and grant the
 * Douyin client packages read access to it. When the installed client cannot take that kind of
 * share, they show a tip instead.
 */
package com.renvanex.sgs;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.obvivex.comlib.CommUtils;

import java.io.File;
import java.util.ArrayList;

public class DouyinShare {

    /**
     * Set only after DouYinOpenApiFactory.init returns, so a failure before that point lets the
     * next call try again.
     */
    private static boolean isInitedDouyin;

    public static void initDouyinSdk() {
        if (isInitedDouyin) return;
        // Default key; if reading the package name throws, the exception is printed and this key
        // is kept.
        String key = "YOUR_DOUYIN_CLIENT_KEY";
        try {
            String packageName = CommUtils.sContext.getPackageName();
            // Any of these three package names switches to the test key; every other package uses
            // the default.
            boolean isTestPack = packageName.equals("com.bf.sgs.hdexp.test") || packageName.equals("com.bf.sgs.yyh") || packageName.equals("com.bf.sgs.hdexp.cloudgame");
            if (isTestPack) {
                key = "YOUR_DOUYIN_TEST_CLIENT_KEY";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 启用DebugMode
        DouYinOpenApiFactory.setDebuggable(true);
        Log.e("shareToDouYin", "shareToDouYin key: " + key);

        DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig(key);//key为应用对应的ClientKey；
        DouYinOpenApiFactory.init(douYinOpenConfig);
        isInitedDouyin = true;
    }


    public static void shareToDouYin(int shareKind, String linkTitle, String desc, String linkImgUrl, String linkAddress, int shareType) {
        initDouyinSdk();
        Log.e("shareToDouYin", "shareToDouYin type: " + shareType);
        switch (shareType) {
            case 6:
                shareToContact(shareKind, linkTitle, desc, linkImgUrl, linkAddress, shareType);
                break;
            case 7:
                shareToDaily(shareKind, linkTitle, desc, linkImgUrl, linkAddress, shareType);
                break;
        }
    }


    public static void shareToContact(int shareKind, String linkTitle, String desc, String linkImgUrl, String linkAddress, int shareType) {
        // A new API object is created for each share from the shared application context.
        DouYinOpenApi mDouYinOpenApi = DouYinOpenApiFactory.create(CommUtils.sContext);

        ShareToContact.Request request = new ShareToContact.Request();
        // shareKind 2 sends an HTML object built from linkImgUrl, desc and linkTitle; any other
        // value treats linkAddress as the path of a local image file.
        if (shareKind == 2) {
            ContactHtmlObject object = new ContactHtmlObject();
            object.setHtml(linkImgUrl);

            object.setDiscription(desc);
            object.setTitle(linkTitle);
            request.htmlObject = object;
        } else {
            ArrayList<String> imgPaths = new ArrayList<>();
            File file = new File(linkAddress);//linkAddress是图片的本地路径
            // The authority is the package name plus ".fileprovider", which must match a provider
            // the app declares; FileProvider throws IllegalArgumentException for a file outside
            // that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(CommUtils.sContext, CommUtils.sContext.getPackageName() + ".fileprovider", file);

            // Read access is granted separately to each of three client package names, since a
            // content URI can be read only by apps that have been given a grant.
            CommUtils.sContext.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CommUtils.sContext.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CommUtils.sContext.grantUriPermission("com.ss.android.ugc.live", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imgPaths.add(String.valueOf(uri));
            ImageObject imgObj = new ImageObject();
            imgObj.mImagePaths = imgPaths;

            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = imgObj;
            request.mMediaContent = mediaContent;
        }
        // Support is checked before sending; without it the user sees a tip asking them to check
        // that the Douyin client is installed and recent enough.
        if (mDouYinOpenApi.isAppSupportShareToContacts()) {
            mDouYinOpenApi.shareToContacts(request);
        } else {
            CommUtils.showTips("请检查是否安装抖音客户端或版本过低");
        }
    }

    public static void shareToDaily(int shareKind, String linkTitle, String desc, String linkImgUrl, String linkAddress, int shareType) {
        DouYinOpenApi mDouYinOpenApi = DouYinOpenApiFactory.create(CommUtils.sContext);
        Share.Request request = new Share.Request();

        ArrayList<String> imgPaths = new ArrayList<>();
        File file = new File(linkAddress);//linkAddress是图片的本地路径
        Uri uri = FileProvider.getUriForFile(CommUtils.sContext, CommUtils.sContext.getPackageName() + ".fileprovider", file);

        CommUtils.sContext.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        CommUtils.sContext.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        CommUtils.sContext.grantUriPermission("com.ss.android.ugc.live", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imgPaths.add(String.valueOf(uri));
        ImageObject imgObj = new ImageObject();
        imgObj.mImagePaths = imgPaths;

        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imgObj;
        request.mMediaContent = mediaContent;

        // shareToPublish is set only once publish support is confirmed; otherwise the same tip is
        // shown and nothing is sent.
        if (mDouYinOpenApi.isAppSupportShareToPublish()) {
            request.shareToPublish = true;
            mDouYinOpenApi.share(request);  // 分享到抖音
        } else {
            CommUtils.showTips("请检查是否安装抖音客户端或版本过低");
        }
    }
}
