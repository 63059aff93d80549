/*
 * Concatenates build facts with no separators, in this order: manufacturer, model, release, SDK
 * level, a system property whose key comes from utils.k7(), the build fingerprint and the host.
 * Most parts pass through StringUtils.safeString, so null or empty values become "".
 */
package app.deviceinfo;

import android.os.Build;

import com.calnelor.fingerprint.utils.FingerInnerUtils;

public final class FingerprintInfoProvider implements InfoProvider {

    public static String manufacturer() {
        return StringUtils.safeString(Build.MANUFACTURER);
    }

    public static String sdkVersion() {
        return StringUtils.safeString(String.valueOf(Build.VERSION.SDK_INT));
    }
    public final FingerInnerUtils utils = new FingerInnerUtils();

    public FingerprintInfoProvider() {
    }


    @Override
    public final String getInfo() {
        StringBuilder fingerprintBuilder = new StringBuilder();
        fingerprintBuilder.append(manufacturer());
        fingerprintBuilder.append(StringUtils.safeString(Build.MODEL));
        fingerprintBuilder.append(StringUtils.safeString(Build.VERSION.RELEASE));
        fingerprintBuilder.append(sdkVersion());

        fingerprintBuilder.append(StringUtils.safeString(System.getProperty(utils.k7())));
        fingerprintBuilder.append(StringUtils.safeString(Build.FINGERPRINT));
        // Build.HOST is appended without safeString, so a null host would be appended by
        // StringBuilder as the text "null".
        fingerprintBuilder.append(Build.HOST);
        return fingerprintBuilder.toString();
    }
}
