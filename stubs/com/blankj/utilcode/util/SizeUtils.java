// Stand-in for utilcode's SizeUtils: dp and sp to pixels.
package com.blankj.utilcode.util;

public class SizeUtils {
    /** dp to px, rounded. */
    public static int a(float dp) { return (int) (dp * Utils.e().getResources().getDisplayMetrics().density + 0.5f); }

    /** sp to px, rounded. */
    public static int d(float sp) { return (int) (sp * Utils.e().getResources().getDisplayMetrics().scaledDensity + 0.5f); }
}
