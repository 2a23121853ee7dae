/*
 * Connects AssociationCustomerActivity's tab layout, view pager, back icon, title, right text and
 * right icon to its fields, and sends clicks on the back icon and right text to its onViewClicked.
 * Views are searched under a root view, which is the window's decor view when only the activity is
 * given. unbind clears every bound field and detaches both listeners, and it may run only once: a
 * second call throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

public class AssociationCustomerActivity_ViewBinding implements Unbinder {
  private AssociationCustomerActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's own fields are nulled.
   */
  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public AssociationCustomerActivity_ViewBinding(AssociationCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationCustomerActivity_ViewBinding(final AssociationCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // given class.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is caught by the check above.
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.ivRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
