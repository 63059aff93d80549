package com.tencent.bugly.crashreport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Bugly's log (sent with crash reports by the real one): it logs and keeps each line.
 */
public class BuglyLog {
    public static final List<String> lines = new ArrayList<>();

    public static void i(String tag, String message) {
        Log.i(tag, message);
        lines.add(tag + " " + message);
    }
}
