/*
 * Crops the centred square of the source and paints it through a shader as a circle filling a new
 * bitmap. It can stroke a ring over the edge, then recycles its inputs. Subclasses choose the ring
 * by setting the two protected fields.
 */
package cn.com.renbeto.yijiabao.widget.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts the centre square of a picture into a circle (head images).
 */
public class CircleTransform implements Transformation {
    /** Width of a border drawn round the circle; 0 for none. */
    protected int frameWidth;
    protected int frameColor;

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300x200 source, size is 200 and the crop starts at x 50, y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (frameWidth > 0) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(frameWidth);
            frame.setColor(frameColor);
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the bitmap: width 6 on r 100 covers 94 to 100.
            canvas.drawCircle(r, r, r - frameWidth / 2f, frame);
        }
        // The crop can be the source itself, which is recycled on the next line.
        if (square != source) square.recycle();
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return getClass().getSimpleName() + frameWidth;
    }
}
