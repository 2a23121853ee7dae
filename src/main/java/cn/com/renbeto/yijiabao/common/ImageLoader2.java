package cn.com.renbeto.yijiabao.common;

import android.widget.ImageView;

import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;
import cn.com.renbeto.yijiabao.widget.transform.RoundTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Loads remote or local images into an ImageView with Picasso, optionally cropped to a circle or
 * rounded shape. Most methods add an "?imageslim" query to the URL unless the text already appears
 * in it, then start an asynchronous load. The later methods are named wrappers around
 * loadCircleImage or loadImage.
 */
public class ImageLoader2 {
    public static void loadCircleImage(String url, ImageView imageview) {
        // Adds the suffix only if it is absent, so "a.jpg" becomes "a.jpg?imageslim" and a URL
        // that already contains it is left as is. A null URL fails here before Picasso is called.
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        Picasso.get().load(url).transform(new CircleTransform()).into(imageview);
    }

    public static void loadCircleImageSlim(String url, ImageView imageview) {
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        Picasso.get().load(url).transform(new CircleTransform()).into(imageview);
    }

    public static void loadImage(String url, ImageView imageview) {
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        Picasso.get().load(url).into(imageview);
    }

    public static void loadRoundedImage(String url, ImageView imageview) {
        if(!url.contains("imageslim")){
            // The rounding suffix is added only together with imageslim, so a URL that already
            // contains imageslim gets no rounding.
            url += "?imageslim|roundPic/radius/5";
        }
        Picasso.get().load(url).into(imageview);
    }

    public static void loadLocalRoundImage(String url, ImageView imageview) {
        url = "file://" + url;
        Picasso.get().load(url).transform(new RoundTransform()).into(imageview);

    }

    public static void loadResizedImage(String url, ImageView imageview) {
        // Uses the view's current size. Before layout this is 0 by 0, which gives "/w/0/h/0". The
        // suffix is always appended, even if the URL already has one.
        url += "?imageView2/1/w/" + imageview.getWidth() + "/h/" + imageview.getHeight() + "|roundPic/radius/5";
        Picasso.get().load(url).into(imageview);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageview, int resId) {
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        // The resource image shows until the download finishes.
        Picasso.get().load(url).placeholder(resId).into(imageview);
    }

    public static void loadCircleImageWithPlaceholder(String url, ImageView imageview, int resId) {
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        Picasso.get().load(url).placeholder(resId).transform(new CircleTransform()).into(imageview);
    }

    public static void loadCircleImageWithPlaceholderSlim(String url, ImageView imageview, int resId) {
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        Picasso.get().load(url).placeholder(resId).transform(new CircleTransform()).into(imageview);
    }

    public static void loadImageWithTransform(String url, ImageView imageview, Transformation transform) {
        if(!url.contains("imageslim")){
            url += "?imageslim";
        }
        // The transform passed in is applied as is, so the caller decides the final shape.
        Picasso.get().load(url).transform(transform).into(imageview);
    }

    /** An avatar (team dynamics): the circle crop of loadCircleImage. */
    public static void loadAvatar(String url, ImageView imageview) {
        loadCircleImage(url, imageview);
    }

    /** An avatar (fans' dynamics): the circle crop of loadCircleImage. */
    public static void displayAvatar(String url, ImageView imageview) {
        loadCircleImage(url, imageview);
    }

    /** A broker's photo in the home order ticker: the circle crop of loadCircleImage. */
    public static void loadPhoto(String url, ImageView imageview) {
        loadCircleImage(url, imageview);
    }

    /** A picture (a web address or a file:// path), as loadImage. */
    public static void displayImage(String url, ImageView imageview) {
        loadImage(url, imageview);
    }

    /** A home banner picture, as loadImage. */
    public static void load(String url, ImageView imageview) {
        loadImage(url, imageview);
    }
}
