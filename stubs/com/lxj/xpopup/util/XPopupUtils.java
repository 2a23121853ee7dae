// Stand-in for XPopup's XPopupUtils: window height and point-in-rect test.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;

public class XPopupUtils {
    /** Height of the window (display) in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the point (x, y) lies inside rect. */
    public static boolean isInRect(float x, float y, Rect rect) {
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
