/*
 * Reads the default display's real metrics and maps the configuration's night-mode bits to a theme
 * number.
 */
package app.device.fingerprint;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取屏幕相关信息。
 */
public abstract class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Below API 17 the metrics come back as newly constructed, without reading any display.
        if (Build.VERSION.SDK_INT
            >= 17) {
            DisplayManager manager = (DisplayManager) context.getSystemService(
                Context.DISPLAY_SERVICE);
                Display display = null;
                if (Build.VERSION.SDK_INT
                    >= 30) {
                // From API 30 the default display is found by id in DisplayManager's list; below
                // that, WindowManager's default display is used.
                Display[] displays = manager.getDisplays();
                for (Display d: displays) {
                    if (d.getDisplayId() == Display.DEFAULT_DISPLAY) {
                        display = d;
                        break;
                    }
                }
            } else {
                display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            }
            display.getRealMetrics(metrics);
        }
        return metrics;
    }

    /**
     * 夜间模式返回2，否则返回1。
     */
    public static int getThemeType(Context action) {
        int type = 1;
        // Masking uiMode with 0x30 keeps only the night-mode bits: 32 gives 2, while 0, 16 or any
        // other value leaves the default 1.
        switch (action.getResources().getConfiguration().uiMode & 0x30) {
            case 0:
            case 16:
                type = 1;
                break;
            case 32:
                type = 2;
                break;
        }
        return type;
    }
}
