// Stand-in for Glide 3's DrawableRequestBuilder: loads the image through the Picasso stand-in and hands the
// drawable to the listener on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

public class DrawableRequestBuilder {
    private final Context context;
    private final String model;
    private RequestListener<String, GlideDrawable> listener;

    DrawableRequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    /** Only the in-memory cache exists here, so the strategy changes nothing. */
    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) { return this; }

    /** Requests run in arrival order, so the priority changes nothing. */
    public DrawableRequestBuilder priority(Priority priority) { return this; }

    public DrawableRequestBuilder listener(RequestListener<String, GlideDrawable> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads at the image's own size (the size arguments are not used) and reports to the listener. */
    public void into(int width, int height) {
        final Target<GlideDrawable> target = new Target<GlideDrawable>() {};
        Picasso.get().load(model).into(new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (listener != null) listener.onResourceReady(new GlideDrawable(context.getResources(), bitmap), model, target, false, true);
            }

            @Override
            public void onBitmapFailed(Exception e) {
                if (listener != null) listener.onException(e, model, target, true);
            }
        });
    }
}
