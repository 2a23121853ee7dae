// Stand-in for the live SDK's PolyvLiveSDKUtil: formats an exception with its stack for the log.
package com.easefun.polyvsdk.live;

public class PolyvLiveSDKUtil {
    /** The exception and its stack frames; maxFrames < 0 keeps them all. */
    public static String getExceptionFullMessage(Throwable e, int maxFrames) {
        StringBuilder sb = new StringBuilder(String.valueOf(e));
        StackTraceElement[] frames = e.getStackTrace();
        for (int i = 0; i < frames.length && (maxFrames < 0 || i < maxFrames); i++) {
            sb.append("\n\tat ").append(frames[i]);
        }
        if (e.getCause() != null && e.getCause() != e) {
            sb.append("\nCaused by: ").append(getExceptionFullMessage(e.getCause(), maxFrames));
        }
        return sb.toString();
    }
}
