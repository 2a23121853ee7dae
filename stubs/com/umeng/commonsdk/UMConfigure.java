// Stand-in for Umeng's UMConfigure: records that the SDK was set up and for which device type.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    public static boolean initialized;
    public static int deviceType;

    public static void init(Context context, int type, String pushSecret) {
        initialized = true;
        deviceType = type;
    }
}
