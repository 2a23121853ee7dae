// Stand-in for Picasso's Transformation: changes a loaded bitmap before it is shown; key() names it in cache keys.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
