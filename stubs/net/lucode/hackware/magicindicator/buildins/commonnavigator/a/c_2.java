// Stand-in for MagicIndicator's pager indicator interface (shrunk name c_2): a view drawn over the title row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.view.ViewGroup;

public interface c_2 {
    /** The pager is at position plus offset (0..1 towards the next page); titles is the row of title views. */
    void onPageScrolled(ViewGroup titles, int position, float offset);
}
