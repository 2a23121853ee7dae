// Stand-in for utilcode's ColorUtils: a colour resource's value.
package com.blankj.utilcode.util;

import androidx.core.content.ContextCompat;

public class ColorUtils {
    public static int getColor(int colorRes) { return ContextCompat.getColor(Utils.getApp(), colorRes); }
}
