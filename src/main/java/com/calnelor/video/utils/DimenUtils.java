/*
 * Converts between px and dp using the display density of the Resources captured when the class
 * loads, so BaseAppUtils.init must run before first use.
 */
package com.calnelor.video.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {

    private static Resources resources = BaseAppUtils.getResources();

    /**
     * px转dip
     */
    public static int px2dip(float pxValue) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5f rounds to nearest: 47 px at density 3 gives 15.67 + 0.5 = 16.17, which becomes
        // 16.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(int pxValue){
        // applyDimension multiplies by density without rounding, and the cast truncates: 10 at
        // density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, resources.getDisplayMetrics());
    }

}
