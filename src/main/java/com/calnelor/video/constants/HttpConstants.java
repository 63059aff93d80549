package com.calnelor.video.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HttpConstants {
    /**
     * Read only when BaseClient first builds its shared Retrofit. Later changes are ignored.
     */
    public static boolean isOnline = true;

    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpType {
    }
}
