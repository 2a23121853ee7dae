package cn.com.renbeto.yijiabao.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip over a ViewPager (setupWithViewPager, setTabMode 0 = scrollable,
 * 1 = fixed); the material TabLayout does the work.
 */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
