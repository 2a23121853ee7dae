// Stand-in for MagicIndicator's IPagerIndicator: a view drawn over the title row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The pager is at position plus offset (0..1 towards the next page); titles is the row of title views. */
    void onPageScrolled(ViewGroup titles, int position, float offset);
}
