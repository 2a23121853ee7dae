/*
 * Links WinCustomerFragment to its layout: tl_tab and view_pager are looked up in the root view
 * and assigned to tlTab and viewPager. findRequiredViewAsType throws if either view is missing or
 * has another type. unbind sets both fields to null and may run only once.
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

public class WinCustomerFragment_ViewBinding implements Unbinder {
  private WinCustomerFragment target;

  @UiThread
  public WinCustomerFragment_ViewBinding(WinCustomerFragment target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinCustomerFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.viewPager = null;
  }
}
