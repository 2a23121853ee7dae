// Stand-in for MagicIndicator's CommonNavigatorAdapter: getCount() = tab count, getTitleView(context, index) = tab
// title view, getIndicator(context) = the indicator drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
