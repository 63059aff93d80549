package com.calnelor.video.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HttpConstants {
    /**
     * Read only when BaseClient first builds its shared Retrofit. Later changes are ignored.
     */
    public static boolean isOnline = true;

    /**
     * Server used when isOnline is false, read at the same moment. Runs and tests point it at the
     * stand-in video server on this machine (its default port is 8085).
     */
    public static String offlineBaseUrl = "http://127.0.0.1:8085";

    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpType {
    }
}
