// Stand-in for the image browser's builder (shrunk name c_2): a(context) starts one, the a(...) setters fill its
// ImageBrowserConfig, b(view) opens ImageBrowserActivity on it.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class c_2 {
    /** The configuration of the browser being shown (it holds the engine, so it is not passed in the intent). */
    static ImageBrowserConfig current;

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private c_2(Context context) { this.context = context; }

    public static c_2 a(Context context) { return new c_2(context); }

    public c_2 a(ImageBrowserConfig.TransformType type) { config.transformType = type; return this; }

    public c_2 a(ImageBrowserConfig.IndicatorType type) { config.indicatorType = type; return this; }

    public c_2 a(ImageBrowserConfig.ScreenOrientationType type) { config.screenOrientationType = type; return this; }

    public c_2 a(boolean fullScreen) { config.fullScreen = fullScreen; return this; }

    /** A custom progress view; the pages here show none, so it is not used. */
    public c_2 a(View progressView) { return this; }

    public c_2 a(int position) { config.position = position; return this; }

    public c_2 a(ImageEngine engine) { config.imageEngine = engine; return this; }

    public c_2 a(ArrayList<String> images) { config.imageList = images; return this; }

    /** Opens the browser; the clicked view is where it was opened from. */
    public void b(ImageView from) {
        current = config;
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
