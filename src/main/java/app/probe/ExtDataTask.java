package app.probe;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.calnelor.fingerprint.utils.Host;

import app.config.ApkInfo;
import app.config.PackageEntry;
import app.device.EntryComparator;
import app.device.EnvDataCollector;
import app.device.PackageListHelper;
import app.device.PackageScanner;
import app.device.RootChecker;
import app.net.SignedHttpClient;
import app.proto.records.EnvInfo;
import app.proto.records.EnvInfoBuilder;
import norvera.KnownAppPackages;
import norvera.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Collects installed-package lists and hooking-tool flags into an EnvInfo record, then posts it
 * encoded to the info2 endpoint. A flag of 0 means nothing was found yet.
 */
public final class ExtDataTask implements Runnable {
    public final SafeSdkCore owner;

    public ExtDataTask(SafeSdkCore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        /**
         * 上传env数据
         */
        EnvDataCollector collector = owner.envHolder;
        PackageScanner scanner = collector.scanner;
        // Drops the previous run's parsed archives so the list holds only this run's results.
        if (scanner.packages != null) {
            scanner.packages.clear();
            scanner.packages = null;
        }
        scanner.packages = new ArrayList<>();
        PackageListHelper helper = scanner.helper;
        helper.allPackages.clear();
        helper.systemPackages.clear();
        helper.installedApps = helper.context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : helper.installedApps) {
            PackageEntry entry = new PackageEntry(app.packageName);
            helper.allPackages.add(entry);
            // A package counts as system here when its path contains "/system/". The archive scan
            // below uses FLAG_SYSTEM instead.
            if (!TextUtils.isEmpty(app.sourceDir) && app.sourceDir.contains("/system/")) {
                helper.systemPackages.add(entry);
            }
        }

        List<ApplicationInfo> installedApps = scanner.helper.installedApps;
        PackageManager pm = scanner.context.getPackageManager();
        for (ApplicationInfo applicationInfo : installedApps) {
            boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

            // Only non-system apps with a source path that are not in KnownAppPackages get their
            // archive parsed.
            if (!TextUtils.isEmpty(applicationInfo.sourceDir) && !isSystemApp && !Arrays.asList(KnownAppPackages.packages).contains(applicationInfo.packageName)) {
                File apkFile = new File(applicationInfo.sourceDir);
                // 文件查找失败
                if (!apkFile.exists()) {
                    Logger.logDebug("sdklog", "未找到apk文件地址");
                    continue;
                }

                // A null parse result or any exception skips just that app, so one unreadable APK
                // never stops the scan.
                try {

                    ApkInfo apkInfo = new ApkInfo();
                    PackageInfo packageInfo = null;
                    packageInfo = pm.getPackageArchiveInfo(applicationInfo.sourceDir, 20639);
                    // 解析失败
                    if (null == packageInfo) {
                        continue;
                    }

                    apkInfo.sourcePath = applicationInfo.sourceDir;
                    apkInfo.packageInfo = packageInfo;
                    scanner.packages.add(apkInfo);
                } catch (Exception e) {
                    continue;
                }
            }
        }

        // A stored 1 skips the whole Xposed check on later runs, while a stored 0 repeats it.
        if (collector.envState.isXposedChecked == 0) {
            PackageScanner scanner1 = collector.scanner;
            // 能加载Xposed的类则视为存在Xposed
            boolean hasXposedClasses;
            try {
                // Instantiation or access errors still prove the class loaded, so they count as
                // found. Only ClassNotFoundException counts as absent.
                ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance();
                ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").newInstance();
                hasXposedClasses = true;
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                hasXposedClasses = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                hasXposedClasses = false;
            }

            int xposedResult;
            // Root or an su binary alone also gives 1, so this flag covers more than Xposed
            // itself.
            if (!hasXposedClasses && !RootChecker.isRooted() && !RootChecker.isSuInstalled()) {
                xposedResult = 0;
            } else {
                xposedResult = 1;
            }

            // The manifest scan runs only when the class and root checks found nothing. It looks
            // for any activity intent action naming the Xposed installer.
            if (xposedResult != 1) {
                // 遍历所有的包
                boolean isFind = false;
                try {
                    for (ApkInfo packageInfo : scanner1.packages) {
                        ArrayList<?> activities = PackageScanner.parseActivities(packageInfo.sourcePath);
                        // 遍历当前所有的activity 集合
                        for (Object obj : activities) {
                            // Activities come back untyped and intents is read by reflection. Any
                            // failure ends the whole scan and keeps whatever isFind already holds.
                            List<IntentFilter> intentFilterList = (List<IntentFilter>) obj.getClass().getField("intents").get(obj);
                            for (IntentFilter intentFilter : intentFilterList) {
                                for (int i = 0; i < intentFilter.countActions(); i++) {
                                    String action = intentFilter.getAction(i);
                                    if (!TextUtils.isEmpty(action) && action.contains("de.robv.android.xposed.installer.DOWNLOAD_DETAILS")) {
                                        isFind = true;
                                        break;
                                    }
                                }
                                if (isFind) break;
                            }

                            if (isFind) break;
                        }
                        if (isFind) break;
                    }

                    if (isFind) {
                        Logger.logDebug("sdklog", "isXposed 检测到了");
                    }
                } catch (Exception e) {
                }
                if (isFind) {
                    xposedResult = 1;
                }
            }
            collector.envState.isXposedChecked = xposedResult;
        }

