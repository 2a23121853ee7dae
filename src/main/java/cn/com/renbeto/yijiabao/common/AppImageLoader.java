package cn.com.renbeto.yijiabao.common;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;
import cn.com.renbeto.yijiabao.widget.transform.RoundTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * How the app's image loader carries out a request: through Picasso; a radius of at least half
 * the view's size (head images ask for 100) gives a circle, a smaller one rounded corners.
 */
public class AppImageLoader implements lib.image.loader.core.ImageLoader.Loader {
    @Override
    public void load(ImageView view, String url, float radius) {
        RequestCreator request = Picasso.get().load(url);
        if (radius > 0) {
            int side = side(view);
            request.transform(radius * 2 >= side ? new CircleTransform() : new RoundTransform());
        }
        request.into(view);
    }

    private static int side(ImageView view) {
        int w = view.getWidth();
        int h = view.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (w <= 0 && lp != null) w = lp.width;
        if (h <= 0 && lp != null) h = lp.height;
        if (w > 0 && h > 0) return Math.min(w, h);
        return Math.max(w, h);
    }
}
