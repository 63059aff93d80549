package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bf.sgs.web.WebStandIn;
import com.calnelor.jiagu.service.DataCollectService;
import com.calnelor.jiagu.standin.RiskServer;
import com.calnelor.video.VideoTestServer;
import com.calnelor.video.standin.VideoServer;
import com.calnelor.video.view.activity.VideoMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.time.Duration;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.Set;

import gameserver.StandInGameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The program's start under Robolectric, its host here (README, "Starting the program"):
 * {@code mvn -q test -Dtest=Launch [-Dlaunch.activity=CLASS] [-Dlaunch.video=VIDEO_ID] [-Dlaunch.script="STEP; STEP"]
 * [-Dlaunch.out=DIR]}. It starts the stand-in servers on this machine, builds the activity through its lifecycle (the
 * video module's activity as its host app opens it, through VideoAppUtils) and keeps its looper (and with it the game
 * loop) running, then plays the script: "tap X Y", "key NAME" (a KeyEvent name without KEYCODE_, such as
 * BACK, ENTER, DPAD_UP), "text WORDS" (typed into the focused field), "wait MS", "notice WORDS" (the stand-in game
 * server sends a notice to everyone logged in), "send OPCODE HEX" (it sends that packet to everyone logged in). After the
 * start and after each step it prints which screens show and writes the window as a PNG.
 * -Dlaunch.announcement=TEXT gives the web stand-in an announcement, -Dlaunch.goods="ACCOUNT BASEID COUNT, ..." gives
 * accounts goods at the game server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launch {

    @Test
    public void run() throws Exception {
        String name = System.getProperty("launch.activity", "com.bf.sgs.hdexp.MainActivity");
        String script = System.getProperty("launch.script", "");
        File out = new File(System.getProperty("launch.out", "target/launch"));
        out.mkdirs();
        try (Servers servers = servers()) {
            // the stand-ins set up for the run: the area list's announcement, goods given to accounts
            servers.web.announcement = System.getProperty("launch.announcement");
            for (String g : System.getProperty("launch.goods", "").split(",")) {
                String[] a = g.trim().split("\\s+");
                if (a.length == 3) servers.game.tables.give(a[0], Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            }
            // On a device a remote's keys leave touch mode; here the window starts out of it, so D-pad steps focus fields.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // sound plays silent
            bindDeviceRiskService();
            Activity activity = name.equals(VideoMainActivity.class.getName())
                    ? VideoTestServer.openVideoPage(servers.video, System.getProperty("launch.video", "")).get()
                    : Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            show(activity, out, 0, "start");
            int n = 0;
            for (String step : script.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                if (step.startsWith("notice ")) {
                    servers.game.tables.notice(step.substring(7)); // the game server's notice to everyone
                } else if (step.startsWith("send ")) {
                    String[] w = step.split("\\s+"); // the game server sends OPCODE with the body HEX
                    servers.game.tables.sendToAll(Integer.parseInt(w[1]), HexFormat.of().parseHex(w.length > 2 ? w[2] : ""));
                } else {
                    play(activity, step);
                }
                show(activity, out, ++n, step);
            }
        }
    }

    /**
     * Starts the stand-in servers at the addresses the settings name; closing stops them. Tests use it too: while another
     * test's servers hold the ports (surefire runs two test JVMs at once), it waits for them.
     */
    public static Servers servers() throws Exception {
        for (int tries = 0; ; tries++) {
            Servers s = new Servers();
            try {
                s.game = new StandInGameServer(41000).start();
                s.web = WebStandIn.start(8000);
                s.video = VideoServer.start(VideoServer.DEFAULT_PORT);
                Bundle meta = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                        RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData;
                s.risk = RiskServer.start(RiskServer.DEFAULT_PORT, meta.getString("OBVIVEX_JIAGU_KEY"),
                        meta.getString("OBVIVEX_JIAGU_SECRET"));
                return s;
            } catch (BindException e) {
                s.close();
                if (tries == 1500) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** What the system hands the device-risk module (BfsdkHelper.init, YkSafeUtils) binding its service. */
    public static void bindDeviceRiskService() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DataCollectService.class),
                Robolectric.buildService(DataCollectService.class).create().get().onBind(null));
    }

    public static class Servers implements AutoCloseable {
        public StandInGameServer game;
        public WebStandIn web;
        public VideoServer video;
        public RiskServer risk;

        @Override
        public void close() throws Exception {
            if (game != null) game.close();
            if (web != null) web.stop();
            if (video != null) video.stop();
            if (risk != null) risk.stop();
        }
    }

    /** Plays one script step (see the class comment) on the activity or the dialog over it. */
    public static void play(Activity activity, String step) {
        String[] w = step.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        View root = topWindow(activity);
        switch (w[0]) {
            case "tap":
                String[] xy = arg.split("\\s+");
                long t = SystemClock.uptimeMillis();
                float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
                View decor = activity.getWindow().getDecorView();
                x -= (decor.getWidth() - root.getWidth()) / 2f; // a dialog shows centred (see show)
                y -= (decor.getHeight() - root.getHeight()) / 2f;
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                idle(100);
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
                break;
            case "key":
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg.toUpperCase());
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent e = new KeyEvent(action, code);
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (d != null && d.isShowing()) d.dispatchKeyEvent(e); else activity.dispatchKeyEvent(e);
                }
                break;
            case "text":
                View focus = root.findFocus();
                if (focus instanceof EditText) ((EditText) focus).append(arg);
                else System.out.println("[launch] no text field has the focus");
                break;
            case "wait":
                idle(Long.parseLong(arg));
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        idle(500);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View topWindow(Activity activity) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Prints the project's views that show, and writes the window (with a dialog over it) as step-N.png. */
    static void show(Activity activity, File out, int n, String step) throws Exception {
        idle(1000);
        Set<String> screens = screens(activity);
        View decor = activity.getWindow().getDecorView();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("[launch] step " + n + " (" + step + "): " + activity.getClass().getSimpleName() + " " + screens);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dv.getWidth()) / 2f, (decor.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        try (FileOutputStream f = new FileOutputStream(new File(out, "step-" + n + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /** The simple names of the project's views that show, in the window and a dialog over it. */
    public static Set<String> screens(Activity activity) {
        Set<String> screens = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), screens);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), screens);
        return screens;
    }

    static void collect(View v, Set<String> screens) {
        if (v.getVisibility() != View.VISIBLE) return;
        Class<?> c = v.getClass();
        while (c.isAnonymousClass()) c = c.getSuperclass(); // e.g. a field made as new EditTextFrame() {...}
        if (!c.getName().startsWith("android.") && !c.getName().startsWith("com.android.")) screens.add(c.getSimpleName());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), screens);
        }
    }
}
