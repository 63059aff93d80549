/*
 * Global mutable credentials that both POST paths read when each request is built.
 */
package app.net;

public abstract class AppCredentials {
    public static String appKey = "";
    public static String appSecret = "";
    public static String userToken = "";
}
