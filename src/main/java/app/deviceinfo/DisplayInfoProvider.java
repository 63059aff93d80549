/*
 * Reports the screen as "long,short,density". The pixel sizes from DisplayUtils are converted to
 * density-independent units and ordered so the larger comes first. getInfo returns only this
 * string; deviceSecure is a separate query.
 */
package app.deviceinfo;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import app.device.fingerprint.DisplayUtils;

public final class DisplayInfoProvider implements InfoProvider {
    public final Context context;

    public DisplayInfoProvider(Context context) {
        this.context = context;
    }

    public final int deviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Returns 1 or 0 for whether the device is secured, or -1 below API 23, where
        // isDeviceSecure is not available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return keyguardManager.isDeviceSecure() ? 1 : 0;
        else
            return -1;
    }

    public final String screenInfo() {
        DisplayMetrics screenMetrics = DisplayUtils.getDisplayMetrics(context);
        int screenHeight = screenMetrics.heightPixels;
        // Dividing by density gives dp, and the added 0.5 pushes Math.round upward: 1080 px at
        // density 2.625 is 411.43, plus 0.5 is 411.93, which rounds to 412 rather than 411.
        int top = Math.round(screenHeight / context.getResources().getDisplayMetrics().density + 0.5f);
        int screenWidth = screenMetrics.widthPixels;
        int bottom = Math.round(screenWidth / context.getResources().getDisplayMetrics().density + 0.5f);
        String pixels;
        // Larger dimension first
        if (top > bottom)
            pixels = "" + top + "," + bottom;
        else
            pixels = "" + bottom + "," + top;
        // This density comes from the DisplayUtils metrics, not from the resource metrics used for
        // the dp conversion above.
        return pixels + "," + screenMetrics.density;
    }

    @Override
    public final String getInfo() {
        return screenInfo();
    }
}
