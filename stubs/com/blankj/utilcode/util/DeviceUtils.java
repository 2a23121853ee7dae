// Stand-in for utilcode's DeviceUtils: device facts from android.os.Build and Settings.Secure.
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {
    /** The device's ANDROID_ID. */
    public static String getAndroidID() { return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID); }

    /** The maker. */
    public static String getManufacturer() { return Build.MANUFACTURER; }

    /** The model. */
    public static String getModel() { return Build.MODEL; }

    /** The Android version name, such as "14". */
    public static String getSDKVersionName() { return Build.VERSION.RELEASE; }
}
