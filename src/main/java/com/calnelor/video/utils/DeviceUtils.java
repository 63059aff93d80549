/*
 * Static device details read through the Context held by BaseAppUtils and the Build constants. The
 * methods return the Android id, the app version name, a dash-joined description of the hardware
 * and OS release, and the Wi-Fi MAC address. The version and MAC methods return an empty string
 * before BaseAppUtils.init has run. getAndroidId has no such guard.
 */
package com.calnelor.video.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 设备相关信息
 */
public class DeviceUtils {

    /**
     * 获取设备唯一标识
     *
     * @return 设备唯一标识
     */
    public static String getAndroidId() {
        // The value is looked up through Settings.System using the Settings.Secure key name.
        // BaseAppUtils.getContext must be non-null here.
        String androidId = Settings.System.getString(BaseAppUtils.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }


    public static String getVersionName() {
        // Guards against a call before BaseAppUtils.init, when the context is still null.
        if (BaseAppUtils.getContext() == null) {
            return "";
        }
        String versionName = "";
        try {
            PackageInfo packageInfo = BaseAppUtils.getContext().getPackageManager().getPackageInfo(BaseAppUtils.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getDeviceInfo() {
        // Joins six Build fields in order: DEVICE, MANUFACTURER, BRAND, PRODUCT, MODEL and
        // RELEASE. For example, the values a, b, c, d, e and 9 give "a-b-c-d-e-9".
        StringBuffer deviceInfo = new StringBuffer();
        deviceInfo.append(Build.DEVICE); //设备名
        deviceInfo.append("-");
        deviceInfo.append(Build.MANUFACTURER);//生产厂家
        deviceInfo.append("-");
        deviceInfo.append(Build.BRAND);//品牌
        deviceInfo.append("-");
        deviceInfo.append(Build.PRODUCT);//手机产品名字
        deviceInfo.append("-");
        deviceInfo.append(Build.MODEL);//手机型号
        deviceInfo.append("-");
        deviceInfo.append(Build.VERSION.RELEASE); //安卓版本号
        return deviceInfo.toString();
    }

    /**
     * 获取设备的MAC
     */
    public static String getMacAddress() {
        String macAddress = "";
        if (BaseAppUtils.getContext() == null) {
            return macAddress;
        }
        // Below API 23 the address comes from WifiManager. From M onward the code walks the
        // network interfaces instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                WifiManager wifiManager = (WifiManager) BaseAppUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        macAddress = wifiInfo.getMacAddress();
                    }
                }
                // getMacAddress can return null. TextUtils.isEmpty covers both null and empty, so
                // uppercasing only runs on a real value.
                if (!TextUtils.isEmpty(macAddress)) {
                    // A fixed Locale.ENGLISH keeps the hex letters consistent whatever the device
                    // locale is.
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Enumeration<NetworkInterface> interfaces;
            try {
                interfaces = NetworkInterface.getNetworkInterfaces();
                if (interfaces == null) {
                    return "";
                }
                while (interfaces.hasMoreElements()) {
                    NetworkInterface nif = interfaces.nextElement();
                    byte[] macBytes = nif.getHardwareAddress();
                    // Interfaces without a hardware address, such as loopback, are skipped.
                    if (macBytes == null) {
                        continue;
                    } else if (macBytes.length == 0) {
                        continue;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Java bytes are signed, but %02X on a Byte prints the unsigned two-digit
                        // hex value. For example, bytes 0x0A and 0xFF build "0A:FF:", and the
                        // trailing colon is removed below to give "0A:FF".
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String _mac = res1.toString();
                    // Only the interface named wlan0 sets the result. If there is none, the empty
                    // string is returned.
                    if (nif.getName().equals("wlan0")) {
                        macAddress = _mac;
                    }
                }
            } catch (SocketException e) {
                // On a socket error the method returns whatever was collected so far, usually the
                // empty string.
                e.printStackTrace();
            }
        }
        return macAddress;
    }

}
