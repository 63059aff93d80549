/*
 * Holds shared static credentials that request code reads at call time for headers and signing.
 */
package dalralor.auth.net;

public abstract class Config {

    /**
     * 签名密钥
     */
    public static String secret = "";

    public static String logId = "";

    /**
     * token
     */
    public static String token = "";

    /**
     * app key
     */
    public static  String appKey = "";
}
