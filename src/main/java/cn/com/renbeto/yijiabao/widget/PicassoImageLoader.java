package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

/**
 * Shows the image picker's pictures (file paths or web addresses) with Picasso; the view scales
 * them to its size.
 */
public class PicassoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.get().load(path).into(imageView);
    }
}
