// Stand-in for utilcode's AppUtils: the app's package name and version name, and leaving the app.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public class AppUtils {
    /** The app's package name. */
    public static String getAppPackageName() { return Utils.getApp().getPackageName(); }

    /** The app's version name, or "" when the package can't be read. */
    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /** Leaves the app: finishes every live activity. */
    public static void exitApp() { ActivityUtils.finishAll(); }
}
