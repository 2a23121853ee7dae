/*
 * Offers one static logging method per level for the push receivers; each body is empty, so every
 * message passed in is discarded.
 */
package cn.com.renbeto.yijiabao.jpush;

public class PushLog {
    private static final boolean ENABLED = false;

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }

    public static void logWarn(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }
}
