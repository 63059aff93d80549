package com.calnelor.jiagu.standin;

import com.calnelor.fingerprint.utils.FingerInnerUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Base64;

/**
 * Stand-in for the native library libykbasicF behind FingerInnerUtils (a Robolectric shadow; the
 * library is not in the tree): the same body encoding and signature as ShadowInnerUtils. k7 names a
 * system property of the stand-in's own, which nothing sets: the library hides which one it reads.
 */
@Implements(value = FingerInnerUtils.class, isInAndroidSdk = false)
public class ShadowFingerInnerUtils {

    @Implementation
    protected byte[] p8(byte[] data) {
        return ShadowInnerUtils.gzip(data);
    }

    @Implementation
    protected String p9(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    @Implementation
    protected String p10(String appKey, String appSecret, String body) {
        return ShadowInnerUtils.sign(appKey, appSecret, body);
    }

    @Implementation
    protected String k7() {
        return "ykbasicF.standin.property";
    }
}
