/*
 * ButterKnife binding that assigns the tab strip and view pager of TeamDetailsFragment from the
 * inflated layout and clears them again on unbind.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

public class TeamDetailsFragment_ViewBinding implements Unbinder {
    private TeamDetailsFragment target;

    @UiThread
    public TeamDetailsFragment_ViewBinding(TeamDetailsFragment target, View source) {
        this.target = target;

        // Each lookup is required; a missing or mistyped view fails here, and the message names
        // the field.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamDetailsFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTab = null;
        target.viewPager = null;
    }
}
