/*
 * Each share goes out as an ACTION_SHARE intent addressed to the Douyin package, with the kind,
 * client key, caller package and image paths, plus the HTML card fields for a contact share. Both
 * support checks only test that the package is installed, and both share methods return true
 * whenever startActivity returns.
 */
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK (share is a service of the Douyin app, not rebuilt): a share
 * goes, as an intent with the extras below, to the installed Douyin app; Douyin answers by starting
 * the caller's douyinapi.DouYinEntryActivity with EXTRA_KIND, EXTRA_ERROR_CODE and EXTRA_ERROR_MSG,
 * which handleIntent turns back into the answer.
 */
public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_SHARE = "com.bytedance.sdk.open.SHARE";
    public static final String EXTRA_KIND = "douyin_kind";
    public static final String EXTRA_CLIENT_KEY = "douyin_client_key";
    public static final String EXTRA_CALLER = "douyin_caller";
    public static final String EXTRA_IMAGES = "douyin_images";
    public static final String EXTRA_HTML = "douyin_html";
    public static final String EXTRA_TITLE = "douyin_title";
    public static final String EXTRA_DESCRIPTION = "douyin_description";
    public static final String EXTRA_ERROR_CODE = "douyin_error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_error_msg";
    public static final String KIND_CONTACT = "contact";
    public static final String KIND_PUBLISH = "publish";
    private final Activity mActivity;
    private final String mClientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        mActivity = activity;
        mClientKey = clientKey;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        String kind = extras == null ? null : extras.getString(EXTRA_KIND);
        BaseResp resp;
        if (KIND_CONTACT.equals(kind)) {
            resp = new ShareToContact.Response();
        } else if (KIND_PUBLISH.equals(kind)) {
            resp = new Share.Response();
        } else {
            // An intent with no extras or an unknown kind goes to onErrorIntent, and no response
            // is built.
            handler.onErrorIntent(intent);
            return false;
        }
        resp.errorCode = extras.getInt(EXTRA_ERROR_CODE);
        resp.errorMsg = extras.getString(EXTRA_ERROR_MSG);
        handler.onResp(resp);
        return true;
    }

    private boolean isDouyinInstalled() {
        try {
            mActivity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAppSupportShareToContacts() {
        return isDouyinInstalled();
    }

    public boolean isAppSupportShareToPublish() {
        return isDouyinInstalled();
    }

    private Intent shareIntent(String kind, ArrayList<String> images) {
        return new Intent(ACTION_SHARE).setPackage(DOUYIN_PACKAGE).putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_CLIENT_KEY, mClientKey).putExtra(EXTRA_CALLER, mActivity.getPackageName())
                .putStringArrayListExtra(EXTRA_IMAGES, images);
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        Intent intent = shareIntent(KIND_CONTACT, request.mMediaContent == null ? null : request.mMediaContent.mMediaObject.mImagePaths);
        if (request.htmlObject != null) {
            intent.putExtra(EXTRA_HTML, request.htmlObject.html).putExtra(EXTRA_TITLE, request.htmlObject.title)
                    .putExtra(EXTRA_DESCRIPTION, request.htmlObject.discription);
        }
        mActivity.startActivity(intent);
        return true;
    }

    public boolean share(Share.Request request) {
        mActivity.startActivity(shareIntent(KIND_PUBLISH, request.mMediaContent.mMediaObject.mImagePaths));
        return true;
    }
}
