package com.calnelor.fingerprint.utils;

/**
 * Base URL of the risk backend, ending with '/'; every request path is appended to HOST.
 */
public abstract class Host {
    /**
     * Settings: the online and the test backend. This build has no backend of its own, so both point
     * at the stand-in on this machine (com.calnelor.jiagu.standin.RiskServer, default port 8086);
     * a test sets them to the port it started the stand-in on, before setIsOnline.
     */
    public static String onlineHost = "http://127.0.0.1:8086/";
    public static String testHost = "http://127.0.0.1:8086/";

    public static String HOST = testHost;

    /**
     * Logs each protobuf request before it is sent; on with the test backend only.
     */
    public static boolean isShowProtoLog = false;

    public static void setIsOnline(boolean isOnline) {
        HOST = isOnline ? onlineHost : testHost;
        isShowProtoLog = !isOnline;
    }
}
