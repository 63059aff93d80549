/*
 * Maps the app's package name to a numeric class id and sends third-party login actions to the
 * QQSdk or WXSdk singleton by integer type. Type 1 selects QQSdk and type 2 selects WXSdk. The
 * package name comes from the activity held in Qh360SdkHelper.sActivity.
 */
package com.renvanex.sgs.thirdlogin;

import android.util.Log;

import com.renvanex.sgs.Qh360SdkHelper;
import com.obvivex.comlib.social.QQSdk;
import com.obvivex.comlib.social.WXSdk;

public class LoginUtils {
    /**
     * Known package names return their id directly. An unknown package, or an exception such as a
     * missing activity, falls back to 1, and only that fallback path logs. Two different packages
     * both map to 7.
     */
    public static int getClassId(){
        int classId = 1;
        try {
            String packageName = Qh360SdkHelper.sActivity.getPackageName();
            if(packageName.equals("com.bf.sgs.hdexp.test")){
                return 2;
            }else if(packageName.equals("bf.sgs.hdexp")){
                return 3;
            }else if(packageName.equals("com.bf.sgs.hdexp.bd")){
                return 5;
            }else if(packageName.equals("yk.mozi.shousha")){
                return 6;
            }else if(packageName.equals("bf.sgszb.hdexp")){
                return 7;
            }else if(packageName.equals("bf.sgsbq.hdexp")){
                return 7;
            }else if(packageName.equals("yk.dycs.shousha")){
                return 8;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("CK Info","classId:"+classId);
        return classId;
    }

    public static void initSdk() {

    }

    /**
     * Any type other than 1 or 2 does nothing.
     */
    public static void doLoginIn(int type) {
        if (type == 1) {
            QQSdk.getInstance().doLoginIn();
        } else if (type == 2) {
            WXSdk.getInstance().doLoginIn();
        }
    }

    /**
     * The type string is passed unchanged to WXSdk.
     */
    public static void doLoginInWXQRCode(String type) {
        WXSdk.getInstance().doLoginInWXQRCode(type);
    }

    /**
     * QQSdk is logged out only when isLogined reports true, while WXSdk logout is called every
     * time.
     */
    public static void doLoginOut() {
        if (QQSdk.getInstance().isLogined()) {
            QQSdk.getInstance().doLoginOut();
        }
        WXSdk.getInstance().doLoginOut();
    }

    /**
     * Uses the same type mapping as doLoginIn: 1 for QQSdk, 2 for WXSdk, and any other value is
     * ignored.
     */
    public static void checkSSOLogin(int type) {
        if (type == 1) {
            QQSdk.getInstance().checkSSOLogin();
        } else if (type == 2) {
            WXSdk.getInstance().checkSSOLogin();
        }
    }
}
