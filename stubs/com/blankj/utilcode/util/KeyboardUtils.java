// Stand-in for utilcode's KeyboardUtils: soft keyboard show/hide/toggle through InputMethodManager, and height watch.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static View focus(Activity activity) {
        View v = activity.getCurrentFocus();
        return v != null ? v : activity.getWindow().getDecorView();
    }

    /** Hides the keyboard of the activity's window. */
    public static void hideSoftInput(Activity activity) {
        imm().hideSoftInputFromWindow(focus(activity).getWindowToken(), 0);
    }

    /** Shows the keyboard for the focused view. */
    public static void showSoftInput(Activity activity) {
        imm().showSoftInput(focus(activity), InputMethodManager.SHOW_FORCED);
    }

    /** Toggles the keyboard. */
    @SuppressWarnings("deprecation")
    public static void toggleSoftInput() {
        imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** Height in pixels that the keyboard covers at the bottom of the window (0 when hidden). */
    private static int height(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        int covered = decor.getBottom() - r.bottom;
        return covered > decor.getHeight() / 5 ? covered : 0;
    }

    public static boolean isSoftInputVisible(Activity activity) { return height(activity) > 0; }

    /** Calls the listener with the keyboard height each time it changes. */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener l) {
        final int[] last = {height(activity)};
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int h = height(activity);
                if (h != last[0]) {
                    last[0] = h;
                    l.onSoftInputChanged(h);
                }
            }
        });
    }
}
