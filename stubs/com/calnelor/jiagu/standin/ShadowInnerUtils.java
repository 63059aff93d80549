package com.calnelor.jiagu.standin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.calnelor.jiagu.InnerUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native library libykbasic behind com.calnelor.jiagu.InnerUtils (a Robolectric
 * shadow; the library is not in the tree). The body encoding (p8 gzip, p9 Base64) and the request
 * signature (p11: HMAC-SHA256 keyed with the app secret over app key and body) do real work, so that
 * RiskServer can read and check what it receives. The device checks answer for a clean device unless
 * the public fields say otherwise: p2 (root), the loop checks p12 (type 1) and p6 (type 2), which
 * report back through onTaskCompleted as the library does, and r2..r7. p6 waits loopPauseMs each
 * round, so the endless EnvCheckLoop doesn't spin a core; an interrupt ends the wait and the loop.
 * p3 and p14 give the running app's signature and package. The values the library hides stay
 * hidden: b1 passes only the package and signature put in expectedPackage/expectedSignature, none
 * by default.
 */
@Implements(value = InnerUtils.class, isInAndroidSdk = false)
public class ShadowInnerUtils {
    public static volatile boolean root;
    public static volatile int loopCheckOne;
    public static volatile int loopCheckTwo;
    /** r2..r7 at indexes 2..7. */
    public static final int[] rChecks = new int[8];
    public static volatile long loopPauseMs = 1000;
    public static volatile String expectedPackage;
    public static volatile String expectedSignature;

    @RealObject
    private InnerUtils real;

    @Resetter
    public static void reset() {
        root = false;
        loopCheckOne = 0;
        loopCheckTwo = 0;
        java.util.Arrays.fill(rChecks, 0);
        loopPauseMs = 1000;
        expectedPackage = null;
        expectedSignature = null;
    }

    @Implementation
    protected byte[] p8(byte[] data) {
        return gzip(data);
    }

    @Implementation
    protected String p9(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    @Implementation
    protected String p11(String appKey, String appSecret, String body) {
        return sign(appKey, appSecret, body);
    }

    @Implementation
    protected boolean p2() {
        return root;
    }

    @Implementation
    protected int p12() {
        return report(loopCheckOne, 1);
    }

    @Implementation
    protected int p6() {
        int result = report(loopCheckTwo, 2);
        try {
            Thread.sleep(loopPauseMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    @Implementation
    protected int r2() {
        return rChecks[2];
    }

    @Implementation
    protected int r3() {
        return rChecks[3];
    }

    @Implementation
    protected int r4() {
        return rChecks[4];
    }

    @Implementation
    protected int r5() {
        return rChecks[5];
    }

    @Implementation
    protected int r6() {
        return rChecks[6];
    }

    @Implementation
    protected int r7() {
        return rChecks[7];
    }

    @Implementation
    protected String p3() {
        try {
            Context context = application();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Implementation
    protected String p14() {
        try {
            return application().getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    @Implementation
    protected boolean b1(String packageName, String signature) {
        return expectedPackage != null && expectedPackage.equals(packageName)
                && expectedSignature != null && expectedSignature.equals(signature);
    }

    /** The running app, as the library finds it from native code. */
    private static Context application() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    private int report(int result, int type) {
        try {
            Method callback = InnerUtils.class.getDeclaredMethod("onTaskCompleted", int.class, int.class);
            callback.setAccessible(true);
            callback.invoke(real, result, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** What p9(p8(data)) gave, back as data. */
    public static byte[] decode(String body) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(body)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** YK-Sign: hex HMAC-SHA256 keyed with the app secret over app key and body. */
    public static String sign(String appKey, String appSecret, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((appKey + body).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
