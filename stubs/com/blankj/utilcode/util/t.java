// Stand-in for utilcode's shrunk ConvertUtils (t): dp to px (through SizeUtils), bitmap to bytes, view to bitmap.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class t {
    public static int a(float dp) { return SizeUtils.a(dp); }

    /** The bitmap compressed in format, at full quality. */
    public static byte[] a(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    /** What the view draws, at its laid-out size. */
    public static Bitmap a(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
