/*
 * Writes timestamped log lines to Logcat under the tag "LogInfo". Each line is built from the
 * time, the level name and the simple class name of the caller. Error and debug output stops when
 * HttpConstants.isOnline is true, while info output always prints. WARN has a branch in printLog
 * but no public method calls it.
 */
package com.calnelor.video.utils;

import android.util.Log;

import com.calnelor.video.constants.HttpConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志管理类
 */


public class LogUtils {

    /**
     * 日志级别
     */
    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    private static LogUtils instance;

    /**
     * Lazily creates one shared instance with double-checked locking. The static logging methods
     * do not use it.
     */
    public static LogUtils getInstance() {
        if (instance == null) {
            synchronized (LogUtils.class) {
                if (instance == null) {
                    instance = new LogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Debug output is on while offline, as logError and logDebug print only then.
     */
    public static boolean isDebug() {
        // Returns the inverse of the online flag, which is the same test that logError and
        // logDebug apply.
        return !HttpConstants.isOnline;
    }

    /**
     * SimpleDateFormat is not thread-safe, so printLog formats under a lock on this one shared
     * instance.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");


    /**
     * 打印错误日志
     *
     * @param mClass 打印日志的类
     * @param log    日志
     */
    public static void logError(Class mClass, String log) {
        if (HttpConstants.isOnline) {
            return;
        }
        printLog(mClass, LogLevel.ERROR, log);
    }


    /**
     * 打印普通信息日志
     *
     * @param mClass 打印日志的类
     * @param log    日志
     */
    public static void logInfo(Class mClass, String log) {
        // Info logs print whatever the value of isOnline.
        printLog(mClass, LogLevel.INFO, log);
    }

    /**
     * 打印DEBUG日志
     *
     * @param mClass 打印日志的类
     * @param log    日志
     */
    public static void logDebug(Class mClass, String log) {
        if (HttpConstants.isOnline) {
            return;
        }
        printLog(mClass, LogLevel.DEBUG, log);
    }


    private static void printLog(Class mClass, LogLevel logLevel, String log) {
        String time;
        synchronized (dateFormat) {
            time = dateFormat.format(new Date());
        }
        // For class Foo, level INFO and text "bar", the message is the time followed by "
        // INFO/Foo:bar".
        String message = String.format("%s %s/%s:%s",
                time, logLevel.name(), mClass.getSimpleName(), log);
        switch (logLevel) {
            case DEBUG:
                Log.d("LogInfo", message);
                break;
            case INFO:
                Log.i("LogInfo", message);
                break;
            case WARN:
                Log.w("LogInfo", message);
                break;
            case ERROR:
                Log.e("LogInfo", message);
                break;
            default:
                break;
        }

    }
}
