// Stand-in for the video engine's transport Logger; hands on to LogUtil.
package com.taldato.bailingvideo.stack.core.util;

import com.taldato.bailingvideo.core.base.util.LogUtil;

public class Logger {
    public static void info(String tag, String msg) {
        LogUtil.info(tag, msg);
    }
}
