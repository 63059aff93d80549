/*
 * Keeps a process-wide Context and the thread that called init. init must run before getContext or
 * getResources; otherwise those return null or throw.
 */
package com.calnelor.video.utils;

import android.content.Context;
import android.content.res.Resources;

public class BaseAppUtils {
    private static Context context;
    private static Thread mainThread;

    public static void init(Context context){
        BaseAppUtils.context = context;
        BaseAppUtils.mainThread = Thread.currentThread();
    }

    public static Context getContext(){
        return context;
    }

    public static Resources getResources(){
        return context.getResources();
    }
}
