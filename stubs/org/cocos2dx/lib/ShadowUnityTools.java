package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the engine's native side of org.cocos2dx.lua.UnityTools (a Robolectric shadow; the
 * engine and its game socket are not rebuilt): it keeps each call the engine receives, and counts
 * the game socket as connected from onStart to onStop.
 */
@Implements(className = "org.cocos2dx.lua.UnityTools", isInAndroidSdk = false)
public class ShadowUnityTools {
    public static final List<String> calls = new ArrayList<>();
    private static boolean sConnected;

    @Implementation
    protected static boolean onIsConnected() {
        return sConnected;
    }

    @Implementation
    protected static void onStart(String address, int port) {
        calls.add("onStart " + address + " " + port);
        sConnected = true;
    }

    @Implementation
    protected static void onSetGameID(int gameId) {
        calls.add("onSetGameID " + gameId);
    }

    @Implementation
    protected static void onStop() {
        calls.add("onStop");
        sConnected = false;
    }

    @Implementation
    protected static void onSendHeartBeat() {
        calls.add("onSendHeartBeat");
    }

    @Implementation
    protected static void onSendMsg(byte[] buffer, int length) {
        calls.add("onSendMsg " + length);
    }

    @Implementation
    protected static void ontBackgroud(int isBackground) {
        calls.add("ontBackgroud " + isBackground);
    }

    @Resetter
    public static void reset() {
        calls.clear();
        sConnected = false;
    }
}
