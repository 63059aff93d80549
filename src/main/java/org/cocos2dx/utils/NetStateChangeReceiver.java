/*
 * Debounces connectivity broadcasts. Each CONNECTIVITY_ACTION cancels any pending check and
 * schedules PSNative.checkFreeFlow to run once, one second later, on a new Timer thread.
 * registerReceiver and unRegisterReceiver add and remove a single shared instance created through
 * InstanceHolder, so the two calls must be paired with the same Context.
 */
package org.cocos2dx.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NetStateChangeReceiver extends BroadcastReceiver {

    private static Timer mTimer;
    private static TimerTask mTimerTask;

    private static Cocos2dxActivity sActivity;


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();


        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            // Cancelling first means a burst of broadcasts less than a second apart leads to one
            // check, run one second after the last broadcast.
            stopTimer();

            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    PSNative.checkFreeFlow("");
                }
            };

            // A cancelled Timer cannot be scheduled again, so a new Timer is created for every
            // broadcast.
            mTimer = new Timer();
            mTimer.schedule(mTimerTask,1000);
        }
    }

    public static void stopTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {

            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.INSTANCE,intentFilter);
    }

    public static void unRegisterReceiver(Context context) {
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }


    /**
     * Holder idiom: the instance is created on first access, and JVM class initialisation makes
     * that happen exactly once.
     */
    private static class InstanceHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }
}
