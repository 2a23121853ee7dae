// Stand-in for Picasso's Target: receives a loaded bitmap (or the failure) on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Target {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Exception e);
}
