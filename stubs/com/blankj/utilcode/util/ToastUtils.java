// Stand-in for utilcode's ToastUtils: short toasts with android.widget.Toast, on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(final CharSequence text) {
        Runnable show = new Runnable() {
            public void run() { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show(); }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    /** Shows the string resource resId. */
    public static void showShort(int resId) { showShort(Utils.getApp().getString(resId)); }
}
