/*
 * Declares native methods implemented in the ykbasicF library. The static block loads it when the
 * class is first used, so a missing library fails there with UnsatisfiedLinkError.
 */
package com.calnelor.fingerprint.utils;

public class FingerInnerUtils {
    static {
        System.loadLibrary("ykbasicF");
    }

    public native String k3();

    public native String k4();

    public native String k5();

    public native String k6();

    public native String k7();

    public native byte[] p8(byte[] data);

    public native String p9(byte[] data);

    public native String p10(String s1, String s2, String s3);

    public native String r1(String value);
}
