/*
 * Runs a four-page swipeable intro of full-screen splash images with a row of indicator dots.
 * initData2 builds the pages first, then the dots, whose count and loop bound come from them, then
 * shows a SafeDialog popup on top. Tapping the last page opens MainActivity and closes this
 * screen. The inner adapter reuses the prebuilt ImageViews and assigns each page's image from
 * splashImages by position as the pager asks for it.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.SafeDialog;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * One dot per splash image, kept in page order; only the first starts selected.
     */
    private ImageView[] dots;
    private List<ImageView> pageViews;
    /**
     * Drives the page count: pageViews and dots are both sized from this array.
     */
    private Integer[] splashImages = {R.drawable.splash_one, R.drawable.splash_two,
            R.drawable.splash_three, R.drawable.splash_four};

    /**
     * Must run after initView, since the loop reads pageViews; called earlier it would throw on a
     * null list.
     */
    private void initDots() {
        LinearLayout dotLayout = (LinearLayout)findViewById(R.id.dot_layout);

        dots = new ImageView[splashImages.length];

        int dotSize = LinearLayout.LayoutParams.WRAP_CONTENT;
        // One LayoutParams object is shared by every dot, giving each a 10 px gap on the left and
        // right.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(dotSize, dotSize);
        layoutParams.setMargins(10, 0, 10, 0);
        // 循环取得小点图片
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(layoutParams);
            dot.setImageResource(R.drawable.dot_selector);
            if (i == 0) {
                dot.setSelected(true);// 默认启动时，选中第一个小点
            } else {
                dot.setSelected(false);
            }
            dots[i] = dot;
            dotLayout.addView(dot); // 添加元素
        }
    }

    private void initView() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < splashImages.length; i++) {
            pageViews.add(new ImageView(this));
            // Only the last page, index 3 of 4, gets a click listener; the earlier pages do
            // nothing on tap.
            if (i + 1 == splashImages.length) {
                pageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent startIntent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(startIntent);
                        // Finishing removes the intro from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }
                });
            }
        }
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        adapter = new ViewPagerAdapter(pageViews);

        viewPager.setAdapter(adapter);
        // All three callbacks are empty, so no dot's selected state changes as pages are swiped.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Views are reused rather than created, so instantiateItem only attaches and styles an
     * existing page.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<ImageView> pages;

        public ViewPagerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 删除页卡
            viewPager.removeView((pages.get(position % pages.size())));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 这个方法用来实例化页卡
            ImageView imageView = pages.get(position % pages.size());
            // 添加页卡
            viewPager.addView(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Indexes splashImages with the raw position, which stays in range because getCount
            // equals the array length of 4.
            imageView.setImageResource(splashImages[position]);
            return imageView;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initView();
        initDots();

        // The popup can't be closed by tapping outside or by Back and draws no dimmed backdrop, so
        // SafeDialog itself must dismiss it.
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).hasShadowBg(false)
                .asCustom(new SafeDialog(this))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewpager;
    }

    @Override
    protected void initView2() {

    }
}
