/*
 * Shows a swipeable, full-screen gallery of images whose URLs arrive in the launching intent.
 * initViews reads the URL list and start index, builds one PinchImageView per URL, and starts
 * loading each image through ImageLoader2. The inner adapter then hands those same prebuilt views
 * to the ViewPager, adding and removing them directly on the activity's viewPager field.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.PinchImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowImageViewActivity extends XActivity {


    private ViewPager viewPager;
    private List<String> urls;
    private List<ImageView> views;
    private int position =0;

    @Override
    public void initViews() {
        // Requires a serializable "url" extra holding a List of String; a missing extra leaves
        // urls null and the loop below throws.
        urls = (List<String>)getIntent().getSerializableExtra("url");
        position = getIntent().getIntExtra("position", 0);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        views = new ArrayList<>();
        // Builds every page up front, so all images start loading at once; views ends up the same
        // length and order as urls.
        for(int i=0; i < urls.size(); i++)
        {

            PinchImageView pinchImageView = new PinchImageView(ShowImageViewActivity.this);
            ImageLoader2.loadImage(urls.get(i),pinchImageView);
            views.add(pinchImageView);
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(viewPagerAdapter);
        // An out-of-range "position" is clamped by ViewPager to the first or last page.
        viewPager.setCurrentItem(position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Pages are the prebuilt views themselves, so isViewFromObject compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<ImageView> views;

        public ViewPagerAdapter(List<ImageView> views)
        {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            /** 删除页卡 */
            viewPager.removeView((views.get(position % views.size()))); //删除页卡
        }

        /**
         * Since getCount equals views.size(), the modulo leaves any valid position unchanged; e.g.
         * position 2 of 5 gives index 2.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            /** 这个方法用来实例化页卡
             *
             * 添加页卡
             * */
            ImageView imageView = views.get(position % views.size());
            viewPager.addView(imageView);
            return imageView;
        }
        @Override
        public int getCount() {
            return urls.size();
        }
    }
}
