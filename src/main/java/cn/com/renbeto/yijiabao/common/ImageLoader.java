package cn.com.renbeto.yijiabao.common;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * The app's image loader: the shared loader (load(url).radius(r).into(view), set up by MyApp
 * with an {@link AppImageLoader}), plus request(url or file) for a Picasso request the caller adds
 * transformations to.
 */
public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public RequestCreator request(String url) {
        return Picasso.get().load(url);
    }

    public RequestCreator request(File file) {
        return Picasso.get().load(file);
    }
}
