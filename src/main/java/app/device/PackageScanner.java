package app.device;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.config.ApkInfo;

/**
 * Holds the archives a scan parsed, and the checks that read installed apps' archives.
 */
public final class PackageScanner {
    static final String GAME_GUARDIAN_PACKAGE = "catch_.me_.if_.you_.can_";

    public final Context context;
    public final PackageListHelper helper;
    public ArrayList<ApkInfo> packages;

    public PackageScanner(Context context, PackageListHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * 1 when GameGuardian is installed under its own package name, else 0.
     */
    public int scanGameGuardian() {
        return helper.checkInstalled(GAME_GUARDIAN_PACKAGE);
    }

    /**
     * The activities the archive's manifest declares, each with its public "intents" list of
     * intent filters, as the platform's package parser gives them.
     */
    public static ArrayList<?> parseActivities(String apkPath) throws Exception {
        Class<?> parserClass = Class.forName("android.content.pm.PackageParser");
        Object parser = parserClass.getConstructor().newInstance();
        Object pkg = parserClass.getMethod("parsePackage", File.class, int.class).invoke(parser, new File(apkPath), 0);
        return (ArrayList<?>) pkg.getClass().getField("activities").get(pkg);
    }
}
