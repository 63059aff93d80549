/*
 * Gathers network, locale and install facts: the first non-loopback IPv4 address across all
 * interfaces, the lowercased current locale, and the APK file's modification time in seconds.
 * ipAddress is static and needs no context.
 */
package app.deviceinfo;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public final class SystemInfo {
    public final Context context;

    public SystemInfo(Context context) {
        this.context = context;
    }

    // First non-loopback IPv4 address, or "" if none.
    public static String ipAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    inetAddress = inetAddresses.nextElement();
                    // Addresses containing a colon are IPv6 and are skipped. inetAddress is reset
                    // to null so that a rejected last address is not taken as a match.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress.getHostAddress().indexOf(":") == -1)) {
                        break;
                    } else
                        inetAddress = null;
                }
                // Breaking the outer loop only once a match is held keeps the match from the first
                // interface that has one.
                if (null != inetAddress) {
                    break;
                }
            }
        } catch (SocketException e) {
            // Only getNetworkInterfaces throws SocketException here, before any address is read,
            // so this path ends with "".
            e.printStackTrace();
        }
        // Removing "/" strips the separator that InetAddress.toString puts before the numeric
        // address.
        return null == inetAddress ? "" : inetAddress.toString().replace("/", "");
    }

    public final String locale() {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            currentLocale = context.getResources().getConfiguration().getLocales().get(0);
        else
            currentLocale = context.getResources().getConfiguration().locale;
        // Lowercasing turns a locale such as "en_US" into "en_us".
        return currentLocale.toString().toLowerCase();
    }

    public final long apkModifiedTime() {
        String path = context.getApplicationInfo().sourceDir;
        File file = new File(path);
        if (file.exists()) {
            // lastModified is in milliseconds, so dividing by 1000 gives whole seconds; a missing
            // file gives 0.
            return file.lastModified() / 1000;
        }
        return 0;
    }
}
