/*
 * Runs fingerprint work on the looper it is given. Message 1 passes its string to the Validator
 * together with a ResponseParser that handles the reply. Message 2, which ResponseParser posts
 * after storing a token, hands Config.token to the manager's listener.
 */
package app.device.fingerprint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import dalralor.auth.net.Config;
import dalralor.auth.net.Validator;

/**
 * 通过Handler，分别实现了指纹数据校验和返回token处理。
 * 所有的任务依次在传入的Looper（主线程）中有序进行。
 */
public final class FingerHandler extends Handler{
    public final FingerManager manager;

    public FingerHandler(FingerManager manager, final Looper looper){
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String data = (String) msg.obj;
                if (LogConfig.debug) {
                    Log.d("FingerSdk", "getFingerPrintData start");
                }
                // The Validator is created on first use, and later messages reuse that same shared
                // instance.
                if (Validator.instance == null) {
                    Validator.instance = new Validator();
                }
                Validator.instance.validate(data, new ResponseParser(manager));
                break;
            case 2:
                // If no listener is set when message 2 arrives, the token is not delivered by this
                // call.
                if (manager.listener != null) {
                    manager.listener.onFingerDevice(Config.token);
                }
                break;
        }
    }
}