        if (collector.envState.isGameGuardianChecked == 0) {
            // Runs only while the stored value is 0, so a nonzero result sticks for later runs.
            collector.envState.isGameGuardianChecked = collector.scanner.scanGameGuardian();
        }

        PackageScanner scanner2 = collector.scanner;
        boolean isFind = false;
        try {
            loop:
            for (ApkInfo packageInfo : scanner2.packages) {
                ActivityInfo[] activities = packageInfo.packageInfo.activities;
                if (null != activities) {
                    for (ActivityInfo activity : activities) {
                        // This is a substring match on the activity class name, so any app that
                        // embeds those activities counts.
                        if (activity.name.contains("com.cyjh.mobileanjian")) {
                            isFind = true;
                            break loop;
                        }
                    }
                }
            }

            if (isFind) {
                Logger.logDebug("sdklog", "is_mobile_anjian 检测到了");
            }
        } catch (Exception e) {
        }
        // Unlike the Xposed and GameGuardian flags, this one is recomputed on every run.
        collector.envState.isMobileAnjianChecked = isFind ? 1 : 0;

        EnvDataCollector collector1 = owner.envHolder;
        String logId = owner.fingerPrint.getLogId();
        EnvInfoBuilder builder = EnvInfo.DEFAULT_INSTANCE.toBuilder();
        // A failure while filling the builder is swallowed, and the partly filled record is still
        // encoded and sent.
        try {
            ArrayList<PackageEntry> installedPackages = collector1.scanner.helper.allPackages;

            StringBuilder stringBuilder = new StringBuilder();
            // Sorting makes the joined string independent of install order. Every name, including
            // the last, gets a trailing comma, e.g. "a.b,c.d,".
            Collections.sort(installedPackages, new EntryComparator());
            for (PackageEntry p : installedPackages) {
                stringBuilder.append(p.packageName).append(",");
            }
            builder.setInstalledPackages(stringBuilder.toString());

            ArrayList<PackageEntry> systemPackages = collector1.scanner.helper.systemPackages;

            StringBuilder stringBuilder1 = new StringBuilder();
            Collections.sort(systemPackages, new EntryComparator());
            for (PackageEntry p : systemPackages) {
                stringBuilder1.append(p.packageName).append(",");
            }
            builder.setSystemPackages(stringBuilder1.toString());
            builder.setGameGuardian(collector1.envState.isGameGuardianChecked);
            builder.setMobileAnjian(collector1.envState.isMobileAnjianChecked); // 是否有手机按键脚本
            builder.setXposed(collector1.envState.isXposedChecked); // 是否Xposed
            // A list of two entries, for example, sets this to 1.
            builder.setFewPackages(installedPackages.size() < 3 ? 1 : 0); // 是否属于len小于3的设备
            builder.setLogId(logId);

            if (Host.isShowProtoLog) {
                String log = "getEnvExtData  builder.build() = " + builder.build();
                if (Logger.debugEnabled && log != null && log.length() != 0) {
                    // 分段输出，每段最多3072个字符
                    if ((long) log.length() > 3072) {
                        while (log.length() > 3072) {
                            String log1 = log.substring(0, 3072);
                            log = log.replace(log1, "");
                            Log.e("sdklog", log1);
                        }
                    }
                    Log.e("sdklog", log);
                }
            }

        } catch (Exception e) {
        }

        byte[] msgBytes = builder.build().toByteArray();

        byte[] encodebyte = owner.utils.p8(msgBytes);

        String base64String = owner.utils.p9(encodebyte);


        // Created on first use and reused by later runs.
        if (SignedHttpClient.instance == null) {
            SignedHttpClient.instance = new SignedHttpClient();
        }
        SignedHttpClient httpClient = SignedHttpClient.instance;
        ExtDataCallback callback = new ExtDataCallback();
        httpClient.sendJsonPost(Host.HOST + "msg/v1/info2", base64String, callback);
    }
}
