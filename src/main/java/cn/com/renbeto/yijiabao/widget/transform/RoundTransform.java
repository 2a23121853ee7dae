/*
 * Draws the whole source through a clamped shader into a rounded rectangle of the same size,
 * recycles the source and returns the new bitmap.
 */
package cn.com.renbeto.yijiabao.widget.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds a picture's corners (radius 5% of its shorter side, the look
 * the server's roundPic/radius/5 gives remote pictures).
 */
public class RoundTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 400x300 picture gets a 15 px corner radius.
        float radius = Math.min(source.getWidth(), source.getHeight()) * 0.05f;
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key carries no parameters, as the radius depends only on each picture's own size.
        return "RoundTransform";
    }
}
