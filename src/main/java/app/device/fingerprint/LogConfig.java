/*
 * A global switch, off by default, that FingerHandler and ResponseParser check before writing
 * debug logs.
 */
package app.device.fingerprint;

/**
 * 打印控制参数。
 */
public abstract class LogConfig {
    public static boolean debug = false;
}
