/*
 * Binds Java to a native library loaded on first use of the class and declares its native entry
 * points. It also carries results back into the Java SDK. onTaskCompleted passes a check result to
 * the listener registered through setOnTaskCompletedListener, which must be a CheckTaskCallback.
 * It drops a repeated result for type 1 or 2. Otherwise, when the result is nonzero and the core
 * still has a handler, it triggers failure handling and an environment-data send.
 */
package com.calnelor.jiagu;

import app.probe.CheckTaskCallback;
import app.probe.SafeSdkCore;

import app.service.EventListener;

import norvera.Logger;

/**
 * 内部使用
 */
public class InnerUtils {

    private EventListener listener;

    static {
        // Loading in the static block makes the library available before any native method here
        // can be called. A load failure throws UnsatisfiedLinkError.
        System.loadLibrary("ykbasic");
    }

    public native int p10(byte[] packageInfo);

    public native String p9(byte[] packageInfo);

    public native byte[] p8(byte[] packageInfo);

    public native int p7();

    public native int p6();

    public native String p5();

    public native String p4();

    public native String p3();

    public native boolean p2();

    public native boolean b1(String packageName, String signature);

    public native String r1(String sig);

    public native int r2();

    public native int r3();

    public native int r4();

    public native int r5();

    public native int r6();

    public native int r7();

    public native String p14();

    public native long p13();

    public native int p12();

    public native String p11(String debugInfo, String magisk, String root);

    private void onTaskCompleted(int result, int type){
        // Reads the field once so the null check and the later cast act on the same reference.
        EventListener listener = this.listener;
        if (listener != null) {
            // Throws ClassCastException if some other EventListener type was registered.
            CheckTaskCallback callback = (CheckTaskCallback)listener;
            // 同一类型结果未变化时不重复处理
            if (type == 1) {
                SafeSdkCore sdk = callback.sdk;
                // Types 1 and 2 each remember their last result in the core. Any other type skips
                // this check and is handled every time.
                if (result == sdk.typeOneResult) {
                    return;
                }
                sdk.typeOneResult = result;
            } else if (type == 2) {
                SafeSdkCore sdk = callback.sdk;
                if (result == sdk.typeTwoResult) {
                    return;
                }
                sdk.typeTwoResult = result;
            }
            // A result of 0 never reports. initService sets a replaced core's handler to null, so
            // a stopped core also skips reporting.
            if (result != 0 && callback.sdk.handler != null) {
                Logger.logDebug("dalralor", "frida 222 checked result = " + result + ",type = " + type);
                SafeSdkCore.onCheckFailed(callback.sdk);
                callback.sdk.sendEnvData();
            }
        }
    }

    public void setOnTaskCompletedListener(EventListener listener) {
        this.listener = listener;
    }
}
