package cn.com.renbeto.yijiabao.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Poster pager effect: the page in the middle is full size, the pages beside it shrink to 85% and
 * fade to 60% as they move away.
 */
public class TransFormer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * away);
    }
}
