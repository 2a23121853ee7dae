// Stand-in for utilcode's ScreenUtils: screen width and height in pixels.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public class ScreenUtils {
    private static DisplayMetrics metrics() { return Utils.getApp().getResources().getDisplayMetrics(); }

    public static int getScreenHeight() { return metrics().heightPixels; }

    public static int getScreenWidth() { return metrics().widthPixels; }
}
