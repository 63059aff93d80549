package app.device.fingerprint;

import android.content.Context;

/**
 * Keeps the device token where FingerPrint.getToken reads it back: preferences "ykrisk", key "yid".
 */
public abstract class RingtoneInfo {
    public static void save(Context context, String token) {
        context.getSharedPreferences("ykrisk", 0).edit().putString("yid", token).apply();
    }
}
