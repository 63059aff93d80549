package com.calnelor.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.calnelor.video.constants.HttpConstants;
import com.calnelor.video.globe.ILoginListener;
import com.calnelor.video.globe.VideoAppUtils;
import com.calnelor.video.standin.VideoServer;
import com.calnelor.video.view.activity.VideoMainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * One stand-in video server per Robolectric sandbox: BaseClient fixes its base URL with the first
 * client, so every test of the module goes through here first.
 */
public final class VideoTestServer {
    private static VideoServer server;
    private static int logins;

    public static VideoServer start() throws Exception {
        return start(null);
    }

    /** As start(), against the given stand-in when this sandbox has none yet. */
    public static VideoServer start(VideoServer running) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoAppUtils.init(app);
        // A device answers DeviceUtils' Settings.System read of android_id from Secure; Robolectric
        // doesn't, and OkHttp refuses TokenInterceptor's header built from a null.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        if (server == null) {
            server = running != null ? running : VideoServer.start(0);
            VideoAppUtils.setIsOnline(false);
            HttpConstants.offlineBaseUrl = server.url();
        }
        return server;
    }

    /**
     * Runs the main looper, its clock 50 ms a step, until the condition holds. (idleFor would spin
     * without end while the feed's endless loading animation runs.)
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** As a host app does: init, a token login as a new user, then startVideoActivity. */
    public static ActivityController<VideoMainActivity> openVideoPage(String videoId) throws Exception {
        return openVideoPage(null, videoId);
    }

    public static ActivityController<VideoMainActivity> openVideoPage(VideoServer running, String videoId)
            throws Exception {
        start(running);
        String[] user = new String[1];
        VideoAppUtils.login("host-user-" + ++logins, new ILoginListener() {
            @Override
            public void onsuccess(String json) {
                user[0] = json;
            }

            @Override
            public void onFailed(int code, String message) {
                user[0] = "failed " + code;
            }
        });
        await(() -> user[0] != null);
        assertTrue(user[0], user[0].contains("accessToken"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAppUtils.startVideoActivity(host, videoId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoMainActivity.class, intent).setup();
    }
}
