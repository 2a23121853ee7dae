/*
 * Fills HostActivity's two hooks: the title 我的动态 and a new MyDynamicFragment each time
 * createFragment is called.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import androidx.fragment.app.Fragment;

import cn.com.renbeto.yijiabao.ui.HostActivity;

/** The adviser's own dynamics (SetPlanner "我的动态"): hosts MyDynamicFragment. */
public class MyDynamicActivity extends HostActivity {

    @Override
    protected String screenTitle() {
        return "我的动态";
    }

    @Override
    protected Fragment createFragment() {
        return new MyDynamicFragment();
    }
}
