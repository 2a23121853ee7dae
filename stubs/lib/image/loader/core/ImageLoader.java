// Stand-in for the image-loader library's ImageLoader: loads a url into an ImageView, optionally with rounded
// corners, through the Picasso stand-in (or through a Loader the app sets). The ImageLoader classes of the other
// image-loader packages extend this one.
package lib.image.loader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class ImageLoader {
    /** Carries out a request; radius 0 means square corners. */
    public interface Loader {
        void load(ImageView view, String url, float radius);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private Loader loader = new Loader() {
        @Override
        public void load(ImageView view, String url, float radius) {
            RequestCreator request = Picasso.get().load(url);
            if (radius > 0) request.transform(new Round(radius, view.getWidth()));
            request.into(view);
        }
    };

    protected ImageLoader() {}

    public static ImageLoader getInstance() { return INSTANCE; }

    public static ImageLoader get() { return INSTANCE; }

    public void setLoader(Loader loader) { this.loader = loader; }

    public Request load(String url) { return new Request(url); }

    public class Request {
        private final String url;
        private float radius;

        Request(String url) { this.url = url; }

        /** Corner radius in the view's pixels. */
        public Request radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Request setRadius(float radius) { return radius(radius); }

        public void into(ImageView view) { loader.load(view, url, radius); }
    }

    /** Rounds the corners; the radius is scaled from view pixels to bitmap pixels, at most half the shorter side. */
    static class Round implements Transformation {
        private final float radius;
        private final int viewWidth;

        Round(float radius, int viewWidth) {
            this.radius = radius;
            this.viewWidth = viewWidth;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int w = source.getWidth(), h = source.getHeight();
            float r = Math.min(viewWidth > 0 ? radius * w / viewWidth : radius, Math.min(w, h) / 2f);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            source.recycle();
            return out;
        }

        @Override
        public String key() { return "round(" + radius + "," + viewWidth + ")"; }
    }
}
