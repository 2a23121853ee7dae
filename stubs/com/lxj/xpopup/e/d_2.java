// Stand-in for XPopup's XPopupUtils (shrunk name): window height and point-in-rect test.
package com.lxj.xpopup.e;

import android.content.Context;
import android.graphics.Rect;

public class d_2 {
    /** Height of the window (display) in pixels. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the point (x, y) lies inside rect. */
    public static boolean a(float x, float y, Rect rect) {
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
