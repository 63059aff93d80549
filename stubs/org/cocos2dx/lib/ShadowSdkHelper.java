package org.cocos2dx.lib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the engine's native side of com.renvanex.sgs.SdkHelper (a Robolectric shadow; the
 * engine is not rebuilt): it keeps every result the Java side hands to the engine, and reads the
 * version of the script bundle's file list as the engine does.
 */
@Implements(className = "com.renvanex.sgs.SdkHelper", isInAndroidSdk = false)
public class ShadowSdkHelper {
    /** Results given to onExcuteResult. */
    public static final List<String> results = new ArrayList<>();
    /** Results given to onExecuteResultIsOnUiThread. */
    public static final List<String> uiThreadResults = new ArrayList<>();
    /** Results given to onExcuteHandlerResult, as "type info". */
    public static final List<String> handlerResults = new ArrayList<>();

    @Implementation
    protected static void onExcuteResult(String info) {
        results.add(info);
    }

    @Implementation
    protected static void onExecuteResultIsOnUiThread(String info) {
        uiThreadResults.add(info);
    }

    @Implementation
    protected static void onExcuteHandlerResult(int type, String info) {
        handlerResults.add(type + " " + info);
    }

    /**
     * The version in the script bundle's file list ("res/flist" in the assets, "upd/flist" written
     * by updates under the files folder), read from its ["version"] = "..." line; null without one.
     */
    @Implementation
    protected static String onGetAppFlistVersion(String path) {
        Cocos2dxActivity activity = Cocos2dxActivity.getContext();
        File updated = new File(activity.getFilesDir(), path);
        try (Scanner scanner = updated.exists() ? new Scanner(updated, "UTF-8")
                : new Scanner(activity.getAssets().open(path), "UTF-8")) {
            String version = scanner.findWithinHorizon("\\[\"version\"\\]\\s*=\\s*\"(.*?)\"", 0);
            return version == null ? null : scanner.match().group(1);
        } catch (Exception e) {
            return null;
        }
    }

    @Resetter
    public static void reset() {
        results.clear();
        uiThreadResults.clear();
        handlerResults.clear();
    }
}
