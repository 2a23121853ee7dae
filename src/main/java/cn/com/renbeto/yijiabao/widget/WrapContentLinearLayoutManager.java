package cn.com.renbeto.yijiabao.widget;

import android.content.Context;

/**
 * The same layout manager under the name some screens import; the work is in
 * {@link cn.com.renbeto.yijiabao.widget.recycler.WrapContentLinearLayoutManager}.
 */
public class WrapContentLinearLayoutManager extends cn.com.renbeto.yijiabao.widget.recycler.WrapContentLinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
