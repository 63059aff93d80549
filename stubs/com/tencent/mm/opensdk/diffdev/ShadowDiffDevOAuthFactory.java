package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for WeChat's QR-code sign-in server (a Robolectric shadow of the real SDK's
 * DiffDevOAuthFactory, whose session fetches and polls the code on WeChat's hosts, which can't be
 * reached here): a session answers auth with a placeholder code image for the request, and ends
 * with an auth code when a phone confirms the scan (confirm).
 */
@Implements(value = DiffDevOAuthFactory.class, isInAndroidSdk = false)
public class ShadowDiffDevOAuthFactory {
    public static final QrSession session = new QrSession();

    @Implementation
    protected static IDiffDevOAuth getDiffDevOAuth() {
        return session;
    }

    @Resetter
    public static void reset() {
        session.detach();
    }

    public static class QrSession implements IDiffDevOAuth {
        private final List<OAuthListener> mListeners = new ArrayList<>();
        /** The code's content for the current request, null when none waits. */
        public String qrcodeUrl;

        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener) {
            if (appId == null || scope == null || nonceStr == null || timeStamp == null || signature == null) {
                return false;
            }
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
            qrcodeUrl = "weixin://qrconnect?appid=" + appId + "&scope=" + scope + "&noncestr=" + nonceStr
                    + "&timestamp=" + timeStamp + "&signature=" + signature;
            Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.BLACK);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, png);
            for (OAuthListener l : new ArrayList<>(mListeners)) {
                l.onAuthGotQrcode(qrcodeUrl, png.toByteArray());
            }
            return true;
        }

        /** A phone scanned the code and its user agreed: WeChat's server gives authCode. */
        public void confirm(String authCode) {
            if (qrcodeUrl == null) {
                return;
            }
            qrcodeUrl = null;
            for (OAuthListener l : new ArrayList<>(mListeners)) {
                l.onQrcodeScanned();
                l.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, authCode);
            }
        }

        @Override
        public boolean stopAuth() {
            qrcodeUrl = null;
            return true;
        }

        @Override
        public void addListener(OAuthListener listener) {
            mListeners.add(listener);
        }

        @Override
        public void removeListener(OAuthListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void removeAllListeners() {
            mListeners.clear();
        }

        @Override
        public void detach() {
            qrcodeUrl = null;
            mListeners.clear();
        }
    }
}
