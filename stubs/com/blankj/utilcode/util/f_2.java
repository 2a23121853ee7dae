// Stand-in for utilcode's shrunk BarUtils (f_2): the status bar colour.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.WindowManager;

public class f_2 {
    public static void c(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
