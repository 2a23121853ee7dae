// Stand-in for MagicIndicator's navigator adapter (shrunk name a_2): a() = tab count, a(context, index) = tab title
// view, a(context) = the indicator drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

public abstract class a_2 {
    public abstract int a();

    public abstract d_2 a(Context context, int index);

    public abstract c_2 a(Context context);
}
