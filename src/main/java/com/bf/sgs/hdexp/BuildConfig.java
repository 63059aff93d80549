package com.bf.sgs.hdexp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bf.sgs.hdexp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hd";
    public static final int VERSION_CODE = 4390;
    public static final String VERSION_NAME = "4.3.9";
}
