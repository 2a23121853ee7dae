// Stand-in for the live SDK's UserAgentUtil: the User-Agent the SDK's requests send.
package com.easefun.polyvsdk.live.util;

import android.os.Build;

public class UserAgentUtil {
    public static String getUserAgent() {
        return "PolyvLiveSDK (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
