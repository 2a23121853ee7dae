/*
 * Binds CustomerCenterActivity's view fields by id and sends clicks on the back icon to
 * onViewClicked. Only iv_back gets a listener. The other six fields are plain lookups, with bianan
 * bound as an untyped View whose click handling the activity sets itself. unbind nulls the fields,
 * detaches the one listener and throws if called twice.
 */
package cn.com.renbeto.yijiabao.ui.customer;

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
import cn.com.renbeto.yijiabao.widget.satellitemenu.SatelliteMenu;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CustomerCenterActivity_ViewBinding implements Unbinder {
  private CustomerCenterActivity target;

  /**
   * Held so unbind can detach the back listener after the activity field is nulled.
   */
  private View ivBackView;

  @UiThread
  public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target) {
    // Searches the whole decor view, so every id below must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCenterActivity_ViewBinding(final CustomerCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.mSatelliteMenuLeftTop = Utils.findRequiredViewAsType(source, R.id.mSatelliteMenuLeftTop, "field 'mSatelliteMenuLeftTop'", SatelliteMenu.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // No cast is needed because the field is declared as View; the lookup still fails if the id is
    // absent.
    target.bianan = Utils.findRequiredView(source, R.id.bianan, "field 'bianan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCenterActivity target = this.target;
    // A second unbind throws here. The target is cleared before the fields, so the binding cannot
    // be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.magicIndicator = null;
    target.mSatelliteMenuLeftTop = null;
    target.mViewPager = null;
    target.bianan = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
