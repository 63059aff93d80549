package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.config.PackageEntry;

/**
 * The installed-app lists a scan fills, and the installed checks for single packages.
 */
public final class PackageListHelper {
    public final Context context;
    public List<ApplicationInfo> installedApps;
    public final ArrayList<PackageEntry> allPackages = new ArrayList<>();
    public final ArrayList<PackageEntry> systemPackages = new ArrayList<>();

    public PackageListHelper(Context context) {
        this.context = context;
    }

    /**
     * 1 when the package is installed, else 0.
     */
    public int checkInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 1 when any of the packages is installed, else 0.
     */
    public int checkAnyInstalled(List<String> packageNames) {
        for (String packageName : packageNames) {
            if (checkInstalled(packageName) == 1) {
                return 1;
            }
        }
        return 0;
    }
}
