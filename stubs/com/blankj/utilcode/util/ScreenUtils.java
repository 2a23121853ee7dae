// Stand-in for utilcode's ScreenUtils: screen width and height in pixels.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public class ScreenUtils {
    private static DisplayMetrics metrics() { return Utils.e().getResources().getDisplayMetrics(); }

    public static int e() { return metrics().heightPixels; }

    public static int f() { return metrics().widthPixels; }
}
