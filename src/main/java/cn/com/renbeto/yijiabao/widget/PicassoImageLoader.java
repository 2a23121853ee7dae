package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image picker's pictures (file paths or web addresses) with Picasso; the view scales
 * them to its size.
 */
public class PicassoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path != null && Uri.parse(path).getScheme() == null) {
            Picasso.get().load(new File(path)).into(imageView);
        } else {
            Picasso.get().load(path).into(imageView);
        }
    }
}
