// Stand-in for the video engine's signalling Logger; hands on to LogUtil.
package com.taldato.bailingvideo.core.stack.util;

import com.taldato.bailingvideo.core.base.util.LogUtil;

public class Logger {
    public static void e(String msg) {
        LogUtil.error("BlinkStack", msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.error(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.info(tag, msg);
    }

    public static void d(String msg) {
        LogUtil.debug(msg);
    }

    public static void d(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}
