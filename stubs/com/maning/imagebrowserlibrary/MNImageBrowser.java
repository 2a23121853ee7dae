// Stand-in for the image browser's MNImageBrowser: with(context) starts one, the setters fill its
// ImageBrowserConfig, show(view) opens ImageBrowserActivity on it.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
    /** The configuration of the browser being shown (it holds the engine, so it is not passed in the intent). */
    static ImageBrowserConfig current;

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) { this.context = context; }

    public static MNImageBrowser with(Context context) { return new MNImageBrowser(context); }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType type) { config.transformType = type; return this; }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) { config.indicatorType = type; return this; }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) { config.screenOrientationType = type; return this; }

    /** Hides the "n/total" line. */
    public MNImageBrowser setIndicatorHide(boolean indicatorHide) { config.indicatorHide = indicatorHide; return this; }

    /** A view laid over the pages; the pages here show none, so it is not used. */
    public MNImageBrowser setCustomShadeView(View customView) { return this; }

    public MNImageBrowser setCurrentPosition(int position) { config.position = position; return this; }

    public MNImageBrowser setImageEngine(ImageEngine engine) { config.imageEngine = engine; return this; }

    public MNImageBrowser setImageList(ArrayList<String> images) { config.imageList = images; return this; }

    /** Opens the browser; the clicked view is where it was opened from. */
    public void show(ImageView from) {
        current = config;
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
