// Stand-in for MagicIndicator's CommonNavigator: a scrollable row of tab titles with an indicator over it, built from
// a CommonNavigatorAdapter; it keeps the current title near the pivot and colours titles as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements MagicIndicator.Navigator {
    private final HorizontalScrollView scroller;
    private final FrameLayout content;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private float pivotX = 0.5f;
    private int position;
    private float offset;

    /**
     * The views are built in the constructor here, while the library builds them when the
     * navigator is attached to a MagicIndicator.
     */
    public CommonNavigator(Context context) {
        super(context);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setFillViewport(true);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        // Titles always keep their own width here; the library's adjust mode, which stretches the
        // titles to share the strip's width, is absent.
        content.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Where the current title is kept while scrolling, as a fraction of the strip's width. */
    public void setScrollPivotX(float pivotX) { this.pivotX = pivotX; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        if (indicator != null) content.removeView((View) indicator);
        Context context = getContext();
        for (int i = 0, n = adapter.getCount(); i < n; i++) {
            titles.addView((View) adapter.getTitleView(context, i), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageScrolled(position, 0);
    }

    @Override
    public void onPageSelected(int position) { onPageScrolled(position, 0); }

    @Override
    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        for (int i = 0; i < titles.getChildCount(); i++) {
            View title = titles.getChildAt(i);
            float fraction = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            if (title instanceof IPagerTitleView) ((IPagerTitleView) title).setSelectedFraction(fraction);
        }
        if (indicator != null) indicator.onPageScrolled(titles, position, offset);
        scrollToPivot();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollToPivot();
    }

    private void scrollToPivot() {
        int n = titles.getChildCount();
        if (n == 0 || position >= n) return;
        View a = titles.getChildAt(position), b = titles.getChildAt(Math.min(position + 1, n - 1));
        float centerA = (a.getLeft() + a.getRight()) / 2f, centerB = (b.getLeft() + b.getRight()) / 2f;
        scroller.scrollTo((int) (centerA + (centerB - centerA) * offset - scroller.getWidth() * pivotX), 0);
    }
}
