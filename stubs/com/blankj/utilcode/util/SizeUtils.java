// Stand-in for utilcode's SizeUtils: dp and sp to pixels.
package com.blankj.utilcode.util;

public class SizeUtils {
    /** dp to px, rounded. */
    public static int dp2px(float dp) { return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f); }

    /** sp to px, rounded. */
    public static int sp2px(float sp) { return (int) (sp * Utils.getApp().getResources().getDisplayMetrics().scaledDensity + 0.5f); }
}
