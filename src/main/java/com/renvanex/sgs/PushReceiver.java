/*
 * Keeps push state in static fields for the game activity. init stores the activity and takes the
 * "payload" extra from the intent that launched it, and getPayLoad hands that string back.
 */
package com.renvanex.sgs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PushReceiver extends BroadcastReceiver {
    private static Cocos2dxActivity sActivity;

    public static String ClientID;
    public static StringBuilder payloadData = new StringBuilder();
    public static String mPayLoad = null;

    /**
     * Must run before getPayLoad for the payload to be filled; each call reads the activity's
     * current intent.
     */
    public static void init(Cocos2dxActivity activity) {
        sActivity = activity;
        Bundle bundle = activity.getIntent().getExtras();
        // mPayLoad stays null when the launch intent carries no extras or no payload entry.
        if (bundle != null) {
            mPayLoad = bundle.getString("payload");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }


    public static String getPayLoad() {
        return mPayLoad;
    }

    public static String getClientId() {
        return "0";
    }

    public static void bindAlias(String alias) {

    }

    public static void unBindAlias(String alias) {

    }

    public static boolean setSilentTime(int beginHour, int duration) {

        return false;
    }

    public static void turnOnPush() {

    }

    public static void turnOffPush() {

    }

    public static boolean sendFeedbackMessage(String id, String category, int actionId) {

        return false;
    }

}
