package org.cocos2dx.utils;

import android.os.Build;
import android.provider.Settings;

import com.obvivex.comlib.CommUtils;

/**
 * Device facts and the free-flow check for script and the SDK bridges.
 */
public class PSNative {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOpenUDID() {
        return Settings.Secure.getString(CommUtils.sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getAndroidChannelId() {
        return CommUtils.getAndroidChannelId();
    }

    /**
     * Marks the network as changed, so that script, which polls PSNetwork.getNetIsChange, checks
     * the free-flow state again.
     */
    public static void checkFreeFlow(String info) {
        PSNetwork.setNetChange(true);
    }
}
