// Stand-in for the image browser's screen: the configured images in a pager, loaded by the engine, with an
// "n/total" line; tapping an image closes it.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

public class ImageBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageBrowserConfig config = MNImageBrowser.current;
        if (config == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        final TextView count = new TextView(this);
        count.setTextColor(0xFFFFFFFF);
        // Of the configuration only indicatorHide, position, engine and list are read here; the
        // transform, indicator and orientation types are ignored, so the indicator is always this
        // n/total text.
        if (config.indicatorHide) count.setVisibility(View.GONE);
        root.addView(pager);
        root.addView(count, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return config.imageList.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView without pinch zoom here, unlike the library's zoomable pages.
                ImageView image = new ImageView(ImageBrowserActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { finish(); }
                });
                if (config.imageEngine != null) config.imageEngine.loadImage(ImageBrowserActivity.this, config.imageList.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { count.setText((position + 1) + "/" + config.imageList.size()); }
        });
        pager.setCurrentItem(config.position, false);
        count.setText((config.position + 1) + "/" + config.imageList.size());
    }
}
