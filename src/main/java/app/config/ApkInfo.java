package app.config;

import android.content.pm.PackageInfo;

/**
 * An installed app's archive path and what parsing that archive gave.
 */
public final class ApkInfo {
    public String sourcePath;
    public PackageInfo packageInfo;
}
