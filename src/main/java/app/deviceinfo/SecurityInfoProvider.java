/*
 * getInfo joins three facts in a fixed order: the storage encryption status as a word, then each
 * registered JCA security provider's name and info text, then the keyguard state as 1, 0 or -1.
 * The pieces have no separators, so the encryption word runs straight into the first provider
 * name.
 */
package app.deviceinfo;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;
import android.util.Pair;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public final class SecurityInfoProvider implements InfoProvider {
    public final Context context;

    public SecurityInfoProvider(Context context) {
        this.context = context;
    }

    public static String providersInfo() {
        ArrayList<Pair<String, String>> checkers = new ArrayList<>();
        StringBuilder param = new StringBuilder();
        // Providers come in the preference order given by Security.getProviders, so reordering the
        // providers changes the string.
        for (Provider p : Security.getProviders()) {
            // A provider with null info contributes its name followed by "", never the text
            // "null".
            checkers.add(new Pair<>(p.getName(), null != p.getInfo() ? p.getInfo() : ""));
        }
        for (int i = 0; i < checkers.size(); ++i) {
            param.append(checkers.get(i).first).append(checkers.get(i).second);
        }
        return param.toString();
    }

    public final String encryptionState() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Status codes outside the listed constants map to "" rather than failing.
        switch (dpm.getStorageEncryptionStatus()) {
            case DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED:
                return "unsupported";
            case DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE:
                return "inactive";
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING:
                return "activating";
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE:
                return "active";
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER:
                return "active_per_user";
            default:
                return "";
        }
    }

    public final int keyguardSecureState() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isKeyguardSecure is called only from API 16; older releases give -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            return km.isKeyguardSecure() ? 1 : 0;
        else
            return -1;
    }

    @Override
    public final String getInfo() {
        return encryptionState() + providersInfo() + keyguardSecureState();
    }
}
