// Stand-in for MagicIndicator's ViewPagerHelper under its shrunk name f_2 (a = bind).
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class f_2 extends ViewPagerHelper {
    public static void a(MagicIndicator indicator, ViewPager pager) { bind(indicator, pager); }
}
