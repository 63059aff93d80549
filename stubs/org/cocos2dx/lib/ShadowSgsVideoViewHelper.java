package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the engine's native side of SgsVideoViewHelper (a Robolectric shadow; the engine
 * is not rebuilt): it keeps each video and chat event the engine receives.
 */
@Implements(value = SgsVideoViewHelper.class, isInAndroidSdk = false)
public class ShadowSgsVideoViewHelper {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected static void nativeExecuteVideoCallback(int videoTag, int videoEvent, int videoEventExtra) {
        events.add("video " + videoTag + " " + videoEvent + " " + videoEventExtra);
    }

    @Implementation
    protected static void nativeExecuteChatCallback(int videoTag, String cmdId, String message) {
        events.add("chat " + videoTag + " " + cmdId + " " + message);
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
