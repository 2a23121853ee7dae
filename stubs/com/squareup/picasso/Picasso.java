// Stand-in for Picasso: loads images (http(s) through OkHttp, file://, content://, android.resource://, plain paths)
// on background threads, keeps them in a memory cache and sets them into ImageViews on the main thread.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Picasso {
    private static Picasso singleton;

    final Handler main = new Handler(Looper.getMainLooper());
    final ExecutorService executor = Executors.newFixedThreadPool(3);
    final OkHttpClient client = new OkHttpClient();
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) { return value.getByteCount(); }
    };
    /** The request each view waits for; a newer request for the same view replaces the older one. */
    final Map<ImageView, RequestCreator> targets = new WeakHashMap<>();

    /** The application it was built for: a process has one, a Robolectric run one per test. */
    Context app;

    Picasso() {}

    public static synchronized Picasso get() {
        if (singleton == null) singleton = new Picasso();
        return singleton;
    }

    public static synchronized void setSingletonInstance(Picasso picasso) {
        if (singleton != null && singleton.app == picasso.app) throw new IllegalStateException("Singleton instance already exists.");
        singleton = picasso;
    }

    /** A null path loads nothing (the placeholder stays); an empty one is refused. */
    public RequestCreator load(String path) {
        if (path != null && path.trim().length() == 0) throw new IllegalArgumentException("Path must not be empty.");
        return new RequestCreator(this, path);
    }

    public RequestCreator load(java.io.File file) { return load(file == null ? null : Uri.fromFile(file).toString()); }

    /** Forgets the request the view waits for, so its image is not set. */
    public void cancelRequest(ImageView view) { targets.remove(view); }

    /** Reads the bitmap behind a uri; runs on a background thread. */
    Bitmap decode(Context context, String uri) throws IOException {
        Uri u = Uri.parse(uri);
        String scheme = u.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try (Response r = client.newCall(new Request.Builder().url(uri).build()).execute()) {
                if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " for " + uri);
                return check(BitmapFactory.decodeStream(r.body().byteStream()), uri);
            }
        }
        if (scheme == null || "file".equals(scheme)) {
            return check(BitmapFactory.decodeFile(scheme == null ? uri : u.getPath()), uri);
        }
        if (context == null) throw new IOException("No context to open " + uri);
        try (InputStream in = context.getContentResolver().openInputStream(u)) {
            return check(BitmapFactory.decodeStream(in), uri);
        }
    }

    private static Bitmap check(Bitmap b, String uri) throws IOException {
        if (b == null) throw new IOException("Cannot decode " + uri);
        return b;
    }

    public static class Builder {
        private final Context app;

        public Builder(Context context) { app = context.getApplicationContext(); }

        public Picasso build() {
            Picasso picasso = new Picasso();
            picasso.app = app;
            return picasso;
        }
    }
}
