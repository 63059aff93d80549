/*
 * Stores one flag, whether the user agreed to the privacy rules, in a private preferences file,
 * reached through a lazily created shared instance.
 */
package pub.db.policylib;

import android.content.Context;

/**
 * Whether the user has agreed to the privacy rules, kept in the app's preferences.
 */
public class Policy {
    private static final String PREFS = "policy";
    private static final String KEY_SHOW_RULE = "show_rule";
    private static Policy sInstance;

    public static Policy getInstance() {
        if (sInstance == null) {
            sInstance = new Policy();
        }
        return sInstance;
    }

    public boolean hasShowRule(Context context) {
        // Yields false until putShowRule has stored a value.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_RULE, false);
    }

    public void putShowRule(Context context, boolean agree) {
        // apply writes in the background, but later reads see the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_RULE, agree).apply();
    }
}
