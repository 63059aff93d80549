/*
 * Holds the context, an EnvInfo and the listener, plus a FingerHandler bound to the main looper;
 * the handler and ResponseParser read the context and listener through this object.
 */
package app.device.fingerprint;

import android.content.Context;
import android.os.Looper;

import com.calnelor.fingerprint.IFingerListener;
import com.calnelor.fingerprint.utils.FingerInnerUtils;

import app.device.env.EnvInfo;

/**
 * 指纹模块的管理者，持有监听器与主线程Handler。
 */
public final class FingerManager {
    public final Context context;
    public final FingerInnerUtils utils = new FingerInnerUtils();
    public final EnvInfo envInfo;
    /**
     * Not final, so a listener can be set after construction; it is read when message 2 is
     * handled.
     */
    public IFingerListener listener;
    public final FingerHandler handler;

    public FingerManager(Context context) {
        this.context = context;
        this.envInfo = new EnvInfo(context);
        this.handler = new FingerHandler(this, Looper.getMainLooper());
    }
}
