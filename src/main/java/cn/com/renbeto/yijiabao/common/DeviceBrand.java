package cn.com.renbeto.yijiabao.common;

import android.os.Build;

/**
 * Checks the device maker by comparing Build.MANUFACTURER with a literal, ignoring case. A null
 * manufacturer gives false.
 */
public class DeviceBrand {
    public static boolean isHuawei() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {//用来判断设备的制造商
            return true;
        }
        return false;
    }

    public static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }
}
