/*
 * Fills HostActivity's two hooks: the title 计划书 and a new PlanListFragment each time
 * createFragment is called.
 */
package cn.com.renbeto.yijiabao.ui;

import androidx.fragment.app.Fragment;

import cn.com.renbeto.yijiabao.fragment.PlanListFragment;

/** The broker's plan books (Exhibition "jhs"): hosts PlanListFragment. */
public class PlanListActivity extends HostActivity {

    @Override
    protected String screenTitle() {
        return "计划书";
    }

    @Override
    protected Fragment createFragment() {
        return new PlanListFragment();
    }
}
