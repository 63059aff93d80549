package app.deviceinfo;

import android.text.TextUtils;

/**
 * Returns the string itself, or "" when it is null or empty.
 */
public abstract class StringUtils {

    public static String safeString(String string) {
        // Any exception thrown during the check also yields an empty string.
        try {
            return TextUtils.isEmpty(string) ? "" : string;
        } catch (Exception ex) {
            return "";
        }
    }
}
