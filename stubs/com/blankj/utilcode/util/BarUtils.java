// Stand-in for utilcode's BarUtils: the status bar colour.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.WindowManager;

public class BarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
