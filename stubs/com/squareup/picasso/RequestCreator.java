// Stand-in for Picasso's RequestCreator: one image request (uri, transformations, cache policy, placeholder).
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RequestCreator {
    private final Picasso picasso;
    private final String uri;
    private final List<Transformation> transformations = new ArrayList<>();
    private boolean skipCache;
    private int placeholder;

    RequestCreator(Picasso picasso, String uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    public RequestCreator transform(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    public RequestCreator memoryPolicy(MemoryPolicy policy, MemoryPolicy... more) {
        skipCache = true; // NO_CACHE is the only policy
        return this;
    }

    /** Placeholder drawable resource shown while loading (and kept when loading fails). */
    public RequestCreator placeholder(int placeholderResId) {
        placeholder = placeholderResId;
        return this;
    }

    /**
     * There is no main-thread check here; Picasso's into throws IllegalStateException when it is
     * called off the main thread.
     */
    public void into(final ImageView view) {
        picasso.targets.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder);
        if (uri == null) return;
        into(view.getContext(), new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (picasso.targets.get(view) != RequestCreator.this) return; // a newer request owns the view
                picasso.targets.remove(view);
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e) {
                if (picasso.targets.get(view) == RequestCreator.this) picasso.targets.remove(view);
            }
        });
    }

    public void into(Target target) { into(null, target); }

    private void into(final Context context, final Target target) {
        StringBuilder k = new StringBuilder(String.valueOf(uri));
        for (Transformation t : transformations) k.append('\n').append(t.key());
        final String key = k.toString();
        Bitmap cached = skipCache ? null : picasso.cache.get(key);
        if (cached != null) {
            target.onBitmapLoaded(cached);
            return;
        }
        picasso.executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = picasso.decode(context, uri);
                    // Results of the transformations go unchecked here; Picasso fails the request
                    // when a transformation returns null or returns a new bitmap without recycling
                    // the source.
                    for (Transformation t : transformations) bitmap = t.transform(bitmap);
                    picasso.cache.put(key, bitmap);
                } catch (Exception e) {
                    Log.w("Picasso", "Failed to load " + uri, e);
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                picasso.main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) target.onBitmapLoaded(result);
                        else target.onBitmapFailed(failure);
                    }
                });
            }
        });
    }
}
