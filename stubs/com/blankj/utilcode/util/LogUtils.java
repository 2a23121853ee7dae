// Stand-in for utilcode's LogUtils: writes its arguments to android.util.Log under one tag.
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {
    private static final Config CONFIG = new Config();

    /** Settings: the tag, and logging on or off. */
    public static class Config {
        String tag = "LogUtils";
        boolean on = true;

        public Config setGlobalTag(String tag) { this.tag = tag; return this; }
        public Config setLogSwitch(boolean on) { this.on = on; return this; }
    }

    /** The settings; also starts Utils' activity stack when called at application start. */
    public static Config getConfig() {
        Utils.getApp();
        return CONFIG;
    }

    public static void a(Object... contents) { log(Log.ASSERT, contents); }
    public static void d(Object... contents) { log(Log.DEBUG, contents); }
    public static void e(Object... contents) { log(Log.ERROR, contents); }
    public static void i(Object... contents) { log(Log.INFO, contents); }

    private static void log(int priority, Object[] contents) {
        if (!CONFIG.on) return;
        StringBuilder sb = new StringBuilder();
        if (contents == null) sb.append("null");
        else for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o instanceof Object[] ? java.util.Arrays.deepToString((Object[]) o) : String.valueOf(o));
        }
        Log.println(priority, CONFIG.tag, sb.toString());
    }
}
