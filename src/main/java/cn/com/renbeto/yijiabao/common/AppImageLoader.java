package cn.com.renbeto.yijiabao.common;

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
            int side = Math.min(view.getWidth(), view.getHeight());
            request.transform(radius * 2 >= side ? new CircleTransform() : new RoundTransform());
        }
        request.into(view);
    }
}
