// Stand-in for MagicIndicator's UI helper (shrunk name b_2): a = dp to pixels.
package net.lucode.hackware.magicindicator.h;

import android.content.Context;

public class b_2 {
    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
