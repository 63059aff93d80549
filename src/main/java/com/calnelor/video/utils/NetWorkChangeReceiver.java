/*
 * Turns connectivity broadcasts into one of three callback calls, chosen from the active network:
 * onNetError when there is no network or it is not connected, onWifi for Wi-Fi, and onMobile for
 * mobile data.
 */
package com.calnelor.video.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听：连接变化时按当前网络回调 wifi、移动网络或无网络
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    private final OnNetWorkCallback callback;

    public NetWorkChangeReceiver(OnNetWorkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action, and every intent when the receiver was built with a null
        // callback, are ignored.
        if (callback == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // A missing ConnectivityManager is treated like having no active network, so it is
        // reported as an error.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The broadcast that registration replays reports the state the page started in.
        boolean isBackground = isInitialStickyBroadcast();
        if (info == null || !info.isConnected()) {
            callback.onNetError();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            callback.onWifi(isBackground);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            callback.onMobile(isBackground);
        }
    }

    public interface OnNetWorkCallback {
        void onWifi(boolean isBackground);

        void onMobile(boolean isBackground);

        void onNetError();
    }
}
