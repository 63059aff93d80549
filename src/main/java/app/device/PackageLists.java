/*
 * Constant arrays of package names, one array per kind of tool: root managers, game modification
 * tools, hooking frameworks and script runners.
 */
package app.device;

/**
 * Packages of the tools each device check looks for.
 */
public abstract class PackageLists {
    /**
     * Root and superuser manager packages.
     */
    public static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.kingroot.kinguser", "com.kingo.root", "com.yellowes.su"};
    /**
     * Game modification tool packages.
     */
    public static final String[] MOD_PACKAGES = {"org.sbtools.gamehack", "com.cih.game_cih", "com.huluxia.gametools",
            "com.xxAssistant", "cn.mm.gk"};
    /**
     * Hooking framework and manager packages.
     */
    public static final String[] HOOK_PACKAGES = {"de.robv.android.xposed.installer", "org.lsposed.manager",
            "io.va.exposed", "me.weishu.exp", "com.saurik.substrate"};
    /**
     * Script runner packages.
     */
    public static final String[] SCRIPT_PACKAGES = {"org.autojs.autojs", "org.autojs.autojspro", "com.stardust.autojs",
            "com.scriptelf"};
}
